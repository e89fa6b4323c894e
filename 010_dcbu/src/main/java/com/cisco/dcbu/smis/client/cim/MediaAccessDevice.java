/*
 * Wraps one CIM media access device instance and the WBEM client it came from behind typed
 * property accessors and remote method calls. The constructor looks at the client's toString text
 * to decide whether the instance's values must first be rebuilt with their declared CIM types. On
 * that path, typeConversion reads each non-key property through a per-type helper that accepts
 * either the typed value or its string form. It then derives a new instance whose object path
 * carries the four key properties. Each getter casts a property of the stored instance to its Java
 * type, and each setter rejects null before passing the name, CIM type and value to
 * setPropertyValue. The extrinsic methods invoke server methods against the stored instance's
 * object path and turn any failure into one generic WBEMException.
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
 * The getters and extrinsic methods all dereference the inherited mCimInstance and mWBEMClient. In
 * this class the constructor, directly or through typeConversion, is the only code that hands an
 * instance to setCIMInstance.
 */
public class MediaAccessDevice extends CIMBase implements CIM_MediaAccessDevice {
	/**
	 * Returned unchanged by getClassVersion; no other member of this class reads it.
	 */
	private static final String mClassVersion = "2.6.0"; // $NON-NLS-1$
	
	// Key properties
	private static final String[] mKeys = 
	{
		"SystemCreationClassName", //$NON-NLS-1$
		"SystemName", //$NON-NLS-1$
		"CreationClassName", //$NON-NLS-1$
		"DeviceID", //$NON-NLS-1$
	}; 
	
    // Property names
	private static final String CPN_CAPABILITIES = "Capabilities"; //$NON-NLS-1$
	/**
	 * Each CPN_ constant is the exact CIM property name shared by a getter, a setter and, for
	 * typed properties, its typeConversion entry, so editing one name renames the property for all
	 * three together.
	 */
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions"; //$NON-NLS-1$
	/**
	 * ErrorMethodology and the other plain String scalars have no entry in typeConversion's list,
	 * so their getters cast whatever type the incoming instance already carried.
	 */
	private static final String CPN_ERRORMETHODOLOGY = "ErrorMethodology"; //$NON-NLS-1$
	private static final String CPN_COMPRESSIONMETHOD = "CompressionMethod"; //$NON-NLS-1$
	private static final String CPN_NUMBEROFMEDIASUPPORTED = "NumberOfMediaSupported"; //$NON-NLS-1$
	private static final String CPN_MAXMEDIASIZE = "MaxMediaSize"; //$NON-NLS-1$
	private static final String CPN_DEFAULTBLOCKSIZE = "DefaultBlockSize"; //$NON-NLS-1$
	private static final String CPN_MAXBLOCKSIZE = "MaxBlockSize"; //$NON-NLS-1$
	private static final String CPN_MINBLOCKSIZE = "MinBlockSize"; //$NON-NLS-1$
	private static final String CPN_NEEDSCLEANING = "NeedsCleaning"; //$NON-NLS-1$
	private static final String CPN_MEDIAISLOCKED = "MediaIsLocked"; //$NON-NLS-1$
	private static final String CPN_SECURITY = "Security"; //$NON-NLS-1$
	/**
	 * LastCleaned, TimeOfLastMount, TimeOfLastStateChange and InstallDate are converted as
	 * absolute datetimes in typeConversion, while their setters accept any CIMDateTime.
	 */
	private static final String CPN_LASTCLEANED = "LastCleaned"; //$NON-NLS-1$
	private static final String CPN_MAXACCESSTIME = "MaxAccessTime"; //$NON-NLS-1$
	private static final String CPN_UNCOMPRESSEDDATARATE = "UncompressedDataRate"; //$NON-NLS-1$
	private static final String CPN_LOADTIME = "LoadTime"; //$NON-NLS-1$
	private static final String CPN_UNLOADTIME = "UnloadTime"; //$NON-NLS-1$
	private static final String CPN_MOUNTCOUNT = "MountCount"; //$NON-NLS-1$
	private static final String CPN_TIMEOFLASTMOUNT = "TimeOfLastMount"; //$NON-NLS-1$
	private static final String CPN_TOTALMOUNTTIME = "TotalMountTime"; //$NON-NLS-1$
	private static final String CPN_UNITSDESCRIPTION = "UnitsDescription"; //$NON-NLS-1$
	private static final String CPN_MAXUNITSBEFORECLEANING = "MaxUnitsBeforeCleaning"; //$NON-NLS-1$
	private static final String CPN_UNITSUSED = "UnitsUsed"; //$NON-NLS-1$
	/**
	 * These four names repeat the entries of mKeys in the same order; typeConversion puts their
	 * values into the rebuilt object path rather than into the converted property list.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; //$NON-NLS-1$
	private static final String CPN_SYSTEMNAME = "SystemName"; //$NON-NLS-1$
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; //$NON-NLS-1$
	private static final String CPN_DEVICEID = "DeviceID"; //$NON-NLS-1$
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported"; //$NON-NLS-1$
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities"; //$NON-NLS-1$
	private static final String CPN_AVAILABILITY = "Availability"; //$NON-NLS-1$
	private static final String CPN_STATUSINFO = "StatusInfo"; //$NON-NLS-1$
	private static final String CPN_LASTERRORCODE = "LastErrorCode"; //$NON-NLS-1$
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription"; //$NON-NLS-1$
	private static final String CPN_ERRORCLEARED = "ErrorCleared"; //$NON-NLS-1$
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo"; //$NON-NLS-1$
	private static final String CPN_POWERONHOURS = "PowerOnHours"; //$NON-NLS-1$
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours"; //$NON-NLS-1$
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions"; //$NON-NLS-1$
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability"; //$NON-NLS-1$
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime"; //$NON-NLS-1$
	private static final String CPN_ENABLEDSTATE = "EnabledState"; //$NON-NLS-1$
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState"; //$NON-NLS-1$
	private static final String CPN_REQUESTEDSTATE = "RequestedState"; //$NON-NLS-1$
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; //$NON-NLS-1$
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange"; //$NON-NLS-1$
	private static final String CPN_INSTALLDATE = "InstallDate"; //$NON-NLS-1$
	private static final String CPN_NAME = "Name"; //$NON-NLS-1$
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; //$NON-NLS-1$
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; //$NON-NLS-1$
	private static final String CPN_STATUS = "Status"; //$NON-NLS-1$
	private static final String CPN_HEALTHSTATE = "HealthState"; //$NON-NLS-1$
	private static final String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-1$
	private static final String CPN_CAPTION = "Caption"; //$NON-NLS-1$
	private static final String CPN_DESCRIPTION = "Description"; //$NON-NLS-1$
	private static final String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-1$
	
	
	
	/**
	 * super receives the instance exactly as passed in. The branch below then gives setCIMInstance
	 * either a converted copy built by typeConversion or that same instance.
	 */
	public MediaAccessDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
        // The branch rests only on the client's toString text. A client whose toString lacks
        // WSManClient keeps the instance unchanged, and any getter then throws ClassCastException
        // if a property still holds a String where a typed value is expected.
        if(pWBEMClient.toString().contains("WSManClient")) //$NON-NLS-1$
        	// convert the property values to their CIM data types
        	typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so writing into the returned array changes the
		// key names every MediaAccessDevice reports. The four names match the ones typeConversion
		// puts into the object path.
		return mKeys;
	}

	@Override
	public void setCapabilities(UnsignedInteger16[] pCapabilities)
			throws IllegalArgumentException {
		// Every setter in this class opens with this null check, so none of them can write null to
		// clear a property. The exception carries no message naming the rejected argument.
		if (pCapabilities == null) {
			throw new IllegalArgumentException();
		}
		
		// Pairs UINT16_ARRAY_T with UnsignedInteger16[], the same pairing typeConversion uses for
		// this property, so getCapabilities reads a value set here back through its cast.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
		
	}

	@Override
	public UnsignedInteger16[] getCapabilities() {
		// The cast succeeds for an UnsignedInteger16[] or null. Any other stored type, such as a
		// String[] left on an unconverted instance, throws ClassCastException to the caller.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	@Override
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
			throws IllegalArgumentException {
		if (pCapabilityDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	@Override
	public String[] getCapabilityDescriptions() {
		// On the WSManClient path this value comes from getStringArrValue, declared
		// STRING_ARRAY_T, which is the type this getter casts to; the other three String[]
		// properties follow the same route.
		return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	@Override
	public void setErrorMethodology(String pErrorMethodology)
			throws IllegalArgumentException {
		if (pErrorMethodology == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
	}

	@Override
	public String getErrorMethodology() {
		// Not converted by typeConversion, so this cast depends on the incoming instance already
		// holding a String or null here.
		return (String) mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}

	@Override
	public void setCompressionMethod(String pCompressionMethod)
			throws IllegalArgumentException {
		if (pCompressionMethod == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
	}

	@Override
	public String getCompressionMethod() {
		return (String) mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}

	@Override
	public void setNumberOfMediaSupported(
			UnsignedInteger32 pNumberOfMediaSupported)
			throws IllegalArgumentException {
		if (pNumberOfMediaSupported == null) {
			throw new IllegalArgumentException();
		}
		
		// UnsignedInteger32 spans 0 to 4294967295; in typeConversion a string form of this
		// property outside that range, such as "4294967296", becomes null.
		setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
	}

	@Override
	public UnsignedInteger32 getNumberOfMediaSupported() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
	}

	@Override
	public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize)
			throws IllegalArgumentException {
		if (pMaxMediaSize == null) {
			throw new IllegalArgumentException();
		}
		
		// UnsignedInteger64 spans 0 to 18446744073709551615, a range no Java long covers. The
		// setters for sizes, times, counts and hours all pair it with UINT64_T.
		setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
	}

	@Override
	public UnsignedInteger64 getMaxMediaSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
	}

	@Override
	public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize)
			throws IllegalArgumentException {
		if (pDefaultBlockSize == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
	}

	@Override
	public UnsignedInteger64 getDefaultBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
	}

	@Override
	public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize)
			throws IllegalArgumentException {
		if (pMaxBlockSize == null) {
			throw new IllegalArgumentException();
		}
		
		// The setters do not compare MinBlockSize, DefaultBlockSize and MaxBlockSize with one
		// another, so any ordering of the three can be stored.
		setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
	}

	@Override
	public UnsignedInteger64 getMaxBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
	}

	@Override
	public void setMinBlockSize(UnsignedInteger64 pMinBlockSize)
			throws IllegalArgumentException {
		if (pMinBlockSize == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
	}

	@Override
	public UnsignedInteger64 getMinBlockSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
	}

	@Override
	public void setNeedsCleaning(Boolean pNeedsCleaning)
			throws IllegalArgumentException {
		if (pNeedsCleaning == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
	}

	@Override
	public Boolean getNeedsCleaning() {
		// On the WSManClient path getBooleanValue has already turned a string such as "TRUE" into
		// Boolean.TRUE, so this cast only meets Boolean or null there.
		return (Boolean) mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
	}

	@Override
	public void setMediaIsLocked(Boolean pMediaIsLocked)
			throws IllegalArgumentException {
		if (pMediaIsLocked == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
	}

	@Override
	public Boolean getMediaIsLocked() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
	}

	@Override
	public void setSecurity(UnsignedInteger16 pSecurity)
			throws IllegalArgumentException {
		if (pSecurity == null) {
			throw new IllegalArgumentException();
		}
		
		// UnsignedInteger16 spans 0 to 65535; it is used for this code and the other 16-bit state
		// values such as Availability and HealthState.
		setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
	}

	@Override
	public UnsignedInteger16 getSecurity() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
	}

	@Override
	public void setLastCleaned(CIMDateTime pLastCleaned)
			throws IllegalArgumentException {
		if (pLastCleaned == null) {
			throw new IllegalArgumentException();
		}
		
		// Accepts either an absolute or an interval CIMDateTime. typeConversion keeps only
		// absolute values for this property, so an interval read in through that path comes back
		// null.
		setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
	}

	@Override
	public CIMDateTime getLastCleaned() {
		// Casting to CIMDateTime, the common supertype, lets this getter return an absolute value
		// or an interval alike.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTCLEANED);
	}

	@Override
	public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime)
			throws IllegalArgumentException {
		if (pMaxAccessTime == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
	}

	@Override
	public UnsignedInteger64 getMaxAccessTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
	}

	@Override
	public void setUncompressedDataRate(
			UnsignedInteger32 pUncompressedDataRate)
			throws IllegalArgumentException {
		if (pUncompressedDataRate == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
	}

	@Override
	public UnsignedInteger32 getUncompressedDataRate() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
	}

	@Override
	public void setLoadTime(UnsignedInteger64 pLoadTime)
			throws IllegalArgumentException {
		if (pLoadTime == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
	}

	@Override
	public UnsignedInteger64 getLoadTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_LOADTIME);
	}

	@Override
	public void setUnloadTime(UnsignedInteger64 pUnloadTime)
			throws IllegalArgumentException {
		if (pUnloadTime == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
	}

	@Override
	public UnsignedInteger64 getUnloadTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNLOADTIME);
	}

	@Override
	public void setMountCount(UnsignedInteger64 pMountCount)
			throws IllegalArgumentException {
		if (pMountCount == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
	}

	@Override
	public UnsignedInteger64 getMountCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
	}

	@Override
	public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount)
			throws IllegalArgumentException {
		if (pTimeOfLastMount == null) {
			throw new IllegalArgumentException();
		}
		
		// Like LastCleaned, this value is rebuilt as a CIMDateTimeAbsolute on the WSManClient path
		// and stored with DATETIME_T.
		setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
	}

	@Override
	public CIMDateTime getTimeOfLastMount() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
	}

	@Override
	public void setTotalMountTime(UnsignedInteger64 pTotalMountTime)
			throws IllegalArgumentException {
		if (pTotalMountTime == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
	}

	@Override
	public UnsignedInteger64 getTotalMountTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
	}

	@Override
	public void setUnitsDescription(String pUnitsDescription)
			throws IllegalArgumentException {
		if (pUnitsDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
	}

	@Override
	public String getUnitsDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
	}

	@Override
	public void setMaxUnitsBeforeCleaning(
			UnsignedInteger64 pMaxUnitsBeforeCleaning)
			throws IllegalArgumentException {
		if (pMaxUnitsBeforeCleaning == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
	}

	@Override
	public UnsignedInteger64 getMaxUnitsBeforeCleaning() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
	}

	@Override
	public void setUnitsUsed(UnsignedInteger64 pUnitsUsed)
			throws IllegalArgumentException {
		if (pUnitsUsed == null) {
			throw new IllegalArgumentException();
		}
		
		// UnitsUsed is not checked against MaxUnitsBeforeCleaning; any pair of counts is stored as
		// given.
		setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
	}

	@Override
	public UnsignedInteger64 getUnitsUsed() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_UNITSUSED);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		// Key properties are written here like any other property. In typeConversion their values
		// instead go into the object path that the extrinsic methods target.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		// This reads the instance property, not the object path. On the WSManClient path the
		// path's key values come from getStringValue in typeConversion.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// Converted by getUnsignedInteger16ArrValue, so a single string such as "3" in the source
		// instance reads back here as the one-element array [3].
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		// The setters do not check these entries against OtherIdentifyingInfo position by
		// position; the two arrays are stored independently.
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		
		// Writing EnabledState or RequestedState here goes through setPropertyValue.
		// requestStateChange instead asks the server through an extrinsic call.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		
		// OperationalStatus is rebuilt as an UnsignedInteger16[] on the WSManClient path, like
		// Capabilities and AdditionalAvailability.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		// InstanceID is not among mKeys, so it plays no part in the rebuilt object path.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
    /**
     * Runs once, from the constructor. Each list entry reads one property of pInstance through a
     * helper that keeps an already typed value or parses its string form, then pairs it with the
     * declared CIM type. A property missing from pInstance or failing to parse still gets an
     * entry, with a null value.
     */
    private void typeConversion(CIMInstance pInstance){
    	// One entry for each accessor property except the four keys and the eleven plain String
    	// scalars, so 40 of the 55 names are converted here.
    	CIMProperty[] propList= {
    			     new CIMProperty (CPN_CAPABILITIES,				CIMDataType.UINT16_ARRAY_T,		getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES) ),
    			     new CIMProperty (CPN_NUMBEROFMEDIASUPPORTED,	CIMDataType.UINT32_T,			getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MAXMEDIASIZE, 			CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_DEFAULTBLOCKSIZE, 		CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MAXBLOCKSIZE,				CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MINBLOCKSIZE,				CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_NEEDSCLEANING,			CIMDataType.BOOLEAN_T,			getBooleanValue(pInstance, CPN_NEEDSCLEANING) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MEDIAISLOCKED,			CIMDataType.BOOLEAN_T,			getBooleanValue(pInstance, CPN_MEDIAISLOCKED) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_SECURITY,					CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_SECURITY) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_LASTCLEANED,				CIMDataType.DATETIME_T,			getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MAXACCESSTIME,			CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_UNCOMPRESSEDDATARATE,		CIMDataType.UINT32_T,			getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_LOADTIME,					CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_LOADTIME) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_UNLOADTIME,				CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MOUNTCOUNT,				CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_TIMEOFLASTMOUNT,			CIMDataType.DATETIME_T,			getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_TOTALMOUNTTIME,			CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MAXUNITSBEFORECLEANING,	CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_UNITSUSED,				CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_UNITSUSED) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_POWERMANAGEMENTSUPPORTED,	CIMDataType.BOOLEAN_T,			getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,	getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_AVAILABILITY,				CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_STATUSINFO,				CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_STATUSINFO) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_LASTERRORCODE,			CIMDataType.UINT32_T,			getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_ERRORCLEARED,				CIMDataType.BOOLEAN_T,			getBooleanValue(pInstance, CPN_ERRORCLEARED) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_POWERONHOURS,				CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_TOTALPOWERONHOURS,		CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_ADDITIONALAVAILABILITY,	CIMDataType.UINT16_ARRAY_T,		getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_MAXQUIESCETIME,			CIMDataType.UINT64_T,			getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_ENABLEDSTATE,				CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_REQUESTEDSTATE,			CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_ENABLEDDEFAULT,			CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_TIMEOFLASTSTATECHANGE,	CIMDataType.DATETIME_T,			getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_INSTALLDATE,				CIMDataType.DATETIME_T,			getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_OPERATIONALSTATUS,		CIMDataType.UINT16_ARRAY_T,		getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS) ), //$NON-NLS-1$
    			     new CIMProperty (CPN_HEALTHSTATE,				CIMDataType.UINT16_T,			getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE) ), //$NON-NLS-1$
    			     new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
    			     new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
    			     new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
    			     new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    			    
		};
		
	    // The intermediate instance carries the converted values. It is only used to derive the
	    // final instance below, which receives the rebuilt object path.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);	    	


		// add the key property instances to the new CIM Object Path
	    CIMProperty[] keyProps = {
				new CIMProperty (	CPN_SYSTEMCREATIONCLASSNAME,	CIMDataType.STRING_T,	getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME) ),
				new CIMProperty (	CPN_SYSTEMNAME,					CIMDataType.STRING_T,	getStringValue(pInstance, CPN_SYSTEMNAME) ),
				new CIMProperty (	CPN_CREATIONCLASSNAME,			CIMDataType.STRING_T,	getStringValue(pInstance, CPN_CREATIONCLASSNAME) ),
				new CIMProperty (	CPN_DEVICEID,					CIMDataType.STRING_T,	getStringValue(pInstance, CPN_DEVICEID) )
		};
	    
	    
	    // The key values above come from getStringValue, which gives null for a key that is absent
	    // or not a String, and such a null goes into the new path unchanged.
	    CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path, so only the key list differs in the rebuilt path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty<?>[])keyProps, op.getXmlSchemaName());
		
		
		// Set the CIM Instance derived from the original but with the modified
		// CIM Data types
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent. An existing UnsignedInteger16[] is passed through
	 * without parsing. A String[] is parsed element by element into a new array of equal length,
	 * so {"2", "3"} gives [2, 3]. Any other value is cast to String and wrapped as one element, so
	 * "4" gives [4].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else {
				try {
					// An empty String[] yields an empty UnsignedInteger16[], not null.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							// A parse failure part way through makes the result null: {"1", "x", "3"}
							// yields null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else {
						// A value of neither array type, for example an Integer, fails this cast
						// with ClassCastException and also ends as null through the catch.
						String strValue = (String)property.getValue();
						// A value that cannot be parsed, such as "abc" or "70000" (above the 16-bit
						// limit of 65535), yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array was allocated before parsing began.
					// Without it, a half-filled array with null slots would be returned.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Unlike the array helper, this catch needs no reset: propertyValue is assigned only after the
	 * constructor returns, so a failure leaves the initial null. For example, "100" gives 100 and
	 * "-1" gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32)property.getValue();
			}else {
				try {
					// A non-String value, such as an UnsignedInteger16, fails this cast and yields
					// null rather than being widened.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * "18446744073709551615" is the largest string that converts. One more, or any negative
	 * number, leaves the result null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			}else {
				try {
					// Same rule as the 32-bit helper: an UnsignedInteger32 value here is not
					// widened, and the failed cast yields null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}	
	
	/**
	 * A String is read with Boolean's String constructor, which gives true only for "true" in any
	 * letter case. "TRUE" becomes true, while "1" or "yes" become false. A property present with a
	 * null value gives null, as does a missing property or a value that is neither Boolean nor
	 * String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue();
					// Checking for null first keeps a null value out of the Boolean constructor,
					// which would otherwise give false instead of null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * "65535" is the largest value kept. A String[] value fails the cast and gives null here,
	 * unlike in the array helper, which wraps or parses it.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}	
	
	/**
	 * A String is parsed by CIMDateTimeAbsolute's string constructor, which expects the DMTF
	 * datetime text form. A CIMDateTimeInterval value is neither absolute nor String, so it yields
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}	
	
	/**
	 * There is no type check. A value that is not a String fails the cast and the catch leaves
	 * null, as happens for an absent property; a present null value also returns null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try {
				String strValue = (String)property.getValue();
				propertyValue = strValue;
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	
	/*
	 * Methods for this class
	 */
	
	@Override
	public UnsignedInteger32 lockMedia(Boolean pLock) throws WBEMException{
		try
		{
			// Lock is the parameter name the server receives. pLock is sent as given, including
			// null, because unlike the setters the extrinsic methods do not check their arguments.
			CIMArgument[] inParams = { new CIMArgument("Lock", CIMDataType.BOOLEAN_T, pLock) };
			CIMArgument[] outParams = null;
			
			Object obj = null;
			// The target is the stored instance's object path, which on the WSManClient path is
			// the rebuilt one carrying the four keys. No array is supplied for output arguments.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams); //$NON-NLS-1$
			
			// invokeMethod returns Object. A non-null result of any type other than
			// UnsignedInteger32 throws ClassCastException here, which the catch below converts.
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			// Every failure, whether a WBEMException from the server with its own code or a
			// ClassCastException, is replaced by CIM_ERR_FAILED with no cause attached. The caller
			// therefore cannot see the original code or message.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException{
		try
		{
			// PowerState and Time are both sent in this order, each with its declared CIM type,
			// even when pTime is null.
			CIMArgument[] inParams = {
				new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 reset() throws WBEMException{
		try
		{
			// Reset takes no input arguments, so null is passed for the input array.
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException{
		try
		{
			// Enabled carries pEnabled as BOOLEAN_T. As in the other extrinsic calls, the result
			// is the server's return value cast to UnsignedInteger32.
			CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException{
		try
		{
			// Online carries pOnline. A null pOnline is sent as is, and any server rejection
			// surfaces as CIM_ERR_FAILED.
			CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException{
		try
		{
			// Quiesce carries pQuiesce as BOOLEAN_T, built the same way as in enableDevice and
			// onlineDevice.
			CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException{
		try
		{
			// No input arguments; the call acts on whatever instance the stored object path names.
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException{
		try
		{
			// Built like saveProperties, with null input and output arrays, and the same object
			// path as target.
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}
	
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
		try
		{
			// RequestedState and TimeoutPeriod are the two arguments built and sent here.
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument[] outParams = null;
			
			Object obj = null;
			// Nothing in this method updates the stored instance, so getRequestedState and
			// getEnabledState keep returning their earlier values after the call.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams); //$NON-NLS-1$
			
			return (UnsignedInteger32)obj;
		}catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
	}

}
