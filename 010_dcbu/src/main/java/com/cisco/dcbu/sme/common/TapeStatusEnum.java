/*
 * Two states a tape device reports; TapeInfo shows Online green, others red.
 */
package com.cisco.dcbu.sme.common;

public enum TapeStatusEnum {
	
	Online,
	Offline
	

}
