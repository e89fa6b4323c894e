/*
 * Twelve disk states in ordinal order, with None first and ReadOnly last.
 */
package com.cisco.dcbu.sme.common;

public enum DiskStatusEnum
{
	None,
	Failure,
	Online,
	Offline,
	Preparing,
	Clear,
	Crypto,
	Suspend,
	Init,
	Archived,
	WaitEnable,
	ReadOnly;
}
