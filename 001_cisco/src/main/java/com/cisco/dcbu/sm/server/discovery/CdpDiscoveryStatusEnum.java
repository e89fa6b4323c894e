/*
 * Lists the CDP discovery states, covering start, progress, interruption, completion and SNMP
 * session error.
 */
package com.cisco.dcbu.sm.server.discovery;

/**
 * Discovery State Enumeration.
 */
public enum CdpDiscoveryStatusEnum
{
	None,
	Init,
	InProgress,
	Interrupted,
	Complete,
	InterruptedComplete,
	ErrorSnmpSession
}
