package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

/**
 * Links one collection to one member, both given as object paths. Each instance represents exactly
 * one such pair, so a collection with five members needs five instances.
 */
public interface CIM_MemberOfCollection extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	/**
	 * The parent ManagedElement that aggregates the member
	 * elements.
	**/
	public void setCollection(CIMObjectPath in_value) throws IllegalArgumentException;
	public CIMObjectPath getCollection();

	/**
	 * The member ManagedElement.
	**/
	public void setMember(CIMObjectPath in_value) throws IllegalArgumentException;
	public CIMObjectPath getMember();

}
