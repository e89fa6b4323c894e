/*
 * Declares a contract for a setting element whose RecoverabilityOption is a single
 * UnsignedInteger16 and whose OtherRecoverabilityOption is a single string. The capabilities
 * contract uses arrays for the same names, so this one holds one choice. The other properties are
 * identifying and descriptive strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_CommonDatabaseSettingData extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setRecoverabilityOption(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getRecoverabilityOption();

	public void setOtherRecoverabilityOption(String value) throws IllegalArgumentException;

	public String getOtherRecoverabilityOption();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

}
