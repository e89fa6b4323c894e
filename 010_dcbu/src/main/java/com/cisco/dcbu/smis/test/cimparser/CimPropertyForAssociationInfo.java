package com.cisco.dcbu.smis.test.cimparser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.cim.CIMObjectPath;

public class CimPropertyForAssociationInfo {

	public CimPropertyForAssociationInfo() {

	}

	/**
	 * @return the propertyName
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * @param propertyName the propertyName to set
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	
	
	/**
	 * @param className
	 */
	public void setclassName(String className) {
		this.className = className;
	}
	
	/**
	 * @return the className
	 */
	public String getclassName() {
		return className;
	}
	
	
	/**
	 * @return the valueReference
	 */
	public List<CIMObjectPath> getValueReference() {
		// Returns the held list directly; it may be the same list owned by a
		// CIMValueReferenceInfo.
		return valueReference;
	}

	/**
	 * Replaces the valueReference with the object paths of the given info
	 */
	public void addCIMValueReferenceInfo(CIMValueReferenceInfo cimValueReferenceInfo) {
		// Null leaves the current valueReference untouched.
		if(cimValueReferenceInfo == null) {
			return;
		}
		// Adopts the given info's list itself, replacing the previous one, so paths added to that
		// info afterwards become visible here.
		valueReference = cimValueReferenceInfo.getCimObjectPathInfoList();
	}

	/**
	 * @return the superkeyName2valueReference
	 */
	public Map<String, CIMValueReferenceInfo> getKeyName2CimKeysInfoMap() {
		return superkeyName2valueReference;
	}

	/**
	 * @return all the values in the superkeyName2valueReference
	 */
	public Collection<CIMValueReferenceInfo> getAllCimValueReferenceInfo() {
		// View of the TreeMap, ordered by superkeyName.
		Collection<CIMValueReferenceInfo> cimValueReferenceInfo = superkeyName2valueReference.values();
		return cimValueReferenceInfo;
	}

	/**
	 * Parsed values obtained from the input XML
	 */
	private String propertyName;
	private String className;
	private List<CIMObjectPath> valueReference = new ArrayList<CIMObjectPath>();

	private Map<String, CIMValueReferenceInfo> superkeyName2valueReference = new TreeMap<String, CIMValueReferenceInfo>();

}
