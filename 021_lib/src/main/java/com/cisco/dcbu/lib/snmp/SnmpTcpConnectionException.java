package com.cisco.dcbu.lib.snmp;

import java.io.IOException;

public class SnmpTcpConnectionException extends IOException {
	Throwable _th = null;
	
    private static final long serialVersionUID = 1L;
	
	/**
	 * Construct with String
	 */
	public SnmpTcpConnectionException(String s) {
		super(s);
	}
	
	/**
	 * Construct with String and cause
	 */
	public SnmpTcpConnectionException(String s, Throwable th) {
		super(s);
		_th = th;
	}
	
}
