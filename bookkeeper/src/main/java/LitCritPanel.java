/*
 * Edits a LitCrit entry on two pages that share one GridBag layout and one constraints object. The
 * first page holds author, title, criticism year, series and volume; the second holds editor,
 * publisher, location, year and pages. All field components are built once in setupInterface, so
 * their text survives page switches. actionPerformed clears the panel and rebuilds the other page
 * each time switchButn is pressed. getEntry parses the numeric fields and builds a LitCrit
 * directly, or another class through the plugin loader with the same ten-argument constructor
 * signature.
 */
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.solrono.doc.panel.SpacerPanel;
import org.solrono.doc.panel.StandardTextField;

public class LitCritPanel extends EntryPanel implements ActionListener
{
	
	protected JTextField critYear, series;
	protected AuthorPanel editor;
	protected JTextField volume, location, publisher;
	protected JTextField year;
	protected PagesPanel pages;
	
	/**
	 * Replaced each time a page is built; only the button on the page now shown is compared in
	 * actionPerformed.
	 */
	protected JButton switchButn;
	
	/**
	 * True while the first page is shown; actionPerformed flips it after each rebuild.
	 */
	protected boolean first = true;
	
	public LitCritPanel()
	{
		entryClassName = "LitCrit";
	}
	
	public LitCritPanel( int aWidth, int aHeight, String aEntryClassName )
	{
		super( aWidth, aHeight, aEntryClassName );
	}
	
	protected void setupInterface()
	{
		// The author panel is 4 pixels narrower than the panel so it fits inside the insets.
		author = new AuthorPanel( minSize.width-4, 48 );
		title = new StandardTextField( 0, minSize.width );
		// A nonzero column count keeps the field at its preferred width, since addTextField
		// stretches only zero-column fields.
		critYear = new StandardTextField( 4, minSize.width );
		series = new StandardTextField( 0, minSize.width );
		editor = new AuthorPanel( minSize.width-4, 48 );
		volume = new StandardTextField( 2, minSize.width );
		publisher = new StandardTextField( 0, minSize.width );
		location = new StandardTextField( 0, minSize.width );
		year = new StandardTextField( 4, minSize.width );
		pages = new PagesPanel( minSize.width-4, 25 );
		
		// Only the first page is laid out at start; the second page is built on the first switch.
		setupFirstInterface();
	}
	
	public void addTextField( JTextField field )
	{
		c.insets = new Insets( 0, 2, 2, 2 );
		// A zero column count means a free-length field that fills the row; a sized field such as
		// the 4-column year keeps its width.
		if( field.getColumns() == 0 )
			c.fill = GridBagConstraints.HORIZONTAL;
		else
			c.fill = GridBagConstraints.NONE;
		gridBag.setConstraints( field, c );
		add( field );
	}
	
	public void setupFirstInterface()
	{
		setupConstraints();
		
		// Author label and panel
		createLabel( "Author:" );
		c.insets = new Insets( 0, 0, 0, 0 );
		c.fill = GridBagConstraints.HORIZONTAL;
		gridBag.setConstraints( author, c );
		add( author );
		
		// Title label and text field
		createLabel( "Title:" );
		addTextField( title );
		
		// Critic Year label and text field
		createLabel( "Year criticism published:" );
		addTextField( critYear );
		
		// Series label and text field
		createLabel( "Series:" );
		addTextField( series );
		
		// Volume label and text field
		createLabel( "Volume:" );
		addTextField( volume );
		
		// Create next button
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.weighty = 1.0f;
		switchButn = createButton( "Next", getClass().getResource( "Resources/nextButn.gif" ),
		getClass().getResource( "Resources/nextButnr.gif" ) );
		// Each rebuild creates a new button, so the listener is added again here; removeAll has
		// already dropped the old one.
		switchButn.addActionListener( this );
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 0.0f;
		
		// The spacer sets the page's minimum width.
		createSpacerPanel( minSize.width-4, 1 );
	}
	
	public void setupLastInterface()
	{
		setupConstraints();
		
		// Editor label and panel
		createLabel( "Editor:" );
		c.insets = new Insets( 0, 0, 0, 0 );
		c.fill = GridBagConstraints.HORIZONTAL;
		gridBag.setConstraints( editor, c );
		add( editor );
		
		// Publisher label and text field
		createLabel( "Publisher:" );
		addTextField( publisher );
		
		// Location label and text field
		createLabel( "Location:" );
		addTextField( location );
		
		// Year label and text field
		createLabel( "Year:" );
		addTextField( year );
		
		// Pages panel
		c.insets = new Insets( 0, 0, 0, 0 );
		gridBag.setConstraints( pages, c );
		add( pages );
		
		// Create previous button
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.weighty = 1.0f;
		switchButn = createButton( "Prev", getClass().getResource( "Resources/prevButn.gif" ),
		getClass().getResource( "Resources/prevButnr.gif" ) );
		switchButn.addActionListener( this );
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 0.0f;
		
		createSpacerPanel( minSize.width-4, 1 );
	}
	
	/**
	 * The REMAINDER and weight settings stay on the shared constraints for any component added
	 * afterwards.
	 */
	public SpacerPanel createSpacerPanel( int aWidth, int aHeight )
	{
		SpacerPanel aPanel = new SpacerPanel( aWidth, aHeight );
		
		// Spans the rest of the row and the rest of the column, so the spacer closes the layout
		// below and to the right.
		this.c.gridwidth = GridBagConstraints.REMAINDER;
		this.c.gridheight = GridBagConstraints.REMAINDER;
		this.c.weightx = 1.0f;
		gridBag.setConstraints( aPanel, this.c );
		add( aPanel );
		
		return aPanel;
	}
	
	public void setEntry( Entry aEntry )
	{
		super.setEntry( aEntry );
		
		// Only LitCrit entries fill these fields; zero numbers show as "0", which getEntry parses
		// back to 0.
		if( aEntry instanceof LitCrit )
		{
			critYear.setText( String.valueOf( ((LitCrit)aEntry).critYear ) );
			series.setText( ((LitCrit)aEntry).series );
			editor.setAuthor( ((LitCrit)aEntry).editor );
			volume.setText( String.valueOf( ((LitCrit)aEntry).volume ) );
			location.setText( ((LitCrit)aEntry).location );
			publisher.setText( ((LitCrit)aEntry).publisher );
			year.setText( String.valueOf( ((LitCrit)aEntry).year ) );
			pages.setPages( ((LitCrit)aEntry).pages );
		}
	}
	
	public Entry getEntry()
	{
		// These are parsed before the branch, so both construction paths get the same values.
		int entryCritYear = intFromField( critYear );
		int entryVolume = intFromField( volume );
		int entryYear = intFromField( year );
		
		// Any class name other than "LitCrit" is built through the plugin loader, so that class
		// needs a constructor matching argsClass.
		if( entryClassName.compareTo( "LitCrit" ) != 0 )
		{
			// argsClass and args must match one-to-one and follow LitCrit's ten-argument
			// constructor order; the ints are boxed as Integer for this call.
			Class[]  argsClass = new Class[]  {
			    NameVector.class, 
			    String.class, 
			    int.class, 
			    String.class, 
			    NameVector.class, 
			    int.class, 
			    String.class, 
			    String.class, 
			    int.class,
			    String.class };
			Object[] args = new Object[]  {
			    author.getAuthor(), 
			    title.getText(), 
			    new Integer( entryCritYear ), 
			    series.getText(), 
			    editor.getAuthor(), 
			    new Integer( entryVolume ), 
			    location.getText(), 
			    publisher.getText(), 
			    new Integer( entryYear ), 
			    pages.getPages()
			    };
			return (Entry)BookKeeper.loader.loadPlugin( entryClassName, argsClass, args );
		}
		else
			return new LitCrit( author.getAuthor(), title.getText(), entryCritYear,
			       series.getText(), editor.getAuthor(), entryVolume,
			       location.getText(), publisher.getText(), entryYear, pages.getPages() );
	}
	
	public void actionPerformed( ActionEvent e )
	{
		if( e.getSource() == switchButn )
		{
			// Removes every component, including the old switch button, before the other page is
			// added.
			removeAll();
			
			if( first )
				setupLastInterface();
			else
				setupFirstInterface();
			
			first = !first;
			// validate recomputes the GridBag layout for the new components, and repaint then
			// redraws the panel.
			validate();
			repaint();
		}
	}
}
