/*
 * Declares the client contract for one service instance: typed getter and setter pairs for its
 * properties, then three operations. Each operation returns an UnsignedInteger32 and declares the
 * checked WBEMException. Seven pairs specific to this interface lead the list. Every accessor and
 * operation after them matches the shared part of CIM_DropThresholdCalculationService, so a change
 * there usually has a counterpart here. Setters declare only the unchecked
 * IllegalArgumentException, and no call order is imposed.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_DropperService extends CIMBaseInterface
{
	public String getClassVersion();
	/**
	 * Returns an array, so a caller must handle zero, one or several names.
	 */
	public String[] getKeyPropertyNames();

	/* Properties */

	public void setDropperType(UnsignedInteger16 dropperType) throws IllegalArgumentException;
	/**
	 * DropperType is an UnsignedInteger16 (0 to 65535), and OtherDropperType is a separate String
	 * pair; nothing in the interface ties one to the other.
	 */
	public UnsignedInteger16 getDropperType();

	public void setOtherDropperType(String otherDropperType) throws IllegalArgumentException;
	public String getOtherDropperType();

	public void setAlwaysDrop(UnsignedInteger16 alwaysDrop) throws IllegalArgumentException;
	/**
	 * AlwaysDrop is typed UnsignedInteger16, not Boolean, so it carries a number from 0 to 65535
	 * rather than a true/false flag.
	 */
	public UnsignedInteger16 getAlwaysDrop();

	public void setDropFrom(UnsignedInteger16 dropFrom) throws IllegalArgumentException;
	/**
	 * DropFrom, DropStartMetric and DropMaintainMetric are each UnsignedInteger16 as well, so each
	 * fits an int and intValue() reads it without sign loss.
	 */
	public UnsignedInteger16 getDropFrom();

	public void setDropStartMetric(UnsignedInteger16 dropStartMetric) throws IllegalArgumentException;
	public UnsignedInteger16 getDropStartMetric();

	public void setDropMaintainMetric(UnsignedInteger16 dropMaintainMetric) throws IllegalArgumentException;
	public UnsignedInteger16 getDropMaintainMetric();

	public void setEnabled(Boolean enabled) throws IllegalArgumentException;
	/**
	 * Enabled is a boxed Boolean pair, distinct from the UnsignedInteger16 EnabledState further
	 * down. The two are separate properties, and a null Enabled breaks unboxing.
	 */
	public Boolean getEnabled();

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
	 * A boxed Boolean, so the getter can yield null, which must be checked before assigning to a
	 * primitive boolean.
	 */
	public Boolean getStarted();

	public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException;
	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();

	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();

	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
	/**
	 * OperationalStatus is an UnsignedInteger16 array and StatusDescriptions a String array. The
	 * interface does not require their lengths to match.
	 */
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
	 * Takes no arguments. The same UnsignedInteger32 return and checked WBEMException apply as for
	 * the other operations.
	 */
	public UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * requestedState is an UnsignedInteger16 (0 to 65535). job is a CIMObjectPath, and
	 * timeoutPeriod a CIMDateTime of either subclass.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
