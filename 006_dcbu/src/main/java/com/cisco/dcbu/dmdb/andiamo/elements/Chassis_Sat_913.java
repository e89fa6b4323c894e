/*
 * Lays out a satellite chassis with one card slot, two power supplies, one fan, one status LED and
 * a collapse control. It picks its expanded image by the core switch class. Chassis_Sat_Abstract
 * keeps the collapse state and the core class, and Chassis_Container sets that class before the
 * image is read.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.event.ActionListener;

public class Chassis_Sat_913 extends Chassis_Sat_Abstract implements ActionListener
{
    static final int[][] _CardPos =
    {
        { 43,  0 }
    };

    static final int[][] _PowerPos =
    {
        {  2,  23 },
        { 15,  23 }
    };

    static final int[][] _SystemLEDPos =
    {
        { 29,  46 },
    };


    static final int[][] _FanPos =
    {
        { 29, 28 }
    };

    static final int[][] _MinimizerPos =
    {
       { 487, 4 }
    };

    static final int[][] _MinimizerPos_10slot =
    {
       { 525, 4 }
    };

    //
    // Return positions of children in this object
    //
    public int[][] getChildPos(Class child)
    {
        // The collapse control moves from x 487 to x 525 when the core is Chassis_10. A core class
        // that was never set is null, so it gets 487.
        if( child == Fan.class )
            return _FanPos;
        else if( child == SystemStatusLED.class )
            return _SystemLEDPos;
        else if( child == Power.class )
            return _PowerPos;
        else if( child == CollapseRestoreControl.class )
            return getCoreSwitchClass() == Chassis_10.class ? _MinimizerPos_10slot : _MinimizerPos;
                
        return _CardPos;
    }

    public int getNumberOfSlot()
    {
        return _CardPos.length;
    }

    public int getNumberOfPowerSupplies()
    {
        return _PowerPos.length;
    }

    public String getExpandedBitmap()
    {
        return getCoreSwitchClass() == Chassis_10.class ? "chassis-sat-913-10slot.gif" : "chassis-sat-913.gif";
    }
}
