// Stand-in for the SIP SDK's client and its server: registration only reports the state, and
// the server side's balance is what the run sets with setServerBalance.
package com.voipswitch.sip;

import java.util.concurrent.CopyOnWriteArraySet;

public class SipClient
{
	private final CopyOnWriteArraySet<SipClientListener> listeners = new CopyOnWriteArraySet<SipClientListener>();
	private SipClientState state = SipClientState.UNREGISTERED;
	private String serverBalance;

	public void addListener(SipClientListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(SipClientListener listener)
	{
		listeners.remove(listener);
	}

	public void register(String username)
	{
		setState(SipClientState.REGISTERED);
	}

	public void unregister()
	{
		setState(SipClientState.UNREGISTERED);
	}

	/** Asks the server for the balance, which arrives through onBalance. */
	public void requestBalance() throws SipException
	{
		if (state != SipClientState.REGISTERED)
			throw new SipException("Not registered");
		for (SipClientListener listener : listeners)
			listener.onBalance(this, serverBalance);
	}

	public void setServerBalance(String balance)
	{
		serverBalance = balance;
	}

	private void setState(SipClientState state)
	{
		this.state = state;
		for (SipClientListener listener : listeners)
			listener.onStateChanged(this, state);
	}
}
