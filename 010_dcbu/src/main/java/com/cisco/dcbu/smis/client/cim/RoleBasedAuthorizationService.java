/*
 * Wraps one CIM instance of a role-based authorization service, exposing its properties as typed
 * getters and setters and its extrinsic methods as remote calls through the WBEM client. The
 * constructor decides how the instance is stored: if the client's text form contains WSManClient,
 * the instance first goes through typeConversion, which rebuilds typed property values and a
 * key-only object path; otherwise it is kept as given. Getters read from the instance held in the
 * inherited mCimInstance field, and setters reject null and pass the value with its CIM type to
 * the inherited setPropertyValue. The invoke methods address the stored instance's object path, so
 * that path must be in place before any of them runs.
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

public class RoleBasedAuthorizationService extends CIMBase implements CIM_RoleBasedAuthorizationService {
    /**
     * Version string handed out unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.18.0";

    /**
     * Four key property names, listed in the same order that typeConversion uses when it rebuilds
     * the key properties of the object path; the trailing comma adds no fifth element.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name", };

    /**
     * These constants serve both as lookup names in the getters and setters and as the names of
     * the properties rebuilt in typeConversion, so one constant keeps each property's spelling the
     * same in every place.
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

    public RoleBasedAuthorizationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients may deliver typed properties as strings, so convert them first
        if ( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion(pCIMInstance);
        } else {
            // Instances from other clients are stored as received, so each getter's cast relies on
            // the client having already delivered the declared Java type.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        // Returns the class-wide static array itself rather than a copy, so every instance hands
        // out the same array object.
        return mKeys;
    }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // Null is the only value rejected, with an IllegalArgumentException that carries no
        // message; as a result, no setter can be used to clear a property.
        if ( pSystemCreationClassName == null ) {
            throw new IllegalArgumentException();
        }
        // The CIM type tag is passed with each value, so the inherited setPropertyValue receives
        // the property name, its declared type and the new value together.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        // A property absent from the instance reads as null; a value of another Java type would
        // fail this cast with a ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if ( pSystemName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if ( pCreationClassName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if ( pName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if ( pPrimaryOwnerName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if ( pPrimaryOwnerContact == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if ( pStartMode == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if ( pStarted == null ) {
            throw new IllegalArgumentException();
        }
        // Boolean properties are stored with the BOOLEAN_T tag, matching the type that
        // getBooleanValue produces for WS-Man input.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    public Boolean getStarted() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if ( pEnabledState == null ) {
            throw new IllegalArgumentException();
        }
        // The 0 to 65535 range is checked when the UnsignedInteger16 is constructed, before this
        // setter is reached, so no range check is needed here.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        // For WS-Man instances this value was parsed from text by getUnsignedInteger16Value, and
        // it reads as null if that parse failed.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if ( pOtherEnabledState == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if ( pRequestedState == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if ( pEnabledDefault == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if ( pTimeOfLastStateChange == null ) {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted, whether absolute or interval, while the WS-Man path in
        // typeConversion always produces the absolute form.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        // Casting to the CIMDateTime supertype reads both the absolute values built by
        // typeConversion and any other CIMDateTime the client supplied.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if ( pInstallDate == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if ( pOperationalStatus == null ) {
            throw new IllegalArgumentException();
        }
        // Only a null array is rejected; an empty array passes and is stored as an empty UINT16
        // array.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        // For WS-Man instances a single string value was widened into a one-element array, so "2"
        // reads back as {2}.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if ( pStatusDescriptions == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        // For WS-Man instances this value was passed through getStringArrValue, which comes from
        // the base class, before it was stored.
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if ( pStatus == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if ( pHealthState == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if ( pInstanceID == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if ( pCaption == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if ( pDescription == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if ( pElementName == null ) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Empty body: wrapping an instance needs no provider handle, and all setup is done in the
     * constructor.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    private void typeConversion(CIMInstance pInstance) {
        // Only the non-string properties, plus StatusDescriptions, are converted here; scalar
        // strings such as Caption, Status and ElementName are left in the values received. A
        // property missing from pInstance becomes a property with a null value.
        CIMProperty<?>[] propList = {
                new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_STARTED)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        // Deriving from pInstance carries its other properties into the new instance together with
        // these converted ones.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key values are read as plain strings, in the same order as mKeys, and are used only
        // to build the object path below.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path, so only the key properties differ from it.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is attached last, after the property conversion, so the stored instance holds
        // both the typed values and the rebuilt keys; the invoke methods later address it through
        // this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private String getStringValue(CIMInstance pInstance, String pPropName){
        // Returns null when the property is absent or when its value is not a String, since the
        // failed cast is caught, logged and leaves the initial null.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property){
            try {
                propertyValue = (String) property.getValue();
            } catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property){
            // A value that is already Boolean is used directly; any other value is treated as text
            // and parsed below.
            if ( property.getValue() instanceof Boolean ) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Only "true" in any letter case gives true, so "1" or "yes" becomes false. A
                    // present property with a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        // For example, "5" parses to 5; "abc" or "70000" fails in the constructor, and the catch
        // leaves null.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property){
            // An UnsignedInteger16 value is used directly, so instances that arrive already typed
            // pass through without parsing.
            if ( property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        // A value that is already a CIMDateTimeAbsolute is used directly; a string not in CIM
        // datetime form makes the constructor throw, and the catch leaves null.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property){
            if ( property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        // Accepts three input shapes: an array that is already typed, an array of strings that is
        // parsed element by element, or a single string that becomes a one-element array.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property){
            if ( property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if ( property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if ( strValueArr != null ) {
                            // If an element fails to parse, the catch below makes the result null:
                            // {"2","x","3"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx < propertyValue.length ; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }

                    } else {
                        // Any value that is not a String[] is cast to String here; a value of
                        // another type fails the cast, and the catch turns the result into null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        // For example, the single value "2" yields {2}, matching the array type
                        // that getOperationalStatus expects.
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th){
                    th.printStackTrace();
                    // Resetting to null here discards any partly filled array, so callers never
                    // see an array with null elements.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    public UnsignedInteger32 assignAccess( CIMObjectPath pSubject
                                              , Boolean pPrivilegeGranted
                                              , UnsignedInteger16[] pActivities
                                              , String[] pActivityQualifiers
                                              , UnsignedInteger16[] pQualifierFormats
                                              , CIMObjectPath pTarget
                                              , CIMObjectPath pPrivilege) throws WBEMException{
        try {
            // Arguments are named and typed to match the CIM method's parameters, with object
            // references typed by their CIM class names; null values are placed in the array as
            // given.
            CIMArgument<?>[] inParams = {
                    new CIMArgument<CIMObjectPath>("Subject", new CIMDataType("CIM_ManagedElement"), pSubject),
                    new CIMArgument<Boolean>("PrivilegeGranted", CIMDataType.BOOLEAN_T, pPrivilegeGranted),
                    new CIMArgument<UnsignedInteger16[]>("Activities", CIMDataType.UINT16_ARRAY_T, pActivities),
                    new CIMArgument<String[]>("ActivityQualifiers", CIMDataType.STRING_ARRAY_T, pActivityQualifiers),
                    new CIMArgument<UnsignedInteger16[]>("QualifierFormats", CIMDataType.UINT16_ARRAY_T, pQualifierFormats),
                    new CIMArgument<CIMObjectPath>("Target", new CIMDataType("CIM_ManagedElement"), pTarget),
                    new CIMArgument<CIMObjectPath>("Privilege", new CIMDataType("CIM_Privilege"), pPrivilege)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The call targets the stored instance's object path, and null is passed as the output
            // array, so the method's return value is the only result read.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "AssignAccess", inParams, outParams);
            // The return value is cast to UnsignedInteger32; a value of another type fails the
            // cast, and the catch below reports that as a failure.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every throwable, including a WBEMException raised by the server, is replaced by one
            // CIM_ERR_FAILED exception, so callers cannot tell apart the server's specific error
            // codes.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    public UnsignedInteger32 removeAccess( CIMObjectPath pSubject
                                              , CIMObjectPath pPrivilege
                                              , CIMObjectPath pTarget) throws WBEMException{
        try {
            // Only the three references are sent here: subject, privilege and target, each with
            // its own CIM class type.
            CIMArgument<?>[] inParams = {
                    new CIMArgument<CIMObjectPath>("Subject", new CIMDataType("CIM_ManagedElement"), pSubject),
                    new CIMArgument<CIMObjectPath>("Privilege", new CIMDataType("CIM_Privilege"), pPrivilege),
                    new CIMArgument<CIMObjectPath>("Target", new CIMDataType("CIM_ManagedElement"), pTarget)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the same call and error pattern as assignAccess: the result is the method's
            // return code, and any failure becomes CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RemoveAccess", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    public UnsignedInteger32 startService( ) throws WBEMException{
        try {
            // StartService takes no input arguments, so null is passed in place of the input
            // array.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    public UnsignedInteger32 stopService( ) throws WBEMException{
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Mirrors startService with the same null arguments and the same wrapping of any
            // failure into CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState
                                                    , CIMObjectPath pJob
                                                    , CIMDateTime pTimeoutPeriod) throws WBEMException{
        try {
            // The requested state is sent as UINT16 and the timeout as a datetime; both are placed
            // in the array as given, even when null.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // The result is the method's return code cast to UnsignedInteger32, and it is subject
            // to the same catch-all as the other invoke methods.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
