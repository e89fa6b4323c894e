/*
 * Declares the accessor contract for an endpoint instance: String naming properties,
 * UnsignedInteger16 codes for protocol, enabled and health state, CIMDateTime stamps and status
 * arrays. Each property pairs a setter that may throw IllegalArgumentException with a getter.
 * requestStateChange is the only operation and the only method that declares WBEMException, the
 * javax.wbem failure type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ProtocolEndpoint extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setDescription(String aDescription) throws IllegalArgumentException;
	String getDescription();
	/**
	 * OperationalStatus is an array, so a caller can pass several codes at once; an empty array
	 * and null are different values to hand an implementation.
	 */
	void setOperationalStatus(UnsignedInteger16[] aOperationalStatus) throws IllegalArgumentException;
	UnsignedInteger16[] getOperationalStatus();
	void setEnabledState(UnsignedInteger16 aEnabledState) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledState();
	/**
	 * CIMDateTime can be either an absolute time or an interval, and this contract does not say
	 * which form an implementation accepts here.
	 */
	void setTimeOfLastStateChange(CIMDateTime aTimeOfLastStateChange) throws IllegalArgumentException;
	CIMDateTime getTimeOfLastStateChange();
	void setName(String aName) throws IllegalArgumentException;
	String getName();
	void setNameFormat(String aNameFormat) throws IllegalArgumentException;
	String getNameFormat();
	/**
	 * ProtocolType and ProtocolIFType are two separate numeric codes, and OtherTypeDescription is
	 * a free-text String alongside them.
	 */
	void setProtocolType(UnsignedInteger16 aProtocolType) throws IllegalArgumentException;
	UnsignedInteger16 getProtocolType();
	void setProtocolIFType(UnsignedInteger16 aProtocolIFType) throws IllegalArgumentException;
	UnsignedInteger16 getProtocolIFType();
	void setOtherTypeDescription(String aOtherTypeDescription) throws IllegalArgumentException;
	String getOtherTypeDescription();
	/**
	 * SystemCreationClassName, SystemName, CreationClassName and Name are the naming strings;
	 * getKeyPropertyNames reports which of them an implementation uses as keys.
	 */
	void setSystemCreationClassName(String aSystemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();
	void setSystemName(String aSystemName) throws IllegalArgumentException;
	String getSystemName();
	void setCreationClassName(String aCreationClassName) throws IllegalArgumentException;
	String getCreationClassName();
	void setOtherEnabledState(String aOtherEnabledState) throws IllegalArgumentException;
	String getOtherEnabledState();
	/**
	 * RequestedState can be set directly as a property, separately from requestStateChange below,
	 * which also takes a requested state as its first argument.
	 */
	void setRequestedState(UnsignedInteger16 aRequestedState) throws IllegalArgumentException;
	UnsignedInteger16 getRequestedState();
	void setEnabledDefault(UnsignedInteger16 aEnabledDefault) throws IllegalArgumentException;
	UnsignedInteger16 getEnabledDefault();
	void setInstallDate(CIMDateTime aInstallDate) throws IllegalArgumentException;
	CIMDateTime getInstallDate();
	void setStatusDescriptions(String[] aStatusDescriptions) throws IllegalArgumentException;
	String[] getStatusDescriptions();
	void setStatus(String aStatus) throws IllegalArgumentException;
	String getStatus();
	void setHealthState(UnsignedInteger16 aHealthState) throws IllegalArgumentException;
	UnsignedInteger16 getHealthState();
	void setInstanceID(String aInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String aCaption) throws IllegalArgumentException;
	String getCaption();
	void setElementName(String aElementName) throws IllegalArgumentException;
	String getElementName();
	/**
	 * Takes the requested state, a CIMObjectPath for a job and a CIMDateTime timeout, and returns
	 * an UnsignedInteger32. Failures surface as WBEMException rather than as
	 * IllegalArgumentException. This contract does not define what the returned number means.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 aRequestedState, CIMObjectPath aJob, CIMDateTime aTimeoutPeriod) throws WBEMException;
}
