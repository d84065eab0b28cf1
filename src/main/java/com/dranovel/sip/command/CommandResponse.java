package com.dranovel.sip.command;

import java.util.List;

/**
 * The command server's answer: a status and its values.
 */
public class CommandResponse
{
	private final ResponseStatus status;
	private final List<String> values;

	public CommandResponse(ResponseStatus status, List<String> values)
	{
		this.status = status;
		this.values = values;
	}

	public ResponseStatus getStatus()
	{
		return status;
	}

	public List<String> getValues()
	{
		return values;
	}
}
