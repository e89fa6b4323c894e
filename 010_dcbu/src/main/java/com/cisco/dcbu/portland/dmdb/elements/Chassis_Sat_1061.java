/*
 * Lays out a chassis with two card slots, keeping the inherited fan, power, status LED and
 * minimizer offsets.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CollapseRestoreControl;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

public class Chassis_Sat_1061 extends Chassis_Sat_1004 {
   
    
    /**
     * Each row is one card's x,y offset, so two rows mean two slots.
     */
    static final int[][]  _CardPos = {{70,0},{578,12}};
    
    
    /*
     * Get offset for this child, fan, power or card
     */
    public int[][] getChildPos(Class child)
    {
        if (child == N5KFan.class) 
            return _FanPos;
        if (child == SystemStatusLED.class) 
            return _SystemLEDPos;
        if (child == N5KPower.class) 
            return _PowerPos;
        if (child == CollapseRestoreControl.class) 
            return _MinimizerPos;
        
        // Any child not matched above, cards included, gets the card offsets.
        return _CardPos;
    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.portland.dmdb.elements.Chassis_Sat_1004
     *             #getNumberOfSlot()
     */
    public int getNumberOfSlot()
    {
        // The static _CardPos here hides the inherited one, so the inherited method would not
        // count these two slots; this override returns 2.
        return _CardPos.length;
    }

}
