/*
 * Holds a CIM element identified by InstanceID, with element name, caption and description
 * strings; each is a getter and setter pair whose setter declares only the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_DatabaseParameter extends CIMBaseInterface {
	
	public String getClassVersion() ;
	public String[] getKeyPropertyNames() ;
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID();
	
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName();
	
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription();
	
}
