/*
 * Lays out a three-slot chassis. Fixed pixel tables place the management port, fan, system LED,
 * power supplies, console port and cards. The slot and power-supply counts come from those tables,
 * slot 0 gets its own unsupported-card class, and chassis types 935 and 936 select alternate
 * bitmaps.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Eugene extends OregonChassis implements ActionListener {
    final static int[][] _CardPos = { { 152, 0 }, { 480, 14 }, { 480, 88 } };

    final static int[][] _PowerPos = { { 706, 23 }, { 721, 23 } };

    final static int[][] _MgmtPortPos = { { 61, 102 } };

    final static int[][] _SystemLEDPos = { { 9, 78 } };

    final static int[][] _FanPos = { { 689, 73 } };

    final static int[][] _ConsolePortPos = { { 102, 114 } };

    /**
     * Classes are tested by identity in order, and anything unlisted, such as a card, falls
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
        // Only slot 0 gets UnsupportedEugeneSupCard; other slots use the inherited choice.
        if (slotNum == 0) {
            return UnsupportedEugeneSupCard.class;
        }
        return super.getUnSupportedCardClass(slotNum);
    }
    
    public int getNumberOfSlot() {
        // Three card positions give three slots; the count follows the table.
        return _CardPos.length;
    }

    public int getNumberOfPowerSupplies() {
        return _PowerPos.length;
    }

    public Point getVersionStringOffset() {
        Rectangle r = getRect();
        // Measured back from the bottom-right corner of getRect(); a rect at 10,5 of size 740x140
        // gives (690, 103).
        return new Point(r.x + r.width - 60, r.y + r.height - 42);
    }

    public String getBitmap() {
        // Type 935 is checked before 936, and any other chassis type uses the default bitmap.
        if (getChassisType() == 935) {
            return "chassis-eugene-xl.gif";
        }
        
        if (getChassisType() == 936) {
            return "chassis-eugene-t.gif";
        }
        
        return "chassis-eugene.gif";
    }
}
