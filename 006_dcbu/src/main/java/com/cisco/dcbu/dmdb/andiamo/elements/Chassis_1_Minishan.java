/*
 * Adapts the chassis defined by Chassis_1_Huashan for a board drawn from Minishan.gif, adding a
 * Pcmcia child alongside MgmtPort_v and ConsolePort_v. Pcmcia gets its own position. The three
 * added types skip subclass lookup and get fixed or name-based indexes, while every other child
 * falls back to the parent's answers.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;

public class Chassis_1_Minishan extends Chassis_1_Huashan {

	final Class[] _Children = {SystemStatusLED.class, Fan.class, Power.class, PowerStatusLEDSingle.class,
			MgmtPort_v.class, Card.class, ConsolePort_v.class, Pcmcia.class};

	static final int[][] _mgmtPortPos = {{48, 65}};
	static final int[][] _ConsolePortPos = {{48, 37}};

	private static final int[][] _PcmciaPos = {{30, 30}};

	public int[][] getChildPos(Class child) {
		if (child == Pcmcia.class)
			return _PcmciaPos;
		else
			return super.getChildPos(child);
	}

	public Class[] getChildren() {
		return _Children;
	}

	public Class[] getChildSubclass(Class child) throws Exception {
		// These three types return null, so no subclass is looked up for them.
		if ((child == MgmtPort_v.class) || (child == ConsolePort_v.class) || (child == Pcmcia.class)) {
			return null;
		} else {
			return super.getChildSubclass(child);
		}

	}

	public int[] getChildIndex(Class child, int index) {
		if (child == MgmtPort_v.class) {
			int ifIndex[] = new int[1];
			try {
				// The name is mgmt plus the index; an IllegalArgumentException leaves the entry at
				// 0.
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt" + Integer.toString(index));
			} catch (IllegalArgumentException ex) {
			}
			return ifIndex;
		}

		if (child == ConsolePort_v.class) {
			return new int[]{0};
		}

		if (child == Pcmcia.class) {
			// Pcmcia always gets {2} and the console port {0}, whatever index is passed.
			return new int[]{2};
		}

		return super.getChildIndex(child, index);
	}

	public String getBitmap() {
		return "Minishan.gif";
	}

}
