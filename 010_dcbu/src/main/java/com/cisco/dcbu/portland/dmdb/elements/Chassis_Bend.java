/*
 * Positions cards, power supplies, fan, management and console ports and the system LED on a
 * chassis image with two card slots, and leaves other behaviour to Chassis_N5K. Slot and
 * power-supply counts are the lengths of the matching position tables, so adding a row to _CardPos
 * or _PowerPos changes those counts. Slot 0 gets its own placeholder class when its card is
 * unsupported.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Bend extends Chassis_N5K implements ActionListener {

	static final int[][] _CardPos = { { 146, 0 }, { 460, 11 } };
	static final int[][] _PowerPos = { { 682, 20 }, { 697, 20 } };
	static final int[][] _MgmtPortPos = { { 59, 25 } };
	static final int[][] _SystemLEDPos = { {12, 35} };
	static final int[][] _FanPos = { { 665, 42 } };
	static final int[][] _ConsolePortPos = { {100, 34} };
	
	@Override
	public int[][] getChildPos(Class child) {
		// Unmatched classes fall through to the card slot positions.
		if (child==MgmtPort.class)
			return _MgmtPortPos;
		else if (child==N5KFan.class)
			return _FanPos;
		else if (child==SystemStatusLED.class)
			return _SystemLEDPos;
		else if (child==N5KPower.class)
			return _PowerPos;
		else if (child==ConsolePort.class)
			return _ConsolePortPos;
		else
			return _CardPos;
	}
	
	@Override
	protected Class getUnSupportedCardClass(int slotNum) {
		// Slot 0 gets UnsupportedBendSupCard; every other slot defers to Chassis_N5K.
		if(slotNum == 0) {
			return UnsupportedBendSupCard.class;
		}
		
		return super.getUnSupportedCardClass(slotNum);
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
	public Point getVersionStringOffset() {
		// The version text sits 75 pixels left of the right edge and 10 above the bottom; for a
		// rect at (0, 0) sized 720 by 60 that gives (645, 50).
		Rectangle r = getRect();
		return new Point(r.x+r.width-75, r.y+r.height-10);
	}
	
	@Override
	public String getBitmap() {
		// Chassis type 934 selects the XL image; any other type gets the standard one.
		if (getChassisType() == 934) 
			 return "chassis-bend-xl.gif";
		else
			 return "chassis-bend.gif";
	
	}
}
