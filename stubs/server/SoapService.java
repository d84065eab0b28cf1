// Stand-in for the SOAP service behind https://api.soap-service.example:444/Service.asmx, run in
// this JVM. Its key is in the keystore that the JVM is given as its trust store (stubs/service.p12),
// and stubs/hosts points the host name at this machine. Subscribers and their balances are held
// in memory. Each answer is a <method>Result with Header/Code, 000 on success, and Details.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import d.c.a.g;
import d.c.a.h;
import d.c.a.j;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.xmlpull.v1.XmlPullParserException;

public class SoapService
{
	static final String NS = "http://soap-service.example/";
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Map<String, String> balances = new ConcurrentHashMap<String, String>();
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private HttpsServer server;

	public void putSubscriber(String mobileNumber, String balance)
	{
		balances.put(mobileNumber, balance);
	}

	/** The verification code issued to that number, as the text message carries it. */
	public String verificationCode(String mobileNumber)
	{
		return codes.get(mobileNumber);
	}

	public void start() throws Exception
	{
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore")))
		{
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(444), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/Service.asmx", this::handle);
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		j envelope = new j(100);
		envelope.g_3 = ENV;
		envelope.h = NS;
		envelope.o = true;
		try
		{
			envelope.read(exchange.getRequestBody());
		}
		catch (XmlPullParserException e)
		{
			throw new IOException(e);
		}
		h call = (h) envelope.a();
		envelope.a(answer(call));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		envelope.write(body);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.size());
		try (OutputStream out = exchange.getResponseBody())
		{
			body.writeTo(out);
		}
	}

	private h answer(h call)
	{
		String number = call.d("strMobileNumber");
		switch (call.name)
		{
			case "GurooBalanceEnquiry":
				String balance = balances.get(call.d("strSubscriber"));
				if (balance == null)
					return failure(call, "101", "Unknown subscriber");
				h type = object("AccountType", "Balance", balance);
				return result(call, "000", object("Details", "AccountTypes", object("AccountTypes", "AccountType", type)));
			case "RegisterODCSubscriber":
				if (balances.putIfAbsent(number, "0.00") != null)
					return failure(call, "102", "Mobile number already registered");
				codes.put(number, String.format("%06d", random.nextInt(1000000)));
				return result(call, "000", object("Details", "Message", "Verification code sent"));
			case "GurooMobileVerification":
				if (!call.d("strVerification").equals(codes.get(number)))
					return failure(call, "103", "Wrong verification code");
				return result(call, "000", object("Details", "Message", "Mobile number verified"));
			default:
				return failure(call, "199", "Unknown method " + call.name);
		}
	}

	private static h failure(h call, String code, String message)
	{
		return result(call, code, object("Details", "Message", message));
	}

	private static h result(h call, String code, h details)
	{
		h result = object(call.name + "Result", "Header", object("Header", "Code", code));
		result.a(property("Details", details));
		return result;
	}

	/** An object with one child. */
	private static h object(String name, String child, Object value)
	{
		h object = new h(NS, name);
		object.a(property(child, value));
		return object;
	}

	private static g property(String name, Object value)
	{
		g property = new g();
		property.b(NS);
		property.a(name);
		property.b(value);
		return property;
	}
}
