package com.cisco.dcbu.smis.test.cimparser;

/**
 * One key (KEYBINDING) of an instance path read from a CIM-XML file: name, value and the
 * value's type name (e.g. "string", "uint16").
 */
public class CimKeysInfo {

	public CimKeysInfo() {
		
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	public String getKeyValueType() {
		return keyValueType;
	}

	public void setKeyValueType(String keyValueType) {
		this.keyValueType = keyValueType;
	}

	private String keyName;
	private String keyValue;
	private String keyValueType;
}
