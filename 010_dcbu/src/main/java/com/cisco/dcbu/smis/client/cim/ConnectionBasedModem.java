/*
 * Wraps one CIM instance of a connection-based modem and exposes its properties and extrinsic
 * methods through typed Java accessors. The constructor chooses how the instance is stored. If the
 * client's toString contains "WSManClient", typeConversion first rebuilds the instance with string
 * values parsed into CIM types; otherwise the instance is installed as given. Getters then cast
 * values read from the inherited mCimInstance, and setters reject null and hand each value with
 * its CIMDataType to setPropertyValue. The method wrappers call invokeMethod on the inherited
 * mWBEMClient against the current instance's object path.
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
 * Each interface property maps to one CPN_ constant below and each interface method to one
 * invokeMethod call by its CIM method name. The same constant is used by the getter, the setter
 * and typeConversion, so a renamed constant changes all three together.
 */
public class ConnectionBasedModem extends CIMBase implements CIM_ConnectionBasedModem {
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.10.0"; //$NON-NLS-1$
    /**
     * Key property names in the order getKeyPropertyNames reports them. typeConversion rebuilds
     * the object path from the same four names in its keyProps array, so a key added here needs a
     * matching entry there.
     */
    private static final String[] mKeys = new String[] {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID"
    };
    /**
     * Property name constants shared by getters, setters and typeConversion. Lookups on the
     * instance go by these strings, so each must match the property name the CIM server uses.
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
     * Calls super with the raw instance, then decides which instance to install. The WSMan branch
     * installs a rebuilt copy and the other branch installs the instance as received, so both
     * branches end in setCIMInstance.
     */
    public ConnectionBasedModem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        //Add check here for WinRM/WSMAN scenario
        if (pWBEMClient.toString().contains("WSManClient")) {
            // The test is a substring match on the client's toString, so it depends on how the
            // client class renders itself. A client whose text lacks "WSManClient" takes the plain
            // branch even if its values arrive as strings, and typed getters such as
            // getAvailability would then throw ClassCastException on those String values.
            typeConversion(pCIMInstance);
        } else {
            // Values on this path are used without conversion, so they must already be of the Java
            // types the getters cast to, for example UnsignedInteger16 for Availability.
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

    @Override
    public void setVendorID(String pVendorID) throws IllegalArgumentException {
        if ( pVendorID == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    @Override
    public String getVendorID() {
      // Every getter casts the raw value held by mCimInstance. javax.cim's getPropertyValue gives
      // null for an absent property, and the cast passes that null through, while a value of
      // another Java type throws ClassCastException.
      return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if ( pSystemCreationClassName == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if ( pSystemName == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if ( pCreationClassName == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if ( pDeviceID == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    @Override
    public String getDeviceID() {
      return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if ( pPowerManagementSupported == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    @Override
    public Boolean getPowerManagementSupported() {
      // Can still return null after typeConversion, when the property was missing or its value was
      // neither Boolean nor String.
      return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if ( pPowerManagementCapabilities == null ) {
          throw new IllegalArgumentException();
        }

        // Array setters pass the array object with the _ARRAY_T type that matches its element
        // class. An empty array is accepted; only null is refused.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
      // After typeConversion, a single string delivered for this property reads back here as a
      // one-element array, because getUnsignedInteger16ArrValue wraps it.
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    @Override
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if ( pAvailability == null ) {
          throw new IllegalArgumentException();
        }

        // UnsignedInteger16 can only hold 0 to 65535, so the range was already checked when the
        // caller built the argument.
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    @Override
    public UnsignedInteger16 getAvailability() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if ( pStatusInfo == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    @Override
    public UnsignedInteger16 getStatusInfo() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if ( pLastErrorCode == null ) {
          throw new IllegalArgumentException();
        }

        // UINT32_T pairs with UnsignedInteger32, whose range is 0 to 4294967295.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    @Override
    public UnsignedInteger32 getLastErrorCode() {
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    @Override
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if ( pErrorDescription == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    @Override
    public String getErrorDescription() {
      return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    @Override
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if ( pErrorCleared == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    @Override
    public Boolean getErrorCleared() {
      return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if ( pOtherIdentifyingInfo == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo() {
      return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if ( pPowerOnHours == null ) {
          throw new IllegalArgumentException();
        }

        // UINT64_T pairs with UnsignedInteger64. PowerOnHours, TotalPowerOnHours and
        // MaxQuiesceTime all use this unsigned 64-bit type in the setter, the getter and
        // typeConversion.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getPowerOnHours() {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if ( pTotalPowerOnHours == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getTotalPowerOnHours() {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if ( pIdentifyingDescriptions == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions() {
      return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if ( pAdditionalAvailability == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    @Override
    public UnsignedInteger16[] getAdditionalAvailability() {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if ( pMaxQuiesceTime == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    @Override
    public UnsignedInteger64 getMaxQuiesceTime() {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if ( pEnabledState == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if ( pOtherEnabledState == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if ( pRequestedState == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if ( pEnabledDefault == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if ( pTimeOfLastStateChange == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
      // Both a CIMDateTimeAbsolute produced by typeConversion and any CIMDateTime passed to the
      // setter satisfy this cast, since the first is a subclass of the second.
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if ( pInstallDate == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if ( pName == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if ( pOperationalStatus == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if ( pStatusDescriptions == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if ( pStatus == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if ( pHealthState == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if ( pInstanceID == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if ( pCaption == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if ( pDescription == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if ( pElementName == null ) {
          throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance for clients that deliver property values as strings. Only the listed
     * boolean, unsigned integer, datetime and string-array properties are converted; every scalar
     * string-typed property is carried over as received. A listed property that is absent or fails
     * to parse is still passed on, with a null value. A new non-string property needs its own entry
     * here with the converter that matches its getter's cast.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Convert property values from String to strong types.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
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
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };

        // deriveInstance returns a new instance and leaves the immutable pInstance as it was. The
        // key strings and getObjectPath read below therefore still see the original values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key properties with strongly typed values
        CIMProperty<?> [] keyProps = new CIMProperty<?>[]
                    {
                        new CIMProperty<String> (CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                        new CIMProperty<String> (CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                        new CIMProperty<String> (CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                        new CIMProperty<String> (CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
                    };
        // The original object path supplies everything except the key list.
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys are replaced, by keyProps; scheme, host, port, namespace, class name and
        // XML schema name are copied unchanged. A key whose property is missing or not a String
        // gets a null value here. Later invokeMethod calls use this rebuilt path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Derive from tempInst so the converted property values are kept
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

     /**
      * Returns the property's value only when it is a String. An absent property returns null. A
      * non-String value fails the cast, is logged by the catch, and also returns null. Unlike the
      * other converters, it does no parsing.
      */
     private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Keeps a value that is already Boolean, so a client that delivered a typed value passes
     * through unchanged; only other values are treated as text.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            if( property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String fails this cast, is logged by the
                    // catch, and null is returned.
                    String strValue = (String)property.getValue();
                    // new Boolean(String) gives true only for "true" in any letter case. So "TRUE"
                    // gives true, while "1" and "yes" give false. A property that is present but
                    // holds null gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Accepts three shapes of value. An UnsignedInteger16[] is returned as is, and a String[] is
     * parsed element by element. Any other value is cast to a single String and wrapped in a
     * one-element array, so "3" becomes {3}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            if( property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    if( property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // An element that fails part way makes the result null. For example,
                            // {"2", "x"} comes back as null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++){
                                // Each element must be a numeric string within 0 to 65535. For
                                // example, "70000" makes the constructor throw, and control goes
                                // to the catch.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // Reached when the value matches neither array type, including a null
                        // value. A value of some other type fails this String cast and lands in
                        // the catch.
                        String strValue = (String)property.getValue();
                        // A single string that does not parse returns null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th ) {
                    th.printStackTrace();
                    // The reset is needed because propertyValue may already hold a partly filled
                    // array when an element throws.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

     /**
      * Returns the value unchanged when it is already an UnsignedInteger16; otherwise it casts to
      * String and parses. propertyValue is assigned only after the constructor succeeds, so any
      * failure leaves it null without a reset in the catch. For example, "5" gives 5 and "65536"
      * gives null.
      */
     private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            if( property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Same shape as the 16-bit converter with the 32-bit range: "0" gives 0, while "4294967296" is
     * one past the maximum and gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            if( property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

     /**
      * Same shape again with UnsignedInteger64, which holds 0 to 18446744073709551615. A negative
      * text such as "-1" is rejected and gives null.
      */
     private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            if( property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Keeps a CIMDateTimeAbsolute as is. A CIMDateTimeInterval is not matched by this check and
     * then fails the String cast below, so it comes back as null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property ){
            if( property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Text is parsed by the CIMDateTimeAbsolute constructor; text it rejects makes
                    // the catch log it and leaves the result null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th ) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Sends PowerState and Time as named in-arguments of the CIM method SetPowerState and returns
     * the method's result as UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
            CIMDateTime pTime) throws WBEMException {
        try{
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            // The call targets the current instance's object path. After a WSMan conversion, that
            // is the rebuilt path whose keys came from getStringValue. outParams is null, so only
            // the return value is read.
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "SetPowerState",
                                        inParams,outParams );
            // The return value is cast without a check. A null return passes through as null,
            // while a value of another type throws ClassCastException, which the catch below turns
            // into a WBEMException.
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            // Every Throwable, including a WBEMException raised by invokeMethod itself, is
            // replaced by a new WBEMException with CIM_ERR_FAILED and no cause. Callers therefore
            // never see the server's own error code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 reset() throws WBEMException {
        try{
            // Reset takes no in-arguments, so inParams is passed as null rather than as an empty
            // array.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "Reset",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
        try{
            // Unlike the setters, these wrappers do not reject a null argument before building the
            // CIMArgument.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "EnableDevice",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
        try{
            // Same shape as enableDevice with the argument named Online. The argument and method
            // names are matched by the server, so they must stay as written.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "OnlineDevice",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
        try{
            // Same shape as enableDevice, sending one Boolean argument named Quiesce to
            // QuiesceDevice.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "QuiesceDevice",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException {
        // Like reset, sends no arguments and returns only the UnsignedInteger32 result, with all
        // failures mapped to CIM_ERR_FAILED.
        try{
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "SaveProperties",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        // Same no-argument shape as saveProperties, targeting RestoreProperties.
        try{
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "RestoreProperties",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try{
            // RequestedState goes as UINT16_T and TimeoutPeriod as DATETIME_T, matching the Java
            // types of the parameters that supply them.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            // As in the other wrappers, a failure anywhere in building the arguments, calling or
            // casting reaches the catch and surfaces only as CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod( this.mCimInstance.getObjectPath( ),
                                        "RequestStateChange",
                                        inParams,outParams );
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
             throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
