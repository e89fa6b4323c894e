/*
 * Adds an unsigned 16-bit Confidence value to the common PRS element properties: unique name,
 * dirty flag, instance id, caption, description and element name. Setters may reject input with
 * the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

public interface PRS_Resolution extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	/**
	 * Confidence is an UnsignedInteger16, so it holds 0 to 65535 and is never negative.
	 */
	public void setConfidence(UnsignedInteger16 Confidence) throws IllegalArgumentException;
	public UnsignedInteger16 getConfidence();
	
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
