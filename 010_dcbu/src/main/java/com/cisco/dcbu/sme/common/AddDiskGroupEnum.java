/*
 * Enumerates the stages of adding a disk group, starting from NONE.
 */
package com.cisco.dcbu.sme.common;

public enum AddDiskGroupEnum
{
	NONE, ENTER_DISKNAME, SELECT_HOST, SELECT_TARGET, SELECT_LUN, PREPARE_DATA
}
