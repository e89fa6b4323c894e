package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface SNIA_ElementCapabilities extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	void setManagedElement(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getManagedElement();

	/**
	 * Capabilities here is a single object path, unlike SNIA_DiskDrive, where Capabilities is an
	 * array of codes.
	 */
	void setCapabilities(CIMObjectPath val)
			throws IllegalArgumentException;

	CIMObjectPath getCapabilities();

	void setCharacteristics(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getCharacteristics();
}
