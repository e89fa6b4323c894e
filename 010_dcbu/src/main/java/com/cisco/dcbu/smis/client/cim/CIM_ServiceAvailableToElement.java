/*
 * Links a provided service to its user by object path, with the same two reference properties as
 * CIM_ServiceAvailableToDatabase but no state or time.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_ServiceAvailableToElement extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setServiceProvided(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getServiceProvided();
	public void setUserOfService(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getUserOfService();
}
