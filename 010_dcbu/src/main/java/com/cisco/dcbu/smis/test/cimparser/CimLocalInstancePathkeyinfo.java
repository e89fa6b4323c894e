package com.cisco.dcbu.smis.test.cimparser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.cim.CIMObjectPath;

public class CimLocalInstancePathkeyinfo {

	public CimLocalInstancePathkeyinfo() {
		
	}
	
	/**
	 * @return the superkeyName
	 */
	public String getsuperkeyName() {
		return superkeyName;
	}

	/**
	 * @param superkeyName the superkeyName to set
	 */
	public void setsuperkeyName(String superkeyName) {
		this.superkeyName = superkeyName;
	}
	

	/**
	 * @return the valueReference
	 */
	public List<CIMObjectPath> getValueReference() {
		return valueReference;
	}

	/**
	 * Replaces the valueReference with the object paths of the given info
	 */
	public void addCIMValueReferenceInfo(CIMValueReferenceInfo cimValueReferenceInfo) {
		// A null argument keeps the current list unchanged.
		if(cimValueReferenceInfo == null) {
			return;
		}
		// Shares the list held by the given info rather than copying it, so paths added to that
		// info later appear here too. Earlier contents of valueReference are dropped.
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
		// Values come back sorted by superkeyName, as a view of the TreeMap.
		Collection<CIMValueReferenceInfo> cimValueReferenceInfo = superkeyName2valueReference.values();
		return cimValueReferenceInfo;
	}

	/**
	 * Parsed values obtained from the input XML
	 */
	private String superkeyName;
	/**
	 * Used to store the values of the VALUE.REFERENCE in the SMI-S request. 
	 */
	private List<CIMObjectPath> valueReference = new ArrayList<CIMObjectPath>(); 

	private Map<String, CIMValueReferenceInfo> superkeyName2valueReference = new TreeMap<String, CIMValueReferenceInfo>();

}
