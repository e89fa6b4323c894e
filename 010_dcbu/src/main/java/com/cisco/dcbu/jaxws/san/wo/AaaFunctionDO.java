/*
 * Enumerates the AAA functions authentication, authorization and accounting, with UNKNOWN at 0.
 * valueOf(int) turns a raw code into a constant, and getDescription supplies the text that
 * AaaAppServerKeyDO.toString uses.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaFunction")
public enum AaaFunctionDO implements Serializable {
	UNKNOWN(0, "unknown"), AUTHENTICATION(1, "authentication"), AUTHORIZATION(2, "authorization"), ACCOUNTING(3, "accounting");
	
	int value;
	String description;
	
	private AaaFunctionDO(int val, String desc) {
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
	 * Example: 1 gives AUTHENTICATION and 7 gives UNKNOWN, so callers never receive null.
	 */
	public static AaaFunctionDO valueOf(int val) {
		for (AaaFunctionDO e : values()) {
			if (e.value == val)
				return e;
		}
		return UNKNOWN;
	}

}
