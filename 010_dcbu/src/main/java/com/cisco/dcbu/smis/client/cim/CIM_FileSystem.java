package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Each property has a setter and getter pair. The setters declare IllegalArgumentException, which
 * is unchecked, so the compiler does not make callers catch it. Unsigned CIM values come back as
 * javax.cim wrappers because their ranges exceed the matching Java primitives.
 */
public interface CIM_FileSystem extends CIMBaseInterface {
   // Represents a file system volume provided by a computer system.
   String getClassVersion();
   /**
    * The values of the properties named here make up the instance's object path. Changing one of
    * them names a different instance rather than altering this one.
    */
   String[] getKeyPropertyNames();

   // The scoping System's CreationClassName.
   void setCSCreationClassName(String CSCreationClassName) throws IllegalArgumentException;
   String getCSCreationClassName();
   // The scoping System's Name.
   void setCSName(String CSName) throws IllegalArgumentException;
   String getCSName();
   // CreationClassName indicates the name of the class or the subclass used in the creation of an instance. 
   void setCreationClassName(String CreationClassName) throws IllegalArgumentException;
   String getCreationClassName();
   void setName(String Name) throws IllegalArgumentException;
   String getName();
   // A absolute pathname representing the root of the file system. 
   void setRoot(String Root) throws IllegalArgumentException;
   String getRoot();
   // Block size of the FileSystem, in bytes. 
   void setBlockSize(UnsignedInteger64 BlockSize) throws IllegalArgumentException;
   UnsignedInteger64 getBlockSize();
   // Total number of data blocks for the FileSystem instance. 
   void setFileSystemSize(UnsignedInteger64 FileSystemSize) throws IllegalArgumentException;
   /**
    * This getter returns a block count, not bytes. Total bytes are FileSystemSize times BlockSize,
    * so 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes. An UnsignedInteger64 can exceed
    * Long.MAX_VALUE, so multiply through bigIntegerValue() to avoid overflow.
    */
   UnsignedInteger64 getFileSystemSize();
   // Amount of available space in the FileSystem, in Blocksize units. 
   void setAvailableSpace(UnsignedInteger64 AvailableSpace) throws IllegalArgumentException;
   /**
    * Free bytes are AvailableSpace times BlockSize. For example, 250,000 free blocks of 4096 bytes
    * give 1,024,000,000 bytes.
    */
   UnsignedInteger64 getAvailableSpace();
   // ReadOnly indicates that only read access to data blocks is allowed. 
   void setReadOnly(Boolean ReadOnly) throws IllegalArgumentException;
   /**
    * The Boolean wrapper type admits null, and unboxing a null into boolean throws
    * NullPointerException. Check for null before using it in a condition.
    */
   Boolean getReadOnly();
   // Specifies the method used to encrypt the file system volume. 
   void setEncryptionMethod(String EncryptionMethod) throws IllegalArgumentException;
   String getEncryptionMethod();
   // The method used to compress files on the file system volume. 
   void setCompressionMethod(String CompressionMethod) throws IllegalArgumentException;
   String getCompressionMethod();
   // Boolean indicating that this file system is either totally case sensitive, or is case sensitive for certain operations, such as name lookups (directory operations). 
   void setCaseSensitive(Boolean CaseSensitive) throws IllegalArgumentException;
   Boolean getCaseSensitive();
   // Boolean indicating whether the case of characters comprising names in the file system is preserved. 
   void setCasePreserved(Boolean CasePreserved) throws IllegalArgumentException;
   Boolean getCasePreserved();
   // The array of character set codes used for file and directory names within the file system. 
   void setCodeSet(UnsignedInteger16[] CodeSet) throws IllegalArgumentException;
   UnsignedInteger16[] getCodeSet();
   // The maximum length that a file or directory name can have. 
   void setMaxFileNameLength(UnsignedInteger32 MaxFileNameLength) throws IllegalArgumentException;
   /**
    * An UnsignedInteger32 reaches 4,294,967,295, which is beyond int. Read it with longValue(),
    * because intValue() turns values above Integer.MAX_VALUE negative.
    */
   UnsignedInteger32 getMaxFileNameLength();
   // ClusterSize indicates the number of contiguous disk blocks which are accessed as a single unit. 
   void setClusterSize(UnsignedInteger32 ClusterSize) throws IllegalArgumentException;
   UnsignedInteger32 getClusterSize();
   // The transactional model of the file system. 
   void setFileSystemType(String FileSystemType) throws IllegalArgumentException;
   String getFileSystemType();
   // An integer enumeration indicating the persistence of the files within the file system. 
   void setPersistenceType(UnsignedInteger16 PersistenceType) throws IllegalArgumentException;
   UnsignedInteger16 getPersistenceType();
   // A string describing the persistence type if PersistenceType is "Other". 
   void setOtherPersistenceType(String OtherPersistenceType) throws IllegalArgumentException;
   String getOtherPersistenceType();
   // Current number of files stored in the file system. 
   void setNumberOfFiles(UnsignedInteger64 NumberOfFiles) throws IllegalArgumentException;
   UnsignedInteger64 getNumberOfFiles();
   // EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. 
   void setEnabledState(UnsignedInteger16 EnabledState) throws IllegalArgumentException;
   /**
    * Compare this with RequestedState. EnabledState is the current state, while RequestedState
    * holds only the last request, which the element may not have reached yet.
    */
   UnsignedInteger16 getEnabledState();
   // A string describing the enabled state if EnabledState is "Other". 
   void setOtherEnabledState(String OtherEnabledState) throws IllegalArgumentException;
   String getOtherEnabledState();
   // RequestedState is an integer enumeration indicating the last state change request. 
   void setRequestedState(UnsignedInteger16 RequestedState) throws IllegalArgumentException;
   UnsignedInteger16 getRequestedState();
   // An enumerated value that describes the default enabled/disabled operating mode for this element. 
   void setEnabledDefault(UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
   UnsignedInteger16 getEnabledDefault();
   // The date or time when the EnabledState of the element last changed. 
   void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
   /**
    * This is a point in time. A javax.cim CIMDateTime can also hold an interval, so check
    * isInterval() before reading it as a date.
    */
   CIMDateTime getTimeOfLastStateChange();
   // A datetime value indicating when the object was installed. 
   void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;
   CIMDateTime getInstallDate();
   // Indicates the current statuses of the element. 
   void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
   UnsignedInteger16[] getOperationalStatus();
   // Describes the various operational or non-operational status states of this object, providing further detail to the OperationalStatus array. 
   void setStatusDescriptions(String[] StatusDescriptions) throws IllegalArgumentException;
   /**
    * Entry i here describes entry i of OperationalStatus. Set both arrays together so the indexes
    * stay aligned.
    */
   String[] getStatusDescriptions();
   // A string indicating the current status of the object. 
   void setStatus(String Status) throws IllegalArgumentException;
   String getStatus();
   // An enumerated value that indicates the health of this ManagedElement. 
   void setHealthState(UnsignedInteger16 HealthState) throws IllegalArgumentException;
   UnsignedInteger16 getHealthState();
   // Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. 
   void setInstanceID(String InstanceID) throws IllegalArgumentException;
   /**
    * An InstanceID is unique only within its namespace. It identifies an instance only together
    * with that namespace.
    */
   String getInstanceID();
   // The Caption property is a short textual description (one- line string) of the object. 
   void setCaption(String Caption) throws IllegalArgumentException;
   String getCaption();
   // The Description property provides a textual description of the object. 
   void setDescription(String Description) throws IllegalArgumentException;
   String getDescription();
   // A user-friendly name for the object.
   void setElementName(String ElementName) throws IllegalArgumentException;
   String getElementName();
   // Initiates a requested state change of the element.
   UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}
