/*
 * Sends the LUN discovery settings to the agent in one SNMP set that is wrapped with a spin lock
 * value read just before it. sendPdu first gets the spin lock and throws SnmpException if the
 * agent returns a null-typed value. It then puts the lock at the front of the varbind list and
 * adds the device type and OS selections when the form reports them unchanged. Last, it moves the
 * start-discovery varbind to the end before calling set.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

public class EditLunDiscForm extends EditForm {
    /**
     * Form row positions of the device type and OS radio button panels, used to index both _values
     * and _mibNodes.
     */
    private static final int DEVICE_TYPE = 1, OS = 2;
    /**
     * OID prefix used in sendPdu to find the start-discovery varbind by prefix match, whatever its
     * instance suffix.
     */
    static final int[] _ciscoExtScsiStartLunDiscOid = 
	MibNode.get("ciscoExtScsiStartLunDisc").getOid();

    public EditLunDiscForm(String[] vars) {
        super(vars);
    }

    /**
     * ciscoExtScsiLunDiscSpinLock is added to every set.  The spinlock is 
     * first fetched, and then returned in the connected pdu.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
	//add spin lock first (get request pdu)
	SnmpPDU spinLockPdu = 
	    new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

	spinLockPdu.addNull
	    (new SnmpOID
	     (MibNode.get("ciscoExtScsiLunDiscSpinLock").getOid(), 0));

	// The value read here is the one sent back in the set that follows.
	SnmpPDU resp = getPeer().send(spinLockPdu);
	// type 5: null value, the spinlock is not available
	if (resp.getVariables().get(0).getVar().getType() == SnmpVar.NULL) {
	    throw new SnmpException
		("SpinLock N/A : Not writable; feature disabled or denied");
	}

	// A non-null reply is cast to SnmpInt.
	SnmpInt nSpinLock = (SnmpInt) resp.getVar(0);

	//always put the spinlock first
	VarBindList vbl = pdu.getVariables();
	// Inserted at index 0 so the lock comes before every varbind the form built.
	vbl.add(0, 
		new SnmpVarBind
		(new SnmpOID
		 (MibNode.get("ciscoExtScsiLunDiscSpinLock").getOid(), 0),
		 nSpinLock));
	
	// When isChanged reports the device type unchanged, its current selection is still sent. A
	// getSelected() of -1 means no button is chosen, so nothing is added. Otherwise the index
	// picks the enum, e.g. selection 1 sends enums[1].getValue().
	if (!isChanged(DEVICE_TYPE)) {
	    int selected = ((RadioButtonPanel)_values[DEVICE_TYPE]).getSelected();
	    if (selected != -1) {
		MibEnum[] enums = _mibNodes[DEVICE_TYPE].getEnums();
		pdu.addVar(new SnmpOID(MibNode.get("ciscoExtScsiDiscType").getOid(), 0), 
			   new SnmpInt(enums[selected].getValue()));
	    }
	}

	// Same rule as for the device type, for the OS selection and its own MIB object.
	if (!isChanged(OS)) {
	    int selected = ((RadioButtonPanel)_values[OS]).getSelected();
	    if (selected != -1) {
		MibEnum[] enums = _mibNodes[OS].getEnums();
		pdu.addVar(new SnmpOID(MibNode.get("ciscoExtScsiLunDiscOs").getOid(), 0), 
			   new SnmpInt(enums[selected].getValue()));
	    }
	}

	// make sure that ciscoExtScsiStartLunDisc is always last
	for (int i = 0; i < pdu.getVariables().size(); ++i) {
	    int[] oid = pdu.getVariables().get(i).getOid().getValue();
	    // Prefix matching lets the instance-suffixed OID (e.g. .0) match the bare object OID.
	    if (SnmpOID.startsWith(oid, _ciscoExtScsiStartLunDiscOid)) {
		SnmpVarBind discoverVB = pdu.getVariables().get(i);
		pdu.getVariables().remove(i);
		pdu.getVariables().add(discoverVB);
	    }
	}

	// The set is sent only after the lock is first and the start-discovery varbind is last.
	getPeer().set(pdu);
    }
}
