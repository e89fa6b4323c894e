/*
 * Declares a typed client view of a reboot action: string and 16-bit code properties naming the
 * software element and action, plus two invoke methods. The invoke methods declare the checked
 * WBEMException, while the accessors declare only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RebootAction extends CIMBaseInterface {
	String getClassVersion();
	String[] getKeyPropertyNames();
	void setName(String pName) throws IllegalArgumentException;
	String getName();
	void setVersion(String pVersion) throws IllegalArgumentException;
	String getVersion();
	/**
	 * Element state, target operating system and direction are 16-bit unsigned codes, from 0 to
	 * 65535, not strings.
	 */
	void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException;
	UnsignedInteger16 getSoftwareElementState();
	void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException;
	String getSoftwareElementID();
	void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException;
	UnsignedInteger16 getTargetOperatingSystem();
	void setActionID(String pActionID) throws IllegalArgumentException;
	String getActionID();
	void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException;
	UnsignedInteger16 getDirection();
	void setInstanceID(String pInstanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String pCaption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String pDescription) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String pElementName) throws IllegalArgumentException;
	String getElementName();
	/**
	 * Both methods return an UnsignedInteger32 code; invokeOnSystem differs only in taking a
	 * reference to a target system, and a failed WBEM call raises WBEMException.
	 */
	UnsignedInteger32 invoke() throws WBEMException;
	UnsignedInteger32 invokeOnSystem(CIMObjectPath pSystem) throws WBEMException;
}
