/*
 * Edits an ordered list of author names. Two text fields hold the current author's first and last
 * name. A NameListPanel list shows one "first last" label per name and is kept in step with the
 * names vector, which curAuthorIndex indexes. More inserts a blank author after the current one,
 * Fewer removes the current one, and picking a list item saves the fields into the current slot
 * before loading the picked one. authorListActionListen is turned off while the code itself
 * changes the list, so the list events those changes fire do not run the selection branch and
 * overwrite the wrong slot.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import org.solrono.doc.panel.StandardPanel;

public class AuthorPanel extends StandardPanel implements ActionListener {
	protected JTextField			first,
										last;
	protected NameListPanel		nlPanel;
	protected NameVector			names;
	protected int					curAuthorIndex = 0;
	protected boolean				authorListActionListen = true;
	
	public AuthorPanel(int aWidth, int aHeight) {
		super(aWidth, aHeight);
		// Set initial values.
		names = new NameVector();
		// Starts with one blank name so that index 0 is valid for the fields built in
		// setupInterface.
		names.add(new Name("", ""));
	 	setupInterface();
	}
	/**
	 *	Create and layout interface elements.
	 **/
	public void setupInterface() {
		Font nameLabelFont = new Font("Dialog", Font.PLAIN, 9);
		
		super.setupInterface();
		c.gridwidth = 1;
		createLabel(" First:").setFont(nameLabelFont);
		c.gridwidth = GridBagConstraints.REMAINDER;
		createLabel("Last:").setFont(nameLabelFont);
		c.gridwidth = 1;
		first = createTextField(names.getName(curAuthorIndex).first, 0, minSize.width/2);
		c.gridwidth = GridBagConstraints.REMAINDER;
		last = createTextField(names.getName(curAuthorIndex).last, 0, minSize.width/2);
		// the author setup
		nlPanel = new NameListPanel(minSize.width - 4, minSize.height/2);
			nlPanel.moreButn.addActionListener(this);
			nlPanel.fewerButn.addActionListener(this);
			nlPanel.authorList.addActionListener(this);
		c.fill = GridBagConstraints.HORIZONTAL;
		gridBag.setConstraints(nlPanel, c);
		add(nlPanel);
	}
	/**
	 * Stores the fields into the current slot, then replaces that list label. The new label is
	 * inserted at the index, which shifts the old one to index + 1, where it is removed.
	 */
	public void updateName() {
		names.setElementAt(new Name(first.getText(), last.getText()), curAuthorIndex);
		nlPanel.authorList.insertItemAt(first.getText() + " " + last.getText(), curAuthorIndex);
		nlPanel.authorList.removeItemAt(curAuthorIndex + 1);
	}
	/**
	 *	Callback for actions.
	 **/
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == nlPanel.moreButn) {
			authorListActionListen = false;
			updateName();
			// The blank name and its placeholder label go right after the current author. The
			// index then moves onto them, so with three names and index 0 the new blank one is at
			// 1.
			names.insertElementAt(new Name("", ""), curAuthorIndex + 1);
			nlPanel.authorList.insertItemAt(" ", curAuthorIndex + 1);
			first.setText("");
			last.setText("");
			curAuthorIndex ++;
			nlPanel.fewerButn.setEnabled(true);
			nlPanel.authorList.setEnabled(true);
			nlPanel.authorList.setSelectedIndex(curAuthorIndex);
			authorListActionListen = true;
		} else
		if (e.getSource() == nlPanel.fewerButn) {
			authorListActionListen = false;
			names.removeElementAt(curAuthorIndex);
			nlPanel.authorList.removeItemAt(curAuthorIndex);
			// Removing the last name leaves the index past the end. For example, with three names
			// at index 2, the size drops to 2 and the index steps back to 1.
			if (curAuthorIndex == names.size()) curAuthorIndex --;
			first.setText(names.getName(curAuthorIndex).first);
			last.setText(names.getName(curAuthorIndex).last);
			// With one name left, Fewer and the list are disabled, so the list can never be
			// emptied.
			if (names.size() <= 1) {
				nlPanel.fewerButn.setEnabled(false);
				nlPanel.authorList.setEnabled(false);
			}
			authorListActionListen = true;
		} else
		// If we are going to change the author, store the original, and set authorListActionListen to false.
		// Otherwise, we're going to change originals for other people.
		if (authorListActionListen && e.getSource() == nlPanel.authorList) {
			updateName();
			curAuthorIndex = nlPanel.authorList.getSelectedIndex();
			first.setText(names.getName(curAuthorIndex).first);
			last.setText(names.getName(curAuthorIndex).last);
		} 
	}
	public void setAuthor(NameVector aAuthors) {
		// A null or empty argument leaves the current names untouched.
		if (aAuthors == null || aAuthors.isEmpty()) return;
		// The panel works on a clone rather than on the caller's vector.
		names = (NameVector)aAuthors.clone();
		authorListActionListen = false;
		nlPanel.authorList.removeAllItems();
		for (int i = 0; i < names.size(); i ++)
			nlPanel.authorList.addItem(names.getName(i).first + " " + names.getName(i).last);
		nlPanel.fewerButn.setEnabled(names.size() > 1);
		nlPanel.authorList.setEnabled(names.size() > 1);
		curAuthorIndex = nlPanel.authorList.getSelectedIndex();
		first.setText(names.getName(curAuthorIndex).first);
		last.setText(names.getName(curAuthorIndex).last);
		authorListActionListen = true;
	}
	/**
	 * Writes the fields into the current slot first, so unsaved edits are included. The returned
	 * vector is the panel's own.
	 */
	public NameVector getAuthor() {
		names.setElementAt(new Name(first.getText(), last.getText()), curAuthorIndex);
		return names;
	}
}
