/*
 * Wraps one CIM fan instance for a WBEM client and gives typed get and set access to its
 * properties and calls to its extrinsic methods. The constructor decides how the instance is
 * stored. If the client's string form contains "WSManClient", typeConversion parses string-valued
 * properties into CIM types through the private get...Value helpers and rebuilds the object path
 * from the four key properties. Any other client's instance is stored unchanged. Getters cast
 * values read from the inherited mCimInstance, so a cast only succeeds when the stored value
 * already has the matching type. Setters reject null and pass the value and its CIM type to the
 * inherited setPropertyValue, while the method wrappers send named arguments through the inherited
 * mWBEMClient against the stored instance's object path.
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
 * Implements CIM_Fan over the state that CIMBase keeps: the client and the current instance. Every
 * property accessor and method wrapper below reads the instance stored by the constructor, or a
 * later setCIMInstance, at the moment of the call.
 */
@SuppressWarnings( { "unchecked", "unused"})
public class Fan
	extends CIMBase
	implements CIM_Fan
{
	// Returned unchanged by getClassVersion; no code here compares it against the instance.
	private static final String mClassVersion = "2.6.0";
	// The four key property names, in the same order as the key properties that typeConversion
	// puts into the rebuilt object path. getKeyPropertyNames hands out this single static array,
	// so callers must not modify it, since a change would show in every Fan.
	private static final String[] mKeys;

	static
	{
		// These names are read before the CPN_ constants below are declared in the source. That
		// works because each constant is a static final String set from a literal, so the compiler
		// inlines it. If a constant were given a computed value, this initializer would run first
		// and store null.
		mKeys = new String[]
			{
				Fan.CPN_SYSTEMCREATIONCLASSNAME,
				Fan.CPN_SYSTEMNAME,
				Fan.CPN_CREATIONCLASSNAME,
				Fan.CPN_DEVICEID,
			};
	}

	// Each name is used as an exact lookup key into the instance, both by the getters and setters
	// and by the conversion helpers. A spelling or case change makes the property look absent, and
	// a getter then returns null.
	private static final String CPN_VARIABLESPEED = "VariableSpeed";
	private static final String CPN_DESIREDSPEED = "DesiredSpeed";
	private static final String CPN_ACTIVECOOLING = "ActiveCooling";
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

	// The client is used both for the branch below and, through CIMBase, for every method
	// invocation later on.
	public Fan(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass receives the raw instance first. Whichever branch runs next then calls
		// setCIMInstance exactly once with the instance the accessors will use.
		super(pWBEMClient, pCIMInstance);
		// The client type is found by a substring test on toString, not by a class check. A client
		// whose string form lacks "WSManClient" takes the unchanged path even if it returns
		// string-valued properties. In that case getters such as getAvailability would fail their
		// casts with ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			// Values are kept as the client delivered them, so each getter's cast depends on the
			// client already supplying the CIM type that getter expects.
			setCIMInstance(pCIMInstance);
		}		
	}

	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	// Returns the shared static mKeys array itself, with the four key names in the same order as
	// the key properties typeConversion uses for the object path.
	@Override
		public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	// Setters share one pattern. A null argument throws IllegalArgumentException before anything
	// is written, so no setter can clear a property to null. Otherwise the value goes to
	// setPropertyValue with the CIM data type that the matching getter casts back to, here
	// BOOLEAN_T for Boolean.
	@Override
		public void setVariableSpeed(Boolean pVariableSpeed)
		throws IllegalArgumentException
	{
		if (pVariableSpeed == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_VARIABLESPEED, CIMDataType.BOOLEAN_T, pVariableSpeed);
	}

	// Getters read straight from mCimInstance and cast. The result is null when the stored value
	// is null, for example after typeConversion could not parse the source string.
	@Override
		public Boolean getVariableSpeed()
	{
		return ((Boolean)mCimInstance.getPropertyValue(CPN_VARIABLESPEED));
	}

	// UINT64_T matches both the UnsignedInteger64 cast in getDesiredSpeed and the type
	// typeConversion gives this property.
	@Override
		public void setDesiredSpeed(UnsignedInteger64 pDesiredSpeed)
		throws IllegalArgumentException
	{
		if (pDesiredSpeed == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESIREDSPEED, CIMDataType.UINT64_T, pDesiredSpeed);
	}

	@Override
		public UnsignedInteger64 getDesiredSpeed()
	{
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DESIREDSPEED));
	}

	@Override
		public void setActiveCooling(Boolean pActiveCooling)
		throws IllegalArgumentException
	{
		if (pActiveCooling == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ACTIVECOOLING, CIMDataType.BOOLEAN_T, pActiveCooling);
	}

	@Override
		public Boolean getActiveCooling()
	{
		return ((Boolean)mCimInstance.getPropertyValue(CPN_ACTIVECOOLING));
	}

	// SystemCreationClassName is one of the four key names in mKeys, like SystemName,
	// CreationClassName and DeviceID below.
	@Override
		public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
		public String getSystemCreationClassName()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	@Override
		public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
		public String getSystemName()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	@Override
		public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
		public String getCreationClassName()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	@Override
		public void setDeviceID(String pDeviceID)
		throws IllegalArgumentException
	{
		if (pDeviceID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
		public String getDeviceID()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
	}

	@Override
		public void setPowerManagementSupported(Boolean pPowerManagementSupported)
		throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
		public Boolean getPowerManagementSupported()
	{
		return ((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}

	// An array property is written with UINT16_ARRAY_T. An empty array passes the null check and
	// is written as is.
	@Override
		public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
		throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	@Override
		public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}

	// Single uint16 properties such as this one are converted by getUnsignedInteger16Value during
	// typeConversion, so a string "3" from the source instance reads back here as
	// UnsignedInteger16 3.
	@Override
		public void setAvailability(UnsignedInteger16 pAvailability)
		throws IllegalArgumentException
	{
		if (pAvailability == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
		public UnsignedInteger16 getAvailability()
	{
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}

	@Override
		public void setStatusInfo(UnsignedInteger16 pStatusInfo)
		throws IllegalArgumentException
	{
		if (pStatusInfo == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
		public UnsignedInteger16 getStatusInfo()
	{
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}

	// LastErrorCode is the only UINT32_T property, and it is converted by
	// getUnsignedInteger32Value.
	@Override
		public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
		throws IllegalArgumentException
	{
		if (pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
		public UnsignedInteger32 getLastErrorCode()
	{
		return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}

	// ErrorDescription is a string property that typeConversion does not list, so no conversion
	// helper touches it.
	@Override
		public void setErrorDescription(String pErrorDescription)
		throws IllegalArgumentException
	{
		if (pErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
		public String getErrorDescription()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}

	@Override
		public void setErrorCleared(Boolean pErrorCleared)
		throws IllegalArgumentException
	{
		if (pErrorCleared == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
		public Boolean getErrorCleared()
	{
		return ((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}

	// String array properties are listed in typeConversion but go through getStringArrValue, which
	// is defined outside this class.
	@Override
		public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
		throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
		public String[] getOtherIdentifyingInfo()
	{
		return ((String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}

	@Override
		public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
		throws IllegalArgumentException
	{
		if (pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
		public UnsignedInteger64 getPowerOnHours()
	{
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}

	@Override
		public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
		throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
		public UnsignedInteger64 getTotalPowerOnHours()
	{
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}

	@Override
		public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
		throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
		public String[] getIdentifyingDescriptions()
	{
		return ((String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}

	@Override
		public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
		throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
		public UnsignedInteger16[] getAdditionalAvailability()
	{
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}

	@Override
		public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
		throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
		public UnsignedInteger64 getMaxQuiesceTime()
	{
		return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}

	@Override
		public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
		public UnsignedInteger16 getEnabledState()
	{
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}

	@Override
		public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
		public String getOtherEnabledState()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}

	@Override
		public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
		public UnsignedInteger16 getRequestedState()
	{
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}

	@Override
		public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
		public UnsignedInteger16 getEnabledDefault()
	{
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}

	// The setter accepts any CIMDateTime. typeConversion stores the CIMDateTimeAbsolute subtype
	// under the same DATETIME_T type, so getTimeOfLastStateChange's cast to CIMDateTime succeeds
	// for either.
	@Override
		public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
		public CIMDateTime getTimeOfLastStateChange()
	{
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}

	@Override
		public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
		public CIMDateTime getInstallDate()
	{
		return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}

	@Override
		public void setName(String pName)
		throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
		public String getName()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_NAME));
	}

	// OperationalStatus is converted by getUnsignedInteger16ArrValue, so a single string in the
	// source instance becomes a one-element array here.
	@Override
		public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
		public UnsignedInteger16[] getOperationalStatus()
	{
		return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}

	@Override
		public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
		public String[] getStatusDescriptions()
	{
		return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}

	@Override
		public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
		public String getStatus()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}

	@Override
		public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
		public UnsignedInteger16 getHealthState()
	{
		return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}

	@Override
		public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
		public String getInstanceID()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	@Override
		public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
		public String getCaption()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	@Override
		public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
		public String getDescription()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	@Override
		public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
		public String getElementName()
	{
		return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	// Has an empty body. Construction alone leaves the object ready for use.
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

	// Builds the instance stored for the WSManClient path in two steps. First, each listed non-key
	// property is recreated with its declared CIM type from a helper that parses strings; a helper
	// that cannot produce a value gives null, and the property is still recreated with a null
	// value. Then the object path is rebuilt with the four key properties as strings. String-typed
	// non-key properties such as Name, Caption or ElementName are not listed and are not recreated
	// here.
	private void typeConversion(CIMInstance pInstance) {
		// Each entry pairs a name with the data type its getter expects and the helper for that
		// type. For example, EnabledState arriving as "2" becomes an UnsignedInteger16 of 2 under
		// UINT16_T. Adding a property means choosing the helper whose result type matches its
		// CIMDataType.
		CIMProperty<?>[] propList = {new CIMProperty(CPN_VARIABLESPEED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_VARIABLESPEED)),
				  new CIMProperty(CPN_DESIREDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_DESIREDSPEED)),
				  new CIMProperty(CPN_ACTIVECOOLING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ACTIVECOOLING)),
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
		// Derives the instance from pInstance with the typed property list. Its object path is
		// replaced in the final step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key values go through getStringValue, so a key property that is missing or not a
		// String yields a key with a null value instead of stopping the conversion.
		CIMProperty<?>[] keyProps = {
		    new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
		    new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
		    new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
		    new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID))
        };
		// The scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path. Only the key property set is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());

		// The path derivation runs last so the stored instance carries both the typed properties
		// and the rebuilt keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	// Returns the Boolean value as is, parses a String, or returns null when the property is absent
	// or its value is null. Parsing gives true only for "true" in any letter case. So "TRUE" gives
	// true, while "yes" and "1" give false.
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) { 
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			// A value already of the target type is used as is. Any other value goes to the String
			// branch, where a non-String value fails the cast and is caught.
			if( property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean)property.getValue();
			} else {
				// The catch covers the String cast. A value of another type, such as an integer,
				// ends as null after its stack trace is printed.
				try {
			    	String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
			    	th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	} 

	// Returns the UnsignedInteger64 unchanged or parses a String into one. It returns null when
	// the property is absent, and also when the cast or the parse throws, for example for "-1", a
	// non-String value or a null value.
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) 	{ 
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			if( property.getValue() instanceof UnsignedInteger64 ) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				// Unlike getBooleanValue, there is no explicit null check before parsing, so a
				// null string reaches the constructor. Any exception the constructor throws is
				// caught and the result stays null.
				try {
			    	String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) {
			    	th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	} 

	// Returns the property's value only when it is a String or null. Any other value type fails
	// the cast, the trace is printed and null is returned. typeConversion uses this for the four
	// key properties.
	private java.lang.String getStringValue(CIMInstance pInstance, String pPropName) 	{ 
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			try {
			    propertyValue = (String)property.getValue();
			} catch(Throwable th) {
			    th.printStackTrace();
			}
		}
		return propertyValue; 
	} 

	// Handles three shapes of value: a UnsignedInteger16[] is returned as is, a String[] is parsed
	// element by element, and a single String becomes a one-element array, so "5" gives [5]. A
	// null value fails both array instanceof tests, since instanceof is false for null, and falls
	// to the single-string branch.
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) 	{ 
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			if( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();
						if( strValueArr != null ) {
							// If an element fails, the loop stops there and the result is null. For
							// example {"2", "x", "3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A value that is neither an array of these types nor a String fails this
						// cast. The catch below then resets the result to null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
			    	th.printStackTrace();
			    	// The reset is needed because propertyValue may already hold a partly filled
			    	// array when an element fails. Without it the caller would get an array with
			    	// trailing nulls instead of null.
			    	propertyValue = null;
				}
			}
		}
		return propertyValue; 
	} 

	// Same pattern as the 64-bit helper, with the narrower range: a string the UnsignedInteger16
	// constructor rejects, such as "-1" or one above 65535, leaves the result null.
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 	{ 
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			if( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
			    	String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
			    	th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	} 

	// Used only for LastErrorCode. Apart from the 32-bit type, it follows the same absent-value,
	// typed-value, parse and catch rules as the other numeric helpers.
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) 	{ 
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			if( property.getValue() instanceof UnsignedInteger32 ) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
			    	String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) {
			    	th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	} 

	// Returns a CIMDateTimeAbsolute unchanged or parses a String in the CIM datetime format. A
	// CIMDateTimeInterval value is not an absolute datetime, so it falls into the String branch,
	// fails the cast and yields null.
	private javax.cim.CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) 	{ 
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property ) {
			if( property.getValue() instanceof CIMDateTimeAbsolute ) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
			    	String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
			    	th.printStackTrace();
				}
			}
		}
		return propertyValue; 
	} 

	// Invokes SetSpeed on the stored instance's object path with one input argument named
	// DesiredSpeed. The argument is not null-checked here, unlike in the property setters. The
	// method's return value is cast to UnsignedInteger32.
	@Override
	public UnsignedInteger32 setSpeed(UnsignedInteger64 pDesiredSpeed)
	throws WBEMException
	{
		// Any Throwable, including a WBEMException from the call or a ClassCastException when the
		// return value has another type, is replaced by a new WBEMException with CIM_ERR_FAILED.
		// Callers therefore cannot see the original error code.
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<UnsignedInteger64>("DesiredSpeed", CIMDataType.UINT64_T, pDesiredSpeed) };
			// Passing null as the output array means no output arguments are collected. Only the
			// method's return value reaches the caller.
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetSpeed", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Sends PowerState then Time as input arguments to SetPowerState. The same return cast and
	// error wrapping apply as in setSpeed.
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, javax.cim.CIMDateTime pTime)
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Reset takes no input arguments, so null is passed for the input array.
	@Override
	public UnsignedInteger32 reset()
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Sends a single Boolean argument named Enabled to EnableDevice. A null pEnabled is passed
	// through unchecked.
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Sends a single Boolean argument named Online to OnlineDevice, with the same cast and
	// CIM_ERR_FAILED wrapping as the other wrappers.
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Sends a single Boolean argument named Quiesce to QuiesceDevice.
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Invokes SaveProperties with no arguments. Any failure surfaces as CIM_ERR_FAILED.
	@Override
	public UnsignedInteger32 saveProperties()
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Invokes RestoreProperties with no arguments, like saveProperties.
	@Override
	public UnsignedInteger32 restoreProperties()
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Sends RequestedState and TimeoutPeriod as the input arguments, in that order, and returns
	// the method's return value cast to UnsignedInteger32.
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, javax.cim.CIMObjectPath pJob, javax.cim.CIMDateTime pTimeoutPeriod)
	throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			// No output arguments are collected, so the caller receives only the UnsignedInteger32
			// return value.
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
