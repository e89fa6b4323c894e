/*
 * Relationship states: null displays as Error, and only Disabled counts as inactive.
 */
package com.cisco.dcbu.sme.common;

public enum RKCRelationshipStatusEnum {
	Active,
	Disabled,
	Error;
}
