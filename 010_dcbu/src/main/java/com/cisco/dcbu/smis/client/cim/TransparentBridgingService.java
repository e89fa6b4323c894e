/*
 * Wraps one CIM instance of a transparent bridging service and exposes each of its properties as a
 * typed get/set pair, plus three method calls sent through the WBEM client. The constructor picks
 * the path: instances from a client whose string form contains "WSManClient" go through
 * typeConversion, which rebuilds the numeric, boolean, datetime and array properties and the key
 * object path; instances from other clients are stored as they come. Setters refuse null and then
 * pass the property name and its explicit CIM type to the inherited setPropertyValue. Getters read
 * the inherited mCimInstance and cast the value. The service calls use that same instance's object
 * path, so the instance installed during construction is what they target.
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
 * All state sits in the inherited mWBEMClient and mCimInstance, and each getter reads mCimInstance
 * at call time, so this class keeps no copy of any property value.
 */
public class TransparentBridgingService extends CIMBase implements CIM_TransparentBridgingService {

    /**
     * Fixed text returned by getClassVersion; it is not read from the instance, so it does not
     * change with what the server sends.
     */
    static private final String mClassVersion = "2.7.0";
    /**
     * The four key property names, in the same order as the key properties typeConversion puts
     * into the rebuilt object path. The trailing comma adds no fifth entry. getKeyPropertyNames
     * hands back this same array object on every call.
     */
    static private final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","Name",};

    // property names
    static private final String CPN_AGINGTIME = "AgingTime";
    static private final String CPN_FID = "FID";
    static private final String CPN_PROTOCOLTYPE = "ProtocolType";
    static private final String CPN_OTHERPROTOCOLTYPE = "OtherProtocolType";
    static private final String CPN_KEYWORDS = "Keywords";
    static private final String CPN_SERVICEURL = "ServiceURL";
    static private final String CPN_STARTUPCONDITIONS = "StartupConditions";
    static private final String CPN_STARTUPPARAMETERS = "StartupParameters";
    /**
     * The names from here through CPN_NAME are the four keys listed in mKeys, and under WS-Man
     * they are also the only properties copied into the object path.
     */
    static private final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    static private final String CPN_SYSTEMNAME = "SystemName";
    static private final String CPN_CREATIONCLASSNAME = "CreationClassName";
    static private final String CPN_NAME = "Name";
    static private final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    static private final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    static private final String CPN_STARTMODE = "StartMode";
    static private final String CPN_STARTED = "Started";
    static private final String CPN_ENABLEDSTATE = "EnabledState";
    static private final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    static private final String CPN_REQUESTEDSTATE = "RequestedState";
    static private final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    static private final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    static private final String CPN_INSTALLDATE = "InstallDate";
    static private final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    static private final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    static private final String CPN_STATUS = "Status";
    static private final String CPN_HEALTHSTATE = "HealthState";
    static private final String CPN_INSTANCEID = "InstanceID";
    static private final String CPN_CAPTION = "Caption";
    static private final String CPN_DESCRIPTION = "Description";
    static private final String CPN_ELEMENTNAME = "ElementName";

    // constructors
    public TransparentBridgingService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass gets the raw instance first; the branch below then installs either the
        // converted instance or this same one through setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // WS-Man instances carry untyped values; convert them to the CIM types first
        if( pWBEMClient.toString().contains("WSManClient") ) {
            typeConversion(pCIMInstance);
        } else {
            // Instances from other clients are assumed to hold CIM-typed values already, so the
            // getters' casts rely on the server having sent them that way.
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


    // AgingTime 
    @Override
    public void setAgingTime(UnsignedInteger32 pAgingTime) throws IllegalArgumentException {
        // The null check runs before anything is stored, so a refused call leaves the instance
        // unchanged. Every setter below follows the same two steps: reject null, then hand the
        // name and CIM type to setPropertyValue.
        if(pAgingTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_AGINGTIME, CIMDataType.UINT32_T, pAgingTime);
    }
    @Override
    public UnsignedInteger32 getAgingTime() {
        // The plain cast needs an UnsignedInteger32 in the instance, which typeConversion provides
        // under WS-Man. An absent property or a null value comes back as null, so callers must
        // allow for that.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_AGINGTIME);
    }

    // FID 
    @Override
    public void setFID(UnsignedInteger32 pFID) throws IllegalArgumentException {
        if(pFID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FID, CIMDataType.UINT32_T, pFID);
    }
    @Override
    public UnsignedInteger32 getFID() {
        // Same read path as getAgingTime; under WS-Man a FID whose text could not be parsed is
        // stored as null and so reads as null.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_FID);
    }

    // ProtocolType 
    @Override
    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {
        if(pProtocolType == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }
    @Override
    public UnsignedInteger16 getProtocolType() {
        // Under WS-Man, text outside the 16-bit range makes getUnsignedInteger16Value yield null,
        // and that null is what this getter returns.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
    }

    // OtherProtocolType 
    @Override
    public void setOtherProtocolType(String pOtherProtocolType) throws IllegalArgumentException {
        if(pOtherProtocolType == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERPROTOCOLTYPE, CIMDataType.STRING_T, pOtherProtocolType);
    }
    @Override
    public String getOtherProtocolType() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERPROTOCOLTYPE);
    }

    // Keywords 
    @Override
    public void setKeywords(String[] pKeywords) throws IllegalArgumentException {
        if(pKeywords == null) throw new IllegalArgumentException();
        // Only the array reference is checked, so an empty array is accepted while null is
        // refused; the elements are not checked here.
        setPropertyValue(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, pKeywords);
    }
    @Override
    public String[] getKeywords() {
        return (String[]) mCimInstance.getPropertyValue(CPN_KEYWORDS);
    }

    // ServiceURL 
    @Override
    public void setServiceURL(String pServiceURL) throws IllegalArgumentException {
        if(pServiceURL == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SERVICEURL, CIMDataType.STRING_T, pServiceURL);
    }
    @Override
    public String getServiceURL() {
        return (String) mCimInstance.getPropertyValue(CPN_SERVICEURL);
    }

    // StartupConditions 
    @Override
    public void setStartupConditions(String[] pStartupConditions) throws IllegalArgumentException {
        if(pStartupConditions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, pStartupConditions);
    }
    @Override
    public String[] getStartupConditions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPCONDITIONS);
    }

    // StartupParameters 
    @Override
    public void setStartupParameters(String[] pStartupParameters) throws IllegalArgumentException {
        if(pStartupParameters == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, pStartupParameters);
    }
    @Override
    public String[] getStartupParameters() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STARTUPPARAMETERS);
    }

    // SystemCreationClassName 
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if(pSystemCreationClassName == null) throw new IllegalArgumentException();
        // One of the four keys in mKeys; under WS-Man the value received for it is also used in
        // the object path built by typeConversion.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    @Override
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    // SystemName 
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if(pSystemName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    // CreationClassName 
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if(pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    // Name 
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if(pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    // PrimaryOwnerName 
    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
        if(pPrimaryOwnerName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }
    @Override
    public String getPrimaryOwnerName() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    // PrimaryOwnerContact 
    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
        if(pPrimaryOwnerContact == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }
    @Override
    public String getPrimaryOwnerContact() {
        return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    // StartMode 
    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
        if(pStartMode == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }
    @Override
    public String getStartMode() {
        return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
    }

    // Started 
    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
        if(pStarted == null) throw new IllegalArgumentException();
        // The Boolean wrapper is needed because the value is stored as an object of CIM type
        // BOOLEAN_T.
        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }
    @Override
    public Boolean getStarted() {
        // Under WS-Man an absent, null or non-string value reads back as null, not false, so a
        // test of the started state has to handle null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
    }

    // EnabledState 
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if(pEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    @Override
    public UnsignedInteger16 getEnabledState() {
        // Same cast as the other 16-bit getters; the value is the raw code, and this class gives
        // it no meaning.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    // OtherEnabledState 
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if(pOtherEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    // RequestedState 
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if(pRequestedState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    // EnabledDefault 
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if(pEnabledDefault == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    // TimeOfLastStateChange 
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if(pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        // Any CIMDateTime is accepted here, absolute or interval, although typeConversion keeps
        // only CIMDateTimeAbsolute values for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // Under WS-Man this is a CIMDateTimeAbsolute or null. For other clients the cast succeeds
        // for both absolute and interval values, because both are CIMDateTime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    // InstallDate 
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if(pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    // OperationalStatus 
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if(pOperationalStatus == null) throw new IllegalArgumentException();
        // The array reference is passed to setPropertyValue exactly as given, with no check of the
        // length or of null elements.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // Under WS-Man this may be a one-element array built from a single string; see
        // getUnsignedInteger16ArrValue for the shapes it accepts.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    // StatusDescriptions 
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if(pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    // Status 
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if(pStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    // HealthState 
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if(pHealthState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    // InstanceID 
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(pInstanceID == null) throw new IllegalArgumentException();
        // InstanceID is neither a key in mKeys nor in typeConversion's list, so under WS-Man it
        // stays as received.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    // Caption 
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    // Description 
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    // ElementName 
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds a WS-Man instance so the non-string properties carry their CIM types. This lets the
     * getters' plain casts succeed. Only the properties listed here are converted; scalar string
     * properties such as Caption are not rebuilt. Each listed property ends up with a null value
     * if it is absent or its text cannot be parsed.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a property name, its CIM type and the value parsed by a helper below.
        // For the numeric, boolean and datetime entries a failed parse gives a correctly typed
        // property holding null, so the getters' casts do not meet a raw string.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_AGINGTIME,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_AGINGTIME)),
                new CIMProperty(CPN_FID,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_FID)),
                new CIMProperty(CPN_PROTOCOLTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
                new CIMProperty(CPN_STARTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_STARTED)),
                new CIMProperty(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_KEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_KEYWORDS)),
                new CIMProperty(CPN_STARTUPCONDITIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPCONDITIONS)),
                new CIMProperty(CPN_STARTUPPARAMETERS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STARTUPPARAMETERS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // The derived instance carries the typed properties listed above; its object path is still
        // the one the source instance arrived with.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read from the instance's properties, not from the existing path, and are
        // wrapped as STRING_T in the order of mKeys. A missing key property gives a key that holds
        // null.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied from the received
        // path, so only the key list differs from it.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        // The second derive attaches the rebuilt path to the typed instance. setCIMInstance then
        // makes the result the instance every getter and service call works on.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * An absent property gives null, and a value already of the target type is returned as it is.
     * Otherwise the value is cast to String and parsed, so "300" becomes 300, while "abc" or a
     * value that is not a string fails inside the try and leaves null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if( property.getValue() instanceof  UnsignedInteger32 ) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch(Throwable th) {
                    // Every failure ends here, so the caller cannot tell an unparsable value from
                    // an absent property; both give null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same steps as getUnsignedInteger32Value but for 16 bits. Text such as "70000", which is over
     * the 16-bit maximum of 65535, fails construction and gives null, where the 32-bit helper
     * would accept it.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if( property.getValue() instanceof  UnsignedInteger16 ) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * The value is cast, not converted, so a property holding a number or an array throws inside
     * the try and gives null; a string, or a null value, passes through unchanged.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * The string branch uses new Boolean(String), which is true only for "true" in any letter case.
     * Any other text gives false rather than null: "TRUE" gives true, while "yes" and "1" both give
     * false. An absent property, a property that holds a null value, or a value of some other type
     * yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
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
     * An absolute datetime passes through, and a string is parsed as CIM datetime text. A
     * CIMDateTimeInterval value matches neither case, so its cast to String fails and the result
     * is null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if( property.getValue() instanceof  CIMDateTimeAbsolute ) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Accepts three shapes of input. A typed array is returned as it is. A string array is parsed
     * element by element, so {"2","5"} becomes {2, 5}. Any other value is taken as one string and
     * wrapped, so "2" becomes {2}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if( null != property ) {
            if( property.getValue() instanceof UnsignedInteger16[] ) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if( property.getValue() instanceof String[] ) {
                        String[] strValueArr = (String[]) property.getValue();
                        if( strValueArr != null ) {
                            // The array is allocated before parsing starts, so a bad element, as
                            // in {"2","x"}, leaves a partly filled array here until the catch
                            // below clears it.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch(Throwable th) {
                    th.printStackTrace();
                    // Clearing the result here turns one unparsable element into a null result for
                    // the whole property, rather than an array such as {2, null}.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }



    @Override
    public UnsignedInteger32 startService() throws WBEMException {

        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // No input arguments are sent, and the call goes to the current instance's object
            // path, which under WS-Man is the path rebuilt by typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);

            // The method's return value is cast to UnsignedInteger32; a return of any other type
            // fails the cast and is handled by the catch below.
            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // Any failure, including a WBEMException from the client that carries its own code, is
            // replaced by a new exception with CIM_ERR_FAILED, so callers see only that code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 stopService() throws WBEMException {

        try {

            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Same call shape as startService, with the method name StopService; the result cast
            // and the error mapping are also the same.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);

            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {

        try {

            // The arguments are passed by name with explicit CIM types. A null pRequestedState or
            // pTimeoutPeriod goes into its argument as given, because this method checks neither.
            CIMArgument<?>[] inParams = {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // RequestStateChange is invoked on the current instance's object path, and its return
            // code is cast as in startService.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32)obj;
        } catch (Throwable t) {
            // As in the other two calls, any failure, whether thrown while building the arguments,
            // during the call or in the cast, reaches the caller only as CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
