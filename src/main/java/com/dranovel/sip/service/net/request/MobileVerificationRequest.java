/*
 * Mobile verification request that adds the mobile number and the verification code as two
 * parameters, in that order. getNamespace and getMethodName are read inside the constructor, so
 * they must not depend on fields.
 */
package com.dranovel.sip.service.net.request;

import d.c.a.g;
import d.c.a.h;

public class MobileVerificationRequest extends SoapRequest {

	public MobileVerificationRequest(String mobileNumber, String verification) {
		request = new h(getNamespace(), getMethodName());
		g pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strMobileNumber");
		pi.b((Object) mobileNumber);
		request.a(pi);

		// Each parameter gets a new object rather than reusing the one already added.
		pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strVerification");
		pi.b((Object) verification);
		request.a(pi);
	}

	@Override
	public String getUrl() {
		return "https://api.soap-service.example:444/Service.asmx";
	}

	@Override
	public String getSoapAction() {
		return "http://soap-service.example/GurooMobileVerification";
	}

	public String getNamespace() {
		return "http://soap-service.example/";
	}

	public String getMethodName() {
		return "GurooMobileVerification";
	}
}
