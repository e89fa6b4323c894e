/*
 * Declares a client contract over a CIM element in which each property is a setter and getter pair
 * typed with javax.cim values: UnsignedInteger16 for coded states, CIMDateTime for times, and
 * arrays for multi-valued properties. Every setter is declared to throw IllegalArgumentException.
 * The one non-accessor, requestStateChange, is declared to throw WBEMException instead. The
 * interface extends CIMBaseInterface, so an implementation can be passed wherever that base type
 * is expected.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ClusteringSAP extends CIMBaseInterface {

	public String getClassVersion();

	/**
	 * The key names come back as a plain String array, so callers match properties by string
	 * comparison rather than through typed accessors.
	 */
	public String[] getKeyPropertyNames();

	public void setSystemCreationClassName(String value) throws IllegalArgumentException;

	public String getSystemCreationClassName();

	public void setSystemName(String value) throws IllegalArgumentException;

	public String getSystemName();

	public void setCreationClassName(String value) throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	/**
	 * UnsignedInteger16 only holds 0 to 65535, so a state code outside that range cannot be
	 * carried by this property.
	 */
	public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledState();

	public void setOtherEnabledState(String value) throws IllegalArgumentException;

	public String getOtherEnabledState();

	public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getRequestedState();

	public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getEnabledDefault();

	/**
	 * CIMDateTime can hold either an absolute timestamp or an interval, and this signature accepts
	 * either form.
	 */
	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getTimeOfLastStateChange();

	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();

	/**
	 * The array form lets one property carry several status codes at once; the element type still
	 * limits each code to 0 to 65535.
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
	 * Unlike the accessors, this takes three arguments: a 16-bit requested state, a CIMObjectPath
	 * for the job and a CIMDateTime timeout. It returns an UnsignedInteger32 and declares
	 * WBEMException rather than IllegalArgumentException.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
			CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
