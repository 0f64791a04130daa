/**
 * Holds a person's first and last name as two String copies, with a copy constructor and getters.
 */
public class Name
{
	
	protected String first;
	protected String last;
	
	public Name( String aFirst, String aLast )
	{
		first = new String( aFirst );
		last = new String( aLast );
	}
	
	public Name( Name aName )
	{
		this( aName.first, aName.last );
	}
	
	public String getFirst()
	{
		return first;
	}
	
	public String getLast()
	{
		return last;
	}
	
}
