package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger8;

/**
 * Describes a solution by a title, an abstract and a numeric solution type, in addition to the
 * common PRS properties: unique name, dirty flag, instance id, caption, description and element
 * name. Each setter may reject a value with the unchecked IllegalArgumentException.
 */
public interface PRS_Solution extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	public void setTitle(String Title) throws IllegalArgumentException;
	public String getTitle();
	
	public void setSolutionAbstract(String SolutionAbstract) throws IllegalArgumentException;
	public String getSolutionAbstract();
	
	/**
	 * SolutionType is an UnsignedInteger8 code from 0 to 255, not a string like Title and
	 * SolutionAbstract.
	 */
	public void setSolutionType(UnsignedInteger8 SolutionType) throws IllegalArgumentException;
	public UnsignedInteger8 getSolutionType();
	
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
