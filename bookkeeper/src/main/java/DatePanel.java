/*
 * Form panel for entering a Date with a month combo box and day and year spinners. The constructor
 * lays out a title label and a row of small labels, then the three inputs, ending each row with
 * gridwidth REMAINDER. setDate and getDate copy values to and from the controls. The combo index
 * is the month number, and zero in any control means that part is unknown.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import org.solrono.doc.panel.StandardPanel;

public class DatePanel extends StandardPanel {
	protected JComboBox month;												// Month popup menu.
	protected JSpinner		day;							// Day of the month.
	protected JSpinner		year;													// Year.
	
	public DatePanel(int minWidth, int minHeight) {
		this("Date:", minWidth, minHeight);
	}
	public DatePanel(String aTitle, int minWidth, int minHeight) {
		super(minWidth, minHeight);
		setupInterface();

		createLabel(aTitle);
		
		// Setup day, month, year fields
		this.c.gridwidth = 1;
		this.c.anchor = GridBagConstraints.WEST;

		// Making labels.
		Font dateLabelFont = new Font("Dialog", Font.PLAIN, 9);
		createLabel("Month:").setFont(dateLabelFont);
		createLabel("Day:").setFont(dateLabelFont);
		this.c.gridwidth = GridBagConstraints.REMAINDER;
		createLabel("Year:").setFont(dateLabelFont);

		// Making the month popup menu.
		this.c.gridwidth = 1;

		// The leading empty string puts January at index 1, so the selected index equals the Date
		// month number and index 0 means no month.
		String monthStrings[] = { "", "January", "February", "March", "April",
			"May", "June", "July", "August", "September",
			"October", "November", "December" };

		this.month = new JComboBox<>(monthStrings);
		this.month.setSelectedIndex(0);
		this.gridBag.setConstraints(this.month, this.c);
		add(this.month);
		
		// Making the day field.
		SpinnerModel daySpinnerModel = new SpinnerNumberModel(0, 0, 31, 1);
		this.day = new JSpinner(daySpinnerModel);
		this.gridBag.setConstraints(this.day, this.c);
		add(this.day);

		// Making the year field.
		this.c.gridwidth = GridBagConstraints.REMAINDER;
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);

		// The upper bound is the current year read when the panel is built, so later years cannot
		// be chosen; 0 means no year.
		SpinnerModel yearSpinnerModel =
				new SpinnerNumberModel(0, 0, currentYear, 1);
		this.year = new JSpinner(yearSpinnerModel);
		// The "#" pattern shows 1999 rather than 1,999.
		this.year.setEditor(new JSpinner.NumberEditor(this.year, "#"));
		this.gridBag.setConstraints(this.year, this.c);
		add(this.year);
		
		// Making a spacer panel.
		createSpacerPanel(this.minSize.width, 2);
	}

	public void setDate(Date theDate) {
		// A null date leaves the controls showing whatever they held before.
		if (theDate == null) {
			return;
		}
		this.month.setSelectedIndex(theDate.getMonth());
		this.day.setValue(new Integer(theDate.getDay()));
		this.year.setValue(new Integer(theDate.getYear()));
	}

	public Date getDate() {
		// Spinner values are read back as Integer and the month is taken straight from the combo
		// index, so a blank form gives a Date of all zeros.
		return new Date(((Integer) this.day.getValue()).intValue(), this.month.getSelectedIndex(),
						((Integer) this.year.getValue()).intValue());
	}
}
