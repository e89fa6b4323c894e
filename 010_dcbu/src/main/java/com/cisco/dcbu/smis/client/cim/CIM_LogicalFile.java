/*
 * Declares the typed view of a file object. It has get/set pairs for its identifying strings
 * (CSCreationClassName, CSName, FSCreationClassName, FSName, CreationClassName, Name), size, three
 * CIMDateTime timestamps, three access flags, compression and encryption strings, an in-use count
 * and the common descriptive properties. It also has read-only getClassVersion and
 * getKeyPropertyNames. It declares no operations, so unlike CIM_LogicalDisk and CIM_LogicalModule,
 * no method here throws WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_LogicalFile extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setCSCreationClassName(String csCreationClassName)
			throws IllegalArgumentException;

	String getCSCreationClassName();

	void setCSName(String csName) throws IllegalArgumentException;

	String getCSName();

	void setFSCreationClassName(String fsCreationClassName)
			throws IllegalArgumentException;

	String getFSCreationClassName();

	void setFSName(String fsName) throws IllegalArgumentException;

	String getFSName();

	void setCreationClassName(String creationClassName)
			throws IllegalArgumentException;

	String getCreationClassName();

	void setName(String name) throws IllegalArgumentException;

	String getName();

	/**
	 * File size and in-use count are UnsignedInteger64, so they accept values above
	 * Long.MAX_VALUE. For example, 2^63 read through longValue() comes back as
	 * -9,223,372,036,854,775,808, while bigIntegerValue() keeps it.
	 */
	void setFileSize(UnsignedInteger64 fileSize)
			throws IllegalArgumentException;

	UnsignedInteger64 getFileSize();

	/**
	 * The timestamps and install date take any CIMDateTime, so the type accepts an interval as
	 * readily as an absolute time, and callers choose which to pass.
	 */
	void setCreationDate(CIMDateTime creationDate)
			throws IllegalArgumentException;

	CIMDateTime getCreationDate();

	void setLastModified(CIMDateTime lastModified)
			throws IllegalArgumentException;

	CIMDateTime getLastModified();

	void setLastAccessed(CIMDateTime lastAccessed)
			throws IllegalArgumentException;

	CIMDateTime getLastAccessed();

	/**
	 * Readable, writeable and executable are Boolean objects, so a null from one of these getters
	 * throws NullPointerException when unboxed in a boolean test.
	 */
	void setReadable(Boolean readable) throws IllegalArgumentException;

	Boolean getReadable();

	void setWriteable(Boolean writeable) throws IllegalArgumentException;

	Boolean getWriteable();

	void setExecutable(Boolean executable) throws IllegalArgumentException;

	Boolean getExecutable();

	void setCompressionMethod(String compressionMethod)
			throws IllegalArgumentException;

	String getCompressionMethod();

	void setEncryptionMethod(String encryptionMethod)
			throws IllegalArgumentException;

	String getEncryptionMethod();

	void setInUseCount(UnsignedInteger64 inUseCount)
			throws IllegalArgumentException;

	UnsignedInteger64 getInUseCount();

	void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;

	UnsignedInteger16[] getOperationalStatus();

	void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;

	String[] getStatusDescriptions();

	void setStatus(String status) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String instanceID) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;

	String getElementName();
}
