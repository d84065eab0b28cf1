// Stand-in for the SOAP library's property: a named value in a namespace; the value is text or
// an h (the library ships under shortened names).
package d.c.a;

public class g
{
	public String namespace;
	public String name;
	public Object value;

	public void b(String namespace)
	{
		this.namespace = namespace;
	}

	public void a(String name)
	{
		this.name = name;
	}

	public void b(Object value)
	{
		this.value = value;
	}
}
