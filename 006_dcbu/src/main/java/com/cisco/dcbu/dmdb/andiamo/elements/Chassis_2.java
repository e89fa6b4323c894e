/*
 * Describes a two-slot chassis whose picture is chosen from the switch's sysObjectID. The length
 * of _CardPos sets the slot count for getNumberOfSlot, card discovery and both hot-swap helpers,
 * so adding a position there changes all of them together. Fixed one-class arrays answer
 * getChildSubclass for the management port, both LEDs and the console port, and the parent answers
 * for cards, fans and power.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionListener;

public class Chassis_2 extends Chassis implements ActionListener {
	private static final int OFFSET_X = 33;

	final Class[] _Children = {Fan.class, Power.class, SystemStatusLED.class, InterfaceStatusLED.class, MgmtPort.class,
			Card.class, ConsolePort.class};

	/**
	 * The two slots sit at x 33, y 44 and y 92; the second is 44 plus 8 plus 40.
	 */
	static final int[][] _CardPos = {{OFFSET_X, 32 + 12}, {OFFSET_X, 32 + 12 + 8 + 40}};
	static final int[][] _PowerPos = {{5, 127}, {16, 127}};
	static final int[][] _PortPos = {{375, 22}};
	static Class[] _MgmtPortClass = {MgmtPort.class};
	static final int[][] _SystemLEDPos = {{315, 34}};
	static Class[] _SystemClass = {SystemStatusLED.class};

	static final int[][] _StatusLEDPos = {{305, 34}};
	static Class[] _StatusClass = {InterfaceStatusLED.class};

	/**
	 * The fan sits 21 pixels left of the card column, at x 12.
	 */
	static final int[][] _FanPos = {{33 - 21, 33}};

	static Class[] _ConsolePortClass = {ConsolePort.class};
	static final int[][] _ConsolePortPos = {{351, 22}};

	public int[][] getChildPos(Class child) {
		if (child == MgmtPort.class)
			return _PortPos;
		if (child == Fan.class)
			return _FanPos;
		if (child == SystemStatusLED.class)
			return _SystemLEDPos;
		if (child == InterfaceStatusLED.class)
			return _StatusLEDPos;
		if (child == Power.class)
			return _PowerPos;
		if (child == ConsolePort.class)
			return _ConsolePortPos;
		// Card and any other unmatched class get the card positions.
		return _CardPos;
	}

	// returns list of all possible children in an array
	public Class[] getChildren() {
		return _Children;
	}

	public Class[] getChildSubclass(Class child) throws Exception {
		if (child == MgmtPort.class)
			return _MgmtPortClass;
		if (child == SystemStatusLED.class)
			return _SystemClass;
		if (child == InterfaceStatusLED.class)
			return _StatusClass;

		if (child == ConsolePort.class)
			return _ConsolePortClass;

		// return classes for other chassis components
		return super.getChildSubclass(child);
	}

	public int[] getChildIndex(Class child, int index) {
		if (child == MgmtPort.class) {
			int ifIndex[] = new int[1];
			try {
				// Index 0 resolves mgmt0; if the name is rejected, the entry stays 0.
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt" + Integer.toString(index));
			} catch (IllegalArgumentException ex) {
			}
			return ifIndex;
		}

		if (child == SystemStatusLED.class) {
			// From 2.1(2b) on, the LED is indexed {22, 2}, otherwise {0}.
			if (Discover.isSysVersionGreaterThanEqual("2.1(2b)"))
				return new int[]{22, 2};
			else
				return new int[]{0};

		}

		if (child == ConsolePort.class) {
			// The console port always uses index {0}.
			return new int[]{0};
		}

		return super.getChildIndex(child, index);

	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length);
	}

	/**
	 * Only SystemStatusLED elements of the current view are disabled; other elements are left
	 * alone and the parent's disable is not called.
	 */
	public void disable() {
		Array elements = DeviceManager.getInstance().getView().getElements();
		for (int i = elements.size() - 1; i >= 0; i--) {
			PhysicalElement e = (PhysicalElement) elements.elementAt(i);
			if (e instanceof SystemStatusLED) {
				e.disable();
			}
		}
	}

	protected SnmpVarBind[] buildHotSwapStatusVar() {
		// Passes the two slots and 2 as the second count; hotSwap below passes the same pair.
		return buildHotSwapStatusVar(_CardPos.length, 2);
	}

	protected void hotSwap(VarBindList varBindList, int startIndex, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, startIndex, view, _CardPos.length, 2);
	}

	public String getBitmap() {
		// is9216i is tested first, then is9222i; any other sysObjectID gets 9502.gif.
		return DmId.is9216i(Discover.getSysObjectID()) ? "9516i.gif" :
				DmId.is9222i(Discover.getSysObjectID()) ? "9222i.gif" : "9502.gif";
	}

}
