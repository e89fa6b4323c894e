/*
 * Command node for one enforced zone, labelled by the zone and reporting the zone's CFS region.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.sm.client.model.EnforcedZone;

class ZoneTreeNode extends VsanTreeCommandNode
{
  EnforcedZone _zone;
  int _regionId = -1;

  public ZoneTreeNode(VsanTreeCommand vtc, EnforcedZone zone, int regionId)
  {
    super(vtc);
    this._zone = zone;
  }

  public String toString()
  {
    return this._zone.toString();
  }
  /**
   * Reads the zone's getCfsRegion rather than _regionId.
   */
  public int getRegionId() {
    return this._zone.getCfsRegion();
  }

  public void setRegionId(int id) {
    this._regionId = id;
  }
}
