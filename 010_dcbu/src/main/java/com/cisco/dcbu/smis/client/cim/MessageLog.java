/*
 * Wraps one CIM message log instance for a WBEM client, exposing its properties through typed
 * getters and setters and its log operations as extrinsic method calls. The constructor stores the
 * instance in the CIMBase state that every method here shares. Most clients get it as delivered.
 * When the client's toString text contains WSManClient, typeConversion first rebuilds it, parsing
 * text values into CIM types and making a fresh object path keyed by CreationClassName and Name.
 * Getters cast values read from the stored instance, and setters hand each value with its CIM type
 * to CIMBase.setPropertyValue. The operation methods call invokeMethod on the stored instance's
 * object path and report any failure as CIM_ERR_FAILED.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Holds no per-object fields of its own. The client and instance it works on are the mWBEMClient
 * and mCimInstance inherited from CIMBase, so every getter and operation depends on the
 * constructor having stored an instance first.
 */
public class MessageLog extends CIMBase implements CIM_MessageLog {
	// Class Version
	private static final String mClassVersion = "2.14.0"; //$NON-NLS-1$
	// Key Properties
	private static final String[] mKeys = { MessageLog.CPN_CREATIONCLASSNAME, MessageLog.CPN_NAME };

	/**
	 * MessageLog constructor taking in a WBEMClient and a CIMInstance.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient object
	 * @param pCIMInstance
	 *            CIMInstnace object containing log message(s)
	 */
	public MessageLog(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the raw instance first. The branch below then stores either that
		// same instance or a converted copy through setCIMInstance, so later getters and method
		// calls see the converted form.
		super(pWBEMClient, pCIMInstance);
		// The client kind is told apart only by the text of its toString. A client whose toString
		// contains WSManClient takes the conversion path, and any other client keeps the instance
		// exactly as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) //$NON-NLS-1$
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_MessageLog#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// Returns the single static array shared by all instances, not a copy, so callers must
		// treat it as read-only. Its two names are the keys that typeConversion also places in the
		// rebuilt object path.
		return mKeys;
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		// Every setter in this class refuses null with an IllegalArgumentException that has no
		// message, so none of them can clear a property. The value goes to
		// CIMBase.setPropertyValue together with the CIM type that the matching getter casts back
		// to.
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		// Every getter reads the stored instance and casts the result. It yields null when the
		// property is absent or unset, and throws ClassCastException if the stored value has
		// another Java type.
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		// Name is one of the two key properties listed in mKeys and copied into the object path by
		// typeConversion.
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException {
		if (pCapabilities == null)
			throw new IllegalArgumentException();
		// Capabilities is a uint16 array. For WS-Management clients typeConversion fills it from
		// text, turning a single text value into a one-element array.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	@Override
	public UnsignedInteger16[] getCapabilities() {
		// The cast expects UnsignedInteger16[]. After typeConversion, a value that could not be
		// parsed shows up here as null rather than as an error.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	@Override
	public void setCapabilitiesDescriptions(String[] pCapabilitiesDescriptions) throws IllegalArgumentException {
		if (pCapabilitiesDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITIESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilitiesDescriptions);
	}

	@Override
	public String[] getCapabilitiesDescriptions() {
		// For WS-Management clients this array was rebuilt by getStringArrValue, and the cast
		// needs a String[].
		return (String[]) mCimInstance.getPropertyValue(CPN_CAPABILITIESDESCRIPTIONS);
	}

	@Override
	public void setMaxLogSize(UnsignedInteger64 pMaxLogSize) throws IllegalArgumentException {
		if (pMaxLogSize == null)
			throw new IllegalArgumentException();
		// MaxLogSize and the other uint64 properties must fit 0 to 2^64-1. UnsignedInteger64
		// itself enforces that range when the value is built, so this setter adds only the null
		// check.
		setPropertyValue(CPN_MAXLOGSIZE, CIMDataType.UINT64_T, pMaxLogSize);
	}

	@Override
	public UnsignedInteger64 getMaxLogSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXLOGSIZE);
	}

	@Override
	public void setSizeOfHeader(UnsignedInteger64 pSizeOfHeader) throws IllegalArgumentException {
		if (pSizeOfHeader == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SIZEOFHEADER, CIMDataType.UINT64_T, pSizeOfHeader);
	}

	@Override
	public UnsignedInteger64 getSizeOfHeader() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SIZEOFHEADER);
	}

	@Override
	public void setHeaderFormat(String pHeaderFormat) throws IllegalArgumentException {
		if (pHeaderFormat == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEADERFORMAT, CIMDataType.STRING_T, pHeaderFormat);
	}

	@Override
	public String getHeaderFormat() {
		// HeaderFormat is not in the typeConversion list, so for every client it keeps the value
		// exactly as the server delivered it.
		return (String) mCimInstance.getPropertyValue(CPN_HEADERFORMAT);
	}

	@Override
	public void setMaxRecordSize(UnsignedInteger64 pMaxRecordSize) throws IllegalArgumentException {
		if (pMaxRecordSize == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXRECORDSIZE, CIMDataType.UINT64_T, pMaxRecordSize);
	}

	@Override
	public UnsignedInteger64 getMaxRecordSize() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXRECORDSIZE);
	}

	@Override
	public void setSizeOfRecordHeader(UnsignedInteger64 pSizeOfRecordHeader) throws IllegalArgumentException {
		if (pSizeOfRecordHeader == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SIZEOFRECORDHEADER, CIMDataType.UINT64_T, pSizeOfRecordHeader);
	}

	@Override
	public UnsignedInteger64 getSizeOfRecordHeader() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SIZEOFRECORDHEADER);
	}

	@Override
	public void setRecordHeaderFormat(String pRecordHeaderFormat) throws IllegalArgumentException {
		if (pRecordHeaderFormat == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RECORDHEADERFORMAT, CIMDataType.STRING_T, pRecordHeaderFormat);
	}

	@Override
	public String getRecordHeaderFormat() {
		// RecordHeaderFormat is likewise left as delivered by typeConversion.
		return (String) mCimInstance.getPropertyValue(CPN_RECORDHEADERFORMAT);
	}

	@Override
	public void setOverwritePolicy(UnsignedInteger16 pOverwritePolicy) throws IllegalArgumentException {
		if (pOverwritePolicy == null)
			throw new IllegalArgumentException();
		// OverwritePolicy is a uint16 code that this setter passes through without checking it
		// against any list of allowed values.
		setPropertyValue(CPN_OVERWRITEPOLICY, CIMDataType.UINT16_T, pOverwritePolicy);
	}

	@Override
	public UnsignedInteger16 getOverwritePolicy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OVERWRITEPOLICY);
	}

	@Override
	public void setOtherPolicyDescription(String pOtherPolicyDescription) throws IllegalArgumentException {
		if (pOtherPolicyDescription == null)
			throw new IllegalArgumentException();
		// OtherPolicyDescription is outside the conversion list, so it stays as delivered.
		setPropertyValue(CPN_OTHERPOLICYDESCRIPTION, CIMDataType.STRING_T, pOtherPolicyDescription);
	}

	@Override
	public String getOtherPolicyDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERPOLICYDESCRIPTION);
	}

	@Override
	public void setTimeWhenOutdated(CIMDateTime pTimeWhenOutdated) throws IllegalArgumentException {
		if (pTimeWhenOutdated == null)
			throw new IllegalArgumentException();
		// DATETIME_T accepts any CIMDateTime, absolute or interval, whereas typeConversion only
		// ever produces CIMDateTimeAbsolute for this property.
		setPropertyValue(CPN_TIMEWHENOUTDATED, CIMDataType.DATETIME_T, pTimeWhenOutdated);
	}

	@Override
	public CIMDateTime getTimeWhenOutdated() {
		// Declared as CIMDateTime so that either kind set above can be returned. Callers that need
		// an absolute time must check the subclass.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEWHENOUTDATED);
	}

	@Override
	public void setPercentageNearFull(UnsignedInteger8 pPercentageNearFull) throws IllegalArgumentException {
		if (pPercentageNearFull == null)
			throw new IllegalArgumentException();
		// UINT8_T holds 0 to 255, so a percentage beyond that range cannot even be built as an
		// UnsignedInteger8.
		setPropertyValue(CPN_PERCENTAGENEARFULL, CIMDataType.UINT8_T, pPercentageNearFull);
	}

	@Override
	public UnsignedInteger8 getPercentageNearFull() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PERCENTAGENEARFULL);
	}

	@Override
	public void setLastChange(UnsignedInteger16 pLastChange) throws IllegalArgumentException {
		if (pLastChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTCHANGE, CIMDataType.UINT16_T, pLastChange);
	}

	@Override
	public UnsignedInteger16 getLastChange() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LASTCHANGE);
	}

	@Override
	public void setTimeOfLastChange(CIMDateTime pTimeOfLastChange) throws IllegalArgumentException {
		if (pTimeOfLastChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTCHANGE, CIMDataType.DATETIME_T, pTimeOfLastChange);
	}

	@Override
	public CIMDateTime getTimeOfLastChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTCHANGE);
	}

	@Override
	public void setRecordLastChanged(UnsignedInteger64 pRecordLastChanged) throws IllegalArgumentException {
		if (pRecordLastChanged == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RECORDLASTCHANGED, CIMDataType.UINT64_T, pRecordLastChanged);
	}

	@Override
	public UnsignedInteger64 getRecordLastChanged() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_RECORDLASTCHANGED);
	}

	@Override
	public void setIsFrozen(Boolean pIsFrozen) throws IllegalArgumentException {
		if (pIsFrozen == null)
			throw new IllegalArgumentException();
		// IsFrozen is the only boolean property. Under WS-Management its text form is parsed by
		// getBooleanValue.
		setPropertyValue(CPN_ISFROZEN, CIMDataType.BOOLEAN_T, pIsFrozen);
	}

	@Override
	public Boolean getIsFrozen() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ISFROZEN);
	}

	@Override
	public void setCharacterSet(UnsignedInteger16 pCharacterSet) throws IllegalArgumentException {
		if (pCharacterSet == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHARACTERSET, CIMDataType.UINT16_T, pCharacterSet);
	}

	@Override
	public UnsignedInteger16 getCharacterSet() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CHARACTERSET);
	}

	@Override
	public void setMaxNumberOfRecords(UnsignedInteger64 pMaxNumberOfRecords) throws IllegalArgumentException {
		if (pMaxNumberOfRecords == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXNUMBEROFRECORDS, CIMDataType.UINT64_T, pMaxNumberOfRecords);
	}

	@Override
	public UnsignedInteger64 getMaxNumberOfRecords() {
		// MaxNumberOfRecords and CurrentNumberOfRecords are set independently, and nothing here
		// keeps the current count at or below the maximum.
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXNUMBEROFRECORDS);
	}

	@Override
	public void setCurrentNumberOfRecords(UnsignedInteger64 pCurrentNumberOfRecords) throws IllegalArgumentException {
		if (pCurrentNumberOfRecords == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CURRENTNUMBEROFRECORDS, CIMDataType.UINT64_T, pCurrentNumberOfRecords);
	}

	@Override
	public UnsignedInteger64 getCurrentNumberOfRecords() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_CURRENTNUMBEROFRECORDS);
	}

	@Override
	public void setLogState(UnsignedInteger16 pLogState) throws IllegalArgumentException {
		if (pLogState == null)
			throw new IllegalArgumentException();
		// LogState and the state properties below are uint16 codes passed through unchecked.
		setPropertyValue(CPN_LOGSTATE, CIMDataType.UINT16_T, pLogState);
	}

	@Override
	public UnsignedInteger16 getLogState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOGSTATE);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		// OtherEnabledState is not converted by typeConversion, so it is read as delivered.
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		// This is only the stored property. Asking the server to change state goes through
		// requestStateChange instead.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		// OperationalStatus is converted by the same helper as Capabilities, so a lone text value
		// becomes a one-element array.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		// StatusDescriptions is converted with getStringArrValue, the same as
		// CapabilitiesDescriptions.
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		// Status, like InstanceID, Caption, Description and ElementName below, is left as
		// delivered by typeConversion.
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	// CIM property names
	private static final String CPN_CAPABILITIES = "Capabilities"; //$NON-NLS-1$
	/**
	 * Each constant must match the CIM property name exactly, because getters, setters and
	 * typeConversion all look properties up by these strings.
	 */
	private static final String CPN_CAPABILITIESDESCRIPTIONS = "CapabilitiesDescriptions"; //$NON-NLS-1$
	private static final String CPN_MAXLOGSIZE = "MaxLogSize"; //$NON-NLS-1$
	private static final String CPN_SIZEOFHEADER = "SizeOfHeader"; //$NON-NLS-1$
	private static final String CPN_HEADERFORMAT = "HeaderFormat"; //$NON-NLS-1$
	private static final String CPN_MAXRECORDSIZE = "MaxRecordSize"; //$NON-NLS-1$
	private static final String CPN_SIZEOFRECORDHEADER = "SizeOfRecordHeader"; //$NON-NLS-1$
	private static final String CPN_RECORDHEADERFORMAT = "RecordHeaderFormat"; //$NON-NLS-1$
	private static final String CPN_OVERWRITEPOLICY = "OverwritePolicy"; //$NON-NLS-1$
	private static final String CPN_OTHERPOLICYDESCRIPTION = "OtherPolicyDescription"; //$NON-NLS-1$
	private static final String CPN_TIMEWHENOUTDATED = "TimeWhenOutdated"; //$NON-NLS-1$
	private static final String CPN_PERCENTAGENEARFULL = "PercentageNearFull"; //$NON-NLS-1$
	private static final String CPN_LASTCHANGE = "LastChange"; //$NON-NLS-1$
	private static final String CPN_TIMEOFLASTCHANGE = "TimeOfLastChange"; //$NON-NLS-1$
	private static final String CPN_RECORDLASTCHANGED = "RecordLastChanged"; //$NON-NLS-1$
	private static final String CPN_ISFROZEN = "IsFrozen"; //$NON-NLS-1$
	private static final String CPN_CHARACTERSET = "CharacterSet"; //$NON-NLS-1$
	private static final String CPN_MAXNUMBEROFRECORDS = "MaxNumberOfRecords"; //$NON-NLS-1$
	private static final String CPN_CURRENTNUMBEROFRECORDS = "CurrentNumberOfRecords"; //$NON-NLS-1$
	private static final String CPN_LOGSTATE = "LogState"; //$NON-NLS-1$
	private static final String CPN_ENABLEDSTATE = "EnabledState"; //$NON-NLS-1$
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState"; //$NON-NLS-1$
	private static final String CPN_REQUESTEDSTATE = "RequestedState"; //$NON-NLS-1$
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; //$NON-NLS-1$
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange"; //$NON-NLS-1$
	private static final String CPN_INSTALLDATE = "InstallDate"; //$NON-NLS-1$
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; //$NON-NLS-1$
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; //$NON-NLS-1$
	private static final String CPN_STATUS = "Status"; //$NON-NLS-1$
	private static final String CPN_HEALTHSTATE = "HealthState"; //$NON-NLS-1$
	private static final String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-1$
	private static final String CPN_CAPTION = "Caption"; //$NON-NLS-1$
	private static final String CPN_DESCRIPTION = "Description"; //$NON-NLS-1$
	private static final String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-1$
	/**
	 * mKeys refers to this constant and CPN_NAME before their declarations. That compiles and
	 * yields the real strings because the reference is qualified by the class name and the values
	 * are compile-time constants inlined into the initializer.
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; //$NON-NLS-1$
	private static final String CPN_NAME = "Name"; //$NON-NLS-1$


	/**
	 * Calls PositionToFirstRecord on the server for the stored instance's object path and returns
	 * the method's return value as an UnsignedInteger32.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#positionToFirstRecord(java.lang.String)
	 */
	public UnsignedInteger32 positionToFirstRecord(String pIterationIdentifier)
			throws WBEMException {
		// Any Throwable raised in the call or the cast, including a return value of another type,
		// is turned into the same CIM_ERR_FAILED exception.
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"PositionToFirstRecord", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// The new exception carries only the CIM_ERR_FAILED code, not the throwable that was
			// caught.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * PositionAtRecord goes through the same invokeMethod pattern as positionToFirstRecord,
	 * against the same object path.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#positionAtRecord(java.lang
	 * .String, java.lang.Boolean, java.lang.Long)
	 */
	public UnsignedInteger32 positionAtRecord(String pIterationIdentifier,
			Boolean pMoveAbsolute, Long pRecordNumber) throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"PositionAtRecord", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * GetRecord is invoked by name on the stored object path. Its result must be an
	 * UnsignedInteger32, or the call ends in CIM_ERR_FAILED.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#getRecord(java.lang.String
	 * , java.lang.Boolean, javax.cim.UnsignedInteger64,
	 * javax.cim.UnsignedInteger8[])
	 */
	public UnsignedInteger32 getRecord(String pIterationIdentifier,
			Boolean pPositionToNext, UnsignedInteger64 pRecordNumber,
			UnsignedInteger8[] pRecordData) throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"GetRecord", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * DeleteRecord follows the same pattern. A refusal from the server arrives as a WBEMException
	 * from invokeMethod and is rethrown as CIM_ERR_FAILED.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#deleteRecord(java.lang.String
	 * , java.lang.Boolean, javax.cim.UnsignedInteger64,
	 * javax.cim.UnsignedInteger8[])
	 */
	public UnsignedInteger32 deleteRecord(String pIterationIdentifier,
			Boolean pPositionToNext, UnsignedInteger64 pRecordNumber,
			UnsignedInteger8[] pRecordData) throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"DeleteRecord", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * WriteRecord works like the other record methods: one invokeMethod call, a cast of its
	 * result, and CIM_ERR_FAILED for any failure.
	 */
	@Override
	public UnsignedInteger32 writeRecord(String pIterationIdentifier,
			Boolean pPositionToNext, UnsignedInteger8[] pRecordData,
			UnsignedInteger64 pRecordNumber) throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"WriteRecord", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * CancelIteration goes to the same object path, and its return value is handed back unchanged
	 * as an UnsignedInteger32.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#cancelIteration(java.lang
	 * .String)
	 */
	public UnsignedInteger32 cancelIteration(String pIterationIdentifier)
			throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"CancelIteration", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * FreezeLog is sent like the others. The IsFrozen property held in this object is not updated
	 * by the call, so getIsFrozen reflects only the instance as stored.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#freezeLog(java.lang.Boolean
	 * )
	 */
	public UnsignedInteger32 freezeLog(Boolean pFreeze) throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(), "FreezeLog", //$NON-NLS-1$
					inParams, outParams);

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * FlagRecordForOverwrite follows the same single-call pattern as the record methods above.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#flagRecordForOverwrite(java
	 * .lang.String, java.lang.Boolean, javax.cim.UnsignedInteger64)
	 */
	public UnsignedInteger32 flagRecordForOverwrite(
			String pIterationIdentifier, Boolean pPositionToNext,
			UnsignedInteger64 pRecordNumber) throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"FlagRecordForOverwrite", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * ClearLog is invoked on the server. CurrentNumberOfRecords and the other stored properties
	 * are not refreshed afterwards.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#clearLog()
	 */
	public UnsignedInteger32 clearLog() throws WBEMException {
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = null;/* TBD - replace null */

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(), "ClearLog", //$NON-NLS-1$
					inParams, outParams);

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Unlike the other operations, this one sends input arguments: RequestedState as uint16 and
	 * TimeoutPeriod as datetime.
	 */
	@Override
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_MessageLog#requestStateChange
	 * (javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) throws WBEMException {
		// The argument names are sent as written and must match the CIM method's parameter names
		// exactly.
		try {
			// declare the input parameters to the invoke method
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};

			// declare the output parameters to the invoke method
			CIMArgument[] outParams = null;/* TBD - replace null */

			// declare result object
			Object obj = null;

			// invoke the method on the WBEMClient object
			obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams); //$NON-NLS-1$

			// convert and return the result
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Rebuilds the instance with typed property values, since WS-Management clients may deliver them as strings.
	@SuppressWarnings({ "unchecked", "rawtypes" }) 
	private void typeConversion(CIMInstance pInstance)
	{
        // Builds one typed property for each of the 25 listed names. Each helper shown below
        // returns an already typed value unchanged, parses a text value, or gives null, and
        // catches its own errors so that one bad value never stops the rest from being built.
        CIMProperty[] propList = { new CIMProperty(CPN_CAPABILITIES, 
                CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
              new CIMProperty(CPN_MAXLOGSIZE, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXLOGSIZE)),
              new CIMProperty(CPN_SIZEOFHEADER, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SIZEOFHEADER)),
              new CIMProperty(CPN_MAXRECORDSIZE, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXRECORDSIZE)),
              new CIMProperty(CPN_SIZEOFRECORDHEADER, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SIZEOFRECORDHEADER)),
              new CIMProperty(CPN_OVERWRITEPOLICY, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OVERWRITEPOLICY)),
              new CIMProperty(CPN_TIMEWHENOUTDATED, 
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEWHENOUTDATED)),
              new CIMProperty(CPN_PERCENTAGENEARFULL, 
                CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PERCENTAGENEARFULL)),
              new CIMProperty(CPN_LASTCHANGE, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LASTCHANGE)),
              new CIMProperty(CPN_TIMEOFLASTCHANGE, 
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTCHANGE)),
              new CIMProperty(CPN_RECORDLASTCHANGED, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_RECORDLASTCHANGED)),
              new CIMProperty(CPN_ISFROZEN, 
                CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISFROZEN)),
              new CIMProperty(CPN_CHARACTERSET, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHARACTERSET)),
              new CIMProperty(CPN_MAXNUMBEROFRECORDS, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXNUMBEROFRECORDS)),
              new CIMProperty(CPN_CURRENTNUMBEROFRECORDS, 
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CURRENTNUMBEROFRECORDS)),
              new CIMProperty(CPN_LOGSTATE, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LOGSTATE)),
              new CIMProperty(CPN_ENABLEDSTATE, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
              new CIMProperty(CPN_REQUESTEDSTATE, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
              new CIMProperty(CPN_ENABLEDDEFAULT, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
              new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, 
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
              new CIMProperty(CPN_INSTALLDATE, 
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
              new CIMProperty(CPN_OPERATIONALSTATUS, 
                CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
              new CIMProperty(CPN_HEALTHSTATE, 
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
              new CIMProperty(CPN_CAPABILITIESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITIESDESCRIPTIONS)),
              new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
		
		// Builds a new instance from pInstance with the typed properties above. Properties not
		// listed, such as HeaderFormat, Status or Caption, are left as delivered. A listed property
		// that was missing or failed to convert is given a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		

        // Key values are taken as text. A key whose value is not a String becomes null, since
        // getStringValue returns null on a failed cast.
        CIMProperty[] keyProps = { new CIMProperty(CPN_CREATIONCLASSNAME, 
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
              new CIMProperty(CPN_NAME,
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))};
       
        // The delivered path supplies everything except the keys.
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies the scheme, host, port, namespace, class name and XML schema name unchanged and
        // swaps in the two string-typed keys. The path later used by invokeMethod therefore
        // carries CreationClassName and Name as STRING_T.
        CIMObjectPath derivedOP = new CIMObjectPath(
           op.getScheme(),
           op.getHost(),
           op.getPort(),
           op.getNamespace(),
           op.getObjectName(),
           keyProps,
           op.getXmlSchemaName());

        // Attaches the new path to the converted copy. CreationClassName and Name as instance
        // properties stay as delivered, because they are not in propList.
        tempInst = tempInst.deriveInstance(derivedOP);
        
        // Reached only when both derivations succeed. An exception from either one leaves this
        // method before the converted instance is stored.
        setCIMInstance(tempInst);
        return; 
	}

	/**
	 * Returns the value only when it is a String. An absent property or a null value gives null,
	 * and a value of another type fails the cast, is printed, and also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Accepts three forms: an UnsignedInteger16[] is returned as is, a String[] is parsed element
	 * by element, and any other value is cast to String and wrapped as a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null)
						{
							// An empty String[] gives an empty array, not null. For {"2", "5"} the
							// loop yields [2, 5].
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								// Each text must be a number from 0 to 65535. One bad element,
								// such as "70000", throws out of the loop.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}		
					} else {
						// A single text such as "3" becomes the one-element array [3], while a
						// value of any other type fails this cast.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);						
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resets the result because the array may already be allocated and partly
					// filled when an element fails. Callers get either a full array or null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A typed value is returned untouched, and a text like "4096" becomes 4096. Text that
			// is negative, too large or not a number throws in the constructor and leaves null.
			if (property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64) property.getValue();
			else {
				try {
					// A value that is neither an UnsignedInteger64 nor a String fails this cast
					// and also ends as null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Same three outcomes as the uint64 helper, but with the range 0 to 65535: "12" gives
			// 12, while "-1" gives null.
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// The result is assigned only after the constructor succeeds, so unlike the
					// array helper no reset is needed in the catch.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Only an absolute datetime passes through unchanged. A CIMDateTimeInterval value is
			// not an instance of this class, so it fails the String cast and yields null.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// The text must be in CIM datetime form. Any other text throws here, and the
					// property ends as null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Range 0 to 255: "80" gives 80, while "300" throws and leaves null.
			if (property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * The String constructor of Boolean yields true only for "true" in any letter case. Any other
	 * text, including "yes" or "1", yields false rather than null. Null comes back when the
	 * property is absent, its value is null, or it is neither a Boolean nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// The explicit null check keeps a null text as null, since the Boolean(String)
					// constructor alone would turn it into false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}


}
