package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface SNIA_DiskDriveView extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * The DD, PP and SE groups each carry their own creation class name, and DD and SE each their
	 * own device ID, system name and system creation class name, so similar values appear under
	 * more than one prefix and must be set separately.
	 */
	void setDDCreationClassName(String val)
			throws IllegalArgumentException;

	String getDDCreationClassName();

	void setDDDeviceID(String val)
			throws IllegalArgumentException;

	String getDDDeviceID();

	void setDDLocationIndicator(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getDDLocationIndicator();

	void setDDName(String val)
			throws IllegalArgumentException;

	String getDDName();

	/**
	 * OperationalStatus arrays appear under both DD and SE, each a list of unsigned 16-bit codes
	 * read and written whole.
	 */
	void setDDOperationalStatus(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getDDOperationalStatus();

	void setDDSystemCreationClassName(String val)
			throws IllegalArgumentException;

	String getDDSystemCreationClassName();

	void setDDSystemName(String val)
			throws IllegalArgumentException;

	String getDDSystemName();

	void setPPCreationClassName(String val)
			throws IllegalArgumentException;

	String getPPCreationClassName();

	void setPPManufacturer(String val)
			throws IllegalArgumentException;

	String getPPManufacturer();

	void setPPModel(String val)
			throws IllegalArgumentException;

	String getPPModel();

	void setPPPartNumber(String val)
			throws IllegalArgumentException;

	String getPPPartNumber();

	void setPPSerialNumber(String val)
			throws IllegalArgumentException;

	String getPPSerialNumber();

	void setPPTag(String val)
			throws IllegalArgumentException;

	String getPPTag();

	/**
	 * Block size, consumable blocks and number of blocks are all UnsignedInteger64, and nothing in
	 * the interface relates them, for instance by keeping consumable blocks at or below the number
	 * of blocks.
	 */
	void setSEBlockSize(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getSEBlockSize();

	void setSEConsumableBlocks(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getSEConsumableBlocks();

	void setSECreationClassName(String val)
			throws IllegalArgumentException;

	String getSECreationClassName();

	void setSEDeviceID(String val)
			throws IllegalArgumentException;

	String getSEDeviceID();

	void setSEExtentStatus(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getSEExtentStatus();

	void setSENumberOfBlocks(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getSENumberOfBlocks();

	void setSEOperationalStatus(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getSEOperationalStatus();

	void setSESystemCreationClassName(String val)
			throws IllegalArgumentException;

	String getSESystemCreationClassName();

	void setSESystemName(String val)
			throws IllegalArgumentException;

	String getSESystemName();

	/**
	 * The SI version parts are separate unsigned 16-bit values, each 0 to 65535, next to a
	 * free-text version string that nothing here keeps in step with them.
	 */
	void setSIBuildNumber(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getSIBuildNumber();

	void setSIInstanceID(String val)
			throws IllegalArgumentException;

	String getSIInstanceID();

	void setSIMajorVersion(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getSIMajorVersion();

	void setSIManufacturer(String val)
			throws IllegalArgumentException;

	String getSIManufacturer();

	void setSIMinorVersion(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getSIMinorVersion();

	void setSIRevisionNumber(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getSIRevisionNumber();

	void setSIVersionString(String val)
			throws IllegalArgumentException;

	String getSIVersionString();

	void setCaption(String val)
			throws IllegalArgumentException;

	String getCaption();

	void setDescription(String val)
			throws IllegalArgumentException;

	String getDescription();

	void setElementName(String val)
			throws IllegalArgumentException;

	String getElementName();

	void setGeneration(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getGeneration();

	void setInstanceID(String val)
			throws IllegalArgumentException;

	String getInstanceID();
}
