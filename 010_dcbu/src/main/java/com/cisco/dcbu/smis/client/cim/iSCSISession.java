/*
 * Wraps a CIM instance of an iSCSI session, held through the CIMBase parent, with typed getters
 * and setters for each session, state and status property, and invokes RequestStateChange on it
 * through the WBEM client. On construction, an instance from a client whose toString contains
 * "WSManClient" is first rebuilt by typeConversion, which turns string-valued properties into the
 * unsigned integer, boolean, date-time and array types that the getters cast to; other instances
 * are stored as given. Setters reject null and write through the inherited setPropertyValue with
 * each property's CIM type, and getters read mCimInstance and cast. The private get*Value helpers
 * return null rather than throw when a value is missing or cannot be converted.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Each property is addressed only through the CPN_ constants below, so the setter, the getter and,
 * where present, the typeConversion entry of one property all share one name string.
 */
public class iSCSISession extends CIMBase implements CIM_iSCSISession {

	private static final String mClassVersion = "2.11.0";
	/**
	 * InstanceID is the sole key, and typeConversion builds its derived object path with exactly
	 * this one key, so adding a key here would also require adding it to the keyProps built there.
	 */
	private static final String mKeys[] = { "InstanceID" };
	/**
	 * These strings are used verbatim as CIM property identifiers, so each must match the class's
	 * property name exactly, letter case included, or reads and writes go to a different property.
	 */
	private final static String CPN_DIRECTIONALITY = "Directionality";
	private final static String CPN_SESSIONTYPE = "SessionType";
	private final static String CPN_TSIH = "TSIH";
	private final static String CPN_ENDPOINTNAME = "EndPointName";
	private final static String CPN_CURRENTCONNECTIONS = "CurrentConnections";
	private final static String CPN_INITIALR2T = "InitialR2T";
	private final static String CPN_IMMEDIATEDATA = "ImmediateData";
	private final static String CPN_MAXOUTSTANDINGR2T = "MaxOutstandingR2T";
	private final static String CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH = "MaxUnsolicitedFirstDataBurstLength";
	private final static String CPN_MAXDATABURSTLENGTH = "MaxDataBurstLength";
	private final static String CPN_DATASEQUENCEINORDER = "DataSequenceInOrder";
	private final static String CPN_DATAPDUINORDER = "DataPDUInOrder";
	private final static String CPN_ERRORRECOVERYLEVEL = "ErrorRecoveryLevel";
	private final static String CPN_MAXCONNECTIONSPERSESSION = "MaxConnectionsPerSession";
	private final static String CPN_DEFAULTTIMETOWAIT = "DefaultTimeToWait";
	private final static String CPN_DEFAULTTIMETORETAIN = "DefaultTimeToRetain";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_AGGREGATIONBEHAVIOR = "AggregationBehavior";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_NAME = "Name";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";
	
	
	/**
	 * pWBEMClient must be non-null because its toString is called to choose the branch, and the
	 * branch is decided purely by that text. Both branches end in setCIMInstance, so the instance
	 * kept is either the converted one or the argument itself.
	 */
	public iSCSISession( WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// fix type data from WSManAgent..
		if (pWBEMClient.toString().contains("WSManClient") )
			typeConversion(pCIMInstance);
		else
			this.setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself rather than a copy, so a caller that changes an
	 * element changes it for every instance of this class.
	 */
	public String[] getKeyPropertyNames() {
		return this.mKeys;
	}

	// ****************************** set methods ****************************
	public void setDirectionality(UnsignedInteger16 pDirectionality)throws IllegalArgumentException {
		// Every setter follows this pattern: a null argument throws IllegalArgumentException with
		// no message before anything is written, otherwise the name, CIM data type and value go to
		// the inherited setPropertyValue. The data type passed must agree with the getter's cast,
		// here UINT16_T with the UnsignedInteger16 cast in getDirectionality.
		if(pDirectionality == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DIRECTIONALITY, CIMDataType.UINT16_T, pDirectionality);
	}
	public void setSessionType(UnsignedInteger16 pSessionType)throws IllegalArgumentException {
		if(pSessionType == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SESSIONTYPE, CIMDataType.UINT16_T, pSessionType);
	}
	/**
	 * Written as UINT32_T, unlike the 16-bit Directionality and SessionType, which matches both
	 * the UnsignedInteger32 cast in getTSIH and the getUnsignedInteger32Value conversion that
	 * typeConversion applies to this property.
	 */
	public void setTSIH(UnsignedInteger32 pTSIH)throws IllegalArgumentException {
		if(pTSIH == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TSIH, CIMDataType.UINT32_T, pTSIH);
	}
	/**
	 * EndPointName has no entry in typeConversion, so for WS-Management instances the value read
	 * back through getEndPointName is the one the client delivered.
	 */
	public void setEndPointName(String pEndPointName)throws IllegalArgumentException {
		if(pEndPointName == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENDPOINTNAME, CIMDataType.STRING_T, pEndPointName);
	}
	public void setCurrentConnections(UnsignedInteger32 pCurrentConnections)throws IllegalArgumentException {
		if(pCurrentConnections == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CURRENTCONNECTIONS, CIMDataType.UINT32_T, pCurrentConnections);
	}
	/**
	 * A null cannot be stored through this setter, even though getInitialR2T can return null when
	 * the property is absent or could not be converted.
	 */
	public void setInitialR2T(Boolean pInitialR2T)throws IllegalArgumentException {
		if(pInitialR2T == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INITIALR2T, CIMDataType.BOOLEAN_T, pInitialR2T);
	}
	public void setImmediateData(Boolean pImmediateData)throws IllegalArgumentException {
		if(pImmediateData == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_IMMEDIATEDATA, CIMDataType.BOOLEAN_T, pImmediateData);
	}
	public void setMaxOutstandingR2T(UnsignedInteger32 pMaxOutstandingR2T)throws IllegalArgumentException {
		if(pMaxOutstandingR2T == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXOUTSTANDINGR2T, CIMDataType.UINT32_T, pMaxOutstandingR2T);
	}
	public void setMaxUnsolicitedFirstDataBurstLength(UnsignedInteger32 pMaxUnsolicitedFirstDataBurstLength)throws IllegalArgumentException {
		if(pMaxUnsolicitedFirstDataBurstLength == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH, CIMDataType.UINT32_T, pMaxUnsolicitedFirstDataBurstLength);
	}
	public void setMaxDataBurstLength(UnsignedInteger32 pMaxDataBurstLength)throws IllegalArgumentException {
		if(pMaxDataBurstLength == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXDATABURSTLENGTH, CIMDataType.UINT32_T, pMaxDataBurstLength);
	}
	public void setDataSequenceInOrder(Boolean pDataSequenceInOrder)throws IllegalArgumentException {
		if(pDataSequenceInOrder == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATASEQUENCEINORDER, CIMDataType.BOOLEAN_T, pDataSequenceInOrder);
	}
	public void setDataPDUInOrder(Boolean pDataPDUInOrder)throws IllegalArgumentException {
		if(pDataPDUInOrder == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAPDUINORDER, CIMDataType.BOOLEAN_T, pDataPDUInOrder);
	}
	public void setErrorRecoveryLevel(UnsignedInteger32 pErrorRecoveryLevel)throws IllegalArgumentException {
		if(pErrorRecoveryLevel == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORRECOVERYLEVEL, CIMDataType.UINT32_T, pErrorRecoveryLevel);
	}
	public void setMaxConnectionsPerSession(UnsignedInteger32 pMaxConnectionsPerSession)throws IllegalArgumentException {
		if(pMaxConnectionsPerSession == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXCONNECTIONSPERSESSION, CIMDataType.UINT32_T, pMaxConnectionsPerSession);
	}
	public void setDefaultTimeToWait(UnsignedInteger32 pDefaultTimeToWait)throws IllegalArgumentException {
		if(pDefaultTimeToWait == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEFAULTTIMETOWAIT, CIMDataType.UINT32_T, pDefaultTimeToWait);
	}
	public void setDefaultTimeToRetain(UnsignedInteger32 pDefaultTimeToRetain)throws IllegalArgumentException {
		if(pDefaultTimeToRetain == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEFAULTTIMETORETAIN, CIMDataType.UINT32_T, pDefaultTimeToRetain);
	}
	/**
	 * InstanceID is the only key named in mKeys; this setter writes the property value passed to
	 * setPropertyValue like any other string property.
	 */
	public void setInstanceID(String pInstanceID)throws IllegalArgumentException {
		if(pInstanceID == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public void setAggregationBehavior(UnsignedInteger16 pAggregationBehavior)throws IllegalArgumentException {
		if(pAggregationBehavior == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AGGREGATIONBEHAVIOR, CIMDataType.UINT16_T, pAggregationBehavior);
	}
	public void setEnabledState(UnsignedInteger16 pEnabledState)throws IllegalArgumentException {
		if(pEnabledState == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	public void setRequestedState(UnsignedInteger16 pRequestedState)throws IllegalArgumentException {
		if(pRequestedState == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	public void setOtherEnabledState(String pOtherEnabledState)throws IllegalArgumentException {
		if(pOtherEnabledState == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)throws IllegalArgumentException {
		if(pEnabledDefault == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	/**
	 * Accepts any CIMDateTime, absolute or interval, whereas typeConversion only ever produces
	 * CIMDateTimeAbsolute for this property, so a value read back may be either kind.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)throws IllegalArgumentException {
		if(pTimeOfLastStateChange == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	public void setInstallDate(CIMDateTime pInstallDate)throws IllegalArgumentException {
		if(pInstallDate == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public void setName(String pName)throws IllegalArgumentException {
		if(pName == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	/**
	 * Only the array reference is checked; individual elements, including null ones, are passed on
	 * unchanged. UINT16_ARRAY_T matches the UnsignedInteger16 array that
	 * getUnsignedInteger16ArrValue builds for WS-Management data.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)throws IllegalArgumentException {
		if(pOperationalStatus == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	public void setStatusDescriptions(String[] pStatusDescriptions)throws IllegalArgumentException {
		if(pStatusDescriptions == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	public void setStatus(String pStatus)throws IllegalArgumentException {
		if(pStatus == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public void setHealthState(UnsignedInteger16 pHealthState)throws IllegalArgumentException {
		if(pHealthState == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	public void setCaption(String pCaption)throws IllegalArgumentException {
		if(pCaption == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public void setDescription(String pDescription)throws IllegalArgumentException {
		if(pDescription == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public void setElementName(String pElementName)throws IllegalArgumentException {
		if(pElementName == null) {
		   throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	// ****************************** get methods ****************************

	public UnsignedInteger16 getDirectionality() {
		// Each getter casts the raw value from mCimInstance. It returns null when the property has
		// no value, and a ClassCastException is thrown if the stored value has another type than
		// the cast, for example a String left in a numeric property.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTIONALITY);
	}
	public UnsignedInteger16 getSessionType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SESSIONTYPE);
	}
	public UnsignedInteger32 getTSIH() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TSIH);
	}
	public String getEndPointName() {
		return (String) mCimInstance.getPropertyValue(CPN_ENDPOINTNAME);
	}
	public UnsignedInteger32 getCurrentConnections() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_CURRENTCONNECTIONS);
	}
	public Boolean getInitialR2T() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_INITIALR2T);
	}
	public Boolean getImmediateData() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_IMMEDIATEDATA);
	}
	public UnsignedInteger32 getMaxOutstandingR2T() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXOUTSTANDINGR2T);
	}
	public UnsignedInteger32 getMaxUnsolicitedFirstDataBurstLength() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH);
	}
	public UnsignedInteger32 getMaxDataBurstLength() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXDATABURSTLENGTH);
	}
	public Boolean getDataSequenceInOrder() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_DATASEQUENCEINORDER);
	}
	public Boolean getDataPDUInOrder() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_DATAPDUINORDER);
	}
	public UnsignedInteger32 getErrorRecoveryLevel() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ERRORRECOVERYLEVEL);
	}
	public UnsignedInteger32 getMaxConnectionsPerSession() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXCONNECTIONSPERSESSION);
	}
	public UnsignedInteger32 getDefaultTimeToWait() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_DEFAULTTIMETOWAIT);
	}
	public UnsignedInteger32 getDefaultTimeToRetain() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_DEFAULTTIMETORETAIN);
	}
	public String getInstanceID() {
		// Read from the properties, not from the object path; typeConversion leaves the InstanceID
		// property as delivered and converts only the copy it places in the path keys.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public UnsignedInteger16 getAggregationBehavior() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AGGREGATIONBEHAVIOR);
	}
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Declared as CIMDateTime so it covers both the absolute values produced by typeConversion and
	 * an interval value that setTimeOfLastStateChange may have stored.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	public UnsignedInteger16[] getOperationalStatus() {
		// For a WS-Management instance whose OperationalStatus list held an unparsable entry, this
		// array is null.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	// ****************************** methods **********************************
	public void initialize( ProviderHandle pHandle )
				throws WBEMException {
	}

	/**
	 * This method converts all the property objects to the native types required
	 * for generating the instance, for property values that arrive as strings
	 * from sources such as wsman.
	 *
	 * @param pOrigCIMInstance - needed to pull some properties off of
	 */
	private void typeConversion( CIMInstance pOrigCIMInstance ) {
		// Going to have to pull the property values and build an array..
		CIMProperty[] propList = new CIMProperty[] {
			new CIMProperty(CPN_DIRECTIONALITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_DIRECTIONALITY)),
			new CIMProperty(CPN_SESSIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_SESSIONTYPE)),
			new CIMProperty(CPN_TSIH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_TSIH)),
			new CIMProperty(CPN_CURRENTCONNECTIONS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_CURRENTCONNECTIONS)),
			new CIMProperty(CPN_INITIALR2T, CIMDataType.BOOLEAN_T, getBooleanValue(pOrigCIMInstance,CPN_INITIALR2T)),
			new CIMProperty(CPN_IMMEDIATEDATA, CIMDataType.BOOLEAN_T, getBooleanValue(pOrigCIMInstance,CPN_IMMEDIATEDATA)),
			new CIMProperty(CPN_MAXOUTSTANDINGR2T, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_MAXOUTSTANDINGR2T)),
			new CIMProperty(CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_MAXUNSOLICITEDFIRSTDATABURSTLENGTH)),
			new CIMProperty(CPN_MAXDATABURSTLENGTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_MAXDATABURSTLENGTH)),
			new CIMProperty(CPN_DATASEQUENCEINORDER, CIMDataType.BOOLEAN_T, getBooleanValue(pOrigCIMInstance,CPN_DATASEQUENCEINORDER)),
			new CIMProperty(CPN_DATAPDUINORDER, CIMDataType.BOOLEAN_T, getBooleanValue(pOrigCIMInstance,CPN_DATAPDUINORDER)),
			new CIMProperty(CPN_ERRORRECOVERYLEVEL, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_ERRORRECOVERYLEVEL)),
			new CIMProperty(CPN_MAXCONNECTIONSPERSESSION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_MAXCONNECTIONSPERSESSION)),
			new CIMProperty(CPN_DEFAULTTIMETOWAIT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_DEFAULTTIMETOWAIT)),
			new CIMProperty(CPN_DEFAULTTIMETORETAIN, CIMDataType.UINT32_T, getUnsignedInteger32Value(pOrigCIMInstance,CPN_DEFAULTTIMETORETAIN)),
			new CIMProperty(CPN_AGGREGATIONBEHAVIOR, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_AGGREGATIONBEHAVIOR)),
			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_ENABLEDSTATE)),
			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pOrigCIMInstance,CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pOrigCIMInstance,CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pOrigCIMInstance,CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pOrigCIMInstance,CPN_HEALTHSTATE)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pOrigCIMInstance, CPN_STATUSDESCRIPTIONS)) };

		// Derive a new CIMInstance carrying the converted properties
		CIMInstance tempInst = pOrigCIMInstance.deriveInstance(propList);

		// create a new CIMObjectPath from the old one with a converted key...
		CIMProperty[] keyProps = new CIMProperty[] { new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pOrigCIMInstance,CPN_INSTANCEID)) };
		// String-valued properties such as Name or Caption are not in propList and are not
		// converted. A listed property whose value cannot be converted is written with a null
		// value.
		CIMObjectPath op = pOrigCIMInstance.getObjectPath();
		// Every part of the original path is reused except the keys, which become a single String
		// InstanceID. getStringValue yields null if the delivered key value is not a String, so in
		// that case the path carries a null key value.
		CIMObjectPath derivedOP = 
			new CIMObjectPath( op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps, op.getXmlSchemaName());
		// Properties are derived first and the new path is applied to that result, so the stored
		// instance carries both the converted values and the rebuilt path; storing tempInst alone
		// would keep the original path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * An existing UnsignedInteger16 is returned unchanged; any other value is treated as text and
	 * parsed. A non-String value fails the cast, and text such as "70000" lies outside 0 to 65535
	 * and fails to parse; both end as null, as does an absent property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String  pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					// Catching Throwable means the caller gets either a value or null, so
					// typeConversion can keep building the rest of its property list when one
					// property is bad.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same flow as the 16-bit helper with the range 0 to 4294967295, so "512" yields 512 while
	 * "4294967296" or "-1" yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String  pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Returns null only when the property is absent, its value is null, or it is neither Boolean
	 * nor String. Any string converts, defaulting to false.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String  pPropName) {
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					// A value that is neither Boolean nor String makes this cast throw, and the
					// catch leaves propertyValue null.
					String strValue = (String) property.getValue();
					// Boolean's String constructor gives true only for "true" in any letter case.
					// So "TRUE" gives true, while "yes" or "1" give false rather than null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * No parsing takes place; the cast alone decides, so a property whose value is an
	 * UnsignedInteger32 gives null instead of its text form.
	 */
	private String getStringValue(CIMInstance pInstance, String  pPropName) {
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	/**
	 * Parses the text as a CIM absolute date-time, and a value already of that type passes
	 * through. A CIMDateTimeInterval value is neither that type nor a String, so the cast throws
	 * and the result is null; malformed text ends the same way.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String  pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16 array returned as is, a String array parsed
	 * element by element, and a single String wrapped into a one-element array, so "2" becomes
	 * {2}. An empty String array gives an empty result array, not null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String  pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					if( property.getValue() instanceof String[] ) {
						String strValueArr[] = (String[])property.getValue();
						if( strValueArr != null ) {
							propertyValue = new UnsignedInteger16[strValueArr.length];

							// Each element is converted in turn, so a bad element ends the loop and
							// the result is null: for {"2", "x", "3"} the result is null.
							for( int ndx = 0; ndx < propertyValue.length; ndx++ )
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						} 
					} else {
						// Reached for any value that is neither array type; anything but a String
						// fails this cast and the result ends as null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// Resetting is needed because the result array is allocated before the loop;
					// without it, a failure part way through would return a partly filled array
					// whose later elements are null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}


	/**
	 * Sends RequestStateChange to the object path of the current mCimInstance, with RequestedState
	 * and TimeoutPeriod as its input arguments, and returns the method's return value cast to
	 * UnsignedInteger32.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
						CIMObjectPath pJob,
						CIMDateTime pTimeoutPeriod) throws WBEMException {
		UnsignedInteger32 ret = null;
		try {
			// The method is invoked with the requested state and timeout period
			CIMArgument[] inParams = new CIMArgument[] {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			// Passed as null, so no output arguments are collected from the call.
			CIMArgument[] outParams = null;
			Object obj = null;
			// For WS-Management instances this path is the one typeConversion rebuilt, with its
			// single String InstanceID key, so the call targets that rebuilt path.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);
			// A return value of any other type makes this cast throw, which the catch below turns
			// into the same failure as a transport error.
			ret = (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			// Every Throwable, including the WBEMException that invokeMethod itself declares, is
			// replaced by a new WBEMException carrying only CIM_ERR_FAILED. The original error
			// code and message are not kept, so callers cannot tell causes apart.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
		// ret is null only when invokeMethod returned null, since every other path out of the try
		// either assigns a value or throws.
		return ret;
	}
}
