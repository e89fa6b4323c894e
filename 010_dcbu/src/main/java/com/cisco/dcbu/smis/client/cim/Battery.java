/*
 * Wraps one battery's CIM instance, read through a WBEMClient, as a typed object. It offers a
 * getter and a setter for each property, plus calls to the device's extrinsic methods. The
 * constructor decides how the instance is stored: as delivered, or rebuilt with typed values and
 * key properties when the client's toString contains "WSManClient". After construction every
 * getter reads from mCimInstance and every setter checks for null before passing the value to
 * setPropertyValue. The method wrappers send their arguments with invokeMethod against
 * mCimInstance's object path and cast the reply to UnsignedInteger32.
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
 * Battery declares only static fields. All per-object state sits in mWBEMClient and mCimInstance,
 * inherited from CIMBase, so every accessor and method call reads or writes through that one held
 * instance and client.
 */
public class Battery extends CIMBase implements CIM_Battery {

    /**
     * One fixed string shared by every Battery, returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Every getter, setter and typeConversion looks properties up by these exact names. Renaming a
     * constant's value changes which property of the server's instance is read or written.
     */
    private static final String CPN_BATTERYSTATUS = "BatteryStatus";
    private static final String CPN_TIMEONBATTERY = "TimeOnBattery";
    private static final String CPN_ESTIMATEDRUNTIME = "EstimatedRunTime";
    private static final String CPN_ESTIMATEDCHARGEREMAINING = "EstimatedChargeRemaining";
    private static final String CPN_CHEMISTRY = "Chemistry";
    private static final String CPN_DESIGNCAPACITY = "DesignCapacity";
    private static final String CPN_FULLCHARGECAPACITY = "FullChargeCapacity";
    private static final String CPN_DESIGNVOLTAGE = "DesignVoltage";
    private static final String CPN_SMARTBATTERYVERSION = "SmartBatteryVersion";
    private static final String CPN_TIMETOFULLCHARGE = "TimeToFullCharge";
    private static final String CPN_EXPECTEDLIFE = "ExpectedLife";
    private static final String CPN_MAXRECHARGETIME = "MaxRechargeTime";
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
     * These four names are the only keys that typeConversion places on the rebuilt object path, in
     * this same order.
     */
    private static final String[] mKeys = new String[] {
        CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME, CPN_DEVICEID };



    /**
     * super runs first and receives the raw instance. The client check comes after it, so
     * pWBEMClient must be non-null or toString throws NullPointerException.
     */
    public Battery(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values as strings, so convert them to CIM types
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends with its own setCIMInstance call, so exactly one branch installs
            // the instance that the getters later read.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }


    /**
     * Returns the same constant for every instance, whatever the server reports.
     */
    public String getClassVersion() {
        return mClassVersion;
    }


    /**
     * Returns the shared static array itself, not a copy, so every Battery and every caller sees
     * the same four entries.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }


    /**
     * Every property setter follows this pattern. A null argument is rejected before anything is
     * stored, and the CIMDataType passed matches the Java type of the parameter, UINT16_T for
     * UnsignedInteger16 here.
     */
    public void setBatteryStatus(UnsignedInteger16 pBatteryStatus) throws IllegalArgumentException {
        if (pBatteryStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_BATTERYSTATUS, CIMDataType.UINT16_T, pBatteryStatus);
    }


    /**
     * Every getter follows this pattern. It casts whatever mCimInstance holds under the name and
     * returns null when the property is absent. On the WS-Man path a string such as "abc" or
     * "65536" fails conversion in getUnsignedInteger16Value, so the property is stored with a null
     * value and this getter returns null. On the other path nothing is converted, so a value
     * stored as a String would make this cast throw ClassCastException.
     */
    public UnsignedInteger16 getBatteryStatus() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BATTERYSTATUS);
    }


    public void setTimeOnBattery(UnsignedInteger32 pTimeOnBattery) throws IllegalArgumentException {
        if (pTimeOnBattery == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEONBATTERY, CIMDataType.UINT32_T, pTimeOnBattery);
    }


    /**
     * UnsignedInteger32 holds 0 to 4294967295. A WS-Man string of "4294967296" is rejected during
     * conversion, so this getter returns null.
     */
    public UnsignedInteger32 getTimeOnBattery() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TIMEONBATTERY);
    }


    public void setEstimatedRunTime(UnsignedInteger32 pEstimatedRunTime) throws IllegalArgumentException {
        if (pEstimatedRunTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ESTIMATEDRUNTIME, CIMDataType.UINT32_T, pEstimatedRunTime);
    }


    public UnsignedInteger32 getEstimatedRunTime() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ESTIMATEDRUNTIME);
    }


    public void setEstimatedChargeRemaining(UnsignedInteger16 pEstimatedChargeRemaining) throws IllegalArgumentException {
        if (pEstimatedChargeRemaining == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ESTIMATEDCHARGEREMAINING, CIMDataType.UINT16_T, pEstimatedChargeRemaining);
    }


    public UnsignedInteger16 getEstimatedChargeRemaining() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ESTIMATEDCHARGEREMAINING);
    }


    public void setChemistry(UnsignedInteger16 pChemistry) throws IllegalArgumentException {
        if (pChemistry == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CHEMISTRY, CIMDataType.UINT16_T, pChemistry);
    }


    public UnsignedInteger16 getChemistry() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CHEMISTRY);
    }


    public void setDesignCapacity(UnsignedInteger32 pDesignCapacity) throws IllegalArgumentException {
        if (pDesignCapacity == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESIGNCAPACITY, CIMDataType.UINT32_T, pDesignCapacity);
    }


    public UnsignedInteger32 getDesignCapacity() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_DESIGNCAPACITY);
    }


    public void setFullChargeCapacity(UnsignedInteger32 pFullChargeCapacity) throws IllegalArgumentException {
        if (pFullChargeCapacity == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_FULLCHARGECAPACITY, CIMDataType.UINT32_T, pFullChargeCapacity);
    }


    public UnsignedInteger32 getFullChargeCapacity() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FULLCHARGECAPACITY);
    }


    /**
     * Uses UINT64_T to match the UnsignedInteger64 parameter and the type that typeConversion
     * gives this property.
     */
    public void setDesignVoltage(UnsignedInteger64 pDesignVoltage) throws IllegalArgumentException {
        if (pDesignVoltage == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESIGNVOLTAGE, CIMDataType.UINT64_T, pDesignVoltage);
    }


    /**
     * The range runs from 0 to 18446744073709551615. On the WS-Man path a larger string is turned
     * into a null value when the object is built.
     */
    public UnsignedInteger64 getDesignVoltage() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_DESIGNVOLTAGE);
    }


    /**
     * Scalar string properties such as this one are not in typeConversion's list, so on either
     * path the stored value is whatever the client delivered until this setter replaces it.
     */
    public void setSmartBatteryVersion(String pSmartBatteryVersion) throws IllegalArgumentException {
        if (pSmartBatteryVersion == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SMARTBATTERYVERSION, CIMDataType.STRING_T, pSmartBatteryVersion);
    }


    /**
     * No conversion touches this property, so the cast relies on the server having sent a String.
     */
    public String getSmartBatteryVersion() {
        return (String)mCimInstance.getPropertyValue(CPN_SMARTBATTERYVERSION);
    }


    public void setTimeToFullCharge(UnsignedInteger32 pTimeToFullCharge) throws IllegalArgumentException {
        if (pTimeToFullCharge == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMETOFULLCHARGE, CIMDataType.UINT32_T, pTimeToFullCharge);
    }


    public UnsignedInteger32 getTimeToFullCharge() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TIMETOFULLCHARGE);
    }


    public void setExpectedLife(UnsignedInteger32 pExpectedLife) throws IllegalArgumentException {
        if (pExpectedLife == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_EXPECTEDLIFE, CIMDataType.UINT32_T, pExpectedLife);
    }


    public UnsignedInteger32 getExpectedLife() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_EXPECTEDLIFE);
    }


    public void setMaxRechargeTime(UnsignedInteger32 pMaxRechargeTime) throws IllegalArgumentException {
        if (pMaxRechargeTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXRECHARGETIME, CIMDataType.UINT32_T, pMaxRechargeTime);
    }


    public UnsignedInteger32 getMaxRechargeTime() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXRECHARGETIME);
    }


    /**
     * One of the four mKeys names. It is stored as a property value through setPropertyValue like
     * any other string.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }


    public String getSystemCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }


    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }


    /**
     * On the WS-Man path the object path key is rebuilt through getStringValue, but this property
     * keeps its delivered value. A non-string value therefore gives a null path key at
     * construction and a ClassCastException here.
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if (pDeviceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }


    public String getDeviceID() {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }


    /**
     * Takes the Boolean wrapper, so null can reach the check and is rejected rather than stored as
     * an unset value.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if (pPowerManagementSupported == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }


    /**
     * Returns null when the property is absent. On the WS-Man path it also returns null when the
     * delivered value was neither a Boolean nor a String.
     */
    public Boolean getPowerManagementSupported() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }


    /**
     * A null array is rejected, but an empty array is accepted and stored. The elements themselves
     * are not checked for null.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if (pPowerManagementCapabilities == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }


    /**
     * On the WS-Man path a single delivered string such as "3" arrives here as a one-element array
     * {3}. If any element failed to parse, the whole value is null.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }


    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if (pAvailability == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }


    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }


    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if (pStatusInfo == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }


    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }


    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if (pLastErrorCode == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }


    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }


    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if (pErrorDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }


    public String getErrorDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }


    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if (pErrorCleared == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }


    public Boolean getErrorCleared() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }


    /**
     * STRING_ARRAY_T matches the type typeConversion assigns to this property through
     * getStringArrValue.
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }


    /**
     * On the WS-Man path this reads the value produced by getStringArrValue during construction,
     * not the raw delivered value.
     */
    public String[] getOtherIdentifyingInfo() {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }


    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if (pPowerOnHours == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }


    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }


    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if (pTotalPowerOnHours == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }


    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }


    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if (pIdentifyingDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }


    public String[] getIdentifyingDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }


    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if (pAdditionalAvailability == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }


    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }


    /**
     * UINT64_T here matches the UnsignedInteger64 that typeConversion builds for MaxQuiesceTime.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if (pMaxQuiesceTime == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }


    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }


    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (pEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }


    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (pOtherEnabledState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }


    public String getOtherEnabledState() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (pRequestedState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }


    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (pEnabledDefault == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }


    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /**
     * Accepts any CIMDateTime, interval or absolute, while conversion on the WS-Man path only ever
     * yields CIMDateTimeAbsolute.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }


    /**
     * A CIMDateTimeAbsolute from typeConversion is a CIMDateTime, so this cast succeeds. A
     * delivered interval value was turned into null during conversion, so this returns null for
     * it.
     */
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (pInstallDate == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }


    public CIMDateTime getInstallDate() {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }


    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }


    /**
     * An empty array is accepted. Only a null array throws.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (pOperationalStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }


    /**
     * On the WS-Man path one unparsable element makes getUnsignedInteger16ArrValue discard the
     * whole array, so this returns null rather than a partial list.
     */
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (pStatusDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }


    public String[] getStatusDescriptions() {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (pStatus == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }


    public String getStatus() {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }


    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (pHealthState == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }


    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    /**
     * InstanceID is not among mKeys and is not placed on the rebuilt object path. It is an
     * ordinary string property here.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }


    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }


    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }


    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }


    /**
     * Like the other scalar strings, ElementName is read as delivered, with no conversion on
     * either path.
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    public void initialize(ProviderHandle handle) throws WBEMException {
    }

    /**
     * Rebuilds the instance with typed values for WS-Man input, where numbers, booleans, datetimes
     * and keys can arrive as strings. Only the numeric, boolean, datetime and string-array
     * properties are listed here. The remaining scalar string properties are left as pInstance
     * holds them.
     */
    private void typeConversion(CIMInstance pInstance) {

        // One entry is built for each listed property even when pInstance lacks it; the helpers
        // return null then. A failed conversion likewise leaves a null value instead of the
        // original string. Each declared CIMDataType matches the type that the setter for that
        // property uses.
        CIMProperty<?>[] propList =
        {
        /* BatteryStatus */
        new CIMProperty <UnsignedInteger16>(CPN_BATTERYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_BATTERYSTATUS)),
        /* TimeOnBattery */
        new CIMProperty <UnsignedInteger32>(CPN_TIMEONBATTERY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_TIMEONBATTERY)),
        /* EstimatedRunTime */
        new CIMProperty <UnsignedInteger32>(CPN_ESTIMATEDRUNTIME, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_ESTIMATEDRUNTIME)),
        /* EstimatedChargeRemaining */
        new CIMProperty <UnsignedInteger16>(CPN_ESTIMATEDCHARGEREMAINING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ESTIMATEDCHARGEREMAINING)),
        /* Chemistry */
        new CIMProperty <UnsignedInteger16>(CPN_CHEMISTRY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_CHEMISTRY)),
        /* DesignCapacity */
        new CIMProperty <UnsignedInteger32>(CPN_DESIGNCAPACITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_DESIGNCAPACITY)),
        /* FullChargeCapacity */
        new CIMProperty <UnsignedInteger32>(CPN_FULLCHARGECAPACITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_FULLCHARGECAPACITY)),
        /* DesignVoltage */
        new CIMProperty <UnsignedInteger64>(CPN_DESIGNVOLTAGE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_DESIGNVOLTAGE)),
        /* TimeToFullCharge */
        new CIMProperty <UnsignedInteger32>(CPN_TIMETOFULLCHARGE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_TIMETOFULLCHARGE)),
        /* ExpectedLife */
        new CIMProperty <UnsignedInteger32>(CPN_EXPECTEDLIFE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_EXPECTEDLIFE)),
        /* MaxRechargeTime */
        new CIMProperty <UnsignedInteger32>(CPN_MAXRECHARGETIME, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_MAXRECHARGETIME)),
        /* PowerManagementSupported */
        new CIMProperty <Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
        /* PowerManagementCapabilities */
        new CIMProperty <UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
        /* Availability */
        new CIMProperty <UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
        /* StatusInfo */
        new CIMProperty <UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
        /* LastErrorCode */
        new CIMProperty <UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
        /* ErrorCleared */
        new CIMProperty <Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),
        /* PowerOnHours */
        new CIMProperty <UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
        /* TotalPowerOnHours */
        new CIMProperty <UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
        /* AdditionalAvailability */
        new CIMProperty <UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
        /* MaxQuiesceTime */
        new CIMProperty <UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
        /* EnabledState */
        new CIMProperty <UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
        /* RequestedState */
        new CIMProperty <UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
        /* EnabledDefault */
        new CIMProperty <UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
        /* TimeOfLastStateChange */
        new CIMProperty <CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
        /* InstallDate */
        new CIMProperty <CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
        /* OperationalStatus */
        new CIMProperty <UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
        /* HealthState */
        new CIMProperty <UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
        new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
        new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
        new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        }; 
        
        // Builds a new instance from pInstance with the converted values. The object path is still
        // the original one at this point.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Reads from pInstance rather than tempInst. Key strings are not in propList, so both hold
        // the same values for these names.
        CIMProperty<?>[] keyProps =
        {
               new CIMProperty <String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
           
               new CIMProperty <String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
            
               new CIMProperty  <String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
           
               new CIMProperty  <String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID)),
        };
       
        // Rebuild the object path with the converted key properties
        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps the scheme, host, port, namespace, class name and schema name of op but replaces
        // its keys with exactly these four, dropping any others. A key delivered as a non-string
        // ends up here with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The instance is installed only once, after both the properties and the path have been
        // converted, so mCimInstance never holds a half-converted instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    
    /**
     * A missing property gives null, and a value already of type UnsignedInteger16 is returned as
     * is. Any other value is cast to String and parsed.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
            // The typed check comes first, so a client that already sends UnsignedInteger16 values
            // skips parsing entirely.
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                String strValue = null;
                try {
                // "65535" becomes 65535. "65536" is out of the 16-bit range and "abc" is not a
                // number, so both throw, and so does a cast of a non-string value. The catch
                // prints the trace and the method returns null.
                strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;

    }
    
    /**
     * Same flow as the 16-bit helper, with a range of 0 to 4294967295. A value already of type
     * UnsignedInteger32 passes through, while an UnsignedInteger16 value fails the String cast and
     * becomes null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger32 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;

    }
    
    
    /**
     * Same flow again, up to 18446744073709551615. Only a value already of type UnsignedInteger64
     * or a parsable String produces a result.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger64 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;

    }
    
    
    /**
     * Used only for the key properties. There is no parsing, so a non-string value fails the cast
     * and null is returned after the trace is printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
                try {
                propertyValue = (String)property.getValue();
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            
        }
        
        return propertyValue;

    }

    /**
     * Strings follow Boolean's own rule. "true" in any letter case gives TRUE, and every other
     * string, such as "yes" or "1", gives FALSE. A null value, a missing property or a non-string
     * value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        
        Boolean propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    // new Boolean(null) would give FALSE, so the explicit check keeps a null value
                    // as null instead of reporting false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;

    }
    
    
    /**
     * A typed array passes through unchanged. A String array is parsed element by element, and a
     * single String becomes a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        
        UnsignedInteger16[] propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                String strValueArr[] = null;
                try {
                    if(property.getValue() instanceof String[]) {
                        strValueArr = (String[])property.getValue();
                        if(strValueArr != null) {
                            // A zero-length String array yields a zero-length UnsignedInteger16
                            // array, not null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];

                            for(int ndx=0; ndx<propertyValue.length; ndx++) {
                                // Each element must lie in 0 to 65535. For {"2","x"}, index 0
                                // becomes 2 and index 1 throws.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                    // A single string value becomes a one-element array
                    String strValue = (String)property.getValue();
                    // A delimited string such as "2,3" is not split, so the parse throws and the
                    // result is null.
                    propertyValue = new UnsignedInteger16[1];
                    propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch(Throwable th) {
                    th.printStackTrace();
                    // Without this reset the partly filled array from the loop would be returned.
                    // For {"2","x"} that would be {2, null}.
                    propertyValue = null;
                }
            }
        }
        
        return propertyValue;

    }
    
    
    /**
     * A value already of type CIMDateTimeAbsolute is kept. A CIMDateTimeInterval fails the String
     * cast and becomes null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if(null != property) {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else {
                String strValue = null;
                try {
                    strValue = (String)property.getValue();
                    // The string must be in CIM datetime syntax for the constructor to accept it.
                    // Otherwise it throws and the catch returns null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;

    }
    

    /**
     * Unlike the property setters, this does no null checks. PowerState and Time go to the server
     * in that order, with whatever values the caller passed.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            // outParams is null and never read, so only the method's return value reaches the
            // caller.
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The target is mCimInstance's object path, which on the WS-Man path is the rebuilt
            // one carrying exactly the four mKeys keys.
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams,
                                             outParams);

            // A null result is returned as null. A result of another type throws
            // ClassCastException, which the catch below turns into WBEMException(CIM_ERR_FAILED).
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            // The caught Throwable is not attached as a cause, so callers see only the
            // CIM_ERR_FAILED code.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes Reset on this instance's object path. Every failure surfaces as WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 reset() throws WBEMException {
        try {
            // Reset takes no input arguments, so null is passed in place of an argument array.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams,
                                             outParams);

            // The cast succeeds for null or an UnsignedInteger32. Any other reply type throws and
            // ends in the catch below.
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes EnableDevice on this instance's object path. Every failure surfaces as
     * WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
        try {
            // A null pEnabled is not rejected. It is sent as an Enabled argument with a null
            // value.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams,
                                             outParams);

            // A reply of any type other than UnsignedInteger32 becomes WBEMException through the
            // catch.
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes OnlineDevice on this instance's object path. Every failure surfaces as
     * WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
        try {
            // The single Online argument is sent as given, including null.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice",
                                             inParams, outParams);

            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes QuiesceDevice on this instance's object path. Every failure surfaces as
     * WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
        try {
            // The single Quiesce argument is sent as given, including null.
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice",
                                             inParams, outParams);

            // The server's reply is returned only when it is null or an UnsignedInteger32.
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes SaveProperties on this instance's object path. Every failure surfaces as
     * WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
            // SaveProperties is called with no input arguments.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams,
                                             outParams);

            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes RestoreProperties on this instance's object path. Every failure surfaces as
     * WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
            // RestoreProperties is called with no input arguments, the same as saveProperties.
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams,
                                             outParams);

            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


    /**
     * Invokes RequestStateChange on this instance's object path. Every failure surfaces as
     * WBEMException(CIM_ERR_FAILED).
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
        try {
            // Only RequestedState and TimeoutPeriod are placed in the argument list, in that
            // order, with no null checks.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            obj =
                    mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams,
                                             outParams);

            // The same cast rule applies as for the other wrappers: null or an UnsignedInteger32
            // is returned, and anything else becomes CIM_ERR_FAILED.
            return (UnsignedInteger32)obj;

        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }


}
