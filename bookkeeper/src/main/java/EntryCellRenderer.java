import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each entry of the list as the styled HTML that the window's list model gives.
 */
public class EntryCellRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index,
		boolean isSelected, boolean cellHasFocus)
	{
		return super.getListCellRendererComponent(list, "<html>" + value + "</html>", index,
			isSelected, cellHasFocus);
	}
}
