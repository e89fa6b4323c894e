/*
 * Enumerates application sub-types, each with a numeric value and a lowercase description;
 * valueOf(int) maps a raw number back to its constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaAppSubType")
public enum AaaAppSubTypeDO implements Serializable {
	UNKNOWN(0, "unknown"), ALL(1, "all"), CONSOLE(2, "console");
	
	int value;
	String description;
	
	private AaaAppSubTypeDO(int val, String desc) {
		this.value = val;
		this.description = desc;
	}

	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Scans values() in order: 2 gives CONSOLE, and any unmatched number such as 5 gives UNKNOWN
	 * instead of null.
	 */
	public static AaaAppSubTypeDO valueOf(int val) {
		for (AaaAppSubTypeDO e : values()) {
			if (e.value == val)
				return e;
		}
		return UNKNOWN;
	}

}
