package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * The CIM_OSPFService class is the system software capable of of running
 * within a computer system.
 * <p>
 * CIM_OSPFService properties:
 * <ul>
 * <li>RunningMOSPF</li>
 * <li>IsInterAreaMulticastForwarder</li>
 * <li>IsInterAsMulticastForwarder</li>
 * <li>ExitOverflowInterval</li>
 * <li>RFC1583Compatibility</li>
 * <li>RouterID</li>
 * <li>AlgorithmType</li>
 * <li>Keywords</li>
 * <li>ServiceURL</li>
 * <li>StartupConditions</li>
 * <li>StartupParameters</li>
 * <li>SystemCreationClassName</li>
 * <li>SystemName</li>
 * <li>CreationClassName</li>
 * <li>Name</li>
 * <li>PrimaryOwnerName</li>
 * <li>PrimaryOwnerContact</li>
 * <li>StartMode</li>
 * <li>Started</li>
 * <li>EnabledState</li>
 * <li>OtherEnabledState</li>
 * <li>RequestedState</li>
 * <li>EnabledDefault</li>
 * <li>TimeOfLastStateChange</li>
 * <li>InstallDate</li>
 * <li>OperationalStatus</li>
 * <li>StatusDescriptions</li>
 * <li>Status</li>
 * <li>HealthState</li>
 * <li>InstanceID</li>
 * <li>Caption</li>
 * <li>Description</li>
 * <li>ElementName</li>
 * </ul>
 *
 * CIM_OSPFService methods:
 * <ul>
 * <li>public String getClassVersion();</li>
 * <li>public String[] getKeyPropertyNames();</li>
 * <li>public void setRunningMOSPF(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getRunningMOSPF();</li>
 * <li>public void setIsInterAreaMulticastForwarder(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getIsInterAreaMulticastForwarder();</li>
 * <li>public void setIsInterAsMulticastForwarder(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getIsInterAsMulticastForwarder();</li>
 * <li>public void setExitOverflowInterval(UnsignedInteger32) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger32 getExitOverflowInterval();</li>
 * <li>public void setRFC1583Compatibility(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getRFC1583Compatibility();</li>
 * <li>public void setRouterID(String) throws IllegalArgumentException;</li>
 * <li>public String getRouterID();</li>
 * <li>public void setAlgorithmType(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getAlgorithmType();</li>
 * <li>public void setKeywords(String[]) throws IllegalArgumentException;</li>
 * <li>public String[] getKeywords();</li>
 * <li>public void setServiceURL(String) throws IllegalArgumentException;</li>
 * <li>public String getServiceURL();</li>
 * <li>public void setStartupConditions(String[]) throws IllegalArgumentException;</li>
 * <li>public String[] getStartupConditions();</li>
 * <li>public void setStartupParameters(String[]) throws IllegalArgumentException;</li>
 * <li>public String[] getStartupParameters();</li>
 * <li>public void setSystemCreationClassName(String) throws IllegalArgumentException;</li>
 * <li>public String getSystemCreationClassName();</li>
 * <li>public void setSystemName(String) throws IllegalArgumentException;</li>
 * <li>public String getSystemName();</li>
 * <li>public void setCreationClassName(String) throws IllegalArgumentException;</li>
 * <li>public String getCreationClassName();</li>
 * <li>public void setName(String) throws IllegalArgumentException;</li>
 * <li>public String getName();</li>
 * <li>public void setPrimaryOwnerName(String) throws IllegalArgumentException;</li>
 * <li>public String getPrimaryOwnerName();</li>
 * <li>public void setPrimaryOwnerContact(String) throws IllegalArgumentException;</li>
 * <li>public String getPrimaryOwnerContact();</li>
 * <li>public void setStartMode(String) throws IllegalArgumentException;</li>
 * <li>public String getStartMode();</li>
 * <li>public void setStarted(Boolean) throws IllegalArgumentException;</li>
 * <li>public Boolean getStarted();</li>
 * <li>public void setEnabledState(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getEnabledState();</li>
 * <li>public void setOtherEnabledState(String) throws IllegalArgumentException;</li>
 * <li>public String getOtherEnabledState();</li>
 * <li>public void setRequestedState(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getRequestedState();</li>
 * <li>public void setEnabledDefault(UnsignedInteger16) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16 getEnabledDefault();</li>
 * <li>public void setTimeOfLastStateChange(CIMDateTime) throws IllegalArgumentException;</li>
 * <li>public CIMDateTime getTimeOfLastStateChange();</li>
 * <li>public void setInstallDate(CIMDateTime) throws IllegalArgumentException;</li>
 * <li>public CIMDateTime getInstallDate();</li>
 * <li>public void setOperationalStatus(UnsignedInteger16[]) throws IllegalArgumentException;</li>
 * <li>public UnsignedInteger16[] getOperationalStatus();</li>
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
 * <li>public void setDescription(String) throws IllegalArgumentException;</li>
 * <li>public String getDescription();</li>
 * <li>public void setElementName(String) throws IllegalArgumentException;</li>
 * <li>public String getElementName();</li>
 * <li>public UnsignedInteger32 startService() throws WBEMException;</li>
 * <li>public UnsignedInteger32 stopService() throws WBEMException;</li>
 * <li>public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;</li>
 * </ul>
 */
public interface CIM_OSPFService extends CIMBaseInterface {
	/**
	 * Returns the version string of the CIM class that this interface maps.
	 */
	public String getClassVersion();
	/**
	 * Returns the names of the key properties whose values identify one service instance in an
	 * object path.
	 */
	public String[] getKeyPropertyNames();
	/**
	 * The Boolean properties of this interface use the wrapper type, so null is a possible value.
	 * Unboxing a null result into boolean throws NullPointerException.
	 */
	public void setRunningMOSPF(Boolean prop) throws IllegalArgumentException;
	public Boolean getRunningMOSPF();
	public void setIsInterAreaMulticastForwarder(Boolean prop) throws IllegalArgumentException;
	public Boolean getIsInterAreaMulticastForwarder();
	public void setIsInterAsMulticastForwarder(Boolean prop) throws IllegalArgumentException;
	public Boolean getIsInterAsMulticastForwarder();
	/**
	 * ExitOverflowInterval is 32-bit unsigned, 0 through 4294967295. The top of that range exceeds
	 * Integer.MAX_VALUE, so reading it into an int can overflow, while a long holds every value.
	 */
	public void setExitOverflowInterval(UnsignedInteger32 prop) throws IllegalArgumentException;
	public UnsignedInteger32 getExitOverflowInterval();
	/**
	 * Like the other Boolean properties, this can be null.
	 */
	public void setRFC1583Compatibility(Boolean prop) throws IllegalArgumentException;
	public Boolean getRFC1583Compatibility();
	/**
	 * RouterID is typed as a plain String. This interface checks no address format.
	 */
	public void setRouterID(String prop) throws IllegalArgumentException;
	public String getRouterID();
	/**
	 * AlgorithmType and the other 16-bit unsigned properties hold 0 through 65535.
	 */
	public void setAlgorithmType(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getAlgorithmType();
	/**
	 * Keywords, StartupConditions and StartupParameters are each replaced as a whole array, not
	 * entry by entry.
	 */
	public void setKeywords(String[] prop) throws IllegalArgumentException;
	public String[] getKeywords();
	public void setServiceURL(String prop) throws IllegalArgumentException;
	public String getServiceURL();
	public void setStartupConditions(String[] prop) throws IllegalArgumentException;
	public String[] getStartupConditions();
	public void setStartupParameters(String[] prop) throws IllegalArgumentException;
	public String[] getStartupParameters();
	public void setSystemCreationClassName(String prop) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String prop) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String prop) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setName(String prop) throws IllegalArgumentException;
	public String getName();
	public void setPrimaryOwnerName(String prop) throws IllegalArgumentException;
	public String getPrimaryOwnerName();
	public void setPrimaryOwnerContact(String prop) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();
	public void setStartMode(String prop) throws IllegalArgumentException;
	public String getStartMode();
	/**
	 * Started is a Boolean property that sits next to the startService and stopService methods.
	 * Setting it only assigns the property and invokes neither method.
	 */
	public void setStarted(Boolean prop) throws IllegalArgumentException;
	public Boolean getStarted();
	public void setEnabledState(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setOtherEnabledState(String prop) throws IllegalArgumentException;
	public String getOtherEnabledState();
	public void setRequestedState(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 prop) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	public void setTimeOfLastStateChange(CIMDateTime prop) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime prop) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	/**
	 * The setter replaces the whole OperationalStatus array.
	 */
	public void setOperationalStatus(UnsignedInteger16[] prop) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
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
	public void setDescription(String prop) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String prop) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * startService, stopService and requestStateChange each invoke a CIM method and return its
	 * UnsignedInteger32 code. Failures of the call itself surface as WBEMException.
	 */
	public UnsignedInteger32 startService() throws WBEMException;
	public UnsignedInteger32 stopService() throws WBEMException;
	/**
	 * Job is passed as a reference path. TimeoutPeriod is a CIMDateTime.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
