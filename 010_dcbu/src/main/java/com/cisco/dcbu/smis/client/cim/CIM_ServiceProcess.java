/*
 * Ties a service to a process by object path and records an ExecutionType as an unsigned 16-bit
 * value from 0 to 65535.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ServiceProcess extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setService(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getService();
	public void setProcess(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getProcess();
	public void setExecutionType(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getExecutionType();
}
