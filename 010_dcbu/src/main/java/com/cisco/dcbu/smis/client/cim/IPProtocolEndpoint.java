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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Represents the following CIM class: IPProtocolEndpoint<br>
 * Class version: 2.19.1
 *
 */
public class IPProtocolEndpoint extends CIMBase implements CIM_IPProtocolEndpoint
{
    /**
     * Only this constant is returned by getClassVersion; it is not compared against the class
     * version reported by the server.
     */
    private final static String mClassVersion = "2.19.1";
    /**
     * The key names must match both the CPN_ constants and the key properties typeConversion
     * rebuilds into the object path, in the same order. getKeyPropertyNames hands out this array
     * itself, so callers must not modify it.
     */
    private final static String[] mKeys = new String[] {"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};

    // Property names
    private final static String CPN_IPV4ADDRESS = "IPv4Address";
    /**
     * Every CPN_ value must match the CIM property name exactly, including case, because it is the
     * lookup key passed to getPropertyValue, setPropertyValue and getProperty.
     */
    private final static String CPN_IPV6ADDRESS = "IPv6Address";
    private final static String CPN_ADDRESS = "Address";
    private final static String CPN_SUBNETMASK = "SubnetMask";
    /**
     * PrefixLength is the only uint8 property, so it needs its own converter in typeConversion.
     */
    private final static String CPN_PREFIXLENGTH = "PrefixLength";
    private final static String CPN_ADDRESSTYPE = "AddressType";
    private final static String CPN_IPVERSIONSUPPORT = "IPVersionSupport";
    private final static String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
    private final static String CPN_ADDRESSORIGIN = "AddressOrigin";
    private final static String CPN_DESCRIPTION = "Description";
    /**
     * OperationalStatus is the only numeric array property, so it is the only one converted by
     * getUnsignedInteger16ArrValue.
     */
    private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private final static String CPN_ENABLEDSTATE = "EnabledState";
    /**
     * TimeOfLastStateChange and InstallDate are the only datetime properties converted in
     * typeConversion.
     */
    private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private final static String CPN_NAME = "Name";
    private final static String CPN_NAMEFORMAT = "NameFormat";
    private final static String CPN_PROTOCOLTYPE = "ProtocolType";
    private final static String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private final static String CPN_SYSTEMNAME = "SystemName";
    private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
    private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private final static String CPN_REQUESTEDSTATE = "RequestedState";
    private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private final static String CPN_INSTALLDATE = "InstallDate";
    private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private final static String CPN_STATUS = "Status";
    private final static String CPN_HEALTHSTATE = "HealthState";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructs an instance of this class. The specified CIM instance must represent the same CIM class, 
     *  and the specified CIM instance must contain all of the key properties 
     *  of the CIM class.
     *
     * @param pWBEMClient    {@link WBEMClient}
     * @param pCIMInstance    The descriptor for this CIM class instance. 
     */
    public IPProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The superclass is given the raw instance first, and one of the two branches below then
        // sets the instance that the getters read.
        super(pWBEMClient, pCIMInstance);

        // WS-Man clients deliver property values as strings, so they are converted to CIM types first.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // A null client fails here with a NullPointerException, because toString is called
            // before any other check. The test only looks for the text "WSManClient" in the
            // client's toString result, so a client whose text differs takes the else branch and
            // keeps string values untyped.
            typeConversion(pCIMInstance);
        }
        else {
            // Non-WS-Man instances are stored as given, so their property values must already
            // carry the CIM types that the getters cast to.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version string of the CIM class represented by this class.
     *
     * @return The class version string.
     */
    public String getClassVersion()
    {
        // This is the same value for every instance, whatever the server holds.
        return mClassVersion;
    }

    /**
     * Returns the list of property names which must be set to create the 
     * instance (constructor) of this class represents. 
     *
     * @return The required property names used to create an instance of the class
     */
    public String[] getKeyPropertyNames()
    {
        // The same shared array is returned on every call, so a change made by one caller is seen
        // by every instance.
        return mKeys;
    }

    /**
     * Set the IPv4 address in dotted decimal or IP host notation<br>
     * notation.<br>
     * 
     *
     * @param pIPv4Address    {@link String}
     *
     * @throws IllegalArgumentException - the pIPv4Address argument is null
     */
    public void setIPv4Address(String pIPv4Address) throws IllegalArgumentException
    {
        // Every setter rejects null with an IllegalArgumentException that has no message. A
        // property cannot be cleared through these setters.
        if (null == pIPv4Address)
        {
            throw new IllegalArgumentException();
        }
        // String properties are never converted, so whatever text is passed is stored as is.
        setPropertyValue(CPN_IPV4ADDRESS, CIMDataType.STRING_T, pIPv4Address);
    }


    /**
     * Get the IPv4 address in dotted decimal or IP host<br>
     * notation.<br>
     * 
     *
     * @return {@link String}
     */
    public String getIPv4Address()
    {
        // The cast requires the stored value to be a String. A value of any other type throws
        // ClassCastException here.
        return (String)mCimInstance.getPropertyValue(CPN_IPV4ADDRESS);
    }


    /**
     * Set IPv6 address represented in colon-seperated<br>
     * notation.<br>
     * 
     *
     * @param pIPv6Address    {@link String}
     *
     * @throws IllegalArgumentException - the pIPv6Address argument is null
     */
    public void setIPv6Address(String pIPv6Address) throws IllegalArgumentException
    {
        if (null == pIPv6Address)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IPV6ADDRESS, CIMDataType.STRING_T, pIPv6Address);
    }


    /**
     * Get IPv6 address represented in colon-seperated<br>
     * notation.<br>
     * 
     *
     * @return {@link String}
     */
    public String getIPv6Address()
    {
        return (String)mCimInstance.getPropertyValue(CPN_IPV6ADDRESS);
    }


    /**
     * Set IP address independent of whether it is an IPv4 or IPv6. This property shall be consistent with the values of IPv4Address<br>
     * and IPv6Address.<br>
     * 
     *
     * @param pAddress    {@link String}
     *
     * @throws IllegalArgumentException - the pAddress argument is null
     */
    public void setAddress(String pAddress) throws IllegalArgumentException
    {
        if (null == pAddress)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ADDRESS, CIMDataType.STRING_T, pAddress);
    }


    /**
     * Get IP address independent of whether it is an IPv4 or IPv6. This property shall be consistent with the values of IPv4Address<br>
     * and IPv6Address.<br>
     * 
     *
     * @return {@link String}
     */
    public String getAddress()
    {
        // Nothing here keeps Address consistent with IPv4Address or IPv6Address. Each is read and
        // written on its own.
        return (String)mCimInstance.getPropertyValue(CPN_ADDRESS);
    }


    /**
     * Set the IPv4 subnet mask represented in dotted decimal<br>
     * notation.<br>
     * 
     *
     * @param pSubnetMask    {@link String}
     *
     * @throws IllegalArgumentException - the pSubnetMask argument is null
     */
    public void setSubnetMask(String pSubnetMask) throws IllegalArgumentException
    {
        if (null == pSubnetMask)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SUBNETMASK, CIMDataType.STRING_T, pSubnetMask);
    }


    /**
     * Get the IPv4 subnet mask represented in dotted decimal<br>
     * notation.<br>
     * 
     *
     * @return {@link String}
     */
    public String getSubnetMask()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SUBNETMASK);
    }


    /**
     * Set one less than the number of contiguous subnet mask bits in<br>
     * the translation of an IPv6 address into an IPv6 prefix.<br>
     * 
     *
     * @param pPrefixLength    {@link UnsignedInteger8}
     *
     * @throws IllegalArgumentException - the pPrefixLength argument is null
     */
    public void setPrefixLength(UnsignedInteger8 pPrefixLength) throws IllegalArgumentException
    {
        if (null == pPrefixLength)
        {
            throw new IllegalArgumentException();
        }
        // The UnsignedInteger8 type already limits the value to 0 through 255, so no range check
        // is made here.
        setPropertyValue(CPN_PREFIXLENGTH, CIMDataType.UINT8_T, pPrefixLength);
    }


    /**
     * Get one less than the number of contiguous subnet mask bits in<br>
     * the translation of an IPv6 address into an IPv6 prefix.<br>
     * 
     *
     * @return {@link UnsignedInteger8}
     */
    public UnsignedInteger8 getPrefixLength()
    {
        // On WS-Man instances this value was parsed in typeConversion. If that parse failed, the
        // value is null here.
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_PREFIXLENGTH);
    }


    /**
     * Set one of the following address types: Unknown(0), Other(1),<br>
     * IPv4(2), IPv6(3), IPv6z(4), DNS(5), URL(6).<br>
     * 
     *  Values IPv6z and DNS are deprecated. DMTF recommends<br>
     *  that new implementations change the existing/previous definition. It is<br>
     *  recommended that IPv6z address format is modeled using the<br>
     *  IPv6Address property.<br>
     * 
     *
     * @param pAddressType    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pAddressType argument is null
     */
    public void setAddressType(UnsignedInteger16 pAddressType) throws IllegalArgumentException
    {
        if (null == pAddressType)
        {
            throw new IllegalArgumentException();
        }
        // The enumeration documented above is not checked. Any 0 through 65535 value is stored.
        setPropertyValue(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, pAddressType);
    }


    /**
     * Get one of the following address types: Unknown(0), Other(1),<br>
     * IPv4(2), IPv6(3), IPv6z(4), DNS(5), URL(6).<br>
     * 
     *  Values IPv6z and DNS are deprecated. DMTF recommends<br>
     *  that new implementations change the existing/previous definition. It is<br>
     *  recommended that IPv6z address format is modeled using the<br>
     *  IPv6Address property.<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getAddressType()
    {
        // This cast depends on the value being UnsignedInteger16. For non-WS-Man clients it
        // depends on the server, and for WS-Man clients on a successful conversion in
        // typeConversion.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADDRESSTYPE);
    }


    /**
     * Set the versions of IP supported by this endpoint. Possible<br>
     * values are Unknown(0), Other(1), IPv4&IPv6 Supported(2), IPv4 Only<br>
     * Supported(3), IPv6 Only Supported(4).<br>
     * 
     *
     * @param pIPVersionSupport    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pIPVersionSupport argument is null
     */
    public void setIPVersionSupport(UnsignedInteger16 pIPVersionSupport) throws IllegalArgumentException
    {
        if (null == pIPVersionSupport)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IPVERSIONSUPPORT, CIMDataType.UINT16_T, pIPVersionSupport);
    }


    /**
     * Get the versions of IP supported by this endpoint. Possible<br>
     * values are Unknown(0), Other(1), IPv4&IPv6 Supported(2), IPv4 Only<br>
     * Supported(3), IPv6 Only Supported(4).<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getIPVersionSupport()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IPVERSIONSUPPORT);
    }


    /**
     * Set the 'type' of protocol interface represented by this<br>
     * endpoint. Legal values are the first 24 enumerated values defined in the<br>
     * IANA's ifType definitions: Unknown 0, Other  1, BBN Report 1822  2, HDH<br>
     * 1822 3, DDN X.25 4, RFC877 X.25 5, Ethernet 6, IEEE 802.3  7, IEEE 802.4<br>
     * 8, IEEE 802.5  9, IEEE 802.6 10, StarLan 11, Proteon 10Mbit 12, Proteon<br>
     * 80Mbit 13, Hyperchannel 14, FDDI 15, LAP-B 16, SDLC 17, T1-carrier 18,<br>
     * CEPT 19, basic ISDN 20, primary ISDN 21, proprietary point-to-point serial<br>
     * 22, ppp 23, SLIP 24.<br>
     * 
     *
     * @param pProtocolIFType    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pProtocolIFType argument is null
     */
    public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException
    {
        if (null == pProtocolIFType)
        {
            throw new IllegalArgumentException();
        }
        // The documented list of 0 through 24 is not enforced. Larger interface type numbers are
        // accepted.
        setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
    }


    /**
     * Get the 'type' of protocol interface represented by this<br>
     * endpoint. Legal values are the first 24 enumerated values defined in the<br>
     * IANA's ifType definitions: Unknown 0, Other  1, BBN Report 1822  2, HDH<br>
     * 1822 3, DDN X.25 4, RFC877 X.25 5, Ethernet 6, IEEE 802.3  7, IEEE 802.4<br>
     * 8, IEEE 802.5  9, IEEE 802.6 10, StarLan 11, Proteon 10Mbit 12, Proteon<br>
     * 80Mbit 13, Hyperchannel 14, FDDI 15, LAP-B 16, SDLC 17, T1-carrier 18,<br>
     * CEPT 19, basic ISDN 20, primary ISDN 21, proprietary point-to-point serial<br>
     * 22, ppp 23, SLIP 24.<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getProtocolIFType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
    }


    /**
     * Set the origin of the IP address of the protocol interface<br>
     * represented by this endpoint. Legal values are Other (1), Manual (2),<br>
     * Well-known (3), DHCP (4), RoutingAdvertisement (5), and Unknown (0). If<br>
     * Other is specified, the OtherInformationOnIPOrigin property shall have a<br>
     * non NULL value.<br>
     * 
     *
     * @param pAddressOrigin    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pAddressOrigin argument is null
     */
    public void setAddressOrigin(UnsignedInteger16 pAddressOrigin) throws IllegalArgumentException
    {
        if (null == pAddressOrigin)
        {
            throw new IllegalArgumentException();
        }
        // Setting Other (1) does not check or set any companion property.
        setPropertyValue(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, pAddressOrigin);
    }


    /**
     * Get the origin of the IP address of the protocol interface<br>
     * represented by this endpoint. Legal values are Other (1), Manual (2),<br>
     * Well-known (3), DHCP (4), RoutingAdvertisement (5), and Unknown (0). If<br>
     * Other is specified, the OtherInformationOnIPOrigin property shall have a<br>
     * non NULL value.<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getAddressOrigin()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADDRESSORIGIN);
    }


    /**
     * Set the description of the IP address of the protocol interface<br>
     * represented by the endpoint. The property value shall contain additional<br>
     * provisioning information pertinent to how the IP address is obtained. For<br>
     * example, if the AddressOrigin is Manual, the provisioning information shall<br>
     * indicate what GUI panel or workflow steps are needed to provision the<br>
     * address. If the AddressOrigin value is DHCP, the provisioning information<br>
     * shall indicate how to identify and connect with the DHCP Server. Finally, if<br>
     * the AddressOrigin is WellKnown, the provisioning information shall indicate to<br>
     * what 'well known' values the address corresponds and suggest possible<br>
     * remediation steps.<br>
     * 
     *
     * @param pDescription    {@link String}
     *
     * @throws IllegalArgumentException - the pDescription argument is null
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (null == pDescription)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }


    /**
     * Get the description of the IP address of the protocol interface<br>
     * represented by the endpoint. The property value shall contain additional<br>
     * provisioning information pertinent to how the IP address is obtained. For<br>
     * example, if the AddressOrigin is Manual, the provisioning information shall<br>
     * indicate what GUI panel or workflow steps are needed to provision the<br>
     * address. If the AddressOrigin value is DHCP, the provisioning information<br>
     * shall indicate how to identify and connect with the DHCP Server. Finally, if<br>
     * the AddressOrigin is WellKnown, the provisioning information shall indicate to<br>
     * what 'well known' values the address corresponds and suggest possible<br>
     * remediation steps.<br>
     * 
     *
     * @return {@link String}
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    /**
     * Set indicates the current statuses of the element. Various<br>
     * operational statuses are defined. Many of the enumeration's values are self-<br>
     * explanatory. However, a few are not and are described here in more detail.<br>
     * 
      * ?Stressed? indicates that the Element is functioning, but needs<br>
     *   attention. Examples of 'Stressed' states are overload, overheated, etc.<br>
      * ?Predictive Failure? indicates that an element is functioning<br>
     *   nominally but predicting a failure in the near future.<br>
      * ?In Service? describes an element being configured, maintained,<br>
     *   cleaned, or otherwise administered.<br>
      * ?No Contact? indicates that the monitoring system has knowledge<br>
     *  of this element, but has never been able to establish communications with<br>
     *   it.<br>
      * ?Lost Communication? indicates that the ManagedElement was known<br>
     *   to exist and has been contacted successfully in the past, but is currently<br>
     *   unreachable.<br>
      * ?Stopped? and ?Aborted? are similar, although the former implies a<br>
     *   clean and orderly stop, while the latter implies an abrupt stop where the<br>
     *   state of the ManagedElement and its data may be lost.<br>
      * ?Dormant? indicates that the element is inactive or quiesced.<br>
      * ?Supporting Entity in Error? indicates that this element may be<br>
     *   "OK" but that another element, on which it is dependent, is in error.  An<br>
     *   example is a network service or endpoint that cannot function due to lower-<br>
     *   layer problems.<br>
      * ?Completed? indicates that the element has completed its operation.<br>
     *   This value should be combined with either OK, Error, or Degraded so that a<br>
     *   client can tell if the complete operation Finished with OK status, Error, or<br>
     *   Degraded (whatever is appropriate).<br>
      * ?Power Mode? indicates the element has additional power model<br>
     *   information contained in the Associated PowerManagementService association.<br>
     *   The PowerManagementService association's PowerState property holds further<br>
     *   details.<br>
      * ?Relocating? indicates the element is being relocated.<br>
     * 
     *  For more information on OperationalStatus see the Status property.<br>
     * 
     *
     * @param pOperationalStatus    {@link UnsignedInteger16}[]
     *
     * @throws IllegalArgumentException - the pOperationalStatus argument is null
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (null == pOperationalStatus)
        {
            throw new IllegalArgumentException();
        }
        // The array is stored as passed. An empty array is accepted, and only a null array is
        // rejected.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }



    /**
     * Get indicates the current statuses of the element. Various<br>
     * operational statuses are defined. Many of the enumeration's values are self-<br>
     * explanatory. However, a few are not and are described here in more detail.<br>
     * 
      * ?Stressed? indicates that the Element is functioning, but needs<br>
     *   attention. Examples of 'Stressed' states are overload, overheated, etc.<br>
      * ?Predictive Failure? indicates that an element is functioning<br>
     *   nominally but predicting a failure in the near future.<br>
      * ?In Service? describes an element being configured, maintained,<br>
     *   cleaned, or otherwise administered.<br>
      * ?No Contact? indicates that the monitoring system has knowledge<br>
     *  of this element, but has never been able to establish communications with<br>
     *   it.<br>
      * ?Lost Communication? indicates that the ManagedElement was known<br>
     *   to exist and has been contacted successfully in the past, but is currently<br>
     *   unreachable.<br>
      * ?Stopped? and ?Aborted? are similar, although the former implies a<br>
     *   clean and orderly stop, while the latter implies an abrupt stop where the<br>
     *   state of the ManagedElement and its data may be lost.<br>
      * ?Dormant? indicates that the element is inactive or quiesced.<br>
      * ?Supporting Entity in Error? indicates that this element may be<br>
     *   "OK" but that another element, on which it is dependent, is in error.  An<br>
     *   example is a network service or endpoint that cannot function due to lower-<br>
     *   layer problems.<br>
      * ?Completed? indicates that the element has completed its operation.<br>
     *   This value should be combined with either OK, Error, or Degraded so that a<br>
     *   client can tell if the complete operation Finished with OK status, Error, or<br>
     *   Degraded (whatever is appropriate).<br>
      * ?Power Mode? indicates the element has additional power model<br>
     *   information contained in the Associated PowerManagementService association.<br>
     *   The PowerManagementService association's PowerState property holds further<br>
     *   details.<br>
      * ?Relocating? indicates the element is being relocated.<br>
     * 
     *  For more information on OperationalStatus see the Status property.<br>
     * 
     *
     * @return {@link UnsignedInteger16}[]
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // A stored value that is not an UnsignedInteger16 array throws ClassCastException.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }




    /**
     * Set the enabled and disabled states of an endpoint object. If<br>
     * an object can be enabled, disabled or shut down, then this property provides<br>
     * that data. If there are additional states, these are defined using subclasses<br>
     * ofEnabledLogicalElement. Note that the DMTF has deprecated this property for<br>
     * future revisions of the model in favor of the enumeration, EnabledState<br>
     * (defined in CIM_EnabledLogicalElement).<br>
     * 
     *
     * @param pEnabledState    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pEnabledState argument is null
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (null == pEnabledState)
        {
            throw new IllegalArgumentException();
        }
        // This setter does not send any request to change the state of the element. Only
        // RequestStateChange asks for that.
        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }


    /**
     * Get the enabled and disabled states of an endpoint object. If<br>
     * an object can be enabled, disabled or shut down, then this property provides<br>
     * that data. If there are additional states, these are defined using subclasses<br>
     * ofEnabledLogicalElement. Note that the DMTF has deprecated this property for<br>
     * future revisions of the model in favor of the enumeration, EnabledState<br>
     * (defined in CIM_EnabledLogicalElement).<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    /**
     * Set the timestamp of the last state change of the endpoint<br>
     * object. If the state of the object has not changed, this property shall be<br>
     * initialized to the time the element was created.<br>
     * 
     *
     * @param pTimeOfLastStateChange    {@link CIMDateTime}
     *
     * @throws IllegalArgumentException - the pTimeOfLastStateChange argument is null
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (null == pTimeOfLastStateChange)
        {
            throw new IllegalArgumentException();
        }
        // Any CIMDateTime is accepted here, absolute or interval. Values converted from WS-Man
        // strings are always CIMDateTimeAbsolute.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }


    /**
     * Get the timestamp of the last state change of the endpoint<br>
     * object. If the state of the object has not changed, this property shall be<br>
     * initialized to the time the element was created.<br>
     * 
     *
     * @return {@link CIMDateTime}
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // CIMDateTimeAbsolute is a subclass of CIMDateTime, so values built by typeConversion pass
        // this cast.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    /**
     * Set the Name of the endpoint.<br>
     * 
     *
     * @param pName    {@link String}
     *
     * @throws IllegalArgumentException - the pName argument is null
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if (null == pName)
        {
            throw new IllegalArgumentException();
        }
        // Name is the first key in mKeys and one of the keys typeConversion copies into the object
        // path.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }


    /**
     * Get the Name of the endpoint.<br>
     * 
     *
     * @return {@link String}
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }


    /**
     * Set the format of the Name property.<br>
     * 
     *
     * @param pNameFormat    {@link String}
     *
     * @throws IllegalArgumentException - the pNameFormat argument is null
     */
    public void setNameFormat(String pNameFormat) throws IllegalArgumentException
    {
        if (null == pNameFormat)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
    }


    /**
     * Get the format of the Name property.<br>
     * 
     *
     * @return {@link String}
     */
    public String getNameFormat()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
    }


    /**
     * Set the protocol being used for messages transmitted over this<br>
     * endpoint. Legal values for this are 'Other', 'Unknown', 'TCP', 'UDP', and<br>
     * 'SCTP'. If 'Other' is specified, then a description of the protocol type<br>
     * shall be stored in the OtherTypeDescription property.<br>
     * 
     *
     * @param pProtocolType    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pProtocolType argument is null
     */
    public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException
    {
        if (null == pProtocolType)
        {
            throw new IllegalArgumentException();
        }
        // Setting 1 (Other) does not require OtherTypeDescription to be set first, and neither
        // setter checks the other.
        setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
    }


    /**
     * Get the protocol being used for messages transmitted over this<br>
     * endpoint. Legal values for this are 'Other', 'Unknown', 'TCP', 'UDP', and<br>
     * 'SCTP'. If 'Other' is specified, then a description of the protocol type<br>
     * shall be stored in the OtherTypeDescription property.<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getProtocolType()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
    }


    /**
     * Set a string describing the protocol type when the ProtocolType<br>
     * property is set to 1 (\"Other\").<br>
     * 
     *
     * @param pOtherTypeDescription    {@link String}
     *
     * @throws IllegalArgumentException - the pOtherTypeDescription argument is null
     */
    public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException
    {
        if (null == pOtherTypeDescription)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }


    /**
     * Get a string describing the protocol type when the ProtocolType<br>
     * property is set to 1 (\"Other\").<br>
     * 
     *
     * @return {@link String}
     */
    public String getOtherTypeDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
    }


    /**
     * Set the scoping System's CreationClassName.<br>
     * 
     *
     * @param pSystemCreationClassName    {@link String}
     *
     * @throws IllegalArgumentException - the pSystemCreationClassName argument is null
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (null == pSystemCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        // SystemCreationClassName, SystemName and CreationClassName are keys, like Name.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }


    /**
     * Get the scoping System's CreationClassName.<br>
     * 
     *
     * @return {@link String}
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    /**
     * Set the scoping System's Name.<br>
     * 
     *
     * @param pSystemName    {@link String}
     *
     * @throws IllegalArgumentException - the pSystemName argument is null
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (null == pSystemName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }


    /**
     * Get the scoping System's Name.<br>
     * 
     *
     * @return {@link String}
     */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    /**
     * Set the CreationClassName used to identify the current class.<br>
     * 
     *
     * @param pCreationClassName    {@link String}
     *
     * @throws IllegalArgumentException - the pCreationClassName argument is null
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (null == pCreationClassName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }


    /**
     * Get the CreationClassName used to identify the current class.<br>
     * 
     *
     * @return {@link String}
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    /**
     * Set a string describing the enabled state when the EnabledState property is<br>
     * set to 1 (\"Other\").<br>
     * 
     *
     * @param pOtherEnabledState    {@link String}
     *
     * @throws IllegalArgumentException - the pOtherEnabledState argument is null
     * 
     * @deprecated
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (null == pOtherEnabledState)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }


    /**
     * Get a string describing the enabled state when the EnabledState property is<br>
     * set to 1 (\"Other\").<br>
     * 
     *
     * @return {@link String}
     * 
     * @deprecated
     */
    public String getOtherEnabledState()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    /**
     * Set the last requested or desired state for the element,<br>
     * irrespective of the mechanism through which it was requested. The actual<br>
     * state of the element is represented by EnabledState. Note that this property<br>
     * has been deprecated in the move to finer-grained state values using the<br>
     * RequestStateChange and RequestStateChange methods.<br>
     * 
      * ?Enabled? indicates that the element is or could be executing<br>
     *   commands, will process any queued commands, and queues new requests.<br>
      * ?Disabled? indicates that the element will not execute commands<br>
     *   nor will it process queued commands, but it will queue new requests.<br>
      * ?Shut Down? indicates that the element will not execute<br>
     *   commands or process queued commands, and a request must be made to the<br>
     *   element to be Enabled (e.g. to bring it online) before it can be used<br>
     *   subsequently.<br>
      * ?Offline? indicates that the element is in an administratively<br>
     *   Disabled state.<br>
      * ?Test? indicates that the element might be completing commands,<br>
     *   and Enabled and Disabled processing is being tested.<br>
      * ?Deferred? indicates that the element might be completing<br>
     *   commands, but will queue any new requests.<br>
      * ?Quiesce? indicates that the element is enabled but in a restricted<br>
     *   mode.<br>
      * ?Reboot? indicates that the element is in the process of going to a<br>
     *   Disabled state and being Enabled (Busy).<br>
      * ?Reset? indicates that the element is in the process of going to<br>
     *   an Enabled state (Busy).<br>
      * ?Not Applicable? indicates that the element does not support RequestedState.<br>
     * 
     *  For more information, refer to the description for RequestedState in CIM_EnabledLogicalElement.<br>
     * 
     *
     * @param pRequestedState    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pRequestedState argument is null
     * 
     * @deprecated
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (null == pRequestedState)
        {
            throw new IllegalArgumentException();
        }
        // This only records a value on the local instance and is separate from requestStateChange.
        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }


    /**
     * Get the last requested or desired state for the element,<br>
     * irrespective of the mechanism through which it was requested. The actual<br>
     * state of the element is represented by EnabledState. Note that this property<br>
     * has been deprecated in the move to finer-grained state values using the<br>
     * RequestStateChange and RequestStateChange methods.<br>
     * 
      * ?Enabled? indicates that the element is or could be executing<br>
     *   commands, will process any queued commands, and queues new requests.<br>
      * ?Disabled? indicates that the element will not execute commands<br>
     *   nor will it process queued commands, but it will queue new requests.<br>
      * ?Shut Down? indicates that the element will not execute<br>
     *   commands or process queued commands, and a request must be made to the<br>
     *   element to be Enabled (e.g. to bring it online) before it can be used<br>
     *   subsequently.<br>
      * ?Offline? indicates that the element is in an administratively<br>
     *   Disabled state.<br>
      * ?Test? indicates that the element might be completing commands,<br>
     *   and Enabled and Disabled processing is being tested.<br>
      * ?Deferred? indicates that the element might be completing<br>
     *   commands, but will queue any new requests.<br>
      * ?Quiesce? indicates that the element is enabled but in a restricted<br>
     *   mode.<br>
      * ?Reboot? indicates that the element is in the process of going to a<br>
     *   Disabled state and being Enabled (Busy).<br>
      * ?Reset? indicates that the element is in the process of going to<br>
     *   an Enabled state (Busy).<br>
      * ?Not Applicable? indicates that the element does not support RequestedState.<br>
     * 
     *  For more information, refer to the description for RequestedState in CIM_EnabledLogicalElement.<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     * 
     * @deprecated
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    /**
     * Set the initial or default power-on state of an endpoint<br>
     * object. Refer to the EnabledState property description for explanations of<br>
     * the values in this property's Value column.<br>
     * 
     *
     * @param pEnabledDefault    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pEnabledDefault argument is null
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (null == pEnabledDefault)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }


    /**
     * Get the initial or default power-on state of an endpoint<br>
     * object. Refer to the EnabledState property description for explanations of<br>
     * the values in this property's Value column.<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /**
     * Set the original time CIM_ProtocolEndpoint is added to the<br>
     * system. The value is set to the time of ManagedElement creation.<br>
     * 
     *
     * @param pInstallDate    {@link CIMDateTime}
     *
     * @throws IllegalArgumentException - the pInstallDate argument is null
     * 
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (null == pInstallDate)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }


    /**
     * Get the original time CIM_ProtocolEndpoint is added to the<br>
     * system. The value is set to the time of ManagedElement creation.<br>
     * 
     *
     * @return {@link CIMDateTime}
     * 
     */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    /**
     * Set the strings corresponding to the values within the<br>
     * OperationalStatus property. StatusDescriptions should provide more insight<br>
     * into the general OperationalStatus array values. The array entries of this<br>
     * property shall correspond one-to-one with the array entries in<br>
     * OperationalStatus. If an array entry exists for OperationalStatus (e.g., None,<br>
     * OK, Stopping, Stressed, etc.), an array entry must exist for this property. The<br>
     * value of this array entry may be an empty string, but it must exist. Note that<br>
     * ValueMap and Values qualifiers shall not be explicitly defined for this<br>
     * property. A client may be instantiate these qualifiers to correspond to their<br>
     * implementation on 'OperationalStatus'.<br>
     * 
     *
     * @param pStatusDescriptions    {@link String}[]
     *
     * @throws IllegalArgumentException - the pStatusDescriptions argument is null
     * 
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (null == pStatusDescriptions)
        {
            throw new IllegalArgumentException();
        }
        // Nothing here keeps this array the same length as OperationalStatus. For example, an
        // OperationalStatus of {2, 6} needs two descriptions, and keeping them matched is left to
        // the caller.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }



    /**
     * Get the strings corresponding to the values within the<br>
     * OperationalStatus property. StatusDescriptions should provide more insight<br>
     * into the general OperationalStatus array values. The array entries of this<br>
     * property shall correspond one-to-one with the array entries in<br>
     * OperationalStatus. If an array entry exists for OperationalStatus (e.g., None,<br>
     * OK, Stopping, Stressed, etc.), an array entry must exist for this property. The<br>
     * value of this array entry may be an empty string, but it must exist. Note that<br>
     * ValueMap and Values qualifiers shall not be explicitly defined for this<br>
     * property. A client may be instantiate these qualifiers to correspond to their<br>
     * implementation on 'OperationalStatus'.<br>
     * 
     *
     * @return {@link String}[]
     * 
     */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }




    /**
     * Set a string indicating the current status of the<br>
     * element. Various operational and non-operations statuses can be defined.<br>
     * This property is deprecated in lieu of OperationalStatus, which includes<br>
     * the same semantics in its enumeration. This change is made for clarity.<br>
     * In CIM V2.8 and future releases, the set of values for this property shall<br>
     * be a strict subset of the values for OperationalStatus. Note that DMTF<br>
     * has moved to int32 type it addresses this property being a string-type,<br>
     * and removing any possible ambiguous interpretation of the property.<br>
     * 
     *
     * @param pStatus    {@link String}
     *
     * @throws IllegalArgumentException - the pStatus argument is null
     * 
     * @deprecated
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (null == pStatus)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }


    /**
     * Get a string indicating the current status of the<br>
     * element. Various operational and non-operations statuses can be defined.<br>
     * This property is deprecated in lieu of OperationalStatus, which includes<br>
     * the same semantics in its enumeration. This change is made for clarity.<br>
     * In CIM V2.8 and future releases, the set of values for this property shall<br>
     * be a strict subset of the values for OperationalStatus. Note that DMTF<br>
     * has moved to int32 type it addresses this property being a string-type,<br>
     * and removing any possible ambiguous interpretation of the property.<br>
     * 
     *
     * @return {@link String}
     * 
     * @deprecated
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }


    /**
     * Set indicates the current health of the element. This<br>
     * attribute expresses the health of this element but not necessarily that of its<br>
     * subcomponents. The possible values are 0 to 30, where 5 means Right Now the<br>
     * element is completely unhealthy (for example, it is non-functional); 30 means<br>
     * that the element is completely healthy (for example, it is totally functional).<br>
     * Larger values are also defined, in intervals of 5 percent. This is 'Additional<br>
     * Information' that refines the element's status, but is not specified exactly by<br>
     * CIM. Vendors can provide their own 'refined' set of values in the appropriate<br>
     * value field. Finally, the property value can be 'Not Applicable', for situations<br>
     *  where 'Health' is meaningless (for example, a Connector).<br>
     * 
     *
     * @param pHealthState    {@link UnsignedInteger16}
     *
     * @throws IllegalArgumentException - the pHealthState argument is null
     * 
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (null == pHealthState)
        {
            throw new IllegalArgumentException();
        }
        // The documented 0 through 30 scale is not checked, and any 16-bit unsigned value is
        // stored.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }


    /**
     * Get indicates the current health of the element. This<br>
     * attribute expresses the health of this element but not necessarily that of its<br>
     * subcomponents. The possible values are 0 to 30, where 5 means Right Now the<br>
     * element is completely unhealthy (for example, it is non-functional); 30 means<br>
     * that the element is completely healthy (for example, it is totally functional).<br>
     * Larger values are also defined, in intervals of 5 percent. This is 'Additional<br>
     * Information' that refines the element's status, but is not specified exactly by<br>
     * CIM. Vendors can provide their own 'refined' set of values in the appropriate<br>
     * value field. Finally, the property value can be 'Not Applicable', for situations<br>
     *  where 'Health' is meaningless (for example, a Connector).<br>
     * 
     *
     * @return {@link UnsignedInteger16}
     * 
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    /**
     * Set the InstanceID of this element.<br>
     * 
     *
     * @param pInstanceID    {@link String}
     *
     * @throws IllegalArgumentException - the pInstanceID argument is null
     * 
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (null == pInstanceID)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }


    /**
     * Get the InstanceID of this element.<br>
     * 
     *
     * @return {@link String}
     * 
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    /**
     * Set a short description of the ProtocolEndpoint- a<br>
     * one-line string.<br>
     * 
     *
     * @param pCaption    {@link String}
     *
     * @throws IllegalArgumentException - the pCaption argument is null
     * 
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (null == pCaption)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }


    /**
     * Get a short description of the ProtocolEndpoint- a<br>
     * one-line string.<br>
     * 
     *
     * @return {@link String}
     * 
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    /**
     * Set the user-friendly name for this instance of<br>
     * ProtocolEndpoint. In addition, the user-friendly name can be used as a<br>
     * semantic equivalent of Name for uniquely identifying the instance within<br>
     * the scope of the scoping System.<br>
     * 
     *
     * @param pElementName    {@link String}
     *
     * @throws IllegalArgumentException - the pElementName argument is null
     * 
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (null == pElementName)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }


    /**
     * Get the user-friendly name for this instance of<br>
     * ProtocolEndpoint. In addition, the user-friendly name can be used as a<br>
     * semantic equivalent of Name for uniquely identifying the instance within<br>
     * the scope of the scoping System.<br>
     * 
     *
     * @return {@link String}
     * 
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


	// Nothing to initialize.
	public void initialize(ProviderHandle handle) throws WBEMException {


	}

	// Rebuilds the instance with properly typed property values and key properties.
	private void typeConversion(CIMInstance pInstance) {

			// The list covers every non-string property and StatusDescriptions, and nothing else.
			// String properties already have the right type on WS-Man, so they are left as
			// delivered. A property added later with a numeric or datetime type must also be added
			// here, or its getter will fail its cast on WS-Man instances. A property that is absent
			// or fails to parse enters the list with a null value.
			CIMProperty<?>[] propList = new CIMProperty[] {

					new CIMProperty(CPN_PREFIXLENGTH, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PREFIXLENGTH)),
					new CIMProperty(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSTYPE)),
					new CIMProperty(CPN_IPVERSIONSUPPORT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_IPVERSIONSUPPORT)),
					new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
					new CIMProperty(CPN_ADDRESSORIGIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSORIGIN)),
					new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
					new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
					new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
					new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
					new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
					new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
					new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
					new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};

			// The typed values go into a derived copy, and the caller's instance is left
			// unchanged.
			CIMInstance tempInst = pInstance.deriveInstance(propList);

			// Keys are rebuilt in the order of mKeys, from the original instance. A missing key
			// property becomes a key with a null value.
			CIMProperty<?>[] keyProps = new CIMProperty[] {
					new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
					new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
					new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
					new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
			};

			// The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema
			// name of the original path, and only the keys are replaced.
			CIMObjectPath op = pInstance.getObjectPath();
			// Replacing the keys makes the path match the typed instance, which is the path
			// requestStateChange later invokes against.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
			// The key-corrected path is applied last. It is applied to the instance that already
			// holds the converted values, so both changes end up in the stored instance.
			setCIMInstance(tempInst.deriveInstance(derivedOP));
		}


	/**
	 * This returns null when the property is absent or cannot be parsed, so callers always get
	 * either a typed value or null. For example, "64" gives UnsignedInteger8 64, and "300" is
	 * outside 0 through 255, so the result is null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already typed is reused without parsing.
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8) property.getValue();
			} else {
				try {
					// A value that is neither an UnsignedInteger8 nor a String fails this cast.
					// The Throwable catch turns that into a null result.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch(Throwable th) {
					// Failures are only printed, so the constructor never fails on a bad value,
					// and the property just ends up null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * This follows the same rules as the uint8 converter but for the range 0 through 65535. For
	 * example, "6" gives 6, and "70000" or "abc" gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * This accepts three shapes: an already typed array, an array of strings, or a single string.
	 * A single string is wrapped as a one-element array, so "2" becomes {2}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// WS-Man may send a multi-valued property either as an array or as one value,
					// which is why both the String[] and the plain String cases are handled.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If an entry fails, the result is null. For example, {"2", "x", "3"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0; ndx<propertyValue.length; ++ndx) {
								// An empty string array gives an empty typed array, not null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// Any other value type fails this cast, and the result stays null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * The text must be in CIM datetime form to parse. If parsing fails, the result is null and is
	 * not an interval.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Only an absolute value is reused as is. A CIMDateTimeInterval goes to the string
			// branch, fails the cast and comes back as null.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Key values must be strings. Any other type is caught as a ClassCastException and comes back
	 * as null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

    /**
     *   This method solicits that the element transition to the<br>
     *   requested state. This may include queuing the request and therefore deferring<br>
     *   the operation. A Job object, referenced by ?Job?, may be created to track<br>
     *   deferred or long-duration operations. In this case, the<br>
     *   Requested/DesiredState parameter will be set to 5 (?DMTF Reserved?) and the<br>
     *   request also will return a reference to the concrete job instance in the Job<br>
     *   parameter. If successful, the Return Value of this method will be 0 or 4096<br>
     *   (0x1000). If the request cannot be accepted, then ?Requested/DesiredState?<br>
     *   remains unchanged and one of the ?Return Codes? will be returned as the method<br>
     *   result. Note that not all enumerated values for ?Requested/DesiredState? are<br>
     *   legal in this operation. If unsupported, ?Requested/DesiredState? will remain<br>
     *   unchanged and the Return Code set to 7,"Invalid State Transition" will be<br>
     *   returned.<br>
     *<br>
     *<br>
     * @param pRequestedState<br>
     * If a corresponding parameter in the RequestStateChange would be appropriate.<br>
     * @param pJob<br>
     * Reference to the job (may be null if stateRequested was completed).<br>
     * @param pTimeoutPeriod<br>
     * Timeout for the Requested state change. 0 or NULL indicates will wait as long as it takes<br>
     * for the state change to complete.<br>
     *<br>
     * @return<br>
     * UnsignedInteger32 0 - Completed with No Error<br>
     * 1 - Not Supported<br>
     * 2 - Unknown/Unspecified Error<br>
     * 3 - Cannot complete within Timeout Period<br>
     * 4096 (0x1000) - Job Started<br>
     * 4097 - Invalid State Transition<br>
     * 4098 - Use of Timeout Parameter Not Supported<br>
     * 4099 - Busy<br>
     * 4100..32767 - Method Reserved<br>
     * 32768..65535 - Vendor Specific<br>
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;
            // The method is invoked against the stored instance's object path. On WS-Man
            // instances, that path is the one rebuilt in typeConversion.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",  inParams,  outParams);
            // The result must be an UnsignedInteger32. Any other return type fails here and is
            // reported through the catch below.
            return (UnsignedInteger32)obj;
        }
        catch(Throwable t)
        {
            // Every failure, including a WBEMException from the server and the cast above, is
            // rethrown as CIM_ERR_FAILED without the original error attached. Callers cannot tell
            // the causes apart.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }



}
