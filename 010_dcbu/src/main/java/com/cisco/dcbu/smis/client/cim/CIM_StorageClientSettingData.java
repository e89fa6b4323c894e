/*
 * Declares setter and getter pairs for a storage client setting data object. These cover its
 * client type codes, free-text descriptions for other client types, and the common identifying
 * text properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_StorageClientSettingData extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	/**
	 * Client types and other-type descriptions are two separate arrays, and the interface does not
	 * link their lengths or positions.
	 */
	public void setClientTypes(UnsignedInteger16[] clientTypes) throws IllegalArgumentException;
	public UnsignedInteger16[] getClientTypes();
	
	public void setOtherClientTypeDescriptions(String[] otherClientTypeDescriptions) throws IllegalArgumentException;
	public String[] getOtherClientTypeDescriptions();
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
	
}
