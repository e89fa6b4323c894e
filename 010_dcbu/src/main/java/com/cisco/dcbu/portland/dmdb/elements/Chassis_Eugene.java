/*
 * Positions cards, power supplies, fan, management and console ports and the system LED on a
 * chassis image with three card slots, and leaves other behaviour to Chassis_N5K. getNumberOfSlot
 * and getNumberOfPowerSupplies return the lengths of _CardPos and _PowerPos (3 and 2), so those
 * tables fix both counts. Slot 0 has its own placeholder class for an unsupported card, and
 * getBitmap picks one of three images from the chassis type.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_Eugene extends Chassis_N5K implements ActionListener {
	
	static final int[][] _CardPos = { { 152, 0 }, { 480, 14 }, {480, 88 }};
	static final int[][] _PowerPos = { { 706, 23 }, { 721, 23 } };
	static final int[][] _MgmtPortPos = { { 61, 102 }};
	static final int[][] _SystemLEDPos = { {9, 78} };
	static final int[][] _FanPos = { { 689, 73 } };
	static final int[][] _ConsolePortPos = { { 102, 114 } };

	@Override
	public int[][] getChildPos(Class child) {
		// Any class not matched below, cards included, gets the three slot positions.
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
		// Slot 0 gets UnsupportedEugeneSupCard; other slots use the Chassis_N5K choice.
		if(slotNum == 0) {
			return UnsupportedEugeneSupCard.class;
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
		// The version text sits 60 pixels in from the right edge and 42 up from the bottom; a rect
		// at (0, 0) sized 740 by 130 gives (680, 88).
		Rectangle r = getRect();
		return new Point(r.x+r.width-60, r.y+r.height-42);
	}

	@Override
	public String getBitmap() {
		int ct=getChassisType(); 
		// Type 935 selects the XL image and 936 the T image; every other type gets the plain
		// image.
		if (ct==935)
			return "chassis-eugene-xl.gif";
		if (ct==936)
			return "chassis-eugene-t.gif";
		return "chassis-eugene.gif";
	}
}
