/*
 * Wraps one CIM instance whose key properties are SystemCreationClassName, SystemName,
 * CreationClassName and DeviceID, so callers can read and write its properties through typed
 * getters and setters and run its extrinsic methods on the server. Every getter casts the value
 * held in mCimInstance to its Java type. Every setter rejects null, then passes the property name,
 * CIM type and value to setPropertyValue from CIMBase. The constructor either stores the given
 * instance as it is, or first rebuilds it through typeConversion. That rebuild turns text values
 * from a WS-Man client into typed values using the private parse helpers, and installs an object
 * path with typed keys. The extrinsic methods send arguments through mWBEMClient against the
 * wrapped instance's object path, and every failure comes back as the same WBEMException code.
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
 * Declares no instance fields of its own. mCimInstance, mWBEMClient, setCIMInstance and
 * setPropertyValue all come from CIMBase, and each accessor reads mCimInstance at the moment it is
 * called.
 */
public class FCPort extends CIMBase implements CIM_FCPort
{
	                                                                                   
	/**
	 * Fixed text returned by getClassVersion; no code in this class compares against it or
	 * branches on it.
	 */
	static private final String mClassVersion = "2.10.0";
	/**
	 * Lists the four key property names in the same order that typeConversion uses for keyProps
	 * when it builds the object path. getKeyPropertyNames returns this static array itself rather
	 * than a copy, so a caller that writes into it changes it for every FCPort.
	 */
	static private final String[] mKeys =
	{
	     "SystemCreationClassName","SystemName","CreationClassName","DeviceID"	 
	};


	/**
	 * These names are the lookup keys into the CIM instance for every getter, every setter and
	 * typeConversion. Lookups go by exact name, so a name that differs from the server's property
	 * name makes the conversion helpers find no property and return null.
	 */
	static private final String	CPN_PORTTYPE			= "PortType";
	static private final String	CPN_SUPPORTEDCOS			= "SupportedCOS";
	static private final String	CPN_ACTIVECOS			= "ActiveCOS";
	static private final String	CPN_SUPPORTEDFC4TYPES			= "SupportedFC4Types";
	static private final String	CPN_ACTIVEFC4TYPES			= "ActiveFC4Types";
	static private final String	CPN_SPEED			= "Speed";
	static private final String	CPN_OTHERNETWORKPORTTYPE			= "OtherNetworkPortType";
	static private final String	CPN_PORTNUMBER			= "PortNumber";
	static private final String	CPN_LINKTECHNOLOGY			= "LinkTechnology";
	static private final String	CPN_OTHERLINKTECHNOLOGY			= "OtherLinkTechnology";
	static private final String	CPN_PERMANENTADDRESS			= "PermanentAddress";
	static private final String	CPN_NETWORKADDRESSES			= "NetworkAddresses";
	static private final String	CPN_FULLDUPLEX			= "FullDuplex";
	static private final String	CPN_AUTOSENSE			= "AutoSense";
	static private final String	CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT			= "SupportedMaximumTransmissionUnit";
	static private final String	CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT			= "ActiveMaximumTransmissionUnit";
	static private final String	CPN_MAXSPEED			= "MaxSpeed";
	static private final String	CPN_REQUESTEDSPEED			= "RequestedSpeed";
	static private final String	CPN_USAGERESTRICTION			= "UsageRestriction";
	static private final String	CPN_OTHERPORTTYPE			= "OtherPortType";
	static private final String	CPN_SYSTEMCREATIONCLASSNAME			= "SystemCreationClassName";
	static private final String	CPN_SYSTEMNAME			= "SystemName";
	static private final String	CPN_CREATIONCLASSNAME			= "CreationClassName";
	static private final String	CPN_DEVICEID			= "DeviceID";
	static private final String	CPN_POWERMANAGEMENTSUPPORTED			= "PowerManagementSupported";
	static private final String	CPN_POWERMANAGEMENTCAPABILITIES			= "PowerManagementCapabilities";
	static private final String	CPN_AVAILABILITY			= "Availability";
	static private final String	CPN_STATUSINFO			= "StatusInfo";
	static private final String	CPN_LASTERRORCODE			= "LastErrorCode";
	static private final String	CPN_ERRORDESCRIPTION			= "ErrorDescription";
	static private final String	CPN_ERRORCLEARED			= "ErrorCleared";
	static private final String	CPN_OTHERIDENTIFYINGINFO			= "OtherIdentifyingInfo";
	static private final String	CPN_POWERONHOURS			= "PowerOnHours";
	static private final String	CPN_TOTALPOWERONHOURS			= "TotalPowerOnHours";
	static private final String	CPN_IDENTIFYINGDESCRIPTIONS			= "IdentifyingDescriptions";
	static private final String	CPN_ADDITIONALAVAILABILITY			= "AdditionalAvailability";
	static private final String	CPN_MAXQUIESCETIME			= "MaxQuiesceTime";
	static private final String	CPN_ENABLEDSTATE			= "EnabledState";
	static private final String	CPN_OTHERENABLEDSTATE			= "OtherEnabledState";
	static private final String	CPN_REQUESTEDSTATE			= "RequestedState";
	static private final String	CPN_ENABLEDDEFAULT			= "EnabledDefault";
	static private final String	CPN_TIMEOFLASTSTATECHANGE			= "TimeOfLastStateChange";
	static private final String	CPN_INSTALLDATE			= "InstallDate";
	static private final String	CPN_NAME			= "Name";
	static private final String	CPN_OPERATIONALSTATUS			= "OperationalStatus";
	static private final String	CPN_STATUSDESCRIPTIONS			= "StatusDescriptions";
	static private final String	CPN_STATUS			= "Status";
	static private final String	CPN_HEALTHSTATE			= "HealthState";
	static private final String	CPN_INSTANCEID			= "InstanceID";
	static private final String	CPN_CAPTION			= "Caption";
	static private final String	CPN_DESCRIPTION			= "Description";
	static private final String	CPN_ELEMENTNAME			= "ElementName";

	/**
	 * Constructor that takes a client handle and a CIMInstance.
	 * @param pWBEMClient    Handle to a valid WBEM client connection
	 * @param pCIMInstance   Handle to a valid CIM Instance
	 */                                                                                        
	public FCPort (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass receives the raw instance first, and then one of the two branches calls
		// setCIMInstance. The branch is chosen by the client's toString text. If it contains
		// WSManClient, typeConversion parses the string-valued properties into CIM types before
		// storing the instance. For any other client, the instance is stored unchanged, so its
		// values keep whatever Java types the client produced.
		super (pWBEMClient, pCIMInstance);

		// Call typeConversion if using WSMan protocol
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * Returns the shared constant mClassVersion; it does not read anything from the wrapped
	 * instance.
	 */
	@Override
	public String getClassVersion() 
	{
		return mClassVersion;	
	}                                                                  	

	/**
	 * Returns mKeys directly, so the names and their order are fixed for every object of this
	 * class.
	 */
	@Override
	public String[] getKeyPropertyNames() 
	{
		return mKeys; 
	}

	/**
	 * As in every setter here, a null argument throws IllegalArgumentException before the instance
	 * is touched, so no property can be set to null through this class. The CIM type passed
	 * alongside matches the Java type of the value, here UINT16_T for an UnsignedInteger16.
	 */
	@Override
	public void setPortType(UnsignedInteger16 pPortType) throws IllegalArgumentException
	{
		if (null == pPortType)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, pPortType);
	}	

	/**
	 * As in every getter here, the value is read from the current instance on each call and cast.
	 * If the instance holds a value of another Java type, for example a String left unconverted,
	 * the cast throws ClassCastException. A null value passes through the cast and comes back as
	 * null.
	 */
	@Override
	public UnsignedInteger16 getPortType()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTTYPE));
	}	
	/**
	 * Array setters check only the array reference against null. An empty array passes the check
	 * and is handed on like any other.
	 */
	@Override
	public void setSupportedCOS(UnsignedInteger16 []pSupportedCOS) throws IllegalArgumentException
	{
		if (null == pSupportedCOS)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SUPPORTEDCOS, CIMDataType.UINT16_ARRAY_T, pSupportedCOS);
	}	

	/**
	 * On the WS-Man path this array was built by getUnsignedInteger16ArrValue. For example, text
	 * {"2","3"} reads back as the two values 2 and 3, and a single text "5" reads back as a
	 * one-element array. If any element failed to parse, the whole array is null.
	 */
	@Override
	public UnsignedInteger16 [] getSupportedCOS()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_SUPPORTEDCOS));
	}	
	@Override
	public void setActiveCOS(UnsignedInteger16 []pActiveCOS) throws IllegalArgumentException
	{
		if (null == pActiveCOS)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ACTIVECOS, CIMDataType.UINT16_ARRAY_T, pActiveCOS);
	}	

	@Override
	public UnsignedInteger16 [] getActiveCOS()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_ACTIVECOS));
	}	
	@Override
	public void setSupportedFC4Types(UnsignedInteger16 []pSupportedFC4Types) throws IllegalArgumentException
	{
		if (null == pSupportedFC4Types)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SUPPORTEDFC4TYPES, CIMDataType.UINT16_ARRAY_T, pSupportedFC4Types);
	}	

	@Override
	public UnsignedInteger16 [] getSupportedFC4Types()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_SUPPORTEDFC4TYPES));
	}	
	@Override
	public void setActiveFC4Types(UnsignedInteger16 []pActiveFC4Types) throws IllegalArgumentException
	{
		if (null == pActiveFC4Types)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ACTIVEFC4TYPES, CIMDataType.UINT16_ARRAY_T, pActiveFC4Types);
	}	

	@Override
	public UnsignedInteger16 [] getActiveFC4Types()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_ACTIVEFC4TYPES));
	}	
	/**
	 * Speed and the other 64-bit properties use UnsignedInteger64, whose range of 0 to 2^64-1 goes
	 * beyond what a Java long can hold.
	 */
	@Override
	public void setSpeed(UnsignedInteger64 pSpeed) throws IllegalArgumentException
	{
		if (null == pSpeed)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
	}	

	@Override
	public UnsignedInteger64 getSpeed()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED));
	}	
	@Override
	public void setOtherNetworkPortType(String pOtherNetworkPortType) throws IllegalArgumentException
	{
		if (null == pOtherNetworkPortType)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERNETWORKPORTTYPE, CIMDataType.STRING_T, pOtherNetworkPortType);
	}	

	/**
	 * This is a string-valued non-key property. It is not in typeConversion's list, so it receives
	 * no parsing on the WS-Man path.
	 */
	@Override
	public String getOtherNetworkPortType()
	{
		return((String)mCimInstance.getPropertyValue(CPN_OTHERNETWORKPORTTYPE));
	}	
	/**
	 * UnsignedInteger16 itself limits values to 0 through 65535 when it is created, so this setter
	 * only needs to check for null.
	 */
	@Override
	public void setPortNumber(UnsignedInteger16 pPortNumber) throws IllegalArgumentException
	{
		if (null == pPortNumber)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT16_T, pPortNumber);
	}	

	@Override
	public UnsignedInteger16 getPortNumber()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTNUMBER));
	}	
	@Override
	public void setLinkTechnology(UnsignedInteger16 pLinkTechnology) throws IllegalArgumentException
	{
		if (null == pLinkTechnology)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LINKTECHNOLOGY, CIMDataType.UINT16_T, pLinkTechnology);
	}	

	@Override
	public UnsignedInteger16 getLinkTechnology()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LINKTECHNOLOGY));
	}	
	@Override
	public void setOtherLinkTechnology(String pOtherLinkTechnology) throws IllegalArgumentException
	{
		if (null == pOtherLinkTechnology)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERLINKTECHNOLOGY, CIMDataType.STRING_T, pOtherLinkTechnology);
	}	

	@Override
	public String getOtherLinkTechnology()
	{
		return((String)mCimInstance.getPropertyValue(CPN_OTHERLINKTECHNOLOGY));
	}	
	@Override
	public void setPermanentAddress(String pPermanentAddress) throws IllegalArgumentException
	{
		if (null == pPermanentAddress)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T, pPermanentAddress);
	}	

	@Override
	public String getPermanentAddress()
	{
		return((String)mCimInstance.getPropertyValue(CPN_PERMANENTADDRESS));
	}	
	@Override
	public void setNetworkAddresses(String []pNetworkAddresses) throws IllegalArgumentException
	{
		if (null == pNetworkAddresses)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, pNetworkAddresses);
	}	

	@Override
	public String [] getNetworkAddresses()
	{
		return((String [])mCimInstance.getPropertyValue(CPN_NETWORKADDRESSES));
	}	
	/**
	 * Boolean properties take the wrapper type, so the null check applies to them as it does to
	 * the other object types.
	 */
	@Override
	public void setFullDuplex(Boolean pFullDuplex) throws IllegalArgumentException
	{
		if (null == pFullDuplex)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex);
	}	

	@Override
	public Boolean getFullDuplex()
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_FULLDUPLEX));
	}	
	@Override
	public void setAutoSense(Boolean pAutoSense) throws IllegalArgumentException
	{
		if (null == pAutoSense)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
	}	

	@Override
	public Boolean getAutoSense()
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_AUTOSENSE));
	}	
	/**
	 * Uses the same 64-bit type and UINT64_T tag as Speed. A mismatch between the Java type and
	 * the CIM tag would be passed to setPropertyValue as given.
	 */
	@Override
	public void setSupportedMaximumTransmissionUnit(UnsignedInteger64 pSupportedMaximumTransmissionUnit) throws IllegalArgumentException
	{
		if (null == pSupportedMaximumTransmissionUnit)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pSupportedMaximumTransmissionUnit);
	}	

	@Override
	public UnsignedInteger64 getSupportedMaximumTransmissionUnit()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT));
	}	
	@Override
	public void setActiveMaximumTransmissionUnit(UnsignedInteger64 pActiveMaximumTransmissionUnit) throws IllegalArgumentException
	{
		if (null == pActiveMaximumTransmissionUnit)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pActiveMaximumTransmissionUnit);
	}	

	@Override
	public UnsignedInteger64 getActiveMaximumTransmissionUnit()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT));
	}	
	@Override
	public void setMaxSpeed(UnsignedInteger64 pMaxSpeed) throws IllegalArgumentException
	{
		if (null == pMaxSpeed)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
	}	

	@Override
	public UnsignedInteger64 getMaxSpeed()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED));
	}	
	@Override
	public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed) throws IllegalArgumentException
	{
		if (null == pRequestedSpeed)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, pRequestedSpeed);
	}	

	@Override
	public UnsignedInteger64 getRequestedSpeed()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED));
	}	
	@Override
	public void setUsageRestriction(UnsignedInteger16 pUsageRestriction) throws IllegalArgumentException
	{
		if (null == pUsageRestriction)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, pUsageRestriction);
	}	

	@Override
	public UnsignedInteger16 getUsageRestriction()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_USAGERESTRICTION));
	}	
	@Override
	public void setOtherPortType(String pOtherPortType) throws IllegalArgumentException
	{
		if (null == pOtherPortType)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, pOtherPortType);
	}	

	@Override
	public String getOtherPortType()
	{
		return((String)mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE));
	}	
	/**
	 * This and the next three setters write the properties named in mKeys. The extrinsic methods
	 * below address the server through mCimInstance.getObjectPath(), so a key written here affects
	 * them only if it reaches that path.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (null == pSystemCreationClassName)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}	

	/**
	 * On the WS-Man path this value came through getStringValue. That helper gives null when the
	 * received value was not a String, and never converts it with toString.
	 */
	@Override
	public String getSystemCreationClassName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}	
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (null == pSystemName)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}	

	@Override
	public String getSystemName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}	
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (null == pCreationClassName)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}	

	@Override
	public String getCreationClassName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}	
	/**
	 * DeviceID is the last of the four key properties, in the same position as the last entry of
	 * keyProps in typeConversion.
	 */
	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (null == pDeviceID)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}	

	@Override
	public String getDeviceID()
	{
		return((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
	}	
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (null == pPowerManagementSupported)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}	

	@Override
	public Boolean getPowerManagementSupported()
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}	
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16 []pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (null == pPowerManagementCapabilities)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}	

	@Override
	public UnsignedInteger16 [] getPowerManagementCapabilities()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}	
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (null == pAvailability)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}	

	@Override
	public UnsignedInteger16 getAvailability()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}	
	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (null == pStatusInfo)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}	

	@Override
	public UnsignedInteger16 getStatusInfo()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}	
	/**
	 * LastErrorCode is the only 32-bit property here. Its values range from 0 to 4294967295.
	 */
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (null == pLastErrorCode)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}	

	/**
	 * After WS-Man conversion the value comes from getUnsignedInteger32Value. Text one past the
	 * maximum, such as "4294967296", fails there and reads back as null.
	 */
	@Override
	public UnsignedInteger32 getLastErrorCode()
	{
		return((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}	
	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (null == pErrorDescription)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}	

	@Override
	public String getErrorDescription()
	{
		return((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}	
	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (null == pErrorCleared)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}	

	@Override
	public Boolean getErrorCleared()
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}	
	@Override
	public void setOtherIdentifyingInfo(String []pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (null == pOtherIdentifyingInfo)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}	

	@Override
	public String [] getOtherIdentifyingInfo()
	{
		return((String [])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}	
	/**
	 * PowerOnHours and TotalPowerOnHours are both UINT64 and are converted by the same 64-bit
	 * helper on the WS-Man path.
	 */
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (null == pPowerOnHours)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}	

	@Override
	public UnsignedInteger64 getPowerOnHours()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}	
	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (null == pTotalPowerOnHours)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}	

	@Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}	
	@Override
	public void setIdentifyingDescriptions(String []pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (null == pIdentifyingDescriptions)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}	

	@Override
	public String [] getIdentifyingDescriptions()
	{
		return((String [])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}	
	@Override
	public void setAdditionalAvailability(UnsignedInteger16 []pAdditionalAvailability) throws IllegalArgumentException
	{
		if (null == pAdditionalAvailability)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}	

	@Override
	public UnsignedInteger16 [] getAdditionalAvailability()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}	
	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (null == pMaxQuiesceTime)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}	

	@Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}	
	/**
	 * EnabledState, RequestedState and EnabledDefault are plain UINT16 properties. This class does
	 * not check their values against any set of allowed codes.
	 */
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (null == pEnabledState)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}	

	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}	
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (null == pOtherEnabledState)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}	

	@Override
	public String getOtherEnabledState()
	{
		return((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}	
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (null == pRequestedState)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}	

	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}	
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (null == pEnabledDefault)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}	

	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}	
	/**
	 * Accepts any CIMDateTime, so either an absolute time or an interval object is passed on with
	 * the DATETIME_T tag.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (null == pTimeOfLastStateChange)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}	

	/**
	 * typeConversion stores a CIMDateTimeAbsolute here. Because that class is a CIMDateTime, this
	 * cast also succeeds on the WS-Man path.
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}	
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (null == pInstallDate)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}	

	@Override
	public CIMDateTime getInstallDate()
	{
		return((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}	
	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
		if (null == pName)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}	

	@Override
	public String getName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_NAME));
	}	
	/**
	 * OperationalStatus is a UINT16 array, so it goes through the same array conversion on the
	 * WS-Man path as SupportedCOS does.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16 []pOperationalStatus) throws IllegalArgumentException
	{
		if (null == pOperationalStatus)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}	

	@Override
	public UnsignedInteger16 [] getOperationalStatus()
	{
		return((UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}	
	@Override
	public void setStatusDescriptions(String []pStatusDescriptions) throws IllegalArgumentException
	{
		if (null == pStatusDescriptions)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}	

	@Override
	public String [] getStatusDescriptions()
	{
		return((String [])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}	
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (null == pStatus)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}	

	@Override
	public String getStatus()
	{
		return((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}	
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (null == pHealthState)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}	

	@Override
	public UnsignedInteger16 getHealthState()
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}	
	/**
	 * InstanceID is not in mKeys, so it plays no part in the object path that typeConversion
	 * builds.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (null == pInstanceID)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}	

	@Override
	public String getInstanceID()
	{
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}	
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (null == pCaption)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}	

	@Override
	public String getCaption()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}	
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (null == pDescription)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}	

	@Override
	public String getDescription()
	{
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}	
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (null == pElementName)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}	

	@Override
	public String getElementName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}	

	public void initialize(ProviderHandle providerHandle) throws WBEMException	{
	}

        /**
         * Rebuilds the instance for a WS-Man client, converting the string
         * property values it returns into their CIM data types.
         * @param pInstance CIM Instance to be for the object construction.
         */	
	private void typeConversion(CIMInstance pInstance) {
		
	
		 // Building the NEW List of Non-Key Properties for CIMInstance using the DataType Mapping. 
		CIMProperty<?>[] propList = {
                        new CIMProperty<UnsignedInteger16>(CPN_PORTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PORTTYPE)),                                        
                        new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDCOS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDCOS)),                                        
                        new CIMProperty<UnsignedInteger16[]>(CPN_ACTIVECOS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ACTIVECOS)),                                        
                        new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDFC4TYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDFC4TYPES)),                                        
                        new CIMProperty<UnsignedInteger16[]>(CPN_ACTIVEFC4TYPES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ACTIVEFC4TYPES)),                                        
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
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),                                        
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),                                        
                        new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),                                        
                        new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),                                        
                        new CIMProperty<String[]>(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_NETWORKADDRESSES)),
                        new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                        new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The list above holds only the non-key properties that have a non-string CIM type, plus
		// the four string arrays. Single string-valued properties such as Name, Caption and
		// ElementName are not in it. Each helper returns null rather than throwing when a value is
		// missing or does not parse, so one bad property cannot stop the rebuild. The helpers all
		// read from pInstance, not from tempInst.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Building the NEW List of Key Properties for CIMInstance using the DataType Mapping.
 		CIMProperty<?>[] keyProps = {
                        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                        new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
                        new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                        new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,getStringValue(pInstance, CPN_DEVICEID)), 
                      };
		
		// Builds the new path from the received one. Scheme, host, port, namespace, class name and
		// XML schema name are copied, and the keys are replaced by keyProps. If the received
		// instance has no object path, op is null and the next line throws NullPointerException
		// out of the constructor.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// Deriving from tempInst with the new path produces an instance carrying both the
		// converted properties and the typed keys. That instance, not pInstance, becomes the
		// wrapped instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));	
	}
	
	/**
	 * Returns null when the property is absent. A value already typed as UnsignedInteger16 is
	 * returned unchanged. Anything else is treated as text and parsed, so "8" gives 8.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {   
				// Any Throwable is caught here, the stack trace is printed, and null is returned.
				// This happens when a value that is neither UnsignedInteger16 nor String fails the
				// cast, when text is not a number, or when text is outside 0 to 65535, such as
				// "70000" or "-1". A null value reaches the constructor as a null string and, if
				// that throws, also ends here.
				try {
				String strValue = (String)property.getValue();
				propertyValue = new UnsignedInteger16(strValue);  
				} catch (Throwable th) {
				th.printStackTrace();
				}
			} 
		}
		return propertyValue;
	}
		   
	/**
	 * Accepts three shapes of value. An UnsignedInteger16[] is returned unchanged. A String[] is
	 * converted element by element. A single String becomes a one-element array. A missing
	 * property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else { 
				// One element that fails to parse throws out of the loop, and the catch resets the
				// whole result to null. So {"2","x"} gives null, not [2]. Any value that is
				// neither String[] nor String fails the cast in the else branch and also ends as
				// null.
				try {
					if (property.getValue() instanceof String[]) {	
						String[] strValueArr  = (String[]) property.getValue();
						if (strValueArr != null)
						{    
						 	// An empty String[] gives an empty array of length zero, not null.
						 	propertyValue = new UnsignedInteger16[strValueArr.length];
						 	for (int ndx = 0; ndx < propertyValue.length; ndx++) {							
							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
				} else {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16[1];
					propertyValue[0] = new UnsignedInteger16(strValue);
				}
			} catch (Throwable th) {
				th.printStackTrace();
				propertyValue = null;
			}
		}
	}
	return propertyValue;
	}
	   
	/**
	 * Follows the same steps as the 16-bit helper, with a range of 0 to 2^64-1. Text such as "-1",
	 * or text that is not a number, ends in the catch and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {   
				try {
				String strValue = (String)property.getValue();
				propertyValue = new UnsignedInteger64(strValue);  
				} catch (Throwable th) {
				th.printStackTrace();
				}
			} 
		}
		return propertyValue;
	}
		   
	/**
	 * new Boolean(String) never throws. "true" in any letter case gives TRUE, and every other text,
	 * including "1" or "yes", gives FALSE. So null comes back only when the property is absent or
	 * its value is null or neither a Boolean nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {   
				try {
				String strValue = (String)property.getValue();
				propertyValue = (null == strValue) ? null : new Boolean(strValue);  
				} catch (Throwable th) {
				th.printStackTrace();
				}
			} 
		}
		return propertyValue;
	}
		   
	/**
	 * Used only for the four key properties. There is no parsing: a value that is not a String
	 * fails the cast and gives null after the stack trace is printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if (null!=property) {
			try {
			propertyValue = (String)property.getValue();
			} catch (Throwable th) {
			th.printStackTrace();
			}
		}
		return propertyValue;
	}
		   
	/**
	 * Follows the same steps as the 16-bit helper, with a range of 0 to 4294967295. For example,
	 * "42" gives 42, while "4294967296" fails and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {   
				try {
				String strValue = (String)property.getValue();
				propertyValue = new UnsignedInteger32(strValue);  
				} catch (Throwable th) {
				th.printStackTrace();
				}
			} 
		}
		return propertyValue;
	}
		   
	/**
	 * A value already typed as CIMDateTimeAbsolute is kept. Any other value is cast to String and
	 * handed to the CIMDateTimeAbsolute constructor, which parses the CIM datetime text form. Text
	 * it rejects, or a value of another type, ends in the catch and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue=null;
		CIMProperty<?> property=pInstance.getProperty(pPropName);
		if (null!=property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {   
				try {
				String strValue = (String)property.getValue();
				propertyValue = new CIMDateTimeAbsolute(strValue);  
				} catch (Throwable th) {
				th.printStackTrace();
				}
			} 
		}
		return propertyValue;
	}
		   
	/**
	 * Sends both arguments to the server method SetPowerState by name. Unlike the setters, this
	 * method does not reject null arguments; a null goes into its CIMArgument as it is.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,CIMDateTime pTime) throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
			new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		// outParams is null, so no output arguments are collected. Only the method's return value
		// comes back, and it is cast to UnsignedInteger32; a null return passes the cast and is
		// returned as null.
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          // Every Throwable is replaced by a new WBEMException carrying CIM_ERR_FAILED. This
	          // includes a WBEMException from the server and a ClassCastException from a return
	          // value of another type. Callers therefore see the same code whatever the cause.
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Calls Reset with inParams set to null rather than an empty array, since the method takes no
	 * input arguments.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Sends the single Enabled argument to EnableDevice. Return value handling and error wrapping
	 * are the same as in setPowerState.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Sends the single Online argument to OnlineDevice. The return value is read only from
	 * invokeMethod's result.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Sends the single Quiesce argument to QuiesceDevice. Any failure, from the call or from the
	 * cast, becomes CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Calls SaveProperties with no input arguments and returns the server's UnsignedInteger32
	 * result as it is.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Calls RestoreProperties with no input arguments. Nothing in this class re-reads the instance
	 * afterwards, so getters keep returning the values already held.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
	/**
	 * Sends RequestedState and TimeoutPeriod as the two input arguments. Because outParams stays
	 * null, no output argument from the server is read; only the return value is.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,CIMObjectPath pJob,CIMDateTime pTimeoutPeriod) throws WBEMException
	{      
	        try{		
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null; 

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);		

		return (UnsignedInteger32)obj;
	        }catch(Throwable t){
	          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}    
	}
}
