package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Cards take the two positions of its own _CardPos. Other child positions come from
 * Chassis_Sat_913.
 */
public class Chassis_Sat_1190 extends Chassis_Sat_913
{
    static final int[][] _CardPos =
    {
        {  70, 0 }, {  551, 12 }
    };

    public int[][] getChildPos(Class child)
    {
        if( child == Fan.class || child == SystemStatusLED.class || child == Power.class
            || child == CollapseRestoreControl.class )
            return super.getChildPos(child);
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
