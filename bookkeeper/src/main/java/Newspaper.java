/*
 * Adds a section string to the periodical entry. In Endnotes styles the section follows the base
 * text; otherwise the full citation puts the section between the date and the pages. write and
 * read put the section after the base fields, so both must keep that order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Newspaper extends Periodical
{
	
	protected String section;
	
	public Newspaper()
	{
		section = "";
	}
	
	public Newspaper( Newspaper aNewspaper )
	{
		super( aNewspaper );
		section = new String( aNewspaper.section );
	}
	
	public Newspaper( NameVector aAuthors, String aTitle,
	                  String aNewspaper, Date aDate,
	                  String aSection, String aPages )
	{
		super( aAuthors, aTitle, aNewspaper, aDate, aPages );
		section = new String( aSection );
	}
	
	public synchronized Object clone()
	{
		return new Newspaper( this );
	}
	
	public String display( String style )
	{
		// Any style name starting with "Endnotes" takes this branch, including shortened variants.
		if( style.startsWith( "Endnotes" ) )
			return super.display( style )+
			       section;
		else
			return super.displayWQuotes( style )+
			       periodical+" "+
			       theDate.display()+
			       ": "+section+
			       pages+".";
	}
	
	/**
	 * Matches display but runs the newspaper name through stylizeTitle and uses the base
	 * styleDisplay variants.
	 */
	public String styleDisplay( String style )
	{
		if( style.startsWith( "Endnotes" ) )
			return super.styleDisplay( style )+
			       section;
		else
			return super.styleDisplayWQuotes( style )+
			       stylizeTitle( periodical )+" "+
			       theDate.display()+
			       ": "+section+
			       pages+".";
	}
	
	public void write( DataOutputStream fout ) throws IOException
	{
		super.write( fout );
		writeString( fout, section );
	}
	
	public void read( DataInputStream fin ) throws IOException
	{
		super.read( fin );
		section = readString( fin );
	}
	
}
