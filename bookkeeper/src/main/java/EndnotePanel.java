/*
 * Form for editing an endnote: a source combo box, a title field, a wrapping message area and a
 * PagesPanel. The combo lists "No Source" and then each entry of docWindow.entries in order.
 * getEntry subtracts one from the selected index, so "No Source" yields -1 and the first entry
 * yields 0. It then builds an Endnote directly or, for another class name, a plug-in through
 * BookKeeper.loader.
 */
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EndnotePanel extends NotePanel {
	public EndnotePanel() {
		super();
		this.entryClassName = new String("Endnote");
	}
	public EndnotePanel(int theWidth, int theHeight, String entryClassName) {
		super(theWidth, theHeight, entryClassName);
	}

	public void setupInterface() {
		// super.setupInterface is not called, so every field on this panel is created here.
		setupConstraints();

		createLabel("Source:");

		this.sourceChoice = new JComboBox<>();
		this.sourceChoice.addItem("No Source");

		// Without a document window only "No Source" can be chosen.
		if (this.docWindow != null) {
			for (int i = 0; i < this.docWindow.entries.size(); i++) {
				Entry theEntry = this.docWindow.entries.getEntry(i);
				this.sourceChoice.addItem(Entry.formatHierarchy(theEntry.display(), theEntry));
			}
		}
		this.gridBag.setConstraints(this.sourceChoice, this.c);
		add(this.sourceChoice);
		
		createLabel("Title:");
		this.title = this.createTextField(0);
		
		createLabel("Message:");
		this.messageArea = new JTextArea();

		this.messageArea.setLineWrap(true);
		this.messageArea.setWrapStyleWord(true);
		this.c.insets = new Insets(0, 2, 2, 2);
		this.c.fill = GridBagConstraints.BOTH;
		// The message area takes the extra space in both directions.
		this.c.weightx = this.c.weighty = 1;
		JScrollPane objScroll = new JScrollPane(this.messageArea,
												JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
												JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.gridBag.setConstraints(objScroll, this.c);
		add(objScroll);

		this.pages = new PagesPanel(this.minSize.width - 4, 25);
		// Insets are reset so the pages panel sits without a margin.
		this.c.insets = new Insets(0, 0, 0, 0);
		this.gridBag.setConstraints(this.pages, this.c);
		add(this.pages);
		
		createSpacerPanel(this.minSize.width - 4, 1);
	}

	public Entry getEntry() {
		int theSourceEntry = 0;
		if (this.sourceChoice.getSelectedItem() != "-") {
			theSourceEntry = this.sourceChoice.getSelectedIndex();
		}
		// Plug-ins are assumed to take title, source index, message and pages first, in that
		// order.
		if (this.entryClassName.compareTo("Endnote") != 0) {
			// can assume that these are the first 4 formal arguments for a plug-in endnote entry.
			java.lang.Class argsClass[] = {
				String.class,
				int.class,
				String.class,
				String.class
			};
			java.lang.Object args[] = {
				this.title.getText(),
				new Integer(theSourceEntry - 1),
				this.messageArea.getText(),
				this.pages.getPages()
			};

			return (Entry)BookKeeper.loader.loadPlugin(this.entryClassName, argsClass, args);
		} else {
			// Picking the second listed entry, combo index 2, stores source index 1.
			return new Endnote(this.title.getText(), theSourceEntry - 1, this.messageArea.getText(), this.pages.getPages());
		}
		
	}
}
