/*
 * Declares setter and getter pairs for storage configuration capabilities. Most are arrays of
 * UnsignedInteger16 codes listing supported actions, element types, pool and element features, and
 * copy types. There is also one scalar initial replication state and the usual identifying text
 * properties. No operations are declared beyond property access.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_StorageConfigurationCapabilities extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	
	/**
	 * Asynchronous and synchronous action lists are separate arrays, and nothing here keeps them
	 * disjoint, so the same code may appear in both.
	 */
	public void setSupportedAsynchronousActions(UnsignedInteger16[] supportedAsynchronousActions) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedAsynchronousActions();
	
	public void setSupportedSynchronousActions(UnsignedInteger16[] supportedSynchronousActions) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedSynchronousActions();
	
	public void setSupportedStorageElementTypes(UnsignedInteger16[] supportedStorageElementTypes) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedStorageElementTypes();
	
	public void setSupportedStoragePoolFeatures(UnsignedInteger16[] supportedStoragePoolFeatures) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedStoragePoolFeatures();
	
	public void setSupportedStorageElementFeatures(UnsignedInteger16[] supportedStorageElementFeatures) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedStorageElementFeatures();
	
	public void setSupportedCopyTypes(UnsignedInteger16[] supportedCopyTypes) throws IllegalArgumentException;
	public UnsignedInteger16[] getSupportedCopyTypes();
	
	/**
	 * Unlike the supported lists, the initial replication state is a single UnsignedInteger16
	 * value rather than an array.
	 */
	public void setInitialReplicationState(UnsignedInteger16 initialReplicationState) throws IllegalArgumentException;
	public UnsignedInteger16 getInitialReplicationState();

	
	/**
	 * Identity and text properties follow the same set and get pattern, and each of their setters
	 * declares IllegalArgumentException.
	 */
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
}
