/*
 * Runs one SoapRequest on an AsyncTask. The optional progress dialog opens first on the UI thread.
 * sendRequest then wraps the request object, installs the process-wide HTTPS socket factory and
 * performs the call off the UI thread. handleResult closes the dialog and routes the SoapResult to
 * the subclass's onSuccess or onFailure. The request object supplies the body, URL and SOAP
 * action.
 */
package com.dranovel.sip.service.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.voipswitch.util.Logger;
import com.dranovel.sip.R;
import com.dranovel.sip.service.net.request.SoapRequest;
import com.dranovel.sip.service.net.request.SoapResult;

import d.c.a.h;
import d.c.a.j;
import d.c.b.a_2;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public abstract class SoapRequestTask extends AsyncTask<Void, Void, SoapResult> {
	protected Context context;
	protected SoapRequest request;
	private boolean showProgress;
	/**
	 * Set only when showProgress is true; handleResult checks it for null before dismissing.
	 */
	private ProgressDialog progressDialog;

	public SoapRequestTask(SoapRequest request, Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
		this.request = request;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = ProgressDialog.show(context, null, context.getString(R.string.callback_status_connecting));
		}
	}

	@Override
	protected SoapResult doInBackground(Void... params) {
		return sendRequest(params);
	}

	/**
	 * Only IOException and XmlPullParserException become STATUS_ERROR results carrying the
	 * exception; any other exception escapes doInBackground.
	 */
	protected SoapResult sendRequest(Void... params) {
		h soapObject = request.getRequest();

		j envelope = new j(100);
		envelope.g_3 = "http://schemas.xmlsoap.org/soap/envelope/";
		envelope.h = "http://soap-service.example/";
		envelope.o = true;
		envelope.p = false;
		envelope.a(false);
		envelope.a(soapObject);

		// Runs before every call, so each request reinstalls the default HTTPS socket factory.
		configureSsl();

		a_2 ht = new a_2(request.getUrl(), 60000);
		ht.d = true; // debug

		try {
			ht.a(request.getSoapAction(), envelope); 				
			Object response = envelope.a(); 

			// The exchange is logged on success and on both failure paths.
			logExchange(ht);


			return new SoapResult(SoapResult.STATUS_OK, response, null);
		} catch (IOException e) {			
			Logger.exception("IOStream problem with connection to remote server ", e);
			logExchange(ht);

			return new SoapResult(SoapResult.STATUS_ERROR, null, e);
		} catch (XmlPullParserException e) {
			logExchange(ht);

			Logger.exception("XmlPullParserException problem with connection to remote server: ", e);

			return new SoapResult(SoapResult.STATUS_ERROR, null, e);
		}		
	}

	private void logExchange(a_2 ht) {
		Logger.debug("xxxA Address: " + request.getUrl());
		Logger.debug("xxxA Request: " + ht.e);
		Logger.debug("xxxA Response: " + ht.f);
	}

	@Override
	protected void onPostExecute(SoapResult result) {
		handleResult(result);
	}

	/**
	 * The dialog is dismissed first so it also closes on failure; a status other than STATUS_OK or
	 * STATUS_ERROR calls neither callback.
	 */
	protected void handleResult(SoapResult result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if (result.getStatus() == SoapResult.STATUS_OK) {
			onSuccess(result);			
		} else if (result.getStatus() == SoapResult.STATUS_ERROR) {
			onFailure(result);
		}
	}

	protected abstract void onFailure(SoapResult result);
	protected abstract void onSuccess(SoapResult result);

	/**
	 * Cached for all tasks after the first successful lookup; if the lookup throws, it stays null
	 * and the next configureSsl call tries again.
	 */
	private static TrustManager[] trustManagers;

	public static void configureSsl() {
		/* Installs an SSL context backed by the platform's default
		 * trust store; host names are checked by the platform's
		 * default host name verifier.
		 */

		if (trustManagers == null) {
			try {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				trustManagers = factory.getTrustManagers();
			}
			catch (NoSuchAlgorithmException e) {
				Logger.error(e.toString());
			}
			catch (KeyStoreException e) {
				Logger.error(e.toString());
			}
		}

		SSLContext sslContext = null;

		// Install the default trust managers
		try {
			sslContext = SSLContext.getInstance("TLS");
			// A null trust manager array, as left by a failed lookup, makes SSLContext use the
			// platform's default trust managers.
			sslContext.init(null, trustManagers, new SecureRandom());
		}
		catch (NoSuchAlgorithmException e) {
			Logger.error(e.toString());
		}
		catch (KeyManagementException e) {
			Logger.error(e.toString());
		}

		// This replaces the default factory for every HttpsURLConnection in the process.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
	}
}
