/*
 * Wraps one disk-drive CIM instance so callers can read and write its properties through typed
 * accessors and call its extrinsic methods through a WBEM client. The constructor chooses a path
 * from the client's string form. For a WS-Management client, typeConversion first parses string
 * values into their declared CIM types and rebuilds the object path from the four key properties.
 * Any other client's instance is stored as given. After that, each getter casts a value from the
 * stored instance and each setter passes a non-null value with its declared type to
 * setPropertyValue from CIMBase, while the invoke methods send arguments to the stored instance's
 * object path and report any failure as a WBEMException with CIM_ERR_FAILED.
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
 * The DiskDrive class processes DiskDrive class specific operations.
 * 
 */
public class  DiskDrive extends CIMBase implements CIM_DiskDrive
{
	

	
    /**
     * getClassVersion returns this constant unchanged, and nothing else in this class reads it.
     */
    private static final String   mClassVersion          = "2.6.0";

    /**
     * Names the four key properties. typeConversion rebuilds the object path from exactly these
     * names in keyProps, so a key added here must also be added there.
     */
    private static final String[] mKeys                  = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};
    
    

    /**
     * Method getClassVersion.
     * 
     * @return String
     */
    public String getClassVersion()
    {
        // The result is a constant that does not depend on the wrapped instance, so it is the same
        // before and after typeConversion.
        return (mClassVersion);
    }

    /**
     * Method getKeyPropertyNames.
     * 
     * @return String[]
     */
    public String[] getKeyPropertyNames()
    {
        // The same static array object is returned on every call and is shared by every DiskDrive,
        // so callers should treat it as read-only.
        return (mKeys);
    }

   

    /**
     * CIM_DiskDrive property names
     */
    private static final String CPN_CAPABILITIES          = "Capabilities";
    /**
     * Each constant is the exact property name passed to getPropertyValue, setPropertyValue and
     * the typeConversion helpers. A misspelled name makes the getter return null rather than fail,
     * because CIMInstance.getPropertyValue gives null for a property it does not hold.
     */
    private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
    private static final String CPN_ERRORMETHODOLOGY      = "ErrorMethodology";
    private static final String CPN_COMPRESSIONMETHOD     = "CompressionMethod";
    private static final String CPN_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported";
    private static final String CPN_MAXMEDIASIZE          = "MaxMediaSize";
    private static final String CPN_DEFAULTBLOCKSIZE      = "DefaultBlockSize";
    private static final String CPN_MAXBLOCKSIZE          = "MaxBlockSize";
    private static final String CPN_MINBLOCKSIZE          = "MinBlockSize";
    /**
     * NeedsCleaning and MediaIsLocked are Boolean properties, so on the WS-Management path their
     * values pass through getBooleanValue.
     */
    private static final String CPN_NEEDSCLEANING         = "NeedsCleaning";
    private static final String CPN_MEDIAISLOCKED         = "MediaIsLocked";
    private static final String CPN_SECURITY              = "Security";
    /**
     * LastCleaned is one of four datetime properties, and typeConversion stores each of them as a
     * CIMDateTimeAbsolute.
     */
    private static final String CPN_LASTCLEANED           = "LastCleaned";
    private static final String CPN_MAXACCESSTIME         = "MaxAccessTime";
    private static final String CPN_UNCOMPRESSEDDATARATE  = "UncompressedDataRate";
    private static final String CPN_LOADTIME              = "LoadTime";
    private static final String CPN_UNLOADTIME            = "UnloadTime";
    private static final String CPN_MOUNTCOUNT            = "MountCount";
    private static final String CPN_TIMEOFLASTMOUNT       = "TimeOfLastMount";
    private static final String CPN_TOTALMOUNTTIME        = "TotalMountTime";
    private static final String CPN_UNITSDESCRIPTION      = "UnitsDescription";
    private static final String CPN_MAXUNITSBEFORECLEANING = "MaxUnitsBeforeCleaning";
    private static final String CPN_UNITSUSED             = "UnitsUsed";
    /**
     * The four names from here through DeviceID repeat mKeys. typeConversion reads them with
     * getStringValue to build the object path's keys rather than adding them to propList.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME            = "SystemName";
    private static final String CPN_CREATIONCLASSNAME     = "CreationClassName";
    private static final String CPN_DEVICEID              = "DeviceID";
    /**
     * PowerManagementSupported is parsed as a Boolean and PowerManagementCapabilities as a UINT16
     * array during typeConversion.
     */
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY          = "Availability";
    private static final String CPN_STATUSINFO            = "StatusInfo";
    private static final String CPN_LASTERRORCODE         = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION      = "ErrorDescription";
    private static final String CPN_ERRORCLEARED          = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO  = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS          = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS     = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME        = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE          = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE     = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE        = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT        = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    /**
     * InstallDate is the last datetime name. The datetime getters return CIMDateTime, and the
     * CIMDateTimeAbsolute values built by typeConversion satisfy that type as a subclass.
     */
    private static final String CPN_INSTALLDATE           = "InstallDate";
    /**
     * Name, Status, Caption, Description, ElementName and the other single-string properties never
     * appear in propList, so on the WS-Management path they keep the value the raw instance
     * carried.
     */
    private static final String CPN_NAME                  = "Name";
    private static final String CPN_OPERATIONALSTATUS     = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS    = "StatusDescriptions";
    private static final String CPN_STATUS                = "Status";
    private static final String CPN_HEALTHSTATE           = "HealthState";
    private static final String CPN_INSTANCEID           = "InstanceID";
    private static final String CPN_CAPTION               = "Caption";
    private static final String CPN_DESCRIPTION           = "Description";
    private static final String CPN_ELEMENTNAME           = "ElementName";

    
   
    /**
     * Constructor for DiskDrive.
     * 
     * @param pWBEMClient WBEMClient
     * @param pCIMInstance CIMInstance
     */
    public DiskDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Java requires the base class call to come first in a constructor. The invoke methods
        // later use mWBEMClient from CIMBase.
        super(pWBEMClient, pCIMInstance);

        // The branch depends only on the client's toString text. A client whose string form
        // contains WSManClient gets its values parsed, because the helpers below accept either
        // typed values or strings. pWBEMClient must not be null, or calling toString throws a
        // NullPointerException.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion ends by passing a rebuilt instance to setCIMInstance, so the raw
            // instance is not what the getters later read.
            typeConversion(pCIMInstance);
        }
        else
        {
            // On this path values are taken as already carrying their declared types, so the
            // getters cast them directly with no parsing step.
            this.setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @inheritDoc
     */
    public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
    {
        // Null is refused before anything is written, so this setter cannot clear the property. An
        // empty array passes the check and is stored as an empty UINT16 array.
        if(pCapabilities == null)
            throw new IllegalArgumentException();
    
        // The declared type here, UINT16_ARRAY_T, must match the type typeConversion gives
        // Capabilities, or a later getter cast could fail.
        setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16[] getCapabilities()
    {
        // Returns null when the instance has no Capabilities property. A value stored with a
        // different Java type makes this cast throw ClassCastException.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }


    /**	
     * @inheritDoc
     */
    public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException
    {
        if(pCapabilityDescriptions == null)
            throw new IllegalArgumentException();
    
        // STRING_ARRAY_T matches the type that getStringArrValue supplies for this property during
        // typeConversion.
        setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);    
    }
    
    /**
     * @inheritDoc
     */
    public String[] getCapabilityDescriptions()
    {
        // On the WS-Management path this value was filled in by getStringArrValue during
        // typeConversion, not by the parsers in this class.
        return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }


    /**	
     * @inheritDoc
     */
    public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
    {
        // An empty string passes this check; only null is refused.
        if(pErrorMethodology == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);    
    }
    
    /**
     * @inheritDoc
     */
    public String getErrorMethodology()
    {
        // ErrorMethodology is not re-created by typeConversion, so on either path this returns the
        // value as the client delivered it.
        return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
    }


    /**	
     * @inheritDoc
     */
    public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
    {
        if(pCompressionMethod == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);    
    }
    
    /**
     * @inheritDoc
     */
    public String getCompressionMethod()
    {
        // No parsing applies to this property, so the cast holds only while the client delivered a
        // String.
        return (String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
    }


    /**	
     * @inheritDoc
     */
    public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported) throws IllegalArgumentException
    {
        // UnsignedInteger32 already limits the value to the range 0 through 4294967295 when it is
        // built, so this method checks only for null.
        if(pNumberOfMediaSupported == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger32 getNumberOfMediaSupported()
    {
        // On the WS-Management path a raw string such as "12" was parsed to UnsignedInteger32 12.
        // An unparsable string leaves null here.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
    }


    /**	
     * @inheritDoc
     */
    public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize) throws IllegalArgumentException
    {
        // UnsignedInteger64 covers 0 through 18446744073709551615, so any value that could be
        // constructed is accepted.
        if(pMaxMediaSize == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMaxMediaSize()
    {
        // Null means either that there is no MaxMediaSize property or, on the WS-Management path,
        // that the raw string such as "-1" did not parse as an unsigned 64-bit number.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
    }


    /**	
     * @inheritDoc
     */
    public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize) throws IllegalArgumentException
    {
        if(pDefaultBlockSize == null)
            throw new IllegalArgumentException();
    
        // Each block size is written on its own. No order between DefaultBlockSize, MinBlockSize
        // and MaxBlockSize is checked here.
        setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getDefaultBlockSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
    }


    /**	
     * @inheritDoc
     */
    public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize) throws IllegalArgumentException
    {
        if(pMaxBlockSize == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMaxBlockSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
    }


    /**	
     * @inheritDoc
     */
    public void setMinBlockSize(UnsignedInteger64 pMinBlockSize) throws IllegalArgumentException
    {
        if(pMinBlockSize == null)
            throw new IllegalArgumentException();
    
        // UINT64_T here matches the UINT64 entry that typeConversion builds for MinBlockSize.
        setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMinBlockSize()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
    }


    /**	
     * @inheritDoc
     */
    public void setNeedsCleaning(Boolean pNeedsCleaning) throws IllegalArgumentException
    {
        // A Boolean wrapper is required so that null can be refused. Passing Boolean.FALSE stores
        // false.
        if(pNeedsCleaning == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);    
    }
    
    /**
     * @inheritDoc
     */
    public Boolean getNeedsCleaning()
    {
        // typeConversion may have turned a non-"true" string into false. A false
        // result here can therefore mean the raw value was unreadable.
        return (Boolean)mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
    }


    /**	
     * @inheritDoc
     */
    public void setMediaIsLocked(Boolean pMediaIsLocked) throws IllegalArgumentException
    {
        if(pMediaIsLocked == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);    
    }
    
    /**
     * @inheritDoc
     */
    public Boolean getMediaIsLocked()
    {
        // Null here means the property was absent, its raw value was null, or its raw value was
        // neither a Boolean nor a String.
        return (Boolean)mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
    }


    /**	
     * @inheritDoc
     */
    public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException
    {
        // The UnsignedInteger16 wrapper enforces the range 0 to 65535 before this method runs.
        if(pSecurity == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getSecurity()
    {
        // Trace on the WS-Management path: a raw "70000" exceeds 65535, so
        // getUnsignedInteger16Value catches the constructor's exception and this getter returns
        // null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SECURITY);
    }


    /**	
     * @inheritDoc
     */
    public void setLastCleaned(CIMDateTime pLastCleaned) throws IllegalArgumentException
    {
        // Any CIMDateTime is accepted here, whether interval or absolute, but typeConversion only
        // ever produces the absolute form for this property.
        if(pLastCleaned == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);    
    }
    
    /**
     * @inheritDoc
     */
    public CIMDateTime getLastCleaned()
    {
        // The cast to CIMDateTime succeeds for the CIMDateTimeAbsolute that typeConversion stores,
        // because that class extends CIMDateTime.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTCLEANED);
    }


    /**	
     * @inheritDoc
     */
    public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime) throws IllegalArgumentException
    {
        if(pMaxAccessTime == null)
            throw new IllegalArgumentException();
    
        // MaxAccessTime is stored as UINT64, the same type typeConversion gives it.
        setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMaxAccessTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
    }


    /**	
     * @inheritDoc
     */
    public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate) throws IllegalArgumentException
    {
        if(pUncompressedDataRate == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger32 getUncompressedDataRate()
    {
        // UncompressedDataRate is declared UINT32, unlike the neighbouring time values, which are
        // UINT64.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
    }


    /**	
     * @inheritDoc
     */
    public void setLoadTime(UnsignedInteger64 pLoadTime) throws IllegalArgumentException
    {
        if(pLoadTime == null)
            throw new IllegalArgumentException();
    
        // LoadTime and UnloadTime are both UINT64 and are written independently of each other.
        setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getLoadTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LOADTIME);
    }


    /**	
     * @inheritDoc
     */
    public void setUnloadTime(UnsignedInteger64 pUnloadTime) throws IllegalArgumentException
    {
        if(pUnloadTime == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getUnloadTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNLOADTIME);
    }


    /**	
     * @inheritDoc
     */
    public void setMountCount(UnsignedInteger64 pMountCount) throws IllegalArgumentException
    {
        // A count of 0 is a valid value and is stored; only null is rejected.
        if(pMountCount == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMountCount()
    {
        // On the WS-Management path a raw "0" becomes UnsignedInteger64 zero, which is distinct
        // from the null returned when parsing fails.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
    }


    /**	
     * @inheritDoc
     */
    public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount) throws IllegalArgumentException
    {
        if(pTimeOfLastMount == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);    
    }
    
    /**
     * @inheritDoc
     */
    public CIMDateTime getTimeOfLastMount()
    {
        // The raw string must follow the DMTF datetime layout that CIMDateTimeAbsolute parses. Any
        // other text was caught in typeConversion and becomes null here.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
    }


    /**	
     * @inheritDoc
     */
    public void setTotalMountTime(UnsignedInteger64 pTotalMountTime) throws IllegalArgumentException
    {
        if(pTotalMountTime == null)
            throw new IllegalArgumentException();
    
        // TotalMountTime is UINT64, matching its entry in propList.
        setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getTotalMountTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
    }


    /**	
     * @inheritDoc
     */
    public void setUnitsDescription(String pUnitsDescription) throws IllegalArgumentException
    {
        if(pUnitsDescription == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);    
    }
    
    /**
     * @inheritDoc
     */
    public String getUnitsDescription()
    {
        // UnitsDescription is a plain string and is not touched by typeConversion.
        return (String)mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
    }


    /**	
     * @inheritDoc
     */
    public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning) throws IllegalArgumentException
    {
        if(pMaxUnitsBeforeCleaning == null)
            throw new IllegalArgumentException();
    
        // MaxUnitsBeforeCleaning is written without any comparison to UnitsUsed.
        setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMaxUnitsBeforeCleaning()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
    }


    /**	
     * @inheritDoc
     */
    public void setUnitsUsed(UnsignedInteger64 pUnitsUsed) throws IllegalArgumentException
    {
        if(pUnitsUsed == null)
            throw new IllegalArgumentException();
    
        // UnitsUsed is stored as given. Nothing here compares it with MaxUnitsBeforeCleaning or
        // changes NeedsCleaning.
        setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getUnitsUsed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNITSUSED);
    }


    /**	
     * @inheritDoc
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        // This is one of the four keys in mKeys. The invoke methods address the drive by its
        // object path, which typeConversion built from the key values.
        if(pSystemCreationClassName == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);    
    }
    
    /**
     * @inheritDoc
     */
    public String getSystemCreationClassName()
    {
        // This getter reads the property value. The copy of this key inside the object path was
        // read separately through getStringValue.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    /**	
     * @inheritDoc
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);    
    }
    
    /**
     * @inheritDoc
     */
    public String getSystemName()
    {
        // SystemName is a key. Its property value and its object path key both come from the same
        // raw property.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    /**	
     * @inheritDoc
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);    
    }
    
    /**
     * @inheritDoc
     */
    public String getCreationClassName()
    {
        // CreationClassName is a key string and is cast without any parsing.
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    /**	
     * @inheritDoc
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if(pDeviceID == null)
            throw new IllegalArgumentException();
    
        // DeviceID completes the key set from mKeys. It is written as STRING_T like the other
        // three keys.
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);    
    }
    
    /**
     * @inheritDoc
     */
    public String getDeviceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }


    /**	
     * @inheritDoc
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);    
    }
    
    /**
     * @inheritDoc
     */
    public Boolean getPowerManagementSupported()
    {
        // On the WS-Management path a raw "TRUE" reads as true here, and a raw "1" reads as false.
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }


    /**	
     * @inheritDoc
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        // A server that sent a single string for this array property still yields a one-element
        // array here, because getUnsignedInteger16ArrValue wraps a lone value.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }


    /**	
     * @inheritDoc
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if(pAvailability == null)
            throw new IllegalArgumentException();
    
        // Availability is a single UINT16, while AdditionalAvailability further down is a UINT16
        // array.
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }


    /**	
     * @inheritDoc
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if(pStatusInfo == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getStatusInfo()
    {
        // StatusInfo goes through the same single-value UINT16 parser as Availability.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }


    /**	
     * @inheritDoc
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        // LastErrorCode is UINT32, so a wrapper holding any value in 0 through 4294967295 is
        // accepted.
        if(pLastErrorCode == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger32 getLastErrorCode()
    {
        // On the WS-Management path a raw string above 4294967295 leaves this getter returning
        // null.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }


    /**	
     * @inheritDoc
     */
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if(pErrorDescription == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);    
    }
    
    /**
     * @inheritDoc
     */
    public String getErrorDescription()
    {
        // ErrorDescription is not in propList and keeps its raw value on the WS-Management path.
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }


    /**	
     * @inheritDoc
     */
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if(pErrorCleared == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);    
    }
    
    /**
     * @inheritDoc
     */
    public Boolean getErrorCleared()
    {
        // ErrorCleared is re-created as a Boolean by typeConversion, so this cast holds on both
        // paths.
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }


    /**	
     * @inheritDoc
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);    
    }
    
    /**
     * @inheritDoc
     */
    public String[] getOtherIdentifyingInfo()
    {
        // OtherIdentifyingInfo comes from getStringArrValue on the WS-Management path.
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }


    /**	
     * @inheritDoc
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
            throw new IllegalArgumentException();
    
        // PowerOnHours and TotalPowerOnHours are both UINT64 and are stored without being
        // compared.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }


    /**	
     * @inheritDoc
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        // Null here means the value was absent or did not parse as an unsigned 64-bit number.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }


    /**	
     * @inheritDoc
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);    
    }
    
    /**
     * @inheritDoc
     */
    public String[] getIdentifyingDescriptions()
    {
        // IdentifyingDescriptions is a string array and is converted by getStringArrValue on the
        // WS-Management path.
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }


    /**	
     * @inheritDoc
     */
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        // A raw single string is returned as a one-element array. A raw array with any bad element
        // is returned as null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }


    /**	
     * @inheritDoc
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        // MaxQuiesceTime is UINT64, and this value is not sent by quiesceDevice.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }


    /**	
     * @inheritDoc
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if(pEnabledState == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getEnabledState()
    {
        // EnabledState is a single UINT16 parsed by getUnsignedInteger16Value.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    /**	
     * @inheritDoc
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);    
    }
    
    /**
     * @inheritDoc
     */
    public String getOtherEnabledState()
    {
        // OtherEnabledState is a plain string and is not converted by typeConversion.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    /**	
     * @inheritDoc
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if(pRequestedState == null)
            throw new IllegalArgumentException();
    
        // This writes the RequestedState property through setPropertyValue. Asking the server for
        // a transition is done separately by requestStateChange.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    /**	
     * @inheritDoc
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        // EnabledDefault is another single UINT16 parsed during typeConversion.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /**	
     * @inheritDoc
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);    
    }
    
    /**
     * @inheritDoc
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // TimeOfLastStateChange is built as a CIMDateTimeAbsolute on the WS-Management path.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    /**	
     * @inheritDoc
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if(pInstallDate == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);    
    }
    
    /**
     * @inheritDoc
     */
    public CIMDateTime getInstallDate()
    {
        // InstallDate returns null when its raw string does not match the DMTF layout.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    /**	
     * @inheritDoc
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if(pName == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);    
    }
    
    /**
     * @inheritDoc
     */
    public String getName()
    {
        // Name is a plain string and is never parsed.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }


    /**	
     * @inheritDoc
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        // An empty status array passes this check; only null is refused.
        if(pOperationalStatus == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Trace: raw strings {"2","6"} become an array holding UnsignedInteger16 values 2 and 6.
        // If either string fails to parse, the whole array is null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    /**	
     * @inheritDoc
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);    
    }
    
    /**
     * @inheritDoc
     */
    public String[] getStatusDescriptions()
    {
        // StatusDescriptions is a string array filled by getStringArrValue on the WS-Management
        // path.
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    /**	
     * @inheritDoc
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if(pStatus == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);    
    }
    
    /**
     * @inheritDoc
     */
    public String getStatus()
    {
        // Status is a single string and keeps its raw value.
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }


    /**	
     * @inheritDoc
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if(pHealthState == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);    
    }
    
    /**
     * @inheritDoc
     */
    public UnsignedInteger16 getHealthState()
    {
        // HealthState is parsed as a single UINT16 and returns null if that parse fails.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    /**	
     * @inheritDoc
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);    
    }
    
    /**
     * @inheritDoc
     */
    public String getInstanceID()
    {
        // InstanceID is neither converted nor part of the object path keys.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    /**	
     * @inheritDoc
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);    
    }
    
    /**
     * @inheritDoc
     */
    public String getCaption()
    {
        // Caption keeps its raw value on both paths.
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    /**	
     * @inheritDoc
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);    
    }
    
    /**
     * @inheritDoc
     */
    public String getDescription()
    {
        // Description keeps its raw value on both paths.
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    /**	
     * @inheritDoc
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);    
    }
    
    /**
     * @inheritDoc
     */
    public String getElementName()
    {
        // ElementName keeps its raw value on both paths.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }



    /**
     * Method initialize.
     * @param pHandle ProviderHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Method typeConversion
     * @param pInstance CIMInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each non-string property is re-created with its declared CIM type, and its raw value is
        // parsed when it is not already that type. String properties such as Caption, Name and
        // ErrorDescription are not listed, because they need no parsing. A property whose value
        // cannot be parsed is still added, with whatever the helper returned. One bad field
        // therefore never stops the instance from being built.
        CIMProperty<?>[] propList = new CIMProperty<?>[]
	    	{
	    
	    	//UINT16_ARRAY
            new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
                        	
            new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
            new CIMProperty<UnsignedInteger64>(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE)),
            new CIMProperty<UnsignedInteger64>(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
            
            //BOOLEAN
            new CIMProperty<Boolean>(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NEEDSCLEANING)),
            new CIMProperty<Boolean>(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
            
            //UINT16
            new CIMProperty<UnsignedInteger16>(CPN_SECURITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECURITY)),
            
            //DATETIME
            new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTCLEANED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED)),
            
            //UINT64
            new CIMProperty<UnsignedInteger64>(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)),
            
            //UINT32
            new CIMProperty<UnsignedInteger32>(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE)),
            
            //UINT64
            new CIMProperty<UnsignedInteger64>(CPN_LOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
            new CIMProperty<UnsignedInteger64>(CPN_UNLOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME)),
            new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)),
            
            //DATETIME
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)),
            
            //UINT64 
            new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),    	
            new CIMProperty<UnsignedInteger64>(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)),
            new CIMProperty<UnsignedInteger64>(CPN_UNITSUSED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNITSUSED)),

            //BOOLEAN                 
            new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),

            //UINT16_ARRAY
            new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
    
            new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),            
            new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
            
            //BOOLEAN
            new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
            
            //UINT64 
            new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),                
            new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),                
            
            //UINT16_ARRAY            
            new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
            
            //UINT64
            new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),                
            
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            
            //DATETIME       
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),        
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),        
            
            //UINT16_ARRAY      
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),            
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),

            //STRING_ARRAY
            new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
	    	};
        
        // deriveInstance returns a new instance in which the parsed properties replace the
        // same-named raw ones. javax.cim instances are immutable, so pInstance is unchanged and
        // the key strings below can still be read from it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Keys are read as plain strings. A missing key property yields a key whose value is null
        // rather than an exception.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
       	{
       		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
       		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
       		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
       		new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
       	};
        
        // Scheme, host, port, namespace, class name and XML schema name are all copied from the
        // raw path; only the keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The path is built with keyProps as its keys, so the invoke methods address the drive by
        // the four key values just read.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName());
        
        //Set the objectPath with cim property values
        tempInst = tempInst.deriveInstance(derivedOP);
        
        // The instance is stored only after both derivations, so the getters and the invoke
        // methods see the parsed properties and the rebuilt path together.
        this.setCIMInstance(tempInst);
    }
    
    
    /**
     * Builds a UINT16 array from a value that is already typed, from a String array, or from a
     * single String. A missing property gives null without any attempt to parse.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	// A value that the client already typed is returned as it is, without being copied.
        	if (property.getValue() instanceof UnsignedInteger16[]) 
        	{
        		propertyValue = (UnsignedInteger16[]) property.getValue();
        	}
        	else
        	{
        		try
        		{
        			// Trace: {"1","5"} gives a two-element array holding 1 and 5.
        			if (property.getValue() instanceof String[])
        			{
        				String[] strValueArr = (String[]) property.getValue();
        				if(strValueArr != null)
        				{
        					// The result has the same length as the input, so an empty String
        					// array gives an empty UINT16 array.
        					propertyValue = new UnsignedInteger16[strValueArr.length];
        					for(int ndx=0; ndx< propertyValue.length; ndx++)
        					{
        						// One element outside 0..65535, or one that is not a number,
        						// throws. The catch below then drops the whole array, not just
        						// that element.
        						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        					}
        				}
        			}
        			else
        			{
        				// A value that is neither array type is cast to String here. A value of
        				// any other type throws ClassCastException, which the catch turns into
        				// null.
        				String strValue = (String) property.getValue();
        				// A lone string such as "4" is wrapped as a one-element array holding 4,
        				// so callers always receive an array.
        				propertyValue = new UnsignedInteger16[1];
        				propertyValue[0] = new UnsignedInteger16(strValue);
        			}
        		}
        		catch(Throwable th)
        		{
        			// Failures are only printed to standard error and never reach the caller; the
        			// result is then null.
        			th.printStackTrace();
        			propertyValue = null;
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Keeps an existing UnsignedInteger32, parses a String, and ends with null for anything else.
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
        			// Trace: "4294967295" parses to the largest UINT32, while "4294967296" throws
        			// and is caught, leaving null.
        			String strValue = (String) property.getValue();
        			propertyValue = new UnsignedInteger32(strValue);
        		}
        		catch(Throwable th)
        		{
        			// The failure is printed to standard error and swallowed. propertyValue was
        			// never assigned, so null is returned.
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Works like the UINT32 parser but builds an UnsignedInteger64 from the decimal string.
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
        			// "-5" or "abc" throws here, and the catch leaves null.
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
     * A string value is read with Boolean's String constructor. That constructor yields true only
     * for "true" in any letter case: "TRUE" gives true, while "1" and "yes" give false. A missing
     * property or a null value gives null. A value that is neither Boolean nor String is caught and
     * also gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	// A Boolean that is already typed is kept without being parsed again.
        	if (property.getValue() instanceof Boolean) 
        	{
        		propertyValue = (Boolean) property.getValue();
        	}
        	else
        	{
        		try
        		{
        			String strValue = (String)property.getValue();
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
     * Works like the UINT32 parser with a UINT16 range of 0 to 65535.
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
        			// Trace: "3" gives 3, while "65536" is out of range, throws, and the catch
        			// leaves null.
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
     * Keeps an existing CIMDateTimeAbsolute or parses a String. An interval value or any other
     * type ends as null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	if (property.getValue() instanceof CIMDateTimeAbsolute) 
        	{
        		propertyValue = (CIMDateTimeAbsolute) property.getValue();
        	}
        	else
        	{
        		try
        		{
        			String strValue = (String) property.getValue();
        			// The string must follow the DMTF datetime layout of fourteen digits, a dot,
        			// six digits, a sign and a three-digit minutes offset. Any other text makes
        			// the constructor throw, and null is returned.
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
     * Does only a cast, with no parsing. It is used for the key properties, so a key value that is
     * not a String prints a stack trace and yields null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
    	String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	try
        	{
        		propertyValue = (String) property.getValue();
        	}
        	catch(Throwable th)
        	{
        		th.printStackTrace();
        	}
        }
        return propertyValue;
    }


    /**
     * @inheritDoc
     */
    public UnsignedInteger32 lockMedia(Boolean pLock) throws WBEMException
    {
    	// Every exception from building the argument, making the remote call or casting the result
    	// is caught below and rethrown as one generic WBEMException.
    	try
        {
	        // The single input argument is named Lock and is typed BOOLEAN.
	        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Lock", CIMDataType.BOOLEAN_T, pLock) };
	        // outParams is null, so output arguments from the server are not collected; only the
	        // method's return value reaches the caller.
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        
	        // The call targets the current instance's object path. On the WS-Management path that
	        // is the path rebuilt from the key values in typeConversion.
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);
	
	        // The return value is cast to UnsignedInteger32. Any other type causes a
	        // ClassCastException, which the catch converts.
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		// The original exception and its error code are discarded, so callers always see
    		// CIM_ERR_FAILED whatever went wrong.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
    {
    	try
        {
	        // Two arguments are sent in this order: PowerState as UINT16 and Time as DATETIME.
	        CIMArgument<?>[] inParams = {
	        	new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
	        	new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
	        };
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        // SetPowerState is invoked on the stored object path, and its return is cast as in
	        // lockMedia.
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 reset() throws WBEMException
    {
    	try
        {
	        // Reset takes no inputs, so inParams is null.
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "Reset", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
    {
    	try
        {
	        // The single input argument is named Enabled and is typed BOOLEAN.
	        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
    {
    	try
        {
	        // The single input argument is named Online and is typed BOOLEAN.
	        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
    {
    	try
        {
	        // The single input argument is named Quiesce and is typed BOOLEAN.
	        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 saveProperties() throws WBEMException
    {
    	try
        {
	        // SaveProperties takes no inputs, so inParams is null.
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException
    {
    	try
        {
	        CIMArgument<?>[] inParams = null;
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        // RestoreProperties takes no inputs and returns the same UnsignedInteger32 status
	        // shape as SaveProperties.
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * @inheritDoc
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
    	try
        {
	        // RequestedState is sent as UINT16 and TimeoutPeriod as DATETIME.
	        CIMArgument<?>[] inParams = {
	        	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	        	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	        };
	        CIMArgument<?>[] outParams = null;
	        
	        Object obj = null;
	        // The server method RequestStateChange is invoked on the stored object path.
	        obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	
	        return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		// As in the other invoke methods, any failure becomes CIM_ERR_FAILED and the original
    		// cause is lost.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
}
