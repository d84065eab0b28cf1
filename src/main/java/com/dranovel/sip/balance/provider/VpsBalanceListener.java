/*
 * Receives balance callbacks from the SIP client for a VpsBalanceProvider, writes the value into
 * the provider's package-private state and formats it for the provider's listeners; other SIP
 * callbacks do nothing.
 */
package com.dranovel.sip.balance.provider;

import com.voipswitch.sip.SipClient;
import com.voipswitch.sip.SipClientListener;
import com.voipswitch.sip.SipClientState;
import com.voipswitch.util.Logger;

class VpsBalanceListener implements SipClientListener
{
	final VpsBalanceProvider provider;

	VpsBalanceListener(VpsBalanceProvider provider)
	{
		this.provider = provider;
	}

	
	@Override
	public void onBalance(SipClient client, String content)
	{
		// The provider stores the raw content, while listeners get the formatted value, so
		// getBalance can differ from what listeners saw, for example "7,5 USD" against "7.50".
		this.provider.balance = content;
		for(BalanceListener bl: this.provider.listeners) {
			bl.onBalanceChanged(parseBalance(content));
		}
	}

	/**
	 * Uses the same rules as BalanceTracker: the first space token, commas turned into dots, and
	 * "0.00" for null, empty or unparsable input.
	 */
	private String parseBalance(String content) {
		String balance = "0.00";
		if (content != null && !"".equals(content)) {
			String[] tokens = content.split(" ");
			String realBalanceString = tokens.length > 1 ? tokens[0] : content;
			double realBalance = 0;
			realBalanceString = realBalanceString.replaceAll(",", ".");
			try {
				realBalance = Double.parseDouble(realBalanceString);
			} catch (NumberFormatException nfe) {
				Logger.error("Cannot parse balance:" + realBalanceString);
			}
			balance = this.provider.BALANCE_FORMAT.format(realBalance);
		}
		return balance;
	}
	
	
	@Override
	public void onMessage(SipClient client, String content)
	{
		// Ignore
	}

	
	@Override
	public void onStateChanged(SipClient client, SipClientState state)
	{
		// Ignore
	}

}
