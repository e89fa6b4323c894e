/*
 * Enumerates the cluster security modes Basic, Standard and Advanced, used by ClusterInfo and
 * ClusterRecoveryOfficerInfo.
 */
package com.cisco.dcbu.sme.common;

public enum ClusterModeEnum
{
	Basic,
	Standard,
	Advanced;
}
