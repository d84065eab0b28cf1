// Stand-in for the SOAP library's envelope (the library ships under shortened names): writes
// its request object as the body of a SOAP envelope, and reads the body of an answer back into
// h objects, with text for the elements that hold no others.
package d.c.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class j
{
	/** The envelope's namespace. */
	public String g_3;
	/** The namespace that the body declares as its default. */
	public String h;
	/** Whether child properties are written in their own namespace, or in none. */
	public boolean o;
	/** Kept as given: this stand-in writes no type attributes either way. */
	public boolean p;
	private h bodyOut;
	private Object bodyIn;

	/** This stand-in writes the same envelope for every version. */
	public j(int version)
	{
	}

	/** Kept as given: this stand-in writes the same XML either way. */
	public void a(boolean flag)
	{
	}

	/** Sets the request object. */
	public void a(h request)
	{
		bodyOut = request;
	}

	/** The first element of the body that was read: an h, or its text. */
	public Object a()
	{
		return bodyIn;
	}

	public void write(OutputStream out) throws IOException
	{
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out, "UTF-8");
		serializer.startDocument("UTF-8", null);
		serializer.setPrefix("soap", g_3);
		serializer.startTag(g_3, "Envelope");
		if (h != null)
			serializer.setPrefix("", h);
		serializer.startTag(g_3, "Body");
		write(serializer, bodyOut.namespace, bodyOut.name, bodyOut);
		serializer.endTag(g_3, "Body");
		serializer.endTag(g_3, "Envelope");
		serializer.endDocument();
	}

	private void write(XmlSerializer serializer, String namespace, String name, Object value) throws IOException
	{
		serializer.startTag(namespace, name);
		if (value instanceof h)
			for (g property : ((h) value).properties)
				write(serializer, o ? property.namespace : null, property.name, property.value);
		else if (value != null)
			serializer.text(value.toString());
		serializer.endTag(namespace, name);
	}

	public void read(InputStream in) throws IOException, XmlPullParserException
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, g_3, "Envelope");
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, g_3, "Body");
		parser.nextTag();
		bodyIn = read(parser);
	}

	private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		h object = new h(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG)
		{
			if (parser.getEventType() == XmlPullParser.START_TAG)
			{
				g property = new g();
				property.b(parser.getNamespace());
				property.a(parser.getName());
				property.b(read(parser));
				object.a(property);
			}
			else
				text.append(parser.getText());
		}
		return object.properties.isEmpty() ? text.toString() : object;
	}
}
