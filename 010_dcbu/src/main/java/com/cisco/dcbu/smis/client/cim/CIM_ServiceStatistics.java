/*
 * Links a statistics instance to an element by object path through the Stats and Element
 * properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ServiceStatistics extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setStats(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getStats();
	public void setElement(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getElement();
}
