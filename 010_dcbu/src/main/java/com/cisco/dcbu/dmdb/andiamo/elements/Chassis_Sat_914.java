/*
 * Gives the layout of a single-slot satellite chassis with one card position, two power supplies,
 * a fan, a status LED and a collapse/restore control. The control's x-position and the expanded
 * bitmap use their 10-slot variants when the core switch class is Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.event.ActionListener;

public class Chassis_Sat_914 extends Chassis_Sat_Abstract implements ActionListener {
    static final int _CardPos[][] = {{43, 0}};
    static final int _PowerPos[][]  = {{2,23}, {15,23}};
    static final int _SystemLEDPos[][] = {{29,46}};
    static final int _FanPos[][] = {{29,28}};
    static final int _MinimizerPos[][] = {{487,4}};
    static final int _MinimizerPos_10slot[][] = {{525,4}};

    @Override
    public int[][] getChildPos( Class	child )
    {
        if (child == Fan.class) {
            return _FanPos;
        } else if (child == SystemStatusLED.class) {
            return _SystemLEDPos;
        } else if (child == Power.class) {
            return _PowerPos;
        } else if (child == CollapseRestoreControl.class) {
            return (getCoreSwitchClass() == Chassis_10.class) ? _MinimizerPos_10slot : _MinimizerPos;
        } else {
            // Any child class not matched above, including cards, gets the single card position at
            // (43,0).
            return _CardPos;
        }
    }

    @Override
    public int getNumberOfSlot() {
        return _CardPos.length;
    }

    @Override
    public int getNumberOfPowerSupplies() {
        return _PowerPos.length;
    }

    @Override
    public String getExpandedBitmap() {
        return (getCoreSwitchClass() == Chassis_10.class) ? "chassis-sat-914-10slot.gif" : "chassis-sat-914.gif";
    }
}
