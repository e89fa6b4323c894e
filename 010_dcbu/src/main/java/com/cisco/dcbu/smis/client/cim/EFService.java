/*
 * Wraps one CIM instance of an expedited-forwarding diffserv service so callers can read and write
 * its properties through typed accessors and invoke its StartService, StopService and
 * RequestStateChange methods over a WBEM client. The constructor uses the client's string form to
 * decide whether the incoming instance must first be retyped. For a WS-Man client, typeConversion
 * rebuilds eleven non-key properties and the four object-path keys with the Java types the getters
 * expect, using the private get...Value helpers, which fall back to parsing strings; any other
 * client's instance is stored unchanged. The stored instance, reached as mCimInstance, is then
 * shared by every getter, while setters go through the inherited setPropertyValue and the three
 * service methods address that instance's object path through mWBEMClient.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <p>A service that implements one or more Expedited Forwarding AFs 
 * in the diffserv model. A EFService class may either aggregate or be 
 * aggregated by one or more MultiFieldClassifier classes through 
 * AssociatedClassifierElement 
 * associations. The associated MultiFieldClassifier will map incoming 
 * packets to the EFService that they are destined for. 
 */
public class EFService extends CIMBase implements CIM_EFService {

    // Class version information
    private static final String mClassVersion = "2.7.0";
    /**
     * Names of the four key properties, in the same order typeConversion uses when it rebuilds the
     * object path. getKeyPropertyNames returns this static array itself, so a caller that writes
     * into it changes the key list seen by every EFService.
     */
    private static final String [] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };

    //---------------------------------------------------------------------
    // Property names
    //---------------------------------------------------------------------
    private static final String CPN_DSCP = "DSCP";
    /**
     * typeConversion spells most property names as literals, StatusDescriptions being the
     * exception, so renaming one of these constants does not change the name typeConversion reads
     * or writes.
     */
    private static final String CPN_PHBID = "PHBID";
    /**
     * The four key names repeat the entries of mKeys; the key getters below read them from the
     * instance's properties, not from its object path.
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

    /**
     * Constructs an instance of EFService to the specified WBEM client
     * and working model instance.<br>
     * Note: the specified CIMInstance is used to create the internal 
     * working model.
     * @see CIMBase
     */
    public EFService(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
        // Hands the client and the instance as received to CIMBase before any conversion; the
        // branch below then gives setCIMInstance either a retyped copy or the same instance.
        super(pWBEMClient, pCIMInstance);
        // For WSMan client, change data types to match MOF
        if (pWBEMClient.toString().contains("WSManClient")){
            // Detection rests only on the client's toString text containing WSManClient, so any
            // client whose string form includes that text is converted and every other client is
            // not; a null client fails here with NullPointerException at the latest.
            typeConversion(pCIMInstance);
        }
        else {
            // Here the instance is stored without checking its value types, so a getter throws
            // ClassCastException if a value arrived as another Java class, for example DSCP held
            // as a String.
            setCIMInstance(pCIMInstance);
        }
    }

    //---------------------------------------------------------------------
    // Common Methods
    //---------------------------------------------------------------------
    public String getClassVersion(){
        return mClassVersion;
    }
    public String [] getKeyPropertyNames(){
        return mKeys;
    }

    //---------------------------------------------------------------------
    // Property Methods
    //---------------------------------------------------------------------
    public void setDSCP(UnsignedInteger8 pDSCP) throws IllegalArgumentException{
        // Each setter refuses null with IllegalArgumentException before anything is stored, so
        // none of these properties can be cleared to null through this class; the value then goes
        // to setPropertyValue tagged with its CIM type, here UINT8.
        if (pDSCP == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DSCP, CIMDataType.UINT8_T, pDSCP);
    }
    public UnsignedInteger8 getDSCP(){
        // Each getter reads straight from mCimInstance and casts; after a WS-Man conversion DSCP
        // is an UnsignedInteger8 or null, while an unconverted instance must already hold that
        // class.
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DSCP);
    }

    /**
     * Same pattern as DSCP with a UINT16 tag; the UnsignedInteger16 argument itself keeps the
     * value within 0 to 65535.
     */
    public void setPHBID(UnsignedInteger16 pPHBID) throws IllegalArgumentException{
        if (pPHBID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PHBID, CIMDataType.UINT16_T, pPHBID);
    }
    public UnsignedInteger16 getPHBID(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PHBID);
    }

    /**
     * Key property: this call writes the value through setPropertyValue like any other property,
     * and typeConversion is the only place in this class that writes key values into an object
     * path.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    public String getSystemCreationClassName(){
        // For a WS-Man instance, typeConversion built the path key from this same property value,
        // so property and path agree right after construction.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException{
        if (pSystemName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    public String getSystemName(){
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    public String getCreationClassName(){
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setName(String pName) throws IllegalArgumentException{
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    public String getName(){
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException{
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }
    public String getPrimaryOwnerName(){
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException{
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }
    public String getPrimaryOwnerContact(){
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    public void setStartMode(String pStartMode) throws IllegalArgumentException{
        if (pStartMode == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }
    /**
     * StartMode, like the owner name and contact strings, is not part of typeConversion, so for a
     * WS-Man instance it keeps the value and class it arrived with, and a non-String value makes
     * this cast fail.
     */
    public String getStartMode(){
        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    /**
     * Tagged BOOLEAN; after a WS-Man conversion the stored value is the Boolean produced by
     * getBooleanValue, or null.
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException{
        if (pStarted == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }
    public Boolean getStarted(){
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
        if (pEnabledState == null)
            throw new IllegalArgumentException();
        // EnabledState, RequestedState, EnabledDefault and HealthState are stored as UINT16 codes;
        // this class passes the numbers through without assigning them any meaning.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    public UnsignedInteger16 getEnabledState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    public String getOtherEnabledState(){
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Writes the RequestedState property locally only; asking the service to change state goes
     * through requestStateChange, which takes its own RequestedState argument and does not read
     * this property.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
        if (pRequestedState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    public UnsignedInteger16 getRequestedState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    public UnsignedInteger16 getEnabledDefault(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, while typeConversion keeps only
     * CIMDateTimeAbsolute values for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    public CIMDateTime getTimeOfLastStateChange(){
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    public CIMDateTime getInstallDate(){
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Takes the whole array tagged UINT16_ARRAY; an empty array is accepted and only a null array
     * is refused.
     */
    public void setOperationalStatus(UnsignedInteger16 [] pOperationalStatus) throws IllegalArgumentException{
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    public UnsignedInteger16 [] getOperationalStatus(){
        // For a WS-Man instance this holds what getUnsignedInteger16ArrValue produced, so a status
        // that arrived as one plain string comes back here as a one-element array.
        return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String [] pStatusDescriptions) throws IllegalArgumentException{
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
        // Tagged STRING_ARRAY; it is the one converted property that typeConversion names through
        // its CPN constant rather than a literal.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    public String [] getStatusDescriptions(){
        return (String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException{
        if (pStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    public String getStatus(){
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
        if (pHealthState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    public UnsignedInteger16 getHealthState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * InstanceID is stored like any other string property and is not one of the key names in
     * mKeys.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID(){
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException{
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption(){
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException{
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription(){
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException{
        if (pElementName == null)
            throw new IllegalArgumentException();
        // Same null check and STRING tag as the other string setters; ElementName is left
        // untouched by typeConversion.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName(){
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    //---------------------------------------------------------------------
    // Java Provider Methods
    //---------------------------------------------------------------------
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException{}

    /**
     * For WS-Man connectivity, converts the types of the CIMProperties
     * and key properties to match the MOF.
     */
    private void typeConversion ( CIMInstance pInstance ) {
        // Convert invalid property data types to match MOF
        CIMProperty<?> [] propList = {new CIMProperty<UnsignedInteger8> ("DSCP", CIMDataType.UINT8_T, getUnsignedInteger8Value (pInstance, "DSCP")),
                                      new CIMProperty<UnsignedInteger16> ("PHBID", CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, "PHBID")),
                                      new CIMProperty<Boolean> ("Started", CIMDataType.BOOLEAN_T, getBooleanValue (pInstance, "Started")),
                                      new CIMProperty<UnsignedInteger16> ("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, "EnabledState")),
                                      new CIMProperty<UnsignedInteger16> ("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, "RequestedState")),
                                      new CIMProperty<UnsignedInteger16> ("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, "EnabledDefault")),
                                      new CIMProperty<CIMDateTimeAbsolute> ("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue (pInstance, "TimeOfLastStateChange")),
                                      new CIMProperty<CIMDateTimeAbsolute> ("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue (pInstance, "InstallDate")),
                                      new CIMProperty<UnsignedInteger16 []> ("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue (pInstance, "OperationalStatus")),
                                      new CIMProperty<UnsignedInteger16> ("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value (pInstance, "HealthState")),
                                      new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                                     };
        // deriveInstance swaps in the eleven retyped properties and keeps every other property as
        // it arrived. A property whose value could not be read or parsed is still replaced, and it
        // then carries a null value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Convert key values to match MOF
        CIMProperty<?> [] keyProps = {new CIMProperty<String> ("SystemCreationClassName", CIMDataType.STRING_T, getStringValue (pInstance, "SystemCreationClassName")),
                                      new CIMProperty<String> ("SystemName", CIMDataType.STRING_T, getStringValue (pInstance, "SystemName")),
                                      new CIMProperty<String> ("CreationClassName", CIMDataType.STRING_T, getStringValue (pInstance, "CreationClassName")),
                                      new CIMProperty<String> ("Name", CIMDataType.STRING_T, getStringValue (pInstance, "Name"))
                                     };
        // Only the key values change: scheme, host, port, namespace, class name and XML schema
        // name are copied from the original path into the new one.
        CIMObjectPath op = pInstance.getObjectPath();
        // The four keys are read from the instance's own properties through getStringValue, not
        // from the original path, so a key property that is missing or not a String becomes a key
        // with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath ( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty []) keyProps, op.getXmlSchemaName() );
        // Order matters: properties are retyped first into tempInst and the path is swapped last
        // on that result, so the stored instance carries both changes; storing tempInst alone
        // would keep the original path.
        setCIMInstance (tempInst.deriveInstance(derivedOP));
    }

    /**
     * Return UnsignedInteger8 value regardless of data type.
     */
    private UnsignedInteger8 getUnsignedInteger8Value (CIMInstance pInstance, String pPropName) {
        // Starts as null so that an absent property, a value of an unexpected class and any
        // parsing failure all yield null.
        UnsignedInteger8 propertyValue = null;
        CIMProperty < ? > property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8) property.getValue();
            }
            else {
                try {
                    // The cast itself can fail: a value of another numeric class, such as
                    // UnsignedInteger16, throws ClassCastException here and ends as null rather
                    // than as a converted number.
                    String strValue = (String) property.getValue();
                    // Parses decimal text in the uint8 range, e.g. "46" gives 46, while "300" or
                    // "-1" throws and leaves null; a null value also throws here.
                    propertyValue = new UnsignedInteger8(strValue);
                }
                catch (Throwable th) {
                    // Failures are only printed to standard error and never rethrown, so
                    // construction of EFService carries on with a null value for this property.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return UnsignedInteger16 value regardless of data type.
     */
    private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty < ? > property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // Accepts decimal text from 0 to 65535, e.g. "2" gives 2, while "70000" throws
                    // and leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) {
                    // Same print-and-continue handling as the uint8 helper; the caller sees only
                    // the null result.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return String value regardless of data type.
     */
    private String getStringValue (CIMInstance pInstance, String pPropName) {
        // Used for the four key properties; unlike the other helpers it has no parsing branch,
        // because the target type is String itself.
        String propertyValue = null;
        CIMProperty < ? > property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // Any String is returned as is; a value of any other class fails the cast and
                // yields null.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Return Boolean value regardless of data type.
     */
    private Boolean getBooleanValue (CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty < ? > property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // Boolean(String) is true only for text equal to "true" ignoring case, so
                    // "TRUE" gives true while "yes" or "1" give false; a null value gives null
                    // instead of false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return CIMDateTimeAbsolute value regardless of data type.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty < ? > property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An interval value is a CIMDateTimeInterval, which is neither a CIMDateTimeAbsolute
            // nor a String, so it fails the cast below and the property ends up null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                try {
                    String strValue = (String) property.getValue();
                    // The text must be in the CIM datetime form the CIMDateTimeAbsolute
                    // constructor accepts; anything else throws and leaves null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return UnsignedInteger16[] value regardless of data type.
     */
    private UnsignedInteger16 [] getUnsignedInteger16ArrValue (CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 [] propertyValue = null;
        CIMProperty < ? > property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Handles three input shapes: an array that is already UnsignedInteger16, an array of
            // strings converted element by element, and a single string wrapped into a one-element
            // array.
            if (property.getValue() instanceof UnsignedInteger16 []) {
                propertyValue = (UnsignedInteger16 []) property.getValue();
            }
            else {
                try {
                    if (property.getValue() instanceof String []) {
                        String [] strValueArr = (String []) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16 [strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // Converts in index order, e.g. {"2", "5"} gives {2, 5}; one bad
                                // element such as "x" throws out of the loop with the array only
                                // partly filled.
                                propertyValue [ndx] = new UnsignedInteger16 (strValueArr [ndx]);
                            }
                        }
                    }
                    else {
                        // A value that is neither an array nor a String fails on this cast, and a
                        // null value fails in the UnsignedInteger16 constructor; both end in the
                        // catch.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16 [1];
                        // E.g. "2" becomes the array {2}, so a server that sends a single status
                        // as plain text still yields an array.
                        propertyValue [0] = new UnsignedInteger16 (strValue);
                    }
                }
                catch (Throwable th) {
                    th.printStackTrace();
                    // The reset matters because the throw may come after the array was allocated;
                    // without it a partly filled array with null entries would be returned.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    //---------------------------------------------------------------------
    // Method Methods
    //---------------------------------------------------------------------

    /**
     * Start this Service.
     */
    public UnsignedInteger32 startService () throws WBEMException {
        // Every Throwable, including a ClassCastException when the return value is not an
        // UnsignedInteger32, is replaced by a WBEMException with CIM_ERR_FAILED and no cause, so
        // the caller gets the same error code whatever went wrong.
        try {
            // Invoke the method on the instance
            CIMArgument <?> [] inParams = null;
            CIMArgument <?> [] outParams = null;
            Object obj = null;
            // Calls StartService on the stored instance's object path with no input arguments and
            // null out parameters; only the method's return value is used.
            obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            // Return the results
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) {
            // Catch any exception and wrap it in WBEMException
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Stop this Service.
     */
    public UnsignedInteger32 stopService () throws WBEMException {
        try {
            // Invoke the method on the instance
            CIMArgument <?> [] inParams = null;
            CIMArgument <?> [] outParams = null;
            Object obj = null;
            // Mirrors startService with the StopService method name, the same null arguments and
            // the same error handling.
            obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            // Return the results
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) {
            // Catch any exception and wrap it in WBEMException
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes RequestStateChange on this Service.
     */
    public UnsignedInteger32 requestStateChange (UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        // Sends RequestedState tagged UINT16 and TimeoutPeriod tagged DATETIME; the local
        // RequestedState property is neither read nor updated by this call.
        try {
            // Invoke the method on the instance
            CIMArgument <?> [] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument <?> [] outParams = null;
            Object obj = null;
            // Targets the same object path as the other two methods; the result is cast to
            // UnsignedInteger32, and any failure becomes CIM_ERR_FAILED as in startService.
            obj = mWBEMClient.invokeMethod (mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            // Return the results
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) {
            // Catch any exception and wrap it in WBEMException
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
