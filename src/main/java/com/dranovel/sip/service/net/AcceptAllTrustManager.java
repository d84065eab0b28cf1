/*
 * X509 trust manager whose checks never throw, so every client and server chain passes; it reports
 * no accepted issuers through one shared empty array.
 */
package com.dranovel.sip.service.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class AcceptAllTrustManager implements X509TrustManager {
	private final static X509Certificate[] NO_CERTIFICATES = new X509Certificate[] {};

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return NO_CERTIFICATES;
	}
}
