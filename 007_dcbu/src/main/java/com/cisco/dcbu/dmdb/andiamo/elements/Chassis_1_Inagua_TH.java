/*
 * Places the parts of the Inagua TH chassis picture and maps each port position to an interface
 * index. The status LED, management port and card each get one fixed position, and every other
 * child gets the eighteen-entry port table. For Port_Inagua children, getChildIndex moves indexes
 * past a two-index gap and asks IfIndexUtil for the interface index; other children go to the
 * parent chassis.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

import java.awt.event.ActionListener;

/**
 * DCNM Device Manager element for the Inagua TH chassis.
 */

public class Chassis_1_Inagua_TH extends Chassis_1_Inagua_H implements ActionListener {
	public final int SKIP_BAY_OFFSET = 13;// 0x0D 
	public final int SKIP_BAY_TOTAL = 2;


	private final int[][] _systemLEDPos = new int[][] { { 86, 14 } };

	private final int[][] _mgmtPortPos = new int[][] { { 86, 24 } };

	private final int[][] _cardPos = new int[][] { { 1, 1 } };

	private final int HI_Y = 22;
	private final int LO_Y = 212;

	private final int[][] PORT_POS = new int[][] { { 121, HI_Y }, { 16, LO_Y }, { 47, LO_Y }, { 77, LO_Y },
			{ 105, LO_Y }, { 138, LO_Y }, { 165, LO_Y }, { 197, LO_Y }, { 226, LO_Y }, { 255, LO_Y }, { 292, LO_Y },
			{ 319, LO_Y }, { 351, LO_Y },  
			{ 159, HI_Y }, { 194, HI_Y }, { 230, HI_Y }, { 267, HI_Y }, { 304, HI_Y }};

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

			// Example: 12 passes unchanged and 13 becomes 15, so indexes 13 and 14 are never
			// requested here.
			ifIndex[0] = IfIndexUtil.getInaguaPortIfIndex(index);
			return ifIndex;
		}
		return super.getChildIndex(child, index);
	}

	public String getBitmap() {
		return "inagua_TH.gif";
	}

}
