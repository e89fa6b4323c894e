/*
 * Lists NTP peer modes, pairing each numeric code from 0 to 7 with a readable description;
 * valueOf(int) turns a numeric code back into a constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NtpPeerMode")

public enum NtpPeerModeDO implements Serializable {
		UNSPECIFIED(0, "unspecified"),
		SYMMETRICACTIVE(1, "symmetric active"),
		SYMMETRICPASSIVE(2, "symmetric passive"),
		CLIENT(3, "client"),
		SERVER(4, "server"),
		BROADCAST(5, "broadcast"),
		RESERVEDCONTROL(6, "reserved for NTP control messages"),
		RESERVEDPRIVATE(7, "reserved for private use"),
		
		;
		
		int value;
		String description;
	
		NtpPeerModeDO(int val, String desc) {
			value = val;
			description = desc;
		}

		public int getValue() {
			return value;
		}

		public String getDescription() {
			return description;
		}

		/**
		 * Scans all constants in a linear search. An unmatched code such as 9 returns UNSPECIFIED
		 * instead of throwing, unlike the built-in valueOf(String).
		 */
		public static NtpPeerModeDO valueOf(int val) {
			NtpPeerModeDO[] protocols = NtpPeerModeDO.values();
			for (NtpPeerModeDO p : protocols) {
				if (p.value == val) {
					return p;
				}
			}
			
			return UNSPECIFIED;
		}
}
