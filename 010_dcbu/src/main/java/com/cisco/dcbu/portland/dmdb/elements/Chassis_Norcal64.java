/*
 * A two-slot chassis layout with two power supplies. Counts come from the position tables, the
 * unsupported-card class depends on the slot, and the bitmap is chosen from the device's
 * sysObjectID.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Norcal64 extends Chassis_N5K implements ActionListener {
	/**
	 * Two slots; getNumberOfSlot returns this length.
	 */
	static final int[][]		_CardPos = {{91, 0}, {592, 0}};
	static final int[][]		_PowerPos = {{691, 24}, {706, 24}};
	static final int[][]		_MgmtPortPos = {{62, 28}};
	static final int[][]		_SystemLEDPos = {{12, 35}};
	static final int[][]		_FanPos = {{673, 47}};
	public int[][] getChildPos(Class child) {
		if( child == MgmtPort.class )		return _MgmtPortPos;
		if( child == N5KFan.class )		return _FanPos;
		if( child == SystemStatusLED.class)	return _SystemLEDPos;
		if( child == N5KPower.class )		return _PowerPos;
		// A null position is returned for the console port.
		if( child == ConsolePort.class)		return (int[][])null;
		return _CardPos;
	}
	protected Class getUnSupportedCardClass(int slotNum) {
		// Slot 0 uses the supervisor-style placeholder card.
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
		// Offset 75 from the right edge; a rect of x=0, y=0, width=800, height=100 gives (725,
		// 90).
		return new Point(r.x+r.width-75, r.y+r.height-10);
	}
	public String getBitmap() {
		// Uses the alternate bitmap only when the last sysObjectID component equals 1340.
		if( getChassisType() == 1340 )
			return "chassis-norcal64t.gif";
		else
			return "chassis-norcal64.gif";
	}
}
