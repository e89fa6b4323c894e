/*
 * Declares the typed property contract for a CIM job-settings element on top of CIMBaseInterface.
 * Each property pairs a setter, declared to throw IllegalArgumentException, with a getter of the
 * same wrapper or CIM type, so null stays representable for an unset value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_JobSettingData extends CIMBaseInterface {
	
	String getClassVersion();
	/**
	 * Callers must read this array to learn which properties identify an instance; the setter
	 * signatures do not mark key properties.
	 */
	String[] getKeyPropertyNames();

	void setDeleteOnCompletion(Boolean deleteOnCompletion) throws IllegalArgumentException;
	Boolean getDeleteOnCompletion();

	/**
	 * UnsignedInteger16 holds a value in the CIM uint16 range of 0 to 65535; this interface does
	 * not say what each code means.
	 */
	void setRecoveryAction(UnsignedInteger16 recoveryAction) throws IllegalArgumentException;
	UnsignedInteger16 getRecoveryAction();

	void setOtherRecoveryAction(String otherRecoveryAction) throws IllegalArgumentException;
	String getOtherRecoveryAction();

	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();

	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();

	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();

}
