/*
 * Declares a small value object for a CIM disk group: String properties for collection ID,
 * instance ID, caption, description and element name, each with a getter and a setter that may
 * throw IllegalArgumentException. It adds to CIMBaseInterface and declares no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * This class represents the standard CIM value object.
 */


public interface CIM_DiskGroup extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * CollectionID and InstanceID are two separate String properties; setting one does not change
	 * the other.
	 */
	public void setCollectionID(
			String p_collectionID_string) throws IllegalArgumentException; 


	public String getCollectionID(); 


	public void setInstanceID(
			String p_instanceID_string) throws IllegalArgumentException; 


	public String getInstanceID(); 


	public void setCaption(
			String p_caption_string) throws IllegalArgumentException; 


	public String getCaption(); 


	public void setDescription(
			String p_description_string) throws IllegalArgumentException; 


	public String getDescription(); 


	public void setElementName(
			String p_elementName_string) throws IllegalArgumentException; 


	public String getElementName(); 


}
