/*
 * Lays out one chassis model from fixed pixel tables and resolves each child element class to its
 * table, with card positions as the default. Slot and power-supply counts come from the table
 * lengths, four slots and two supplies. An unsupported card is shown with a placeholder class
 * chosen by slot number, and a version string is anchored near the bottom-right corner.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.mds.FRUConstants;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

public class Chassis_C5648
	extends Chassis_N5K
	implements ActionListener
{
	/**
	 * These are {x, y} pairs, and the four rows set getNumberOfSlot to 4.
	 */
	static final int[][] _CardPos = { { 103, 75 }, { 390, 75 }, { 103, 7 }, { 390, 7 } };

	static final int[][] _PowerPos = { { 704, 27 }, { 719, 27 } };

	static final int[][] _MgmtPortPos = { { 61, 102 } };
	static final int[][] _SystemLEDPos = { { 9, 78 } };
	static final int[][] _FanPos = { { 686, 81 } };
	static final int[][] _ConsolePortPos = { { 62, 25 } };

	public int[][] getChildPos(Class child)
	{
		if (child == MgmtPort.class) {
			return _MgmtPortPos;
		}
		else if (child == N5KFan.class) {
			return _FanPos;
		}
		else if (child == SystemStatusLED.class) {
			return _SystemLEDPos;
		}
		else if (child == N5KPower.class) {
			return _PowerPos;
		}
		else if (child == ConsolePort.class) {
			// Console ports get null, and _ConsolePortPos is not returned for them.
			return null;
		}

		return _CardPos;
	}

	@Override
	protected Class getUnSupportedCardClass(int slotNum)
	{
		// Only slot 0 gets the supervisor placeholder, and every other slot number, including 1 to
		// 3, gets the GEMS one.
		if (slotNum == 0) {
			return UnsupportedOxygen96SupCard.class;
		}
		else {
			return UnSupportedOxygenGEMSCard.class;
		}
	}

	@Override
	public int getCardOffset()
	{
		return FRUConstants.getCardOffset() + 1;
	}

	@Override
	public int getNumberOfSlot()
	{
		return _CardPos.length;
	}

	@Override
	public int getNumberOfPowerSupplies()
	{
		return _PowerPos.length;
	}

	@Override
	public Point getVersionStringOffset()
	{
		Rectangle r = getRect();
		// With a rectangle at (10,20) sized 700x150, the point is (645,160).
		return new Point(r.x + r.width - 65, r.y + r.height - 10);
	}

	public String getBitmap()
	{
		return "chassis-C5648Q.gif";
	}
}
