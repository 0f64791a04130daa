/*
 * A note entry with a title, message and pages, tied to a source entry either as a child in the
 * parent tree or through a stored index, where -1 means none. getNumbering picks a number from the
 * note's place in the tree for Outline styles, none for Endnotes, or the stored numbering
 * otherwise. display and styleDisplay build "number. title, message (pages)", and styleDisplay
 * adds HTML anchors and links to the parent's title. write and read store only the title, the
 * index, the message and the pages, and they do not call the base methods.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Note extends Entry
{
	
	/**
	 * Index of the source in the document's entry list; NotePanel stores its combo choice minus
	 * one, so "No Source" gives -1.
	 */
	protected int sourceEntryIndex = -1;
	protected String message;
	protected String pages;
	protected int numbering = 0;
	
	public Note()
	{
		pages = "";
		message = "";
	}
	
	public Note( Note aNote )
	{
		super( aNote );
		message = new String( aNote.message );
		pages = new String( aNote.pages );
		numbering = aNote.numbering;
	}
	
	public Note( String aTitle, int aSourceEntryIndex,
	             String aMessage, String aPages )
	{
		super();
		title = new String( aTitle );
		sourceEntryIndex = aSourceEntryIndex;
		message = new String( aMessage );
		pages = new String( aPages );
	}
	
	public synchronized Object clone()
	{
		return new Note( this );
	}
	
	public Entry getSourceEntry()
	{
		return (Entry)parent;
	}
	
	public int getSourceEntryIndex()
	{
		return sourceEntryIndex;
	}
	
	/**
	 * Detaches the note from its current parent first, so it is a child of only one entry; source
	 * must not be null.
	 */
	public void setSourceEntry( Entry source )
	{
		if( parent != null )
			parent.removeChild( this );
		
		source.addChild( this );
	}
	
	public void setSourceEntryIndex( int index )
	{
		sourceEntryIndex = index;
	}
	
	public void setNumbering( int aNum )
	{
		numbering = aNum;
	}
	
	public String getNumbering( String style )
	{
		if( style.startsWith( "Outline" ) )
		{
			// A child index of 0 becomes number 1 at the note's level; -1 gives no number.
			int i = getChildIndex();
			if( i != -1 )
				return new Numbering( getLevel(), i+1 ).stringValue();
			else
				return "";
		}
		else
			if( style.startsWith( "Endnotes" ) )
				return "";
			else
				if( numbering > 0 )
					return String.valueOf( numbering );
				else
					return "";
	}
	
	public String display( String style )
	{
		String subDisplayString = "";
		
		String numberingString = getNumbering( style );
		if( !numberingString.equals( "" ) )
			subDisplayString = subDisplayString+numberingString+". ";
		if( !title.equals( "" ) )
			subDisplayString = subDisplayString+title;
		// The dash appears only when both the title and the message are present.
		if( !title.equals( "" ) && (!message.equals( "" )) )
			subDisplayString = subDisplayString+"-";
		if( !message.equals( "" ) )
			subDisplayString = subDisplayString+message+" ";
		// The space after the message stays only when pages follow, so "See" with pages "4" gives
		// "See (4)" and without pages gives "See".
		if( !pages.equals( "" ) )
			subDisplayString = subDisplayString+"("+pages+")";
		else
			if( subDisplayString.endsWith( " " ) )
				subDisplayString = subDisplayString.substring( 0, subDisplayString.length()-1 );
		
		return subDisplayString;
	}
	
	public String styleDisplay( String style )
	{
		String subDisplayString = "";
		
		String numberingString = getNumbering( style );
		// If the Note is not an endnote need a label; else not necessary
		String separator = ": ";
		// "Endnote" also matches "Endnotes"; other styles get a named anchor on the note's title
		// as a link target.
		if( !style.startsWith( "Endnote" ) )
			subDisplayString = subDisplayString+"<A NAME=\""+title+"\"></A>";
		if( !numberingString.equals( "" ) )
		{
			// With a parent, the number links to an anchor named after the parent's title.
			if( parent == null )
				subDisplayString = subDisplayString+numberingString+". ";
			else
				subDisplayString = subDisplayString+"<A HREF=\"#"+((Entry)parent).title+
				                   "\">"+numberingString+".</A> ";
			subDisplayString = subDisplayString+title;
		}
		else
			if( !title.equals( "" ) )
				if( parent != null )
					subDisplayString = subDisplayString+"<A HREF=\"#"+((Entry)parent).title+
					                   "\">"+title+"</A>";
				else
					subDisplayString = subDisplayString+title;
		
		if( !title.equals( "" ) && (!message.equals( "" )) )
			subDisplayString = subDisplayString+separator;
		if( !message.equals( "" ) )
			subDisplayString = subDisplayString+message+" ";
		// Same trailing-space rule as display.
		if( !pages.equals( "" ) )
			subDisplayString = subDisplayString+"("+pages+")";
		else
			if( subDisplayString.endsWith( " " ) )
				subDisplayString = subDisplayString.substring( 0, subDisplayString.length()-1 );
		
		return subDisplayString;
	}
	
	/**
	 * numbering is not stored; it must be set again after loading.
	 */
	public void write( DataOutputStream fout ) throws IOException
	{
		writeString( fout, title );
		fout.writeInt( sourceEntryIndex );
		writeString( fout, message );
		writeString( fout, pages );
	}
	
	public void read( DataInputStream fin ) throws IOException
	{
		title = readString( fin );
		sourceEntryIndex = fin.readInt();
		message = readString( fin );
		pages = readString( fin );
	}
	
	public void oldRead( DataInputStream fin, String version ) throws IOException
	{
		// sourceEntryIndex is left as it was, so a note read this way keeps -1 unless set later.
		title = readString( fin );
		// The old format stores the source entry title here; it is skipped
		readString( fin );
		message = readString( fin );
		pages = readString( fin );
	}
	
}
