/*
 * Gives client code a typed handle on a CIM local file system instance: its properties are read
 * and written through setter and getter pairs using JSR 48 value types, and requestStateChange
 * invokes a method on the server. Unsigned CIM integers keep their full range through the
 * UnsignedInteger16, 32 and 64 wrappers instead of Java primitives, and timestamps travel as
 * CIMDateTime. The Boolean properties are boxed, so an absent value can be represented as null.
 * Setters declare IllegalArgumentException, so an implementation may refuse a value instead of
 * storing it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_LocalFileSystem extends CIMBaseInterface {
    public String getClassVersion();
    
    /**
     * Returns the names of the properties that act as keys; in CIM these are the values placed in
     * a CIMObjectPath to pick out one instance among others of the same class.
     */
    public String[] getKeyPropertyNames();
    
    public void setCSCreationClassName(String CSCreationClassName) 
      throws IllegalArgumentException;
    
    public String getCSCreationClassName();
    
    public void setCSName(String CSName)
      throws IllegalArgumentException;
    
    public String getCSName();
    
    public void setCreationClassName(String CreationClassName)
      throws IllegalArgumentException;
    
    public String getCreationClassName();
    
    public void setName(String Name)
      throws IllegalArgumentException;
    
    public String getName();
    
    public void setRoot(String Root)
      throws IllegalArgumentException;
    
    public String getRoot();
    
    /**
     * UnsignedInteger64 covers 0 to 18446744073709551615, so a size above Long.MAX_VALUE
     * (9223372036854775807) still fits, which a Java long could not hold.
     */
    public void setBlockSize(UnsignedInteger64 BlockSize)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getBlockSize();
    
    public void setFileSystemSize(UnsignedInteger64 FileSystemSize)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getFileSystemSize();
    
    public void setAvailableSpace(UnsignedInteger64 AvailableSpace)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getAvailableSpace();
    
    /**
     * A boxed Boolean can hold null as well as true and false, so a caller can leave this property
     * without a value.
     */
    public void setReadOnly(Boolean ReadOnly) 
      throws IllegalArgumentException;
    
    public Boolean getReadOnly();
    
    public void setEncryptionMethod(String EncryptionMethod)
      throws IllegalArgumentException;
    
    public String getEncryptionMethod();
    
    public void setCompressionMethod(String CompressionMethod)
      throws IllegalArgumentException;
    
    public String getCompressionMethod();
    
    public void setCaseSensitive(Boolean CaseSensitive)
      throws IllegalArgumentException;
    
    public Boolean getCaseSensitive();
    
    public void setCasePreserved(Boolean CasePreserved)
      throws IllegalArgumentException;
    
    public Boolean getCasePreserved();
    
    /**
     * The array lets the property hold several codes at once, and UnsignedInteger16 keeps each
     * element within 0 to 65535.
     */
    public void setCodeSet(UnsignedInteger16[] CodeSet)
      throws IllegalArgumentException;
    
    public UnsignedInteger16[] getCodeSet();
    
    /**
     * UnsignedInteger32 spans 0 to 4294967295, beyond Integer.MAX_VALUE, so a large length is not
     * turned negative as it would be in an int.
     */
    public void setMaxFileNameLength(UnsignedInteger32 MaxFileNameLength)
      throws IllegalArgumentException;
    
    public UnsignedInteger32 getMaxFileNameLength();
    
    public void setClusterSize(UnsignedInteger32 ClusterSize)
      throws IllegalArgumentException;
    
    public UnsignedInteger32 getClusterSize();
    
    public void setFileSystemType(String FileSystemType)
      throws IllegalArgumentException;
    
    public String getFileSystemType();
    
    public void setPersistenceType(UnsignedInteger16 PersistenceType)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getPersistenceType();
    
    public void setOtherPersistenceType(String OtherPersistenceType)
      throws IllegalArgumentException;
    
    public String getOtherPersistenceType();
    
    public void setNumberOfFiles(UnsignedInteger64 NumberOfFiles)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getNumberOfFiles();
    
    public void setEnabledState(UnsignedInteger16 EnabledState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledState();
    
    public void setOtherEnabledState(String OtherEnabledState)
      throws IllegalArgumentException;
    
    public String getOtherEnabledState();
    
    public void setRequestedState(UnsignedInteger16 RequestedState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getRequestedState();
    
    public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledDefault();
    
    /**
     * CIMDateTime in JSR 48 can be either an absolute point in time or an interval, so a caller
     * may need to check which form a returned value takes.
     */
    public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
      throws IllegalArgumentException;
    
    public CIMDateTime getTimeOfLastStateChange();
    
    public void setInstallDate(CIMDateTime InstallDate)
      throws IllegalArgumentException;
    
    public CIMDateTime getInstallDate();
    
    public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
      throws IllegalArgumentException;
    
    public UnsignedInteger16[] getOperationalStatus();
    
    public void setStatusDescriptions(String[] StatusDescriptions)
      throws IllegalArgumentException;
    
    public String[] getStatusDescriptions();
    
    public void setStatus(String Status)
      throws IllegalArgumentException;
    
    public String getStatus();
    
    public void setHealthState(UnsignedInteger16 HealthState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getHealthState();
    
    public void setInstanceID(String InstanceID)
      throws IllegalArgumentException;
    
    public String getInstanceID();
    
    public void setCaption(String Caption)
      throws IllegalArgumentException;
    
    public String getCaption();
    
    public void setDescription(String Description)
      throws IllegalArgumentException;
    
    public String getDescription();
    
    public void setElementName(String ElementName)
      throws IllegalArgumentException;
    
    public String getElementName();
    
    /**
     * Calls requestStateChange on the server with the wanted state code, a job object path and a
     * timeout given as a CIMDateTime; the UnsignedInteger32 returned carries the method's result,
     * while a call that cannot be carried out arrives as WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
