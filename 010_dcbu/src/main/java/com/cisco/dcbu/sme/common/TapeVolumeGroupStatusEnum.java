package com.cisco.dcbu.sme.common;

/**
 * Archived displays as "Deactivated" in TapeVolumeGroupInfo.getHtmlStatus.
 */
public enum TapeVolumeGroupStatusEnum {

	None, 
	Active, 
	Archived
}
