/*
 * Satellite Ethernet port that keeps N5KEthPort's drawing and status handling but looks up its
 * status ifIndex by a name of the form type name, satellite switch id, slash, slot, slash, port.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class SatEthPort extends N5KEthPort {

  @Override
  public int[]
  getStatusIndex(int[] index) {
    int[] ifIndex = new int [1];
    IfIndexIf ifIndexIf = Discover.getRoot();
    int slotNum = FRUConstants.getComponentOffset(index[0]) - 21;
    int satSwitchId = FRUConstants.getSatelliteSwitchId(index[0]);
    ifIndex[0] = ifIndexIf.nameToIfIndex(ifIndexIf.ifTypeToifName(31) + satSwitchId + "/" + slotNum + "/" + index[1]);
    return ifIndex;
  }
  
}
