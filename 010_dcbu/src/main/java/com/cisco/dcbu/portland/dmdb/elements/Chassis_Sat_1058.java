package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CollapseRestoreControl;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

public class Chassis_Sat_1058 extends Chassis_Sat_913 {
   
    
    /**
     * This hides the inherited _CardPos, so getNumberOfSlot is overridden here to count this
     * single slot.
     */
    static final int[][]  _CardPos = {{190,0}};
    static final int[][]  _MinimizerPos  = {{733,4}};
    
    /**
     * Get the layout offset of element
     * @param child Child class of the chassis
     * @return int array, null for fan and power
     */
    public int[][] getChildPos(Class child)
    {
        // Fans and power supplies get no positions on this chassis. Any unlisted class falls
        // through to the card position.
        if (child == N5KFan.class) 
            return null;
        if (child == SystemStatusLED.class) 
            return _SystemLEDPos;
        if (child == N5KPower.class) 
            return null;
        if (child == SystemStatusLED.class) 
            return _SystemLEDPos;
        if (child == CollapseRestoreControl.class) 
            return _MinimizerPos;
        else  
            return _CardPos;
    }

    
    /**
     * Get the number of slots in switch
     * @return slots number
     */
    public int getNumberOfSlot()
    {
        return _CardPos.length;
    }
    
    
    /**
     * Bitmap for the double size Dashboard
     */
    public String getExpandedBitmap(){
      return "chassis-sat-blank-DblView.gif";
    }

}
