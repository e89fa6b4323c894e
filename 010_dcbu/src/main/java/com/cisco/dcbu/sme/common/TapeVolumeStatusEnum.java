/*
 * Two states defined for a tape volume.
 */
package com.cisco.dcbu.sme.common;

public enum TapeVolumeStatusEnum {
	Active,
	Archived
}
