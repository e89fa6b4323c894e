/*
 * Declares a contract that links a Collection reference to a Setting reference; both are
 * CIMObjectPath values behind paired accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CollectionSetting extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setCollection(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getCollection();

	public void setSetting(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getSetting();

}
