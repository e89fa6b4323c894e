/*
 * Declares typed accessors for the preferred iSCSI session parameters: Boolean preferences,
 * UnsignedInteger32 limits and times, and the instance ID, element name, caption and description.
 * Unlike the session interface it has no state, date or status properties and no extrinsic method.
 * Apart from the version and key-name queries, every member is a property getter or a setter
 * declaring IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger32;

public interface CIM_iSCSISessionSettings extends CIMBaseInterface
{
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * Together with the three properties declared further down that lack a Preference suffix, this
	 * keeps the same name and UnsignedInteger32 type as in the session interface, while the
	 * remaining settings add a Preference suffix.
	 */
	public void setMaxConnectionsPerSession(UnsignedInteger32 pMaxConnectionsPerSession) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxConnectionsPerSession();
	/**
	 * Boolean preferences use the boxed Boolean, so null is a possible argument and return value
	 * at the type level.
	 */
	public void setInitialR2TPreference(Boolean pInitialR2TPreference) throws IllegalArgumentException;
	public Boolean getInitialR2TPreference();
	public void setImmediateDataPreference(Boolean pImmediateDataPreference) throws IllegalArgumentException;
	public Boolean getImmediateDataPreference();
	/**
	 * MaxOutstandingR2T and the two burst lengths, like MaxConnectionsPerSession, carry no
	 * Preference suffix.
	 */
	public void setMaxOutstandingR2T(UnsignedInteger32 pMaxOutstandingR2T) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxOutstandingR2T();
	public void setMaxUnsolicitedFirstDataBurstLength(UnsignedInteger32 pMaxUnsolicitedFirstDataBurstLength) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxUnsolicitedFirstDataBurstLength();
	public void setMaxDataBurstLength(UnsignedInteger32 pMaxDataBurstLength) throws IllegalArgumentException;
	public UnsignedInteger32 getMaxDataBurstLength();
	public void setDataSequenceInOrderPreference(Boolean pDataSequenceInOrderPreference) throws IllegalArgumentException;
	public Boolean getDataSequenceInOrderPreference();
	public void setDataPDUInOrderPreference(Boolean pDataPDUInOrderPreference) throws IllegalArgumentException;
	public Boolean getDataPDUInOrderPreference();
	/**
	 * Both default times are UnsignedInteger32, so values above the int range still fit.
	 */
	public void setDefaultTimeToWaitPreference(UnsignedInteger32 pDefaultTimeToWaitPreference) throws IllegalArgumentException;
	public UnsignedInteger32 getDefaultTimeToWaitPreference();
	public void setDefaultTimeToRetainPreference(UnsignedInteger32 pDefaultTimeToRetainPreference) throws IllegalArgumentException;
	public UnsignedInteger32 getDefaultTimeToRetainPreference();
	/**
	 * The error recovery level is held as an UnsignedInteger32 number, not a fixed enumeration
	 * type.
	 */
	public void setErrorRecoveryLevelPreference(UnsignedInteger32 pErrorRecoveryLevelPreference) throws IllegalArgumentException;
	public UnsignedInteger32 getErrorRecoveryLevelPreference();
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setElementName(String pElementName) throws IllegalArgumentException;
	public String getElementName();
	public void setCaption(String pCaption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String pDescription) throws IllegalArgumentException;
	public String getDescription();
}
