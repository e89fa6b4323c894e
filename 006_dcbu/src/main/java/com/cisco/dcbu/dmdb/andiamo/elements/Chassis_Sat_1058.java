/*
 * Lays out a satellite chassis that Chassis_Container.discoverSwitches finds by name when a
 * satellite's vendor type ends in 1058. It reuses the Chassis_Sat_913 behaviour, but keeps its own
 * position tables and shows the generic satellite images.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1058 extends Chassis_Sat_913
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

    static final int[][] _MinimizerPos_10 =
    {
       { 525, 4 }
    };

    //
    // Return positions of children in this object
    //
    public int[][] getChildPos(Class child)
    {
        // The static tables here hide those of Chassis_Sat_913, so this override is what makes
        // them take effect. Any child class not named here, cards included, gets _CardPos.
        if( child == Fan.class )
            return _FanPos;
        else if( child == SystemStatusLED.class )
            return _SystemLEDPos;
        else if( child == Power.class )
            return _PowerPos;
        else if( child == CollapseRestoreControl.class )
            return getCoreSwitchClass() == Chassis_10.class ? _MinimizerPos_10 : _MinimizerPos;
                
        return _CardPos;
    }

    public int getNumberOfSlot()
    {
        return _CardPos.length;
    }

    public String getExpandedBitmap()
    {
        return getCoreSwitchClass() == Chassis_10.class ? "chassis-sat-10slot.gif" : "chassis-sat.gif";
    }
}
