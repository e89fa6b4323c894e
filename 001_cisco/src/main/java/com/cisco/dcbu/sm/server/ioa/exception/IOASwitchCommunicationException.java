/*
 * IOA exception for switch communication failures; optional text goes to the base class.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public class IOASwitchCommunicationException extends IOAException{

	private static final long serialVersionUID = 1L;

	public IOASwitchCommunicationException() { }
	
	public IOASwitchCommunicationException(String message) { super(message); }
}
