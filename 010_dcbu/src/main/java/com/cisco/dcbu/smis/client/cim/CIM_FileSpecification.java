/*
 * Declares accessors for a file check record: file name, creation timestamp, size and several
 * integrity values, plus software element identity fields and two invoke operations. The integrity
 * values use different types: UnsignedInteger32 for CheckSum, CRC1 and CRC2, and String for
 * MD5Checksum, so callers compare them in different ways. Only invoke and invokeOnSystem declare
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_FileSpecification extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setFileName(String value) throws IllegalArgumentException;

	public String getFileName();

	/**
	 * CreateTimeStamp is a CIMDateTime, which can hold either an absolute time or an interval, so
	 * check its form before comparing it with a file's time.
	 */
	public void setCreateTimeStamp(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getCreateTimeStamp();

	/**
	 * FileSize is UnsignedInteger64, so a 3 GB file (3221225472 bytes) fits, even though that size
	 * is above the int limit of 2147483647.
	 */
	public void setFileSize(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getFileSize();

	/**
	 * CheckSum, CRC1 and CRC2 are independent setters, so nothing here requires all three to be
	 * filled in or to agree.
	 */
	public void setCheckSum(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getCheckSum();

	public void setCRC1(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getCRC1();

	public void setCRC2(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getCRC2();

	/**
	 * MD5Checksum is a String, so String.equals compares it character by character and treats
	 * upper and lower case hex digits as different.
	 */
	public void setMD5Checksum(String value) throws IllegalArgumentException;

	public String getMD5Checksum();

	public void setName(String value) throws IllegalArgumentException;

	public String getName();

	public void setVersion(String value) throws IllegalArgumentException;

	public String getVersion();

	public void setSoftwareElementState(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getSoftwareElementState();

	public void setSoftwareElementID(String value) throws IllegalArgumentException;

	public String getSoftwareElementID();

	public void setTargetOperatingSystem(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getTargetOperatingSystem();

	public void setCheckID(String value) throws IllegalArgumentException;

	public String getCheckID();

	/**
	 * CheckMode is a Boolean wrapper and may be null, so guard it before unboxing.
	 */
	public void setCheckMode(Boolean value) throws IllegalArgumentException;

	public Boolean getCheckMode();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * invoke and invokeOnSystem have the same signatures as the pair on CIM_FileAction, returning
	 * UnsignedInteger32 and declaring WBEMException.
	 */
	public UnsignedInteger32 invoke() throws WBEMException;

	public UnsignedInteger32 invokeOnSystem(CIMObjectPath targetSystem) throws WBEMException;

}
