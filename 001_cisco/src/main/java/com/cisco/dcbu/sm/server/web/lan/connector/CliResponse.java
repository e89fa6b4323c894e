/*
 * Wraps device output for a CLI command. The base constructor rejects a null address, replaces
 * null data with an empty buffer and records the creation time.
 */
package com.cisco.dcbu.sm.server.web.lan.connector;

/**
 * Wraps CLI response content from a device.
 * 
 *
 */
public class CliResponse extends Response {

	
	public CliResponse(String ipAddress, CliCommand cliCommand) {
		this(ipAddress, cliCommand, null);
	}

	public CliResponse(String ipAddress, CliCommand cliCommand, StringBuffer data) {
		super(ipAddress, cliCommand, data);

		// Java requires super() to run first, so a null command is rejected only after the base
		// fields are set.
		if(cliCommand == null) {
			throw new IllegalArgumentException("cliCommand cannot be null.");
		}
	}

	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = 1L;

}
