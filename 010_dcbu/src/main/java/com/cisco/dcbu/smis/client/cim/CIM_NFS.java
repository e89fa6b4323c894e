/*
 * Declares a typed client-side view of an NFS file system's CIM class by extending
 * CIMBaseInterface. Each property is exposed as a setter and getter pair whose Java type mirrors
 * the CIM type: Boolean, String, CIMDateTime and the javax.cim unsigned wrappers, some of them as
 * arrays. Setters declare only the unchecked IllegalArgumentException, so an implementation may
 * reject a value without forcing callers to catch anything. requestStateChange is the one
 * declaration here that throws the checked WBEMException, and it returns an UnsignedInteger32
 * result.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Java Interface: CIM_NFS
 */
@SuppressWarnings("unused")
public interface CIM_NFS extends CIMBaseInterface
{
  /**
   * Returned as a plain String, and this interface fixes no format for it.
   */
  String getClassVersion();

  /**
   * Gets the keys (the key properties) for the class
   *
   * @return an array holding the names of the key properties
   */
  String[] getKeyPropertyNames();

  /* Property HardMount */
  void setHardMount(Boolean value) throws IllegalArgumentException;

  /**
   * Declared as the boxed Boolean rather than boolean, so an implementation can return null for an
   * unset property, and unboxing that null into a boolean throws NullPointerException; the same
   * holds for every Boolean getter here.
   */
  Boolean getHardMount();

  /* Property ForegroundMount */
  void setForegroundMount(Boolean value) throws IllegalArgumentException;

  Boolean getForegroundMount();

  /* Property Interrupt */
  void setInterrupt(Boolean value) throws IllegalArgumentException;

  Boolean getInterrupt();

  /* Property MountFailureRetries */
  void setMountFailureRetries(UnsignedInteger16 value) throws IllegalArgumentException;

  /**
   * The UnsignedInteger16 wrapper holds only 0 to 65535 and rejects anything outside that range
   * when it is built, so a value such as 70000 fails before it ever reaches the setter.
   */
  UnsignedInteger16 getMountFailureRetries();

  /* Property RetransmissionAttempts */
  void setRetransmissionAttempts(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getRetransmissionAttempts();

  /* Property RetransmissionTimeout */
  void setRetransmissionTimeout(UnsignedInteger32 value) throws IllegalArgumentException;

  /**
   * UnsignedInteger32 covers 0 to 4294967295, which exceeds Java int, so read it with longValue; a
   * timeout of 3000000000 read through intValue comes back as -1294967296.
   */
  UnsignedInteger32 getRetransmissionTimeout();

  /* Property ReadBufferSize */
  void setReadBufferSize(UnsignedInteger64 value) throws IllegalArgumentException;

  /**
   * UnsignedInteger64 reaches 2^64 - 1, beyond long; a size of 2^63 read with longValue comes back
   * as Long.MIN_VALUE, so use bigIntegerValue when values may be that large.
   */
  UnsignedInteger64 getReadBufferSize();

  /* Property WriteBufferSize */
  void setWriteBufferSize(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getWriteBufferSize();

  /* Property ServerCommunicationPort */
  void setServerCommunicationPort(UnsignedInteger32 value) throws IllegalArgumentException;

  UnsignedInteger32 getServerCommunicationPort();

  /* Property AttributeCaching */
  void setAttributeCaching(Boolean value) throws IllegalArgumentException;

  Boolean getAttributeCaching();

  /* Property AttributeCachingForRegularFilesMin */
  void setAttributeCachingForRegularFilesMin(UnsignedInteger16 value) throws IllegalArgumentException;

  /**
   * Nothing in this interface ties a Min property to its Max counterpart, since each setter takes
   * its value alone, so keeping a minimum at or below its maximum is left to whoever sets them.
   */
  UnsignedInteger16 getAttributeCachingForRegularFilesMin();

  /* Property AttributeCachingForRegularFilesMax */
  void setAttributeCachingForRegularFilesMax(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getAttributeCachingForRegularFilesMax();

  /* Property AttributeCachingForDirectoriesMin */
  void setAttributeCachingForDirectoriesMin(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getAttributeCachingForDirectoriesMin();

  /* Property AttributeCachingForDirectoriesMax */
  void setAttributeCachingForDirectoriesMax(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getAttributeCachingForDirectoriesMax();

  /* Property CSCreationClassName */
  void setCSCreationClassName(String value) throws IllegalArgumentException;

  String getCSCreationClassName();

  /* Property CSName */
  void setCSName(String value) throws IllegalArgumentException;

  String getCSName();

  /* Property CreationClassName */
  void setCreationClassName(String value) throws IllegalArgumentException;

  String getCreationClassName();

  /* Property Name */
  void setName(String value) throws IllegalArgumentException;

  String getName();

  /* Property Root */
  void setRoot(String value) throws IllegalArgumentException;

  String getRoot();

  /* Property BlockSize */
  void setBlockSize(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getBlockSize();

  /* Property FileSystemSize */
  void setFileSystemSize(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getFileSystemSize();

  /* Property AvailableSpace */
  void setAvailableSpace(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getAvailableSpace();

  /* Property ReadOnly */
  void setReadOnly(Boolean value) throws IllegalArgumentException;

  Boolean getReadOnly();

  /* Property EncryptionMethod */
  void setEncryptionMethod(String value) throws IllegalArgumentException;

  String getEncryptionMethod();

  /* Property CompressionMethod */
  void setCompressionMethod(String value) throws IllegalArgumentException;

  String getCompressionMethod();

  /* Property CaseSensitive */
  void setCaseSensitive(Boolean value) throws IllegalArgumentException;

  Boolean getCaseSensitive();

  /* Property CasePreserved */
  void setCasePreserved(Boolean value) throws IllegalArgumentException;

  Boolean getCasePreserved();

  /* Property CodeSet */
  void setCodeSet(UnsignedInteger16[] value) throws IllegalArgumentException;

  /**
   * Array-valued, and the setter takes the whole array, so changing one entry means reading the
   * array, editing it and passing the full array back.
   */
  UnsignedInteger16[] getCodeSet();

  /* Property MaxFileNameLength */
  void setMaxFileNameLength(UnsignedInteger32 value) throws IllegalArgumentException;

  UnsignedInteger32 getMaxFileNameLength();

  /* Property ClusterSize */
  void setClusterSize(UnsignedInteger32 value) throws IllegalArgumentException;

  UnsignedInteger32 getClusterSize();

  /* Property FileSystemType */
  void setFileSystemType(String value) throws IllegalArgumentException;

  String getFileSystemType();

  /* Property PersistenceType */
  void setPersistenceType(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getPersistenceType();

  /* Property OtherPersistenceType */
  void setOtherPersistenceType(String value) throws IllegalArgumentException;

  /**
   * The string here and the numeric PersistenceType above are set through separate setters, and
   * the interface does not couple them.
   */
  String getOtherPersistenceType();

  /* Property NumberOfFiles */
  void setNumberOfFiles(UnsignedInteger64 value) throws IllegalArgumentException;

  UnsignedInteger64 getNumberOfFiles();

  /* Property EnabledState */
  void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledState();

  /* Property OtherEnabledState */
  void setOtherEnabledState(String value) throws IllegalArgumentException;

  String getOtherEnabledState();

  /* Property RequestedState */
  void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

  /**
   * Setting this property through setRequestedState declares only IllegalArgumentException, while
   * requestStateChange at the end declares WBEMException; the interface does not say that either
   * path updates the other.
   */
  UnsignedInteger16 getRequestedState();

  /* Property EnabledDefault */
  void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledDefault();

  /* Property TimeOfLastStateChange */
  void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

  /**
   * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses, so check which
   * one was returned before reading calendar fields from it.
   */
  CIMDateTime getTimeOfLastStateChange();

  /* Property InstallDate */
  void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

  CIMDateTime getInstallDate();

  /* Property OperationalStatus */
  void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

  UnsignedInteger16[] getOperationalStatus();

  /* Property StatusDescriptions */
  void setStatusDescriptions(String[] value) throws IllegalArgumentException;

  /**
   * Kept separate from the OperationalStatus array above; the interface does not require the two
   * arrays to have matching lengths.
   */
  String[] getStatusDescriptions();

  /* Property Status */
  void setStatus(String value) throws IllegalArgumentException;

  String getStatus();

  /* Property HealthState */
  void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getHealthState();

  /* Property InstanceID */
  void setInstanceID(String value) throws IllegalArgumentException;

  String getInstanceID();

  /* Property Caption */
  void setCaption(String value) throws IllegalArgumentException;

  String getCaption();

  /* Property Description */
  void setDescription(String value) throws IllegalArgumentException;

  String getDescription();

  /* Property ElementName */
  void setElementName(String value) throws IllegalArgumentException;

  /**
   * Last property accessor, so from here on the code needs no checked exception handling; the
   * method that follows is where callers must catch WBEMException.
   */
  String getElementName();

  /* Method RequestStateChange */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job,
      CIMDateTime timeoutPeriod) throws WBEMException;

}
