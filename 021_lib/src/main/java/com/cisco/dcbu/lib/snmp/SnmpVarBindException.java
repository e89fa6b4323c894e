package com.cisco.dcbu.lib.snmp;

/**
 * An SNMP Variable Binding Exception. An exception resulting
 * from a variable binding error of some kind.
 * 
 */

public final class SnmpVarBindException extends SnmpException {

	/**
	 * @param msg the error message
	 */
	public SnmpVarBindException(String msg) {
		// The message is passed unchanged to SnmpException.
		super(msg);
	}

}
