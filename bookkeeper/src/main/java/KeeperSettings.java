/*
 * Holds a document's settings with their defaults and stores them in binary form. write emits the
 * fields in a fixed order and read consumes them in that same order, so a field added to one must
 * go into the other at the same position. String fields pass through Entry.writeString and
 * Entry.readString. Style names live in a static list shared by all instances and filled through
 * addStyle; a new instance takes the first registered name as its style.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.solrono.doc.DocSettings;
import org.solrono.doc.ErrorDialog;
import org.solrono.doc.MessageDialog;

public class KeeperSettings extends DocSettings
{
	public String fileVersion = BookKeeper.version;
	
	public boolean sortAuto = false;
	public String sortMethod = "author";
	
	protected static StringVector styleList = new StringVector();
	public String style = "Reference";
	public String view = "list";
	public String export = "All";
	
	public int titleStyle = Entry.UNDERLINE;
	public String dateStyle = "mmm. dd yyyy";
	public boolean setColumnWidth = false;
	public int columnWidth = 80;
	
	public String font = "Default";
	public int fontSize = 12;
	
	public KeeperSettings()
	{
		if(!styleList.isEmpty()) style = styleList.getString(0);
	}
	
	public void write(DataOutputStream fout) throws IOException
	{
		fout.writeBoolean(sortAuto);
		Entry.writeString(fout, sortMethod);
		Entry.writeString(fout, style);
		Entry.writeString(fout, view);
		Entry.writeString(fout, export);
		fout.writeInt(titleStyle);
		Entry.writeString(fout, dateStyle);
		fout.writeBoolean(setColumnWidth);
		fout.writeInt(columnWidth);
		Entry.writeString(fout, font);
		fout.writeInt(fontSize);
	}
	
	public void read(DataInputStream fin)
	{
		try
		{
			// fileVersion picks the layout, so it must hold the file's version before read is
			// called. Below "2.0.0", only a skipped boolean, the column-width flag and the width
			// are read, and every other field keeps its default.
			if(fileVersion.compareTo("2.0.0") < 0)
			{
				fin.readBoolean();
				setColumnWidth = fin.readBoolean();
				columnWidth = fin.readInt();
				fileVersion = BookKeeper.version;
				MessageDialog.showMessage("If this file is saved, it will be converted the current file version!");
			}
			else
			{
				sortAuto = fin.readBoolean();
				sortMethod = Entry.readString(fin);
				style = Entry.readString(fin);
				view = Entry.readString(fin);
				export = Entry.readString(fin);
				titleStyle = fin.readInt();
				dateStyle = Entry.readString(fin);
				setColumnWidth = fin.readBoolean();
				columnWidth = fin.readInt();
				font = Entry.readString(fin);
				fontSize = fin.readInt();
			}
		}
		catch(IOException e) { ErrorDialog.showError(e,"The settings for this document might be corrupted!"); }
	}
	public static void addStyle(String style)
	{
		boolean exists = false;
		// Duplicates are found with ==, so only the same String object counts as already listed.
		for(int i = 0; i < styleList.size(); i++)
			if(styleList.get(i) == style) exists = true;
		if(!exists)
			styleList.add(style);
	}
}
