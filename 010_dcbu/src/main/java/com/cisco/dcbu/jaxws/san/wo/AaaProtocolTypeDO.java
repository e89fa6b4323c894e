/*
 * Lists the AAA protocols a server group can use, each with a numeric code from 0 to 7 and a
 * readable description. AaaServerGroupDO stores one of these, and valueOf(int) converts a raw code
 * to its constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaProtocolType")
public enum AaaProtocolTypeDO implements Serializable {
	UNKNOWN(0, "UNKNOWN"), 
	TACACSPLUS(1, "TACACS+"),
	RADIUS(2, "RADIUS"), 
	LDAP(3, "Light Weight Directory Protocol"),
	KERBEROS(4, "Kerberos"),
	NTLM(5, "Authentication/Authorization using NT Domain"),
	SDI(6, "Authentication/Authorization using Secure ID"),
	OTHER(7, "Other protocols");
	
	
	int value;
	String description;
	
	private AaaProtocolTypeDO(int val, String desc) {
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
	 * Example: 2 gives RADIUS and 7 gives OTHER, while 8 or -1 give UNKNOWN. This overload takes
	 * an int, so it does not clash with the built-in valueOf(String), which throws on unknown
	 * names.
	 */
	public static AaaProtocolTypeDO valueOf(int val) {
		for (AaaProtocolTypeDO p : values()) {
			if (p.value == val)
				return p;
		}
		return UNKNOWN;
	}
}
