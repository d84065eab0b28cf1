// Stand-in for the SDK's chat message: its id and the address it was stored under.
package com.voipswitch.messaging;

public class Message
{
	private final long id;
	private final String address;

	public Message(long id, String address)
	{
		this.id = id;
		this.address = address;
	}

	public long getId()
	{
		return id;
	}

	public String getAddress()
	{
		return address;
	}
}
