/*
 * Pairs a system with its installed software as two CIMObjectPath references, each with its own
 * setter and getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InstalledSoftwareIdentity extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setSystem(CIMObjectPath system) throws IllegalArgumentException;
	CIMObjectPath getSystem();
	void setInstalledSoftware(CIMObjectPath installedSoftware) throws IllegalArgumentException;
	CIMObjectPath getInstalledSoftware();
}
