/*
 * Lays out as Chassis_Sat_914, but shows the generic satellite images instead of the 914 ones.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1205 extends Chassis_Sat_914
{
    public Chassis_Sat_1205()
    {
    }

    public String getExpandedBitmap()
    {
        return getCoreSwitchClass() == Chassis_10.class ? "chassis-sat-10slot.gif" : "chassis-sat.gif";
    }
}
