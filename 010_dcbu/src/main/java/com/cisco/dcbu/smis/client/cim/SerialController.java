/*
 * Wraps a CIM serial controller instance so its properties can be read and written as typed Java
 * values and its server-side methods invoked. The constructor picks one of two paths. When the
 * client's string form contains "WSManClient", typeConversion rebuilds the instance, turning text
 * values into the unsigned integer, datetime and boolean types the getters cast to, and rebuilds
 * the object path from the four key properties. Otherwise the instance is stored unchanged.
 * Getters cast values read straight from the inherited mCimInstance, setters reject null and pass
 * the value with its CIM type to the inherited setPropertyValue, and each method wrapper calls
 * invokeMethod on the stored instance's object path.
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
 * This class never assigns mCimInstance or mWBEMClient itself. It only reads them, and it hands
 * its instance to CIMBase through setCIMInstance, once per constructor call on either path.
 */
public class SerialController extends CIMBase implements CIM_SerialController {
    /**
     * Fixed string returned by getClassVersion. It is not read from the wrapped instance, so it
     * stays the same whatever the server reports.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * The key names in the order typeConversion fills keyProps[0] to keyProps[3]. keyProps is
     * sized from mKeys.length, so adding a name here without a matching assignment there leaves a
     * null slot in the key array given to the CIMObjectPath constructor.
     */
    private static final String[] mKeys = { "SystemCreationClassName",
            "SystemName", "CreationClassName", "DeviceID" };

    /**
     * Property names shared by the accessors and typeConversion. getPropertyValue and getProperty
     * match on these exact strings, so a misspelt name makes a getter return null and a
     * typeConversion helper yield a null value instead of failing.
     */
    private static final String CPN_CAPABILITIES = "Capabilities";
    private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
    private static final String CPN_MAXBAUDRATE = "MaxBaudRate";
    private static final String CPN_SECURITY = "Security";
    private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
    private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
    private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
    private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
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
     * Calls super with the raw instance first, then stores an instance through setCIMInstance on
     * one of two paths. pWBEMClient must not be null, because its toString() is called to choose
     * the path.
     */
    public SerialController(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice is a plain substring match on toString(), so it depends only on the client's
        // text form. Any client whose text lacks "WSManClient" takes the else branch, whatever
        // protocol it uses.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call on the rebuilt instance, so no
            // store is needed after it here.
            typeConversion(pCIMInstance);
        } else {
            // On this path values keep the Java types the client produced. Each getter's cast
            // succeeds only if those types already match, such as UnsignedInteger16 for
            // HealthState.
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static array itself, not a copy. A write into it by a caller changes mKeys
        // for every instance and for every later typeConversion call.
        return mKeys;
    }

    @Override
    public void setCapabilities(UnsignedInteger16[] pCapabilities)
            throws IllegalArgumentException {
        // Like every setter in this class, a null argument throws IllegalArgumentException before
        // anything is stored, so a property cannot be set to null through these methods. A
        // non-null value goes to setPropertyValue with the matching CIMDataType.
        if (pCapabilities == null) {
            throw new IllegalArgumentException();
        }
        // An empty array passes the null check and is passed on as an empty UINT16 array.
        setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                pCapabilities);
    }

    @Override
    public UnsignedInteger16[] getCapabilities() {
        // Like every getter here, this casts the raw value held by mCimInstance. It returns null
        // when the property is absent or has no value. It throws ClassCastException if the stored
        // value has another Java type, as can happen on the constructor's unconverted path.
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_CAPABILITIES);
    }

    @Override
    public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
            throws IllegalArgumentException {
        if (pCapabilityDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPABILITYDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
    }

    @Override
    public String[] getCapabilityDescriptions() {
        return (String[]) mCimInstance
                .getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }

    @Override
    public void setMaxBaudRate(UnsignedInteger32 pMaxBaudRate)
            throws IllegalArgumentException {
        if (pMaxBaudRate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXBAUDRATE, CIMDataType.UINT32_T, pMaxBaudRate);
    }

    @Override
    public UnsignedInteger32 getMaxBaudRate() {
        // UnsignedInteger32 covers 0 to 4294967295. On the WSManClient path, server text outside
        // that range never reaches this getter as text, because getUnsignedInteger32Value has
        // already turned it into null.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXBAUDRATE);
    }

    @Override
    public void setSecurity(UnsignedInteger16 pSecurity)
            throws IllegalArgumentException {
        if (pSecurity == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
    }

    @Override
    public UnsignedInteger16 getSecurity() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SECURITY);
    }

    @Override
    public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset)
            throws IllegalArgumentException {
        if (pTimeOfLastReset == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T,
                pTimeOfLastReset);
    }

    @Override
    public CIMDateTime getTimeOfLastReset() {
        // The cast accepts any CIMDateTime, absolute or interval. typeConversion only produces
        // CIMDateTimeAbsolute, though, so on that path an interval value from the server has
        // already become null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
    }

    @Override
    public void setProtocolSupported(UnsignedInteger16 pProtocolSupported)
            throws IllegalArgumentException {
        if (pProtocolSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T,
                pProtocolSupported);
    }

    @Override
    public UnsignedInteger16 getProtocolSupported() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
    }

    @Override
    public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled)
            throws IllegalArgumentException {
        if (pMaxNumberControlled == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T,
                pMaxNumberControlled);
    }

    @Override
    public UnsignedInteger32 getMaxNumberControlled() {
        return (UnsignedInteger32) mCimInstance
                .getPropertyValue(CPN_MAXNUMBERCONTROLLED);
    }

    @Override
    public void setProtocolDescription(String pProtocolDescription)
            throws IllegalArgumentException {
        if (pProtocolDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T,
                pProtocolDescription);
    }

    @Override
    public String getProtocolDescription() {
        // ProtocolDescription is marked NA in typeConversion and gets no typed copy there. On both
        // paths this returns the value as the instance held it, and the cast works only for a
        // String or null.
        return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
        // One of the four keys in mKeys. On the WSManClient path typeConversion reads it with
        // getStringValue to build the object path, so a value that is not a String there becomes a
        // null key value.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName)
            throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName)
            throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    @Override
    public String getDeviceID() {
        // DeviceID is the last name in mKeys and fills keyProps[3] in typeConversion.
        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    @Override
    public void setPowerManagementSupported(
            Boolean pPowerManagementSupported)
            throws IllegalArgumentException {
        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
                CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    @Override
    public Boolean getPowerManagementSupported() {
        // A value converted from text follows getBooleanValue's rule. A server string such as "1"
        // therefore reads back here as false, not true.
        return (Boolean) mCimInstance
                .getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    @Override
    public void setPowerManagementCapabilities(
            UnsignedInteger16[] pPowerManagementCapabilities)
            throws IllegalArgumentException {
        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    @Override
    public void setAvailability(UnsignedInteger16 pAvailability)
            throws IllegalArgumentException {
        if (pAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    @Override
    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo)
            throws IllegalArgumentException {
        if (pStatusInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    @Override
    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
            throws IllegalArgumentException {
        if (pLastErrorCode == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    @Override
    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    @Override
    public void setErrorDescription(String pErrorDescription)
            throws IllegalArgumentException {
        if (pErrorDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
                pErrorDescription);
    }

    @Override
    public String getErrorDescription() {
        // ErrorDescription, like ProtocolDescription, OtherEnabledState, Name and Status, is
        // skipped by typeConversion. This getter therefore sees the instance's original value on
        // either path.
        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    @Override
    public void setErrorCleared(Boolean pErrorCleared)
            throws IllegalArgumentException {
        if (pErrorCleared == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    @Override
    public Boolean getErrorCleared() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
            throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
                pOtherIdentifyingInfo);
    }

    @Override
    public String[] getOtherIdentifyingInfo() {
        return (String[]) mCimInstance
                .getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
            throws IllegalArgumentException {
        if (pPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getPowerOnHours() {
        // UnsignedInteger64 covers 0 to 18446744073709551615. Negative or larger text from the
        // server has become null in getUnsignedInteger64Value before this getter can see it.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
            throws IllegalArgumentException {
        if (pTotalPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                pTotalPowerOnHours);
    }

    @Override
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64) mCimInstance
                .getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
            throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    @Override
    public String[] getIdentifyingDescriptions() {
        return (String[]) mCimInstance
                .getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    @Override
    public void setAdditionalAvailability(
            UnsignedInteger16[] pAdditionalAvailability)
            throws IllegalArgumentException {
        if (pAdditionalAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                pAdditionalAvailability);
    }

    @Override
    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
            throws IllegalArgumentException {
        if (pMaxQuiesceTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                pMaxQuiesceTime);
    }

    @Override
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState)
            throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState)
            throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState)
            throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
            throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
            throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime) mCimInstance
                .getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate)
            throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
            throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        // On the WSManClient path, a lone text value such as "2" comes back here as the
        // one-element array {2}, because getUnsignedInteger16ArrValue wraps a single String.
        return (UnsignedInteger16[]) mCimInstance
                .getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
            throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState)
            throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    @Override
    public void setInstanceID(String pInstanceID)
            throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        // InstanceID, Caption, Description and ElementName appear neither in typeConversion's
        // propList nor in mKeys, so these getters read the instance's original values on either
        // path.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription)
            throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName)
            throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Has an empty body and throws nothing, so calling it does not change the wrapped instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Builds a typed copy of pInstance in two steps. First deriveInstance replaces 27 non-key
     * properties with typed versions. Then a second deriveInstance attaches an object path whose
     * keys are re-read as Strings. Every helper it calls turns a bad value into null, so this
     * method never throws for a malformed property value.
     */
    private void typeConversion(CIMInstance pInstance) {
        // one slot for each converted non-key property below
        CIMProperty<?>[] propList = new CIMProperty<?>[27];
        // Filled by the fixed indexes 0 to 3 below, in the same order as mKeys.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[mKeys.length];
        // Holds the instance after the non-key properties are replaced. The object path is swapped
        // in by a separate deriveInstance call at the end.
        CIMInstance tempInst;
        // ndx ends at exactly 27, the length given to propList above. Adding a converted property
        // means raising that size, otherwise the extra assignment throws
        // ArrayIndexOutOfBoundsException. Removing one without shrinking it leaves a null slot in
        // the array handed to deriveInstance.
        int ndx = 0;

        // Construct property array list without the keys
        propList[ndx++] = new CIMProperty<UnsignedInteger16[]>(
                CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES));
        propList[ndx++] = new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS));
        propList[ndx++] = new CIMProperty<UnsignedInteger32>(CPN_MAXBAUDRATE,
                CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
                CPN_MAXBAUDRATE));
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(CPN_SECURITY,
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                CPN_SECURITY));
        // Datetime properties go through getCIMDateTimeAbsoluteValue, so the typed value is a
        // CIMDateTimeAbsolute or null, even though the property is declared with the general
        // DATETIME_T type.
        propList[ndx++] = new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTRESET,
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
                CPN_TIMEOFLASTRESET));
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(
                CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED));
        propList[ndx++] = new CIMProperty<UnsignedInteger32>(
                CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T,
                getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED));
        // NA ProtocolDescription: NULL

        propList[ndx++] = new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,
                CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED));
        propList[ndx++] = new CIMProperty<UnsignedInteger16[]>(
                CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES));
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY));
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO));
        // UINT32 values go through getUnsignedInteger32Value, so text such as "-1" becomes a
        // property with a null value rather than an exception here.
        propList[ndx++] = new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,
                CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE));
        // NA ErrorDescription: NULL
        propList[ndx++] = new CIMProperty<Boolean>(CPN_ERRORCLEARED,
                CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED));
        propList[ndx++] = new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO,
                CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO));
        propList[ndx++] = new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,
                CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS));
        propList[ndx++] = new CIMProperty<UnsignedInteger64>(
                CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS));
        propList[ndx++] = new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS));

        propList[ndx++] = new CIMProperty<UnsignedInteger16[]>(
                CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY));
        propList[ndx++] = new CIMProperty<UnsignedInteger64>(
                CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME));
        // EnabledState, RequestedState and EnabledDefault are single UINT16 values. Text outside 0
        // to 65535, for example "70000", becomes null through getUnsignedInteger16Value.
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(
                CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
        // NA OtherEnabledState: NULL
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(
                CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
        propList[ndx++] = new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE,
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
                pInstance, CPN_TIMEOFLASTSTATECHANGE));
        propList[ndx++] = new CIMProperty<CIMDateTime>(CPN_INSTALLDATE,
                CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));

        // NA Name: NULL
        propList[ndx++] = new CIMProperty<UnsignedInteger16[]>(
                CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
        propList[ndx++] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS,
                CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));
        // NA Status NULL
        propList[ndx++] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
        // Each entry in propList stands in for the same-named property of pInstance. A property
        // whose helper returned null is still listed, with a null value, rather than dropped.
        tempInst = pInstance.deriveInstance(propList); // Permits unsupported parms to be merged

        // Construct key properties array
        keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
        // Keys are read from pInstance, not tempInst, and only cast to String, never parsed. A key
        // that is missing or not a String gives a key property with a null value.
        keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME,
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
        keyProps[2] = new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
        keyProps[3] = new CIMProperty<String>(CPN_DEVICEID,
                CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID));

        // Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
        // are copied from the original path, so the rebuilt path names the same server, namespace
        // and class.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps,
                op.getXmlSchemaName());
        // The second deriveInstance keeps tempInst's properties and swaps in derivedOP. The result
        // is what this method hands to setCIMInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Accepts three shapes. An UnsignedInteger16[] is returned as is. A String[] is parsed element
     * by element, so {"2","5"} gives {2,5}. Any other value is cast to String and parsed into a
     * one-element array, so "3" gives {3}. A missing property returns null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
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
                            // If element k fails, the catch makes the result null. For example,
                            // {"2", "x", "5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // Each element must be decimal text within 0 to 65535. Anything
                                // else makes the constructor throw.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else { // assume single String value
                        // A value that is neither array type nor a String, such as an Integer,
                        // fails this cast with ClassCastException, and the catch turns that into
                        // null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // The reset is needed because the array may already be assigned and partly
                    // filled when a later element fails. The scalar helpers need no reset, since
                    // in them the throwing step comes before the assignment.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value unchanged when it is already UnsignedInteger32. Otherwise it parses the
     * value as decimal text: "4294967295" parses, while "4294967296" or "-1" throws inside the
     * constructor and leaves the result null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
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
                    // propertyValue is still null here, because the cast or constructor throws
                    // before the assignment. The method therefore prints the trace and returns
                    // null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern as the 32-bit helper, for the range 0 to 65535: "65535" gives 65535 and "65536"
     * gives null. A non-String, non-UnsignedInteger16 value fails the cast and also gives null.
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
     * Only a CIMDateTimeAbsolute is returned as is. A CIMDateTimeInterval is neither that nor a
     * String, so the cast throws and the result is null. A String is parsed by the
     * CIMDateTimeAbsolute constructor, and text not in the CIM absolute datetime form throws and
     * also yields null.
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
     * Performs no conversion. A String or null value is returned, any other type fails the cast
     * and yields null, and a missing property yields null. typeConversion uses it only for the
     * four keys.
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
     * new Boolean(String) gives true only for "true" in any letter case; "1" and "yes" give false.
     * A missing property, or a present one that holds null, yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already a Boolean is returned unchanged, so only String values go
            // through the text rule above.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    // Any other type, such as an Integer 1, fails this cast and gives null rather
                    // than true.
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
     * Returns an UnsignedInteger64 unchanged, otherwise parses decimal text.
     * "18446744073709551615" parses, while "18446744073709551616" or "-5" throws in the
     * constructor and the method returns null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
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
     * Sends PowerState and Time as input arguments to the server method SetPowerState on the
     * wrapped instance's object path. It returns that method's return value cast to
     * UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
            CIMDateTime pTime) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            // Passing null for the output array means no output arguments are collected. Only the
            // method's return value reaches the caller, in this wrapper and in every other one
            // below.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "SetPowerState", inParams, outParams);
            // A return value of any other type fails this cast inside the try. It therefore
            // surfaces as the same CIM_ERR_FAILED WBEMException as a server error.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every Throwable, including a WBEMException from the server with its own code, is
            // replaced by a new WBEMException with CIM_ERR_FAILED and no cause. Callers cannot
            // tell failures apart by code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 reset() throws WBEMException {
        try {
            // Reset, SaveProperties and RestoreProperties take no input, so both argument arrays
            // are null.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "Reset", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled)
            throws WBEMException {
        try {
            // Unlike the setters, this makes no null check on pEnabled. The BOOLEAN argument is
            // built from whatever value is given, and OnlineDevice and QuiesceDevice below work
            // the same way.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "EnableDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline)
            throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
            throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "SaveProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            // Builds the RequestedState and TimeoutPeriod arguments, in that order, for the server
            // method RequestStateChange. The call, the cast and the error wrapping then follow the
            // same pattern as the other wrappers.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
