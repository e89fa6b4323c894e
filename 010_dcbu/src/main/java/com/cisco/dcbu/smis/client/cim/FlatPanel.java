/*
 * Holds one CIM instance that describes a flat-panel display, lets callers read and write its
 * properties through typed getters and setters, and calls the instance's methods on the server.
 * The constructor chooses how that instance is stored. For a client whose toString names
 * WSManClient, typeConversion builds a typed copy and a new object path from the four key
 * properties. Any other instance is stored as received. Getters read mCimInstance and setters
 * write through setPropertyValue, both from CIMBase, so they work on the same instance. The invoke
 * methods send that instance's object path and named arguments through mWBEMClient and cast the
 * result to UnsignedInteger32.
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

public class FlatPanel extends CIMBase implements CIM_FlatPanel {

	/**
	 * Returned as is by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Set once in the static block below; typeConversion builds the object path from the same four
	 * names, in the same order.
	 */
	private static final String[] mKeys;

	/**
	 * Getters, setters and typeConversion all find values by these exact strings, so changing one
	 * changes which property each of them reads or writes.
	 */
	private static final String CPN_HORIZONTALRESOLUTION = "HorizontalResolution";
	private static final String CPN_VERTICALRESOLUTION = "VerticalResolution";
	private static final String CPN_SCANMODE = "ScanMode";
	private static final String CPN_DISPLAYTYPE = "DisplayType";
	private static final String CPN_LIGHTSOURCE = "LightSource";
	private static final String CPN_SUPPORTSCOLOR = "SupportsColor";
	private static final String CPN_ISLOCKED = "IsLocked";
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

	static {
		// These four values name the instance; keyProps in typeConversion builds the object path
		// from them in this same order.
		mKeys = new String[] { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME,
				CPN_CREATIONCLASSNAME, CPN_DEVICEID };
	}

	/**
	 * pWBEMClient must not be null, because its toString is called to choose the branch below.
	 * Both branches end in setCIMInstance: one with the converted copy, the other with the
	 * instance unchanged.
	 */
	public FlatPanel(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// WS-Man clients deliver property values as strings; convert them to CIM types.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The converted instance is stored by the setCIMInstance call at the end of
			// typeConversion, so there is nothing more to do here.
			typeConversion(pCIMInstance);
		} else {
			// No conversion on this path, so each getter's cast works only if the client already
			// supplied the matching Java type.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern. A null argument is rejected with an
	 * IllegalArgumentException that has no message, so a property can't be cleared through these
	 * setters. Otherwise the property name, its CIM type and the value go to setPropertyValue in
	 * CIMBase. The CIM type has to match the Java type of the value, here UINT32_T with
	 * UnsignedInteger32.
	 */
	public void setHorizontalResolution(UnsignedInteger32 pHorizontalResolution)
			throws IllegalArgumentException {
		if (pHorizontalResolution == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HORIZONTALRESOLUTION,
				CIMDataType.UINT32_T, pHorizontalResolution);
	}

	/**
	 * Every getter follows this pattern: it reads the value from mCimInstance by name and casts
	 * it. If the property is missing, the result is null. A value held under a different Java
	 * type, such as a String that was never converted, makes the cast throw ClassCastException.
	 */
	public UnsignedInteger32 getHorizontalResolution() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_HORIZONTALRESOLUTION);
	}

	public void setVerticalResolution(UnsignedInteger32 pVerticalResolution)
			throws IllegalArgumentException {
		if (pVerticalResolution == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERTICALRESOLUTION,
				CIMDataType.UINT32_T, pVerticalResolution);
	}

	public UnsignedInteger32 getVerticalResolution() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_VERTICALRESOLUTION);
	}

	/**
	 * UINT16_T goes with UnsignedInteger16, whose values run from 0 to 65535; the same pairing is
	 * used for every 16-bit scalar below.
	 */
	public void setScanMode(UnsignedInteger16 pScanMode)
			throws IllegalArgumentException {
		if (pScanMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SCANMODE, CIMDataType.UINT16_T, pScanMode);
	}

	public UnsignedInteger16 getScanMode() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SCANMODE);
	}

	public void setDisplayType(UnsignedInteger16 pDisplayType)
			throws IllegalArgumentException {
		if (pDisplayType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DISPLAYTYPE, CIMDataType.UINT16_T, pDisplayType);
	}

	public UnsignedInteger16 getDisplayType() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_DISPLAYTYPE);
	}

	public void setLightSource(UnsignedInteger16 pLightSource)
			throws IllegalArgumentException {
		if (pLightSource == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LIGHTSOURCE, CIMDataType.UINT16_T, pLightSource);
	}

	public UnsignedInteger16 getLightSource() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LIGHTSOURCE);
	}

	/**
	 * BOOLEAN_T goes with Boolean; the null check means only TRUE or FALSE can be written.
	 */
	public void setSupportsColor(Boolean pSupportsColor)
			throws IllegalArgumentException {
		if (pSupportsColor == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTSCOLOR, CIMDataType.BOOLEAN_T, pSupportsColor);
	}

	public Boolean getSupportsColor() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SUPPORTSCOLOR);
	}

	public void setIsLocked(Boolean pIsLocked) throws IllegalArgumentException {
		if (pIsLocked == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
	}

	public Boolean getIsLocked() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISLOCKED);
	}

	/**
	 * First of the four key properties in mKeys; on the WS-Man path its value also goes into the
	 * object path that the invoke methods send.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
				CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * DeviceID is the last of the four key properties.
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * The null check covers only the array itself, so an empty array or an array with null
	 * elements still reaches setPropertyValue.
	 */
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * Casts to UnsignedInteger16[]; under WS-Man, typeConversion makes sure the value has this
	 * array type, even when a single string was sent.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * STRING_ARRAY_T goes with String[]; the same pairing is used for IdentifyingDescriptions and
	 * StatusDescriptions.
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * UINT64_T goes with UnsignedInteger64, whose values run from 0 to 18446744073709551615, past
	 * the range of a Java long.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_POWERONHOURS);
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,  pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime, absolute or interval, while typeConversion only ever produces a
	 * CIMDateTimeAbsolute for this property.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
	}

	/**
	 * The cast is to the CIMDateTime supertype, so either subclass held in the instance is
	 * returned without error.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * A multi-valued status property, written as a whole array; single entries can't be changed
	 * through this setter.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,  pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Builds typed properties from whatever values pInstance carries and derives a new instance
	 * with them. It then builds an object path from the four key properties, read as strings, and
	 * stores the result. Each helper returns null when a property is missing or its text fails to
	 * convert, so a bad value becomes a null property of the declared type instead of an
	 * exception.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// Each entry pairs a name with the CIM type its getter casts to, and the helper must
		// return that Java type. For example, UINT32_T goes with getUnsignedInteger32Value. If
		// they don't match, the property's declared type and its value disagree.
		CIMProperty<?>[] propList = new CIMProperty[] {

		new CIMProperty(CPN_HORIZONTALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
				CPN_HORIZONTALRESOLUTION)),
		new CIMProperty(CPN_VERTICALRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
				CPN_VERTICALRESOLUTION)),
		new CIMProperty(CPN_SCANMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_SCANMODE)),
		new CIMProperty(CPN_DISPLAYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_DISPLAYTYPE)),
		new CIMProperty(CPN_LIGHTSOURCE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_LIGHTSOURCE)),
		new CIMProperty(CPN_SUPPORTSCOLOR, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
				CPN_SUPPORTSCOLOR)),
		new CIMProperty(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
				CPN_ISLOCKED)),

		new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
				CPN_POWERMANAGEMENTSUPPORTED)),
		new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
				CPN_POWERMANAGEMENTCAPABILITIES)),
		new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_AVAILABILITY)),
		new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_STATUSINFO)),
		new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
				CPN_LASTERRORCODE)),
		new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
				CPN_ERRORCLEARED)),
		
		new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
				CPN_POWERONHOURS)),
		new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
				CPN_TOTALPOWERONHOURS)),
		new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
				CPN_ADDITIONALAVAILABILITY)),
		new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,
				CPN_MAXQUIESCETIME)),
		new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_ENABLEDSTATE)),
		
		new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_REQUESTEDSTATE)),
		new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_ENABLEDDEFAULT)),
		new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
				CPN_TIMEOFLASTSTATECHANGE)),
		new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
				CPN_INSTALLDATE)),
		new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
				CPN_OPERATIONALSTATUS)),
		new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
				CPN_HEALTHSTATE)),
		new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
		new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The properties are derived first. The new path is applied afterwards to this derived
		// copy, so the stored instance gets both changes.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values are only cast to String, through getStringValue. A key that is missing, or
		// whose value is not a String, becomes a null key in the new path.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			
		new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,
				CPN_SYSTEMCREATIONCLASSNAME)),
		new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,
				CPN_SYSTEMNAME)),
		new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,
				CPN_CREATIONCLASSNAME)),
		new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,
				CPN_DEVICEID)),
		};

		// Everything in the original path except its keys is copied: scheme, host, port,
		// namespace, class name and XML schema name.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Stores the instance with both the typed properties and the new path; the invoke methods
		// later send this path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}

	/**
	 * Returns the value unchanged if it is already an UnsignedInteger32. Otherwise it casts the
	 * value to String and parses it. Any failure is printed and leaves the result null: a value
	 * that isn't a String, or text outside 0 to 4294967295 such as "4294967296". A missing
	 * property also gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ((null != property)) {
				if( property.getValue() instanceof UnsignedInteger32 ){
					propertyValue = (UnsignedInteger32) property.getValue();
				}else{
					try {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger32(strValue);						 
					} catch (Throwable th) {
						th.printStackTrace();
					} 
				}
		}
		return propertyValue;	
	}
	
	/**
	 * Same steps as getUnsignedInteger32Value with the range 0 to 65535: "65535" converts, while
	 * "65536" or "-1" throws, is caught, and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ((null != property)) {
				if( property.getValue() instanceof UnsignedInteger16 ){
					propertyValue = (UnsignedInteger16) property.getValue();
				}else{
					try {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16(strValue);						 
					} catch (Throwable th) {
						th.printStackTrace();
					} 
				}
		}
		return propertyValue;
	}	
	
	/**
	 * Returns null when the property is absent or its value is null. Any other value that is not a
	 * Boolean is parsed as a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ((null != property)) {
				if( property.getValue() instanceof Boolean ){
					propertyValue = (Boolean) property.getValue();
				}else{
					// A value that is neither Boolean nor String fails the cast on the next line;
					// the catch prints the error and the method returns null.
					try {
						String strValue = (String) property.getValue();
						// Parsing a String never throws. "true" in any letter case gives TRUE, and
						// every other text gives FALSE; a null value gives null.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);						 
					} catch (Throwable th) {
						th.printStackTrace();
					} 
				}
		}
		return propertyValue;
	}
	
	/**
	 * Only casts the value and does no parsing, so a non-String value is printed and gives null.
	 * typeConversion calls it only for the four key properties.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ((null != property)) {
				try {
					propertyValue = (String) property.getValue();
				} catch (Throwable th) {
					th.printStackTrace();
				} 
		}
		return propertyValue;
	}
	
	/**
	 * Handles three shapes of input. An UnsignedInteger16[] is returned unchanged. A String[] is
	 * converted element by element into an array of the same length. A single String becomes a
	 * one-element array, so "3" gives [3]. Unlike the scalar helpers, the catch sets the result
	 * back to null, because a partly filled array may already be assigned when a later element
	 * fails.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		String [] strValueArr = null;
		if ((null != property)) {
				if( property.getValue() instanceof UnsignedInteger16[] ){
					propertyValue = (UnsignedInteger16[]) property.getValue();
				}else{
					String strValue = null;
					try {
					if (property.getValue() instanceof String []){
						strValueArr = (String []) property.getValue();
						if( null != strValueArr){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// Each element is converted in order. If one fails, for example
							// "70000", which is above the UnsignedInteger16 maximum of 65535, the
							// exception is caught and the method returns null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// Any value that is neither array type ends up here; a value that isn't a
						// String fails this cast and is caught below.
						strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}							 
					} catch (Throwable th) {
						th.printStackTrace();
						propertyValue = null;
					} 
				}
		}
		return propertyValue;
	}
	
	/**
	 * The range is 0 to 18446744073709551615. "18446744073709551616" or a negative number throws,
	 * is caught, and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ((null != property)) {
				if( property.getValue() instanceof UnsignedInteger64 ){
					propertyValue = (UnsignedInteger64) property.getValue();
				}else{
					try {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger64(strValue);						 
					} catch (Throwable th) {
						th.printStackTrace();
					} 
				}
		}
		return propertyValue;	
	}
	
	/**
	 * Parses text with the CIMDateTimeAbsolute String constructor, which expects the CIM datetime
	 * format; text it rejects is printed and gives null. A value that is already a
	 * CIMDateTimeAbsolute is returned unchanged, while a CIMDateTimeInterval fails the String cast
	 * and also gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ((null != property)) {
				if( property.getValue() instanceof CIMDateTimeAbsolute ){
					propertyValue = (CIMDateTimeAbsolute) property.getValue();
				}else{
					try {
						String strValue = (String) property.getValue();
						propertyValue = new CIMDateTimeAbsolute(strValue);						 
					} catch (Throwable th) {
						th.printStackTrace();
					} 
				}
		}
		return propertyValue;	
	}

	/**
	 * Calls SetPowerState on this instance's object path with the arguments PowerState and Time,
	 * neither of which is checked for null. The return value of invokeMethod is cast to
	 * UnsignedInteger32. Any throwable, from the call itself or from that cast, is replaced by a
	 * WBEMException with CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// No output-argument array is supplied, so only the method's return value is read
			// back.
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The path is read from mCimInstance at call time, so after a WS-Man conversion the
			// new path with string keys is sent.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState",
					inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls Reset with no input arguments; the result cast and the error mapping work as in
	 * setPowerState.
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset",
					inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends one boolean argument named Enabled; pEnabled is not checked for null before the call.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice",
					inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends one boolean argument named Online; the result and errors are handled as in
	 * setPowerState.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice",
					inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends one boolean argument named Quiesce; any failure, including a return value that isn't
	 * an UnsignedInteger32, surfaces as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice",
					inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls SaveProperties with no input arguments and returns the server's UnsignedInteger32
	 * result.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Calls RestoreProperties with no input arguments; the result and errors are handled as in
	 * saveProperties.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The argument list holds RequestedState and TimeoutPeriod, in that order, with types UINT16_T
	 * and DATETIME_T. The return value is cast and errors are mapped as in the other invoke
	 * methods.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
