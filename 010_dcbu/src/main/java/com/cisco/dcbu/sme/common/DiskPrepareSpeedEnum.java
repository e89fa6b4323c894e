/*
 * Three preparation speeds; declaration order gives Slow ordinal 0 and Fast ordinal 2.
 */
package com.cisco.dcbu.sme.common;

public enum DiskPrepareSpeedEnum
{
	Slow,
	Medium,
	Fast;
}
