/*
 * Balance enquiry request with one subscriber argument. The constructor calls getNamespace and
 * getMethodName, so both must return constants that need no instance state. The SOAP action is the
 * namespace followed by the method name.
 */
package com.dranovel.sip.service.net.request;

import d.c.a.g;
import d.c.a.h;

public class BalanceEnquiryRequest extends SoapRequest {

	public BalanceEnquiryRequest(String subscriber) {
		request = new h(getNamespace(), getMethodName());

		g pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strSubscriber");
		pi.b((Object) subscriber);
		request.a(pi);		
	}

	@Override
	public String getUrl() {
		return "https://api.soap-service.example:444/Service.asmx";
	}

	@Override
	public String getSoapAction() {
		return "http://soap-service.example/GurooBalanceEnquiry";
	}

	public String getNamespace() {
		return "http://soap-service.example/";
	}

	public String getMethodName() {
		return "GurooBalanceEnquiry";
	}
}
