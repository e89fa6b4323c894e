/*
 * Lays out one satellite chassis model with fixed pixel positions for one card slot, two power
 * supplies, one fan, the status LED and the collapse control, and names its expanded bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CollapseRestoreControl;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.event.ActionListener;

public class Chassis_Sat_820 extends Chassis_Sat implements ActionListener {

	static final int[][] _CardPos = {{70,0}};
	static final int[][] _PowerPos = {{702, 20}, {717, 20}};
	static final int[][] _SystemLEDPos = { {10, 41} };
	static final int[][] _FanPos = {{685, 42}};
	static final int[][] _MinimizerPos = {{733,4}};
	
	/**
	 * Any class not matched, Card included, gets the single card position; slot and power supply
	 * counts are the array lengths, 1 and 2.
	 */
	public int[][] getChildPos(Class child){
		if(child == N5KFan.class){
			return _FanPos;
		}else if(child == SystemStatusLED.class){
			return _SystemLEDPos;
		}else if(child == N5KPower.class){
			return _PowerPos;
		}else if(child == CollapseRestoreControl.class){
			return _MinimizerPos;
		}else{
			return _CardPos;
		}
	}
	
	public int getNumberOfSlot(){
		return _CardPos.length;
	}
	
	public int getNumberOfPowerSupplies(){
		return _PowerPos.length;
	}
	
	@Override
	public String getExpandedBitmap(){
		return "chassis-sat-820.gif";
	}
}
