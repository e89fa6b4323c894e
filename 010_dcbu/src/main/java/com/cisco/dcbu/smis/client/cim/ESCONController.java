/*
 * Wraps one CIM instance of a controller class: its properties become typed getters and setters,
 * and its extrinsic methods become calls through the WBEM client. The constructor decides the
 * instance's shape. When the client's toString contains "WSManClient", typeConversion rebuilds the
 * instance so that numeric, boolean, date-time and array properties hold CIM value types instead
 * of strings, and rebuilds its object path from the four key properties. Otherwise the instance is
 * stored unchanged. Getters read the inherited mCimInstance and cast the value, while setters
 * reject null and pass the value with its CIM type to setPropertyValue. The invoke methods send
 * the instance's object path with named arguments and cast the reply to UnsignedInteger32.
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
 * Every getter and invoke method reads the inherited mCimInstance, so the constructor must have
 * stored an instance before any of them runs; the invoke methods also use the inherited
 * mWBEMClient.
 */
public class ESCONController extends CIMBase implements CIM_ESCONController {

	/**
	 * Returned unchanged by getClassVersion; nothing in this class compares or parses it.
	 */
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * Names of the four key properties, in the same order as the keyProps array that
	 * typeConversion places into the rebuilt object path.
	 */
	private static final String[] mKeys = {					"SystemCreationClassName",
																	"SystemName",
																	"CreationClassName",
																	"DeviceID"
																};

	/**
	 * The same constant names the property for the getter, the setter and typeConversion, so all
	 * three always address the same property.
	 */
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
	 * super receives the raw instance first, and then the branch chooses what becomes the current
	 * instance. The test is on the text of the client's toString: any client whose toString
	 * contains "WSManClient" takes the conversion path, and any other client keeps the instance
	 * exactly as received. A null client fails at toString with a NullPointerException.
	 */
	public ESCONController(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// Values on this path may arrive as strings. typeConversion turns them into the types
			// the getters cast to, so a getter such as getAvailability does not hit a
			// ClassCastException on a string value.
			typeConversion(pCIMInstance);
		}
		else
		{
			// The instance is kept as received, so its property values must already be of the
			// types the getters cast to, or those casts throw ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * the key names seen by every instance; callers must treat it as read-only.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Like every setter here, a null argument throws IllegalArgumentException with no message
	 * before anything changes, so no property can be cleared to null through these methods. The
	 * value goes to setPropertyValue with the same CIM type that typeConversion uses for this
	 * property.
	 */
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset)
		throws IllegalArgumentException {
		if (pTimeOfLastReset == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}

	public CIMDateTime getTimeOfLastReset() {
		// The cast needs a CIMDateTime. The CIMDateTimeAbsolute that typeConversion produces
		// qualifies, but a raw string left by the unconverted branch would throw
		// ClassCastException.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}
	
	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported)
		throws IllegalArgumentException {
		if (pProtocolSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	}

	public UnsignedInteger16 getProtocolSupported() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
	}
	
	/**
	 * UnsignedInteger32 holds 0 to 4294967295, so range checks happen when the caller builds the
	 * argument, not here.
	 */
	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled)
		throws IllegalArgumentException {
		if (pMaxNumberControlled == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	}

	public UnsignedInteger32 getMaxNumberControlled() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
	}
	
	public void setProtocolDescription(String pProtocolDescription)
		throws IllegalArgumentException {
		if (pProtocolDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	}

	public String getProtocolDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
	}
	
	/**
	 * One of the four key properties in mKeys. This setter only passes the new value to
	 * setPropertyValue; the keyProps logic in typeConversion runs only in the constructor.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	public void setSystemName(String pSystemName)
		throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	public void setDeviceID(String pDeviceID)
		throws IllegalArgumentException {
		if (pDeviceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
		throws IllegalArgumentException {
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	
	/**
	 * The whole array is passed in one call with UINT16_ARRAY_T. A null array is refused, but an
	 * empty array passes the check and is handed on.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
				throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * On the conversion path this array may have come from a single string, giving a one-element
	 * array, as getUnsignedInteger16ArrValue shows.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
	public void setAvailability(UnsignedInteger16 pAvailability)
		throws IllegalArgumentException {
		if (pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
		throws IllegalArgumentException {
		if (pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
		throws IllegalArgumentException {
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	
	public void setErrorDescription(String pErrorDescription)
		throws IllegalArgumentException {
		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	
	public void setErrorCleared(Boolean pErrorCleared)
		throws IllegalArgumentException {
		if (pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
				throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
	/**
	 * UINT64 values hold 0 to 18446744073709551615, wider than a Java long, which is why the
	 * wrapper type is used instead of a primitive.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
		throws IllegalArgumentException {
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
				throws IllegalArgumentException {
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
				throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
				throws IllegalArgumentException {
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
		throws IllegalArgumentException {
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	
	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	 * Name is a plain string that typeConversion does not list, so on the conversion path it keeps
	 * whatever value the received instance had.
	 */
	public void setName(String pName)
		throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * typeConversion leaves this property alone, so a value that is not a String fails this cast
	 * with ClassCastException.
	 */
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
				throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions)
				throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(String pStatus)
		throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	/**
	 * InstanceID is not among the keys that typeConversion places in the object path.
	 */
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption)
		throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription)
		throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName)
		throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
/**
 * Does nothing; no initialization is needed.
 * 
 * @param pHandle
 *            the {@link ProviderHandle}, unused.
 */
public void initialize(ProviderHandle pHandle) throws WBEMException {
}

	
	
	
	/**
	 * Rebuilds the instance so that the listed non-string properties carry the CIM types the
	 * getters cast to, parsing them from strings where needed. String properties such as Name or
	 * Caption are not listed and are not converted here. A listed property that is absent or fails
	 * to convert is still passed to deriveInstance, with a null value, so a conversion failure
	 * never aborts construction.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// Each entry pairs a property name with its target CIM type and the converted value. The
		// CIMDataType must match the helper used, for example UINT16_T with
		// getUnsignedInteger16Value, because the getters cast on that pairing. The generic
		// parameter, whether UnsignedInteger16 or Object, makes no difference at run time.
		CIMProperty<?>[] propList = {
										new CIMProperty<Object>(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, 
																getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
										new CIMProperty<Object>(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
										new CIMProperty<Object>(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, 
																getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
										new CIMProperty<Object>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, 
																getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
										new CIMProperty<Object>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, 
																getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
										new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
										new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
										new CIMProperty<Object>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, 
																getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
										new CIMProperty<Object>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, 
																getBooleanValue(pInstance, CPN_ERRORCLEARED)),
										new CIMProperty<Object>(CPN_POWERONHOURS, CIMDataType.UINT64_T, 
																getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
										new CIMProperty<Object>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, 
																getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
										new CIMProperty<Object>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, 
																getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
										new CIMProperty<Object>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, 
																getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
										new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
										new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
										new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
										new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, 
																getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
										new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, 
																getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
										new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, 
																getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
										new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, 
																getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
										new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
										new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
										new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
									};
			
		// deriveInstance updates each same-named property of the received instance with the entry
		// above and keeps all others, such as Name and Caption. A property the received instance
		// lacked is added, holding a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
			
		// Key values are read from the received instance as plain strings. A key whose value is
		// not a String becomes null in the path, because getStringValue catches the failed cast.
		CIMProperty<?>[] keyProps = { 
						new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
									getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
						new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_SYSTEMNAME)),
						new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
								getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
						new CIMProperty<Object>(CPN_DEVICEID, CIMDataType.STRING_T, 
							getStringValue(pInstance, CPN_DEVICEID))							
				};
					
		// The path is rebuilt so that its keys are the four string properties above. Scheme, host,
		// port, namespace, class name and XML schema name are copied from the received path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
											op.getHost(), 
											op.getPort(), 
											op.getNamespace(), 
											op.getObjectName(),
											keyProps, 
											op.getXmlSchemaName());
		// The path is applied in a second deriveInstance after the properties. setCIMInstance then
		// stores the result, the same call the other constructor branch makes with the raw
		// instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	
	 /**
	  * Returns null for an absent property. A value already typed CIMDateTimeAbsolute is kept.
	  * Anything else is cast to String and parsed, so text not in the absolute date-time form
	  * throws inside the try, is printed, and leaves null.
	  */
	 private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	 {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			if (lProperty.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)lProperty.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)lProperty.getValue();
					propertyValue = new CIMDateTimeAbsolute (strValue);
				}
				catch (Throwable t)
				{
					// Catching Throwable covers both the String cast and the parse. The stack
					// trace goes to standard error, and the method carries on to return null.
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	 }

		
	 /**
	  * The string "5" gives UnsignedInteger16 5. "70000" lies above 65535 and "-1" is negative, so
	  * the constructor throws in both cases and the method returns null. A value of some other
	  * type fails the String cast and gives null the same way.
	  */
	 private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	 {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			if (lProperty.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)lProperty.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)lProperty.getValue();
					propertyValue = new UnsignedInteger16 (strValue);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
				
			}
		}
		return propertyValue;
	 }

	 /**
	  * Same steps as the 16-bit helper with the range 0 to 4294967295: "4294967295" converts,
	  * while "4294967296" fails and gives null.
	  */
	 private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	 {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			if (lProperty.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32)lProperty.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)lProperty.getValue();
					propertyValue = new UnsignedInteger32 (strValue);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}


	 /**
	  * Does no parsing. A String value is returned as is, and a value of any other type fails the
	  * cast and gives null. An absent property also gives null.
	  */
	 private String getStringValue(CIMInstance pInstance, String pPropName)
	 {
		String propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			try
			{
				propertyValue = (String)lProperty.getValue();
			}
			catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
		return propertyValue;
	  }

		 
	 /**
	  * A string is turned into a Boolean with the Boolean(String) constructor, which gives true
	  * only for "true" in any letter case and false for every other string. So "TRUE" gives true
	  * and "yes" or "1" give false. A property present with a null value, or an absent property,
	  * gives null.
	  */
	 private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	 {
		Boolean propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			// A value already typed Boolean is kept without going through the string path.
			if ( lProperty.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)lProperty.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)lProperty.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	 }

	 /**
	  * Accepts three shapes. An UnsignedInteger16 array is kept, a String array is parsed element
	  * by element, and a single String becomes a one-element array. So "3" gives {3}, {"1","2"}
	  * gives {1, 2}, and an empty String array gives an empty result rather than null.
	  */
	 private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	 {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			if (lProperty.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])lProperty.getValue();
			}
			else
			{
				try
				{
					if (lProperty.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])lProperty.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)lProperty.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16 (strValue);
					}
				}
				catch (Throwable t)
				{
					t.printStackTrace();
					// If any element fails, for example {"1","x"}, the partly filled array is
					// dropped and null is returned. Callers therefore get either a full array or
					// null, never an array with null holes.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	 }


	 /**
	  * Range is 0 to 18446744073709551615. A string such as "12" gives 12, while a negative or
	  * non-numeric string fails and gives null.
	  */
	 private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	 {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> lProperty = pInstance.getProperty(pPropName);
		if (null != lProperty)
		{
			if (lProperty.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64)lProperty.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)lProperty.getValue();
					propertyValue = new UnsignedInteger64 (strValue);
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	 
	/**
	 * Each invoke method in this class has this shape: the named inputs, the current object path
	 * and the extrinsic method name go to invokeMethod, and the Object result is cast to
	 * UnsignedInteger32. Any Throwable is replaced by a new WBEMException with CIM_ERR_FAILED,
	 * whether it is a WBEMException from the call or a ClassCastException from the cast, so the
	 * original code and message do not reach the caller.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) 
			throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			
			// outParams stays null, so no output arguments are collected; the return value is all
			// the caller receives.
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
		
			// A null result casts to null without error, so the caller can get null rather than an
			// exception.
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * No input arguments are sent; the object path of mCimInstance alone names the target.
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = null;
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * The Boolean is sent as given, null included. Unlike the property setters, these methods do
	 * not check their arguments.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) 
			throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	public UnsignedInteger32 onlineDevice(Boolean pOnline) 
			throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) 
			throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * Sends no arguments and returns the reply of the SaveProperties call, cast as in the other
	 * invoke methods.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = null;
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * Mirrors saveProperties with the RestoreProperties method name and the same error handling.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {

		try
		{
			CIMArgument<?>[] inParams = null;
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	
	/**
	 * Sends RequestedState and TimeoutPeriod as named arguments. As with the other methods, the
	 * UnsignedInteger32 return value is the only result handed back.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) 
			throws WBEMException {
	
		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
