/*
 * Reuses the Chassis_Sat_1005 layout, changing only the expanded bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Satellite Chassis Nexus 1205.
 */
public class Chassis_Sat_1205 extends Chassis_Sat_1005 {	
	public String getExpandedBitmap(){
		return "chassis-sat-1205.gif";
	}
}
