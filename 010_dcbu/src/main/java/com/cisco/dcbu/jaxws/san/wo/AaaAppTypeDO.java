/*
 * Enumerates application types with numeric codes 0 to 4 and display descriptions. valueOf(int)
 * maps a raw code back to a constant, and AaaAppServerKeyDO relies on it.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AaaAppType")
public enum AaaAppTypeDO implements Serializable {
		UNKNOWN(0, "unknown"), DEFAULT(1, "default"), LOGIN(2, "login"), DHCHAP(3, "dhchap"), ISCSI(4, "iSCSI");
		
		int value;
		String description;
		
		private AaaAppTypeDO(int val, String desc) {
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
		 * Runs a linear scan of values(): 3 gives DHCHAP, and any code outside 0 to 4, negatives
		 * included, gives UNKNOWN.
		 */
		public static AaaAppTypeDO valueOf(int val) {
			for (AaaAppTypeDO e : values()) {
				if (e.value == val)
					return e;
			}
			return UNKNOWN;
		}
}
