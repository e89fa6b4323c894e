/*
 * Declares a typed client view of a version-check element: paired getters and setters for its
 * text, Boolean and UnsignedInteger16 properties, plus two operations that return an
 * UnsignedInteger32 result. Setters may reject a value with IllegalArgumentException, and the
 * operations may throw WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_OSVersionCheck extends CIMBaseInterface {

	String getClassVersion();

	String[] getKeyPropertyNames();

	void setMinimumVersion(String prop) throws IllegalArgumentException;

	String getMinimumVersion();

	void setMaximumVersion(String prop) throws IllegalArgumentException;

	String getMaximumVersion();

	void setName(String name) throws IllegalArgumentException;

	String getName();

	void setVersion(String version) throws IllegalArgumentException;

	String getVersion();

	/**
	 * SoftwareElementState and TargetOperatingSystem travel as UnsignedInteger16 codes whose
	 * meaning this interface does not define.
	 */
	void setSoftwareElementState(UnsignedInteger16 prop)
			throws IllegalArgumentException;

	public UnsignedInteger16 getSoftwareElementState();

	void setSoftwareElementID(String prop) throws IllegalArgumentException;

	String getSoftwareElementID();

	void setTargetOperatingSystem(UnsignedInteger16 prop)
			throws IllegalArgumentException;

	UnsignedInteger16 getTargetOperatingSystem();

	void setCheckID(String prop) throws IllegalArgumentException;

	String getCheckID();

	void setCheckMode(Boolean prop) throws IllegalArgumentException;

	Boolean getCheckMode();

	void setInstanceID(String prop) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String prop) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String prop) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String prop) throws IllegalArgumentException;

	String getElementName();

	/**
	 * invoke takes no target, while invokeOnSystem takes the object path of a system to run
	 * against; both hand back an unsigned 32-bit code.
	 */
	UnsignedInteger32 invoke() throws WBEMException;

	UnsignedInteger32 invokeOnSystem(CIMObjectPath System)
			throws WBEMException;

}
