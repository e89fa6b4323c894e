/*
 * Describes a stored file as typed CIM properties: naming values such as CSName, FSName and Name,
 * its size, timestamps, access flags, compression and encryption methods, use count and status.
 * Only getter and setter pairs appear here, with no calls that declare WBEMException. Every setter
 * declares only the unchecked IllegalArgumentException, so callers are never forced to catch it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_DataFile extends CIMBaseInterface {
	
	public String getClassVersion() ;
	/**
	 * Callers can use the returned names to tell identifying properties from the rest; the
	 * interface leaves which ones they are to the implementing class.
	 */
	public String[] getKeyPropertyNames() ;
			
	public void setCSCreationClassName(String CSCreationClassName) throws IllegalArgumentException ;
	public String getCSCreationClassName();
	
	public void setCSName(String CSName) throws IllegalArgumentException ;
	public String getCSName();
	
	public void setFSCreationClassName(String FSCreationClassName) throws IllegalArgumentException ;
	public String getFSCreationClassName();
	
	public void setFSName(String FSName) throws IllegalArgumentException ;
	public String getFSName();
	
	public void setCreationClassName(String creationClassName) throws IllegalArgumentException ;
	public String getCreationClassName();
	
	public void setName(String name) throws IllegalArgumentException ;
	public String getName();
	
	public void setFileSize(UnsignedInteger64 fileSize) throws IllegalArgumentException ;
	/**
	 * The size is an UnsignedInteger64 wrapping a BigInteger, so sizes above Long.MAX_VALUE fit; a
	 * negative BigInteger is rejected by the constructor with NumberFormatException.
	 */
	public UnsignedInteger64 getFileSize();
	
	public void setCreationDate(CIMDateTime creationDate) throws IllegalArgumentException ;
	/**
	 * CreationDate, LastModified and LastAccessed are independent CIMDateTime properties, and
	 * nothing here keeps them in order. Each may hold a CIMDateTimeAbsolute or a
	 * CIMDateTimeInterval, since both extend the abstract CIMDateTime.
	 */
	public CIMDateTime getCreationDate();
	
	public void setLastModified(CIMDateTime lastModified) throws IllegalArgumentException ;
	public CIMDateTime getLastModified();
	
	public void setLastAccessed(CIMDateTime lastAccessed) throws IllegalArgumentException ;
	public CIMDateTime getLastAccessed();
	
	public void setReadable(Boolean readable) throws IllegalArgumentException ;
	/**
	 * Readable, Writeable and Executable use the Boolean wrapper, so each can be null; unboxing a
	 * null result into boolean throws NullPointerException.
	 */
	public Boolean getReadable();
	
	public void setWriteable(Boolean writeable) throws IllegalArgumentException ;
	public Boolean getWriteable();
	
	public void setExecutable(Boolean executable) throws IllegalArgumentException ;
	public Boolean getExecutable();
	
	public void setCompressionMethod(String compressionMethod) throws IllegalArgumentException ;
	public String getCompressionMethod();
	
	public void setEncryptionMethod(String encryptionMethod) throws IllegalArgumentException ;
	public String getEncryptionMethod();
	
	public void setInUseCount(UnsignedInteger64 inUseCount) throws IllegalArgumentException ;
	public UnsignedInteger64 getInUseCount();
			
	public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException ;
	public CIMDateTime getInstallDate();
	
	public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException ;
	public UnsignedInteger16[] getOperationalStatus();
	
	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException ;
	public String[] getStatusDescriptions();
	
	public void setStatus(String status) throws IllegalArgumentException ;
	public String getStatus();
	
	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException ;
	public UnsignedInteger16 getHealthState();
			
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID();
	
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription();
	
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName();
	
}
