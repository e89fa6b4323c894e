/*
 * Gives typed access to one CIM instance held with a WBEM client, with typed getters and setters
 * for its properties and wrappers that call extrinsic methods on it. The constructor picks one of
 * two paths. When the client's string form names a WS-Man client, typeConversion rebuilds each
 * typed property from its raw value, usually a string, using private helpers that yield null on
 * any failure, then derives a new object path from the four key properties. Any other instance is
 * stored as given. Getters cast the stored values, so they depend on that conversion having
 * produced the declared types; setters refuse null and pass name, CIM type and value to
 * setPropertyValue of the base class; each extrinsic wrapper invokes a named method on the stored
 * instance's object path and reports any failure as a WBEMException with CIM_ERR_FAILED.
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
 * The instance and client used throughout are the inherited mCimInstance and mWBEMClient; every
 * getter reads mCimInstance, and every extrinsic call sends its path through mWBEMClient.
 */
public class USBPort extends CIMBase implements CIM_USBPort {
   
    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * The four key property names, in the same order typeConversion uses to build the derived
     * object path's key list.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"
    };
    
    // Properties    
    private static final String CPN_SPEED = "Speed";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_POWER = "Power";
    private static final String CPN_SUSPENDED = "Suspended";
    private static final String CPN_OVERCURRENT = "Overcurrent";
    private static final String CPN_MAXSPEED = "MaxSpeed";
    private static final String CPN_REQUESTEDSPEED = "RequestedSpeed";
    private static final String CPN_USAGERESTRICTION = "UsageRestriction";
    private static final String CPN_PORTTYPE = "PortType";
    private static final String CPN_OTHERPORTTYPE = "OtherPortType";
    /**
     * These four names also appear in mKeys; typeConversion reads them with getStringValue and
     * puts them into the object path instead of into propList.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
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
    
    public USBPort(WBEMClient pWBEMClient, 
        CIMInstance pCIMInstance) {        
        // The base class gets the raw instance first; the branch below then decides whether
        // mCimInstance ends up as that instance or as a converted copy.
        super(pWBEMClient, pCIMInstance);
        // instances from a WS-Man client need their property values converted to CIM types
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else{
            // Instances from other clients are trusted to carry values of the declared types
            // already, so the getters' casts apply to them directly.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }
    
    /**
     * The same four names that typeConversion places into the rebuilt object path.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    /**
     * Sets the Speed property.
     *
     */
    public void setSpeed(UnsignedInteger64 pSpeed) throws IllegalArgumentException {
        // Null is refused before the base class sees the value, so a property can't be cleared
        // through a setter; every setter in this class opens with the same check.
        if (pSpeed == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T is the CIM type the value is declared with, and it matches the
        // UnsignedInteger64 that getSpeed casts back to.
        setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
    }

    /**
     * Gets the Speed property.
     *
     */
    public UnsignedInteger64 getSpeed() {
        // For a WS-Man instance this is the value parsed by getUnsignedInteger64Value, or null if
        // the raw value was absent or unreadable; for any other instance a stored value of another
        // type makes the cast throw ClassCastException.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED);
    }

    /**
     * Sets the StatusInfo property.
     *
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if (pStatusInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * Gets the StatusInfo property.
     *
     */
    public UnsignedInteger16 getStatusInfo() {
        // UnsignedInteger16 holds 0 to 65535, so a raw string such as "70000" from a WS-Man server
        // reads back here as null after conversion.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Sets the Availability property.
     *
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if (pAvailability == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * Gets the Availability property.
     *
     */
    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Sets the Power property.
     *
     */
    public void setPower(UnsignedInteger16 pPower) throws IllegalArgumentException {
        if (pPower == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWER, CIMDataType.UINT16_T, pPower);
    }

    /**
     * Gets the Power property.
     *
     */
    public UnsignedInteger16 getPower() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_POWER);
    }

    /**
     * Sets the Suspended property.
     *
     */
    public void setSuspended(Boolean pSuspended) throws IllegalArgumentException {
        if (pSuspended == null) {
            throw new IllegalArgumentException();
        }
        // Declared as BOOLEAN_T to match the Boolean that getSuspended casts to.
        setPropertyValue(CPN_SUSPENDED, CIMDataType.BOOLEAN_T, pSuspended);
    }

    /**
     * Gets the Suspended property.
     *
     */
    public Boolean getSuspended() {
        // After conversion there are three outcomes: TRUE, FALSE, or null when the property was
        // absent or its value was neither Boolean nor String.
        return (Boolean)mCimInstance.getPropertyValue(CPN_SUSPENDED);
    }

    /**
     * Sets the Overcurrent property.
     *
     */
    public void setOvercurrent(Boolean pOvercurrent) throws IllegalArgumentException {
        if (pOvercurrent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OVERCURRENT, CIMDataType.BOOLEAN_T, pOvercurrent);
    }

    /**
     * Gets the Overcurrent property.
     *
     */
    public Boolean getOvercurrent() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_OVERCURRENT);
    }

    /**
     * Sets the MaxSpeed property.
     *
     */
    public void setMaxSpeed(UnsignedInteger64 pMaxSpeed) throws IllegalArgumentException {
        if (pMaxSpeed == null) {
            throw new IllegalArgumentException();
        }
        // MaxSpeed and RequestedSpeed share Speed's UINT64_T type and its conversion helper.
        setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
    }

    /**
     * Gets the MaxSpeed property.
     *
     */
    public UnsignedInteger64 getMaxSpeed() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED);
    }

    /**
     * Sets the RequestedSpeed property.
     *
     */
    public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed) throws IllegalArgumentException {
        if (pRequestedSpeed == null) {
            throw new IllegalArgumentException();
        }
        // This only stores a property value; no extrinsic method is called.
        setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, pRequestedSpeed);
    }

    /**
     * Gets the RequestedSpeed property.
     *
     */
    public UnsignedInteger64 getRequestedSpeed() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
    }

    /**
     * Sets the UsageRestriction property.
     *
     */
    public void setUsageRestriction(UnsignedInteger16 pUsageRestriction) throws IllegalArgumentException {
        if (pUsageRestriction == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, pUsageRestriction);
    }

    /**
     * Gets the UsageRestriction property.
     *
     */
    public UnsignedInteger16 getUsageRestriction() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_USAGERESTRICTION);
    }

    /**
     * Sets the PortType property.
     *
     */
    public void setPortType(UnsignedInteger16 pPortType) throws IllegalArgumentException {
        if (pPortType == null) {
            throw new IllegalArgumentException();
        }
        // A UINT16_T code whose string form, on a WS-Man instance, is parsed by
        // getUnsignedInteger16Value.
        setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, pPortType);
    }

    /**
     * Gets the PortType property.
     *
     */
    public UnsignedInteger16 getPortType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTTYPE);
    }

    /**
     * Sets the OtherPortType property.
     *
     */
    public void setOtherPortType(String pOtherPortType) throws IllegalArgumentException {
        if (pOtherPortType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, pOtherPortType);
    }

    /**
     * Gets the OtherPortType property.
     *
     */
    public String getOtherPortType() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE);
    }

    /**
     * Sets the SystemCreationClassName property.
     *
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // This is one of the four key properties in mKeys.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName property.
     *
     */
    public String getSystemCreationClassName() {
        // On a WS-Man instance the same raw value is also copied into the object path key, so the
        // property and the path key agree unless the value wasn't a String, in which case the key
        // becomes null.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the SystemName property.
     *
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName property.
     *
     */
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the CreationClassName property.
     *
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the CreationClassName property.
     *
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the DeviceID property.
     *
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }
        // DeviceID is the last entry of mKeys and of the rebuilt key list.
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Gets the DeviceID property.
     *
     */
    public String getDeviceID() {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Sets the PowerManagementSupported property.
     *
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    /**
     * Gets the PowerManagementSupported property.
     *
     */
    public Boolean getPowerManagementSupported() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Sets the PowerManagementCapabilities property.
     *
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }
        // The whole array is one property value; an empty array passes, since only null is
        // refused.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Gets the PowerManagementCapabilities property.
     *
     */
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        // After WS-Man conversion a single raw string "3" comes back as the one-element array [3]
        // and a String[] {"2","5"} as [2, 5]; one unparsable element makes the whole array null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Sets the LastErrorCode property.
     *
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if (pLastErrorCode == null) {
            throw new IllegalArgumentException();
        }
        // The only UINT32_T property, converted by getUnsignedInteger32Value.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Gets the LastErrorCode property.
     *
     */
    public UnsignedInteger32 getLastErrorCode() {
        // UnsignedInteger32 spans 0 to 4294967295; a raw string outside that range reads back as
        // null.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Sets the ErrorDescription property.
     *
     */
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if (pErrorDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * Gets the ErrorDescription property.
     *
     */
    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Sets the ErrorCleared property.
     *
     */
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if (pErrorCleared == null) {
            throw new IllegalArgumentException();
        }
        // Declared BOOLEAN_T, like the other Boolean properties that typeConversion passes through
        // getBooleanValue.
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * Gets the ErrorCleared property.
     *
     */
    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Sets the OtherIdentifyingInfo property.
     *
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        // STRING_ARRAY_T: the array is stored as one value, so a zero-length array is accepted.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * Gets the OtherIdentifyingInfo property.
     *
     */
    public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Sets the PowerOnHours property.
     *
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if (pPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        // PowerOnHours and TotalPowerOnHours use the same UINT64_T path as Speed.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * Gets the PowerOnHours property.
     *
     */
    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Sets the TotalPowerOnHours property.
     *
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if (pTotalPowerOnHours == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * Gets the TotalPowerOnHours property.
     *
     */
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Sets the IdentifyingDescriptions property.
     *
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * Gets the IdentifyingDescriptions property.
     *
     */
    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Sets the AdditionalAvailability property.
     *
     */
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if (pAdditionalAvailability == null) {
            throw new IllegalArgumentException();
        }
        // Same UINT16_ARRAY_T handling as PowerManagementCapabilities, including the single-string
        // case.
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * Gets the AdditionalAvailability property.
     *
     */
    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Sets the MaxQuiesceTime property.
     *
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if (pMaxQuiesceTime == null) {
            throw new IllegalArgumentException();
        }
        // UINT64_T like the speed properties, parsed the same way on a WS-Man instance.
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * Gets the MaxQuiesceTime property.
     *
     */
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Sets the EnabledState property.
     *
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }
        // A UINT16_T code; conversion and casting follow the same path as StatusInfo.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Gets the EnabledState property.
     *
     */
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets the OtherEnabledState property.
     *
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Gets the OtherEnabledState property.
     *
     */
    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets the RequestedState property.
     *
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }
        // This only stores the property through setPropertyValue; requestStateChange below is the
        // method that invokes the server's RequestStateChange.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Gets the RequestedState property.
     *
     */
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets the EnabledDefault property.
     *
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Gets the EnabledDefault property.
     *
     */
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the TimeOfLastStateChange property.
     *
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }
        // DATETIME_T accepts any CIMDateTime, absolute or interval.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Gets the TimeOfLastStateChange property.
     *
     */
    public CIMDateTime getTimeOfLastStateChange() {
        // typeConversion stores a CIMDateTimeAbsolute, a subclass of CIMDateTime, so this cast
        // holds; a raw string that the CIMDateTimeAbsolute constructor rejects reads back as null.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets the InstallDate property.
     *
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        // InstallDate follows the same absolute-datetime conversion as TimeOfLastStateChange.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets the InstallDate property.
     *
     */
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the Name property.
     *
     */
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the Name property.
     *
     */
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the OperationalStatus property.
     *
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // Array property; its WS-Man conversion goes through getUnsignedInteger16ArrValue.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Gets the OperationalStatus property.
     *
     */
    public UnsignedInteger16[] getOperationalStatus() {
        // Can be null on a WS-Man instance if any element of the raw array failed to parse.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the StatusDescriptions property.
     *
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Gets the StatusDescriptions property.
     *
     */
    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the Status property.
     *
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets the Status property.
     *
     */
    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the HealthState property.
     *
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        // UINT16_T, converted on WS-Man instances like the other single codes.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets the HealthState property.
     *
     */
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the InstanceID property.
     *
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        // Not one of the mKeys entries, so setting it doesn't concern the key list that
        // typeConversion builds.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID property.
     *
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the Caption property.
     *
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption property.
     *
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the Description property.
     *
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description property.
     *
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the ElementName property.
     *
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        // ElementName is declared STRING_T like the other plain string properties.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName property.
     *
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
        
    }
    
    /**
     * Called only from the constructor, in place of setCIMInstance, and it must run before any
     * getter is used, because the getters cast to the types it produces.
     */
    private void typeConversion(CIMInstance pInstance){
        // This list holds only the typed, non-key properties. The string-typed ones
        // (OtherPortType, ErrorDescription, OtherEnabledState, Name, Status, InstanceID,
        // Caption, Description) are absent, so no conversion is applied to them here.
        CIMProperty<?> propList[] = {
            new CIMProperty<UnsignedInteger64>(CPN_SPEED,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_SPEED)),
            new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
            new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(CPN_POWER,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_POWER)),
            new CIMProperty<Boolean>(CPN_SUSPENDED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_SUSPENDED)),
            new CIMProperty<Boolean>(CPN_OVERCURRENT,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_OVERCURRENT)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXSPEED,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXSPEED)),
            new CIMProperty<UnsignedInteger64>(CPN_REQUESTEDSPEED,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_REQUESTEDSPEED)),
            new CIMProperty<UnsignedInteger16>(CPN_USAGERESTRICTION,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_USAGERESTRICTION)),
            new CIMProperty<UnsignedInteger16>(CPN_PORTTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PORTTYPE)),
            new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
            new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
            new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
            new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_ERRORCLEARED)),
            new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
            new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
            new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
            
        }; 
        // Each helper returned null for an absent or unreadable value, so some entries in propList
        // can carry null values of their declared type.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are taken as raw strings with no parsing; a key value that isn't a String has
        // its ClassCastException printed and becomes null here.
        CIMProperty<?> keyProps[] = { 
        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)), 
        new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_SYSTEMNAME)), 
        new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance,CPN_CREATIONCLASSNAME)), 
        new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance,CPN_DEVICEID))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only its key list is replaced by keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),
                    op.getObjectName(),keyProps,op.getXmlSchemaName());
        // Two derivations in order: first the converted properties, then the rebuilt path. The
        // result, not pInstance, becomes mCimInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
       
     }
    /**
     * Keeps an already typed value; otherwise parses it as a decimal string, so "1000000" becomes
     * 1000000, while "-5", "abc", a null value or a non-String object print a stack trace and give
     * null. An absent property gives null with nothing printed.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName){
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
           if(property.getValue() instanceof UnsignedInteger64){
               propertyValue = (UnsignedInteger64)property.getValue();
           }else{
            try{
            String strValue = (String)property.getValue();
            propertyValue = new UnsignedInteger64(strValue);
            }catch(Throwable th){
                // Failure is only printed, so the caller receives null and can't tell a bad value
                // from an absent one.
                th.printStackTrace();
            }
           }
        }
           return propertyValue;
    }
    /**
     * Same flow as the 64-bit helper with a narrower range: "65535" parses, "65536" gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16)property.getValue();
            }else{            
                try{
                String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger16(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Unlike the numeric helpers, a string value never fails here. Only "true" in any letter case
     * gives TRUE; "1", "yes" or an empty string give FALSE. A present property whose value is null
     * gives null. A value that is neither Boolean nor String is printed and returns null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof Boolean){
                propertyValue = (Boolean)property.getValue();
            }else{
                try{
                String strValue = (String)property.getValue();
                // The null check keeps a present but null value as null; new Boolean on a null
                // string would give FALSE.
                propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * There is no type check before the cast, so only a String or null comes out; any other value
     * prints a stack trace and gives null.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName){
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
           try{
           propertyValue = (String)property.getValue();
           }catch(Throwable th){
               th.printStackTrace();
           }
            
        }
        return propertyValue;
    }
    /**
     * Produces an UnsignedInteger16[] from one of three raw forms: an already typed array, a
     * String[] parsed element by element, or a single value cast to String.
     */
    private UnsignedInteger16[]  getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[])property.getValue();
            }else{
                try{
                    // A value that is already an UnsignedInteger16[] took the branch above; the
                    // String[] branch here maps each element by position, so {"2","5"} gives [2,
                    // 5] and an empty array gives an empty result.
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null){
                            // If element k fails, the catch below returns null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length;ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }    
                    }else{
                        // A lone string becomes a one-element array, so "7" gives [7]; a null
                        // value also lands here, its constructor call fails, and the result is
                        // null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }catch(Throwable th){
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    /**
     * Same flow as the other numeric helpers; the largest string accepted is "4294967295".
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName){
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
            if(property.getValue() instanceof UnsignedInteger32){
                propertyValue = (UnsignedInteger32)property.getValue();
            }else{
                try{
                String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger32(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    /**
     * Parses the CIM datetime string form; a string the constructor rejects is printed and gives
     * null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property){
          // A CIMDateTimeInterval is not a CIMDateTimeAbsolute, so it falls to the else branch,
          // where the String cast throws and null is returned.
          if(property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }else{
                try{
                String strValue = (String)property.getValue();
                propertyValue = new CIMDateTimeAbsolute(strValue);
                }catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Sends PowerState and Time as in-arguments to the server's SetPowerState on this instance's
     * path and returns the result cast to UnsignedInteger32.
     */
    public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState,
            CIMDateTime pTime) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The path comes from mCimInstance, so for a WS-Man instance it is the path rebuilt by
            // typeConversion. Only the return value is used.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState",inParams,outParams);
            // A return value of another type makes this cast throw, and the catch reports that the
            // same way as a transport error.
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            // Any Throwable becomes this one generic code, and the original exception isn't
            // attached, so callers can't see its type or message.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Takes no in-arguments; null is passed for both argument arrays.
     */
    public UnsignedInteger32 reset( ) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * pEnabled is sent as given, null included, because none of these wrappers checks its
     * arguments.
     */
    public UnsignedInteger32 enableDevice( Boolean pEnabled) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Only the method name and argument name differ from onlineDevice and quiesceDevice;
            // all three send one Boolean.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    public UnsignedInteger32 onlineDevice( Boolean pOnline) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // A failure during the call or the cast is reported as CIM_ERR_FAILED, as in every
            // wrapper here.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    public UnsignedInteger32 quiesceDevice( Boolean pQuiesce) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The result is whatever UnsignedInteger32 the server returns; no code value is
            // checked here.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    public UnsignedInteger32 saveProperties( ) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Like reset, this sends no in-arguments and relies on the instance path alone.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    public UnsignedInteger32 restoreProperties( ) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The counterpart call to saveProperties; it has the same argument-free form.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
    /**
     * Sends RequestedState and TimeoutPeriod as in-arguments to RequestStateChange on this
     * instance's path.
     */
    public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
            CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod) throws WBEMException {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // Uses the stored instance's path, so the state change targets whatever keys that path
            // holds at call time.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }  
};
