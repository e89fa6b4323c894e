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
 * This class implements the functions of the {@link CIM_J2eeServlet} class.
 * 
 */
public class J2eeServlet extends CIMBase implements CIM_J2eeServlet {

    private static final String mClassVersion = "2.8.0";

    /**
     * typeConversion builds the keys of its rebuilt object path in this same order, so the two
     * lists must be changed together.
     */
    private static final String[] mKeys = { "Name", "SystemCreationClassName", "SystemName", "CreationClassName" };

    private static final String CPN_NAME = "Name";

    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    private static final String CPN_SYSTEMNAME = "SystemName";

    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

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
     * Constructor for the J2eeServlet class.
     * 
     * @param pWBEMClient The WBEMClient used for this CIM_ class instance.
     * @param pCIMInstance The CIMInstance corresponding to the CIM_ class to be connected to.
     */
    public J2eeServlet(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base class receives the raw instance first, and the branch below then replaces it. A
        // client whose toString text contains "WSManClient" gets a retyped copy, and any other
        // client gets the instance unchanged. Detection rests only on that text, so a client that
        // prints differently keeps string values in non-string properties.
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the version string for the class, as found in the mof file.
     * 
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Gets the key property names for the class.
     * 
     * @return The key property names.
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself, so a caller that writes into it changes the key
        // names seen by every instance.
        return mKeys;
    }

    /**
     * Sets the Name property value.
     * 
	 * @param pName	the new value for Name.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setName(String pName) throws IllegalArgumentException {
        // Null is rejected before the base class is reached, so a property cannot be cleared
        // through these setters. Every setter below keeps the same rule.
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the Name property value.
     * 
     * @return The value for the property.
     */
    public String getName() {
        // Returns null when the instance has no such property. A value of another Java type makes
        // the cast throw ClassCastException. The other getters follow the same rule.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the SystemCreationClassName property value.
     * 
	 * @param pSystemCreationClassName	the new value for SystemCreationClassName.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName property value.
     * 
     * @return The value for the property.
     */
    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the SystemName property value.
     * 
	 * @param pSystemName	the new value for SystemName.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName property value.
     * 
     * @return The value for the property.
     */
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the CreationClassName property value.
     * 
	 * @param pCreationClassName	the new value for CreationClassName.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the CreationClassName property value.
     * 
     * @return The value for the property.
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the PrimaryOwnerName property value.
     * 
	 * @param pPrimaryOwnerName	the new value for PrimaryOwnerName.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Gets the PrimaryOwnerName property value.
     * 
     * @return The value for the property.
     */
    public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Sets the PrimaryOwnerContact property value.
     * 
	 * @param pPrimaryOwnerContact	the new value for PrimaryOwnerContact.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Gets the PrimaryOwnerContact property value.
     * 
     * @return The value for the property.
     */
    public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Sets the StartMode property value.
     * 
	 * @param pStartMode	the new value for StartMode.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    /**
     * Gets the StartMode property value.
     * 
     * @return The value for the property.
     */
    public String getStartMode() {
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Sets the Started property value.
     * 
	 * @param pStarted	the new value for Started.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    /**
     * Gets the Started property value.
     * 
     * @return The value for the property.
     */
    public Boolean getStarted() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Sets the EnabledState property value.
     * 
	 * @param pEnabledState	the new value for EnabledState.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Gets the EnabledState property value.
     * 
     * @return The value for the property.
     */
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the OtherEnabledState property value.
     * 
	 * @param pOtherEnabledState	the new value for OtherEnabledState.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Gets the OtherEnabledState property value.
     * 
     * @return The value for the property.
     */
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the RequestedState property value.
     * 
	 * @param pRequestedState	the new value for RequestedState.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Gets the RequestedState property value.
     * 
     * @return The value for the property.
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the EnabledDefault property value.
     * 
	 * @param pEnabledDefault	the new value for EnabledDefault.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Gets the EnabledDefault property value.
     * 
     * @return The value for the property.
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the TimeOfLastStateChange property value.
     * 
	 * @param pTimeOfLastStateChange	the new value for TimeOfLastStateChange.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        // Any CIMDateTime is accepted here, while the WS-Man conversion only ever produces
        // CIMDateTimeAbsolute values for this property.
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Gets the TimeOfLastStateChange property value.
     * 
     * @return The value for the property.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the InstallDate property value.
     * 
	 * @param pInstallDate	the new value for InstallDate.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets the InstallDate property value.
     * 
     * @return The value for the property.
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the OperationalStatus property value.
     * 
	 * @param pOperationalStatus	the new value for OperationalStatus.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // Stored as an array type. A single status must be wrapped in a one-element array, as the
        // WS-Man conversion does for a single string.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Gets the OperationalStatus property value.
     * 
     * @return The value for the property.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the StatusDescriptions property value.
     * 
	 * @param pStatusDescriptions	the new value for StatusDescriptions.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Gets the StatusDescriptions property value.
     * 
     * @return The value for the property.
     */
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the Status property value.
     * 
	 * @param pStatus	the new value for Status.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets the Status property value.
     * 
     * @return The value for the property.
     */
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the HealthState property value.
     * 
	 * @param pHealthState	the new value for HealthState.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets the HealthState property value.
     * 
     * @return The value for the property.
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the InstanceID property value.
     * 
	 * @param pInstanceID	the new value for InstanceID.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID property value.
     * 
     * @return The value for the property.
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the Caption property value.
     * 
	 * @param pCaption	the new value for Caption.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption property value.
     * 
     * @return The value for the property.
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the Description property value.
     * 
	 * @param pDescription	the new value for Description.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description property value.
     * 
     * @return The value for the property.
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the ElementName property value.
     * 
	 * @param pElementName	the new value for ElementName.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName property value.
     * 
     * @return The value for the property.
     */
    public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    /**
     * Rebuilds the instance so the non-string properties carry their declared CIM types, then
     * rebuilds its object path with string-typed keys. Properties not listed here, such as Caption
     * or PrimaryOwnerName, pass through deriveInstance with their values as received. A listed
     * property that is missing or cannot be converted gets a null value rather than raising an
     * exception.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
                        CPN_STARTED)),
                new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                        CPN_ENABLEDSTATE)),
                new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                        CPN_REQUESTEDSTATE)),
                new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                        CPN_ENABLEDDEFAULT)),
                new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                        CPN_INSTALLDATE)),
                new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                        CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Keys are built in the same order as mKeys and typed as strings. A missing key property
        // becomes a key with a null value, because nothing here rejects it.
        CIMProperty<?>[] keyProps = {
        		new CIMProperty<Object>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        		new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
        				getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
        		new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        		new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
        				getStringValue(pInstance, CPN_CREATIONCLASSNAME))};
        // Scheme, host, port, namespace, class name and schema name are copied from the original
        // path, and only the key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
        		op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

        // The new path is applied to tempInst, not to pInstance, so the stored instance keeps the
        // converted properties as well as the rebuilt keys. Deriving from pInstance here would
        // discard the conversions.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or its value is not a String. The
     * ClassCastException in that case is printed and swallowed, not thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        @SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }        
        return propertyValue;
    }

    /**
     * A native Boolean is kept. Any other value is cast to String and passed to the Boolean
     * constructor, so "true" in any letter case gives true and every other string gives false. A
     * property that is present but holds a null value yields null, as does a value that is neither
     * Boolean nor String, after its stack trace is printed.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        @SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }        
        return propertyValue;        
    }

    /**
     * A native UnsignedInteger16 is kept, and a string is parsed, so "3" gives 3. Text outside 0
     * to 65535 or not a number, such as "70000" or "OK", makes the constructor throw. The result
     * is then null after the stack trace is printed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        @SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }        
        return propertyValue;        
    }

    /**
     * A native CIMDateTimeAbsolute is kept, and otherwise the value is parsed from its string
     * form. A string the constructor rejects, or a value that is not a String, leaves the result
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        @SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }        
        return propertyValue;        
    }

    /**
     * Accepts three shapes. A native UnsignedInteger16 array is kept. A String array is converted
     * element by element, and an empty one gives an empty result. A single String becomes a
     * one-element array. A parse failure gives null. For example, ["2", "x", "5"] yields null, and
     * so does one unparseable string.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 [] propertyValue = null;
        @SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String [] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx<propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String)property.getValue();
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
	 * Invoked with no input or output arguments. Any failure, including a return value that is not
	 * an UnsignedInteger32, surfaces as a WBEMException with CIM_ERR_FAILED, so callers cannot
	 * tell causes apart by the error code.
	 */
	@Override
	public UnsignedInteger32 startService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams,outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Same contract as startService, against the StopService method.
	 */
	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams,outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

	/**
	 * Same failure mapping as startService, against the RequestStateChange method.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
	}

}
