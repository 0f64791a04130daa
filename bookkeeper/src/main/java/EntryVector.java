/**
 * Keeps Entry objects in a SortVector, ignoring null adds and null lookups. clone deep-copies
 * every entry in order, then points each copied Note at the copy of its source entry.
 */
public class EntryVector extends SortVector
{
	public Entry getEntry(int index)
	{
		return (Entry)super.elementAt(index);
	}
	public void add(Entry obj)
	{
		if(obj != null)
		{
			super.addElement(obj);
		}
	}
	public synchronized Object clone()
	{
		EntryVector clone = new EntryVector();
		// copy all entries
		for(int i = 0; i < size(); i++)
		{
			clone.add((Entry)getEntry(i).clone());
		}
		// relink source entries of copied notes to the copied entries
		for(int i = 0; i < size(); i++)
		{
			Entry theEntry = getEntry(i);
			if(theEntry instanceof Note
					&& ((Note)theEntry).getSourceEntry() != null)
			{
				// The copy at index i mirrors the entry at index i, so srcIndex picks the matching
				// copy; a source entry outside this vector is not relinked.
				int srcIndex = indexOf(((Note)theEntry).getSourceEntry());
				if(srcIndex != -1)
					((Note)clone.get(i)).setSourceEntry(clone.getEntry(srcIndex));
			}
		}
		return clone;
	}
	public boolean contains(Entry elem)
	{
		if(elem == null)
		{
			return false;
		}
		return indexOf(elem,0) >= 0;
	}
}
