/*
 * Declares the typed client contract for a CIM credential: Issued and Expires timestamps plus
 * identity and descriptive strings, each read and written through a getter and setter pair, with
 * no method calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

public interface CIM_Credential extends CIMBaseInterface {
	public String getClassVersion();

	// ===================================================
	// CIM_Credential properties
	// ===================================================

	public void setIssued(CIMDateTime issued)
			throws IllegalArgumentException;

	public CIMDateTime getIssued();

	public void setExpires(CIMDateTime expires)
			throws IllegalArgumentException;

	/**
	 * Issued and Expires are both CIMDateTime, which may be absolute or an interval, so check that
	 * both are absolute before comparing them.
	 */
	public CIMDateTime getExpires();

	public void setInstanceID(String instanceID)
			throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String caption)
			throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String description)
			throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String elementName)
			throws IllegalArgumentException;

	public String getElementName();
}
