/*
 * Wraps one CIM instance with controller, device and status properties, and exposes those
 * properties as typed getters and setters plus calls to the instance's CIM methods. The
 * constructor either stores the instance as given or, when the client's toString names
 * WSManClient, runs typeConversion, which rebuilds each listed property with its declared CIM type
 * through per-type converters and rebuilds the object path from the four key properties. Getters
 * cast the stored values directly, so they depend on that conversion, or on the client already
 * supplying typed values. Setters reject null and pass name, CIM type and value to the inherited
 * setPropertyValue. Method wrappers such as reset or requestStateChange invoke the named CIM
 * method on the stored instance's object path through the inherited client and return the result
 * as UnsignedInteger32.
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
 * Every instance field used here (mCimInstance, mWBEMClient) is inherited from CIMBase; the fields
 * declared below are all static constants, so the type-to-name pairings in the setters, getters
 * and typeConversion must agree with one another.
 */
public class PortController extends CIMBase implements CIM_PortController
{
	public PortController(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// super receives the unconverted instance in both branches; each branch then calls
		// setCIMInstance with the instance this object should use.
		super(pWBEMClient, pCIMInstance);
		// Only clients whose toString contains "WSManClient" go through typeConversion, which
		// parses string-valued properties into the typed values the getters cast to. Any other
		// client's instance is stored unchanged, so its property values must already have those
		// types or the getters throw ClassCastException.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{
		// Returns the constant mClassVersion; no data is read from the instance.
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames()
	{
		// Returns the static mKeys array itself, the same array object for every PortController.
		return mKeys;
	}
	
	/**
	 * Null is rejected before setPropertyValue is reached, so no setter here can clear a property.
	 * The CIMDataType passed must match the cast in the paired getter; here UINT16_T pairs with
	 * the UnsignedInteger16 cast in getControllerType.
	 */
	public void setControllerType(UnsignedInteger16 pControllerType) throws IllegalArgumentException 
	{
		if(pControllerType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONTROLLERTYPE, CIMDataType.UINT16_T, pControllerType);
	}
	
	public UnsignedInteger16 getControllerType()
	{
		// The cast works only if the stored value is an UnsignedInteger16 or null. A string such
		// as "3" left in place on a client that skipped typeConversion would throw
		// ClassCastException here.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONTROLLERTYPE);
	}
	
	/**
	 * typeConversion does not list this scalar string property, so under WSMan its value keeps
	 * whatever type the client delivered, and getOtherControllerType relies on that type being
	 * String.
	 */
	public void setOtherControllerType(String pOtherControllerType) throws IllegalArgumentException 
	{
		if(pOtherControllerType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERCONTROLLERTYPE, CIMDataType.STRING_T, pOtherControllerType);
	}
	
	public String getOtherControllerType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERCONTROLLERTYPE);
	}
	
	public void setControllerVersion(UnsignedInteger16 pControllerVersion) throws IllegalArgumentException 
	{
		if(pControllerVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONTROLLERVERSION, CIMDataType.UINT16_T, pControllerVersion);
	}
	
	public UnsignedInteger16 getControllerVersion()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONTROLLERVERSION);
	}
	
	/**
	 * Accepts any CIMDateTime subclass, while typeConversion produces only CIMDateTimeAbsolute or
	 * null for this property.
	 */
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException 
	{
		if(pTimeOfLastReset == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}
	
	public CIMDateTime getTimeOfLastReset()
	{
		// Callers receive the CIMDateTime base type and must check for CIMDateTimeAbsolute or an
		// interval subclass themselves before using subclass-specific data.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}
	
	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException 
	{
		if(pProtocolSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	}
	
	public UnsignedInteger16 getProtocolSupported()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
	}
	
	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException 
	{
		if(pMaxNumberControlled == null) {
			throw new IllegalArgumentException();
		}
		// UINT32_T must stay paired with the UnsignedInteger32 cast in getMaxNumberControlled and
		// with the getUnsignedInteger32Value converter in typeConversion.
		setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	}
	
	public UnsignedInteger32 getMaxNumberControlled()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
	}
	
	public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException 
	{
		if(pProtocolDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	}
	
	public String getProtocolDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
	}
	
	/**
	 * This is one of the four key properties. The method wrappers address the server through
	 * mCimInstance.getObjectPath(), whose keys typeConversion copied from the values present at
	 * construction.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException 
	{
		if(pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	public void setSystemName(String pSystemName) throws IllegalArgumentException 
	{
		if(pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException 
	{
		if(pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	/**
	 * DeviceID is a key property as well; see mKeys and the keyProps list in typeConversion.
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException 
	{
		if(pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}
	
	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException 
	{
		if(pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		// BOOLEAN_T pairs with the Boolean cast in getPowerManagementSupported.
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}
	
	public Boolean getPowerManagementSupported()
	{
		// After typeConversion, a text value other than "true" in any letter case arrives here as
		// false rather than null.
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	
	/**
	 * An empty array passes the null check and is accepted; only a null array is rejected.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException 
	{
		if(pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}
	
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// Returns null when the property is absent, has a null value, or failed conversion in
		// getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException 
	{
		if(pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}
	
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException 
	{
		if(pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}
	
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException 
	{
		if(pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}
	
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException 
	{
		if(pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}
	
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException 
	{
		if(pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}
	
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException 
	{
		if(pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		// STRING_ARRAY_T matches the getStringArrValue converter used for this property in
		// typeConversion.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}
	
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException 
	{
		if(pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		// UINT64_T pairs with the UnsignedInteger64 cast in getPowerOnHours and with
		// getUnsignedInteger64Value in typeConversion.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}
	
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException 
	{
		if(pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}
	
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException 
	{
		if(pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}
	
	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException 
	{
		if(pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}
	
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException 
	{
		if(pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}
	
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException 
	{
		if(pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException 
	{
		if(pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException 
	{
		if(pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		// Unlike requestStateChange, this setter never calls invokeMethod; it only passes the
		// value to setPropertyValue.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException 
	{
		if(pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException 
	{
		if(pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException 
	{
		if(pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	public void setName(String pName) throws IllegalArgumentException 
	{
		if(pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException 
	{
		if(pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// Under WSMan, a single string value for this array property is turned into a one-element
		// array by getUnsignedInteger16ArrValue, so the getter still sees an array.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	public UnsignedInteger16[] getOperationalStatus()
	{
		// Each element is an UnsignedInteger16; a null return means the property was absent or one
		// of its elements failed to parse.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException 
	{
		if(pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(String pStatus) throws IllegalArgumentException 
	{
		if(pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException 
	{
		if(pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	public UnsignedInteger16 getHealthState()
	{
		// HealthState is converted as a scalar UINT16 in typeConversion, matching this cast.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
	{
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException 
	{
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException 
	{
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException 
	{
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Rebuilds the instance so that the listed non-string properties carry their declared CIM
	 * types, and rebuilds the object path with the four key properties. A property that is missing
	 * or cannot be converted gets a null value instead of an exception, so construction never
	 * fails here because of bad property data. Scalar string non-key properties such as
	 * OtherControllerType or Name are not listed and are not converted.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry pairs a property name, its declared CIM type and the converted value. A
		// converter that returns null still produces an entry, so the rebuilt instance carries the
		// property with a null value instead of omitting it. The generic type and CIMDataType of
		// each entry must match the cast in its getter, for example UINT32_T with
		// getMaxNumberControlled.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_CONTROLLERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONTROLLERTYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_CONTROLLERVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONTROLLERVERSION)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
				new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
				new CIMProperty<UnsignedInteger32>(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The converted properties are applied to the original instance through deriveInstance,
		// giving tempInst; pInstance itself is not modified.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read with getStringValue, so a missing key property, or one whose value
		// is not a String, becomes a key with a null value.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)), 
		};
		// Scheme, host, port, namespace, class name and XML schema name are taken from the
		// original path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty [])keyProps,op.getXmlSchemaName());
		// The new path is applied to tempInst rather than pInstance, so the stored instance
		// carries both the converted property values and the rebuilt keys; deriving from pInstance
		// here would drop the conversions.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value already typed as UnsignedInteger16 is returned as is. Otherwise the value is read as
	 * text, so "42" gives 42. Text such as "abc", or a number outside 0 to 65535 like "70000",
	 * makes the constructor throw; the error is printed and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					// A value that is neither UnsignedInteger16 nor String, such as an Integer,
					// fails this cast; the catch below turns that into a null result.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th) {
					// The catch covers every Throwable and only prints the stack trace to standard
					// error, leaving propertyValue null; nothing reaches the caller.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A CIMDateTimeInterval value is not a CIMDateTimeAbsolute and not a String, so its cast fails
	 * and the method returns null instead of the interval.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// Text that is not in CIM datetime form makes the constructor throw; the catch
					// leaves the result null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}	
		return propertyValue;
	}

	/**
	 * Works like getUnsignedInteger16Value for the range 0 to 4294967295; text such as "-1" or
	 * "4294967296" fails to parse and gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * There is no instanceof check, so any non-String value fails the cast and gives null. Because
	 * typeConversion uses this method for the key properties, such a value becomes a null key in
	 * the rebuilt object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * new Boolean(String) is true only for "true" in any letter case. Any other text, for example
	 * "yes" or "1", gives false. A missing property or a property that is present but has a null
	 * value gives null, and a value of another type fails the cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Handles three forms: an UnsignedInteger16 array is returned as is; a String array is parsed
	 * element by element, so {"1","2"} gives {1,2} and an empty array gives an empty result; any
	 * other value is read as a single String and wrapped, so "5" gives {5}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// If any element fails, the catch makes the result null: for
							// {"2","x","3"} the method returns null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						// A scalar string is accepted for an array property by wrapping it in an
						// array of length 1.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th) {
					th.printStackTrace();
					// Resetting to null is required here because the array may already have been
					// allocated and partly filled before an element failed; without this line, the
					// caller would receive an array with trailing null entries.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Follows the same pattern for 64-bit values: a typed value passes through, text is parsed,
	 * and negative or non-numeric text such as "-5" fails and leaves null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Invokes the CIM method on this instance's object path with its input arguments and a null
	 * output argument array. The result is cast to UnsignedInteger32. Any failure, including a
	 * result of another type, is rethrown as CIM_ERR_FAILED without the original exception or its
	 * error code.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The target is the stored instance's object path. Under WSMan, typeConversion rebuilt
			// this path from the four key properties, so those keys identify the device to the
			// server.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// A null result casts without error, so this method returns null when the server
			// returns no value; a value of any other type throws ClassCastException, which the
			// catch converts.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Takes no arguments, so inParams is null. Wrapping and result cast work the same as in
	 * setPowerState.
	 */
	public UnsignedInteger32 reset() throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Uses the same object path as setPowerState and every other method wrapper, so any
			// change to the stored instance's path changes which device all of these calls target.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			// Any failure, including a WBEMException from the server carrying its own error code,
			// is replaced by a new CIM_ERR_FAILED exception, so callers cannot tell a missing
			// instance from an unsupported method.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Sends one BOOLEAN argument named "Enabled"; the argument name must match the CIM method's
	 * parameter name exactly.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same shape as enableDevice, with one Boolean argument named "Online".
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same shape as enableDevice, with one Boolean argument named "Quiesce".
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Sends no input arguments; only the method name distinguishes this call from reset and
	 * restoreProperties.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Shares its structure with saveProperties; only the method name "RestoreProperties" differs.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * The input arguments are "RequestedState" as UINT16 and "TimeoutPeriod" as DATETIME. Like the
	 * other wrappers, it passes null for outParams and returns the invoke result cast to
	 * UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Returned by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * These four names must stay in step with the keyProps list in typeConversion, which builds
	 * the object path from exactly these properties.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	/**
	 * Every lookup and update goes by these property names, in getPropertyValue, setPropertyValue
	 * and the converters, so each string must match the property name on the server's instance.
	 */
	private static final String CPN_CONTROLLERTYPE = "ControllerType";
	private static final String CPN_OTHERCONTROLLERTYPE = "OtherControllerType";
	private static final String CPN_CONTROLLERVERSION = "ControllerVersion";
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

}
