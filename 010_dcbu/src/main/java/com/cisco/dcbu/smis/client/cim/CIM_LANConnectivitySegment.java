/*
 * Declares the property contract for a LAN connectivity segment through paired setters and
 * getters. LANID sits beside a numeric connectivity type with a free-text OtherTypeDescription,
 * and a numeric connectivity status.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_LANConnectivitySegment extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();

	void setLANID(String lANID) throws IllegalArgumentException;
	String getLANID();
	
	void setConnectivityType(UnsignedInteger16 connectivityType) throws IllegalArgumentException;
	UnsignedInteger16 getConnectivityType();
	
	void setOtherTypeDescription(String otherTypeDescription) throws IllegalArgumentException;
	String getOtherTypeDescription();
	
	/**
	 * ConnectivityStatus is an UnsignedInteger16 code stored apart from ConnectivityType. This
	 * interface links the two in no way.
	 */
	void setConnectivityStatus(UnsignedInteger16 connectivityStatus) throws IllegalArgumentException;
	UnsignedInteger16 getConnectivityStatus();

	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

}
