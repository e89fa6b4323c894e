/*
 * Final wizard step. It shows a summary and, on finish, adds the chosen initiator's pWWN to the
 * selected storage ports before the inherited zone creation and activation run. A proxy initiator
 * already carries its pWWN. A regular initiator is first created or updated on the chosen switch
 * through the shared IscsiController, and its pWWN is then read back. All inputs come from wizard
 * model keys filled by the earlier panels.
 */
package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.IscsiProxy;
import com.cisco.dcbu.sm.client.zm.common.ZoneSetPanel;

import java.util.ArrayList;

class IscsiZoneSetPanel extends ZoneSetPanel {

    public IscsiZoneSetPanel(JWizard wiz) {
        super(wiz, "3 of 3: Select Zone", IscsiController.ISCSI_ZONE);
    }

    protected void populateZoneControls() throws SnmpException {
        super.populateZoneControls();
        // Adds the ISCSI- prefix unless it already appears anywhere in the name. For example,
        // Zone1 becomes ISCSI-Zone1, while MyISCSI-Zone is left unchanged.
        if (_zoneField.getText().indexOf("ISCSI-") == -1) {
            _zoneField.setText("ISCSI-" + _zoneField.getText());
        }
    }

    protected void setDescription() {
        StringBuffer description = new StringBuffer();
        Object dev = getModelValue(IscsiController.INITIATOR);
        // The description has three forms: proxy initiator, new initiator, or existing initiator
        // added to a VSAN. The last two share the closing sentence about WWN persistence and the
        // new zone.
        boolean proxy = dev instanceof IscsiProxy ? true : false;
        Boolean newInit = (Boolean) getModelValue(IscsiController.NEW_INITIATOR);
        SnmpPeer initPeer = (SnmpPeer) getModelValue(IscsiController.INITIATOR_SWITCH);
        Vsan vsan = (Vsan) getModelValue(IscsiController.SELECTED_VSAN);
        if (proxy) {
            description.append("Press 'Finish' to add proxy iSCSI initiator " + dev + " and selected storage ports to a new zone and activate on switch " + initPeer + " for VSAN " + vsan + ".");
        } else {
            if (newInit.booleanValue()) {
                description.append("Press 'Finish' to create a new iSCSI initiator " + ((IscsiDevice) dev)._name + " on switch " + initPeer + " for VSAN " + vsan);
            } else {
                description.append("Press 'Finish' to add the iSCSI initiator " + ((IscsiDevice) dev)._name + " to VSAN " + vsan);
            }
            description.append(" and make its WWN persistent. The selected storage ports and initiator WWN will be added to a new zone on switch " + initPeer + " and activated.");
        }

        setDescription(description.toString());
    }

    protected void createAndActivateZoneSet(boolean saveConfig, String configFile) throws SnmpException {
        Object initDev = getModelValue(IscsiController.INITIATOR);
        // The pWWN must be resolved, and for a regular initiator the switch row written, before
        // the superclass builds the zone from SELECTED_END_PORTS.
        byte[] pWWN = initDev instanceof IscsiProxy ? ((IscsiProxy) initDev)._pWWN : createInitiator()._pWWN;
        Array memberPorts = (Array) getModelValue(IscsiController.SELECTED_END_PORTS);
        memberPorts.addElement(pWWN);
        super.createAndActivateZoneSet(saveConfig, configFile);
    }


    private IscsiDevice createInitiator() throws SnmpException {
        IscsiDevice dev = (IscsiDevice) getModelValue(IscsiController.INITIATOR);
        Vsan v = (Vsan) getModelValue(IscsiController.SELECTED_VSAN);
        // A missing or empty VSAN list becomes a 512-byte bitmap of 4096 bits. The selected VSAN's
        // bit is then set at its id counted from zero, so VSAN 10 sets bit 10, alongside any VSANs
        // the device already has.
        if (dev._vsanList == null || dev._vsanList.length == 0)
            dev._vsanList = new byte[512];
        SnmpString.setBitBase0(dev._vsanList, v.getId());
        SnmpPeer initPeer = (SnmpPeer) getModelValue(IscsiController.INITIATOR_SWITCH);
        ArrayList initList = (ArrayList) getModelValue(IscsiController.INITIATOR_LIST);
        IscsiController iscsiCntrl = (IscsiController) getModelValue(IscsiController.ISCSI_CONTROLLER);
        // The row counts as existing only when no new initiator was requested and the device was
        // read from this same switch. Otherwise a new row is created on the initiator switch.
        iscsiCntrl.createInitiator(initPeer, !((Boolean) getModelValue(IscsiController.NEW_INITIATOR)).booleanValue() && dev._switchAdd != null && dev._switchAdd.equals(initPeer.getAddress()), dev, initList);
        // createInitiator has just stored the index pair into dev, so the pWWN is read from that
        // row. It is null if the switch reports no address.
        dev._pWWN = iscsiCntrl.getInitiatorPwwn(initPeer, new int[] { dev._instanceIndex, dev._index });
        return dev;
    }
}
