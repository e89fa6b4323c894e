/*
 * Declares a typed accessor view over one database storage-area record. It mixes file-system style
 * properties (sizes, block and cluster size, case handling, code sets, file counts) with
 * enabled-state and status properties and a single requestStateChange operation. Each setter
 * declares IllegalArgumentException, and the operation returns an UnsignedInteger32 result and
 * declares WBEMException. The interface itself requires no call order.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_DatabaseStorageArea extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * IsSystemArea is a boxed Boolean, so a null return throws NullPointerException if
     * auto-unboxed.
     */
    public void setIsSystemArea(Boolean value) throws IllegalArgumentException;

    public Boolean getIsSystemArea();

    /**
     * LastBackup is a CIMDateTime, which may be an absolute time or an interval in javax.cim.
     */
    public void setLastBackup(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getLastBackup();

    /**
     * CSCreationClassName and CSName are separate properties from CreationClassName and Name
     * below; all four are plain strings.
     */
    public void setCSCreationClassName(String value) throws IllegalArgumentException;

    public String getCSCreationClassName();

    public void setCSName(String value) throws IllegalArgumentException;

    public String getCSName();

    public void setCreationClassName(String value) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String value) throws IllegalArgumentException;

    public String getName();

    public void setRoot(String value) throws IllegalArgumentException;

    public String getRoot();

    /**
     * BlockSize, FileSystemSize and AvailableSpace are independent UnsignedInteger64 values, so
     * any used-space figure is computed by the caller. For example, 1000 minus 1200 is negative
     * and cannot be stored as an UnsignedInteger64. Check AvailableSpace against FileSystemSize
     * before subtracting, and use bigIntegerValue() for values above Long.MAX_VALUE.
     */
    public void setBlockSize(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getBlockSize();

    public void setFileSystemSize(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getFileSystemSize();

    public void setAvailableSpace(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getAvailableSpace();

    public void setReadOnly(Boolean value) throws IllegalArgumentException;

    public Boolean getReadOnly();

    public void setEncryptionMethod(String value) throws IllegalArgumentException;

    public String getEncryptionMethod();

    public void setCompressionMethod(String value) throws IllegalArgumentException;

    public String getCompressionMethod();

    /**
     * CaseSensitive and CasePreserved are separate boxed Booleans, and neither is derived from the
     * other by this interface.
     */
    public void setCaseSensitive(Boolean value) throws IllegalArgumentException;

    public Boolean getCaseSensitive();

    public void setCasePreserved(Boolean value) throws IllegalArgumentException;

    public Boolean getCasePreserved();

    /**
     * CodeSet is an array of UnsignedInteger16 codes, so one storage area can list several code
     * sets.
     */
    public void setCodeSet(UnsignedInteger16[] value) throws IllegalArgumentException;

    public UnsignedInteger16[] getCodeSet();

    /**
     * MaxFileNameLength and ClusterSize are UnsignedInteger32, while BlockSize is
     * UnsignedInteger64. Copying a block size into ClusterSize needs a range check, because values
     * above 4294967295 do not fit.
     */
    public void setMaxFileNameLength(UnsignedInteger32 value) throws IllegalArgumentException;

    public UnsignedInteger32 getMaxFileNameLength();

    public void setClusterSize(UnsignedInteger32 value) throws IllegalArgumentException;

    public UnsignedInteger32 getClusterSize();

    public void setFileSystemType(String value) throws IllegalArgumentException;

    public String getFileSystemType();

    /**
     * PersistenceType is an UnsignedInteger16 code and OtherPersistenceType a free-form String;
     * the interface does not tie them together.
     */
    public void setPersistenceType(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getPersistenceType();

    public void setOtherPersistenceType(String value) throws IllegalArgumentException;

    public String getOtherPersistenceType();

    public void setNumberOfFiles(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getNumberOfFiles();

    /**
     * EnabledState, RequestedState and EnabledDefault are UnsignedInteger16 codes, with
     * OtherEnabledState as a separate String. Setting RequestedState here only changes the
     * property value, whereas requestStateChange is the operation that declares WBEMException.
     */
    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] value) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String value) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Takes the requested state code, a CIMObjectPath named job and a CIMDateTime timeout, and
     * returns an UnsignedInteger32 result. Java passes the job reference by value, so the method
     * cannot replace the caller's variable.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState,
            CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}
