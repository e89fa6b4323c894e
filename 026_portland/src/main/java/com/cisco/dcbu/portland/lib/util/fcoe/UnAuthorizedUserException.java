package com.cisco.dcbu.portland.lib.util.fcoe;

/**
 * Thrown when the user lacks the access needed to run a command on the switch.
 */
public class UnAuthorizedUserException extends Exception 
{
	/**
	 * Fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -4691092103280361787L;

	public UnAuthorizedUserException(String errMsg)
	{
		super(errMsg);
	}	
}
