/*
 * Wraps one CIM fibre-port instance held by a client, so callers can read and write its properties
 * and invoke its extrinsic methods through a WBEMClient. The constructor checks the client's
 * toString text to decide whether the instance must be retyped first. If so, typeConversion parses
 * the non-string properties and the string arrays into CIM types, rebuilds the object path from
 * the four key properties, and stores the result; otherwise the instance is stored as given.
 * Setters refuse null and pass each value, with its CIM data type, to the CIMBase helper
 * setPropertyValue. Getters cast what mCimInstance holds. Each invoke method reports any failure
 * as a WBEMException with CIM_ERR_FAILED.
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
 * Builds on CIMBase, whose inherited mCimInstance and mWBEMClient fields the getters and invoke
 * methods read. Property accessors come in setter and getter pairs that share one CPN_ constant.
 */
public class FibrePort extends CIMBase implements CIM_FibrePort
{
    /**
     * Only getClassVersion reads this fixed string.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * The key property names, in the same order as the kProps array that typeConversion builds for
     * the object path.
     */
    private static final String [] mKeys = new String [] { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

    /**
     * The CPN_ constants are the exact property names shared by the accessors and by
     * typeConversion, which looks each one up in the received instance by this same string.
     */
    private static final String CPN_ADDRESSIDENTIFIER = "AddressIdentifier";
    private static final String CPN_SUPPORTEDPORTTYPES = "SupportedPortTypes";
    private static final String CPN_PORTTYPEVERSIONS = "PortTypeVersions";
    private static final String CPN_ENABLEDPORTTYPES = "EnabledPortTypes";
    private static final String CPN_ENABLEDVERSIONS = "EnabledVersions";
    private static final String CPN_CURRENTPORTTYPE = "CurrentPortType";
    private static final String CPN_CURRENTVERSION = "CurrentVersion";
    private static final String CPN_ALIASADDRESSES = "AliasAddresses";
    private static final String CPN_LOSSOFSIGNALCOUNTER = "LossOfSignalCounter";
    private static final String CPN_LOSSOFSYNCCOUNTER = "LossOfSyncCounter";
    private static final String CPN_CRCERRORS = "CRCErrors";
    private static final String CPN_INVALIDTRANSMISSIONWORDS = "InvalidTransmissionWords";
    private static final String CPN_FRAMESTOOSHORT = "FramesTooShort";
    private static final String CPN_FRAMESTOOLONG = "FramesTooLong";
    private static final String CPN_ELASTICITYBUFFERUNDERRUNS = "ElasticityBufferUnderruns";
    private static final String CPN_ELASTICITYBUFFEROVERRUNS = "ElasticityBufferOverruns";
    private static final String CPN_RECEIVERTRANSMITTERTIMEOUT = "ReceiverTransmitterTimeout";
    private static final String CPN_BYPASSEDSTATE = "BypassedState";
    private static final String CPN_CONNECTEDMEDIA = "ConnectedMedia";
    private static final String CPN_SPEED = "Speed";
    private static final String CPN_MAXSPEED = "MaxSpeed";
    private static final String CPN_REQUESTEDSPEED = "RequestedSpeed";
    private static final String CPN_USAGERESTRICTION = "UsageRestriction";
    private static final String CPN_PORTTYPE = "PortType";
    private static final String CPN_OTHERPORTTYPE = "OtherPortType";
    /**
     * These four are the key names also held in mKeys; typeConversion reads them with
     * getStringValue to build the derived object path.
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

    /**
     * wbemClient must not be null, because its toString is called to choose the branch. The choice
     * depends only on that text: a client whose string lacks the word WSManClient has its instance
     * stored without conversion.
     */
    public FibrePort(WBEMClient wbemClient, CIMInstance cimInstance)
    {
        // Java requires this call first, so CIMBase always receives the instance as received
        // before the branch below stores either it or a converted copy.
        super(wbemClient, cimInstance);

        // if the FibrePort was retrieved using WS-Management, it will have to be type converted.
        if (wbemClient.toString().contains("WSManClient"))typeConversion(cimInstance);

        // not retrieved through WS-Management, so type conversion isn't necessary.
        else setCIMInstance(cimInstance);
    }

    /**
     * Returns the same fixed string for every instance.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns the four key names in the order SystemCreationClassName, SystemName,
     * CreationClassName, DeviceID.
     */
    public String [] getKeyPropertyNames()
    {
    	return mKeys;
    }

    /**
     * Refuses null, then hands the name, UINT32_T and the value to setPropertyValue. An
     * UnsignedInteger32 can only hold 0 to 4294967295, so no range check is needed here.
     */
    public void setAddressIdentifier(UnsignedInteger32 addressIdentifier) throws IllegalArgumentException
    {
        if (null == addressIdentifier)
        {
            // The exception carries no message; the caller knows which property was refused only
            // from the setter it called.
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ADDRESSIDENTIFIER, CIMDataType.UINT32_T, addressIdentifier);
    }
    
    /**
     * Casts whatever mCimInstance holds: a null value passes the cast as null, and a value of any
     * other Java type throws ClassCastException.
     */
    public UnsignedInteger32 getAddressIdentifier()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_ADDRESSIDENTIFIER);
    }

    /**
     * Only a null array is refused; an empty array is accepted and written as UINT16_ARRAY_T.
     */
    public void setSupportedPortTypes(UnsignedInteger16 [] supportedPortTypes) throws IllegalArgumentException
    {
        if (null == supportedPortTypes)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SUPPORTEDPORTTYPES, CIMDataType.UINT16_ARRAY_T, supportedPortTypes);
    }
    
    /**
     * The cast needs the stored value to be an UnsignedInteger16 array or null; a String array
     * here would throw ClassCastException.
     */
    public UnsignedInteger16 [] getSupportedPortTypes()
    {
        return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_SUPPORTEDPORTTYPES);
    }

    /**
     * Only a null array is refused; an empty array, or null elements inside it, reach
     * setPropertyValue as given, typed STRING_ARRAY_T.
     */
    public void setPortTypeVersions(String [] portTypeVersions) throws IllegalArgumentException
    {
        if (null == portTypeVersions)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PORTTYPEVERSIONS, CIMDataType.STRING_ARRAY_T, portTypeVersions);
    }
    
    /**
     * typeConversion passes this property through getStringArrValue, one of its five string-array
     * entries.
     */
    public String [] getPortTypeVersions()
    {
        return (String [])mCimInstance.getPropertyValue(CPN_PORTTYPEVERSIONS);
    }

    /**
     * Same contract as setSupportedPortTypes: a non-null UnsignedInteger16 array, possibly empty.
     */
    public void setEnabledPortTypes(UnsignedInteger16 [] enabledPortTypes) throws IllegalArgumentException
    {
        if (null == enabledPortTypes)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDPORTTYPES, CIMDataType.UINT16_ARRAY_T, enabledPortTypes);
    }
    
    public UnsignedInteger16 [] getEnabledPortTypes()
    {
        return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_ENABLEDPORTTYPES);
    }

    /**
     * A non-null String array, written as STRING_ARRAY_T.
     */
    public void setEnabledVersions(String [] enabledVersions) throws IllegalArgumentException
    {
        if (null == enabledVersions)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDVERSIONS, CIMDataType.STRING_ARRAY_T, enabledVersions);
    }
    
    public String [] getEnabledVersions()
    {
        return (String [])mCimInstance.getPropertyValue(CPN_ENABLEDVERSIONS);
    }

    /**
     * A single UINT16; the argument type already limits it to 0 to 65535, so only null is checked.
     */
    public void setCurrentPortType(UnsignedInteger16 currentPortType) throws IllegalArgumentException
    {
        if (null == currentPortType)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CURRENTPORTTYPE, CIMDataType.UINT16_T, currentPortType);
    }
    
    /**
     * Succeeds only when the stored value is an UnsignedInteger16 or null.
     */
    public UnsignedInteger16 getCurrentPortType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CURRENTPORTTYPE);
    }

    /**
     * An empty string is accepted; only null is refused. The value is written as STRING_T.
     */
    public void setCurrentVersion(String currentVersion) throws IllegalArgumentException
    {
        if (null == currentVersion)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CURRENTVERSION, CIMDataType.STRING_T, currentVersion);
    }
    
    public String getCurrentVersion()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CURRENTVERSION);
    }

    /**
     * A UINT32 array. In typeConversion this is the only property that goes through
     * getUnsignedInteger32ArrValue.
     */
    public void setAliasAddresses(UnsignedInteger32 [] aliasAddresses) throws IllegalArgumentException
    {
        if (null == aliasAddresses)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ALIASADDRESSES, CIMDataType.UINT32_ARRAY_T, aliasAddresses);
    }
    
    public UnsignedInteger32 [] getAliasAddresses()
    {
        return (UnsignedInteger32 [])mCimInstance.getPropertyValue(CPN_ALIASADDRESSES);
    }

    /**
     * A 64-bit unsigned counter, 0 to 18446744073709551615. Only null is refused, so zero is a
     * valid value.
     */
    public void setLossOfSignalCounter(UnsignedInteger64 lossOfSignalCounter) throws IllegalArgumentException
    {
        if (null == lossOfSignalCounter)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LOSSOFSIGNALCOUNTER, CIMDataType.UINT64_T, lossOfSignalCounter);
    }
    
    /**
     * Returns an UnsignedInteger64 or null; the other counter getters below follow the same cast
     * rule.
     */
    public UnsignedInteger64 getLossOfSignalCounter()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LOSSOFSIGNALCOUNTER);
    }

    /**
     * Another UINT64 counter, with the same null-only check as setLossOfSignalCounter.
     */
    public void setLossOfSyncCounter(UnsignedInteger64 lossOfSyncCounter) throws IllegalArgumentException
    {
        if (null == lossOfSyncCounter)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LOSSOFSYNCCOUNTER, CIMDataType.UINT64_T, lossOfSyncCounter);
    }
    
    public UnsignedInteger64 getLossOfSyncCounter()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LOSSOFSYNCCOUNTER);
    }

    /**
     * A UINT64 counter; the parameter name keeps the lower-case c of the accessor pattern.
     */
    public void setCRCErrors(UnsignedInteger64 cRCErrors) throws IllegalArgumentException
    {
        if (null == cRCErrors)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CRCERRORS, CIMDataType.UINT64_T, cRCErrors);
    }
    
    public UnsignedInteger64 getCRCErrors()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CRCERRORS);
    }

    /**
     * A UINT64 counter written through setPropertyValue; only null is refused.
     */
    public void setInvalidTransmissionWords(UnsignedInteger64 invalidTransmissionWords) throws IllegalArgumentException
    {
        if (null == invalidTransmissionWords)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INVALIDTRANSMISSIONWORDS, CIMDataType.UINT64_T, invalidTransmissionWords);
    }
    
    public UnsignedInteger64 getInvalidTransmissionWords()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_INVALIDTRANSMISSIONWORDS);
    }

    /**
     * A UINT64 counter; zero is accepted.
     */
    public void setFramesTooShort(UnsignedInteger64 framesTooShort) throws IllegalArgumentException
    {
        if (null == framesTooShort)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_FRAMESTOOSHORT, CIMDataType.UINT64_T, framesTooShort);
    }
    
    public UnsignedInteger64 getFramesTooShort()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FRAMESTOOSHORT);
    }

    /**
     * A UINT64 counter with the same contract as setFramesTooShort.
     */
    public void setFramesTooLong(UnsignedInteger64 framesTooLong) throws IllegalArgumentException
    {
        if (null == framesTooLong)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_FRAMESTOOLONG, CIMDataType.UINT64_T, framesTooLong);
    }
    
    public UnsignedInteger64 getFramesTooLong()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_FRAMESTOOLONG);
    }

    /**
     * A UINT64 value; only null is refused.
     */
    public void setElasticityBufferUnderruns(UnsignedInteger64 elasticityBufferUnderruns) throws IllegalArgumentException
    {
        if (null == elasticityBufferUnderruns)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELASTICITYBUFFERUNDERRUNS, CIMDataType.UINT64_T, elasticityBufferUnderruns);
    }
    
    public UnsignedInteger64 getElasticityBufferUnderruns()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ELASTICITYBUFFERUNDERRUNS);
    }

    /**
     * Pairs with setElasticityBufferUnderruns and uses the same UINT64 type.
     */
    public void setElasticityBufferOverruns(UnsignedInteger64 elasticityBufferOverruns) throws IllegalArgumentException
    {
        if (null == elasticityBufferOverruns)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELASTICITYBUFFEROVERRUNS, CIMDataType.UINT64_T, elasticityBufferOverruns);
    }
    
    public UnsignedInteger64 getElasticityBufferOverruns()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ELASTICITYBUFFEROVERRUNS);
    }

    /**
     * A UINT64 value, refused only when null.
     */
    public void setReceiverTransmitterTimeout(UnsignedInteger64 receiverTransmitterTimeout) throws IllegalArgumentException
    {
        if (null == receiverTransmitterTimeout)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_RECEIVERTRANSMITTERTIMEOUT, CIMDataType.UINT64_T, receiverTransmitterTimeout);
    }
    
    public UnsignedInteger64 getReceiverTransmitterTimeout()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_RECEIVERTRANSMITTERTIMEOUT);
    }

    /**
     * A UINT16 code, 0 to 65535 by type; the setter does not check which codes are meaningful.
     */
    public void setBypassedState(UnsignedInteger16 bypassedState) throws IllegalArgumentException
    {
        if (null == bypassedState)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_BYPASSEDSTATE, CIMDataType.UINT16_T, bypassedState);
    }
    
    public UnsignedInteger16 getBypassedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BYPASSEDSTATE);
    }

    /**
     * A UINT16 code; only null is refused.
     */
    public void setConnectedMedia(UnsignedInteger16 connectedMedia) throws IllegalArgumentException
    {
        if (null == connectedMedia)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONNECTEDMEDIA, CIMDataType.UINT16_T, connectedMedia);
    }
    
    public UnsignedInteger16 getConnectedMedia()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONNECTEDMEDIA);
    }

    /**
     * A UINT64 value. typeConversion parses it from text with getUnsignedInteger64Value, like the
     * other UINT64_T entries.
     */
    public void setSpeed(UnsignedInteger64 speed) throws IllegalArgumentException
    {
        if (null == speed)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, speed);
    }
    
    /**
     * Returns an UnsignedInteger64 or null; use its numeric methods to compare it with
     * getMaxSpeed, since the two are objects.
     */
    public UnsignedInteger64 getSpeed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED);
    }

    /**
     * A UINT64 value; the setter does not compare it with Speed or RequestedSpeed.
     */
    public void setMaxSpeed(UnsignedInteger64 maxSpeed) throws IllegalArgumentException
    {
        if (null == maxSpeed)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, maxSpeed);
    }
    
    public UnsignedInteger64 getMaxSpeed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED);
    }

    /**
     * A UINT64 value, accepted independently of MaxSpeed.
     */
    public void setRequestedSpeed(UnsignedInteger64 requestedSpeed) throws IllegalArgumentException
    {
        if (null == requestedSpeed)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, requestedSpeed);
    }
    
    public UnsignedInteger64 getRequestedSpeed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
    }

    /**
     * A UINT16 code; only null is refused.
     */
    public void setUsageRestriction(UnsignedInteger16 usageRestriction) throws IllegalArgumentException
    {
        if (null == usageRestriction)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, usageRestriction);
    }
    
    public UnsignedInteger16 getUsageRestriction()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_USAGERESTRICTION);
    }

    /**
     * A UINT16 code; the setter does not check it against OtherPortType.
     */
    public void setPortType(UnsignedInteger16 portType) throws IllegalArgumentException
    {
        if (null == portType)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, portType);
    }
    
    public UnsignedInteger16 getPortType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTTYPE);
    }

    /**
     * A free-text STRING_T value; it is not in typeConversion's list, so it is never parsed.
     */
    public void setOtherPortType(String otherPortType) throws IllegalArgumentException
    {
        if (null == otherPortType)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, otherPortType);
    }
    
    public String getOtherPortType()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE);
    }

    /**
     * First of the four keys. typeConversion copies this property's value into the object path
     * when the instance is built.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException
    {
        if (null == systemCreationClassName)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, systemCreationClassName);
    }
    
    /**
     * Reads the property, not the object path; after typeConversion the two held the same text at
     * construction time.
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * A key property; changing it here writes the property through setPropertyValue.
     */
    public void setSystemName(String systemName) throws IllegalArgumentException
    {
        if (null == systemName)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, systemName);
    }
    
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * A key property, written as STRING_T; only null is refused.
     */
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException
    {
        if (null == creationClassName)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, creationClassName);
    }
    
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * The last key. The object path built in typeConversion took its DeviceID from this property
     * at construction.
     */
    public void setDeviceID(String deviceID) throws IllegalArgumentException
    {
        if (null == deviceID)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, deviceID);
    }
    
    public String getDeviceID()
    {
        // Casts to String; a non-string value throws ClassCastException, and a missing or null
        // value gives null.
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Boolean.FALSE is a valid value; only a null reference is refused.
     */
    public void setPowerManagementSupported(Boolean powerManagementSupported) throws IllegalArgumentException
    {
        if (null == powerManagementSupported)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, powerManagementSupported);
    }
    
    public Boolean getPowerManagementSupported()
    {
        // typeConversion routes this property through getBooleanValue, so text received for it is
        // turned into a Boolean there.
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * A UINT16 array; an empty array is accepted.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16 [] powerManagementCapabilities) throws IllegalArgumentException
    {
        if (null == powerManagementCapabilities)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, powerManagementCapabilities);
    }
    
    public UnsignedInteger16 [] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * A UINT16 code; only null is refused.
     */
    public void setAvailability(UnsignedInteger16 availability) throws IllegalArgumentException
    {
        if (null == availability)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, availability);
    }
    
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * A UINT16 code with the same contract as setAvailability.
     */
    public void setStatusInfo(UnsignedInteger16 statusInfo) throws IllegalArgumentException
    {
        if (null == statusInfo)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, statusInfo);
    }
    
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * A UINT32 value, 0 to 4294967295 by type.
     */
    public void setLastErrorCode(UnsignedInteger32 lastErrorCode) throws IllegalArgumentException
    {
        if (null == lastErrorCode)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, lastErrorCode);
    }
    
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * A free-text STRING_T value; an empty string is accepted.
     */
    public void setErrorDescription(String errorDescription) throws IllegalArgumentException
    {
        if (null == errorDescription)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, errorDescription);
    }
    
    public String getErrorDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Boolean.FALSE is accepted; only null is refused.
     */
    public void setErrorCleared(Boolean errorCleared) throws IllegalArgumentException
    {
        if (null == errorCleared)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, errorCleared);
    }
    
    public Boolean getErrorCleared()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * A STRING_ARRAY_T value; only a null array is refused.
     */
    public void setOtherIdentifyingInfo(String [] otherIdentifyingInfo) throws IllegalArgumentException
    {
        if (null == otherIdentifyingInfo)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, otherIdentifyingInfo);
    }
    
    public String [] getOtherIdentifyingInfo()
    {
        return (String [])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * A UINT64 hour count; zero is accepted.
     */
    public void setPowerOnHours(UnsignedInteger64 powerOnHours) throws IllegalArgumentException
    {
        if (null == powerOnHours)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, powerOnHours);
    }
    
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * A UINT64 hour count, set independently of PowerOnHours; the setter does not compare the two.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 totalPowerOnHours) throws IllegalArgumentException
    {
        if (null == totalPowerOnHours)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, totalPowerOnHours);
    }
    
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * A STRING_ARRAY_T value; only a null array is refused.
     */
    public void setIdentifyingDescriptions(String [] identifyingDescriptions) throws IllegalArgumentException
    {
        if (null == identifyingDescriptions)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, identifyingDescriptions);
    }
    
    public String [] getIdentifyingDescriptions()
    {
        return (String [])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * A UINT16 array, refused only when null.
     */
    public void setAdditionalAvailability(UnsignedInteger16 [] additionalAvailability) throws IllegalArgumentException
    {
        if (null == additionalAvailability)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, additionalAvailability);
    }
    
    public UnsignedInteger16 [] getAdditionalAvailability()
    {
        return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * A UINT64 value, refused only when null.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 maxQuiesceTime) throws IllegalArgumentException
    {
        if (null == maxQuiesceTime)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, maxQuiesceTime);
    }
    
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * A UINT16 state code; only null is refused.
     */
    public void setEnabledState(UnsignedInteger16 enabledState) throws IllegalArgumentException
    {
        if (null == enabledState)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, enabledState);
    }
    
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * A STRING_T value, set independently of EnabledState.
     */
    public void setOtherEnabledState(String otherEnabledState) throws IllegalArgumentException
    {
        if (null == otherEnabledState)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, otherEnabledState);
    }
    
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Writes the RequestedState property. This is separate from requestStateChange, which sends a
     * RequestedState argument to the server method.
     */
    public void setRequestedState(UnsignedInteger16 requestedState) throws IllegalArgumentException
    {
        if (null == requestedState)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, requestedState);
    }
    
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * A UINT16 code; only null is refused.
     */
    public void setEnabledDefault(UnsignedInteger16 enabledDefault) throws IllegalArgumentException
    {
        if (null == enabledDefault)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, enabledDefault);
    }
    
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Takes any CIMDateTime. For instances built through typeConversion, the value read from the
     * server is parsed only as a CIMDateTimeAbsolute.
     */
    public void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange) throws IllegalArgumentException
    {
        if (null == timeOfLastStateChange)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, timeOfLastStateChange);
    }
    
    public CIMDateTime getTimeOfLastStateChange()
    {
        // May return either CIMDateTime subtype, or null; check the subtype before treating it as
        // a point in time.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * A DATETIME_T value; both absolute and interval forms are accepted by the parameter type.
     */
    public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException
    {
        if (null == installDate)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate);
    }
    
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * A STRING_T value, not part of the key set in mKeys.
     */
    public void setName(String name) throws IllegalArgumentException
    {
        if (null == name)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, name);
    }
    
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * A UINT16 array; an empty array is accepted.
     */
    public void setOperationalStatus(UnsignedInteger16 [] operationalStatus) throws IllegalArgumentException
    {
        if (null == operationalStatus)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, operationalStatus);
    }
    
    public UnsignedInteger16 [] getOperationalStatus()
    {
        return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * A STRING_ARRAY_T value; only a null array is refused.
     */
    public void setStatusDescriptions(String [] statusDescriptions) throws IllegalArgumentException
    {
        if (null == statusDescriptions)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, statusDescriptions);
    }
    
    public String [] getStatusDescriptions()
    {
        return (String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * A STRING_T value; not in typeConversion's list, so it is never converted.
     */
    public void setStatus(String status) throws IllegalArgumentException
    {
        if (null == status)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, status);
    }
    
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * A UINT16 code; only null is refused.
     */
    public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException
    {
        if (null == healthState)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState);
    }
    
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * A STRING_T value, not one of the four keys used to build the object path.
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException
    {
        if (null == instanceID)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, instanceID);
    }
    
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * A STRING_T value; an empty string is accepted.
     */
    public void setCaption(String caption) throws IllegalArgumentException
    {
        if (null == caption)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, caption);
    }
    
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * A STRING_T value; only null is refused.
     */
    public void setDescription(String description) throws IllegalArgumentException
    {
        if (null == description)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, description);
    }
    
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * A STRING_T value; only null is refused.
     */
    public void setElementName(String elementName) throws IllegalArgumentException
    {
        if (null == elementName)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, elementName);
    }
    
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle providerHandle) throws WBEMException
    {
    }

    /**
     * Builds the instance to store, in two derivations. First, the typed properties in cProps
     * replace the received ones. Second, the object path gets its keys from the received key
     * properties. Each helper catches any Throwable and prints it, so bad property text becomes a
     * null value instead of stopping construction. setCIMInstance is called only once, at the end,
     * after both derivations.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the non-string properties, which need parsing from text, and the string arrays are
        // listed here; string-valued ones such as Name or Status are left as received.
        // Each helper returns null when the property is missing or its value cannot be converted,
        // so the derived instance carries a null of the declared type for it.
        CIMProperty<?> cProps[] = { new CIMProperty(CPN_ADDRESSIDENTIFIER, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_ADDRESSIDENTIFIER)),
                                    new CIMProperty(CPN_SUPPORTEDPORTTYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDPORTTYPES)),
                                    new CIMProperty(CPN_ENABLEDPORTTYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDPORTTYPES)),
                                    new CIMProperty(CPN_CURRENTPORTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CURRENTPORTTYPE)),
                                    new CIMProperty(CPN_ALIASADDRESSES, CIMDataType.UINT32_ARRAY_T, getUnsignedInteger32ArrValue(pInstance, CPN_ALIASADDRESSES)),
                                    new CIMProperty(CPN_LOSSOFSIGNALCOUNTER, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOSSOFSIGNALCOUNTER)),
                                    new CIMProperty(CPN_LOSSOFSYNCCOUNTER, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LOSSOFSYNCCOUNTER)),
                                    new CIMProperty(CPN_CRCERRORS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CRCERRORS)),
                                    new CIMProperty(CPN_INVALIDTRANSMISSIONWORDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_INVALIDTRANSMISSIONWORDS)),
                                    new CIMProperty(CPN_FRAMESTOOSHORT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FRAMESTOOSHORT)),
                                    new CIMProperty(CPN_FRAMESTOOLONG, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_FRAMESTOOLONG)),
                                    new CIMProperty(CPN_ELASTICITYBUFFERUNDERRUNS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ELASTICITYBUFFERUNDERRUNS)),
                                    new CIMProperty(CPN_ELASTICITYBUFFEROVERRUNS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ELASTICITYBUFFEROVERRUNS)),
                                    new CIMProperty(CPN_RECEIVERTRANSMITTERTIMEOUT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_RECEIVERTRANSMITTERTIMEOUT)),
                                    new CIMProperty(CPN_BYPASSEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BYPASSEDSTATE)),
                                    new CIMProperty(CPN_CONNECTEDMEDIA, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTEDMEDIA)),
                                    new CIMProperty(CPN_SPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SPEED)),
                                    new CIMProperty(CPN_MAXSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXSPEED)),
                                    new CIMProperty(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REQUESTEDSPEED)),
                                    new CIMProperty(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USAGERESTRICTION)),
                                    new CIMProperty(CPN_PORTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTTYPE)),
                                    new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                                    new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                                    new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                                    new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                                    new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                                    new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                                    new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                                    new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                                    new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                                    new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                                    new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                                    new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                                    new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                                    new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                                    new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                    new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                    new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                                    new CIMProperty(CPN_PORTTYPEVERSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PORTTYPEVERSIONS)),
                                    new CIMProperty(CPN_ENABLEDVERSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ENABLEDVERSIONS)),
                                    new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                                    new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                                    new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
        // get a derived instance from the instance passed to us.
        CIMInstance tempInst = pInstance.deriveInstance(cProps);

        // Key values come from the received properties, not from the received path's key list, and
        // are kept as plain strings in the same order as mKeys. A missing key property gives a key
        // with a null value.
        CIMProperty<?> kProps[] = { new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                                    new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                                    new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                    new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)) };

        // Only the scheme, host, port, namespace, class name and XML schema name are reused from
        // this path; its keys are replaced by kProps.
        CIMObjectPath op = pInstance.getObjectPath();

        // build our object path with the appropriate data passed in.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                                    op.getNamespace(), op.getObjectName(),
                                                    (CIMProperty[])kProps, op.getXmlSchemaName());

        // set the object path into this instance derived from the parameter passed in.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the named property as an UnsignedInteger32. A typed value is kept as is; any other
     * value is cast to String and parsed, so "16777215" becomes 16777215. A property the instance
     * lacks gives null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        // A name the instance does not carry leaves property null, and the method returns null
        // without printing anything.
        if (null != property)
        {
            // Checking the Java type first lets an instance that already carries typed values pass
            // through without parsing.
            if (property.getValue() instanceof UnsignedInteger32) propertyValue = (UnsignedInteger32)property.getValue();
            else
            {
                try
                {
                    // A value that is neither UnsignedInteger32 nor String, such as a Long, throws
                    // ClassCastException here.
                    String strValue = (String)property.getValue();
                    // The constructor throws for text that is not a decimal number in 0 to
                    // 4294967295, such as "-1" or "0x10". The assignment then never happens, so
                    // propertyValue stays null.
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th)
                {
                    // Printed to standard error and not rethrown, so typeConversion carries on
                    // with a null for this property.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Handles three shapes of value, tested in order: an already typed array, a String array
     * parsed element by element, and anything else treated as one string.
     */
    private UnsignedInteger16 [] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 [] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // A typed array skips the try block, so a parse failure can never turn it into null.
            if (property.getValue() instanceof UnsignedInteger16 []) propertyValue = (UnsignedInteger16 [])property.getValue();
            else
            {
                try 
                {
                    // Only a String[] takes the element-wise path. An Object[] or any other array
                    // type falls to the single-value branch, where the String cast throws and the
                    // result becomes null.
                    if (property.getValue() instanceof String [])
                    {
                        String [] strValueArr = (String [])property.getValue();

                        if (null != strValueArr)
                        {
                            // If an element fails to parse, the result is null: ["1","x","3"] comes
                            // back as null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];

                            // Elements are parsed in order and keep their positions, so
                            // ["1","2","3"] yields [1,2,3]. One element outside 0 to 65535, such
                            // as "65536", ends the whole conversion.
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx)
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    }
                    else
                    {
                        // A property that is present but holds a null value matches neither
                        // instanceof test, so it also arrives here, as a null string.
                        String strValue = (String)property.getValue();
                        // A single non-array value is wrapped as a one-element array, so "7"
                        // becomes [7]; if parsing fails the result is null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    // The reset is needed because a failure inside the loop leaves a partly filled
                    // array already assigned to propertyValue.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * Scalar form of the 16-bit conversion: a typed value is kept, and text is parsed. "3" gives
     * 3, while "65536" is outside 0 to 65535 and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16) propertyValue = (UnsignedInteger16)property.getValue();
            else
            {
                try
                {
                    // An array value, such as a String[] sent for a scalar property, fails this
                    // cast and yields null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)
                {
                    // Unlike in the array helpers, no reset is needed here, because propertyValue
                    // is assigned only after the constructor returns.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Works like getUnsignedInteger16ArrValue but with 32-bit elements. ["1","4294967295"] gives
     * two elements, while any element of "4294967296" makes the whole result null.
     */
    private UnsignedInteger32 [] getUnsignedInteger32ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 [] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // A typed UnsignedInteger32 array is kept without any parsing.
            if (property.getValue() instanceof UnsignedInteger32 []) propertyValue = (UnsignedInteger32 [])property.getValue();
            else
            {
                try 
                {
                    if (property.getValue() instanceof String [])
                    {
                        String [] strValueArr = (String [])property.getValue();

                        if (null != strValueArr)
                        {
                            // Same rule as the UnsignedInteger16 version: if an element fails to
                            // parse, the result is null.
                            propertyValue = new UnsignedInteger32[strValueArr.length];

                            // propertyValue is assigned before this loop, so a failure partway
                            // leaves a partly filled array in it until the catch clears it.
                            for (int ndx = 0; ndx < propertyValue.length; ++ndx)
                                propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
                        }
                    }
                    else
                    {
                        String strValue = (String)property.getValue();
                        // A single value becomes a one-element array; if it fails to parse the
                        // caller gets null.
                        propertyValue = new UnsignedInteger32[1];
                        propertyValue[0] = new UnsignedInteger32(strValue);
                    }
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    // This keeps a partial array, whose slots after the failing element are still
                    // null, out of the derived instance.
                    propertyValue = null;
                }
            }
        }

        return propertyValue;
    }

    /**
     * Returns the property as an UnsignedInteger64, parsing text when needed;
     * "18446744073709551615" parses, while "-5" does not. typeConversion uses it for every
     * UINT64_T entry: the counters, the speeds, both hour counts and MaxQuiesceTime.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger64) propertyValue = (UnsignedInteger64)property.getValue();
            else
            {
                try
                {
                    // Accepts decimal integer text only; "1.5" or "1e3" is refused by the
                    // constructor, and the result stays null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Returns the value as a String without parsing; typeConversion uses it only for the four key
     * properties of the object path.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            try
            {
                // A value that is not a String, such as an UnsignedInteger32, throws
                // ClassCastException here; it is printed, and the result stays null.
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Keeps a Boolean value and converts text otherwise. typeConversion uses it for
     * PowerManagementSupported and ErrorCleared.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // A typed Boolean skips the try block and is returned unchanged.
            if (property.getValue() instanceof Boolean) propertyValue = (Boolean)property.getValue();
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) is true only for "true" in any letter case, so "1", "yes"
                    // or "TRUE " all become false; a property present with a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th)
                {
                    // Only the String cast can fail here, for example when the value is numeric;
                    // the result then stays null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Returns TimeOfLastStateChange or InstallDate as a CIMDateTimeAbsolute, parsing the CIM
     * datetime text form when the value is a string.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // A CIMDateTimeInterval is also a CIMDateTime but fails this test and then the String
            // cast, so an interval value comes back null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) propertyValue = (CIMDateTimeAbsolute)property.getValue();
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The constructor refuses text that does not follow the fixed-width CIM
                    // datetime layout, and propertyValue then stays null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Invokes the server's SetPowerState method on the stored instance's object path, sending
     * PowerState as UINT16 and Time as DATETIME. The returned object is cast to UnsignedInteger32,
     * so a null return yields null.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 powerState, CIMDateTime time) throws WBEMException
	{
    	// Building the arguments, the call and the result cast all sit inside this try. Any
    	// Throwable, whether a WBEMException from the server or a ClassCastException on the
    	// result, is reported the same way.
    	try
    	{
	        // Arguments are not checked for null; a null powerState or time goes into its
	        // CIMArgument as it is.
	        CIMArgument<?>[] inParams = {
	        	new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, powerState),
	        	new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, time)
	        };
	
	        // Nothing reads outParams after the call, so only the method's return value reaches
	        // the caller.
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        // The target is the object path the stored instance carries at call time, so its key
	        // values decide which port is acted on.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

            // A result of any other Java type throws ClassCastException here, which the catch
            // below turns into CIM_ERR_FAILED.
            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		// The new exception holds only the CIM_ERR_FAILED code; the caught Throwable's type
    		// and message are not passed on.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Calls Reset with no input arguments and returns its UnsignedInteger32 result; failures are
     * mapped as in setPowerState.
     */
    public UnsignedInteger32 reset() throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = null;
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        // inParams is null here, as in the other argument-free calls, rather than an empty
	        // array.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}

    /**
     * Sends one Boolean argument named Enabled, passing null through unchecked, and returns the
     * method's UnsignedInteger32 result.
     */
    public UnsignedInteger32 enableDevice(java.lang.Boolean enabled) throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, enabled) };
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}

    /**
     * Sends one Boolean argument named Online to OnlineDevice; failures are mapped as in the other
     * invoke methods.
     */
    public UnsignedInteger32 onlineDevice(java.lang.Boolean online) throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, online) };
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}

    /**
     * Sends one Boolean argument named Quiesce to QuiesceDevice and returns its UnsignedInteger32
     * result.
     */
    public UnsignedInteger32 quiesceDevice(java.lang.Boolean quiesce) throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, quiesce) };
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Calls SaveProperties with no input arguments; the result cast and failure mapping match
     * reset.
     */
    public UnsignedInteger32 saveProperties() throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = null;
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Calls RestoreProperties with no input arguments; any failure is reported as CIM_ERR_FAILED.
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = null;
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}

    /**
     * Sends exactly two arguments to RequestStateChange: RequestedState as UINT16 and
     * TimeoutPeriod as DATETIME, in that order. It returns the UnsignedInteger32 result, mapping
     * failures as in setPowerState.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException
    {
    	try
    	{
	    	CIMArgument<?>[] inParams = {
	    		new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, requestedState),
	    		new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, timeoutPeriod)
	    	};
	
	        CIMArgument<?>[] outParams = null;
	
	        Object obj = null;
	
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

            return (UnsignedInteger32)obj;
    	}
    	catch (Throwable t)
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
	}
}
