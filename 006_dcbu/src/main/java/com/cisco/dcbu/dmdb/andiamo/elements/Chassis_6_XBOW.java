/*
 * Models a six-slot chassis with six XBar modules and four power supplies, built on Chassis
 * through position tables, child types and entPhysical index offsets. XBar modules are handled
 * apart from line cards: getChildSubclass sends XBar_Card to discoverXBars. That method walks
 * entPhysicalVendorType with one GETBULK request and maps each matching entry to a class named
 * from the card class prefix and the module type. Card discovery and hot-swap count the XBars as
 * extra slots, passing 6 + NUM_XBAR = 12.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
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

public class Chassis_6_XBOW extends Chassis implements ActionListener {
	private static final int OFFSET_X = 30;
	final Class[] _Children = { Fan.class, PowerSupply_XBOW.class, Card.class, XBar_Card.class };
	static final int[][] _CardPos = { { 33, 7 }, { 33, 55 }, { 33, 103 }, { 265, 103 }, { 33, 151 }, { 33, 201 } };
	static final int[][] _PSPos = { { 11, 257 }, { 130, 257 }, { 249, 257 }, { 369, 257 } };
	static final int[][] _XBarPos = { { 3, 135 }, { 3, 152 }, { 3, 169 }, { 3, 186 }, { 3, 203 }, { 3, 220 } };
	final int[][] _FanPos = { { 11, 65 } };
	/**
	 * Actual entPhysicalIndex is 21 more than that but some elements in between
	 * don't count
	 */
	static final int _XBar_offset = 21 + _CardPos.length + 1;
	static final int NUM_XBAR = 6;

	Class[] _XBarCardClass;
	Class[] _FanClass;

	public Chassis_6_XBOW() {
		super();
	}

	public Class[] getChildren() {
		return _Children;
	}

	public Class[] getChildSubclass(Class child) throws Exception {
		if (child == XBar_Card.class) {
			return discoverXBars();
		} else {
			return super.getChildSubclass(child);
		}
	}

	public int[][] getChildPos(Class child) {
		if (child == Card.class) {
			return _CardPos;
		} else if (child == Fan.class) {
			return _FanPos;
		} else if (child == XBar_Card.class) {
			return _XBarPos;
		} else {
			return _PSPos;

		}
	}

	public int[] getChildIndex(Class child, int index) {
		if (child == XBar_Card.class) {
			return new int[] { _XBar_offset + index };
		} else if (child == Fan.class) {
			// Fans are indexed from the inherited _FanOffset instead of by the superclass rule.
			return new int[] { _FanOffset + index };
		} else {
			return super.getChildIndex(child, index);
		}
	}

	public int getNumberOfPowerSupplies() {
		return _PSPos.length;
	}

	protected Class getPowerSupplyClass() {
		return PowerSupply_XBOW.class;
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length + NUM_XBAR);
	}

	protected SnmpVarBind[] buildHotSwapStatusVar() {
		// The second argument is the four power supplies counted from _PSPos.
		return buildHotSwapStatusVar(_CardPos.length + NUM_XBAR, getNumberOfPowerSupplies());
	}

	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, offset, view, _CardPos.length + NUM_XBAR, getNumberOfPowerSupplies());
	}

	// find class name for each element
	protected Class[] discoverXBars() throws Exception {
		_XBarCardClass = new Class[NUM_XBAR];
		String className = getCardClassPrefix() + "_";

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		pdu.setMaxRptr(_XBarCardClass.length);

		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		int xbar_offset = 21 + getNumberOfSlot();
		// GETBULK returns, in order, up to six objects that follow vendorType.27, so the walk
		// begins just before the first XBar index, 28.
		pdu.addNull(new SnmpOID(vendorType, xbar_offset));

		try {
			SnmpPDU resp = Discover.getPeer().send(pdu);
			for (int i = 0; i < resp.getVariables().size(); i++) {
				SnmpVarBind vb = resp.getVariables().get(i);
				// Entries beyond the entPhysicalVendorType column, or whose value is not an OID,
				// are skipped, and a short reply leaves the rest of the array null.
				if (vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
					int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
					int[] xbarOID = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 9, 97, 3 }; // XBar module vendor type
					if (SnmpOID.equals(vendorId, xbarOID)) {
						int moduleTypeId = FRUConstants.getModuleType(vendorId);
						int oid[] = vb.getOid().getValue();
						int index = oid[oid.length - 1];
						// Example: index 28 gives 28 - 27 - 1 = 0 and index 33 gives 5, while an
						// index outside 28..33 throws ArrayIndexOutOfBoundsException, which is not
						// caught here.
						int slot = index - xbar_offset - 1; // from 0
						try {
							// A missing class is only logged, and that slot stays null.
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
		return _XBarCardClass;
	}

	public String getBitmap() {
		return "C7006.gif";
	}
}
