/*
 * Status of a command reply; CommandTask parses the server's first line with valueOf, so it must
 * match a constant's name exactly.
 */
package com.dranovel.sip.command;

public enum ResponseStatus
{
	OK,
	ERROR
}
