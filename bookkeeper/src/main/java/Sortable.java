/** Implemented by objects, such as TreeNodes, that can be ordered.
**/
public interface Sortable {
  /**
   * Whether this object goes before o. SortVector orders elements only by this test.
   */
  public boolean precedes(Object o);
} // Sortable
