/*
 * Commands sent by their enum name, so Balance goes out as "Balance <user>".
 */
package com.dranovel.sip.command;

public enum StandardCommand implements Command
{
	Balance
}
