/*
 * Wraps one CIM disk drive instance so callers can read and write its properties through typed
 * Java accessors and invoke its extrinsic methods through the client passed to the constructor.
 * The constructor decides how the instance is stored. Instances from a client whose toString
 * contains "WSManClient" go through typeConversion, which turns string-valued properties into the
 * unsigned, boolean and datetime types the getters cast to, and rebuilds the object path from the
 * four key properties. Any other instance is stored unchanged. Every getter reads mCimInstance
 * directly, every setter rejects null before calling the inherited setPropertyValue, and every
 * extrinsic call targets mCimInstance's object path, so the stored instance must be in place
 * before any of them runs.
 */
package com.cisco.dcbu.smis.client.snia;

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
 * Implements the interface by mapping each pair of accessors onto one CIM property name held in a
 * CPN_ constant. The CIM type passed to setPropertyValue is fixed per property, so the Java
 * parameter type and the CIMDataType constant in each setter must be changed together.
 */
public class DiskDrive extends CIMBase implements SNIA_DiskDrive {
	/**
	 * Returned as-is by getClassVersion; nothing in this class compares or checks it.
	 */
	private static final String mClassVersion = "2.23.0";
	/**
	 * The four key property names reported by getKeyPropertyNames. They are the same four, in the
	 * same order, that typeConversion copies into the rebuilt object path, so adding or removing a
	 * key means editing both places.
	 */
	private static final String[] mKeys = new String[]{"CreationClassName", "DeviceID", "SystemCreationClassName", "SystemName"};
	/**
	 * Each CPN_ constant is the exact CIM property name used by both the accessors and
	 * typeConversion. A spelling change here changes which property is read or written, and
	 * getPropertyValue is then looked up under the new name.
	 */
	private static final String CPN_DISKTYPE = "DiskType"; 
	private static final String CPN_ENCRYPTION = "Encryption"; 
	private static final String CPN_FORMFACTOR = "FormFactor"; 
	private static final String CPN_INTERCONNECTSPEED = "InterconnectSpeed"; 
	private static final String CPN_INTERCONNECTTYPE = "InterconnectType"; 
	private static final String CPN_OTHERINTERCONNECTTYPE = "OtherInterconnectType"; 
	private static final String CPN_RPM = "RPM"; 
	private static final String CPN_CAPABILITIES = "Capabilities"; 
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions"; 
	private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod"; 
	private static final String CPN_DEFAULTBLOCKSIZE = "DefaultBlockSize"; 
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology"; 
	private static final String CPN_LASTCLEANED = "LastCleaned"; 
	private static final String CPN_LOADTIME = "LoadTime"; 
	private static final String CPN_MAXACCESSTIME = "MaxAccessTime"; 
	private static final String CPN_MAXBLOCKSIZE = "MaxBlockSize"; 
	private static final String CPN_MAXMEDIASIZE = "MaxMediaSize"; 
	private static final String CPN_MAXUNITSBEFORECLEANING = "MaxUnitsBeforeCleaning"; 
	private static final String CPN_MEDIAISLOCKED = "MediaIsLocked"; 
	private static final String CPN_MINBLOCKSIZE = "MinBlockSize"; 
	private static final String CPN_MOUNTCOUNT = "MountCount"; 
	private static final String CPN_NEEDSCLEANING = "NeedsCleaning"; 
	private static final String CPN_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported"; 
	private static final String CPN_SECURITY = "Security"; 
	private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount"; 
	private static final String CPN_TOTALMOUNTTIME = "TotalMountTime"; 
	private static final String CPN_UNCOMPRESSEDDATARATE = "UncompressedDataRate"; 
	private static final String CPN_UNITSDESCRIPTION = "UnitsDescription"; 
	private static final String CPN_UNITSUSED = "UnitsUsed"; 
	private static final String CPN_UNLOADTIME = "UnloadTime"; 
	/**
	 * Properties from AdditionalAvailability down to TotalPowerOnHours are also listed in
	 * typeConversion when their type is not a scalar string. Scalar strings such as
	 * ErrorDescription are not in that list and are carried over from the source instance as they
	 * are.
	 */
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability"; 
	private static final String CPN_AVAILABILITY = "Availability"; 
	/**
	 * First of the four key names; its value is read by getStringValue and placed into the object
	 * path as well as being exposed through its accessors.
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; 
	private static final String CPN_DEVICEID = "DeviceID"; 
	private static final String CPN_ERRORCLEARED = "ErrorCleared"; 
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription"; 
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions"; 
	private static final String CPN_LASTERRORCODE = "LastErrorCode"; 
	private static final String CPN_LOCATIONINDICATOR = "LocationIndicator"; 
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime"; 
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo"; 
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities"; 
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported"; 
	private static final String CPN_POWERONHOURS = "PowerOnHours"; 
	private static final String CPN_STATUSINFO = "StatusInfo"; 
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; 
	private static final String CPN_SYSTEMNAME = "SystemName"; 
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours"; 
	private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates"; 
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; 
	private static final String CPN_ENABLEDSTATE = "EnabledState"; 
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState"; 
	private static final String CPN_REQUESTEDSTATE = "RequestedState"; 
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange"; 
	private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState"; 
	private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus"; 
	private static final String CPN_DETAILEDSTATUS = "DetailedStatus"; 
	private static final String CPN_HEALTHSTATE = "HealthState"; 
	private static final String CPN_INSTALLDATE = "InstallDate"; 
	private static final String CPN_NAME = "Name"; 
	private static final String CPN_OPERATINGSTATUS = "OperatingStatus"; 
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; 
	private static final String CPN_PRIMARYSTATUS = "PrimaryStatus"; 
	private static final String CPN_STATUS = "Status"; 
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; 
	private static final String CPN_CAPTION = "Caption"; 
	private static final String CPN_DESCRIPTION = "Description"; 
	private static final String CPN_ELEMENTNAME = "ElementName"; 
	private static final String CPN_GENERATION = "Generation"; 
	private static final String CPN_INSTANCEID = "InstanceID"; 

	/**
	 * Calls super first so the base class holds the client and instance, then either converts the
	 * instance or stores it as received. In the WSMan branch the only setCIMInstance call is the
	 * one at the end of typeConversion, so the stored instance is the converted copy, not
	 * pCIMInstance.
	 */
	public DiskDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is chosen by the text of its toString. A WSMan client whose toString
		// lacks "WSManClient" takes the else branch, and string values reach the getters
		// unconverted, where the casts to unsigned types would throw ClassCastException.
		if( pWBEMClient.toString().contains("WSManClient") ){
			typeConversion(pCIMInstance);
		} else {
			// Non-WSMan instances are kept as received, so their property values must already
			// carry the Java types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns the fixed string in mClassVersion; there is no per-instance value.
	 */
	@Override
	public String getClassVersion() { return mClassVersion; }
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the key list
	 * for every DiskDrive.
	 */
	@Override
	public String[] getKeyPropertyNames() { return mKeys; }

	/**
	 * Each setter follows the same pattern: reject null, then pass the name, a fixed CIM type and
	 * the value to setPropertyValue. For example, setDiskType(new UnsignedInteger16(3)) sends
	 * "DiskType" as UINT16_T with value 3.
	 */
	@Override
	public void setDiskType(UnsignedInteger16 pDiskType) throws IllegalArgumentException{ 
		// Null is refused here with IllegalArgumentException, so there is no way to clear a
		// property through these setters.
		if( pDiskType == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DISKTYPE, CIMDataType.UINT16_T, pDiskType);
	}
	/**
	 * Each getter casts whatever mCimInstance holds under the name. On the WSMan path
	 * typeConversion has already turned strings into UnsignedInteger16 or left null, so the cast
	 * succeeds in both cases.
	 */
	@Override
	public UnsignedInteger16 getDiskType() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DISKTYPE);
	}
	@Override
	public void setEncryption(UnsignedInteger16 pEncryption) throws IllegalArgumentException{ 
		if( pEncryption == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ENCRYPTION, CIMDataType.UINT16_T, pEncryption);
	}
	@Override
	public UnsignedInteger16 getEncryption() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENCRYPTION);
	}
	@Override
	public void setFormFactor(UnsignedInteger16 pFormFactor) throws IllegalArgumentException{ 
		if( pFormFactor == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_FORMFACTOR, CIMDataType.UINT16_T, pFormFactor);
	}
	@Override
	public UnsignedInteger16 getFormFactor() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_FORMFACTOR);
	}
	/**
	 * InterconnectSpeed is carried as a 64-bit unsigned value. Setter and getter both use
	 * UnsignedInteger64, matching the UINT64_T that typeConversion builds.
	 */
	@Override
	public void setInterconnectSpeed(UnsignedInteger64 pInterconnectSpeed) throws IllegalArgumentException{ 
		if( pInterconnectSpeed == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_INTERCONNECTSPEED, CIMDataType.UINT64_T, pInterconnectSpeed);
	}
	@Override
	public UnsignedInteger64 getInterconnectSpeed() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_INTERCONNECTSPEED);
	}
	@Override
	public void setInterconnectType(UnsignedInteger16 pInterconnectType) throws IllegalArgumentException{ 
		if( pInterconnectType == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_INTERCONNECTTYPE, CIMDataType.UINT16_T, pInterconnectType);
	}
	@Override
	public UnsignedInteger16 getInterconnectType() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INTERCONNECTTYPE);
	}
	/**
	 * OtherInterconnectType is a scalar string, which typeConversion does not rebuild. Its getter
	 * therefore sees the value exactly as the source instance held it.
	 */
	@Override
	public void setOtherInterconnectType(String pOtherInterconnectType) throws IllegalArgumentException{ 
		if( pOtherInterconnectType == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OTHERINTERCONNECTTYPE, CIMDataType.STRING_T, pOtherInterconnectType);
	}
	@Override
	public String getOtherInterconnectType() { 
		return (String) mCimInstance.getPropertyValue(CPN_OTHERINTERCONNECTTYPE);
	}
	/**
	 * RPM is 32-bit unsigned, unlike most numeric properties here, which are 16- or 64-bit. Using
	 * the wrong width would make the cast in getRPM fail.
	 */
	@Override
	public void setRPM(UnsignedInteger32 pRPM) throws IllegalArgumentException{ 
		if( pRPM == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_RPM, CIMDataType.UINT32_T, pRPM);
	}
	@Override
	public UnsignedInteger32 getRPM() { 
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RPM);
	}

	/**
	 * Array setters pass the whole array under UINT16_ARRAY_T. An empty array passes the null
	 * check and is sent as an empty value.
	 */
	@Override
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException{ 
		if( pCapabilities == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities );
	}
	/**
	 * On the WSMan path this array may be a one-element array built from a single string, or null
	 * if any element failed to parse (see getUnsignedInteger16ArrValue).
	 */
	@Override
	public UnsignedInteger16[] getCapabilities() { 
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}
	@Override
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException{ 
		if( pCapabilityDescriptions == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions );
	}
	@Override
	public String[] getCapabilityDescriptions() { 
		return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}
	@Override
	public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException{ 
		if( pCompressionMethod == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}
	@Override
	public String getCompressionMethod() { 
		return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}
	@Override
	public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize) throws IllegalArgumentException{ 
		if( pDefaultBlockSize == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
	}
	@Override
	public UnsignedInteger64 getDefaultBlockSize() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
	}
	@Override
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException{ 
		if( pErrorMethodology == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}
	@Override
	public String getErrorMethodology() { 
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}
	/**
	 * The parameter is CIMDateTime, while typeConversion stores CIMDateTimeAbsolute. Since the
	 * latter extends the former, getLastCleaned's cast works for values from either route.
	 */
	@Override
	public void setLastCleaned(CIMDateTime pLastCleaned) throws IllegalArgumentException{ 
		if( pLastCleaned == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
	}
	@Override
	public CIMDateTime getLastCleaned() { 
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTCLEANED);
	}
	@Override
	public void setLoadTime(UnsignedInteger64 pLoadTime) throws IllegalArgumentException{ 
		if( pLoadTime == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
	}
	@Override
	public UnsignedInteger64 getLoadTime() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADTIME);
	}
	@Override
	public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime) throws IllegalArgumentException{ 
		if( pMaxAccessTime == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
	}
	@Override
	public UnsignedInteger64 getMaxAccessTime() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
	}
	@Override
	public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize) throws IllegalArgumentException{ 
		if( pMaxBlockSize == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
	}
	@Override
	public UnsignedInteger64 getMaxBlockSize() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
	}
	@Override
	public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize) throws IllegalArgumentException{ 
		if( pMaxMediaSize == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
	}
	@Override
	public UnsignedInteger64 getMaxMediaSize() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
	}
	@Override
	public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning) throws IllegalArgumentException{ 
		if( pMaxUnitsBeforeCleaning == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
	}
	@Override
	public UnsignedInteger64 getMaxUnitsBeforeCleaning() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
	}
	/**
	 * Boolean properties are boxed. getMediaIsLocked returns null when no value is stored, so
	 * callers must not unbox it directly.
	 */
	@Override
	public void setMediaIsLocked(Boolean pMediaIsLocked) throws IllegalArgumentException{ 
		if( pMediaIsLocked == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
	}
	@Override
	public Boolean getMediaIsLocked() { 
		return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
	}
	@Override
	public void setMinBlockSize(UnsignedInteger64 pMinBlockSize) throws IllegalArgumentException{ 
		if( pMinBlockSize == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
	}
	@Override
	public UnsignedInteger64 getMinBlockSize() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
	}
	@Override
	public void setMountCount(UnsignedInteger64 pMountCount) throws IllegalArgumentException{ 
		if( pMountCount == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
	}
	@Override
	public UnsignedInteger64 getMountCount() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
	}
	@Override
	public void setNeedsCleaning(Boolean pNeedsCleaning) throws IllegalArgumentException{ 
		if( pNeedsCleaning == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
	}
	@Override
	public Boolean getNeedsCleaning() { 
		return (Boolean) mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
	}
	@Override
	public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported) throws IllegalArgumentException{ 
		if( pNumberOfMediaSupported == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
	}
	@Override
	public UnsignedInteger32 getNumberOfMediaSupported() { 
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
	}
	@Override
	public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException{ 
		if( pSecurity == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
	}
	@Override
	public UnsignedInteger16 getSecurity() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
	}
	@Override
	public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount) throws IllegalArgumentException{ 
		if( pTimeOfLastMount == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
	}
	@Override
	public CIMDateTime getTimeOfLastMount() { 
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
	}
	@Override
	public void setTotalMountTime(UnsignedInteger64 pTotalMountTime) throws IllegalArgumentException{ 
		if( pTotalMountTime == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
	}
	@Override
	public UnsignedInteger64 getTotalMountTime() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
	}
	@Override
	public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate) throws IllegalArgumentException{ 
		if( pUncompressedDataRate == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
	}
	@Override
	public UnsignedInteger32 getUncompressedDataRate() { 
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
	}
	@Override
	public void setUnitsDescription(String pUnitsDescription) throws IllegalArgumentException{ 
		if( pUnitsDescription == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
	}
	@Override
	public String getUnitsDescription() { 
		return (String) mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
	}
	@Override
	public void setUnitsUsed(UnsignedInteger64 pUnitsUsed) throws IllegalArgumentException{ 
		if( pUnitsUsed == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
	}
	@Override
	public UnsignedInteger64 getUnitsUsed() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSUSED);
	}
	@Override
	public void setUnloadTime(UnsignedInteger64 pUnloadTime) throws IllegalArgumentException{ 
		if( pUnloadTime == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
	}
	@Override
	public UnsignedInteger64 getUnloadTime() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNLOADTIME);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException{ 
		if( pAdditionalAvailability == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability );
	}
	@Override
	public UnsignedInteger16[] getAdditionalAvailability() { 
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException{ 
		if( pAvailability == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}
	@Override
	public UnsignedInteger16 getAvailability() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	/**
	 * CreationClassName is one of the four key properties. typeConversion reads it when building
	 * the object path, and the extrinsic methods address the device by that path.
	 */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{ 
		if( pCreationClassName == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	@Override
	public String getCreationClassName() { 
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	/**
	 * DeviceID is a key property as well; its value becomes part of the object path built in
	 * typeConversion.
	 */
	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException{ 
		if( pDeviceID == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}
	@Override
	public String getDeviceID() { 
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException{ 
		if( pErrorCleared == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}
	@Override
	public Boolean getErrorCleared() { 
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException{ 
		if( pErrorDescription == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}
	@Override
	public String getErrorDescription() { 
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException{ 
		if( pIdentifyingDescriptions == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions );
	}
	@Override
	public String[] getIdentifyingDescriptions() { 
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	/**
	 * LastErrorCode is UINT32, so its getter relies on getUnsignedInteger32Value having produced
	 * an UnsignedInteger32 on the WSMan path.
	 */
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException{ 
		if( pLastErrorCode == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}
	@Override
	public UnsignedInteger32 getLastErrorCode() { 
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	@Override
	public void setLocationIndicator(UnsignedInteger16 pLocationIndicator) throws IllegalArgumentException{ 
		if( pLocationIndicator == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_LOCATIONINDICATOR, CIMDataType.UINT16_T, pLocationIndicator);
	}
	@Override
	public UnsignedInteger16 getLocationIndicator() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOCATIONINDICATOR);
	}
	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException{ 
		if( pMaxQuiesceTime == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}
	@Override
	public UnsignedInteger64 getMaxQuiesceTime() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException{ 
		if( pOtherIdentifyingInfo == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo );
	}
	@Override
	public String[] getOtherIdentifyingInfo() { 
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException{ 
		if( pPowerManagementCapabilities == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities );
	}
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() { 
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException{ 
		if( pPowerManagementSupported == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}
	@Override
	public Boolean getPowerManagementSupported() { 
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException{ 
		if( pPowerOnHours == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}
	@Override
	public UnsignedInteger64 getPowerOnHours() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException{ 
		if( pStatusInfo == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}
	@Override
	public UnsignedInteger16 getStatusInfo() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	/**
	 * SystemCreationClassName and SystemName complete the four keys in mKeys; all four are strings
	 * read with getStringValue during conversion.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{ 
		if( pSystemCreationClassName == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	@Override
	public String getSystemCreationClassName() { 
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException{ 
		if( pSystemName == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	@Override
	public String getSystemName() { 
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException{ 
		if( pTotalPowerOnHours == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}
	@Override
	public UnsignedInteger64 getTotalPowerOnHours() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates) throws IllegalArgumentException{ 
		if( pAvailableRequestedStates == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates );
	}
	@Override
	public UnsignedInteger16[] getAvailableRequestedStates() { 
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
	}
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{ 
		if( pEnabledDefault == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	@Override
	public UnsignedInteger16 getEnabledDefault() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{ 
		if( pEnabledState == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	@Override
	public UnsignedInteger16 getEnabledState() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{ 
		if( pOtherEnabledState == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	@Override
	public String getOtherEnabledState() { 
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{ 
		if( pRequestedState == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	@Override
	public UnsignedInteger16 getRequestedState() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	/**
	 * TimeOfLastStateChange is one of the four datetime properties that typeConversion parses with
	 * getCIMDateTimeAbsoluteValue; the others are LastCleaned, TimeOfLastMount and InstallDate.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{ 
		if( pTimeOfLastStateChange == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	@Override
	public CIMDateTime getTimeOfLastStateChange() { 
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	@Override
	public void setTransitioningToState(UnsignedInteger16 pTransitioningToState) throws IllegalArgumentException{ 
		if( pTransitioningToState == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
	}
	@Override
	public UnsignedInteger16 getTransitioningToState() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
	}

	@Override
	public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException{ 
		if( pCommunicationStatus == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
	}
	@Override
	public UnsignedInteger16 getCommunicationStatus() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
	}
	@Override
	public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException{ 
		if( pDetailedStatus == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
	}
	@Override
	public UnsignedInteger16 getDetailedStatus() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
	}
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{ 
		if( pHealthState == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	@Override
	public UnsignedInteger16 getHealthState() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{ 
		if( pInstallDate == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	@Override
	public CIMDateTime getInstallDate() { 
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	@Override
	public void setName(String pName) throws IllegalArgumentException{ 
		if( pName == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	@Override
	public String getName() { 
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	@Override
	public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException{ 
		if( pOperatingStatus == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
	}
	@Override
	public UnsignedInteger16 getOperatingStatus() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
	}
	/**
	 * OperationalStatus is an array of codes; on the WSMan path a single string such as "2"
	 * arrives here as the one-element array {2}.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{ 
		if( pOperationalStatus == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}
	@Override
	public UnsignedInteger16[] getOperationalStatus() { 
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	@Override
	public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException{ 
		if( pPrimaryStatus == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
	}
	@Override
	public UnsignedInteger16 getPrimaryStatus() { 
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
	}
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException{ 
		if( pStatus == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	@Override
	public String getStatus() { 
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{ 
		if( pStatusDescriptions == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}
	@Override
	public String[] getStatusDescriptions() { 
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException{ 
		if( pCaption == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	@Override
	public String getCaption() { 
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException{ 
		if( pDescription == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	@Override
	public String getDescription() { 
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException{ 
		if( pElementName == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	@Override
	public String getElementName() { 
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Generation is UINT64 and is listed in typeConversion, so a WSMan string such as "7" reaches
	 * getGeneration as UnsignedInteger64 7.
	 */
	@Override
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException{ 
		if( pGeneration == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}
	@Override public UnsignedInteger64 getGeneration() { 
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{ 
		if( pInstanceID == null ){ throw new IllegalArgumentException(); }
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	@Override
	public String getInstanceID() { 
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void initialize(ProviderHandle handle) throws WBEMException {
	}
	
	
	
	/**
	 * Rebuilds the instance so its non-string properties carry CIM Java types, then gives it an
	 * object path whose keys come from the same instance. Each getXxxValue helper returns null
	 * when the property is missing or its text cannot be parsed, so a bad value becomes null
	 * instead of aborting construction. Only the final deriveInstance result is stored; pInstance
	 * itself is not passed to setCIMInstance.
	 */
	private void typeConversion(CIMInstance pInstance){		
		// One entry per non-string property, each built with the CIM type its accessor expects.
		// Scalar strings are absent, so deriveInstance keeps the source instance's values for
		// them. The trailing String[] entries only check the type, with getStringArrValue.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{ 
				new CIMProperty<UnsignedInteger16>(CPN_DISKTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DISKTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENCRYPTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENCRYPTION)),
				new CIMProperty<UnsignedInteger16>(CPN_FORMFACTOR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FORMFACTOR)),
				new CIMProperty<UnsignedInteger64>(CPN_INTERCONNECTSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INTERCONNECTSPEED)),
				new CIMProperty<UnsignedInteger16>(CPN_INTERCONNECTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INTERCONNECTTYPE)),
				new CIMProperty<UnsignedInteger32>(CPN_RPM, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RPM)),
				new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
				new CIMProperty<UnsignedInteger64>(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTCLEANED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED)),
				new CIMProperty<UnsignedInteger64>(CPN_LOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)),
				new CIMProperty<Boolean>(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
				new CIMProperty<UnsignedInteger64>(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
				new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)),
				new CIMProperty<Boolean>(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NEEDSCLEANING)),
				new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED)),
				new CIMProperty<UnsignedInteger16>(CPN_SECURITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECURITY)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),
				new CIMProperty<UnsignedInteger32>(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE)),
				new CIMProperty<UnsignedInteger64>(CPN_UNITSUSED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNITSUSED)),
				new CIMProperty<UnsignedInteger64>(CPN_UNLOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty<UnsignedInteger16>(CPN_LOCATIONINDICATOR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LOCATIONINDICATOR)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<UnsignedInteger16>(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16>(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),
				new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),					
				new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		//derive the instance
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//derive the key properties
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{ 
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		};
		
		//derive the object-path
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps the scheme, host, port, namespace, class name and XML schema name of the original
		// path but replaces its keys with keyProps. A key missing from pInstance is included with
		// a null value, not dropped.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(),
		op.getObjectName(),  (CIMProperty[])keyProps, op.getXmlSchemaName());
			
		// The property-updated copy gets the rebuilt path and is stored. This is the only place
		// the WSMan branch sets the instance, so skipping it would leave the base class with
		// whatever super received.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}

	/**
	 * Reads one property as UnsignedInteger16. The result is null if the property is absent, has a
	 * value of another non-String type, or holds text that is not a number from 0 to 65535.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			// A value that is already typed is returned as-is, so non-WSMan-style values pass
			// through without parsing.
			if( property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			}else{
				// Otherwise the value is treated as text. For example, "5" becomes 5, while
				// "70000" is out of range and makes the constructor throw.
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th){
					// Any failure, including a ClassCastException from a non-String value, is
					// printed and swallowed. propertyValue keeps its initial null.
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Same approach as getUnsignedInteger16Value with a 64-bit range. For example,
	 * "18446744073709551615" parses, while "-1" throws and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			if( property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Same approach for 32-bit values. For example, "7200" becomes 7200 and "4294967296" throws,
	 * so the property is set to null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			if( property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Accepts three shapes of value: an UnsignedInteger16 array (kept as-is), a String array (each
	 * element parsed), or anything else (cast to one String and wrapped in a one-element array).
	 * Any failure yields null for the whole property.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			// Typed arrays are returned unchanged; their elements are not checked.
			if( property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}else{
				try{
					if( property.getValue() instanceof String[] ){
						String[] strValueArr = (String[]) property.getValue();
						if( strValueArr != null ){
							// If one element fails, the catch below returns null. For example,
							// {"2","x","6"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Parses element by element in source order, so the result has the
							// same length and ordering as strValueArr.
							for( int ndx = 0; ndx < propertyValue.length; ndx++ ){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);	
							}
						}
					}else{
						// A null value also lands here and gives null, because its parse fails.
						String strValue = (String)property.getValue();
						// A single string such as "3" becomes the one-element array {3}, so array
						// getters see an array even when the source held a scalar.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th){
					th.printStackTrace();
					// Resets to null because the array may already be allocated and partly filled
					// when a later element fails.
					propertyValue = null;
				}
			}
		}
		
		return (propertyValue);
	}
		

	/**
	 * Reads one datetime property as CIMDateTimeAbsolute. A typed value is kept; text is handed to
	 * the CIMDateTimeAbsolute string constructor, and a missing value or unparsable text gives
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			if( property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Reads one property as Boolean. Text is converted with new Boolean, which gives true only for
	 * "true" ignoring case, so "TRUE" is true while "yes" or "1" is false.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			// Already-typed Boolean values skip the string path entirely.
			if( property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// A null value gives null, as does an absent property.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Used only for the four key properties. A value that is not a String makes the cast throw,
	 * which is caught and printed, so that key goes into the object path as null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ){
			try{
				propertyValue = (String)property.getValue();
			}catch (Throwable th){
				th.printStackTrace();
			}
		}
		
		return (propertyValue);
	}
	
	/**
	 * Sends LockMedia with one boolean argument to the device's object path and casts the returned
	 * object to UnsignedInteger32. Any Throwable, including a client WBEMException or a failed
	 * cast, is replaced by a new WBEMException with CIM_ERR_FAILED, so callers see that code
	 * whatever went wrong.
	 */
	@Override
	public UnsignedInteger32 lockMedia(Boolean pLock) throws WBEMException {
		try{
			
			// The argument name "Lock" is the parameter name sent to the provider, so it must
			// match the method's CIM signature exactly.
			CIMArgument[] inParams = { new CIMArgument("Lock", CIMDataType.BOOLEAN_T, pLock) };
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "LockMedia", inParams, outParams );
		// A null return passes the cast and is returned as null; a return of another type throws
		// ClassCastException, which the catch turns into CIM_ERR_FAILED.
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same call pattern as lockMedia, sending one boolean "Enabled" argument to EnableDevice.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try{
			
			CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Same pattern, sending one boolean "Online" argument to OnlineDevice.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try{
			
			CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Same pattern, sending one boolean "Quiesce" argument to QuiesceDevice.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try{
			
			CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Calls Reset with inParams set to null, so no input arguments are sent; the result is cast
	 * the same way as in the other methods.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try{
			
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Calls RestoreProperties with no input arguments. The method runs on the provider side and
	 * does not change mCimInstance here.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try{
			
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Calls SaveProperties with no input arguments; only the returned value is used.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try{
			
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Sends PowerState as UINT16 and Time as DATETIME, in that order. Null parameters are not
	 * checked here and are passed into the CIMArgument objects as they are.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		try{
			
			CIMArgument[] inParams = {
				new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}	

	/**
	 * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME to RequestStateChange, and
	 * returns the cast result. Failures become CIM_ERR_FAILED in the same way as in the other
	 * calls.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try{
			
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
		return (UnsignedInteger32) obj; 
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
}
