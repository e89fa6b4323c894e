/*
 * Describes a resource by a type string, an unsigned 16-bit quantity and a units string, on top of
 * the common PRS element properties. The quantity carries no unit itself, so a reader pairs it
 * with Units. For example, a Quantity of 4 with Units naming a size gives four of that unit.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface PRS_Resource extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setResourceType(String ResourceType) throws IllegalArgumentException;
	public String getResourceType();
	
	/**
	 * UnsignedInteger16 limits Quantity to 0 through 65535.
	 */
	public void setQuantity(UnsignedInteger16 Quantity) throws IllegalArgumentException;
	public UnsignedInteger16 getQuantity();
	
	public void setUnits(String Units) throws IllegalArgumentException;
	public String getUnits();
	
	public void setPRSUniqueName(String PRSUniqueName) throws IllegalArgumentException;
	public String getPRSUniqueName();
	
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
