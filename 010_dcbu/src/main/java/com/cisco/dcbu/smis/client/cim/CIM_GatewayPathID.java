/*
 * Describes an identity record for a gateway path through paired accessors. It holds a gateway
 * identifier and a storage identifier, each with a numeric type code and a free-text companion. It
 * also holds an instance ID, an authentication flag and descriptive strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_GatewayPathID extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setGatewayID(String GatewayID)
			throws IllegalArgumentException;

	public String getGatewayID();

	/**
	 * GatewayIDType and IDType are UnsignedInteger16 codes (0 to 65535); this interface gives the
	 * codes no meaning itself.
	 */
	public void setGatewayIDType(UnsignedInteger16 GatewayIDType)
			throws IllegalArgumentException;

	public UnsignedInteger16 getGatewayIDType();

	public void setOtherGatewayIDType(String OtherGatewayIDType)
			throws IllegalArgumentException;

	public String getOtherGatewayIDType();

	public void setStorageID(String StorageID)
			throws IllegalArgumentException;

	public String getStorageID();

	public void setIDType(UnsignedInteger16 IDType)
			throws IllegalArgumentException;

	public UnsignedInteger16 getIDType();

	public void setOtherIDType(String OtherIDType)
			throws IllegalArgumentException;

	public String getOtherIDType();

	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	/**
	 * CurrentlyAuthenticated is a boxed Boolean, so null is a possible third value besides true
	 * and false.
	 */
	public void setCurrentlyAuthenticated(Boolean CurrentlyAuthenticated)
			throws IllegalArgumentException;

	public Boolean getCurrentlyAuthenticated();

	public void setCaption(String Caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String Description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String ElementName)
			throws IllegalArgumentException;

	public String getElementName();

}
