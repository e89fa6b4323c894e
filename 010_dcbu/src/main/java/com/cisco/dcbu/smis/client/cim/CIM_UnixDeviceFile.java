package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Wrapper over one CIM_UnixDeviceFile instance, with a setter and getter per property.
 * DeviceMajor, DeviceMinor and DeviceId are Strings, not numbers. FileSize and InUseCount are
 * UnsignedInteger64 values up to 18446744073709551615. Anything above 9223372036854775807
 * (Long.MAX_VALUE) does not fit a Java long, so convert through BigInteger. Readable, Writeable
 * and Executable are boxed Booleans that may be null; unboxing null throws NullPointerException.
 * DeviceFileType and HealthState are UnsignedInteger16, from 0 to 65535.
 */
public interface CIM_UnixDeviceFile extends CIMBaseInterface  {

	/**
	 * Version of the CIM class this wrapper models. It is a string, and "2.10" sorts before "2.9"
	 * if compared as text.
	 */
	public String getClassVersion();

	/**
	 * Names of the key properties that together identify the instance under CIM. Setting a
	 * different value in one of them refers to another file, not the same one.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setDeviceFileType(
			final UnsignedInteger16 deviceFileType) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getDeviceFileType();

	// Set the property values in the wrapped instance
	public void setOtherTypeDescription(
			final String otherTypeDescription) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getOtherTypeDescription();

	// Set the property values in the wrapped instance
	public void setDeviceId(
			final String deviceId) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDeviceId();

	// Set the property values in the wrapped instance
	public void setDeviceDescription(
			final String deviceDescription) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDeviceDescription();

	// Set the property values in the wrapped instance
	public void setDeviceMajor(
			final String deviceMajor) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDeviceMajor();

	// Set the property values in the wrapped instance
	public void setDeviceMinor(
			final String deviceMinor) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getDeviceMinor();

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
