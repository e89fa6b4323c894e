/*
 * Wraps one CIM instance of a controller device and exposes its properties through typed getters
 * and setters, plus wrappers that invoke the class's extrinsic methods on the server. The
 * constructor checks the client's toString text to decide whether the incoming instance must first
 * be rebuilt with typed values. typeConversion does that rebuild: it pulls each non-string
 * property through a per-type helper that accepts either an already typed value or a string to
 * parse, then builds a fresh object path from the four key properties. Getters read from the
 * instance held by the base class, and setters reject null before passing the value and its CIM
 * type to the base class. Each method wrapper calls invokeMethod on the held instance's object
 * path and turns any failure into a WBEMException carrying CIM_ERR_FAILED.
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
 * State lives in the base class fields mCimInstance and mWBEMClient; every getter, setter and
 * method wrapper here works on the instance set during construction.
 */
public class SSAController extends CIMBase implements CIM_SSAController {
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Each CPN_ constant is the exact property name used by both the getter and the setter of one
	 * property, so a pair always reads and writes the same entry; typeConversion spells most of
	 * the same names as literals, so renaming a constant alone does not change the names used
	 * during conversion.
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
	 * The four key properties, in the same order typeConversion uses to rebuild the object path.
	 * getKeyPropertyNames hands out this static array itself, so a caller that writes into it
	 * changes it for every SSAController; callers must treat it as read-only.
	 */
	private static final String[] mKeys = {
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME,
		CPN_CREATIONCLASSNAME,
		CPN_DEVICEID
	};

	/**
	 * super runs first, so the base class receives the raw instance before either branch below
	 * replaces it with setCIMInstance. A null client passes super and then fails with
	 * NullPointerException at the toString call.
	 */
	public SSAController (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// The client type is recognised only by a substring of its toString text. A client whose
		// text contains it goes through typeConversion; any other client keeps the instance
		// exactly as delivered.
		if ( pWBEMClient.toString().contains("WSManClient") ) {
			typeConversion(pCIMInstance);
		} else {
			// No conversion on this path, so the getters' casts succeed only if the server already
			// returned properly typed values.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion () {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames () {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException with no
	 * message, so no property can be cleared to null through these setters. Otherwise the name,
	 * the matching CIM type and the value go to setPropertyValue in the base class.
	 */
	public void setTimeOfLastReset ( CIMDateTime pTimeOfLastReset )
			throws IllegalArgumentException {

		if ( pTimeOfLastReset == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTRESET,
				CIMDataType.DATETIME_T,
				pTimeOfLastReset);
	}

	/**
	 * Every getter casts the raw value read from the held instance. On the typeConversion path,
	 * the properties it rebuilds already hold the Java type named in the cast. On the other path,
	 * a value of another type fails the cast with ClassCastException.
	 */
	public CIMDateTime getTimeOfLastReset () {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}

	public void setProtocolSupported ( UnsignedInteger16 pProtocolSupported )
			throws IllegalArgumentException {

		if ( pProtocolSupported == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLSUPPORTED,
				CIMDataType.UINT16_T,
				pProtocolSupported);
	}

	public UnsignedInteger16 getProtocolSupported () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
	}

	public void setMaxNumberControlled ( UnsignedInteger32 pMaxNumberControlled )
			throws IllegalArgumentException {

		if ( pMaxNumberControlled == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXNUMBERCONTROLLED,
				CIMDataType.UINT32_T,
				pMaxNumberControlled);
	}

	public UnsignedInteger32 getMaxNumberControlled () {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
	}

	public void setProtocolDescription ( String pProtocolDescription )
			throws IllegalArgumentException {

		if ( pProtocolDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLDESCRIPTION,
				CIMDataType.STRING_T,
				pProtocolDescription);
	}

	public String getProtocolDescription () {
		return (String)mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
	}

	/**
	 * SystemCreationClassName is one of the four mKeys entries; the same holds for SystemName,
	 * CreationClassName and DeviceID below.
	 */
	public void setSystemCreationClassName ( String pSystemCreationClassName )
			throws IllegalArgumentException {

		if ( pSystemCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
				CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName () {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName ( String pSystemName )
			throws IllegalArgumentException {

		if ( pSystemName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME,
				CIMDataType.STRING_T,
				pSystemName);
	}

	public String getSystemName () {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName ( String pCreationClassName )
			throws IllegalArgumentException {

		if ( pCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME,
				CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName () {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setDeviceID ( String pDeviceID )
			throws IllegalArgumentException {

		if ( pDeviceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID,
				CIMDataType.STRING_T,
				pDeviceID);
	}

	public String getDeviceID () {
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	public void setPowerManagementSupported ( Boolean pPowerManagementSupported )
			throws IllegalArgumentException {

		if ( pPowerManagementSupported == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
				CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported () {
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * The array is handed to setPropertyValue as given, with UINT16_ARRAY_T. An empty array passes
	 * the null check.
	 */
	public void setPowerManagementCapabilities ( UnsignedInteger16[] pPowerManagementCapabilities )
			throws IllegalArgumentException {

		if ( pPowerManagementCapabilities == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T,
				pPowerManagementCapabilities);
	}

	/**
	 * Array getters return whatever array object the held instance yields, cast to the element
	 * type set during conversion.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities () {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	public void setAvailability ( UnsignedInteger16 pAvailability )
			throws IllegalArgumentException {

		if ( pAvailability == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY,
				CIMDataType.UINT16_T,
				pAvailability);
	}

	public UnsignedInteger16 getAvailability () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	public void setStatusInfo ( UnsignedInteger16 pStatusInfo )
			throws IllegalArgumentException {

		if ( pStatusInfo == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO,
				CIMDataType.UINT16_T,
				pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	public void setLastErrorCode ( UnsignedInteger32 pLastErrorCode )
			throws IllegalArgumentException {

		if ( pLastErrorCode == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE,
				CIMDataType.UINT32_T,
				pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode () {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	public void setErrorDescription ( String pErrorDescription )
			throws IllegalArgumentException {

		if ( pErrorDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION,
				CIMDataType.STRING_T,
				pErrorDescription);
	}

	public String getErrorDescription () {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	public void setErrorCleared ( Boolean pErrorCleared )
			throws IllegalArgumentException {

		if ( pErrorCleared == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED,
				CIMDataType.BOOLEAN_T,
				pErrorCleared);
	}

	public Boolean getErrorCleared () {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * Same pattern for string arrays with STRING_ARRAY_T; only the array reference is checked for
	 * null, not its elements.
	 */
	public void setOtherIdentifyingInfo ( String[] pOtherIdentifyingInfo )
			throws IllegalArgumentException {

		if ( pOtherIdentifyingInfo == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
				CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo () {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * UINT64_T values carry the full unsigned 64-bit range, which does not fit in a Java long.
	 */
	public void setPowerOnHours ( UnsignedInteger64 pPowerOnHours )
			throws IllegalArgumentException {

		if ( pPowerOnHours == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS,
				CIMDataType.UINT64_T,
				pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours () {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	public void setTotalPowerOnHours ( UnsignedInteger64 pTotalPowerOnHours )
			throws IllegalArgumentException {

		if ( pTotalPowerOnHours == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS,
				CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours () {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	public void setIdentifyingDescriptions ( String[] pIdentifyingDescriptions )
			throws IllegalArgumentException {

		if ( pIdentifyingDescriptions == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions () {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setAdditionalAvailability ( UnsignedInteger16[] pAdditionalAvailability )
			throws IllegalArgumentException {

		if ( pAdditionalAvailability == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,
				CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability () {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	public void setMaxQuiesceTime ( UnsignedInteger64 pMaxQuiesceTime )
			throws IllegalArgumentException {

		if ( pMaxQuiesceTime == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME,
				CIMDataType.UINT64_T,
				pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime () {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	public void setEnabledState ( UnsignedInteger16 pEnabledState )
			throws IllegalArgumentException {

		if ( pEnabledState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE,
				CIMDataType.UINT16_T,
				pEnabledState);
	}

	public UnsignedInteger16 getEnabledState () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState ( String pOtherEnabledState )
			throws IllegalArgumentException {

		if ( pOtherEnabledState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE,
				CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState () {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState ( UnsignedInteger16 pRequestedState )
			throws IllegalArgumentException {

		if ( pRequestedState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE,
				CIMDataType.UINT16_T,
				pRequestedState);
	}

	public UnsignedInteger16 getRequestedState () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault ( UnsignedInteger16 pEnabledDefault )
			throws IllegalArgumentException {

		if ( pEnabledDefault == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT,
				CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange ( CIMDateTime pTimeOfLastStateChange )
			throws IllegalArgumentException {

		if ( pTimeOfLastStateChange == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
				CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange () {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate ( CIMDateTime pInstallDate )
			throws IllegalArgumentException {

		if ( pInstallDate == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE,
				CIMDataType.DATETIME_T,
				pInstallDate);
	}

	public CIMDateTime getInstallDate () {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName ( String pName )
			throws IllegalArgumentException {

		if ( pName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME,
				CIMDataType.STRING_T,
				pName);
	}

	public String getName () {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setOperationalStatus ( UnsignedInteger16[] pOperationalStatus )
			throws IllegalArgumentException {

		if ( pOperationalStatus == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS,
				CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus () {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions ( String[] pStatusDescriptions )
			throws IllegalArgumentException {

		if ( pStatusDescriptions == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	public String[] getStatusDescriptions () {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus ( String pStatus )
			throws IllegalArgumentException {

		if ( pStatus == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS,
				CIMDataType.STRING_T,
				pStatus);
	}

	public String getStatus () {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState ( UnsignedInteger16 pHealthState )
			throws IllegalArgumentException {

		if ( pHealthState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE,
				CIMDataType.UINT16_T,
				pHealthState);
	}

	public UnsignedInteger16 getHealthState () {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID ( String pInstanceID )
			throws IllegalArgumentException {

		if ( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,
				CIMDataType.STRING_T,
				pInstanceID);
	}

	public String getInstanceID () {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption ( String pCaption )
			throws IllegalArgumentException {

		if ( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,
				CIMDataType.STRING_T,
				pCaption);
	}

	public String getCaption () {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription ( String pDescription )
			throws IllegalArgumentException {

		if ( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,
				CIMDataType.STRING_T,
				pDescription);
	}

	public String getDescription () {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName ( String pElementName )
			throws IllegalArgumentException {

		if ( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,
				CIMDataType.STRING_T,
				pElementName);
	}

	public String getElementName () {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Empty body: calling it changes nothing on the held instance or the client.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException { }

	/**
	 * Rebuilds the instance with properly typed CIM values, since the
	 * WSManClient may deliver property values as strings.
	 */
	private void typeConversion ( CIMInstance pInstance ) {
		// Only the non-string and string-array properties are listed here; scalar string properties
		// such as Name or Caption are not rebuilt and keep whatever value the incoming instance
		// holds.
		CIMProperty<?> propList[] = {
			new CIMProperty( "TimeOfLastReset",
					CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastReset") ),

			new CIMProperty( "ProtocolSupported",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ProtocolSupported") ),

			new CIMProperty( "MaxNumberControlled",
					CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "MaxNumberControlled") ),

			new CIMProperty( "PowerManagementSupported",
					CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "PowerManagementSupported") ),

			new CIMProperty( "PowerManagementCapabilities",
					CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "PowerManagementCapabilities") ),

			new CIMProperty( "Availability",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "Availability") ),

			new CIMProperty( "StatusInfo",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "StatusInfo") ),

			new CIMProperty( "LastErrorCode",
					CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "LastErrorCode") ),

			new CIMProperty( "ErrorCleared",
					CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "ErrorCleared") ),

			new CIMProperty( "PowerOnHours",
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "PowerOnHours") ),

			new CIMProperty( "TotalPowerOnHours",
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "TotalPowerOnHours") ),

			new CIMProperty( "AdditionalAvailability",
					CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "AdditionalAvailability") ),

			new CIMProperty( "MaxQuiesceTime",
					CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "MaxQuiesceTime") ),

			new CIMProperty( "EnabledState",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState") ),

			new CIMProperty( "RequestedState",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState") ),

			new CIMProperty( "EnabledDefault",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault") ),

			new CIMProperty( "TimeOfLastStateChange",
					CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange") ),

			new CIMProperty( "InstallDate",
					CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate") ),

			new CIMProperty( "OperationalStatus",
					CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus") ),

			new CIMProperty( "HealthState",
					CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState") ),
			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Every entry in propList is built even when its helper returned null, so such a property
		// goes into deriveInstance with a null value. The result is only an intermediate; its
		// object path is replaced two steps below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read from the instance's properties through getStringValue. A key
		// property that is absent, or that holds a non-string value, yields null here.
		CIMProperty<?> keyProps[] = {
			new CIMProperty( "SystemCreationClassName",
					CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName") ),

			new CIMProperty( "SystemName",
					CIMDataType.STRING_T, getStringValue(pInstance, "SystemName") ),

			new CIMProperty( "CreationClassName",
					CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName") ),

			new CIMProperty( "DeviceID",
					CIMDataType.STRING_T, getStringValue(pInstance, "DeviceID") )
		};
		// The new path copies the scheme, host, port, namespace, class name and XML schema name
		// from the incoming path but takes its keys from keyProps. As a result, the keys match the
		// instance's own property values rather than whatever the incoming path carried.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
				op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(),
				(CIMProperty[])keyProps, op.getXmlSchemaName() );

		// This is the only place on the conversion path that stores an instance. If any step above
		// throws, setCIMInstance is never called from here and the exception leaves the
		// constructor.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent. A value that is already a CIMDateTimeAbsolute is
	 * returned unchanged. Anything else is cast to String and parsed; a failed cast or parse is
	 * printed and swallowed, leaving null. For example, a CIMDateTimeInterval value is not a
	 * String, so the cast throws and the result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue ( CIMInstance pInstance,
			String pPropName ) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value ( CIMInstance pInstance,
			String pPropName ) {
		UnsignedInteger16 propertyValue = null;
		// The lookup is repeated by name on every call, and getValue is read again inside each
		// branch below.
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// Same shape as the date helper: null for an absent property, the typed value as is, or a
		// parsed string. For example, "80" becomes 80. "70000" is above the 16-bit maximum of
		// 65535, so the constructor throws and the result is null.
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// A non-string value of another type fails this cast, and the catch below
					// turns that into a printed stack trace and a null result.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same rules with the 32-bit range 0 to 4294967295. For example, "4294967295" parses, while
	 * "-1" or "4294967296" throws and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value ( CIMInstance pInstance,
			String pPropName ) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger32 ) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * There is no parsing: a string value passes through, and any other value type fails the cast
	 * inside the try. For example, an UnsignedInteger16 value is printed as an error and comes
	 * back as null.
	 */
	private String getStringValue ( CIMInstance pInstance, String pPropName ) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		// A null result here becomes a null key in the path that typeConversion builds.
		if ( null != property ) {
			try {
				propertyValue = (String)property.getValue();
			} catch ( Throwable th ) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * A Boolean value is returned as is, and a string is turned into a Boolean. Any other value
	 * type fails the String cast and yields null after the stack trace is printed.
	 */
	private Boolean getBooleanValue ( CIMInstance pInstance, String pPropName ) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ( null != property ) {
			if ( property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Any string other than "true" in any letter case becomes FALSE, while a
					// present property with a null value comes back as null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes. A typed UnsignedInteger16[] is returned as is. A String[] is parsed
	 * element by element; for example, {"2", "3"} becomes [2, 3], and an empty array becomes an
	 * empty result. A single string becomes a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue ( CIMInstance pInstance,
			String pPropName ) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if ( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();

						if ( strValueArr != null ) {
							// If one element throws, the catch below makes the result null; for
							// example {"2", "x", "3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];

							// Elements are parsed in index order, so the array can be partly
							// filled when an element throws.
							for ( int ndx=0; ndx<propertyValue.length; ndx++ ) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single string value becomes a one-element array
						String strValue = (String)property.getValue();
						// The value is parsed before the one-element array is built, so a null or
						// unparseable value returns null.
						propertyValue = new UnsignedInteger16[] { new UnsignedInteger16(strValue) };
					}
				} catch ( Throwable th ) {
					th.printStackTrace();
					// Setting null here discards an array that was allocated and partly filled
					// before the failing element, so callers never see a mix of parsed slots and
					// null slots.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same rules with the unsigned 64-bit range. For example, "18446744073709551615" parses, while
	 * "18446744073709551616" throws and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value ( CIMInstance pInstance,
			String pPropName ) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger64 ) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Builds the two in-arguments with the names and CIM types the server method expects, and
	 * invokes SetPowerState against the held instance's object path. Null arguments are not
	 * checked; they are sent as CIMArguments with null values.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState", inParams, outParams);

			// The server's return value reaches the caller only through this cast. A return of
			// another type throws ClassCastException, which the catch turns into the generic
			// failure.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes Reset with no in-arguments, passing null for the array; the result and failure
	 * handling match setPowerState.
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"Reset", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Sends a single boolean in-argument named Enabled to EnableDevice; pEnabled may be null and
	 * is passed through without a check.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
			throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"EnableDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same shape as enableDevice, with the argument named Online and the method OnlineDevice.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
			throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"OnlineDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same shape again, with the argument named Quiesce and the method QuiesceDevice.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
			throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"QuiesceDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes SaveProperties with no in-arguments and returns its UnsignedInteger32 result.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SaveProperties", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RestoreProperties with no in-arguments; it has the same return cast and the same
	 * wrapping of failures into CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RestoreProperties", inParams, outParams);

			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The in-argument array carries RequestedState as UINT16_T and TimeoutPeriod as DATETIME_T, in
	 * that order, and is sent to RequestStateChange on the held instance's object path.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);

			// Like the other wrappers, only the UnsignedInteger32 return value comes back; no
			// output argument is read from the call.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
