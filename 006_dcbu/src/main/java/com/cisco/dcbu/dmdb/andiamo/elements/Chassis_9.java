/*
 * Describes a nine-slot chassis with two power-supply positions. It supplies position tables and
 * the slot count (9) to the discovery and hot-swap helpers of Chassis and keeps the child types it
 * inherits.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

public class Chassis_9 extends Chassis implements ActionListener {
	static final int[][] _CardPos = { { 33, 7 }, { 33, 55 }, { 33, 104 }, { 33, 153 }, { 33, 201 }, { 33, 250 },
			{ 33, 298 }, { 33, 348 }, { 33, 396 } };
	private static final int OFFSET_X = 35;
	static final int[][] _PSPos = { { 11, 449 }, { 253, 449 } };

	public Chassis_9() {
		super();
	}

	/**
	 * Fan gets the inherited _FanPos, and any other class, Power included, receives _PSPos.
	 */
	public int[][] getChildPos(Class child) {
		if (child == Card.class)
			return _CardPos;
		else if (child == Fan.class)
			return _FanPos;
		else
			return _PSPos;
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length);
	}

	/**
	 * Hot-swap status covers the nine slots with no extra XBar entries, unlike Chassis_9_N7K.
	 */
	protected SnmpVarBind[] buildHotSwapStatusVar() {
		return buildHotSwapStatusVar(_CardPos.length, 2);
	}

	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, offset, view, _CardPos.length, 2);
	}

	public String getBitmap() {
		return "9509.gif";
	}
}
