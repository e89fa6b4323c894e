/*
 * Lays out a one-slot chassis with fixed LED, management, console, fan and two power positions. It
 * fixes the parent's discovery and polling at one card and two power supplies. Its _Children and
 * _FanPos hide the parent's fields, and the overridden getChildren and getChildPos read these.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

public class Chassis_1 extends Chassis implements ActionListener {

	final Class[] _Children = new Class[] {
			SystemStatusLED.class,
			Fan.class,
			Power.class,
	        PowerStatusLEDSingle.class,
			MgmtPort.class,
			Card.class,
	        ConsolePort.class
	    };
	
	/**
	 * A single card position, so every slot count below (getNumberOfSlot, discovery and polling)
	 * is 1.
	 */
	static final int[][] _CardPos = new int[][] {
        {79, 20}
    };

	static final int[][] _systemLEDPos = new int[][] {
	    {7, 36}
	};

	static final int[][] _powerSupplyPos = new int[][] {
    {7, 54}
};

	static final int[][] _FanPos = new int[][] {
	    {7, 73}
	};
	
	static final int[][] _mgmtPortPos = new int[][] {
	    {52, 48}
	};
	
	/**
	 * Two power positions, matching the two supplies that discovery and hotSwap expect.
	 */
	static final int[][] _PowerPos = new int[][] {
    {21, 66},
    {32, 66}
};

	static final int[][] _ConsolePortPos = new int[][] {
    {27, 48}
};

	public int[][] getChildPos(Class child) {

	    if (child == Fan.class) {
	        return _FanPos;
	    } else if (child == SystemStatusLED.class) {
	        return _systemLEDPos;
	    } else if (child == PowerStatusLEDSingle.class) {
	        return _powerSupplyPos;
	    } else if (child == MgmtPort.class) {
	        return _mgmtPortPos;
	    } else if (child == Power.class) {
	        return _PowerPos;
	    } else if (child == ConsolePort.class) {
	        return _ConsolePortPos;
	    } else {
	        return _CardPos;
	    }
	}

	public Class[] getChildren() {
	    return _Children;
	}

	/**
	 * These four children are fixed parts with no subclass to choose.
	 */
	public Class[] getChildSubclass(Class child) throws Exception {
	    if (child == MgmtPort.class ||
	            child == ConsolePort.class ||
	            child == PowerStatusLEDSingle.class ||
	            child == SystemStatusLED.class) {
	        return null;
	    } else {
	        return super.getChildSubclass(child);
	    }
	}

	public int[] getChildIndex(Class child, int index) {
	    if (child == MgmtPort.class) {
	        // An interface name that no longer resolves leaves index 0 instead of failing.
	        int[] ifIndex = new int[1];
	        try {
	            ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt"+Integer.toString(index));
	        } catch (IllegalArgumentException ex) {
	            // This happens when an interface has been removed, e.g. because of
	            // removing a card.
	            ;
	        }
	        return ifIndex;
	    } else if (child == SystemStatusLED.class) {
	        // The index form depends on the system version: {22, 2} from 2.1(2b), otherwise {0}.
	        if (Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
	            return new int [] {22, 2};
	        } else {
	            return new int [] {0};
	        }
	    } else if (child == ConsolePort.class) {
	        return new int [] {0};
	    } else if (child == PowerStatusLEDSingle.class) {
	        // Trick the PhysicalView.PowerStatusLEDSingle to render when multiple power supplies are present.
	        return super.getChildIndex(PowerSupply.class, index);
	    } else {
	        return super.getChildIndex(child, index);
	    }
	}

	public int getNumberOfSlot() {
		return _CardPos.length;
	}

	protected Class[] discoverCards() throws Exception {
		return discoverCards(_CardPos.length);
	}

	/**
	 * The counts 1 and 2 must match those in hotSwap below, since hotSwap reads the varbinds by
	 * position.
	 */
	protected SnmpVarBind[] buildHotSwapStatusVar() {
		return buildHotSwapStatusVar(_CardPos.length, 2);
    }

	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		hotSwap(varBindList, offset, view, _CardPos.length, 2);
	}

	public String getBitmap() {
		return "92x0.gif";
	}

}
