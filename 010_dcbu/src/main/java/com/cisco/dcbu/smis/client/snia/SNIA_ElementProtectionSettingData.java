package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface SNIA_ElementProtectionSettingData extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	void setSettingData(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getSettingData();

	/**
	 * The Is flags are unsigned 16-bit codes, not Booleans, so they can hold more than two states;
	 * the interface does not list the allowed values.
	 */
	void setIsCurrent(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getIsCurrent();

	void setIsDefault(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getIsDefault();

	void setIsMaximum(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getIsMaximum();

	void setIsMinimum(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getIsMinimum();

	void setIsNext(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getIsNext();

	void setIsPending(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getIsPending();

	void setManagedElement(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getManagedElement();
}
