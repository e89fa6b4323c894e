/*
 * Wraps one CIM application-system instance for a WBEM client. It exposes every property through
 * typed getters and setters, and runs three extrinsic methods against the instance's object path.
 * The constructor takes one of two paths. For clients whose string form contains the checked
 * marker text, typeConversion rebuilds the instance, turning text values into unsigned integers,
 * absolute datetimes and arrays, and rebuilding the key path. For every other client, the instance
 * is stored as received. Getters read the stored mCimInstance directly. Setters reject null and
 * then hand the value and its CIM data type to setPropertyValue. The method calls send the stored
 * object path, so they depend on whichever instance the constructor kept.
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
 * Relies on CIMBase for the mCimInstance and mWBEMClient fields and for setPropertyValue and
 * setCIMInstance. Every accessor here works on that one shared instance.
 */
public class ApplicationSystem extends CIMBase implements CIM_ApplicationSystem {
    /**
     * Fixed per class and returned by getClassVersion. It is never read from or compared against
     * the wrapped instance.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * The same two names are rebuilt as the object path keys in typeConversion, so this list and
     * keyProps must name the same properties.
     */
    private static final String[] mKeys = {"CreationClassName", "Name"};
    /**
     * Each constant must match the CIM property name exactly, because getters, setters and
     * typeConversion all look properties up by these strings.
     */
    private static final String CPN_DISTRIBUTION = "Distribution";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_STARTUPTIME = "StartupTime";
    private static final String CPN_SERVINGSTATUS = "ServingStatus";
    private static final String CPN_LASTSERVINGSTATUSUPDATE = "LastServingStatusUpdate";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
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
     * super receives the raw instance first. The branch below then decides what ends up stored, so
     * until it runs the base class holds the unconverted instance.
     */
    public ApplicationSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The choice rests only on the client's toString text. A client whose string form lacks
        // the marker keeps the raw instance. If that instance carries text values, the typed
        // getters then fail their cast with ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the static array itself rather than a copy, so every instance and caller shares the
     * same two entries.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each setter follows this pattern. A null argument is rejected before anything changes, so no
     * property can be cleared through these setters. The value is stored with the matching CIM
     * data type, here UINT16_T.
     */
    @Override
    public void setDistribution(UnsignedInteger16 pDistribution) throws IllegalArgumentException {
        if (pDistribution == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DISTRIBUTION, CIMDataType.UINT16_T, pDistribution);
    }

    @Override
    public UnsignedInteger16 getDistribution() {
        // Each getter casts the stored raw value with no conversion. It gives null when the
        // property is absent or has no value, and throws ClassCastException when the stored value
        // has another Java type.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DISTRIBUTION);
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

    /**
     * Accepts any CIMDateTime, absolute or interval. typeConversion itself only ever produces
     * absolute values for this property.
     */
    @Override
    public void setStartupTime(CIMDateTime pStartupTime) throws IllegalArgumentException {
        if (pStartupTime == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTUPTIME, CIMDataType.DATETIME_T, pStartupTime);
    }

    @Override
    public CIMDateTime getStartupTime() {
        // After typeConversion the returned object is a CIMDateTimeAbsolute, or null if the
        // delivered text did not parse.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTUPTIME);
    }

    @Override
    public void setServingStatus(UnsignedInteger16 pServingStatus) throws IllegalArgumentException {
        if (pServingStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SERVINGSTATUS, CIMDataType.UINT16_T, pServingStatus);
    }

    @Override
    public UnsignedInteger16 getServingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SERVINGSTATUS);
    }

    @Override
    public void setLastServingStatusUpdate(CIMDateTime pLastServingStatusUpdate)
        throws IllegalArgumentException {
        if (pLastServingStatusUpdate == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T,
            pLastServingStatusUpdate);
    }

    @Override
    public CIMDateTime getLastServingStatusUpdate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTSERVINGSTATUSUPDATE);
    }

    /**
     * CreationClassName is one of the two key names in mKeys.
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Name is the second key property.
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
        if (pNameFormat == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    @Override
    public String getNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    @Override
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
        throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * The array goes to setPropertyValue as given. An empty array is accepted, and only a null
     * array is rejected.
     */
    @Override
    public void setRoles(String pRoles[]) throws IllegalArgumentException {
        if (pRoles == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    @Override
    public String[] getRoles() {
        // After typeConversion this holds whatever getStringArrValue returned for Roles.
        return ((String[]) mCimInstance.getPropertyValue(CPN_ROLES));
    }

    @Override
    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo[])
        throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
            pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo() {
        return ((String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
    }

    @Override
    public void setIdentifyingDescriptions(String pIdentifyingDescriptions[])
        throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
            pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions() {
        return ((String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
        throws IllegalArgumentException {
        if (pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
        throws IllegalArgumentException {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException {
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

    /**
     * The array type is UINT16_ARRAY_T. Elements inside the array are not checked for null here.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // Returns null when the property is absent, or after typeConversion when parsing
        // failed.
        return ((UnsignedInteger16[]) mCimInstance
            .getPropertyValue(CPN_OPERATIONALSTATUS));
    }

    @Override
    public void setStatusDescriptions(String pStatusDescriptions[])
        throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
        return ((String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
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

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Performs the data type conversion of CIM instance properties
     * 
     * @param pInstance of type CIMInstance
     */
    private void typeConversion(CIMInstance pInstance) {

        // Only the non-string and string-array properties are rebuilt here. Scalar string
        // properties are kept as delivered. An entry gets a null value when the source property is
        // missing or its text cannot be parsed.
        CIMProperty<?> propList[] = {
            new CIMProperty(CPN_DISTRIBUTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_DISTRIBUTION)),
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty(CPN_STARTUPTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                pInstance, CPN_STARTUPTIME)),
            new CIMProperty(CPN_SERVINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_SERVINGSTATUS)),
            new CIMProperty(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTSERVINGSTATUSUPDATE)),
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                pInstance, CPN_HEALTHSTATE)),
            new CIMProperty(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
            new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // Builds a new instance from pInstance carrying the converted entries under their property
        // names. pInstance itself is not altered.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys are built from the instance's own CreationClassName and Name values rather than
        // copied from the delivered path. If either property is missing, getStringValue gives null
        // and that key carries a null value.
        CIMProperty<?> keyProps[] = {
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,
                CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,
                CPN_NAME))
        };

        // The original path supplies every part of the new path except its keys.
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are carried over
        // unchanged. Only the key list is replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
            op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is derived on tempInst, so the stored instance has both the converted
        // properties and the rebuilt keys. setCIMInstance is called once, only after both steps.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns the UnsignedInteger16 property value from the given instance.
     * 
     * @param pInstance
     * @param pPropName of type String
     * @return UnsignedInteger16
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        // Stays null unless a value is found and converts. A missing property therefore gives null
        // without any exception.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // A value that already has the target type is returned as is, so instances that were
            // typed on arrival pass through unchanged.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger16 nor String fails this cast. A null
                    // value passes the cast and then fails in the parse below. Either way the
                    // catch leaves the result null.
                    String strValue = (String) property.getValue();
                    // Parses decimal text within the unsigned 16-bit range 0 to 65535. For
                    // example, "5" gives 5, while "70000" or "-1" throws and the result stays
                    // null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // The error is printed to standard error and swallowed, so callers see only
                    // the null result and never the cause.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the CIMDateTimeAbsolute property value from the given instance.
     * 
     * @param pInstance
     * @param pPropName of type String
     * @return CIMDateTimeAbsolute
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        // Starts as null, so a missing property or a value that does not convert gives null.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // An already-typed absolute datetime is kept without reparsing.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // A value that is not a String fails this cast and is caught below, leaving
                    // null.
                    String strValue = (String) property.getValue();
                    // Parses CIM absolute datetime text. Text in interval form or any malformed
                    // text throws, and the property is then stored with a null value.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the String property value from the given instance.
     * 
     * @param pInstance
     * @param pPropName of type String
     * @return String
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // A missing property leaves this null, which becomes a null key value in typeConversion.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                // No conversion is attempted. A value of another type fails the cast and the catch
                // returns null.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Returns the UnsignedInteger16[] property value from the given instance.
     * 
     * @param pInstance
     * @param pPropName of type String
     * @return UnsignedInteger16[]
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        // Three shapes are accepted: a typed array, a string array parsed element by element, or a
        // single text value wrapped as a one-element array.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Typed arrays are returned as stored without copying the elements.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String strValueArr[] = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // A bad element stops the loop and the result is null. An empty
                            // string array gives an empty result.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // Each element is parsed in order with the same 0 to 65535 rule as
                                // the scalar helper. For example, {"2","3"} gives [2, 3].
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single text value is wrapped as a one-element array, so "3" gives [3].
                        // A null value reaches this branch too; the parse throws and the result is null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Needed because the array was allocated before the loop. Without this reset,
                    // a failure partway through would return a partly filled array with null
                    // slots.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Runs the StartApplication method with no input arguments and returns its value as an
     * UnsignedInteger16.
     */
    public UnsignedInteger16 startApplication()
    throws WBEMException {
        CIMArgument[] inParams = null;
        // Passing null means no output arguments are collected from the call.
        CIMArgument[] outParams = null;
        Object obj = null;
        try
        {
            // Uses the object path of the stored instance. After typeConversion this is the
            // rebuilt path with its key values taken from the properties.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartApplication", inParams, outParams); 
            // If the returned object is not an UnsignedInteger16, this cast throws and is
            // converted by the catch below.
            return (UnsignedInteger16) obj;
        }
        catch (Throwable t)
        {
            // Any failure, whether a client error, a cast failure or another throwable, becomes a
            // plain CIM_ERR_FAILED. The original error code and cause are not kept.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Same flow as startApplication, but calls StopApplication. It likewise returns an
     * UnsignedInteger16 and maps every failure to CIM_ERR_FAILED.
     */
    public UnsignedInteger16 stopApplication()
    throws WBEMException {
        CIMArgument[] inParams = null;
        CIMArgument[] outParams = null;
        Object obj = null;
        try
        {
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopApplication", inParams, outParams); 
            return (UnsignedInteger16) obj;
        }
        catch (Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
        /**
         * Sends a state change request for this instance and returns the method's result as an
         * UnsignedInteger32.
         */
        public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState,
            CIMObjectPath     pJob,
            CIMDateTime       pTimeoutPeriod)
        throws WBEMException {
            // Only RequestedState and TimeoutPeriod are sent as input arguments, typed UINT16 and
            // DATETIME. Both values are passed through as given, including null.
            CIMArgument[] inParams = {
                new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument[] outParams = null;
            Object obj = null;
            try
            {
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams); 
                // Unlike the two other calls, the result is cast to UnsignedInteger32. Any other
                // return type throws here and ends in CIM_ERR_FAILED.
                return (UnsignedInteger32) obj;
            }
            catch (Throwable t)
            {
                // As with the other calls, every failure is reported with the single generic error
                // code CIM_ERR_FAILED.
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }

}
