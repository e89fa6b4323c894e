/*
 * Declares every property and the requestStateChange operation of CIM_ServiceAccessPoint, plus one
 * more string property, LabeledURI. Because it extends CIMBaseInterface directly rather than
 * CIM_ServiceAccessPoint, code written against that interface will not accept this type without an
 * adapter. The getters return the same types their setters take, including the unsigned 16-bit
 * state values and the CIMDateTime timestamps.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ServiceAccessURI extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	/**
	 * LabeledURI is the only member this interface adds to the set it shares with
	 * CIM_ServiceAccessPoint.
	 */
	public void setLabeledURI(String value) throws IllegalArgumentException;
	public String getLabeledURI();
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
	/**
	 * TimeOfLastStateChange and InstallDate are both CIMDateTime, so swapping the two in a call
	 * still compiles; only the method names guard against that.
	 */
	public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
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
	 * The UnsignedInteger32 result can exceed Integer.MAX_VALUE, so read it with longValue();
	 * failures of the call itself surface as a WBEMException.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,CIMObjectPath Job,CIMDateTime TimeoutPeriod) throws WBEMException;
}
