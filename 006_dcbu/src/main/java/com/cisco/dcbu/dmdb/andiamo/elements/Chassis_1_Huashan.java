package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;

/**
 * This Chassis class is for the Huashan system: a one-slot chassis with vertical management and
 * console ports. Chassis_1_Minishan extends it.
 */

public class Chassis_1_Huashan extends Chassis_1 {

	final Class[] _Children = {SystemStatusLED.class, Fan.class, Power.class, PowerStatusLEDSingle.class, MgmtPort_v.class, Card.class, ConsolePort_v.class};

	static final int[][] _mgmtPortPos      = {{48, 65}};
	static final int[][] _ConsolePortPos   = {{48, 37}};
	static final int[][] _CardPos          = {{80,0}};
	static final int[][] _systemLEDPos     = {{30,134}};
	static final int[][] _powerSupplyPos   = {{30,152}};
	static final int[][] _FanPos           = {{30,171}};
	static final int[][] _PowerPos         = {{43,170}, {55,170}}; //location of power icons

	public int[][] getChildPos(Class child){
		if (child == Fan.class)
			return _FanPos;
		else if (child == SystemStatusLED.class)
			return _systemLEDPos;
		else if (child == PowerStatusLEDSingle.class)
			return _powerSupplyPos;
		else if (child == MgmtPort_v.class)
			return _mgmtPortPos;
		else if (child == Power.class)
			return _PowerPos;
		else if (child == ConsolePort_v.class)
			return _ConsolePortPos;
		else
			return _CardPos;
	}

	public Class[] getChildren(){
		return _Children;
	}

	public Class[] getChildSubclass(Class child)throws Exception{
		// The fixed ports have no subclass discovery, so null is returned for them.
		if (child == MgmtPort_v.class || child== ConsolePort_v.class)
			return null;
		else
			return super.getChildSubclass(child);
	}

	public int[] getChildIndex(Class child, int index){
		if (child == MgmtPort_v.class){
			int ifIndex[] = new int[1];
			try{
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt"+ Integer.toString(index));
			}catch(IllegalArgumentException ex){}
			return ifIndex;
		}
		else if(child == ConsolePort_v.class)
			return new int[] {0};
		else
			return super.getChildIndex(child, index);
	}

	/** @see PhysicalElement.getBitmap()   */
	public String getBitmap(){
		return "Huashan.gif";
	}

	public int getNumberOfPowerSupplies(){
		return _PowerPos.length;
	}

}
//end class Chassis_1_Huashan
