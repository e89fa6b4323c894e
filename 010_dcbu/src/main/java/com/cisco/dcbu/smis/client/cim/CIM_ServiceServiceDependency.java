/*
 * Links two instances by object path and adds an unsigned 16-bit TypeOfDependency and a
 * RestartService flag.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ServiceServiceDependency extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getAntecedent();
	public void setDependent(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getDependent();
	public void setTypeOfDependency(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getTypeOfDependency();
	/**
	 * RestartService uses the Boolean wrapper, so null can be passed or returned, and unboxing a
	 * null to boolean throws NullPointerException.
	 */
	public void setRestartService(Boolean value) throws IllegalArgumentException;
	public Boolean getRestartService();
}
