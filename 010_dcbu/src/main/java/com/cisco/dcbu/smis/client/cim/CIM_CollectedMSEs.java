/*
 * Declares a contract with two CIMObjectPath reference properties, Collection and Member, each
 * exposed as a setter and getter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_CollectedMSEs extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setCollection(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getCollection();

	public void setMember(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getMember();

}
