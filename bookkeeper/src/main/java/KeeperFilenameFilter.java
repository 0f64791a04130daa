/*
 * Accepts a file whose name ends in .bok or .BOK, or, on Mac OS X when the file exists, one whose
 * type code read through FileManager equals a fixed value; an IOException prints the directory and
 * name and rejects the file.
 */
import com.apple.eio.FileManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class KeeperFilenameFilter implements FilenameFilter
{
	public boolean accept(File dir, String name)
	{
		try
		{
			long type = 0;
			File testFile = new File(dir,name);
			if(BookKeeper.MACOSX)
			{
				if(testFile != null && testFile.exists()) type = FileManager.getFileType(dir.getPath()+System.getProperty("file.separator")+name);
			}
			return
				type == 0x424B6566 ||
				name.endsWith(".bok") || name.endsWith(".BOK");
		}
		catch(IOException e)
		{
			System.out.println(dir.getPath()+" "+name);
			return false;
		}
	}
}
