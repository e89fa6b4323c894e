/*
 * Lays out a single-slot chassis and adds status LEDs, three power icons, a management port, a
 * console port and a PCMCIA slot to the inherited single-chassis layout. Each child class gets
 * fixed pixel positions from getChildPos and a fixed or name-derived index from getChildIndex.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;

/**
 * This Chassis class is for the Alishan system.
 * 
 */

public class Chassis_1_Alishan extends Chassis_1 {

	/**
	 * Each listed class needs a getChildPos branch, or it is placed at the card position.
	 */
	final Class[] _Children = {SystemStatusLED.class, Fan.class, Power.class, PowerStatusLEDSingle.class, MgmtPort_v.class, Card.class, ConsolePort_v.class, Pcmcia.class};

	static final int[][] _mgmtPortPos      = {{60, 150}};
	static final int[][] _ConsolePortPos   = {{60, 130}};
	static final int[][] _CardPos          = {{80,0}};
	static final int[][] _systemLEDPos     = {{30,134}};
	static final int[][] _powerSupplyPos   = {{30,152}};
	static final int[][] _FanPos           = {{30,171}};

	private static final int[][] _PcmciaPos     = {{45,130}};
	static final int[][] _PowerPos         = {{43,170}, {55,170}, {67,170}}; //location of power icons

	/**
	 * The card, and any class not listed, falls through to _CardPos.
	 */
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
		else if ( child == Pcmcia.class)
			return _PcmciaPos;
		else
			return _CardPos;
	}

	public Class[] getChildren(){
		return _Children;
	}

	/**
	 * Management, console and PCMCIA children return null instead of using the inherited subclass
	 * lookup.
	 */
	public Class[] getChildSubclass(Class child)throws Exception{
		if (child == MgmtPort_v.class || child== ConsolePort_v.class || child== Pcmcia.class)
			return null;
		else
			return super.getChildSubclass(child);
	}

	public int[] getChildIndex(Class child, int index){
		if (child == MgmtPort_v.class){
			int ifIndex[] = new int[1];
			try{
				// Index 0 looks up mgmt0, and an unknown name leaves the index at 0.
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt"+ Integer.toString(index));
			}catch(IllegalArgumentException ex){}
			return ifIndex;
		}
		else if(child == ConsolePort_v.class)
			return new int[] {0};
		else if (child == Pcmcia.class)
			return new int[] {2};
		else
			return super.getChildIndex(child, index);
	}

	/** @see PhysicalElement.getBitmap()   */
	public String getBitmap(){
		return "Alishan.gif";
	}

	/**
	 * Matches the three _PowerPos entries.
	 */
	public int getNumberOfPowerSupplies(){
		return 3;
	}

}
//end class Chassis_1_Alishan
