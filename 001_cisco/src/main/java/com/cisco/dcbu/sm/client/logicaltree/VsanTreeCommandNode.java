/*
 * Tree node holding a VsanTreeCommand; it exposes that command's VSAN and clears the old command
 * when replaced.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.sm.client.model.Vsan;

import javax.swing.tree.DefaultMutableTreeNode;

class VsanTreeCommandNode extends DefaultMutableTreeNode
{
  public VsanTreeCommandNode(VsanTreeCommand vtc)
  {
    super(vtc);
  }
  /**
   * A missing or foreign user object throws here, and the swallowed exception makes the method
   * return null.
   */
  public Vsan getVsan() {
    try {
      return ((VsanTreeCommand)getUserObject())._vsan;
    }
    catch (Exception ex) {
    }
    return null;
  }

  /**
   * The old command's fields are nulled before the new object is stored.
   */
  public void setUserObject(Object userObject)
  {
    try {
      VsanTreeCommand vtc = (VsanTreeCommand)getUserObject();

      if (vtc != null) {
        vtc._vsan = null;
        vtc._method = null;
        vtc._label = null;
      }
    }
    catch (Exception ex)
    {
    }

    super.setUserObject(userObject);
  }
}
