// Stand-in for the SIP SDK's exception.
package com.voipswitch.sip;

public class SipException extends Exception
{
	public SipException(String message)
	{
		super(message);
	}
}
