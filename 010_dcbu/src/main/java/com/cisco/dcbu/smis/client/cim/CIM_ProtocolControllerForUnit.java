/*
 * Declares a typed accessor contract, extending CIMBaseInterface, for two CIMObjectPath references
 * plus a String device number and three UnsignedInteger16 codes. Each property has a setter, which
 * may throw IllegalArgumentException, and a matching getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ProtocolControllerForUnit extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	/**
	 * Antecedent and Dependent are object paths, so this type links two other CIM instances by
	 * reference rather than holding their data.
	 */
	void setAntecedent(CIMObjectPath aAntecedent) throws IllegalArgumentException;
	CIMObjectPath getAntecedent();
	void setDependent(CIMObjectPath aDependent) throws IllegalArgumentException;
	CIMObjectPath getDependent();
	void setDeviceAccess(UnsignedInteger16 aDeviceAccess) throws IllegalArgumentException;
	UnsignedInteger16 getDeviceAccess();
	void setDeviceNumber(String aDeviceNumber) throws IllegalArgumentException;
	String getDeviceNumber();
	void setAccessPriority(UnsignedInteger16 aAccessPriority) throws IllegalArgumentException;
	UnsignedInteger16 getAccessPriority();
	void setAccessState(UnsignedInteger16 aAccessState) throws IllegalArgumentException;
	UnsignedInteger16 getAccessState();
}
