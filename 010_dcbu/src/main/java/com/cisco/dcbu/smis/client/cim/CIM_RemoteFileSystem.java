/*
 * Declares the client view of a file system instance, with typed getters and setters for its
 * identifying names, capacity figures, naming rules, persistence and enabled-state codes, and
 * status. One operation, requestStateChange, is also declared, and it is the only member that
 * declares WBEMException. Numeric values use javax.cim unsigned wrappers of 16, 32 or 64 bits
 * sized to each property.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_RemoteFileSystem extends CIMBaseInterface
{
    String getClassVersion();

    /**
     * Returns the names of the key properties, the ones that identify an instance, as opposed to
     * the capacity and status values that describe it.
     */
    String []getKeyPropertyNames();

    void setCSCreationClassName(String v)
        throws IllegalArgumentException;

    String getCSCreationClassName();

    void setCSName(String v)
        throws IllegalArgumentException;

    String getCSName();

    void setCreationClassName(String v)
        throws IllegalArgumentException;

    String getCreationClassName();

    void setName(String v)
        throws IllegalArgumentException;

    String getName();

    void setRoot(String v)
        throws IllegalArgumentException;

    String getRoot();

    /**
     * BlockSize, FileSystemSize and AvailableSpace are UnsignedInteger64, ranging from 0 to 2^64 -
     * 1; values above Long.MAX_VALUE do not fit in a Java long, so convert with that limit in
     * mind.
     */
    void setBlockSize(UnsignedInteger64 v)
        throws IllegalArgumentException;

    UnsignedInteger64 getBlockSize();

    void setFileSystemSize(UnsignedInteger64 v)
        throws IllegalArgumentException;

    UnsignedInteger64 getFileSystemSize();

    void setAvailableSpace(UnsignedInteger64 v)
        throws IllegalArgumentException;

    UnsignedInteger64 getAvailableSpace();

    void setReadOnly(Boolean v)
        throws IllegalArgumentException;

    Boolean getReadOnly();

    void setEncryptionMethod(String v)
        throws IllegalArgumentException;

    String getEncryptionMethod();

    void setCompressionMethod(String v)
        throws IllegalArgumentException;

    String getCompressionMethod();

    void setCaseSensitive(Boolean v)
        throws IllegalArgumentException;

    Boolean getCaseSensitive();

    void setCasePreserved(Boolean v)
        throws IllegalArgumentException;

    Boolean getCasePreserved();

    /**
     * CodeSet is multi-valued and is passed as an UnsignedInteger16 array, each element in 0 to
     * 65535.
     */
    void setCodeSet(UnsignedInteger16 [] v)
        throws IllegalArgumentException;

    UnsignedInteger16 [] getCodeSet();

    /**
     * MaxFileNameLength and ClusterSize are UnsignedInteger32, ranging from 0 to 4294967295, which
     * fits a long but not an int.
     */
    void setMaxFileNameLength(UnsignedInteger32 v)
        throws IllegalArgumentException;

    UnsignedInteger32 getMaxFileNameLength();

    void setClusterSize(UnsignedInteger32 v)
        throws IllegalArgumentException;

    UnsignedInteger32 getClusterSize();

    void setFileSystemType(String v)
        throws IllegalArgumentException;

    String getFileSystemType();

    /**
     * PersistenceType is a numeric code and OtherPersistenceType a separate String; they are set
     * through separate setters, and no link between them is declared.
     */
    void setPersistenceType(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getPersistenceType();

    void setOtherPersistenceType(String v)
        throws IllegalArgumentException;

    String getOtherPersistenceType();

    void setNumberOfFiles(UnsignedInteger64 v)
        throws IllegalArgumentException;

    UnsignedInteger64 getNumberOfFiles();

    void setEnabledState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getEnabledState();

    void setOtherEnabledState(String v)
        throws IllegalArgumentException;

    String getOtherEnabledState();

    void setRequestedState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getRequestedState();

    void setEnabledDefault(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime can express either a point in time or an interval, so a caller reading
     * TimeOfLastStateChange or InstallDate should check which form it holds.
     */
    void setTimeOfLastStateChange(CIMDateTime v)
        throws IllegalArgumentException;

    CIMDateTime getTimeOfLastStateChange();

    void setInstallDate(CIMDateTime v)
        throws IllegalArgumentException;

    CIMDateTime getInstallDate();

    void setOperationalStatus(UnsignedInteger16 [] v)
        throws IllegalArgumentException;

    UnsignedInteger16 [] getOperationalStatus();

    void setStatusDescriptions(String [] v)
        throws IllegalArgumentException;

    String [] getStatusDescriptions();

    void setStatus(String v)
        throws IllegalArgumentException;

    String getStatus();

    void setHealthState(UnsignedInteger16 v)
        throws IllegalArgumentException;

    UnsignedInteger16 getHealthState();

    void setInstanceID(String v)
        throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String v)
        throws IllegalArgumentException;

    String getCaption();

    void setDescription(String v)
        throws IllegalArgumentException;

    String getDescription();

    void setElementName(String v)
        throws IllegalArgumentException;

    String getElementName();

    /**
     * Separate from setRequestedState, this operation takes the requested state code, a
     * CIMObjectPath job and a CIMDateTime timeout and returns an UnsignedInteger32 result. It
     * declares WBEMException, which callers must catch or propagate.
     */
    UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
        throws WBEMException;

}
