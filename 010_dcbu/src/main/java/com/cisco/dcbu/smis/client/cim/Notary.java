/*
 * Wraps one CIM instance, exposing its properties through typed getters and setters and its
 * StartService, StopService and RequestStateChange methods as calls through a WBEM client. The
 * constructor picks one of two paths. When the client's string form contains "WSManClient",
 * typeConversion rebuilds the instance: numeric, datetime, boolean and array properties are parsed
 * from text, and a new object path is built from the four key properties. Otherwise the instance
 * is stored as given. Getters cast values read from the stored instance (mCimInstance), setters
 * reject null before passing name, CIM type and value to setPropertyValue, and every service call
 * turns any failure into a WBEMException with CIM_ERR_FAILED.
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

public class Notary extends CIMBase implements CIM_Notary {

    /**
     * Version text that getClassVersion returns; it is fixed here and never read from the wrapped
     * instance.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * Uses constants declared further down, which compiles because each is qualified by the class
     * name and is a compile-time constant string. The order here is system creation class, system
     * name, creation class, name. typeConversion builds keyProps for the rebuilt object path in
     * this same order.
     */
    private static final String[] mKeys = { Notary.CPN_SYSTEMCREATIONCLASSNAME, Notary.CPN_SYSTEMNAME,
            Notary.CPN_CREATIONCLASSNAME, Notary.CPN_NAME };

    //@formatter:off
    //=========================================================================
    // CIM_Notary Property Names
    //=========================================================================
    private static final String CPN_COMPARITORS               = "Comparitors";
    /**
     * Each name is used verbatim both to read the source instance and to write through
     * setPropertyValue, so the text must match the property name on the instance letter for
     * letter.
     */
    private static final String CPN_SEALPROTOCOL              = "SealProtocol";
    private static final String CPN_CHARTERISSUED             = "CharterIssued";
    private static final String CPN_CHARTEREXPIRED            = "CharterExpired";
    /**
     * The four key names start here. typeConversion reads them with getStringValue and places them
     * in the object path, not in the retyped property list.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME   = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME                = "SystemName";
    private static final String CPN_CREATIONCLASSNAME         = "CreationClassName";
    private static final String CPN_NAME                      = "Name";
    private static final String CPN_PRIMARYOWNERNAME          = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT       = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE                 = "StartMode";
    private static final String CPN_STARTED                   = "Started";
    private static final String CPN_ENABLEDSTATE              = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE         = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE            = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT            = "EnabledDefault";
    /**
     * TimeOfLastStateChange and InstallDate are datetime properties. Under conversion they are
     * parsed into CIMDateTimeAbsolute, and text that this constructor rejects leaves the property
     * null.
     */
    private static final String CPN_TIMEOFLASTSTATECHANGE     = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE               = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS         = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS        = "StatusDescriptions";
    private static final String CPN_STATUS                    = "Status";
    private static final String CPN_HEALTHSTATE               = "HealthState";
    private static final String CPN_INSTANCEID                = "InstanceID";
    private static final String CPN_CAPTION                   = "Caption";
    private static final String CPN_DESCRIPTION               = "Description";
    private static final String CPN_ELEMENTNAME               = "ElementName";
    //@formatter:on

    //=========================================================================
    // CIMBase Constructor
    //=========================================================================
    public Notary(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base constructor gets the client and the raw instance first. Afterwards both
        // branches end in setCIMInstance, which fixes the instance that every getter, setter and
        // method call below reads.
        super(pWBEMClient, pCIMInstance);
        // The choice is made by matching text in the client's toString, not by its type. A client
        // whose string form contains "WSManClient" gets its properties reparsed; any other keeps
        // the instance exactly as received. A null client fails here with NullPointerException, if
        // super has not already failed.
        if (pWBEMClient.toString().contains("WSManClient")) {
            this.typeConversion(pCIMInstance);
        } else
            setCIMInstance(pCIMInstance);
    }

    //=========================================================================
    // CIMBase api
    //=========================================================================

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        // The same static array is handed out for every instance; its order is the one described
        // at mKeys.
        return mKeys;
    }

    //=========================================================================
    // CIM_Notary getters and setters
    //=========================================================================

    @Override
    public void setComparitors(UnsignedInteger16 pComparitors) throws IllegalArgumentException {
        // Null is rejected with an IllegalArgumentException that has no message. The same guard
        // opens every setter in this class, so none of them can set a property to null.
        if (pComparitors == null)
            throw new IllegalArgumentException();
        // The CIM type passed here is UINT16, the same type typeConversion gives this property.
        setPropertyValue(CPN_COMPARITORS, CIMDataType.UINT16_T, pComparitors);
    }

    @Override
    public UnsignedInteger16 getComparitors() {
        // The cast throws ClassCastException if the stored value has another Java class. After
        // conversion this property holds an UnsignedInteger16 or null, so on that path the cast
        // holds.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMPARITORS);
    }

    @Override
    public void setSealProtocol(String pSealProtocol) throws IllegalArgumentException {
        if (pSealProtocol == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SEALPROTOCOL, CIMDataType.STRING_T, pSealProtocol);
    }

    @Override
    public String getSealProtocol() {
        return (String) mCimInstance.getPropertyValue(CPN_SEALPROTOCOL);
    }

    @Override
    public void setCharterIssued(CIMDateTime pCharterIssued) throws IllegalArgumentException {
        if (pCharterIssued == null)
            throw new IllegalArgumentException();
        // Any CIMDateTime is accepted, absolute or interval, although typeConversion only ever
        // produces CIMDateTimeAbsolute for this property.
        setPropertyValue(CPN_CHARTERISSUED, CIMDataType.DATETIME_T, pCharterIssued);
    }

    @Override
    public CIMDateTime getCharterIssued() {
        // After conversion the value is a CIMDateTimeAbsolute, a subclass of CIMDateTime, so this
        // cast succeeds. An absent or unparseable source value reads back as null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CHARTERISSUED);
    }

    @Override
    public void setCharterExpired(CIMDateTime pCharterExpired) throws IllegalArgumentException {
        if (pCharterExpired == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CHARTEREXPIRED, CIMDataType.DATETIME_T, pCharterExpired);
    }

    @Override
    public CIMDateTime getCharterExpired() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_CHARTEREXPIRED);
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
        // Under conversion this value also becomes one of the keys in the rebuilt object path.
        // Both copies come from the same source property.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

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
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    @Override
    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    @Override
    public Boolean getStarted() {
        // After conversion this is whatever getBooleanValue produced. Source text other than
        // "true", in any letter case, reads back as false, and an absent property reads back as
        // null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
        // After conversion the value is an UnsignedInteger16 or null. For example, source text
        // "70000" lies outside the 0 to 65535 range, fails to parse and reads back as null, while
        // "3" reads back as 3.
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
        // This is the stored property. requestStateChange below sends its own argument and neither
        // reads nor updates this value.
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
        // Only a null array is rejected; an empty array passes the guard and is stored as given.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // After conversion a single source string such as "2" becomes the one-element array {2},
        // and a string array such as {"1", "3"} becomes {1, 3}.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        // Only the array reference is checked, so null elements inside it pass the guard.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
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
        // InstanceID is not among mKeys, so it never enters the object path that typeConversion
        // builds.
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

    //=========================================================================
    // Private Support Functions
    //=========================================================================

    private void typeConversion(CIMInstance pInstance) {

        // Only the non-string and string-array properties are retyped here. String properties such
        // as SealProtocol or Caption stay as they came from the source instance. A listed property
        // that is absent or fails to convert gets a null value, because every helper returns null in
        // those cases.
        CIMProperty<?>[] propList = new CIMProperty[] {

                // Properties of the CIM_Notary

                new CIMProperty<UnsignedInteger16>(CPN_COMPARITORS, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_COMPARITORS)),

                new CIMProperty<CIMDateTimeAbsolute>(CPN_CHARTERISSUED, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_CHARTERISSUED)),

                new CIMProperty<CIMDateTimeAbsolute>(CPN_CHARTEREXPIRED, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_CHARTEREXPIRED)),

                new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),

                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_ENABLEDSTATE)),

                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_REQUESTEDSTATE)),

                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_ENABLEDDEFAULT)),

                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),

                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),

                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),

                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
                        pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)), };

        // deriveInstance returns a new instance in which the listed properties replace those with
        // the same names. pInstance itself is left as it was, and its other properties carry over.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys come from the source instance's properties, not from its object path. A key missing
        // from the properties, or holding a non-string value, gets a null value in the new path,
        // because getStringValue returns null in both cases.
        CIMProperty<?>[] keyProps = new CIMProperty[] {

                // Key Properties of the CIM_Notary

                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,
                        CPN_SYSTEMCREATIONCLASSNAME)),

                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),

                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,
                        CPN_CREATIONCLASSNAME)),

                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) };

        // The original path still supplies scheme, host, port, namespace, class name and XML
        // schema name; only its keys are replaced by keyProps.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Both derivations are needed: tempInst carries the retyped properties, and deriving again
        // with derivedOP attaches the new path. Only this final instance is stored, so the method
        // calls below address the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * An UnsignedInteger16 passes through unchanged; anything else is treated as text and parsed.
     * An absent property, a non-string value (the cast fails) or text outside 0 to 65535 all yield
     * null. So "12" yields 12 and "-1" yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16)
                propertyValue = (UnsignedInteger16) property.getValue();
            else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // The error is printed to standard error and swallowed, so propertyValue stays
                    // null and the caller cannot tell a bad value from a missing one.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Follows the same pattern as the UnsignedInteger16 helper. A CIMDateTimeAbsolute passes
     * through, text is parsed by its constructor, and an absent property or any failure gives
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            else {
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
     * No parsing happens here, only a cast. A present property whose value is not a String throws
     * ClassCastException inside the try, which is printed and leaves null.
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

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

        Boolean propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof java.lang.Boolean)
                propertyValue = (Boolean) property.getValue();
            else {
                try {
                    // A value that is neither Boolean nor String fails this cast, is printed, and
                    // gives null.
                    String strValue = (String) property.getValue();
                    // Boolean(String) is true only for "true" in any letter case and false for
                    // any other text. So "yes" becomes false, not null, unlike the numeric
                    // helpers; a missing value gives null.
                    propertyValue = (null == strValue) ? null : new java.lang.Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Three value shapes are accepted. An UnsignedInteger16 array passes through, a String array
     * is parsed element by element, and any other value is cast to one string and wrapped. So
     * {"1", "4"} gives {1, 4}, and "7" gives {7}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16[] propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[])
                propertyValue = (UnsignedInteger16[]) property.getValue();
            else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // A bad element makes the whole result null. For example, {"2", "x",
                            // "5"} yields null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++)
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    } else {
                        // A value that is neither of the two array types nor a String fails this
                        // cast, and the catch turns it into null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // Conversion errors go only to standard error, and the result is null.
                    th.printStackTrace();
                    // The reset is needed because the array was assigned before the loop. Without
                    // it, a failure on a later element would return a partly filled array whose
                    // tail is null.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * The call targets the object path of the stored instance. For a converted instance that is
     * the path rebuilt in typeConversion, with its string keys.
     */
    @Override
    public UnsignedInteger32 startService() throws WBEMException {
        UnsignedInteger32 result = null;
        try {

            /**
             * Method arguments are not passed; both parameter arrays stay null.
             */
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            /**
             * Initialize the method's return value to null.
             */
            Object obj = null;

            /**
             * Execute the method against the client's reference.
             */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

            // A null return passes the cast and is returned as null. A return value of another
            // class throws ClassCastException, which the catch below converts.
            result = (UnsignedInteger32) obj;

        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from invokeMethod, is replaced by a new
            // WBEMException carrying only CIM_ERR_FAILED, so the server's own error code and
            // message do not reach the caller.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

        return result;
    }

    /**
     * Follows the same flow as startService, invoking StopService with no arguments and using the
     * same cast and error handling.
     */
    @Override
    public UnsignedInteger32 stopService() throws WBEMException {
        UnsignedInteger32 result = null;
        try {

            /**
             * Method arguments are not passed; both parameter arrays stay null.
             */
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            /**
             * Initialize the method's return value to null.
             */
            Object obj = null;

            /**
             * Execute the method against the client's reference.
             */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

            result = (UnsignedInteger32) obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

        return result;
    }

    /**
     * Only RequestedState and TimeoutPeriod are built into the input arguments. Neither is checked
     * for null, so a null value is placed in its argument as given.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        UnsignedInteger32 result = null;
        try {

            /**
             * The input arguments are passed; the output array stays null.
             */
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;

            /**
             * Initialize the method's return value to null.
             */
            Object obj = null;

            /**
             * Execute the method against the client's reference.
             */
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            // As in startService, a return value that is not an UnsignedInteger32 throws inside
            // the try and surfaces as CIM_ERR_FAILED.
            result = (UnsignedInteger32) obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

        // The result is null only when the invoked method returned null.
        return result;
    }
}
