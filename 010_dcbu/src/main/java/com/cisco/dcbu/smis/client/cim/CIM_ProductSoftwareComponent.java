/*
 * Declares a group-to-part pairing by CIMObjectPath, with get and set methods for both ends and
 * version and key-name queries.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ProductSoftwareComponent extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setGroupComponent(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getGroupComponent();

	public void setPartComponent(CIMObjectPath prop) throws IllegalArgumentException;

	public CIMObjectPath getPartComponent();
}
