/*
 * Variant of the six-slot XBar chassis that changes only how XBar modules are recognised. Its
 * discoverXBars repeats the parent's GETBULK walk from entPhysicalVendorType.27 and the same slot
 * arithmetic, but it accepts entries whose vendor type equals a different fixed OID. Positions,
 * offsets and card counts all come from Chassis_6_XBOW.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

public class Chassis_6_XBOW_9706 extends Chassis_6_XBOW implements ActionListener {
	public Chassis_6_XBOW_9706() {
		super();
	}

	// find class name for each element
	protected Class[] discoverXBars() throws Exception {
		_XBarCardClass = new Class[NUM_XBAR];
		String className = getCardClassPrefix() + "_";

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		pdu.setMaxRptr(_XBarCardClass.length);

		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		// getNumberOfSlot is inherited and returns 6, so the walk starts at 27 and the first XBar
		// index, 28, maps to slot 0.
		int xbar_offset = 21 + getNumberOfSlot();
		pdu.addNull(new SnmpOID(vendorType, xbar_offset));

		try {
			SnmpPDU resp = Discover.getPeer().send(pdu);
			for (int i = 0; i < resp.getVariables().size(); i++) {
				SnmpVarBind vb = resp.getVariables().get(i);
				if (vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
					int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
					int[] temp9706XBar = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 9, 53, 70 };
					// The whole vendor OID must match exactly, and other modules in the walked
					// range are ignored.
					if (SnmpOID.equals(vendorId, temp9706XBar)) {
						int moduleTypeId = vendorId[vendorId.length - 1];
						moduleTypeId = FRUConstants.getModuleType(vendorId);
						int oid[] = vb.getOid().getValue();
						int index = oid[oid.length - 1];
						int slot = index - xbar_offset - 1; // from 0
						try {
							_XBarCardClass[slot] = Class.forName(className + moduleTypeId);
						} catch (ClassNotFoundException ex) {
							DefaultLogger._DefLogger.debug("XBar Class not found :" + className
									+ vendorId[vendorId.length - 1]);
						}
					}
				}
			}
		} catch (SnmpException ex) {
			throw new Exception("discoverXBars: " + ex);
		}
		// The array is allocated fresh on each call, so any slot the reply did not cover stays
		// null.
		return _XBarCardClass;
	}
}
