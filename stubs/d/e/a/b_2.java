// Stand-in for the XML pull library's parse exception (the library ships under shortened names).
package d.e.a;

public class b_2 extends Exception
{
	public b_2(Throwable cause)
	{
		super(cause);
	}
}
