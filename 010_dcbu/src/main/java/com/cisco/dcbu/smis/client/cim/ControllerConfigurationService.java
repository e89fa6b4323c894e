/*
 * Wraps one CIM instance of a controller configuration service. It exposes that instance's
 * properties through typed getters and setters, and the instance's CIM methods through calls on
 * the WBEM client. The constructor picks one of two paths. For a WSMan client, typeConversion
 * rebuilds the instance with typed values and a key-based object path. For any other client, the
 * instance is stored unchanged. Getters read from the inherited mCimInstance and cast the raw
 * value. Setters reject null before passing the value to setPropertyValue. Each method wrapper
 * invokes a named CIM method on the stored instance's object path and turns every failure into a
 * WBEMException with CIM_ERR_FAILED.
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
 * This class represents the CIM_ControllerConfigurationService class.
 */
public class ControllerConfigurationService extends CIMBase implements CIM_ControllerConfigurationService {

	/**
	 * Constructor.
	 * 
	 * @param pWBEMClient The client used to communicate with the CIM Server
	 * @param pCIMInstance An instance of this class
	 */
	public ControllerConfigurationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Java requires the base constructor first, so the client and the raw instance reach
		// CIMBase before the branch below decides which instance form to hand to setCIMInstance.
		super(pWBEMClient, pCIMInstance);

		// The client type is detected only by its string form: any client whose toString contains
		// "WSManClient" takes the conversion path. A null client fails with NullPointerException
		// here at the latest.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion ends with its own setCIMInstance call, so nothing else has to be set
			// on this path.
			typeConversion(pCIMInstance);
		} else {
			// Other clients keep the instance as received. The getters then cast the raw values
			// directly, so a value of an unexpected Java type surfaces as a ClassCastException at
			// read time.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns a fixed string, not a value read from the server.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	/**
	 * Class schema version this wrapper was written against; it is independent of the version the
	 * server reports.
	 */
	private static final String mClassVersion = "2.10.0";

	/**
	 * Returns the shared static array itself rather than a copy, so a caller writing into it
	 * changes the keys seen by every instance.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	/**
	 * These four names are also the key properties that typeConversion puts into the rebuilt
	 * object path, in the same order; a change here must be matched there.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };

	/**
	 * Property-name constants used both for lookups in mCimInstance and for building converted
	 * properties; each must match the CIM property name exactly, or lookups find nothing.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private static final String CPN_STARTMODE = "StartMode";
	private static final String CPN_STARTED = "Started";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setSystemCreationClassName(java.lang.String)
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// Every setter follows this pattern: null is refused before anything reaches the base
		// class, so a property cannot be cleared to null through these setters.
		if (pSystemCreationClassName != null) {
			setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		} else {
			// The exception carries no message; callers only learn that the argument was null.
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getSystemCreationClassName()
	 */
	public String getSystemCreationClassName() {
		// Every getter casts the stored value without a check. A value of another Java type throws
		// ClassCastException here rather than returning null.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setSystemName(java.lang.String)
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName != null) {
			setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getSystemName()
	 */
	public String getSystemName() {
		// String properties are not touched by typeConversion, so on a WSMan connection they are
		// read exactly as the client delivered them.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setCreationClassName(java.lang.String)
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName != null) {
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getCreationClassName()
	 */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setName(java.lang.String)
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName != null) {
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getName()
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setPrimaryOwnerName(java.lang.String)
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName != null) {
			setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getPrimaryOwnerName()
	 */
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setPrimaryOwnerContact(java.lang.String)
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact != null) {
			setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getPrimaryOwnerContact()
	 */
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setStartMode(java.lang.String)
	 */
	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode != null) {
			setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getStartMode()
	 */
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setStarted(java.lang.Boolean)
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted != null) {
			// The CIMDataType passed to setPropertyValue must agree with the Java type of the
			// value: BOOLEAN_T pairs with Boolean, UINT16_T with UnsignedInteger16, DATETIME_T
			// with CIMDateTime, and the array constants with the matching arrays.
			setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getStarted()
	 */
	public Boolean getStarted() {
		// On a WSMan connection this value was already converted from text by getBooleanValue, so
		// it may be FALSE for any text other than "true".
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setEnabledState(javax.cim.UnsignedInteger16)
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState != null) {
			// UnsignedInteger16 limits the value to 0 through 65535 at construction time, so no
			// range check is needed here.
			setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getEnabledState()
	 */
	public UnsignedInteger16 getEnabledState() {
		// On a WSMan connection an unparsable or missing value was turned into null during
		// conversion, so callers must handle null here.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setOtherEnabledState(java.lang.String)
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState != null) {
			setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getOtherEnabledState()
	 */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setRequestedState(javax.cim.UnsignedInteger16)
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState != null) {
			setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getRequestedState()
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setEnabledDefault(javax.cim.UnsignedInteger16)
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault != null) {
			setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getEnabledDefault()
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setTimeOfLastStateChange(javax.cim.CIMDateTime)
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange != null) {
			// The value is stored as DATETIME_T; both absolute and interval CIMDateTime subclasses
			// are accepted by this signature.
			setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getTimeOfLastStateChange()
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		// The WSMan path stores a CIMDateTimeAbsolute, which is a CIMDateTime subclass, so this
		// cast holds for both client types.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setInstallDate(javax.cim.CIMDateTime)
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate != null) {
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getInstallDate()
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setOperationalStatus(javax.cim.UnsignedInteger16[])
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus != null) {
			// The array is handed over as is; later changes the caller makes to its elements may
			// or may not be seen, depending on the base class.
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getOperationalStatus()
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		// On a WSMan connection the array is null after an unparsable element.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setStatusDescriptions(java.lang.String[])
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions != null) {
			setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getStatusDescriptions()
	 */
	public String[] getStatusDescriptions() {
		// On a WSMan connection this array was produced by getStringArrValue during conversion; on
		// other connections it is the raw value.
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setStatus(java.lang.String)
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus != null) {
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getStatus()
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setHealthState(javax.cim.UnsignedInteger16)
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState != null) {
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getHealthState()
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setInstanceID(java.lang.String)
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID != null) {
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getInstanceID()
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setCaption(java.lang.String)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption != null) {
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getCaption()
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setDescription(java.lang.String)
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription != null) {
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getDescription()
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#setElementName(java.lang.String)
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName != null) {
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#getElementName()
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so calling this has no effect and any handle passed in is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Only used when talking to WSMan.
	 * 
	 * Converts properties that may arrive as strings into their proper CIM data
	 * types and rebuilds the object path from the key properties, so that the
	 * getxxx() methods can treat the data the same way for every client.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Nine non-string properties are rebuilt with their proper CIM types. Each helper returns
		// null when the property is absent or its value cannot be converted, so the rebuilt
		// property then carries null rather than failing the constructor.
		CIMProperty<?>[] propList = {
	    		new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
	    		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
	    		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
	    		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
	    		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
	    		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
	    		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
	    		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
				};

		// deriveInstance returns a new instance carrying the converted properties; pInstance is
		// still used below for the key values and the object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are taken as plain strings from the original instance. A key whose value is
		// not a String becomes null through getStringValue's catch.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
				};

		// A pInstance without an object path makes the next line throw NullPointerException, which
		// would abort the constructor.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the key list is replaced with the four string keys built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The second derive attaches the rebuilt path to the converted instance. The method
		// wrappers call getObjectPath on the stored instance, so they target this path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is not a String. For example, an
	 * UnsignedInteger16 key value fails the cast, is caught, and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A null value passes the cast and is returned as null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// Failures are only printed to standard error; the caller sees a null result and
				// no exception.
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	/**
	 * Passes a real Boolean through, parses a String, and yields null for an absent property, a
	 * null value or any other type.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			// A present property with a null value is not a Boolean; it yields null below.
			if ( property.getValue() instanceof Boolean) {
				// The value is read a second time after the instanceof test; this relies on
				// getValue returning the same object on each call.
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// new Boolean(String) is TRUE only for "true" ignoring case. For example,
					// "True" gives TRUE, but "yes", "1" or "" give FALSE, not null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Passes a real UnsignedInteger16 through, otherwise parses the value as a decimal string.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			// Only an exact UnsignedInteger16 passes; a value of another numeric type such as
			// UnsignedInteger8 falls to the String cast below, fails it, and gives null.
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// The parse throws for text that is not a number in 0 through 65535. For
					// example, "70000" or "abc" is caught and leaves propertyValue null; "2" gives
					// 2.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Passes a real CIMDateTimeAbsolute through, otherwise parses the text as a CIM datetime
	 * string.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			if ( property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// A malformed string, or an interval-form datetime that does not fit the
					// absolute form, throws here; the catch leaves null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	// A single string value is turned into a one-element array.
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		// Accepts a ready UnsignedInteger16 array, a String array parsed element by element, or a
		// single String. For example, {"2", "3"} yields [2, 3] and "5" yields [5].
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			// A present property whose value is null fails every instanceof test and reaches the
			// String cast. The cast passes, then the parse throws, so the result is null.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				// The array from the client is returned itself, not copied.
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if ( property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();

						if ( strValueArr != null ) {
							// The result array is allocated before parsing, so a failure part way
							// through leaves a partly filled array in propertyValue.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// One unparsable element stops the loop and the result is null. For
							// example, {"2", "x", "3"} yields null.
							for (int ndx=0; ndx < propertyValue.length; ++ndx) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// A value that is neither an array nor a String, such as an Integer, fails
						// this cast and is turned into null by the catch.
						String strValue = (String) property.getValue();
						// An unparsable single string yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Resetting is required because the array was allocated before the failing
					// parse; without it a partly filled array with null slots would be returned.
					propertyValue = null;
				}
			}
		}
		// The result is null for an absent property, a null value, or any conversion failure.
		return propertyValue;
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#createProtocolControllerWithPorts(java.lang.String, java.lang.String[], javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMObjectPath, javax.cim.CIMObjectPath)
	 */
	public UnsignedInteger32 createProtocolControllerWithPorts(String pElementName, String[] pPorts, UnsignedInteger16 pProtocol, CIMObjectPath pPrivilege, CIMObjectPath pIdentity, CIMObjectPath pProtocolController) throws WBEMException {
		// Each method wrapper invokes its CIM method on the current object path of the stored
		// instance and returns the method's return value cast to UnsignedInteger32.
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The method name string must match the CIM method name on the server. With outParams
			// null, only the return value comes back to the caller.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateProtocolControllerWithPorts", inParams, outParams);
			// A null return passes the cast and reaches the caller as null; a return of another
			// type throws ClassCastException, which the catch converts.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Every Throwable, including a WBEMException from the server, is replaced by a new
			// WBEMException with CIM_ERR_FAILED, so the original code, message and cause are not
			// passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#deleteProtocolController(javax.cim.CIMObjectPath, java.lang.Boolean, java.lang.Boolean)
	 */
	public UnsignedInteger32 deleteProtocolController(CIMObjectPath pProtocolController, Boolean pDeleteChildrenProtocolControllers, Boolean pDeleteUnits) throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// On a WSMan connection the target path is the one rebuilt from the four key
			// properties in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "DeleteProtocolController", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#attachDevice(javax.cim.CIMObjectPath, javax.cim.CIMObjectPath, java.lang.String)
	 */
	public UnsignedInteger32 attachDevice(CIMObjectPath pProtocolController, CIMObjectPath pDevice, String pDeviceNumber) throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call goes through the inherited mWBEMClient, the same client whose string form
			// chose the conversion path in the constructor.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AttachDevice", inParams, outParams);
			// A non-zero return code is passed back unchanged as a value, not raised as an
			// exception; callers must check it themselves.
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#detachDevice(javax.cim.CIMObjectPath, javax.cim.CIMObjectPath)
	 */
	public UnsignedInteger32 detachDevice(CIMObjectPath pProtocolController, CIMObjectPath pDevice) throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "DetachDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#exposePaths(javax.cim.CIMObjectPath, java.lang.String[], java.lang.String[], java.lang.String[], java.lang.String[], javax.cim.UnsignedInteger16[], javax.cim.CIMObjectPath[])
	 */
	public UnsignedInteger32 exposePaths(CIMObjectPath pJob, String[] pLUNames, String[] pInitiatorPortIDs, String[] pTargetPortIDs, String[] pDeviceNumbers, UnsignedInteger16[] pDeviceAccesses, CIMObjectPath[] pProtocolControllers) throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Errors such as unknown method, access denied or a lost connection all reach the
			// caller as the same CIM_ERR_FAILED code.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ExposePaths", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#hidePaths(javax.cim.CIMObjectPath, java.lang.String[], java.lang.String[], java.lang.String[], javax.cim.CIMObjectPath[])
	 */
	public UnsignedInteger32 hidePaths(CIMObjectPath pJob, String[] pLUNames, String[] pInitiatorPortIDs, String[] pTargetPortIDs, CIMObjectPath[] pProtocolControllers) throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same invocation pattern as the wrappers above; only the CIM method name differs.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "HidePaths", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#startService()
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Takes no arguments and starts the service through the CIM method named here; the
			// result is its return code.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#stopService()
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Paired with StartService above; both target the same object path and convert
			// failures the same way.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ControllerConfigurationService#requestStateChange(javax.cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		// Two input arguments are built from the parameters, named "RequestedState" and
		// "TimeoutPeriod"; these names must match the CIM method's parameter names for the server
		// to bind them.
		try {
			// The in/out parameters.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The arguments array is passed in the order built above, and its contents are sent as
			// given, including null values.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// A null pRequestedState or any server-side rejection also surfaces only as
			// CIM_ERR_FAILED, since the catch covers argument construction as well as the call.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
