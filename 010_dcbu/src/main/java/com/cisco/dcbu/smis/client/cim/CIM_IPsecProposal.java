package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Represents the key management proposal for IP security services.
 */
public interface CIM_IPsecProposal 
	extends CIMBaseInterface {

	/** 
	 * Get the class version
	 *
	 * @return version 
	 */
	public String getClassVersion();

	/** 
	 * Get the key properties names
	 *
	 * @return array of key property names 
	 */
	public String[] getKeyPropertyNames();

	/**
	 * InstanceID is the only identifier among these four properties. ElementName, Caption and
	 * Description are plain strings.
	 */
	public void setInstanceID(String instanceID) throws java.lang.IllegalArgumentException;

	public String getInstanceID();

	public void setElementName(String elementName) throws java.lang.IllegalArgumentException;

	public String getElementName();

	public void setCaption(String caption) throws java.lang.IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description) throws java.lang.IllegalArgumentException;

	public String getDescription();

}
