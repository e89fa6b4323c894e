package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Enabled-element view of a JDBC data source. Every UnsignedInteger16 state value must fit 0 to
 * 65535.
 */
public interface CIM_J2eeJDBCDataSource extends CIMBaseInterface
{
	/**
	 * Returns the class version.
	 * 
	 * @return Class version.
	 */
	String getClassVersion();
	
	/**
	 * Returns the required key property names.
	 * 
	 * @return An array containing the key CIM property names.
	 */
	String[] getKeyPropertyNames();
	
	void setInstanceID(String InstanceID) throws IllegalArgumentException;
	String getInstanceID();
	
	void setName(String Name) throws IllegalArgumentException;
	String getName();
	
	void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();
	
	void setOtherEnabledState(String OtherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();
	
	void setRequestedState(UnsignedInteger16 RequestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();
	
	void setEnabledDefault(UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();
	
	void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();
	
	void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();
	
	/**
	 * OperationalStatus and StatusDescriptions are arrays that CIM pairs by index. Keep their
	 * entries in step when changing either.
	 */
	void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();
	
	void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();
	
	void setStatus(String Status) throws IllegalArgumentException;
	/**
	 * - In a CIMOM descriptor, the string is constrained to the 
	 * following values, OK, Error, and Degraded.
	 * 
	 * @return - In a CIMOM descriptor, the string is constrained to the 
	 * following values, OK, Error, and Degraded.
	 */
	String getStatus();
	
	/**
	 * HealthState is another unsigned 16-bit code, separate from both EnabledState and the Status
	 * string.
	 */
	void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();
	
	void setCaption(String Caption) throws IllegalArgumentException;
	String getCaption();
	
	void setDescription(String Description) throws IllegalArgumentException;
	String getDescription();
	
	void setElementName(String ElementName) throws IllegalArgumentException;
	String getElementName();
	
	/**
	 * Asks for a change to RequestedState. Unlike the setters, this declares WBEMException. Job
	 * and TimeoutPeriod travel with the request, and the unsigned 32-bit result is the method's
	 * return code.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
