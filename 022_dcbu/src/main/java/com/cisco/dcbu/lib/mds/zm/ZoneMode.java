/*
 * Holds a VSAN's zoning mode and pending-commit state. An ownerType of -1 means no commit is
 * pending; any other value makes getOwner render the owner bytes according to that type. Mode 2
 * counts as enhanced.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class ZoneMode {
	
	private int mode;
	
	public static final int OWNER_TYPE_SNMP_USER = 5;
	public static final int OWNER_TYPE_SNMP = 4;
	public static final String[] USER_TYPE_NAME = {"other", "cli",
		"gs4client", "snmp", "snmpUser"};
	/**
	 * Accepts 2 to 5 and maps type to USER_TYPE_NAME[type - 1], so 4 gives "snmp"; other values
	 * give null.
	 */
	public static String getSnmpUserTypeName (int type) {
		if (type < USER_TYPE_NAME.length+1 && type > 1)
			return USER_TYPE_NAME[type - 1];
		return null;
	}
	private int ownerType = -1;

	private byte[] owner;

	private byte[] lockingSwitch;

	private int vsan;

	private boolean readFromPending;

	public ZoneMode(int md, int ownType, byte[] own, int v, boolean readPending, byte[] lockSw) {
		mode = md;
		ownerType = ownType;
		owner = own;
		vsan = v;
		readFromPending = readPending;
		lockingSwitch = lockSw;
	}

	public boolean isEnhanced() {
		return mode == 2;
	}

	public boolean isReadFromPending() {
		return readFromPending;
	}
	
	public void setReadFromPending(boolean b) {
		readFromPending = b;
	}

	public boolean isCommitPending() {
		return ownerType != -1;
	}

	/**
	 * With no pending commit, or for VSAN -1, the owner bytes are decoded as text; otherwise type
	 * 3 shows hex, type 4 a dotted IP address and other types text.
	 */
	public String getOwner() {
		String ownerName = new String(owner);
		if (isCommitPending()) {
			if (vsan != -1) {
				switch (ownerType) {
				case 3:
					ownerName = SnmpString.toHexString(owner);
					break;
				case 4:
					ownerName = SnmpIpAddress.toString(owner);
					break;
				default:
					ownerName = new String(owner);
				}
			} else ownerName = new String(owner);
		}
		return ownerName;
	}

	public byte[] getLockingSwitch() {
		return lockingSwitch;
	}
	
	public int getOwnerType() {
		return ownerType;
	}

	public int getVsan() {
		return vsan;
	}
	public int getMode() {
		return mode;
	}

}
