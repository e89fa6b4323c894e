/*
 * Keeps a CIM instance that describes a network file system and gives typed read and write access
 * to its properties by name, plus one call that asks the server to change the element's state. The
 * constructor settles the stored instance: for a client whose toString contains WSManClient it
 * runs typeConversion, which turns string-carried values into Boolean, unsigned integer, datetime
 * and array types through the private get…Value helpers and rebuilds the object path with string
 * keys; for any other client the instance is stored as given. After that, getters read
 * mCimInstance and setters write through setPropertyValue, with the CPN_ constants naming the
 * properties on both sides. requestStateChange sends its call through mWBEMClient to the stored
 * instance's object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The Network File System
 *
 */
public class NFS extends CIMBase implements CIM_NFS
{

    /**
     * Returned unchanged by getClassVersion; no code in this class compares or parses it.
     */
    private static final String  mClassVersion = "2.6.0";
    /**
     * The four key property names, in the same order as the key properties rebuilt into the object
     * path in typeConversion. If a key is added or renamed, this array, the CPN_ constant and the
     * keyProps list there must change together.
     */
    private static final String[] mKeys = {"CSCreationClassName", "CSName", "CreationClassName", "Name"};

    // Property Name
    private static final String CPN_HARDMOUNT = "HardMount";
    /**
     * Each CPN_ constant is the exact CIM property name used both by a typed accessor pair below
     * and, for non-string properties, by the conversion list in typeConversion. Changing one
     * string changes which property both paths read and write.
     */
    private static final String CPN_FOREGROUNDMOUNT = "ForegroundMount";
    private static final String CPN_INTERRUPT = "Interrupt";
    private static final String CPN_MOUNTFAILURERETRIES = "MountFailureRetries";
    private static final String CPN_RETRANSMISSIONATTEMPTS = "RetransmissionAttempts";
    private static final String CPN_RETRANSMISSIONTIMEOUT = "RetransmissionTimeout";
    private static final String CPN_READBUFFERSIZE = "ReadBufferSize";
    private static final String CPN_WRITEBUFFERSIZE = "WriteBufferSize";
    private static final String CPN_SERVERCOMMUNICATIONPORT = "ServerCommunicationPort";
    private static final String CPN_ATTRIBUTECACHING = "AttributeCaching";
    private static final String CPN_ATTRIBUTECACHINGFORREGULARFILESMIN = "AttributeCachingForRegularFilesMin";
    private static final String CPN_ATTRIBUTECACHINGFORREGULARFILESMAX = "AttributeCachingForRegularFilesMax";
    private static final String CPN_ATTRIBUTECACHINGFORDIRECTORIESMIN = "AttributeCachingForDirectoriesMin";
    private static final String CPN_ATTRIBUTECACHINGFORDIRECTORIESMAX = "AttributeCachingForDirectoriesMax";
    /**
     * These four are the same names as mKeys. In the conversion path they are read as plain
     * strings and placed into the rebuilt object path, not into the property list.
     */
    private static final String CPN_CSCREATIONCLASSNAME = "CSCreationClassName";
    private static final String CPN_CSNAME = "CSName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_ROOT = "Root";
    private static final String CPN_BLOCKSIZE = "BlockSize";
    private static final String CPN_FILESYSTEMSIZE = "FileSystemSize";
    private static final String CPN_AVAILABLESPACE = "AvailableSpace";
    private static final String CPN_READONLY = "ReadOnly";
    private static final String CPN_ENCRYPTIONMETHOD = "EncryptionMethod";
    private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
    private static final String CPN_CASESENSITIVE = "CaseSensitive";
    private static final String CPN_CASEPRESERVED = "CasePreserved";
    private static final String CPN_CODESET = "CodeSet";
    private static final String CPN_MAXFILENAMELENGTH = "MaxFileNameLength";
    private static final String CPN_CLUSTERSIZE = "ClusterSize";
    private static final String CPN_FILESYSTEMTYPE = "FileSystemType";
    private static final String CPN_PERSISTENCETYPE = "PersistenceType";
    private static final String CPN_OTHERPERSISTENCETYPE = "OtherPersistenceType";
    private static final String CPN_NUMBEROFFILES = "NumberOfFiles";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Builds the wrapper around an instance that a client has already fetched. Both arguments are
     * used right away, so neither may be null.
     */
    public NFS(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base constructor receives the raw instance before any conversion. The branch below
        // then passes either a converted copy or the same instance to setCIMInstance, so the
        // accessors work on the result of that choice.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only by text: any client whose toString contains WSManClient
        // takes the conversion path, and every other client keeps the instance untouched. A null
        // client fails here with NullPointerException, because toString is called on it.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // On this path the stored instance is a derived one with typed values and a rebuilt
            // object path, not the object the caller passed in.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Here the incoming values are trusted to already have the Java types the getters cast
            // to; nothing checks them.
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion()
    {
        // Constant answer; the same string for every instance.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself, not a copy, so a caller that writes into it
        // changes what every later caller gets.
        return mKeys;
    }

    /**
     * Every setter in this class has the same form: a null argument is refused with an
     * IllegalArgumentException that has no message, before anything is written. A property
     * therefore can't be cleared to null through these methods. A non-null value goes to
     * setPropertyValue with the CIM data type that matches its Java type, here BOOLEAN_T for a
     * Boolean.
     */
    @Override
    public void setHardMount(Boolean pHardMount) throws IllegalArgumentException
    {
        if (pHardMount == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HARDMOUNT, CIMDataType.BOOLEAN_T, pHardMount);
    }

    /**
     * Every getter casts the current value straight to the declared type. A value of another type,
     * such as a String that was never converted, throws ClassCastException at the cast instead of
     * coming back.
     */
    @Override
    public Boolean getHardMount()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_HARDMOUNT);
    }

    @Override
    public void setForegroundMount(Boolean pForegroundMount) throws IllegalArgumentException
    {
        if (pForegroundMount == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_FOREGROUNDMOUNT, CIMDataType.BOOLEAN_T, pForegroundMount);
    }

    @Override
    public Boolean getForegroundMount()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_FOREGROUNDMOUNT);
    }

    @Override
    public void setInterrupt(Boolean pInterrupt) throws IllegalArgumentException
    {
        if (pInterrupt == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INTERRUPT, CIMDataType.BOOLEAN_T, pInterrupt);
    }

    @Override
    public Boolean getInterrupt()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_INTERRUPT);
    }

    /**
     * UINT16_T pairs with UnsignedInteger16, which only holds 0 to 65535, so a retry count above
     * 65535 can't even be built to pass in here.
     */
    @Override
    public void setMountFailureRetries(UnsignedInteger16 pMountFailureRetries) throws IllegalArgumentException
    {
        if (pMountFailureRetries == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MOUNTFAILURERETRIES, CIMDataType.UINT16_T, pMountFailureRetries);
    }

    @Override
    public UnsignedInteger16 getMountFailureRetries()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MOUNTFAILURERETRIES);
    }

    @Override
    public void setRetransmissionAttempts(UnsignedInteger16 pRetransmissionAttempts) throws IllegalArgumentException
    {
        if (pRetransmissionAttempts == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_RETRANSMISSIONATTEMPTS, CIMDataType.UINT16_T, pRetransmissionAttempts);
    }

    @Override
    public UnsignedInteger16 getRetransmissionAttempts()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RETRANSMISSIONATTEMPTS);
    }

    /**
     * UINT32_T pairs with UnsignedInteger32, range 0 to 4294967295.
     */
    @Override
    public void setRetransmissionTimeout(UnsignedInteger32 pRetransmissionTimeout) throws IllegalArgumentException
    {
        if (pRetransmissionTimeout == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_RETRANSMISSIONTIMEOUT, CIMDataType.UINT32_T, pRetransmissionTimeout);
    }

    @Override
    public UnsignedInteger32 getRetransmissionTimeout()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RETRANSMISSIONTIMEOUT);
    }

    /**
     * UINT64_T pairs with UnsignedInteger64, the widest unsigned type used here; BlockSize,
     * FileSystemSize, AvailableSpace and NumberOfFiles use it too.
     */
    @Override
    public void setReadBufferSize(UnsignedInteger64 pReadBufferSize) throws IllegalArgumentException
    {
        if (pReadBufferSize == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READBUFFERSIZE, CIMDataType.UINT64_T, pReadBufferSize);
    }

    @Override
    public UnsignedInteger64 getReadBufferSize()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_READBUFFERSIZE);
    }

    @Override
    public void setWriteBufferSize(UnsignedInteger64 pWriteBufferSize) throws IllegalArgumentException
    {
        if (pWriteBufferSize == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_WRITEBUFFERSIZE, CIMDataType.UINT64_T, pWriteBufferSize);
    }

    @Override
    public UnsignedInteger64 getWriteBufferSize()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_WRITEBUFFERSIZE);
    }

    /**
     * The port is written as UINT32_T, so values above 65535 are accepted and stored as given; no
     * range check is made here.
     */
    @Override
    public void setServerCommunicationPort(UnsignedInteger32 pServerCommunicationPort) throws IllegalArgumentException
    {
        if (pServerCommunicationPort == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SERVERCOMMUNICATIONPORT, CIMDataType.UINT32_T, pServerCommunicationPort);
    }

    @Override
    public UnsignedInteger32 getServerCommunicationPort()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SERVERCOMMUNICATIONPORT);
    }

    @Override
    public void setAttributeCaching(Boolean pAttributeCaching) throws IllegalArgumentException
    {
        if (pAttributeCaching == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ATTRIBUTECACHING, CIMDataType.BOOLEAN_T, pAttributeCaching);
    }

    @Override
    public Boolean getAttributeCaching()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ATTRIBUTECACHING);
    }

    /**
     * Min and max setters are independent: nothing checks that a minimum stays at or below its
     * maximum, so setting Min to 60 after Max is 30 stores both values as given.
     */
    @Override
    public void setAttributeCachingForRegularFilesMin(UnsignedInteger16 pAttributeCachingForRegularFilesMin)
                                                                                                            throws IllegalArgumentException
    {
        if (pAttributeCachingForRegularFilesMin == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ATTRIBUTECACHINGFORREGULARFILESMIN, CIMDataType.UINT16_T,
                         pAttributeCachingForRegularFilesMin);
    }

    @Override
    public UnsignedInteger16 getAttributeCachingForRegularFilesMin()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ATTRIBUTECACHINGFORREGULARFILESMIN);
    }

    @Override
    public void setAttributeCachingForRegularFilesMax(UnsignedInteger16 pAttributeCachingForRegularFilesMax)
                                                                                                            throws IllegalArgumentException
    {
        if (pAttributeCachingForRegularFilesMax == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ATTRIBUTECACHINGFORREGULARFILESMAX, CIMDataType.UINT16_T,
                         pAttributeCachingForRegularFilesMax);
    }

    @Override
    public UnsignedInteger16 getAttributeCachingForRegularFilesMax()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ATTRIBUTECACHINGFORREGULARFILESMAX);
    }

    @Override
    public void setAttributeCachingForDirectoriesMin(UnsignedInteger16 pAttributeCachingForDirectoriesMin)
                                                                                                          throws IllegalArgumentException
    {
        if (pAttributeCachingForDirectoriesMin == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ATTRIBUTECACHINGFORDIRECTORIESMIN, CIMDataType.UINT16_T,
                         pAttributeCachingForDirectoriesMin);
    }

    @Override
    public UnsignedInteger16 getAttributeCachingForDirectoriesMin()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ATTRIBUTECACHINGFORDIRECTORIESMIN);
    }

    @Override
    public void setAttributeCachingForDirectoriesMax(UnsignedInteger16 pAttributeCachingForDirectoriesMax)
                                                                                                          throws IllegalArgumentException
    {
        if (pAttributeCachingForDirectoriesMax == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ATTRIBUTECACHINGFORDIRECTORIESMAX, CIMDataType.UINT16_T,
                         pAttributeCachingForDirectoriesMax);
    }

    @Override
    public UnsignedInteger16 getAttributeCachingForDirectoriesMax()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ATTRIBUTECACHINGFORDIRECTORIESMAX);
    }

    /**
     * Key setters write the property value the same way as any other property; they do not rebuild
     * the object path the way typeConversion does.
     */
    @Override
    public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
    {
        if (pCSCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    @Override
    public String getCSCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    @Override
    public void setCSName(String pCSName) throws IllegalArgumentException
    {
        if (pCSName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);
    }

    @Override
    public String getCSName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Root is a plain string property; it has no entry in either conversion list, so under the
     * conversion path its getter returns whatever the incoming instance held.
     */
    @Override
    public void setRoot(String pRoot) throws IllegalArgumentException
    {
        if (pRoot == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ROOT, CIMDataType.STRING_T, pRoot);
    }

    @Override
    public String getRoot()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ROOT);
    }

    @Override
    public void setBlockSize(UnsignedInteger64 pBlockSize) throws IllegalArgumentException
    {
        if (pBlockSize == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_BLOCKSIZE, CIMDataType.UINT64_T, pBlockSize);
    }

    @Override
    public UnsignedInteger64 getBlockSize()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_BLOCKSIZE);
    }

    @Override
    public void setFileSystemSize(UnsignedInteger64 pFileSystemSize) throws IllegalArgumentException
    {
        if (pFileSystemSize == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T, pFileSystemSize);
    }

    @Override
    public UnsignedInteger64 getFileSystemSize()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_FILESYSTEMSIZE);
    }

    @Override
    public void setAvailableSpace(UnsignedInteger64 pAvailableSpace) throws IllegalArgumentException
    {
        if (pAvailableSpace == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_AVAILABLESPACE, CIMDataType.UINT64_T, pAvailableSpace);
    }

    @Override
    public UnsignedInteger64 getAvailableSpace()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_AVAILABLESPACE);
    }

    @Override
    public void setReadOnly(Boolean pReadOnly) throws IllegalArgumentException
    {
        if (pReadOnly == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_READONLY, CIMDataType.BOOLEAN_T, pReadOnly);
    }

    @Override
    public Boolean getReadOnly()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_READONLY);
    }

    @Override
    public void setEncryptionMethod(String pEncryptionMethod) throws IllegalArgumentException
    {
        if (pEncryptionMethod == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENCRYPTIONMETHOD, CIMDataType.STRING_T, pEncryptionMethod);
    }

    @Override
    public String getEncryptionMethod()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ENCRYPTIONMETHOD);
    }

    @Override
    public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
    {
        if (pCompressionMethod == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

    @Override
    public String getCompressionMethod()
    {
        return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
    }

    @Override
    public void setCaseSensitive(Boolean pCaseSensitive) throws IllegalArgumentException
    {
        if (pCaseSensitive == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T, pCaseSensitive);
    }

    @Override
    public Boolean getCaseSensitive()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_CASESENSITIVE);
    }

    @Override
    public void setCasePreserved(Boolean pCasePreserved) throws IllegalArgumentException
    {
        if (pCasePreserved == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T, pCasePreserved);
    }

    @Override
    public Boolean getCasePreserved()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_CASEPRESERVED);
    }

    /**
     * Only the array reference is checked for null; an array such as {null} is passed on, and so
     * is an empty array.
     */
    @Override
    public void setCodeSet(UnsignedInteger16[] pCodeSet) throws IllegalArgumentException
    {
        if (pCodeSet == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CODESET, CIMDataType.UINT16_ARRAY_T, pCodeSet);
    }

    @Override
    public UnsignedInteger16[] getCodeSet()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CODESET);
    }

    @Override
    public void setMaxFileNameLength(UnsignedInteger32 pMaxFileNameLength) throws IllegalArgumentException
    {
        if (pMaxFileNameLength == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T, pMaxFileNameLength);
    }

    @Override
    public UnsignedInteger32 getMaxFileNameLength()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXFILENAMELENGTH);
    }

    @Override
    public void setClusterSize(UnsignedInteger32 pClusterSize) throws IllegalArgumentException
    {
        if (pClusterSize == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CLUSTERSIZE, CIMDataType.UINT32_T, pClusterSize);
    }

    @Override
    public UnsignedInteger32 getClusterSize()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CLUSTERSIZE);
    }

    /**
     * FileSystemType is stored as a string with no conversion or check.
     */
    @Override
    public void setFileSystemType(String pFileSystemType) throws IllegalArgumentException
    {
        if (pFileSystemType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_FILESYSTEMTYPE, CIMDataType.STRING_T, pFileSystemType);
    }

    @Override
    public String getFileSystemType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_FILESYSTEMTYPE);
    }

    /**
     * PersistenceType is a UINT16 code; no check ties it to OtherPersistenceType, which is written
     * on its own.
     */
    @Override
    public void setPersistenceType(UnsignedInteger16 pPersistenceType) throws IllegalArgumentException
    {
        if (pPersistenceType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T, pPersistenceType);
    }

    @Override
    public UnsignedInteger16 getPersistenceType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERSISTENCETYPE);
    }

    @Override
    public void setOtherPersistenceType(String pOtherPersistenceType) throws IllegalArgumentException
    {
        if (pOtherPersistenceType == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERPERSISTENCETYPE, CIMDataType.STRING_T, pOtherPersistenceType);
    }

    @Override
    public String getOtherPersistenceType()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERPERSISTENCETYPE);
    }

    @Override
    public void setNumberOfFiles(UnsignedInteger64 pNumberOfFiles) throws IllegalArgumentException
    {
        if (pNumberOfFiles == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NUMBEROFFILES, CIMDataType.UINT64_T, pNumberOfFiles);
    }

    @Override
    public UnsignedInteger64 getNumberOfFiles()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NUMBEROFFILES);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, while the conversion path only produces
     * CIMDateTimeAbsolute values (or null) for this property.
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The conversion path stores a CIMDateTimeAbsolute here, which passes this cast because it
        // is a CIMDateTime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Same rule as setCodeSet: only the array itself must be non-null.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * STRING_ARRAY_T with a String[]; elements are not checked.
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does no work and throws nothing, whatever handle it gets. The accessors in this class don't
     * depend on it being called.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Returns at once; the handle is ignored.
        return;
    }

    /**
     * This method should be called only when using WSManClient. Helps to convert the properties of the Instance passed
     * as parameter to CIM types.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Property name, DataType, Property value has been converted to the right type
        CIMProperty<?>[] propList = { 
                                     
                                     new CIMProperty(CPN_HARDMOUNT, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_HARDMOUNT)),
                                     new CIMProperty(CPN_FOREGROUNDMOUNT, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_FOREGROUNDMOUNT)),
                                     new CIMProperty(CPN_INTERRUPT, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_INTERRUPT)),
                                     new CIMProperty(CPN_MOUNTFAILURERETRIES, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_MOUNTFAILURERETRIES)),
                                     new CIMProperty(CPN_RETRANSMISSIONATTEMPTS, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_RETRANSMISSIONATTEMPTS)),
                                     new CIMProperty(CPN_RETRANSMISSIONTIMEOUT, CIMDataType.UINT32_T,
                                                     getUnsignedInteger32Value(pInstance, CPN_RETRANSMISSIONTIMEOUT)),
                                     new CIMProperty(CPN_READBUFFERSIZE, CIMDataType.UINT64_T,
                                                     getUnsignedInteger64Value(pInstance, CPN_READBUFFERSIZE)),
                                     new CIMProperty(CPN_WRITEBUFFERSIZE, CIMDataType.UINT64_T,
                                                     getUnsignedInteger64Value(pInstance, CPN_WRITEBUFFERSIZE)),
                                     new CIMProperty(CPN_SERVERCOMMUNICATIONPORT, CIMDataType.UINT32_T,
                                                     getUnsignedInteger32Value(pInstance, CPN_SERVERCOMMUNICATIONPORT)),
                                     new CIMProperty(CPN_ATTRIBUTECACHING, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_ATTRIBUTECACHING)),
                                     new CIMProperty(CPN_ATTRIBUTECACHINGFORREGULARFILESMIN, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance,
                                                                               CPN_ATTRIBUTECACHINGFORREGULARFILESMIN)),
                                     new CIMProperty(CPN_ATTRIBUTECACHINGFORREGULARFILESMAX, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance,
                                                                               CPN_ATTRIBUTECACHINGFORREGULARFILESMAX)),
                                     new CIMProperty(CPN_ATTRIBUTECACHINGFORDIRECTORIESMIN, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance,
                                                                               CPN_ATTRIBUTECACHINGFORDIRECTORIESMIN)),
                                     new CIMProperty(CPN_ATTRIBUTECACHINGFORDIRECTORIESMAX, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance,
                                                                               CPN_ATTRIBUTECACHINGFORDIRECTORIESMAX)),
                                     new CIMProperty(CPN_BLOCKSIZE, CIMDataType.UINT64_T,
                                                     getUnsignedInteger64Value(pInstance, CPN_BLOCKSIZE)),
                                     new CIMProperty(CPN_FILESYSTEMSIZE, CIMDataType.UINT64_T,
                                                     getUnsignedInteger64Value(pInstance, CPN_FILESYSTEMSIZE)),
                                     new CIMProperty(CPN_AVAILABLESPACE, CIMDataType.UINT64_T,
                                                     getUnsignedInteger64Value(pInstance, CPN_AVAILABLESPACE)),
                                     new CIMProperty(CPN_READONLY, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_READONLY)),
                                     new CIMProperty(CPN_CASESENSITIVE, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_CASESENSITIVE)),
                                     new CIMProperty(CPN_CASEPRESERVED, CIMDataType.BOOLEAN_T,
                                                     getBooleanValue(pInstance, CPN_CASEPRESERVED)),
                                     new CIMProperty(CPN_CODESET, CIMDataType.UINT16_ARRAY_T,
                                                     getUnsignedInteger16ArrValue(pInstance, CPN_CODESET)),
                                     new CIMProperty(CPN_MAXFILENAMELENGTH, CIMDataType.UINT32_T,
                                                     getUnsignedInteger32Value(pInstance, CPN_MAXFILENAMELENGTH)),
                                     new CIMProperty(CPN_CLUSTERSIZE, CIMDataType.UINT32_T,
                                                     getUnsignedInteger32Value(pInstance, CPN_CLUSTERSIZE)),
                                     new CIMProperty(CPN_PERSISTENCETYPE, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_PERSISTENCETYPE)),
                                     new CIMProperty(CPN_NUMBEROFFILES, CIMDataType.UINT64_T,
                                                     getUnsignedInteger64Value(pInstance, CPN_NUMBEROFFILES)),
                                     new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                                     new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                                     new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                                     new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                                                     getCIMDateTimeAbsoluteValue(pInstance,
                                                                                 CPN_TIMEOFLASTSTATECHANGE)),
                                     new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                                                     getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                     new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                                                     getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                     new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                                                     getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                                     new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // Only non-string and string-array non-key properties are listed above, because string
        // properties such as Root, Caption or EncryptionMethod need no conversion. A property
        // missing from pInstance is still passed in here, with a null value. The typed values go
        // onto a derived instance, which the step below finishes.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key Property Type conversion
        CIMProperty<?>[] keyProps = {
                                     new CIMProperty(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T,
                                                     getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
                                     new CIMProperty(CPN_CSNAME, CIMDataType.STRING_T,
                                                     getStringValue(pInstance, CPN_CSNAME)),
                                     new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                                                     getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                     new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
                                                     getStringValue(pInstance, CPN_NAME)),
                                     };

        // Retrieve and store the CIMObjectPath
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path copies scheme, host, port, namespace, class name and XML schema name from
        // the incoming path and swaps in only the four string keys. The final derive applies this
        // path to tempInst, the copy that already carries the typed properties, so the stored
        // instance gets both changes; deriving from pInstance instead would drop the converted
        // values.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Derive the instance with it needed property types along with the key properties types
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns null when the property is absent, the value itself when it is already a Boolean, and
     * otherwise reads the value as a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // Only a value that is neither Boolean nor String reaches the catch below, through the
            // String cast; an Integer 1, for example, ends as null.
            if (property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // Boolean(String) gives true only for "true" in any letter case. Every other
                    // string gives false, and a null value gives null. So "TRUE" becomes true, while
                    // "yes" and "1" become false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    // The failure is only printed. The caller gets null and can't tell a bad value
                    // from a missing property.
                    th.printStackTrace();
                }
            } // end of inner if else
        } // end of outer if
        return propertyValue;
    }

    /**
     * Same steps as getBooleanValue: absent gives null, an UnsignedInteger16 is returned as is,
     * anything else is read as a String and parsed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue(); 
                    // Parses numeric text: "120" becomes 120, while "70000" (above 65535), "-1" or
                    // "12a" makes the constructor throw.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    // propertyValue was never assigned on the failing path, so it is still null
                    // when returned.
                    th.printStackTrace();
                }
            } // end of inner if else
        } // end of outer if
        return propertyValue;
    }

    /**
     * Same steps as getUnsignedInteger16Value, for the 32-bit unsigned type.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue(); 
                    // Text must fit 0 to 4294967295: "2049" becomes 2049, while "4294967296" or
                    // "-1" throws and leaves null.
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            } // end of inner if else
        } // end of outer if
        return propertyValue;
    }

    /**
     * Same steps again, for the 64-bit unsigned type used by sizes and counts.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue(); 
                    // Negative text such as "-5" or text that isn't a number throws here, and the
                    // method then returns null.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            } // end of inner if else
        } // end of outer if
        return propertyValue;
    }

    /**
     * Used only for the four key properties. It does no parsing, only a cast, so a key that
     * arrives as a non-String value becomes null after the stack trace is printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // A missing property skips this block and gives null, the same result as a failed
                // cast.
                propertyValue = (String) property.getValue(); 
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        } // end of outer if
        return propertyValue;
    }

    /**
     * Handles three shapes of value: an UnsignedInteger16[] returned as is, a String[] converted
     * element by element, and a single String turned into a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    // Checked before the single-String branch, because a String[] would fail the
                    // String cast in the else branch.
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null)
                        {
                            // If one element fails to parse, the catch makes the result null. For example,
                            // {"2", "x", "3"} comes back as null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // The output has the input's length, so an empty String[] gives an
                            // empty UnsignedInteger16[], not null.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A value of any other type, such as an Integer, fails this cast and goes
                        // to the catch.
                        String strValue = (String) property.getValue();
                        // A lone string becomes a one-element array. A string that fails to parse
                        // yields null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    // Needed because, unlike the scalar helpers, propertyValue may already point
                    // at a half-filled array when a later element fails; resetting it discards
                    // that array.
                    propertyValue = null;
                }
            } // end of inner if else
        } // end of outer if
        return propertyValue;
    }

    /**
     * Same steps as the other helpers, but only for the absolute form of a CIM datetime; the
     * result is stored under DATETIME_T.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                // A value that is a CIMDateTimeInterval fails this test and then the String cast,
                // so it also ends up null.
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue(); 
                    // Text must be in the CIM absolute datetime format; interval text or any other
                    // format makes the constructor throw, leaving null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            } // end of inner if else
        } // end of outer if
        return propertyValue;
    }

    /**
     * Calls the extrinsic method RequestStateChange on the server for the stored instance and
     * returns its result as an UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
        {
            // Two input arguments are built, named RequestedState and TimeoutPeriod, typed
            // UINT16_T and DATETIME_T; the values are passed as given, null included.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            }; // Input parameters
            // Left null, so no array is available for output arguments and none reach the caller.
            CIMArgument<?>[] outParams = null; // Output parameters

            // Invoke the method on this instance's object path
            Object obj = null; // Return value
            // The target is the object path of the currently stored instance, so under the
            // conversion path this is the rebuilt path with string keys.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // A return value of another type throws ClassCastException here, which the catch
            // treats like any other failure.
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t)
        {
            // Every Throwable, from the server call or from the cast, becomes a WBEMException with
            // CIM_ERR_FAILED and no cause attached, so callers only see that code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
