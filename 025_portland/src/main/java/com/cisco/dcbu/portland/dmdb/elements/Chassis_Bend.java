/*
 * Lays out a two-slot chassis. Fixed pixel tables place the management port, fan, system LED,
 * power supplies, console port and cards. The slot and power-supply counts come from those tables,
 * slot 0 gets its own unsupported-card class, and chassis type 935 selects an alternate bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Bend extends OregonChassis implements ActionListener {
    final static int[][] _CardPos = { { 146, 0 }, { 460, 11 } };

    final static int[][] _PowerPos = { { 682, 20 }, { 697, 20 } };

    final static int[][] _MgmtPortPos = { { 59, 25 } };

    final static int[][] _SystemLEDPos = { { 12, 35 }};

    final static int[][] _FanPos = { { 665, 42 } };

    final static int[][] _ConsolePortPos = { {100, 34} };

    /**
     * Classes are tested by identity in order, and any class not listed, such as a card, falls
     * through to _CardPos.
     */
    public int[][] getChildPos(Class child) {
        if (child == MgmtPort.class) {
            return _MgmtPortPos;
        }
        if (child == OregonFan.class) {
            return _FanPos;
        }
        if (child == SystemStatusLED.class) { 
            return _SystemLEDPos; 
        }
        if (child == OregonPower.class) {
            return _PowerPos;
        }
        if (child == ConsolePort.class) {
            return _ConsolePortPos;
        }
        return _CardPos;
    }

    protected Class getUnSupportedCardClass(int slotNum) {
        // Only slot 0 gets UnsupportedBendSupCard; other slots use the inherited choice.
        if (slotNum == 0) {
            return UnsupportedBendSupCard.class;
        }
        return super.getUnSupportedCardClass(slotNum);
    }
        
    public int getNumberOfSlot() {
        // Derived from the position table, so adding a card position adds a slot.
        return _CardPos.length;
    }

    public int getNumberOfPowerSupplies() {
        return _PowerPos.length;
    }

    public Point getVersionStringOffset() {
        Rectangle r = getRect();
        // Measured back from the bottom-right corner of getRect(); for a rect at 0,0 of size
        // 720x60, the point is (645, 50).
        return new Point(r.x + r.width - 75, r.y + r.height - 10);
    }

    public String getBitmap() {
        if (getChassisType() == 935) {
            return "chassis-bend-xl.gif";
        } 

        return "chassis-bend.gif";
    }
}
