/*
 * Enumerates cluster synchronization states, from None through Init_Received and Init_Replied to
 * Synchronized.
 */
package com.cisco.dcbu.sme.common;

public enum CKMCClusterStateEnum
{
	None,
	Init_Received,
	Init_Replied,
	Synchronizing,
	Synchronized

}
