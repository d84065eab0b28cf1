/*
 * Requests the balance for the current account over SOAP and keeps the value that comes back. Each
 * checkBalance starts a SoapBalanceFetchTask, which calls back updateBalance to store the value
 * and notify every registered listener.
 */
package com.dranovel.sip.balance.provider;

import android.util.Log;

import com.dranovel.sip.VippieApplication;
import com.dranovel.sip.service.net.request.BalanceEnquiryRequest;

import java.util.concurrent.CopyOnWriteArraySet;

public class SoapBalanceProvider implements BalanceProvider
{
	private CopyOnWriteArraySet<BalanceListener> listeners = new CopyOnWriteArraySet<BalanceListener>();
	private String balance;
	
	@Override
	public void addListener(BalanceListener balanceListener) {
		if (balanceListener != null) {
			Log.d("TEST", "SOAP register new listener");
			listeners.add(balanceListener);
		}
	}

	@Override
	public void removeListener(BalanceListener balanceListener) {
		if (balanceListener != null) {
			Log.d("TEST", "SOAP UNregister new listener");
			listeners.remove(balanceListener);
		}
	}

	@Override
	public void checkBalance(BalanceEvent event, String... args) {
		Log.d("TEST", "SOAP checking balance");
		// The event and args are ignored. VippieApplication.getAccount() must be non-null, and no
		// progress dialog is shown.
		BalanceEnquiryRequest request = new BalanceEnquiryRequest(
				VippieApplication.getAccount().getUsername());
		Log.d("TEST", "SOAP balance username: " + VippieApplication.getAccount().getUsername());
		new SoapBalanceFetchTask(this, request, VippieApplication.getContext(), false)
				.execute();
	}

	@Override
	public String getBalance() {
		Log.d("TEST", "SOAP returning value: " + balance);
		return balance;
	}
	
	/**
	 * Package-private so that SoapBalanceFetchTask can deliver results. The value is stored before
	 * the listeners run.
	 */
	void updateBalance(String value) {
		balance = value;
		Log.d("TEST", "SOAP onbalance " + balance);
		for (BalanceListener bl: listeners) {
			bl.onBalanceChanged(value);
		}
	}

}
