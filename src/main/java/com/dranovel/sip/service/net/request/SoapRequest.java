/*
 * Base for SOAP requests: subclasses fill request and supply the URL and action.
 */
package com.dranovel.sip.service.net.request;

import d.c.a.h;

public abstract class SoapRequest {
	protected h request;

	public h getRequest() { return request; }
	
	public abstract String getUrl();
	public abstract String getSoapAction();
}
