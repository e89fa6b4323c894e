/*
 * Declares the minimal PRS element shape with no properties of its own. It has PRSUniqueName, an
 * unsigned 8-bit DirtyFlag, InstanceID, Caption, Description and ElementName, each with a getter
 * and a setter that may throw the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

public interface PRS_Reference extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setPRSUniqueName(String PRSUniqueName) throws IllegalArgumentException;
	public String getPRSUniqueName();
	
	/**
	 * Being UnsignedInteger8, the flag accepts only 0 to 255.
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
