/*
 * Declares the property contract for a LAN segment through paired setters and getters. LAN
 * identity and type come with a free-text OtherLANType, and network type comes with
 * OtherTypeDescription. System, creation-class and name strings sit next to a CollectionID and an
 * InstanceID. The key properties are not marked here, so callers read getKeyPropertyNames to learn
 * them.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_LANSegment extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	/**
	 * LANID keeps the same accessor casing as the other LAN interfaces in this package.
	 */
	void setLANID(String lANID) throws IllegalArgumentException;
	String getLANID();

	void setLANType(UnsignedInteger16 lANType) throws IllegalArgumentException;
	UnsignedInteger16 getLANType();

	void setOtherLANType(String otherLANType) throws IllegalArgumentException;
	String getOtherLANType();

	void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
	String getSystemCreationClassName();

	void setSystemName(String systemName) throws IllegalArgumentException;
	String getSystemName();

	void setCreationClassName(String creationClassName) throws IllegalArgumentException;
	String getCreationClassName();

	void setName(String name) throws IllegalArgumentException;
	String getName();

	/**
	 * NetworkType and LANType are separate UnsignedInteger16 codes, and each has its own free-text
	 * companion.
	 */
	void setNetworkType(UnsignedInteger16 networkType) throws IllegalArgumentException;
	UnsignedInteger16 getNetworkType();

	void setOtherTypeDescription(String otherTypeDescription) throws IllegalArgumentException;
	String getOtherTypeDescription();

	/**
	 * CollectionID and InstanceID are two independent string properties. This interface does not
	 * derive one from the other.
	 */
	void setCollectionID(String collectionID) throws IllegalArgumentException;
	String getCollectionID();

	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

}
