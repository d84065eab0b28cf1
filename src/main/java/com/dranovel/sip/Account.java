package com.dranovel.sip;

/**
 * A SIP account, as the user put it in the app's settings.
 */
public class Account
{
	/** The settings key of the user name. */
	public static final String USERNAME = "username";

	private final String username;

	Account(String username)
	{
		this.username = username;
	}

	public String getUsername()
	{
		return username;
	}
}
