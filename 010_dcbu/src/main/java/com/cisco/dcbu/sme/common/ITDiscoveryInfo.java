/*
 * Serializable result of one initiator-target discovery: an OperationStatus plus the ITInfo found,
 * both null until set.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ITDiscoveryInfo implements Serializable
{
	/*
	 * @return OperationStatus
	 */
	public OperationStatus getStatus()
	{
		return status;
	}

	/*
	 * @param status
	 */
	public void setStatus(OperationStatus status)
	{
		this.status = status;
	}

	/*
	 * @return ITInfo
	 */
	public ITInfo getItinfo()
	{
		return itinfo;
	}

	/*
	 * @param itinfo
	 */
	public void setItinfo(ITInfo itinfo)
	{
		this.itinfo = itinfo;
	}

	/**
	 * The fixed id 1 pins the serialization id instead of letting it derive from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private OperationStatus status;
	private ITInfo itinfo;

}
