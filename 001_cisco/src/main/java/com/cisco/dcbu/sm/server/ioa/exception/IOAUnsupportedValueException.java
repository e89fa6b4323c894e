/*
 * Checked exception for an unsupported value, outside the IOAException hierarchy; toString returns
 * the bare message with no class-name prefix.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public class IOAUnsupportedValueException extends Exception { 
	
	private static final long serialVersionUID = 1L;

	private String message;
	
	public IOAUnsupportedValueException(String message){
		super(message);
		this.message = message;
	}
	
    @Override
    public String toString() { 
        return message; 
    } 
}
