/*
 * Has the same member names and types as CIM_ServiceServiceDependency, but it is a separate type,
 * so neither can stand in for the other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ServiceUsesSecurityService extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
	public void setTypeOfDependency(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getTypeOfDependency();
	/**
	 * RestartService is a Boolean wrapper; a null getter result throws NullPointerException if it
	 * is auto-unboxed.
	 */
	public void setRestartService(Boolean value) throws IllegalArgumentException;
	public Boolean getRestartService();
}
