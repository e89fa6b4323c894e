/*
 * Extends the shared zone action for the zone wizard in three ways. It can queue a topology copy
 * to each switch before the base zoning tasks. It adds transition switches to the set of IVR
 * switches that receive zone commands. It reports progress back to the ZoneMemWizard. setTopology
 * and setTransitSwitches only take effect if they are called before buildAction and
 * buildIvrEnabledSwitches. The wizard can then poll getCompletedActions and getActionsSize to
 * measure how many poller managers have finished each kind of task.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.mds.zm.CopyFullZoneAction;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.SaveConfigAction;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneActivationAction;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.FabricBindingActivationAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneData;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is class extends <code>SmZoneAction</code> This class receives zone data to build a full-zoning
 * and activation QDirs for the operation resulting out off zone wizard. WizardZoneAction is created with
 * complete information of fabric with only full zone data and ivr zone data.
 * 
 * 
 */
class WizardZoneAction extends SmZoneAction
{

  private VarBindList _topology;
  private ArrayList   _transitionSwitches;

  /**
   * These are action-type codes passed to getCompletedActions, where each one is matched to the
   * task class it counts.
   */
  static int          ZONE_ACTIVATION_ACTION           = 1;
  static int          ZONE_COPY_FULL_ZONES_ACTION      = 2;
  static int          ZONE_CREATE_TOPOLOGY_ACTION      = 3;
  static int          ZONE_SAVE_RUNNING_ACTION         = 4;
  static int          ZONE_COPY_RUNNING_FILE_ACTION    = 5;
  static int          FABRIC_ACTIVATION_ACTION         = 6;

  /**
   * Create and initialize <code>WizardZoneAction</code>.
   * 
   * @param dialog <code>ZoneMemWizard</code> object which will be the callback object for the smZoneAction
   *            instance.
   * @param ivrSwLst ivr Switches
   * @param regionId Region Id
   */
  WizardZoneAction(ZoneMemWizard dialog, ArrayList ivrSwLst, int regionId) {
    super(dialog, ivrSwLst, regionId);        
  }

  public void buildAction(VersionPeer sw, ZoneSet zs, boolean activate, PollerManager manager, boolean saveConfig, String fileName, boolean enhanced)
      throws SnmpException 
  {
    // A topology copy is queued only after setTopology has supplied a non-null list. It is added
    // to the manager before super.buildAction adds the zoning tasks.
    if (_topology != null) {
      WizardCopyTopologyAction copyTop = new WizardCopyTopologyAction(this, _dialog, sw.getSwitchPeer(), _topology);
      // The topology task writes to the same output stream as the other actions of this zone
      // action.
      copyTop.setOutputStream(_out);
      copyTop.enableTopologyActivation();
      manager.addTask(copyTop);
    }
    super.buildAction(sw, zs, activate, manager, saveConfig, fileName, enhanced);    
  }

  public ZoneSet findZoneSet(String zsName)
  {
    return _zoneData.findZoneSet(zsName);
  }
  
  public void addNewZoneToZoneList(ArrayList zoneList, boolean readOnly, String zoneName, Array members,
      HashMap vsanAfid) throws SnmpException {
    // The zone is built with the next free zone id from the zone data. Only the Zone and its
    // member list are kept, as a two-element array appended to zoneList.
    VarBindList vbLst = new VarBindList();
    
    ArrayList zoneMem = new ArrayList();
    Zone zn = ((SmZoneData) _zoneData).buildNewZoneVarBindList(zoneName,
        _zoneData.getNextZoneId(), readOnly, members, vbLst, zoneMem, false, -1, false, false, vsanAfid);
    zoneList.add(new Object[] { zn, zoneMem });
  }
  
  public ArrayList buildIvrEnabledSwitches() {
    // Transition switch peers are appended only if the base list does not already contain them (by
    // equals), so no switch receives commands twice. A null transition list returns the base list
    // unchanged.
    ArrayList sws = super.buildIvrEnabledSwitches();
    //Send zone commands to transition switches also
    if(_transitionSwitches != null) {
      ArrayList transitionVerPeer = SmZoneUtil.buildVerPeerLFromSwitchList(_transitionSwitches);
      for(int i = 0; i < transitionVerPeer.size(); i++) {
          if(!sws.contains(transitionVerPeer.get(i))) {
            sws.add(transitionVerPeer.get(i));
          }            
      } 
    } 
    return sws;
  }
  
  void setTransitSwitches(ArrayList switches)
  {
    _transitionSwitches = switches;
  }
  
  void setTopology(VarBindList topology)
  {
    _topology = topology;
  }
  
  public void success(PollerManager manager,StringBuffer status)
  {
    // When _vsanId is -1, each success advances the wizard's progress bar. This needs _dialog to
    // be a ZoneMemWizard.
    if (_vsanId == -1 ) {
      ((ZoneMemWizard)_dialog).setProgressBar();
    }
    super.success(manager,status);
  }
  
  /**
   * Each poller manager counts at most once, because the loop breaks at its first finished task of
   * the requested type, so the result ranges from 0 to _manager.length. For example, with 3
   * managers of which 2 finished a ZoneActivationAction, the result is 2. An unknown code gives 0.
   */
  int getCompletedActions(int actionId) {
    int completed = 0;
    for(int k=0;k<_manager.length;k++) {
      ArrayList finish = _manager[k].getFinishedTasks();
      for(int i=0;i < finish.size();i++) {
        if(actionId == ZONE_ACTIVATION_ACTION && finish.get(i) instanceof ZoneActivationAction) {
          completed++;
          break;
        }
        else if(actionId == ZONE_COPY_FULL_ZONES_ACTION && finish.get(i) instanceof CopyFullZoneAction) {
          completed++;
          break;
        }
        else if(actionId == ZONE_CREATE_TOPOLOGY_ACTION && finish.get(i) instanceof WizardCopyTopologyAction) {
          completed++;
          break;
        }
        else if(actionId == FABRIC_ACTIVATION_ACTION && finish.get(i) instanceof FabricBindingActivationAction) {
          completed++;
          break;
        } 
        else if(actionId == ZONE_SAVE_RUNNING_ACTION && (finish.get(i) instanceof SaveConfigAction) && 
                !((SaveConfigAction)finish.get(i)).isSaveConfigFileAction() ) {
          completed++;
          break;
        } else if(actionId == ZONE_COPY_RUNNING_FILE_ACTION && (finish.get(i) instanceof SaveConfigAction) && 
                ((SaveConfigAction)finish.get(i)).isSaveConfigFileAction() ) {
          // A finished file copy on any manager reports every manager as complete.
          completed = _manager.length;
          break;
        }
      }
    }
    return completed; 
  }
  
  int getActionsSize() {
    // This returns 0 before the manager array exists; otherwise it returns one entry per poller
    // manager.
    return _manager != null ? _manager.length : 0 ;    
  }
  
  void modifySwitchWoInvalidation(Switch sw) {
    // The version peer for the switch is rebuilt before the switch is handed to the zone data's
    // modifySwitchWoInvalidation.
    swVesionrPeer = SmZoneUtil.buildVersionnPeer(sw);
    ((SmZoneData)_zoneData).modifySwitchWoInvalidation(sw);
  }

}
