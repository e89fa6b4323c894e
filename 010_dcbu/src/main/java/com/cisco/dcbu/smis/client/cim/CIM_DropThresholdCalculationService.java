/*
 * Declares the client contract for one service instance: typed getter and setter pairs for its
 * properties, then three operations. Each operation returns an UnsignedInteger32 and declares the
 * checked WBEMException. Two properties specific to this interface come first. Every accessor and
 * operation after them matches the shared part of CIM_DropperService. Setters declare only the
 * unchecked IllegalArgumentException, and the interface sets no required order between property
 * writes and operation calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_DropThresholdCalculationService extends CIMBaseInterface
{
	public String getClassVersion();
	/**
	 * The key names come back as an array, so callers should handle any length, including empty.
	 */
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setSmoothingWeight(UnsignedInteger32 smoothingWeight) throws IllegalArgumentException;
	/**
	 * SmoothingWeight and TimeInterval are both UnsignedInteger32, ranging 0 to 4294967295.
	 * longValue() reads them exactly, whereas intValue() maps 4294967295 to -1.
	 */
	public UnsignedInteger32 getSmoothingWeight();

	public void setTimeInterval(UnsignedInteger32 timeInterval) throws IllegalArgumentException;
	public UnsignedInteger32 getTimeInterval();

	public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	public String getSystemCreationClassName();

	public void setSystemName(String systemName) throws IllegalArgumentException;
	public String getSystemName();

	public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	public String getCreationClassName();

	public void setName(String name) throws IllegalArgumentException;
	public String getName();

	public void setPrimaryOwnerName(String primaryOwnerName) throws IllegalArgumentException;
	public String getPrimaryOwnerName();

	public void setPrimaryOwnerContact(String primaryOwnerContact) throws IllegalArgumentException;
	public String getPrimaryOwnerContact();

	public void setStartMode(String startMode) throws IllegalArgumentException;
	public String getStartMode();

	public void setStarted(Boolean started) throws IllegalArgumentException;
	/**
	 * StartMode is a free String and Started a boxed Boolean, and the interface does not link
	 * them. A null Started throws NullPointerException when unboxed into boolean.
	 */
	public Boolean getStarted();

	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	/**
	 * EnabledState is an UnsignedInteger16 (0 to 65535), while OtherEnabledState is a String; the
	 * two are independent property pairs.
	 */
	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	/**
	 * Both time properties use CIMDateTime, which may hold an absolute or an interval subclass, so
	 * check with instanceof before treating a value as a point in time.
	 */
	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();

	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
	public String[] getStatusDescriptions();

	public void setStatus(String status) throws IllegalArgumentException;
	public String getStatus();

	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();

	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();

	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();

	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();

	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();

	/* Methods */

	public UnsignedInteger32 startService() throws WBEMException;

	/**
	 * No arguments. The outcome comes back as an UnsignedInteger32, and a failed WBEM call
	 * surfaces as the checked WBEMException.
	 */
	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * The job argument is a CIMObjectPath reference, and timeoutPeriod is a CIMDateTime of either
	 * subclass. Setting the RequestedState property does not, by this interface, call this method.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
