/*
 * Reuses the Chassis_Sat_1061 layout, changing only the expanded bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Satellite Chassis Nexus 1190.
 */
public class Chassis_Sat_1190 extends Chassis_Sat_1061 {	
	public String getExpandedBitmap(){
		return "chassis-sat-1190.gif";
	}
}
