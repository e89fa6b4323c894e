/*
 * Declares a typed client view of a CIM device file. It covers strings that locate the file by the
 * CS and FS class-name and name pairs, its own class and its name, as well as its size and
 * timestamps, access flags, compression and encryption method strings, an in-use count, and status
 * and descriptive text. Every member is a getter or a setter. No operation is declared, so nothing
 * here throws the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * CIM_DeviceFile CIM class.
 */
public interface CIM_DeviceFile extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   /**
    * The CS and FS pairs are each a creation class name plus a name, all plain strings. No
    * CIMObjectPath is used to locate the file.
    */
   void setCSCreationClassName(String csCreationClassName) throws IllegalArgumentException;

   String getCSCreationClassName();

   void setCSName(String csName) throws IllegalArgumentException;

   String getCSName();

   void setFSCreationClassName(String fsCreationClassName) throws IllegalArgumentException;

   String getFSCreationClassName();

   void setFSName(String fsName) throws IllegalArgumentException;

   String getFSName();

   void setCreationClassName(String creationClassName) throws IllegalArgumentException;

   String getCreationClassName();

   void setName(String name) throws IllegalArgumentException;

   String getName();

   /**
    * FileSize and InUseCount are UnsignedInteger64 values, so figures above Long.MAX_VALUE can
    * still be represented.
    */
   void setFileSize(UnsignedInteger64 fileSize) throws IllegalArgumentException;

   UnsignedInteger64 getFileSize();

   /**
    * CreationDate, LastModified and LastAccessed are CIMDateTime values that are set
    * independently, and nothing in the signatures enforces any ordering among them.
    */
   void setCreationDate(CIMDateTime creationDate) throws IllegalArgumentException;

   CIMDateTime getCreationDate();

   void setLastModified(CIMDateTime lastModified) throws IllegalArgumentException;

   CIMDateTime getLastModified();

   void setLastAccessed(CIMDateTime lastAccessed) throws IllegalArgumentException;

   CIMDateTime getLastAccessed();

   /**
    * Readable, Writeable and Executable are Boolean wrappers, and a null result unboxed into a
    * boolean throws NullPointerException.
    */
   void setReadable(Boolean readable) throws IllegalArgumentException;

   Boolean getReadable();

   void setWriteable(Boolean writeable) throws IllegalArgumentException;

   Boolean getWriteable();

   void setExecutable(Boolean executable) throws IllegalArgumentException;

   Boolean getExecutable();

   void setCompressionMethod(String compressionMethod) throws IllegalArgumentException;

   String getCompressionMethod();

   void setEncryptionMethod(String encryptionMethod) throws IllegalArgumentException;

   String getEncryptionMethod();

   void setInUseCount(UnsignedInteger64 inUseCount) throws IllegalArgumentException;

   UnsignedInteger64 getInUseCount();

   void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;

   CIMDateTime getInstallDate();

   /**
    * OperationalStatus is replaced as a whole array of UnsignedInteger16 codes, and
    * StatusDescriptions is a separate String array next to it.
    */
   void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;

   UnsignedInteger16[] getOperationalStatus();

   void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

   String[] getStatusDescriptions();

   void setStatus(String status) throws IllegalArgumentException;

   String getStatus();

   void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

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
// end-of CIM_DeviceFile.java
