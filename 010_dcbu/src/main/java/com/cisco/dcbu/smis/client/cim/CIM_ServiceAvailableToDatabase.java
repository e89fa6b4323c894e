/*
 * Links a provided service to its user by object path, and records an unsigned 16-bit
 * AvailableState, a free-text OtherAvailableState and an ActiveTime held as a CIMDateTime.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ServiceAvailableToDatabase extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setServiceProvided(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getServiceProvided();
	public void setUserOfService(CIMObjectPath value) throws IllegalArgumentException;
	public CIMObjectPath getUserOfService();
	/**
	 * AvailableState holds 0 to 65535 as an UnsignedInteger16; text that does not fit a code goes
	 * in OtherAvailableState.
	 */
	public void setAvailableState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getAvailableState();
	public void setOtherAvailableState(String value) throws IllegalArgumentException;
	public String getOtherAvailableState();
	public void setActiveTime(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getActiveTime();
}
