/*
 * A Vector of Strings with a typed getter and an in-place alphabetical sort.
 */
import java.util.Collections;
import java.util.Vector;

public class StringVector extends Vector
{
	public String getString(int index)
	{
		return (String)elementAt(index);
	}
	/**
	 * Alphabetical order.
	 */
	public synchronized void sort()
	{
		Collections.sort(this);
	}
}
