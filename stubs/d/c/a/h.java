// Stand-in for the SOAP library's object: an element with its child properties in order (the
// library ships under shortened names).
package d.c.a;

import java.util.ArrayList;
import java.util.List;

public class h
{
	public final String namespace;
	public final String name;
	public final List<g> properties = new ArrayList<g>();

	public h(String namespace, String name)
	{
		this.namespace = namespace;
		this.name = name;
	}

	/** Adds a child property. */
	public void a(g property)
	{
		properties.add(property);
	}

	/** The value of the first child of that name, or null. */
	public Object c(String name)
	{
		for (g property : properties)
			if (property.name.equals(name))
				return property.value;
		return null;
	}

	/** The text of the first child of that name, or null. */
	public String d(String name)
	{
		Object value = c(name);
		return value == null ? null : value.toString();
	}
}
