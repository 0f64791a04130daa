/*
 * Writes text onto the pages of an AWT print job: write splits input at newline characters, and
 * printLine wraps each piece to the margins through printWrap and draws the lines downward. flush
 * or close disposes the page graphics and ends the job. The y position py is shared state: it
 * advances by the font size per drawn line. When it reaches the bottom margin, a new page Graphics
 * is fetched and py restarts at the top margin.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.io.IOException;
import java.io.Writer;

public class GraphPrintWriter extends Writer
{
	PrintJob pj;
	Graphics pg;
	Font pFont;
	Dimension min, max;
	int py;
	
	public static String newline = "\n";
	
	public GraphPrintWriter(PrintJob aPj, Font apFont, Dimension margin)
	{
		pj = aPj;
		pFont = apFont;
		pg = setupPage(pj);
		min = margin;
		// max is the lower-right corner inside the margins, e.g. a 612x792 page with a 36x36
		// margin gives 576x756.
		max = new Dimension(pj.getPageDimension().width-min.width,pj.getPageDimension().height-min.height);
		py = min.height;
	}
	
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		write(new String(cbuf,off,len));
	}
	public void write(String line) throws IOException
	{
		while(line != "")
		{
			int endLineLoc = line.indexOf(newline);
			if(endLineLoc == -1)
				endLineLoc = line.length();
			
			if(line.startsWith(newline))
				printLine(" ");
			else
				printLine(line.substring(0,endLineLoc));
			
			// Drops the text through its first newline: for "a\nb" the first pass prints "a" and
			// keeps "b", and a newline as the last character ends the loop.
			if(endLineLoc >= line.length()-1)
				line = "";
			else
				line = line.substring(endLineLoc+1);
		}
	}
	public void flush() throws IOException
	{
		pg.dispose();
		pj.end();
	}
	public void close() throws IOException
	{
		flush();
	}
	
	protected Graphics setupPage(PrintJob pj)
	{
		Graphics pg = pj.getGraphics();
		pg.setFont(pFont);
		return pg;
	}
	protected void printLine(String line)
	{
		StringVector lines = printWrap(line, min.width, max.width, pg);
		for(int i = 0; i < lines.size(); i++)
		{
			pg.drawString(lines.getString(i),min.width,py );
			py += pg.getFont().getSize();
			if(py >= max.height)
			{
				pg.dispose();
				pg = setupPage(pj);
				py = min.height;
			}
		}
	}
    protected static StringVector printWrap(
		String text,
		int minX,
		int maxX,
		Graphics pg
	)
	{
		StringVector lines = new StringVector();
		String line = "", word;
		char c;
		int wordEndLoc;
		int lineWidth, wordWidth;
		int px = minX;
		
		while(text.length() > 0)
		{
			// Each word keeps its trailing space; with no space left, indexOf gives -1, so
			// wordEndLoc is 0 and the rest of the text is the last word.
			wordEndLoc = text.indexOf(' ')+1;
			if(wordEndLoc == 0)
			{
				word = text;
				text = "";
			}
			else
			{
				word = text.substring(0,wordEndLoc);
				text = text.substring(wordEndLoc);
			}
			wordWidth = pg.getFontMetrics().stringWidth(word);
			px += wordWidth;
			if(px < maxX)
				line += word;
			else
			{
				lines.add(line);
				px = minX;

				// special case chopping
				if(wordWidth+minX > maxX)
				{
					// A word wider than the whole usable width is moved onto the line one
					// character at a time while it fits, and its remainder goes back to the front
					// of text for the next pass.
					c = word.charAt(0);
					lineWidth = pg.getFontMetrics().charWidth(c);
					line = "";
					while(lineWidth+minX <= maxX)
					{
						line += c;
						word = word.substring(1);
						c = word.charAt(0);
						lineWidth = pg.getFontMetrics().stringWidth(line+c);
					}
					text = word + text;
					px += lineWidth;
				}
				else
				{
					line = word;
					px += wordWidth;
				}
			}
		}
		if(line.length() > 0)
			lines.add(line);
		return lines;
	}
}
