/*
 * Three-step wizard that picks an iSCSI initiator, selects ports, then creates and activates a
 * zone. Before any panel is added, it stores a new IscsiController and an SmZoneAction in the
 * wizard model under shared keys, and the panels reach them by those keys. It passes itself to the
 * zone action and, as a StatusIf, turns errors, completion and status into changes on the Next and
 * Back buttons.
 */
package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.SmZoneAction;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;

import javax.swing.JFrame;

public class IscsiWizard extends JWizard implements StatusIf {
    private ZoneAction _zoneAction;

    public IscsiWizard(JFrame parent) throws SnmpException {
        super(parent);
        setTitle("iSCSI Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix());
        setModelValue(IscsiController.ISCSI_CONTROLLER, new IscsiController());
        setZoneAction();
        createIscsiWizard();
        setSize(625, 500);
        setLocationRelativeTo(getParent());
    }

    private void setZoneAction() {
        _zoneAction = new SmZoneAction(this, null, -1);
        setModelValue(IscsiController.ZONE_DATA_CONTROLLER, _zoneAction);
    }

    /**
     * Throws before any panel is added unless at least one fabric switch has hasIPSCard true and
     * isN7K false.
     */
    void createIscsiWizard() throws SnmpException {
        Switch[] sw = ClientController.getInstance().getFabric().getSwitches();
        boolean hasIps = false;
        for (int i = 0; i < sw.length; i++) {
            if (sw[i].hasIPSCard() && !sw[i].isN7K()) {
                hasIps = true;
                break;
            }
        }

        if (!hasIps) {
            throw new SnmpException("There are no iSCSI capable switches in Fabric.");
        }

        addPanel("select initiator", new InitiatorPanel(this));
        addPanel("select ports", new PortsPanel(this));
        addPanel("create zone", new IscsiZoneSetPanel(this));
        first();
    }

    /**
     * Re-enables Next after an error so the step can be tried again. Failures to reach the
     * navigator are ignored.
     */
    public void handleError(Exception[] ex) {
        Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
        try {
            getNavigator().getNextBtn().setEnabled(true);
        } catch (Exception ex1) {
            //no op
        }
    }

    /**
     * Relabels the Next button as Finish once the action completes.
     */
    public void actionFinished() {
        try {
            getNavigator().getNextBtn().setText("Finish");
        } catch (Exception ex) {
            // no op
        }
    }

    /**
     * Only the exact status Success disables Next and Back, which ends navigation after a
     * successful zone action. The status text is then passed to the superclass in every case.
     */
    public void setStatus(String status) {
        if (status.equals("Success")) {
            try {
                getNavigator().getNextBtn().setEnabled(false);
                getNavigator().getBackBtn().setEnabled(false);
            } catch (Exception ex) {
                // no-op
            }
        }

        try {
            super.setStatus(status);
        } catch (Exception ex1) {
            // no-op
        }
    }

}
