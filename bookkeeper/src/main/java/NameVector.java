/*
 * A Vector of Name objects. Copying builds a new Name for each element, and add(Name) skips null.
 */
import java.util.Vector;

public class NameVector extends Vector
{
	
	public NameVector()
	{
	}
	
	public NameVector( NameVector aVector )
	{
		for( int i = 0; i < aVector.size(); i++ )
			add( new Name( aVector.getName( i ) ) );
	}
	
	public Name getName( int index )
	{
		return (Name)elementAt( index );
	}
	
	public void add( Name obj )
	{
		if( obj != null ) super.addElement( obj );
	}
	
}
