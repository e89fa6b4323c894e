/*
 * Declares a contract for a capabilities element. RecoverabilityOptions is an array of
 * UnsignedInteger16 codes and OtherRecoverabilityOptions is an array of strings, so several values
 * can be listed at once. The remaining identifying and descriptive properties are plain strings.
 * Every setter is declared to throw IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_CommonDatabaseCapabilities extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * Each element is limited to 0 to 65535, and the whole array is replaced on each set.
	 */
	public void setRecoverabilityOptions(UnsignedInteger16[] value) throws IllegalArgumentException;

	public UnsignedInteger16[] getRecoverabilityOptions();

	public void setOtherRecoverabilityOptions(String[] value) throws IllegalArgumentException;

	public String[] getOtherRecoverabilityOptions();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

}
