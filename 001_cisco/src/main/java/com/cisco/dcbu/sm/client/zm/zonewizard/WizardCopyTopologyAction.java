package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.zm.common.CopyTopologyAction;

/**
 * This class extends {@link CopyTopologyAction} to dump topology of
 * switch to the target switch.
 * 
 */
public class WizardCopyTopologyAction extends CopyTopologyAction
{

  /**
   * Constructor to Copy the topology from source switch
   * to transition switch.
   * @param callback
   * @param statusIf
   * @param destinationPeer
   * @param topology
   */
  public WizardCopyTopologyAction(PollerCallbackIf callback, StatusIf statusIf, Object destinationPeer, VarBindList topology) {
    // All arguments pass through unchanged. The separate type lets WizardZoneAction count finished
    // topology copies apart from other tasks.
    super(callback, statusIf, destinationPeer, topology);      
  }
}
