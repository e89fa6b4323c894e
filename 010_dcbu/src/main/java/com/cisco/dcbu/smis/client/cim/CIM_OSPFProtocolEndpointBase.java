package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * OSPFProtocolEndpointBase creates the commonality among various OSPF
 * protocol endpoints such that they can be redirected to a common
 * service using commonly associated settings.
 * The base cass also describes the settings that
 * define common interfaces within a subnet.
 * To designate these subnet-identifying endpoints,
 * OSPFProtocolEndpointsBase must subclass ProtocolEndpointBase
 * and must be associated to an OSPFService instance that manages the
 * subnet and is responsible for running routing algorithms for
 * subnet endpoints.
 * <p>
 * CIM_OSPFProtocolEndpointBase properties:
 * <ul>
 * <li>EnabledState</li>
 * <li>TransitDelay</li>
 * <li>RetransmitInterval</li>
 * <li>AuthType</li>
 * <li>OtherAuthType</li>
 * <li>AuthKey</li>
 * <li>ProtocolIFType</li>
 * <li>Description</li>
 * <li>OperationalStatus</li>
 * <li>TimeOfLastStateChange</li>
 * <li>Name</li>
 * <li>NameFormat</li>
 * <li>ProtocolType</li>
 * <li>OtherTypeDescription</li>
 * <li>SystemCreationClassName</li>
 * <li>SystemName</li>
 * <li>CreationClassName</li>
 * <li>OtherEnabledState</li>
 * <li>RequestedState</li>
 * <li>EnabledDefault</li>
 * <li>InstallDate</li>
 * <li>StatusDescriptions</li>
 * <li>Status</li>
 * <li>HealthState</li>
 * <li>InstanceID</li>
 * <li>Caption</li>
 * <li>ElementName</li>
 * </ul>
 *
 * CIM_OSPFProtocolEndpointBase methods:
 * <ul>
 * <li>public String getClassVersion();</li>
 * <li>public String[] getKeyPropertyNames();</li>
 * <li>public void setEnabledState(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getEnabledState();</li>
 * <li>public void setTransitDelay(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getTransitDelay();</li>
 * <li>public void setRetransmitInterval(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getRetransmitInterval();</li>
 * <li>public void setAuthType(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getAuthType();</li>
 * <li>public void setOtherAuthType(String) throws IllegalArgumentException;</li>
 * <li>public String getOtherAuthType();</li>
 * <li>public void setAuthKey(String) throws IllegalArgumentException;</li>
 * <li>public String getAuthKey();</li>
 * <li>public void setProtocolIFType(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getProtocolIFType();</li>
 * <li>public void setDescription(String) throws IllegalArgumentException;</li>
 * <li>public String getDescription();</li>
 * <li>public void setOperationalStatus(UnsignedInteger16[]) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16[] getOperationalStatus();</li>
 * <li>public void setTimeOfLastStateChange(CIMDateTime) throws IllegalArgumentException;</li>
 * <li>public CIMDateTime getTimeOfLastStateChange();</li>
 * <li>public void setName(String) throws IllegalArgumentException;</li>
 * <li>public String getName();</li>
 * <li>public void setNameFormat(String) throws IllegalArgumentException;</li>
 * <li>public String getNameFormat();</li>
 * <li>public void setProtocolType(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getProtocolType();</li>
 * <li>public void setOtherTypeDescription(String) throws IllegalArgumentException;</li>
 * <li>public String getOtherTypeDescription();</li>
 * <li>public void setSystemCreationClassName(String) throws IllegalArgumentException;</li>
 * <li>public String getSystemCreationClassName();</li>
 * <li>public void setSystemName(String) throws IllegalArgumentException;</li>
 * <li>public String getSystemName();</li>
 * <li>public void setCreationClassName(String) throws IllegalArgumentException;</li>
 * <li>public String getCreationClassName();</li>
 * <li>public void setOtherEnabledState(String) throws IllegalArgumentException;</li>
 * <li>public String getOtherEnabledState();</li>
 * <li>public void setRequestedState(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getRequestedState();</li>
 * <li>public void setEnabledDefault(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getEnabledDefault();</li>
 * <li>public void setInstallDate(CIMDateTime) throws IllegalArgumentException;</li>
 * <li>public CIMDateTime getInstallDate();</li>
 * <li>public void setStatusDescriptions(String[]) throws IllegalArgumentException;</li>
 * <li>public String[] getStatusDescriptions();</li>
 * <li>public void setStatus(String) throws IllegalArgumentException;</li>
 * <li>public String getStatus();</li>
 * <li>public void setHealthState(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getHealthState();</li>
 * <li>public void setInstanceID(String) throws IllegalArgumentException;</li>
 * <li>public String getInstanceID();</li>
 * <li>public void setCaption(String) throws IllegalArgumentException;</li>
 * <li>public String getCaption();</li>
 * <li>public void setElementName(String) throws IllegalArgumentException;</li>
 * <li>public String getElementName();</li>
 * <li>public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;</li>
 * </ul>
 */
public interface CIM_OSPFProtocolEndpointBase extends CIMBaseInterface {
	/**
	 * Returns the version string of the CIM class that this interface maps.
	 */
	public String getClassVersion();
	/**
	 * Returns the names of the key properties whose values identify one instance in an object
	 * path.
	 */
	public String[] getKeyPropertyNames();
	/**
	 * EnabledState and the other 16-bit unsigned properties hold 0 through 65535. The declared
	 * IllegalArgumentException is unchecked, so callers are not forced to catch it.
	 */
	public void setEnabledState(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setTransitDelay(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getTransitDelay();
	public void setRetransmitInterval(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getRetransmitInterval();
	public void setAuthType(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getAuthType();
	public void setOtherAuthType(String prop) throws IllegalArgumentException;
	public String getOtherAuthType();
	public void setAuthKey(String prop) throws IllegalArgumentException;
	public String getAuthKey();
	public void setProtocolIFType(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getProtocolIFType();
	/**
	 * Description appears among this interface's own properties, not only in the inherited
	 * descriptive group.
	 */
	public void setDescription(String prop) throws IllegalArgumentException;
	public String getDescription();
	/**
	 * The setter replaces the whole OperationalStatus array. Changing one entry means reading,
	 * modifying and setting the full array.
	 */
	public void setOperationalStatus(UnsignedInteger16[] prop) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setTimeOfLastStateChange(CIMDateTime prop) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setName(String prop) throws IllegalArgumentException;
	public String getName();
	public void setNameFormat(String prop) throws IllegalArgumentException;
	public String getNameFormat();
	public void setProtocolType(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getProtocolType();
	public void setOtherTypeDescription(String prop) throws IllegalArgumentException;
	public String getOtherTypeDescription();
	public void setSystemCreationClassName(String prop) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String prop) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String prop) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setOtherEnabledState(String prop) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	public void setInstallDate(CIMDateTime prop) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	/**
	 * StatusDescriptions is likewise replaced as a whole array.
	 */
	public void setStatusDescriptions(String[] prop) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String prop) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String prop) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String prop) throws IllegalArgumentException;
	public String getCaption();
	public void setElementName(String prop) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * Invokes the CIM method of the same name. Its result is an UnsignedInteger32 return code.
	 * Failure of the call itself is reported as WBEMException, not as a return value. Job is
	 * passed as a reference path.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
