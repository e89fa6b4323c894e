/*
 * Wraps one CIM instance describing a J2EE application for a WBEM client. Getters read typed
 * values straight from the inherited mCimInstance, setters reject null and hand the property name,
 * CIM data type and value to setPropertyValue, and three methods invoke the application's
 * extrinsic methods through the inherited mWBEMClient on that instance's object path. When the
 * client's string form contains "WSManClient", the constructor first rebuilds the instance so
 * numeric, datetime and string-array properties hold typed values and the object path is keyed by
 * Name and CreationClassName. Otherwise the instance is stored exactly as received.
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

public class J2eeApplication extends CIMBase implements CIM_J2eeApplication {
    /**
     * Fixed string that getClassVersion returns unchanged on every call.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * The constants are qualified with the class name because they are declared further down.
     * Being compile-time constant strings, they already hold their values when this array is
     * built, so it never contains nulls.
     */
    private static final String[] mKeys = new String[]{
            J2eeApplication.CPN_NAME, J2eeApplication.CPN_CREATIONCLASSNAME};

    /**
     * super receives the unconverted instance first. The branch below then decides whether the
     * instance stored for the getters is that same object or a rebuilt, typed copy.
     */
    public J2eeApplication(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice rests only on the text of the client's toString. For example, a client whose
        // string form includes "WSManClient" takes the conversion path, and any other client skips
        // it.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Without conversion, each getter's cast holds only if this client already delivered
            // values of the getter's Java type.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the same static array on every call, shared by all instances, so a caller that
     * writes into it changes the key list for everyone.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Every setter in this class follows this pattern. A null argument is rejected before anything
     * is written, so no property can be cleared through these setters. The CIMDataType constant
     * passed on must match the Java class of the value, as STRING_T does with String here.
     */
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Every getter casts the stored value to its declared type. A value of another class, such as
     * an unconverted string for a numeric property, ends in a ClassCastException at the caller.
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setDeploymentDescriptor(String pDeploymentDescriptor)
            throws IllegalArgumentException {
        if (pDeploymentDescriptor == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPLOYMENTDESCRIPTOR, CIMDataType.STRING_T,
                pDeploymentDescriptor);
    }

    public String getDeploymentDescriptor() {
        return (String) mCimInstance.getPropertyValue(CPN_DEPLOYMENTDESCRIPTOR);
    }

    /**
     * Distribution is written as uint16, matching the UnsignedInteger16 that conversion builds for
     * the same property.
     */
    public void setDistribution(UnsignedInteger16 pDistribution)
            throws IllegalArgumentException {
        if (pDistribution == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DISTRIBUTION, CIMDataType.UINT16_T, pDistribution);
    }

    /**
     * On the WS-Management path this cast holds because typeConversion replaced the property with
     * an UnsignedInteger16 or a null value.
     */
    public UnsignedInteger16 getDistribution() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DISTRIBUTION);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Accepts any CIMDateTime. Conversion, by contrast, only ever produces CIMDateTimeAbsolute
     * values for this property.
     */
    public void setStartupTime(CIMDateTime pStartupTime)
            throws IllegalArgumentException {
        if (pStartupTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTUPTIME, CIMDataType.DATETIME_T, pStartupTime);
    }

    /**
     * After conversion the returned object is a CIMDateTimeAbsolute, or null when the received
     * string could not be parsed.
     */
    public CIMDateTime getStartupTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTUPTIME);
    }

    public void setServingStatus(UnsignedInteger16 pServingStatus)
            throws IllegalArgumentException {
        if (pServingStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVINGSTATUS, CIMDataType.UINT16_T, pServingStatus);
    }

    public UnsignedInteger16 getServingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SERVINGSTATUS);
    }

    public void setLastServingStatusUpdate(
            CIMDateTime pLastServingStatusUpdate) throws IllegalArgumentException {
        if (pLastServingStatusUpdate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T,
                pLastServingStatusUpdate);
    }

    public CIMDateTime getLastServingStatusUpdate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTSERVINGSTATUSUPDATE);
    }

    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                pCreationClassName);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * NameFormat is not in the conversion list, so on the WS-Management path it keeps whatever
     * value the reply carried.
     */
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
        if (pNameFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    public String getNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName)
            throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
                pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
            throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
                pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Only the array reference is checked. An empty array or null elements pass through to
     * setPropertyValue.
     */
    public void setRoles(String[] pRoles) throws IllegalArgumentException {
        if (pRoles == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    /**
     * On the WS-Management path the value comes from getStringArrValue during conversion, so it is
     * a String array or null.
     */
    public String[] getRoles() {
        return (String[]) mCimInstance.getPropertyValue(CPN_ROLES);
    }

    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
            throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
                pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo() {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
            throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Writes only the RequestedState property value. Asking the server to change state goes
     * through requestStateChange instead.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                pOperationalStatus);
    }

    /**
     * After conversion, a single status reported as a plain string comes back as a one-element
     * array. For example, "2" becomes [2].
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Status is a scalar string and is never converted, so on either path it is returned as
     * received.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * InstanceID is not among the key properties. Only Name and CreationClassName are used as
     * keys, both in mKeys and in the object path typeConversion builds.
     */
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

    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has an empty body, so no setup happens here. An object is fully prepared by its constructor
     * alone.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // //////////////////////////////////////////////////////////////////
    // Declare constants for property names of this CIM class.
    // //////////////////////////////////////////////////////////////////

    private static final String CPN_NAME = "Name";
    /**
     * Each name is used to read and write mCimInstance and, during conversion, to look up the
     * incoming property. A name that matches no property leads the getter to see no value rather
     * than fail.
     */
    private static final String CPN_DEPLOYMENTDESCRIPTOR =
            "DeploymentDescriptor";
    private static final String CPN_DISTRIBUTION = "Distribution";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_STARTUPTIME = "StartupTime";
    private static final String CPN_SERVINGSTATUS = "ServingStatus";
    private static final String CPN_LASTSERVINGSTATUSUPDATE =
            "LastServingStatusUpdate";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO =
            "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS =
            "IdentifyingDescriptions";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE =
            "TimeOfLastStateChange";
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
     * Rebuilds the instance so the numeric and datetime properties hold typed values instead of
     * the strings a WS-Management client may return. Only the fifteen properties listed here are
     * converted; scalar string properties are kept as received. A listed property that is
     * missing or cannot be parsed is set to a null value rather than dropped, so its getter
     * returns null.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name with the CIM type that matches the Java class its
        // helper returns: uint16 with UnsignedInteger16, datetime with CIMDateTimeAbsolute, uint16
        // array with UnsignedInteger16[], string array with String[]. A new numeric or datetime
        // property needs both an entry here and the matching helper.
        CIMProperty<?> propList[] = {
                new CIMProperty<UnsignedInteger16>(CPN_DISTRIBUTION, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_DISTRIBUTION)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<CIMDateTime>(CPN_STARTUPTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTUPTIME)),
                new CIMProperty<UnsignedInteger16>(CPN_SERVINGSTATUS, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_SERVINGSTATUS)),
                new CIMProperty<CIMDateTime>(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTSERVINGSTATUSUPDATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // CIMInstance is immutable, so this returns a new instance carrying the converted
        // properties, and pInstance itself stays as received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key values are read from the original instance as strings. If either property is
        // missing or not a String, getStringValue yields null and the key is built with a null
        // value.
        CIMProperty<?> keyProps[] = {new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_NAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME))};
        // The new path copies scheme, host, port, namespace, class name and XML schema name from
        // the received path. Only its key set is replaced, by exactly Name and CreationClassName.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Properties are converted first and the path attached second, so the stored instance
        // carries both. This result, not pInstance, is what every getter and invoke method then
        // works on.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent. A value that is not a String makes the cast throw,
     * and that throwable is printed and swallowed, so null is returned as well.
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
     * Returns a value that is already an UnsignedInteger16 unchanged. Otherwise the value is read
     * as a string and parsed. For example, "3" becomes 3, while "70000" (above the 0 to 65535
     * range) or "abc" throws inside the try, gets printed, and leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
                                                        String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    // A non-String value, such as an array, fails this cast. The failure is caught
                    // by the same handler, so the result is null.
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
     * Works like the uint16 helper, but parses the string with CIMDateTimeAbsolute. A string that
     * is not in the CIM datetime form that constructor accepts is printed and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
            CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A CIMDateTime of another kind, such as an interval, fails this test and then the
            // String cast below, so it also yields null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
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
     * Handles three shapes of input. A typed array is returned as is, a string array is parsed
     * element by element, and a single string becomes a one-element array. For example, {"2","5"}
     * gives [2,5], and "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(
            CIMInstance pInstance, String pPropName) {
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
                            propertyValue =
                                    new UnsignedInteger16[strValueArr.length];
                            // If any element fails to parse, the loop stops at that element and
                            // control jumps to the handler below.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] =
                                        new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        // A reply holding one status as a plain string is wrapped, so callers
                        // always receive an array.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // This reset is needed because propertyValue may already point at a partly
                    // filled array when a later element fails. Without it the caller would get an
                    // array with trailing null entries instead of null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes StartApplication on the current object path with no input arguments and casts the
     * return value to UnsignedInteger16. Any throwable, including a WBEMException carrying another
     * error code or a failed cast, is replaced by CIM_ERR_FAILED, and its cause and message are
     * not kept.
     */
    public UnsignedInteger16 startApplication() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            // On the WS-Management path this is the derived path keyed by Name and
            // CreationClassName, not the path the reply originally carried.
            return (UnsignedInteger16) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "StartApplication", inParams,
                            outParams);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Mirrors startApplication with the method name StopApplication, and follows the same error
     * rule and return cast.
     */
    public UnsignedInteger16 stopApplication() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            return (UnsignedInteger16) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "StopApplication", inParams,
                            outParams);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends RequestedState and TimeoutPeriod as uint16 and datetime arguments. Unlike the setters,
     * it does not check these arguments for null.
     */
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            // Only the method's return value reaches the caller, cast to UnsignedInteger32. A
            // return of another type fails the cast and surfaces as CIM_ERR_FAILED.
            return (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                            "RequestStateChange", inParams,
                            outParams);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
