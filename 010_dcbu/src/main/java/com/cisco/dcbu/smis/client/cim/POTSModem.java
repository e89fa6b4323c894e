/*
 * Wraps one CIM instance of a modem device and gives typed access to its properties and device
 * methods through a WBEM client. The constructor uses the client's toString text to choose a path.
 * Either typeConversion and the private parse helpers turn string-valued properties into unsigned
 * integers, booleans and datetimes, or the instance goes to setCIMInstance unchanged. Getters cast
 * values read from the inherited mCimInstance, and setters reject null and pass name, CIM type and
 * value to the inherited setPropertyValue. The extrinsic-method wrappers call invokeMethod on the
 * instance's object path and turn any failure into a WBEMException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This is the client side representation of <code>POTSModem</code>.
 * 
 */
public class POTSModem extends CIMBase implements CIM_POTSModem {
	/**
	 * The version value.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * Keys list.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

	/**
	 * Each constant is the exact CIM property name used as the lookup key by its getter and
	 * setter, and by typeConversion for non-string and string-array properties. A misspelled name
	 * makes the getter return null instead of failing, because getPropertyValue finds no property
	 * of that name.
	 */
	private static final String CPN_CAPABILITIES="Capabilities";
	private static final String CPN_CAPABILITYDESCRIPTIONS="CapabilityDescriptions";
	private static final String CPN_ENABLEDCAPABILITIES="EnabledCapabilities";
	private static final String CPN_MAXBAUDRATETOSERIALPORT="MaxBaudRateToSerialPort";
	private static final String CPN_MAXBAUDRATETOPHONE="MaxBaudRateToPhone";
	private static final String CPN_SUPPORTSSYNCHRONOUSCONNECT="SupportsSynchronousConnect";
	private static final String CPN_DIALTYPE="DialType";
	private static final String CPN_INACTIVITYTIMEOUT="InactivityTimeout";
	private static final String CPN_SPEAKERVOLUMEINFO="SpeakerVolumeInfo";
	/**
	 * CountriesSupported is a string array, converted on the WS-Man path by getStringArrValue,
	 * while CountrySelected is a single string and stays exactly as the client delivered it.
	 */
	private static final String CPN_COUNTRIESSUPPORTED="CountriesSupported";
	private static final String CPN_COUNTRYSELECTED="CountrySelected";
	private static final String CPN_RINGSBEFOREANSWER="RingsBeforeAnswer";
	private static final String CPN_MAXNUMBEROFPASSWORDS="MaxNumberOfPasswords";
	private static final String CPN_CURRENTPASSWORDS="CurrentPasswords";
	private static final String CPN_SUPPORTSCALLBACK="SupportsCallback";
	private static final String CPN_ANSWERMODE="AnswerMode";
	private static final String CPN_EQUALIZATION="Equalization";
	private static final String CPN_BLACKLISTEDNUMBERS="BlackListedNumbers";
	private static final String CPN_FALLBACKENABLED="FallbackEnabled";
	private static final String CPN_COMPRESSIONSUPPORTED="CompressionSupported";
	private static final String CPN_OTHERCOMPRESSIONDESCRIPTION="OtherCompressionDescription";
	private static final String CPN_COMPRESSIONINFO="CompressionInfo";
	private static final String CPN_OTHERCOMPRESSIONINFODESCRIPTION="OtherCompressionInfoDescription";
	private static final String CPN_MODULATIONSUPPORTED="ModulationSupported";
	private static final String CPN_OTHERMODULATIONDESCRIPTION="OtherModulationDescription";
	private static final String CPN_MODULATIONSCHEME="ModulationScheme";
	private static final String CPN_OTHERSCHEMEDESCRIPTION="OtherSchemeDescription";
	private static final String CPN_ERRORCONTROLSUPPORTED="ErrorControlSupported";
	private static final String CPN_OTHERERRORCONTROLDESCRIPTION="OtherErrorControlDescription";
	private static final String CPN_ERRORCONTROLINFO="ErrorControlInfo";
	private static final String CPN_OTHERERRORCONTROLINFODESCRIPTION="OtherErrorControlInfoDescription";
	/**
	 * TimeOfLastReset, TimeOfLastStateChange and InstallDate are converted as absolute datetimes,
	 * while CallLength is converted as an interval. All four share DATETIME_T in their setters.
	 */
	private static final String CPN_TIMEOFLASTRESET="TimeOfLastReset";
	private static final String CPN_CALLSPEED="CallSpeed";
	private static final String CPN_CALLSTATUS="CallStatus";
	/**
	 * CharsSent through BlockErrors are all uint32 counters and are parsed by
	 * getUnsignedInteger32Value on the WS-Man path.
	 */
	private static final String CPN_CHARSSENT="CharsSent";
	private static final String CPN_CHARSRECEIVED="CharsReceived";
	private static final String CPN_CHARSLOST="CharsLost";
	private static final String CPN_BLOCKSSENT="BlocksSent";
	private static final String CPN_BLOCKSRESENT="BlocksResent";
	private static final String CPN_BLOCKSRECEIVED="BlocksReceived";
	private static final String CPN_BLOCKERRORS="BlockErrors";
	private static final String CPN_CALLLENGTH="CallLength";
	private static final String CPN_NUMBERDIALED="NumberDialed";
	/**
	 * These four names match mKeys in the same order, and typeConversion uses them in that order
	 * as the keys of the object path it rebuilds. Renaming one means changing mKeys, this block
	 * and the keyProps array together.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME="SystemCreationClassName";
	private static final String CPN_SYSTEMNAME="SystemName";
	private static final String CPN_CREATIONCLASSNAME="CreationClassName";
	private static final String CPN_DEVICEID="DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED="PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES="PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY="Availability";
	private static final String CPN_STATUSINFO="StatusInfo";
	private static final String CPN_LASTERRORCODE="LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION="ErrorDescription";
	private static final String CPN_ERRORCLEARED="ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO="OtherIdentifyingInfo";
	/**
	 * PowerOnHours, TotalPowerOnHours and MaxQuiesceTime are the uint64 properties of the class
	 * and go through getUnsignedInteger64Value on the WS-Man path.
	 */
	private static final String CPN_POWERONHOURS="PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS="TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS="IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY="AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME="MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE="EnabledState";
	private static final String CPN_OTHERENABLEDSTATE="OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE="RequestedState";
	private static final String CPN_ENABLEDDEFAULT="EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE="TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE="InstallDate";
	private static final String CPN_NAME="Name";
	private static final String CPN_OPERATIONALSTATUS="OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS="StatusDescriptions";
	private static final String CPN_STATUS="Status";
	private static final String CPN_HEALTHSTATE="HealthState";
	private static final String CPN_INSTANCEID="InstanceID";
	private static final String CPN_CAPTION="Caption";
	private static final String CPN_DESCRIPTION="Description";
	private static final String CPN_ELEMENTNAME="ElementName";

	/**
	 * Constructor.
	 * @param pWBEMClient WBEM client.
	 * @param pCIMInstance client side instance.
	 */
	public POTSModem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Java requires the superclass constructor to run first. Only after it returns does the
		// branch below pick which instance is passed to setCIMInstance.
		super(pWBEMClient, pCIMInstance);

		// The client kind is found by a substring test on toString, so any client whose text
		// contains WSManClient takes the converting path. A null client throws
		// NullPointerException at this call, after super has already run.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// WS-Management delivers property values as text, so they are parsed into the Java
			// types the getters cast to before the instance is stored.
			typeConversion(pCIMInstance);
		} else {
			// Other clients are expected to deliver typed values already, so the instance is
			// stored as given. A getter whose value has a different Java type throws
			// ClassCastException only when it is called.
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		// The same constant version string is returned for every instance, whichever path the
		// constructor took.
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the static key array itself, holding the four names that typeConversion also
		// places in the rebuilt object path.
		return mKeys;
	}

	@Override
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException {
		// Every setter in this class rejects null with an IllegalArgumentException that carries no
		// message, so none of them can clear a property. The CIMDataType passed alongside must
		// agree with the cast in the matching getter, or later reads throw ClassCastException.
		if (pCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	@Override
	public UnsignedInteger16[] getCapabilities() {
		// A null value passes the cast and comes back as null. On the WS-Man path, an array in
		// which any element fails to parse also leaves this property null.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	@Override
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException {
		if (pCapabilityDescriptions == null)
			throw new IllegalArgumentException();
		// String arrays are stored as STRING_ARRAY_T. On the WS-Man path the value read back
		// before any set is the one getStringArrValue produced at construction.
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	@Override
	public String[] getCapabilityDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	@Override
	public void setEnabledCapabilities(UnsignedInteger16[] pEnabledCapabilities) throws IllegalArgumentException {
		if (pEnabledCapabilities == null)
			throw new IllegalArgumentException();
		// Uses the same uint16-array type as Capabilities, so the two arrays can be compared
		// element by element after either kind of construction.
		setPropertyValue(CPN_ENABLEDCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pEnabledCapabilities);
	}

	@Override
	public UnsignedInteger16[] getEnabledCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ENABLEDCAPABILITIES);
	}

	@Override
	public void setMaxBaudRateToSerialPort(UnsignedInteger32 pMaxBaudRateToSerialPort) throws IllegalArgumentException {
		if (pMaxBaudRateToSerialPort == null)
			throw new IllegalArgumentException();
		// UINT32_T covers 0 to 4294967295, and an UnsignedInteger32 cannot hold a value outside
		// that range, so this method only has to check for null.
		setPropertyValue(CPN_MAXBAUDRATETOSERIALPORT, CIMDataType.UINT32_T, pMaxBaudRateToSerialPort);
	}

	@Override
	public UnsignedInteger32 getMaxBaudRateToSerialPort() {
		// On the WS-Man path, text such as "115200" was parsed by getUnsignedInteger32Value at
		// construction, and text that failed to parse leaves null here.
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXBAUDRATETOSERIALPORT);
	}

	@Override
	public void setMaxBaudRateToPhone(UnsignedInteger32 pMaxBaudRateToPhone) throws IllegalArgumentException {
		if (pMaxBaudRateToPhone == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXBAUDRATETOPHONE, CIMDataType.UINT32_T, pMaxBaudRateToPhone);
	}

	@Override
	public UnsignedInteger32 getMaxBaudRateToPhone() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXBAUDRATETOPHONE);
	}

	@Override
	public void setSupportsSynchronousConnect(Boolean pSupportsSynchronousConnect) throws IllegalArgumentException {
		if (pSupportsSynchronousConnect == null)
			throw new IllegalArgumentException();
		// Stored as BOOLEAN_T. The getter's Boolean cast depends on that type, and a Boolean value
		// passed through setPropertyValue matches it.
		setPropertyValue(CPN_SUPPORTSSYNCHRONOUSCONNECT, CIMDataType.BOOLEAN_T, pSupportsSynchronousConnect);
	}

	@Override
	public Boolean getSupportsSynchronousConnect() {
		// Returns the Boolean stored in the instance, or null when the property is absent or when
		// its text value was null at construction.
		return (Boolean)mCimInstance.getPropertyValue(CPN_SUPPORTSSYNCHRONOUSCONNECT);
	}

	@Override
	public void setDialType(UnsignedInteger16 pDialType) throws IllegalArgumentException {
		if (pDialType == null)
			throw new IllegalArgumentException();
		// DialType is a single uint16. On the WS-Man path getUnsignedInteger16Value parsed it, and
		// text outside 0 to 65535 leaves it null.
		setPropertyValue(CPN_DIALTYPE, CIMDataType.UINT16_T, pDialType);
	}

	@Override
	public UnsignedInteger16 getDialType() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIALTYPE);
	}

	@Override
	public void setInactivityTimeout(UnsignedInteger32 pInactivityTimeout) throws IllegalArgumentException {
		if (pInactivityTimeout == null)
			throw new IllegalArgumentException();
		// InactivityTimeout is stored as a plain uint32 number, not as a datetime, and is parsed
		// that way on the WS-Man path.
		setPropertyValue(CPN_INACTIVITYTIMEOUT, CIMDataType.UINT32_T, pInactivityTimeout);
	}

	@Override
	public UnsignedInteger32 getInactivityTimeout() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INACTIVITYTIMEOUT);
	}

	@Override
	public void setSpeakerVolumeInfo(UnsignedInteger16 pSpeakerVolumeInfo) throws IllegalArgumentException {
		if (pSpeakerVolumeInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SPEAKERVOLUMEINFO, CIMDataType.UINT16_T, pSpeakerVolumeInfo);
	}

	@Override
	public UnsignedInteger16 getSpeakerVolumeInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SPEAKERVOLUMEINFO);
	}

	@Override
	public void setCountriesSupported(String[] pCountriesSupported) throws IllegalArgumentException {
		if (pCountriesSupported == null)
			throw new IllegalArgumentException();
		// The caller's array is passed straight to setPropertyValue, and an empty array is
		// accepted because only null is checked.
		setPropertyValue(CPN_COUNTRIESSUPPORTED, CIMDataType.STRING_ARRAY_T, pCountriesSupported);
	}

	@Override
	public String[] getCountriesSupported() {
		return (String[])mCimInstance.getPropertyValue(CPN_COUNTRIESSUPPORTED);
	}

	@Override
	public void setCountrySelected(String pCountrySelected) throws IllegalArgumentException {
		if (pCountrySelected == null)
			throw new IllegalArgumentException();
		// Single-string properties are not in the conversion list, so on both paths the value read
		// back before any set is the one the client delivered.
		setPropertyValue(CPN_COUNTRYSELECTED, CIMDataType.STRING_T, pCountrySelected);
	}

	@Override
	public String getCountrySelected() {
		// No conversion covers this property, so a value delivered as a non-String type throws
		// ClassCastException at this cast.
		return (String)mCimInstance.getPropertyValue(CPN_COUNTRYSELECTED);
	}

	@Override
	public void setRingsBeforeAnswer(UnsignedInteger8 pRingsBeforeAnswer) throws IllegalArgumentException {
		if (pRingsBeforeAnswer == null)
			throw new IllegalArgumentException();
		// UINT8_T allows 0 to 255. On the WS-Man path, the text "300" fails in
		// getUnsignedInteger8Value and this property then reads back as null.
		setPropertyValue(CPN_RINGSBEFOREANSWER, CIMDataType.UINT8_T, pRingsBeforeAnswer);
	}

	@Override
	public UnsignedInteger8 getRingsBeforeAnswer() {
		// This is the only uint8 property of the class, so its getter is the only one that casts
		// to UnsignedInteger8.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_RINGSBEFOREANSWER);
	}

	@Override
	public void setMaxNumberOfPasswords(UnsignedInteger16 pMaxNumberOfPasswords) throws IllegalArgumentException {
		if (pMaxNumberOfPasswords == null)
			throw new IllegalArgumentException();
		// Stored as UINT16_T, the same type getUnsignedInteger16Value produces on the WS-Man path,
		// so the getter's cast holds after either a set or a conversion.
		setPropertyValue(CPN_MAXNUMBEROFPASSWORDS, CIMDataType.UINT16_T, pMaxNumberOfPasswords);
	}

	@Override
	public UnsignedInteger16 getMaxNumberOfPasswords() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAXNUMBEROFPASSWORDS);
	}

	@Override
	public void setCurrentPasswords(String[] pCurrentPasswords) throws IllegalArgumentException {
		if (pCurrentPasswords == null)
			throw new IllegalArgumentException();
		// Stored as a string array like the other list-of-text properties. Only null is rejected,
		// so a zero-length array is written as given.
		setPropertyValue(CPN_CURRENTPASSWORDS, CIMDataType.STRING_ARRAY_T, pCurrentPasswords);
	}

	@Override
	public String[] getCurrentPasswords() {
		return (String[])mCimInstance.getPropertyValue(CPN_CURRENTPASSWORDS);
	}

	@Override
	public void setSupportsCallback(Boolean pSupportsCallback) throws IllegalArgumentException {
		if (pSupportsCallback == null)
			throw new IllegalArgumentException();
		// SupportsCallback is one of the boolean properties that typeConversion builds with
		// getBooleanValue on the WS-Man path.
		setPropertyValue(CPN_SUPPORTSCALLBACK, CIMDataType.BOOLEAN_T, pSupportsCallback);
	}

	@Override
	public Boolean getSupportsCallback() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_SUPPORTSCALLBACK);
	}

	@Override
	public void setAnswerMode(UnsignedInteger16 pAnswerMode) throws IllegalArgumentException {
		if (pAnswerMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ANSWERMODE, CIMDataType.UINT16_T, pAnswerMode);
	}

	@Override
	public UnsignedInteger16 getAnswerMode() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ANSWERMODE);
	}

	@Override
	public void setEqualization(UnsignedInteger16 pEqualization) throws IllegalArgumentException {
		if (pEqualization == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_EQUALIZATION, CIMDataType.UINT16_T, pEqualization);
	}

	@Override
	public UnsignedInteger16 getEqualization() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EQUALIZATION);
	}

	@Override
	public void setBlackListedNumbers(String[] pBlackListedNumbers) throws IllegalArgumentException {
		if (pBlackListedNumbers == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLACKLISTEDNUMBERS, CIMDataType.STRING_ARRAY_T, pBlackListedNumbers);
	}

	@Override
	public String[] getBlackListedNumbers() {
		return (String[])mCimInstance.getPropertyValue(CPN_BLACKLISTEDNUMBERS);
	}

	@Override
	public void setFallbackEnabled(Boolean pFallbackEnabled) throws IllegalArgumentException {
		if (pFallbackEnabled == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FALLBACKENABLED, CIMDataType.BOOLEAN_T, pFallbackEnabled);
	}

	@Override
	public Boolean getFallbackEnabled() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_FALLBACKENABLED);
	}

	@Override
	public void setCompressionSupported(UnsignedInteger16[] pCompressionSupported) throws IllegalArgumentException {
		if (pCompressionSupported == null)
			throw new IllegalArgumentException();
		// Compression, modulation and error-control each pair a supported uint16 array with a
		// single uint16 current value and an Other description string. Only the numeric parts are
		// converted on the WS-Man path.
		setPropertyValue(CPN_COMPRESSIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pCompressionSupported);
	}

	@Override
	public UnsignedInteger16[] getCompressionSupported() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_COMPRESSIONSUPPORTED);
	}

	@Override
	public void setOtherCompressionDescription(String pOtherCompressionDescription) throws IllegalArgumentException {
		if (pOtherCompressionDescription == null)
			throw new IllegalArgumentException();
		// Descriptions are single strings, so they are not converted and reach the getter as
		// delivered.
		setPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION, CIMDataType.STRING_T, pOtherCompressionDescription);
	}

	@Override
	public String getOtherCompressionDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONDESCRIPTION);
	}

	@Override
	public void setCompressionInfo(UnsignedInteger16 pCompressionInfo) throws IllegalArgumentException {
		if (pCompressionInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COMPRESSIONINFO, CIMDataType.UINT16_T, pCompressionInfo);
	}

	@Override
	public UnsignedInteger16 getCompressionInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COMPRESSIONINFO);
	}

	@Override
	public void setOtherCompressionInfoDescription(String pOtherCompressionInfoDescription) throws IllegalArgumentException {
		if (pOtherCompressionInfoDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION, CIMDataType.STRING_T, pOtherCompressionInfoDescription);
	}

	@Override
	public String getOtherCompressionInfoDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERCOMPRESSIONINFODESCRIPTION);
	}

	@Override
	public void setModulationSupported(UnsignedInteger16[] pModulationSupported) throws IllegalArgumentException {
		if (pModulationSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MODULATIONSUPPORTED, CIMDataType.UINT16_ARRAY_T, pModulationSupported);
	}

	@Override
	public UnsignedInteger16[] getModulationSupported() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_MODULATIONSUPPORTED);
	}

	@Override
	public void setOtherModulationDescription(String pOtherModulationDescription) throws IllegalArgumentException {
		if (pOtherModulationDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERMODULATIONDESCRIPTION, CIMDataType.STRING_T, pOtherModulationDescription);
	}

	@Override
	public String getOtherModulationDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERMODULATIONDESCRIPTION);
	}

	@Override
	public void setModulationScheme(UnsignedInteger16 pModulationScheme) throws IllegalArgumentException {
		if (pModulationScheme == null)
			throw new IllegalArgumentException();
		// ModulationScheme is the single current value, distinct from the ModulationSupported
		// array, and uses UINT16_T instead of UINT16_ARRAY_T.
		setPropertyValue(CPN_MODULATIONSCHEME, CIMDataType.UINT16_T, pModulationScheme);
	}

	@Override
	public UnsignedInteger16 getModulationScheme() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MODULATIONSCHEME);
	}

	@Override
	public void setOtherSchemeDescription(String pOtherSchemeDescription) throws IllegalArgumentException {
		if (pOtherSchemeDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERSCHEMEDESCRIPTION, CIMDataType.STRING_T, pOtherSchemeDescription);
	}

	@Override
	public String getOtherSchemeDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERSCHEMEDESCRIPTION);
	}

	@Override
	public void setErrorControlSupported(UnsignedInteger16[] pErrorControlSupported) throws IllegalArgumentException {
		if (pErrorControlSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCONTROLSUPPORTED, CIMDataType.UINT16_ARRAY_T, pErrorControlSupported);
	}

	@Override
	public UnsignedInteger16[] getErrorControlSupported() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ERRORCONTROLSUPPORTED);
	}

	@Override
	public void setOtherErrorControlDescription(String pOtherErrorControlDescription) throws IllegalArgumentException {
		if (pOtherErrorControlDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlDescription);
	}

	@Override
	public String getOtherErrorControlDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLDESCRIPTION);
	}

	@Override
	public void setErrorControlInfo(UnsignedInteger16 pErrorControlInfo) throws IllegalArgumentException {
		if (pErrorControlInfo == null)
			throw new IllegalArgumentException();
		// ErrorControlInfo is one uint16, while ErrorControlSupported above it is an array.
		// Passing an array type here would break the getter's cast.
		setPropertyValue(CPN_ERRORCONTROLINFO, CIMDataType.UINT16_T, pErrorControlInfo);
	}

	@Override
	public UnsignedInteger16 getErrorControlInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ERRORCONTROLINFO);
	}

	@Override
	public void setOtherErrorControlInfoDescription(String pOtherErrorControlInfoDescription) throws IllegalArgumentException {
		if (pOtherErrorControlInfoDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION, CIMDataType.STRING_T, pOtherErrorControlInfoDescription);
	}

	@Override
	public String getOtherErrorControlInfoDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERERRORCONTROLINFODESCRIPTION);
	}

	@Override
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
		if (pTimeOfLastReset == null)
			throw new IllegalArgumentException();
		// DATETIME_T accepts either datetime kind from this setter. On the WS-Man path, however,
		// this property was parsed as an absolute datetime.
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}

	@Override
	public CIMDateTime getTimeOfLastReset() {
		// The cast to CIMDateTime accepts both CIMDateTimeAbsolute and CIMDateTimeInterval,
		// because both extend CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}

	@Override
	public void setCallSpeed(UnsignedInteger32 pCallSpeed) throws IllegalArgumentException {
		if (pCallSpeed == null)
			throw new IllegalArgumentException();
		// CallSpeed is a uint32 like the counters that follow. UnsignedInteger32 has already
		// range-checked the value before this call.
		setPropertyValue(CPN_CALLSPEED, CIMDataType.UINT32_T, pCallSpeed);
	}

	@Override
	public UnsignedInteger32 getCallSpeed() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CALLSPEED);
	}

	@Override
	public void setCallStatus(UnsignedInteger16 pCallStatus) throws IllegalArgumentException {
		if (pCallStatus == null)
			throw new IllegalArgumentException();
		// CallStatus is a single uint16 value. On the WS-Man path, text that fails to parse left
		// it null at construction.
		setPropertyValue(CPN_CALLSTATUS, CIMDataType.UINT16_T, pCallStatus);
	}

	@Override
	public UnsignedInteger16 getCallStatus() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CALLSTATUS);
	}

	@Override
	public void setCharsSent(UnsignedInteger32 pCharsSent) throws IllegalArgumentException {
		if (pCharsSent == null)
			throw new IllegalArgumentException();
		// The counters from CharsSent to BlockErrors share this null check and UINT32_T type. Each
		// one is set independently, and no relation between them is enforced here.
		setPropertyValue(CPN_CHARSSENT, CIMDataType.UINT32_T, pCharsSent);
	}

	@Override
	public UnsignedInteger32 getCharsSent() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSSENT);
	}

	@Override
	public void setCharsReceived(UnsignedInteger32 pCharsReceived) throws IllegalArgumentException {
		if (pCharsReceived == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHARSRECEIVED, CIMDataType.UINT32_T, pCharsReceived);
	}

	@Override
	public UnsignedInteger32 getCharsReceived() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSRECEIVED);
	}

	@Override
	public void setCharsLost(UnsignedInteger32 pCharsLost) throws IllegalArgumentException {
		if (pCharsLost == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHARSLOST, CIMDataType.UINT32_T, pCharsLost);
	}

	@Override
	public UnsignedInteger32 getCharsLost() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CHARSLOST);
	}

	@Override
	public void setBlocksSent(UnsignedInteger32 pBlocksSent) throws IllegalArgumentException {
		if (pBlocksSent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKSSENT, CIMDataType.UINT32_T, pBlocksSent);
	}

	@Override
	public UnsignedInteger32 getBlocksSent() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSSENT);
	}

	@Override
	public void setBlocksResent(UnsignedInteger32 pBlocksResent) throws IllegalArgumentException {
		if (pBlocksResent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKSRESENT, CIMDataType.UINT32_T, pBlocksResent);
	}

	@Override
	public UnsignedInteger32 getBlocksResent() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRESENT);
	}

	@Override
	public void setBlocksReceived(UnsignedInteger32 pBlocksReceived) throws IllegalArgumentException {
		if (pBlocksReceived == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKSRECEIVED, CIMDataType.UINT32_T, pBlocksReceived);
	}

	@Override
	public UnsignedInteger32 getBlocksReceived() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKSRECEIVED);
	}

	@Override
	public void setBlockErrors(UnsignedInteger32 pBlockErrors) throws IllegalArgumentException {
		if (pBlockErrors == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BLOCKERRORS, CIMDataType.UINT32_T, pBlockErrors);
	}

	@Override
	public UnsignedInteger32 getBlockErrors() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_BLOCKERRORS);
	}

	/**
	 * An interval value can be stored through this setter. When the instance comes from a WS-Man
	 * client, the value read at construction is an interval or null.
	 */
	@Override
	public void setCallLength(CIMDateTime pCallLength) throws IllegalArgumentException {
		if (pCallLength == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CALLLENGTH, CIMDataType.DATETIME_T, pCallLength);
	}

	@Override
	public CIMDateTime getCallLength() {
		// On the WS-Man path this is the CIMDateTimeInterval built at construction. On other paths
		// it is whatever datetime object the client delivered.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_CALLLENGTH);
	}

	@Override
	public void setNumberDialed(String pNumberDialed) throws IllegalArgumentException {
		if (pNumberDialed == null)
			throw new IllegalArgumentException();
		// The dialed number is kept as a string, so any characters are stored without checking.
		setPropertyValue(CPN_NUMBERDIALED, CIMDataType.STRING_T, pNumberDialed);
	}

	@Override
	public String getNumberDialed() {
		return (String)mCimInstance.getPropertyValue(CPN_NUMBERDIALED);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		// SystemCreationClassName, SystemName, CreationClassName and DeviceID are the key
		// properties listed in mKeys. This setter writes the property value, while the invoke
		// methods address the server through mCimInstance.getObjectPath().
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null)
			throw new IllegalArgumentException();
		// DeviceID is the last of the four keys. On the WS-Man path its value in the object path
		// came from getStringValue at construction.
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
	public String getDeviceID() {
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		// PowerManagementSupported is stored as BOOLEAN_T and read back through a Boolean cast.
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		// Stored as UINT16_ARRAY_T. On the WS-Man path, one bad element in the delivered text
		// nulls the whole array.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (pStatusInfo == null)
			throw new IllegalArgumentException();
		// StatusInfo is a single uint16 converted by getUnsignedInteger16Value on the WS-Man path.
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();
		// LastErrorCode is stored as a uint32 number, and any descriptive text belongs in
		// ErrorDescription below.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	@Override
	public String getErrorDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		// OtherIdentifyingInfo and IdentifyingDescriptions are separate string arrays. Nothing
		// here keeps their lengths in step.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();
		// UINT64_T covers 0 to 18446744073709551615, and the UnsignedInteger64 argument already
		// carries a value in that range.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		// MaxQuiesceTime is a plain UINT64_T number, not a datetime, and is parsed as such on the
		// WS-Man path.
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		// EnabledState, RequestedState and EnabledDefault are single uint16 values, each converted
		// the same way on the WS-Man path.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		// This writes the RequestedState property value. requestStateChange, by contrast, sends a
		// requested state to the server as an argument of an invokeMethod call.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		// InstallDate is typed DATETIME_T. On the WS-Man path it was parsed as an absolute
		// datetime.
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// OperationalStatus holds several uint16 codes in one array, while HealthState below is a
		// single uint16.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		// HealthState is a single uint16. On the WS-Man path, text that fails to parse left it
		// null at construction.
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		// InstanceID is neither in mKeys nor in the conversion list, so on the WS-Man path it
		// stays as delivered.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		// ElementName, like Caption and Description, is a plain string that is never converted.
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed property values, since WS-Management clients deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only non-string and string-array properties are listed, each with the CIM type its getter
		// casts to. A numeric, boolean or datetime property left out of this list is not converted,
		// and its getter's cast then fails if the client delivered a string.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_CAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
				new CIMProperty(CPN_ENABLEDCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDCAPABILITIES)),
				new CIMProperty(CPN_MAXBAUDRATETOSERIALPORT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_MAXBAUDRATETOSERIALPORT)),
				new CIMProperty(CPN_MAXBAUDRATETOPHONE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_MAXBAUDRATETOPHONE)),
				new CIMProperty(CPN_SUPPORTSSYNCHRONOUSCONNECT,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_SUPPORTSSYNCHRONOUSCONNECT)),
				new CIMProperty(CPN_DIALTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_DIALTYPE)),
				new CIMProperty(CPN_INACTIVITYTIMEOUT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_INACTIVITYTIMEOUT)),
				new CIMProperty(CPN_SPEAKERVOLUMEINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_SPEAKERVOLUMEINFO)),
				new CIMProperty(CPN_RINGSBEFOREANSWER,CIMDataType.UINT8_T,getUnsignedInteger8Value(pInstance, CPN_RINGSBEFOREANSWER)),
				new CIMProperty(CPN_MAXNUMBEROFPASSWORDS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_MAXNUMBEROFPASSWORDS)),
				new CIMProperty(CPN_SUPPORTSCALLBACK,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_SUPPORTSCALLBACK)),
				new CIMProperty(CPN_ANSWERMODE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ANSWERMODE)),
				new CIMProperty(CPN_EQUALIZATION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_EQUALIZATION)),
				new CIMProperty(CPN_FALLBACKENABLED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_FALLBACKENABLED)),
				new CIMProperty(CPN_COMPRESSIONSUPPORTED,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_COMPRESSIONSUPPORTED)),
				new CIMProperty(CPN_COMPRESSIONINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_COMPRESSIONINFO)),
				new CIMProperty(CPN_MODULATIONSUPPORTED,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_MODULATIONSUPPORTED)),
				new CIMProperty(CPN_MODULATIONSCHEME,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_MODULATIONSCHEME)),
				new CIMProperty(CPN_ERRORCONTROLSUPPORTED,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ERRORCONTROLSUPPORTED)),
				new CIMProperty(CPN_ERRORCONTROLINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ERRORCONTROLINFO)),
				new CIMProperty(CPN_TIMEOFLASTRESET,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
				new CIMProperty(CPN_CALLSPEED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_CALLSPEED)),
				new CIMProperty(CPN_CALLSTATUS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_CALLSTATUS)),
				new CIMProperty(CPN_CHARSSENT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_CHARSSENT)),
				new CIMProperty(CPN_CHARSRECEIVED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_CHARSRECEIVED)),
				new CIMProperty(CPN_CHARSLOST,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_CHARSLOST)),
				new CIMProperty(CPN_BLOCKSSENT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_BLOCKSSENT)),
				new CIMProperty(CPN_BLOCKSRESENT,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_BLOCKSRESENT)),
				new CIMProperty(CPN_BLOCKSRECEIVED,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_BLOCKSRECEIVED)),
				new CIMProperty(CPN_BLOCKERRORS,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_BLOCKERRORS)),
				new CIMProperty(CPN_CALLLENGTH,CIMDataType.DATETIME_T,getCIMDateTimeIntervalValue(pInstance, CPN_CALLLENGTH)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
				new CIMProperty(CPN_COUNTRIESSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_COUNTRIESSUPPORTED)),
				new CIMProperty(CPN_CURRENTPASSWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CURRENTPASSWORDS)),
				new CIMProperty(CPN_BLACKLISTEDNUMBERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BLACKLISTEDNUMBERS)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// deriveInstance returns a new instance in which the listed properties take these typed
		// values. Unlisted properties, such as the single strings NumberDialed and Name, keep what
		// the client delivered.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read as text by getStringValue without any parsing, so a key whose value
		// is not a String becomes null.
		CIMProperty<?>[] keyProps = {new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID))};
		// The delivered path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the delivered path. It replaces the keys with the four string keys, in the order of
		// mKeys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

		// A second deriveInstance moves the converted instance onto the rebuilt path. This
		// instance, not pInstance, is what setCIMInstance receives, and its path is the one the
		// invoke methods later use.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Absent property gives null, and an UnsignedInteger16[] value is returned as it is. A
	 * String[] is parsed element by element. Any other value is treated as a single string and
	 * wrapped in a one-element array, so "3" becomes {3}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		// getProperty gives null when the instance has no property of that name, which skips all
		// conversion and returns null.
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				// An already-typed array is returned as the same object and is not parsed again.
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					// String[] is tested before the single-string cast, because casting an array
					// to String would throw and lose the whole value.
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// A failure at any element returns null. For example, {"2", "70000",
							// "4"} gives null, because 70000 is outside the uint16 range of
							// 0..65535.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// The loop length comes from the String[], so an empty input array
							// yields an empty UnsignedInteger16[] instead of null.
							for (int ndx=0; ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {					
						// A value that is neither String[] nor String, such as an Integer, throws
						// ClassCastException here and ends in the catch.
						String strValue = (String)property.getValue();
						// A string that cannot be parsed returns null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th) {
					// The stack trace goes to standard error and construction carries on. The
					// property simply ends up null.
					th.printStackTrace();
					// Only this helper needs the reset, because the array is allocated before
					// parsing starts; a failure at element 2 of 3 would otherwise return an array
					// with a null tail. The scalar helpers assign only after a successful parse,
					// so their value is already null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Absent gives null, an UnsignedInteger32 passes through, and text is parsed. For example,
	 * "4294967295" parses, while "4294967296" exceeds the uint32 range and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else {
				try {
					// A non-String value such as a Long fails this cast, and the catch leaves the
					// result null.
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
	 * Converts a boolean property. An absent property gives null, and a Boolean is returned
	 * unchanged. A string is read with new Boolean(String), which yields true only for "true" in
	 * any letter case. So "yes" and "1" give Boolean.FALSE, and a property whose value is null
	 * gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// Without the null test, new Boolean(null) would return false, and an unset
					// value would read as false.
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
	 * Same pattern for a uint16 scalar with range 0 to 65535. "65535" parses, while "-1" and
	 * "65536" both fail and give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * uint8 values range from 0 to 255, so "255" parses and "256" fails and gives null.
	 * RingsBeforeAnswer is the only property passed here.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used for TimeOfLastReset, TimeOfLastStateChange and InstallDate. Text must be in a form the
	 * CIMDateTimeAbsolute constructor accepts, or the result stays null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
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
	 * Same as getCIMDateTimeAbsoluteValue, but for a CIM datetime interval. A string that
	 * CIMDateTimeInterval cannot parse ends as null.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeInterval propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// No fallback to CIMDateTimeAbsolute is tried, so text in absolute form fails
					// here too and the property ends null.
					propertyValue = new CIMDateTimeInterval(strValue);
				}
				catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Used only for the four key properties. It casts the value without parsing, because keys are
	 * strings in the object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				// A non-String value throws ClassCastException, which is caught below, so that key
				// becomes null in the rebuilt object path.
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * uint64 values range from 0 to 18446744073709551615, and a negative text such as "-5" fails
	 * and gives null. Used for PowerOnHours, TotalPowerOnHours and MaxQuiesceTime.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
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

	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		try {
			// The argument names must match the server's parameter names exactly. PowerState is
			// sent as UINT16_T and Time as DATETIME_T.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// With no output array supplied, only the method's return value reaches the caller.
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The target is the current instance's object path, which on the WS-Man path is the
			// one rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// The return value must be an UnsignedInteger32. Any other type throws
			// ClassCastException, which the catch below turns into CIM_ERR_FAILED like a server
			// error.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			// Every Throwable, including a server WBEMException, is replaced by a new
			// CIM_ERR_FAILED exception without its cause. Callers therefore see one error code for
			// all failures.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			// A null in-argument array invokes Reset with no arguments.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			// The returned object is cast to UnsignedInteger32, and a failed cast ends in the same
			// CIM_ERR_FAILED exception as a server error.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			// A single Boolean argument named Enabled is sent. Its name and BOOLEAN_T type must
			// match the server's method signature.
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

	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			// The single Boolean argument is named Online. Apart from that name and the method
			// name, the call is built the same way as enableDevice.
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

	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			// The single Boolean argument is named Quiesce and is sent with BOOLEAN_T.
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

	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			// SaveProperties takes no in-arguments, so a null array is passed.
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

	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			// RestoreProperties is invoked the same way as SaveProperties, with no in-arguments
			// and only the return value used.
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

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// RequestedState is sent as UINT16_T and TimeoutPeriod as DATETIME_T. These are the
			// only in-arguments built for this call.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// The cast to UnsignedInteger32 is the last step inside the try, so a return value of
			// another type also surfaces as CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
