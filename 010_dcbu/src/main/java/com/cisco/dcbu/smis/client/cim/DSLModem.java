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
* <p>Title: DSLModem</p>
* <p>Description:  DSL Modems are line termination devices that enable remote access via the broadband DSL technology.  This class represents the configuration information of the Modem.</p>
*/
public class DSLModem extends CIMBase implements CIM_DSLModem
{

	/**
	 * The version of the class CIM_DSLModem.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * An array containing the class key property names for the CIM_DSLModem class.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

	/**
	 * The instance property name.
	 */
	private static final String CPN_VENDORID = "VendorID";
	/**
	 * These strings are looked up by exact name in the CIM instance. A misspelling makes a getter
	 * return null and typeConversion skip the value.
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
   * Constructor.
   *
   * @param pWBEMClient The WBEMClient instance.
   * @param pCIMInstance The CIMInstance that represents the CIM_DSLModem object.
   */
	public DSLModem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
                // WS-Man clients are told apart only by their toString() text containing
                // "WSManClient". Their instances need typeConversion because the non-string
                // properties arrive as strings. Every other client keeps the instance as received.
                // The superclass is handed the raw instance first, and the instance set here
                // replaces it.
                if(pWBEMClient.toString().contains("WSManClient"))
                    typeConversion(pCIMInstance);
                else
                    setCIMInstance(pCIMInstance);
	}

	/**
	 * Returns the version of this class.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns all key property names for this class.
	 */
	public String[] getKeyPropertyNames()
	{
		// The same static array is returned to every caller, so callers must not modify it. Its
		// names must match the four key CPN_ constants used in typeConversion.
		return mKeys;
	}

	/**
	 * Sets the VendorID property of this class.
	 * @param pVendorID
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setVendorID(String pVendorID) throws IllegalArgumentException
	{
		// Null is rejected, so these setters can never clear a property; they can only replace its
		// value.
		if (pVendorID==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
	}

	/**
	 * @return The VendorID property value.
	 */
	public String getVendorID()
	{
		// The getter casts to the declared type. A WS-Man value that typeConversion did not
		// convert would stay a String; that is harmless here because VendorID is string-typed.
		return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
	}
	/**
	 * Sets the SystemCreationClassName property of this class.
	 * @param pSystemCreationClassName
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName==null) { throw new IllegalArgumentException(); }
		// SystemCreationClassName is a key. Changing it does not rebuild the object path used by
		// the method calls.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * @return The SystemCreationClassName property value.
	 */
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}
	/**
	 * Sets the SystemName property of this class.
	 * @param pSystemName
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName==null) { throw new IllegalArgumentException(); }
		// SystemName is a key. Changing it does not rebuild the object path used by the method
		// calls.
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * @return The SystemName property value.
	 */
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}
	/**
	 * Sets the CreationClassName property of this class.
	 * @param pCreationClassName
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName==null) { throw new IllegalArgumentException(); }
		// CreationClassName is a key. Changing it does not rebuild the object path used by the
		// method calls.
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * @return The CreationClassName property value.
	 */
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	/**
	 * Sets the DeviceID property of this class.
	 * @param pDeviceID
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * @return The DeviceID property value.
	 */
	public String getDeviceID()
	{
		// DeviceID is one of the four keys. Changing it through the setter does not rebuild the
		// object path used by the method calls.
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	/**
	 * Sets the PowerManagementSupported property of this class.
	 * @param pPowerManagementSupported
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (pPowerManagementSupported==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 * @return The PowerManagementSupported property value.
	 */
	public Boolean getPowerManagementSupported()
	{
		// After a WS-Man read this value comes from getBooleanValue, so an absent value reads as
		// FALSE rather than null.
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	/**
	 * Sets the PowerManagementCapabilities property of this class.
	 * @param pPowerManagementCapabilities
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * @return The PowerManagementCapabilities property value.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// After a WS-Man read this is the array built in typeConversion, which can be null if the
		// received text did not parse.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	/**
	 * Sets the Availability property of this class.
	 * @param pAvailability
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * @return The Availability property value.
	 */
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}
	/**
	 * Sets the StatusInfo property of this class.
	 * @param pStatusInfo
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * @return The StatusInfo property value.
	 */
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}
	/**
	 * Sets the LastErrorCode property of this class.
	 * @param pLastErrorCode
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * @return The LastErrorCode property value.
	 */
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}
	/**
	 * Sets the ErrorDescription property of this class.
	 * @param pErrorDescription
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 * @return The ErrorDescription property value.
	 */
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}
	/**
	 * Sets the ErrorCleared property of this class.
	 * @param pErrorCleared
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * @return The ErrorCleared property value.
	 */
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	/**
	 * Sets the OtherIdentifyingInfo property of this class.
	 * @param pOtherIdentifyingInfo
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 * @return The OtherIdentifyingInfo property value.
	 */
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	/**
	 * Sets the PowerOnHours property of this class.
	 * @param pPowerOnHours
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * @return The PowerOnHours property value.
	 */
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}
	/**
	 * Sets the TotalPowerOnHours property of this class.
	 * @param pTotalPowerOnHours
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * @return The TotalPowerOnHours property value.
	 */
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}
	/**
	 * Sets the IdentifyingDescriptions property of this class.
	 * @param pIdentifyingDescriptions
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 * @return The IdentifyingDescriptions property value.
	 */
	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}
	/**
	 * Sets the AdditionalAvailability property of this class.
	 * @param pAdditionalAvailability
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if (pAdditionalAvailability==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
	 * @return The AdditionalAvailability property value.
	 */
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	/**
	 * Sets the MaxQuiesceTime property of this class.
	 * @param pMaxQuiesceTime
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * @return The MaxQuiesceTime property value.
	 */
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}
	/**
	 * Sets the EnabledState property of this class.
	 * @param pEnabledState
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * @return The EnabledState property value.
	 */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	/**
	 * Sets the OtherEnabledState property of this class.
	 * @param pOtherEnabledState
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * @return The OtherEnabledState property value.
	 */
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	/**
	 * Sets the RequestedState property of this class.
	 * @param pRequestedState
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * @return The RequestedState property value.
	 */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	/**
	 * Sets the EnabledDefault property of this class.
	 * @param pEnabledDefault
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * @return The EnabledDefault property value.
	 */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	/**
	 * Sets the TimeOfLastStateChange property of this class.
	 * @param pTimeOfLastStateChange
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * @return The TimeOfLastStateChange property value.
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{
		// typeConversion stores a CIMDateTimeAbsolute, which this cast to CIMDateTime accepts.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	/**
	 * Sets the InstallDate property of this class.
	 * @param pInstallDate
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * @return The InstallDate property value.
	 */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	/**
	 * Sets the Name property of this class.
	 * @param pName
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * @return The Name property value.
	 */
	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	/**
	 * Sets the OperationalStatus property of this class.
	 * @param pOperationalStatus
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * @return The OperationalStatus property value.
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	/**
	 * Sets the StatusDescriptions property of this class.
	 * @param pStatusDescriptions
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * @return The StatusDescriptions property value.
	 */
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	/**
	 * Sets the Status property of this class.
	 * @param pStatus
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * @return The Status property value.
	 */
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}
	/**
	 * Sets the HealthState property of this class.
	 * @param pHealthState
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * @return The HealthState property value.
	 */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	/**
	 * Sets the InstanceID property of this class.
	 * @param pInstanceID
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * @return The InstanceID property value.
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	/**
	 * Sets the Caption property of this class.
	 * @param pCaption
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * @return The Caption property value.
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	/**
	 * Sets the Description property of this class.
	 * @param pDescription
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @return The Description property value.
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	/**
	 * Sets the ElementName property of this class.
	 * @param pElementName
	 * @throws IllegalArgumentException if the property is null.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName==null) { throw new IllegalArgumentException(); }
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @return The ElementName property value.
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    /**
	 * Initializes the Provider. Does nothing.
	 * @param pHandle
	 * @throws WBEMException if the initialization fails.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
        
    /**
     * Converts the string-typed property values of a WS-Man instance into
     * their CIM types and rebuilds the object path from the key properties.
     *
     * @param pInstance The instance as received from the client.
     */
         private void typeConversion(CIMInstance pInstance){
         
             // Each non-string property of CIM_DSLModem is rebuilt here with its CIM type. A value
             // that is absent or fails to parse becomes a property with a null value, except for
             // booleans (see getBooleanValue). Adding a typed property to the class means adding
             // it to this list, or its getter's cast will meet a String after a WS-Man read.
             CIMProperty<?>[] propList = new CIMProperty<?>[]{                                                                                             
                                 new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,
                                         getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
                                 new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,
                                         getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
                                 new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
                                 new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
                                 new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
                                 new CIMProperty<Boolean>(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,
                                         getBooleanValue(pInstance,CPN_ERRORCLEARED)),
                                 new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,CIMDataType.UINT64_T,
                                         getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
                                 new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,
                                         getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
                                 new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,
                                         getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
                                 new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,
                                         getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
                                 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
                                 new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
                                 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
                                 new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,
                                         getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
                                 new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T,
                                         getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                                 new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,
                                         getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                                 new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                                 new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                                 new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                                 new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                                  };
             // The typed properties replace the received ones of the same name. The string-typed
             // properties not in the list (Name, Caption, VendorID and the like) keep their
             // received values.
             CIMInstance tempInst = pInstance.deriveInstance(propList);
            
             // The key properties are rebuilt so the object path carries them as String-typed
             // keys. That path is the one every invokeMethod call in this class targets. A key
             // that is absent or not a String gets a null value.
             CIMProperty<?>[] keyProps = new CIMProperty<?>[] {                                                                                                      
                                 new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,
                                         getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                                 new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T,
                                         getStringValue(pInstance, CPN_SYSTEMNAME)),
                                 new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,
                                         getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                 new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T,
                                         getStringValue(pInstance, CPN_DEVICEID))
                                 };
            // Scheme, host, port, namespace, class name and XML schema name are copied from the
            // received path; only the keys change.
            CIMObjectPath op = pInstance.getObjectPath();
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                    op.getHost(), op.getPort(), op.getNamespace(),
                                    op.getObjectName(), 
                                    keyProps,
                                    op.getXmlSchemaName());
            // The properties are derived first and the path second, since each deriveInstance call
            // returns a new instance. Only the final instance, with typed properties and the
            // rebuilt path, is stored.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * 
     * @param pInstance A CIMInstance
     * @param pPropName The name of the property to get.
     * @return The String value, or null if absent or not a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        // This reader is used only for the key properties in typeConversion.
        String propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            // Errors are caught as Throwable and only printed. One bad property never stops the
            // conversion of the others.
            try {
                // A non-String value fails the cast. The error is printed but not rethrown, so the
                // caller sees null, the same as for an absent property.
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
     *
     * @param pInstance A CIM Instance
     * @param pPropName The name of the property to get.
     * @return Boolean
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
        Boolean propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            // A value already typed Boolean is used as is. Otherwise the value is taken as a
            // String.
            if(property.getValue() instanceof Boolean)
                  propertyValue = (Boolean)property.getValue();
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) is true only for "true" in any case. For example "TRUE"
                    // gives true, while "yes" and "1" give false, and a null value gives null. A
                    // value that is neither Boolean nor String fails the cast, and the result stays
                    // null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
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
     *
     * @param pInstance A CIM Instance
     * @param pPropName The name of the property to get.
     * @return UnsignedInteger16 array, parsed from a single string or a string array if needed.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
        UnsignedInteger16[] propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            // A value already of the target array type passes through unchanged.
            if(property.getValue() instanceof UnsignedInteger16[])
                  propertyValue = (UnsignedInteger16[])property.getValue();
            else
            {
                try {   
                    // A String[] value is converted element by element. For example {"2","3"}
                    // becomes [2, 3]. Each element must lie in 0..65535, or the constructor throws
                    // and the error is printed.
                    if(property.getValue() instanceof String[]){
                        String strValueArr[] = (String[])property.getValue();
                        if(strValueArr != null){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx < propertyValue.length; ndx++){
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }else{
                        // A single String becomes a one-element array, so "2" gives [2]. A value
                        // that is not a String fails the cast, which is printed, and the result
                        // stays null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
                
            }
            
        }
        return propertyValue;
    
    }
    
    /**
     * 
     * @param pInstance A CIMInstance
     * @param pPropName The name of the property to get.
     * @return UnsignedInteger16
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger16 propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
                  propertyValue = (UnsignedInteger16)property.getValue();
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // UnsignedInteger16 accepts 0..65535. For example "65535" parses, while
                    // "65536", "-1" or a null value throw, and the result stays null.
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
     *
     * @param pInstance A CIM Instance
     * @param pPropName The name of the property to get.
     * @return UnsignedInteger32
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger32 propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32)
                  propertyValue = (UnsignedInteger32)property.getValue();
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // UnsignedInteger32 accepts 0..4294967295. Out-of-range or non-numeric text
                    // throws, and the result stays null.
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
     *
     * @param pInstance A CIM Instance
     * @param pPropName The name of the property to get.
     * @return UnsignedInteger64
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
        UnsignedInteger64 propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
                  propertyValue = (UnsignedInteger64)property.getValue();
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // UnsignedInteger64 accepts 0..18446744073709551615. Out-of-range or
                    // non-numeric text throws, and the result stays null.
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
     *
     * @param pInstance A CIM Instance
     * @param pPropName The name of the property to get.
     * @return CIMDateTimeAbsolute
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        CIMDateTimeAbsolute propertyValue = null;
		
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property)
        {
            if(property.getValue() instanceof CIMDateTimeAbsolute)
                  propertyValue = (CIMDateTimeAbsolute)property.getValue();
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // The string must be in CIM datetime form for CIMDateTimeAbsolute. An
                    // interval-form or malformed value throws, and the result stays null.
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
	 * Invokes the SetPowerState method on this instance.
	 * @param pPowerState 
	 * @param pTime
	 */
	public UnsignedInteger32 setPowerState(
			UnsignedInteger16  pPowerState,
			CIMDateTime        pTime)
	throws WBEMException
	{
        try
        {
            // PowerState and Time are sent as the input parameters.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // invokeMethod returns an Object. The cast fails unless the method's return value is
            // an UnsignedInteger32 or null, and a null return passes through as null.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"SetPowerState",
				inParams,
				outParams );

			// The value was already cast when assigned. A null return from the call reaches the
			// caller as null.
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the Reset method on this instance.
	 */
	public UnsignedInteger32 reset()
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // The target is the current instance's object path. After a WS-Man read, that is the
            // path rebuilt in typeConversion.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"Reset",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the EnableDevice method on this instance.
	 * @param pEnabled 
	 */
	public UnsignedInteger32 enableDevice(
			Boolean  pEnabled)
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // The target is the current instance's object path.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"EnableDevice",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the OnlineDevice method on this instance.
	 * @param pOnline 
	 */
	public UnsignedInteger32 onlineDevice(
			Boolean  pOnline)
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // The target is the current instance's object path.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"OnlineDevice",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the QuiesceDevice method on this instance.
	 * @param pQuiesce 
	 */
	public UnsignedInteger32 quiesceDevice(
			Boolean  pQuiesce)
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // The target is the current instance's object path.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"QuiesceDevice",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the SaveProperties method on this instance.
	 */
	public UnsignedInteger32 saveProperties()
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // The call is made with no input parameters and targets the current instance's object
            // path.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"SaveProperties",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the RestoreProperties method on this instance.
	 */
	public UnsignedInteger32 restoreProperties()
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // The call is made with no input parameters and targets the current instance's object
            // path.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"RestoreProperties",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes the RequestStateChange method on this instance. pJob, an output, is not sent.
	 * @param pRequestedState 
	 * @param pJob
	 * @param pTimeoutPeriod
	 */
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16  pRequestedState,
			CIMObjectPath      pJob,
			CIMDateTime        pTimeoutPeriod)
	throws WBEMException
	{
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;

			Object obj = null;
            
            // pJob is not placed in inParams, since Job is an output of the method.
            obj = (UnsignedInteger32) mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath(),
				"RequestStateChange",
				inParams,
				outParams );

			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			// Every failure, whether from the call or from the cast, reaches the caller only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
