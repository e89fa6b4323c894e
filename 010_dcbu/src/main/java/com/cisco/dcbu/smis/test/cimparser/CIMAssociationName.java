package com.cisco.dcbu.smis.test.cimparser;

import java.util.ArrayList;
import java.util.List;

public class CIMAssociationName {

	public CIMAssociationName() {
		
	}

	/**
	 * @return the cimAssociationNameInfoList
	 */
	public List<CimAssociationNameInfo> getCimAssociationNameInfoList() {
		// Returns the internal list itself, so changes made by callers are seen here.
		return cimAssociationNameInfoList;
	}

	/**
	 * @param cimAssociationNameInfo the CimAssociationNameInfo to add
	 */
	public void addCimAssociationNameInfo(CimAssociationNameInfo cimAssociationNameInfo) {
		cimAssociationNameInfoList.add(cimAssociationNameInfo);
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
		CimAssociationNameInfo copi = new CimAssociationNameInfo();
		copi.setassociationclassName(className);
		cimAssociationNameInfoList.add(copi);
		
	}
	
	/**
	 * Parsed values obtained from the input XML
	 */
	private String className;
	//Each class name set adds a new CimAssociationNameInfo entry to the list.
	private List<CimAssociationNameInfo> cimAssociationNameInfoList = new ArrayList<CimAssociationNameInfo>();
	
}
