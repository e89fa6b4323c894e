/*
 * Holds two package-private long values and has no behavior of its own.
 */
package com.cisco.dcbu.sm.server.pm;

class SysUpTimeStamp {
	long _sysUpTime;
	long _sysUpTimeStamp;
}
