/*
 * Associates a software object with a system as two CIMObjectPath references, set and read
 * independently.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InstalledSoftwareElement extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setSoftware(CIMObjectPath software) throws IllegalArgumentException;
	CIMObjectPath getSoftware();
	void setSystem(CIMObjectPath system) throws IllegalArgumentException;
	CIMObjectPath getSystem();
}
