package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Association from a managed element to its statistics instance. Both ends are object paths.
 */
public interface SNIA_ElementStatisticalDataView extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	void setManagedElement(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getManagedElement();

	void setStats(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getStats();
}
