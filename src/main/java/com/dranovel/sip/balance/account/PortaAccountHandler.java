/*
 * AccountHandler that holds the SipClient given at construction and has no methods.
 */
package com.dranovel.sip.balance.account;

import com.voipswitch.sip.SipClient;

public class PortaAccountHandler implements AccountHandler
{
	private final SipClient client;

	public PortaAccountHandler(SipClient client)
	{
		this.client = client;
	}
}
