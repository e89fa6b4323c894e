package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Wrapper over one CIM_UnixDirectory instance, with a setter and getter per property. It carries
 * the same file properties as CIM_UnixDeviceFile without the device fields, and adds FileSizeBits.
 * FileSizeBits, FileSize and InUseCount are UnsignedInteger64 values up to 18446744073709551615.
 * Values past Long.MAX_VALUE (9223372036854775807) need BigInteger rather than a long. The Boolean
 * permission flags are boxed and may come back null.
 */
public interface CIM_UnixDirectory extends CIMBaseInterface {
	
	/**
	 * Version of the CIM class this wrapper models. Compared as text, "2.10" would sort before
	 * "2.9", so parse before ordering.
	 */
	public String getClassVersion();

	/**
	 * Names of the key properties that together identify the directory under CIM. A changed value
	 * in any of them refers to a different instance.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setFileSizeBits(
			final UnsignedInteger64 fileSizeBits) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getFileSizeBits();

	// Set the property values in the wrapped instance
	public void setCSCreationClassName(
			final String CSCreationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCSCreationClassName();

	// Set the property values in the wrapped instance
	public void setCSName(
			final String CSName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCSName();

	// Set the property values in the wrapped instance
	public void setFSCreationClassName(
			final String FSCreationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getFSCreationClassName();

	// Set the property values in the wrapped instance
	public void setFSName(
			final String FSName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getFSName();

	// Set the property values in the wrapped instance
	public void setCreationClassName(
			final String creationClassName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCreationClassName();

	// Set the property values in the wrapped instance
	public void setName(
			final String name) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getName();

	// Set the property values in the wrapped instance
	public void setFileSize(
			final UnsignedInteger64 fileSize) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getFileSize();

	// Set the property values in the wrapped instance
	public void setCreationDate(
			final CIMDateTime creationDate) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getCreationDate();

	// Set the property values in the wrapped instance
	public void setLastModified(
			final CIMDateTime lastModified) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getLastModified();

	// Set the property values in the wrapped instance
	public void setLastAccessed(
			final CIMDateTime lastAccessed) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getLastAccessed();

	// Set the property values in the wrapped instance
	public void setReadable(
			final Boolean readable) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getReadable();

	// Set the property values in the wrapped instance
	public void setWriteable(
			final Boolean writeable) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getWriteable();

	// Set the property values in the wrapped instance
	public void setExecutable(
			final Boolean executable) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getExecutable();

	// Set the property values in the wrapped instance
	public void setCompressionMethod(
			final String compressionMethod) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCompressionMethod();

	// Set the property values in the wrapped instance
	public void setEncryptionMethod(
			final String encryptionMethod) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getEncryptionMethod();

	// Set the property values in the wrapped instance
	public void setInUseCount(
			final UnsignedInteger64 inUseCount) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getInUseCount();

	// Set the property values in the wrapped instance
	public void setInstallDate(
			final CIMDateTime installDate) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getInstallDate();

	// Set the property values in the wrapped instance
	public void setOperationalStatus(
			final UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16[] getOperationalStatus();

	// Set the property values in the wrapped instance
	public void setStatusDescriptions(
			final String[] statusDescriptions) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String[] getStatusDescriptions();

	// Set the property values in the wrapped instance
	public void setStatus(
			final String status) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getStatus();

	// Set the property values in the wrapped instance
	public void setHealthState(
			final UnsignedInteger16 healthState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getHealthState();

	// Set the property values in the wrapped instance
	public void setInstanceID(
			final String instanceID) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getInstanceID();

	// Set the property values in the wrapped instance
	public void setCaption(
			final String caption) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCaption();

	// Set the property values in the wrapped instance
	public void setDescription(
			final String description) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDescription();

	// Set the property values in the wrapped instance
	public void setElementName(
			final String elementName) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getElementName();

}
