/*
 * Declares the client-side view of an access point instance: string naming properties,
 * enabled-state and status properties, and a single requestStateChange operation. Its property set
 * matches CIM_Service's without PrimaryOwnerName, PrimaryOwnerContact, StartMode and Started, and
 * it has no startService or stopService. It extends CIMBaseInterface directly, not CIM_Service, so
 * a CIM_ServiceAccessPoint cannot be passed where a CIM_Service is expected.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Setters declare only the unchecked IllegalArgumentException, while requestStateChange declares
 * the checked WBEMException, so only the operation forces a try/catch or a throws clause on
 * callers.
 */
public interface CIM_ServiceAccessPoint extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setSystemCreationClassName(String value) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String value) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String value) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setName(String value) throws IllegalArgumentException;
	public String getName();
	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String value) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	/**
	 * OperationalStatus takes a whole array of unsigned 16-bit values, each 0 to 65535;
	 * StatusDescriptions is a separate String array, and nothing in these signatures ties the two
	 * lengths together.
	 */
	public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String value) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String value) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String value) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String value) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String value) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * Its parameter order, a state, then a job path, then a timeout, matches the
	 * requestStateChange declared in CIM_Service and CIM_ServiceAccessURI.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,CIMObjectPath Job,CIMDateTime TimeoutPeriod) throws WBEMException;
}
