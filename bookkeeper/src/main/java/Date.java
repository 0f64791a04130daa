/*
 * Holds a day, month and year where zero in any field means that part is unknown, and formats it
 * for display. write and read use three ints in day, month, year order, so data must be read back
 * in that same order. display depends on the static style shared by every Date.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Date implements Cloneable {
	protected int day;													// Day of month
	/**
	 * Months 1 to 12 index MONTHSARRAY at month - 1; 0 means no month.
	 */
	protected int month;												// Month, [0, 12]
	public static String[] MONTHSARRAY =
	{
		"January",
		"February",
		"March",
		"April",
		"May",
		"June",
		"July",
		"August",
		"September",
		"October",
		"November",
		"December"
	};

	/**
	 * A single value for all Date objects, so setStyle changes how every date displays.
	 */
	public static String style = "mmm. dd yyyy";
	protected int year;													// Year, [-infinity, infinity]
	
	public Date() {
		super();
		
		this.year = this.month = this.day = 0;
	}
	public Date(int day, int month, int year) {
		super();
		
		this.day = day;
		this.month = month;
		this.year = year;
	}
	public Date(Date obj) {
		this.day = obj.day;
		this.month = obj.month;
		this.year = obj.year;
	}
	public synchronized Object clone() {
		return new Date(this);
	}
	public String display() {
		String disp = "";

		if (this.month != 0) {
			disp += MONTHSARRAY[this.month - 1];

			if (style.startsWith("mmm.")) {
				disp = disp.substring(0, 3);
				// May already has three letters, so it gets no period.
				if (this.month != 5)
					disp += ".";
			}
		}
		if (this.day != 0) {
			if (this.month != 0) disp +=  " ";
			disp +=  this.day;
		}
		if (this.year != 0) {
			if (this.month != 0 || this.day != 0) disp +=  " ";
			disp +=  this.year;
		}
		// All three fields zero gives "n.d."; day 4, month 3, year 1999 in the default style gives
		// "Mar. 4 1999".
		if (disp.equals("")) return "n.d.";
		return disp;
	}
	public void set(int day, int month, int year) {
		this.day = day;
		this.month = month;
		this.year = year;
	}
	public int getDay() {
		return this.day;
	}
	public int getMonth() {
		return this.month;
	}
	public int getYear() {
		return this.year;
	}
	public static void setStyle(String style) {
		Date.style = style;
	}
	public void write(DataOutputStream fout) throws IOException {
		fout.writeInt(this.day);
		fout.writeInt(this.month);
		fout.writeInt(this.year);
	}
	public void read(DataInputStream fin) throws IOException {
		this.day = fin.readInt();
		this.month = fin.readInt();
		this.year = fin.readInt();
	}
}
