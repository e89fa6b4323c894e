package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * All four properties are plain Strings with get and set pairs, and the interface declares no
 * methods. Nothing here therefore declares WBEMException. getKeyPropertyNames remains the way to
 * learn which property identifies an instance.
 */
public interface CIM_AccountSettingData extends CIMBaseInterface {

	// Get the class version.
	public String getClassVersion();

	// Get the set of properties that is the logical identifier of a class
	public String[] getKeyPropertyNames();

	// Set the InstanceID property of the CIM_AccountSettingData CIMInstance.
	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	// Get the InstanceID property of the CIM_AccountSettingData CIMInstance.
	public String getInstanceID();

	// Set the ElementName property of the CIM_AccountSettingData CIMInstance.
	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	// Get the ElementName property of the CIM_AccountSettingData CIMInstance.
	public String getElementName();

	// Set the Caption property of the CIM_AccountSettingData CIMInstance.
	public void setCaption(String Caption) throws IllegalArgumentException;

	// Get the Caption property of the CIM_AccountSettingData CIMInstance.
	public String getCaption();

	// Set the Description property of the CIM_AccountSettingData CIMInstance.
	public void setDescription(String Description)
			throws IllegalArgumentException;

	// Get the Description property of the CIM_AccountSettingData CIMInstance.
	public String getDescription();

}
