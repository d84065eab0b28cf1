/*
 * Gets the balance from a PortaBilling header passed as an auth string on ON_REGISTRATION, then
 * stores it and notifies listeners. On ON_FINISH_CALL it does not read anything; it re-registers
 * the application, and the balance changes only when a later ON_REGISTRATION call brings a header
 * that matches.
 */
package com.dranovel.sip.balance.provider;

import com.voipswitch.util.Logger;
import com.dranovel.sip.VippieApplication;

import java.text.DecimalFormat;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Balance provider that parses the PortaBilling balance passed on registration.
 */
public class PortaBalanceProvider implements BalanceProvider
{
	/**
	 * For example, "PortaBilling: available-funds:12.5 currency:USD" yields group 1 "12.5" and
	 * group 2 "USD", which become "12.50 USD".
	 */
	private static final Pattern BALANCE_PATTERN = Pattern.compile("PortaBilling:\\s+available-funds:([0-9\\.]+)\\s+currency:(\\S+)");
	private String balance;
	private CopyOnWriteArraySet<BalanceListener> listeners = new CopyOnWriteArraySet<BalanceListener>();
	
	@Override
	public void addListener(BalanceListener listener)
	{
		if (listener != null)
			listeners.add(listener);
	}

	@Override
	public void removeListener(BalanceListener listener)
	{
		if (listener != null)
			listeners.remove(listener);
	}
	
	@Override
	public void checkBalance(BalanceEvent balEvent, String... auth)
	{
	    // Switching on an enum needs a non-null balEvent.
	    switch (balEvent) {
	    case ON_REGISTRATION:
	        String balanceValue = findBalance(auth);
            // If no header matches, the stored balance and the listeners are left alone; only the
            // debug log shows null.
            if(null != balanceValue)
            {
                updateBalance(balanceValue);
            }
            Logger.debug(String.format("PortaBalance check() Balance on registration results: %s", balanceValue));
            break;
	    case ON_FINISH_CALL:
	        Logger.debug("PortaBalance check() On finish Sip call: re-register action for retrieve balance");
	        // Unregistering before registering makes the server go through a fresh registration.
	        VippieApplication.unregister();
	        VippieApplication.register();
	        break;
	    }
	        
	}
	
	private void updateBalance(String balance)
	{
		this.balance = balance;
		for(BalanceListener listener: listeners) {
			listener.onBalanceChanged(balance);
		}
	}
	
	private String findBalance(String[] auth)
	{
		// The auth array must not be null. Null entries are skipped, and the first entry that
		// matches decides the result.
		for(String content: auth) {
			if (content != null)
			{
				// Parse Porta-Billing header
				Matcher m = BALANCE_PATTERN.matcher(content);
				if(m.find())
				{
					double amount = 0;
					try {
						amount = Double.parseDouble(m.group(1));
					} catch(Exception nfe) {}
					String currency = m.group(2);
					DecimalFormat balanceFormat = new DecimalFormat("0.00");
					return String.format("%s "+currency, balanceFormat.format(amount));
				}
			}
		}
		return null;
	}

	@Override
	public String getBalance() 
	{
		return balance;
	}
}
