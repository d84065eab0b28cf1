/*
 * Keeps the most recent balance from the command server and broadcasts it. Each checkBalance
 * starts a BalanceFetchTask, which calls back parseBalance and notifyListeners with the formatted
 * value.
 */
package com.dranovel.sip.balance.provider;

import com.voipswitch.util.Logger;

import java.text.DecimalFormat;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Balance provider that fetches balance from Command Server.
 * Balance is overwritten with each command call result.
 */
public class BalanceTracker implements BalanceProvider
{
	private static final DecimalFormat BALANCE_FORMAT = new DecimalFormat("0.00");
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
	public void checkBalance(BalanceEvent event, String... auth)
	{
		// Ignores both the event and the auth strings; every call starts a new fetch.
		new BalanceFetchTask(this).execute();
	}

	@Override
	public String getBalance()
	{
		return balance;
	}

	/**
	 * Only the first space-separated token is used. For example, "12,5 EUR" becomes "12.5" and
	 * formats as "12.50". A null, empty or unparsable value gives "0.00", and " 5" also gives
	 * "0.00" because its first token is empty. DecimalFormat follows the default locale, so the
	 * decimal separator can vary.
	 */
	String parseBalance(String content) 
	{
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
			balance = BALANCE_FORMAT.format(realBalance);
		}
		return balance;
	}
	
	void notifyListeners(String balance)
	{
		// The value is stored before listeners are called, so a listener that calls getBalance
		// sees the new value.
		this.balance = balance;
		for (BalanceListener listener: listeners)
			listener.onBalanceChanged(balance);
	}
}
