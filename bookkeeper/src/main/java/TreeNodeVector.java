/**
 * Child list for tree nodes that returns elements as TreeNode and skips null additions.
 */
public class TreeNodeVector extends SortVector {

  public TreeNode getNode(int index) {
    return (TreeNode) elementAt(index);
  } // getNode

  public void add(TreeNode obj) {
    if (obj != null)
      super.addElement(obj);
  } // add

} // TreeNodeVector
