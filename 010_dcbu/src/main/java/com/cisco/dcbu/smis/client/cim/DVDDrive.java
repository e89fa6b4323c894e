/*
 * Wraps a javax.cim CIMInstance that describes a DVD drive, giving callers typed getters and
 * setters for its properties and wrappers that invoke the drive's extrinsic methods on the server
 * through the WBEMClient held by CIMBase. The constructor picks one of two paths from the client's
 * toString text. For a client whose text contains WSManClient, typeConversion and the private
 * parsing helpers rebuild the instance and its object path with typed values. For any other client
 * the instance is stored unchanged. Getters then cast values read from mCimInstance, setters
 * refuse null before handing name, CIM type and value to the inherited setPropertyValue, and every
 * invoke wrapper addresses the stored object path and reports any failure as a WBEMException with
 * CIM_ERR_FAILED.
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
 * The CPN_ constants below are the property name strings used both by the accessors and by
 * typeConversion, so a misspelt or renamed constant changes the name looked up in, or written to,
 * the instance on every path at once.
 */
public class DVDDrive extends CIMBase implements CIM_DVDDrive {
	// Prologue
	private static final String mClassVersion = "2.6.0";

	/**
	 * Key property names returned by getKeyPropertyNames. The same four names are rebuilt as key
	 * bindings in typeConversion's keyProps array, so a change to this list must be mirrored there
	 * or the derived object path will carry different keys from the ones advertised here.
	 */
	private static final String[] mKeys = { 
		"SystemCreationClassName", 
		"SystemName", 
		"CreationClassName", 
		"DeviceID" 
	};

	// Constructors
	public DVDDrive(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base constructor receives the raw instance first; the branch below then decides
		// which instance the wrapper finally keeps through setCIMInstance.
		super(pWBEMClient, pCIMInstance);

		// Detection rests only on the client's toString text. A client whose text lacks
		// WSManClient skips conversion, so any string-typed values it delivered stay as they are
		// and a typed getter such as getMaxMediaSize would then throw ClassCastException on its
		// cast.
		if (pWBEMClient.toString().contains("WSManClient")) {

			// Conversion reads from pCIMInstance and stores a freshly derived instance, so the raw
			// string-valued input is not the instance that the getters and invoke methods later
			// use.
			typeConversion(pCIMInstance);
			
		} else {
			
			// No parsing happens on this path; the getters cast whatever value types the client
			// put into the instance.
			setCIMInstance(pCIMInstance);
			
		}
	}


	// Overrides
	public String getClassVersion() {
		// Returns the fixed string held in mClassVersion; it is not read from the server or from
		// the instance.
		return mClassVersion;
	}
	
	/**
	 * Hands out the shared static array itself, not a copy, so a caller that writes into the
	 * result changes the keys reported by every DVDDrive.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	// Constants
	// Property names
	private static final String CPN_FORMATSSUPPORTED = "FormatsSupported";
	/**
	 * Each constant is passed verbatim as the CIM property name, so it must match the name the
	 * server uses, including letter case where the instance lookup is case sensitive.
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
	 * This and the next three names are the key properties; they also appear in mKeys and are the
	 * only values typeConversion places into the rebuilt object path.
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
	/**
	 * Name, like Caption, Description, ElementName, Status, InstanceID and the other plain string
	 * scalars, is not listed in typeConversion's propList, so no conversion prepares its value.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	// Properties accessor methods
	
// FormatsSupported
	public void setFormatsSupported(UnsignedInteger16[] pFormatsSupported) throws IllegalArgumentException {
		// Each setter in this class has this shape: a null argument throws
		// IllegalArgumentException with no message before anything is stored, and otherwise the
		// property name, its CIM type constant and the value go to setPropertyValue from CIMBase.
		// Because null is always refused, none of these setters can clear a property.
		if (pFormatsSupported != null) {
			// The type constant must match the getter's cast; UINT16_ARRAY_T here pairs with the
			// UnsignedInteger16[] cast in getFormatsSupported, and an empty array passes the null
			// check.
			setPropertyValue(CPN_FORMATSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pFormatsSupported);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16[] getFormatsSupported() {
		// On the WSMan path this cast holds because typeConversion stored an UnsignedInteger16[];
		// when any element failed to parse there, the whole property was stored as null and this
		// returns null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_FORMATSSUPPORTED);
	}
	
// Capabilities
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException {
		if (pCapabilities != null) {
			setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16[] getCapabilities() {
		// Capabilities goes through the same array helper as FormatsSupported, so a WSMan single
		// string such as "4" reads here as a one-element array {4}.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}
	
// CapabilityDescriptions
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException {
		if (pCapabilityDescriptions != null) {
			setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String[] getCapabilityDescriptions() {
		// On the WSMan path this value was prepared by getStringArrValue in typeConversion; on the
		// other path it is whatever String[] the client delivered.
		return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}
	
// ErrorMethodology
	public void setErrorMethodology(String pErrorMethodology) throws IllegalArgumentException {
		if (pErrorMethodology != null) {
			setPropertyValue(CPN_ERRORMETHODOLOGY, CIMDataType.STRING_T, pErrorMethodology);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getErrorMethodology() {
		// ErrorMethodology is absent from typeConversion's propList, so this cast depends on the
		// value type present in the instance the constructor received.
		return (String)mCimInstance.getPropertyValue(CPN_ERRORMETHODOLOGY);
	}
	
// CompressionMethod
	public void setCompressionMethod(String pCompressionMethod) throws IllegalArgumentException {
		if (pCompressionMethod != null) {
			setPropertyValue(CPN_COMPRESSIONMETHOD, CIMDataType.STRING_T, pCompressionMethod);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getCompressionMethod() {
		return (String)mCimInstance.getPropertyValue(CPN_COMPRESSIONMETHOD);
	}
	
// NumberOfMediaSupported
	public void setNumberOfMediaSupported(UnsignedInteger32 pNumberOfMediaSupported) throws IllegalArgumentException {
		if (pNumberOfMediaSupported != null) {
			// UINT32_T pairs with the UnsignedInteger32 cast in getNumberOfMediaSupported; the
			// UnsignedInteger32 object already limits the value to 0 through 4294967295.
			setPropertyValue(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, pNumberOfMediaSupported);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger32 getNumberOfMediaSupported() {
		// After WSMan conversion this returns null when the text was not a valid unsigned 32-bit
		// number, for example "-1" or "4294967296", as well as when the property was missing.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_NUMBEROFMEDIASUPPORTED);
	}
	
// MaxMediaSize
	public void setMaxMediaSize(UnsignedInteger64 pMaxMediaSize) throws IllegalArgumentException {
		if (pMaxMediaSize != null) {
			setPropertyValue(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, pMaxMediaSize);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMaxMediaSize() {
		// UnsignedInteger64 holds values beyond the long range, so a WSMan string such as
		// "18446744073709551615" still converts and reads back here.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXMEDIASIZE);
	}
	
// DefaultBlockSize
	public void setDefaultBlockSize(UnsignedInteger64 pDefaultBlockSize) throws IllegalArgumentException {
		if (pDefaultBlockSize != null) {
			setPropertyValue(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, pDefaultBlockSize);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getDefaultBlockSize() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DEFAULTBLOCKSIZE);
	}
	
// MaxBlockSize
	public void setMaxBlockSize(UnsignedInteger64 pMaxBlockSize) throws IllegalArgumentException {
		if (pMaxBlockSize != null) {
			setPropertyValue(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, pMaxBlockSize);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMaxBlockSize() {
		// MaxBlockSize, MinBlockSize and DefaultBlockSize are converted independently; no ordering
		// between them is checked on read or write.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXBLOCKSIZE);
	}
	
// MinBlockSize
	public void setMinBlockSize(UnsignedInteger64 pMinBlockSize) throws IllegalArgumentException {
		if (pMinBlockSize != null) {
			setPropertyValue(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, pMinBlockSize);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMinBlockSize() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINBLOCKSIZE);
	}
	
// NeedsCleaning
	public void setNeedsCleaning(Boolean pNeedsCleaning) throws IllegalArgumentException {
		if (pNeedsCleaning != null) {
			setPropertyValue(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, pNeedsCleaning);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * A property converted from a WSMan string reads as TRUE or FALSE here; one present without a
	 * value reads as null.
	 */
	public Boolean getNeedsCleaning() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_NEEDSCLEANING);
	}
	
// MediaIsLocked
	public void setMediaIsLocked(Boolean pMediaIsLocked) throws IllegalArgumentException {
		if (pMediaIsLocked != null) {
			setPropertyValue(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, pMediaIsLocked);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public Boolean getMediaIsLocked() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_MEDIAISLOCKED);
	}
	
// Security
	public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException {
		if (pSecurity != null) {
			setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getSecurity() {
		// UINT16 covers 0 through 65535, so on the WSMan path a string of "65536" leaves this
		// property null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SECURITY);
	}
	
// LastCleaned
	public void setLastCleaned(CIMDateTime pLastCleaned) throws IllegalArgumentException {
		// Any CIMDateTime, absolute or interval, passes this check; the setter makes no format
		// check of its own, while the WSMan conversion only ever produces absolute values.
		if (pLastCleaned != null) {
			setPropertyValue(CPN_LASTCLEANED, CIMDataType.DATETIME_T, pLastCleaned);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public CIMDateTime getLastCleaned() {
		// On the WSMan path the stored object is a CIMDateTimeAbsolute, a CIMDateTime subtype, so
		// the cast holds; a string that did not parse as an absolute timestamp reads as null.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTCLEANED);
	}
	
// MaxAccessTime
	public void setMaxAccessTime(UnsignedInteger64 pMaxAccessTime) throws IllegalArgumentException {
		if (pMaxAccessTime != null) {
			setPropertyValue(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, pMaxAccessTime);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMaxAccessTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXACCESSTIME);
	}
	
// UncompressedDataRate
	public void setUncompressedDataRate(UnsignedInteger32 pUncompressedDataRate) throws IllegalArgumentException {
		if (pUncompressedDataRate != null) {
			setPropertyValue(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, pUncompressedDataRate);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger32 getUncompressedDataRate() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_UNCOMPRESSEDDATARATE);
	}
	
// LoadTime
	public void setLoadTime(UnsignedInteger64 pLoadTime) throws IllegalArgumentException {
		if (pLoadTime != null) {
			setPropertyValue(CPN_LOADTIME, CIMDataType.UINT64_T, pLoadTime);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getLoadTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LOADTIME);
	}
	
// UnloadTime
	public void setUnloadTime(UnsignedInteger64 pUnloadTime) throws IllegalArgumentException {
		if (pUnloadTime != null) {
			setPropertyValue(CPN_UNLOADTIME, CIMDataType.UINT64_T, pUnloadTime);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getUnloadTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNLOADTIME);
	}
	
// MountCount
	public void setMountCount(UnsignedInteger64 pMountCount) throws IllegalArgumentException {
		if (pMountCount != null) {
			setPropertyValue(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, pMountCount);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMountCount() {
		// MountCount is converted as UINT64 like the time counters around it, so a WSMan value
		// "12" reads back as an UnsignedInteger64 of 12.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MOUNTCOUNT);
	}
	
// TimeOfLastMount
	public void setTimeOfLastMount(CIMDateTime pTimeOfLastMount) throws IllegalArgumentException {
		if (pTimeOfLastMount != null) {
			setPropertyValue(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, pTimeOfLastMount);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public CIMDateTime getTimeOfLastMount() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTMOUNT);
	}
	
// TotalMountTime
	public void setTotalMountTime(UnsignedInteger64 pTotalMountTime) throws IllegalArgumentException {
		if (pTotalMountTime != null) {
			setPropertyValue(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, pTotalMountTime);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getTotalMountTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALMOUNTTIME);
	}
	
// UnitsDescription
	public void setUnitsDescription(String pUnitsDescription) throws IllegalArgumentException {
		if (pUnitsDescription != null) {
			setPropertyValue(CPN_UNITSDESCRIPTION, CIMDataType.STRING_T, pUnitsDescription);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getUnitsDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_UNITSDESCRIPTION);
	}
	
// MaxUnitsBeforeCleaning
	public void setMaxUnitsBeforeCleaning(UnsignedInteger64 pMaxUnitsBeforeCleaning) throws IllegalArgumentException {
		if (pMaxUnitsBeforeCleaning != null) {
			setPropertyValue(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, pMaxUnitsBeforeCleaning);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMaxUnitsBeforeCleaning() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXUNITSBEFORECLEANING);
	}
	
// UnitsUsed
	public void setUnitsUsed(UnsignedInteger64 pUnitsUsed) throws IllegalArgumentException {
		if (pUnitsUsed != null) {
			setPropertyValue(CPN_UNITSUSED, CIMDataType.UINT64_T, pUnitsUsed);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getUnitsUsed() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_UNITSUSED);
	}
	
// SystemCreationClassName
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName != null) {
			// The invoke methods address the server through mCimInstance.getObjectPath(); on the
			// WSMan path that path's key bindings were built from the key values read at
			// construction.
			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
// SystemName
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName != null) {
			setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
// CreationClassName
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName != null) {
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
// DeviceID
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID != null) {
			setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getDeviceID() {
		// DeviceID is one of the four keys, read on the WSMan path by getStringValue rather than
		// by a parsing helper.
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	
// PowerManagementSupported
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (pPowerManagementSupported != null) {
			setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public Boolean getPowerManagementSupported() {
		// Like every BOOLEAN property here, this reads TRUE only when a WSMan string was "true" in
		// some letter case; "1" reads as FALSE.
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	
// PowerManagementCapabilities
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if (pPowerManagementCapabilities != null) {
			setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// Array-typed like OperationalStatus, so a bad element in the WSMan data makes the whole
		// array null rather than dropping that element.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
// Availability
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (pAvailability != null) {
			setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getAvailability() {
		// Availability is a scalar UINT16, unlike AdditionalAvailability, which uses the array
		// helper and the UINT16_ARRAY_T type.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	
// StatusInfo
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (pStatusInfo != null) {
			setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	
// LastErrorCode
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode != null) {
			setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger32 getLastErrorCode() {
		// LastErrorCode is parsed as UINT32, so a WSMan value above 4294967295 reads back as null.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	
// ErrorDescription
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription != null) {
			setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getErrorDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	
// ErrorCleared
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared != null) {
			setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public Boolean getErrorCleared() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	
// OtherIdentifyingInfo
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo != null) {
			setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
// PowerOnHours
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (pPowerOnHours != null) {
			setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	
// TotalPowerOnHours
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (pTotalPowerOnHours != null) {
			setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	
// IdentifyingDescriptions
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if (pIdentifyingDescriptions != null) {
			setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
// AdditionalAvailability
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if (pAdditionalAvailability != null) {
			setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	
// MaxQuiesceTime
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (pMaxQuiesceTime != null) {
			setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	
// EnabledState
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState != null) {
			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getEnabledState() {
		// EnabledState is parsed by the scalar UINT16 helper; a WSMan string "2" reads here as an
		// UnsignedInteger16 of 2.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
// OtherEnabledState
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState != null) {
			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
// RequestedState
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState != null) {
			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getRequestedState() {
		// requestStateChange sends its own argument and does not read this property.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
// EnabledDefault
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault != null) {
			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
// TimeOfLastStateChange
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange != null) {
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
// InstallDate
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate != null) {
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
// Name
	public void setName(String pName) throws IllegalArgumentException {
		if (pName != null) {
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getName() {
		// Name is not rebuilt by typeConversion, so the value returned is whatever the received
		// instance held under this name.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
// OperationalStatus
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus != null) {
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// WSMan may report a one-entry array as a bare string; the array helper wraps it, so "2"
		// reads here as {2} and "2" with "x" in a String[] reads as null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
// StatusDescriptions
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions != null) {
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
// Status
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus != null) {
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
// HealthState
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState != null) {
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
// InstanceID
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID != null) {
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getInstanceID() {
		// InstanceID is not one of the keys listed in mKeys and is not converted, so it plays no
		// part in the rebuilt object path.
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
// Caption
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption != null) {
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
// Description
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription != null) {
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
// ElementName
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName != null) {
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public String getElementName() {
		// Last of the property accessors; like the other string getters it fails with
		// ClassCastException only if the stored value is not a String.
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
    /**
     * For ProviderHandle interfaces only
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * typeConversion() method will update property values for input CIMInstance by
	 * setting relevant Java data objects for each property. When getting data using
	 * WSManClient, values in the input may come in as strings, which would not match
	 * the CIMDataType of each property.
	 */ 
	private void typeConversion(CIMInstance pInstance) {
		
		// assemble property list for the instance
		CIMProperty<?>[] propList = {
			/*CPN_FORMATSSUPPORTED*/		new CIMProperty<UnsignedInteger16[]>(CPN_FORMATSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_FORMATSSUPPORTED)),
			/*CPN_CAPABILITIES*/			new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
			/*CPN_NUMBEROFMEDIASUPPORTED*/	new CIMProperty<UnsignedInteger32>(CPN_NUMBEROFMEDIASUPPORTED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFMEDIASUPPORTED)),
			/*CPN_MAXMEDIASIZE*/			new CIMProperty<UnsignedInteger64>(CPN_MAXMEDIASIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXMEDIASIZE)),
			/*CPN_DEFAULTBLOCKSIZE*/		new CIMProperty<UnsignedInteger64>(CPN_DEFAULTBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DEFAULTBLOCKSIZE)),
			/*CPN_MAXBLOCKSIZE*/			new CIMProperty<UnsignedInteger64>(CPN_MAXBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXBLOCKSIZE)),
			/*CPN_MINBLOCKSIZE*/			new CIMProperty<UnsignedInteger64>(CPN_MINBLOCKSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINBLOCKSIZE)),
			/*CPN_NEEDSCLEANING*/			new CIMProperty<Boolean>(CPN_NEEDSCLEANING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NEEDSCLEANING)),
			/*CPN_MEDIAISLOCKED*/			new CIMProperty<Boolean>(CPN_MEDIAISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MEDIAISLOCKED)),
			/*CPN_SECURITY*/				new CIMProperty<UnsignedInteger16>(CPN_SECURITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SECURITY)),
			/*CPN_LASTCLEANED*/				new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTCLEANED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTCLEANED)),
			/*CPN_MAXACCESSTIME*/			new CIMProperty<UnsignedInteger64>(CPN_MAXACCESSTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXACCESSTIME)),
			/*CPN_UNCOMPRESSEDDATARATE*/	new CIMProperty<UnsignedInteger32>(CPN_UNCOMPRESSEDDATARATE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_UNCOMPRESSEDDATARATE)),
			/*CPN_LOADTIME*/				new CIMProperty<UnsignedInteger64>(CPN_LOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOADTIME)),
			/*CPN_UNLOADTIME*/				new CIMProperty<UnsignedInteger64>(CPN_UNLOADTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNLOADTIME)),
			/*CPN_MOUNTCOUNT*/				new CIMProperty<UnsignedInteger64>(CPN_MOUNTCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MOUNTCOUNT)),
			/*CPN_TIMEOFLASTMOUNT*/			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTMOUNT, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTMOUNT)),
			/*CPN_TOTALMOUNTTIME*/			new CIMProperty<UnsignedInteger64>(CPN_TOTALMOUNTTIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALMOUNTTIME)),
			/*CPN_MAXUNITSBEFORECLEANING*/	new CIMProperty<UnsignedInteger64>(CPN_MAXUNITSBEFORECLEANING, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXUNITSBEFORECLEANING)),
			/*CPN_UNITSUSED*/				new CIMProperty<UnsignedInteger64>(CPN_UNITSUSED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_UNITSUSED)),
			/*CPN_POWERMANAGEMENTSUPPORTED*/new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			/*CPN_POWERMANAGEMENTCAPABILITIES*/	new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
			/*CPN_AVAILABILITY*/			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
			/*CPN_STATUSINFO*/				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
			/*CPN_LASTERRORCODE*/			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
			/*CPN_ERRORCLEARED*/			new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
			/*CPN_POWERONHOURS*/			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
			/*CPN_TOTALPOWERONHOURS*/		new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
			/*CPN_ADDITIONALAVAILABILITY*/	new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
			/*CPN_MAXQUIESCETIME*/			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
			/*CPN_ENABLEDSTATE*/			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			/*CPN_REQUESTEDSTATE*/			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			/*CPN_ENABLEDDEFAULT*/			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			/*CPN_TIMEOFLASTSTATECHANGE*/	new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			/*CPN_INSTALLDATE*/				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			/*CPN_OPERATIONALSTATUS*/		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			/*CPN_HEALTHSTATE*/				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			/*CPN_CAPABILITYDESCRIPTIONS*/	new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
			/*CPN_OTHERIDENTIFYINGINFO*/	new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			/*CPN_IDENTIFYINGDESCRIPTIONS*/	new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			/*CPN_STATUSDESCRIPTIONS*/		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// create new instance using derived property list
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		/*
		 * Key properties are assembled separately and used to build the derived
		 * object path.
		 */
		CIMProperty<?>[] keyProps = {
				/*CPN_SYSTEMCREATIONCLASSNAME*/	new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				/*CPN_SYSTEMNAME*/				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				/*CPN_CREATIONCLASSNAME*/		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				/*CPN_DEVICEID*/				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
		};
		
		// The original path supplies everything except the keys: scheme, host, port, namespace,
		// class name and XML schema name are copied into the new path unchanged.
		CIMObjectPath op = pInstance.getObjectPath();
		// Rebuilding the path from keyProps gives it the same four key names as mKeys; each key
		// value is the String read by getStringValue, or null when that property was missing or
		// not a String.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
				keyProps, op.getXmlSchemaName());
		
		// The path is replaced on tempInst, which already holds the converted properties, so the
		// stored instance carries both; setCIMInstance is called once, after both derivations.
		setCIMInstance( tempInst.deriveInstance(derivedOP) );
	}
	
	/*
	 * The following methods are helper methods to parse out values of proper types out of instance property.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		
		// Stays null when the property is missing, so a caller cannot tell absence apart from a
		// failed parse.
		UnsignedInteger16[] propertyValue = null; 
		
		// The lookup is by name in the original input instance, not in any derived instance.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			// instanceof is false for a null value, so a property present with no value falls into
			// the string branch below.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				
				propertyValue = (UnsignedInteger16[]) property.getValue(); 
				
    		/*
    		 * Digest the string value(s) to UnsignedInteger16[]
    		 */
    		} else {
    			
    			try {
    				
    				// WSMan can report an array property as a String[]; any other value is treated
    				// as a single string in the else branch.
    				if (property.getValue() instanceof String[]) {
    					
        				String[] strValueArr = (String[]) property.getValue();
    					
        				if (strValueArr != null) {
        					
        					// A parse failure makes the result null. For example, {"1", "x", "3"}
        					// yields null.
        					propertyValue = new UnsignedInteger16[strValueArr.length];
        					
        					// Elements are parsed in order and the loop stops at the first bad
        					// one, so for {"1", "2"} the result is {1, 2}, while {"1", "70000"}
        					// throws on the second element.
        					for (int ndx = 0 ; ndx < propertyValue.length; ndx++) {
        						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        					}
        				}
    					
    				} else {
    					
        				// A single value becomes a one-element array, so "3" yields {3}; a value
        				// of another type, such as a String[][] or a number, fails this cast.
        				String strValue = (String) property.getValue();
    					
    					// A value that fails to parse, or a property whose value is null, gives
    					// null.
    					propertyValue = new UnsignedInteger16[1];
   						propertyValue[0] = new UnsignedInteger16(strValue);
    				}
    			} catch (Throwable th) {
    				// Any failure, including a ClassCastException from an unexpected value type, is
    				// printed to standard error and swallowed. The helper returns null, and the
    				// constructor never sees the exception.
    				th.printStackTrace();
    				// Needed because the loop may have filled part of the array before throwing;
    				// without the reset the partly filled array would be returned.
    				propertyValue = null;
    			}
    		}
    	}
    	
    	// The result is the passed-through typed array, the parsed array, or null.
    	return propertyValue;
	}
	
	/**
	 * Same pattern as the UINT16 helpers for the range 0 through 4294967295: "4294967295" parses,
	 * while "4294967296" throws and leaves null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger32 propertyValue = null; 
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			// A null value fails instanceof and reaches the parse step, where it cannot be parsed
			// and the result stays null.
			if (property.getValue() instanceof UnsignedInteger32) {
				
				propertyValue = (UnsignedInteger32) property.getValue(); 
				
    		/*
    		 * Digest the string to UnsignedInteger32
    		 */
    		} else {
    			
    			try {
    				
					String strValue = (String) property.getValue();
        			
					// The constructor throws for text outside the unsigned 32-bit range or not a
					// whole number, such as "-5" or "1.5", and the catch turns that into null.
					propertyValue = new UnsignedInteger32(strValue);
    			} catch (Throwable th) {
    				// No reset is needed here because propertyValue is only assigned after a
    				// successful construction.
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
	}
	
	/**
	 * Handles UINT64 values from 0 through 18446744073709551615; text outside that range or not a
	 * whole number leaves null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger64 propertyValue = null; 
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			if (property.getValue() instanceof UnsignedInteger64) {
				
				// Values already typed, as delivered by a client that does its own conversion,
				// pass through untouched.
				propertyValue = (UnsignedInteger64) property.getValue(); 
				
    		/*
    		 * Digest the string to UnsignedInteger64
    		 */
    		} else {
    			
    			try {
    				
					String strValue = (String) property.getValue();
        			
					// A string such as "4700000000" converts, though it would not fit the UINT32
					// helper.
					propertyValue = new UnsignedInteger64(strValue);
    			} catch (Throwable th) {
    				// Failure is only printed; the caller receives null and the property then
    				// reads as null through its getter.
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
	}
	
	/**
	 * Parses one BOOLEAN property. Absence or a null value gives null, and any other string value
	 * gives TRUE or FALSE.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		
		Boolean propertyValue = null; 
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			// A real Boolean is kept as is, so an already typed instance converts to the same
			// values.
			if (property.getValue() instanceof Boolean) {
				
				propertyValue = (Boolean) property.getValue(); 
				
    		/*
    		 * Digest the string to Boolean
    		 */
    		} else {
    			
    			try {
    				
					// A String[] or other non-String value fails this cast and is caught, leaving
					// null.
					String strValue = (String) property.getValue();
        			
					// Boolean(String) is true only for "true" in any letter case. "yes" and "1"
					// give false, and a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			} catch (Throwable th) {
    				// Reached only by a failing cast, as the Boolean construction itself does not
    				// throw for any string.
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
	}
	
	/**
	 * Used for scalar UINT16 properties such as Security, Availability and HealthState: "65535"
	 * parses, while "65536" or "-1" throws and leaves null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger16 propertyValue = null; 
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			// The instanceof test also excludes a null value, which then reaches the parse step
			// and ends as null.
			if (property.getValue() instanceof UnsignedInteger16) {
				
				propertyValue = (UnsignedInteger16) property.getValue(); 
				
    		/*
    		 * Digest the string to UnsignedInteger16
    		 */
    		} else {
    			
    			try {
    				
					String strValue = (String) property.getValue();
        			
					// Whitespace or a sign in the text is not trimmed first, so " 5" is handed to
					// the parser exactly as received.
					propertyValue = new UnsignedInteger16(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
	}
	
	/**
	 * Only absolute timestamps are produced here; a string the CIMDateTimeAbsolute constructor
	 * cannot parse, such as an interval string, leaves null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		
		CIMDateTimeAbsolute propertyValue = null; 
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			// A CIMDateTimeInterval value is not a CIMDateTimeAbsolute, so it reaches the String
			// cast below, fails it and gives null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				
				propertyValue = (CIMDateTimeAbsolute) property.getValue(); 
				
    		/*
    		 * Digest the string to CIMDateTimeAbsolute
    		 */
    		} else {
    			
    			try {
    				
					String strValue = (String) property.getValue();
        			
					// Expects the CIM absolute datetime text form; the parsed object keeps its own
					// offset, and no conversion to local time happens here.
					propertyValue = new CIMDateTimeAbsolute(strValue);
    			} catch (Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
	}
	
	/**
	 * Used only for the four key properties. With no instanceof check, a non-String value throws
	 * ClassCastException, is printed, and the key binding receives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		
		String propertyValue = null; 
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			
			try {
				
				// A present property with a null value yields null here without any exception.
				propertyValue = (String) property.getValue();
    			
			} catch (Throwable th) {
				th.printStackTrace();
			}
    	}
    	
    	return propertyValue;
	}
	
	// Methods
    public UnsignedInteger32 lockMedia( 
        final Boolean pLock) throws WBEMException {
		// Any failure inside, including a server error or an unexpected return type, is replaced
		// by a new WBEMException with CIM_ERR_FAILED, so the original code and cause do not reach
		// the caller.
		try {
			// prepare input
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Lock", CIMDataType.BOOLEAN_T, pLock) };
			// With null output arguments no out parameters are collected; only the method's return
			// value is used.
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			// Targets the path of the stored instance, which on the WSMan path is the one rebuilt
			// by typeConversion from the key values.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "LockMedia", inParams, outParams);
			// A return value that is not an UnsignedInteger32 throws ClassCastException here and
			// is converted by the catch; a null return casts to null.
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Sends PowerState and Time in that order; neither argument is checked for null before the
     * call.
     */
    public UnsignedInteger32 setPowerState( 
        final UnsignedInteger16 pPowerState,
        final CIMDateTime pTime) throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			// Uses the same object path and failure handling as lockMedia, with the method name
			// "SetPowerState".
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Takes no input, so inParams is null rather than an empty array.
     */
    public UnsignedInteger32 reset() throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			// The Reset result is returned as received; its numeric meaning is left to the caller.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * The pEnabled value is passed through as the single argument "Enabled", null included.
     */
    public UnsignedInteger32 enableDevice( 
        final Boolean pEnabled) throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Sends one BOOLEAN argument named "Online"; as in the other wrappers, the local instance is
     * not updated from the outcome.
     */
    public UnsignedInteger32 onlineDevice( 
        final Boolean pOnline) throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Sends one BOOLEAN argument named "Quiesce"; the MaxQuiesceTime property is neither read nor
     * changed here.
     */
    public UnsignedInteger32 quiesceDevice( 
        final Boolean pQuiesce) throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Takes no input and calls "SaveProperties" on the stored object path.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Takes no input and calls "RestoreProperties"; the local mCimInstance is not refreshed
     * afterwards, so getters keep returning the values held before the call.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = null;
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

    /**
     * Sends RequestedState and TimeoutPeriod as input arguments; the RequestedState property held
     * in the local instance is not updated by this call.
     */
    public UnsignedInteger32 requestStateChange( 
        final UnsignedInteger16 pRequestedState,
        final CIMObjectPath pJob,
        final CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// prepare input
			final CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			final CIMArgument<?>[] outParams = null;
			// call invoke method on servers            
			Object obj = null;
			// A non-UnsignedInteger32 result or a server failure ends in WBEMException with
			// CIM_ERR_FAILED, as in the other wrappers.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }
}
