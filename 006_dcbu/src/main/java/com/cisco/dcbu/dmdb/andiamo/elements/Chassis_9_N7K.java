/*
 * Models a nine-slot chassis with five XBar modules, one fan position and two power entries on top
 * of Chassis. getChildSubclass sends XBar_Card to discoverXBars, which sends one GETBULK on
 * entPhysicalVendorType starting at index 30. It turns each XBar entry into a class named from the
 * card class prefix and the FRU module type, while other child types use the inherited discovery.
 * Card discovery and hot-swap count the XBars as extra slots: 9 + 5 = 14.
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

public class Chassis_9_N7K extends Chassis implements ActionListener {
	private static final int OFFSET_X = 30;
	final Class[] _Children = { Fan.class, Power.class, Card.class, XBar_Card.class };
	static final int[][] _CardPos = { { 33, 11 }, { 33, 64 }, { 33, 113 }, { 33, 167 }, { 33, 220 }, { 33, 325 },
			{ 33, 379 }, { 33, 433 }, { 33, 487 } };
	static final int[][] _PSPos = { { 5, 521 }, { 16, 521 } };
	static final int[][] _XBarPos = { { 107, 280 }, { 217, 280 }, { 217, 304 }, { 327, 280 }, { 327, 304 } };
	/**
	 * This instance field hides the inherited _FanPos, so getChildPos returns this single fan
	 * position.
	 */
	final int[][] _FanPos = { { 12, 77 } };
	/**
	 * Actual entPhysicalIndex is 21 more than that but some elements in between
	 * don't count
	 */
	static final int _XBar_offset = 31;
	static final int NUM_XBAR = 5;

	Class[] _XBarCardClass;

	public Chassis_9_N7K() {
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
		// Unlike in Chassis_6_XBOW, fans keep the superclass index rule and only XBars are
		// remapped.
		if (child == XBar_Card.class) {
			return new int[] { _XBar_offset + index };
		} else {
			return super.getChildIndex(child, index);
		}
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length + NUM_XBAR);
	}

	protected SnmpVarBind[] buildHotSwapStatusVar() {
		return buildHotSwapStatusVar(_CardPos.length + NUM_XBAR, 2);
	}

	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, offset, view, _CardPos.length + NUM_XBAR, 2);
	}

	// find class name for each element
	protected Class[] discoverXBars() throws Exception {
		_XBarCardClass = new Class[NUM_XBAR];
		String className = getCardClassPrefix() + "_";

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, new VarBindList());
		pdu.setMaxRptr(_XBarCardClass.length);

		int[] vendorType = MibNode.get("entPhysicalVendorType").getOid();
		// The walk starts at vendorType.30 so that the first object returned is index 31, and up
		// to five follow.
		pdu.addNull(new SnmpOID(vendorType, 30));

		try {
			SnmpPDU resp = Discover.getPeer().send(pdu);
			for (int i = 0; i < resp.getVariables().size(); i++) {
				SnmpVarBind vb = resp.getVariables().get(i);
				if (vb.getOid().startsWith(vendorType) && vb.getVar().getType() == SnmpVar.OBJID) {
					int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
					int moduleTypeId = vendorId[vendorId.length - 1];
					// An entry is recognised by the last arc of its vendor OID alone, and only
					// then is it mapped to a module type through FRUConstants.
					if (moduleTypeId == 14) {
						moduleTypeId = FRUConstants.getModuleType(vendorId);

						int oid[] = vb.getOid().getValue();
						int index = oid[oid.length - 1];
						// Example: index 31 gives slot 0 and index 35 gives 4, while any other
						// index that reaches this line throws ArrayIndexOutOfBoundsException,
						// which this method does not catch.
						int slot = index - _XBar_offset; // from 0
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
		return _XBarCardClass;
	}

	public String getBitmap() {
		return "C7009.gif";
	}
}
