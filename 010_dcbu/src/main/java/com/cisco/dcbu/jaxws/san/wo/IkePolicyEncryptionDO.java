/*
 * Maps IKE encryption codes to constants with readable descriptions. valueOf(int) scans all
 * constants for a matching code, so valueOf(13) returns AESCBC128, while an unlisted code such as
 * 5 returns UNKNOWN, whose own code is 0.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IkePolicyEncryption")
public enum IkePolicyEncryptionDO implements Serializable {
	UNKNOWN(0, "unknown"),
	
	DES(3, "56-bit key DES"),
	DES3(4, "168-bit 3DES"),
	AESCBC128(13, "128-bit AES using AES CBC mode");
	
	int value;
	String description;
	
	IkePolicyEncryptionDO(int val, String desc) {
		this.value = val;
		this.description = desc;
	}
	
	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

	public static IkePolicyEncryptionDO valueOf(int val) {		
		IkePolicyEncryptionDO[] protocols = values();
		
		for (IkePolicyEncryptionDO p : protocols) {
			if (p.value == val) {
				return p;
			}
		}
		
		return UNKNOWN;
	}
}
