/*
 * Satellite chassis with two card slots. The second card sits at x 389 under a Chassis_10 core
 * switch and at x 394 otherwise. Fan, LED, power and minimizer positions come from Chassis_Sat_913
 * through Chassis_Sat_1004.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1061 extends Chassis_Sat_1004
{
    static final int[][] _CardPos_10slot = {{43,0},{389,12}};
    static final int[][] _CardPos        = {{43,0},{394,12}};

    public int[][] getChildPos(Class child)
    {
        if(child == Fan.class)
            return _FanPos;
        if(child == SystemStatusLED.class)
            return _SystemLEDPos;
        if(child==Power.class)
            return _PowerPos;
        if(child == CollapseRestoreControl.class)
            return (getCoreSwitchClass()==Chassis_10.class)? _MinimizerPos_10slot:_MinimizerPos;
        else
            return (getCoreSwitchClass()==Chassis_10.class)? _CardPos_10slot:_CardPos;
    }

    /**
     * Returns 2, the length of the non-10-slot table, which equals the length of the 10-slot
     * table.
     */
    public int getNumberOfSlot()
    {
	return _CardPos.length;
    }
}
