/*
 * Sends a SOAP balance enquiry through SoapRequestTask and reports the result to its
 * SoapBalanceProvider. On success, a header code of "000" or "001" passes the extracted balance to
 * the owner, which stores it and notifies listeners; any other code is only logged. On transport
 * failure a long toast shows the server error string and the balance is left unchanged.
 */
package com.dranovel.sip.balance.provider;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dranovel.sip.R;
import com.dranovel.sip.service.net.SoapRequestTask;
import com.dranovel.sip.service.net.request.SoapRequest;
import com.dranovel.sip.service.net.request.SoapResult;

import d.c.a.h;

class SoapBalanceFetchTask extends SoapRequestTask 
{
	final SoapBalanceProvider owner;
	
	public SoapBalanceFetchTask(SoapBalanceProvider owner, SoapRequest request, Context context,
			boolean showProgressDialog) {
		super(request, context, showProgressDialog);
		this.owner = owner;
	}

	@Override
	protected void onFailure(SoapResult result) {
		Toast.makeText(context, R.string.regstate_server_error,
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onSuccess(SoapResult result) {
		// Both accepted codes count as success; anything else only logs the details message and
		// does not update the owner.
		if ((!extractStatusCode(result).equals("000") && 
			!extractStatusCode(result).equals("001"))) {
			Log.d("TEST", "SOAP balance error: " + extractMessage(result));
		} else {
			Log.d("TEST", "BALANCE: " + result);
			owner.updateBalance(extractBalance(result));
		}
	}
	
	private String extractBalance(SoapResult result) {
		// Each cast throws ClassCastException if the result is not shaped as expected at that
		// level.
		String balance = 
			((h) ((h)((h)((h)result.getResult()).c("Details")).c("AccountTypes")).c("AccountType")).d("Balance");
		Log.d("TEST", "balance: " + balance);
		return balance;
	}
	
	private String extractStatusCode(SoapResult result) {
		return ((h) ((h)result.getResult()).c("Header")).d("Code");		
	}
	
	private String extractMessage(SoapResult result) {
		return ((h) ((h)result.getResult()).c("Details")).d("Message");		
	}

}
