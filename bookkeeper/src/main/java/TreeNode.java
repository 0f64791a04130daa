/**
 * Tree node with a parent link and a child list that is created lazily.
 */
public abstract class TreeNode implements Sortable {

  protected TreeNode parent; // parent TreeNode of this one
  protected TreeNodeVector children; // vector of children for this TreeNode

  public void addChild(TreeNode aChild) {
    // The child is not taken out of any previous parent's list, so callers must detach it first.
    aChild.parent = this;
    // children stays null until the first child is added.
    if (children == null) children = new TreeNodeVector();
    children.add(aChild);
  } // addChild
   
  public void removeChild(TreeNode aChild) {
    // Does nothing for a node whose parent is not this one.
    if (aChild.parent != this) return;
    aChild.parent = null;
    children.removeElement(aChild);
  } // removeChild

  /** whether TreeNode aDescendant is this node or one of its descendants
  **/
  public boolean isDescendant(TreeNode aDescendant) {
    if (aDescendant == null) return false;
    return subIsDescendant(this, aDescendant);
  } // isDescendant
	 
  /** recursively performs the work for "isDescendant"
  **/
  protected static boolean subIsDescendant(TreeNode theNode, 
                                           TreeNode aDescendent)
  {
    // A node counts as its own descendant.
    if (theNode == aDescendent) return true;
    else if (theNode==null || theNode.children == null) return false;
    else {
      boolean found = false;
      for (int i=0; i<theNode.children.size() && !found; i++) {
        if (subIsDescendant(theNode.children.getNode(i), aDescendent))
          found = true;
      } // for each child at this level
      return found;
    } // node has a child
  } // subIsDescendant

  public int getChildIndex() {
    // Returns -1 for a root. Children are matched by identity, not equals.
    if (parent == null || parent.children == null) return -1;
    else {
      int index = -1;
      for (int i=0; i<parent.children.size() && index == -1; i++)
        if (parent.children.get(i) == this)
          index = i;
      return index;
    } // not the root node
  } // getChildIndex

  /**
   * A root is level 0. Each ancestor adds one level and one recursive call.
   */
  public int getLevel() {
    if (parent==null) return 0;
    else return parent.getLevel()+1;
  } // getLevel

} // TreeNode
