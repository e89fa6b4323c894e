/*
 * Declares the typed property view of a CIM product instance. It has string accessors for vendor,
 * product name, version and order, the identity and text properties that the other PRS types here
 * also carry, and an unsigned 8-bit DirtyFlag. Each setter declares IllegalArgumentException,
 * which is unchecked, so the compiler does not force callers to handle a rejected value.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

public interface PRS_Product extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setVendor(String Vendor) throws IllegalArgumentException;
	public String getVendor();
	
	public void setProductName(String ProductName) throws IllegalArgumentException;
	public String getProductName();
	
	public void setVersion(String Version) throws IllegalArgumentException;
	public String getVersion();
	
	public void setOrder(String Order) throws IllegalArgumentException;
	public String getOrder();
	
	public void setPRSUniqueName(String PRSUniqueName) throws IllegalArgumentException;
	public String getPRSUniqueName();
	
	/**
	 * DirtyFlag is a javax.cim UnsignedInteger8, so it ranges from 0 to 255, and a Java int must
	 * be wrapped before it is passed in.
	 */
	public void setDirtyFlag(UnsignedInteger8 DirtyFlag) throws IllegalArgumentException;
	public UnsignedInteger8 getDirtyFlag();
	
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
}
