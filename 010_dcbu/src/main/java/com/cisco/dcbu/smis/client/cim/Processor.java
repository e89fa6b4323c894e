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
 * Typed wrapper over one CIM_Processor instance held in mCimInstance. Getters cast the stored
 * value to the declared Java type and return null when the property is absent; a value of another
 * Java type throws ClassCastException. Setters refuse null and hand the value to setPropertyValue
 * with its CIM data type. Extrinsic methods are invoked through mWBEMClient on the stored
 * instance's object path.
 */
public class Processor extends CIMBase implements CIM_Processor
{
	/**
	 * This value is fixed for the class and is not read from the instance.
	 */
	private final static String mClassVersion = "2.19.0";
	/**
	 * These are the key properties, in the order typeConversion uses to rebuild the object path.
	 * The array is shared by every instance and returned as is by getKeyPropertyNames, so callers
	 * must not modify it.
	 */
	private static final String[] mKeys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};
		
	//Property list
	private static final String CPN_ROLE = "Role";
	private static final String CPN_FAMILY = "Family";
	private static final String CPN_OTHERFAMILYDESCRIPTION = "OtherFamilyDescription";
	private static final String CPN_UPGRADEMETHOD = "UpgradeMethod";
	private static final String CPN_MAXCLOCKSPEED = "MaxClockSpeed";
	private static final String CPN_CURRENTCLOCKSPEED = "CurrentClockSpeed";
	private static final String CPN_DATAWIDTH = "DataWidth";
	private static final String CPN_ADDRESSWIDTH = "AddressWidth";
	private static final String CPN_LOADPERCENTAGE = "LoadPercentage";
	private static final String CPN_STEPPING = "Stepping";
	private static final String CPN_UNIQUEID = "UniqueID";
	private static final String CPN_CPUSTATUS = "CPUStatus";
	private static final String CPN_EXTERNALBUSCLOCKSPEED = "ExternalBusClockSpeed";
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
	
	public Processor(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString contains "WSManClient" gets typeConversion. Any other
		// client's instance is stored unchanged, so its values must already have the Java types
		// the getters cast to. pWBEMClient must not be null, since toString is called on it.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
		
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	@Override
	public String[] getKeyPropertyNames()
	{
		// This is the shared static array, not a copy.
		return mKeys;
	}
	
	/**
	* Set Role
	* 
	* Property Data Type : String
	* 
	* Description :
	* The Role property is a free-form string describing the role of your Processor.
	* 
	*/
	@Override
	public void setRole(String pRole) throws IllegalArgumentException
	{
		// Every property setter in this class refuses null, so none of them can set a property to
		// null. An empty string passes.
		if(pRole == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ROLE, CIMDataType.STRING_T , pRole);	
	}
	
	/**
	* Get Role
	* 
	*/
	@Override
	public String getRole()
	{
		// Returns null when the instance holds no Role property.
		return (String)mCimInstance.getPropertyValue(CPN_ROLE);
	}
	
	/**
	* Set Family
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* Enumeration indicating the family of the processor.
	* 
	*/
	@Override
	public void setFamily(UnsignedInteger16 pFamily) throws IllegalArgumentException
	{
		if(pFamily == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FAMILY, CIMDataType.UINT16_T , pFamily);	
	}
	
	/**
	* Get Family
	* 
	*/
	@Override
	public UnsignedInteger16 getFamily()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_FAMILY);
	}
	
	/**
	* Set OtherFamilyDescription
	* 
	* Property Data Type : String
	* 
	* Description :
	* A string describing the processor's family type. This property must be set when Family is set to 1 ("Other").
	* 
	*/
	@Override
	public void setOtherFamilyDescription(String pOtherFamilyDescription) throws IllegalArgumentException
	{
		if(pOtherFamilyDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERFAMILYDESCRIPTION, CIMDataType.STRING_T , pOtherFamilyDescription);	
	}
	
	/**
	* Get OtherFamilyDescription
	* 
	*/
	@Override
	public String getOtherFamilyDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERFAMILYDESCRIPTION);
	}
	
	/**
	* Set UpgradeMethod
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* Enumeration indicating processor socket/slot characteristics.
	* 
	*/
	@Override
	public void setUpgradeMethod(UnsignedInteger16 pUpgradeMethod) throws IllegalArgumentException
	{
		if(pUpgradeMethod == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_UPGRADEMETHOD, CIMDataType.UINT16_T , pUpgradeMethod);	
	}
	
	/**
	* Get UpgradeMethod
	* 
	*/
	@Override
	public UnsignedInteger16 getUpgradeMethod()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_UPGRADEMETHOD);
	}
	
	/**
	* Set MaxClockSpeed
	* 
	* Property Data Type : UnsignedInteger32
	* Units : MegaHertz
	* 
	* Description :
	* Maximum speed of the Processor, in MHz.
	* 
	*/
	@Override
	public void setMaxClockSpeed(UnsignedInteger32 pMaxClockSpeed) throws IllegalArgumentException
	{
		if(pMaxClockSpeed == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXCLOCKSPEED, CIMDataType.UINT32_T , pMaxClockSpeed);	
	}
	
	/**
	* Get MaxClockSpeed
	* 
	*/
	@Override
	public UnsignedInteger32 getMaxClockSpeed()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXCLOCKSPEED);
	}
	
	/**
	* Set CurrentClockSpeed
	* 
	* Property Data Type : UnsignedInteger32
	* Units : MegaHertz
	* 
	* Description :
	* The CurrentClockSpeed property indicates the current speed of the Processor, in MHz.  If this speed varies, 
	* because of "throttling" for example, then MaxClockSpeed identifies the maximum speed of the Processor.
	* 
	*/
	@Override
	public void setCurrentClockSpeed(UnsignedInteger32 pCurrentClockSpeed) throws IllegalArgumentException
	{
		if(pCurrentClockSpeed == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CURRENTCLOCKSPEED, CIMDataType.UINT32_T , pCurrentClockSpeed);	
	}
	
	/**
	* Get CurrentClockSpeed
	* 
	*/
	@Override
	public UnsignedInteger32 getCurrentClockSpeed()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CURRENTCLOCKSPEED);
	}
	
	/**
	* Set DataWidth
	* 
	* Property Data Type : UnsignedInteger16
	* Units : Bits
	* 
	* Description :
	* Data width of the Processor, in bits.  For example, a 32 bit Processor is capable of executing 32 bits of data at one time.
	* 
	*/
	@Override
	public void setDataWidth(UnsignedInteger16 pDataWidth) throws IllegalArgumentException
	{
		if(pDataWidth == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DATAWIDTH, CIMDataType.UINT16_T , pDataWidth);	
	}
	
	/**
	* Get DataWidth
	* 
	*/
	@Override
	public UnsignedInteger16 getDataWidth()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DATAWIDTH);
	}
	
	/**
	* Set AddressWidth
	* 
	* Property Data Type : UnsignedInteger16
	* Units : Bits
	* 
	* Description :
	* Address width of the Processor, in bits.  For example, a 32 bit Processor uses 32 bits to identify each of its addresses.
	* 
	*/
	@Override
	public void setAddressWidth(UnsignedInteger16 pAddressWidth) throws IllegalArgumentException
	{
		if(pAddressWidth == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDRESSWIDTH, CIMDataType.UINT16_T , pAddressWidth);	
	}
	
	/**
	* Get AddressWidth
	* 
	*/
	@Override
	public UnsignedInteger16 getAddressWidth()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ADDRESSWIDTH);
	}
	
	/**
	* Set LoadPercentage
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Availability : 
	* This property is only available if the EnabledState is set to Enabled(2).
	* 
	* Description :
	* The LoadPercentage property indicates that capacity of the Processor that is being used, during some sampling interval. This value is only available on some OS's such as UnixWare 
	* and some processors such as Intel x86.
	* 
	*/
	@Override
	public void setLoadPercentage(UnsignedInteger16 pLoadPercentage) throws IllegalArgumentException
	{
		if(pLoadPercentage == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOADPERCENTAGE, CIMDataType.UINT16_T , pLoadPercentage);	
	}
	
	/**
	* Get LoadPercentage
	* 
	*/
	@Override
	public UnsignedInteger16 getLoadPercentage()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LOADPERCENTAGE);
	}
	
	/**
	* Set Stepping
	* 
	* Property Data Type : String
	* 
	* Description :
	* textual description of the Processor's stepping (Revision level).
	* 
	*/
	@Override
	public void setStepping(String pStepping) throws IllegalArgumentException
	{
		if(pStepping == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STEPPING, CIMDataType.STRING_T , pStepping);	
	}
	
	/**
	* Get Stepping
	* 
	*/
	@Override
	public String getStepping()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STEPPING);
	}
	
	/**
	* Set UniqueID
	* 
	* Property Data Type : String
	* 
	* Description :
	* The UniqueId property is a opaque string, identifying a processor.
	* 
	*/
	@Override
	public void setUniqueID(String pUniqueID) throws IllegalArgumentException
	{
		if(pUniqueID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_UNIQUEID, CIMDataType.STRING_T , pUniqueID);	
	}
	
	/**
	* Get UniqueID
	* 
	*/
	@Override
	public String getUniqueID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_UNIQUEID);
	}
	
	/**
	* Set CPUStatus
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* The CPUStatus property indicates the current status of the Processor.
	* 
	*/
	@Override
	public void setCPUStatus(UnsignedInteger16 pCPUStatus) throws IllegalArgumentException
	{
		if(pCPUStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CPUSTATUS, CIMDataType.UINT16_T , pCPUStatus);	
	}
	
	/**
	* Get CPUStatus
	* 
	*/
	@Override
	public UnsignedInteger16 getCPUStatus()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CPUSTATUS);
	}
	
	/**
	* Set ExternalBusClockSpeed
	* 
	* Property Data Type : UnsignedInteger32
	* Units : MegaHertz
	* 
	* Description :
	* The ExternalBusClockSpeed property indicates the maximum speed of the external bus interface of the Processor, in MHz.
	* 
	*/
	@Override
	public void setExternalBusClockSpeed(UnsignedInteger32 pExternalBusClockSpeed) throws IllegalArgumentException
	{
		if(pExternalBusClockSpeed == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXTERNALBUSCLOCKSPEED, CIMDataType.UINT32_T , pExternalBusClockSpeed);	
	}
	
	/**
	* Get ExternalBusClockSpeed
	* 
	*/
	@Override
	public UnsignedInteger32 getExternalBusClockSpeed()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_EXTERNALBUSCLOCKSPEED);
	}
	
	/**
	* Set SystemCreationClassName
	* 
	* Property Data Type : String
	* Qualifier :Override
	* 	
	* Propagated: CIM_System.CreationClassName
	* 
	* Description :
	* The scoping System's CreationClassName.
	* 
	*/
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		// This is one of the four key properties listed in mKeys.
		if(pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T , pSystemCreationClassName);	
	}
	
	/**
	* Get SystemCreationClassName
	* 
	*/
	@Override
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	/**
	* Set SystemName
	* 
	* Property Data Type : String
	* Qualifier :Override
	* 	
	* Propagated: CIM_System.Name
	* 
	* Description :
	* The scoping System's Name.
	* 
	*/
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if(pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T , pSystemName);	
	}
	
	/**
	* Get SystemName
	* 
	*/
	@Override
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	
	/**
	* Set CreationClassName
	* 
	* Property Data Type : String
	* Qualifier :Override
	* 	
	* Propagated: CIM_LogicalDevice.CreationClassName
	* 
	* Description :
	* CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used with the other key properties of this class, this property allows all instances 
	* of this class and its subclasses to be uniquely identified.
	* 
	*/
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if(pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T , pCreationClassName);	
	}
	
	/**
	* Get CreationClassName
	* 
	*/
	@Override
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	/**
	* Set DeviceID
	* 
	* Property Data Type : String
	* Qualifier :Override
	* 	
	* Propagated: CIM_LogicalDevice.DeviceID
	* 
	* Description :
	* DeviceID is an address or other identifying information used to uniquely name the LogicalDevice.
	* 
	*/
	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if(pDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T , pDeviceID);	
	}
	
	/**
	* Get DeviceID
	* 
	*/
	@Override
	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	
	/**
	* Set PowerManagementSupported
	* 
	* Property Data Type : Boolean
	* 
	* Description :
	* This property indicates that the device can be power managed - ie, put into a power save state. This does not indicate that power management features 
	* are currently enabled, or if enabled, what features are supported. Refer to the PowerManagementCapabilities array for this information.
	* 
	*/
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if(pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T , pPowerManagementSupported);	
	}
	
	/**
	* Get PowerManagementSupported
	* 
	*/
	@Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	
	/**
	* Set PowerManagementCapabilities
	* 
	* Property Data Type : UnsignedInteger16 Array
	* 
	* Availability : 
	* This property is only available if PowerManagementSupported is TRUE.
	* 
	* Description :
	* PowerManagementCapabilities indicates the specific power-related capabilities of a managed system or device.
	* Value Map : { 0      = "Unknown",
	* 			1      = "Not Supported",
	* 			2      = "Disabled",
	* 			3      = "Enabled",
	* 			4      = "Power Saving Modes Entered Automatically",
	* 			5      = "Power State Settable",
	* 			6      = "Power Cycling Supported",
	* 			7      = "Timed Power On Supported" } .
	* 
	*/
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		// An empty array passes; only null is refused. No check against the value map above is
		// made in this method.
		if(pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T , pPowerManagementCapabilities);	
	}
	
	/**
	* Get PowerManagementCapabilities
	* 
	*/
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
	/**
	* Set Availability
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* An enumerated value indicating the availability and status of the device.
	* Value Map : { 1      = "Other",
	* 			2      = "Unknown",
	* 			3      = "Running/Full Power",
	* 			4      = "Warning",
	* 			5      = "In Test",
	* 			6      = "Not Applicable",
	* 			7      = "Power Off",
	* 			8      = "Off Line",
	* 			9      = "Off Duty",
	* 			10     = "Degraded",
	* 			11     = "Not Installed",
	* 			12     = "Install Error",
	* 			13     = "Power Save - Unknown" ,
	* 			14     = "Power Save - Low Power Mode" ,
	* 			15     = "Power Save - Standby",
	* 			16     = "Power Cycle",
	* 			17     = "Power Save - Warning",
	* 			18     = "Paused",
	* 			19     = "Not Ready",
	* 			20     = "Not Configured",
	* 			21     = "Quiesced" } .
	* 
	*/
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		// No check against the value map is made here, so a value such as 0 or 22 is passed on as
		// given.
		if(pAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T , pAvailability);	
	}
	
	/**
	* Get Availability
	* 
	*/
	@Override
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	
	/**
	* Set StatusInfo
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* String indicating the current status for the Logical Device.
	* Value Map : { 1      = "Other",
	* 			2      = "Unknown",
	* 			3      = "Enabled",
	* 			4      = "Disabled",
	* 			5      = "Not Applicable",
	* 			65535  = "Reserved" } .
	* 
	*/
	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if(pStatusInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T , pStatusInfo);	
	}
	
	/**
	* Get StatusInfo
	* 
	*/
	@Override
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	
	/**
	* Set LastErrorCode
	* 
	* Property Data Type : UnsignedInteger32
	* 
	* Availability : 
	* This property is only available if the HealthState is set to Degraded/Warning(5), Minor failure(10), Major failure(15), Critical failure(20) or Non-recoverable error(25).
	* 
	* Description :
	* LastErrorCode captures the last error code reported by the LogicalDevice.
	* 
	*/
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if(pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T , pLastErrorCode);	
	}
	
	/**
	* Get LastErrorCode
	* 
	*/
	@Override
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	
	/**
	* Set ErrorDescription
	* 
	* Property Data Type : String
	* 
	* Availability : 
	* This property is only available if the HealthState is set to Degraded/Warning(5), Minor failure(10), Major failure(15), Critical failure(20) or Non-recoverable error(25).
	* 
	* Description :
	* ErrorDescription is a free-form string supplying more information about the error recorded in LastErrorCode.
	* 
	*/
	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if(pErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T , pErrorDescription);	
	}
	
	/**
	* Get ErrorDescription
	* 
	*/
	@Override
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	
	/**
	* Set ErrorCleared
	* 
	* Property Data Type : Boolean
	* 
	* Availability : 
	* This property is only available if the HealthState is set to Degraded/Warning(5), Minor failure(10), Major failure(15), Critical failure(20) or Non-recoverable error(25).
	* 
	* Description :
	* A boolean property indicating that the error reported in LastErrorCode is now cleared.
	* 
	*/
	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if(pErrorCleared == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T , pErrorCleared);	
	}
	
	/**
	* Get ErrorCleared
	* 
	*/
	@Override
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	
	/**
	* Set OtherIdentifyingInfo
	* 
	* Property Data Type : String Array
	* 
	* Availability : 
	* This property is only available if IdentifyingDescriptions is specified.
	* 
	* Description :
	* OtherIdentifyingInfo captures additional data, beyond System Type information, to help identify the LogicalDevice. One example would be to hold the 
	* Operating System identifier (OSType) and version information (OSVersion). If this is done, the Description qualifier should be used to indicate the modal (oneOf) 
	* or dependent (dependent) nature of the data.
	* 
	*/
	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if(pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T , pOtherIdentifyingInfo);	
	}
	
	/**
	* Get OtherIdentifyingInfo
	* 
	*/
	@Override
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
	/**
	* Set PowerOnHours
	* 
	* Property Data Type : UnsignedInteger64
	* Units : Hours
	* 
	* Description :
	* PowerOnHours indicates the number of elapsed hours since first power-on.
	* 
	*/
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if(pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T , pPowerOnHours);	
	}
	
	/**
	* Get PowerOnHours
	* 
	*/
	@Override
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	
	/**
	* Set TotalPowerOnHours
	* 
	* Property Data Type : UnsignedInteger64
	* Units : Hours
	* 
	* Description :
	* TotalPowerOnHours indicates the number of elapsed hours while in power-on state. Note that when a device is powered off, the TotalPowerOnHours stops incrementing.
	* 
	*/
	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if(pTotalPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T , pTotalPowerOnHours);	
	}
	
	/**
	* Get TotalPowerOnHours
	* 
	*/
	@Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	
	/**
	* Set IdentifyingDescriptions
	* 
	* Property Data Type : String Array
	* 
	* Description :
	* IdentifyingDescriptions provides textual descriptions that correspond to the information found in the OtherIdentifyingInfo property. One description 
	* should be provided for each non-numeric or non-key information element provided in OtherIdentifyingInfo.
	* 
	*/
	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if(pIdentifyingDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T , pIdentifyingDescriptions);	
	}
	
	/**
	* Get IdentifyingDescriptions
	* 
	*/
	@Override
	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
	/**
	* Set AdditionalAvailability
	* 
	* Property Data Type : UnsignedInteger16 Array
	* 
	* Description :
	* Provides additional availability and status (beyond that specified in the Availability property), of the device.
	* 
	*/
	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if(pAdditionalAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T , pAdditionalAvailability);	
	}
	
	/**
	* Get AdditionalAvailability
	* 
	*/
	@Override
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	
	/**
	* Set MaxQuiesceTime
	* 
	* Property Data Type : UnsignedInteger64
	* Units : MicroSeconds
	* 
	* Description :
	* When the device is quiesced, it enters a time period where device activity must diminish, then cease. The maximum time in which these activities 
	* should end is specified by MaxQuiesceTime. If quiesce is not needed, 0 must be entered. If this value is not specified, then the device does not 
	* support this operation.
	* 
	*/
	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if(pMaxQuiesceTime == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T , pMaxQuiesceTime);	
	}
	
	/**
	* Get MaxQuiesceTime
	* 
	*/
	@Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	
	/**
	* Set EnabledState
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also indicate the transitions between these 
	* requested states. For example, shutting down (value=4) and starting (value=10) are transient states between enabled and disabled.
	* The following text briefly summarizes the various enabled and disabled states:
	* Enabled (2) indicates that the element is or could be executing commands, will process any queued commands, and queues new requests.
	* Disabled (3) indicates that the element will not execute commands and will drop any new requests.
	* Shutting Down (4) indicates that the element is in the process of going to a Disabled state.
	* Not Applicable (5) indicates the element does not support being enabled or disabled.
	* Enabled but Offline (6) indicates that the element might be completing commands, and will drop any new requests.
	* Test (7) indicates that the element is in a test state.
	* Deferred (8) indicates that the element might be completing commands, but will queue any new requests.
	* Quiesce (9) indicates that the element is enabled but in a restricted mode.
	* Starting (10) indicates that the element is in the process of going to an Enabled state. New requests are queued.
	* Value Map : { 0      = "Unknown",
	* 			1      = "Other",
	* 			2      = "Enabled",
	* 			3      = "Disabled",
	* 			4      = "Shutting Down",
	* 			5      = "Not Applicable",
	* 			6      = "Enabled but Offline" ,
	* 			7      = "In Test" ,
	* 			8      = "Deferred",
	* 			9      = "Quiesce",
	* 			10     = "Starting",
	* 			32768  = "DMTF Reserved",
	* 			65535  = "Reserved" } .
	* 
	*/
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if(pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T , pEnabledState);	
	}
	
	/**
	* Get EnabledState
	* 
	*/
	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	/**
	* Set OtherEnabledState
	* 
	* Property Data Type : String
	* 
	* Description :
	* Describes the enabled or disabled state of element when the property EnabledState is set to 1 ("Other").
	* 
	*/
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if(pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T , pOtherEnabledState);	
	}
	
	/**
	* Get OtherEnabledState
	* 
	*/
	@Override
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	/**
	* Set RequestedState
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* RequestedState is an integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which 
	* it was requested. The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current 
	* enabled or disabled states.
	* Value Map : { 0      = "Unknown",
	* 			1      = "Other",
	* 			2      = "Enabled",
	* 			3      = "Disabled",
	* 			4      = "Shut Down",
	* 			5      = "No Change",
	* 			6      = "Offline",
	* 			7      = "Test" ,
	* 			8      = "Deferred",
	* 			9      = "Quiesce",
	* 			10     = "Reboot",
	* 			11     = "Reset",
	* 			12     = "Not Applicable" } .
	* 
	*/
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if(pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T , pRequestedState);	
	}
	
	/**
	* Get RequestedState
	* 
	*/
	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	/**
	* Set EnabledDefault
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* An enumerated value indicating an administratively established default (ie, Startup configuration) for enabled or disabled.
	* Value Map : { 2      = "Enabled",
	* 			3      = "Disabled",
	* 			5      = "Not Applicable",
	* 			6      = "Enabled but Offline",
	* 			7      = "No Default",
	* 			9      = "Quiesce" } .
	* 
	*/
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if(pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T , pEnabledDefault);	
	}
	
	/**
	* Get EnabledDefault
	* 
	*/
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	/**
	* Set TimeOfLastStateChange
	* 
	* Property Data Type : CIMDateTime
	* 
	* Availability : 
	* This property is only available if the EnabledState is set to Enabled(2), Disabled(3), Shutting Down(4), Enabled but Offline(6), In Test(7), Deferred(8), 
	* Quiesce(9), or Starting (10).
	* 
	* Description :
	* TimeOfLastStateChange is a timestamp for when the last state change happened (e.g., the EnabledState property value was modified). If 0 is specified, 
	* the current state was set at start up.
	* 
	*/
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if(pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		// Both absolute and interval CIMDateTime values are accepted here, whereas typeConversion
		// keeps only absolute ones.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T , pTimeOfLastStateChange);	
	}
	
	/**
	* Get TimeOfLastStateChange
	* 
	*/
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	/**
	* Set InstallDate
	* 
	* Property Data Type : CIMDateTime
	* 
	* Description :
	* A timestamp indicating when the object was installed. A lack of a value does not indicate that the object is not installed.
	* 
	*/
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if(pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T , pInstallDate);	
	}
	
	/**
	* Get InstallDate
	* 
	*/
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	/**
	* Set Name
	* 
	* Property Data Type : String
	* 
	* Description :
	* The inherited Name serves as a free form property that can be used as a property during a ModifyInstance operation to identify the element.
	* 
	*/
	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
		if(pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T , pName);	
	}
	
	/**
	* Get Name
	* 
	*/
	@Override
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	/**
	* Set OperationalStatus
	* 
	* Property Data Type : UnsignedInteger16 Array
	* 
	* Description :
	* Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration's values are self-explanatory. However, a 
	* few are not and are described here in more detail.
	* "Stressed" indicates that the element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc.
	* "Predictive Failure" indicates that an element is functioning nominally but predicting a failure in the near future.
	* "In Service" describes an element being configured, maintained, cleaned, or otherwise administered.
	* "No Contact" indicates that the monitoring system has knowledge of this element, but has never been able to establish communications with it.
	* "Lost Communication" indicates that the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable.
	* "Stopped" and "Aborted" are similar, although the former implies a clean and orderly stop, while the latter implies an abrupt stop where the state and configuration of 
	* the element might need to be updated.
	* "Dormant" indicates that the element is inactive or quiesced.
	* "Supporting Entity in Error" describes that this element might be "OK" but that another element, on which it is dependent, is in error.  An example is a network service or 
	* endpoint that cannot function due to lower layer networking problems.
	* "Completed" indicates the element has completed its operation. This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation 
	* Completed with OK (passed), Completed with Error (failed), or Completed with Degraded (the operation finished, but it did not complete OK or did not report an error).
	* "Power Mode" indicates the element has additional power model information contained in the Associated PowerManagementService association.
	* "Relocating" indicates the element is being relocated.
	* Value Map : { 0      = "Unknown",
	* 			1      = "Other",
	* 			2      = "OK",
	* 			3      = "Degraded",
	* 			4      = "Stressed",
	* 			5      = "Predictive Failure",
	* 			6      = "Error",
	* 			7      = "Non-Recoverable Error",
	* 			8      = "Starting",
	* 			9      = "Stopping",
	* 			10     = "Stopped",
	* 			11     = "In Service",
	* 			12     = "No Contact",
	* 			13     = "Lost Communication",
	* 			14     = "Aborted",
	* 			15     = "Dormant",
	* 			16     = "Supporting Entity in Error",
	* 			17     = "Completed",
	* 			18     = "Power Mode",
	* 			19     = "Relocating",
	* 			20..32767      = "DMTF Reserved" ,
	* 			32768..65535   = "Vendor Reserved" } .
	* 
	*/
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if(pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T , pOperationalStatus);	
	}
	
	/**
	* Get OperationalStatus
	* 
	*/
	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	/**
	* Set StatusDescriptions
	* 
	* Property Data Type : String Array
	* 
	* Description :
	* Strings describing the various OperationalStatus array values. . The format or content of these strings is not defined in this standard
	* 
	*/
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if(pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T , pStatusDescriptions);	
	}
	
	/**
	* Get StatusDescriptions
	* 
	*/
	@Override
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	/**
	* Set Status
	* 
	* Property Data Type : String
	* 
	* Description :
	* A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are:
	* "OK", "Degraded", "Stressed", "Predictive Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping", and "Service". The latter, "Service", 
	* describes an object being configured, maintained, cleaned, or otherwise administered. Non-Operational statuses are these: "Stopping", "Stopped", "Aborted", 
	* "Dormant", "Completed", "Migrating", "Emigrating", "Immigrating", "Snapshotting", "Shutting Down", "In Test", "Transitioning", and "In Service". This 
	* property could be localized. . In general, this property can be used to report more specific statuses, beyond those captured in the OperationalStatus property (which 
	* are more genericly defined).
	* 
	*/
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if(pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T , pStatus);	
	}
	
	/**
	* Get Status
	* 
	*/
	@Override
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	/**
	* Set HealthState
	* 
	* Property Data Type : UnsignedInteger16
	* 
	* Description :
	* Indicates the current health of the element. This attribute expresses the health of this element but not necessarily that of its subcomponents. The 
	* possible values are 0 to 30, where 5 means Right-Now Health of the Element is OK, 10 means the Element is Degraded/Warning, 15 means the Element is Minor 
	* failure, 20 means the element is in Major failure, 25 means the Element is in Critical failure, and 30 means the Element is in Non-recoverable error. The 
	* list of values is as follows:
	* Value Map : { 0      = "Unknown",
	* 			5      = "OK",
	* 			10     = "Degraded/Warning",
	* 			15     = "Minor failure",
	* 			20     = "Major failure",
	* 			25     = "Critical failure",
	* 			30     = "Non-recoverable error" } .
	* 
	*/
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if(pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T , pHealthState);	
	}
	
	/**
	* Get HealthState
	* 
	*/
	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	/**
	* Set InstanceID
	* 
	* Property Data Type : String
	* Qualifier :Key
	* 	
	* Qualifier :Override("InstanceID")
	* 	
	* Propagated: CIM_ManagedSystemElement.InstanceID
	* 
	* Description :
	* An inherited property, InstanceID (in CIM_ManagedElement) provides a globally unique identifier within the scope of a hosting namespace by combining at least two pieces of 
	* information, (a) the chosen identifier of a particular element and (b) the identification of the name space that is related to the uniqueness of its content.
	* To ensure uniqueness within the NameSpace, the value of InstanceID should be constructed using the following "preferred" algorithm:
	* &lt;OrgID&gt;::&lt;LocalID&gt;
	* Where &lt;OrgID&gt; and &lt;LocalID&gt; are separated by two colons (::), and where &lt;OrgID&gt; must include a copyrighted, trademarked or otherwise 
	* unique name that is owned by the business entity that is creating or defining the InstanceID or that is a registered ID assigned to the business entity by a recognized global 
	* authority. (This requirement is similar to the &lt;Schema Name&gt;_&lt;Class Name&gt; structure of Schema class names.) In addition, to ensure uniqueness &lt;OrgID&gt; must include 
	* the name of the specific implementation of the InstanceID. If the same business entity, for example 'CompanyID', thinks of two 'different' implementations of the embodied logical 
	* entity, then the uniqueness of the two entities must be ensured by including within their respective OrgIDs some means of differentiation. An example of this situation is 
	* 'CompanyID:SNAInstance1:Engine' and 'CompanyID:SNAInstance2:Engine'. If the entity is managed by two or more management systems whose names might be the same (the use of 
	* common default names is pervasive) and where these naming domains are not otherwise differentiated, uniqueness requires that the name of the management system be embedded as a 
	* portion of the LocalID segment of the InstanceID, eg "Fabric1 Manager::CompanyID::SNAInstance1:Engine" A similar solution is required if multiple instances of the same named 
	* manager share the same name.
	* &lt;LocalID&gt; is chosen by the business entity and should not be re-used to identify different underlying (real-world) elements. If the above "preferred" algorithm is 
	* not used, the defining entity must assure that the resulting InstanceID is not re-used across any InstanceIDs produced by this or other providers for the NameSpace of this 
	* instance.
	* Label: Instance ID
	* 
	*/
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		// InstanceID is not in mKeys, so its value does not take part in the object path that
		// typeConversion builds.
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T , pInstanceID);	
	}
	
	/**
	* Get InstanceID
	* 
	*/
	@Override
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	/**
	* Set Caption
	* 
	* Property Data Type : String
	* 
	* Description :
	* The inherited Caption property is a short textual description (one-line string) of the object.
	* 
	*/
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T , pCaption);	
	}
	
	/**
	* Get Caption
	* 
	*/
	@Override
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	/**
	* Set Description
	* 
	* Property Data Type : String
	* 
	* Description :
	* The inherited Description is a textual description of the object.
	* 
	*/
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T , pDescription);	
	}
	
	/**
	* Get Description
	* 
	*/
	@Override
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/**
	* Set ElementName
	* 
	* Property Data Type : String
	* 
	* Description :
	* A user-friendly name for the object. This property allows each instance to define a user-friendly name in addition to its key properties, identity 
	* data, and description information.
	* . Note that the name does not have to be unique within a namespace. . The ElementName property is like a 'label' or 'screen name' for the instance. Think 
	* of ElementName as the string that a user might enter to identify the object. Note that this property does not have to be unique within a namespace. The 
	* uniqueness might even be within a specific context, such as all instances of CIM_Disk that are associated with a specific attached controller. "C:" might be a 
	* latter example of an ElementName. Using the SNIA SMIS as an example, end users use ElementName to identify instances in a list displayed by a user interface. The 
	* Name property, however, may be used for machine oriented string names. One might assume that a "machine friendly name" is the persisted name property while the 
	* "user friendly name" is the runtime ElementName property
	* 
	*/
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T , pElementName);	
	}
	
	/**
	* Get ElementName
	* 
	*/
	@Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	public void initialize(ProviderHandle pHandle)throws WBEMException
	{
		//TODO: Implement initilization functionality
	}
	
	/**
	 * Rebuilds the instance so the getters' casts hold when the values arrive from a WS-Management
	 * client. Each listed property goes through a helper that passes an already typed value through
	 * or parses a string. A missing or unparsable property becomes a property with a null value
	 * rather than an error. Only non-string and string-array properties are listed; scalar string
	 * properties other than the keys are left as pInstance holds them. Names here are literals, not
	 * the CPN_ constants, so a renamed property must be changed in both places.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		//Property list
		CIMProperty<?>[] propList = { 
									new CIMProperty<>("Family",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "Family")),
									new CIMProperty<>("UpgradeMethod",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "UpgradeMethod")),
									new CIMProperty<>("MaxClockSpeed",CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "MaxClockSpeed")),
									new CIMProperty<>("CurrentClockSpeed",CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "CurrentClockSpeed")),
									new CIMProperty<>("DataWidth",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "DataWidth")),
									new CIMProperty<>("AddressWidth",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "AddressWidth")),
									new CIMProperty<>("LoadPercentage",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "LoadPercentage")),
									new CIMProperty<>("CPUStatus",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "CPUStatus")),
									new CIMProperty<>("ExternalBusClockSpeed",CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "ExternalBusClockSpeed")),
									new CIMProperty<>("PowerManagementSupported",CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "PowerManagementSupported")),
									new CIMProperty<>("PowerManagementCapabilities",CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "PowerManagementCapabilities")),
									new CIMProperty<>("Availability",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "Availability")),
									new CIMProperty<>("StatusInfo",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "StatusInfo")),
									new CIMProperty<>("LastErrorCode",CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "LastErrorCode")),
									new CIMProperty<>("ErrorCleared",CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "ErrorCleared")),
									new CIMProperty<>("PowerOnHours",CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "PowerOnHours")),
									new CIMProperty<>("TotalPowerOnHours",CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "TotalPowerOnHours")),
									new CIMProperty<>("AdditionalAvailability",CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "AdditionalAvailability")),
									new CIMProperty<>("MaxQuiesceTime",CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "MaxQuiesceTime")),
									new CIMProperty<>("EnabledState",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledState")),
									new CIMProperty<>("RequestedState",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestedState")),
									new CIMProperty<>("EnabledDefault",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnabledDefault")),
									new CIMProperty<>("TimeOfLastStateChange",CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
									new CIMProperty<>("InstallDate",CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
									new CIMProperty<>("OperationalStatus",CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
									new CIMProperty<>("HealthState",CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HealthState")),
									new CIMProperty<>("OtherIdentifyingInfo",CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "OtherIdentifyingInfo")),
									new CIMProperty<>("IdentifyingDescriptions",CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "IdentifyingDescriptions")),
									new CIMProperty<>("StatusDescriptions",CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))
									};
		
		// tempInst still carries pInstance's original object path until the derivation below
		// replaces it.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Keys are read from pInstance's properties, not from its object path, in the same order
		// as mKeys. A key that is missing or not a String gives a key property with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{ 
							new CIMProperty<>("SystemCreationClassName",CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
							new CIMProperty<>("SystemName",CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
							new CIMProperty<>("CreationClassName",CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
							new CIMProperty<>("DeviceID",CIMDataType.STRING_T, getStringValue(pInstance, "DeviceID"))
								};
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps the scheme, host, port, namespace, class name and XML schema name of
		// the original and replaces only the keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
							op.getNamespace(), op.getObjectName(),(CIMProperty[]) keyProps, op.getXmlSchemaName());
		// The stored instance carries both the typed properties and the rebuilt key path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		// Every helper returns null when pInstance has no property of this name.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				// Any value that is not already an UnsignedInteger16 is taken to be a decimal
				// string. The string constructor accepts 0 to 65535, so "70000" or "abc" throws. A
				// value of another type, such as an UnsignedInteger32, fails the String cast
				// instead. In every such case the stack trace is printed and null is returned.
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}	
	
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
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
				// Same rule as the 16-bit helper, with a range of 0 to 4294967295.
				try
				{
					String strValue = (String)property.getValue();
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
	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A value that is not a String fails the cast and is returned as null after the stack
			// trace is printed.
			try
			{
				propertyValue = (String)property.getValue();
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
					// new Boolean(String) is true only for "true" in any letter case. "TRUE" gives
					// true, while "1" or "yes" give false, and a null value gives null. A string
					// never fails here; only a value that is neither Boolean nor String reaches the
					// catch and yields null.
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
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// A String[] is parsed element by element into an array of the same length.
					// {"2", "6"} gives [2, 6], and an empty String[] gives an empty array.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A single string is wrapped as a one-element array, so "3" gives [3].
						String strValue = (String)property.getValue();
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
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				// Same rule as the 16-bit helper, with a range of 0 to 18446744073709551615.
				try
				{
					String strValue = (String)property.getValue();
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
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				// A string must be in the CIM absolute datetime form. A typed CIMDateTimeInterval
				// is neither CIMDateTimeAbsolute nor String, so it fails the cast and ends as
				// null.
				try
				{
					String strValue = (String)property.getValue();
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
	
	//Method implementations
	
	
	/**
	* Request a change to the power state of the Processor, and optionally (depending on implementation) 
	* to schedule when the change is to occur. The return value should be 0 if the request was successfully 
	* executed, 1 if the request is not supported, and some other value if an error occurred. In a subclass, 
	* the set of possible return codes could be specified, using a ValueMap qualifier on the method. The strings 
	* to which the ValueMap contents are 'translated' might also be specified in the subject as a Values array 
	* qualifier. .
	*
	* PowerState : (IN, Desired power state for the Processor., CIM_EnumeratedValues { "Full Power", "Power Save - Low Power Mode", "Power Save - Standby", "Power Save - Other", "Power Off", "Power Cycle", "Power Warning" }, 
					CIM_EnumeratedValues { "2", "3", "4", "5", "6", "7", "8" })
	* Time : (IN, Time indicates when the power state should be set, either as a regular date-time value or 
				an interval value (where the interval begins when the method invocation is received.), CIM_DateTime)
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// The result is cast to UnsignedInteger32. Any Throwable, including a transport error
			// or a result of another type, is rethrown as WBEMException with CIM_ERR_FAILED, and
			// the caught exception is not attached.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* Reset (power cycle) the Processor. The return value should be 0 if the Reset request was successfully 
	* executed, 1 if the request is not supported, and some other value if an error occurred. In a subclass, 
	* the set of possible return codes could be specified, using a ValueMap qualifier on the method. The strings 
	* to which the ValueMap contents are 'translated' might also be specified in the subject as a Values array qualifier. .
	*
	* Success : (0, Success, CIM_EnumeratedValues { "Request to Power Cycle executed" }, 
					CIM_EnumeratedValues { "0" })
	* Not Supported : (1, Not Supported, CIM_EnumeratedValues { "Request to Power Cycle not supported" }, 
						CIM_EnumeratedValues { "1" })
	* Unspecified Error : (2, Error, CIM_EnumeratedValues { "Request to Power Cycle failed" }, 
							CIM_EnumeratedValues { "2" })
	* Timeout : (3, Timeout, CIM_EnumeratedValues { "Timed out executing Power Cycle" }, 
						CIM_EnumeratedValues { "3" })
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 reset() throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = null; // TODO: initialize input parameters
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* Request that the EnabledState property be updated. Note that some implementations might require that 
	* the ManagedSystemElement be shutdown before enabling or disabling the element. In this case, a call 
	* to EnableDevice would generate an error. However, setting the RequestedState property, causes the current 
	* operation to terminate, followed by a state transition to the desired state. This method should be invoked 
	* with caution, since all current operations for the element will be aborted. The return value should be 0 
	* if the Enable request was successfully executed, 1 if the request is not supported, and some other value 
	* if any error occurred. In a subclass, the set of possible return codes could be specified, using a ValueMap qualifier 
	* on the method. The strings to which the ValueMap contents are 'translated' might also be specified in the subject as a 
	* Values array qualifier. .
	*
	* Enabled : (IN, Boolean enabling the Requested state of the element.)
	* Success : (0, Success, CIM_EnumeratedValues { "Request Executed Successfully" }, 
					CIM_EnumeratedValues { "0" })
	* Not Supported : (1, Not Supported, CIM_EnumeratedValues { "Method or element not supported" }, 
							CIM_EnumeratedValues { "1" })
	* Unspecified Error : (2, Error, CIM_EnumeratedValues { "Unspecified Error" }, 
							CIM_EnumeratedValues { "2" })
	* Timeout : (3, Timeout, CIM_EnumeratedValues { "Timeout" }, 
						CIM_EnumeratedValues { "3" })
	* Failed : (4, Failed, CIM_EnumeratedValues { "Failed" }, 
						CIM_EnumeratedValues { "4" })
	* Invalid Parameter : (5, Invalid Parameter, CIM_EnumeratedValues { "Invalid Parameter" }, 
								CIM_EnumeratedValues { "5" })
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* Place the LogicalDevice in an operable and available state. The return value should be 0 if the request 
	* was successfully executed, 1 if the request is not supported, and some other value if any error occurred. 
	* In a subclass, the set of possible return codes could be specified, using a ValueMap qualifier on the method. 
	* The strings to which the ValueMap contents are 'translated' might also be specified in the subject as a Values 
	* array qualifier. .
	*
	* Online : (IN, Boolean to place device online or offline.)
	* Success : (0, Success, CIM_EnumeratedValues { "Method on LogicalDevice executed successfully" }, 
					CIM_EnumeratedValues { "0" })
	* Not Supported : (1, Not Supported, CIM_EnumeratedValues { "Method on LogicalDevice unsupported" }, 
							CIM_EnumeratedValues { "1" })
	* Unspecified Error : (2, Error, CIM_EnumeratedValues { "An unspecified error occurred" }, 
								CIM_EnumeratedValues { "2" })
	* Timeout : (3, Timeout, CIM_EnumeratedValues { "Timed out executing the method on LogicalDevice" }, 
							CIM_EnumeratedValues { "3" })
	* Failed : (4, Failed, CIM_EnumeratedValues { "A failure occurred while attempting to execute the method on LogicalDevice" }, 
								CIM_EnumeratedValues { "4" })
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* Cause the LogicalDevice to stop generating new activity in anticipation of having its state changed. The 
	* return value should be 0 if the request was successfully executed, 1 if the request is not supported, and 
	* some other value if any error occurred. In a subclass, the set of possible return codes could be specified, 
	* using a ValueMap qualifier on the method. The strings to which the ValueMap contents are 'translated' might 
	* also be specified in the subject as a Values array qualifier. .
	*
	* Quiesce : (IN, Boolean about to enter quiescence or leave it.)
	* Success : (0, Success, CIM_EnumeratedValues { "Method on LogicalDevice executed successfully" }, 
					CIM_EnumeratedValues { "0" })
	* Not Supported : (1, Not Supported, CIM_EnumeratedValues { "Method on LogicalDevice unsupported" }, 
						CIM_EnumeratedValues { "1" })
	* Unspecified Error : (2, Error, CIM_EnumeratedValues { "An unspecified error occurred" }, 
							CIM_EnumeratedValues { "2" })
	* Timeout : (3, Timeout, CIM_EnumeratedValues { "Timed out executing the method on LogicalDevice" }, CIM_EnumeratedValues { "3" })
	* Failed : (4, Failed, CIM_EnumeratedValues { "A failure occurred while attempting to execute the method on LogicalDevice" }, 
								CIM_EnumeratedValues { "4" })
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* A request to the LogicalDevice to save its property information to non-volatile storage. The information 
	* could later be restored using the 'Restore' method. The return is 0 if the request is executed successfully, 
	* 1 if the request is not supported, and some other value if an error occurs. In a subclass, the set of possible 
	* return codes could be specified, using a ValueMap qualifier on the method. The strings to which the ValueMap contents 
	* are 'translated' might also be specified in the subject as a Values array qualifier. .
	*
	* Success : (0, Success, CIM_EnumeratedValues { "Method on LogicalDevice executed successfully" }, 
					CIM_EnumeratedValues { "0" })
	* Not Supported : (1, Not Supported, CIM_EnumeratedValues { "Method on LogicalDevice unsupported" }, 
						CIM_EnumeratedValues { "1" })
	* Unspecified Error : (2, Error, CIM_EnumeratedValues { "An unspecified error occurred" }, 
							CIM_EnumeratedValues { "2" })
	* Timeout : (3, Timeout, CIM_EnumeratedValues { "Timed out executing the method on LogicalDevice" }, 
								CIM_EnumeratedValues { "3" })
	* Failed : (4, Failed, CIM_EnumeratedValues { "A failure occurred while attempting to execute the method on LogicalDevice" }, 
								CIM_EnumeratedValues { "4" })
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = null; // TODO: initialize input parameters
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* This operation is used to restore the LogicalDevice's non-volatile properties to a previously 
	* known goodstate. The return is 0 if the request is executed successfully, 1 if the request is 
	* not supported, and some other value if an error occurs. In a subclass, the set of possible return 
	* codes could be specified, using a ValueMap qualifier on the method. The strings to which the 
	* ValueMap contents are 'translated' might also be specified in the subject as a Values array qualifier. .
	*
	* Success : (0, Success, CIM_EnumeratedValues { "Deleted saved properties of LogicalDevice successfully" }, CIM_EnumeratedValues { "0" })
	* Not Supported : (1, Not Supported, CIM_EnumeratedValues { "Method on LogicalDevice unsupported" }, 
					CIM_EnumeratedValues { "1" })
	* Unspecified Error : (2, Error, CIM_EnumeratedValues { "An unspecified error occurred" }, 
							CIM_EnumeratedValues { "2" })
	* Timeout : (3, Timeout, CIM_EnumeratedValues { "Timed out executing the method on LogicalDevice" }, 
					CIM_EnumeratedValues { "3" })
	* Failed : (4, Failed, CIM_EnumeratedValues { "A failure occurred while attempting to execute the method on LogicalDevice" }, 
						CIM_EnumeratedValues { "4" })
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = null; // TODO: initialize input parameters
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	/**
	* Requests a state change for the element. All return values should be defined using the ValueMap/Values
	* qualifiers in subclasses. In this base class, only one return value is predefined. All other values 
	* should be considered vendor specific, except those in the range 5..32767 that are DMTF reserved.
	* This method returns immediately, if possible. If putting the element into the requested 
	* state is a lengthy process, the Job parameter is set to reference a newly created instance
	* of ConcreteJob that is affiliated with the method invocation. The client can subscribe to 
	* the ConcreteJob's indications or poll ConcreteJob properties (for example, PercentComplete) 
	* in order to determine when the state change has completed. Note that the ConcreteJob 
	* is methodspecific.
	* Value Map : { 0      = "Completed with No Error",
	* 			1      = "Element does not support this operation",
	* 			2..4096   = "Error",
	* 			4097   = "Job Started",
	* 			4098   = "Invalid State Transition",
	* 			32768..65535  = "Vendor Specific Errors" } .
	*
	* RequestedState : (IN, The state requested for the element. See the description for the RequestedState
							property for the detailed semantics.)
	* Job : (OUT, Reference to the job (may be null if job completed.), CIM_String: CIM_ConcreteJob)
	* TimeoutPeriod : (IN, A timeout period that specifies the maximum amount of time that the client will wait 
							for the method to complete. If not specified, then there is no timeout period to
							meet. A value of 0 means to wait as long as necessary. If the time is exceeded, 
							the method terminates and returns an appropriate error. Also, if TimeoutPeriod
							is exceeded, any Job created as a result of this invocation of the method will be 
							terminated., CIM_DateTime)
	* return UnsignedInteger32
	*/
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
						throws WBEMException
	{
		try
		{
			Object obj = null;
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null; // TODO: initialize output parameters
			// Same result handling as setPowerState: a non-UnsignedInteger32 result or any failure
			// becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	
	
}
