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
 * This class wraps one CIMInstance of the OSPF protocol endpoint. Each getter and setter maps to
 * one CIM property, identified by the names in the constants below. Property values are held in
 * mCimInstance.
 */
public class OSPFProtocolEndpointBase extends CIMBase implements
		CIM_OSPFProtocolEndpointBase {

	/**
	 * Define the Class Version
	 */
	private static final String mClassVersion = "2.8.0";

	/**
	 * CIM property names
	 */
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_TRANSITDELAY = "TransitDelay";
	private static final String CPN_RETRANSMITINTERVAL = "RetransmitInterval";
	private static final String CPN_AUTHTYPE = "AuthType";
	private static final String CPN_OTHERAUTHTYPE = "OtherAuthType";
	private static final String CPN_AUTHKEY = "AuthKey";
	private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	/**
	 * Name and the three *CreationClassName/SystemName properties below are the key properties. On
	 * the WS-Man path, the object path is rebuilt from these four.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_NAMEFORMAT = "NameFormat";
	private static final String CPN_PROTOCOLTYPE = "ProtocolType";
	private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Define the Key Properties for OSPFProtocolEndpointBase
	 */
	private static final String mKeys[] = { CPN_NAME,
			CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME };

	/**
	 * Constructor for OSPFProtocolEndpointBase instance given WBEMClient and
	 * CimInstance
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public OSPFProtocolEndpointBase(final WBEMClient pWBEMClient,
			final CIMInstance pCIMInstance) {
		// The base class receives the raw instance first. On the WS-Man path, typeConversion then
		// replaces it with the converted one.
		super(pWBEMClient, pCIMInstance);
		// The client is recognised only by its string form containing "WSManClient". For such a
		// client, the instance's property values are converted from strings to their CIM types.
		// Every other client's instance is stored exactly as received, with no conversion.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * @return the mClassVersion
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @return the mKeys
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// This returns the shared static key array itself, not a copy. It lists Name,
		// SystemCreationClassName, SystemName and CreationClassName, in that order.
		return mKeys;
	}

	/**
	 * setEnabledState - Set the Property EnabledState to the mCimInstance
	 * 
	 * @param pEnabledState
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setEnabledState(final UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		// Every setter rejects null with an IllegalArgumentException. A property therefore cannot
		// be cleared through these setters.
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * getEnabledState - Get the EnabledState Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getEnabledState() {
		// Every getter returns null when the property is absent from the instance. For an instance
		// stored without conversion, a value of a different Java type makes the cast throw a
		// ClassCastException.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * setTransitDelay - Set the Property TransitDelay to the mCimInstance
	 * 
	 * @param pTransitDelay
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setTransitDelay(final UnsignedInteger16 pTransitDelay)
			throws IllegalArgumentException {
		if (pTransitDelay == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRANSITDELAY, CIMDataType.UINT16_T, pTransitDelay);
	}

	/**
	 * getTransitDelay - Get the TransitDelay Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getTransitDelay() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_TRANSITDELAY);
	}

	/**
	 * setRetransmitInterval - Set the Property RetransmitInterval to the
	 * mCimInstance
	 * 
	 * @param pRetransmitInterval
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setRetransmitInterval(final UnsignedInteger16 pRetransmitInterval)
			throws IllegalArgumentException {
		if (pRetransmitInterval == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RETRANSMITINTERVAL, CIMDataType.UINT16_T,
				pRetransmitInterval);
	}

	/**
	 * getRetransmitInterval - Get the RetransmitInterval Property from the
	 * cimInstance
	 */
	@Override
	public UnsignedInteger16 getRetransmitInterval() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_RETRANSMITINTERVAL);
	}

	/**
	 * setAuthType - Set the Property AuthType to the mCimInstance
	 * 
	 * @param pAuthType
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setAuthType(final UnsignedInteger16 pAuthType)
			throws IllegalArgumentException {
		if (pAuthType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUTHTYPE, CIMDataType.UINT16_T, pAuthType);
	}

	/**
	 * getAuthType - Get the AuthType Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getAuthType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AUTHTYPE);
	}

	/**
	 * setOtherAuthType - Set the Property OtherAuthType to the mCimInstance
	 * 
	 * @param pOtherAuthType
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOtherAuthType(final String pOtherAuthType)
			throws IllegalArgumentException {
		if (pOtherAuthType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERAUTHTYPE, CIMDataType.STRING_T, pOtherAuthType);
	}

	/**
	 * getOtherAuthType - Get the OtherAuthType Property from the cimInstance
	 */
	@Override
	public String getOtherAuthType() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERAUTHTYPE);
	}

	/**
	 * setAuthKey - Set the Property AuthKey to the mCimInstance
	 * 
	 * @param pAuthKey
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setAuthKey(final String pAuthKey)
			throws IllegalArgumentException {
		if (pAuthKey == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUTHKEY, CIMDataType.STRING_T, pAuthKey);
	}

	/**
	 * getAuthKey - Get the AuthKey Property from the cimInstance
	 */
	@Override
	public String getAuthKey() {
		return (String) mCimInstance.getPropertyValue(CPN_AUTHKEY);
	}

	/**
	 * setProtocolIFType - Set the Property ProtocolIFType to the mCimInstance
	 * 
	 * @param pProtocolIFType
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setProtocolIFType(final UnsignedInteger16 pProtocolIFType)
			throws IllegalArgumentException {
		if (pProtocolIFType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
	}

	/**
	 * getProtocolIFType - Get the ProtocolIFType Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getProtocolIFType() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PROTOCOLIFTYPE);
	}

	/**
	 * setDescription - Set the Property Description to the mCimInstance
	 * 
	 * @param pDescription
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setDescription(final String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * getDescription - Get the Description Property from the cimInstance
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * setOperationalStatus - Set the Property OperationalStatus to the
	 * mCimInstance
	 * 
	 * @param pOperationalStatus
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOperationalStatus(
			final UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// The whole array is stored as one uint16 array property. An empty array is accepted,
		// since only null is rejected.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	 * getOperationalStatus - Get the OperationalStatus Property from the
	 * cimInstance
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// The returned array is whatever the instance holds. On the WS-Man path that is the array
		// built by getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * setTimeOfLastStateChange - Set the Property TimeOfLastStateChange to the
	 * mCimInstance
	 * 
	 * @param pTimeOfLastStateChange
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setTimeOfLastStateChange(
			final CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		// The datetime type is used here for both absolute timestamps and intervals, whichever
		// kind is passed in.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	/**
	 * getTimeOfLastStateChange - Get the TimeOfLastStateChange Property from
	 * the cimInstance
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// On the WS-Man path the stored value is a CIMDateTimeAbsolute, which this CIMDateTime
		// return type accepts.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * setName - Set the Property Name to the mCimInstance
	 * 
	 * @param pName
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setName(final String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * getName - Get the Name Property from the cimInstance
	 */
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * setNameFormat - Set the Property NameFormat to the mCimInstance
	 * 
	 * @param pNameFormat
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setNameFormat(final String pNameFormat)
			throws IllegalArgumentException {
		if (pNameFormat == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
	}

	/**
	 * getNameFormat - Get the NameFormat Property from the cimInstance
	 */
	@Override
	public String getNameFormat() {
		return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
	}

	/**
	 * setProtocolType - Set the Property ProtocolType to the mCimInstance
	 * 
	 * @param pProtocolType
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setProtocolType(final UnsignedInteger16 pProtocolType)
			throws IllegalArgumentException {
		if (pProtocolType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
	}

	/**
	 * getProtocolType - Get the ProtocolType Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getProtocolType() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PROTOCOLTYPE);
	}

	/**
	 * setOtherTypeDescription - Set the Property OtherTypeDescription to the
	 * mCimInstance
	 * 
	 * @param pOtherTypeDescription
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOtherTypeDescription(final String pOtherTypeDescription)
			throws IllegalArgumentException {
		if (pOtherTypeDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T,
				pOtherTypeDescription);
	}

	/**
	 * getOtherTypeDescription - Get the OtherTypeDescription Property from the
	 * cimInstance
	 */
	@Override
	public String getOtherTypeDescription() {
		return (String) mCimInstance
				.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
	}

	/**
	 * setSystemCreationClassName - Set the Property SystemCreationClassName to
	 * the mCimInstance
	 * 
	 * @param pSystemCreationClassName
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setSystemCreationClassName(
			final String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * getSystemCreationClassName - Get the SystemCreationClassName Property
	 * from the cimInstance
	 */
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * setSystemName - Set the Property SystemName to the mCimInstance
	 * 
	 * @param pSystemName
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setSystemName(final String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * getSystemName - Get the SystemName Property from the cimInstance
	 */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * setCreationClassName - Set the Property CreationClassName to the
	 * mCimInstance
	 * 
	 * @param pCreationClassName
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setCreationClassName(final String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	/**
	 * getCreationClassName - Get the CreationClassName Property from the
	 * cimInstance
	 */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * setOtherEnabledState - Set the Property OtherEnabledState to the
	 * mCimInstance
	 * 
	 * @param pOtherEnabledState
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOtherEnabledState(final String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	/**
	 * getOtherEnabledState - Get the OtherEnabledState Property from the
	 * cimInstance
	 */
	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * setRequestedState - Set the Property RequestedState to the mCimInstance
	 * 
	 * @param pRequestedState
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setRequestedState(final UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	/**
	 * getRequestedState - Get the RequestedState Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * setEnabledDefault - Set the Property EnabledDefault to the mCimInstance
	 * 
	 * @param pEnabledDefault
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * getEnabledDefault - Get the EnabledDefault Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * setInstallDate - Set the Property InstallDate to the mCimInstance
	 * 
	 * @param pInstallDate
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setInstallDate(final CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * getInstallDate - Get the InstallDate Property from the cimInstance
	 */
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * setStatusDescriptions - Set the Property StatusDescriptions to the
	 * mCimInstance
	 * 
	 * @param pStatusDescriptions
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setStatusDescriptions(final String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// The whole array is stored as one string array property. An empty array is accepted,
		// since only null is rejected.
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	/**
	 * getStatusDescriptions - Get the StatusDescriptions Property from the
	 * cimInstance
	 */
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * setStatus - Set the Property Status to the mCimInstance
	 * 
	 * @param pStatus
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setStatus(final String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * getStatus - Get the Status Property from the cimInstance
	 */
	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * setHealthState - Set the Property HealthState to the mCimInstance
	 * 
	 * @param pHealthState
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setHealthState(final UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * getHealthState - Get the HealthState Property from the cimInstance
	 */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * setInstanceID - Set the Property InstanceID to the mCimInstance
	 * 
	 * @param pInstanceID
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setInstanceID(final String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * getInstanceID - Get the InstanceID Property from the cimInstance
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * setCaption - Set the Property Caption to the mCimInstance
	 * 
	 * @param pCaption
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setCaption(final String pCaption)
			throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * getCaption - Get the Caption Property from the cimInstance
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * setElementName - Set the Property ElementName to the mCimInstance
	 * 
	 * @param pElementName
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setElementName(final String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * getElementName - Get the ElementName Property from the cimInstance
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * This method has no effect. It throws nothing and keeps no state.
	 */
	public void initialize(final ProviderHandle pProviderHandle)
			throws WBEMException {
		/** Currently no-op here */
	}

	/**
	 * Method to do the type conversion/casting of all the properties of a
	 * CIMInstance from String to other types represented by the instance
	 * 
	 */
	private void typeConversion(final CIMInstance pInstance) {
		// Only the uint16, uint16 array, datetime and string array properties are converted here.
		// String properties such as Description, Caption or AuthKey stay as they came in. Each
		// converted entry is null when its property is absent or fails to convert, so one bad value
		// does not stop the others.
		final CIMProperty<?> instProps[] = { new CIMProperty<UnsignedInteger16>(
				"EnabledState", CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance,
						"EnabledState")),
				new CIMProperty<UnsignedInteger16>("TransitDelay",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "TransitDelay")),
				new CIMProperty<UnsignedInteger16>(
						"RetransmitInterval", CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "RetransmitInterval")),
				new CIMProperty<UnsignedInteger16>("AuthType",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "AuthType")),
				new CIMProperty<UnsignedInteger16>("ProtocolIFType",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "ProtocolIFType")),
				new CIMProperty<UnsignedInteger16[]>("OperationalStatus",
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(
								pInstance, "OperationalStatus")),
				new CIMProperty<CIMDateTimeAbsolute>("TimeOfLastStateChange",
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(
								pInstance,
								"TimeOfLastStateChange")),
				new CIMProperty<UnsignedInteger16>("ProtocolType",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "ProtocolType")),
				new CIMProperty<UnsignedInteger16>("RequestedState",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "RequestedState")),
				new CIMProperty<UnsignedInteger16>("EnabledDefault",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "EnabledDefault")),
				new CIMProperty<CIMDateTimeAbsolute>("InstallDate",
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(
								pInstance, "InstallDate")),
				new CIMProperty<UnsignedInteger16>("HealthState",
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(
								pInstance, "HealthState")),
				new CIMProperty<String[]>("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions")) };
		// The converted properties are applied to a derived instance, leaving the passed-in
		// instance as it was.
		final CIMInstance tempInst = pInstance
				.deriveInstance(instProps);

		// These are the same four names, in the same order, as the key list returned by
		// getKeyPropertyNames. The path is rebuilt from them so that its keys carry plain string
		// values. A key missing from the instance is bound with a null value rather than left out.
		final CIMProperty<?> keyProperties[] = {
				new CIMProperty<String>("Name",
						CIMDataType.STRING_T,
						getStringValue(pInstance,
								"Name")),
				new CIMProperty<String>(
						"SystemCreationClassName", CIMDataType.STRING_T,
						getStringValue(pInstance,
								"SystemCreationClassName")),
				new CIMProperty<String>("SystemName",
						CIMDataType.STRING_T,
						getStringValue(pInstance,
								"SystemName")),
				new CIMProperty<String>(
						"CreationClassName", CIMDataType.STRING_T,
						getStringValue(pInstance,
								"CreationClassName")) };

		final CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path. Only the key bindings are replaced, by the four string keys read above.
		final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProperties, op.getXmlSchemaName());
		// The converted properties and the rebuilt object path are combined in two derive steps.
		// The result replaces the stored instance, so this call is what makes the WS-Man branch of
		// the constructor take effect.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the UnsignedInteger16 value of the passed property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return UnsignedInteger16
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(
			final CIMInstance pInstance, final String pPropName) {
		// This method is shared by every uint16 property in typeConversion, so a change to its
		// parsing rules affects all of them.
		UnsignedInteger16 propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					// A value that is neither an UnsignedInteger16 nor a String fails this cast
					// and ends in the catch. An out-of-range string such as "70000" (above 65535)
					// or a non-numeric string also ends there. In every such case the stack trace
					// is printed and null is returned instead of an exception.
					final String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		// The result is null when the property is absent from the instance as well as when
		// conversion fails. Callers cannot tell these two cases apart.
		return propertyValue;
	}

	/**
	 * Returns the UnsignedInteger16[] value of the passed property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return UnsignedInteger16[]
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			final CIMInstance pInstance, final String pPropName) {
		// This method is shared by OperationalStatus only. It accepts a typed array, a string
		// array or a single string.
		UnsignedInteger16[] propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already typed is returned unchanged, so an instance that arrives
			// with proper CIM types passes through untouched.
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					// A string array is converted element by element, in order. For example, {"2",
					// "5"} becomes {2, 5}.
					if (property.getValue() instanceof String[]) {
						final String strValueArr[] = (String[]) property
								.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						// A single string is treated as a one-element list. For example, "2"
						// becomes {2}.
						final String strValue = (String) property.getValue();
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
	 * Returns the CIMDateTimeAbsolute value of the passed property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return CIMDateTimeAbsolute
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			final CIMInstance pInstance, final String pPropName) {
		// This method is used for TimeOfLastStateChange and InstallDate.
		CIMDateTimeAbsolute propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {
					// The string is read in the fixed-width CIM datetime form,
					// yyyymmddhhmmss.mmmmmmsutc (25 characters), which has to be an absolute
					// timestamp and not an interval. Any failure prints the stack trace and gives
					// null.
					final String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the String value of the passed property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return String
	 */
	private String getStringValue(final CIMInstance pInstance,
			final String pPropName) {
		// This method is used only for the four key properties when the object path is rebuilt.
		String propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A value that is not a String fails this cast and ends in the catch, so the
				// caller gets null, just as it does for an absent property.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the RequestStateChange method on this instance with RequestedState and TimeoutPeriod.
	 * Any failure is reported as a WBEMException with CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob,
			final CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// RequestStateChange is invoked with its input parameters and no output array to
			// collect results.
			CIMArgument<?> inParams[] = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?> outParams[] = null;
			// The call is made against the stored instance's object path, so the key bindings on
			// that path decide which endpoint the server acts on.
			final Object obj = mWBEMClient.invokeMethod(
					mCimInstance.getObjectPath(), "RequestStateChange",
					inParams, outParams);
			// The method's return value is cast to UnsignedInteger32. Any other type fails the
			// cast and is reported through the catch below.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// The exception thrown here carries only the CIM_ERR_FAILED code. The original
			// Throwable is not attached to it.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
