/*
 * Holds a literary-criticism bibliography entry: a year for the criticism, series, editors,
 * volume, location, publisher, publication year and pages, on top of the Entry base fields.
 * Entries are built empty before read, copied field by field for clone, or built from form values,
 * where two-digit years become 19xx. display and styleDisplay build one citation string, choosing
 * an Endnotes layout or a full layout. write and read handle the same fields in the same fixed
 * order after the base fields, so the two must change together.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LitCrit extends Entry
{
	
	protected int critYear;
	protected String series;
	protected NameVector editor;
	protected int volume;
	protected String location;
	protected String publisher;
	protected int year;
	protected String pages;
	
	public LitCrit()
	{
		entryType = "Lit. Criticism";
		editor = new NameVector();
		year = 0;
		volume = 0;
		critYear = 0;
		pages = "";
		publisher = "";
		location = "";
		series = "";
	}
	
	/**
	 * Copies each String and the editor list, so changing the clone's editors leaves the source
	 * entry untouched.
	 */
	public LitCrit( LitCrit aLitCrit )
	{
		super( aLitCrit );
		critYear = aLitCrit.critYear;
		series = new String( aLitCrit.series );
		editor = new NameVector( aLitCrit.editor );
		volume = aLitCrit.volume;
		location = new String( aLitCrit.location );
		publisher = new String( aLitCrit.publisher );
		year = aLitCrit.year;
		pages = new String( aLitCrit.pages );
	}
	
	public LitCrit( NameVector aAuthors, String aTitle, int aCritYear,
	                       String aSeries, NameVector aEditors, int aVolume,
	                       String aLocation, String aPublisher, int aYear, String aPages )
	{
		super( aAuthors, aTitle );
		entryType = "Lit. Criticism";
		// Years 1 to 99 are read as two-digit years, so 85 becomes 1985; 0 stays 0 and means no
		// year, and 100 or more is kept as given.
		if( (aCritYear > 0) && (aCritYear <= 99) )
			critYear = 1900 + aCritYear;
		else
			critYear = aCritYear;
		series = new String( aSeries );
		editor = new NameVector( aEditors );
		volume = aVolume;
		location = new String( aLocation );
		publisher = new String( aPublisher );
		// Same two-digit rule as critYear, so 7 becomes 1907.
		if( (aYear > 0) && (aYear <= 99) )
			year = 1900 + aYear;
		else
			year = aYear;
		pages = new String( aPages );
	}
	
	public synchronized Object clone()
	{
		return new LitCrit( this );
	}
	
	public String display( String style )
	{
		String critYearStr = "", volumeStr = "", yearStr = "", editorStr;
		
		editorStr = formatString( formatNameVector( editor, false ) );
		// A zero year is left out; 1985 gives "(1985): " in Endnotes styles and "1985. " in any
		// other style.
		if( critYear != 0 )
			if( style.startsWith( "Endnotes" ) )
				critYearStr = "("+critYear+"): ";
			else
				critYearStr = critYear+". ";
		// A zero volume is left out; volume 3 gives "3 " for Endnotes and "Vol. 3. " otherwise.
		if( volume != 0 )
			if( style.startsWith( "Endnotes" ) )
				volumeStr = volume+" ";
			else
				volumeStr = "Vol. "+volume+". ";
		if( year != 0 )
			yearStr = year+". ";
		// The "Ed. " prefix is added only when the formatted editor text is not empty, so an entry
		// with no editors shows nothing there.
		if( !editorStr.equals( "" ) )
			editorStr = "Ed. "+editorStr;
		// The length check keeps substring(9) in range; "Endnotes Shortened" skips 9 characters to
		// leave "Shortened" and uses the base display only.
		if( style.startsWith( "Endnotes" ) )
			if( (style.length() > 8) && style.substring( 9 ).startsWith( "Shortened" ) )
				return super.display( style );
			else
				return super.displayWQuotes( style )+
				       series+" "+volumeStr+critYearStr;
		else
			return super.displayWQuotes( style )+
			       critYearStr+
			       series+". "+
			       editorStr+volumeStr+
			       location+
			       ": "+
			       publisher+", "+
			       yearStr+
			       pages+".";
	}
	
	/**
	 * Builds the same text as display, but runs the series through stylizeTitle and uses the base
	 * styleDisplay variants, so both methods must change together.
	 */
	public String styleDisplay( String style )
	{
		String critYearStr = "", volumeStr = "", yearStr = "", editorStr;
		
		editorStr = formatString( formatNameVector( editor, false ) );
		if( critYear != 0 )
			if( style.startsWith( "Endnotes" ) )
				critYearStr = "("+critYear+"): ";
			else
				critYearStr = critYear+". ";
		if( volume != 0 )
			if( style.startsWith( "Endnotes" ) )
				volumeStr = volume+" ";
			else
				volumeStr = "Vol. "+volume+". ";
		if( year != 0 )
			yearStr = year+". ";
		if( !editorStr.equals( "" ) )
			editorStr = "Ed. "+editorStr;
		if( style.startsWith( "Endnotes" ) )
			if( (style.length() > 8) && style.substring( 9 ).startsWith( "Shortened" ) )
				return super.styleDisplay( style );
			else
				return super.styleDisplayWQuotes( style )+
				       stylizeTitle( series )+" "+volumeStr+critYearStr;
		else
			return super.styleDisplayWQuotes( style )+
			       critYearStr+
			       stylizeTitle( series )+". "+
			       editorStr+volumeStr+
			       location+
			       ": "+
			       publisher+", "+
			       yearStr+
			       pages+".";
	}
	
	/**
	 * The field order here defines the stored layout that read expects.
	 */
	public void write( DataOutputStream fout ) throws IOException
	{
		super.write( fout );
		
		fout.writeInt( critYear );
		writeString( fout, series );
		writeNameVector( fout, editor );
		fout.writeInt( volume );
		writeString( fout, location );
		writeString( fout, publisher );
		fout.writeInt( year );
		writeString( fout, pages );
	}
	
	/**
	 * Must read in exactly the order write uses, or every later field is misread.
	 */
	public void read( DataInputStream fin ) throws IOException
	{
		super.read( fin );
		
		critYear = fin.readInt();
		series = readString( fin );
		editor = readNameVector( fin );
		volume = fin.readInt();
		location = readString( fin );
		publisher = readString( fin );
		year = fin.readInt();
		pages = readString( fin );
	}
	
}
