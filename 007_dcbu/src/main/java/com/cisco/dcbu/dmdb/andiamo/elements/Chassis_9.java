/*
 * Describes the nine-slot 9509 chassis picture. Its nine _CardPos rows give the slot count used by
 * card discovery and hot-swap polling, and the two power supply positions sit along the bottom
 * edge.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * DCNM Device Manager element.  Represents a 9509 chassis in Device Manager view.
 */

public class Chassis_9 extends Chassis implements ActionListener {
    static final int[][] _CardPos = { {33,7}, {33,55}, {33,104}, {33,153},
                                      {33,201}, {33,250}, {33,298}, {33,348},
                                      {33,396} }; // left
    static final int[][] _PSPos = { {11,449}, {218,449} }; // bottom

    /**
     * Only Card and Fan are matched; every other class, such as Power, gets the two bottom power
     * supply positions.
     */
    public int[][] getChildPos(Class child) {
        if (child == Card.class)
            return _CardPos;
        if (child == Fan.class)
            return _FanPos;
        return _PSPos;
    }

    /**
     * Nine, the row count of _CardPos.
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
    public String getBitmap() { return "9509.gif"; }
}
