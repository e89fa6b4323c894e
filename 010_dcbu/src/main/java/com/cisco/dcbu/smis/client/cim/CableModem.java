/*
 * Wraps one CIM instance of a cable-modem class for a WBEM client: typed getters and setters read
 * and write named properties on the held instance, and a group of methods invoke extrinsic CIM
 * methods on that instance's object path. The constructor picks one of two paths from the client's
 * toString text. When it contains "WSManClient", typeConversion rebuilds the instance so that
 * numeric, boolean, datetime and array properties carry their CIM Java types and the object path
 * carries the four key properties; otherwise the instance is stored as given. After construction
 * every accessor works on the inherited mCimInstance and every invocation goes through the
 * inherited mWBEMClient. The private conversion helpers turn string values into typed ones and
 * yield null, rather than throwing, when a value is absent or will not convert.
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
 * Implements CIM_CableModem; it declares no instance fields, so all per-object state lives in what
 * CIMBase holds: the client and the current CIM instance.
 */
public class CableModem extends CIMBase implements CIM_CableModem {
    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * Key property names, in the same order that typeConversion uses to build the key set of the
     * object path; if a key is added or removed, both places must change together.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID"
    };

    /**
     * Property names as they appear in the CIM instance; each getter and setter passes one of
     * these to find or write its property, so each must match the instance's property name
     * exactly.
     */
    private static final String CPN_VENDORID = "VendorID";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Calls super first, then stores the instance exactly once: either the rebuilt one from
     * typeConversion or pCIMInstance unchanged. pWBEMClient must be non-null because its toString
     * is called, and the test is a substring match, so any client whose toString contains
     * "WSManClient" takes the conversion path.
     */
    public CableModem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the same static array on every call, not a copy, so all objects of this class share
     * these four names.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each setter follows this shape: a null argument is rejected with an IllegalArgumentException
     * that has no message, before anything is written, and the value goes to the inherited
     * setPropertyValue together with the CIM type tag that matches its Java type, here STRING_T.
     */
    public void setVendorID(String pVendorID) throws IllegalArgumentException {
        if( pVendorID == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    /**
     * Each getter casts the raw property value to its declared type; if the held instance carries
     * this property as a different Java type, such as a String where a number is expected, the
     * cast throws ClassCastException. After typeConversion the twenty non-scalar-string properties
     * hold their CIM types.
     */
    public String getVendorID() {
        return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
    }

    /**
     * One of the four names in mKeys; this writes the property value in the instance, as every
     * setter does.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if( pSystemCreationClassName == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if( pSystemName == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if( pCreationClassName == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if( pDeviceID == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    public String getDeviceID() {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * A boxed Boolean is taken so that null can be rejected; Boolean.FALSE is a valid value and is
     * written.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if( pPowerManagementSupported == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    public Boolean getPowerManagementSupported() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Only the array reference is checked: an empty array, or one with null elements, passes and
     * is written as given.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if( pPowerManagementCapabilities == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Tagged UINT16_T; the argument already holds a value in 0..65535 because UnsignedInteger16
     * checks its range when it is built.
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if( pAvailability == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if( pStatusInfo == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Tagged UINT32_T, matching the 0..4294967295 range that UnsignedInteger32 enforces.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if( pLastErrorCode == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if( pErrorDescription == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if( pErrorCleared == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if( pOtherIdentifyingInfo == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Tagged UINT64_T; PowerOnHours and TotalPowerOnHours are written independently, and neither
     * setter touches the other.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if( pPowerOnHours == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if( pTotalPowerOnHours == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if( pIdentifyingDescriptions == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if( pAdditionalAvailability == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if( pMaxQuiesceTime == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if( pEnabledState == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if( pOtherEnabledState == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if( pRequestedState == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if( pEnabledDefault == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Accepts any CIMDateTime, absolute or interval, under DATETIME_T, whereas typeConversion only
     * ever produces CIMDateTimeAbsolute for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if( pTimeOfLastStateChange == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Declared as CIMDateTime, so it also covers the CIMDateTimeAbsolute values that
     * typeConversion stores.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if( pInstallDate == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    public void setName(String pName) throws IllegalArgumentException {
        if( pName == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Tagged UINT16_ARRAY_T; the same null-only check as the other array setters applies.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if( pOperationalStatus == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if( pStatusDescriptions == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if( pStatus == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if( pHealthState == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if( pInstanceID == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if( pCaption == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if( pDescription == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if( pElementName == null ) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds pInstance in two derive steps, first converting property values and then replacing
     * the object path, and stores the result through setCIMInstance; pInstance itself is not
     * changed.
     */
    private void typeConversion(CIMInstance pInstance) {

        // Twenty properties whose incoming value may be text: booleans, unsigned integers,
        // datetimes and arrays. Each value comes from a helper that returns null when the property
        // is absent or will not convert, so a failed parse still yields a property here, with a
        // null value. Scalar string properties such as VendorID or Caption are not in the list and
        // keep what they held.
        CIMProperty<?>[] propList = {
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
                new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // deriveInstance returns a new instance with these properties replacing same-named ones or
        // added when absent.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The four keys, in mKeys order, read as plain strings; a key whose value is not a String
        // becomes null here rather than failing.
        CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
        };

        // Scheme, host, port, namespace, class name and XML schema name are carried over
        // unchanged; only the key set is rebuilt.
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());

        // Derives from tempInst, not pInstance, so that the converted properties and the new path
        // end up in one instance; deriving from pInstance here would discard the conversions.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns null when the property is absent, when its value is null, or when the value is not a
     * String, in which case the ClassCastException is printed and swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName ) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }
        return propertyValue;
    }

    /**
     * A stored Boolean is returned as is; any other value is treated as text. A value that is
     * neither Boolean nor String fails the cast, is printed, and gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName ) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if( property.getValue() instanceof Boolean ) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Only the text "true", ignoring case, gives TRUE. Any other string gives
                    // FALSE, so "1" or "yes" read as FALSE. A property that is present but has a
                    // null value comes back as null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an UnsignedInteger16[] returned as is, a String[] converted element by
     * element, and a single String wrapped in a one-element array, so "3" gives {3}. Any other
     * value type fails a cast and yields null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName ) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if( property.getValue() instanceof UnsignedInteger16[] ) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // A string array is converted element by element. If one element fails to
                    // parse, the loop stops there and the result is null: {"2","x"} gives null.
                    if( property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx ++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Unlike the scalar helpers, this reset is needed because the array may
                    // already be allocated and partly filled when an element fails; without it, a
                    // half-built array with null slots would be returned.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * A stored UnsignedInteger16 passes through; a string is parsed, and one outside 0..65535,
     * such as "70000", makes the constructor throw, which is printed and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName ) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if( property.getValue() instanceof UnsignedInteger16 ) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern for the 0..4294967295 range: "4294967295" converts, while "-1" or "4294967296"
     * is rejected and yields null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName ) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if( property.getValue() instanceof UnsignedInteger32 ) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern for 64-bit unsigned values; a non-numeric string such as "abc" throws in the
     * constructor and yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName ) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if( property.getValue() instanceof UnsignedInteger64 ) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Only absolute datetimes come out of this helper: a stored CIMDateTimeAbsolute passes
     * through, a string goes to the CIMDateTimeAbsolute constructor, and a string that does not
     * parse in that form, or a stored CIMDateTimeInterval, which fails the String cast, ends as
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName ) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if( property.getValue() instanceof CIMDateTimeAbsolute ) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Sends PowerState and Time as input arguments to SetPowerState on the held instance's object
     * path and returns the method's return value as UnsignedInteger32.
     */
    public UnsignedInteger32
    setPowerState(UnsignedInteger16 pPowerState,
                  CIMDateTime pTime) throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = {
    		    new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
    		    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
    		};
    		// A null output array means any output parameters the method returns are not
    		// collected.
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState",
    				inParams, outParams);   

    		// If the method returns something other than an UnsignedInteger32, this cast throws
    		// and is turned into CIM_ERR_FAILED below; a null return passes the cast and reaches
    		// the caller as null.
    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		// Any Throwable, including a WBEMException from invokeMethod or a ClassCastException
    		// from the cast, is replaced by a new WBEMException with CIM_ERR_FAILED, so the
    		// original code and message do not reach the caller.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Invokes Reset with null for both the input and the output arguments; only the return code
     * comes back.
     */
    public UnsignedInteger32
    reset() throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Unlike the setters, this does not reject a null pEnabled; it is wrapped as the Enabled
     * argument unchanged.
     */
    public UnsignedInteger32
    enableDevice(Boolean pEnabled) throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Passes pOnline as the single Online argument, unchecked, under the same call and error
     * pattern as setPowerState.
     */
    public UnsignedInteger32
    onlineDevice(Boolean pOnline) throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Passes pQuiesce as the single Quiesce argument; failures surface only as CIM_ERR_FAILED.
     */
    public UnsignedInteger32
    quiesceDevice(Boolean pQuiesce) throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * No arguments in either direction; the cast return code is the only result.
     */
    public UnsignedInteger32
    saveProperties() throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Same shape as saveProperties, invoking RestoreProperties on the same object path.
     */
    public UnsignedInteger32
    restoreProperties() throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = null;
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Sends RequestedState and TimeoutPeriod as the input arguments to RequestStateChange and
     * returns its code; output arguments are not collected because outParams is null.
     */
    public UnsignedInteger32
    requestStateChange(UnsignedInteger16 pRequestedState,
                       CIMObjectPath pJob,
                       CIMDateTime pTimeoutPeriod) throws WBEMException {

    	try {
    		CIMArgument<?>[] inParams = {
    		    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    		    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		CIMArgument<?>[] outParams  = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
    				inParams, outParams);   

    		return (UnsignedInteger32) obj;

    	} catch (Throwable ex) {
    		// Same catch-all as the other invocations: whatever went wrong, the caller gets only
    		// CIM_ERR_FAILED.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }



}
