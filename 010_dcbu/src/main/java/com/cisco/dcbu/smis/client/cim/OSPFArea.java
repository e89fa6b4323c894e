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
 * Client class for CIM class com.cisco.dcbu.smis.client.cim.OSPFArea
 */
public class OSPFArea extends CIMBase implements CIM_OSPFArea {
    //Class version and keys
    private static final String mClassVersion = "2.7.0";
    /**
     * The order must match the key properties built in typeConversion. This shared static array is
     * returned directly, so callers must not modify it.
     */
    private static final String[] mKeys = {"CreationClassName", "Name"};
    
   // Property names
    private static final String CPN_AREAID = "AreaID";
    private static final String CPN_AREATYPE = "AreaType";
    private static final String CPN_EXTLSDBLIMIT = "ExtLsdbLimit";
    private static final String CPN_NAMEFORMAT = "NameFormat";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_ROLES = "Roles";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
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
     * Constructor
     * @param pWBEMClient - WBEMClient/WSManClient
     * @param pCIMInstance - CIMInstance
     */
    public OSPFArea(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by its string form: any client whose toString()
        // contains "WSManClient" takes the conversion path, and every other client keeps the
        // instance exactly as received.
        if(pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion stores its result through setCIMInstance itself, so both branches end
            // with the instance set.
            this.typeConversion(pCIMInstance);
        }
        else {
            // On this path the instance is stored without any conversion, so property values must
            // already have the Java types the getters cast to.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @return the ClassVersion
     */
    public String getClassVersion() {
        // This is the CIM schema version of the class, not a build version.
        return mClassVersion;
    }
    
    /**
     * @return keys
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Set the value of AreaID.
     * @param pAreaID
     */
    public void setAreaID(UnsignedInteger32 pAreaID) throws IllegalArgumentException{
        // Setters reject null with IllegalArgumentException, so a property cannot be cleared to
        // null through them. This same check opens every setter below.
        if (pAreaID == null)
            throw new IllegalArgumentException();
            
        // The CIM type passed here must match the Java value type. Here UINT32_T goes with
        // UnsignedInteger32, the same pairing typeConversion uses for AreaID.
        setPropertyValue(CPN_AREAID, CIMDataType.UINT32_T, pAreaID);
    }

    /**
     * Get the value of AreaID.
     * @return the value of AreaID as UnsignedInteger32
     */
    public UnsignedInteger32 getAreaID() {
        // This returns null when the property is absent or when its WSMan text failed to convert.
        // It throws ClassCastException if the stored value has another type. The same holds for
        // every getter below.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_AREAID);
    }

    /**
     * Set the value of AreaType.
     * @param pAreaType
     */
    public void setAreaType(UnsignedInteger16 pAreaType) throws IllegalArgumentException{
        if (pAreaType == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_AREATYPE, CIMDataType.UINT16_T, pAreaType);
    }

    /**
     * Get the value of AreaType.
     * @return the value of AreaType as UnsignedInteger16
     */
    public UnsignedInteger16 getAreaType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AREATYPE);
    }

    /**
     * Set the value of ExtLsdbLimit.
     * @param pExtLsdbLimit
     */
    public void setExtLsdbLimit(UnsignedInteger32 pExtLsdbLimit) throws IllegalArgumentException{
        if (pExtLsdbLimit == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_EXTLSDBLIMIT, CIMDataType.UINT32_T, pExtLsdbLimit);
    }

    /**
     * Get the value of ExtLsdbLimit.
     * @return the value of ExtLsdbLimit as UnsignedInteger32
     */
    public UnsignedInteger32 getExtLsdbLimit() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_EXTLSDBLIMIT);
    }

    /**
     * Set the value of NameFormat.
     * @param pNameFormat
     */
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException{
        if (pNameFormat == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }

    /**
     * Get the value of NameFormat.
     * @return the value of NameFormat as String
     */
    public String getNameFormat() {
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }

    /**
     * Set the value of CreationClassName.
     * @param pCreationClassName
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Get the value of CreationClassName.
     * @return the value of CreationClassName as String
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the value of Name.
     * @param pName
     */
    public void setName(String pName) throws IllegalArgumentException{
        if (pName == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Get the value of Name.
     * @return the value of Name as String
     */
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the value of PrimaryOwnerName.
     * @param pPrimaryOwnerName
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException{
        if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    /**
     * Get the value of PrimaryOwnerName.
     * @return the value of PrimaryOwnerName as String
     */
    public String getPrimaryOwnerName() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
    }

    /**
     * Set the value of PrimaryOwnerContact.
     * @param pPrimaryOwnerContact
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException{
        if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    /**
     * Get the value of PrimaryOwnerContact.
     * @return the value of PrimaryOwnerContact as String
     */
    public String getPrimaryOwnerContact() {
        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
    }

    /**
     * Set the value of Roles.
     * @param pRoles
     */
    public void setRoles(String[] pRoles) throws IllegalArgumentException{
        if (pRoles == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles);
    }

    /**
     * Get the value of Roles.
     * @return the value of Roles as String[]
     */
    public String[] getRoles() {
        // The stored value must be a String[].
        return (String[])mCimInstance.getPropertyValue(CPN_ROLES);
    }

    /**
     * Set the value of OtherIdentifyingInfo.
     * @param pOtherIdentifyingInfo
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException{
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * Get the value of OtherIdentifyingInfo.
     * @return the value of OtherIdentifyingInfo as String[]
     */
    public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Set the value of IdentifyingDescriptions.
     * @param pIdentifyingDescriptions
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException{
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * Get the value of IdentifyingDescriptions.
     * @return the value of IdentifyingDescriptions as String[]
     */
    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Set the value of EnabledState.
     * @param pEnabledState
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
        if (pEnabledState == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Get the value of EnabledState.
     * @return the value of EnabledState as UnsignedInteger16
     */
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Set the value of OtherEnabledState.
     * @param pOtherEnabledState
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Get the value of OtherEnabledState.
     * @return the value of OtherEnabledState as String
     */
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Set the value of RequestedState.
     * @param pRequestedState
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
        if (pRequestedState == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Get the value of RequestedState.
     * @return the value of RequestedState as UnsignedInteger16
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Set the value of EnabledDefault.
     * @param pEnabledDefault
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Get the value of EnabledDefault.
     * @return the value of EnabledDefault as UnsignedInteger16
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Set the value of TimeOfLastStateChange.
     * @param pTimeOfLastStateChange
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Get the value of TimeOfLastStateChange.
     * @return the value of TimeOfLastStateChange as CIMDateTime
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // The static type is CIMDateTime, while the WSMan path stores a CIMDateTimeAbsolute, which
        // fits this cast.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Set the value of InstallDate.
     * @param pInstallDate
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
        if (pInstallDate == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Get the value of InstallDate.
     * @return the value of InstallDate as CIMDateTime
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the value of OperationalStatus.
     * @param pOperationalStatus
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Get the value of OperationalStatus.
     * @return the value of OperationalStatus as UnsignedInteger16[]
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // On the WSMan path this array is null when some elements failed to parse, as described
        // in getUnsignedInteger16ArrValue.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the value of StatusDescriptions.
     * @param pStatusDescriptions
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Get the value of StatusDescriptions.
     * @return the value of StatusDescriptions as String[]
     */
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the value of Status.
     * @param pStatus
     */
    public void setStatus(String pStatus) throws IllegalArgumentException{
        if (pStatus == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Get the value of Status.
     * @return the value of Status as String
     */
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the value of HealthState.
     * @param pHealthState
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
        if (pHealthState == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Get the value of HealthState.
     * @return the value of HealthState as UnsignedInteger16
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the value of InstanceID.
     * @param pInstanceID
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
        if (pInstanceID == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get the value of InstanceID.
     * @return the value of InstanceID as String
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of Caption.
     * @param pCaption
     */
    public void setCaption(String pCaption) throws IllegalArgumentException{
        if (pCaption == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get the value of Caption.
     * @return the value of Caption as String
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of Description.
     * @param pDescription
     */
    public void setDescription(String pDescription) throws IllegalArgumentException{
        if (pDescription == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the value of Description.
     * @return the value of Description as String
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the value of ElementName.
     * @param pElementName
     */
    public void setElementName(String pElementName) throws IllegalArgumentException{
        if (pElementName == null)
            throw new IllegalArgumentException();
            
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get the value of ElementName.
     * @return the value of ElementName as String
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    /**
     * No initialization is needed.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
    }
    

    /**
     * Convert String values to CIMDataType values in the CIMInstance.
     * This method is invoked for WSMAN invocation.
     * @param pCimInstance
     */
    private void typeConversion(CIMInstance pCimInstance) {
            // Only the numeric, datetime, uint16-array and string-array properties are listed here.
            // String properties such as Name keep the values they arrived with. Any new non-string
            // property needs an entry here, or it stays a String and its getter's cast fails.
            CIMProperty<?>[] propList = {
            new CIMProperty<UnsignedInteger32>(CPN_AREAID, CIMDataType.UINT32_T, getUnsignedInteger32Value(pCimInstance, CPN_AREAID)),
            new CIMProperty<UnsignedInteger16>(CPN_AREATYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCimInstance, CPN_AREATYPE)),
            new CIMProperty<UnsignedInteger32>(CPN_EXTLSDBLIMIT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pCimInstance, CPN_EXTLSDBLIMIT)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCimInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCimInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCimInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pCimInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pCimInstance, CPN_INSTALLDATE)),
              new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pCimInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pCimInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_ROLES)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // deriveInstance returns a new instance with the listed properties replaced, and
        // pCimInstance is left as it was. If a helper returned null, the property is carried with
        // a null value rather than dropped.
        CIMInstance tempInst = pCimInstance.deriveInstance(propList);
        
        // Key properties are part of both ObjectPath and CIMInstance.
        // Rebuild the ObjectPath with the key values taken from the instance.
        CIMProperty<?>[] keyProps = {
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pCimInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pCimInstance, CPN_NAME)),
        };
        
        CIMObjectPath op = pCimInstance.getObjectPath();
        // The key properties are rebuilt in the same order as mKeys (CreationClassName, then
        // Name), so the path carries the same key values as the instance. If a key property is
        // absent, its key value is null.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The second derive attaches the rebuilt path to the already converted instance. Deriving
        // from pCimInstance here would lose the typed values.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    
    /**
     * Convert a String property value to UnsignedInteger32
     * @param pInstance - CIMInstance holding the property
     * @param pPropName - Property name
     * @return UnsignedInteger32
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            // Already typed values are returned as is. Only non-typed values go through the String
            // parse below.
            if(property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            }
            else {
                // Any failure is printed and swallowed, and null is returned. This covers a
                // non-String value (ClassCastException) and text outside 0..4294967295, such as
                // "4294967296". A missing property also yields null.
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th) { th.printStackTrace(); }
            }
        }
        return propertyValue;
    }
    
    /**
     * Convert a String property value to UnsignedInteger16
     * @param pInstance - CIMInstance holding the property
     * @param pPropName - Property name
     * @return UnsignedInteger16
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else {
                // The same rule applies with range 0..65535. "65535" parses, while "65536", "-1"
                // or "abc" yield null after the stack trace is printed.
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th) { th.printStackTrace(); }
            }
        }
        return propertyValue;
    }
    
    /**
     * Get the property value.
     * @param pCimInstance - CIMInstance holding the property
     * @param pProp - Property name
     * @return String - String value of the property
     */
    private String getStringValue(CIMInstance pCimInstance, String pProp) {
        String propertyValue = null;
        // A missing property yields null. No conversion is attempted, because string properties
        // are kept as delivered.
        CIMProperty<?> property = pCimInstance.getProperty(pProp);
        if(null != property) {
            // A value that is not a String fails the cast, and the result is null instead of an
            // exception.
            try {
                propertyValue = (String) property.getValue();
            }
            catch(Throwable th) { th.printStackTrace(); }
        }
        return propertyValue;
    }
    
    /**
     * Get the property value.
     * @param pInstance - CIMInstance holding the property
     * @param pPropName - Property name
     * @return CIMDateTimeAbsolute - CIMDateTimeAbsolute value of the property
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        // A missing property yields null, and typeConversion then carries the datetime property
        // with a null value.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else {
                // The text must be in the form the CIMDateTimeAbsolute string constructor accepts.
                // Anything else is printed and becomes null.
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th) { th.printStackTrace(); }
            }
        }
        return propertyValue;
    }
    
    /**
     * Get the property value.
     * @param pCimInstance - CIMInstance holding the property
     * @param pProp - Property name
     * @return UnsignedInteger16[] - UnsignedInteger16[] value of the property
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pCimInstance, String pProp) {
        UnsignedInteger16[] propertyValue = null;
        // A missing property yields null, as the scalar helpers do.
        CIMProperty<?> property = pCimInstance.getProperty(pProp);
        if(null != property) {
            // Values that are already typed pass through unchanged, so the same code serves
            // instances that needed no conversion.
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else {
                try {
                    // Each element is parsed in order. A bad element stops the loop and the result
                    // is null. For example, {"2","x","3"} becomes null.
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ++ndx) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // A single string is wrapped as a one-element array, so "2" becomes [2]. A
                        // value that is neither an array nor a String fails this cast and the
                        // result stays null.
                        String strValue = (String) property.getValue();
                            propertyValue = new UnsignedInteger16[1];
                            propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th) { th.printStackTrace(); propertyValue = null; }
            }
        }
        return propertyValue;
    }
    
    /**
     * Invoke the RequestStateChange method on this instance.
     * @param pRequestedState - Requested state
     * @param pJob - ObjectPath
     * @param pTimeoutPeriod - Timeout period
     * @return UnsignedInteger32 - result of the method invocation
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            
            Object obj = null;
            // The call is made against this instance's object path, and the returned Object is
            // cast to UnsignedInteger32.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        }
        catch (Throwable t) {
            // Every failure surfaces as a WBEMException with CIM_ERR_FAILED. This includes a
            // client exception and a return value that is not UnsignedInteger32.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
}
