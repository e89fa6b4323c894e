/*
 * Lays out a two-slot chassis picture and tells the view which children it has, where each sits,
 * which class to build and which SNMP index each uses. The card slot table _CardPos also sets the
 * slot count passed to card discovery and to hot-swap polling, so adding a row there changes all
 * three. The picture is chosen from the device's sysObjectID.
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

/**
 * DCNM Device Manager element.  Represents a two-slot chassis in Device Manager view.
 */

public class Chassis_2 extends Chassis implements ActionListener {
    /**
     * Each class listed here has a position in getChildPos, with Card taken by the default branch.
     */
    final Class[] _Children = { Fan.class, Power.class, SystemStatusLED.class,
                            InterfaceStatusLED.class, MgmtPort.class, Card.class,
                            ConsolePort.class };
    static final int[][] _CardPos = { {33, 44}, {33, 92} }; // left
    static final int[][] _PowerPos = { {5, 127}, {16, 127} }; // left

    static final int[][] _PortPos = { {342, 22} }; // top
    static Class[] _MgmtPortClass = new Class[] { MgmtPort.class };

    static final int[][] _SystemLEDPos = { {282, 34} }; // top
    static Class[] _SystemClass = new Class[] { SystemStatusLED.class };

    static final int[][] _StatusLEDPos = { {272, 34} }; // top
    static Class[] _StatusClass = new Class[] { InterfaceStatusLED.class };

    static final int[][] _FanPos = { {12, 33} }; // left

    static Class[] _ConsolePortClass = new Class[] { ConsolePort.class };
    static final int[][] _ConsolePortPos = { {318, 22} }; // top

    /**
     * Any class not matched, including Card, falls through to the two card slot positions.
     */
    public int[][] getChildPos(Class child) {
        if (child == MgmtPort.class) return _PortPos;
        if (child == Fan.class) return _FanPos;
        if (child == SystemStatusLED.class) return _SystemLEDPos;
        if (child == InterfaceStatusLED.class) return _StatusLEDPos;
        if (child == Power.class) return _PowerPos;
        if (child == ConsolePort.class) return _ConsolePortPos;
        return _CardPos;
    }

    public Class[] getChildren() {
        return _Children;
    }

    /**
     * The management port, both LEDs and the console port each map to a one-entry array of their
     * own class; Fan, Power and Card go to the parent lookup.
     */
    public Class[] getChildSubclass(Class child) throws Exception {
        if (child == MgmtPort.class) return _MgmtPortClass;
        if (child == SystemStatusLED.class) return _SystemClass;
        if (child == InterfaceStatusLED.class) return _StatusClass;
        if (child == ConsolePort.class) return _ConsolePortClass;
        // otherwise defer to the base class
        return super.getChildSubclass(child);
    }

    public int[] getChildIndex(Class child, int index) {
        if (child == MgmtPort.class) {
            int[] ifIndex = new int[1];
            try {
                // The management port index comes from its interface name: index 0 looks up
                // "mgmt0". If the lookup throws IllegalArgumentException, the returned index stays
                // 0.
                ifIndex[0] = Discover.getRoot().nameToIfIndex(
                                 "mgmt" + Integer.toString(index));
            } catch (IllegalArgumentException ex) {
            }
            return ifIndex;
        }
        if (child == SystemStatusLED.class) {
            // Devices at or above version 2.1(2b) address the system LED with a two-part index;
            // older ones use a single 0.
            if (Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
                return new int[] { 22, 2 };
            } else {
                return new int[] { 0 };
            }
        }
        if (child == ConsolePort.class) {
            return new int[] { 0 };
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
     * Walks the view's elements from last to first and disables only SystemStatusLED elements,
     * leaving every other element as it is.
     */
    public void disable() {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        for (int i = elements.size() - 1; i >= 0; i--) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            if (e instanceof SystemStatusLED) {
                e.disable();
            }
        }
    }

    protected SnmpVarBind[] buildHotSwapStatusVar() {
        // The slot count comes from _CardPos, so this chassis polls two cards.
        return buildHotSwapStatusVar(_CardPos.length, 2);
    }

    protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view)
        throws RediscoverException {
        hotSwap(varBindList, offset, view, _CardPos.length, 2);
    }

    public String getBitmap() {
        // The 9216i check runs first, then 9222i, and any other sysObjectID gets the 9502 picture.
        return DmId.is9216i(Discover.getSysObjectID()) ? "9516i.gif" :
            DmId.is9222i(Discover.getSysObjectID()) ? "9222i.gif" : "9502.gif";
    }
}
