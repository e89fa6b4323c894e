/*
 * Reuses the Chassis_Sat_1058 layout, changing only the expanded bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

/**
 * Satellite Chassis Nexus 1210.
 */
public class Chassis_Sat_1210 extends Chassis_Sat_1058 {	
	public String getExpandedBitmap(){
		return "chassis-sat-1210.gif";
	}
}
