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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
Client-side wrapper around a CIM_DiffServService instance.
**/
public class DiffServService extends CIMBase implements
		CIM_DiffServService {

	// static data members
	private static final String mClassVersion = "2.7.0";
	/**
	 * These four names must stay in the same set and order as the key properties built in
	 * typeConversion.
	 */
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName", "CreationClassName", "Name" };
	private static final String CPN_DSCP = "DSCP";
	private static final String CPN_PHBID = "PHBID";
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

	/**
	Creates the wrapper for the given client and instance. Instances obtained
	through a WS-Management client have their property values converted to
	the proper CIM types.
	**/
	public DiffServService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Both branches below call setCIMInstance afterwards. On the conversion path it receives a
		// derived instance instead of pCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client is recognised by its string form. Any client whose toString text contains
		// "WSManClient" takes the conversion path, and every other client keeps the instance
		// exactly as delivered.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	Retieves the version of the class
	@return The version of the class
	**/
	public String getClassVersion() {
		// mClassVersion is static; reading it through this returns the same constant for every
		// instance.
		return this.mClassVersion;
	}

	/**
	Retrieves the key property names.
	@return The key property names
	**/
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	Sets the value of the DSCP property.
	@param pDSCP The DSCP value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setDSCP(UnsignedInteger8 pDSCP)
			throws IllegalArgumentException {
		// Every setter rejects null, so none of them can clear a property; only a non-null value
		// is written.
		if (pDSCP == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DSCP, CIMDataType.UINT8_T, pDSCP);
	}

	/**
	Retrieves the value of the DSCP property.
	@return The DSCP value.
	**/
	public UnsignedInteger8 getDSCP() {
		// The cast throws ClassCastException if the stored value has another Java type. On the
		// WS-Management path typeConversion makes this an UnsignedInteger8 or null; from other
		// clients the value is used as delivered.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DSCP);
	}

	/**
	Sets the value of the PHBID property.
	@param pPHBID The PHBID value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setPHBID(UnsignedInteger16 pPHBID)
			throws IllegalArgumentException {
		if (pPHBID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PHBID, CIMDataType.UINT16_T, pPHBID);
	}

	/**
	Retrieves the value of the PHBID property.
	@return The PHBID value.
	**/
	public UnsignedInteger16 getPHBID() {
		// On the WS-Management path PHBID has been converted to UnsignedInteger16 or null; other
		// clients must already deliver that type.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PHBID);
	}

	/**
	Sets the value of the SystemCreationClassName property.
	@param pSystemCreationClassName The SystemCreationClassName value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	Retrieves the value of the SystemCreationClassName property.
	@return The SystemCreationClassName value.
	**/
	public String getSystemCreationClassName() {
		// Key properties are not in the conversion list, so a non-string value here comes through
		// unchanged and fails the cast.
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	Sets the value of the SystemName property.
	@param pSystemName The SystemName value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	Retrieves the value of the SystemName property.
	@return The SystemName value.
	**/
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	Sets the value of the CreationClassName property.
	@param pCreationClassName The CreationClassName value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	/**
	Retrieves the value of the CreationClassName property.
	@return The CreationClassName value.
	**/
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	Sets the value of the Name property.
	@param pName The Name value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	Retrieves the value of the Name property.
	@return The Name value.
	**/
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	Sets the value of the PrimaryOwnerName property.
	@param pPrimaryOwnerName The PrimaryOwnerName value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setPrimaryOwnerName(String pPrimaryOwnerName)
			throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
				pPrimaryOwnerName);
	}

	/**
	Retrieves the value of the PrimaryOwnerName property.
	@return The PrimaryOwnerName value.
	**/
	public String getPrimaryOwnerName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	/**
	Sets the value of the PrimaryOwnerContact property.
	@param pPrimaryOwnerContact The PrimaryOwnerContact value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
			throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
				pPrimaryOwnerContact);
	}

	/**
	Retrieves the value of the PrimaryOwnerContact property.
	@return The PrimaryOwnerContact value.
	**/
	public String getPrimaryOwnerContact() {
		return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	/**
	Sets the value of the StartMode property.
	@param pStartMode The StartMode value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setStartMode(String pStartMode)
			throws IllegalArgumentException {
		if (pStartMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	Retrieves the value of the StartMode property.
	@return The StartMode value.
	**/
	public String getStartMode() {
		return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	Sets the value of the Started property.
	@param pStarted The Started value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setStarted(Boolean pStarted)
			throws IllegalArgumentException {
		if (pStarted == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	Retrieves the value of the Started property.
	@return The Started value.
	**/
	public Boolean getStarted() {
		// On the WS-Management path Started is never null if the property exists, since
		// unparseable text has become false.
		return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	Sets the value of the EnabledState property.
	@param pEnabledState The EnabledState value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	Retrieves the value of the EnabledState property.
	@return The EnabledState value.
	**/
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	Sets the value of the OtherEnabledState property.
	@param pOtherEnabledState The OtherEnabledState value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	/**
	Retrieves the value of the OtherEnabledState property.
	@return The OtherEnabledState value.
	**/
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	Sets the value of the RequestedState property.
	@param pRequestedState The RequestedState value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	/**
	Retrieves the value of the RequestedState property.
	@return The RequestedState value.
	**/
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	Sets the value of the EnabledDefault property.
	@param pEnabledDefault The EnabledDefault value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	/**
	Retrieves the value of the EnabledDefault property.
	@return The EnabledDefault value.
	**/
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	Sets the value of the TimeOfLastStateChange property.
	@param pTimeOfLastStateChange The TimeOfLastStateChange value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	/**
	Retrieves the value of the TimeOfLastStateChange property.
	@return The TimeOfLastStateChange value.
	**/
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	Sets the value of the InstallDate property.
	@param pInstallDate The InstallDate value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	Retrieves the value of the InstallDate property.
	@return The InstallDate value.
	**/
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	Sets the value of the OperationalStatus property.
	@param pOperationalStatus The OperationalStatus value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// The array is passed as given; its elements are not checked for null.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	Retrieves the value of the OperationalStatus property.
	@return The OperationalStatus value.
	**/
	public UnsignedInteger16[] getOperationalStatus() {
		// Null on the WS-Management path when some array entry did not parse.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	Sets the value of the StatusDescriptions property.
	@param pStatusDescriptions The StatusDescriptions value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	/**
	Retrieves the value of the StatusDescriptions property.
	@return The StatusDescriptions value.
	**/
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	Sets the value of the Status property.
	@param pStatus The Status value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	Retrieves the value of the Status property.
	@return The Status value.
	**/
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	Sets the value of the HealthState property.
	@param pHealthState The HealthState value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	Retrieves the value of the HealthState property.
	@return The HealthState value.
	**/
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	Sets the value of the InstanceID property.
	@param pInstanceID The InstanceID value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	Retrieves the value of the InstanceID property.
	@return The InstanceID value.
	**/
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	Sets the value of the Caption property.
	@param pCaption The Caption value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	Retrieves the value of the Caption property.
	@return The Caption value.
	**/
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	Sets the value of the Description property.
	@param pDescription The Description value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	Retrieves the value of the Description property.
	@return The Description value.
	**/
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	Sets the value of the ElementName property.
	@param pElementName The ElementName value.
	@throws IllegalArgumentException Invalid parameter was supplied.
	**/
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	Retrieves the value of the ElementName property.
	@return The ElementName value.
	**/
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	Does nothing.
	**/
    public void initialize(ProviderHandle pHandle)
    		throws WBEMException {
    }
    
	/**
	 * Rebuilds the instance so that non-string properties hold typed values and the object path
	 * carries the four key properties. String properties such as Caption or Status are not in the
	 * list and keep whatever the instance delivered.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[]{ 
				new CIMProperty<UnsignedInteger8> (CPN_DSCP, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DSCP)),
				new CIMProperty<UnsignedInteger16> (CPN_PHBID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PHBID)),
				new CIMProperty<Boolean> (CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16> (CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16> (CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16> (CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute> (CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute> (CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]> (CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16> (CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read from the instance's properties, not from the keys of its original
		// path. A key property missing from the instance yields a key with a null value. The names
		// and order match mKeys.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{ 
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)), 
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, object name and XML schema name come from the original
		// path; only the key set is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),  op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is derived from tempInst rather than pInstance, so the converted properties
		// survive. Deriving again from pInstance would bring back the string-typed values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, when its value is null, or when a string cannot be
	 * parsed. The failure is printed, not thrown. "46" becomes 46, while "300" lies outside the 0
	 * to 255 range of uint8 and yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8) property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same rules as the uint8 helper with the range 0 to 65535: "70000" or "abc" yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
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

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			try {
				// A value that is not a String fails the cast. The resulting ClassCastException is
				// printed and null is returned.
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();
					// The Boolean(String) constructor gives true only for "true" in any letter
					// case, so "yes" or "1" come back as false, and a null value as null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try {
					String strValue = (String)property.getValue();
					// Only strings in CIM datetime form parse. A value of any other non-string
					// type fails the cast, and both cases leave null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger16 array taken as is, a String array converted
	 * element by element, or a single String wrapped into a one-element array, so "2" becomes [2].
	 * Null means the property is absent or its value could not be used.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[]  propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// A bad element makes the result null: {"2","x","5"} gives null, while
							// {"2","5"} gives [2, 5].
							for(int ndx=0; ndx < propertyValue.length; ndx++ ) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

    /**
    Invokes the StartService method on this instance.
    @return The value returned by the method.
    @throws WBEMException The invocation failed.
    */
    public UnsignedInteger32 startService() throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            // No input arguments are sent. The return value must be an UnsignedInteger32,
            // otherwise the cast fails inside the try.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32)obj;
    	}
        catch(Throwable t) {
            // Every failure, including a failed cast or a client error, becomes a WBEMException
            // with code 1, CIM_ERR_FAILED. The original exception is not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    /**
    Invokes the StopService method on this instance.
    @return The value returned by the method.
    @throws WBEMException The invocation failed.
    */
    public UnsignedInteger32 stopService() throws WBEMException {
    	try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            // Same shape as startService: no arguments, result cast to UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32)obj;
    	}
        catch(Throwable t) {
            // As in startService, any failure surfaces only as code 1 without its cause.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    /**
    Invokes the RequestStateChange method on this instance. pJob, an
    output, is not passed to the method.
    @return The value returned by the method.
    @throws WBEMException The invocation failed.
    **/
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException { 
    	try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            // The call is identical to the other two apart from the method name.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return(UnsignedInteger32)obj;
    	}
        catch(Throwable t) {
            // Failures are reported the same way as for startService and stopService.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
