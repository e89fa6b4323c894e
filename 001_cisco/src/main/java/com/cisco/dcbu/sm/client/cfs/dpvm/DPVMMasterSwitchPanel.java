/*
 * Runs the wizard step that picks the switch whose DPVM configuration is spread to the fabric over
 * CFS, and brings the listed switches to a state where that can happen. populateSwitchList polls
 * each candidate peer over SNMP through buildFeatureList and turns each reply into a CfsSwitchPeer
 * list entry. userAction then checks the choice and starts at most one asynchronous step. The
 * steps run in a fixed chain (feature enabling, then CFS enabling, then clearing a merge failure),
 * and each is skipped when nothing needs it; the static _state records which step is in flight.
 * actionFinished is called back when a step ends: it starts the next step, or reloads the list on
 * failure, and moves the wizard on once nothing remains.
 */
package com.cisco.dcbu.sm.client.cfs.dpvm;

import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.cfs.CfsMasterSwitchPanel;
import com.cisco.dcbu.sm.client.cfs.CfsSwitchPeer;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;

public class DPVMMasterSwitchPanel extends CfsMasterSwitchPanel {

    final static int DPVM_FEATURE_ID = 18;
    final static int[] DPVM_INDEX = new int[] {4, 100, 112, 118, 109}; // length 4 followed by the characters of "dpvm"
    /**
     * DPVM_INDEX with one more sub-identifier appended, used as the instance index for the
     * pending-configuration and merge-status objects read in buildFeatureList and
     * clearMergeFailure.
     */
    final static int[] DPVM_CFS_INDEX = new int[] {4, 100, 112, 118, 109, 1};
    final static String DEFAULT_DESC =
        "Please select a Master Switch.  All DPVM configurations will be applied to this " +
        "switch and propagated to rest of the switches using CFS.  In addition, " +
        "DPVM and CFS will be enabled on all capable fabric switches.";
    final static String MERGE_FAIL_DESC = "NOTE: Due to Merge Failure the Master Switch configuration will be propagated to all switches.";
    /**
     * Holds one Object[7] row per polled switch from buildFeatureList; enableFeatures and
     * enableCFS remove the rows they act on, so each row is acted on at most once per load.
     */
    private ArrayList _featureList;
    private FeatureEnabler _featureEnabler;
    private CfsClientActionCommiter _cfsCommitter;
    /**
     * Static, so every instance of this panel shares it: 0 when no step runs, 2 while features are
     * enabled, 3 while CFS is enabled, 5 while a merge failure is cleared; actionFinished
     * dispatches on it.
     */
    private static int _state; //Keep track of Action States

    public DPVMMasterSwitchPanel(JWizard wizard) throws SnmpException {
        super(wizard, DEFAULT_DESC, 3);
    }

    /**
     * Collects the peers offered as master candidates, keeping only non-null switches that pass
     * every check in the condition below, including NPV not enabled and a version above 2.0(0); an
     * absent switch array gives an empty array, not null.
     */
    protected SnmpPeer[] build20SwitchList() {
        ArrayList peersLst = new ArrayList();
        Switch[] swLst = ClientController.getInstance().getFabric().getSwitches();
        if (swLst != null) {
            for (int i = 0; i < swLst.length; i++) {
                if (swLst[i] != null && swLst[i].isMDS() && !swLst[i].isN5K() &&
                        !swLst[i].isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag()) &&
                        swLst[i].isManageable() && swLst[i].getPeer() != null &&
                        swLst[i].isVersionGreaterThan("2.0(0)")) {
                    peersLst.add(swLst[i].getPeer());
                }
            }
        }
        return (SnmpPeer[]) peersLst.toArray(new SnmpPeer[peersLst.size()]);
    }

    protected Object getSelectedListObject() {
        // Unwraps the selected entry to its SnmpPeer; entries are the CfsSwitchPeer objects placed
        // by populateSwitchList.
        return ((CfsSwitchPeer) _switchLst.getSelectedValue())._peer;
    }

    /**
     * Checks the selection and starts the first needed step. Returns true when the feature list is
     * empty, or when no step was started (the negated clearMergeFailure result); when a step
     * starts it returns false, and actionFinished later moves the wizard on with doNext.
     */
    protected boolean userAction() throws SnmpException {
        //Ensure globalCfs state is configured for all the switches
        StringBuffer globalCfsPr = new StringBuffer();
        DefaultListModel model = (DefaultListModel) _switchLst.getModel();
        // Builds a comma-separated list of every entry whose global CFS state is off, e.g. two
        // such peers A and B give "A, B", and refuses to continue if there are any.
        for (int i = 0; i < model.getSize(); i++) {
            CfsSwitchPeer pr = (CfsSwitchPeer) model.getElementAt(i);
            if (!pr._globalCfsState) {
                if (globalCfsPr.length() > 0) {
                    globalCfsPr.append(", ");
                }
                globalCfsPr.append(pr._peer);
            }
        }
        if (globalCfsPr.length() > 0) {
            throw new SnmpException("Please enable global CFS for following switches and then rerun the wizard\n" + globalCfsPr.toString());
        }
        CfsSwitchPeer pr = (CfsSwitchPeer) _switchLst.getSelectedValue();
        // Counts as locked only when the selected switch holds the lock for this session; a lock
        // held by anyone else falls through to the check below.
        boolean locked = pr.isLocked() && pr.isLockedByMe();
        if (!locked) {
            CfsSwitchPeer lockedPeer;
            Switch lockingSwitch = null;
            // Any locked entry blocks the wizard, including the selected one when another session
            // holds it. getByAddress throws UnknownHostException for an address array of illegal
            // length, and the message then simply leaves out the switch name.
            if ((lockedPeer = getLockedPeerInList()) != null) {
                try {
                    lockingSwitch = ClientController.getInstance().findFabricSwitchByIpAddress(InetAddress.getByAddress(lockedPeer._lockedOn));
                } catch (UnknownHostException ex) {
                }
                //Another session holds pending changes on the fabric
                throw new SnmpException("The Fabric is currently locked by user " + lockedPeer._lockedBy +
                        " with pending changes" + (lockingSwitch != null ? " at switch " + lockingSwitch : "") +
                        ".");
            }
        }
        // The read-from set is sent only when DPVM is already operational on the selected switch;
        // the flag passed tells appendReadFromVbl whether this session did not already hold the
        // lock.
        if (pr._featureState) {
            VarBindList varBinds = new VarBindList();
            DPVMConfigWizard.appendReadFromVbl(varBinds, !locked);
            SnmpFetch.set(pr._peer, varBinds);
        }
        //Enable features and CFS where needed
        _state = 0;
        if (_featureList != null && _featureList.size() > 0) {
            // The short-circuit order matters: enableCFS runs only if no feature enabling was
            // started, and clearMergeFailure only if neither was; a started step ends here with
            // false and resumes from actionFinished.
            if (!enableFeatures() && !enableCFS()) {
                return !clearMergeFailure();
            }
        } else {
            // With no poll rows there is nothing to enable, so Next is enabled and the panel moves
            // on at once.
            getWizard().getNavigator().getNextBtn().setEnabled(true);
            return true;
        }
        return false;
    }

    /**
     * Returns the first entry that reports a lock, or null; list order decides which owner the
     * error names.
     */
    private CfsSwitchPeer getLockedPeerInList() {
        DefaultListModel model = (DefaultListModel) _switchLst.getModel();
        for (int i=0; i<model.getSize(); i++) {
            CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
            if (pr.isLocked()) {
                return pr;
            }
        }
        return null;
    }

    /**
     * Rebuilds the description each time the panel is shown, adding the merge-failure note when at
     * least one entry is flagged.
     */
    public void setVisible(boolean visible) {
        if (visible && _switchLst.getModel() instanceof DefaultListModel) {
            DefaultListModel model = (DefaultListModel)_switchLst.getModel();
            boolean mergeFailed = false;
            for (int i=0; i<model.getSize(); i++) {
                CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
                if (pr._isMergeFailed) {
                    mergeFailed = true;
                    break;
                }
            }
            setDescription(DEFAULT_DESC+(mergeFailed?"\n"+MERGE_FAIL_DESC:""));
        }
        super.setVisible(visible);
    }

    /**
     * Rebuilds the list from a fresh poll; if the poll throws, the error is shown and the old
     * model stays in place.
     */
    protected void populateSwitchList() {
        try {
            _featureList = buildFeatureList();
        } catch (SnmpException ex) {
            Util.errorMessage(getWizard(),ex.getMessage());
            return;
        }
        DefaultListModel listModel = new DefaultListModel();
        listModel.clear();
        int principalIndex = -1;
        // The principal switch of the first VSAN becomes the default selection when it is among
        // the peers; it is matched by reference, so it must be the same SnmpPeer object held in
        // _peers.
        Switch principalVsan1 = ClientController.getInstance().getFabric().getVsans()[0].getPrincipalSwitch();
        SnmpPeer principalVsan1Peer = (principalVsan1 != null && principalVsan1.getPeer() !=null) ? principalVsan1.getPeer() : null;
        for (int i=0; i < _peers.length; i++) {
            CfsSwitchPeer switchPeer = new CfsSwitchPeer();
            switchPeer._peer = _peers[i];
            if (switchPeer._peer == principalVsan1Peer) {
                principalIndex = i;
            }
            switchPeer._sw = ClientController.getInstance().findFabricSwitchByIpAddress(_peers[i].getAddress());
            switchPeer._featureName = "DPVM";
            // These defaults treat DPVM and CFS as both ready, and they stay that way when the
            // switch has no row or its row[1] is null.
            switchPeer._featureState = true;
            switchPeer._cfs = true;
            if (_featureList != null && _featureList.size() > 0) {
                Object[] row;
                for (int k=0; k<_featureList.size(); k++) {
                    row = (Object[]) _featureList.get(k);
                    // Rows are also matched by reference, against the peer that buildFeatureList
                    // found for the reply address. A row[1] code of 1 marks the feature as off, a
                    // code of 2 leaves it on, and either code marks CFS as not enabled.
                    if (row[0] == _peers[i]) {
                        if (row[1] != null) {
                            int[] feature =(int[]) row[1];
                            switchPeer._featureState = feature[0] != 1;
                            switchPeer._cfs = false;
                        }
                        // Lock owner, owner address bytes, the merge-failure flag and the global
                        // CFS flag are copied from the row whether or not row[1] is set.
                        switchPeer._lockedBy = row[2].toString();
                        switchPeer._lockedOn = (byte[]) row[4];
                        switchPeer._isMergeFailed = ((Boolean) row[5]).booleanValue();
                        switchPeer._globalCfsState = ((Boolean) row[6]).booleanValue();
                    }
                }
            }
            listModel.addElement(switchPeer);
        }
        _switchLst.setModel(listModel);
        if (listModel.getSize() > 0) {
            // Falls back to the first entry when the principal switch is not in the list.
            _switchLst.setSelectedIndex(principalIndex != -1 ? principalIndex : 0);
        }
    }

    /**
     * Sends one aggregated SNMP get of seven objects to every peer and turns each reply into a
     * row: [0] peer, [1] action code or null, [2] pending-config owner, [3] owner ID type, [4]
     * owner address bytes, [5] merge failed, [6] global CFS on. The first PDU carrying an error
     * stops the whole poll with an exception naming that host.
     */
    private ArrayList buildFeatureList() throws SnmpException {
        ArrayList featureList = new ArrayList();

        VarBindList varBinds = new VarBindList();
        varBinds.add(MibNode.get("cfcFeatureCtrlOpStatus").getOid(), new int[]{DPVM_FEATURE_ID});
        varBinds.add(MibNode.get("cfsFeatureOpStatus").getOid(), DPVM_INDEX);
        varBinds.add(MibNode.get("cfsPendingConfOwnerID").getOid(), DPVM_CFS_INDEX);
        varBinds.add(MibNode.get("cfsPendingConfOwnerIDType").getOid(), DPVM_CFS_INDEX);
        varBinds.add(MibNode.get("cfsPendingConfOwnerAddr").getOid(), DPVM_CFS_INDEX);
        varBinds.add(MibNode.get("cfsMergeStatusValue").getOid(), DPVM_CFS_INDEX);
        varBinds.add(MibNode.get("cfsDistCtrl").getOid(), 0);
        SnmpPDU[] pdus = new SnmpAggregrate().get(_peers, varBinds);
        for (int i = 0; i < pdus.length; i++) {
            if (pdus[i].getError() != 0) {
                throw new SnmpException(pdus[i].getAddress().getHostName() + ": " + SnmpException.toError(pdus[i].getError()));
            } else {
                VarBindList response = pdus[i].getVariables();
                if (response != null) {
                    Object[] row = new Object[7];
                    row[0] = (ClientController.getInstance().findFabricSwitchByIpAddress(pdus[i].getAddress())).getPeer();
                    // 1 = feature needs enabling, 2 = only CFS needs enabling
                    if (response.intValue(0) != 2 || response.intValue(1) != 2) {
                        row[1] = new int[] {response.intValue(0) != 2 ? 1 : 2};
                    }
                    row[2] = response.stringValue(2);
                    row[3] = new int[] {response.intValue(3)};
                    row[4] = response.byteValue(4);
                    // A merge status of 3 is taken as a merge failure, and a cfsDistCtrl value of
                    // 1 as global CFS enabled.
                    row[5] = response.intValue(5) == 3;
                    row[6] = response.intValue(6) == 1;
                    featureList.add(row);
                }
            }
        }
        return featureList;
    }

    /**
     * Starts a commit on the selected switch when its entry is flagged merge-failed, or else when
     * the merge status it reports right now is 3. Returns true when the commit started, leaving
     * Next disabled until actionFinished; otherwise it enables Next and returns false.
     */
    private boolean clearMergeFailure() throws SnmpException {
        VarBindList varBinds = new VarBindList();
        varBinds.add(MibNode.get("cfsMergeStatusValue").getOid(), DPVM_CFS_INDEX);
        CfsSwitchPeer pr = (CfsSwitchPeer) _switchLst.getSelectedValue();
        // The SNMP get runs only when the cached merge-failure flag is not set.
        if ((pr != null && pr._isMergeFailed) ||
                (SnmpFetch.get(pr._peer, varBinds).getVariables()).intValue(0) == 3) {
            ArrayList enableFeatureList = new ArrayList();
            enableFeatureList.add(pr._peer);
            // Only the selected master switch is committed, with action code 4; _state 5 sends its
            // completion to the last branch of actionFinished.
            _cfsCommitter = new CfsClientActionCommiter(enableFeatureList, (DPVMConfigWizard) getWizard(), DPVM_INDEX, 4, "Commit to Clear Merge Failure");
            _state = 5;
            _cfsCommitter.startAction();
            getWizard().getNavigator().getNextBtn().setEnabled(false);
            return true;
        }
        getWizard().getNavigator().getNextBtn().setEnabled(true);
        return false;
    }

    private boolean enableCFS() throws SnmpException {
        ArrayList enableFeatureList = new ArrayList();
        for (Iterator iterator = _featureList.iterator(); iterator.hasNext();) {
            Object[] row = (Object[]) iterator.next();
            // Picks the rows where only CFS is missing (code 2) and removes them, so a later call
            // does not repeat them.
            if (row[1] != null && ((int[]) row[1])[0] == 2) {
                enableFeatureList.add(row[0]);
                iterator.remove();
            } 
        }
        if (enableFeatureList.size() > 0) {
            // One committer with action code 2 covers all collected peers; _state 3 sends its
            // completion to the CFS branch of actionFinished.
            _cfsCommitter = new CfsClientActionCommiter(enableFeatureList, (DPVMConfigWizard) getWizard(), DPVM_INDEX, 2, "Enable CFS");
            _state = 3;
            ((DPVMConfigWizard) getWizard()).setCursor(true);
            _cfsCommitter.startAction();
            getWizard().getNavigator().getNextBtn().setEnabled(false);
            return true;
        }
        getWizard().getNavigator().getNextBtn().setEnabled(true);
        return false;
    }

    private boolean enableFeatures() throws SnmpException {
        ArrayList enableFeatureList = new ArrayList();
        for (Iterator iterator = _featureList.iterator(); iterator.hasNext();) {
            Object[] row = (Object[]) iterator.next();
            // Picks the rows that need the feature itself (code 1) and pairs each peer with
            // DPVM_FEATURE_ID, the form in which FeatureEnabler receives it here.
            if (row[1] != null && ((int[]) row[1])[0] == 1) {
                enableFeatureList.add(new Object[] {row[0], new int[]{DPVM_FEATURE_ID}});
                iterator.remove();
            }
        }
        if (enableFeatureList.size() > 0) {
            _featureEnabler = new FeatureEnabler(enableFeatureList, true, (DPVMConfigWizard) getWizard());
            _state = 2;
            ((DPVMConfigWizard) getWizard()).setCursor(true);
            _featureEnabler.startAction();
            getWizard().getNavigator().getNextBtn().setEnabled(false);
            return true;
        }
        getWizard().getNavigator().getNextBtn().setEnabled(false);
        return false;
    }

    /**
     * Completion callback for the step that _state names; it either starts the next step in the
     * chain or finishes the panel.
     */
    public void actionFinished(boolean success) {
        // On failure both helpers are dropped and the list is reloaded from the switches; a
        // failure with _state 0 instead reaches the default branch and does nothing.
        if (!success && _state != 0) {
            // The step failed: stay on this panel and reload the switch states.
            _featureEnabler = null;
            _cfsCommitter = null;
            _state = 0;
            populateSwitchList();
            getWizard().getNavigator().getNextBtn().setEnabled(true);
            ((DPVMConfigWizard) getWizard()).setCursor(false);
            return;
        }
        try {
            switch (_state) {
                // After features are enabled, every entry is marked ready, and the chain goes on
                // to CFS and then to merge clearing; the wizard moves on only when neither of them
                // starts.
                case 2: //post feature enabling
                    _featureEnabler = null;
                    updateListModel(1);
                    if (enableCFS()) {
                        return;
                    }
                    if (clearMergeFailure()) {
                        return;
                    }
                    break;
                case 3: //post cfs enabling
                    updateListModel(2);
                    _cfsCommitter = null;
                    if (clearMergeFailure()) {
                        return;
                    }
                    break;
                case 5: //state set by clearMergeFailure(),  post clearMergeFailure
                    _cfsCommitter = null;
                    // This is the last step, so the merge flags are cleared and control falls
                    // through to moving the wizard on.
                    updateListModel(3);
                    break;
                default:
                    return;
            }
        } catch (SnmpException ex) {
            // An SNMP error is shown, but the code still goes on to enable Next and move the
            // wizard on.
            Util.errorMessage(getWizard(), ex);
        }
        getWizard().getNavigator().getNextBtn().setEnabled(true);
        ((DPVMConfigWizard) getWizard()).setCursor(false);
        super.doNext(); //Get out.. nothing remains
    }

    /**
     * Updates every entry, not only the switches the step acted on: 1 marks feature and CFS
     * enabled, 2 marks CFS only, 3 clears the merge flag, and any other value changes nothing.
     */
    private void updateListModel(int value) {
        DefaultListModel model = (DefaultListModel) _switchLst.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            CfsSwitchPeer pr = (CfsSwitchPeer) model.get(i);
            if (value == 1 ) {
                pr._featureState = true;
                pr._cfs = true;
            } else if (value == 2) {
                pr._cfs = true;
            } else if (value == 3) {
                pr._isMergeFailed = false;
            }
        }
    }

    /**
     * Stops polling on whichever step helper is still referenced; finished steps set their field
     * back to null, so only a step still in flight is stopped.
     */
    public void dispose() {
        if (_featureEnabler != null) {
            _featureEnabler.stopPolling();
        }
        if (_cfsCommitter != null) {
            _cfsCommitter.stopPolling();
        }
        super.dispose();
    }
}
