/*
 * Shows one row for each IVR zone switch in the model, with an editable IVR NAT checkbox that
 * starts checked and a text column naming which of IVR, NAT, auto topology and CFS are off on that
 * switch. refresh rebuilds the rows and makes the next Next run AFID topology validation again.
 * doNext warns once if any checkbox changed, requires at least one checked switch, picks the
 * master switch, stores the checked and unchecked switch lists in the model, validates, and then
 * advances.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.SmIvrZoneSwitch;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Panel to enable/disable Nat & topology on IVR switches
 *
 *
 */
class NatPanel extends WizardPanel {
    /**
     * buildData sizes each row as LABELS.length + 1, and column 0 holds the IvrZoneSwitch object
     * itself, not a string.
     */
    static final String[] LABELS = {"Switch", "IVR NAT", "Disabled Features"};

    private SnmpKTable _natSwitchTbl;
    private KTableModel _natSwitchTblMdl;
    /**
     * refresh sets this flag, and it is cleared only after Ivr2Results.validateAfidTopo passes, so
     * the check runs on the first Next after each refresh and again whenever the data is marked
     * invalid.
     */
    private boolean _validateAfid;

    NatPanel(JWizard wiz) {
        super("","Select Switches",wiz,IvrZoneWizardController.IMAGE_ZONE);
        setTitle(((ZoneMemWizard)getWizard()).getStepTitle(4)+
                "Select IVR NAT Switches");
        setDescription("Select switches to enable IVR NAT.  Fabric "+
                "Distribution, Automatic Topology "+
                "Discovery will be enabled for selected switches. \n"+
                "NOTE: Unchecking IVR NAT will disable IVR.");

        buildControls();
    }
    private void buildControls(){
        _natSwitchTblMdl = new KTableModel();
        _natSwitchTblMdl.setHeaders(LABELS);
        _natSwitchTblMdl.setData(new Array());
        // Only the IVR NAT column can be edited; the switch and disabled-features columns are
        // read-only.
        _natSwitchTblMdl.setEditable(new boolean[]{false,true,false});
        _natSwitchTbl =  new SnmpKTable(_natSwitchTblMdl);
        JScrollPane sp = new JScrollPane(_natSwitchTbl);
        add(sp,BorderLayout.CENTER);
    }
    public boolean refresh() {
        // The IVR2 switch list must already be in the model; buildData calls size() on it
        // directly.
        ArrayList swZones = (ArrayList)getModelValue(
            IvrZoneWizardController.IVR2_ZONE_SWITCH_OBJECT_LIST);
        _natSwitchTblMdl.setData(buildData(swZones));
        _natSwitchTblMdl.fireTableDataChanged();
        _validateAfid = true;
        return true;
    }
    private Array buildData(ArrayList swZones){
        Array data = new Array();
        StringBuffer info = new StringBuffer();
        IvrZoneSwitch znSw;
        for(int i = 0; i < swZones.size(); i++){
            info.setLength(0);
            znSw = (IvrZoneSwitch)swZones.get(i);
            Object[] ob = new Object[LABELS.length+1];
            ob[0] = znSw;
            // Every switch starts checked, so NAT is proposed for all switches and the user
            // unchecks the ones to leave out.
            ob[1] = Boolean.TRUE;
            if(!znSw.isIvrEnabled()){
                info.append("IVR, ");
            }
            if(!znSw.isNatEnabled()){
                info.append("NAT, ");
            }
            if(!znSw.isAutoTopologyEnabled()){
                info.append("Topology, ");
            }
            if(!znSw.isIvrCfsEnabled()){
                info.append("CFS, ");
            }
            // Each disabled feature adds a trailing ", ", so cutting two characters turns "IVR,
            // NAT, " into "IVR, NAT"; when every feature is on, the buffer stays empty and the
            // cell is blank.
            if(info.length()>0){
             // trim the last ", "
                info.setLength(info.length() - 2);
            }
            ob[2] = info.toString();
            data.addElement(ob);
        }
        return data;
    }
    public void doNext(){
        boolean switchSeleted = false;
        ArrayList selectedSw = new ArrayList();
        ArrayList deSelectedSw = new ArrayList();
        // With this flag the warning appears at most once per Next. "Yes" is option index 0, which
        // equals OK_OPTION, so Yes clears the flag and later changed rows pass silently; No or
        // closing the dialog returns before anything is stored.
        boolean check = true;
        for(int i = 0; i < _natSwitchTblMdl.getRowCount(); i++){
            if(check && _natSwitchTblMdl.isChanged(i,1)){
                if(JOptionPane.showOptionDialog(
                        getParent(),
                        "Changing NAT configuration can change the FCID of end devices." +
                        " Do you wish to continue?",
                        "DCNM-SAN",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE,
                        null,
                        new String[] {"Yes", "No"},
                        "No") != JOptionPane.OK_OPTION)
                    return; // changes will be canceled.
                else
                    check = false;
            }
            if(_natSwitchTblMdl.getValueAt(i,1) == Boolean.TRUE){
                switchSeleted = true;
                selectedSw.add(_natSwitchTblMdl.getValueAt(i,0));
            } else {
                deSelectedSw.add(_natSwitchTblMdl.getValueAt(i,0));
            }
        }
        if(!switchSeleted){
            Util.errorMessage(getWizard(), "Please select at least one Switch to enable IVR NAT.");
            return;
        }
        // When a NAT cell has been edited, the change flags are reset and the data is marked
        // invalid, so the master switch and the AFID validation below are worked out again.
        if(_natSwitchTblMdl.isChanged()){
            _natSwitchTblMdl.resetChanges(false);
            setDataValid(false);
        }
        Switch sw =(Switch) getModelValue(IvrZoneWizardController.IVR_MASTER_SWITCH);
        // The stored master switch is kept while the data is valid. Otherwise the fabric's first
        // IVR seed switch is used if it is manageable and MDS, and failing that the first checked
        // switch, which exists because the check above ensures at least one row is checked.
        if(sw == null || !isDataValid()){
            sw = ((Fabric)getModelValue(
                    IvrZoneWizardController.IVR_SELECTED_FABRIC)).getFirstIvrSeedSwitch();
            if (sw == null || !sw.isManageable() || !sw.isMDS()) {
                sw = ((SmIvrZoneSwitch)selectedSw.get(0)).getSwitch();
            }
            setModelValue(IvrZoneWizardController.IVR_MASTER_SWITCH,sw);
        }
        // Both lists are stored before validation, so they stay in the model even when validation
        // fails and the step does not advance.
        setModelValue(IvrZoneWizardController.DISABLE_IVR2_LIST,deSelectedSw);
        setModelValue(IvrZoneWizardController.ENABLE_IVR2_LIST,selectedSw);
        if(_validateAfid || !isDataValid()){
            try{
                // A false result or an SnmpException stops the step without advancing and leaves
                // _validateAfid set, so the next attempt validates again.
                if(!Ivr2Results.validateAfidTopo(this,selectedSw))
                    return;
                _validateAfid = false;
            }catch (SnmpException ex){
                Util.errorMessage(getWizard(), ex);
                return;
            }
        }
        super.doNext();
    }
}
