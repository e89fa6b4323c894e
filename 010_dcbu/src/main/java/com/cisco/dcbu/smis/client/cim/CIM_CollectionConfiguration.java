/*
 * Declares a contract that links a Collection reference to a Configuration reference; both are
 * CIMObjectPath values read and written through paired accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CollectionConfiguration extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setCollection(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getCollection();

	public void setConfiguration(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getConfiguration();

}
