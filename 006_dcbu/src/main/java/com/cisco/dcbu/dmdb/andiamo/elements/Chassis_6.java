/*
 * Describes a six-slot chassis through fixed tables: pixel positions for cards and power entries,
 * the child types to build, and the slot count given to the discovery and hot-swap helpers it
 * inherits. Each override passes _CardPos.length (6) to a parameterised method of Chassis.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

public class Chassis_6 extends Chassis implements ActionListener {
	final Class[] _Children = { Fan.class, Power.class, Card.class };
	static final int[][] _CardPos = { { 33, 7 }, { 33, 55 }, { 33, 104 }, { 33, 153 }, { 33, 201 }, { 33, 250 } };
	static final int[][] _PowerPos = { { 5, 282 }, { 16, 282 } };

	public Chassis_6() {
		super();
	}

	public Class[] getChildren() {
		return _Children;
	}

	/**
	 * Matching is by exact class identity, so a subclass of Card or Power falls through to the
	 * inherited _FanPos, as Fan itself does.
	 */
	public int[][] getChildPos(Class child) {
		if (child == Card.class)
			return _CardPos;
		else if (child == Power.class)
			return _PowerPos;
		else
			return _FanPos;
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length);
	}

	protected SnmpVarBind[] buildHotSwapStatusVar() {
		return buildHotSwapStatusVar(_CardPos.length, 2);
	}

	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, offset, view, _CardPos.length, 2);
	}

	public String getBitmap() {
		return "9506.gif";
	}
}
