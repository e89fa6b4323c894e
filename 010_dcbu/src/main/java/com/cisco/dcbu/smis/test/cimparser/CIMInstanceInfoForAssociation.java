package com.cisco.dcbu.smis.test.cimparser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CIMInstanceInfoForAssociation {

	public CIMInstanceInfoForAssociation() {

	}


	/**
	 * @return the cimObjectPathForAssociationInfoList
	 */
	public List<CimAsssocObjectPathInfo> getCimObjectPathForAssociationInfoList() {
		// Returns the internal list, not a copy.
		return cimObjectPathForAssociationInfoList;
	}



	public void addCimAssocObjectPathInfo(CimAsssocObjectPathInfo cimAsssocObjectPathInfo) {
		cimObjectPathForAssociationInfoList.add(cimAsssocObjectPathInfo);
	}

	/**
	 * @param propertyName the name of the property to look up
	 * @return the matching CimPropertyForAssociationInfo, or null
	 */
	public CimPropertyForAssociationInfo getCimPropertyInfoForAssocation(String propertyName) {
		return cimPropertyMapForAssociation.get(propertyName);
	}


	/**
	 * @param cimPropertyForAssociationInfo the cimPropertyForAssociationInfo to add
	 */
	public void addCimPropertyInfoForAssociation(CimPropertyForAssociationInfo cimPropertyForAssociationInfo) {
		// Keyed by property name, so a repeated name replaces the earlier entry. The HashMap also
		// accepts a null name as a key.
		cimPropertyMapForAssociation.put(cimPropertyForAssociationInfo.getPropertyName(), cimPropertyForAssociationInfo);
	}

	/**
	 * @return all the values in the cimPropertyMapForAssociation
	 */
	public Collection<CimPropertyForAssociationInfo> getAllCimPropertiesForAssociation() {
		// Live view of the map's values, in no defined order.
		return cimPropertyMapForAssociation.values();
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		// Each call also appends a new CimAsssocObjectPathInfo carrying the name, so the list
		// holds one entry per call, duplicates included.
		this.className = className;
		CimAsssocObjectPathInfo copi = new CimAsssocObjectPathInfo();
		copi.setClassName(className);
		cimObjectPathForAssociationInfoList.add(copi);
	}

	/**
	 * Parsed values obtained from the input XML
	 */
	private String className;
	//Each class name set adds a new CimAsssocObjectPathInfo entry to the list.
	private List<CimAsssocObjectPathInfo> cimObjectPathForAssociationInfoList = new ArrayList<CimAsssocObjectPathInfo>();
	private Map<String, CimPropertyForAssociationInfo> cimPropertyMapForAssociation = new HashMap<String, CimPropertyForAssociationInfo>();

}
