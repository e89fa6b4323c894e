/*
 * Wraps a CIM FilterEntry instance and exposes each of its properties through a typed getter and a
 * setter that rejects null. The constructor either stores the given instance as it is or first
 * rebuilds it through typeConversion, depending on whether the client's string form names a
 * WS-Management client. typeConversion uses the private get...Value helpers to turn string-valued
 * properties into UnsignedInteger16, Boolean, CIMDateTimeAbsolute and array values, and it
 * rebuilds the object path from the four key properties. After construction, getters read the
 * instance held in the inherited mCimInstance, and setters write through the inherited
 * setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implements CIM_FilterEntry on top of CIMBase. mKeys names the same four properties that
 * typeConversion copies into the object path.
 */
public class FilterEntry extends CIMBase implements CIM_FilterEntry {
    private static final String mClassVersion = "2.7.0";
    /**
     * Key property names, in the same order as keyProps in typeConversion. getKeyPropertyNames
     * returns this static array itself, so a write into the returned array is seen by every
     * instance.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
    /**
     * Each constant is the exact CIM property name looked up by one getter/setter pair and, for
     * the properties listed there, by typeConversion. Renaming a constant changes which property
     * all of those code paths touch.
     */
    private static final String CPN_TRAFFICTYPE = "TrafficType";
    private static final String CPN_OTHERTRAFFICTYPE = "OtherTrafficType";
    private static final String CPN_MATCHCONDITIONTYPE = "MatchConditionType";
    private static final String CPN_OTHERMATCHCONDITIONTYPE = "OtherMatchConditionType";
    private static final String CPN_MATCHCONDITIONVALUE = "MatchConditionValue";
    private static final String CPN_ACTION = "Action";
    private static final String CPN_DEFAULTFILTER = "DefaultFilter";
    private static final String CPN_TRAFFICCLASS = "TrafficClass";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_ISNEGATED = "IsNegated";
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
     * The client is matched only by its toString text, so any client whose string form contains
     * WSManClient takes the conversion path. super runs before either branch.
     */
    public FilterEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // WS-Management clients may deliver property values as strings; convert them to typed values
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call, so both branches finish by
            // storing an instance.
            typeConversion(pCIMInstance);
        } else
            setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Every setter follows this pattern: null is rejected with IllegalArgumentException before
     * anything is written, and the value is passed to setPropertyValue together with its CIM data
     * type, here UINT16. Because null is refused, these setters cannot clear a property.
     */
    public void setTrafficType(UnsignedInteger16 pTrafficType) throws IllegalArgumentException {
        if (pTrafficType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TRAFFICTYPE, CIMDataType.UINT16_T, pTrafficType);
    }

    public UnsignedInteger16 getTrafficType() {
        // Getters cast the stored value directly, so a value of any other type throws
        // ClassCastException. On the WS-Management path, only the nine properties rebuilt in
        // typeConversion are converted to their typed form.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRAFFICTYPE);
    }

    public void setOtherTrafficType(String pOtherTrafficType) throws IllegalArgumentException {
        if (pOtherTrafficType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERTRAFFICTYPE, CIMDataType.STRING_T, pOtherTrafficType);
    }

    public String getOtherTrafficType() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERTRAFFICTYPE);
    }

    public void setMatchConditionType(UnsignedInteger16 pMatchConditionType) throws IllegalArgumentException {
        if (pMatchConditionType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MATCHCONDITIONTYPE, CIMDataType.UINT16_T, pMatchConditionType);
    }

    /**
     * On the WS-Management path this can return null even when the server sent a value, because a
     * string that typeConversion could not parse is stored as null rather than raising an error.
     */
    public UnsignedInteger16 getMatchConditionType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MATCHCONDITIONTYPE);
    }

    public void setOtherMatchConditionType(String pOtherMatchConditionType) throws IllegalArgumentException {
        if (pOtherMatchConditionType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERMATCHCONDITIONTYPE, CIMDataType.STRING_T, pOtherMatchConditionType);
    }

    public String getOtherMatchConditionType() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERMATCHCONDITIONTYPE);
    }

    public void setMatchConditionValue(String pMatchConditionValue) throws IllegalArgumentException {
        if (pMatchConditionValue == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MATCHCONDITIONVALUE, CIMDataType.STRING_T, pMatchConditionValue);
    }

    public String getMatchConditionValue() {
        return (String) mCimInstance.getPropertyValue(CPN_MATCHCONDITIONVALUE);
    }

    public void setAction(UnsignedInteger16 pAction) throws IllegalArgumentException {
        if (pAction == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ACTION, CIMDataType.UINT16_T, pAction);
    }

    public UnsignedInteger16 getAction() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTION);
    }

    /**
     * The parameter is the boxed Boolean so that null can reach the check and be rejected.
     */
    public void setDefaultFilter(Boolean pDefaultFilter) throws IllegalArgumentException {
        if (pDefaultFilter == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEFAULTFILTER, CIMDataType.BOOLEAN_T, pDefaultFilter);
    }

    public Boolean getDefaultFilter() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_DEFAULTFILTER);
    }

    public void setTrafficClass(String pTrafficClass) throws IllegalArgumentException {
        if (pTrafficClass == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TRAFFICCLASS, CIMDataType.STRING_T, pTrafficClass);
    }

    public String getTrafficClass() {
        return (String) mCimInstance.getPropertyValue(CPN_TRAFFICCLASS);
    }

    /**
     * SystemCreationClassName, SystemName, CreationClassName and Name are the keys in mKeys.
     * typeConversion copies key values into the object path only at construction, and these
     * setters write the property through setPropertyValue alone.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setIsNegated(Boolean pIsNegated) throws IllegalArgumentException {
        if (pIsNegated == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, pIsNegated);
    }

    public Boolean getIsNegated() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISNEGATED);
    }

    /**
     * Accepts any CIMDateTime and stores it with the DATETIME type.
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * After WS-Management conversion the stored value is a CIMDateTimeAbsolute, which this cast
     * accepts because it is a CIMDateTime subclass. A value that failed conversion comes back as
     * null.
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * The array is passed to setPropertyValue as given. An empty array passes the null check and
     * is stored as an empty UINT16 array.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * After conversion, a single string value appears here as a one-element array.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing; no set-up is done for the provider handle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the nine listed properties, including the StatusDescriptions string array, with
     * typed values. Scalar string properties such as Caption keep their delivered values. The
     * properties are derived first and the object path second, on the derived instance, so the
     * stored result carries both changes. Both the converted values and the key values are read
     * from the original pInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger16>(CPN_TRAFFICTYPE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_TRAFFICTYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_MATCHCONDITIONTYPE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_MATCHCONDITIONTYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_ACTION, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ACTION)),
                new CIMProperty<Boolean>(CPN_DEFAULTFILTER, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_DEFAULTFILTER)),
                new CIMProperty<Boolean>(CPN_ISNEGATED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_ISNEGATED)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                        getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // deriveInstance returns a new instance in which these nine properties hold the converted
        // values. A property that failed conversion goes in with a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read back as plain strings through getStringValue, so a key whose value
        // is not a String becomes null in the new path.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_NAME)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path. Only the keys are replaced, taken from keyProps in mKeys order.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Deriving with derivedOP swaps the object path of tempInst and keeps its converted
        // properties. Only this final instance is stored, and tempInst is discarded.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * An UnsignedInteger16 value is returned unchanged; any other value is cast to String and
     * parsed. For example, "2" gives 2. "abc", "70000" (outside 0 to 65535) or a non-String value
     * throws inside the try, prints a stack trace and gives null. An absent property also gives
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }

            }
        }
        return propertyValue;
    }

    /**
     * A Boolean value passes through. A string value maps to true only for "true" in any letter
     * case, so "yes" and "1" give false. The result is null when the property is absent, its value
     * is null, or it holds some other type.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                // A value that is neither Boolean nor String makes the cast throw
                // ClassCastException. It is caught and printed, and null is returned.
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Does no conversion. A String passes through, and an absent property or null value gives
     * null. Any other value type makes the cast throw; the error is printed and the result is
     * null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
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
     * A CIMDateTimeAbsolute passes through; anything else is cast to String and parsed by the
     * CIMDateTimeAbsolute constructor.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // A value of another type, such as a CIMDateTimeInterval, fails this cast. A
                    // string the constructor rejects also fails. Either way the failure is caught
                    // below and null is returned.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Handles three shapes of value. An UnsignedInteger16[] passes through unchanged. A String[]
     * is parsed element by element, so {"2","5"} gives [2, 5] and an empty String[] gives an empty
     * array. Any other value is treated as one string. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // If an element fails to convert, the result is null. For example,
                            // {"2","x","5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // a single value is wrapped into a one-element array
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The result array is assigned before the loop fills it, so without this reset
                    // a failure partway through would return a partly filled array with null
                    // entries.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
}
