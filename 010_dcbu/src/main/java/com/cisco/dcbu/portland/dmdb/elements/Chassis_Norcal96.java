/*
 * A nine-slot, six-power-supply chassis layout with counts taken from its tables. Slot 0 has no
 * unsupported-card placeholder, and the bitmap is chosen from sysObjectID.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Norcal96 extends Chassis_N5K implements ActionListener {
	/**
	 * Entry 0 is a {0,0} placeholder for slot 0, so the eight drawn slots are 1 to 8 and
	 * getNumberOfSlot returns 9.
	 */
	static final int[][]		_CardPos = {{0,0},{84, 40}, {164, 40}, {244, 40}, {322, 40}, {393, 40}, {466, 40}, {540, 40}, {614, 40}};
	/**
	 * Six power supplies arranged as three rows of two.
	 */
	static final int[][]		_PowerPos = {{711, 62}, {726, 62}, {711, 85}, {726, 85}, {711, 109}, {726, 109}};
	static final int[][]		_MgmtPortPos = {{27, 239}};
	static final int[][]		_SystemLEDPos = {{14, 35}};
	static final int[][]		_FanPos = {{693, 270}};
	static final int[][]		_ConsolePortPos = {{102, 114}};
	public int[][] getChildPos(Class child) {
		if( child == MgmtPort.class )		return _MgmtPortPos;
		if( child == N5KFan.class )			return _FanPos;
		if( child == SystemStatusLED.class)	return _SystemLEDPos;
		if( child == N5KPower.class )		return _PowerPos;
		// A null position is returned for the console port.
		if( child == ConsolePort.class)		return (int[][])null;
		return _CardPos;
	}
	protected Class getUnSupportedCardClass(int slotNum) {
		// Slot 0 returns null instead of a placeholder class.
		if( slotNum == 0 )
			return null;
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
		// Offset 60 from the right edge; a rect of x=0, y=0, width=760, height=300 gives (700,
		// 290).
		return new Point(r.x+r.width-60, r.y+r.height-10);
	}
	public String getBitmap() {
		// Uses the alternate bitmap only when the last sysObjectID component equals 1489.
		if( getChassisType() == 1489 )
			return "chassis-norcal96ef.gif";
		else
			return "chassis-norcal96.gif";
	}
}
