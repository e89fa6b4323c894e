/*
 * Mutable holder for one parsed method parameter. The string fields and the object path are set
 * through setters. The association-path list and the property list are created empty with the
 * object and grow only through the add methods.
 */
package com.cisco.dcbu.smis.test.cimparser;

import java.util.ArrayList;
import java.util.List;

/**
 * One parameter (IPARAMVALUE) of a provider method call read from a CIM-XML request file: its
 * name, a plain value, a class name, an instance path, association paths or a property list.
 */
public class ProviderMethodParamInfo {

	public ProviderMethodParamInfo() {

	}

	public String getMethodParamName() {
		return methodParamName;
	}

	public void setMethodParamName(String methodParamName) {
		this.methodParamName = methodParamName;
	}

	public String getMethodParamValue() {
		return methodParamValue;
	}

	public void setMethodParamValue(String methodParamValue) {
		this.methodParamValue = methodParamValue;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public CimObjectPathInfo getCimObjectPathInfo() {
		return cimObjectPathInfo;
	}

	public void setCimObjectPathInfo(CimObjectPathInfo cimObjectPathInfo) {
		this.cimObjectPathInfo = cimObjectPathInfo;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes show in this object; it is never
	 * null but may be empty.
	 */
	public List<CimAsssocObjectPathInfo> getCimObjectPathForAssociationInfoList() {
		return cimObjectPathForAssociationInfoList;
	}

	/**
	 * Appends in call order; duplicates and nulls are kept as given.
	 */
	public void addCimObjectPathForAssociationInfo(CimAsssocObjectPathInfo cimAsssocObjectPathInfo) {
		cimObjectPathForAssociationInfoList.add(cimAsssocObjectPathInfo);
	}

	public List<String> getPropertyList() {
		return propertyList;
	}

	/**
	 * Appends in call order with no duplicate check, so a name added twice appears twice.
	 */
	public void addProperty(String propertyName) {
		propertyList.add(propertyName);
	}

	private String methodParamName;
	private String methodParamValue;
	private String className;
	/**
	 * Stays null until setCimObjectPathInfo is called; the three string getters likewise return
	 * null while unset.
	 */
	private CimObjectPathInfo cimObjectPathInfo;
	private List<CimAsssocObjectPathInfo> cimObjectPathForAssociationInfoList = new ArrayList<CimAsssocObjectPathInfo>();
	private List<String> propertyList = new ArrayList<String>();
}
