/*
 * A three-slot chassis layout. Pixel positions are given per child kind, and the slot and
 * power-supply counts come from the lengths of the position tables. It also chooses the
 * unsupported-card class by slot and gives the bitmap and the spot for the version text.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Norcal128 extends Chassis_N5K implements ActionListener {
	/**
	 * One entry per slot, with slot 0 first; adding a row adds a slot, because getNumberOfSlot
	 * returns this length.
	 */
	static final int[][]		_CardPos = {{90, 75}, {43, 3}, {405, 3}};
	static final int[][]		_PowerPos = {{691, 99}, {706, 99}};
	static final int[][]		_MgmtPortPos = {{62, 105}};
	static final int[][]		_SystemLEDPos = {{12, 112}};
	static final int[][]		_FanPos = {{673, 124}};
	static final int[][]		_ConsolePortPos = {{102, 118}};
	public int[][] getChildPos(Class child) {
		if( child == MgmtPort.class )		return _MgmtPortPos;
		if( child == N5KFan.class )		return _FanPos;
		if( child == SystemStatusLED.class)	return _SystemLEDPos;
		if( child == N5KPower.class )		return _PowerPos;
		// No console port position is given here, although a console port table exists.
		if( child == ConsolePort.class)		return (int[][])null;
		// Any other child kind, cards included, falls back to the slot positions.
		return _CardPos;
	}
	protected Class getUnSupportedCardClass(int slotNum) {
		// Slot 0 gets the supervisor-style placeholder, and every other slot gets the generic one.
		if( slotNum == 0 )
			return UnsupportedOxygenSupCard.class;
		return UnSupportedOxygenGEMSCard.class;
	}
	public int getNumberOfSlot() {
		return _CardPos.length;
	}
	public int getNumberOfPowerSupplies() {
		return _PowerPos.length;
	}
	public Point getVersionStringOffset() {
		Rectangle				r = getRect();
		// The text is anchored near the lower-right corner; for example, a rect of x=0, y=0,
		// width=800, height=200 gives (735, 190).
		return new Point(r.x+r.width-65, r.y+r.height-10);
	}
	public String getBitmap() {
		return "chassis-norcal128p.gif";
	}
}
