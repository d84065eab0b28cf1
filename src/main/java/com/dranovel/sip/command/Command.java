package com.dranovel.sip.command;

/**
 * A command for the command server, sent under its name.
 */
public interface Command
{
	public String name();
}
