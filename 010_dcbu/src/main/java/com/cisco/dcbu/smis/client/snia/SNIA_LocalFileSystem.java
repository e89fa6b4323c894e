/*
 * Declares typed access to a CIM file-system instance: identity strings, status and state codes,
 * size and capacity counters, naming rules and persistence options, each with a getter and a
 * setter that may throw IllegalArgumentException. Two more methods, requestStateChange and
 * getFileProperties, call an operation rather than touch a property. They return an
 * UnsignedInteger32 and declare WBEMException, so a caller must handle a communication failure
 * separately from the returned code. Numeric properties use the javax.cim unsigned wrappers, which
 * give each one a fixed range apart from Java's signed primitives.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_LocalFileSystem extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setInstanceID(String __data) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String __data) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String __data) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String __data) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Generation is an UnsignedInteger64 and can exceed Long.MAX_VALUE, where longValue() would
     * give a negative number, so use bigIntegerValue() for comparison or arithmetic.
     */
    public void setGeneration(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getGeneration();

    public void setInstallDate(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * Both an empty array and null can pass through this signature, and callers reading
     * OperationalStatus must handle each case.
     */
    public void setOperationalStatus(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    /**
     * StatusDescriptions is a separate array, and the signatures do not tie its length to
     * OperationalStatus, so check both lengths before pairing entries by index.
     */
    public void setStatusDescriptions(String[] __data) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String __data) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setCommunicationStatus(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getCommunicationStatus();

    public void setDetailedStatus(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getDetailedStatus();

    public void setOperatingStatus(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getOperatingStatus();

    public void setPrimaryStatus(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getPrimaryStatus();

    public void setEnabledState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String __data) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    public void setTimeOfLastStateChange(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    /**
     * AvailableRequestedStates uses the same UnsignedInteger16 element type as the first argument
     * of requestStateChange, so an entry read here can be passed there without conversion.
     */
    public void setAvailableRequestedStates(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getAvailableRequestedStates();

    public void setTransitioningToState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getTransitioningToState();

    public void setCSCreationClassName(String __data) throws IllegalArgumentException;

    public String getCSCreationClassName();

    public void setCSName(String __data) throws IllegalArgumentException;

    public String getCSName();

    public void setCreationClassName(String __data) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String __data) throws IllegalArgumentException;

    public String getName();

    public void setRoot(String __data) throws IllegalArgumentException;

    public String getRoot();

    /**
     * BlockSize, FileSystemSize and AvailableSpace are all UnsignedInteger64, so compute derived
     * figures with BigInteger. For example, FileSystemSize 1000 minus AvailableSpace 400 gives
     * 600, and values near the top of the range do not wrap as long would.
     */
    public void setBlockSize(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getBlockSize();

    public void setFileSystemSize(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getFileSystemSize();

    public void setAvailableSpace(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getAvailableSpace();

    public void setReadOnly(Boolean __data) throws IllegalArgumentException;

    public Boolean getReadOnly();

    public void setEncryptionMethod(String __data) throws IllegalArgumentException;

    public String getEncryptionMethod();

    public void setCompressionMethod(String __data) throws IllegalArgumentException;

    public String getCompressionMethod();

    public void setCaseSensitive(Boolean __data) throws IllegalArgumentException;

    public Boolean getCaseSensitive();

    public void setCasePreserved(Boolean __data) throws IllegalArgumentException;

    public Boolean getCasePreserved();

    /**
     * CodeSet is an array of UnsignedInteger16 codes, and null and an empty array are both
     * expressible, so readers should handle each before iterating.
     */
    public void setCodeSet(UnsignedInteger16[] __data) throws IllegalArgumentException;

    public UnsignedInteger16[] getCodeSet();

    /**
     * MaxFileNameLength and ClusterSize are UnsignedInteger32, 0 to 4294967295, which exceeds int.
     * Read them with longValue(), because intValue() turns a value such as 3000000000 negative.
     */
    public void setMaxFileNameLength(UnsignedInteger32 __data) throws IllegalArgumentException;

    public UnsignedInteger32 getMaxFileNameLength();

    public void setClusterSize(UnsignedInteger32 __data) throws IllegalArgumentException;

    public UnsignedInteger32 getClusterSize();

    public void setFileSystemType(String __data) throws IllegalArgumentException;

    public String getFileSystemType();

    public void setPersistenceType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getPersistenceType();

    public void setOtherPersistenceType(String __data) throws IllegalArgumentException;

    public String getOtherPersistenceType();

    public void setNumberOfFiles(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getNumberOfFiles();

    /**
     * IsFixedSize is an UnsignedInteger16 code, not a Boolean, so the type allows more than two
     * values. Compare it against specific codes rather than treating any nonzero value as true.
     */
    public void setIsFixedSize(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getIsFixedSize();

    /**
     * ResizeIncrement is UnsignedInteger64 like the size counters, so the same BigInteger handling
     * applies when adding it to FileSystemSize.
     */
    public void setResizeIncrement(UnsignedInteger64 __data) throws IllegalArgumentException;

    public UnsignedInteger64 getResizeIncrement();

    public void setPathNameSeparatorString(String __data) throws IllegalArgumentException;

    public String getPathNameSeparatorString();

    public void setLocalAccessDefinitionRequired(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getLocalAccessDefinitionRequired();

    public void setDirectoryServiceUsage(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getDirectoryServiceUsage();

    public void setMultipleDisksSupported(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getMultipleDisksSupported();

    /**
     * Takes an UnsignedInteger16 state code, a CIMObjectPath and a CIMDateTime. A thrown
     * WBEMException means the call failed, while a normal return still carries an
     * UnsignedInteger32 result that the caller must inspect.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 parameter1, CIMObjectPath parameter2, CIMDateTime parameter3) throws WBEMException;

    /**
     * Takes two strings, an UnsignedInteger64 and a String array, and reports in two ways like
     * requestStateChange: through its UnsignedInteger32 return value and through WBEMException.
     */
    public UnsignedInteger32 getFileProperties(String parameter1, String parameter2, UnsignedInteger64 parameter3, String[] parameter4) throws WBEMException;
}
