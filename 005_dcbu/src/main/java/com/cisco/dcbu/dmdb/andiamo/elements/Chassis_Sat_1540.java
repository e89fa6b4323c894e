/*
 * Satellite chassis with one card slot and two power entries. It places the fan, LED, power, card
 * and collapse control at fixed pixel offsets. The minimizer position and the expanded bitmap
 * switch to their 10-slot versions when the core switch class is Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.event.ActionListener;

public class Chassis_Sat_1540 extends Chassis_Sat_Abstract  implements ActionListener
{
    static final int[][] _CardPos = {{43,0}};
    static final int[][] _PowerPos = {{2,23},{15,23}};
    static final int[][] _SystemLEDPos = {{29,46}};
    static final int[][] _FanPos={{29,28}};
    static final int[][] _MinimizerPos = {{487,4}}; //Widget for Minimizer:Restore
    static final int[][] _MinimizerPos_10slot={{525,4}};


    /**
     * Checks run in order. Card, and any class not listed, falls through to the card table.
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

    public int getNumberOfSlot()
    {
	return _CardPos.length;
    }
    
    /**
     * Returns 2, the row count of the power position table, so each row is one power entry.
     */
    public int getNumberOfPowerSupplies()
    {
        return _PowerPos.length;
    }

    public String getExpandedBitmap()
    {
        return getCoreSwitchClass() == Chassis_10.class ? "chassis-sat-10slot.gif" : "chassis-sat.gif";
    }
}
