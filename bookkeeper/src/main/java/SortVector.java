/*
 * Vector that sorts itself in place with a recursive quicksort when its first element implements
 * Sortable, ordering elements by their precedes method.
 */
import java.util.Vector;

public class SortVector extends Vector {

  public SortVector() {
    super();
  } // SortVector

  public synchronized void sort() {
    if (!isEmpty() && elementAt(0) instanceof Sortable) {
      quickSort(0, size()-1); 
    } // if not empty and sortable
  } // sort
	 
  protected synchronized void quickSort(int lo, int hi) {
         int p = partition(lo, hi);

         if (lo < p)
            quickSort(lo, p - 1);
         if (p < hi)
            quickSort(p + 1, hi);
  } // quickSort
  	 
  protected synchronized int partition(int lo, int hi) {
    // Taking the pivot from slot lo leaves a hole. The hole is filled alternately from the right
    // and left scans until they meet, and the pivot lands there; its index is returned.
    int i = lo, j = hi;
    Sortable pivot = ((Sortable)elementAt(lo));
    
    while (i < j) {
      while (pivot.precedes(elementAt(j)) && i < j) j--;
         
      if (j != i) {
        setElementAt(elementAt(j), i++);
      } // if not equal
         
      while (((Sortable)elementAt(i)).precedes(pivot) && i < j) i++;
      
      if (j != i) 
        setElementAt(elementAt(i), j--);
      
    } // while
    
    setElementAt(pivot, j);
    return j;
  } // partition

} // SortVector
