/*
 * Links two objects by the CIMObjectPath references GroupComponent and PartComponent, and adds one
 * Boolean flag to the association.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_InstalledOS extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setGroupComponent(CIMObjectPath groupComponent) throws IllegalArgumentException;
	CIMObjectPath getGroupComponent();
	void setPartComponent(CIMObjectPath partComponent) throws IllegalArgumentException;
	CIMObjectPath getPartComponent();
	/**
	 * PrimaryOS is a boxed Boolean, so null is possible alongside true and false.
	 */
	void setPrimaryOS(Boolean primaryOS) throws IllegalArgumentException;
	Boolean getPrimaryOS();
}
