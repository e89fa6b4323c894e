package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Typed view of one CIM_AccountManagementCapabilities instance. OperationsSupported,
 * SupportedUserPasswordEncryptionAlgorithms and RequestedStatesSupported are UnsignedInteger16
 * arrays, so each entry is limited to 0 to 65535. A value such as 70000 cannot be built as an
 * UnsignedInteger16 at all, so that failure happens while the argument is built, before any setter
 * runs. Array properties have no per-entry setter, and each call replaces the whole array.
 * ElementNameEditSupported is a boxed Boolean, so it can hold null as well as true and false.
 * Unboxing a null result into a boolean throws NullPointerException. Comparing a String length
 * with MaxElementNameLen needs the UnsignedInteger16's intValue(), because the wrapper is an
 * object.
 */
public interface CIM_AccountManagementCapabilities extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the OperationsSupported property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setOperationsSupported(
			UnsignedInteger16[] OperationsSupported)
			throws IllegalArgumentException;

	// Get the OperationsSupported property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public UnsignedInteger16[] getOperationsSupported();

	// Set the OtherSupportedUserPasswordEncryptionAlgorithms property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setOtherSupportedUserPasswordEncryptionAlgorithms(
			String[] OtherSupportedUserPasswordEncryptionAlgorithms)
			throws IllegalArgumentException;

	// Get the OtherSupportedUserPasswordEncryptionAlgorithms property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public String[] getOtherSupportedUserPasswordEncryptionAlgorithms();

	// Set the SupportedUserPasswordEncryptionAlgorithms property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setSupportedUserPasswordEncryptionAlgorithms(
			UnsignedInteger16[] SupportedUserPasswordEncryptionAlgorithms)
			throws IllegalArgumentException;

	// Get the SupportedUserPasswordEncryptionAlgorithms property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public UnsignedInteger16[] getSupportedUserPasswordEncryptionAlgorithms();

	// Set the UserPasswordEncryptionSalt property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setUserPasswordEncryptionSalt(
			String UserPasswordEncryptionSalt)
			throws IllegalArgumentException;

	// Get the UserPasswordEncryptionSalt property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public String getUserPasswordEncryptionSalt();

	// Set the ElementNameEditSupported property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setElementNameEditSupported(Boolean ElementNameEditSupported)
			throws IllegalArgumentException;

	// Get the ElementNameEditSupported property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public Boolean getElementNameEditSupported();

	// Set the MaxElementNameLen property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setMaxElementNameLen(UnsignedInteger16 MaxElementNameLen)
			throws IllegalArgumentException;

	// Get the MaxElementNameLen property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public UnsignedInteger16 getMaxElementNameLen();

	// Set the RequestedStatesSupported property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public void setRequestedStatesSupported(
			UnsignedInteger16[] RequestedStatesSupported)
			throws IllegalArgumentException;

	// Get the RequestedStatesSupported property of the
	// CIM_AccountManagementCapabilities CIMInstance.
	public UnsignedInteger16[] getRequestedStatesSupported();

	// Set the InstanceID property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	// Get the InstanceID property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public String getInstanceID();

	// Set the ElementName property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	// Get the ElementName property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public String getElementName();

	// Set the Caption property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get the Caption property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public String getCaption();

	// Set the Description property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public void setDescription(String Description)
			throws IllegalArgumentException;

	// Get the Description property of the CIM_AccountManagementCapabilities
	// CIMInstance.
	public String getDescription();

}
