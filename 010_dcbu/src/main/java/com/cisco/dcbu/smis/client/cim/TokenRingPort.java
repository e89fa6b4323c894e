/*
 * Wraps one token ring port CIM instance for a WBEM client, giving typed getters and setters for
 * its properties and calls that run its CIM methods on the server. The constructor checks the
 * client's toString text. For a WS-Management client it runs typeConversion, which turns string
 * values into UnsignedInteger, Boolean and CIMDateTimeAbsolute values and rebuilds the object path
 * from the four key properties, then stores that result with setCIMInstance; for any other client
 * it stores the instance as received. Getters cast values read from the inherited mCimInstance.
 * Each method call invokes a CIM method on that instance's object path and reports any failure as
 * CIM_ERR_FAILED.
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
 * Each property here is tied to one CPN_ name and one CIMDataType. That pair has to match across
 * the setter, the getter's cast and the typeConversion entry, or a value written as one type is
 * read back as another.
 */
public class TokenRingPort extends CIMBase implements CIM_TokenRingPort
{
    /**
     * getClassVersion returns this fixed string; it is never read from the instance or the server.
     */
    private static final String mClassVersion = "2.10.0"; //$NON-NLS-1$
    /**
     * The four key property names, in the same order as the keyProps array that typeConversion
     * uses to rebuild the object path. getKeyPropertyNames returns this shared array itself, so a
     * caller that writes into it changes it for every instance of the class.
     */
    private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    //CIM property names
    private static final String CPN_NETWORKADDRESSES = "NetworkAddresses";//$NON-NLS-1$
    /**
     * Each CPN_ constant is the exact CIM property name used as the lookup key by its getter, its
     * setter and typeConversion; a misspelt name means the getter looks up a property the instance
     * does not have.
     */
    private static final String CPN_MAXDATASIZE = "MaxDataSize";//$NON-NLS-1$
    private static final String CPN_CAPABILITIES = "Capabilities";//$NON-NLS-1$
    private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";//$NON-NLS-1$
    private static final String CPN_ENABLEDCAPABILITIES = "EnabledCapabilities";//$NON-NLS-1$
    private static final String CPN_OTHERENABLEDCAPABILITIES = "OtherEnabledCapabilities";//$NON-NLS-1$
    private static final String CPN_RINGSTATUS = "RingStatus";//$NON-NLS-1$
    private static final String CPN_RINGSTATE = "RingState";//$NON-NLS-1$
    private static final String CPN_RINGOPENSTATUS = "RingOpenStatus";//$NON-NLS-1$
    private static final String CPN_RINGSPEED = "RingSpeed";//$NON-NLS-1$
    private static final String CPN_SPEED = "Speed";//$NON-NLS-1$
    private static final String CPN_OTHERNETWORKPORTTYPE = "OtherNetworkPortType";//$NON-NLS-1$
    private static final String CPN_PORTNUMBER            = "PortNumber";//$NON-NLS-1$
    private static final String CPN_LINKTECHNOLOGY        = "LinkTechnology";//$NON-NLS-1$
    private static final String CPN_OTHERLINKTECHNOLOGY   = "OtherLinkTechnology";//$NON-NLS-1$
    private static final String CPN_PERMANENTADDRESS      = "PermanentAddress";//$NON-NLS-1$
    private static final String CPN_FULLDUPLEX            = "FullDuplex";//$NON-NLS-1$
    private static final String CPN_AUTOSENSE             = "AutoSense";//$NON-NLS-1$
    /**
     * These two long names appear in both UINT64 setters and typeConversion entries, so the name
     * and the UINT64_T type must change together.
     */
    private static final String CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT = "SupportedMaximumTransmissionUnit";//$NON-NLS-1$
    private static final String CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT = "ActiveMaximumTransmissionUnit";//$NON-NLS-1$
    private static final String CPN_MAXSPEED              = "MaxSpeed";//$NON-NLS-1$
    private static final String CPN_REQUESTEDSPEED        = "RequestedSpeed";//$NON-NLS-1$
    private static final String CPN_USAGERESTRICTION      = "UsageRestriction";//$NON-NLS-1$
    private static final String CPN_PORTTYPE              = "PortType";//$NON-NLS-1$
    private static final String CPN_OTHERPORTTYPE         = "OtherPortType";//$NON-NLS-1$
    /**
     * This name and the next three are the key properties listed in mKeys; typeConversion reads
     * them as plain strings to build the object path rather than putting them in the converted
     * property list.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";//$NON-NLS-1$
    private static final String CPN_SYSTEMNAME            = "SystemName";//$NON-NLS-1$
    private static final String CPN_CREATIONCLASSNAME     = "CreationClassName";//$NON-NLS-1$
    private static final String CPN_DEVICEID              = "DeviceID";//$NON-NLS-1$
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";//$NON-NLS-1$
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";//$NON-NLS-1$
    private static final String CPN_AVAILABILITY          = "Availability";//$NON-NLS-1$
    private static final String CPN_STATUSINFO            = "StatusInfo";//$NON-NLS-1$
    private static final String CPN_LASTERRORCODE         = "LastErrorCode";//$NON-NLS-1$
    private static final String CPN_ERRORDESCRIPTION      = "ErrorDescription";//$NON-NLS-1$
    private static final String CPN_ERRORCLEARED          = "ErrorCleared";//$NON-NLS-1$
    private static final String CPN_OTHERIDENTIFYINGINFO  = "OtherIdentifyingInfo";//$NON-NLS-1$
    private static final String CPN_POWERONHOURS          = "PowerOnHours";//$NON-NLS-1$
    private static final String CPN_TOTALPOWERONHOURS     = "TotalPowerOnHours";//$NON-NLS-1$
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";//$NON-NLS-1$
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";//$NON-NLS-1$
    private static final String CPN_MAXQUIESCETIME        = "MaxQuiesceTime";//$NON-NLS-1$
    private static final String CPN_ENABLEDSTATE          = "EnabledState";//$NON-NLS-1$
    private static final String CPN_OTHERENABLEDSTATE     = "OtherEnabledState";//$NON-NLS-1$
    private static final String CPN_REQUESTEDSTATE        = "RequestedState";//$NON-NLS-1$
    private static final String CPN_ENABLEDDEFAULT        = "EnabledDefault";//$NON-NLS-1$
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";//$NON-NLS-1$
    private static final String CPN_INSTALLDATE           = "InstallDate";//$NON-NLS-1$
    private static final String CPN_NAME                  = "Name";//$NON-NLS-1$
    private static final String CPN_OPERATIONALSTATUS     = "OperationalStatus";//$NON-NLS-1$
    private static final String CPN_STATUSDESCRIPTIONS    = "StatusDescriptions";//$NON-NLS-1$
    private static final String CPN_STATUS                = "Status";//$NON-NLS-1$
    private static final String CPN_HEALTHSTATE           = "HealthState";//$NON-NLS-1$
    private static final String CPN_INSTANCEID            = "InstanceID";//$NON-NLS-1$
    private static final String CPN_CAPTION               = "Caption";//$NON-NLS-1$
    private static final String CPN_DESCRIPTION           = "Description";//$NON-NLS-1$
    private static final String CPN_ELEMENTNAME           = "ElementName";//$NON-NLS-1$

    /*
     * Constructors
     */
    public TokenRingPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The instance passes to the base class as received, before any conversion; the branch
        // below then decides what setCIMInstance stores.
        super(pWBEMClient, pCIMInstance);
        // The client type is judged only by a substring of its toString text. A client whose text
        // lacks WSManClient keeps its instance unconverted even if its values are strings, and a
        // numeric getter would then fail its cast.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            // typeConversion stores its own result by calling setCIMInstance as its last step, so
            // nothing more is needed on this branch.
            typeConversion(pCIMInstance);
        }
        else
        {
            // No value is converted on this path, so a numeric or Boolean property that holds a
            // string here makes its getter throw ClassCastException.
            setCIMInstance(pCIMInstance);
        }
    }
    /*
     * Convenience Methods
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    @Override
    public String[] getKeyPropertyNames()
    {
        // The key names return without copying, so they match the order used in typeConversion's
        // keyProps.
        return mKeys;
    }
    /*
     * Base Attributes
     */
    @Override
    public void setNetworkAddresses(String[] pNetworkAddresses) throws IllegalArgumentException
    {
        // Every setter in this class follows this pattern. A null argument throws
        // IllegalArgumentException with no message, so no property can be cleared through these
        // methods. A non-null value goes to the inherited setPropertyValue together with the CIM
        // type that the matching getter casts to.
        if(pNetworkAddresses == null)
        {
            throw new IllegalArgumentException();
        }
        // STRING_ARRAY_T matches the String[] cast in getNetworkAddresses. An empty array is
        // accepted, since only null is refused.
        setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, pNetworkAddresses);
    }
    @Override
    public String[] getNetworkAddresses()
    {
        // Every getter casts the raw value. A property that is missing or holds null gives null,
        // and a value of another Java type, such as an unconverted string, throws
        // ClassCastException.
        return (String[])mCimInstance.getPropertyValue(CPN_NETWORKADDRESSES);
    }
    @Override
    public void setMaxDataSize(UnsignedInteger32 pMaxDataSize) throws IllegalArgumentException
    {
        if(pMaxDataSize == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT32_T covers 0 to 4294967295. UnsignedInteger32 enforces that range when the object
        // is built, so an out-of-range number fails before it ever reaches this setter.
        setPropertyValue(CPN_MAXDATASIZE, CIMDataType.UINT32_T, pMaxDataSize);
    }
    @Override
    public UnsignedInteger32 getMaxDataSize()
    {
        // On the WS-Man path, null here means either that the property was absent or that its text
        // failed getUnsignedInteger32Value's parse; the two cases look the same.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXDATASIZE);
    }
    @Override
    public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
    {
        if(pCapabilities == null)
        {
            throw new IllegalArgumentException();
        }
        // The array type UINT16_ARRAY_T must match the UnsignedInteger16[] cast in getCapabilities
        // and the getUnsignedInteger16ArrValue entry in typeConversion.
        setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
    }
    @Override
    public UnsignedInteger16[] getCapabilities()
    {
        // On the WS-Man path, a single string such as "3" arrives here as the one-element array
        // {3}, because typeConversion wraps non-array text.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }
    @Override
    public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException
    {
        if(pCapabilityDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        // String arrays keep their element type, but they still get typeConversion entries through
        // getStringArrValue, unlike scalar strings.
        setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
    }
    @Override
    public String[] getCapabilityDescriptions()
    {
        // Reads the array that typeConversion's getStringArrValue entry produced on the WS-Man
        // path, or the received value on any other path.
        return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }
    @Override
    public void setEnabledCapabilities(UnsignedInteger16[] pEnabledCapabilities) throws IllegalArgumentException
    {
        if(pEnabledCapabilities == null)
        {
            throw new IllegalArgumentException();
        }
        // Uses the same UINT16_ARRAY_T type as setCapabilities, and typeConversion converts both
        // properties with the same array helper.
        setPropertyValue(CPN_ENABLEDCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pEnabledCapabilities);
    }
    @Override
    public UnsignedInteger16[] getEnabledCapabilities()
    {
        // If any element failed to parse during conversion, the whole array is null here, not a
        // shorter array.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ENABLEDCAPABILITIES);
    }
    @Override
    public void setOtherEnabledCapabilities(String[] pOtherEnabledCapabilities) throws IllegalArgumentException
    {
        if(pOtherEnabledCapabilities == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as STRING_ARRAY_T, with a typeConversion entry through getStringArrValue.
        setPropertyValue(CPN_OTHERENABLEDCAPABILITIES, CIMDataType.STRING_ARRAY_T, pOtherEnabledCapabilities);
    }
    @Override
    public String[] getOtherEnabledCapabilities()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERENABLEDCAPABILITIES);
    }
    @Override
    public void setRingStatus(UnsignedInteger32 pRingStatus) throws IllegalArgumentException
    {
        if(pRingStatus == null)
        {
            throw new IllegalArgumentException();
        }
        // RingStatus is the one ring property typed UINT32_T; the other ring codes are UINT16_T,
        // and each typeConversion entry uses the helper that matches its type.
        setPropertyValue(CPN_RINGSTATUS, CIMDataType.UINT32_T, pRingStatus);
    }
    @Override
    public UnsignedInteger32 getRingStatus()
    {
        // On the WS-Man path, text such as "4294967296" exceeds the UINT32 range and turns into
        // null during conversion.
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RINGSTATUS);
    }
    @Override
    public void setRingState(UnsignedInteger16 pRingState) throws IllegalArgumentException
    {
        if(pRingState == null)
        {
            throw new IllegalArgumentException();
        }
        // RingState, RingOpenStatus and RingSpeed are each a single UINT16 code converted by
        // getUnsignedInteger16Value.
        setPropertyValue(CPN_RINGSTATE, CIMDataType.UINT16_T, pRingState);
    }
    @Override
    public UnsignedInteger16 getRingState()
    {
        // Null can mean absent or unconvertible text; for example, "65536" is above the UINT16
        // maximum and converts to null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RINGSTATE);
    }
    @Override
    public void setRingOpenStatus(UnsignedInteger16 pRingOpenStatus) throws IllegalArgumentException
    {
        if(pRingOpenStatus == null)
        {
            throw new IllegalArgumentException();
        }
        // Same UINT16_T pairing as RingState; a change of type here must also change the cast in
        // getRingOpenStatus and the typeConversion helper.
        setPropertyValue(CPN_RINGOPENSTATUS, CIMDataType.UINT16_T, pRingOpenStatus);
    }
    @Override
    public UnsignedInteger16 getRingOpenStatus()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RINGOPENSTATUS);
    }
    @Override
    public void setRingSpeed(UnsignedInteger16 pRingSpeed) throws IllegalArgumentException
    {
        if(pRingSpeed == null)
        {
            throw new IllegalArgumentException();
        }
        // RingSpeed is a UINT16 code, while Speed below is a separate UINT64 property; the two are
        // stored and converted independently.
        setPropertyValue(CPN_RINGSPEED, CIMDataType.UINT16_T, pRingSpeed);
    }
    @Override
    public UnsignedInteger16 getRingSpeed()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RINGSPEED);
    }
    @Override
    public void setSpeed(UnsignedInteger64 pSpeed) throws IllegalArgumentException
    {
        if(pSpeed == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT64_T holds 0 to 18446744073709551615, which is beyond the range of long; that is why
        // the value is an UnsignedInteger64.
        setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
    }
    @Override
    public UnsignedInteger64 getSpeed()
    {
        // On the WS-Man path, text above the UINT64 maximum or any negative number is converted to
        // null.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED);
    }
    @Override
    public void setOtherNetworkPortType(String pOtherNetworkPortType) throws IllegalArgumentException
    {
        if(pOtherNetworkPortType == null)
        {
            throw new IllegalArgumentException();
        }
        // Scalar string properties such as this one have no typeConversion entry, so on the WS-Man
        // path the value carries over unchanged from the received instance.
        setPropertyValue(CPN_OTHERNETWORKPORTTYPE, CIMDataType.STRING_T, pOtherNetworkPortType);
    }
    @Override
    public String getOtherNetworkPortType()
    {
        // A missing value gives null.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERNETWORKPORTTYPE);
    }
    @Override
    public void setPortNumber(UnsignedInteger16 pPortNumber) throws IllegalArgumentException
    {
        if(pPortNumber == null)
        {
            throw new IllegalArgumentException();
        }
        // PortNumber is a UINT16_T value, so numbers above 65535 cannot be represented.
        setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT16_T, pPortNumber);
    }
    @Override
    public UnsignedInteger16 getPortNumber()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTNUMBER);
    }
    @Override
    public void setLinkTechnology(UnsignedInteger16 pLinkTechnology) throws IllegalArgumentException
    {
        if(pLinkTechnology == null)
        {
            throw new IllegalArgumentException();
        }
        // LinkTechnology is a UINT16 code; the paired OtherLinkTechnology string below has no
        // conversion step.
        setPropertyValue(CPN_LINKTECHNOLOGY, CIMDataType.UINT16_T, pLinkTechnology);
    }
    @Override
    public UnsignedInteger16 getLinkTechnology()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LINKTECHNOLOGY);
    }
    @Override
    public void setOtherLinkTechnology(String pOtherLinkTechnology) throws IllegalArgumentException
    {
        if(pOtherLinkTechnology == null)
        {
            throw new IllegalArgumentException();
        }
        // Like the other scalar strings, this value carries over unconverted on the WS-Man path.
        setPropertyValue(CPN_OTHERLINKTECHNOLOGY, CIMDataType.STRING_T, pOtherLinkTechnology);
    }
    @Override
    public String getOtherLinkTechnology()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERLINKTECHNOLOGY);
    }
    @Override
    public void setPermanentAddress(String pPermanentAddress) throws IllegalArgumentException
    {
        if(pPermanentAddress == null)
        {
            throw new IllegalArgumentException();
        }
        // The address is stored as plain STRING_T text, with no format check.
        setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T, pPermanentAddress);
    }
    @Override
    public String getPermanentAddress()
    {
        return (String)mCimInstance.getPropertyValue(CPN_PERMANENTADDRESS);
    }
    @Override
    public void setFullDuplex(Boolean pFullDuplex) throws IllegalArgumentException
    {
        if(pFullDuplex == null)
        {
            throw new IllegalArgumentException();
        }
        // BOOLEAN_T must match the Boolean cast in getFullDuplex and the getBooleanValue entry in
        // typeConversion.
        setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex);
    }
    @Override
    public Boolean getFullDuplex()
    {
        // On the WS-Man path, this is null when the property was absent or held no value, not
        // false.
        return (Boolean)mCimInstance.getPropertyValue(CPN_FULLDUPLEX);
    }
    @Override
    public void setAutoSense(Boolean pAutoSense) throws IllegalArgumentException
    {
        if(pAutoSense == null)
        {
            throw new IllegalArgumentException();
        }
        // Same BOOLEAN_T pairing and conversion as FullDuplex.
        setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
    }
    @Override
    public Boolean getAutoSense()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_AUTOSENSE);
    }
    @Override
    public void setSupportedMaximumTransmissionUnit(UnsignedInteger64 pSupportedMaximumTransmissionUnit) throws IllegalArgumentException
    {
        if(pSupportedMaximumTransmissionUnit == null)
        {
            throw new IllegalArgumentException();
        }
        // Both transmission-unit properties are UINT64_T, converted by getUnsignedInteger64Value.
        setPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pSupportedMaximumTransmissionUnit);
    }
    @Override
    public UnsignedInteger64 getSupportedMaximumTransmissionUnit()
    {
        // Null can mean the property was absent or its text could not be parsed as a UINT64.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT);
    }
    @Override
    public void setActiveMaximumTransmissionUnit(UnsignedInteger64 pActiveMaximumTransmissionUnit) throws IllegalArgumentException
    {
        if(pActiveMaximumTransmissionUnit == null)
        {
            throw new IllegalArgumentException();
        }
        // Same type and conversion as the supported transmission unit above; the two values are
        // independent of each other.
        setPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pActiveMaximumTransmissionUnit);
    }
    @Override
    public UnsignedInteger64 getActiveMaximumTransmissionUnit()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT);
    }
    @Override
    public void setMaxSpeed(UnsignedInteger64 pMaxSpeed) throws IllegalArgumentException
    {
        if(pMaxSpeed == null)
        {
            throw new IllegalArgumentException();
        }
        // MaxSpeed and RequestedSpeed share the UINT64_T type with Speed.
        setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
    }
    @Override
    public UnsignedInteger64 getMaxSpeed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED);
    }
    @Override
    public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed) throws IllegalArgumentException
    {
        if(pRequestedSpeed == null)
        {
            throw new IllegalArgumentException();
        }
        // Only this instance's property is set here; no CIM method is invoked.
        setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, pRequestedSpeed);
    }
    @Override
    public UnsignedInteger64 getRequestedSpeed()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
    }
    @Override
    public void setUsageRestriction(UnsignedInteger16 pUsageRestriction) throws IllegalArgumentException
    {

        if(pUsageRestriction == null)
        {
            throw new IllegalArgumentException();
        }
        // UsageRestriction is a UINT16 code converted by getUnsignedInteger16Value on the WS-Man
        // path.
        setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, pUsageRestriction);
    }
    @Override
    public UnsignedInteger16 getUsageRestriction()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_USAGERESTRICTION);
    }
    @Override
    public void setPortType(UnsignedInteger16 pPortType) throws IllegalArgumentException
    {
        if(pPortType == null)
        {
            throw new IllegalArgumentException();
        }
        // PortType is a UINT16 code; OtherPortType below is its free-text companion, with no
        // conversion step.
        setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, pPortType);
    }
    @Override
    public UnsignedInteger16 getPortType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTTYPE);
    }
    @Override
    public void setOtherPortType(String pOtherPortType) throws IllegalArgumentException
    {
        if(pOtherPortType == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as STRING_T; it is set independently of PortType.
        setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, pOtherPortType);
    }
    @Override
    public String getOtherPortType()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE);
    }
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        // Key property listed in mKeys. typeConversion builds the object path's keys from this
        // value only once, at construction, and this setter does not touch that path.
        if(pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    @Override
    public String getSystemCreationClassName()
    {
        // On the WS-Man path this is also the string that became this key in the rebuilt object
        // path.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        // Second key property; the same construction-time key rule as SystemCreationClassName
        // applies.
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    @Override
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        // Third key property; changing it does not rebuild the object path used by the method
        // calls.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    @Override
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if(pDeviceID == null)
        {
            throw new IllegalArgumentException();
        }
        // Fourth key property, the last one in mKeys and in typeConversion's keyProps.
        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }
    @Override
    public String getDeviceID()
    {
        // Null if absent; the rebuilt object path then carries a DeviceID key with a null value.
        return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
    }
    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
        {
            throw new IllegalArgumentException();
        }
        // Same BOOLEAN_T handling as the other Boolean properties.
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }
    @Override
    public Boolean getPowerManagementSupported()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }
    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT16_ARRAY_T; an empty array is accepted.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }
    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }
    @Override
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if(pAvailability == null)
        {
            throw new IllegalArgumentException();
        }
        // Availability is a single UINT16 code, unlike AdditionalAvailability, which is an array.
        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }
    @Override
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }
    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if(pStatusInfo == null)
        {
            throw new IllegalArgumentException();
        }
        // StatusInfo is a UINT16 code converted by getUnsignedInteger16Value.
        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }
    @Override
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }
    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        if(pLastErrorCode == null)
        {
            throw new IllegalArgumentException();
        }
        // LastErrorCode is UINT32_T, so text above 4294967295 converts to null on the WS-Man path.
        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }
    @Override
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }
    @Override
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if(pErrorDescription == null)
        {
            throw new IllegalArgumentException();
        }
        // Free text, stored as given and never converted.
        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }
    @Override
    public String getErrorDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }
    @Override
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if(pErrorCleared == null)
        {
            throw new IllegalArgumentException();
        }
        // On the WS-Man path, only the text true in any letter case becomes true.
        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }
    @Override
    public Boolean getErrorCleared()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }
    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as STRING_ARRAY_T, with a typeConversion entry through getStringArrValue.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }
    @Override
    public String[] getOtherIdentifyingInfo()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }
    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
        {
            throw new IllegalArgumentException();
        }
        // PowerOnHours and TotalPowerOnHours are both UINT64_T, converted by
        // getUnsignedInteger64Value.
        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }
    @Override
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }
    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
        {
            throw new IllegalArgumentException();
        }
        // Same type and conversion as PowerOnHours; neither value is derived from the other.
        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }
    @Override
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }
    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        // String array paired in the CIM model with OtherIdentifyingInfo; each is stored
        // separately.
        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }
    @Override
    public String[] getIdentifyingDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }
    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
        {
            throw new IllegalArgumentException();
        }
        // UINT16_ARRAY_T; a single string received over WS-Man becomes a one-element array.
        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }
    @Override
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }
    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
        {
            throw new IllegalArgumentException();
        }
        // MaxQuiesceTime is UINT64_T.
        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }
    @Override
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if(pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        // EnabledState, RequestedState and EnabledDefault are each UINT16 codes converted by
        // getUnsignedInteger16Value.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }
        // Free text, carried over unconverted on the WS-Man path.
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    @Override
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if(pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }
        // Sets only the stored property value; requestStateChange is the call that sends a
        // requested state to the server.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }
        // Same UINT16_T handling as EnabledState.
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }
        // Accepts any CIMDateTime, absolute or interval, although typeConversion yields only
        // CIMDateTimeAbsolute for this property.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The result is typed as CIMDateTime, so a caller must check whether it is absolute or an
        // interval before using time-of-day fields.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if(pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }
        // Same DATETIME_T rule as TimeOfLastStateChange.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    @Override
    public CIMDateTime getInstallDate()
    {
        // On the WS-Man path, text that CIMDateTimeAbsolute cannot parse ends up as null here.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }
    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if(pName == null)
        {
            throw new IllegalArgumentException();
        }
        // Name is a plain string, and it is not one of the keys in mKeys.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    @Override
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }
        // OperationalStatus is an array of UINT16 codes; an element that fails conversion nulls
        // the whole array.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Null can mean the property was absent or one of its elements failed to convert.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as STRING_ARRAY_T, with a typeConversion entry through getStringArrValue.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    @Override
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if(pStatus == null)
        {
            throw new IllegalArgumentException();
        }
        // Status is a plain string here, separate from the numeric OperationalStatus.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    @Override
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if(pHealthState == null)
        {
            throw new IllegalArgumentException();
        }
        // HealthState is a single UINT16 code, the last entry in typeConversion's scalar numeric
        // list.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        // InstanceID is not one of the keys in mKeys for this class.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    @Override
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        // Caption, Description and ElementName are plain strings with no conversion step.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    @Override
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        // Stored as given; no length limit is checked here.
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    @Override
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        // Follows the same null rule as every other setter.
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    @Override
    public String getElementName()
    {
        // Carried over unconverted on the WS-Man path, like the other scalar strings.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    /*
     * Methods
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    /**
     * convert to the data types as exposed by the model.  This is necessary
     * because WinRM returns all property values as strings.
     * @param pInstance
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry converts one property to its model type. The name literal must match the CPN_
        // constant used to read it here and in the getters. Otherwise the converted value is
        // stored under a name no getter looks up. Scalar string properties are not listed because
        // their values already arrive as strings. A property missing from pInstance, or one whose
        // text fails to convert, still gets an entry here, with a null value. These raw
        // CIMProperty constructor calls are what the unchecked suppression covers.
        CIMProperty<?> propList[] = new CIMProperty[] {
                new CIMProperty("MaxDataSize", CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXDATASIZE)),
                new CIMProperty("Capabilities", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
                new CIMProperty("EnabledCapabilities", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDCAPABILITIES)),
                new CIMProperty("RingStatus", CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RINGSTATUS)),
                new CIMProperty("RingState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RINGSTATE)),
                new CIMProperty("RingOpenStatus", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RINGOPENSTATUS)),
                new CIMProperty("RingSpeed", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RINGSPEED)),
                new CIMProperty("Speed", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SPEED)),
                new CIMProperty("PortNumber", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTNUMBER)),
                new CIMProperty("LinkTechnology", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LINKTECHNOLOGY)),
                new CIMProperty("FullDuplex", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FULLDUPLEX)),
                new CIMProperty("AutoSense", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_AUTOSENSE)),
                new CIMProperty("SupportedMaximumTransmissionUnit", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT)),
                new CIMProperty("ActiveMaximumTransmissionUnit", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT)),
                new CIMProperty("MaxSpeed", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXSPEED)),
                new CIMProperty("RequestedSpeed", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REQUESTEDSPEED)),
                new CIMProperty("UsageRestriction", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USAGERESTRICTION)),
                new CIMProperty("PortType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTTYPE)),
                new CIMProperty("PowerManagementSupported", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty("PowerManagementCapabilities", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty("Availability", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                new CIMProperty("StatusInfo", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                new CIMProperty("LastErrorCode", CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                new CIMProperty("ErrorCleared", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                new CIMProperty("PowerOnHours", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                new CIMProperty("TotalPowerOnHours", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                new CIMProperty("AdditionalAvailability", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty("MaxQuiesceTime", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                new CIMProperty("EnabledState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty("RequestedState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty("EnabledDefault", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty("InstallDate", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty("HealthState", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_NETWORKADDRESSES)),
                new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
                new CIMProperty(CPN_OTHERENABLEDCAPABILITIES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERENABLEDCAPABILITIES)),
                new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // deriveInstance returns a new instance in which each listed property replaces or adds to
        // those of pInstance. pInstance itself is left unchanged, and the unlisted scalar string
        // properties carry over.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        //the key properties are rebuilt into a new object path for the derived instance
        CIMProperty<?> keyProps[] = new CIMProperty[] {
                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty("DeviceID", CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
        };
        // Everything in the received path except its keys is kept in the new path.
        CIMObjectPath op = pInstance.getObjectPath();
        // The keys come from keyProps in mKeys order, built from pInstance's string values. A
        // missing key property becomes a key with a null value rather than being dropped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(),
                                                  op.getObjectName(),keyProps, op.getXmlSchemaName());
        // The second derivation swaps in the rebuilt path and keeps the converted properties. Only
        // this final instance is stored, so an exception thrown above leaves the constructor
        // without reaching this call.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /*
     * Helper methods to do data conversions on the properties.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        // Returns the value unchanged if it is already an UnsignedInteger32 and parses it if it is
        // a String. It returns null for an absent property or for a value that fails either the
        // cast or the parse.
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    // A value of another type, such as an UnsignedInteger16, fails this cast and
                    // yields null; it is not widened.
                    String strValue = (String)property.getValue();
                    // Example: "1500" gives 1500, while "-1" and "4294967296" lie outside 0 to
                    // 4294967295 and end in the catch with null.
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th)
                {
                    //unable to convert; the value stays null
                    th.printStackTrace();
                }
            }
        }
        // typeConversion puts the result straight into a CIMProperty, so null here gives a
        // property with no value rather than an exception.
        return propertyValue;
    }
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // Only UnsignedInteger16[] is kept as it is. Any other array type, such as
            // UnsignedInteger32[], fails the String cast below and gives null.
            if(property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    //the value may come as a string array or as a single string
                    if(property.getValue() instanceof String[])
                    {
                        // An empty string array gives an empty result, not null.
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null)
                        {
                            // If one element fails, the loop stops there and the result is null.
                            // Example: {"2", "x", "5"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        // A single string becomes a one-element array; for example, "3" gives {3}.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th)
                {
                    //unable to convert; the value is null
                    th.printStackTrace();
                    // The loop may already have allocated the array before an element failed, so
                    // resetting here makes sure a partly filled array is never returned.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // An UnsignedInteger16 value is returned as the same object.
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The rules match the UnsignedInteger32 helper, with the range 0 to 65535:
                    // "80" gives 80, while "65536" ends in the catch and gives null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    //unable to convert; the value stays null
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // An UnsignedInteger64 value is returned as the same object; any other non-String type
            // fails the cast and gives null.
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // Text is parsed into the range 0 to 18446744073709551615;
                    // "18446744073709551616" or any negative number ends in the catch with null.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    //unable to convert; the value stays null
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        // A Boolean value is kept as it is, and a string converts case-insensitively. For example,
        // "true" and "TRUE" give true, while "yes" and "1" give false. An absent property, a
        // property that holds null, or a value of another type yields null.
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The null test is needed because new Boolean(null) would give false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th)
                {
                    //unable to convert; the value stays null
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        // Used only for the four key properties. A non-String value fails the cast, prints its
        // stack trace and yields null.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch(Throwable th)
            {
                //unable to convert; the value stays null
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // An absolute value is kept. An interval value is neither kept nor parsed, because it
            // fails the String cast and gives null.
            if(property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    // The text must be a DMTF datetime that CIMDateTimeAbsolute can parse;
                    // otherwise the constructor throws and the result is null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th)
                {
                    //unable to convert; the value stays null
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
    {
        try
        {
            // Arguments go by name, PowerState then Time. The names must match the CIM method's
            // parameter names, and neither value is checked for null here.
            CIMArgument<?> parms[] = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState), //$NON-NLS-1$
                    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) //$NON-NLS-1$
            };
            CIMArgument<?> results[] = null;
            Object result = null;
            // The call targets the object path of mCimInstance, which on the WS-Man path is the
            // path rebuilt by typeConversion. results stays null, so nothing beyond the return
            // value reaches the caller.
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState",parms, results);
            // The return value must be an UnsignedInteger32; any other type throws
            // ClassCastException, which the catch below turns into a WBEMException.
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            // Every Throwable, including a WBEMException from the server with its own error code,
            // is replaced by a new one carrying CIM_ERR_FAILED and no cause, so callers see only
            // that the call failed.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 reset() throws WBEMException
    {
        try
        {
            // Reset takes no input arguments, so null is passed in place of an argument array.
            CIMArgument<?> parms[] = null;
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset",parms, results);
            // Uses the same UnsignedInteger32 cast and the same catch-all error mapping as
            // setPowerState.
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
    {
        try
        {
            // Sends one Boolean argument named Enabled; a null pEnabled is passed as it is.
            CIMArgument<?> parms[] = new CIMArgument<?>[] {
                    new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) //$NON-NLS-1$
            };
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice",parms, results);
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            // As in the other calls, the original error code is lost and only CIM_ERR_FAILED is
            // reported.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
    {
        try
        {
            // Sends one Boolean argument named Online, built in the same way as in enableDevice.
            CIMArgument<?> parms[] = new CIMArgument<?>[] {
                    new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) //$NON-NLS-1$
            };
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice",parms, results);
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
    {
        try
        {
            // Sends one Boolean argument named Quiesce.
            CIMArgument<?> parms[] = new CIMArgument<?>[] {
                    new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) //$NON-NLS-1$
            };
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice",parms, results);
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 saveProperties() throws WBEMException
    {
        try
        {
            // SaveProperties takes no input arguments.
            CIMArgument<?> parms[] = null;
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties",parms, results);
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 restoreProperties() throws WBEMException
    {
        try
        {
            // RestoreProperties takes no input arguments, like SaveProperties.
            CIMArgument<?> parms[] = null;
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties",parms, results);
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
        {
            // Sends RequestedState and TimeoutPeriod by name; a null TimeoutPeriod is passed on
            // unchanged.
            CIMArgument<?> parms[] = new CIMArgument<?>[] {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState), //$NON-NLS-1$
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) //$NON-NLS-1$
            };
            CIMArgument<?> results[] = null;
            Object result = null;
            result = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",parms, results);
            // The result is cast to UnsignedInteger32 like every other call, and the stored
            // RequestedState property is not updated here.
            return (UnsignedInteger32)result;
        }
        catch(Throwable t)
        {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
