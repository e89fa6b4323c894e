/*
 * Two membership kinds: Disk with ordinal 0 and Tape with ordinal 1.
 */
package com.cisco.dcbu.sme.common;

public enum HostMembershipTypeEnum
{
	Disk,
	Tape
}
