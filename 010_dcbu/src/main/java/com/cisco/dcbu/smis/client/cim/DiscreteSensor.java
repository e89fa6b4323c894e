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
 * The sensor identity (_SystemCreationClassName_, _SystemName_, 
 * _CreationClassName_, _DeviceID_) uniquely identifies a sensor. 
 * DiscreteSensor is results of Discrete or OEM specific monitoring or data acquisition.
 */
public class DiscreteSensor extends CIMBase implements CIM_DiscreteSensor
{
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private final static String mClassVersion = "2.8.0";

    /// Uniquely identifies a sensor
    private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

    /**
     * These are the exact CIM property names used for every get, set and conversion in this class.
     * The setter, the getter and the typeConversion entry for a property must all use the same
     * constant, or a value written under one spelling is not found under another.
     */
    private static final String CPN_CURRENTREADING = "CurrentReading";
    private static final String CPN_POSSIBLEVALUES = "PossibleValues";
    private static final String CPN_ACCEPTABLEVALUES = "AcceptableValues";
    private static final String CPN_SENSORTYPE = "SensorType";
    private static final String CPN_OTHERSENSORTYPEDESCRIPTION = "OtherSensorTypeDescription";
    private static final String CPN_POSSIBLESTATES = "PossibleStates";
    private static final String CPN_CURRENTSTATE = "CurrentState";
    private static final String CPN_POLLINGINTERVAL = "PollingInterval";
    /**
     * These four are also the key properties listed in mKeys. typeConversion rebuilds them into
     * the object path in the same order.
     */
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

    public DiscreteSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose string form contains "WSManClient" gets its string values converted
        // to CIM types. Any other client's instance is stored exactly as given, so its values must
        // already carry the Java types the getters cast to. A null pWBEMClient ends in a
        // NullPointerException here at the latest.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion calls setCIMInstance itself with the rebuilt instance. A later
            // setCIMInstance(pCIMInstance) on this branch would put the unconverted values back.
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @return version of this class
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /** 
     * @return array of String representing key CIM property names that uniquely identifies
     * an instance of Sensor. 
     */
    public String[] getKeyPropertyNames()
    {
        // The order here matches the key properties placed in the object path by typeConversion:
        // SystemCreationClassName, SystemName, CreationClassName, DeviceID.
        return mKeys;
    }

    /** 
     * Sets a string representation of the most recently observed value for the Sensor. 
     * @param pCurrentReading takes string value
     * @exception IllegalArgumentException if pCurrentReading is null
     */
    public void setCurrentReading(String pCurrentReading) throws IllegalArgumentException
    {
        // Every setter in this class rejects null before writing, so a property cannot be cleared
        // back to null through these setters. The value is stored under the CIM data type named in
        // the call.
        if(pCurrentReading == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CURRENTREADING, CIMDataType.STRING_T, pCurrentReading);
    }

    /** 
     * Current reading of Sensor. 
     * @return string representation of current reading 
     */
    public String getCurrentReading()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CURRENTREADING);
    }

    /**
     * Sets a string representation of possible (discrete) values for the Sensor. This is 
     * an alternative method of specifying possible values using a comma separated list. 
     * A suggested format for readings is given below. For numeric sensor types, the value 
     * field is the number. Acceptable non-numeric values include "under", "ok", "over", 
     * "n/a", "fully recessed", "fully inserted", or a regexp of the form "(open|closed)", 
     * indicating that either open or closed is possible. The value of "under" and "over" 
     * are expected to correspond to lower non-critical and upper non-critical thresholds 
     * or lower critical and upper critical thresholds. 
     * @param pPossibleValues takes array of string values
     * @exception IllegalArgumentException if pPossibleValues is null
     */
    public void setPossibleValues(String pPossibleValues[]) throws IllegalArgumentException
    {
        if(pPossibleValues == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POSSIBLEVALUES, CIMDataType.STRING_ARRAY_T, pPossibleValues);
    }

    /**
     * Possible (discrete) values that can be read for the sensor. For numeric 
     * sensor types, the value field is the number. Acceptable non-numeric values 
     * include "under", "ok", "over", "n/a", "fully recessed", "fully inserted", 
     * or a regexp of the form "(open|closed)", indicating that either open or closed 
     * is possible. The value of "under" and "over" are expected to correspond to 
     * lower non-critical and upper non-critical thresholds or lower critical and 
     * upper critical thresholds.
     * @return array of string representation of possible values.
     */
    public String[] getPossibleValues()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_POSSIBLEVALUES);
    }

    /**
     * Sets a string representation of the acceptable, or expected, values for the 
     * Sensor. Readings outside of this range generate alerts. For numeric sensor types, 
     * the value field is the number. Acceptable (or expected) non-numeric values include 
     * "under", "ok", "over", or a regexp of the form "(open|closed)", indicating if either 
     * open or closed is expected or not.
     * @param pAcceptableValues takes array of string values
     * @exception IllegalArgumentException if pAcceptableValues is null
     */
    public void setAcceptableValues(String pAcceptableValues[]) throws IllegalArgumentException
    {
        if(pAcceptableValues == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ACCEPTABLEVALUES, CIMDataType.STRING_ARRAY_T, pAcceptableValues);
    }

    /**
     * Range of possible (discrete) values that represent the expected, or "normal", values for the 
     * sensor. For sensors representing a discrete state, OtherSensorTypeDescription can be 
     * used to clarify the state to which this property maps. The array is a set of one 
     * or more values that can be compared exactly to the current reading or compared 
     * loosely to the NumericReadingSettings array. For numeric sensor types, the value 
     * field is the number. Acceptable non-numeric values include "under", "ok", "over", 
     * or a regexp of the form "(open|closed)", indicating if either open or closed is 
     * expected or not. The value of "under" and "over" are expected to correspond to 
     * lower non-critical and upper non-critical thresholds or lower critical and upper 
     * critical thresholds. 
     * @return array of string representation of acceptable values.
     */
    public String[] getAcceptableValues()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_ACCEPTABLEVALUES);
    }

    /**
     * Sets the type of the Sensor. The description provided in the 
     * OtherSensorTypeDescription property further clarifies SensorType.
     * <br>
     * For the usage of CurrentReading, AcceptableValues, and PossibleValues
     * Properties in Sensor Data Models refer to Table 2: Model Combinations 
     * for Sensor CIM Elements in SMIS book. 
     * <br>
     * Values: 1-Other, 2-Unknown, 3-Temperature, 4-Voltage, 5-Current, 6-Tachometer, 
     * 7-Counter, 8-Switch, 9-Lock, 10-Humidity, 11-Smoke Detection, 12-Presence, 13-Air Flow, 
     * 14-Power Consumption, 15-Power Production, 16-Pressure, 17-Intrusion, 18-Touch, 19-Fuse.
     * @param pSensorType takes UINT16 values.
     * @exception IllegalArgumentException if pSensorType is null.
     */
    public void setSensorType(UnsignedInteger16 pSensorType) throws IllegalArgumentException
    {
        if(pSensorType == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
    }

    /** Type of the Sensor.
     * <br>
     * For the usage of CurrentReading in Sensor Data Models refer to Table 2: 
     * Model Combinations for Sensor CIM Elements in SMIS book. 
     * <br>
     * Values: 1-Other, 2-Unknown, 3-Temperature, 4-Voltage, 5-Current, 6-Tachometer, 
     * 7-Counter, 8-Switch, 9-Lock, 10-Humidity, 11-Smoke Detection, 12-Presence, 13-Air Flow, 
     * 14-Power Consumption, 15-Power Production, 16-Pressure, 17-Intrusion, 18-Touch, 19-Fuse.
     * @return UINT16 value of the sensor type.
     */
    public UnsignedInteger16 getSensorType()
    {
        // On the WS-Management branch this cast holds only because typeConversion replaced the raw
        // value with a parsed one. A value that failed to parse reads back here as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SENSORTYPE);
    }

    /**
     * This property should be set when the value of SensorType is set to "1" ("Other").
     * <br>
     * For the usage of CurrentReading in Sensor Data Models refer to Table 2: 
     * Model Combinations for Sensor CIM Elements in SMIS book.
     * @param pOtherSensorTypeDescription takes string value
     * @exception IllegalArgumentException if pOtherSensorTypeDescription is null
     */
    public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription) throws IllegalArgumentException
    {
        if(pOtherSensorTypeDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
    }

    /**
     * Description of the type of the Sensor. This property should be set when
     * the value of SensorType is set to "1" ("Other").
     * @return string value of the description.
     */
    public String getOtherSensorTypeDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION);
    }

    /**
     * Sets a list of possible states values for the Sensor. This is
     * an alternative method of specifying possible states using a comma
     * separated list. 
     * @param pPossibleStates takes array of string values
     * @exception IllegalArgumentException if pPossibleStates is null
     */
    public void setPossibleStates(String pPossibleStates[]) throws IllegalArgumentException
    {
        if(pPossibleStates == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
    }

    /** 
     * A list of possible states that the sensors is able to read.
     * For sensors representing a discrete state, OtherSensorTypeDescription 
     * can be used to clarify the state to which this property maps. 
     * States other than those listed in the values for this property 
     * are not possible.
     * @return array of string values representing possible states
     */
    public String[] getPossibleStates()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_POSSIBLESTATES);
    }

    /**
     * Sets a string representation of the current state of the Sensor.  
     * The format of this string defaults to be an empty string, indicating
     * that the state has not yet been determined.  
     * @param pCurrentState sets a string representation
     * @exception IllegalArgumentException if pCurrentState is null
     */
    public void setCurrentState(String pCurrentState) throws IllegalArgumentException
    {
        if(pCurrentState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
    }

    /**
     * Current state of the sensor. If Sensor does not exhibit a discrete state,
     * this property will be the empty string.
     * @return string representation of the sensor state
     */
    public String getCurrentState()
    {
        // The empty string means the state is not determined or not discrete. It is a valid stored
        // value, distinct from null, which is what an absent property yields.
        return (String)mCimInstance.getPropertyValue(CPN_CURRENTSTATE);
    }

    /**
     * Sets the interval, in milliseconds, between the collection 
     * of instrumentation data.
     * @param pPollingInterval takes UINT64 value.
     * @exception IllegalArgumentException if pPollingInterval is null.
     */
    public void setPollingInterval(UnsignedInteger64 pPollingInterval) throws IllegalArgumentException
    {
        if(pPollingInterval == null)
            throw new IllegalArgumentException();

        // The value is in milliseconds, so 5000 means data is collected every 5 seconds. UINT64
        // accepts 0 up to 18446744073709551615.
        setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
    }

    /**
     * The interval, in milliseconds, between the collection of instrumentation data.
     * Older values are available for trending purposes using the HistoricalReading 
     * and HistoricalEntryTime properties.
     * @return UINT64 value of the polling interval.
     */
    public UnsignedInteger64 getPollingInterval()
    {
        // Null on the WS-Management branch when the delivered string was absent or not a valid
        // unsigned 64-bit number.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL);
    }

    /**
     * Sets if Sensor is managed as part of a System,
     * this identifies the Sensor location. 
     * @param pSystemCreationClassName takes string value
     * @exception IllegalArgumentException if pSystemCreationClassName is null
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if(pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * if Sensor is managed as part of a System,
     * this identifies the Sensor location. 
     * @return CreationClassName of the scoping system. 
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the scoping System's Name.
     * @param pSystemName takes string value
     * @exception IllegalArgumentException if pSystemName is null
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Scoping System's Name.
     * @return name of the scoping system. 
     */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets CreationClassName of Sensor.
     * @param pCreationClassName takes string value
     * @exception IllegalArgumentException if pCreationClassName is null
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * CreationClassName indicates the Name of the class or the
     * subclass used in the creation of an instance. When used with the other key
     * properties of this class, this property allows all instances of this class
     * and its subclasses to be uniquely identified.
     * @return CreationClassName.
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * It is an opaque and unique identifier within the scope of the System 
     * hosting the Sensor. Operations other than equality tests MUST NOT be 
     * performed on this property as it can represent either a String, UUID,
     * or FCEndpointId. 
     * @param pDeviceID takes string value
     * @exception IllegalArgumentException if pDeviceID is null
     */
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if(pDeviceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * DeviceID is a unique identifier used within the scope of System hosting
     * the Sensor instances.
     * @return Device ID.
     */
    public String getDeviceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Sets if Sensor supports some form of power management. 
     * @param pPowerManagementSupported takes boolean value.
     * @exception IllegalArgumentException if pPowerManagementSupported is null.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    /**
     * Boolean indicating that the Sensor can be power managed --
     * i.e., can be put into a power save state. Note that this property does 
     * not indicate the current power state of the Sensor.
     * @return true if power management is supported.
     */
    public Boolean getPowerManagementSupported()
    {
        // On the WS-Management branch, any string other than "true" was converted to false. So
        // false here does not tell a real false apart from an unreadable value.
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Sets power management capabilities of the device.  
     * This integer array enumerates the power management capabilities of the 
     * Sensor. Note: If 0, 1, or 2 appears in the Array, it MUST be the sole entry. 
     * <br>
     * Values: 0-Unknown, 1-Not Supported, 2-Disabled, 
     * 3-Enabled (but turned off), 4-Power Save - Unknown, 5-Power Save - Low Power Mode, 
     * 6-Power Save - Standby, 7-Power Cycle, 8-Power Warm Reset, 9-Power Off Soft,
     * 10-Power Off Hard, 11-Hibernate Off Soft, 12-Hibernate Off Hard, 
     * 13-Power Off - Master Bus Reset, 14-Power Off - Diagnostic Interrupt (NMI), 
     * 15-Power Off - Critical Interrupt (INIT), 16-Power On, 17-Power Save - Degraded, 
     * 18-Power Save - Interrupt, 19-Power Save - Timer.
     * @param pPowerManagementCapabilities takes UINT16 array values
     * @exception IllegalArgumentException if pPowerManagementCapabilities is null
     */
    public void setPowerManagementCapabilities(UnsignedInteger16 pPowerManagementCapabilities[]) throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();

        // If 0, 1 or 2 appears, it must be the only entry, so [1] fits the rule and [1, 3] does
        // not. The array is stored as given, so keeping that rule rests on the caller.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Array of power management capabilities of the device.  
     * This integer array enumerates the power management capabilities of the 
     * Sensor. Note: If 0, 1, or 2 appears in the Array, it MUST be the sole entry. 
     * <br>
     * Values: 0-Unknown, 1-Not Supported, 2-Disabled, 
     * 3-Enabled (but turned off), 4-Power Save - Unknown, 5-Power Save - Low Power Mode, 
     * 6-Power Save - Standby, 7-Power Cycle, 8-Power Warm Reset, 9-Power Off Soft,
     * 10-Power Off Hard, 11-Hibernate Off Soft, 12-Hibernate Off Hard, 
     * 13-Power Off - Master Bus Reset, 14-Power Off - Diagnostic Interrupt (NMI), 
     * 15-Power Off - Critical Interrupt (INIT), 16-Power On, 17-Power Save - Degraded, 
     * 18-Power Save - Interrupt, 19-Power Save - Timer.
     * @return array of UINT16 values representing all power management
     * capabilities of the device.
     * <br>
     * Values: 0-Unknown, 1-Not Supported, 2-Disabled, 
     * 3-Enabled (but turned off), 4-Power Save - Unknown, 5-Power Save - Low Power Mode, 
     * 6-Power Save - Standby, 7-Power Cycle, 8-Power Warm Reset, 9-Power Off Soft,
     * 10-Power Off Hard, 11-Hibernate Off Soft, 12-Hibernate Off Hard, 
     * 13-Power Off - Master Bus Reset, 14-Power Off - Diagnostic Interrupt (NMI), 
     * 15-Power Off - Critical Interrupt (INIT), 16-Power On, 17-Power Save - Degraded, 
     * 18-Power Save - Interrupt, 19-Power Save - Timer.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        // On the WS-Management branch, the value is null when an element's string failed to parse.
        // A one-element array may come from a single string value.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Sets availability and status of the Device.
     * <br>
     * Values: 1-Other, 2-Unknown, 3-Running/Full Power, 4-Warning, 5-In Test,
     * 6-Not Applicable, 7-Power Off, 8-Off Line, 9-Off Duty, 10-Degraded, 11-Not
     * Installed, 12-Install Error, 13-Power Save - Unknown, 14-Power Save - Low
     * Power Mode, 15-Power Save - Standby, 16-Power Cycle, 17-Power Warning,
     * 18-Paused, 19-Not Ready, 20-Not Configured, 21-Quiesced.
     * @param pAvailability takes UINT16 values.
     * @exception IllegalArgumentException if pAvailability is null.
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if(pAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * Describes the availability and status of the Device.
     * <br>
     * Values: 1-Other, 2-Unknown, 3-Running/Full Power, 4-Warning, 5-In Test,
     * 6-Not Applicable, 7-Power Off, 8-Off Line, 9-Off Duty, 10-Degraded, 11-Not
     * Installed, 12-Install Error, 13-Power Save - Unknown, 14-Power Save - Low
     * Power Mode, 15-Power Save - Standby, 16-Power Cycle, 17-Power Warning,
     * 18-Paused, 19-Not Ready, 20-Not Configured, 21-Quiesced.
     * @return UINT16 value of the Availability.
     * <br>
     * Values: 1-Other, 2-Unknown, 3-Running/Full Power, 4-Warning, 5-In Test,
     * 6-Not Applicable, 7-Power Off, 8-Off Line, 9-Off Duty, 10-Degraded, 11-Not
     * Installed, 12-Install Error, 13-Power Save - Unknown, 14-Power Save - Low
     * Power Mode, 15-Power Save - Standby, 16-Power Cycle, 17-Power Warning,
     * 18-Paused, 19-Not Ready, 20-Not Configured, 21-Quiesced.
     */
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Sets additional status information for the Sensor beyond installed, 
     * but disabled or other. For example, if the element is enabled, this property 
     * can indicate the device readings are at a critical or lower or upper critical level.
     * If no additional status information is to be specified, the value for this property
     * should be 2 or "Unknown". 
     * <br>
     * Values: 1-Other, 2-Unknown, 3-More Info, 4-Degraded, 5-Busy
     * @param pStatusInfo takes UINT16 values.
     * @exception IllegalArgumentException if pStatusInfo is null.
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if(pStatusInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * Additional status information about the Sensor,
     * beyond installed (but disabled) or other states. For example, if the 
     * element is enabled, this property can indicate the device readings are at 
     * a critical or lower or upper critical level.
     * If no additional status information is to be specified, the value for this property
     * should be 2 or "Unknown". 
     * <br>
     * Values: 1-Other, 2-Unknown, 3-More Info, 4-Degraded, 5-Busy
     * @return UINT16 value of the additional status information.
     * <br>
     * Values: 1-Other, 2-Unknown, 3-More Info, 4-Degraded, 5-Busy
     */
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Sets last known error code for the Sensor.
     * @param pLastErrorCode puts UINT32 value.
     * @exception IllegalArgumentException if pLastErrorCode is null.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        if(pLastErrorCode == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Last known error code for the Sensor.
     * @return UINT32 value of the last known error code
     */
    public UnsignedInteger32 getLastErrorCode()
    {
        // Null on the WS-Management branch when the delivered string did not fit 0 to 4294967295.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Free-form string supplies more information about the
     * Sensor's operational state than the enumeration or strings provided by OperationalStatus.
     * @param pErrorDescription takes string value
     * @exception IllegalArgumentException if pErrorDescription is null
     */
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if(pErrorDescription == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * Free-form string supplying more information about the
     * Sensor's operational state.
     * @return string representation of the Sensor error.
     */
    public String getErrorDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Sets if true, the error reported in LastErrorCode is now cleared.
     * If false, the error is current.
     * @param pErrorCleared takes boolean value.
     * @exception IllegalArgumentException if pErrorCleared is null.
     */
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if(pErrorCleared == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * ErrorCleared indicates whether the last error specific to the Sensor has been cleared.
     * If true, the error reported in LastErrorCode is now cleared.
     * If false, the error is current.
     * @return true if last errors are reset, otherwise false.
     */
    public Boolean getErrorCleared()
    {
        // Null when the property is absent or holds a null or non-string, non-Boolean value. Any
        // other unreadable text reads as false.
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Sets supplemental information on instrumentation related
     * data about the Sensor that is not captured in the definition of discrete 
     * performance attributes, such as a hardware source identifier. This string 
     * can help correlate hardware instance data back through a network management 
     * layer to a reference point exact location within the hardware.
     * @param pOtherIdentifyingInfo takes string array value.
     * @exception IllegalArgumentException if pOtherIdentifyingInfo is null
     */
    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo[]) throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();
    
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * Supplemental information on instrumentation related
     * data about the Sensor that is not captured in the definition of discrete 
     * performance attributes, such as a hardware source identifier. This string 
     * can help correlate hardware instance data back through a network management 
     * layer to a reference point exact location within the hardware.
     * @return array of string values representing Other Identifying Information.
     */
    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Sets number of hours the sensor has been powered on.
     * <br>
     * For the usage of PowerOnHours in Sensor Data Model refer to Table 2: 
     * Model Combinations for Sensor CIM Elements SMIS book.
     * @param pPowerOnHours takes UINT64 value.
     * @exception IllegalArgumentException if pPowerOnHours is null.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * Number of hours the sensor has been powered on.
     * <br>
     * For the usage of PowerOnHours in Sensor Data Model refer to Table 2: 
     * Model Combinations for Sensor CIM Elements SMIS book.
     * @return PowerOnHours (in UINT64).
     */
    public UnsignedInteger64 getPowerOnHours()
    {
        // The counter may be reset to 0 by the sensor or its firmware, so compare it with
        // getTotalPowerOnHours for lifetime totals.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    } 

    /**
     * Sets number of hours the sensor has been powered on. The sensor,
     * sensor firmware or a management interface may periodically reset 
     * PowerOnHours to 0. TotalPowerOnHours cannot be reset by any external
     * means. 
     * <br>
     * For the usage of TotalPowerOnHours in Sensor Data Models refer to Table 2: 
     * Model Combinations for Sensor CIM Elements in SMIS book.
     * @param pTotalPowerOnHours takes UINT64 value.
     * @exception IllegalArgumentException if pTotalPowerOnHours is null.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * Number of hours the sensor has been powered on. The sensor,
     * sensor firmware or a management interface may periodically reset 
     * PowerOnHours to 0. TotalPowerOnHours cannot be reset by any external
     * means. 
     * <br>
     * For the usage of TotalPowerOnHours in Sensor Data Models refer to Table 2: 
     * Model Combinations for Sensor CIM Elements in SMIS book.
     * @return TotalPowerOnHours (in UINT64).
     */
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Sets strings describing the array as an instance of 
     * a subclass of CIM_RedundancyGroup, CIM_SystemSpareGroup, or 
     * CIM_ExtraCapacityGroup. Each enumerated value describes the 
     * purpose of the Realizes association to the group. The integer 
     * enumerations are mapped to strings as follows: "0" maps to 
     * "Other", "1" to "Resource Group", "2" to "Redundancy Group", 
     * "3" to "Spare Group", and "4" to "Extra Capacity Group". 
     * @param pIdentifyingDescriptions takes string array.
     * @exception IllegalArgumentException if pIdentifyingDescriptions is null.
     */
    public void setIdentifyingDescriptions(String pIdentifyingDescriptions[]) throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * Strings describing the array as an instance of 
     * a subclass of CIM_RedundancyGroup, CIM_SystemSpareGroup, or 
     * CIM_ExtraCapacityGroup. Each enumerated value describes the 
     * purpose of the Realizes association to the group. The integer 
     * enumerations are mapped to strings as follows: "0" maps to 
     * "Other", "1" to "Resource Group", "2" to "Redundancy Group", 
     * "3" to "Spare Group", and "4" to "Extra Capacity Group". 
     * @return IdentifyingDescriptions as string array.
     */
    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Sets ability of Sensor to participate fully in resource requests. 
     * Some additional availability and status values are defined in this property
     * beyond installed (but disabled), running, or other. Additional values are 
     * provided to specify that: device is quiescing, device is paused, device is busy, 
     * or device is in test. Redefined from Device to change the Description and Required 
     * behavior. Its mappings are deprecated in favor of the use of the mappings of the 
     * new Availability property (NOT_INLINED:[CIM_Device.Availability])
     * <br>
     * Values: 0-Not quiesced, 1-Quiesced, 2-Quiescing,
     * 4-Startup/Creating, 5-Startup/Resume, 6-Startup/Start, 8-NMI State, 96-Re-Armed/Timer,
     * 97-Re-Armed/Service Processor, 98-Re-Armed/Remote Control, 99-Re-Armed/Ring,
     * 100-Re-Armed/Low Temperature, 101-Re-Armed/Unknown
     * @param pAdditionalAvailability takes UINT16 array values.
     * @exception IllegalArgumentException if pAdditionalAvailability is null 
     */
    public void setAdditionalAvailability(UnsignedInteger16 pAdditionalAvailability[]) throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * Describes ability of Sensor to participate fully in resource requests. 
     * Some additional availability and status values are defined in this property
     * beyond installed (but disabled), running, or other. Additional values are 
     * provided to specify that: device is quiescing, device is paused, device is busy, 
     * or device is in test. Redefined from Device to change the Description and Required 
     * behavior. Its mappings are deprecated in favor of the use of the mappings of the 
     * new Availability property (NOT_INLINED:[CIM_Device.Availability])
     * <br>
     * Values: 0-Not quiesced, 1-Quiesced, 2-Quiescing,
     * 4-Startup/Creating, 5-Startup/Resume, 6-Startup/Start, 8-NMI State, 96-Re-Armed/Timer,
     * 97-Re-Armed/Service Processor, 98-Re-Armed/Remote Control, 99-Re-Armed/Ring,
     * 100-Re-Armed/Low Temperature, 101-Re-Armed/Unknown
     * @return AdditionalAvailability as UINT16 values.
     */
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        // On the WS-Management branch, elements follow the same conversion as OperationalStatus. A
        // failed element makes the whole value null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Sets maximum time in milliseconds, that a Device can be in the 
     * "Quiesce" state. The administrator must either resume or stop the 
     * device (return it back to OK) before this interval expires, or 
     * the transition to ""Stop"" happens automatically. A value of 0 
     * means that the device will be stopped immediately upon entry to 
     * the ""Quiesce"" state. If QuiesceTime will expire, then 
     * AvailableRequestedStates & TransitioningToState are affected 
     * by including the value ""Stop"". Note that QuiesceTime is not 
     * affected by implicit transitions to ""Other"" or ""Offline"" due to 
     * errors (or logic that mimics errors) detected in a Device. The 
     * implicit time for leaving ""Quiesce"" is always 0, not QuiesceTime,
     * when such errors are detected.  
     * @param pMaxQuiesceTime takes UINT64 value.
     * @exception IllegalArgumentException if pMaxQuiesceTime is null.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
            throw new IllegalArgumentException();

        // Also in milliseconds, so 30000 allows 30 seconds in the Quiesce state. 0 means the
        // device is stopped immediately on entering it.
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * Describes the maximum time in milliseconds, that a Device can be in the 
     * "Quiesce" state. The administrator must either resume or stop the 
     * device (return it back to OK) before this interval expires, or 
     * the transition to ""Stop"" happens automatically. A value of 0 
     * means that the device will be stopped immediately upon entry to 
     * the ""Quiesce"" state. If QuiesceTime will expire, then 
     * AvailableRequestedStates & TransitioningToState are affected 
     * by including the value ""Stop"". Note that QuiesceTime is not 
     * affected by implicit transitions to ""Other"" or ""Offline"" due to 
     * errors (or logic that mimics errors) detected in a Device. The 
     * implicit time for leaving ""Quiesce"" is always 0, not QuiesceTime,
     * when such errors are detected.  
     * @return MaxQuiesceTime as UINT64 value.
     */
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Sets enabled and disabled states of an element.
     * <br>
     * States supported:<br>
     * 1 - Other<br>
     * 2 - Enabled<br>
     * 3 - Disabled<br>
     * 4 - Shutting Down<br>
     * 5 - Not Applicable<br>
     * 6 - Enabled but Offline<br>
     * 7 - Test<br>
     * 8 - Deferred<br>
     * 9 - Quiesce<br>
     * 10 - Starting<br>
     * 11..32767 - DMTF Reserved<br>
     * 32768..65535 - Vendor Reserved<br>
     * If the enabled state of a device is known and not described by this
     * state set, then the property OtherEnabledState can be used to further 
     * describe its custom state. 
     * @param pEnabledState takes UINT16 values.
     * @exception IllegalArgumentException if pEnabledState is null.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if(pEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Represents enabled and disabled states of an element.
     * <br>
     * States supported:<br>
     * 1 - Other<br>
     * 2 - Enabled<br>
     * 3 - Disabled<br>
     * 4 - Shutting Down<br>
     * 5 - Not Applicable<br>
     * 6 - Enabled but Offline<br>
     * 7 - Test<br>
     * 8 - Deferred<br>
     * 9 - Quiesce<br>
     * 10 - Starting<br>
     * 11..32767 - DMTF Reserved<br>
     * 32768..65535 - Vendor Reserved<br>
     * If the enabled state of a device is known and not described by this
     * state set, then the property OtherEnabledState can be used to further 
     * describe its custom state. 
     * @return UINT16 values.
     */
    public UnsignedInteger16 getEnabledState()
    {
        // Values 32768 to 65535 still fit UnsignedInteger16, whose range is 0 to 65535. A
        // delivered "65536" converts to null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets enabled and disabled substates of a device represented in string format.
     * If the property "EnabledState" holds custom vendor defined state, this property
     * is used to describe its sub state.
     * @param pOtherEnabledState takes string value.
     * @exception IllegalArgumentException if pOtherEnabledState is null.
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Represents enabled and disabled substates of a device represented in string format.
     * If the property "EnabledState" holds custom vendor defined state, this property
     * is used to describe its sub state. This property must be set to null if not used.
     * @return string value representing the substate.
     */
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets last requested or desired state for the element, irrespective of 
     * the mechanism through which it was requested. The actual state of the element 
     * is represented by EnabledState. This property is provided to compare the last 
     * requested and current enabled or disabled states. (see RequestStateChange method).
     * @param pRequestedState takes UINT16 values.
     * @exception IllegalArgumentException if pRequestedState is null.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if(pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Represents last requested or desired state for the element, irrespective of 
     * the mechanism through which it was requested. The actual state of the element 
     * is represented by EnabledState. This property is provided to compare the last 
     * requested and current enabled or disabled states. (see RequestStateChange method)
     * @return UINT16 values.
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets default enabled state of an element.
     * <br>
     * States supported:<br>
     * 2 - Enabled<br>
     * 3 - Disabled<br>
     * 5 - Not Applicable<br>
     * 11..32767 - DMTF Reserved<br>
     * 32768..65535 - Vendor Reserved<br>
     * @param pEnabledDefault takes UINT16 values.
     * @exception IllegalArgumentException if pEnabledDefault is null.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Enabled or Disabled, as Default, of the Device.
     * <br>
     * States supported:<br>
     * 2 - Enabled<br>
     * 3 - Disabled<br>
     * 5 - Not Applicable<br>
     * 11..32767 - DMTF Reserved<br>
     * 32768..65535 - Vendor Reserved<br>
     * @return EnabledDefault as UINT16 value.
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets the date or time when the state of the element last changed.
     * @param pTimeOfLastStateChange takes CIMDateTime values.
     * @exception IllegalArgumentException if pTimeOfLastStateChange is null.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        // Any CIMDateTime passes this setter. The WS-Management read path, however, only produces
        // CIMDateTimeAbsolute, so a value read back from a server over that path is never an
        // interval.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Represents The date or time when the state of the element last changed.
     * @return TimeOfLastStateChange as CIMDateTime values.
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // On the WS-Management branch this is a CIMDateTimeAbsolute, or null when the delivered
        // string did not parse.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets property indicates the time the sensor was
     * installed; installed using the format specified in Part 2, 5.2 of the 
     * CIM 2.8 Specification.
     * @param pInstallDate takes CIMDateTime values.
     * @exception IllegalArgumentException if pInstallDate is null.
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if(pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Indicates the time the Sensor was
     * installed; installed using the format specified in Part 2, 5.2 of the 
     * CIM 2.8 Specification.
     * @return InstallDate as cim date time.
     */
    public CIMDateTime getInstallDate()
    {
        // On the WS-Management branch this is a CIMDateTimeAbsolute, or null when the delivered
        // string did not parse.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the sensor Name string.
     * @param pName takes string value
     * @exception IllegalArgumentException if pName is null
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if(pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Sensor Name string.
     * @return Name of the Sensor
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets indicates current status(es) of element.
     * <br>
     * States supported:<br>
     * 0 - Unknown<br>
     * 1 - Other<br>
     * 2 - OK<br>
     * 3 - Degraded<br>
     * 4 - Stressed<br>
     * 5 - Predictive Failure<br>
     * 6 - Error<br>
     * 7 - Non-Recoverable Error<br>
     * 8 - Starting<br>
     * 9 - Stopping<br>
     * 10 - Stopped<br>
     * 11 - In Service<br>
     * 12 - No Contact<br>
     * 13 - Lost Communication<br>
     * 14..32767 - DMTF Reserved<br>
     * 32768..65535 - Vendor Specific<br>
     * @param pOperationalStatus takes UINT16 values.
     * @exception IllegalArgumentException if pOperationalStatus is null.
     */
    public void setOperationalStatus(UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Represents indicates current status(es) of element.
     * <br>
     * States supported:<br>
     * 0 - Unknown<br>
     * 1 - Other<br>
     * 2 - OK<br>
     * 3 - Degraded<br>
     * 4 - Stressed<br>
     * 5 - Predictive Failure<br>
     * 6 - Error<br>
     * 7 - Non-Recoverable Error<br>
     * 8 - Starting<br>
     * 9 - Stopping<br>
     * 10 - Stopped<br>
     * 11 - In Service<br>
     * 12 - No Contact<br>
     * 13 - Lost Communication<br>
     * 14..32767 - DMTF Reserved<br>
     * 32768..65535 - Vendor Specific<br>
     * @return array of operational status UINT16 values.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WS-Management branch, a single status string arrives here as a one-element array,
        // so callers always get an array shape.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets strings describing the OperationalStatus property in more detail.
     * <br>
     * Status descriptions at various index locations correspond with 
     * operational status locations.
     * <br>
     * @param pStatusDescriptions takes string array value.
     * @exception IllegalArgumentException if pStatusDescriptions is null
     */
    public void setStatusDescriptions(String pStatusDescriptions[]) throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Represents strings describing the OperationalStatus property in more detail.
     * <br>
     * Status descriptions at various index locations correspond with 
     * operational status locations.
     * <br>
     * @return array of string of status descriptions.
     */
    public String[] getStatusDescriptions()
    {
        // Entries pair with getOperationalStatus by index, so element 1 here describes status
        // element 1.
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets duplicate of OperationalStatus property, limited to values 2 ("OK"), 
     * 3 ("Error"), 4 ("Degraded") or 5 ("Unknown"). This property is limited to being no
     * better than the typical, worst case value of all the OperationalStatus property values 
     * associated with this instance. It is expected to disappear in a later version of the 
     * specification as it is deprecated.
     * @param pStatus takes string value.
     * @exception IllegalArgumentException if pStatus is null.
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if(pStatus == null)
            throw new IllegalArgumentException();

        // Status is a string property here, unlike the numeric OperationalStatus, and
        // typeConversion leaves it as delivered.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Represents duplicate of OperationalStatus property, limited to values 2 ("OK"), 
     * 3 ("Error"), 4 ("Degraded") or 5 ("Unknown"). This property is limited to being no
     * better than the typical, worst case value of all the OperationalStatus property values 
     * associated with this instance. It is expected to disappear in a later version of the 
     * specification as it is deprecated.
     * @return Status as string value.
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets state of the element's health.
     * <br>
     * States supported:<br>
     * 0 - Unknown<br>
     * 5 - OK<br>
     * 10 - Degraded/Warning<br>
     * 15 - Minor failure<br>
     * 20 - Major failure<br>
     * 25 - Critical failure<br>
     * 30 - Non-recoverable error<br>
     * @param pHealthState takes UINT16 values.
     * @exception IllegalArgumentException if pHealthState is null.
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if(pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * State of the element's health.
     * <br>
     * States supported:<br>
     * 0 - Unknown<br>
     * 5 - OK<br>
     * 10 - Degraded/Warning<br>
     * 15 - Minor failure<br>
     * 20 - Major failure<br>
     * 25 - Critical failure<br>
     * 30 - Non-recoverable error<br>
     * @return HealthState as UINT16.
     */
    public UnsignedInteger16 getHealthState()
    {
        // Null on the WS-Management branch when the delivered string was not a valid number from 0
        // to 65535.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets Instance ID string.
     * @param pInstanceID takes string value.
     * @exception IllegalArgumentException if pInstanceID is null
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Represents Instance ID string.
     * @return InstanceID as string.
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets short description of the object.
     * @param pCaption takes string value.
     * @exception IllegalArgumentException if pCaption is null
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Short description of the object.
     * @return Caption as string.
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Setting the "Description" of the ManagedSystemElement.
     * @param pDescription takes string value.
     * @exception IllegalArgumentException if pDescription is null
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Description of the ManagedSystemElement.
     * @return Description as string.
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets user-friendly name for the element. This property can contain an element's non-unique 
     * textual name, used to identify the element. An element's name can be assigned by an 
     * end-user, and be modifiable by that end-user.
     * @param pElementName takes string value.
     * @exception IllegalArgumentException if pElementName is null
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * User-friendly name for the element. This property can contain an element's non-unique 
     * textual name, used to identify the element. An element's name can be assigned by an 
     * end-user, and be modifiable by that end-user.
     * @return ElementName as string
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Provider initialization hook; does nothing.
     * @param pHandle CIM Provider Handle.
     * @throws javax.wbem.WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Converts some of the property datatypes to their CIM types.
     * This method is used when the client is connected over WSMAN. 
     * @param pInstance enumerated CIM Instance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Convert the non-key properties
        CIMProperty[] propList = new CIMProperty[]
        {
            // props of type UINT16
            new CIMProperty(CPN_SENSORTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SENSORTYPE)),
            // props of type UINT64
            new CIMProperty(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POLLINGINTERVAL)),
            // props of type Boolean
            new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
            // props of type UINT16[]
            new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
            new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
            // props of type UINT16
            new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
            // props of type UINT32
            new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),    
            // props of type Boolean
            new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
            // props of type UINT64
            new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
            // props of type UINT64
            new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
            // props of type UINT16[]
            new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
            // props of type UINT64
            new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
            // props of type UINT16
            new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            // props of type UINT16
            new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            // props of type UINT16
            new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            // props of type CIMDateTime
            new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),    
            // props of type CIMDateTime
            new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            // props of type UINT16[]
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            // props of type UINT16
            new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            // props of type String[]
            new CIMProperty(CPN_POSSIBLEVALUES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLEVALUES)),
            new CIMProperty(CPN_ACCEPTABLEVALUES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACCEPTABLEVALUES)),
            new CIMProperty(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
            new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };    
        // Only the properties listed above are converted. Scalar string properties such as
        // CurrentReading or Name keep the values pInstance delivered. A new typed getter needs its
        // property added to this list as well, or on the WS-Management branch its cast meets the
        // raw value.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Convert the key properties
        CIMProperty[] keyProps = new CIMProperty[]
        {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
        };
        // Scheme, host, port, namespace, object name and schema name are copied from the original
        // path. Only the keys are replaced, by STRING_T properties read from pInstance in the same
        // order as mKeys. The invoke methods below address the sensor through this rebuilt path.
        CIMObjectPath op = pInstance.getObjectPath();        
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
            op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is derived on tempInst, not on pInstance, so the stored instance keeps the
        // converted non-key values as well as the rebuilt key path. This is the only
        // setCIMInstance on the WS-Management branch.
        setCIMInstance(tempInst.deriveInstance(derivedOP)); 
    }
    
    /**
     * Returns the property as an UnsignedInteger16. A value that already has that type is reused,
     * and any other value is cast to String and parsed, so "3" gives 3. The result is null when
     * the property is absent or when the cast or parse fails, for example "70000" (above 65535),
     * "-1" or "abc".
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        // An absent property returns null without printing anything, which is the quiet form of
        // the null result.
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
                propertyValue = (UnsignedInteger16) property.getValue();
            else
            {
                try
                {
                    // A value of another non-String type, such as an Integer, makes this cast
                    // throw ClassCastException. The catch turns that into a null result.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    // The failure is only printed to standard error and never rethrown. The caller
                    // gets null, and one bad value cannot stop the constructor.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same rules as the UINT16 helper, with the accepted range 0 to 18446744073709551615. A
     * negative string or non-numeric text yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
                propertyValue = (UnsignedInteger64) property.getValue();
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * String properties need no parsing, so only a non-String value fails. For a key property,
     * that failure puts a null key value into the rebuilt object path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
                propertyValue = (Boolean) property.getValue();
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // new Boolean(String) gives true only for "true" in any letter case. Every
                    // other string gives false rather than null, for example "1", "yes" or "TRUE "
                    // with a trailing space. Only an absent property, a null value, or a value that
                    // is neither Boolean nor String, yields null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes. An UnsignedInteger16[] is reused as it is. A String[] is converted
     * element by element, so {"2", "6"} becomes [2, 6]. Any other value is treated as one string
     * and wrapped, so "2" becomes [2]. An empty String[] gives an empty array, not null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16[])
                propertyValue = (UnsignedInteger16[]) property.getValue();
            else
            {
                try
                {
                    if(property.getValue() instanceof String[])
                    {
                        String strValueArr[] = (String[]) property.getValue();
                        if(strValueArr != null)
                        {
                            // A bad element is caught and the result set to null. For example {"2",
                            // "x", "6"} yields null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ++ndx)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String) property.getValue();
                        // A single unparseable string such as "abc" returns null, as does a value
                        // that is not a String, which fails the cast.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same rules as the UINT16 helper, with the range 0 to 4294967295. "4294967295" converts,
     * while "4294967296" or "-1" yields null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
                propertyValue = (UnsignedInteger32) property.getValue();
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * The string must parse as an absolute CIM datetime in the 25-character form
     * yyyymmddhhmmss.mmmmmmsutc. Text that does not parse that way is caught and gives null. A
     * value that is already a CIMDateTimeAbsolute is reused.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    // Methods

    /**
     * Place the device in a power state.
     * @param pPowerState 
     * <br>
     * Values: 2-Full Power, 3-Power Save - Low Power Mode, 4-Power Save 
     * - Standby(device not completely unavailable, but could have long recovery time)
     * , 7-Power Off - Hard, 8-Hibernate - Off Soft, 9-Hibernate - Off Hard,
     * 10-Power Off - Soft, 5,6 and 11-Vendor specific
     * @param pTime Time indicates when the power state should be set, 
     * either as a regular CIM date or interval value. Values like'0000...' 
     * indicate immediate.
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Not Applicable
     * @exception WBEMException - if error occurs during invocation of set power 
     * state method.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = {
                new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument[] outParams = null;
            
            // The result of invokeMethod is cast to UnsignedInteger32 and returned as the method's
            // return code, where 0 means completed with no error. Every exception is replaced by a
            // new WBEMException carrying CIM_ERR_FAILED. That includes a WBEMException from the
            // server and a ClassCastException when the result has another type, so the caller
            // never sees the original error ID or cause.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Reset the device to a default power mode.
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Not Applicable
     * @exception WBEMException - if error occurs during invocation of reset method.
     */
    public UnsignedInteger32 reset() throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState: any failure, including a
            // return value that is not an UnsignedInteger32, surfaces only as CIM_ERR_FAILED.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Enable the device. 
     * @param pEnabled Boolean to indicate whether the device 
     * should be enabled (True) or disabled (False).
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Not Applicable
     * @exception WBEMException - if error occurs during invocation of Enable Device method.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState. The return code follows the
            // value list in the description above.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Request the state of the device be changed to online.
     * @param pOnline Boolean to indicate whether the device 
     * should be made available (True) or unavailable (False).
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Not Applicable
     * @exception WBEMException - if error occurs during invocation of
     * Online Device method.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState. A nonzero return code is a
            // normal return, not an exception.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Request the state of the device be changed to quiesced.
     * @param pQuiesce 
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Not Applicable
     * @exception WBEMException - if error occurs during invocation of
     * Quisce Device method.
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState. Return codes 0 to 4 follow the
            // value list above.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Save Properties method saves the property value of a device to
     * the device configuration data repository. It may be used by a Software
     * Element (e.g., driver SoftwareElement) to obtain a reference to it.
     * ElementName filters a provider to the execution of the method for
     * the specified element.
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Specified Element Does Not exist,
     * 5-Saved. However, some properties have not been saved.This is a possible error.. value can be regarded as warning
     * @exception WBEMException - if error occurs during invocation 
     * of save properties method.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState. Return code 5 is a warning
            // that some properties were not saved, and it comes back as a value, not as an
            // exception.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Restore Properties method establishes the property value of a device
     * from previously saved configuration data in a repository. It may be used
     * by a Software Element (e.g., driver SoftwareElement) to obtain a reference
     * to it. ElementName filters a provider to the execution of the method for
     * the specified element.
     * @return UINT32 value.
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Specified Element Does Not exist,
     * 5-Saved. However, some properties have not been saved.This is a possible error.. value can be regarded as warning
     * @exception WBEMException - if error occurs during invocation 
     * of restore properties method.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException
    {
        Object obj = null;
        
        try
        {
            CIMArgument[] inParams = null;
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState. Return codes follow the same
            // list as saveProperties.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Requested state change for the RequestedState of the Sensor.
     * @param pRequestedState Requested State is the state the sensor 
     * should transition to.
     * @param pJob May contain a reference to the job spawned by a 
     * transition request that returns before the job is completed.
     * @param pTimeoutPeriod If an invocation of RequestStateChange completes
     * with the percent "0 Started" or "4 Started New", then this parameter can 
     * be specified to stipulate how long the "state management" consumer is willing 
     * to wait to observe the completion of the enabled to disabled (or disabled to enabled) 
     * transition. The provider MUST specify the maximum time allowed before an error or 
     * progress indication is required.
     * @return UINT32 value. 
     * <br>
     * Values: 0-Completed with No Error, 1-Not Supported, 
     * 2-Unknown/Unspecified Error, 3-Busy, 4-Not Applicable
     * 0-9-Reserved - Other DMTF Defined Values, 10..32767-Device Vendor Defined Values, 
     * 32768..65535-Method Vendor Defined Values.
     * @exception WBEMException - if error occurs during invocation 
     * of request state change method.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        Object obj = null;
        try
        {
            CIMArgument[] inParams = {
                new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument[] outParams = null;
            
            // Same call pattern and error mapping as setPowerState. Return values 10 to 32767 and
            // 32768 to 65535 are vendor defined and pass through unchanged.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
