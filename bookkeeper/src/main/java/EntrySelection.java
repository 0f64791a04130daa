import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * EntrySelection allows text to be copied between Entries and in external
 * programs, such as text editors.
 * <p>
 * It takes an object that is an EntryVector and transforms it into a stringFlavor
 * or an HTML flavor that can by used by applications.
 * <p>
 * transferable is an interface that can take an object and transform it into
 * various forms that can be pasted and used by other programs.
 */
public class EntrySelection implements Transferable {
	/**
	 * The order must match the ENTRY, STRING and HTML indices used by getTransferData.
	 */
	protected DataFlavor[] flavors = {
        new DataFlavor(Entry.class, "EntryVector"),
  			DataFlavor.stringFlavor,
        new DataFlavor("text/html","html")
	};

	protected EntryVector data;
    protected KeeperWindow itsWindow;

    // Statics for indicating the index of the array items.
	static final int ENTRY = 0;
	static final int STRING = 1;
    static final int HTML = 2;

	/**
	 * Constructor for the selection of an entry.
     * @param aData is the Entries to be "selected", and later copied.
     */
	public EntrySelection(EntryVector aData, KeeperWindow aWindow) {
		data = aData;
        itsWindow = aWindow;
	}

	/**
	 * getData gets the internal data that is to be put into the flavor.
     * @return the contained EntryVector.
     */
	public EntryVector getData() {
		return data;
	}

	/**
	 * getTransferDataFlavors returns all the supported flavors.
     * @return the array of DataFlavors that can be returned.
     */
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	/**
	 * IsDataFlavorSupported tells if the flavor passed is one of the
     * supported flavors.
     * @param flavor is the type of DataFlavor we are checking.
     * @return if <b>flavor</b> is supported (one of the default values).
     */
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		boolean supported = false;

		for(int i=0; i<flavors.length && !supported; i++)
			if (flavor.equals(flavors[i]))
				supported = true;

		return supported;
	}

	/**
	 * getTransferData gets the data in the requested flavor.
	 * If the flavor specified is invalid, an UnsupportedFlavorException is thrown.
     * @param flavor is the requested DataFlavor.
     */
	synchronized public Object getTransferData(DataFlavor flavor)
					throws UnsupportedFlavorException, IOException
	{
    	if (flavor.equals(flavors[ENTRY])) {
			// Returns the held EntryVector itself, not a copy.
			return data;
		} else if (flavor.equals(flavors[STRING])) {

			String text = "";

            for(int i=0;i<data.size();i++) {
            // Each entry is followed by a blank line.
            text +=
             itsWindow.displayEntry(data.getEntry(i)) +
             Entry.newline + Entry.newline; }

			return text;

		} else if (flavor.equals(flavors[HTML])) {
            String text= "";

            for(int i=0;i<data.size();i++) {
            // Each entry ends with a BR so that HTML readers also see the break.
            text +=
             itsWindow.styleDisplayEntry(data.getEntry(i)) +
             Entry.newline + "<BR>" + Entry.newline; }

			// A text/html flavor built without a representation class uses InputStream. The text
			// is therefore returned as a stream of bytes in the platform default charset.
			return new ByteArrayInputStream(text.getBytes());
        } else {
			throw new UnsupportedFlavorException(flavor);
		}
	}
}
