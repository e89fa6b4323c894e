/*
 * Gives typed read and write access to the properties of one CIM instance and calls that
 * instance's extrinsic methods through a WBEM client. The constructor passes the client and
 * instance to CIMBase, then either stores the instance as received or first sends it through
 * typeConversion. typeConversion uses the private get...Value helpers to turn text property values
 * into their declared CIM types and rebuilds the object path from the four key strings. Getters
 * cast values read from the inherited mCimInstance, and setters reject null before handing name,
 * CIM type and value to setPropertyValue. The method wrappers call invokeMethod on the stored
 * instance's object path and return the result as an UnsignedInteger32.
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
 * The class holds no instance fields of its own; every getter and method wrapper works on the
 * inherited mWBEMClient and mCimInstance. Only static constants are declared here.
 */
public class DisketteDrive extends CIMBase implements CIM_DisketteDrive
{
    // Version number.
    private static final String mClassVersion = "2.6.0";
    
    // Key properties.
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};
    
    // Property names.
    private static final String CPN_CAPABILITIES = "Capabilities";
    private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
    private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology";
    private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod";
    private static final String CPN_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported";
    private static final String CPN_MAXMEDIASIZE = "MaxMediaSize";
    private static final String CPN_DEFAULTBLOCKSIZE = "DefaultBlockSize";
    private static final String CPN_MAXBLOCKSIZE = "MaxBlockSize";
    private static final String CPN_MINBLOCKSIZE = "MinBlockSize";
    private static final String CPN_NEEDSCLEANING = "NeedsCleaning";
    private static final String CPN_MEDIAISLOCKED = "MediaIsLocked";
    private static final String CPN_SECURITY = "Security";
    private static final String CPN_LASTCLEANED = "LastCleaned";
    private static final String CPN_MAXACCESSTIME = "MaxAccessTime";
    private static final String CPN_UNCOMPRESSEDDATARATE = "UncompressedDataRate";
    private static final String CPN_LOADTIME = "LoadTime";
    private static final String CPN_UNLOADTIME = "UnloadTime";
    private static final String CPN_MOUNTCOUNT = "MountCount";
    private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount";
    private static final String CPN_TOTALMOUNTTIME = "TotalMountTime";
    private static final String CPN_UNITSDESCRIPTION = "UnitsDescription";
    private static final String CPN_MAXUNITSBEFORECLEANING = "MaxUnitsBeforeCleaning";
    private static final String CPN_UNITSUSED = "UnitsUsed";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    
    /**
     * pWBEMClient must be non-null, because its toString is called right after the base
     * constructor. On the WSMan branch, pCIMInstance must also be non-null, since typeConversion
     * calls getProperty and getObjectPath on it.
     */
    public DisketteDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The branch is chosen from the client's string form, not its type: any client whose
        // toString contains WSManClient takes the conversion path. The helpers on that path parse
        // String values, so it handles instances whose numeric, boolean, datetime and array
        // properties arrive as text. For example, a MountCount of "12" is stored as
        // UnsignedInteger64 12.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion ends with its own setCIMInstance call, so what gets stored is the
            // rebuilt instance with the rebuilt path, not pCIMInstance.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Here the instance is kept exactly as received, so each getter later casts whatever
            // Java type the client delivered. A type mismatch surfaces as a ClassCastException at
            // the getter, not during construction.
            setCIMInstance(pCIMInstance);
        }
    }
    
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * Returns the static mKeys array itself, in the order SystemCreationClassName, SystemName,
     * CreationClassName, DeviceID.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    /**
     * Every setter in this class follows one pattern: null is refused with
     * IllegalArgumentException before anything is stored, so a setter can replace a value but
     * never clear it. The CIM type passed along, here UINT16_ARRAY_T, matches the Java type the
     * paired getter casts to.
     */
    public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
    {
        if(pCapabilities == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
    }
    
    /**
     * Every getter casts the stored value directly. After the WSMan conversion, this property
     * holds either an UnsignedInteger16[] or null, where null means the property was missing or
     * failed to convert. With other clients, a value held in a different Java type makes this cast
     * throw ClassCastException.
     */
    public UnsignedInteger16[] getCapabilities()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }
    
    /**
     * String arrays are converted too: on the WSMan path this property is rebuilt as
     * STRING_ARRAY_T through getStringArrValue, unlike scalar strings.
     */
    public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException
    {
        if(pCapabilityDescriptions == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
    }
    
    public String[] getCapabilityDescriptions()
    {
        // The cast expects a String[]. A value of another array type left by a non-WSMan client
        // throws ClassCastException here.
        return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }
    
    /**
     * Scalar strings such as this one are absent from typeConversion's list. On every path they
     * keep the value the client delivered, and the String cast in the getter relies on that value
     * already being a String.
     */
    public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
    {
        if(pErrorMethodology == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
    }
    
    public String getErrorMethodology()
    {
        // A present property with a null value and a missing property both come back as null here
        // if getPropertyValue yields null for them; callers must check before use.
        return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
    }
    
    public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
    {
        if(pCompressionMethod == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }
    
    public String getCompressionMethod()
    {
        return (String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
    }
    
    /**
     * On the WSMan path, a text value is parsed by getUnsignedInteger32Value. Anything outside 0
     * to 4294967295, such as "4294967296" or "-1", fails and leaves this property null.
     */
    public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported) throws IllegalArgumentException
    {
        if(pNumberOfMediaSupported == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
    }
    
    public UnsignedInteger32 getNumberOfMediaSupported()
    {
        // Returns null on the WSMan path when the received text did not parse, for example "abc".
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
    }
    
    /**
     * UINT64 properties accept 0 to 18446744073709551615. On the WSMan path, text one past that,
     * "18446744073709551616", fails to parse and the property is rebuilt with a null value.
     */
    public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize) throws IllegalArgumentException
    {
        if(pMaxMediaSize == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
    }
    
    public UnsignedInteger64 getMaxMediaSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
    }
    
    /**
     * The block-size setters are independent of one another: nothing here checks that MinBlockSize
     * ≤ DefaultBlockSize ≤ MaxBlockSize.
     */
    public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize) throws IllegalArgumentException
    {
        if(pDefaultBlockSize == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
    }
    
    public UnsignedInteger64 getDefaultBlockSize()
    {
        // On the WSMan path, "512" arrives as text and is returned here as UnsignedInteger64 512.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
    }
    
    public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize) throws IllegalArgumentException
    {
        if(pMaxBlockSize == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
    }
    
    public UnsignedInteger64 getMaxBlockSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
    }
    
    public void setMinBlockSize(UnsignedInteger64 pMinBlockSize) throws IllegalArgumentException
    {
        if(pMinBlockSize == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
    }
    
    public UnsignedInteger64 getMinBlockSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
    }
    
    /**
     * On the WSMan path, a text boolean becomes true only for "true" in any letter case. For
     * example, "TRUE" gives true, while "1" or "yes" give false.
     */
    public void setNeedsCleaning(Boolean pNeedsCleaning) throws IllegalArgumentException
    {
        if(pNeedsCleaning == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
    }
    
    public Boolean getNeedsCleaning()
    {
        // Returns null if the received value was neither Boolean nor String, because
        // getBooleanValue gives null for such values.
        return (Boolean)mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
    }
    
    public void setMediaIsLocked(Boolean pMediaIsLocked) throws IllegalArgumentException
    {
        if(pMediaIsLocked == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
    }
    
    public Boolean getMediaIsLocked()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
    }
    
    /**
     * UINT16 properties hold 0 to 65535. On the WSMan path, "65535" converts and "65536" becomes
     * null.
     */
    public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException
    {
        if(pSecurity == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
    }
    
    public UnsignedInteger16 getSecurity()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SECURITY);
    }
    
    /**
     * DATETIME_T covers both absolute and interval values, so this setter accepts either kind of
     * CIMDateTime. Right after a WSMan construction, however, the stored value is only ever a
     * CIMDateTimeAbsolute or null.
     */
    public void setLastCleaned(CIMDateTime pLastCleaned) throws IllegalArgumentException
    {
        if(pLastCleaned == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
    }
    
    public CIMDateTime getLastCleaned()
    {
        // The return type is the common CIMDateTime supertype. Callers that need the absolute form
        // must check the runtime type, since a later set may store an interval.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTCLEANED);
    }
    
    /**
     * On the WSMan path this is parsed like every UINT64 property: digits only, within 0 to
     * 18446744073709551615. Any failure leaves a null value.
     */
    public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime) throws IllegalArgumentException
    {
        if(pMaxAccessTime == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
    }
    
    public UnsignedInteger64 getMaxAccessTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
    }
    
    /**
     * UINT32 range check as for NumberOfMediaSupported: "4294967295" converts, "4294967296"
     * becomes null.
     */
    public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate) throws IllegalArgumentException
    {
        if(pUncompressedDataRate == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
    }
    
    public UnsignedInteger32 getUncompressedDataRate()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
    }
    
    public void setLoadTime(UnsignedInteger64 pLoadTime) throws IllegalArgumentException
    {
        if(pLoadTime == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
    }
    
    public UnsignedInteger64 getLoadTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LOADTIME);
    }
    
    public void setUnloadTime(UnsignedInteger64 pUnloadTime) throws IllegalArgumentException
    {
        if(pUnloadTime == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
    }
    
    public UnsignedInteger64 getUnloadTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNLOADTIME);
    }
    
    /**
     * A count such as "3" arriving as text on the WSMan path becomes UnsignedInteger64 3. A value
     * with a sign or decimal point, such as "3.0", fails and becomes null.
     */
    public void setMountCount(UnsignedInteger64 pMountCount) throws IllegalArgumentException
    {
        if(pMountCount == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
    }
    
    public UnsignedInteger64 getMountCount()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
    }
    
    /**
     * Parsed on the WSMan path by getCIMDateTimeAbsoluteValue. A value not in the absolute DMTF
     * datetime layout is stored as null.
     */
    public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount) throws IllegalArgumentException
    {
        if(pTimeOfLastMount == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
    }
    
    public CIMDateTime getTimeOfLastMount()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
    }
    
    public void setTotalMountTime(UnsignedInteger64 pTotalMountTime) throws IllegalArgumentException
    {
        if(pTotalMountTime == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
    }
    
    public UnsignedInteger64 getTotalMountTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
    }
    
    /**
     * UnitsDescription is a scalar string, so unlike the UINT64 units counters next to it, it
     * passes through typeConversion unchanged.
     */
    public void setUnitsDescription(String pUnitsDescription) throws IllegalArgumentException
    {
        if(pUnitsDescription == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
    }
    
    public String getUnitsDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
    }
    
    /**
     * The setter does not compare this value with UnitsUsed; either can be set to any UINT64
     * independently.
     */
    public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning) throws IllegalArgumentException
    {
        if(pMaxUnitsBeforeCleaning == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
    }
    
    public UnsignedInteger64 getMaxUnitsBeforeCleaning()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
    }
    
    public void setUnitsUsed(UnsignedInteger64 pUnitsUsed) throws IllegalArgumentException
    {
        if(pUnitsUsed == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
    }
    
    public UnsignedInteger64 getUnitsUsed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNITSUSED);
    }
    
    /**
     * This is one of the four key properties. At WSMan construction its value is also copied as a
     * key into the rebuilt object path, which the method wrappers use to address the instance.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if(pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    
    /**
     * Like the other key getters, this reads the instance property, not the key list of the object
     * path.
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    
    /**
     * DeviceID is the last of the four keys in mKeys. A null argument is rejected like any other
     * property, so a key cannot be blanked through this setter.
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if(pDeviceID == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }
    
    public String getDeviceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }
    
    /**
     * On the WSMan path, text "false" becomes Boolean false, while a null value becomes null
     * rather than false.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }
    
    public Boolean getPowerManagementSupported()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }
    
    /**
     * On the WSMan path, a String[] such as {"1", "4"} becomes {1, 4}, and a single String "4"
     * becomes the one-element array {4}.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }
    
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }
    
    /**
     * Parsed as UINT16 on the WSMan path. For example, "3" gives 3 and "x" gives null.
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if(pAvailability == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }
    
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }
    
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if(pStatusInfo == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }
    
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }
    
    /**
     * Parsed as UINT32 on the WSMan path; a value above 4294967295 does not fit and becomes null.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        if(pLastErrorCode == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }
    
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }
    
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if(pErrorDescription == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }
    
    public String getErrorDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }
    
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if(pErrorCleared == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }
    
    public Boolean getErrorCleared()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }
    
    /**
     * Stored as STRING_ARRAY_T. Elements are passed on without any check, so null elements in the
     * array are not rejected here.
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }
    
    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
    
    /**
     * PowerOnHours and TotalPowerOnHours are stored independently; nothing here keeps one at or
     * below the other.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }
    
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }
    
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }
    
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }
    
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }
    
    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
    
    /**
     * Same UINT16 array conversion as Capabilities. A single bad element, as in {"2", "x"}, makes
     * the whole property null on the WSMan path.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }
    
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }
    
    /**
     * Parsed as UINT64 on the WSMan path like the other time counters.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }
    
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }
    
    /**
     * EnabledState, RequestedState and EnabledDefault are each stored independently as UINT16.
     * Setting RequestedState here only changes the property and invokes nothing;
     * requestStateChange is the method that calls the server.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if(pEnabledState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    
    /**
     * A scalar string, left untouched by typeConversion, unlike the UINT16 EnabledState beside it.
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if(pRequestedState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
    
    /**
     * Rebuilt on the WSMan path as CIMDateTimeAbsolute. Text in the interval layout fails to parse
     * and becomes null.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    
    /**
     * Same absolute-datetime handling as TimeOfLastStateChange.
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if(pInstallDate == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    
    public void setName(String pName) throws IllegalArgumentException
    {
        if(pName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    
    /**
     * A single status string "2" arriving on the WSMan path becomes {2}; a String[] {"2", "6"}
     * becomes {2, 6}.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    
    /**
     * Rebuilt as STRING_ARRAY_T on the WSMan path, so its index positions stay aligned with
     * whatever OperationalStatus array the client delivered.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if(pStatus == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
    
    /**
     * Parsed as UINT16; "5" gives 5, and an empty string fails to parse and gives null.
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if(pHealthState == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    
    /**
     * InstanceID is a plain string property here, not one of the four keys in mKeys, so it does
     * not affect the rebuilt object path.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    /**
     * Last of the scalar string properties; like the others, it is stored as STRING_T and read
     * back with a direct String cast.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    /**
     * Has an empty body, so calling it neither reads the handle nor changes any state.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    /**
     * Reads every property it lists from pInstance through the typed helpers and derives a new
     * instance carrying them. It then derives again with an object path whose keys are the four
     * key strings and stores the result with setCIMInstance. The helpers only read pInstance, so
     * the order of entries in propList does not matter.
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance)
    {
        // Rebuilds every non-string property with its declared CIM type. A property missing from
        // pInstance, or one whose value fails to convert, is carried here with a null value of
        // that type. Datetime properties are read as CIMDateTimeAbsolute, so an interval value
        // does not convert and becomes null. Scalar string properties need no conversion, so they
        // are left out of this list.
        CIMProperty<?> []propList = {new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
                new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T,  getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
                new CIMProperty<UnsignedInteger64>(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE)),
                new CIMProperty<UnsignedInteger64>(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
                new CIMProperty<Boolean>(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T,  getBooleanValue(pInstance, CPN_NEEDSCLEANING)),
                new CIMProperty<Boolean>(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T,  getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
                new CIMProperty<UnsignedInteger16>(CPN_SECURITY, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_SECURITY)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTCLEANED, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXACCESSTIME, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)),
                new CIMProperty<UnsignedInteger32>(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T,  getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE)),
                new CIMProperty<UnsignedInteger64>(CPN_LOADTIME, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
                new CIMProperty<UnsignedInteger64>(CPN_UNLOADTIME, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME)),
                new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)),
                new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)),
                new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),
                new CIMProperty<UnsignedInteger64>( CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)),
                new CIMProperty<UnsignedInteger64>(CPN_UNITSUSED, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_UNITSUSED)),
                new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,  getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T,  getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,  getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                new CIMProperty<UnsignedInteger64>( CPN_POWERONHOURS, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,  getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>( CPN_INSTALLDATE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>( CPN_HEALTHSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
        // deriveInstance returns a new instance carrying these properties. The key strings below
        // are still read from pInstance, not from tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Keys are taken as plain strings with no parsing. A key value that is not a String is
        // caught inside getStringValue and appears as a null key in the rebuilt path. The entry
        // order matches mKeys.
        CIMProperty<?> []keyProps = {new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,  getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,  getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,  getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,  getStringValue(pInstance, CPN_DEVICEID))};
        // The received path supplies everything except the keys.
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path; only the key list is replaced, by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());        
        // This second derive attaches the rebuilt path to the converted instance. The method
        // wrappers call invokeMethod on this stored instance's object path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Handles UINT16 array properties. Outcomes: a value already of type UnsignedInteger16[] is
     * kept unchanged; a String[] is parsed element by element; a single String is wrapped in a
     * one-element array; any other type, or any failed parse, gives null. A missing property also
     * gives null.
     */
    @SuppressWarnings("unchecked")
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else
            {
                try
                {
                    // The instanceof test already excludes null, so inside this branch the array
                    // itself is non-null.
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null)
                        {
                            // If an element throws, the result is null. For example, {"2", "x"}
                            // gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx<propertyValue.length; ndx++)
                            {
                                // Each element must be a number from 0 to 65535. For example,
                                // {"2", "65535"} gives {2, 65535}, and {"2", "65536"} throws on
                                // the second element.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // Reached for any value that is neither UnsignedInteger16[] nor String[].
                        // For a value of some other type, this cast throws ClassCastException and
                        // the catch turns the result into null.
                        String strValue = (String)property.getValue();
                        // If the single string fails to parse, null is returned.
                        propertyValue = new UnsignedInteger16[1];
                        // A single scalar reported in place of an array, such as "7", becomes {7}.
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    // Conversion failures are only printed, never rethrown. The property is then
                    // null, and construction continues.
                    th.printStackTrace();
                    // Resetting is needed here, unlike in the scalar helpers, because the array
                    // exists before its elements are parsed. Without this line, {"2", "x"} would
                    // return {2, null} instead of null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the value unchanged when it is already an UnsignedInteger32. Otherwise the value
     * must be a String holding a number from 0 to 4294967295. For example, "7" gives 7, while
     * "-1", "4294967296", or a value of any other type give null, as does a missing property.
     */
    private UnsignedInteger32  getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th)
                {
                    // propertyValue is assigned only after the constructor succeeds, so it is
                    // still null when this catch runs. The trace goes to standard error and the
                    // exception goes no further.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same pattern for UINT64, range 0 to 18446744073709551615. For example, "1024" gives 1024,
     * and "18446744073709551616" or "1e3" give null.
     */
    private UnsignedInteger64  getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The conversion goes from text only. A numeric object of another Java type,
                    // such as a Long, fails the String cast above and becomes null, not a
                    // converted number.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns null only when the property is missing or its value is null or neither Boolean nor
     * String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    // For a value that is neither Boolean nor String, this cast throws
                    // ClassCastException, which is caught below and leaves null.
                    String strValue = (String) property.getValue();
                    // Boolean(String) never throws. It gives true only for "true" in any letter
                    // case, and false for every other string. A present property with a null value
                    // comes back as null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same pattern for UINT16, range 0 to 65535. For example, "65535" gives 65535, while "65536",
     * "-1" or a non-String value give null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Handles datetime properties and always yields the absolute form. A String must be in the
     * DMTF absolute datetime layout: fourteen digits of date and time, a dot, six digits of
     * microseconds, a sign and a three-digit UTC offset in minutes. Text in any other layout, or a
     * non-String value such as a CIMDateTimeInterval object, gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Used only for the four key properties. It performs no parsing, just a cast, so a number or
     * other non-String value becomes null with a printed trace.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * Every extrinsic-method wrapper below has the same shape. It builds named input arguments,
     * calls invokeMethod on the stored instance's object path without collecting output arguments,
     * and casts the returned object to UnsignedInteger32. Any Throwable, including a WBEMException
     * from invokeMethod or a ClassCastException from the cast, reaches the caller as a new
     * WBEMException with code CIM_ERR_FAILED. The original error code and cause are not carried
     * over.
     */
    public UnsignedInteger32 lockMedia(Boolean pLock) throws WBEMException 
    {
        try
        {
            // The argument name and method name are sent exactly as written, so they must match
            // the server's method signature character for character. A null pLock is sent as a
            // null-valued argument.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Lock", CIMDataType.BOOLEAN_T, pLock) };
            // With no output array supplied, only the method's return value comes back to this
            // class.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);
            // A null return passes through as null; a return value of any other type throws
            // ClassCastException, which the catch below replaces.
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends PowerState and Time together as input arguments; either may be null and is then sent
     * with a null value.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Takes no input arguments, so inParams is null rather than an empty array.
     */
    public UnsignedInteger32 reset() throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends one Boolean argument named Enabled; the result code is returned uncast-checked beyond
     * the UnsignedInteger32 cast.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends one Boolean argument named Online; failures of any kind surface as CIM_ERR_FAILED.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends one Boolean argument named Quiesce and returns the method's result code.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Takes no input arguments; the server's UnsignedInteger32 return code is the only result.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Same shape as saveProperties, invoking RestoreProperties with no input arguments.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends RequestedState and TimeoutPeriod as input arguments. As in the other wrappers, no
     * output arguments are read back, so only the return code reaches the caller.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException 
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
