/*
 * Top node for one VSAN, with children loaded on demand. Index 0 is a zoneset node when the VSAN
 * has an enforced zoneset, or a default zone node otherwise. The feature entries from
 * VsanTreeCommand.load follow from index 1.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.sm.client.model.Vsan;

class VsanTreeNode extends DynamicTreeNode
{
  public VsanTreeNode(VsanTreeCommand userObject)
  {
    super(userObject);
  }

  /**
   * Needs a VsanTreeCommand user object whose VSAN is set.
   */
  public boolean loadChildren()
  {
    Vsan vsan = getVsan();
    String enforcedZnSt = vsan.getEnforcedZoneSetName();
    if (enforcedZnSt == null) {
      DefaultZoneTreeNode znNd = new DefaultZoneTreeNode(new VsanTreeCommand(vsan, null, "defaultZoneReport"));

      insert(znNd, 0);
    }
    else {
      ZoneSetTreeNode zs = new ZoneSetTreeNode(new VsanTreeCommand(vsan, null, "zonesetMemberReport"), vsan);

      insert(zs, 0);
    }
    VsanTreeCommand.load(this, vsan, 1);

    return false;
  }

  /**
   * Clears the previous command's fields before replacing it, as VsanTreeCommandNode does.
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
  public Vsan getVsan() {
    try {
      return ((VsanTreeCommand)getUserObject())._vsan;
    }
    catch (Exception ex) {
    }
    return null;
  }

  /**
   * Once setUserObject has cleared the VSAN, the node shows an empty label.
   */
  public String toString() {
    if (getVsan() == null) {
      return "";
    }
    return getVsan().toString();
  }
}
