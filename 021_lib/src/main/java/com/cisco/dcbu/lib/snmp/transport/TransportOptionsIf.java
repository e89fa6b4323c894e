package com.cisco.dcbu.lib.snmp.transport;

/**
 * Defines underlying options that may be passed as part of the open
 */
public interface TransportOptionsIf {};
