/*
 * Result codes for smartcard operations; slot code compares login results against
 * SME_SC_STATUS_SUCCESS.
 */
package com.cisco.dcbu.sme.smartcard;

public enum SmartcardStatusEnum {
	SME_SC_STATUS_SUCCESS,
	SME_SC_STATUS_FAILURE,
	SME_SC_TOKEN_NOT_PRESENT,
	SME_SC_TOKEN_NOT_INITIALIZED,
	SME_SC_MULTIPLE_TOKENS_PRESENT,
	SME_SC_OBJECT_ALREADY_EXISTS,
	SME_SC_OBJECT_DOES_NOT_EXISTS
}
