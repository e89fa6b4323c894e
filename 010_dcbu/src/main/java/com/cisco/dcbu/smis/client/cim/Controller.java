/*
 * Wraps a CIM instance obtained through a WBEMClient, giving typed getters and setters for its
 * properties and calls to its extrinsic methods. The constructor decides how the instance is
 * stored. For a client whose toString contains "WSManClient", it runs typeConversion, which uses
 * the private converters to turn string values into UnsignedInteger, Boolean and
 * CIMDateTimeAbsolute values and rebuilds the object path from the four key properties. Any other
 * client's instance is stored as given. Getters read mCimInstance and cast to the expected Java
 * type, while setters refuse null and pass the value with its CIMDataType to setPropertyValue. The
 * invoke methods call invokeMethod on mCimInstance's object path and cast the result to
 * UnsignedInteger32, turning any failure into a WBEMException with CIM_ERR_FAILED.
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
 * Extends CIMBase, from which the code here uses mCimInstance, mWBEMClient, setPropertyValue and
 * setCIMInstance.
 */
public class Controller extends CIMBase implements CIM_Controller {

    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * The four key property names. typeConversion builds the object path keys from the same four
     * names in the same order, so a change here must be matched there.
     */
    private static final String[] mKeys = new String[] { "SystemCreationClassName", "SystemName",
            "CreationClassName", "DeviceID" };

    /**
     * Both branches end in setCIMInstance, so the instance the getters read is decided here:
     * converted for a WSManClient, as given for any other client.
     */
    public Controller(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The client is recognised only by its toString text. A client whose string lacks
        // "WSManClient" skips conversion, and its values reach the getters in whatever types it
        // delivered.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion builds a new instance with typed values and rebuilt keys and stores
            // that one, not pCIMInstance.
            typeConversion(pCIMInstance);
        } else {
            // Values keep the types the client delivered; a getter whose cast does not match them
            // throws ClassCastException.
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion() {
        // Returns the same constant string for every instance.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        // Returns the static array itself, not a copy, so all instances share it, and a caller
        // writing into it changes the keys seen by every Controller.
        return mKeys;
    }

    // CPN = CIM Property Name

    private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
    /**
     * Each CPN_ constant is used by its getter and setter and, for typed and key properties, in
     * typeConversion, so renaming one changes what all of them read and write.
     */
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
     * Sets TimeOfLastReset.
     */
    public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
        // Every setter in this class rejects null this way before writing, so none of them can
        // clear a property to null; an empty string or empty array is accepted.
        if (pTimeOfLastReset == null) {
            throw new IllegalArgumentException();
        }
        // The CIMDataType passed must fit the Java type of the value: DATETIME_T pairs with
        // CIMDateTime here, while typeConversion stores a CIMDateTimeAbsolute for the same
        // property.
        setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
    }

    /**
     * Returns TimeOfLastReset.
     * 
     * @return {@link CIMDateTime} representing TimeOfLastReset
     */
    public CIMDateTime getTimeOfLastReset() {
        // Returns null when the property is missing. After WSManClient conversion the value is a
        // CIMDateTimeAbsolute, or null when the string could not be parsed; the cast accepts any
        // CIMDateTime subclass.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
    }

    /**
     * Sets ProtocolSupported.
     */
    public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException {
        // UnsignedInteger16 already bounds the value to 0..65535, so no range check is needed
        // here; only null is refused.
        if (pProtocolSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
    }

    /**
     * Returns ProtocolSupported.
     * 
     * @return {@link UnsignedInteger16} representing ProtocolSupported
     */
    public UnsignedInteger16 getProtocolSupported() {
        // Under the WSManClient path a string such as "3" has become UnsignedInteger16 3, while
        // "70000" or "-1" made the constructor throw and left null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
    }

    /**
     * Sets MaxNumberControlled.
     */
    public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException {
        // UnsignedInteger32 covers 0..4294967295, and the wrapper's own constructor enforces that
        // range before this setter sees it.
        if (pMaxNumberControlled == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
    }

    /**
     * Returns MaxNumberControlled.
     * 
     * @return {@link UnsignedInteger32} representing MaxNumberControlled
     */
    public UnsignedInteger32 getMaxNumberControlled() {
        // After conversion a string like "4096" yields 4096; a non-numeric string leaves null.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
    }

    /**
     * Sets ProtocolDescription.
     */
    public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException {
        // String setters pair STRING_T with the value, and the string is stored as given, with no
        // trimming or length check here.
        if (pProtocolDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
    }

    /**
     * Returns ProtocolDescription.
     * 
     * @return {@link String} representing ProtocolDescription
     */
    public String getProtocolDescription() {
        // ProtocolDescription is not in typeConversion's list, so under the WSManClient path it
        // keeps the value the instance arrived with; if that is not a String, this cast throws.
        return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
    }

    /**
     * Sets SystemCreationClassName.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // SystemCreationClassName is one of the four mKeys names. This setter writes only through
        // setPropertyValue; the object path built in typeConversion is not rebuilt here.
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Returns SystemCreationClassName.
     * 
     * @return {@link String} representing SystemCreationClassName
     */
    public String getSystemCreationClassName() {
        // Reads the property, not the object path key. Under the WSManClient path the property
        // keeps its original value, while the path key is that value if it is a String and null
        // otherwise.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets SystemName.
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        // Second of the four key properties; null is refused here as in every setter.
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Returns SystemName.
     * 
     * @return {@link String} representing SystemName
     */
    public String getSystemName() {
        // Reads the instance property, which typeConversion leaves untouched because key names are
        // absent from its converted list.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets CreationClassName.
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        // CreationClassName is a key property, written the same way as SystemCreationClassName.
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Returns CreationClassName.
     * 
     * @return {@link String} representing CreationClassName
     */
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets DeviceID.
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        // DeviceID is the last of the four keys, both in mKeys and in the rebuilt object path.
        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Returns DeviceID.
     * 
     * @return {@link String} representing DeviceID
     */
    public String getDeviceID() {
        // Returns null if the instance has no DeviceID property.
        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Sets PowerManagementSupported.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        // Only Boolean.TRUE or Boolean.FALSE get through; a null Boolean is refused even though
        // the parameter type allows it.
        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    /**
     * Returns PowerManagementSupported.
     * 
     * @return {@link Boolean} representing PowerManagementSupported
     */
    public Boolean getPowerManagementSupported() {
        // After WSManClient conversion this is the Boolean built by getBooleanValue, so a string
        // value has already been turned into true or false.
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Sets PowerManagementCapabilities.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
            throws IllegalArgumentException {
        // Only the array reference is checked: null elements inside it are not rejected here, and
        // an empty array is accepted.
        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }
        // UINT16_ARRAY_T pairs with UnsignedInteger16[], and the array is handed on as given.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Returns PowerManagementCapabilities.
     * 
     * @return {@link UnsignedInteger16[]} representing PowerManagementCapabilities
     */
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        // Under the WSManClient path a single string such as "4" has become the one-element array
        // {4}, and a String[] has become an array of the same length.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Sets Availability.
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if (pAvailability == null) {
            throw new IllegalArgumentException();
        }
        // ProtocolSupported, Availability, StatusInfo, EnabledState, RequestedState,
        // EnabledDefault and HealthState all use this uint16 pattern and are converted by
        // getUnsignedInteger16Value.
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * Returns Availability.
     * 
     * @return {@link UnsignedInteger16} representing Availability
     */
    public UnsignedInteger16 getAvailability() {
        // No check is made on which codes are meaningful; any 0..65535 value held by the instance
        // is returned.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Sets StatusInfo.
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if (pStatusInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * Returns StatusInfo.
     * 
     * @return {@link UnsignedInteger16} representing StatusInfo
     */
    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Sets LastErrorCode.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if (pLastErrorCode == null) {
            throw new IllegalArgumentException();
        }
        // LastErrorCode uses UINT32_T like MaxNumberControlled; both are converted by
        // getUnsignedInteger32Value.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Returns LastErrorCode.
     * 
     * @return {@link UnsignedInteger32} representing LastErrorCode
     */
    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Sets ErrorDescription.
     */
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        // ErrorDescription is a string property left out of typeConversion, so it keeps the
        // arrival value.
        if (pErrorDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * Returns ErrorDescription.
     * 
     * @return {@link String} representing ErrorDescription
     */
    public String getErrorDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Sets ErrorCleared.
     */
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if (pErrorCleared == null) {
            throw new IllegalArgumentException();
        }
        // Same Boolean pattern as PowerManagementSupported; both go through getBooleanValue on the
        // WSManClient path.
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * Returns ErrorCleared.
     * 
     * @return {@link Boolean} representing ErrorCleared
     */
    public Boolean getErrorCleared() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Sets OtherIdentifyingInfo.
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        // String array setter; an empty array passes the check and is stored.
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * Returns OtherIdentifyingInfo.
     * 
     * @return {@link String[]} representing OtherIdentifyingInfo
     */
    public String[] getOtherIdentifyingInfo() {
        // Under the WSManClient path this value was rebuilt in typeConversion with STRING_ARRAY_T.
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Sets PowerOnHours.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if (pPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        // UnsignedInteger64 holds 0..18446744073709551615. PowerOnHours, TotalPowerOnHours and
        // MaxQuiesceTime share this UINT64_T pattern.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * Returns PowerOnHours.
     * 
     * @return {@link UnsignedInteger64} representing PowerOnHours
     */
    public UnsignedInteger64 getPowerOnHours() {
        // After conversion "12" gives 12; a negative string makes the constructor throw and leaves
        // null.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Sets TotalPowerOnHours.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if (pTotalPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * Returns TotalPowerOnHours.
     * 
     * @return {@link UnsignedInteger64} representing TotalPowerOnHours
     */
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Sets IdentifyingDescriptions.
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * Returns IdentifyingDescriptions.
     * 
     * @return {@link String[]} representing IdentifyingDescriptions
     */
    public String[] getIdentifyingDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Sets AdditionalAvailability.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
            throws IllegalArgumentException {
        if (pAdditionalAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * Returns AdditionalAvailability.
     * 
     * @return {@link UnsignedInteger16[]} representing AdditionalAvailability
     */
    public UnsignedInteger16[] getAdditionalAvailability() {
        // Converted like OperationalStatus and PowerManagementCapabilities; all three go through
        // getUnsignedInteger16ArrValue.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Sets MaxQuiesceTime.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if (pMaxQuiesceTime == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * Returns MaxQuiesceTime.
     * 
     * @return {@link UnsignedInteger64} representing MaxQuiesceTime
     */
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Sets EnabledState.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Returns EnabledState.
     * 
     * @return {@link UnsignedInteger16} representing EnabledState
     */
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets OtherEnabledState.
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Returns OtherEnabledState.
     * 
     * @return {@link String} representing OtherEnabledState
     */
    public String getOtherEnabledState() {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets RequestedState.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        // Writes the RequestedState property only; it does not invoke requestStateChange on the
        // server.
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Returns RequestedState.
     * 
     * @return {@link UnsignedInteger16} representing RequestedState
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets EnabledDefault.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Returns EnabledDefault.
     * 
     * @return {@link UnsignedInteger16} representing EnabledDefault
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets TimeOfLastStateChange.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Returns TimeOfLastStateChange.
     * 
     * @return {@link CIMDateTime} representing TimeOfLastStateChange
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // Converted with getCIMDateTimeAbsoluteValue, so after WSManClient conversion an
        // unparsable timestamp string leaves null here.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets InstallDate.
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Returns InstallDate.
     * 
     * @return {@link CIMDateTime} representing InstallDate
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets Name.
     */
    public void setName(String pName) throws IllegalArgumentException {
        // Name is a plain string property that typeConversion does not touch.
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Returns Name.
     * 
     * @return {@link String} representing Name
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets OperationalStatus.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Returns OperationalStatus.
     * 
     * @return {@link UnsignedInteger16[]} representing OperationalStatus
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // Under the WSManClient path an array that failed on any element comes back null here, not
        // partly filled.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets StatusDescriptions.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Returns StatusDescriptions.
     * 
     * @return {@link String[]} representing StatusDescriptions
     */
    public String[] getStatusDescriptions() {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets Status.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        // Status is a single string, unlike StatusDescriptions, which is a string array.
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Returns Status.
     * 
     * @return {@link String} representing Status
     */
    public String getStatus() {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets HealthState.
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Returns HealthState.
     * 
     * @return {@link UnsignedInteger16} representing HealthState
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets InstanceID.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // InstanceID is not among the key names in mKeys; here it is an ordinary string property.
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Returns InstanceID.
     * 
     * @return {@link String} representing InstanceID
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets Caption.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Returns Caption.
     * 
     * @return {@link String} representing Caption
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets Description.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Returns Description.
     * 
     * @return {@link String} representing Description
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets ElementName.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Returns ElementName.
     * 
     * @return {@link String} representing ElementName
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Takes a ProviderHandle and does nothing with it; no state in this class depends on it being
     * called.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // nothing to initialize
    }

    // converts the values whose actual types are different from what is expected
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void typeConversion(CIMInstance pInstance) {
        // Each entry pairs a name with the CIMDataType its getter casts to and a value from the
        // matching converter. A value that is missing or fails to convert becomes null instead of
        // raising an exception.
        CIMProperty[] propList = {
                new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
                new CIMProperty(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
                new CIMProperty(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
                new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

        // The listed properties replace those of the same name. String properties such as Name and
        // Caption are not listed, so they keep the value they arrived with.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are taken as strings through getStringValue. A missing key, or one whose
        // value is not a String, becomes a null key value in the new path.
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)) };

        // The original path supplies every part except the keys.
        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps scheme, host, port, namespace, object name and XML schema name from op and swaps
        // in keyProps, so later invokeMethod calls target a path whose keys are typed STRING_T.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Attaches the rebuilt path to the converted instance and stores the result as this
        // wrapper's instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * The converters share one shape. An absent property gives null, and a value already of the
     * target type is returned as is. Otherwise the value is cast to String and parsed; any failure
     * in the cast or the parse is caught, its stack trace printed, and null returned, so a bad
     * value does not stop typeConversion.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A CIMDateTimeAbsolute passes through unchanged. A CIMDateTimeInterval falls to the
            // string branch, where the cast to String throws and the result is null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // A string the constructor rejects is caught below, and the result stays null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    // Printing the stack trace is the only sign of a failed conversion; the caller
                    // just gets null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A String "3" becomes UnsignedInteger16 3. An Integer 3 is not a String, so the cast
            // throws and the result is null even though the number is in range.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Out-of-range text such as "65536" or "-1" makes the constructor throw, and
                    // the catch leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Same steps as the 16-bit version with the range 0..4294967295, so "4294967296" gives
            // null.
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
     * A present property whose value is not a String, such as a number, fails the cast and gives
     * null; a null value gives null without an exception.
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
     * Returns the property as a Boolean, parsing a String value. Returns null only when the
     * property is absent, or its value is null or neither a Boolean nor a String.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) gives true only for "true" in any letter case. "TRUE"
                    // gives true, while "yes" or "1" gives false. A present property whose value
                    // is null gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // A value that is neither Boolean nor String fails the String cast above and
                    // lands here, leaving null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An already typed array is returned as the same array object, not copied.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    // Checked before casting, so a String[] is converted element by element
                    // instead of failing the scalar String cast below.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // Example: {"2", "x", "5"} converts "2", then the constructor throws
                            // on "x", and the caught exception leaves the result null.
                            // An empty String[] gives an empty array.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                // One unparsable element aborts the whole loop through the catch
                                // below.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single scalar string becomes a one-element array, e.g. "2" gives {2}.
                        // The cast runs first, so a value of any other type throws before the
                        // array exists and the result is null. An unparsable string also gives
                        // null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Needed because the array is allocated before the loop: without this reset,
                    // {"2", "x", "5"} would come back as {2, null, null}.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // 64-bit version of the same pattern over 0..18446744073709551615, so
            // "18446744073709551616" or "-1" gives null.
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

    /* ---------------Method Implementations---------------- */

    /**
     * Invokes SetPowerState on the Controller.
     * 
     * @param pPowerState {@link UnsignedInteger16}.
     * @param pTime       {@link CIMDateTime}.
     * @return {@link UnsignedInteger32}.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
        try {
            // Values are passed through as given, with no null check here, unlike the property
            // setters.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // Runs against the current instance's object path, which under the WSManClient path is
            // the one rebuilt in typeConversion with string keys. Only the return value is used;
            // no output arguments are read.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

            // The server's return value is cast to UnsignedInteger32; a null return passes the
            // cast as null.
            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Every failure is replaced by a new WBEMException with CIM_ERR_FAILED, whether a
            // connection error, a WBEMException from the server, or a return value of another type
            // failing the cast. Callers cannot tell these cases apart by the exception.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes Reset on the Controller.
     * 
     * @return {@link UnsignedInteger32}. 
     */
    public UnsignedInteger32 reset() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // Reset takes no input arguments, so inParams is null instead of an empty array.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes EnableDevice on the Controller.
     * @param pEnabled {@link Boolean}.
     * @return {@link UnsignedInteger32}. 
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
        try {
            // A single boolean argument whose name, Enabled, is the parameter name sent to the
            // server.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes OnlineDevice on the Controller.
     * 
     * @param pOnline {@link Boolean}.
     * @return {@link UnsignedInteger32}. 
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
        try {
            // Same shape as enableDevice, with the argument named Online.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes QuiesceDevice on the Controller.
     *
     * @param pQuiesce {@link Boolean}.
     * @return {@link UnsignedInteger32}. 
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
        try {
            // Same shape again, with the argument named Quiesce.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes SaveProperties on the Controller.
     * 
     * @return {@link UnsignedInteger32}.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // Same shape as reset: no arguments, an UnsignedInteger32 result, and CIM_ERR_FAILED
            // on any failure.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes RestoreProperties on the Controller.
     * 
     * @return {@link UnsignedInteger32}.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // Same as saveProperties except for the method name RestoreProperties.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes RequestStateChange on the Controller.
     *
     * @param pRequestedState {@link UnsignedInteger16}. 
     * @param pJob {@link CIMObjectPath}.
     * @param pTimeoutPeriod {@link CIMDateTime}.
     * @return {@link UnsignedInteger32}.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {

        try {
            // Arguments are sent as RequestedState typed uint16 and TimeoutPeriod typed datetime,
            // in that order.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };

            CIMArgument<?>[] outParams = null;

            Object obj = null;

            // The call targets the current object path and does not change the RequestedState
            // property held in mCimInstance.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
