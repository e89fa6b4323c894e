/*
 * Declares accessors for a directory's properties: the keys that place it on a computer system and
 * a file system, its size, timestamps, access flags, compression and encryption strings, use count
 * and status. It declares no operations, so no method here throws WBEMException, and every setter
 * declares only the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Directory is a grouping of files.
 */
public interface CIM_Directory extends CIMBaseInterface {
	abstract String getClassVersion();
		
	abstract String[] getKeyPropertyNames();
	
	/**
	 * CSCreationClassName, CSName, FSCreationClassName and FSName are four independent String
	 * setters. Nothing here checks that they name an existing system or file system.
	 */
	abstract void setCSCreationClassName(String CSCreationClassName)
		throws IllegalArgumentException;
		
	abstract String getCSCreationClassName();
	abstract void setCSName(String CSName)
		throws IllegalArgumentException;
		
	abstract String getCSName();
	abstract void setFSCreationClassName(String FSCreationClassName)
		throws IllegalArgumentException;
		
	abstract String getFSCreationClassName();
	abstract void setFSName(String FSName)
		throws IllegalArgumentException;
		
	abstract String getFSName();
	abstract void setCreationClassName(String creationClassName)
		throws IllegalArgumentException;
		
	abstract String getCreationClassName();
	abstract void setName(String name)
		throws IllegalArgumentException;
		
	abstract String getName();
	/**
	 * FileSize and InUseCount are UnsignedInteger64 values, reaching 18446744073709551615. With
	 * longValue(), anything from 9223372036854775808 upward turns negative, so compare these
	 * values through bigIntegerValue().
	 */
	abstract void setFileSize(UnsignedInteger64 fileSize)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger64 getFileSize();
	/**
	 * CreationDate, LastModified and LastAccessed are separate CIMDateTime values. Nothing here
	 * enforces that LastModified is no earlier than CreationDate.
	 */
	abstract void setCreationDate(CIMDateTime creationDate)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getCreationDate();
	abstract void setLastModified(CIMDateTime lastModified)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getLastModified();
	abstract void setLastAccessed(CIMDateTime lastAccessed)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getLastAccessed();
	/**
	 * Readable, Writeable and Executable are Boolean wrappers, so each may be null as well as true
	 * or false. Unboxing a null getter result throws NullPointerException.
	 */
	abstract void setReadable(Boolean readable)
		throws IllegalArgumentException;
		
	abstract Boolean getReadable();
	abstract void setWriteable(Boolean writeable)
		throws IllegalArgumentException;
		
	abstract Boolean getWriteable();
	abstract void setExecutable(Boolean executable)
		throws IllegalArgumentException;
		
	abstract Boolean getExecutable();
	/**
	 * CompressionMethod and EncryptionMethod are free-form Strings, with no set of allowed values
	 * declared.
	 */
	abstract void setCompressionMethod(String compressionMethod)
		throws IllegalArgumentException;
		
	abstract String getCompressionMethod();
	abstract void setEncryptionMethod(String encryptionMethod)
		throws IllegalArgumentException;
		
	abstract String getEncryptionMethod();
	abstract void setInUseCount(UnsignedInteger64 inUseCount)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger64 getInUseCount();
	abstract void setInstallDate(CIMDateTime installDate)
		throws IllegalArgumentException;
		
	abstract CIMDateTime getInstallDate();
	abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16[] getOperationalStatus();
	abstract void setStatusDescriptions(String[] statusDescriptions)
		throws IllegalArgumentException;
		
	abstract String[] getStatusDescriptions();
	abstract void setStatus(String status)
		throws IllegalArgumentException;
		
	abstract String getStatus();
	abstract void setHealthState(UnsignedInteger16 healthState)
		throws IllegalArgumentException;
		
	abstract UnsignedInteger16 getHealthState();
	abstract void setInstanceID(String instanceID)
		throws IllegalArgumentException;
		
	abstract String getInstanceID();
	abstract void setCaption(String caption)
		throws IllegalArgumentException;
		
	abstract String getCaption();
	abstract void setDescription(String description)
		throws IllegalArgumentException;
		
	abstract String getDescription();
	abstract void setElementName(String elementName)
		throws IllegalArgumentException;
		
	abstract String getElementName();
}
