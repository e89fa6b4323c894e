/*
 * Wraps one SCSI controller CIM instance, exposing each of its properties as a typed getter and
 * setter and each of its CIM methods as a call through the WBEM client. The constructor picks a
 * path from the client's toString. For a WS-Management client, typeConversion rebuilds the
 * instance so numeric, boolean, datetime and array properties hold their CIM types and the four
 * keys in the object path are typed strings; any other instance is kept as given. Getters read
 * mCimInstance and cast; setters reject null and hand name, CIM type and value to
 * setPropertyValue. Method wrappers invoke on the instance's object path and cast the result to
 * UnsignedInteger32.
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
 * getClassVersion and getKeyPropertyNames return the two static fields below, while every property
 * accessor works on mCimInstance, so the conversion chosen at construction decides which getter
 * casts succeed.
 */
public class SCSIController extends CIMBase implements CIM_SCSIController {

	/**
	 * Fixed version string handed back by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * Key property names in the same order as the keyProps array that typeConversion puts into the
	 * rebuilt object path; each also has its own CPN_ constant and string accessor pair.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	/**
	 * Each CPN_ constant is the exact CIM property name used by its getter, its setter and, where
	 * listed, typeConversion, so changing one spelling moves all three to a different property at
	 * once.
	 */
	private static final String CPN_PROTECTIONMANAGEMENT = "ProtectionManagement";
	private static final String CPN_MAXDATAWIDTH = "MaxDataWidth";
	private static final String CPN_MAXTRANSFERRATE = "MaxTransferRate";
	private static final String CPN_CONTROLLERTIMEOUTS = "ControllerTimeouts";
	private static final String CPN_SIGNALCAPABILITIES = "SignalCapabilities";
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
	private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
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
	 * SCSIController constructor
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public SCSIController(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the raw instance first; the branch below then decides which
		// instance is set on the object.
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by text in its toString, so a WS-Management client
		// whose string form lacks WSManClient takes the plain path and its untyped values reach
		// the getters unconverted.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Explicitly converting various property types here
			typeConversion(pCIMInstance);
		} else {
			// Other clients are taken to deliver values already in their CIM types, so the
			// instance is set as received with no parsing.
			setCIMInstance(pCIMInstance);
		}

	}

	/**
	 * Returns mClassVersion, the same string for every instance.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		// Returns the static array itself, so every instance shares it and a caller writing into
		// it changes the answer for all of them.
		return mKeys;
	}

	/**
	 * Every setter follows this form: null is refused with an IllegalArgumentException before
	 * anything is written, and the value goes to setPropertyValue together with the CIM type that
	 * matches the getter's cast.
	 */
	public void setProtectionManagement(UnsignedInteger16 pProtectionManagement) throws IllegalArgumentException {
		if (pProtectionManagement == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTECTIONMANAGEMENT, CIMDataType.UINT16_T, pProtectionManagement);
	}

	public UnsignedInteger16 getProtectionManagement() {
		// Every getter reads the named value from mCimInstance and casts it; on the WS-Management
		// path typeConversion has already made this one an UnsignedInteger16 or null, and a value
		// of any other type makes the cast throw ClassCastException.
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTECTIONMANAGEMENT));
	}

	public void setMaxDataWidth(UnsignedInteger32 pMaxDataWidth) throws IllegalArgumentException {
		if (pMaxDataWidth == null) {
			throw new IllegalArgumentException();
		}
		// UINT32_T here is the same CIM type that typeConversion assigns to MaxDataWidth.
		setPropertyValue(CPN_MAXDATAWIDTH, CIMDataType.UINT32_T, pMaxDataWidth);
	}

	public UnsignedInteger32 getMaxDataWidth() {
		return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXDATAWIDTH));
	}

	public void setMaxTransferRate(UnsignedInteger64 pMaxTransferRate) throws IllegalArgumentException {
		if (pMaxTransferRate == null) {
			throw new IllegalArgumentException();
		}
		// UnsignedInteger64 holds values up to 2 to the 64th minus 1, beyond the range of a Java
		// long.
		setPropertyValue(CPN_MAXTRANSFERRATE, CIMDataType.UINT64_T, pMaxTransferRate);
	}

	public UnsignedInteger64 getMaxTransferRate() {
		return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXTRANSFERRATE));
	}

	public void setControllerTimeouts(UnsignedInteger32 pControllerTimeouts) throws IllegalArgumentException {
		if (pControllerTimeouts == null) {
			throw new IllegalArgumentException();
		}
		// ControllerTimeouts is stored as UINT32_T, the type typeConversion also gives it.
		setPropertyValue(CPN_CONTROLLERTIMEOUTS, CIMDataType.UINT32_T, pControllerTimeouts);
	}

	public UnsignedInteger32 getControllerTimeouts() {
		return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CONTROLLERTIMEOUTS));
	}

	public void setSignalCapabilities(UnsignedInteger16[] pSignalCapabilities) throws IllegalArgumentException {
		if (pSignalCapabilities == null) {
			throw new IllegalArgumentException();
		}
		// Array properties are passed with an ARRAY data type; an empty array is accepted, only a
		// null array is refused.
		setPropertyValue(CPN_SIGNALCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pSignalCapabilities);
	}

	public UnsignedInteger16[] getSignalCapabilities() {
		// On the WS-Management path this is the array built by getUnsignedInteger16ArrValue, which
		// may be a one-element array made from a single string.
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SIGNALCAPABILITIES));
	}

	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
		if (pTimeOfLastReset == null) {
			throw new IllegalArgumentException();
		}
		// DATETIME_T accepts any CIMDateTime, interval or absolute, whereas the WS-Management
		// conversion only produces CIMDateTimeAbsolute values.
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}

	public CIMDateTime getTimeOfLastReset() {
		// Returns the value as the CIMDateTime supertype, so both absolute and interval values
		// come back through this one getter.
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET));
	}

	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException {
		if (pProtocolSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	}

	public UnsignedInteger16 getProtocolSupported() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED));
	}

	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException {
		if (pMaxNumberControlled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	}

	public UnsignedInteger32 getMaxNumberControlled() {
		return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED));
	}

	public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException {
		if (pProtocolDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	}

	public String getProtocolDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION));
	}

	 public void setSystemCreationClassName( String pSystemCreationClassName) throws IllegalArgumentException
	   { if ( pSystemCreationClassName == null ) throw new IllegalArgumentException();
	         // SystemCreationClassName is one of the four keys in mKeys; typeConversion copies its
	         // incoming value into the rebuilt object path as a typed string.
	         setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,  CIMDataType.STRING_T, pSystemCreationClassName);
	   }
	 public  String getSystemCreationClassName()
	   {   return( ( String ) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	   }
	 public  void setSystemName( String pSystemName) throws IllegalArgumentException
	   { if ( pSystemName == null ) throw new IllegalArgumentException();
	         // SystemName, the second key, is read for the object path through getStringValue, so
	         // a non-string value there becomes a null key.
	         setPropertyValue(CPN_SYSTEMNAME,  CIMDataType.STRING_T, pSystemName);
	   }
	 public  String getSystemName()
	   {   return( ( String ) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	   }
	 public  void setCreationClassName( String pCreationClassName) throws IllegalArgumentException
	   { if ( pCreationClassName == null ) throw new IllegalArgumentException();
	         // CreationClassName is third in both mKeys and keyProps; the two arrays keep the four
	         // keys in the same order.
	         setPropertyValue(CPN_CREATIONCLASSNAME,  CIMDataType.STRING_T, pCreationClassName);
	   }
	 public  String getCreationClassName()
	   {   return( ( String ) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	   }
	 public  void setDeviceID( String pDeviceID) throws IllegalArgumentException
	   { if ( pDeviceID == null ) throw new IllegalArgumentException();
	         // DeviceID is the last key; together with the three above it identifies the
	         // controller in the object path that the CIM method wrappers below invoke on.
	         setPropertyValue(CPN_DEVICEID,  CIMDataType.STRING_T, pDeviceID);
	   }
	 public  String getDeviceID()
	   {   return( ( String ) mCimInstance.getPropertyValue(CPN_DEVICEID));
	   }

	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		// Boolean properties are stored as BOOLEAN_T; on the WS-Management path getBooleanValue
		// has already turned a string such as "true" into a Boolean.
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		// The Boolean returned can be null when the property is absent or could not be converted,
		// so unboxing it directly can throw NullPointerException.
		return ((Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}

	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		// PowerManagementCapabilities uses the same UINT16 array form as SignalCapabilities.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}

	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return ((Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		// typeConversion lists OtherIdentifyingInfo as STRING_ARRAY_T, taking its value from
		// getStringArrValue.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return ((String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}

	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// IdentifyingDescriptions is the second string array that typeConversion retypes, after
		// OtherIdentifyingInfo.
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return ((String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}

	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		// EnabledState, RequestedState and EnabledDefault each hold a single UINT16 code; no check
		// beyond the 0 to 65535 range of UnsignedInteger16 is applied here.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return ((String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		// Same DATETIME_T handling as setTimeOfLastReset; typeConversion turns
		// TimeOfLastStateChange into an absolute datetime only.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		// InstallDate is likewise converted to an absolute datetime on the WS-Management path.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		// getName casts its value to String, so on the WS-Management path a non-string value left
		// there by the client throws ClassCastException.
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// OperationalStatus is an array of UINT16 codes; on the WS-Management path
		// getUnsignedInteger16ArrValue accepts a typed array, a string array or one string for it.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return ((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return ((String) mCimInstance.getPropertyValue(CPN_STATUS));
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		// HealthState is one UINT16 code, converted by getUnsignedInteger16Value on the
		// WS-Management path.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		// InstanceID is written like any other string here; it is not in mKeys and so does not
		// enter the derived object path.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Leaves every property unchanged; the body is empty and does not throw.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// TODO - Can be used to initialize the class properties if any.
	}

	/**
	 * The following method bridges the type unawareness of the properties by the cimInstance object returned by WSManClient
	 * 
	 * @param pInstance
	 */
	private void typeConversion(final CIMInstance pInstance) {
		// Every listed property appears in the result even when its conversion failed; it then
		// holds a null value instead of being dropped. Scalar string properties such as Name are
		// not listed and pass through as delivered. A numeric, boolean or datetime property needs
		// an entry here, or its getter cast fails on a WSMan instance.
		CIMProperty[] propList = {
				new CIMProperty(CPN_PROTECTIONMANAGEMENT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTECTIONMANAGEMENT)),
				new CIMProperty(CPN_MAXDATAWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXDATAWIDTH)),
				new CIMProperty(CPN_MAXTRANSFERRATE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXTRANSFERRATE)),
				new CIMProperty(CPN_CONTROLLERTIMEOUTS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_CONTROLLERTIMEOUTS)),
				new CIMProperty(CPN_SIGNALCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SIGNALCAPABILITIES)),
				new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
				new CIMProperty(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
				new CIMProperty(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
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
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance returns a new instance in which each listed property replaces the
		// same-named one or is added, so unlisted properties keep their original values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Explicit way of making type aware key properties being part of CIMObjectPath
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)) 
		};

		// The original object path supplies every part except the keys, which are replaced below.
		CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and XML schema name are copied unchanged; only
		// the key array is swapped for the typed keyProps, in mKeys order.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
				keyProps, op.getXmlSchemaName());

		// The second derive puts the rebuilt path on the already retyped instance and
		// setCIMInstance receives that result; CIMInstance objects are immutable, so pInstance
		// itself is left as it was.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Three outcomes: an absent property gives null, a value already typed UnsignedInteger16 is
	 * returned as is, and anything else is parsed as a decimal string, so "80" yields 80 while
	 * "70000" exceeds 65535 and ends in the catch below.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// A value that is not a String makes this cast throw ClassCastException, which
					// the catch absorbs in the same way as a parse failure.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// Value could not be converted; it stays null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same three outcomes as the 16-bit helper, with the range 0 to 4294967295; "4294967296" is
	 * one too many and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					// Value could not be converted; it stays null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same pattern for 64-bit values, parsed up to 18446744073709551615; a negative string such as
	 * "-1" is rejected and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// Value could not be converted; it stays null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Accepts a typed array, a string array or a single string. Null is returned when the property
	 * is absent, or when its value is of another type or fails to parse.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as an array is returned as is, without checking its elements.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// A String[] is parsed element by element, each under the same 0 to 65535
					// limit as the scalar helper.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// A failing element, such as "x" in {"2", "x", "5"}, makes the result
							// null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single string becomes a one-element array, so "3" yields {3}. An
						// unparseable or null value gives null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// Value could not be converted.
					th.printStackTrace();
					// Clearing here matters because the array may already be allocated and partly
					// filled when an element fails; without it, the input {"2", "x", "5"} would
					// come back as {2, null, null}.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * An absent property gives null and a CIMDateTimeAbsolute is kept; other values are treated as
	 * strings, so a CIMDateTimeInterval value fails the String cast and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The constructor rejects a string that is not in the 25-character CIM
					// datetime form yyyymmddhhmmss.mmmmmmsutc, and the catch then leaves the
					// result null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					// Value could not be converted; it stays null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * In this class it is called only for the four key properties: a String passes through
	 * unchanged, a present null stays null, and any other type fails the cast, giving a null key
	 * in the rebuilt object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// Value is not a string; it stays null.
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already of type Boolean is kept as is; only other values go through the
			// string parse below.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Boolean(String) is true only for "true" in any letter case; "1" and "yes"
					// give FALSE. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// Value could not be converted; it stays null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Method calls corresponding to the methods supported by the
	 * CIM_SCSIController class
	 */

	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		// Each wrapper follows one form: build typed input arguments, invoke the named CIM method
		// on the object path of mCimInstance, and cast the returned value to UnsignedInteger32.
		// Here PowerState is sent as UINT16 and Time as DATETIME.
		try {
			CIMArgument[] inParams = {
				new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// The cast applies to whatever invokeMethod returns; a value of another type throws
			// ClassCastException, which the catch turns into the same CIM_ERR_FAILED as a
			// transport error.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Any Throwable, including a WBEMException from the client, is replaced by a new
			// WBEMException carrying only CIM_ERR_FAILED, so callers see one error code for every
			// failure and get no cause.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 reset() throws WBEMException {
		try {
			// Reset takes no input arguments, so the input list passed on is null.
			CIMArgument[] inParams = null; // TODO: Implement properly
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			// EnableDevice receives one boolean argument named Enabled; its value is passed as
			// given, with no null check.
			CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			// OnlineDevice receives one boolean argument named Online, built the same way as in
			// enableDevice.
			CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			// QuiesceDevice receives one boolean argument named Quiesce; the returned code is cast
			// like the other wrappers' results.
			CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			// SaveProperties is invoked with no input arguments, like Reset.
			CIMArgument[] inParams = null; // TODO: Implement properly
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			// RestoreProperties mirrors saveProperties, with the same empty input list and the
			// same UnsignedInteger32 cast.
			CIMArgument[] inParams = null; // TODO: Implement properly
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// RequestedState is sent to RequestStateChange as UINT16 and TimeoutPeriod as
			// DATETIME.
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument[] outParams = null; // TODO: Implement properly
			Object obj = null; // TODO: Implement properly

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// The returned value is cast to UnsignedInteger32 as in the other wrappers, and any
			// failure leaves through the catch as CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
