/*
 * Places the parts of the Inagua T chassis picture and maps each port position to an interface
 * index. getChildPos gives the status LED, management port and card one fixed position each, and
 * gives every other child the fourteen-entry port table. getChildIndex shifts Port_Inagua indexes
 * past a gap before asking IfIndexUtil for the interface index, and passes other children to the
 * parent chassis.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

import java.awt.event.ActionListener;

/**
 * DCNM Device Manager element for the Inagua T chassis.
 */

public class Chassis_1_Inagua_T extends Chassis_1_Inagua implements ActionListener {
	public final int SKIP_BAY_OFFSET = 9;
	public final int SKIP_BAY_TOTAL = 6;

	private final int[][] _systemLEDPos = new int[][] { { 94, 253 } };

	private final int[][] _mgmtPortPos = new int[][] { { 90, 262 } };

	private final int[][] _cardPos = new int[][] { { 3, 241 } };

	private final int HI_Y = 257;
	private final int LO_X = 357;

	private final int[][] PORT_POS = new int[][] { { 317, HI_Y }, { LO_X, 14 }, { LO_X, 42 },
			{ LO_X, 72 }, { LO_X, 102 }, { LO_X, 132 }, { LO_X, 162 }, { LO_X, 192 }, { LO_X, 222 }, { 279, HI_Y },
			{ 241, HI_Y }, { 203, HI_Y }, { 165, HI_Y }, { 127, HI_Y }, };

	public boolean isTChassis() {
		return true;
	}

	public int[][] getChildPos(Class child) {
		if (child == SystemStatusLED.class) return _systemLEDPos;
		if (child == MgmtPort.class) return _mgmtPortPos;
		if (child == Card.class) return _cardPos;
		return PORT_POS;

	}

	public int[] getChildIndex(Class child, int index) {
		if (child == Port_Inagua.class) {
			int[] ifIndex = new int[1];
			// skip the empty bays from SKIP_BAY_OFFSET on
			if (index >= SKIP_BAY_OFFSET) index = index + SKIP_BAY_TOTAL;

			// Example: indexes 0 to 8 pass unchanged and 9 becomes 15, so indexes 9 to 14 are
			// never requested here.
			ifIndex[0] = IfIndexUtil.getInaguaPortIfIndex(index);
			return ifIndex;
		}
		return super.getChildIndex(child, index);
	}

	public String getBitmap() {
		return "inagua_T.gif";
	}

}
