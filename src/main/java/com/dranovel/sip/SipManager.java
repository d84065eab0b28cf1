package com.dranovel.sip;

import com.dranovel.sip.balance.BalanceManager;
import com.dranovel.sip.balance.provider.BalanceEvent;
import com.voipswitch.sip.SipClient;
import com.voipswitch.sip.SipClientListener;
import com.voipswitch.sip.SipClientState;

/**
 * Owns the SIP client, registers the account through it and checks the balance on registration.
 */
public class SipManager implements SipClientListener
{
	private final SipClient sipClient = new SipClient();

	SipManager()
	{
		sipClient.addListener(this);
	}

	public SipClient getSipClient()
	{
		return sipClient;
	}

	void register(Account account)
	{
		sipClient.register(account.getUsername());
	}

	void unregister()
	{
		sipClient.unregister();
	}

	@Override
	public void onStateChanged(SipClient client, SipClientState state)
	{
		if (state == SipClientState.REGISTERED)
			BalanceManager.getInstance().getBalanceProvider().checkBalance(BalanceEvent.ON_REGISTRATION);
	}

	@Override
	public void onBalance(SipClient client, String content)
	{
		// Balance providers listen for it themselves
	}

	@Override
	public void onMessage(SipClient client, String content)
	{
		// Ignore
	}
}
