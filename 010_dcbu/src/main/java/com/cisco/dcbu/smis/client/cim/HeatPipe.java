/*
 * Wraps a heat pipe device's CIM instance so callers can read and write its properties as typed
 * Java values and call its extrinsic methods through a WBEM client. The constructor chooses the
 * path. An instance from a client whose string form names WSManClient, whose values may arrive as
 * strings, first goes through typeConversion. That method rebuilds each non-string and
 * string-array property with its CIM type and rebuilds the object path from the four key
 * properties. An instance from any other client is handed on unchanged. Afterwards each getter
 * casts the stored value, each setter refuses null and writes through setPropertyValue, and each
 * method call goes to invokeMethod on the stored instance's object path, with any failure turned
 * into a WBEMException.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The CPN_ constants below hold the exact CIM property names. The accessors and typeConversion
 * both use them, so each must stay equal to the name the server sends, or lookups silently find
 * nothing.
 */
public class HeatPipe
    extends CIMBase
    implements CIM_HeatPipe {

    /**
     * getClassVersion returns this string as is; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * The four key property names, in the same order that typeConversion uses to rebuild the
     * object path keys; a change here must be matched in keyProps there.
     */
    private static final String[] mKeys = { "SystemCreationClassName",
                                            "SystemName",
                                            "CreationClassName",
                                            "DeviceID" };

    /**
     * The instance goes to the base constructor first and is then passed on a second time, either
     * converted or unchanged. typeConversion reads only its pInstance argument, so its result does
     * not depend on what the base constructor kept.
     */
    public HeatPipe(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The client kind is found from the text of its toString, not from its class. A client
        // whose string form lacks WSManClient skips conversion even if its values are strings, and
        // a typed getter would then throw ClassCastException on such a value.
        if(pWBEMClient.toString().contains("WSManClient")){
            typeConversion(pCIMInstance);
        }else{
            // Values from other clients are taken to be typed already and are passed to
            // setCIMInstance without any check here.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Callers must not write into the returned array, because it is the single static mKeys shared
     * by every HeatPipe.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }


    /**
     * One constant names the property for the setter, the getter and the typeConversion entry, so
     * the three cannot drift apart.
     */
    private static final String CPN_ACTIVECOOLING = "ActiveCooling";
    /**
     * Like every setter in this class, this refuses null before anything is written, so none of
     * them can clear a property. BOOLEAN_T must agree with the Boolean cast in the getter.
     */
    public void setActiveCooling(Boolean pActiveCooling) throws IllegalArgumentException {
        if(null == pActiveCooling){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ACTIVECOOLING, CIMDataType.BOOLEAN_T, pActiveCooling);
    }

    public Boolean getActiveCooling() {
        // The cast assumes a Boolean. After WSMan conversion, a value that was neither a Boolean
        // nor a String has already become null, so the getter returns null rather than throwing.
        return (Boolean)mCimInstance.getPropertyValue(CPN_ACTIVECOOLING);
    }

    
    /**
     * First of the four key properties in mKeys; under WSMan its value is also copied into the
     * rebuilt object path.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if(null == pSystemCreationClassName){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
        // Key properties are not in propList, so under WSMan this returns the string the server
        // sent, unchanged.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    
    private static final String CPN_SYSTEMNAME = "SystemName";
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if(null == pSystemName){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if(null == pCreationClassName){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    
    /**
     * Last key in mKeys; together with the other three it identifies the device in the object path
     * used by the method calls below.
     */
    private static final String CPN_DEVICEID = "DeviceID";
    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if(null == pDeviceID){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    @Override
    public String getDeviceID() {
        // Returns the DeviceID property value as stored; it is not read back from the object path.
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
        throws IllegalArgumentException {
        if(null == pPowerManagementSupported){
            throw new IllegalArgumentException();
        }
        // The Boolean is written as given; under WSMan conversion only a case-insensitive "true"
        // string read back as true.
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    @Override
    public Boolean getPowerManagementSupported() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
        throws IllegalArgumentException {
        if(null == pPowerManagementCapabilities){
            throw new IllegalArgumentException();
        }
        // UINT16_ARRAY_T must agree with the UnsignedInteger16[] cast in the getter. An empty
        // array passes the null check, since only null is refused.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        // Under WSMan a server that sent one bare string for this property gets a one-element
        // array, because getUnsignedInteger16ArrValue wraps a scalar string.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    
    private static final String CPN_AVAILABILITY = "Availability";
    @Override
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        // An UnsignedInteger16 can only hold 0 to 65535, so the range is enforced when the caller
        // builds the argument, not here.
        if(null == pAvailability){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    @Override
    public UnsignedInteger16 getAvailability() {
        // Under WSMan a string outside 0 to 65535, or one that is not a number, was turned into
        // null during conversion, so null here can mean either absent or unreadable.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    
    private static final String CPN_STATUSINFO = "StatusInfo";
    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if(null == pStatusInfo){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    @Override
    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if(null == pLastErrorCode){
            throw new IllegalArgumentException();
        }
        // UINT32_T pairs with UnsignedInteger32, which holds 0 to 4294967295.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    @Override
    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    @Override
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if(null == pErrorDescription){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    @Override
    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    @Override
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if(null == pErrorCleared){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    @Override
    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
        throws IllegalArgumentException {
        if(null == pOtherIdentifyingInfo){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo() {
        // String arrays are also rebuilt in typeConversion, so under WSMan this reads the array
        // produced by getStringArrValue.
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if(null == pPowerOnHours){
            throw new IllegalArgumentException();
        }
        // UINT64_T pairs with UnsignedInteger64, which holds 0 to 18446744073709551615.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getPowerOnHours() {
        // Under WSMan the value came from getUnsignedInteger64Value, so a string beyond the
        // unsigned 64-bit range reads back as null.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
        throws IllegalArgumentException {
        if(null == pTotalPowerOnHours){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
        throws IllegalArgumentException {
        if(null == pIdentifyingDescriptions){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
        throws IllegalArgumentException {
        if(null == pAdditionalAvailability){
            throw new IllegalArgumentException();
        }
        // Same array type as PowerManagementCapabilities and OperationalStatus, and it goes
        // through the same conversion helper under WSMan.
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    @Override
    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if(null == pMaxQuiesceTime){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    @Override
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if(null == pEnabledState){
            throw new IllegalArgumentException();
        }
        // This writes the EnabledState property through setPropertyValue. requestStateChange below
        // is the separate path that sends RequestStateChange to the server.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if(null == pOtherEnabledState){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if(null == pRequestedState){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if(null == pEnabledDefault){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
        throws IllegalArgumentException {
        if(null == pTimeOfLastStateChange){
            throw new IllegalArgumentException();
        }
        // DATETIME_T accepts both absolute and interval CIMDateTime values, since the parameter
        // type is the common base.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        // Under WSMan only CIMDateTimeAbsolute is produced. A value sent in interval form fails to
        // parse and reads back as null.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    
    private static final String CPN_INSTALLDATE = "InstallDate";
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if(null == pInstallDate){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        // Like TimeOfLastStateChange, this was parsed as an absolute datetime when the instance
        // came from a WSMan client.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    
    private static final String CPN_NAME = "Name";
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if(null == pName){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException {
        if(null == pOperationalStatus){
            throw new IllegalArgumentException();
        }
        // A multi-valued status: the whole array replaces the stored one, with no merging of
        // single entries.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // Under WSMan, one unreadable element during conversion leaves the entire array null, not
        // just that entry.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException {
        if(null == pStatusDescriptions){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    
    private static final String CPN_STATUS = "Status";
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if(null == pStatus){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
        // A plain string property; it is not listed in propList, so no client path changes its
        // value.
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    
    private static final String CPN_HEALTHSTATE = "HealthState";
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if(null == pHealthState){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        // Converted under WSMan by getUnsignedInteger16Value, which yields null for any string it
        // cannot parse.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    
    private static final String CPN_INSTANCEID = "InstanceID";
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if(null == pInstanceID){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    
    private static final String CPN_CAPTION = "Caption";
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if(null == pCaption){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    
    private static final String CPN_DESCRIPTION = "Description";
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if(null == pDescription){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    
    private static final String CPN_ELEMENTNAME = "ElementName";
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if(null == pElementName){
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        // A scalar string like Caption and Description, returned exactly as stored.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
   // Converts the string-typed values of a WSMan instance into core CIM data types.
    private void typeConversion(CIMInstance pInstance) {
            
            // Only non-string and string-array properties are listed here; scalar string values
            // need no conversion. A property added to the class with a numeric, boolean or datetime
            // type must be added here too, or its typed getter will meet a string from a WSMan
            // client.
            final CIMProperty<?> propList[] = {  
                    new CIMProperty<Boolean>(CPN_ACTIVECOOLING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ACTIVECOOLING)),
                    new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                    new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                    new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                    new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                    new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                    new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                    new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                    new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                    new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                    new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                    new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                    new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                    new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                    new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                    new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                    new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                    new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),    
                    new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                    new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                    new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
            };
            // deriveInstance returns a new instance in which these typed properties stand in for
            // the string ones of the same name, leaving pInstance unchanged. A property the server
            // omitted is passed here with a null value.
            CIMInstance tempInst = pInstance.deriveInstance(propList);
            
            // Keys are rebuilt as STRING_T in mKeys order. A key that is missing or holds a
            // non-string value gets null rather than stopping construction.
            final CIMProperty<?> keyProps[] =  {
                    new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
                    new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)), 
                    new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)), 
                    new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))        
            };
        
            // The original path supplies the scheme, host, port, namespace, class name and schema
            // name, so only the key list differs in the new path.
            final CIMObjectPath op = pInstance.getObjectPath();
            // The raw CIMProperty[] cast only meets the constructor's parameter type; the array
            // already holds CIMProperty<String> elements.
            final CIMObjectPath derivedOP =  new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
            
            // The path is applied last, to the already typed tempInst, so the stored instance
            // carries both the converted properties and the rebuilt keys. setCIMInstance runs once
            // on either constructor branch, here or in the else.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
            
    /**
     * Returns null when the property is absent, or when its value is null or neither a Boolean nor
     * a String; the failure is printed and never thrown. A string is read by Boolean(String), so
     * only "true" in any case gives true. "yes" or "1" gives false.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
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
     * Used only for the four keys. A missing property gives null. A value that is not a String
     * makes the cast throw ClassCastException, which is printed and also leaves null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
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
     * Accepts three shapes: a typed array passes through, a String[] is parsed element by element,
     * and any other value is cast to String and wrapped. For example, {"2","6"} gives [2,6] and a
     * bare "3" gives [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    // The instanceof test picks the element-wise path only for a real String[];
                    // any other shape falls to the scalar branch below.
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr!=null){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx< propertyValue.length; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]); 
                            }
                        }
                    }else{
                        // A non-string, non-array value makes this cast throw, and so does parsing
                        // a null or non-numeric string; the catch then returns null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Clearing here matters in the array case, where the array was allocated
                    // before the failing element. With {"2","70000"}, the second value is beyond
                    // 65535, so the whole result becomes null instead of [2,null].
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Only the typed value or a parseable string survives. For example, "5" gives 5, while "-1",
     * "70000" or "abc" make the constructor throw NumberFormatException, which is printed and
     * leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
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
     * Same pattern as the 16-bit helper, with a range of 0 to 4294967295; "4294967296" fails and
     * gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same pattern again, with an unsigned 64-bit range; a negative string or one past
     * 18446744073709551615 gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64) property.getValue();
            } else {
                try {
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
     * A string must be in the CIM absolute datetime form for the constructor to accept it. Any
     * other text, including an interval, throws inside the try and leaves null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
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
     * Sends SetPowerState with PowerState and Time as named in-arguments. The reply must be an
     * UnsignedInteger32, or the cast fails and is reported like any other error.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,CIMDateTime pTime)
        throws WBEMException {
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
            new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
        };
        // Passed as null, so no output arguments are gathered; only the return value reaches the
        // caller.
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            // The object path of mCimInstance addresses the call, so its key values decide which
            // device the server acts on.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from the client or a ClassCastException
            // from the return cast, becomes a new WBEMException with CIM_ERR_FAILED, so callers
            // see one code whatever went wrong.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Takes no in-arguments and uses the same return cast and error mapping as setPowerState.
     */
    public UnsignedInteger32 reset()
        throws WBEMException {
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams,outParams);
            // A null reply casts to null, so callers must allow a null return code as well as a
            // number.
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * A null pEnabled is sent as given; unlike the property setters, these calls do not check
     * their arguments.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled)
        throws WBEMException {
        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

    }

    /**
     * Sends OnlineDevice with one Boolean named Online; the result handling matches enableDevice.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline)
        throws WBEMException {
        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends QuiesceDevice with one Boolean named Quiesce; the result handling matches
     * enableDevice.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
        throws WBEMException {
        CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends SaveProperties with no arguments. It works on the server side and does not change the
     * properties held in this object.
     */
    public UnsignedInteger32 saveProperties()
        throws WBEMException {
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends RestoreProperties with no arguments. The properties held here are not re-read
     * afterwards, so the getters keep returning the values loaded earlier.
     */
    public UnsignedInteger32 restoreProperties()
        throws WBEMException {
        CIMArgument<?>[] inParams = null;
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Sends RequestStateChange with RequestedState and TimeoutPeriod as the in-arguments. The
     * returned UnsignedInteger32 is the server's return code, passed back unchanged.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod)
        throws WBEMException {
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        };
        CIMArgument<?>[] outParams = null;
        Object obj = null; 
        try {

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,outParams);
            return ((UnsignedInteger32) obj);
        } catch (Throwable t) {
            // As in the other calls, any failure, including a null-argument error inside the
            // client, becomes CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}
