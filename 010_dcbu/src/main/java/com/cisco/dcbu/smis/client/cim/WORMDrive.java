/*
 * Wraps one CIM instance of a WORM drive as a typed Java object, with a getter and setter for each
 * property and wrappers that invoke the instance's extrinsic methods through a WBEMClient. The
 * constructor passes the client and instance to CIMBase. It then stores the instance either as
 * received or, when the client's text form names a WS-Man client, after typeConversion has turned
 * string-valued properties into the CIM Java types the getters cast to. Getters read the shared
 * mCimInstance field and cast, and setters refuse null before handing a name, CIMDataType and
 * value to the inherited setPropertyValue. The method wrappers call invokeMethod on mCimInstance's
 * object path, so the constructor must have stored the instance first, and the types
 * typeConversion builds must agree with the getters' casts.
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

/** WORMDrive
 **/
public class WORMDrive extends CIMBase implements CIM_WORMDrive
{
    /**
     * Returned unchanged by getClassVersion; it is a fixed string and is never read from the
     * wrapped instance.
     */
    private static final String         mClassVersion = "2.6.0";
    /**
     * Key property names in the same order typeConversion uses to build keyProps for the object
     * path. getKeyPropertyNames returns this static array itself rather than a copy, so every
     * instance of the class shares it.
     */
    private static final String[]       mKeys =
    {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID"
    };

    /**
     * Each CPN_ constant is the CIM property name used by its getter and setter pair and, for most
     * of them, by typeConversion. The trailing comment gives the CIM type, which the setter's
     * CIMDataType and the getter's cast must match. For example, Capabilities is Uint16[], so it
     * uses UINT16_ARRAY_T and UnsignedInteger16[].
     */
    private static final String			CPN_CAPABILITIES               = "Capabilities";  // "Uint16[]"
    private static final String			CPN_CAPABILITYDESCRIPTIONS     = "CapabilityDescriptions";  // "String[]"
    private static final String			CPN_ERRORMETHODOLOGY           = "ErrorMethodology";  // "String"
    private static final String			CPN_COMPRESSIONMETHOD          = "CompressionMethod";  // "String"
    private static final String			CPN_NUMBEROFMEDIASUPPORTED     = "NumberOfMediaSupported";  // "Uint32"
    private static final String			CPN_MAXMEDIASIZE               = "MaxMediaSize";  // "Uint64"
    private static final String			CPN_DEFAULTBLOCKSIZE           = "DefaultBlockSize";  // "Uint64"
    private static final String			CPN_MAXBLOCKSIZE               = "MaxBlockSize";  // "Uint64"
    private static final String			CPN_MINBLOCKSIZE               = "MinBlockSize";  // "Uint64"
    private static final String			CPN_NEEDSCLEANING              = "NeedsCleaning";  // "Boolean"
    private static final String			CPN_MEDIAISLOCKED              = "MediaIsLocked";  // "Boolean"
    private static final String			CPN_SECURITY                   = "Security";  // "Uint16"
    /**
     * One of four CIMDateTime properties, with TimeOfLastMount, TimeOfLastStateChange and
     * InstallDate. Their setters accept any CIMDateTime, but typeConversion only ever produces
     * CIMDateTimeAbsolute values for them.
     */
    private static final String			CPN_LASTCLEANED                = "LastCleaned";  // "CIMDateTime"
    private static final String			CPN_MAXACCESSTIME              = "MaxAccessTime";  // "Uint64"
    private static final String			CPN_UNCOMPRESSEDDATARATE       = "UncompressedDataRate";  // "Uint32"
    private static final String			CPN_LOADTIME                   = "LoadTime";  // "Uint64"
    private static final String			CPN_UNLOADTIME                 = "UnloadTime";  // "Uint64"
    private static final String			CPN_MOUNTCOUNT                 = "MountCount";  // "Uint64"
    private static final String			CPN_TIMEOFLASTMOUNT            = "TimeOfLastMount";  // "CIMDateTime"
    private static final String			CPN_TOTALMOUNTTIME             = "TotalMountTime";  // "Uint64"
    private static final String			CPN_UNITSDESCRIPTION           = "UnitsDescription";  // "String"
    private static final String			CPN_MAXUNITSBEFORECLEANING     = "MaxUnitsBeforeCleaning";  // "Uint64"
    private static final String			CPN_UNITSUSED                  = "UnitsUsed";  // "Uint64"
    /**
     * These four names repeat mKeys. typeConversion reads them through getStringValue to build the
     * rebuilt object path, and they are not in propList, so their property values are not retyped.
     */
    private static final String			CPN_SYSTEMCREATIONCLASSNAME    = "SystemCreationClassName";  // "String"
    private static final String			CPN_SYSTEMNAME                 = "SystemName";  // "String"
    private static final String			CPN_CREATIONCLASSNAME          = "CreationClassName";  // "String"
    private static final String			CPN_DEVICEID                   = "DeviceID";  // "String"
    private static final String			CPN_POWERMANAGEMENTSUPPORTED   = "PowerManagementSupported";  // "Boolean"
    private static final String			CPN_POWERMANAGEMENTCAPABILITIES  = "PowerManagementCapabilities";  // "Uint16[]"
    private static final String			CPN_AVAILABILITY               = "Availability";  // "Uint16"
    private static final String			CPN_STATUSINFO                 = "StatusInfo";  // "Uint16"
    private static final String			CPN_LASTERRORCODE              = "LastErrorCode";  // "Uint32"
    private static final String			CPN_ERRORDESCRIPTION           = "ErrorDescription";  // "String"
    private static final String			CPN_ERRORCLEARED               = "ErrorCleared";  // "Boolean"
    private static final String			CPN_OTHERIDENTIFYINGINFO       = "OtherIdentifyingInfo";  // "String[]"
    private static final String			CPN_POWERONHOURS               = "PowerOnHours";  // "Uint64"
    private static final String			CPN_TOTALPOWERONHOURS          = "TotalPowerOnHours";  // "Uint64"
    private static final String			CPN_IDENTIFYINGDESCRIPTIONS    = "IdentifyingDescriptions";  // "String[]"
    private static final String			CPN_ADDITIONALAVAILABILITY     = "AdditionalAvailability";  // "Uint16[]"
    private static final String			CPN_MAXQUIESCETIME             = "MaxQuiesceTime";  // "Uint64"
    private static final String			CPN_ENABLEDSTATE               = "EnabledState";  // "Uint16"
    private static final String			CPN_OTHERENABLEDSTATE          = "OtherEnabledState";  // "String"
    private static final String			CPN_REQUESTEDSTATE             = "RequestedState";  // "Uint16"
    private static final String			CPN_ENABLEDDEFAULT             = "EnabledDefault";  // "Uint16"
    private static final String			CPN_TIMEOFLASTSTATECHANGE      = "TimeOfLastStateChange";  // "CIMDateTime"
    private static final String			CPN_INSTALLDATE                = "InstallDate";  // "CIMDateTime"
    private static final String			CPN_NAME                       = "Name";  // "String"
    private static final String			CPN_OPERATIONALSTATUS          = "OperationalStatus";  // "Uint16[]"
    private static final String			CPN_STATUSDESCRIPTIONS         = "StatusDescriptions";  // "String[]"
    private static final String			CPN_STATUS                     = "Status";  // "String"
    private static final String			CPN_HEALTHSTATE                = "HealthState";  // "Uint16"
    private static final String			CPN_INSTANCEID                 = "InstanceID";  // "String"
    private static final String			CPN_CAPTION                    = "Caption";  // "String"
    private static final String			CPN_DESCRIPTION                = "Description";  // "String"
    private static final String			CPN_ELEMENTNAME                = "ElementName";  // "String"

    
    /**
     * mWBEMClient, which the method wrappers below use, is an inherited field; this class never
     * assigns it directly.
     */
    public WORMDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
		// super runs first with the untouched instance. Each branch below then calls
		// setCIMInstance, so what the getters finally see is decided after the superclass
		// constructor has finished.
		super(pWBEMClient, pCIMInstance);
		
	    // The client kind is detected from its toString text, and any client whose text contains
	    // WSManClient gets its instance converted. For example, if MaxBlockSize arrived as the
	    // string "65536", it ends up as an UnsignedInteger64 of 65536, so the cast in
	    // getMaxBlockSize succeeds. A null client cannot get past this call.
	    if (pWBEMClient.toString().contains("WSManClient") )
	    {
	    	typeConversion(pCIMInstance);
	    }
		else
		{
		    // Instances from other clients are stored as received, so each property must already
		    // hold the Java type its getter casts to.
		    setCIMInstance(pCIMInstance);
		}		

    }


    public String getClassVersion()
    {
        return mClassVersion;
    }


    /**
     * Hands out the shared static array, so callers should treat it as read-only.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Like every setter here, it refuses null with IllegalArgumentException before anything is
     * stored, so none of these setters can clear a property to null. The UINT16_ARRAY_T tag is
     * passed along with the array to setPropertyValue.
     */
    public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
    {
        if (pCapabilities == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
    }

    /**
     * Like every getter here, it reads mCimInstance directly and casts. If the stored value has
     * another Java type, for example a String[] on an instance that skipped typeConversion, the
     * cast throws ClassCastException.
     */
    public UnsignedInteger16[] getCapabilities()
    {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }

    public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException
    {
        if (pCapabilityDescriptions == null) throw new IllegalArgumentException();
        // A String[] property. Under WS-Man, typeConversion re-reads it through getStringArrValue
        // and puts the result in propList.
        setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
    }

    public String[] getCapabilityDescriptions()
    {
		return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }

    public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
    {
        if (pErrorMethodology == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
    }

    public String getErrorMethodology()
    {
		// ErrorMethodology is not in propList, so a value of any type other than String makes this
		// cast throw.
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
    }

    public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException
    {
        if (pCompressionMethod == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
    }

    public String getCompressionMethod()
    {
		return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
    }

    public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported) throws IllegalArgumentException
    {
        if (pNumberOfMediaSupported == null) throw new IllegalArgumentException();
        // UnsignedInteger32 covers 0 to 4294967295. That range is enforced when the
        // UnsignedInteger32 is built, so this setter only checks for null.
        setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
    }

    public UnsignedInteger32 getNumberOfMediaSupported()
    {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
    }

    public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize) throws IllegalArgumentException
    {
        if (pMaxMediaSize == null) throw new IllegalArgumentException();
        // Uint64 values are held as UnsignedInteger64, which reaches 18446744073709551615, past
        // Long.MAX_VALUE.
        setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
    }

    public UnsignedInteger64 getMaxMediaSize()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
    }

    public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize) throws IllegalArgumentException
    {
        if (pDefaultBlockSize == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
    }

    public UnsignedInteger64 getDefaultBlockSize()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
    }

    public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize) throws IllegalArgumentException
    {
        if (pMaxBlockSize == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
    }

    public UnsignedInteger64 getMaxBlockSize()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
    }

    public void setMinBlockSize(UnsignedInteger64 pMinBlockSize) throws IllegalArgumentException
    {
        if (pMinBlockSize == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
    }

    public UnsignedInteger64 getMinBlockSize()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
    }

    public void setNeedsCleaning(Boolean pNeedsCleaning) throws IllegalArgumentException
    {
        if (pNeedsCleaning == null) throw new IllegalArgumentException();
        // The parameter is a boxed Boolean, so null is a possible input and is refused here.
        setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
    }

    public Boolean getNeedsCleaning()
    {
		return (Boolean) mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
    }

    public void setMediaIsLocked(Boolean pMediaIsLocked) throws IllegalArgumentException
    {
        if (pMediaIsLocked == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
    }

    public Boolean getMediaIsLocked()
    {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
    }

    public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException
    {
        if (pSecurity == null) throw new IllegalArgumentException();
        // Security is a Uint16 scalar. typeConversion parses it with getUnsignedInteger16Value, so
        // text outside 0 to 65535 leaves it null.
        setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
    }

    public UnsignedInteger16 getSecurity()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
    }

    public void setLastCleaned(CIMDateTime pLastCleaned) throws IllegalArgumentException
    {
        if (pLastCleaned == null) throw new IllegalArgumentException();
        // Accepts any CIMDateTime, whether absolute or interval, unlike typeConversion, which only
        // builds CIMDateTimeAbsolute for this property.
        setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
    }

    public CIMDateTime getLastCleaned()
    {
		// The cast is to the CIMDateTime supertype, so both the CIMDateTimeAbsolute made by
		// typeConversion and any other subclass pass.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTCLEANED);
    }

    public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime) throws IllegalArgumentException
    {
        if (pMaxAccessTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
    }

    public UnsignedInteger64 getMaxAccessTime()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
    }

    public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate) throws IllegalArgumentException
    {
        if (pUncompressedDataRate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
    }

    public UnsignedInteger32 getUncompressedDataRate()
    {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
    }

    public void setLoadTime(UnsignedInteger64 pLoadTime) throws IllegalArgumentException
    {
        if (pLoadTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
    }

    public UnsignedInteger64 getLoadTime()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADTIME);
    }

    public void setUnloadTime(UnsignedInteger64 pUnloadTime) throws IllegalArgumentException
    {
        if (pUnloadTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
    }

    public UnsignedInteger64 getUnloadTime()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNLOADTIME);
    }

    public void setMountCount(UnsignedInteger64 pMountCount) throws IllegalArgumentException
    {
        if (pMountCount == null) throw new IllegalArgumentException();
        // MountCount is a Uint64, so it can exceed Long.MAX_VALUE and still fit.
        setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
    }

    public UnsignedInteger64 getMountCount()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
    }

    public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount) throws IllegalArgumentException
    {
        if (pTimeOfLastMount == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
    }

    public CIMDateTime getTimeOfLastMount()
    {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
    }

    public void setTotalMountTime(UnsignedInteger64 pTotalMountTime) throws IllegalArgumentException
    {
        if (pTotalMountTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
    }

    public UnsignedInteger64 getTotalMountTime()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
    }

    public void setUnitsDescription(String pUnitsDescription) throws IllegalArgumentException
    {
        if (pUnitsDescription == null) throw new IllegalArgumentException();
        // UnitsDescription is a plain String and does not appear in propList.
        setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
    }

    public String getUnitsDescription()
    {
		return (String) mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
    }

    public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning) throws IllegalArgumentException
    {
        if (pMaxUnitsBeforeCleaning == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
    }

    public UnsignedInteger64 getMaxUnitsBeforeCleaning()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
    }

    public void setUnitsUsed(UnsignedInteger64 pUnitsUsed) throws IllegalArgumentException
    {
        if (pUnitsUsed == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
    }

    public UnsignedInteger64 getUnitsUsed()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSUSED);
    }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null) throw new IllegalArgumentException();
        // Changes only the property, through setPropertyValue. Nothing in this class rebuilds the
        // object path afterwards, and that path is what the method wrappers target.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if (pDeviceID == null) throw new IllegalArgumentException();
        // DeviceID is the last of the four keys in both mKeys and keyProps.
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    public String getDeviceID()
    {
		// Reads the DeviceID property value, not the key stored in the object path.
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if (pPowerManagementSupported == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    public Boolean getPowerManagementSupported()
    {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
    {
        if (pPowerManagementCapabilities == null) throw new IllegalArgumentException();
        // PowerManagementCapabilities is one of four Uint16[] properties that typeConversion
        // converts element by element.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if (pAvailability == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    public UnsignedInteger16 getAvailability()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if (pStatusInfo == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    public UnsignedInteger16 getStatusInfo()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        if (pLastErrorCode == null) throw new IllegalArgumentException();
        // LastErrorCode is a Uint32, converted through getUnsignedInteger32Value like
        // NumberOfMediaSupported and UncompressedDataRate.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    public UnsignedInteger32 getLastErrorCode()
    {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if (pErrorDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    public String getErrorDescription()
    {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if (pErrorCleared == null) throw new IllegalArgumentException();
        // ErrorCleared is one of four Boolean properties that typeConversion reads through
        // getBooleanValue.
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    public Boolean getErrorCleared()
    {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
    {
        if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
        // OtherIdentifyingInfo is one of four String[] properties included in propList.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo()
    {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if (pPowerOnHours == null) throw new IllegalArgumentException();
        // PowerOnHours and TotalPowerOnHours are both Uint64 and go through the same 64-bit
        // helper.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    public UnsignedInteger64 getPowerOnHours()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if (pTotalPowerOnHours == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    public UnsignedInteger64 getTotalPowerOnHours()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
    {
        if (pIdentifyingDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions()
    {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
    {
        if (pAdditionalAvailability == null) throw new IllegalArgumentException();
        // AdditionalAvailability is a Uint16[]. A single string value is turned into a one-element
        // array by getUnsignedInteger16ArrValue.
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    public UnsignedInteger16[] getAdditionalAvailability()
    {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if (pMaxQuiesceTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    public UnsignedInteger64 getMaxQuiesceTime()
    {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null) throw new IllegalArgumentException();
        // EnabledState is a scalar Uint16. If its text does not parse in typeConversion, the
        // property is left null.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState()
    {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null) throw new IllegalArgumentException();
        // Writes the RequestedState property only. Asking the provider for a change goes through
        // requestStateChange below.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        // Accepts any CIMDateTime, as the other datetime setters do.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange()
    {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate()
    {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null) throw new IllegalArgumentException();
        // Name is not one of the keys; the object path is keyed on DeviceID and the other three
        // names in mKeys.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        // OperationalStatus is a Uint16[]. Each element of a String[] value is parsed separately
        // during typeConversion.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus()
    {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions()
    {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null) throw new IllegalArgumentException();
        // Status is a plain String and is not in propList.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus()
    {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null) throw new IllegalArgumentException();
        // HealthState is a scalar Uint16 handled by getUnsignedInteger16Value.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState()
    {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null) throw new IllegalArgumentException();
        // InstanceID is a String and is neither in propList nor among the keys.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID()
    {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption()
    {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription()
    {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null) throw new IllegalArgumentException();
        // ElementName is the last of the plain String properties not listed in propList.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName()
    {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    
    /**
     * Rebuilds pInstance with typed values for every non-string property and with an object path
     * whose keys come from the String key properties. Plain String properties are left exactly as
     * received; this covers Caption, ErrorMethodology and the rest. A property that is absent or
     * fails to convert gets a null value and a printed stack trace, not an exception, so bad data
     * never makes the constructor fail here. A new non-string property needs an entry in propList
     * with the same CIMDataType as its setter, or its getter may meet a String.
     */
    private void typeConversion( CIMInstance pInstance)
    {
    	// Each entry pairs a property name with the CIMDataType its setter uses and a value from
    	// the helper matching that type. When a helper returns null, the entry is still built,
    	// with a null value.
    	CIMProperty<?>[] propList = new CIMProperty<?>[]
        {
    	       new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),	        
    	       new CIMProperty(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED)),
    	       new CIMProperty(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
    	       new CIMProperty(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)),
    	       new CIMProperty(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE)),
    	       new CIMProperty(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
    	       new CIMProperty(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NEEDSCLEANING)),
    	       new CIMProperty(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
    	       new CIMProperty(CPN_SECURITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECURITY)),
    	       new CIMProperty(CPN_LASTCLEANED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED)),
    	       new CIMProperty(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)),
    	       new CIMProperty(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE)),
    	       new CIMProperty(CPN_LOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
    	       new CIMProperty(CPN_UNLOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME)),
    	       new CIMProperty(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)),
    	       new CIMProperty(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)),
    	       new CIMProperty(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),
    	       new CIMProperty(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)),
    	       new CIMProperty(CPN_UNITSUSED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNITSUSED)),
    	       new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
    	       new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
    	       new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
    	       new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
    	       new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
    	       new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
    	       new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
    	       new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
    	       new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
    	       new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
    	       new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
    	       new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
    	       new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
    	       new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
    	       new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),	    			
    	       new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    	       new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
    	       new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
    	       new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
    	       new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
    	       new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
    	
    	// The typed properties are applied first. The object path is swapped in a second derive
    	// below, and its key values are read from pInstance rather than tempInst.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
        // Keys are rebuilt as STRING_T values in mKeys order. A key that is absent, or whose value
        // is not a String, becomes a key with a null value instead of raising an exception.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
        {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
        };
        // Everything except the keys is taken from the received path: scheme, host, port,
        // namespace, class name and XML schema name.
        CIMObjectPath op = pInstance.getObjectPath();
    	// The fourth-from-last argument, keyProps, replaces the received path's keys; the other
    	// arguments copy op unchanged.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
            
        // Only this final instance is stored. The method wrappers later read its rebuilt path
        // through mCimInstance.getObjectPath().
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent, and returns the array unchanged when it is already
     * UnsignedInteger16[]. A String[] is parsed element by element, and any other value is treated
     * as one String and wrapped in a one-element array, so "4" becomes {4}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);		
    	
    	if( null != property)
    	{
    		if( property.getValue() instanceof UnsignedInteger16[] )
    		{
    			propertyValue = (UnsignedInteger16[])property.getValue();
    		}
    		else
    		{
    			try
    			{
    				// A String[] must be tested before the single-string cast, because casting an
    				// array to String would throw and lose every element.
    				if( property.getValue() instanceof String[] )
    				{
    					String[] strValueArr = (String[])property.getValue();
    					
    					if( strValueArr != null)
    					{
    						// The array is allocated before any element is parsed, which is why
    						// the catch below has to reset propertyValue.
    						propertyValue = new UnsignedInteger16[strValueArr.length];
    						for ( int ndx = 0; ndx < propertyValue.length; ndx++ )
    						{
    							// Each element must be a decimal number from 0 to 65535. A failed
    							// parse makes the result null, e.g. {"2","x","5"} yields null.
    							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
    						}
    					}
    				}
    				else
    				{
    					// A value that is neither a String nor one of the array types fails this
    					// cast with ClassCastException, and the catch turns that into null.
    					String strValue = (String)property.getValue();
						// A string that does not parse also yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
    				}

    			
    			}
    			catch (Throwable th)
    			{
    				// Every Throwable stops here after its stack trace is printed. The caller gets
    				// null.
    				th.printStackTrace();
    				// Unlike in the scalar helpers, this reset is needed because propertyValue
    				// already points at a partly filled array when an element fails. Without it,
    				// {"2","x","5"} would come back as {2, null, null}.
    				propertyValue = null;
    			}
    		}
    	}
        return propertyValue;					
    }
    
    /**
     * The scalar helpers all follow one pattern. An absent property gives null, a value already of
     * the target type is returned as is, and any other value is cast to String and parsed, with
     * any failure printed and turned into null. Here "1500" gives 1500, while "4294967296" is
     * outside 0 to 4294967295 and gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		
    	if( null != property)
    	{
    		if( property.getValue() instanceof UnsignedInteger32 )
    		{
    			propertyValue = (UnsignedInteger32)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();
    				// propertyValue is assigned only after a successful parse, so a failure leaves
    				// it at its initial null without any reset in the catch.
    				propertyValue = new UnsignedInteger32(strValue);			
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
        return propertyValue;					
    }
    
    /**
     * Same pattern for Uint64, with a range of 0 to 18446744073709551615. For example, "-1" fails
     * and gives null, while "9223372036854775808", which is past Long.MAX_VALUE, still parses.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		
    	if( null != property)
    	{
    		if( property.getValue() instanceof UnsignedInteger64 )
    		{
    			propertyValue = (UnsignedInteger64)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();
    				// A non-numeric or out-of-range string makes this constructor throw, and the
    				// catch leaves null.
    				propertyValue = new UnsignedInteger64(strValue);			
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
        return propertyValue;					
    }

    /**
     * Returns null only when the property is absent, its value is null, or it is neither Boolean
     * nor String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		
    	if( null != property)
    	{
    		if( property.getValue() instanceof Boolean )
    		{
    			// Boolean values pass through unchanged, and only String values go on to be
    			// interpreted.
    			propertyValue = (Boolean)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();
    				// new Boolean(String) never throws. Only "true" in any letter case gives TRUE.
    				// "1" and "yes" give FALSE, not null.
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);			
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
        return propertyValue;					
    }
    
    /**
     * UnsignedInteger16 covers 0 to 65535, so "65535" gives 65535 while "65536" fails and gives
     * null. This class uses it for Security, Availability, StatusInfo, EnabledState,
     * RequestedState, EnabledDefault and HealthState.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		
    	if( null != property)
    	{
    		if( property.getValue() instanceof UnsignedInteger16 )
    		{
    			propertyValue = (UnsignedInteger16)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();
    				propertyValue = new UnsignedInteger16(strValue);			
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
        return propertyValue;					
    }
    
    /**
     * Builds absolute times for LastCleaned, TimeOfLastMount, TimeOfLastStateChange and
     * InstallDate. An interval value is a CIMDateTime but neither CIMDateTimeAbsolute nor String,
     * so it fails the cast and becomes null, and text the constructor rejects also gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		
    	if( null != property)
    	{
    		if( property.getValue() instanceof CIMDateTimeAbsolute )
    		{
    			propertyValue = (CIMDateTimeAbsolute)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);			
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
        return propertyValue;					
    }
    
    /**
     * Does no parsing: a String value is returned as is, and any other type fails the cast and
     * yields null. In this class it is used only for the four key properties.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
    	String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if( null != property)
    	{
    		try
    		{
    			propertyValue = (String)property.getValue();
    		}
    		catch (Throwable th)
    		{
    			th.printStackTrace();
    		}        		    		
    	}
        return propertyValue;
    }
    
    /**
     * Invokes LockMedia with one Boolean input named Lock. The result is cast to
     * UnsignedInteger32, and a null result is returned as null.
     */
    public UnsignedInteger32 lockMedia(Boolean pLock) throws WBEMException {
        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] { new CIMArgument<Boolean>("Lock", CIMDataType.BOOLEAN_T, pLock) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          // The object path is read at call time, so under WS-Man it is the path typeConversion
          // rebuilt with String keys. outParams is null, so no output arguments can be collected.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);
          // A result of any other type throws ClassCastException here, and the catch below turns
          // that into CIM_ERR_FAILED as well.
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          // Every Throwable, including a WBEMException from invokeMethod with its own code, is
          // replaced by a new WBEMException that carries only CIM_ERR_FAILED. The original
          // exception is not attached to it.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * SetPowerState receives two inputs in this order: PowerState as UINT16 and Time as DATETIME.
     * Null values are not checked here and are placed into the arguments as they are.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] {
              new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
              new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          // As in every wrapper, the call targets mCimInstance's current object path and collects
          // no output arguments.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Reset takes no inputs, so inParams is null rather than an empty array.
     */
    public UnsignedInteger32 reset() throws WBEMException {
        try {
          CIMArgument<?>[] inParams = null;
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes EnableDevice with one Boolean input named Enabled. Results and failures are handled
     * the same way as in lockMedia.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes OnlineDevice with one Boolean input named Online. A null argument is passed through
     * without a check.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes QuiesceDevice with one Boolean input named Quiesce. The result and any failure are
     * handled as in lockMedia.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes SaveProperties with no inputs, and a null inParams, like reset.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
          CIMArgument<?>[] inParams = null;
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes RestoreProperties with no inputs. Any failure ends up as CIM_ERR_FAILED.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
          CIMArgument<?>[] inParams = null;
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes RequestStateChange with two inputs: RequestedState as UINT16 and TimeoutPeriod as
     * DATETIME. The result is cast to UnsignedInteger32 like the other wrappers.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] {
              new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
              new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;
          // This call only asks the provider for the change. The RequestedState property held in
          // mCimInstance is not updated here.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
          return (UnsignedInteger32) obj;
        } catch (Throwable t) {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
