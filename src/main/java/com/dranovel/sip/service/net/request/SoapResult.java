/*
 * Immutable outcome of one SOAP call: a status code, the response or null, and the exception or
 * null.
 */
package com.dranovel.sip.service.net.request;

public class SoapResult {
	public static int STATUS_OK = 0;
	public static int STATUS_ERROR = 111;

	private final int status;
	private final Object result;
	private final Exception error;

	public SoapResult(int status, Object result, Exception error) {
		this.status = status;
		this.result = result;
		this.error = error;
	}

	public int getStatus() {
		return status;
	}

	public Object getResult() {
		return result;
	}

	@Override
	public String toString() {
		// Prints the response if present, otherwise the error, and the text "null" when both are
		// null.
		return String.valueOf(result != null ? result : error);
	}	
}
