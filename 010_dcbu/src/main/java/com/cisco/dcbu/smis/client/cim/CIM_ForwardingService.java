/*
 * Describes a forwarding service object through typed accessors for its CIM properties, plus three
 * invocable operations. Protocol type is a numeric code with a free-text companion. Several
 * properties, such as Keywords, StartupConditions and StartupParameters, are String arrays.
 * Setters declare IllegalArgumentException for a rejected value. startService, stopService and
 * requestStateChange return an UnsignedInteger32 result code and declare WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Extends CIMBaseInterface, so an implementing class must meet that base contract as well.
 */
public interface CIM_ForwardingService extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setProtocolType(UnsignedInteger16 ProtocolType)
			throws IllegalArgumentException;

	public UnsignedInteger16 getProtocolType();

	/**
	 * OtherProtocolType gives a free-text form alongside the numeric ProtocolType code held in an
	 * UnsignedInteger16.
	 */
	public void setOtherProtocolType(String OtherProtocolType)
			throws IllegalArgumentException;

	public String getOtherProtocolType();

	public void setKeywords(String[] Keywords) throws IllegalArgumentException;

	public String[] getKeywords();

	/**
	 * ServiceURL is a plain String; the signature puts no check on its form, so any format check
	 * would have to come from the implementing setter, through IllegalArgumentException.
	 */
	public void setServiceURL(String ServiceURL) throws IllegalArgumentException;

	public String getServiceURL();

	/**
	 * StartupConditions and StartupParameters are String arrays, so a null array and an empty
	 * array are distinct values a caller may pass.
	 */
	public void setStartupConditions(String[] StartupConditions)
			throws IllegalArgumentException;

	public String[] getStartupConditions();

	public void setStartupParameters(String[] StartupParameters)
			throws IllegalArgumentException;

	public String[] getStartupParameters();

	public void setSystemCreationClassName(String SystemCreationClassName)
			throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String SystemName) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String Name) throws IllegalArgumentException;

	public String getName();

	public void setPrimaryOwnerName(String PrimaryOwnerName)
			throws IllegalArgumentException;

	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String PrimaryOwnerContact)
			throws IllegalArgumentException;

	public String getPrimaryOwnerContact();

	public void setStartMode(String StartMode) throws IllegalArgumentException;

	public String getStartMode();

	/**
	 * Started is a boxed Boolean, so null is possible besides true and false.
	 */
	public void setStarted(Boolean Started) throws IllegalArgumentException;

	public Boolean getStarted();

	/**
	 * EnabledState, RequestedState and EnabledDefault are 16-bit unsigned codes (0 to 65535), with
	 * OtherEnabledState as a free-text companion.
	 */
	public void setEnabledState(UnsignedInteger16 EnabledState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String OtherEnabledState)
			throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 RequestedState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
			throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
			throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime InstallDate)
			throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	/**
	 * OperationalStatus holds several UnsignedInteger16 codes together as an array, separate from
	 * the single Status string.
	 */
	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
			throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] StatusDescriptions)
			throws IllegalArgumentException;

	public String[] getStatusDescriptions();

	public void setStatus(String Status) throws IllegalArgumentException;

	public String getStatus();

	public void setHealthState(UnsignedInteger16 HealthState)
			throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String InstanceID) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String Caption) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String Description) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String ElementName) throws IllegalArgumentException;

	public String getElementName();

	/* Methods */
	public UnsignedInteger32 startService() throws WBEMException;

	/**
	 * startService, just above, and stopService take no arguments and report their result as an
	 * UnsignedInteger32 code; transport or server errors surface as WBEMException.
	 */
	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * requestStateChange combines a target state code, a Job object path and a CIMDateTime
	 * timeout, and returns an UnsignedInteger32 code like the other two operations.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}
