/*
 * Wraps one CIM instance that describes an application server, giving typed getters and setters
 * for its properties and three calls that run methods on the server side. The constructor passes
 * the instance to the base class. When the client's text form names a WS-Management client, it
 * first runs typeConversion, so that values received as text take the unsigned-integer, datetime
 * and array types the getters cast to. Both paths end in setCIMInstance. After that, every
 * property getter reads mCimInstance and every setter goes through setPropertyValue. The method
 * calls send the stored instance's object path, so a converted instance's rebuilt path is the one
 * the server receives.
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
 * A typed view over a single CIM instance. The instance and the client are held in inherited
 * fields, mCimInstance and mWBEMClient, and every method below reads them.
 */
public class J2eeServer extends CIMBase implements CIM_J2eeServer {

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private final static String mClassVersion = "2.8.0";

    /**
     * The key property names, in this order. typeConversion builds its rebuilt object path from
     * these same two properties, so a change here must be matched there.
     */
    private final static String[] mKeys = { "Name", "CreationClassName" };

    /**
     * These property names are shared by the getters, the setters and typeConversion. Each must
     * match the server's property name exactly, or reads and conversions will not find the
     * property.
     */
    private final static String CPN_NAME = "Name";

    private final static String CPN_VENDOR = "Vendor";

    private final static String CPN_VERSION = "Version";

    private final static String CPN_DISTRIBUTION = "Distribution";

    private final static String CPN_ENABLEDSTATE = "EnabledState";

    private final static String CPN_STARTUPTIME = "StartupTime";

    private final static String CPN_SERVINGSTATUS = "ServingStatus";

    private final static String CPN_LASTSERVINGSTATUSUPDATE = "LastServingStatusUpdate";

    private final static String CPN_CREATIONCLASSNAME = "CreationClassName";

    private final static String CPN_NAMEFORMAT = "NameFormat";

    private final static String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";

    private final static String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";

    private final static String CPN_ROLES = "Roles";

    private final static String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

    private final static String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";

    private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

    private final static String CPN_REQUESTEDSTATE = "RequestedState";

    private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";

    private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

    private final static String CPN_INSTALLDATE = "InstallDate";

    private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";

    private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

    private final static String CPN_STATUS = "Status";

    private final static String CPN_HEALTHSTATE = "HealthState";

    private final static String CPN_INSTANCEID = "InstanceID";

    private final static String CPN_CAPTION = "Caption";

    private final static String CPN_DESCRIPTION = "Description";

    private final static String CPN_ELEMENTNAME = "ElementName";

    /**
     * super receives the raw instance first, and the branch below decides what replaces it. A null
     * client fails here with a NullPointerException from toString.
     */
    public J2eeServer(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Detection relies only on the client's toString text containing this marker. Any other
        // client keeps the instance as received, with no type conversion and no rebuilt object
        // path.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }

    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Every object returns the same shared two-name array.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each setter rejects null before writing anything, so no property can be cleared through
     * these methods. The value is stored with the CIM type named in the call, which here is a
     * string.
     */
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Each getter casts whatever is stored under the name. It returns null when the instance has
     * no such property or no value, and it throws ClassCastException if the stored value has a
     * different type.
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setVendor(String pVendor) throws IllegalArgumentException {
        if (pVendor == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VENDOR, CIMDataType.STRING_T, pVendor);
    }

    public String getVendor() {
        return (String) mCimInstance.getPropertyValue(CPN_VENDOR);
    }

    public void setVersion(String pVersion) throws IllegalArgumentException {
        if (pVersion == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    public String getVersion() {
        return (String) mCimInstance.getPropertyValue(CPN_VERSION);
    }

    /**
     * Numeric properties use UnsignedInteger16, which holds only 0 to 65535. That range is
     * enforced when the caller builds the value object, before this method is reached.
     */
    public void setDistribution(UnsignedInteger16 pDistribution) throws IllegalArgumentException {
        if (pDistribution == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DISTRIBUTION, CIMDataType.UINT16_T, pDistribution);
    }

    public UnsignedInteger16 getDistribution() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DISTRIBUTION);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Datetime setters accept any CIMDateTime, absolute or interval, while typeConversion produces
     * only the absolute form for these properties.
     */
    public void setStartupTime(CIMDateTime pStartupTime) throws IllegalArgumentException {
        if (pStartupTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTUPTIME, CIMDataType.DATETIME_T, pStartupTime);
    }

    public CIMDateTime getStartupTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTUPTIME);
    }

    public void setServingStatus(UnsignedInteger16 pServingStatus) throws IllegalArgumentException {
        if (pServingStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVINGSTATUS, CIMDataType.UINT16_T, pServingStatus);
    }

    public UnsignedInteger16 getServingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SERVINGSTATUS);
    }

    public void setLastServingStatusUpdate(CIMDateTime pLastServingStatusUpdate)
            throws IllegalArgumentException {
        if (pLastServingStatusUpdate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T,
                pLastServingStatusUpdate);
    }

    public CIMDateTime getLastServingStatusUpdate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTSERVINGSTATUSUPDATE);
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

    public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
        if (pNameFormat == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    public String getNameFormat() {
        return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if (pPrimaryOwnerContact == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Array setters store the given array under STRING_ARRAY_T. An empty array is accepted; only
     * null is refused.
     */
    public void setRoles(String[] pRoles) throws IllegalArgumentException {
        if (pRoles == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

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

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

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
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * This status property holds several codes at once, so it is the one numeric property typed as
     * an array. typeConversion accepts either a text array or a single text value for it.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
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

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance so that values delivered as text carry their declared CIM types, then
     * rebuilds the object path so its keys are typed strings. Each helper returns null when a
     * property is missing or cannot be converted, so a bad value becomes null instead of stopping
     * construction. The result is stored with setCIMInstance, which replaces the instance given to
     * the base constructor.
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {

        CIMInstance tempInst;
        // There is one entry for each non-string property whose getter casts to a non-String type.
        // A failed helper still contributes its entry, so that property's value on the copy
        // becomes null. For example, HealthState received as "5" becomes UnsignedInteger16 5,
        // while "abc" becomes null.
        CIMProperty<?>[] propList = new CIMProperty[] {
                new CIMProperty<UnsignedInteger16>(CPN_DISTRIBUTION, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_DISTRIBUTION)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_STARTUPTIME, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTUPTIME)),
                new CIMProperty<UnsignedInteger16>(CPN_SERVINGSTATUS, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_SERVINGSTATUS)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTSERVINGSTATUSUPDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTSERVINGSTATUSUPDATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                        CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

        };
        // Only the listed numeric, datetime and string-array properties are replaced on the derived
        // copy. String properties are not in the list and keep the values received.
        tempInst = pInstance.deriveInstance(propList);

        // Key values come from the original instance. getStringValue only confirms that each is
        // text and returns null otherwise.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_NAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)) };
        // Scheme, host, port, namespace, class name and schema name are copied unchanged; only the
        // key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                        op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is derived from tempInst, not pInstance, so both the converted properties and
        // the new keys end up in the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the property's value as a String. It returns null when the property is missing, its
     * value is null, or the value is not text; a failed cast is printed and swallowed.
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
     * Accepts either an UnsignedInteger16 or its decimal text. For example, "3" gives 3. "70000"
     * is above 65535 and "-1" is below 0, so the constructor throws, the trace is printed and null
     * is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger16 nor String fails this cast and
                    // goes to the catch, which also leaves null.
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
     * Follows the same pattern for datetimes. An existing CIMDateTimeAbsolute is kept as is. Text
     * is parsed by the CIMDateTimeAbsolute constructor, which expects the fixed-width CIM datetime
     * text form and throws on anything else, leaving null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                            String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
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
     * Accepts three shapes: an UnsignedInteger16 array as is, a String array converted element by
     * element, or one String wrapped as a one-element array. For example, {"2","3"} gives [2, 3]
     * and "2" gives [2].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                             String pPropName) {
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
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // The output length equals the input length, so an empty text array
                            // yields an empty array, not null.
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // One bad element discards the whole array instead of keeping the entries
                    // already converted, so {"2","x"} gives null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Invokes the server-side method on the stored object path with no input or output arguments
     * and returns the result as an UnsignedInteger16. The path is read at call time, so on a
     * converted instance it carries the rebuilt typed keys.
     */
    @SuppressWarnings("unchecked")
    public UnsignedInteger16 startApplication() throws WBEMException {

        try {
            // Null argument arrays mean no input values are sent and no output values are
            // gathered.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    this.mWBEMClient.invokeMethod(
                            this.mCimInstance.getObjectPath(), "StartApplication", inParams,
                            outParams);
            // The cast expects an UnsignedInteger16 result. Any other type raises
            // ClassCastException, which the catch below reports the same way as a server error.
            return (UnsignedInteger16) obj;

        } catch (Throwable t) {
            // Every throwable, including a WBEMException from the call itself, is replaced by a
            // new CIM_ERR_FAILED exception that carries no cause, so callers learn only that the
            // call failed.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Follows the same steps as startApplication but names the stop method, and reports errors the
     * same way.
     */
    @SuppressWarnings("unchecked")
    public UnsignedInteger16 stopApplication() throws WBEMException {

        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    this.mWBEMClient.invokeMethod(
                            this.mCimInstance.getObjectPath(), "StopApplication", inParams,
                            outParams);
            return (UnsignedInteger16) obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends the requested state and the timeout as typed input arguments and returns the method's
     * result as an UnsignedInteger32. As in the two calls above, any failure becomes
     * CIM_ERR_FAILED.
     */
    @SuppressWarnings("unchecked")
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod) throws WBEMException {

        try {
            // Argument names must match the server method's parameter names exactly. The values
            // are passed as given, with no null checks here.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // No output array is supplied, so output arguments the server returns are not
            // collected.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    this.mWBEMClient.invokeMethod(
                            this.mCimInstance.getObjectPath(), "RequestStateChange", inParams,
                            outParams);
            // Unlike the other two calls, this result is cast to UnsignedInteger32. A different
            // returned type fails the cast and is reported as CIM_ERR_FAILED.
            return (UnsignedInteger32) obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
