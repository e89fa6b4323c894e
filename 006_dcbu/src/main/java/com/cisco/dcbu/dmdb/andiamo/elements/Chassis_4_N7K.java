/*
 * Describes a four-slot chassis drawn from C7004.gif with fan, power and card children. The
 * lengths of _CardPos and _PSPos set the slot and power supply counts. The slot count is passed to
 * card discovery and to both hot-swap helpers, each time with 4 as the second count.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * Cisco Nexus 7K chassis with four slots.
 * 
 */
public class Chassis_4_N7K extends Chassis implements ActionListener {

	final Class[] _Children = {Fan.class, Power.class, Card.class};

	static final int[][] _CardPos = {{33, 8}, {33, 60}, {33, 112}, {33, 164}};

	static final int[][] _PSPos = {{5, 155}, {15, 155}, {5, 175}, {15, 175}};

	final int[][] _FanPos = {{12, 47}};

	// returns list of all possible children in an array
	public Class[] getChildren() {
		return _Children;
	}

	public Class[] getChildSubclass(Class child) throws Exception {
		return super.getChildSubclass(child);
	}

	public int[][] getChildPos(Class child) {
		if (child == Card.class) {
			return _CardPos;
		}
		if (child == Fan.class) {
			return _FanPos;
		}
		// Power and any other unmatched class share the four power supply positions.
		return _PSPos;
	}

	public int[] getChildIndex(Class child, int index) {
		if (child == XBar_Card.class) {
			// An XBar_Card gets 31 plus its child index, so the first is 31 and the second 32.
			return new int[]{31 + index};
		}
		return super.getChildIndex(child, index);
	}

	public int getNumberOfPowerSupplies() {
		return _PSPos.length;
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length);
	}

	protected SnmpVarBind[] buildHotSwapStatusVar() {
		// hotSwap below passes the same slot count and 4, matching this request.
		return buildHotSwapStatusVar(_CardPos.length, 4);
	}

	protected void hotSwap(VarBindList varBindList, int startIndex, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, startIndex, view, _CardPos.length, 4);
	}

	public String getBitmap() {
		return "C7004.gif";
	}
}
