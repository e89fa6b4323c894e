/*
 * Wraps one CIM instance obtained through a WBEM client, exposing each CIM property as a typed
 * getter and setter and each extrinsic method as a Java call. The constructor decides once how the
 * instance is stored. Instances from a client whose toString contains "WSManClient" go through
 * typeConversion, which reparses string values into Boolean, unsigned integer, datetime and array
 * types and rebuilds the object path keys; other instances are stored as given. Getters then cast
 * values from mCimInstance directly, so they rely on the stored values already having the declared
 * types. Setters reject null and write through setPropertyValue with the matching CIM data type,
 * while the method wrappers send named arguments to invokeMethod and turn any failure into a
 * WBEMException with CIM_ERR_FAILED.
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
 * The class declares only static fields; every getter, setter and method wrapper works through the
 * inherited mCimInstance and, for the extrinsic methods, the inherited mWBEMClient.
 */
@SuppressWarnings({ "serial"})
public class ParallelController extends CIMBase
                   implements
                    CIM_ParallelController {
                        		
	// Returned unchanged by getClassVersion; nothing in this class compares or parses it.
	private final static String mClassVersion = "2.10.0";
                            
// Key property names, in the same order as the keyProps array that typeConversion builds for the
// object path; keep the two lists in step when adding or renaming a key.
private final static String[] mKeys = {"SystemCreationClassName",
                                    "SystemName",
                                    "CreationClassName",
                                    "DeviceID"
};
                            
	// Each CPN_ constant is the exact property name used to look up, convert and write a value on
	// the CIM instance. A spelling change here changes which property every matching getter,
	// setter and typeConversion entry touches.
	private static final String CPN_DMASUPPORT = "DMASupport";
	private static final String CPN_CAPABILITIES = "Capabilities";
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	private static final String CPN_SECURITY = "Security";
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
	private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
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
	
	// The path is chosen by a substring test on the client's toString, not on its class. For
	// example, a client whose toString reads "WSManClient[...]" is converted, and any other
	// client's instance is stored without conversion.
	public ParallelController( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		  super( pWBEMClient, pCIMInstance);
		  // WS-Man clients deliver untyped values that need converting first
		  if( pWBEMClient.toString().contains( "WSManClient"))
			  typeConversion( pCIMInstance);
		  else 
     	      setCIMInstance(pCIMInstance);
	}   	
	public String getClassVersion() {
		return mClassVersion;
	}
	// Returns the shared static array itself, not a copy.
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// Null is rejected before any write, and every setter here does the same, so no setter in this
	// class can clear a property. BOOLEAN_T tells setPropertyValue which CIM type to store the
	// value under.
	public void setDMASupport(Boolean pDMASupport) throws IllegalArgumentException
	{
		if( pDMASupport == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DMASUPPORT, CIMDataType.BOOLEAN_T, pDMASupport);
	}

	// Casts whatever value the instance holds. After WS-Man conversion this is a Boolean or null,
	// and a property the instance lacks also yields null.
	public Boolean getDMASupport()
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_DMASUPPORT);
	}
	
	// The array is passed on as given; an empty array is accepted, since only null is rejected.
	public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException
	{
		if( pCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	// After WS-Man conversion, a single string value such as "2" appears here as the one-element
	// array {2}, because getUnsignedInteger16ArrValue wraps lone values.
	public UnsignedInteger16[] getCapabilities()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_CAPABILITIES);
	}
	
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException
	{
		if( pCapabilityDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	}

	public String[] getCapabilityDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_CAPABILITYDESCRIPTIONS);
	}
	
	public void setSecurity(UnsignedInteger16 pSecurity) throws IllegalArgumentException
	{
		if( pSecurity == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SECURITY, CIMDataType.UINT16_T, pSecurity);
	}

	public UnsignedInteger16 getSecurity()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_SECURITY);
	}
	
	// Any CIMDateTime is accepted, absolute or interval, because the only check is for null.
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException
	{
		if( pTimeOfLastReset == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}

	// The WS-Man conversion stores a CIMDateTimeAbsolute, which is a CIMDateTime, so this cast
	// holds for converted values.
	public CIMDateTime getTimeOfLastReset()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTRESET);
	}
	
	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException
	{
		if( pProtocolSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	}

	public UnsignedInteger16 getProtocolSupported()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PROTOCOLSUPPORTED);
	}
	
	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException
	{
		if( pMaxNumberControlled == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	}

	public UnsignedInteger32 getMaxNumberControlled()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_MAXNUMBERCONTROLLED);
	}
	
	public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException
	{
		if( pProtocolDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	}

	public String getProtocolDescription()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PROTOCOLDESCRIPTION);
	}
	
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if( pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME);
	}
	
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if( pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME);
	}
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if( pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME);
	}
	
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if( pDeviceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID()
	{
		return (String) mCimInstance.getPropertyValue( CPN_DEVICEID);
	}
	
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if( pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported()
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED);
	}
	
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if( pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
	// UINT16_T pairs with the UnsignedInteger16 argument. typeConversion uses the same pairing for
	// Availability, so values that are set and values that are converted carry the same CIM type.
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if( pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_AVAILABILITY);
	}
	
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if( pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_STATUSINFO);
	}
	
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if( pLastErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_LASTERRORCODE);
	}
	
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if( pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription()
	{
		return (String) mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION);
	}
	
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if( pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared()
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_ERRORCLEARED);
	}
	
	// Unlike the numeric arrays, string arrays are rebuilt in typeConversion through
	// getStringArrValue, with no numeric parsing.
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if( pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO);
	}
	
	// UINT64_T covers the full unsigned 64-bit range, which a signed Java long cannot hold, so the
	// value travels as UnsignedInteger64.
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if(pPowerOnHours==null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if( pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS);
	}
	
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if(pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS);
	}
	
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if(pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY);
	}
	
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if(pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME);
	}
	
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if(pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE);
	}
	
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if(pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE);
	}
	
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if(pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE);
	}
	
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if(pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT);
	}
	
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if(pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE);
	}
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if(pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE);
	}
	
	public void setName(String pName) throws IllegalArgumentException
	{
		if(pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_NAME);
	}
	
	// Replaces the whole status array; this class offers no call that adds or removes a single
	// entry.
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if(pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS);
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if(pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS);
	}
	
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if(pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue( CPN_STATUS);
	}
	
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if(pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue( CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME);
	}
	
	// The body is empty, so calling it changes no state and throws nothing, despite the declared
	// WBEMException.
	public void initialize( ProviderHandle pHandle)       
	                throws WBEMException                
 	{
	}

	// Rebuilds the instance with typed property values and key properties
	@SuppressWarnings("unchecked")
	private void typeConversion( CIMInstance pInstance)
	{
		// Only properties whose wire value may need converting from String are listed.
		// Plain string properties are not rebuilt here and keep whatever pInstance holds. Each
		// converter returns null when the property is missing or fails to convert. Such an entry
		// is still included, with a null value.
		CIMProperty<?>[] propList = { 
				new CIMProperty( CPN_DMASUPPORT, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance,      CPN_DMASUPPORT)),
			new CIMProperty( CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance,      CPN_CAPABILITIES)),
			new CIMProperty( CPN_SECURITY, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_SECURITY)),
			new CIMProperty( CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance,      CPN_TIMEOFLASTRESET)),
			new CIMProperty( CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_PROTOCOLSUPPORTED)),
			new CIMProperty( CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance,      CPN_MAXNUMBERCONTROLLED)),
			new CIMProperty( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance,      CPN_POWERMANAGEMENTSUPPORTED)),
			new CIMProperty( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance,      CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty( CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_AVAILABILITY)),
			new CIMProperty( CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_STATUSINFO)),
			new CIMProperty( CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance,      CPN_LASTERRORCODE)),
			new CIMProperty( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance,      CPN_ERRORCLEARED)),
			new CIMProperty( CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance,      CPN_POWERONHOURS)),
			new CIMProperty( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance,      CPN_TOTALPOWERONHOURS)),
			new CIMProperty( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance,      CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance,      CPN_MAXQUIESCETIME)),
			new CIMProperty( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_ENABLEDSTATE)),
			new CIMProperty( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_REQUESTEDSTATE)),
			new CIMProperty( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_ENABLEDDEFAULT)),
			new CIMProperty( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance,      CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance,      CPN_INSTALLDATE)),
			new CIMProperty( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance,      CPN_OPERATIONALSTATUS)),
			new CIMProperty( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,      CPN_HEALTHSTATE)),
			new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};

		// Properties are replaced first and the object path second, and each deriveInstance call
		// returns a new instance. pInstance itself is left as it was, and tempInst is only an
		// intermediate step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read as plain strings through getStringValue. A key missing from
		// pInstance, or one whose value is not a String, becomes a key property with a null value.
		CIMProperty<?>[] keyProps = {
			new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance,      CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty( CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance,      CPN_SYSTEMNAME)),
			new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance,      CPN_CREATIONCLASSNAME)),
			new CIMProperty( CPN_DEVICEID, CIMDataType.STRING_T, getStringValue( pInstance,      CPN_DEVICEID)),
		};
		
		// Scheme, host, port, namespace, class name and XML schema name are carried over from the
		// original path unchanged; only the key set is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), 
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The converted instance leaves the method only through this call; without it, all
		// conversion results would be lost and the object would hold no instance from this path.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}	
	
	// Accepts either a real Boolean or its text form. Text is read with the Boolean(String)
	// constructor, which gives true only for "true" in any letter case and false for anything
	// else, so "TRUE" gives true while "yes" or "1" gives false rather than an error.
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			if( property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else 
			{
				try {
					// A value of any type other than Boolean or String fails this cast, is caught
					// below, and leaves null.
					String strValue = (String) property.getValue();
			  	    // A null value stays null rather than becoming false, so an absent value and a
			  	    // false value remain distinct.
			  	    propertyValue = (null == strValue) ? null : new Boolean( strValue);
				} catch( Throwable th)
				{
					// The error is printed and swallowed; the caller sees only a null result.
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
// Accepts three shapes: an UnsignedInteger16[] passes through, a String[] is parsed element by
// element, and a single String becomes a one-element array. For example, "7" gives {7} and
// {"3","5"} gives {3,5}.
private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			if( property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else 
			{
				try {
				    if( property.getValue() instanceof String[])
				    {
				    	int ndx = 0;
				        String[] strValueArr = (String[]) property.getValue();
				        if( strValueArr != null)
				        {
				        	// If any element fails, the result is null. For example, {"1","x","3"}
				        	// gives null.
				        	propertyValue = new UnsignedInteger16[strValueArr.length];
				        	// Elements keep their positions. An empty String[] gives an empty
				        	// array, not null, because the loop simply runs zero times.
				        	for( ; ndx < propertyValue.length; ndx++)
				        		propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx]);
				        }
				    }
				    else    
				    {
				    	// A null or unparseable single value gives null, and so does a value that
				    	// is neither array nor String, which fails the cast.
				    	String strValue = (String) property.getValue();
				    	propertyValue = new UnsignedInteger16[1];
				    	propertyValue[0] = new UnsignedInteger16( strValue);
				    }
				} catch( Throwable th)
				{
					th.printStackTrace();
					// The reset is needed because the array is allocated before parsing. Without
					// it, {"1","x","3"} would leave the partly filled {1, null, null}, and a
					// failed single value would leave {null}.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
// A typed value passes through; otherwise the text is parsed, so "3" becomes 3. Anything the cast
// or the constructor rejects, such as "abc", is printed and yields null.
private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			if( property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else 
			{
				try {
					String strValue = (String) property.getValue();
			  	    propertyValue = new UnsignedInteger16( strValue);
				} catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
// A typed CIMDateTimeAbsolute passes through, and text is parsed by the CIMDateTimeAbsolute
// constructor. Text the constructor rejects leaves null. A CIMDateTimeInterval value fails the
// instanceof test and then the String cast, so it also yields null.
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			if( property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else 
			{
				try {
					String strValue = (String) property.getValue();
			  	    propertyValue = new CIMDateTimeAbsolute( strValue);
				} catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
// Same pass-through-or-parse pattern as the 16-bit converter, with UnsignedInteger32 as both the
// accepted type and the parse target.
private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			if( property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32) property.getValue();
			else 
			{
				try {
					String strValue = (String) property.getValue();
			  	    propertyValue = new UnsignedInteger32( strValue);
				} catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
// No conversion is attempted: a String is returned as is, and any other value fails the cast, is
// printed, and gives null. In this class it is used only for the four key properties.
private String getStringValue( CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			try {
				propertyValue = (String) property.getValue();
			} catch( Throwable th)
			{
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
// Same pass-through-or-parse pattern. Text such as "12345678901", beyond the 32-bit range, still
// parses here because the target is UnsignedInteger64.
private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName);
		
		if( null != property)
		{		
			if( property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64) property.getValue();
			else 
			{
				try {
					String strValue = (String) property.getValue();
			  	    propertyValue = new UnsignedInteger64( strValue);
				} catch( Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	// Sends PowerState and Time as named in-parameters to the SetPowerState method and returns the
	// method's return value cast to UnsignedInteger32.
	public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime)
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    // The target is the object path of the current mCimInstance, so after WS-Man
		    // conversion it carries the keys rebuilt by typeConversion.
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
		    
		    // A non-null return value of another type fails this cast and is turned into the
		    // WBEMException below.
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			// Every failure is replaced by a new WBEMException carrying only CIM_ERR_FAILED. This
			// includes a WBEMException from invokeMethod with its own code, so callers see neither
			// the original code nor the cause.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Reset takes no arguments, so inParams stays null. Errors and the return value are handled
	// exactly as in setPowerState.
	public UnsignedInteger32 reset()
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Wraps the single Boolean as the Enabled argument. A null pEnabled is passed on as is, since
	// this wrapper, unlike the setters, does not check for null.
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Same call shape as enableDevice, with the argument named Online and the method name
	// OnlineDevice.
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Same call shape again, with the argument named Quiesce, sent to QuiesceDevice on the
	// instance's object path.
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Takes no arguments, like reset. The outcome is reported only through the returned code or
	// the CIM_ERR_FAILED exception.
	public UnsignedInteger32 saveProperties()
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Invokes RestoreProperties with no arguments, following the same pattern as saveProperties.
	public UnsignedInteger32 restoreProperties()
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = null;
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
	// Builds two named in-parameters, RequestedState and TimeoutPeriod, and returns the server's
	// code cast to UnsignedInteger32. Failures are reported as in setPowerState.
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
		throws WBEMException
	{
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
		    CIMArgument<?>[] outParams = null;
		    Object obj = null;
		    
		    obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		    
		    return (UnsignedInteger32) obj;
		} catch( Throwable t)
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED);
		}
	}
}
