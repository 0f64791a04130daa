/*
 * Form for a Note: a source combo with "No Source" first and then each document entry in order, so
 * combo index i+1 stands for entry i. Below it are a title field, a wrapping message area in a
 * scroll pane and a pages panel. setEntry replaces source choices that would create a cycle with
 * "-" and selects the current source. getEntry turns the selection back into an entry index, with
 * -1 for none, and builds a Note directly or through the plugin loader.
 */
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NotePanel extends EntryPanel
{
	
	protected JComboBox sourceChoice;
	protected JTextArea messageArea;
	protected PagesPanel pages;
	
	public NotePanel()
	{
		entryClassName = "Note";
	}
	
	public NotePanel( int aWidth, int aHeight, String aEntryClassName )
	{
		super( aWidth, aHeight, aEntryClassName );
	}
	
	public void setupInterface()
	{
		setupConstraints();
		
		// Source label and choice
		createLabel( "Source:" );
		sourceChoice = new JComboBox();
		sourceChoice.addItem( "No Source" );
		
		// Add Source Entries as choices
		if( docWindow != null )
		{
			for( int i=0; i < docWindow.entries.size(); i++ )
			{
				Entry theEntry = docWindow.entries.getEntry( i );
				sourceChoice.addItem( Entry.formatHierarchy( theEntry.display(), theEntry ) );
			}
		}
		gridBag.setConstraints( sourceChoice, c );
		add( sourceChoice );
		
		// Title label and text field
		createLabel( "Title:" );
		title = createTextField( 0 );
		
		// Message
		createLabel( "Message:" );
		messageArea = new JTextArea();
		messageArea.setLineWrap( true );
		messageArea.setWrapStyleWord( true );
		c.insets = new Insets( 0, 2, 2, 2 );
		// The message area takes all spare space in both directions.
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0f;
		c.weightx = 1.0f;
		JScrollPane scrollPane = new JScrollPane( messageArea,
		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		gridBag.setConstraints( scrollPane, c );
		add( scrollPane );
		
		// Pages Panel
		pages = new PagesPanel( minSize.width-4, 25 );
		c.insets = new Insets( 0, 0, 0, 0 );
		gridBag.setConstraints( pages, c );
		add( pages );
		
		createSpacerPanel( minSize.width-4, 1 );
	}
	
	public void setEntry( Entry aEntry )
	{
		super.setEntry( aEntry );
		
		if( aEntry instanceof Note )
		{
			// Prevent circularity. Do not allow the note to reference
			// itself or any subordinate of itself.
			for( int i=0; i < docWindow.entries.size(); i++ )
				if( aEntry.isDescendant( docWindow.entries.getEntry( i ) ) )
				{
					// The +1 skips "No Source"; putting "-" in the slot keeps later combo indexes
					// in line with entry indexes.
					sourceChoice.removeItemAt( i+1 );
					sourceChoice.insertItemAt( "-", i+1 );
				}
			// Set the source from either the parent, or if has no parent look
			// up in the source indices
			if( aEntry.parent != null )
				sourceChoice.setSelectedIndex( docWindow.
				getEntryIndex( (Entry)((Note)aEntry).parent )+1 );
			else
				sourceChoice.setSelectedIndex( ((Note)aEntry).sourceEntryIndex+1 );
			
			messageArea.setText( ((Note)aEntry).message );
			pages.setPages( ((Note)aEntry).pages );
		}
	}
	
	public Entry getEntry()
	{
		int sourceIndex = 0;
		
		// A string literal is interned, so this reference check matches the "-" items inserted in
		// setEntry; a "-" choice leaves sourceIndex at 0, which becomes -1, meaning no source.
		if( sourceChoice.getSelectedItem() != "-" )
			sourceIndex = sourceChoice.getSelectedIndex();
		
		// Any other class name is built through the plugin loader, and that class needs a
		// constructor with these four parameter types in this order.
		if( entryClassName.compareTo( "Note" ) != 0 )
		{
			Class[]  argsClass = new Class[]  {
			    String.class, 
			    int.class, 
			    String.class, 
			    String.class };
			Object[] args = new Object[]  {
				title.getText(), 
			    new Integer( sourceIndex-1 ), 
			    messageArea.getText(), 
			    pages.getPages() };
			return (Entry)BookKeeper.loader.loadPlugin( entryClassName, argsClass, args );
		}
		else
			return new Note( title.getText(), sourceIndex-1,
			       messageArea.getText(),
			       pages.getPages() );
	}
}
