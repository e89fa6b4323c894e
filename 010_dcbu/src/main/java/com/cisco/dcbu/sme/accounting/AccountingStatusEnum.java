/*
 * Four outcome values that carry nothing beyond their names.
 */
package com.cisco.dcbu.sme.accounting;

public enum AccountingStatusEnum {
	INITIATED,
	SUCCESS,
	FAILURE,
	ERROR
}
