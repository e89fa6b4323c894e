/*
 * Wraps one CIM instance of a stateful session bean class as a typed Java object bound to a WBEM
 * client. The constructor checks the client: if its string form contains "WSManClient",
 * typeConversion rebuilds the instance with properly typed values and a typed key path; otherwise
 * the instance is stored unchanged. Getters read the inherited mCimInstance by property name and
 * cast the result, while setters reject null and hand the name, CIM type and value to the
 * inherited setPropertyValue. startService, stopService and requestStateChange call CIM methods on
 * the stored instance's object path through mWBEMClient and turn any failure into a WBEMException
 * with CIM_ERR_FAILED.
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

public class J2eeStatefulSessionBean extends CIMBase implements
        CIM_J2eeStatefulSessionBean {

    /**
     * Version string that getClassVersion returns unchanged.
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * The four key property names, in the same order typeConversion uses to build the key bindings
     * of the derived object path. getKeyPropertyNames hands out this shared static array itself,
     * so a caller that writes into it changes the keys seen by every instance of the class.
     */
    private static final String mKeys[] = new String[] { "Name",
            "SystemCreationClassName", "SystemName", "CreationClassName" };

    // property names
    private static final String CPN_NAME = "Name";
    /**
     * Each property name here is used both by a getter/setter pair and, for converted properties,
     * by typeConversion. A misspelt name makes the getter quietly read a different or absent
     * property rather than fail at compile time.
     */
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
     * pWBEMClient must be non-null, because its toString is called right after the superclass
     * constructor. The chosen branch decides whether property values are re-typed before the
     * instance is stored.
     */
    public J2eeStatefulSessionBean(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client is told apart only by substring matching on its toString output. With this
        // client, typeConversion replaces the instance given to super with a converted copy. With
        // any other client, the instance is kept exactly as received.
        if(pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }
        else{
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Return class version.
     * 
     * @return the string class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns mKeys directly, not a copy.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    public void setName(String pName) throws IllegalArgumentException {
        // Every setter in this class rejects null in the same way. As a result, no setter can
        // clear a property back to null.
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, (Object) pName);
    }

    public String getName() {
        // Every getter casts the raw property value to its declared Java type. If an instance from
        // a non-converting client holds another type, for example a String where UnsignedInteger16
        // is expected, the getter throws ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                (Object) pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        return (String) mCimInstance
                .getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName)
            throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                (Object) pSystemName);
    }

    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                (Object) pCreationClassName);
    }

    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName)
            throws IllegalArgumentException {
        if (pPrimaryOwnerName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
                (Object) pPrimaryOwnerName);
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
                (Object) pPrimaryOwnerContact);
    }

    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if (pStartMode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T,
                (Object) pStartMode);
    }

    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Uses the Boolean wrapper so that null can be detected and rejected before the value is
     * stored as BOOLEAN_T.
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, (Object) pStarted);
    }

    public Boolean getStarted() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * The value is stored as UINT16_T. UnsignedInteger16 itself enforces the range 0 to 65535, so
     * out-of-range numbers fail when they are constructed, before this method is called.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                (Object) pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                (Object) pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                (Object) pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                (Object) pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, either absolute or interval. typeConversion, however, produces only
     * CIMDateTimeAbsolute values for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                (Object) pTimeOfLastStateChange);
    }

    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance
                .getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                (Object) pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * The whole array is stored as UINT16_ARRAY_T. Only the array reference is checked for null,
     * not its elements.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                (Object) pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * STRING_ARRAY_T is the matching CIM type. typeConversion reads this property as a plain
     * String through getStringArrValue, which is inherited.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                (Object) pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance
                .getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, (Object) pStatus);
    }

    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                (Object) pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,
                (Object) pInstanceID);
    }

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, (Object) pCaption);
    }

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T,
                (Object) pDescription);
    }

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
                (Object) pElementName);
    }

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has an empty body, so calling it does nothing for this class.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    };

    /**
     * Builds a second instance from the provider's instance in two steps. First it overrides the
     * listed properties with typed values, then it swaps in an object path whose keys are bound as
     * string properties. Every helper it calls returns null instead of throwing, so a missing or
     * unparsable property becomes a null-valued property and does not abort construction.
     */
    private void typeConversion(CIMInstance instanceFromProvider)
    {
        // Only these eight non-string properties and StatusDescriptions are converted. String
        // properties such as Caption or Status are kept as the provider sent them.
        @SuppressWarnings("rawtypes")
        CIMProperty[] tempProps = {    // properties that are in the class definition but not part of instance representation need to be added
                                    new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(instanceFromProvider, CPN_STARTED)),
                                    new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instanceFromProvider, CPN_ENABLEDSTATE)),
                                    new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instanceFromProvider, CPN_REQUESTEDSTATE)),
                                    new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(instanceFromProvider, CPN_ENABLEDDEFAULT)),
                                    new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instanceFromProvider, CPN_TIMEOFLASTSTATECHANGE)),
                                    new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(instanceFromProvider, CPN_INSTALLDATE)),
                                    new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(instanceFromProvider, CPN_OPERATIONALSTATUS)),
                                    new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(instanceFromProvider, CPN_HEALTHSTATE)),
                                    new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(instanceFromProvider, CPN_STATUSDESCRIPTIONS)),
                                    };
        // deriveInstance returns a new instance carrying the typed properties. The provider's
        // instance is left as it is, which is why the object path below is still read from
        // instanceFromProvider.
        @SuppressWarnings("unchecked")
        CIMInstance tempInst = instanceFromProvider.deriveInstance(tempProps);//will throw exception if source instance has properties not defined in the class


        // The key values come from getStringValue, so any key that is absent or not a String is
        // bound as null in the new path.
        @SuppressWarnings("rawtypes")
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(instanceFromProvider, CPN_NAME)), 
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instanceFromProvider, CPN_SYSTEMCREATIONCLASSNAME)), 
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(instanceFromProvider, CPN_SYSTEMNAME)), 
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(instanceFromProvider, CPN_CREATIONCLASSNAME)),
        };
        // Scheme, host, port, namespace, class name and XML schema name are all copied from the
        // provider's path. Only the key bindings are replaced.
        CIMObjectPath op = instanceFromProvider.getObjectPath();
        @SuppressWarnings("unchecked")
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
            op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is applied last, on the already re-typed instance, so the stored instance has
        // both the converted properties and the rebuilt keys.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));//set with corrected type
    }

    @SuppressWarnings("rawtypes")
    private String getStringValue(CIMInstance pInstance, String pPropName){
        // Returns null in three cases: the property is absent, its value is null, or the value is
        // not a String.
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try{//might be passing a String and there's need for a String value
                // A non-String value, such as an UnsignedInteger16, throws ClassCastException
                // here; it is caught below, and the method returns null.
                propertyValue = (String)property.getValue();
            }catch(Throwable th){
                th.printStackTrace();//can't really do anything about it
            }
        }
        return propertyValue;
    }

    @SuppressWarnings("rawtypes")
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        // Null means the property is absent, its value is null, or its non-Boolean value is not a
        // String.
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof Boolean){//will try if it is the proper type
                propertyValue = (Boolean)property.getValue();
            }
            else{//it's not, so hopefully the String representation of it is good
                try{//might be passing a String and there's need for a String value
                    String strValue = (String)property.getValue();
                    // Boolean(String) yields true only for "true" in any letter case. For example
                    // "TRUE" gives true, but "yes" or "1" gives false rather than null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th){
                    th.printStackTrace();//can't really do anything about it
                }
            }
        }
        return propertyValue;
    }

    @SuppressWarnings("rawtypes")
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        // Null means the property is absent, or its value could not be cast to String or parsed.
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16){//will try if it is the proper type
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else{//it's not, so hopefully the String representation of it is good
                try{//might be passing a String and there's need for a String value
                    String strValue = (String)property.getValue();
                    // The string is parsed as a decimal unsigned 16-bit number. For example "2"
                    // gives 2. "70000", "-1", "abc" or a null value throw, and the catch below
                    // leaves the result null.
                    propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    th.printStackTrace();//can't really do anything about it
                }
            }
        }
        return propertyValue;
    }

    @SuppressWarnings("rawtypes")
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        // The result is null when the value is neither a CIMDateTimeAbsolute nor a String that
        // parses as one, for example when it is an interval.
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute){//will try if it is the proper type
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else{//it's not, so hopefully the String representation of it is good
                try{//might be passing a String and there's need for a String value
                    String strValue = (String)property.getValue();
                    // The CIMDateTimeAbsolute constructor parses the string in CIM datetime
                    // format. A malformed string throws, and the catch leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th){
                    th.printStackTrace();//can't really do anything about it
                }
            }
        }
        return propertyValue;
    }

    @SuppressWarnings("rawtypes")
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        // Accepts three input shapes: a typed array, which is returned as is, a String array,
        // which is parsed element by element, or a single String, which is wrapped in a
        // one-element array.
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[]){//will try if it is the proper type
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else{//it's not, so hopefully the String representation of it is good
                try{//might be passing a String and there's need for a String value
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null){
                            // The result has the same length as the string array, so an empty
                            // String array yields an empty, non-null UnsignedInteger16 array.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++){
                                // For example {"2", "5"} becomes [2, 5]. If any element fails to
                                // parse, the exception leaves the loop and the whole result is
                                // reset to null.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else{
                        // A single string such as "2" becomes [2]. A null value reaches the
                        // UnsignedInteger16 constructor, which throws, and the result is then
                        // null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }catch(Throwable th){
                    th.printStackTrace();//can't really do anything about it
                    // Without this reset, a failure partway through the loop would return a partly
                    // filled array whose later slots are null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    
    /*
     * Start the service.
     */
    @Override
    public UnsignedInteger32 startService() throws WBEMException {
        // Passes no input arguments and no output array, so only the method's return value is
        // seen.
        UnsignedInteger32 ret = null;
        try {
            CIMArgument[] inputArgs = null;
            CIMArgument[] outputArgs = null;
            Object o = null;
            o = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "StartService", inputArgs, outputArgs);
            // The invocation result is cast directly. A return value of any other type throws
            // ClassCastException, which the catch turns into CIM_ERR_FAILED like every other
            // failure.
            ret = (UnsignedInteger32) o;
        } catch (Throwable t) {
            // The original throwable and its message are not attached, so callers see only the
            // generic CIM_ERR_FAILED code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return ret;
    }

    /*
     * Stop the service.
     */
    @Override
    public UnsignedInteger32 stopService() throws WBEMException {
        // Works the same way as startService, but invokes StopService; failures are again reported
        // only as CIM_ERR_FAILED.
        UnsignedInteger32 ret = null;
        try {
            CIMArgument[] inputArgs = null;
            CIMArgument[] outputArgs = null;
            Object o = null;
            o = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "StopService", inputArgs, outputArgs);
            ret = (UnsignedInteger32) o;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return ret;
    }

    /*
     * The RequestStateChange method requests that the state of the element be
     * changed to the value specified in the RequestedState parameter. When the
     * requested state change takes place, the EnabledState and RequestedState
     * of the element will be the same. Invoking the RequestStateChange method
     * multiple times could result in earlier requests being overwritten or
     * lost. If 0 is returned, then the task completed successfully. If 1 is
     * returned, then the task will take some time to complete, ie a concrete
     * job will be started to perform the task. 2 The request is not supported
     * by the managed element. (not supported) 3 The request is not valid in the
     * current state.(invalid state request) 4..4095 Reserved for future DMTF
     * use. 4096 .. 32767 Vendor specific.
     */
    @Override
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        // Per the method description above, a result of 0 means done, 1 means a job was started,
        // and 2 or 3 mean not supported or not valid in the current state.
        UnsignedInteger32 ret = null;
        try {
            // The argument names and types must match the CIM method's parameters exactly, with
            // RequestedState as UINT16_T and TimeoutPeriod as DATETIME_T.
            CIMArgument[] inputArgs = {
                new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // With no output array supplied, any output parameters the method returns are not
            // collected.
            CIMArgument[] outputArgs = null;
            Object o = null;
            // Calls RequestStateChange on this instance's object path with RequestedState and TimeoutPeriod.
            o = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RequestStateChange", inputArgs, outputArgs);
            ret = (UnsignedInteger32) o;
        } catch (Throwable t) {
            // Both invocation failures and a wrongly typed return value end here as the same
            // generic CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
        return ret;
    }
    

}
