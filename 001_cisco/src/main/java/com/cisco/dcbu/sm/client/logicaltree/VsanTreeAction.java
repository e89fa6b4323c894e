/*
 * Opens the Swing dialogs behind VSAN tree actions: deactivating an enforced zoneset, copying an
 * active zoneset, and copying the IVR topology. Callers share one lazily created instance. Before
 * any dialog opens, deactivate picks a switch to work through, either from the VSAN or from the
 * fabric's IVR seed switch for a region, and throws SnmpException if there is none.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.ZoneDeactivationDialog;
import com.cisco.dcbu.sm.client.zm.zoneconfig.CopyIvrZoneDialog;
import com.cisco.dcbu.sm.client.zm.zoneconfig.CopyTopologyDialog;
import com.cisco.dcbu.sm.client.zm.zoneconfig.CopyZoneDialog;

import javax.swing.JDialog;

public class VsanTreeAction
{
  static VsanTreeAction _Instance;
  int _numReqs;
  Array _asyncData = new Array();

  public static VsanTreeAction getInstance()
  {
    if (_Instance == null) {
      _Instance = new VsanTreeAction();
    }
    return _Instance;
  }

  private VsanTreeAction()
  {
  }

  /**
   * A null v means the IVR zoneset of regionId; with a VSAN given, regionId is ignored and the
   * dialog receives -1.
   */
  public void deactivate(Vsan v, int regionId) throws SnmpException {
    Switch sw = null;
    if (v != null) {
      String zonesetName = v.getEnforcedZoneSetName();
      if (null == zonesetName) {
        throw new SnmpException("VSAN " + v + " has no active zoneset.");
      }
      sw = v.getSeedSwitch();
      // For a UCS seed switch, the first switch from getSwitches(true, false) takes its place; an
      // empty array leaves sw null, so the check below rejects it.
      if (sw.isUCS()) {
        Switch[] sws = v.getSwitches(true, false);
        if (sws.length > 0)
          sw = sws[0];
        else {
          sw = null;
        }
      }

      if ((sw == null) || (!sw.isManageable()))
        throw new SnmpException("VSAN " + v + " has no manageable switch.");
    }
    else {
      String ivrZst = ClientController.getInstance().getFabric().getIvrEnforcedZoneSetName(regionId);
      if ((null == ivrZst) || (ivrZst.length() == 0)) {
        throw new SnmpException("There are no active IVR zonesets.");
      }
      sw = ClientController.getInstance().getFabric().getIvrSeedSwitch(regionId);
      // An unmanageable IVR seed switch is replaced by the first IVR-enabled switch in fabric
      // order; if there is none, the seed switch is kept.
      if ((sw != null) && (!sw.isManageable())) {
        Switch[] swAr = ClientController.getInstance().getFabric().getSwitches();
        for (int i = 0; i < swAr.length; i++) {
          if (swAr[i].isIvrEnabled()) {
            sw = swAr[i];
            break;
          }
        }
      }
      if (sw == null) {
        throw new SnmpException("There are no IVR enabled switches in this Fabric.");
      }
    }
    // The zone properties come from the fabric of whichever switch was chosen above.
    ZoneDeactivationDialog dlg = new ZoneDeactivationDialog(
      BrowserFrame.getInstance(), 
      v, sw, 
      SmIvrZoneSwitch.discoverSwitchProperties(sw.getFabric()), 
      v != null ? -1 : regionId);

    dlg.setVisible(true);
  }

  void copyActiveZnst(Vsan v)
    throws SnmpException
  {
    JDialog dlg;
    // A null VSAN selects the IVR zone copy dialog; otherwise the per-VSAN dialog is used.
    if (v == null) {
      dlg = new CopyIvrZoneDialog(
        BrowserFrame.getInstance());
    }
    else {
      dlg = new CopyZoneDialog(BrowserFrame.getInstance(), 
        v);
    }
    dlg.setVisible(true);
  }

  public void copyIvrTopology()
    throws SnmpException
  {
    CopyTopologyDialog dlg = new CopyTopologyDialog(BrowserFrame.getInstance());
    dlg.setVisible(true);
  }
}
