package com.cisco.dcbu.lib.util.fcoe;

/**
 * Exception occurred when the user doesn't have the permission for FCOE configuration
 */
public class UnAuthorizedUserException extends Exception 
{
	/**
	 * A fixed value keeps serialized instances compatible across rebuilds.
	 */
	private static final long serialVersionUID = -4691092103280361787L;

	public UnAuthorizedUserException(String errMsg) 
	{
		super(errMsg);
	}
}
