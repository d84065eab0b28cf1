/*
 * Gets the balance from a SIP client and shares it with BalanceListeners. The SIP listener is
 * attached to the client when the first BalanceListener is added and detached when the set becomes
 * empty. After a call ends it asks the client for the balance, and the answer arrives through
 * VpsBalanceListener.onBalance.
 */
package com.dranovel.sip.balance.provider;

import com.voipswitch.sip.SipClient;
import com.voipswitch.sip.SipClientListener;
import com.voipswitch.sip.SipException;
import com.voipswitch.util.Logger;

import java.text.DecimalFormat;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Balance provider that receives the balance reported by the VPS client.
 */
public class VpsBalanceProvider implements BalanceProvider
{
	static final DecimalFormat BALANCE_FORMAT = new DecimalFormat("0.00");
	private SipClient client;
	String balance;
	private SipClientListener listener = new VpsBalanceListener(this);
	CopyOnWriteArraySet<BalanceListener> listeners = new CopyOnWriteArraySet<BalanceListener>();
	private boolean registered = false;
	
	public VpsBalanceProvider(SipClient client)
	{
		Logger.debug("VPSBalance: <init>");
		this.client = client;
	}
	
	@Override
	public void addListener(BalanceListener listener)
	{
		if (listener != null)
		{
			listeners.add(listener);
			// The registered flag keeps the SIP listener from being attached twice when more
			// listeners are added.
			if (client != null && !registered)
			{
				client.addListener(this.listener);
				registered = true;
			}
		}
	}

	@Override
	public void removeListener(BalanceListener listener)
	{
		if (listener != null)
		{
			listeners.remove(listener);
			// This also runs when the removed listener was never in the set, as long as the set is
			// empty afterwards.
			if (client != null && registered && listeners.size() == 0)
			{
				client.removeListener(this.listener);
				registered = false;
			}
		}
	}

	@Override
	public void checkBalance(BalanceEvent balEvent, String... auth)
	{
	    // ON_REGISTRATION falls through with no action. The client must be non-null here, and a
	    // SipException is printed and swallowed, so no balance update follows.
	    switch (balEvent) {
	    case ON_FINISH_CALL:
            Logger.debug("VPSBalance check(): ask VPS for balance after call end");
            try {
                client.requestBalance();
            } catch (SipException e) {
                e.printStackTrace();
            }
            break;
	    }
	}

	@Override
	public String getBalance()
	{
		return balance;
	}
}
