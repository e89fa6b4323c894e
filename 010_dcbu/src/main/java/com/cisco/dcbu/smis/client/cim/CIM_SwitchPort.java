/*
 * Declares the client view of a switch port: get/set pairs for identity, type, state and status
 * properties, plus one operation, requestStateChange. State is carried three ways: EnabledState
 * and RequestedState as UnsignedInteger16 codes, OperationalStatus as an array of such codes, and
 * TimeOfLastStateChange as a CIMDateTime. Setters declare only IllegalArgumentException, while the
 * single operation returns UnsignedInteger32 and declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SwitchPort extends CIMBaseInterface {
	
	public String	getClassVersion();
	public String[]	getKeyPropertyNames();
	/**
	 * PortNumber is UnsignedInteger16, so a port number above 65535 cannot be built; the wrapper
	 * constructor throws NumberFormatException first.
	 */
	public void setPortNumber(UnsignedInteger16 portNumber_) throws IllegalArgumentException;
	public UnsignedInteger16 getPortNumber();
	public void setDescription(String description_) throws IllegalArgumentException;
	public String getDescription();
	/**
	 * The C-style operationalStatus_[] parameter is an UnsignedInteger16[], so one port can report
	 * several status codes at once.
	 */
	public void setOperationalStatus(UnsignedInteger16 operationalStatus_[]) throws IllegalArgumentException;
	public UnsignedInteger16[] getOperationalStatus();
	public void setEnabledState(UnsignedInteger16 enabledState_) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledState();
	public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange_) throws IllegalArgumentException;
	public CIMDateTime getTimeOfLastStateChange();
	public void setName(String name_) throws IllegalArgumentException;
	public String getName();
	/**
	 * Here NameFormat is a String, whereas CIM_StorageVolume types its NameFormat as
	 * UnsignedInteger16. Code shared between the two interfaces cannot treat the property
	 * uniformly.
	 */
	public void setNameFormat(String nameFormat_) throws IllegalArgumentException;
	public String getNameFormat();
	/**
	 * ProtocolType and ProtocolIFType are both UnsignedInteger16 codes. OtherTypeDescription is a
	 * separate String beside them rather than part of either code.
	 */
	public void setProtocolType(UnsignedInteger16 protocolType_) throws IllegalArgumentException;
	public UnsignedInteger16 getProtocolType();
	public void setProtocolIFType(UnsignedInteger16 protocolIFType_) throws IllegalArgumentException;
	public UnsignedInteger16 getProtocolIFType();
	public void setOtherTypeDescription(String otherTypeDescription_) throws IllegalArgumentException;
	public String getOtherTypeDescription();
	public void setSystemCreationClassName(String systemCreationClassName_) throws IllegalArgumentException;
	public String getSystemCreationClassName();
	public void setSystemName(String systemName_) throws IllegalArgumentException;
	public String getSystemName();
	public void setCreationClassName(String creationClassName_) throws IllegalArgumentException;
	public String getCreationClassName();
	public void setOtherEnabledState(String otherEnabledState_) throws IllegalArgumentException;
	public String getOtherEnabledState();
	/**
	 * RequestedState and EnabledDefault use the same UnsignedInteger16 type as EnabledState, so
	 * one code value can move between the three without conversion.
	 */
	public void setRequestedState(UnsignedInteger16 requestedState_) throws IllegalArgumentException;
	public UnsignedInteger16 getRequestedState();
	public void setEnabledDefault(UnsignedInteger16 enabledDefault_) throws IllegalArgumentException;
	public UnsignedInteger16 getEnabledDefault();
	public void setInstallDate(CIMDateTime installDate_) throws IllegalArgumentException;
	public CIMDateTime getInstallDate();
	public void setStatusDescriptions(String statusDescriptions_[]) throws IllegalArgumentException;
	public String[] getStatusDescriptions();
	public void setStatus(String status_) throws IllegalArgumentException;
	public String getStatus();
	public void setHealthState(UnsignedInteger16 healthState_) throws IllegalArgumentException;
	public UnsignedInteger16 getHealthState();
	public void setInstanceID(String instanceID_) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCaption(String caption_) throws IllegalArgumentException;
	public String getCaption();
	public void setElementName(String elementName_) throws IllegalArgumentException;
	public String getElementName();
	/**
	 * This is the only member that declares WBEMException. Its UnsignedInteger32 return is
	 * distinct from the RequestedState property, which the plain setter above changes without any
	 * WBEM error path.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;

}
