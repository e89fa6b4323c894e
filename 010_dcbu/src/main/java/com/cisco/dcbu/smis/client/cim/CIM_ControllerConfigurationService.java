/*
 * Defines a configuration service as setter and getter pairs for its identity, owner, start, state
 * and status properties, plus operation methods for protocol controllers, devices, paths and the
 * service itself. The setters declare the unchecked IllegalArgumentException to refuse a value.
 * Each operation returns an UnsignedInteger32 code and declares the checked WBEMException, so
 * callers must handle both.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ControllerConfigurationService extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setSystemCreationClassName(String value) throws IllegalArgumentException;

	String getSystemCreationClassName();

	void setSystemName(String value) throws IllegalArgumentException;

	String getSystemName();

	void setCreationClassName(String value) throws IllegalArgumentException;

	String getCreationClassName();

	void setName(String value) throws IllegalArgumentException;

	String getName();

	void setPrimaryOwnerName(String value) throws IllegalArgumentException;

	String getPrimaryOwnerName();

	void setPrimaryOwnerContact(String value) throws IllegalArgumentException;

	String getPrimaryOwnerContact();

	void setStartMode(String value) throws IllegalArgumentException;

	String getStartMode();

	/**
	 * Started is a boxed Boolean, so a getter result can be null, and unboxing that null throws
	 * NullPointerException.
	 */
	void setStarted(Boolean value) throws IllegalArgumentException;

	Boolean getStarted();

	void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getEnabledState();

	void setOtherEnabledState(String value) throws IllegalArgumentException;

	String getOtherEnabledState();

	void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getRequestedState();

	void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getEnabledDefault();

	void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

	CIMDateTime getTimeOfLastStateChange();

	void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setOperationalStatus(UnsignedInteger16 [] value) throws IllegalArgumentException;

	UnsignedInteger16 [] getOperationalStatus();

	void setStatusDescriptions(String [] value) throws IllegalArgumentException;

	String [] getStatusDescriptions();

	void setStatus(String value) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String value) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String value) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String value) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String value) throws IllegalArgumentException;

	String getElementName();

	/**
	 * Takes the element name as a String and the protocol types as a String array, plus an
	 * UnsignedInteger16 numbering control and three single CIMObjectPath references, and returns
	 * an UnsignedInteger32 code.
	 */
	UnsignedInteger32 createProtocolControllerWithPorts(String elementName, String [] protocolIFType, UnsignedInteger16 deviceNumberingControl, CIMObjectPath targetSAPs, CIMObjectPath volumes, CIMObjectPath targetSapPortType) throws WBEMException;

	/**
	 * allDependents and deleteHiddenDevices are boxed Booleans, so null can be passed as well as
	 * true or false.
	 */
	UnsignedInteger32 deleteProtocolController(CIMObjectPath protocolController, Boolean allDependents, Boolean deleteHiddenDevices) throws WBEMException;

	/**
	 * Takes the controller and device as CIMObjectPath references and a String value; detachDevice
	 * below takes the same two references without the String.
	 */
	UnsignedInteger32 attachDevice(CIMObjectPath controller, CIMObjectPath device, String value) throws WBEMException;

	UnsignedInteger32 detachDevice(CIMObjectPath controller, CIMObjectPath device) throws WBEMException;

	/**
	 * Takes four String arrays, an UnsignedInteger16 array and a CIMObjectPath array. Nothing in
	 * the signature requires these arrays to have equal lengths.
	 */
	UnsignedInteger32 exposePaths(CIMObjectPath protocolController, String [] iSCSIAddressInfo, String [] iSCSIStoragePortAlias, String [] iSCSIAlias, String [] iSCSIAuthMethod, UnsignedInteger16 [] IscsiLinkInfo, CIMObjectPath [] hostedAccessPoints) throws WBEMException;

	/**
	 * Takes the same arguments as exposePaths except the iSCSIAuthMethod and IscsiLinkInfo arrays.
	 */
	UnsignedInteger32 hidePaths(CIMObjectPath protocolController, String [] iSCSIAddressInfo, String [] iSCSIStoragePortAlias, String [] iSCSIAlias, CIMObjectPath [] hostedAccessPoints) throws WBEMException;

	/**
	 * startService and stopService take no arguments and report only through an UnsignedInteger32
	 * code or a WBEMException.
	 */
	UnsignedInteger32 startService() throws WBEMException;

	UnsignedInteger32 stopService() throws WBEMException;

	/**
	 * ps_TimeoutPeriod accepts either an absolute or an interval CIMDateTime, and Job is passed in
	 * as a CIMObjectPath.
	 */
	UnsignedInteger32 requestStateChange(UnsignedInteger16 ps_RequestedState, CIMObjectPath Job, CIMDateTime ps_TimeoutPeriod) throws WBEMException;

}
