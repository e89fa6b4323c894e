/*
 * Describes the six-slot 9506 chassis picture: fans, power supplies and six card slots. The six
 * rows of _CardPos set the slot count given to card discovery and hot-swap polling. getChildPos
 * returns the card rows, the two power positions, or the _FanPos table for any other class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * DCNM Device Manager element.  Represents a 9506 chassis in Device Manager view.
 */

public class Chassis_6 extends Chassis implements ActionListener {
    final Class[] _Children = {	Fan.class, Power.class, Card.class };
    static final int[][] _CardPos = { {33,7}, {33,55}, {33,104}, {33,153},
                                      {33,201}, {33,250} }; // left
    static final int[][] _PowerPos = { {5,282}, {16,282} }; // left

    public Class[] getChildren() { return _Children; }
    /**
     * Fan, and any class other than Card or Power, falls through to _FanPos.
     */
    public int[][] getChildPos(Class child) {
        if (child == Card.class)
            return _CardPos;
        if (child == Power.class)
            return _PowerPos;
        return _FanPos;
    }

    /**
     * Six, the row count of _CardPos.
     */
    public int getNumberOfSlot() { return _CardPos.length; }
    protected Class[] discoverCards() throws Exception {
        return discoverCards(_CardPos.length);
    }
    protected SnmpVarBind[] buildHotSwapStatusVar() {
        return buildHotSwapStatusVar(_CardPos.length, 2);
    }
    protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view)
        throws RediscoverException {
        hotSwap(varBindList, offset, view, _CardPos.length, 2);
    }
    public String getBitmap() { return "9506.gif"; }
}
