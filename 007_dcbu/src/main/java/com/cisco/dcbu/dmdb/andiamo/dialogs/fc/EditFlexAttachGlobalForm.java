/*
 * Before the CFS form applies its changes, sends a single SNMP GET for ifOperStatus of every Port
 * element in the device view. Ports that report up (1) are listed by interface name in a
 * confirmation message, which is passed to the superclass validateFormChanges. If there are no
 * ports, no response, or no port is up, validation passes without asking.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditCFSFuncForm;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

/**
 * This FlexAttach form is extended from EditCFSFuncForm.
 * 
 * It first validates all switch ports are down and if not, warns the user before applying the changes
 * 
 */
public class EditFlexAttachGlobalForm extends EditCFSFuncForm {

    static final int GLOBAL_VIRTUALWWN = 1;
    final static int[] ifOperStatusOid = MibNode.get("ifOperStatus").getOid();
    public EditFlexAttachGlobalForm(String[] vars)
    {
        super(vars);
    }

    // Validate if all ports changed to down
    protected boolean validateFormChanges(String[] oids, String msg) throws Exception {
        PhysicalView pv = DeviceManager.getInstance().getView();
        Array allele = pv.getElements();

        // GetRequest PDU
        SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

        for (int i=0; i < allele.size(); i++) {
            // add snmp variable for each port element
            PhysicalElement e = (PhysicalElement) allele.elementAt(i);
            if ((Object) e instanceof Port) {
                // Each instance OID is ifOperStatus with the element's index appended.
                getPDU.addVar(new SnmpVarBind(new SnmpOID(ifOperStatusOid, e.getIndex())));
            }
        }
        //send pdu and get response
        if (getPDU.getVariables().size() > 0){
            SnmpPDU respPDU = getPeer().send(getPDU);
            StringBuffer ports= new StringBuffer();

            if (respPDU != null && respPDU.getVariables().size() > 0){
                for (int j = 0; j < respPDU.getVariables().size(); j++) {
                    // Only the value 1 (up) is reported; any other status counts as not up.
                    if (respPDU.getVariables().intValue(j) == 1) { // ifOperUp = 1: Port not down
                        int[] idx = respPDU.getVariables().get(j).getOid().getValue();
                        if (ports.toString().length() > 0)
                            ports.append(", ");
                        // The last sub-identifier of the response OID is the ifIndex, which is
                        // turned into a port name.
                        ports.append(Discover.getRoot().ifIndexToName(idx[idx.length-1]));
                    }
                }
            }
            if (ports.toString().length() >0){
                StringBuffer message = new StringBuffer("The following port(s) is not down: ");
                message.append(ports.toString()).append("\nDo you want to continue ?");
                // The generated message replaces the msg argument, and the superclass answer
                // decides whether to continue.
                return super.validateFormChanges(oids, message.toString());
            }

        }
        return true;
    }
}
