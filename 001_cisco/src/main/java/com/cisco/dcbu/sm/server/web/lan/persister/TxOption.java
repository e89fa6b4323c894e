package com.cisco.dcbu.sm.server.web.lan.persister;

/**
 * How a unit of work commits its changes.
 */
public enum TxOption
{
}
