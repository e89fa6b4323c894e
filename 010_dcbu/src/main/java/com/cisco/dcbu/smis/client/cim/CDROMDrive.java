/*
 * Wraps one CIM instance of a drive class for a WBEM client, exposing each CIM property as a typed
 * getter and setter pair and each extrinsic CIM method as a call through invokeMethod. The
 * constructor decides how the instance is stored: when the client's toString contains
 * "WSManClient", typeConversion parses string-valued properties into their CIM Java types and
 * rebuilds the object path keys; otherwise the instance is kept as given. Getters read the
 * inherited mCimInstance and cast the value. Setters reject null and hand the name, CIM data type
 * and value to the inherited setPropertyValue. Every method invocation targets the object path of
 * the current mCimInstance, so it sees whatever the constructor or a later setCIMInstance stored.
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
 * Declares no per-object fields of its own; the client and the current CIM instance are the
 * inherited mWBEMClient and mCimInstance, which every accessor and every method call below reads.
 */
public class CDROMDrive extends CIMBase implements CIM_CDROMDrive
{
	/**
	 * Returned unchanged by getClassVersion for every instance; it is a constant of this class and
	 * is not read from the server.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * The four key property names of the instance. getKeyPropertyNames returns this array itself,
	 * not a copy, so one static array is shared by every CDROMDrive and any write to it is seen
	 * everywhere.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	/**
	 * Each CPN_ string is the exact property name used as the lookup key in mCimInstance. The
	 * WS-Man conversion uses the same constants, so a changed spelling changes both the accessor
	 * and the rebuilt property together.
	 */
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

	/**
	 * These four names repeat the entries of mKeys, and typeConversion uses them to build the key
	 * list of the new object path, so mKeys and those keys must be kept in step.
	 */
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
	 * super runs first with both arguments; the branch below then stores the instance, either
	 * converted or unchanged. pWBEMClient must be non-null, because toString is called on it.
	 */
	public CDROMDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The choice rests on the text of the client's toString, not on its class, so a client
		// whose string form lacks "WSManClient" keeps its property values exactly as they arrived.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// Rebuilds typed properties and a new object path, then stores the result itself
			// through setCIMInstance, so no separate store is needed on this branch.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Stored without conversion, so each getter's cast only succeeds if the value already
			// has the Java type that getter expects, for example UnsignedInteger64 for
			// MaxBlockSize.
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns the static mKeys array directly; callers get the same four names in the same order
	 * as the key properties typeConversion puts into the object path.
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	@Override
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
	{
		// Null is rejected before setPropertyValue runs, so a failed call leaves the stored
		// Capabilities untouched. An empty array passes this check and is handed on.
		if (pCapabilities == null)
			throw new IllegalArgumentException();
		// The data type must agree with the value's Java type: UINT16_ARRAY_T goes with
		// UnsignedInteger16[]. typeConversion pairs this property with the same type, so both
		// paths describe it alike.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	@Override
	public UnsignedInteger16[] getCapabilities()
	{
		// getPropertyValue gives null when the property is absent, and the getter then returns
		// null. A value of another Java type, such as a String[] kept on the unconverted path,
		// makes the cast throw ClassCastException.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	@Override
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException
	{
		if (pCapabilityDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	@Override
	public String[] getCapabilityDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	@Override
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException
	{
		if (pErrorMethodology == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

	@Override
	public String getErrorMethodology()
	{
		// ErrorMethodology is a scalar string and is left out of typeConversion, so on either path
		// this returns the value as the instance held it.
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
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
	public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported)
			throws IllegalArgumentException
	{
		if (pNumberOfMediaSupported == null)
			throw new IllegalArgumentException();
		// UnsignedInteger32 only holds 0 to 4294967295, so range checking happens when the caller
		// builds the argument; this setter only checks for null.
		setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
	}

	@Override
	public UnsignedInteger32 getNumberOfMediaSupported()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
	}

	@Override
	public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize) throws IllegalArgumentException
	{
		if (pMaxMediaSize == null)
			throw new IllegalArgumentException();
		// Same pattern for every UINT64_T property here: the caller supplies an UnsignedInteger64
		// (0 to 2^64-1) and the setter tags it with UINT64_T.
		setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
	}

	@Override
	public UnsignedInteger64 getMaxMediaSize()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
	}

	@Override
	public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize) throws IllegalArgumentException
	{
		if (pDefaultBlockSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
	}

	@Override
	public UnsignedInteger64 getDefaultBlockSize()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
	}

	@Override
	public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize) throws IllegalArgumentException
	{
		if (pMaxBlockSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
	}

	@Override
	public UnsignedInteger64 getMaxBlockSize()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
	}

	@Override
	public void setMinBlockSize(UnsignedInteger64 pMinBlockSize) throws IllegalArgumentException
	{
		if (pMinBlockSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
	}

	@Override
	public UnsignedInteger64 getMinBlockSize()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
	}

	@Override
	public void setNeedsCleaning(Boolean pNeedsCleaning) throws IllegalArgumentException
	{
		if (pNeedsCleaning == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
	}

	@Override
	public Boolean getNeedsCleaning()
	{
		// May return null when the property is absent or, after WS-Man conversion, was unparsable;
		// unboxing the result straight into a boolean would then throw NullPointerException.
		return (Boolean) mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
	}

	@Override
	public void setMediaIsLocked(Boolean pMediaIsLocked) throws IllegalArgumentException
	{
		if (pMediaIsLocked == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
	}

	@Override
	public Boolean getMediaIsLocked()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
	}

	@Override
	public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException
	{
		if (pSecurity == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
	}

	@Override
	public UnsignedInteger16 getSecurity()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
	}

	@Override
	public void setLastCleaned(CIMDateTime pLastCleaned) throws IllegalArgumentException
	{
		if (pLastCleaned == null)
			throw new IllegalArgumentException();
		// Accepts any CIMDateTime, interval or absolute, whereas typeConversion only yields
		// CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
	}

	@Override
	public CIMDateTime getLastCleaned()
	{
		// After WS-Man conversion this is a CIMDateTimeAbsolute or null; on the unconverted path
		// it is whatever CIMDateTime the instance carried.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTCLEANED);
	}

	@Override
	public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime) throws IllegalArgumentException
	{
		if (pMaxAccessTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
	}

	@Override
	public UnsignedInteger64 getMaxAccessTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
	}

	@Override
	public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate) throws IllegalArgumentException
	{
		if (pUncompressedDataRate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
	}

	@Override
	public UnsignedInteger32 getUncompressedDataRate()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
	}

	@Override
	public void setLoadTime(UnsignedInteger64 pLoadTime) throws IllegalArgumentException
	{
		if (pLoadTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
	}

	@Override
	public UnsignedInteger64 getLoadTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADTIME);
	}

	@Override
	public void setUnloadTime(UnsignedInteger64 pUnloadTime) throws IllegalArgumentException
	{
		if (pUnloadTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
	}

	@Override
	public UnsignedInteger64 getUnloadTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNLOADTIME);
	}

	@Override
	public void setMountCount(UnsignedInteger64 pMountCount) throws IllegalArgumentException
	{
		if (pMountCount == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
	}

	@Override
	public UnsignedInteger64 getMountCount()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
	}

	@Override
	public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount) throws IllegalArgumentException
	{
		if (pTimeOfLastMount == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
	}

	@Override
	public CIMDateTime getTimeOfLastMount()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
	}

	@Override
	public void setTotalMountTime(UnsignedInteger64 pTotalMountTime) throws IllegalArgumentException
	{
		if (pTotalMountTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
	}

	@Override
	public UnsignedInteger64 getTotalMountTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
	}

	@Override
	public void setUnitsDescription(String pUnitsDescription) throws IllegalArgumentException
	{
		if (pUnitsDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
	}

	@Override
	public String getUnitsDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
	}

	@Override
	public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning)
			throws IllegalArgumentException
	{
		if (pMaxUnitsBeforeCleaning == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
	}

	@Override
	public UnsignedInteger64 getMaxUnitsBeforeCleaning()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
	}

	@Override
	public void setUnitsUsed(UnsignedInteger64 pUnitsUsed) throws IllegalArgumentException
	{
		if (pUnitsUsed == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
	}

	@Override
	public UnsignedInteger64 getUnitsUsed()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSUSED);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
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
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null)
			throw new IllegalArgumentException();
		// DeviceID is one of the four names in mKeys. This setter only goes through
		// setPropertyValue, with the same null check as the others.
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
	public String getDeviceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		// Same UINT16_ARRAY_T pairing as Capabilities; typeConversion also rebuilds this property
		// from a string or string array.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
				pPowerManagementCapabilities);
	}

	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability()
	{
		// Returns a single UnsignedInteger16. The array-valued AdditionalAvailability is read
		// separately through getAdditionalAvailability.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
	public String getErrorDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		// Converted on the WS-Man path through getStringArrValue with STRING_ARRAY_T, so this
		// getter's String[] cast matches what typeConversion stores.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		// Only changes the property through setPropertyValue. requestStateChange is the method
		// here that sends a RequestStateChange call to the server.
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
		// Like setEnabledState, this does not invoke any server method; it only records the value
		// through setPropertyValue.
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

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// The same setter pattern as LastCleaned: any CIMDateTime is accepted here, while the
		// WS-Man conversion yields only CIMDateTimeAbsolute or null.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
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

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// OperationalStatus is an array; an empty UnsignedInteger16[] is allowed, only null is
		// refused.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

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
		// Scalar UINT16_T property. On the WS-Man path it is parsed from a string, so "5" becomes
		// 5 and "70000" becomes null.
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
	 * Has an empty body, so calling it changes no state and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Runs in three steps whose order matters: derive an instance with typed properties, build a
	 * path whose keys are read from the original instance, then derive again with that path and
	 * store it. Each value goes through a helper that falls back to parsing a string. For example,
	 * a MaxBlockSize of "2048" becomes UnsignedInteger64 2048, while "abc" prints a stack trace
	 * and becomes null.
	 */
	private void typeConversion(final CIMInstance pInstance)
	{
		// Only numeric, boolean, datetime and string-array properties are rebuilt here; scalar
		// string properties such as ErrorMethodology, Name or Caption are not in this list. Each
		// helper returns null when the property is absent or cannot be converted, so a rebuilt
		// property may carry a null value under its declared CIMDataType. Every declared type must
		// match the Java type its helper returns.
		final CIMProperty<?>[] propList = { new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES,
				CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)), new CIMProperty(
				CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
						CPN_NUMBEROFMEDIASUPPORTED)), new CIMProperty(CPN_MAXMEDIASIZE,
				CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)), new CIMProperty(
						CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
								CPN_MAXBLOCKSIZE)), new CIMProperty<UnsignedInteger64>(CPN_MINBLOCKSIZE,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
				new CIMProperty(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
						CPN_NEEDSCLEANING)), new CIMProperty<Boolean>(CPN_MEDIAISLOCKED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
				new CIMProperty<UnsignedInteger16>(CPN_SECURITY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_SECURITY)), new CIMProperty<CIMDateTime>(
						CPN_LASTCLEANED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
								CPN_LASTCLEANED)), new CIMProperty(CPN_MAXACCESSTIME, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)), new CIMProperty(
						CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_UNCOMPRESSEDDATARATE)), new CIMProperty(CPN_LOADTIME,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
				new CIMProperty(CPN_UNLOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
						CPN_UNLOADTIME)), new CIMProperty(CPN_MOUNTCOUNT, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)), new CIMProperty(
						CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_TIMEOFLASTMOUNT)), new CIMProperty(CPN_TOTALMOUNTTIME,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),
				new CIMProperty(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)), new CIMProperty(
						CPN_UNITSUSED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
								CPN_UNITSUSED)), new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
								CPN_POWERMANAGEMENTCAPABILITIES)), new CIMProperty<UnsignedInteger16>(
						CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
								CPN_AVAILABILITY)), new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)), new CIMProperty(
						CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
								CPN_LASTERRORCODE)), new CIMProperty(CPN_ERRORCLEARED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(
						pInstance, CPN_POWERONHOURS)), new CIMProperty(CPN_TOTALPOWERONHOURS,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
								CPN_ADDITIONALAVAILABILITY)), new CIMProperty(CPN_MAXQUIESCETIME,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
						CPN_ENABLEDSTATE)), new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), new CIMProperty(
						CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
								CPN_ENABLEDDEFAULT)), new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
								CPN_TIMEOFLASTSTATECHANGE)), new CIMProperty(CPN_INSTALLDATE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// pInstance is not modified; deriveInstance returns a new instance, which still carries
		// pInstance's original object path until the second derive below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Keys are read from pInstance, not tempInst, and typed STRING_T. A missing key property
		// gives a key with a null value instead of an exception.
		CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,
						CPN_SYSTEMCREATIONCLASSNAME)), new CIMProperty(CPN_SYSTEMNAME,
						CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(
						pInstance, CPN_CREATIONCLASSNAME)), new CIMProperty<String>(CPN_DEVICEID,
						CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)) };

		// Scheme, host, port, namespace, class name and XML schema name are all copied from the
		// original path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// The key order follows keyProps, which matches the order of mKeys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Runs last so that the stored instance has both the converted properties and the rebuilt
		// path. Every later getter and invokeMethod call reads this instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is missing, has an unexpected type, or fails to parse.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// An absent property returns null without printing anything; only a conversion that throws
		// reaches the stack-trace path.
		if (null != property)
		{
			// An array that already has the right type is returned as is, without any parsing.
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					// A value that is neither UnsignedInteger16[] nor String[] falls to the
					// single-string branch below. There the cast to String throws, and the catch
					// turns that into null.
					if (property.getValue() instanceof String[])
					{
						// Array of strings: convert each element
						String[] strValueArr = (String[]) property.getValue();
						// This null check cannot succeed on null, since instanceof is already
						// false for a null value; a null value therefore goes to the other branch.
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// An element that fails to parse ends the loop and the result is null.
							// For example {"2","x","3"} gives null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// Single string value: wrap it in a one-element array
						String strValue = (String) property.getValue();
						// If the string is null or is not a number in 0..65535, the result is
						// null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					// Failures are printed and swallowed, so one bad property never stops
					// typeConversion or the constructor; the property simply ends up null.
					th.printStackTrace();
					// The explicit null matters when the loop fails partway. Without it, input
					// {"2","x"} would return {2, null} instead of null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the value unchanged if it is already an UnsignedInteger32, or parses it from a
	 * string. "100" gives 100; "-1", "4294967296", null or any non-String value gives null, with
	 * the failure printed.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			// The type check comes first, so typed values from the unconverted wire format are
			// never turned into strings and parsed back.
			if (property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32) property.getValue();
			}
			else
			{
				try
				{
					// A non-String value makes this cast throw ClassCastException. The catch below
					// turns it into a null result, like a parse failure.
					String strValue = (String) property.getValue();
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
	 * Same flow as the 32-bit helper with the range 0 to 2^64-1. "18446744073709551616" is one
	 * past that range and returns null.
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
	 * A value that is neither Boolean nor String makes the cast throw. The exception is printed
	 * and the result is null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// Boolean.valueOf yields true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" or "1" give false. A property that is present but has no
					// value comes back as null.
					propertyValue = (null == strValue) ? null : Boolean.valueOf(strValue);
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
	 * Parses into 0 to 65535. "65535" gives 65535, "65536" gives null; absent properties also give
	 * null, with nothing printed.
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
	 * Only CIMDateTimeAbsolute passes the type check. A CIMDateTimeInterval value falls to the
	 * String cast, which throws, so intervals come back as null. A string not in the CIM datetime
	 * form makes the constructor throw and also gives null.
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
	 * Used only for the four key properties. A non-String value makes the cast throw; the result
	 * is then null and that key gets a null value.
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
			catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the LockMedia method on the drive.
	 */
	@Override
	public UnsignedInteger32 lockMedia(Boolean pLock) throws WBEMException
	{
		Object obj;
		try
		{
			// outParams is null, so no output parameters are collected.
			CIMArgument[] inParams = { new CIMArgument("Lock", CIMDataType.BOOLEAN_T, pLock) };
			final CIMArgument[] outParams = null;
			obj = null;

			// Targets the object path of the current instance, which on the WS-Man path is the
			// rebuilt path with string keys. pLock is not checked, so a null Boolean is sent as
			// the argument value.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);
			// If the server returns anything other than an UnsignedInteger32, this cast throws and
			// the catch below reports it as a failure.
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			// Any Throwable, whether from the call or from the cast, is replaced by a
			// WBEMException with CIM_ERR_FAILED. The caught exception is not attached, so callers
			// see only that code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the SetPowerState method on the drive.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
		Object obj;
		try
		{
			// Arguments are sent in this order, and neither argument value is checked for null
			// before the call.
			CIMArgument[] inParams = {
				new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
			};
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the Reset method on the drive.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException
	{
		Object obj;
		try
		{
			// Reset takes no inputs, so null is passed for the input array instead of an empty
			// array.
			CIMArgument[] inParams = null;
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the EnableDevice method on the drive.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{
		Object obj;
		try
		{
			// Sends a single Boolean argument named "Enabled". The argument name must match the
			// CIM method's parameter name exactly.
			CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

	}

	/**
	 * Invokes the OnlineDevice method on the drive.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
		Object obj;
		try
		{
			// Same single-argument shape as enableDevice, with the parameter name "Online".
			CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the QuiesceDevice method on the drive.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{
		Object obj;
		try
		{
			// The Boolean goes under the parameter name "Quiesce"; as in the other invocations,
			// null is not rejected.
			CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the SaveProperties method on the drive.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException
	{
		Object obj;
		try
		{
			CIMArgument[] inParams = null;
			final CIMArgument[] outParams = null;
			obj = null;

			// Same call shape as reset: null argument arrays, and the return value cast to
			// UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the RestoreProperties method on the drive.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException
	{
		Object obj;
		try
		{
			// Same shape as saveProperties; only the method name string differs.
			CIMArgument[] inParams = null;
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the RequestStateChange method on the drive.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		Object obj;
		try
		{
			// Sends only RequestedState and TimeoutPeriod, in that order, as UINT16_T and
			// DATETIME_T arguments.
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			final CIMArgument[] outParams = null;
			obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
					outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			// As with the other invocations, every failure, including an unexpected return type,
			// becomes CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
