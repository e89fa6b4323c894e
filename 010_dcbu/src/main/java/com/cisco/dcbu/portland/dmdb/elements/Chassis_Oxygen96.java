/*
 * A four-slot chassis layout with two power supplies and counts taken from its tables. Slot 0 uses
 * its own supervisor placeholder, and the bitmap is chosen from sysObjectID.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Oxygen96 extends Chassis_N5K implements ActionListener {
	/**
	 * Slot 0 sits lower and to the left, and slots 1 to 3 form a row at y=11.
	 */
	static final int[][]		_CardPos = {{95, 75}, {92, 11}, {283, 11}, {475, 11}};
	static final int[][]		_PowerPos = {{704, 32}, {719, 32}};
	static final int[][]		_MgmtPortPos = {{61, 102}};
	static final int[][]		_SystemLEDPos = {{9, 78}};
	static final int[][]		_FanPos = {{686, 81}};
	static final int[][]		_ConsolePortPos = {{102, 114}};
	public int[][] getChildPos(Class child) {
		if( child == MgmtPort.class )		return _MgmtPortPos;
		if( child == N5KFan.class )		return _FanPos;
		if( child == SystemStatusLED.class)	return _SystemLEDPos;
		if( child == N5KPower.class )		return _PowerPos;
		// No console port position is given, although a table is defined.
		if( child == ConsolePort.class)		return (int[][])null;
		return _CardPos;
	}
	protected Class getUnSupportedCardClass(int slotNum) {
		// Slot 0 gets the 96-specific supervisor placeholder, and the others get the generic one.
		if( slotNum == 0 )
			return UnsupportedOxygen96SupCard.class;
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
		// For example, a rect of x=0, y=0, width=800, height=150 gives (735, 140).
		return new Point(r.x+r.width-65, r.y+r.height-10);
	}
	public String getBitmap() {
		// Uses the alternate bitmap only when the last sysObjectID component equals 1175.
		if( getChassisType() == 1175 )
			return "chassis-oxygen-96t.gif";
		else
			return "chassis-oxygen-xl.gif";
	}
}
