/*
 * Lays out one row: More and Fewer buttons, then a name combo box that starts with one empty item.
 * A spacer closes the layout. Fewer and the combo start disabled, and nothing in this class adds
 * listeners or enables them.
 */
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.solrono.doc.panel.StandardComboBox;
import org.solrono.doc.panel.StandardPanel;

public class NameListPanel extends StandardPanel
{
	public JButton fewerButn;
	public JButton moreButn;
	public JComboBox authorList;
	
	public NameListPanel( int aWidth, int aHeight )
	{
		super( aWidth, aHeight );
		
		setupInterface();
	}
	
	public void setupInterface()
	{
		super.setupInterface();
		
		// The buttons get no extra width and one cell each, so they sit side by side at their own
		// size.
		c.weightx = 0.0f;
		c.gridwidth = 1;
		moreButn = createButton( "More", getClass().getResource( "Resources/addButn.gif" ),
		getClass().getResource( "Resources/addButnr.gif" ) );
		fewerButn = createButton( "Fewer", getClass().getResource( "Resources/removeButn.gif" ),
		getClass().getResource( "Resources/removeButnr.gif" ) );
		
		authorList = new StandardComboBox( minSize.width/2 );
		authorList.addItem( "" );
		// The combo takes the spare width and ends the row.
		c.weightx = 1.0f;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridBag.setConstraints( authorList, c );
		add( authorList );
		
		c.fill = GridBagConstraints.HORIZONTAL;
		createSpacerPanel( minSize.width-4, 1 );
		
		fewerButn.setEnabled( false );
		authorList.setEnabled( false );
	}
	
}
