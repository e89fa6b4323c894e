/*
 * Tape device type constants, two in all.
 */
package com.cisco.dcbu.sme.common;

public enum TapeDeviceTypeEnum {
	IBM,
	EMC;
}
