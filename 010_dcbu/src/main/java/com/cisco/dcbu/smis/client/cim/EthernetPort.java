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
 * Typed view of one CIM_EthernetPort instance held in mCimInstance. Getters cast stored values to
 * fixed Java types, so they only work when the instance already holds UnsignedInteger16/32/64,
 * Boolean, String or CIMDateTime values of the declared kind. Setters write through
 * setPropertyValue with an explicit CIMDataType. Extrinsic methods go through mWBEMClient against
 * the instance's object path.
 */
public class EthernetPort extends CIMBase implements CIM_EthernetPort {
	/* Version name for this class */
	private static final String mClassVersion = "2.10.0";

	/* Key property name(s) for this class */
	private static final String[] mKeys =
			{"SystemCreationClassName",
	        "SystemName",
	        "CreationClassName",
	        "DeviceID"};

	/* Property names */
	private static final String CPN_PORTTYPE = "PortType";
	private static final String CPN_NETWORKADDRESSES = "NetworkAddresses";
	private static final String CPN_MAXDATASIZE = "MaxDataSize";
	private static final String CPN_CAPABILITIES = "Capabilities";
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	private static final String CPN_ENABLEDCAPABILITIES = "EnabledCapabilities";
	private static final String CPN_OTHERENABLEDCAPABILITIES = "OtherEnabledCapabilities";
	private static final String CPN_SPEED = "Speed";
	private static final String CPN_OTHERNETWORKPORTTYPE = "OtherNetworkPortType";
	private static final String CPN_PORTNUMBER = "PortNumber";
	private static final String CPN_LINKTECHNOLOGY= "LinkTechnology";
	private static final String CPN_OTHERLINKTECHNOLOGY = "OtherLinkTechnology";
	private static final String CPN_PERMANENTADDRESS = "PermanentAddress";
	private static final String CPN_FULLDUPLEX = "FullDuplex";
	private static final String CPN_AUTOSENSE = "AutoSense";
	private static final String CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT = "SupportedMaximumTransmissionUnit";
	private static final String CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT = "ActiveMaximumTransmissionUnit";
	private static final String CPN_MAXSPEED = "MaxSpeed";
	private static final String CPN_REQUESTEDSPEED = "RequestedSpeed";
	private static final String CPN_USAGERESTRICTION = "UsageRestriction";
	private static final String CPN_OTHERPORTTYPE = "OtherPortType";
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
     * The superclass receives the raw instance first. One of the branches below then stores the
     * instance actually used: either the retyped copy or the original.
     */
    public EthernetPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
       
        // The client kind is detected only by the text of toString(). Values from a client matched
        // here may arrive as strings, for example PortType as "1" rather than UnsignedInteger16 1,
        // and must be retyped before the casting getters are used. If the text check misses, the
        // raw instance is stored and typed getters will fail on string values. pWBEMClient must be
        // non-null here because toString() is called on it.
        if (pWBEMClient.toString().contains("WSManClient"))
    	{
        	typeConversion(pCIMInstance);    	
    	}
    	else	
    	{
    		// Values are stored exactly as received. Getters then depend on the client having
    		// delivered proper CIM types.
    		setCIMInstance(pCIMInstance);
    	}
    }

	/**
     * Get the class version.
     *
	 * @return {@link String}		The class version identifier
     */
    public String getClassVersion()
    {
    	return mClassVersion;
    }

	/**
     * Get the key property names.
     *
	 * @return String[]		An array of property names
     */
    public String[] getKeyPropertyNames()
    {
    	// The shared static array is returned directly. Changing its elements changes the key
    	// names for every instance of this class. Its order matches the key properties built in
    	// typeConversion.
    	return mKeys;
    }

    /**
     * Set this class' PortType
     *
     * @param pPortType
     * 		The class' PortType value
     * @exception IllegalArgumentException
     *			if pPortType is null.
     */
	public void setPortType(UnsignedInteger16 pPortType)
		throws IllegalArgumentException
	{
		// Setters reject null before touching the instance. A property therefore cannot be cleared
		// to null through these methods.
		if(null == pPortType)
		{
    		throw new IllegalArgumentException();
		}
		
		// The declared type must match the Java type passed. UINT16_T takes UnsignedInteger16,
		// with values 0 to 65535.
		setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, pPortType);
	}

	/**
	 * Get this class' PortType.
	 *
	 * @return UnsignedInteger16		The class' PortType property value
	 */
	public UnsignedInteger16 getPortType()
	{
		// The cast assumes the stored value is UnsignedInteger16. An unconverted string such as
		// "1" throws ClassCastException here. A null value passes through the cast as null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTTYPE);
	}

    /**
     * Set this class' NetworkAddresses
     *
     * @param pNetworkAddresses
     * 		The class' NetworkAddresses value
     * @exception IllegalArgumentException
     *			if pNetworkAddresses is null.
     */
	public void setNetworkAddresses(String[] pNetworkAddresses)
		throws IllegalArgumentException
	{
		if(null == pNetworkAddresses)
		{
    		throw new IllegalArgumentException();
		}
		
		// Only a null array is rejected. An empty array is accepted and stored as an empty
		// STRING_ARRAY_T value.
		setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, pNetworkAddresses);
	}

	/**
	 * Get this class' NetworkAddresses.
	 *
	 * @return String[]		An array containing the NetworkAddresses
	 */
	public String[] getNetworkAddresses()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_NETWORKADDRESSES);
	}

    /**
     * Set this class' MaxDataSize
     *
     * @param pMaxDataSize
     * 		The class' MaxDataSize value
     * @exception IllegalArgumentException
     *			if pMaxDataSize is null.
     */
	public void setMaxDataSize(UnsignedInteger32 pMaxDataSize)
		throws IllegalArgumentException
	{
		if(null == pMaxDataSize)
		{
    		throw new IllegalArgumentException();
		}
		
		// UINT32_T takes UnsignedInteger32, with values 0 to 4294967295.
		setPropertyValue(CPN_MAXDATASIZE, CIMDataType.UINT32_T, pMaxDataSize);
	}

	/**
	 * Get this class' MaxDataSize.
	 *
	 * @return UnsignedInteger32		The class' MaxDataSize property value
	 */
	public UnsignedInteger32 getMaxDataSize()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXDATASIZE);
	}

    /**
     * Set this class' Capabilities
     *
     * @param pCapabilities
     * 		The class' Capabilities value
     * @exception IllegalArgumentException
     *			if pCapabilities is null.
     */
	public void setCapabilities(UnsignedInteger16[] pCapabilities)
		throws IllegalArgumentException
	{
		if(null == pCapabilities)
		{
    		throw new IllegalArgumentException();
		}
		
		// UINT16_ARRAY_T takes UnsignedInteger16[]. An empty array is accepted; elements are not
		// checked for null.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	/**
	 * Get this class' Capabilities.
	 *
	 * @return UnsignedInteger16[]		An array containing the Capabilities
	 */
	public UnsignedInteger16[] getCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

    /**
     * Set this class' CapabilityDescriptions
     *
     * @param pCapabilityDescriptions
     * 		The class' CapabilityDescriptions value
     * @exception IllegalArgumentException
     *			if pCapabilityDescriptions is null.
     */
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
		throws IllegalArgumentException
	{
		if(null == pCapabilityDescriptions)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	/**
	 * Get this class' CapabilityDescriptions.
	 *
	 * @return String[]		An array containing the CapabilityDescriptions
	 */
	public String[] getCapabilityDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

    /**
     * Set this class' EnabledCapabilities
     *
     * @param pEnabledCapabilities
     * 		The class' EnabledCapabilities value
     * @exception IllegalArgumentException
     *			if pEnabledCapabilities is null.
     */
	public void setEnabledCapabilities(UnsignedInteger16[] pEnabledCapabilities)
		throws IllegalArgumentException
	{
		if(null == pEnabledCapabilities)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pEnabledCapabilities);
	}

	/**
	 * Get this class' EnabledCapabilities.
	 *
	 * @return UnsignedInteger16[]		An array containing the EnabledCapabilities
	 */
	public UnsignedInteger16[] getEnabledCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ENABLEDCAPABILITIES);
	}

    /**
     * Set this class' OtherEnabledCapabilities
     *
     * @param pOtherEnabledCapabilities
     * 		The class' OtherEnabledCapabilities value
     * @exception IllegalArgumentException
     *			if pOtherEnabledCapabilities is null.
     */
	public void setOtherEnabledCapabilities(String[] pOtherEnabledCapabilities)
		throws IllegalArgumentException
	{
		if(null == pOtherEnabledCapabilities)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERENABLEDCAPABILITIES, CIMDataType.STRING_ARRAY_T, pOtherEnabledCapabilities);
	}

	/**
	 * Get this class' OtherEnabledCapabilities.
	 *
	 * @return String[]		An array containing the OtherEnabledCapabilities
	 */
	public String[] getOtherEnabledCapabilities()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERENABLEDCAPABILITIES);
	}

    /**
     * Set this class' Speed
     *
     * @param pSpeed
     * 		The class' Speed value
     * @exception IllegalArgumentException
     *			if pSpeed is null.
     */
	public void setSpeed(UnsignedInteger64 pSpeed)
		throws IllegalArgumentException
	{
		if(null == pSpeed)
		{
    		throw new IllegalArgumentException();
		}
		
		// UINT64_T takes UnsignedInteger64, with values 0 to 18446744073709551615.
		setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
	}

	/**
	 * Get this class' Speed.
	 *
	 * @return UnsignedInteger64		The class' Speed property value
	 */
	public UnsignedInteger64 getSpeed()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED);
	}

    /**
     * Set this class' OtherNetworkPortType
     *
     * @param pOtherNetworkPortType
     * 		The class' OtherNetworkPortType value
     * @exception IllegalArgumentException
     *			if pOtherNetworkPortType is null.
     */
	public void setOtherNetworkPortType(String pOtherNetworkPortType)
		throws IllegalArgumentException
	{
		if(null == pOtherNetworkPortType)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERNETWORKPORTTYPE, CIMDataType.STRING_T, pOtherNetworkPortType);
	}

	/**
	 * Get this class' OtherNetworkPortType.
	 *
	 * @return String		The class' OtherNetworkPortType property value
	 */
	public String getOtherNetworkPortType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERNETWORKPORTTYPE);
	}

    /**
     * Set this class' PortNumber
     *
     * @param pPortNumber
     * 		The class' PortNumber value
     * @exception IllegalArgumentException
     *			if pPortNumber is null.
     */
	public void setPortNumber(UnsignedInteger16 pPortNumber)
		throws IllegalArgumentException
	{
		if(null == pPortNumber)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT16_T, pPortNumber);
	}

	/**
	 * Get this class' PortNumber.
	 *
	 * @return UnsignedInteger16		The class' PortNumber property value
	 */
	public UnsignedInteger16 getPortNumber()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTNUMBER);
	}

    /**
     * Set this class' LinkTechnology
     *
     * @param pLinkTechnology
     * 		The class' LinkTechnology value
     * @exception IllegalArgumentException
     *			if pLinkTechnology is null.
     */
	public void setLinkTechnology(UnsignedInteger16 pLinkTechnology)
		throws IllegalArgumentException
	{
		if(null == pLinkTechnology)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_LINKTECHNOLOGY, CIMDataType.UINT16_T, pLinkTechnology);
	}

	/**
	 * Get this class' LinkTechnology.
	 *
	 * @return UnsignedInteger16		The class' LinkTechnology property value
	 */
	public UnsignedInteger16 getLinkTechnology()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LINKTECHNOLOGY);
	}

    /**
     * Set this class' OtherLinkTechnology
     *
     * @param pOtherLinkTechnology
     * 		The class' OtherLinkTechnology value
     * @exception IllegalArgumentException
     *			if pOtherLinkTechnology is null.
     */
	public void setOtherLinkTechnology(String pOtherLinkTechnology)
		throws IllegalArgumentException
	{
		if(null == pOtherLinkTechnology)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERLINKTECHNOLOGY, CIMDataType.STRING_T, pOtherLinkTechnology);
	}

	/**
	 * Get this class' OtherLinkTechnology.
	 *
	 * @return String		The class' OtherLinkTechnology property value
	 */
	public String getOtherLinkTechnology()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERLINKTECHNOLOGY);
	}

    /**
     * Set this class' PermanentAddress
     *
     * @param pPermanentAddress
     * 		The class' PermanentAddress value
     * @exception IllegalArgumentException
     *			if pPermanentAddress is null.
     */
	public void setPermanentAddress(String pPermanentAddress)
		throws IllegalArgumentException
	{
		if(null == pPermanentAddress)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T, pPermanentAddress);
	}

	/**
	 * Get this class' PermanentAddress.
	 *
	 * @return String		The class' PermanentAddress property value
	 */
	public String getPermanentAddress()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PERMANENTADDRESS);
	}

    /**
     * Set this class' FullDuplex
     *
     * @param pFullDuplex
     * 		The class' FullDuplex value
     * @exception IllegalArgumentException
     *			if pFullDuplex is null.
     */
	public void setFullDuplex(Boolean pFullDuplex)
		throws IllegalArgumentException
	{
		if(null == pFullDuplex)
		{
    		throw new IllegalArgumentException();
		}
		
		// BOOLEAN_T takes a Boolean object. Only the reference is checked for null, so false is
		// stored like any other value.
		setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex);
	}

	/**
	 * Get this class' FullDuplex.
	 *
	 * @return Boolean		The class' FullDuplex property value
	 */
	public Boolean getFullDuplex()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_FULLDUPLEX);
	}

    /**
     * Set this class' AutoSense
     *
     * @param pAutoSense
     * 		The class' AutoSense value
     * @exception IllegalArgumentException
     *			if pAutoSense is null.
     */
	public void setAutoSense(Boolean pAutoSense)
		throws IllegalArgumentException
	{
		if(null == pAutoSense)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
	}

	/**
	 * Get this class' AutoSense.
	 *
	 * @return Boolean		The class' AutoSense property value
	 */
	public Boolean getAutoSense()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_AUTOSENSE);
	}

    /**
     * Set this class' SupportedMaximumTransmissionUnit
     *
     * @param pSupportedMaximumTransmissionUnit
     * 		The class' SupportedMaximumTransmissionUnit value
     * @exception IllegalArgumentException
     *			if pSupportedMaximumTransmissionUnit is null.
     */
	public void setSupportedMaximumTransmissionUnit(UnsignedInteger64 pSupportedMaximumTransmissionUnit)
		throws IllegalArgumentException
	{
		if(null == pSupportedMaximumTransmissionUnit)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pSupportedMaximumTransmissionUnit);
	}

	/**
	 * Get this class' SupportedMaximumTransmissionUnit.
	 *
	 * @return UnsignedInteger64		The class' SupportedMaximumTransmissionUnit property value
	 */
	public UnsignedInteger64 getSupportedMaximumTransmissionUnit()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT);
	}

    /**
     * Set this class' ActiveMaximumTransmissionUnit
     *
     * @param pActiveMaximumTransmissionUnit
     * 		The class' ActiveMaximumTransmissionUnit value
     * @exception IllegalArgumentException
     *			if pActiveMaximumTransmissionUnit is null.
     */
	public void setActiveMaximumTransmissionUnit(UnsignedInteger64 pActiveMaximumTransmissionUnit)
		throws IllegalArgumentException
	{
		if(null == pActiveMaximumTransmissionUnit)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pActiveMaximumTransmissionUnit);
	}

	/**
	 * Get this class' ActiveMaximumTransmissionUnit.
	 *
	 * @return UnsignedInteger64		The class' ActiveMaximumTransmissionUnit property value
	 */
	public UnsignedInteger64 getActiveMaximumTransmissionUnit()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT);
	}

    /**
     * Set this class' MaxSpeed
     *
     * @param pMaxSpeed
     * 		The class' MaxSpeed value
     * @exception IllegalArgumentException
     *			if pMaxSpeed is null.
     */
	public void setMaxSpeed(UnsignedInteger64 pMaxSpeed)
		throws IllegalArgumentException
	{
		if(null == pMaxSpeed)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
	}

	/**
	 * Get this class' MaxSpeed.
	 *
	 * @return UnsignedInteger64		The class' MaxSpeed property value
	 */
	public UnsignedInteger64 getMaxSpeed()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED);
	}

    /**
     * Set this class' RequestedSpeed
     *
     * @param pRequestedSpeed
     * 		The class' RequestedSpeed value
     * @exception IllegalArgumentException
     *			if pRequestedSpeed is null.
     */
	public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed)
		throws IllegalArgumentException
	{
		if(null == pRequestedSpeed)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, pRequestedSpeed);
	}

	/**
	 * Get this class' RequestedSpeed.
	 *
	 * @return UnsignedInteger64		The class' RequestedSpeed property value
	 */
	public UnsignedInteger64 getRequestedSpeed()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
	}

    /**
     * Set this class' UsageRestriction
     *
     * @param pUsageRestriction
     * 		The class' UsageRestriction value
     * @exception IllegalArgumentException
     *			if pUsageRestriction is null.
     */
	public void setUsageRestriction(UnsignedInteger16 pUsageRestriction)
		throws IllegalArgumentException
	{
		if(null == pUsageRestriction)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, pUsageRestriction);
	}

	/**
	 * Get this class' UsageRestriction.
	 *
	 * @return UnsignedInteger16		The class' UsageRestriction property value
	 */
	public UnsignedInteger16 getUsageRestriction()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_USAGERESTRICTION);
	}

    /**
     * Set this class' OtherPortType
     *
     * @param pOtherPortType
     * 		The class' OtherPortType value
     * @exception IllegalArgumentException
     *			if pOtherPortType is null.
     */
	public void setOtherPortType(String pOtherPortType)
		throws IllegalArgumentException
	{
		if(null == pOtherPortType)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, pOtherPortType);
	}

	/**
	 * Get this class' OtherPortType.
	 *
	 * @return String		The class' OtherPortType property value
	 */
	public String getOtherPortType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE);
	}

    /**
     * Set this class' SystemCreationClassName
     *
     * @param pSystemCreationClassName
     * 		The class' SystemCreationClassName value
     * @exception IllegalArgumentException
     *			if pSystemCreationClassName is null.
     */
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if(null == pSystemCreationClassName)
		{
    		throw new IllegalArgumentException();
		}
		
		// SystemCreationClassName is one of the four key names in mKeys. This setter changes only
		// the property value held in the instance.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Get this class' SystemCreationClassName.
	 *
	 * @return String		The class' SystemCreationClassName property value
	 */
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

    /**
     * Set this class' SystemName
     *
     * @param pSystemName
     * 		The class' SystemName value
     * @exception IllegalArgumentException
     *			if pSystemName is null.
     */
	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if(null == pSystemName)
		{
    		throw new IllegalArgumentException();
		}
		
		// SystemName is a key property listed in mKeys.
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Get this class' SystemName.
	 *
	 * @return String		The class' SystemName property value
	 */
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

    /**
     * Set this class' CreationClassName
     *
     * @param pCreationClassName
     * 		The class' CreationClassName value
     * @exception IllegalArgumentException
     *			if pCreationClassName is null.
     */
	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if(null == pCreationClassName)
		{
    		throw new IllegalArgumentException();
		}
		
		// CreationClassName is a key property listed in mKeys.
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Get this class' CreationClassName.
	 *
	 * @return String		The class' CreationClassName property value
	 */
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

    /**
     * Set this class' DeviceID
     *
     * @param pDeviceID
     * 		The class' DeviceID value
     * @exception IllegalArgumentException
     *			if pDeviceID is null.
     */
	public void setDeviceID(String pDeviceID)
		throws IllegalArgumentException
	{
		if(null == pDeviceID)
		{
    		throw new IllegalArgumentException();
		}
		
		// DeviceID is a key property listed in mKeys.
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * Get this class' DeviceID.
	 *
	 * @return String		The class' DeviceID property value
	 */
	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

    /**
     * Set this class' PowerManagementSupported
     *
     * @param pPowerManagementSupported
     * 		The class' PowerManagementSupported value
     * @exception IllegalArgumentException
     *			if pPowerManagementSupported is null.
     */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
		throws IllegalArgumentException
	{
		if(null == pPowerManagementSupported)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 * Get this class' PowerManagementSupported.
	 *
	 * @return Boolean		The class' PowerManagementSupported property value
	 */
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

    /**
     * Set this class' PowerManagementCapabilities
     *
     * @param pPowerManagementCapabilities
     * 		The class' PowerManagementCapabilities value
     * @exception IllegalArgumentException
     *			if pPowerManagementCapabilities is null.
     */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
		throws IllegalArgumentException
	{
		if(null == pPowerManagementCapabilities)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * Get this class' PowerManagementCapabilities.
	 *
	 * @return UnsignedInteger16[]		An array containing the PowerManagementCapabilities
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

    /**
     * Set this class' Availability
     *
     * @param pAvailability
     * 		The class' Availability value
     * @exception IllegalArgumentException
     *			if pAvailability is null.
     */
	public void setAvailability(UnsignedInteger16 pAvailability)
		throws IllegalArgumentException
	{
		if(null == pAvailability)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * Get this class' Availability.
	 *
	 * @return UnsignedInteger16		The class' Availability property value
	 */
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

    /**
     * Set this class' StatusInfo
     *
     * @param pStatusInfo
     * 		The class' StatusInfo value
     * @exception IllegalArgumentException
     *			if pStatusInfo is null.
     */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
		throws IllegalArgumentException
	{
		if(null == pStatusInfo)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * Get this class' StatusInfo.
	 *
	 * @return UnsignedInteger16		The class' StatusInfo property value
	 */
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

    /**
     * Set this class' LastErrorCode
     *
     * @param pLastErrorCode
     * 		The class' LastErrorCode value
     * @exception IllegalArgumentException
     *			if pLastErrorCode is null.
     */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
		throws IllegalArgumentException
	{
		if(null == pLastErrorCode)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * Get this class' LastErrorCode.
	 *
	 * @return UnsignedInteger32		The class' LastErrorCode property value
	 */
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

    /**
     * Set this class' ErrorDescription
     *
     * @param pErrorDescription
     * 		The class' ErrorDescription value
     * @exception IllegalArgumentException
     *			if pErrorDescription is null.
     */
	public void setErrorDescription(String pErrorDescription)
		throws IllegalArgumentException
	{
		if(null == pErrorDescription)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 * Get this class' ErrorDescription.
	 *
	 * @return String		The class' ErrorDescription property value
	 */
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

    /**
     * Set this class' ErrorCleared
     *
     * @param pErrorCleared
     * 		The class' ErrorCleared value
     * @exception IllegalArgumentException
     *			if pErrorCleared is null.
     */
	public void setErrorCleared(Boolean pErrorCleared)
		throws IllegalArgumentException
	{
		if(null == pErrorCleared)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * Get this class' ErrorCleared.
	 *
	 * @return Boolean		The class' ErrorCleared property value
	 */
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

    /**
     * Set this class' OtherIdentifyingInfo
     *
     * @param pOtherIdentifyingInfo
     * 		The class' OtherIdentifyingInfo value
     * @exception IllegalArgumentException
     *			if pOtherIdentifyingInfo is null.
     */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
		throws IllegalArgumentException
	{
		if(null == pOtherIdentifyingInfo)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 * Get this class' OtherIdentifyingInfo.
	 *
	 * @return String[]		An array containing the OtherIdentifyingInfo
	 */
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

    /**
     * Set this class' PowerOnHours
     *
     * @param pPowerOnHours
     * 		The class' PowerOnHours value
     * @exception IllegalArgumentException
     *			if pPowerOnHours is null.
     */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
		throws IllegalArgumentException
	{
		if(null == pPowerOnHours)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * Get this class' PowerOnHours.
	 *
	 * @return UnsignedInteger64		The class' PowerOnHours property value
	 */
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

    /**
     * Set this class' TotalPowerOnHours
     *
     * @param pTotalPowerOnHours
     * 		The class' TotalPowerOnHours value
     * @exception IllegalArgumentException
     *			if pTotalPowerOnHours is null.
     */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
		throws IllegalArgumentException
	{
		if(null == pTotalPowerOnHours)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * Get this class' TotalPowerOnHours.
	 *
	 * @return UnsignedInteger64		The class' TotalPowerOnHours property value
	 */
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

    /**
     * Set this class' IdentifyingDescriptions
     *
     * @param pIdentifyingDescriptions
     * 		The class' IdentifyingDescriptions value
     * @exception IllegalArgumentException
     *			if pIdentifyingDescriptions is null.
     */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
		throws IllegalArgumentException
	{
		if(null == pIdentifyingDescriptions)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 * Get this class' IdentifyingDescriptions.
	 *
	 * @return String[]		An array containing the IdentifyingDescriptions
	 */
	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

    /**
     * Set this class' AdditionalAvailability
     *
     * @param pAdditionalAvailability
     * 		The class' AdditionalAvailability value
     * @exception IllegalArgumentException
     *			if pAdditionalAvailability is null.
     */
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
		throws IllegalArgumentException
	{
		if(null == pAdditionalAvailability)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
	 * Get this class' AdditionalAvailability.
	 *
	 * @return UnsignedInteger16[]		An array containing the AdditionalAvailability
	 */
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

    /**
     * Set this class' MaxQuiesceTime
     *
     * @param pMaxQuiesceTime
     * 		The class' MaxQuiesceTime value
     * @exception IllegalArgumentException
     *			if pMaxQuiesceTime is null.
     */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
		throws IllegalArgumentException
	{
		if(null == pMaxQuiesceTime)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * Get this class' MaxQuiesceTime.
	 *
	 * @return UnsignedInteger64		The class' MaxQuiesceTime property value
	 */
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

    /**
     * Set this class' EnabledState
     *
     * @param pEnabledState
     * 		The class' EnabledState value
     * @exception IllegalArgumentException
     *			if pEnabledState is null.
     */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if(null == pEnabledState)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Get this class' EnabledState.
	 *
	 * @return UnsignedInteger16		The class' EnabledState property value
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

    /**
     * Set this class' OtherEnabledState
     *
     * @param pOtherEnabledState
     * 		The class' OtherEnabledState value
     * @exception IllegalArgumentException
     *			if pOtherEnabledState is null.
     */
	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if(null == pOtherEnabledState)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Get this class' OtherEnabledState.
	 *
	 * @return String		The class' OtherEnabledState property value
	 */
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

    /**
     * Set this class' RequestedState
     *
     * @param pRequestedState
     * 		The class' RequestedState value
     * @exception IllegalArgumentException
     *			if pRequestedState is null.
     */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if(null == pRequestedState)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Get this class' RequestedState.
	 *
	 * @return UnsignedInteger16		The class' RequestedState property value
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

    /**
     * Set this class' EnabledDefault
     *
     * @param pEnabledDefault
     * 		The class' EnabledDefault value
     * @exception IllegalArgumentException
     *			if pEnabledDefault is null.
     */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if(null == pEnabledDefault)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Get this class' EnabledDefault.
	 *
	 * @return UnsignedInteger16		The class' EnabledDefault property value
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

    /**
     * Set this class' TimeOfLastStateChange
     *
     * @param pTimeOfLastStateChange
     * 		The class' TimeOfLastStateChange value
     * @exception IllegalArgumentException
     *			if pTimeOfLastStateChange is null.
     */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if(null == pTimeOfLastStateChange)
		{
    		throw new IllegalArgumentException();
		}
		
		// DATETIME_T takes any CIMDateTime, absolute or interval. Conversion in typeConversion
		// only ever yields the absolute kind for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Get this class' TimeOfLastStateChange.
	 *
	 * @return CIMDateTime		The class' TimeOfLastStateChange property value
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		// After WS-Management conversion, this holds a CIMDateTimeAbsolute, or null if the
		// incoming text did not parse.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

    /**
     * Set this class' InstallDate
     *
     * @param pInstallDate
     * 		The class' InstallDate value
     * @exception IllegalArgumentException
     *			if pInstallDate is null.
     */
	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if(null == pInstallDate)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Get this class' InstallDate.
	 *
	 * @return CIMDateTime		The class' InstallDate property value
	 */
	public CIMDateTime getInstallDate()
	{
		// Like TimeOfLastStateChange, this holds a CIMDateTimeAbsolute or null after conversion.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

    /**
     * Set this class' Name
     *
     * @param pName
     * 		The class' Name value
     * @exception IllegalArgumentException
     *			if pName is null.
     */
	public void setName(String pName)
		throws IllegalArgumentException
	{
		if(null == pName)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get this class' Name.
	 *
	 * @return String		The class' Name property value
	 */
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

    /**
     * Set this class' OperationalStatus
     *
     * @param pOperationalStatus
     * 		The class' OperationalStatus value
     * @exception IllegalArgumentException
     *			if pOperationalStatus is null.
     */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if(null == pOperationalStatus)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Get this class' OperationalStatus.
	 *
	 * @return UnsignedInteger16[]		An array containing the OperationalStatus
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		// After conversion from a single string, this array has exactly one element.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

    /**
     * Set this class' StatusDescriptions
     *
     * @param pStatusDescriptions
     * 		The class' StatusDescriptions value
     * @exception IllegalArgumentException
     *			if pStatusDescriptions is null.
     */
	public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if(null == pStatusDescriptions)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Get this class' StatusDescriptions.
	 *
	 * @return String[]		An array containing the StatusDescriptions
	 */
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

    /**
     * Set this class' Status
     *
     * @param pStatus
     * 		The class' Status value
     * @exception IllegalArgumentException
     *			if pStatus is null.
     */
	public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if(null == pStatus)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Get this class' Status.
	 *
	 * @return String		The class' Status property value
	 */
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

    /**
     * Set this class' HealthState
     *
     * @param pHealthState
     * 		The class' HealthState value
     * @exception IllegalArgumentException
     *			if pHealthState is null.
     */
	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if(null == pHealthState)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Get this class' HealthState.
	 *
	 * @return UnsignedInteger16		The class' HealthState property value
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

    /**
     * Set this class' InstanceID
     *
     * @param pInstanceID
     * 		The class' InstanceID value
     * @exception IllegalArgumentException
     *			if pInstanceID is null.
     */
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if(null == pInstanceID)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get this class' InstanceID.
	 *
	 * @return String		The class' InstanceID property value
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

    /**
     * Set this class' Caption
     *
     * @param pCaption
     * 		The class' Caption value
     * @exception IllegalArgumentException
     *			if pCaption is null.
     */
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if(null == pCaption)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get this class' Caption.
	 *
	 * @return String		The class' Caption property value
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

    /**
     * Set this class' Description
     *
     * @param pDescription
     * 		The class' Description value
     * @exception IllegalArgumentException
     *			if pDescription is null.
     */
	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if(null == pDescription)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get this class' Description.
	 *
	 * @return String		The class' Description property value
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    /**
     * Set this class' ElementName
     *
     * @param pElementName
     * 		The class' ElementName value
     * @exception IllegalArgumentException
     *			if pElementName is null.
     */
	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if(null == pElementName)
		{
    		throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get this class' ElementName.
	 *
	 * @return String		The class' ElementName property value
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	public void initialize(ProviderHandle pHandle)
			   throws WBEMException
	{
	
	}
	
	/* Rebuilds the instance with typed property values and key properties, converting values delivered as strings */
	private void typeConversion(CIMInstance pInstance)
	{	
	 // Only the numeric, boolean, datetime and string-array properties are listed here. String
	 // properties are not converted in this step. Each helper returns null when the property is
	 // absent or cannot be converted, so an entry can carry a null value instead of failing the
	 // whole conversion. A property added to this class needs an entry here as well, or it keeps
	 // its raw string form from a WS-Management client and its getter will throw
	 // ClassCastException.
	 CIMProperty<?>[] propList =
		{
			 new CIMProperty<UnsignedInteger16>(CPN_PORTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTTYPE)),
			 new CIMProperty<UnsignedInteger32>(CPN_MAXDATASIZE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXDATASIZE)),
			 new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
			 new CIMProperty<UnsignedInteger16[]>(CPN_ENABLEDCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDCAPABILITIES)),
			 new CIMProperty<UnsignedInteger64>(CPN_SPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SPEED)),
			 new CIMProperty<UnsignedInteger16>(CPN_PORTNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTNUMBER)),
			new CIMProperty<UnsignedInteger16>(CPN_LINKTECHNOLOGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LINKTECHNOLOGY)),
			new CIMProperty<Boolean>(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FULLDUPLEX)),
			new CIMProperty<Boolean>(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_AUTOSENSE)),
			new CIMProperty<UnsignedInteger64>(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT)),
			new CIMProperty<UnsignedInteger64>(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT)),
			new CIMProperty<UnsignedInteger64>(CPN_MAXSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXSPEED)),
			new CIMProperty<UnsignedInteger64>(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REQUESTEDSPEED)),
			new CIMProperty<UnsignedInteger16>(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USAGERESTRICTION)),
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
			new CIMProperty<String[]>(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_NETWORKADDRESSES)),
			new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_OTHERENABLEDCAPABILITIES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERENABLEDCAPABILITIES)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		// Typed values go in first. The object path is replaced in a second derivation below, so
		// tempInst still carries the incoming path at this point.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		

		// Keys are rebuilt as plain strings in the same order as mKeys. A key that is missing or
		// not a String becomes a null key value rather than an exception.
		CIMProperty<?>[] keyProps =
			{ 	new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
			};
			
		// The incoming path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Everything about the incoming path except its key properties is carried over: scheme,
		// host, port, namespace, class name and XML schema name. Only the keys are swapped for the
		// string-typed set built above.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				(CIMProperty[])keyProps, op.getXmlSchemaName());
		
		// The converted instance replaces the one handed to the superclass constructor. Later
		// getters and extrinsic calls see this instance and its rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}

	/**
	 * Converts one property to UnsignedInteger16. Returns null when the property is absent or
	 * cannot be converted, and never throws.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			// Values a client already delivered with the right type are kept as they are, with no
			// string round trip.
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else {
				try{
					// A value that is neither the target type nor a String throws
					// ClassCastException. The catch turns that into a null result.
					String strValue = (String)property.getValue();
					// Unsigned 16-bit range is 0 to 65535. For example, "443" gives 443, while
					// "65536", "-1" or a non-numeric string throw and fall to the catch below.
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th){
					// Conversion failures are only printed. The caller receives null and the
					// constructor continues with the remaining properties.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same contract as the 16-bit helper, for UnsignedInteger32 values.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32)property.getValue();
			else {
				try{
					String strValue = (String)property.getValue();
					// Unsigned 32-bit range is 0 to 4294967295. "4294967295" is accepted;
					// "4294967296" is not.
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Converts a property to UnsignedInteger16[]. It accepts an already typed array, a string
	 * array, or a single string. The result is null when the property is absent or conversion
	 * fails.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else {
				try{
					// Each element is converted on its own, so {"2", "3"} becomes
					// {UnsignedInteger16 2, UnsignedInteger16 3}. An empty string array gives an
					// empty typed array.
					if(property.getValue() instanceof String[]){
						String [] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							// If an element fails, the method returns null. For example, {"2", "x",
							// "5"} returns null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single scalar string is wrapped as a one-element array, so "5" becomes
						// {5}. A failed parse, including a null value, returns null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th){
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same contract as the 16-bit helper, for UnsignedInteger64 values.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if(property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64)property.getValue();
			else {
				try{
					String strValue = (String)property.getValue();
					// Unsigned 64-bit range is 0 to 18446744073709551615. This lets values such as
					// "10000000000" fit here, although they overflow the 32-bit type.
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Converts one property to Boolean. Returns null only when the property is absent or its value
	 * is null or neither a Boolean nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else {
				try{
					String strValue = (String)property.getValue();
					// Boolean(String) yields true only for "true" in any letter case. "TRUE" gives
					// true, while "yes" and "1" give false. A present property with a null value
					// gives null, as does an absent property.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * No parsing is done here. A non-String value makes the cast fail, and the result is null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try{
				// Reading a String needs no parsing, so only a wrongly typed value reaches the
				// catch.
				propertyValue = (String)property.getValue();
			} catch(Throwable th){
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
/**
 * Only absolute datetimes are produced. A value already held as an interval is not a
 * CIMDateTimeAbsolute and not a String, so it ends as null.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else {
				try{
					// The string must be in the DMTF absolute datetime form that
					// CIMDateTimeAbsolute parses. Anything else throws and leaves the result null.
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th){
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Invokes SetPowerState on this instance's object path. Every Throwable is turned into
	 * WBEMException with CIM_ERR_FAILED: a failed call, a null client, or a return value that is
	 * not UnsignedInteger32. The original cause is not attached.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {

		try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The path comes from mCimInstance. For a converted instance, that is the derived path
			// with string keys built in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

			// A null return from invokeMethod passes this cast and is returned as null. A return
			// of any other type throws ClassCastException and becomes CIM_ERR_FAILED.
			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}


	/**
	 * Invokes Reset on this instance's path. Like every extrinsic call here, any failure surfaces
	 * only as CIM_ERR_FAILED, and the result is the UnsignedInteger32 return value or null.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes EnableDevice on this instance's path. It follows the same return and error rules as
	 * setPowerState.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
			throws WBEMException {
try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
		}


	/**
	 * Invokes OnlineDevice on this instance's path. It follows the same return and error rules as
	 * setPowerState.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
			throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Invokes QuiesceDevice on this instance's path. It follows the same return and error rules as
	 * setPowerState.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
			throws WBEMException {
try
		{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
		}


	/**
	 * Invokes SaveProperties on this instance's path. It follows the same return and error rules
	 * as setPowerState.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Invokes RestoreProperties on this instance's path. It follows the same return and error
	 * rules as setPowerState.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RequestStateChange on this instance's path. It follows the same return and error
	 * rules as setPowerState.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
try
		{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			return ((UnsignedInteger32)obj);
		} catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
		}
}
