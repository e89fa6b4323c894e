/*
 * Maps integer address-type codes to constants. valueOf(int) scans every constant and returns the
 * match, so 2 gives IPV6 and 16 gives DNS, while an unlisted code such as 3 falls back to UNKNOWN.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InetAddressType")
@XmlAccessorType(XmlAccessType.FIELD)
public enum InetAddressTypeDO implements Serializable {
	UNKNOWN(0),
	IPV4(1),
	IPV6(2),
	DNS(16);

	int value;

	InetAddressTypeDO(int val) {
		value = val;
	}

	public int getValue() {
		return value;
	}


	public static InetAddressTypeDO valueOf(int val) {
		InetAddressTypeDO[] values = InetAddressTypeDO.values();

		for (InetAddressTypeDO v: values) {
			if (v.getValue() == val) {
				return v;
			}
		}

		return UNKNOWN;
	}

};
