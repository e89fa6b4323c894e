/*
 * Mutable per-switch record that the FCIP wizard fills and reads: enable flags for FCIP, IKE and
 * IPsec, the software version and model type, and one status byte per license row. Rows 0 to 5
 * follow the order of the first six constants. Each isXLicensed method tests that bit 0x10 of the
 * row's first byte is clear, and each isGraceXLicensed method tests that bit 0x08 is set.
 */
package com.cisco.dcbu.sm.client.fcip;

class SwitchInfo
{
	/**
	 * Each constant is length-prefixed: its first value equals the count of values after it, e.g.
	 * 14 followed by 14 entries.
	 */
	public static final int[] ENTERPRISE_LICENSE = new int[] {14, 69, 78, 84, 69, 82, 80, 82, 73, 83, 69, 95, 80, 75, 71};
	public static final int[] IPS_8_LICENSE = new int[] {16, 83, 65, 78, 95, 69, 88, 84, 78, 95, 79, 86, 69, 82, 95, 73, 80};
	public static final int[] IPS_18_4_LICENSE = new int[] {21, 83, 65, 78, 95, 69, 88, 84, 78, 95, 79, 86, 69, 82, 95, 73, 80, 95, 49, 56, 95, 52};
	public static final int[] IPS_4_LICENSE = new int[] {21, 83, 65, 78, 95, 69, 88, 84, 78, 95, 79, 86, 69, 82, 95, 73, 80, 95, 73, 80, 83, 52};
	public static final int[] IPS_14_2_LICENSE = new int[] {21, 83, 65, 78, 95, 69, 88, 84, 78, 95, 79, 86, 69, 82, 95, 73, 80, 95, 73, 80, 83, 52};
	public static final int[] IPS_SSN16_LICENSE = new int[] {22, 83, 84, 79, 82, 65, 71, 69, 95, 83, 69, 82, 86, 73, 67, 69, 83, 95, 83, 83, 78, 49, 54};
	public static final int[] IPS_SAN_EXTN_9250 = new int[] {13, 83, 65, 78, 95, 69, 88, 84, 78, 95, 57, 50, 53, 48};
	
	// enable Stuff
	boolean _enableFcip;
	boolean _enableIKE;
	boolean _enableIpSec;
	
	/**
	 * Starts as an empty non-null buffer so buildSwitchInfo can overwrite it in place.
	 */
	StringBuffer _version = new StringBuffer();
	int _mdsModel;
	/**
	 * Seven one-byte rows, all zero until set, so fresh rows make every isXLicensed return true
	 * and every grace check false; a byte of 0x18 gives licensed false and grace true.
	 */
	byte license [][] = new byte[7][1];
	
	boolean isEnterpriseLicensed() {
		if (license != null && license.length > 0)
			return (license[0][0] & 0x10) == 0;
		return false;
	}
	boolean isIPS8Licensed() {
		if (license != null && license.length > 0)
			return (license[1][0] & 0x10) == 0;
		return false;
	}
	boolean isIPS184Licensed() {
		if (license != null && license.length > 0)
		return (license[2][0] & 0x10) == 0;
		return false;
	}
	boolean isIPS4Licensed() {
		if (license != null && license.length > 0)
			return (license[3][0] & 0x10) == 0;
		return false;
	}
	boolean isIPS142Licensed() {
		if (license != null && license.length > 0)
			return (license[4][0] & 0x10) == 0;
		return false;
	}
	boolean isIPSSSN16Licensed() {
		if (license != null && license.length > 0)
		return (license[5][0] & 0x10) == 0;
		return false;
	}
	boolean isGraceEnterpriseLicensed() {
		if (license != null && license.length > 0)
			return (license[0][0] & 0x08) != 0;
		return false;
	}
	boolean isGraceIPS8Licensed() {
		if (license != null && license.length > 0)
			return (license[1][0] & 0x08) != 0;
		return false;
	}
	boolean isGraceIPS184Licensed() {
		if (license != null && license.length > 0)
		return (license[2][0] & 0x08) != 0;
		return false;
	}
	boolean isGraceIPS4Licensed() {
		if (license != null && license.length > 0)
			return (license[3][0] & 0x08) != 0;
		return false;
	}
	boolean isGraceIPS142Licensed() {
		if (license != null && license.length > 0)
			return (license[4][0] & 0x08) != 0;
		return false;
	}
	boolean isGraceIPSSSN16Licensed() {
		if (license != null && license.length > 0)
		return (license[5][0] & 0x08) != 0;
		return false;
	}
	boolean isAlishanLicensed() {
		if (license != null && license.length > 0)
			return (license[7][0] & 0x08) != 0;
		return false;
	}
}
