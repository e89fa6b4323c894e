/*
 * Tree node for an enforced zoneset, either of one VSAN or the fabric's IVR zoneset for a region.
 * When expanded, it fetches the enforced zones from whichever source is set, sorts them and
 * inserts one ZoneTreeNode per zone. A wait cursor is shown during the fetch.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.Cursor;
import java.util.Arrays;

public class ZoneSetTreeNode extends DynamicTreeNode
{
  /**
   * Only one of _vsan and _fabric is set by the chosen constructor; the VSAN form leaves _regionId
   * at -1.
   */
  Vsan _vsan;
  Fabric _fabric;
  int _regionId = -1;

  public int getRegionId()
  {
    return this._regionId;
  }

  public ZoneSetTreeNode(VsanTreeCommand userObject, Vsan vsan)
  {
    super(userObject);
    this._vsan = vsan;
  }

  public ZoneSetTreeNode(VsanTreeCommand userObject, Fabric fabric, int regionId) {
    super(userObject);
    this._fabric = fabric;
    this._regionId = regionId;
  }

  /**
   * Zones are sorted by their natural ordering, so child i is the i-th zone in that order. A null
   * array adds no children. Any exception is logged and keeps the children already inserted, and
   * the finally block restores the default cursor in every case.
   */
  public boolean loadChildren()
  {
    // wait cursor while the enforced zones are fetched
    BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      EnforcedZone[] zones = this._vsan != null ? this._vsan.getEnforcedZones() : this._fabric.getIvrEnforcedZones(this._regionId);

      if (zones != null) {
        Arrays.sort(zones);

        for (int i = 0; i < zones.length; i++) {
          // VSAN zones get a "zoneMemberReport" command bound to the VSAN; IVR zones get
          // "enforcedIvrZoneReport" bound to the fabric.
          ZoneTreeNode znNd = this._vsan != null ? new ZoneTreeNode(new VsanTreeCommand(this._vsan, null, "zoneMemberReport"), zones[i], this._regionId) : new ZoneTreeNode(new VsanTreeCommand(this._fabric, null, "enforcedIvrZoneReport"), zones[i], this._regionId);

          insert(znNd, i);
        }
      }
    }
    catch (Exception ex) {
      DefaultLogger._DefLogger.error(ex);
      return false;
    }
    finally {
      BrowserFrame.getInstance().setCursor(Cursor.getDefaultCursor());
    }
    return false;
  }

  /**
   * Clears the old command's fields, as VsanTreeCommandNode does.
   */
  public void setUserObject(Object userObject)
  {
    VsanTreeCommand vtc;
    try
    {
      vtc = (VsanTreeCommand)getUserObject();

      if (vtc != null) {
        vtc._vsan = null;
        vtc._method = null;
        vtc._label = null;
      }
    }
    catch (Exception ex) {
    }
    super.setUserObject(userObject);
  }

  public String toString() {
    if (this._vsan != null) {
      return this._vsan.getEnforcedZoneSetName();
    }
    // The suffix appears only for positive regions: zoneset Z in region 3 shows "Z(Region ID:3)",
    // while region 0 shows just "Z".
    return this._fabric.getIvrEnforcedZoneSetName(this._regionId) + (this._regionId > 0 ? "(Region ID:" + this._regionId + ")" : "");
  }
}
