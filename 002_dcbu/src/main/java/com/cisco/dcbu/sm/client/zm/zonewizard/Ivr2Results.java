/*
 * Drives the results page of a wizard that enables IVR2 on a set of switches and then zones and
 * activates selected ports. refreshForIVR works out which switches need IVR enabled, CFS enabled
 * or IVR disabled, and whether the master must move, then builds a progress table with one row per
 * required step. doFinish then starts a chain of steps: each step records itself in _state, and
 * actionFinished uses that value to launch the next one. setStatus and setProgressBar fill in each
 * row's percentage as work advances. The static helpers check AFID topology consistency before the
 * run and build the AFID bitmaps and SNMP bindings written to the master.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.mds.zm.ZoneUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.CopyTopologyAction;
import com.cisco.dcbu.sm.client.zm.common.OutputTextArea;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.client.zm.common.afidVsanSwitches;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class Ivr2Results extends IvrResultsPanelActionsTable {
    /**
     * Holds the SnmpPeer of each switch chosen for IVR2 that does not yet have IVR enabled;
     * refreshForIVR rebuilds it, and the enable step and the commit decision read it.
     */
    private ArrayList _enableIvrSw;
    /**
     * SnmpPeer of each chosen switch whose IVR CFS is not yet enabled; enableCfs sends one task
     * per entry.
     */
    private ArrayList _enableCfsSw;
    /**
     * SnmpPeer of each switch in the disable list that currently has IVR enabled;
     * setIVRState(false) works through it.
     */
    private ArrayList _disableIvrSw;
    /**
     * Index of the step now running, using the constants below; it is -1 until doFinish runs, so
     * setProgressBar draws nothing before the zone step starts.
     */
    private int _state=-1;
    /**
     * Worker for the current IVR enable or disable step; setStatus reads its task counts and
     * dispose stops it.
     */
    private FeatureEnabler _featureEnabler;
    /**
     * Worker for the current CFS enable or commit step; the CFS enable step stores the subclass
     * instance here.
     */
    private CfsClientActionCommiter _cfsCommitter;
    /**
     * OIDs of the row status and the two VSAN bitmap columns of the AFID topology table, indexed
     * by switch WWN plus AFID in buildVsanAFIDVarBind.
     */
    final static int[] CIVR_TOPOLOGYAFID_ROWSTATUS = MibNode.get("civrTopologyAfidConfRowStatus").getOid();
    final static int[] CIVR_TOPOLOGYAFID_VSAN2K = MibNode.get("civrTopologyAfidConfSwitchVsan2k").getOid();
    final static int[] CIVR_TOPOLOGYAFID_VSAN4K = MibNode.get("civrTopologyAfidConfSwitchVsan4k").getOid();
    /**
     * Each constant is both a row position in IVR2_STEPS and a value of _state, so rows and
     * actions share one numbering from 0 to 9.
     */
    final static int ENBLE_IVR_ACT=0;
    final static int ENABLE_CFS_ACT=1;
    final static int CFS_COMMIT_ACT=2;
    final static int DISABLE_IVR_ACT=3;
    final static int ENABLE_NAT_AUTOTOPO_ACT=4;
    final static int SET_AFID_ACT=5;
    final static int ENBLE_COMMIT_ACT=6;
    final static int CREATE_ACTIVATE_ZONE_ZONESET_ACT=7;
    final static int SAVE_RUNNING_ACT=8;
    final static int ZONE_CONFIGFILE_ACT=9;
    /**
     * One template row per step: the displayed number, the text, and a starting progress of 0; the
     * array order must match the action constants above.
     */
    static final Object[][] IVR2_STEPS={
        {"1", "Enable IVR ", new Integer(0)},
        {"2", "Enable CFS", new Integer(0)},
        {"3", "Commit IVR data from Master", new Integer(0)},
        {"4", "Disable IVR ", new Integer(0)},
        {"5", "Enable IVR NAT and Auto Topology Discovery", new Integer(0)},
        {"6", "Set AFID", new Integer(0)},
        {"7", "Commit IVR NAT Properties", new Integer(0)},
        {"8", "Force create VSAN zones & activate IVR zones on all switches", new Integer(0)},
        {"9", "Save running configuration to startup on all switches (Optional)", new Integer(0)},
        {"10", "Save current zone configuration from master to file (Optional)", new Integer(0)}
    };

    /**
     * Set only when the current master is in the disable list; the NAT, AFID and commit steps then
     * target this switch, and the CFS commit step stores it as the model's master.
     */
    private Switch _newMasterSwitch;

    Ivr2Results(IvrResultsPanel panel, OutputTextArea output){
        super(panel, output, IVR2_STEPS);
    }
    /**
     * Relabels the enable-IVR, enable-CFS and disable-IVR rows with the switches involved, and
     * marks each row active only when its list is non-empty; inactive rows are dropped later by
     * removeRows.
     */
    private void updateIvrCfsProgressTable(ArrayList enableIvrSws, ArrayList disableIvrSws, ArrayList enableCfsSws){

        if (enableIvrSws != null && enableIvrSws.size() > 0){
            _progressTableModel.setValueAt("Enable IVR on "+enableIvrSws+".", _rowIndex[0], 1);
        }
        _rowStatus[0] = (enableIvrSws != null && enableIvrSws.size() > 0);
        if (disableIvrSws != null && disableIvrSws.size() > 0){
            _progressTableModel.setValueAt("Disable IVR on "+disableIvrSws+".", _rowIndex[3], 1);
        }
        _rowStatus[3] = (disableIvrSws != null && disableIvrSws.size() > 0);
        if (enableCfsSws != null && enableCfsSws.size() > 0){
            _progressTableModel.setValueAt("Enable CFS on "+enableCfsSws+".", _rowIndex[1], 1);
        }
        _rowStatus[1] = (enableCfsSws != null && enableCfsSws.size() > 0);
    }
    /**
     * The commit row is needed only when switches are being enabled and the master is moving, the
     * same test actionFinished uses to decide whether to run the commit.
     */
    private void updateMasterCfsCommitProgressTable(Switch master){

        if (shouldCommitAfterCfsEnable(_enableIvrSw)){
            _progressTableModel.setValueAt("Commit IVR data from Master "+master+".", _rowIndex[2], 1);
        }
        _rowStatus[2] = shouldCommitAfterCfsEnable(_enableIvrSw);
    }
    /**
     * A null master leaves the AFID row inactive; otherwise the row names the switch.
     */
    private void updateAfidProgressTable(Switch masterSwitch){

        if (masterSwitch != null){
            _progressTableModel.setValueAt("Set AFID on "+masterSwitch+".", _rowIndex[5], 1);
        }
        _rowStatus[5] = masterSwitch != null;
    }
    /**
     * enableAutoTopo is not read; only enableNat decides whether the row stays active.
     */
    private void updateNatTopoProgressTable(Switch masterSw, boolean enableNat, boolean enableAutoTopo){

        if (enableNat){
            _progressTableModel.setValueAt("Enable IVR NAT & Auto Topology Discovery on "+masterSw+".", _rowIndex[4], 1);
        }
        _rowStatus[4] = enableNat;
    }
    /**
     * commitActions also calls this when the NAT commit starts, so the row text names the master
     * current at that moment.
     */
    private void updateNatCommitProgressTable(Switch masterSw, boolean commit){

        if (commit){
            _progressTableModel.setValueAt("Commit IVR NAT Properties on "+masterSw+".", _rowIndex[6], 1);
        }
        _rowStatus[6] = commit;
    }
    /**
     * The zone activation row always stays active; the save rows stay active only if they were
     * already active and the matching option is set.
     */
    private void updateZoneConfigProgressTable(Switch ivrSeed, String newZone, String zoneset, boolean saveConfig, String file){

        _rowStatus[7] =  true;
        // refreshForIVR passes false and null here, so rows 8 and 9 are always dropped at refresh;
        // insertSaveConfigActions appends them again later when the user asks for them.
        if (_rowStatus[8] && saveConfig){
            _progressTableModel.setValueAt("Save running configuration to startup on all switches", _rowIndex[8], 1);
        }
        _rowStatus[8] =  _rowStatus[8] && saveConfig;

        if (_rowStatus[9] && file != null){
            _progressTableModel.setValueAt("Save current zone configuration from "+ivrSeed+" to file "+file, _rowIndex[9], 1);
        }
        _rowStatus[9] =  _rowStatus[9] && file != null;
    }
    /**
     * Writes a percentage into column 2 of the step's row, but only for active rows, because
     * _rowIndex is meaningful only for rows kept in the table.
     */
    private void updateProgressTable(int action, int value){

        if (_rowStatus[action]){
            _progressTableModel.setValueAt(new Integer(value), _rowIndex[action], 2);
            _progressTableModel.fireTableCellUpdated(_rowIndex[action], 2);
        }
    }
    /**
     * Appends the optional save rows to the end of the current table and continues its numbering.
     * For example, with 6 rows left, the save-running row gets index 6 and label "7", and the file
     * row gets index 7 and label "8".
     */
    void insertSaveConfigActions(boolean saveConfig, String configFile){

        int currentActions = _progressTableModel.getRowCount();
        Array data = _progressTableModel.getData();
        if (saveConfig){
            _rowStatus[SAVE_RUNNING_ACT] = true;
            Object[] el = new Object[4];
            _rowIndex[SAVE_RUNNING_ACT] = currentActions;
            el[0] = Integer.toString(currentActions+1);
            el[1] = IVR2_STEPS[SAVE_RUNNING_ACT][1];
            el[2] = IVR2_STEPS[SAVE_RUNNING_ACT][2];
            data.addElement(el);
            currentActions++;
        }
        // A null or empty file name adds no file row.
        if (configFile != null && configFile.length() > 0){
            _rowStatus[ZONE_CONFIGFILE_ACT] = true;
            Object[] el = new Object[4];
            _rowIndex[ZONE_CONFIGFILE_ACT] = currentActions;
            el[0] = Integer.toString(currentActions+1);
            el[1] = IVR2_STEPS[ZONE_CONFIGFILE_ACT][1];
            el[2] = IVR2_STEPS[ZONE_CONFIGFILE_ACT][2];
            data.addElement(el);
        }
        _progressTableModel.fireTableDataChanged();
    }
    /**
     * Rebuilds the table from IVR2_STEPS with one row per active step and records each step's row
     * position in _rowIndex; with all ten steps active, row i is step i.
     */
    private void updateProgressTableData(){

        Array data = new Array();
        int j=0;
        for (int i=0; i<IVR2_STEPS.length; i++){
            if (_rowStatus[i]){
                Object[] el = new Object[4];
                _rowIndex[i] = j;
                el[0] = Integer.toString(j+1);
                el[1] = IVR2_STEPS[i][1];
                el[2] = IVR2_STEPS[i][2];
                data.addElement(el);
                j++;
            }
        }
        _progressTableModel.setData(data);
        _progressTableModel.fireTableDataChanged();
    }
    /**
     * Compacts the current table by dropping rows whose step is inactive and renumbering the rest.
     * It reads row i as step i, which holds only right after updateProgressTableData has run with
     * every step active, as refreshForIVR arranges.
     */
    private void removeRows(){

        Array data = new Array();
        Array oriData = _progressTableModel.getData();
        int j=0;
        for (int i=0; i<oriData.size(); i++){
            // Example: if steps 0, 2 and 5 are inactive, step 1 moves to row 0 with label "1", and
            // step 3 moves to row 1 with label "2".
            if (_rowStatus[i]){
                Object[] el = new Object[4];
                _rowIndex[i] = j;
                el[0] = Integer.toString(j+1);
                el[1] = ((Object[])oriData.elementAt(i))[1];
                el[2] = ((Object[])oriData.elementAt(i))[2];
                data.addElement(el);
                j++;
            }
        }
        _progressTableModel.setData(data);
        _progressTableModel.fireTableDataChanged();
    }
    /**
     * Updates the zone activation and save rows from the zone action's completed counts; it does
     * nothing while the page is hidden, when there are no zone actions, or before _state reaches
     * the zone step.
     */
    void setProgressBar(){

        if (!_panel.isVisible()) return;
        WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
        int length = zoneAction.getActionsSize();
        if (length > 0 && _state >= CREATE_ACTIVATE_ZONE_ZONESET_ACT){
            for (int k=CREATE_ACTIVATE_ZONE_ZONESET_ACT; k<=ZONE_CONFIGFILE_ACT; k++){
                int completed = 0;
                switch(k){
                    case CREATE_ACTIVATE_ZONE_ZONESET_ACT:
                        completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_ACTIVATION_ACTION);
                        break;
                    case SAVE_RUNNING_ACT:
                        completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_SAVE_RUNNING_ACTION);
                        break;
                    case ZONE_CONFIGFILE_ACT:
                        completed = zoneAction.getCompletedActions(WizardZoneAction.ZONE_COPY_RUNNING_FILE_ACTION);
                        break;
                }
                if (completed > 0){
                    // Percentage of that action's completed subactions out of all zone actions,
                    // for example 2 of 5 gives 40; counts of zero leave the cell unchanged.
                    _progressTableModel.setValueAt(new Integer(completed*100/length), _rowIndex[k], 2);
                    _progressTableModel.fireTableDataChanged();
                }
            }
        }
    }
    /**
     * Recomputes every list and the new master from the wizard model, rebuilds and compacts the
     * progress table, and appends a text summary; it must run before doFinish, which reads the
     * lists it fills.
     */
    boolean refreshForIVR(){

        ArrayList enableIvr2Sw = (ArrayList)_panel.getModelValue("ENABLE_IVR2_LIST");
        _enableIvrSw = new ArrayList();
        _disableIvrSw = new ArrayList();
        _enableCfsSw = new ArrayList();
        // A switch can appear in both the IVR and CFS lists when neither feature is enabled yet.
        for (int i=0; i<enableIvr2Sw.size(); i++){
            SmIvrZoneSwitch zsw = (SmIvrZoneSwitch)enableIvr2Sw.get(i);
            if (!zsw.isIvrEnabled()) _enableIvrSw.add(zsw.getPeer());
            if (!zsw.isIvrCfsEnabled()) _enableCfsSw.add(zsw.getPeer());
        }

        // Only switches that still have IVR enabled need disabling; the others are skipped.
        ArrayList disableIvr2Sw = (ArrayList)_panel.getModelValue("DISABLE_IVR2_LIST");
        for (int i=0; i<disableIvr2Sw.size(); i++){
            SmIvrZoneSwitch zsw = (SmIvrZoneSwitch)disableIvr2Sw.get(i);
            if (zsw.isIvrEnabled()) _disableIvrSw.add(zsw.getPeer());
        }

        // All rows start active so updateProgressTableData lays out every step; the update calls
        // that follow then turn off the ones not needed.
        for (int i=0; i<IVR2_STEPS.length; i++) _rowStatus[i] = true;

        updateProgressTableData();
        updateIvrCfsProgressTable(_enableIvrSw, _disableIvrSw, _enableCfsSw);
        Switch masterSw = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
        // A master that is about to lose IVR is replaced by the first IVR2-enabled switch
        if (IvrZoneSwitch.findSwitchInfo(disableIvr2Sw, masterSw.getPeer()) != null){
            // Assumes the enable list holds at least one entry whenever the master is being
            // disabled.
            _newMasterSwitch = ((SmIvrZoneSwitch)enableIvr2Sw.get(0)).getSwitch();
        }else
            _newMasterSwitch = null;
        updateMasterCfsCommitProgressTable(masterSw);
        // Every later step that runs on the master uses the new master when there is one, so the
        // rows name that switch.
        updateNatTopoProgressTable((_newMasterSwitch != null ? _newMasterSwitch : masterSw), true, true);
        updateAfidProgressTable((_newMasterSwitch != null ? _newMasterSwitch : masterSw));
        updateNatCommitProgressTable((_newMasterSwitch != null ? _newMasterSwitch : masterSw), true);
        String zonesetName = (String)_panel.getModelValue("ZONESET");
        String zone = (String)_panel.getModelValue("ZONE");
        updateZoneConfigProgressTable((_newMasterSwitch != null ? _newMasterSwitch : masterSw), zone, zonesetName, false, null);

        // Must follow the update calls, because it keeps exactly the rows they left active.
        removeRows();
        setActionsText();
        return true;
    }
    /**
     * Runs before the steps start and returns false to stop the wizard when the AFID settings are
     * inconsistent or the user cancels the VSAN AFID dialog. It fills the AFID map that later
     * steps read from the model, and it throws when any switch answers the checksum query with an
     * SNMP error.
     */
    static boolean validateAfidTopo(WizardPanel panel, ArrayList ivrSwitches) throws SnmpException{
    	
        boolean success=true;

        VarBindList vbl = new VarBindList();
        HashMap map = new HashMap();
        // The map goes into the model before any check, so AFID_DATA is replaced even when
        // validation fails early.
        panel.setModelValue("AFID_DATA", map);
        vbl.add(MibNode.get("civrTopologyDefaultAfidChecksum").getOid(), 0);
        vbl.add(MibNode.get("civrTopologyAfidConfigChecksum").getOid(), 0);

        ArrayList swZones = (ArrayList)panel.getModelValue("IVR2_ZONE_SWITCH_OBJECT_LIST");
        ArrayList ivrPeersLst = IvrZoneSwitch.getIvrPeers(swZones, true);
        // Checksums are compared only when there are at least two IVR switches; a single switch
        // has nothing to compare against.
        if (ivrPeersLst.size() > 1){
            VersionPeer[] ivrVerPeers = (VersionPeer[])ivrPeersLst.toArray((new VersionPeer[ivrPeersLst.size()]));
            SnmpPeer[] ivrPeers = ZoneUtil.getSnmpPeersFromVersionPeers(ivrVerPeers);
            SnmpPDU[] pdus = new SnmpAggregrate().get(ivrPeers, vbl);
            Object[] chekSums = new Object[ivrPeers.length];
            for (int k=0; k<pdus.length; k++){
                // Any error in any switch's reply aborts the whole check, and the message carries
                // that switch's host name.
                if (pdus[k].getError() != 0)throw new SnmpException(pdus[k].getAddress().getHostName()+": "+ SnmpException.toError(pdus[k].getError()));
                VarBindList response = pdus[k].getVariables();
                byte[] defAfidChkSum = response.byteValue(0);
                byte[] afidChkSum = response.byteValue(1);
                chekSums[k] = new Object[]{defAfidChkSum, afidChkSum};
            }
            // The first switch's pair is the reference; the checksum values themselves are not
            // interpreted, only compared.
            byte[] refDefAfidChkSum = (byte[])((Object[])chekSums[0])[0];
            byte[] refAfidChkSum = (byte[])((Object[])chekSums[0])[1];

            // A mismatch on either checksum with any other switch fails validation.
            for (int k=1; k<chekSums.length; k++){

                byte[] compDefAfidChkSum = (byte[])((Object[])chekSums[k])[0];
                byte[] compAfidChkSum = (byte[])((Object[])chekSums[k])[1];
                if (!SnmpString.equals(refDefAfidChkSum, compDefAfidChkSum) || !SnmpString.equals(refAfidChkSum, compAfidChkSum)){
                    Util.errorMessage(panel.getWizard(), "The Configured Default AFID or Topology AFID\n"+
                                                    "are not identical on all IVR enabled switches.  The automatic\n"+
                                                    "Topology discovery may not succeed.  Please correct the problem\n"+
                                                    "from DCNM-SAN IVR tables and restart the wizard.");
                    return false;
                }
            }
        }

        // With no IVR switches, the topology check is skipped, but the map is still handed to the
        // conflict check below empty.
        if (ivrPeersLst.size() > 0 ){

            // The default AFID is read from the fabric's first IVR seed switch, or from the first
            // IVR peer when the fabric has none.
            Switch sw = ((Fabric)panel.getModelValue("IVR_SELECTED_FABRIC")).getFirstIvrSeedSwitch();
            SnmpPeer masterPeer = null;
            if (sw == null){
                masterPeer = ((VersionPeer)ivrPeersLst.get(0)).getSwitchPeer();
            }else
                masterPeer = sw.getPeer();
            // The topology table is read from the first IVR peer, which may differ from the master
            // peer chosen above.
            vbl = WizardCopyTopologyAction.buildFabricIdTopology(((VersionPeer)ivrPeersLst.get(0)).getSwitchPeer());
            // Topology entries and default AFID entries go into the same map, with the last
            // argument set to 1 for topology and 0 for default, so the validation below sees both.
            CopyTopologyAction.buildVsanToAfidSwitchMap(vbl, map, 1);
            vbl = new VarBindList();
            vbl.add(MibNode.get("civrTopologyDefaultAfidId").getOid());
            vbl = SnmpFetch.getBulk(masterPeer, vbl).getVariables();
            CopyTopologyAction.buildVsanToAfidSwitchMap(vbl, map, 0);
            StringBuffer errBuf = new StringBuffer();
            // validateTopologyHashMap writes its reasons into errBuf, which becomes the dialog
            // text.
            if (!validateTopologyHashMap(map, errBuf, swZones)){
                Util.errorMessage(panel.getWizard(), errBuf.toString());
                return false;
            }
        }

        // VSANs whose AFID conflicts for the chosen end ports are shown to the user. The choices
        // are stored as SEG_VSAN_DATA, which setActionsText and setAfid read later.
        Array endPorts = (Array)panel.getModelValue("NXPORTS");
        HashMap segVsansMap = getAfidConflictingVsans(endPorts, map, ivrSwitches);
        if (segVsansMap.size() > 0){
            SegVsanAfid dlg = new SegVsanAfid(panel.getWizard(), segVsansMap);
            dlg.setVisible(true);
            if (dlg.isCancelled()){
                return false;
            }else
                panel.setModelValue("SEG_VSAN_DATA", segVsansMap);
        }

        // success is never changed, so every path that reaches here returns true.
        return success;
    }
    /**
     * Appends a text plan of the steps to the output area, using the lists and new master computed
     * by refreshForIVR.
     */
    protected void setActionsText(){

        Switch ivrSwitch = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
        _output.getTextArea().append("Master Switch is "+ivrSwitch+"\n");
        if (_enableIvrSw != null && _enableIvrSw.size() >0){
            _output.getTextArea().append("Enable IVR on "+_enableIvrSw+".\n");
        }
        if (_enableCfsSw != null && _enableCfsSw.size() >0){
            _output.getTextArea().append("Enable CFS on "+_enableCfsSw+".\n");
        }
        if (shouldCommitAfterCfsEnable(_enableIvrSw)){
            _output.getTextArea().append("Commit IVR data from Master Switch "+ivrSwitch+".");
        }
        if (_disableIvrSw != null && _disableIvrSw.size() >0){
            _output.getTextArea().append("Disable IVR on "+_disableIvrSw+".\n");
        }
        if (shouldCommitAfterCfsEnable(_enableIvrSw)){
            _output.getTextArea().append("Set new Master Switch "+_newMasterSwitch+".");
        }

        ArrayList enableIvr2Sw = (ArrayList)_panel.getModelValue("ENABLE_IVR2_LIST");
        if (enableIvr2Sw != null && enableIvr2Sw.size() >0){
            _output.getTextArea().append("Add AFID entry for required VSANs on switches "+enableIvr2Sw+" if necessary.\n");
        }
        // Each entry maps a VSAN to a map whose value for that same VSAN is the chosen AFID.
        HashMap vsanLst = (HashMap)_panel.getModelValue("SEG_VSAN_DATA");
        if (vsanLst != null && vsanLst.size() >0){
            _output.getTextArea().append("Set AFID for VSANs: ");
            Iterator itr = vsanLst.entrySet().iterator();
            while(itr.hasNext()){
                Map.Entry obEntry = (Map.Entry)itr.next();
                Vsan vv = (Vsan)obEntry.getKey();
                HashMap afidMap = (HashMap)obEntry.getValue();
                int vsanAfId = ((Integer)afidMap.get(vv)).intValue();
                _output.getTextArea().append("VSAN "+vv+" to "+vsanAfId+"\n");
            }
        }

        String zonesetName = (String)_panel.getModelValue("ZONESET");
        String zone = (String)_panel.getModelValue("ZONE");
        _output.getTextArea().append("Add selected port members to a new zone "+zone+"\nand add zone to a zoneset "+zonesetName+" on Master switch.\n");
        _output.getTextArea().append("Activate "+zonesetName+" on Master switch in fabric.\n");
        _output.getTextArea().append("Issue Commit on Master Switch to propagate zone configuration \non all IVR enabled switches.\n");
        _output.getTextArea().append("\nNote: The existing zoneset configuration on all IVR enabled \nswitches will be replaced with new configuration. \nAttempting to stop the operation may leave zone configuration in unknown state\n");
    }
    /**
     * Stores the save options for the zone activation step, then starts the chain with the IVR
     * enable step.
     */
    void doFinish(boolean saveConfig, String configFile) throws SnmpException{

        _saveConfig = saveConfig;
        _configFile = configFile;
        setIVRState(true);
    }
    /**
     * Runs the IVR enable or disable step over the matching list. An empty list calls
     * actionFinished at once, so the chain moves on without starting a worker.
     */
    private void setIVRState(boolean enable) throws SnmpException{

        ArrayList taskList = new ArrayList();
        _state = enable?ENBLE_IVR_ACT:DISABLE_IVR_ACT;
        ArrayList data = enable?_enableIvrSw:_disableIvrSw;
        if (data.size() ==0){
            actionFinished();
        }else{

            for (int i=0; i<data.size(); i++){
                // Each task pairs a switch peer with an int array holding 1; the FeatureEnabler
                // receives this object as its status listener.
                taskList.add(new Object[]{(SnmpPeer)data.get(i), new int[]{1}});
            }
            _featureEnabler = new FeatureEnabler(taskList, enable, this);
            _featureEnabler.startAction();
        }
    }
    /**
     * Starts the CFS enable step over _enableCfsSw, or moves straight on when the list is empty.
     * It uses the subclass below, which spaces out the per-switch tasks.
     */
    private void enableCfs() throws SnmpException{

        ArrayList taskList = new ArrayList();
        _state = ENABLE_CFS_ACT;
        if (_enableCfsSw.size() ==0){
            actionFinished();
        }else{

            for (int i=0; i<_enableCfsSw.size(); i++){
                taskList.add((SnmpPeer)_enableCfsSw.get(i));
            }
            _cfsCommitter = new IvrEnableCfsActionCommiter(taskList, Ivr2Results.this, CfsClientActionCommiter.IVR_INDEX, 2, "Enable CFS");
            ((IvrEnableCfsActionCommiter)_cfsCommitter).startAction();
        }
    }
    /**
     * Sets _state to the given step and runs a CFS commit on the model's current master. During
     * the commit-from-master step that is still the old master; during the NAT commit it is the
     * new one, because the CFS commit branch of actionFinished has already replaced it.
     */
    private void commitActions(int nextStep) throws SnmpException{

        ArrayList taskList = new ArrayList();
        _state = nextStep;
        Switch masterSw = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
        taskList.add(masterSw.getPeer());
        if (_state == ENBLE_COMMIT_ACT){
            updateNatCommitProgressTable(masterSw, true);
        }
        _cfsCommitter = new CfsClientActionCommiter(taskList, Ivr2Results.this, CfsClientActionCommiter.IVR_INDEX, 4, "Commit IVR Data");
        _cfsCommitter.startAction();
    }
    /**
     * Turns on NAT mode and automatic VSAN topology discovery on the master in one SNMP set, marks
     * the row done, and moves on at once, since no worker runs in between.
     */
    private void setNatData() throws SnmpException{

        _state = ENABLE_NAT_AUTOTOPO_ACT;
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("civrFcidNatMode").getOid(), 0, new SnmpInt(1));
        vbl.add(MibNode.get("civrVsanTopologyAutoDisc").getOid(), 0, new SnmpInt(1));
        SnmpPeer peer = ((Switch)_panel.getModelValue("IVR_ZONE_SWITCH")).getPeer();
        SnmpFetch.set(peer, vbl);
        updateProgressTable(ENABLE_NAT_AUTOTOPO_ACT, 100);
        actionFinished();
    }
    /**
     * Writes AFID topology entries for newly enabled switches and for the VSANs chosen in the AFID
     * dialog, then marks the row done. While _state is SET_AFID_ACT, actionFinished matches no
     * case, so its calls here start nothing; the caller starts the next step.
     */
    private void setAfid() throws SnmpException{

        _state = SET_AFID_ACT;
        HashMap vsanLst = (HashMap)_panel.getModelValue("SEG_VSAN_DATA");
        // Execution continues after this call; the null check below keeps the loop from running on
        // an empty selection.
        if (vsanLst == null || vsanLst.size() ==0){
            actionFinished();
        }

        HashMap map = (HashMap)_panel.getModelValue("AFID_DATA");
        ArrayList ivrZoneSwLst = (ArrayList)_panel.getModelValue("IVR2_ZONE_SWITCH_OBJECT_LIST");
        ArrayList afidLst = new ArrayList();
        // Newly enabled switches get an entry for each of their VSANs that already has a known
        // AFID other than 1.
        if (_enableIvrSw.size() >0){
            addAfIdSwitchToTopologyForNewIvrEnabledSwitches(afidLst, _enableIvrSw, map);
        }
        if (vsanLst != null){
            Iterator itr = vsanLst.entrySet().iterator();
            while(itr.hasNext()){
                Map.Entry obEntry = (Map.Entry)itr.next();
                Vsan vv = (Vsan)obEntry.getKey();
                HashMap afidMap = (HashMap)obEntry.getValue();
                int vsanAfId = ((Integer)afidMap.get(vv)).intValue();
                // VSANs given AFID 1 are skipped.
                if (vsanAfId == 1) continue;

                addSegVsanToTopology(afidLst, vv, vsanAfId, SmZoneUtil.buildSwitchLFromVerPeerList(SmIvrZoneSwitch.getIvrSwitches(ivrZoneSwLst, true)));
            }
        }

        // No SNMP traffic takes place when neither source produced entries.
        if (afidLst.size() > 0){

            for (int i=0; i<afidLst.size(); i++){
                _output.getTextArea().append(((afidSwitchVsans)afidLst.get(i)).getDescription()+"\n");
            }

            Switch masterSw = (Switch)_panel.getModelValue("IVR_ZONE_SWITCH");
            VarBindList vbl = new VarBindList();
            // Reads the master's existing rows so that bits already configured are merged in
            // rather than replaced.
            buildVsanAFIDVarBind(masterSw.getPeer(), vbl, afidLst);

            SnmpFetch.set(masterSw.getPeer(), vbl);
            // Updates the AFID map in place so that the zone step, which reads AFID_DATA, sees the
            // new assignments.
            updateVsanMap(afidLst, map);
        }
        updateProgressTable(SET_AFID_ACT, 100);
        actionFinished();
    }
    /**
     * Records each set VSAN bit as that VSAN's AFID in the shared map. It adds an entry for VSANs
     * with none, and otherwise overwrites the AFID of the entry's first element. Bits for VSANs
     * the switch does not know are ignored.
     */
    private void updateVsanMap(ArrayList afIdSwLst, HashMap map){

        for (int jj=0; jj<afIdSwLst.size(); jj++){
            afidSwitchVsans af = (afidSwitchVsans)afIdSwLst.get(jj);
            int[] index = new int[9];
            index[0] = af._afId;
            if (af._vsans != null){

                // Bit 0 is skipped; a 512-byte bitmap scans VSAN ids 1 to 4095.
                for (short k=1; k<af._vsans.length*8; k++){

                    if (SnmpString.getBitBase0(af._vsans, k)){
                        Vsan modVsan = af._sw.getVsan(k);
                        if (modVsan != null){
                            ArrayList ob = (ArrayList)map.get(modVsan);
                            afidVsanSwitches val = null;
                            if (ob == null){
                                ob = new ArrayList();
                                // The new entry lists every switch that has an entry for this
                                // AFID.
                                val = new afidVsanSwitches(af._afId, modVsan, afidSwitchVsans.findAfidSwitchList(af._afId, afIdSwLst));
                                ob.add(val);
                                map.put(modVsan, ob);
                            }else{
                                val = (afidVsanSwitches)ob.get(0);
                                val._afId =  af._afId;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Last chained step: builds the new zone and zoneset on the master from the chosen ports and
     * the AFID map, then activates it with the stored save options. Its progress is reported
     * through setProgressBar, not setStatus.
     */
    private void createZones() throws SnmpException{

        _state = CREATE_ACTIVATE_ZONE_ZONESET_ACT;

        WizardZoneAction zoneAction = (WizardZoneAction)_panel.getModelValue("ZONE_DATA");
        String zonesetName = (String)_panel.getModelValue("ZONESET");
        String zone = (String)_panel.getModelValue("ZONE");

        ZoneSet zs = zoneAction.getActiveZoneSet();

        Array memberPorts = (Array)_panel.getModelValue("NXPORTS");
        ArrayList transitionSwitches = (ArrayList)_panel.getModelValue("TRANSITION_SWITCH_LIST");
        zoneAction.setTransitSwitches(transitionSwitches);

        // A replaced master is passed to the zone action before the zoneset is built.
        if (_newMasterSwitch != null){
            zoneAction.modifySwitchWoInvalidation(_newMasterSwitch);
        }
        HashMap map = (HashMap)_panel.getModelValue("AFID_DATA");
        setStatus("adding members to zone");
        zs = zoneAction.createZoneSet(zonesetName, zone, false, memberPorts, false, -1, false, map, zoneAction.getSwitch().getSwitchUpTime());
        setStatus("created zone "+zone);
        _output.getTextArea().append("Created new zone "+zone+" and added to zoneset "+zonesetName+"\non IVR Master switch "+zoneAction.getSwitch()+".");
        setStatus("activating zoneset "+zonesetName);
        // The zoneset returned by createZoneSet replaces the previously active one read above.
        zoneAction.activateAction(zs, true, _saveConfig, _configFile, true);
    }
    /**
     * Status callback from the running worker. It echoes the text to the output area, or to the
     * trace when there is none, and to the wizard status line, then refreshes the current step's
     * percentage.
     */
    public void setStatus(String status){
        try{
            if (_output != null)
                _output.write(status.getBytes());
            else
                SmZoneUtil.trace(status);
        }catch(IOException ex){}
        _panel.getWizard().setStatus(status);
        // Percent equals finished tasks times 100 divided by all tasks, for example 3 of 4
        // switches gives 75. Steps with no worker, such as NAT and AFID, fall through with no
        // update.
        switch(_state){
            case ENBLE_IVR_ACT:
                if (_featureEnabler != null){
                    updateProgressTable(ENBLE_IVR_ACT, _featureEnabler.getFinishedTasks()*100/_featureEnabler.getTaskLength());
                }
                break;
            case ENABLE_CFS_ACT:
                if (_cfsCommitter != null){
                    updateProgressTable(ENABLE_CFS_ACT, _cfsCommitter.getFinishedTasks()*100/_cfsCommitter.getTaskLength());
                }
                break;
            case CFS_COMMIT_ACT:
                if (_cfsCommitter != null){
                    updateProgressTable(CFS_COMMIT_ACT, _cfsCommitter.getFinishedTasks()*100/_cfsCommitter.getTaskLength());
                }
                break;
            case DISABLE_IVR_ACT:
                if (_featureEnabler != null){
                    updateProgressTable(DISABLE_IVR_ACT, _featureEnabler.getFinishedTasks()*100/_featureEnabler.getTaskLength());
                }
                break;
            case ENBLE_COMMIT_ACT:
                if (_cfsCommitter != null){
                    updateProgressTable(ENBLE_COMMIT_ACT, _cfsCommitter.getFinishedTasks()*100/_cfsCommitter.getTaskLength());
                }
                break;
        }
    }
    /**
     * Forwards worker errors to the wizard, which must be a ZoneMemWizard.
     */
    public void handleError(Exception[] ex){
        ((ZoneMemWizard)_panel.getWizard()).handleError(ex);
    }
    /**
     * Stops polling on whichever workers were created; either may still be null if its step never
     * ran.
     */
    public void dispose(){
        if (_featureEnabler != null){
            _featureEnabler.stopPolling();
        }
        if (_cfsCommitter != null){
            _cfsCommitter.stopPolling();
        }
    }
    /**
     * Advances the chain from the step just finished. The order is: enable IVR, enable CFS,
     * optional commit from master, disable IVR, NAT and auto topology, AFID, NAT commit, then
     * zones. An SNMP failure shows an error and starts no further step.
     */
    public void actionFinished(){

        try{
            ArrayList ivrZoneSwLst;
            switch(_state){
                // The model's switch objects are marked IVR-enabled before CFS is started on them.
                case ENBLE_IVR_ACT:
                    ivrZoneSwLst = (ArrayList)_panel.getModelValue("IVR2_ZONE_SWITCH_OBJECT_LIST");
                    IvrZoneSwitch.setSwitchIvrState(_enableIvrSw, true, ivrZoneSwLst);
                    enableCfs();
                    break;
                case ENABLE_CFS_ACT:
                    if (!shouldCommitAfterCfsEnable(_enableIvrSw)){
                        // Skipping the commit bumps _state to CFS_COMMIT_ACT and recurses, so the
                        // master swap and IVR disable still run.
                        _state++;
                        actionFinished();
                    }else
                        commitActions(CFS_COMMIT_ACT);
                    break;
                case CFS_COMMIT_ACT:
                    // The master is swapped only after the commit from the old master, so the NAT,
                    // AFID and NAT commit steps that follow run on the new master.
                    if (_newMasterSwitch !=null) _panel.setModelValue("IVR_ZONE_SWITCH", _newMasterSwitch);
                    setIVRState(false);
                    break;
                case DISABLE_IVR_ACT:
                    ivrZoneSwLst = (ArrayList)_panel.getModelValue("IVR2_ZONE_SWITCH_OBJECT_LIST");
                    IvrZoneSwitch.setSwitchIvrState(_disableIvrSw, false, ivrZoneSwLst);
                    setNatData();
                    break;
                case ENABLE_NAT_AUTOTOPO_ACT:
                    // The AFID step runs synchronously, so the NAT commit starts only after its
                    // SNMP set has returned.
                    setAfid();
                    commitActions(ENBLE_COMMIT_ACT);
                    break;
                case ENBLE_COMMIT_ACT:
                    // Waits 5 seconds on the calling thread before building zones; an interrupt
                    // only shortens the wait.
                    try{Thread.sleep(5000);}catch(InterruptedException ex){}
                    createZones();
                    break;
            }
        }catch(SnmpException ex){
            Util.errorMessage((ZoneMemWizard)_panel.getWizard(), ex);
        }
    }
    /**
     * True only when switches are being enabled and the master is being replaced; either condition
     * alone means no commit from the master.
     */
    private boolean shouldCommitAfterCfsEnable(ArrayList ivrEnabledSw){

        return ivrEnabledSw != null && ivrEnabledSw.size() >0 && _newMasterSwitch != null;
    }
    VarBindList buildTopologyVarBind(SnmpPeer peer, HashMap topology, VarBindList activeTopoVbL){
        return null;
    }
    /**
     * For each newly enabled switch, sets a bit in that switch's AFID bitmap for each of its VSANs
     * whose known AFID is not 1. A switch and AFID pair shares one 512-byte bitmap across all
     * VSANs.
     */
    static void addAfIdSwitchToTopologyForNewIvrEnabledSwitches(ArrayList afidLst, ArrayList sws, HashMap map){

        Switch sw;
        for (int i=0; i<sws.size(); i++){
            // Assumes each peer's address matches a known fabric switch.
            sw = ClientController.getInstance().findFabricSwitchByIpAddress(((SnmpPeer)sws.get(i)).getAddress());
            Vsan[] vsans = sw.getVsans();
            if (vsans != null){
                for (int k=0; k<vsans.length; k++){
                    // Only the first element of a VSAN's map entry supplies its AFID.
                    ArrayList ob = (ArrayList)map.get(vsans[k]);
                    if (ob != null){
                        afidVsanSwitches val = (afidVsanSwitches)ob.get(0);
                        if (val._afId != 1){
                            afidSwitchVsans af = afidSwitchVsans.findAfidSwitch(val._afId, sw, afidLst);
                            if (af == null){
                                af = new afidSwitchVsans(val._afId, sw, new byte[512]);
                                afidLst.add(af);
                            }
                            SnmpString.setBitBase0(af._vsans, vsans[k].getId());
                        }
                    }
                }
            }
        }
    }
    /**
     * Sets the VSAN's bit under the given AFID for each switch in that VSAN that is also an
     * IVR-enabled switch in it, reusing an existing bitmap for the same switch and AFID.
     */
    static void addSegVsanToTopology(ArrayList afidLst, Vsan segVsan, int afId, ArrayList ivrSwitches){

        ArrayList sws = getIvrEnabledSwitchesInVsan(segVsan, ivrSwitches);
        ArrayList vsans = new ArrayList();
        Switch[] segVsanSw = segVsan.getSwitches();
        vsans.add(segVsan);
        for (int i=0; i<segVsanSw.length; i++){

            if (sws.contains(segVsanSw[i])){

                afidSwitchVsans af = afidSwitchVsans.findAfidSwitch(afId, segVsanSw[i], afidLst);
                if (af == null){
                    af = new afidSwitchVsans(afId, segVsanSw[i], new byte[512]);
                    afidLst.add(af);
                }
                SnmpString.setBitBase0(af._vsans, segVsan.getId());
            }
        }
    }
    /**
     * Adds, for each switch and AFID entry, the bindings that write its VSAN bitmap into the
     * master's AFID topology table. A row the master lacks is created with row status 4,
     * createAndGo in the SNMP RowStatus convention. A row it has is extended by ORing the existing
     * bitmaps with the new ones.
     */
    private static void buildVsanAFIDVarBind(SnmpPeer peer, VarBindList vbL, ArrayList afIdSwLst) throws SnmpException{

        for (int jj=0; jj<afIdSwLst.size(); jj++){
            afidSwitchVsans af = (afidSwitchVsans)afIdSwLst.get(jj);
            // row index: switch WWN bytes followed by the AFID
            int[] index = new int[9];
            // The last index element carries the AFID, after the WWN bytes.
            index[8] = af._afId;
            // Bytes 0-255 of the bitmap feed the 2k column and bytes 256-511 the 4k column, each
            // with trailing zero bytes trimmed.
            Object[] vsanArr = get2kFrom4kVsanArray(af._vsans);
            byte[] b2K = (byte[])vsanArr[0];
            // A bitmap trimmed to one byte is padded to two before being written.
            if (b2K.length == 1) b2K = new byte[]{b2K[0], 0};
            byte[] b4K = (byte[])vsanArr[1];
            if (b4K.length == 1) b4K = new byte[]{b4K[0], 0};

            byte[] swWwn = af._sw.getWwn().getValue();
            for (int kk=0; kk<swWwn.length; kk++) index[kk] = swWwn[kk] & 0xff;
            if (b2K.length >0 || b4K.length > 0){
                VarBindList vbl = new VarBindList(), existingData;
                vbl.add(CIVR_TOPOLOGYAFID_VSAN2K, index, new SnmpInt(4));
                vbl.add(CIVR_TOPOLOGYAFID_VSAN4K, index, new SnmpInt(4));
                // Reads the current column values to find out whether the row already exists.
                existingData = SnmpFetch.get(peer, vbl).getVariables();
                byte[] vsan2K, vsan4K;
                // A non-string value means the row is absent, so it is created with the given
                // bitmaps alone.
                if (existingData.getVb(0).getVar().getType() != SnmpVar.STRING){
                    vbL.add(CIVR_TOPOLOGYAFID_ROWSTATUS, index, new SnmpInt(4));
                }else{
                    vsan2K = existingData.byteValue(0);
                    vsan4K = existingData.byteValue(1);
                    // Merging keeps VSAN bits already configured on the switch for this row.
                    if (b2K.length >0) b2K = appendArray(vsan2K, b2K);
                    if (b4K.length > 0) b4K = appendArray(vsan4K, b4K);
                }
                if (b2K.length >0) vbL.add(CIVR_TOPOLOGYAFID_VSAN2K, index, new SnmpString(b2K));
                if (b4K.length >0) vbL.add(CIVR_TOPOLOGYAFID_VSAN4K, index, new SnmpString(b4K));
            }
        }
    }
    /**
     * ORs the shorter array into the longer one and returns the longer array, which is changed in
     * place. Example: src {01,00,04} and append {02} give {03,00,04}.
     */
    private static byte[] appendArray(byte[] src, byte[] append){

        int length = append.length;
        byte[] data1 = src, data2 = append;
        if (src.length < append.length){
            length = src.length;
            data1 = append;
            data2 = src;
        }

        for (int i=0; i<length; i++) data1[i] |=  data2[i];
        return data1;
    }
    /**
     * Builds a 512-byte bitmap with one bit per VSAN id and returns it split into 2k and 4k
     * halves.
     */
    static Object[] buildVsanArray(ArrayList vsans){

        byte[] vsanArray = new byte[512];
        for (int i=0; i<vsans.size(); i++){
            Vsan v = (Vsan)vsans.get(i);
            SnmpString.setBitBase0(vsanArray, v.getId());
        }
        return get2kFrom4kVsanArray(vsanArray);
    }

    /**
     * Input must hold at least 512 bytes, or the second copy throws. Returns the trimmed 2k half
     * at index 0 and the trimmed 4k half at index 1.
     */
    static Object[] get2kFrom4kVsanArray(byte[] vsanArray){

        byte[] b2K = new byte[256], b4K=new byte[256];
        System.arraycopy(vsanArray, 0,  b2K, 0, 256);
        System.arraycopy(vsanArray, 256,  b4K, 0, 256);
        b2K = SnmpBitmap.trimTrailingZero(b2K);
        b4K = SnmpBitmap.trimTrailingZero(b4K);
        return new Object[]{b2K, b4K};
    }
    /**
     * CFS committer used for the CFS enable step; it staggers task creation across switches.
     */
    class IvrEnableCfsActionCommiter extends CfsClientActionCommiter{

        public IvrEnableCfsActionCommiter(ArrayList taskList, StatusIf statusIf, int[] cfsIndex, int action, String actionName){
            super(taskList, statusIf, cfsIndex, action, actionName);
        }
        /**
         * Builds one task per switch in list order, blocking the caller for 2 seconds between
         * consecutive tasks and not after the last. For example, 3 switches mean 2 pauses, or 4
         * seconds.
         */
        public void startAction() throws SnmpException{

            _failedList.clear();
            if (_taskList.size() >0) _managers = new PollerManager[_taskList.size()];
            for (int i=0; i<_taskList.size(); i++){
                buildTask(_taskList.get(i), i);
                if (i< _taskList.size()-1){
                    try{Thread.sleep(2000L);}catch(InterruptedException ex){}
                }
            }
        }
    }
}
