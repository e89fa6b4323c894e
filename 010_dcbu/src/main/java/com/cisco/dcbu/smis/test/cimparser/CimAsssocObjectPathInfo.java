/*
 * Holds one parsed association object path, a class name plus its key entries indexed by
 * superkeyName; entries are added one at a time and read back either as the live map or as its
 * values view, both ordered by name.
 */
package com.cisco.dcbu.smis.test.cimparser;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class CimAsssocObjectPathInfo {

	public CimAsssocObjectPathInfo() {
		
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @param cimLocalInstancePathkeyinfo
	 */
	public void addCimLocalInstancePathkeyinfo(CimLocalInstancePathkeyinfo cimLocalInstancePathkeyinfo) {
		// Null entries and entries whose superkeyName is null or empty are dropped silently, and a
		// repeated name replaces the earlier entry.
		if(cimLocalInstancePathkeyinfo == null || cimLocalInstancePathkeyinfo.getsuperkeyName() == null
				|| "".equals(cimLocalInstancePathkeyinfo.getsuperkeyName())) {
			return;
		}
		
		superkeyName2CimLocalInstancePathKeyInfoMap.put(cimLocalInstancePathkeyinfo.getsuperkeyName(), 
				cimLocalInstancePathkeyinfo);
	}

	/**
	 * @return the superkeyName2CimLocalInstancePathKeyInfoMap
	 */
	public Map<String, CimLocalInstancePathkeyinfo> getsuperkeyName2CimLocalInstancePathKeyInfoMap() {
		return superkeyName2CimLocalInstancePathKeyInfoMap;
	}
	
	/**
	 * @return all the CimLocalInstancePathkeyinfo values
	 */
	public Collection<CimLocalInstancePathkeyinfo> getAllCimLocalInstancePathKeyInfo() {
		Collection<CimLocalInstancePathkeyinfo> cimLocalInstancePathkeyinfo = superkeyName2CimLocalInstancePathKeyInfoMap.values();
		return cimLocalInstancePathkeyinfo;
	}
	/**
	 * The TreeMap keeps entries sorted by superkeyName, so both getters return them in name order
	 * rather than insertion order.
	 */
	private Map<String, CimLocalInstancePathkeyinfo> superkeyName2CimLocalInstancePathKeyInfoMap = new TreeMap<String, CimLocalInstancePathkeyinfo>();
	/**
	 * Parsed values obtained from the input XML
	 */
	private String className;
	
}
