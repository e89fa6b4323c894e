package com.cisco.dcbu.smis.test.cimparser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CIMInstanceInfo {

	public CIMInstanceInfo() {
		
	}


	/**
	 * @return the cimObjectPathInfoList
	 */
	public List<CimObjectPathInfo> getCimObjectPathInfoList() {
		return cimObjectPathInfoList;
	}


	/**
	 * @param cimObjectPathInfo the cimObjectPathInfo to add
	 */
	public void addCimObjectPathInfo(CimObjectPathInfo cimObjectPathInfo) {
		cimObjectPathInfoList.add(cimObjectPathInfo);
	}
	
	/**
	 * @param propertyName the name of the property to look up
	 * @return the matching CimPropertyInfo, or null
	 */
	public CimPropertyInfo getCimPropertyInfo(String propertyName) {
		return cimPropertyMap.get(propertyName);
	}


	/**
	 * @param cimPropertyInfo the cimPropertyInfo to add
	 */
	public void addCimPropertyInfo(CimPropertyInfo cimPropertyInfo) {
		// Keyed by property name, so a second property with the same name replaces the first.
		cimPropertyMap.put(cimPropertyInfo.getPropertyName(), cimPropertyInfo);
	}

	/**
	 * @return all the values in the cimPropertyMap
	 */
	public Collection<CimPropertyInfo> getAllCimProperties() {
		// This is a view backed by the map, in no defined order, and later additions show up in
		// it.
		return cimPropertyMap.values();
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		// Besides storing the name, each call appends a fresh CimObjectPathInfo holding it, so
		// calling it twice yields two path entries.
		this.className = className;
		CimObjectPathInfo copi = new CimObjectPathInfo();
		copi.setClassName(className);
		cimObjectPathInfoList.add(copi);
	}
	
	/**
	 * Parsed values obtained from the input XML
	 */
	private String className;
	//Each class name set adds a new CimObjectPathInfo entry to the list.
	private List<CimObjectPathInfo> cimObjectPathInfoList = new ArrayList<CimObjectPathInfo>();
	private Map<String, CimPropertyInfo> cimPropertyMap = new HashMap<String, CimPropertyInfo>();
	
}
