// Stand-in for the SOAP library's HTTP transport (the library ships under shortened names):
// posts an envelope to the service over the platform's HttpURLConnection, so the default
// socket factory applies to HTTPS, and reads the answer into the envelope.
package d.c.b;

import d.c.a.j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParserException;

public class a_2
{
	private final String url;
	private final int timeout;
	/** Debug: keeps the last request in e and the last response in f. */
	public boolean d;
	public String e;
	public String f;

	public a_2(String url, int timeout)
	{
		this.url = url;
		this.timeout = timeout;
	}

	public void a(String soapAction, j envelope) throws IOException, XmlPullParserException
	{
		ByteArrayOutputStream request = new ByteArrayOutputStream();
		envelope.write(request);
		if (d)
			e = request.toString("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream())
		{
			request.writeTo(out);
		}
		byte[] response;
		try (InputStream in = connection.getInputStream())
		{
			response = in.readAllBytes();
		}
		if (d)
			f = new String(response, StandardCharsets.UTF_8);
		envelope.read(new ByteArrayInputStream(response));
	}
}
