/*
 * Declares accessors for an association whose two ends, a group component and a part component,
 * are each held as a CIM object path.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface SNIA_SystemDeviceView extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	// Property accessors
	public void setGroupComponent(CIMObjectPath GroupComponent) throws IllegalArgumentException;
	public CIMObjectPath getGroupComponent();
	/**
	 * Like every setter here, this declares IllegalArgumentException, so callers should expect a
	 * path to be rejected.
	 */
	public void setPartComponent(CIMObjectPath PartComponent) throws IllegalArgumentException;
	public CIMObjectPath getPartComponent();}
