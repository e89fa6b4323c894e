package com.cisco.dcbu.smis.test.cimparser;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class CimObjectPathInfo {

	public CimObjectPathInfo() {
		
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
	 * @param cimKeysInfo
	 */
	public void addCimKeysInfo(CimKeysInfo cimKeysInfo) {
		// Null entries and those with a null or empty key name are skipped silently. A repeated
		// key name overwrites the earlier entry.
		if(cimKeysInfo == null || cimKeysInfo.getKeyName() == null
				|| "".equals(cimKeysInfo.getKeyName())) {
			return;
		}
		
		keyName2CimKeysInfoMap.put(cimKeysInfo.getKeyName(), 
				cimKeysInfo);
	}

	/**
	 * @return the keyName2CimKeysInfoMap
	 */
	public Map<String, CimKeysInfo> getKeyName2CimKeysInfoMap() {
		return keyName2CimKeysInfoMap;
	}
	
	/**
	 * @return all the CimKeysInfo values
	 */
	public Collection<CimKeysInfo> getAllCimKeysInfo() {
		Collection<CimKeysInfo> cimKeysInfo = keyName2CimKeysInfoMap.values();
		return cimKeysInfo;
	}
	/**
	 * A TreeMap keeps keys sorted by name, which fixes the order of key properties in built object
	 * paths.
	 */
	private Map<String, CimKeysInfo> keyName2CimKeysInfoMap = new TreeMap<String, CimKeysInfo>();
	/**
	 * Parsed values obtained from the input XML
	 */
	private String className;
	
}
