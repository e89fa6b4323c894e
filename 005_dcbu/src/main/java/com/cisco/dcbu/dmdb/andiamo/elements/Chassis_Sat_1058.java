/*
 * Satellite chassis that keeps the Chassis_Sat_913 child positions but uses blank double-view
 * images for its expanded bitmap. It picks the 10-slot image when the core switch class is
 * Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1058 extends Chassis_Sat_913
{
    static final int[][] _CardPos = {{43,0}};
    static final int[][] _PowerPos = {{2,23},{15,23}};
    static final int[][] _SystemLEDPos = {{29,46}};
    static final int[][] _FanPos={{29,28}};
    static final int[][] _MinimizerPos = {{487,4}}; //Widget for Minimizer:Restore
    static final int[][] _MinimizerPos_10={{525,4}};

    /**
     * Checks run in order. Card, and any class not matched above, gets the single card position at
     * (43,0).
     */
    public int[][] getChildPos(Class child)
    {
        if(child == Fan.class)
            return _FanPos;
        if(child == SystemStatusLED.class)
            return _SystemLEDPos;
        if(child==Power.class)
            return _PowerPos;
        if(child==CollapseRestoreControl.class)
            return (getCoreSwitchClass()==Chassis_10.class)? _MinimizerPos_10slot:_MinimizerPos;
        else
	    return _CardPos;
    }

    /**
     * Returns 1, the row count of this class's own card table, which hides the parent's table.
     */
    public int getNumberOfSlot()
    {
	return _CardPos.length;
    }

    public String getExpandedBitmap() 
    {
	return (getCoreSwitchClass()==Chassis_10.class)? "chassis-sat-10slot-blank-DblView.gif":"chassis-sat-blank-DblView.gif";
    }
}
