/*
 * Declares typed get/set pairs for a storage hardware identifier, extending CIMBaseInterface, with
 * no operation methods, so only setters' IllegalArgumentException can arise here.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_StorageHardwareID extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	public void setStorageID(String storageID) throws IllegalArgumentException;
	public String getStorageID();
	/**
	 * IDType is an UnsignedInteger16 code (0 to 65535) kept beside the free-text OtherIDType
	 * String; the two have independent setters, and nothing in this interface keeps them
	 * consistent.
	 */
	public void setIDType(UnsignedInteger16 idType) throws IllegalArgumentException;
	public UnsignedInteger16 getIDType();
	public void setOtherIDType(String otherIDType) throws IllegalArgumentException;
	public String getOtherIDType();
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	public void setCurrentlyAuthenticated(Boolean currentlyAuthenticated) throws IllegalArgumentException;
	public Boolean getCurrentlyAuthenticated();
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
}
