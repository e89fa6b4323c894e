/*
 * Describes a named group through String properties only: CreationClassName, Name,
 * BusinessCategory, CommonName and descriptive text. Its setters declare IllegalArgumentException
 * for a rejected value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * Extends CIMBaseInterface without adding any invocable operation, so the contract is only
 * property access.
 */
public interface CIM_Group extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setCreationClassName(String CreationClassName)
			throws IllegalArgumentException;

	public String getCreationClassName();

	public void setName(String Name) throws IllegalArgumentException;

	public String getName();

	/**
	 * Every property here is a plain String, so no unsigned-integer, date or object-path
	 * conversion applies to any of them.
	 */
	public void setBusinessCategory(String BusinessCategory)
			throws IllegalArgumentException;

	public String getBusinessCategory();

	public void setCommonName(String CommonName)
			throws IllegalArgumentException;

	public String getCommonName();

	public void setInstanceID(String InstanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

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
