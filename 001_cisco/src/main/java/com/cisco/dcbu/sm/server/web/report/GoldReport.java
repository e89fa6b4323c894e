/*
 * Keeps one shared report that maps switch IP addresses to their GoldDO and lists the switches
 * included. A GoldDO must be registered with addSwitchMap before generate will parse output for
 * that IP; output for an unregistered IP is dropped.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;

import java.util.ArrayList;
import java.util.HashMap;

public class GoldReport {
	
	int index = 1;
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	HashMap <String, GoldDO> switchMap = new HashMap <String, GoldDO> ();
	ArrayList <SwitchDO> switches = new ArrayList <SwitchDO> ();
		
	public ArrayList<SwitchDO> getSwitches() {
		return switches;
	}

	public void setSwitches(ArrayList<SwitchDO> list) {
		this.switches = list;
	}
	
	public void addSwitch (SwitchDO DO) {
		if (!switches.contains(DO)) {
			switches.add(DO);
		}
	}
	
	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	private static GoldReport instance = null;
	
	public static GoldReport getInstance () {
		if (instance == null) {
			instance = new GoldReport ();
		}
		return instance;
	}
	
	public HashMap<String, GoldDO> getSwitchMap() {
		return switchMap;
	}

	public void setSwitchMap(HashMap<String, GoldDO> switchMap) {
		this.switchMap = switchMap;
	}
	
	public void addSwitchMap (String ipAddress, GoldDO DO) {
		if (!switchMap.containsKey(ipAddress)) {
			switchMap.put (ipAddress, DO);
		}
	}
	
	public void displayTest (String test, GoldDO goldDO) {
		System.out.println("Test name: " + test);
		
	}
	
	/**
	 * Parses into the existing GoldDO, so parsing the same IP twice adds to, and overwrites,
	 * entries in its maps.
	 */
	public void generate (String ipAddress, String output) {
		if (switchMap.containsKey(ipAddress)) {
			GoldParser parser = new GoldParser ();
			GoldDO goldDO = switchMap.get(ipAddress);
			parser.parse (goldDO, output);
		}
	}

}
