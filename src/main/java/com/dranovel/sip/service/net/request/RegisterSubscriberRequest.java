/*
 * Subscriber registration request with six string arguments. Each argument is added as its own
 * parameter object, built from the service namespace, a name string and the value. The order is
 * first name, last name, country code, mobile number, email address, address. The SOAP action is
 * the namespace followed by RegisterODCSubscriber.
 */
package com.dranovel.sip.service.net.request;

import d.c.a.g;
import d.c.a.h;

public class RegisterSubscriberRequest extends SoapRequest {

	public RegisterSubscriberRequest(String firstName, String lastName, String countryCode, String mobileNumber, String emailAddress, String address) {
		request = new h(getNamespace(), getMethodName());
		// A new object is created for every parameter, so no object is shared between two
		// additions.
		g pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strFirstName");
		pi.b((Object) firstName);
		request.a(pi);
		pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strLastName");
		pi.b((Object) lastName);
		request.a(pi);
		pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strCountryCode");
		pi.b((Object) countryCode);
		request.a(pi);
		pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strMobileNumber");
		pi.b((Object) mobileNumber);
		request.a(pi);
		pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strEmailAddress");
		pi.b((Object) emailAddress);
		request.a(pi);
		pi = new g();
		pi.b("http://soap-service.example/");
		pi.a("strAddress");
		pi.b((Object) address);
		request.a(pi);
	}

	@Override
	public String getUrl() {
		return "https://api.soap-service.example:444/Service.asmx";
	}

	@Override
	public String getSoapAction() {
		return "http://soap-service.example/RegisterODCSubscriber";
	}

	public String getNamespace() {
		return "http://soap-service.example/";
	}

	public String getMethodName() {
		return "RegisterODCSubscriber";
	}	
}
