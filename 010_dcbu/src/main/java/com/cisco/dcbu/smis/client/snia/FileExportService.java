/*
 * Wraps one CIM instance of a file export service, exposing its properties through typed getter
 * and setter pairs and its extrinsic methods through calls on the WBEM client. Getters read the
 * instance the base class holds, setters write through the base class's setPropertyValue, and each
 * method call targets that instance's object path. When the client's string form contains
 * "WSManClient", the constructor first runs typeConversion, which turns string-valued properties
 * into the typed values the getters cast to and rebuilds the object path from the key properties.
 * Every extrinsic call turns any failure into a WBEMException with CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.client.snia;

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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FileExportService extends CIMBase implements SNIA_FileExportService {

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    static final private String mClassVersion = "2.14.0";

    /**
     * Key property names, in the same order as the key properties typeConversion puts into the
     * rebuilt object path; getKeyPropertyNames returns this array itself.
     */
    static final private String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};

    // constants for property names
    private static final String CPN_INSTANCEID = "InstanceID";
    /**
     * Every getter, setter and typeConversion looks properties up by these exact strings, so
     * renaming one changes which CIM property that accessor reads or writes.
     */
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_GENERATION = "Generation";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_COMMUNICATIONSTATUS = "CommunicationStatus";
    private static final String CPN_DETAILEDSTATUS = "DetailedStatus";
    private static final String CPN_OPERATINGSTATUS = "OperatingStatus";
    private static final String CPN_PRIMARYSTATUS = "PrimaryStatus";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_AVAILABLEREQUESTEDSTATES = "AvailableRequestedStates";
    private static final String CPN_TRANSITIONINGTOSTATE = "TransitioningToState";
    /**
     * These four are the names listed in mKeys and the only string properties typeConversion
     * reads, which it uses to build the object path's keys.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";

    /**
     * The super call stores the client, which the extrinsic methods later use as mWBEMClient.
     * Either branch then stores an instance, so every getter has something to read once
     * construction ends.
     */
    public FileExportService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice rests on the client's toString text, not its class. For example, a client
        // whose string is "WSManClient@1a2b" takes the conversion path, and any other client has
        // its instance stored exactly as passed. A null client fails here with a
        // NullPointerException.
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

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each setter follows this pattern: null is rejected with IllegalArgumentException before
     * anything is written. The value is then stored under its property name with the CIM type that
     * the matching getter casts back to.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Each getter reads the held instance directly and casts the value to the declared type. An
     * absent property gives null, and a value of another type, such as an unconverted string,
     * fails the cast with ClassCastException.
     */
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

    /**
     * Stored as UINT64_T, which is also the type typeConversion produces for this property.
     */
    @Override
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
        if (pGeneration == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }

    @Override
    public UnsignedInteger64 getGeneration() {
        // On the WS-Man path this cast succeeds only because typeConversion replaced a string
        // value with an UnsignedInteger64; otherwise the value is whatever the instance came with.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
    }

    /**
     * Any CIMDateTime is accepted here, whether absolute or interval.
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        // After typeConversion the stored value is a CIMDateTimeAbsolute, or null if the text
        // could not be parsed.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * The array is passed to setPropertyValue as given, so its length and element order are
     * whatever the caller supplied.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // After typeConversion a property that held a single string comes back here as a
        // one-element array.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * The only array of strings in the class; typeConversion still rebuilds it through
     * getStringArrValue, which is inherited.
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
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

    /**
     * The status setters from here to setPrimaryStatus each store a single UINT16_T value; the
     * numeric meaning of each code is left to the caller.
     */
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
    public void setCommunicationStatus(UnsignedInteger16 pCommunicationStatus) throws IllegalArgumentException {
        if (pCommunicationStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, pCommunicationStatus);
    }

    @Override
    public UnsignedInteger16 getCommunicationStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COMMUNICATIONSTATUS);
    }

    @Override
    public void setDetailedStatus(UnsignedInteger16 pDetailedStatus) throws IllegalArgumentException {
        if (pDetailedStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, pDetailedStatus);
    }

    @Override
    public UnsignedInteger16 getDetailedStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DETAILEDSTATUS);
    }

    @Override
    public void setOperatingStatus(UnsignedInteger16 pOperatingStatus) throws IllegalArgumentException {
        if (pOperatingStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, pOperatingStatus);
    }

    @Override
    public UnsignedInteger16 getOperatingStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_OPERATINGSTATUS);
    }

    @Override
    public void setPrimaryStatus(UnsignedInteger16 pPrimaryStatus) throws IllegalArgumentException {
        if (pPrimaryStatus == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, pPrimaryStatus);
    }

    @Override
    public UnsignedInteger16 getPrimaryStatus() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIMARYSTATUS);
    }

    /**
     * EnabledState, RequestedState, EnabledDefault and TransitioningToState are stored as
     * UINT16_T, matching the types typeConversion gives them.
     */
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

    /**
     * Stored as UINT16_ARRAY_T, the same type typeConversion gives this property.
     */
    @Override
    public void setAvailableRequestedStates(UnsignedInteger16[] pAvailableRequestedStates) throws IllegalArgumentException {
        if (pAvailableRequestedStates == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, pAvailableRequestedStates);
    }

    @Override
    public UnsignedInteger16[] getAvailableRequestedStates() {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_AVAILABLEREQUESTEDSTATES);
    }

    @Override
    public void setTransitioningToState(UnsignedInteger16 pTransitioningToState) throws IllegalArgumentException {
        if (pTransitioningToState == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, pTransitioningToState);
    }

    @Override
    public UnsignedInteger16 getTransitioningToState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TRANSITIONINGTOSTATE);
    }

    /**
     * The setters for SystemCreationClassName, SystemName, CreationClassName and Name write the
     * instance's key properties, the four names in mKeys.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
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

    /**
     * StartMode is stored as a plain string; typeConversion does not rebuild it, so on the WS-Man
     * path it keeps whatever value the received instance carried.
     */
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

    /**
     * Takes the boxed Boolean so that null can be rejected like every other setter's argument.
     */
    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if (pStarted == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    @Override
    public Boolean getStarted() {
        // Once typeConversion has run, a property whose text was anything other than "true" in
        // some letter case reads back as false here.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    /**
     * Does nothing; all setup of the wrapped instance happens in the constructor.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}

    /**
     * Builds the stored instance in two derivations: first it replaces the listed properties with
     * typed values, then it swaps the object path for one whose keys come from the received key
     * properties. A helper that finds the property absent, or cannot convert it, yields null, and
     * the property is still put into the list with that null value.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList;
        // Only non-string and string-array properties are listed. InstallDate and
        // TimeOfLastStateChange become CIMDateTimeAbsolute, which the getters read back through
        // their CIMDateTime cast.
        propList = new CIMProperty[] {
                new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_COMMUNICATIONSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMUNICATIONSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_DETAILEDSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DETAILEDSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_OPERATINGSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_OPERATINGSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_PRIMARYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_AVAILABLEREQUESTEDSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_AVAILABLEREQUESTEDSTATES)),
                new CIMProperty<UnsignedInteger16>(CPN_TRANSITIONINGTOSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TRANSITIONINGTOSTATE)),
                new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // deriveInstance returns a new instance in which these properties replace any of the same
        // name; pInstance itself stays unchanged and is still read below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The keys are read from pInstance, not tempInst, so each comes through getStringValue as
        // text. A key whose value is not a String becomes null.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))

        };
        // Scheme, host, port, namespace, class name and XML schema name are all copied from the
        // received path; only the key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The second derivation attaches the rebuilt path, and only this final instance is stored,
        // so the getters and the extrinsic calls see both the converted properties and the new
        // keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent. A value that is already UnsignedInteger64 is
     * returned as is. Otherwise the value is cast to String and parsed: "42" gives 42, while "-1"
     * or "abc" throws inside the try, which prints the trace and leaves null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger64 nor String fails this cast; the
                    // failure is caught below and the result stays null.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same three outcomes as the UnsignedInteger64 helper: absent gives null, an existing
     * CIMDateTimeAbsolute is kept, and anything else is cast to String and parsed as an absolute
     * CIM datetime. A parse or cast failure prints the trace and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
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
     * Accepts three shapes. A value that is already UnsignedInteger16[] is kept as is, a String[]
     * is parsed element by element, and a single String becomes a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    // An element that fails to parse makes the result null. For example, {"2", "x"}
                    // yields null.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // The result array has the same length as the string array, so an
                            // empty String[] gives an empty, non-null UnsignedInteger16[].
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A lone scalar such as "3" becomes {3}. A value of any other type fails
                        // this cast and ends in the catch below.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Resetting here discards an array that may already be partly filled, so
                    // callers get either a fully parsed array or null.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * UnsignedInteger16 accepts only 0 to 65535. For example "65535" parses, while "70000" throws;
     * the catch prints the trace and the result stays null.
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
     * Does no parsing; a value that is not a String fails the cast, is caught, and the result
     * stays null. Absent properties also give null. typeConversion uses it for the four key
     * properties.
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
     * Parsing uses Boolean's string constructor, which gives true only for "true" in any letter
     * case. Every other string yields false. An absent property, a property present with a null
     * value, or a value that is neither Boolean nor String, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already of type Boolean is returned unchanged; only other values reach the
            // string conversion below.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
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
     * Sends RequestedState and TimeoutPeriod as typed input arguments and invokes
     * RequestStateChange on the stored instance's object path. The method's return value is cast
     * to UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // With outParams null, no output arguments come back to the caller; only the method's
            // return value is used.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
                inParams, outParams);
            // A return value of any other type fails this cast and ends as the CIM_ERR_FAILED
            // exception below.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // The original exception is not attached, so callers cannot tell a transport error
            // from a bad cast; each sees only CIM_ERR_FAILED.
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes StartService on the stored instance's path with null input and output arguments; the
     * return value is cast to UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 startService()
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Same mapping as requestStateChange: any Throwable, including a failed cast, becomes
            // CIM_ERR_FAILED without its cause.
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Works the same way as startService but invokes StopService.
     */
    @Override
    public UnsignedInteger32 stopService()
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes ChangeAffectedElementsAssignedSequence on the stored instance's path with inParams
     * and outParams both null. Only the returned UnsignedInteger32 reaches the caller.
     */
    @Override
    public UnsignedInteger32 changeAffectedElementsAssignedSequence(CIMObjectPath[] pManagedElements, UnsignedInteger16[] pAssignedSequence,
        CIMObjectPath pJob)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ChangeAffectedElementsAssignedSequence",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes CreateExportedShare on the stored instance's path; only the return value is read,
     * since outParams is null.
     */
    @Override
    public UnsignedInteger32 createExportedShare(CIMObjectPath pJob, CIMObjectPath pRoot, String pSharedElementPath, String pGoal,
        CIMObjectPath pTheShare, CIMObjectPath pDefaultUserId, String[] pRootAccessHosts, String[] pAccessPointPorts)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateExportedShare",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes ModifyExportedShare on the stored instance's path and casts the result to
     * UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 modifyExportedShare(CIMObjectPath pJob, CIMObjectPath pRoot, String pSharedElementPath, String pGoal,
        CIMObjectPath pTheShare, UnsignedInteger16 pInUseOptions, UnsignedInteger32 pWaitTime, CIMObjectPath pDefaultUserId,
        String[] pRootAccessHosts, String[] pAccessPointPorts)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ModifyExportedShare",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes SNIA_CreateExportedShare, a method name separate from CreateExportedShare, on the
     * same object path.
     */
    @Override
    public UnsignedInteger32 sNIA_CreateExportedShare(String pElementName, String pComment, CIMObjectPath pJob, CIMObjectPath pRoot,
        String pSharedElementPath, String pGoal, CIMObjectPath pTheShare, CIMObjectPath pDefaultUserId, String[] pRootAccessHosts,
        String[] pAccessPointPorts)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SNIA_CreateExportedShare",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes SNIA_ModifyExportedShare on the stored instance's path, with the same return and
     * error handling as the other extrinsic calls.
     */
    @Override
    public UnsignedInteger32 sNIA_ModifyExportedShare(String pElementName, String pComment, CIMObjectPath pJob, CIMObjectPath pRoot,
        String pSharedElementPath, String pGoal, CIMObjectPath pTheShare, CIMObjectPath pDefaultUserId, String[] pRootAccessHosts,
        String[] pAccessPointPorts, UnsignedInteger16 pInUseOptions, UnsignedInteger32 pWaitTime)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SNIA_ModifyExportedShare",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes ReleaseExportedShare on the stored instance's path. Like every extrinsic call in
     * this class, any failure is reported as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 releaseExportedShare(CIMObjectPath pJob, CIMObjectPath pTheShare, UnsignedInteger16 pInUseOptions, UnsignedInteger32 pWaitTime)
        throws javax.wbem.WBEMException
    {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ReleaseExportedShare",
                inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new javax.wbem.WBEMException (javax.wbem.WBEMException.CIM_ERR_FAILED);
        }
    }
}
