package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.Point;

/**
 * To be implemented by all physical elements that can be dynamically collapsed or expanded
 *
 */
public interface SatChassisIf {
	/**
	 * Implementers report their switch id, type, id offset and collapsed state.
	 */
	public int getSatSwitchId ();
	public void setSatSwitchId (int switchId);
	public Point getSatIdOffset();
	public int getSatSwitchType ();
	public boolean isCollapsed ();
}
