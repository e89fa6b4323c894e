/*
 * Gives the value, maximum and display text of one percent bar.
 */
package com.cisco.dcbu.sm.client.gui;

public interface PercentBarInterface {

	public int getValue();
	public int getMax();
	public String getDisplayText();
	
}
