package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * NPVTreeNode is a base class to all NPV trees used in NPV UI.
 * Keeps track of whether a node is NP linked and whether it is available for activation.
 */
public abstract class NPVTreeNode extends DynamicTreeNode
{
   /**  Indicates whether this node is NP linked. */
   protected boolean visibleAsNP = false;
   /**  Indicates whether this is available for NP activation. */
   protected boolean visibleAsAvailable = true;

   /**  Comparator for sorting */
   protected static Comparator comparator = new Comparator() {
      // Only the first node's type is checked, so a port node is expected to be compared only with
      // another port node whose user object is an FcPortBase. All other nodes sort by their
      // toString text, ignoring case.
      public int compare(Object obj1, Object obj2) {
         NPVTreeNode node1 = (NPVTreeNode) obj1;
         NPVTreeNode node2 = (NPVTreeNode) obj2;
         Object userObject1 = node1.getUserObject();
         Object userObject2 = node2.getUserObject();

         // sort the ports based on module and port number
         if(node1 instanceof NPVPortNode) {
            FcPortBase port1 = (FcPortBase) userObject1;
            FcPortBase port2 = (FcPortBase) userObject2;

            return NpvClientHelper.compare(port1, port2);
         }
         // sort the modules & device based on their description
         else
            return obj1.toString().compareToIgnoreCase(obj2.toString());
      }

      public boolean equals(Object obj) {
         return false;
      }
   };

   /**
    * Returns the child TreeNode at index idx, counting only the visible
    * or available children.
    * 
    * @param idx index among the visible or available children
    * @param isSelectedAsNP used to select visible or available children only
    * @return the visible or available child TreeNode at index idx
    */
   public TreeNode getChildAt(int idx, boolean isSelectedAsNP) {
      // A node that never had a child added has no children vector, so any index is out of range.
      if (children == null) {
          throw new ArrayIndexOutOfBoundsException("This node does not have any children");
      } else {
	  // True counts only NP-linked children (isVisible); false counts only available children
	  // (isAvailable). For example, if the visible flags are [false, true, true], idx 1 returns
	  // the third child.
	  if(isSelectedAsNP) {
	      int npcIdx = idx;
	      Enumeration e = children.elements();
	      while(e.hasMoreElements()) {
                  NPVTreeNode node = (NPVTreeNode)e.nextElement();
                  if(node.isVisible()) {
                      if(npcIdx == 0) {
                          return node;
                      } else {
                          npcIdx--;
                      }
                  }
              }
          } else {
              int index = idx;
              Enumeration e = children.elements();
              while(e.hasMoreElements()) {
                  NPVTreeNode node = (NPVTreeNode)e.nextElement();
                  if(node.isAvailable()) {
                      if(index == 0) {
                          return node;
                      } else {
                          index--;
                      }
                  }
              }
          }
      }
      // Reached when idx is negative or not less than the number of matching children. A negative
      // idx never hits zero while counting down.
      throw new ArrayIndexOutOfBoundsException("Cannot find child by index " + idx);
   }
   /**
    * Returns the number of children <I>TreeNode</I>, counting only the
    * visible or available children.
    *
    * @param isSelectedAsNP used to count visible or available children only
    * @return Returns number of visible or available children.
    */
   public synchronized int getChildCount(boolean isSelectedAsNP) {
      super.getChildCount();
       // A node with no children vector reports zero for both filters.
       if (children == null) {
           return 0;
       } else {
	  int childCount = 0;
	  if(isSelectedAsNP) {
	      Enumeration e = children.elements();
	      while(e.hasMoreElements()) {
		  if(((NPVTreeNode)e.nextElement()).isVisible()) {
		      childCount++;
		  }
              }
	  } else {
	      Enumeration e = children.elements();
	      while(e.hasMoreElements()) {
		  if(((NPVTreeNode)e.nextElement()).isAvailable()) {
		      childCount++;
		  }
	      }
	  }
	  return childCount;
       }
   }

    
    /**
     * Default constructor.
     */
    public NPVTreeNode () {
        super();
    }
    /**
     * Constructs a base node with the user associated object.
     *
     * @param o User associated object.
     */
    public NPVTreeNode (Object o) {
	super(o);
    }

    /**
     * Overriding this method so children and parents can be sorted in the tree 
     * 
     *@param  child the MutableTreeNode to insert, which must not be null.
     * 
     *@param  index the index to insert into. Must be >= 0 and <= getChildCount()
     */
    public void insert(MutableTreeNode child, int index) {
       super.insert(child, index);
       // The whole child list is re-sorted after every insert, so the child rarely stays at the
       // index given. That index only has to be valid for super.insert.
       Collections.sort(children, comparator);
    }

    
	/**
	 * Sets the visible flag.
	 * @param  b visible flag.
	 */
	public void setVisibleAsNP(boolean b) {
	    visibleAsNP = b;
	}

	/**
	 * Sets the children's visible flag.
	 * @param  b children's visible flag.
	 */
	public void setChildrenAsNP(boolean b) {
	    // Only direct children change; grandchildren keep their own flags.
	    if(!isLeaf()) {
		Enumeration e = children();
		while(e.hasMoreElements()) {
		    ((NPVTreeNode)e.nextElement()).setVisibleAsNP(b);
		}
	    }
	}

	/**
	 * Returns <code>true</code> if this is visible.
	 * Visible means this node is NP linked.
	 * @returns <code>true</code> if this is visible, otherwise <code>false</code>.
	 */
	public boolean isVisible() {
	    return visibleAsNP;
	}

	/**
	 * Sets the visible flag.
	 * @param  b visible flag.
	 */
	public void setVisibleAsAvailable(boolean b) {
	    visibleAsAvailable = b;
	}

	/**
	 * Sets the children's visible flag.
	 * @param  b children's visible flag.
	 */
	public void setChildrenAsAvailable(boolean b) {
	    // Only direct children change; grandchildren keep their own flags.
	    if(!isLeaf()) {
		Enumeration e = children();
		while(e.hasMoreElements()) {
		    ((NPVTreeNode)e.nextElement()).setVisibleAsAvailable(b);
		}
	    }
	}

	/**
	 * Returns <code>true</code> if this is available for NP setup.
	 * @returns <code>true</code> if this is available for NP setup, otherwise <code>false</code>.
	 */
	public boolean isAvailable() {
	    return visibleAsAvailable;
	}
	
}
