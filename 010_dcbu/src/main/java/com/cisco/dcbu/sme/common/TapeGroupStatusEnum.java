/*
 * Tape group states; TapeGroupInfo.getHtmlStatus renders Archived as Deactivated.
 */
package com.cisco.dcbu.sme.common;

public enum TapeGroupStatusEnum {
	None,
	Active,
   Archived
}
