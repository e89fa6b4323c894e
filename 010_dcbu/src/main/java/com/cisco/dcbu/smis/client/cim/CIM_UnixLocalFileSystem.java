package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Wrapper over one CIM_UnixLocalFileSystem instance, with a setter and getter per property.
 * FreeInodes, TotalInodes, FSReservedCapacity, BlockSize, FileSystemSize, AvailableSpace and
 * NumberOfFiles are UnsignedInteger64 values, up to 18446744073709551615. Arithmetic across them
 * belongs in BigInteger: two values of 2^63 add to 2^64, which overflows a long. MaxFileNameLength
 * and ClusterSize are UnsignedInteger32, up to 4294967295. That is above Integer.MAX_VALUE
 * (2147483647), so an int cannot hold every value. CodeSet is an array of UnsignedInteger16, each
 * element 0 to 65535. ReadOnly, CaseSensitive and CasePreserved are boxed Booleans that may be
 * null.
 */
public interface CIM_UnixLocalFileSystem extends CIMBaseInterface  {
	
	/**
	 * Version of the CIM class this wrapper models. Being a string, "2.10" sorts before "2.9" if
	 * compared as text.
	 */
	public String getClassVersion();

	/**
	 * Names of the key properties that together identify the file system under CIM. A new value in
	 * any of them addresses another instance.
	 */
	public String[] getKeyPropertyNames();
	
	// Set the property values in the wrapped instance
	public void setFreeInodes(
			final UnsignedInteger64 freeInodes) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getFreeInodes();

	// Set the property values in the wrapped instance
	public void setTotalInodes(
			final UnsignedInteger64 totalInodes) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getTotalInodes();

	// Set the property values in the wrapped instance
	public void setFSReservedCapacity(
			final UnsignedInteger64 FSReservedCapacity) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getFSReservedCapacity();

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
	public void setRoot(
			final String root) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getRoot();

	// Set the property values in the wrapped instance
	public void setBlockSize(
			final UnsignedInteger64 blockSize) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getBlockSize();

	// Set the property values in the wrapped instance
	public void setFileSystemSize(
			final UnsignedInteger64 fileSystemSize) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getFileSystemSize();

	// Set the property values in the wrapped instance
	public void setAvailableSpace(
			final UnsignedInteger64 availableSpace) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getAvailableSpace();

	// Set the property values in the wrapped instance
	public void setReadOnly(
			final Boolean readOnly) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getReadOnly();

	// Set the property values in the wrapped instance
	public void setEncryptionMethod(
			final String encryptionMethod) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getEncryptionMethod();

	// Set the property values in the wrapped instance
	public void setCompressionMethod(
			final String compressionMethod) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getCompressionMethod();

	// Set the property values in the wrapped instance
	public void setCaseSensitive(
			final Boolean caseSensitive) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getCaseSensitive();

	// Set the property values in the wrapped instance
	public void setCasePreserved(
			final Boolean casePreserved) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public Boolean getCasePreserved();

	// Set the property values in the wrapped instance
	public void setCodeSet(
			final UnsignedInteger16[] codeSet) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16[] getCodeSet();

	// Set the property values in the wrapped instance
	public void setMaxFileNameLength(
			final UnsignedInteger32 maxFileNameLength) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger32 getMaxFileNameLength();

	// Set the property values in the wrapped instance
	public void setClusterSize(
			final UnsignedInteger32 clusterSize) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger32 getClusterSize();

	// Set the property values in the wrapped instance
	public void setFileSystemType(
			final String fileSystemType) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getFileSystemType();

	// Set the property values in the wrapped instance
	public void setPersistenceType(
			final UnsignedInteger16 persistenceType) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getPersistenceType();

	// Set the property values in the wrapped instance
	public void setOtherPersistenceType(
			final String otherPersistenceType) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getOtherPersistenceType();

	// Set the property values in the wrapped instance
	public void setNumberOfFiles(
			final UnsignedInteger64 numberOfFiles) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger64 getNumberOfFiles();

	// Set the property values in the wrapped instance
	public void setEnabledState(
			final UnsignedInteger16 enabledState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getEnabledState();

	// Set the property values in the wrapped instance
	public void setOtherEnabledState(
			final String otherEnabledState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public String getOtherEnabledState();

	// Set the property values in the wrapped instance
	public void setRequestedState(
			final UnsignedInteger16 requestedState) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getRequestedState();

	// Set the property values in the wrapped instance
	public void setEnabledDefault(
			final UnsignedInteger16 enabledDefault) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public UnsignedInteger16 getEnabledDefault();

	// Set the property values in the wrapped instance
	public void setTimeOfLastStateChange(
			final CIMDateTime timeOfLastStateChange) throws IllegalArgumentException;

	// Get the property values from the wrapped instance
	public CIMDateTime getTimeOfLastStateChange();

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
	
	/**
	 * Follows the RequestStateChange method of the CIM class, not the property setter pattern.
	 * requestedState matches the UnsignedInteger16 type of the RequestedState property. A thrown
	 * WBEMException means the call failed outright. A normal return still carries an
	 * UnsignedInteger32 return code that callers must check before treating the change as made.
	 */
	public UnsignedInteger32 requestStateChange(
			// Argument values
			final UnsignedInteger16 requestedState,
			final CIMObjectPath job,
			final CIMDateTime timeoutPeriod) throws WBEMException;

}
