/*
 * Wraps one CIM network adapter instance for a WBEM client. Typed getters and setters read and
 * write named properties on the wrapped instance, and the method wrappers at the end invoke server
 * methods against that instance's object path. The constructor chooses how the instance is stored:
 * for a client whose toString contains WSManClient, it first rebuilds the instance so that text
 * values become the typed CIM values the getters cast to; otherwise it stores the instance as
 * given. Setters reject null and hand each value to the inherited setPropertyValue together with
 * its CIM data type. Each method wrapper turns any failure into a WBEMException carrying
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
 * CIM_NetworkAdapter
 *
 */
public class NetworkAdapter extends CIMBase implements CIM_NetworkAdapter
{
    // Version
    private static final String mClassVersion = "2.10.0";

    // Key property names
    private static final String[] mKeys =
        { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

    // Property names
    private static final String CPN_PERMANENTADDRESS = "PermanentAddress";
	/**
	 * These constants are the exact CIM property names that getters, setters and typeConversion
	 * look up. A misspelt name finds no property, so the matching getter would return null rather
	 * than fail.
	 */
	private static final String CPN_NETWORKADDRESSES = "NetworkAddresses";
	private static final String CPN_SPEED = "Speed";
	private static final String CPN_MAXSPEED = "MaxSpeed";
	private static final String CPN_FULLDUPLEX = "FullDuplex";
	private static final String CPN_AUTOSENSE = "AutoSense";
	private static final String CPN_OCTETSTRANSMITTED = "OctetsTransmitted";
	private static final String CPN_OCTETSRECEIVED = "OctetsReceived";
	/**
	 * The four names from SystemCreationClassName through DeviceID are the same four listed in
	 * mKeys. typeConversion builds the rebuilt object path's keys from exactly these four, in this
	 * order.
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
	 * The super call receives the raw instance first, and the branch below then decides what the
	 * wrapped instance finally is. Either branch ends in one setCIMInstance call.
	 */
	public NetworkAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		
		// The test is on the client's string form, not its class, so any client whose toString
		// contains WSManClient takes the conversion branch. Every other client keeps its values
		// exactly as delivered.
		if( pWBEMClient.toString().contains("WSManClient") ) 
		{
			// typeConversion reads only from pCIMInstance and finishes by calling setCIMInstance
			// with the rebuilt instance. Nothing read from the wrapped instance before this point
			// affects the result.
			typeConversion(pCIMInstance);
		} 
		else 
		{
			/*	this will initialize the wrapped CIMInstance with the passed in CIMInstance */
			setCIMInstance(pCIMInstance);
		}		
	}
	
    // Getter/Setter methods for Properties
    public String getClassVersion()
    {
    	// Returns a fixed version string that is held in a static constant, independent of any
    	// instance.
    	return mClassVersion;
    }

    /**
     * Returns the shared static array itself, ordered SystemCreationClassName, SystemName,
     * CreationClassName, DeviceID. This is the same order typeConversion uses for the rebuilt key
     * properties.
     */
    public String[] getKeyPropertyNames()
    {
    	return mKeys;
    }
    
	/**
	 * Each setter follows this pattern: a null argument throws IllegalArgumentException before
	 * anything is touched, and otherwise the name, its CIM type and the value go to
	 * setPropertyValue. No setter accepts null, so no setter can clear a property.
	 */
	public void setPermanentAddress(String pPermanentAddress) 
		throws IllegalArgumentException 
	{
		if (pPermanentAddress == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T, pPermanentAddress);
	}
	/**
	 * Each getter casts the raw value of the wrapped instance. An absent property gives null, and
	 * a value of another Java type throws ClassCastException at the cast.
	 */
	public String getPermanentAddress() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_PERMANENTADDRESS);
	}
	public void setNetworkAddresses(String[] pNetworkAddresses) 
		throws IllegalArgumentException 
	{
		if (pNetworkAddresses == null)
		{
			throw new IllegalArgumentException();
		}
		// The whole array is passed with STRING_ARRAY_T. An empty array is not null, so it is
		// accepted.
		setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, pNetworkAddresses);
	}
	public String[] getNetworkAddresses() 
	{
		return (String[])mCimInstance.getPropertyValue(CPN_NETWORKADDRESSES);
	}
	/**
	 * UINT64_T matches UnsignedInteger64, whose range is 0 to 18446744073709551615.
	 */
	public void setSpeed(UnsignedInteger64 pSpeed) 
		throws IllegalArgumentException 
	{
		if (pSpeed == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
	}
	/**
	 * On the WSMan branch, typeConversion has already parsed text such as "10000000000" into an
	 * UnsignedInteger64, so this cast holds. Text that failed to parse was stored as null, and
	 * then this returns null.
	 */
	public UnsignedInteger64 getSpeed() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED);
	}
	public void setMaxSpeed(UnsignedInteger64 pMaxSpeed) 
		throws IllegalArgumentException 
	{
		if (pMaxSpeed == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
	}
	public UnsignedInteger64 getMaxSpeed() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED);
	}
	/**
	 * Boolean.TRUE and Boolean.FALSE are both accepted; only null is refused.
	 */
	public void setFullDuplex(Boolean pFullDuplex) 
		throws IllegalArgumentException 
	{
		if (pFullDuplex == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex);
	}
	/**
	 * On the WSMan branch the stored value comes from getBooleanValue. Text other than "true" in
	 * any letter case is therefore read back as false, not null.
	 */
	public Boolean getFullDuplex() 
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_FULLDUPLEX);
	}
	public void setAutoSense(Boolean pAutoSense) 
		throws IllegalArgumentException 
	{
		if (pAutoSense == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
	}
	public Boolean getAutoSense() 
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_AUTOSENSE);
	}
	public void setOctetsTransmitted(UnsignedInteger64 pOctetsTransmitted) 
		throws IllegalArgumentException 
	{
		if (pOctetsTransmitted == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OCTETSTRANSMITTED, CIMDataType.UINT64_T, pOctetsTransmitted);
	}
	public UnsignedInteger64 getOctetsTransmitted() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_OCTETSTRANSMITTED);
	}
	public void setOctetsReceived(UnsignedInteger64 pOctetsReceived) 
		throws IllegalArgumentException 
	{
		if (pOctetsReceived == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OCTETSRECEIVED, CIMDataType.UINT64_T, pOctetsReceived);
	}
	public UnsignedInteger64 getOctetsReceived() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_OCTETSRECEIVED);
	}
	/**
	 * This property is one of the four key names. The setter passes it through the same
	 * setPropertyValue call as any other property.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) 
		throws IllegalArgumentException 
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	public String getSystemCreationClassName() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	public void setSystemName(String pSystemName) 
		throws IllegalArgumentException 
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	public String getSystemName() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	public void setCreationClassName(String pCreationClassName) 
		throws IllegalArgumentException 
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	public String getCreationClassName() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	/**
	 * DeviceID is the last of the four keys in mKeys.
	 */
	public void setDeviceID(String pDeviceID) 
		throws IllegalArgumentException 
	{
		if (pDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}
	public String getDeviceID() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) 
		throws IllegalArgumentException 
	{
		if (pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}
	public Boolean getPowerManagementSupported() 
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	/**
	 * The array is passed with UINT16_ARRAY_T; each element must lie in 0 to 65535, the range of
	 * UnsignedInteger16.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) 
		throws IllegalArgumentException 
	{
		if (pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}
	/**
	 * On the WSMan branch, a single text value such as "3" was turned into the one-element array
	 * {3} by getUnsignedInteger16ArrValue.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() 
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	public void setAvailability(UnsignedInteger16 pAvailability) 
		throws IllegalArgumentException 
	{
		if (pAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}
	public UnsignedInteger16 getAvailability() 
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) 
		throws IllegalArgumentException 
	{
		if (pStatusInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}
	public UnsignedInteger16 getStatusInfo() 
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	/**
	 * UINT32_T matches UnsignedInteger32, whose range is 0 to 4294967295.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) 
		throws IllegalArgumentException 
	{
		if (pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}
	public UnsignedInteger32 getLastErrorCode() 
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	public void setErrorDescription(String pErrorDescription) 
		throws IllegalArgumentException 
	{
		if (pErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}
	public String getErrorDescription() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	public void setErrorCleared(Boolean pErrorCleared) 
		throws IllegalArgumentException 
	{
		if (pErrorCleared == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}
	public Boolean getErrorCleared() 
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) 
		throws IllegalArgumentException 
	{
		if (pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}
	public String[] getOtherIdentifyingInfo() 
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) 
		throws IllegalArgumentException 
	{
		if (pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}
	public UnsignedInteger64 getPowerOnHours() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) 
		throws IllegalArgumentException 
	{
		if (pTotalPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}
	public UnsignedInteger64 getTotalPowerOnHours() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) 
		throws IllegalArgumentException 
	{
		if (pIdentifyingDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}
	public String[] getIdentifyingDescriptions() 
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) 
		throws IllegalArgumentException 
	{
		if (pAdditionalAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}
	public UnsignedInteger16[] getAdditionalAvailability() 
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) 
		throws IllegalArgumentException 
	{
		if (pMaxQuiesceTime == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}
	public UnsignedInteger64 getMaxQuiesceTime() 
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	public void setEnabledState(UnsignedInteger16 pEnabledState) 
		throws IllegalArgumentException 
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	public UnsignedInteger16 getEnabledState() 
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	public void setOtherEnabledState(String pOtherEnabledState) 
		throws IllegalArgumentException 
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public void setRequestedState(UnsignedInteger16 pRequestedState) 
		throws IllegalArgumentException 
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	public UnsignedInteger16 getRequestedState() 
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) 
		throws IllegalArgumentException 
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	public UnsignedInteger16 getEnabledDefault() 
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * The parameter type is CIMDateTime, so both absolute and interval values compile. The
	 * declared CIM type is DATETIME_T either way.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) 
		throws IllegalArgumentException 
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	/**
	 * typeConversion stores a CIMDateTimeAbsolute, which is a CIMDateTime, so this cast holds on
	 * both branches.
	 */
	public CIMDateTime getTimeOfLastStateChange() 
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	public void setInstallDate(CIMDateTime pInstallDate) 
		throws IllegalArgumentException 
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	public CIMDateTime getInstallDate() 
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * Name is not one of the properties typeConversion converts. The getter below casts its value
	 * straight to String.
	 */
	public void setName(String pName) 
		throws IllegalArgumentException 
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	public String getName() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}	
	/**
	 * OperationalStatus is one of the three UINT16 array properties typeConversion converts, along
	 * with PowerManagementCapabilities and AdditionalAvailability.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) 
		throws IllegalArgumentException 
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	/**
	 * A failed conversion of any single element leaves the whole property null, so this returns
	 * null instead of a partial array.
	 */
	public UnsignedInteger16[] getOperationalStatus() 
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	public void setStatusDescriptions(String[] pStatusDescriptions) 
		throws IllegalArgumentException 
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	public String[] getStatusDescriptions() 
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	public void setStatus(String pStatus) 
		throws IllegalArgumentException 
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	public String getStatus() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}	
	/**
	 * HealthState is a single UnsignedInteger16, so text above 65535 from a WSMan client was
	 * stored as null.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) 
		throws IllegalArgumentException 
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	public UnsignedInteger16 getHealthState() 
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	/**
	 * InstanceID is not among the four keys in mKeys and is not converted by typeConversion.
	 */
	public void setInstanceID(String pInstanceID) 
		throws IllegalArgumentException 
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setCaption(String pCaption) 
		throws IllegalArgumentException 
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	public String getCaption() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription(String pDescription) 
		throws IllegalArgumentException 
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * ElementName uses the same null check and STRING_T hand-off as the other string setters.
	 */
	public void setElementName(String pElementName) 
		throws IllegalArgumentException 
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName() 
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    /**
     * Returns at once without storing the handle, so nothing else in this class reads it.
     */
    public void initialize(ProviderHandle phandle)
    	throws WBEMException
    {
    	return;
    }


    /**
     * Rebuilds a text-valued instance into a typed one. Every non-key property whose CIM type is
     * not a plain string, plus the four string arrays, is re-created with its proper CIMDataType.
     * The four keys are re-created as strings and placed into a new object path. The result
     * replaces the wrapped instance through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance)
    {
    	// Each helper returns null instead of throwing, so one unparsable value yields a
    	// null-valued property and does not stop the rebuild. For example, Speed "abc" gives a
    	// Speed property whose value is null, while the other entries convert normally.
    	CIMProperty<?>[] propList = new CIMProperty<?>[] 
    	{
    		new CIMProperty<UnsignedInteger64>(CPN_SPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_SPEED)),
    		new CIMProperty<UnsignedInteger64>(CPN_MAXSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXSPEED)),
    		new CIMProperty<Boolean>(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FULLDUPLEX)),
    		new CIMProperty<Boolean>(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_AUTOSENSE)),
    		new CIMProperty<UnsignedInteger64>(CPN_OCTETSTRANSMITTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_OCTETSTRANSMITTED)),
    		new CIMProperty<UnsignedInteger64>(CPN_OCTETSRECEIVED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_OCTETSRECEIVED)),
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
    		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    	};

    	// deriveInstance is given the typed properties, so the instance the getters will read
    	// carries these typed properties in place of their text forms.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// The keys are built apart from the property list because they go into the object path,
    	// not the property set.
    	CIMProperty<?>[] keyProps = new CIMProperty<?>[]
    	{
    		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
    		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
    		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
    		new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
    	};
    	
    	// Scheme, host, port, namespace, object name and XML schema name are copied unchanged from
    	// the incoming path; only the key properties are replaced.
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
    												op.getPort(), op.getNamespace(),
    												op.getObjectName(), keyProps,
    												op.getXmlSchemaName());    	
     	// The order matters here. The properties are derived first, and the new path is applied to
     	// that result, so the stored instance has both the typed values and the typed keys.
     	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
   
    /**
     * Returns an already typed value unchanged, parses a String value, and returns null when the
     * property is absent or the parse fails.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if (null != property)
    	{
    		// A value delivered already typed skips parsing, so instances that were never text
    		// pass through unchanged.
    		if (property.getValue() instanceof UnsignedInteger64)
    		{
    			propertyValue = (UnsignedInteger64)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				// A value that is neither UnsignedInteger64 nor String, for example a Long,
    				// throws ClassCastException here and is caught below.
    				String strValue = (String)property.getValue();

    				// "1500" becomes 1500. Text such as "-5", or any number above
    				// 18446744073709551615, is outside the unsigned 64-bit range and makes the
    				// constructor throw.
    				propertyValue = new UnsignedInteger64(strValue);
    			}
    			catch (Throwable th)
    			{
    				// The failure is printed and swallowed, so the caller still gets null and
    				// builds a property with a null value.
    				th.printStackTrace();
    			}
    		}
    	}

    	return propertyValue;
    }

    /**
     * Returns the value as a Boolean. It is null when the property is absent or its value is null
     * or not text.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if (null != property)
    	{
    		if (property.getValue() instanceof Boolean)
    		{
    			propertyValue = (Boolean)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();

    				// new Boolean(String) is true only for "true" in any letter case. Every other
    				// text gives false rather than null, so "1" and "yes" both give false. A null
    				// value, or a value that is not a String, yields null.
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			}
    			catch (Throwable th)
    			{
    				// A non-text value, such as an UnsignedInteger16 under this name, fails the
    				// String cast and lands here, leaving null.
    				th.printStackTrace();
    			}
    		}
    	}

    	return propertyValue;
    }

    /**
     * Used only for the four key properties. It does no parsing: a String value is returned as is,
     * and any other type fails the cast and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
    	String propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if ((null != property))
    	{
    		try
    		{
    			// A null value casts to a null String without error, so a key with no value gives
    			// a null key property.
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
     * Handles three input shapes: an UnsignedInteger16 array returned unchanged, a String array
     * parsed element by element, and a single String wrapped into a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16[] propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if (null != property)
    	{
    		// An already typed array is returned as the same array reference, without copying.
    		if (property.getValue() instanceof UnsignedInteger16[])
    		{
    			propertyValue = (UnsignedInteger16[])property.getValue();
    		}
    		else
    		{
    			try
    			{
    		    	// A String array is checked first, since a single-String cast on it would
    		    	// fail.
    		    	if (property.getValue() instanceof String[])
    		    	{
    		    		// Get the array of strings.
    		    		String[] strValueArr = (String[])property.getValue();
    		    		
    		    		// Convert the string values to UnsignedInteger16 objects.
    		    		if(strValueArr != null)
    		    		{
    			    		// If an element fails to parse, the whole result is null, so {"2", "x",
    			    		// "5"} gives null.
    			    		propertyValue = new UnsignedInteger16[strValueArr.length];
    			    		
        		    		for(int ndx = 0; ndx < propertyValue.length; ndx++)
        		    		{
        		    			// {"2", "5"} becomes {2, 5}. An element such as "70000" exceeds
        		    			// the UnsignedInteger16 maximum of 65535 and throws, which ends
        		    			// the loop early.
        		    			propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        		    		}    		    			
    		    		}
    		    	}
    		    	else
    		    	{
    		    		// Some sources deliver a one-element array property as plain text. For
    		    		// example, "3" becomes {3}; a value of any other type fails this cast.
    		    		String strValue = (String)property.getValue();

    		    		propertyValue = new UnsignedInteger16[1];
    		    		propertyValue[0] = new UnsignedInteger16(strValue);
    		    	}

    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    				// The array may already be allocated and partly filled when the failure
    				// happens. Resetting it makes the result all-or-nothing.
    				propertyValue = null;
    			}
    		}
    	}

    	return propertyValue;
    }

    /**
     * Same pattern as the 64-bit helper, with a range of 0 to 65535. "65535" parses, "65536"
     * throws, and the result is then null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if (null != property)
    	{
    		if (property.getValue() instanceof UnsignedInteger16)
    		{
    			propertyValue = (UnsignedInteger16)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				// A non-String value of another type, for example an UnsignedInteger32, fails
    				// this cast and also yields null.
    				String strValue = (String)property.getValue();

    				propertyValue = new UnsignedInteger16(strValue);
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
     * Same pattern again, with the unsigned 32-bit range of 0 to 4294967295. "4294967296" or "-1"
     * makes the constructor throw, and null is returned.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger32 propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if (null != property)
    	{
    		if (property.getValue() instanceof UnsignedInteger32)
    		{
    			propertyValue = (UnsignedInteger32)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();

    				propertyValue = new UnsignedInteger32(strValue);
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
     * Produces an absolute datetime only. The stored value then satisfies the CIMDateTime casts in
     * the datetime getters.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;

    	CIMProperty<?> property = pInstance.getProperty(pPropName);

    	if (null != property)
    	{
    		if (property.getValue() instanceof CIMDateTimeAbsolute)
    		{
    			propertyValue = (CIMDateTimeAbsolute)property.getValue();
    		}
    		else
    		{
    			try
    			{
    				String strValue = (String)property.getValue();

    				// The text must be in the CIM absolute datetime form. Interval-form text or
    				// any other string makes the constructor throw, so the property becomes null.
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
    
    
    //	CIM_NetworkAdapter methods
  	public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState,
  										   CIMDateTime Time) 
  		throws WBEMException
  	{
  		try
  		{
  			// The arguments are sent by name with explicit CIM types. A null PowerState or Time is
  			// passed through as a null value; it is not rejected here.
  			CIMArgument<?>[] inParams = {
  			    new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, PowerState),
  			    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, Time)
  			};
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// The target is the object path of the wrapped instance. On the WSMan branch this is
  			// the rebuilt path holding the four typed keys.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
  			
  			// A null return casts without error and is returned as null; a return of any other
  			// type throws ClassCastException, which the catch converts.
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			// Every Throwable, including a cast failure or an error raised by the client, becomes
  			// the same CIM_ERR_FAILED code. The original exception is not attached.
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 reset() 
  		throws WBEMException
  	{
  		try
  		{
  			// A null input array means the call sends no arguments.
  			CIMArgument<?>[] inParams = null;
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// Invokes the server method on the wrapped instance's path and casts the result as the
  			// other wrappers do.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 enableDevice(Boolean Enabled) 
  		throws WBEMException
  	{
  		try
  		{
  			// A single named Boolean argument. Boolean.FALSE is sent as a value, not treated as an
  			// omission.
  			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, Enabled) };
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// The result is cast to UnsignedInteger32; any failure is reported only as
  			// CIM_ERR_FAILED.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 onlineDevice(Boolean Online) 
  		throws WBEMException
  	{
  		try
  		{
  			// Same argument shape as enableDevice, under the name Online.
  			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, Online) };
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// Invokes the server method on the same object path used by the other wrappers.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 quiesceDevice(Boolean Quiesce) 
  		throws WBEMException
  	{
  		try
  		{
  			// Same argument shape, under the name Quiesce.
  			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, Quiesce) };
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// The result is handled exactly as in the other wrappers.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 saveProperties() 
  		throws WBEMException
  	{
  		try
  		{
  			// No arguments are sent; the call is defined only by the method name and the target
  			// path.
  			CIMArgument<?>[] inParams = null;
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// SaveProperties targets whichever instance is currently wrapped, so the path must
  			// already hold valid keys.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 restoreProperties() 
  		throws WBEMException
  	{
  		try
  		{
  			// No arguments are sent, mirroring saveProperties.
  			CIMArgument<?>[] inParams = null;
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// RestoreProperties goes to the same path, and its result is cast and returned like
  			// the others.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
  	
  	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
  												CIMObjectPath Job,
  												CIMDateTime TimeoutPeriod) 
  		throws WBEMException
  	{
  		try
  		{
  			// Only RequestedState and TimeoutPeriod are placed in the argument array sent to the
  			// server.
  			CIMArgument<?>[] inParams = {
  			    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, RequestedState),
  			    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
  			};
  			CIMArgument<?>[] outParams = null;
  			Object obj = null;
  			
  			// Invokes the server method on the wrapped path. A failure of any kind surfaces to
  			// callers as CIM_ERR_FAILED.
  			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
  			
  			return (UnsignedInteger32)obj;
  		}
  		catch(Throwable t)
  		{
  			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  		}
  	}
}
