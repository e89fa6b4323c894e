/*
 * Describes how a server key is held: plain text, encrypted or not configured, with UNKNOWN at 0.
 * AaaProtocolDO stores one of these next to its key string, and valueOf(int) converts a raw code.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaKeyEncryption")
public enum AaaKeyEncryptionDO implements Serializable {
	UNKNOWN(0, "UNKNOWN"), PLAIN(1, "Key is in Plain Text"), ENCRYPTED(2, "Key is Encrypted"),
	NOTCONFIGURED(3, "Key is not configured");
	
	int value;
	String description;
	
	private AaaKeyEncryptionDO(int val, String desc) {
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
	 * Example: 2 gives ENCRYPTED. Both 0 and any unmatched code give UNKNOWN, so the two cases
	 * can't be told apart afterward.
	 */
	public static AaaKeyEncryptionDO valueOf(int val) {
		for (AaaKeyEncryptionDO e : values()) {
			if (e.value == val)
				return e;
		}
		return UNKNOWN;
	}

}
