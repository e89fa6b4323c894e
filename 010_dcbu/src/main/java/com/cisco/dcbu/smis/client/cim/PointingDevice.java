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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PointingDevice extends CIMBase implements CIM_PointingDevice
{
	// Constants
	private final static String mClassVersion = "2.7.0";

	/**
	 * The same four names, in this order, form the keys of the object path that typeConversion
	 * builds. A change here has to be mirrored in that method's key list.
	 */
	private final static String [] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

	// Class properties
	private final static String CPN_POINTINGTYPE = "PointingType";
	private final static String CPN_NUMBEROFBUTTONS = "NumberOfButtons";
	private final static String CPN_HANDEDNESS = "Handedness";
	private final static String CPN_RESOLUTION = "Resolution";
	private final static String CPN_ISLOCKED = "IsLocked";
	private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME = "SystemName";
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_DEVICEID = "DeviceID";
	private final static String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private final static String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private final static String CPN_AVAILABILITY = "Availability";
	private final static String CPN_STATUSINFO = "StatusInfo";
	private final static String CPN_LASTERRORCODE = "LastErrorCode";
	private final static String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private final static String CPN_ERRORCLEARED = "ErrorCleared";
	private final static String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private final static String CPN_POWERONHOURS = "PowerOnHours";
	private final static String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private final static String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private final static String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private final static String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_NAME = "Name";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor.
     * 
     * @param pWBEMClient WBEM client
     * @param pCIMInstance Underlying CIM instance
     */
	public PointingDevice(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

		// A client whose string form contains "WSManClient" has its instance rebuilt by
		// typeConversion. That step turns properties that arrive as strings into the typed values
		// the getters cast to. Without it, a getter such as getPointingType would throw
		// ClassCastException on a String value. Any other client's instance is stored as it is.
		if ( pWBEMClient.toString().contains("WSManClient") ) {
			typeConversion( pCIMInstance );
		} else {
			setCIMInstance( pCIMInstance );
		}
	}

    /**
     * Retrieves the version of the class.
     * 
     * @return Version of class
     */
	public String getClassVersion()
	{
		return mClassVersion;
	}

    /**
     * Retrieves the primary key property names.
     * 
     * @return Primary key property names
     */
	public String[] getKeyPropertyNames()
	{
		// Returns the one static array shared by all instances, not a copy. A write into the
		// returned array is seen by every caller of this method.
		return mKeys;
	}

    /**
     * Sets the value of 'PointingType'.
     * 
     * @param pPointingType 'PointingType' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setPointingType(final UnsignedInteger16 pPointingType) throws IllegalArgumentException
	{
		// Only null is rejected, with an IllegalArgumentException that carries no message. Any
		// value the type can hold is passed on unchanged. Every setter below follows the same
		// rule.
		if ( pPointingType == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POINTINGTYPE, CIMDataType.UINT16_T, pPointingType);
	}

    /**
     * Retrieves the value of 'PointingType'.
     * 
     * @return 'PointingType' value
     */
	public UnsignedInteger16 getPointingType()
	{
		// Returns null when the instance has no such property or its value is null. The cast
		// assumes the stored value is already an UnsignedInteger16; a String value here would
		// throw ClassCastException. For a WSMan client, typeConversion has already replaced such
		// strings with typed values or null.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_POINTINGTYPE);
	}

    /**
     * Sets the value of 'NumberOfButtons'.
     * 
     * @param pNumberOfButtons 'NumberOfButtons' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setNumberOfButtons(final UnsignedInteger8 pNumberOfButtons) throws IllegalArgumentException
	{
		if ( pNumberOfButtons == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NUMBEROFBUTTONS, CIMDataType.UINT8_T, pNumberOfButtons);
	}

    /**
     * Retrieves the value of 'NumberOfButtons'.
     * 
     * @return 'NumberOfButtons' value
     */
	public UnsignedInteger8 getNumberOfButtons()
	{
		// The cast assumes an UnsignedInteger8. After typeConversion, an unparsable or
		// out-of-range string, such as "300", shows up here as null.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_NUMBEROFBUTTONS);
	}

    /**
     * Sets the value of 'Handedness'.
     * 
     * @param pHandedness 'Handedness' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setHandedness(final UnsignedInteger16 pHandedness) throws IllegalArgumentException
	{
		if ( pHandedness == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HANDEDNESS, CIMDataType.UINT16_T, pHandedness);
	}

    /**
     * Retrieves the value of 'Handedness'.
     * 
     * @return 'Handedness' value
     */
	public UnsignedInteger16 getHandedness()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HANDEDNESS);
	}

    /**
     * Sets the value of 'Resolution'.
     * 
     * @param pResolution 'Resolution' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setResolution(final UnsignedInteger32 pResolution) throws IllegalArgumentException
	{
		if ( pResolution == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_RESOLUTION, CIMDataType.UINT32_T, pResolution);
	}

    /**
     * Retrieves the value of 'Resolution'.
     * 
     * @return 'Resolution' value
     */
	public UnsignedInteger32 getResolution()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RESOLUTION);
	}

    /**
     * Sets the value of 'IsLocked'.
     * 
     * @param pIsLocked 'IsLocked' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setIsLocked(final Boolean pIsLocked) throws IllegalArgumentException
	{
		if ( pIsLocked == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
	}

    /**
     * Retrieves the value of 'IsLocked'.
     * 
     * @return 'IsLocked' value
     */
	public Boolean getIsLocked()
	{
		// After typeConversion, a string value other than "true" in any letter case reads back as
		// FALSE here, not as null.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISLOCKED);
	}

    /**
     * Sets the value of 'SystemCreationClassName'.
     * 
     * @param pSystemCreationClassName 'SystemCreationClassName' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException
	{
		if ( pSystemCreationClassName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

    /**
     * Retrieves the value of 'SystemCreationClassName'.
     * 
     * @return 'SystemCreationClassName' value
     */
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

    /**
     * Sets the value of 'SystemName'.
     * 
     * @param pSystemName 'SystemName' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setSystemName(final String pSystemName) throws IllegalArgumentException
	{
		if ( pSystemName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

    /**
     * Retrieves the value of 'SystemName'.
     * 
     * @return 'SystemName' value
     */
	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

    /**
     * Sets the value of 'CreationClassName'.
     * 
     * @param pCreationClassName 'CreationClassName' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException
	{
		if ( pCreationClassName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

    /**
     * Retrieves the value of 'CreationClassName'.
     * 
     * @return 'CreationClassName' value
     */
	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

    /**
     * Sets the value of 'DeviceID'.
     * 
     * @param pDeviceID 'DeviceID' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setDeviceID(final String pDeviceID) throws IllegalArgumentException
	{
		if ( pDeviceID == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

    /**
     * Retrieves the value of 'DeviceID'.
     * 
     * @return 'DeviceID' value
     */
	public String getDeviceID()
	{
		// For a WSMan client, this is the same value typeConversion placed in the object path as
		// the DeviceID key.
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

    /**
     * Sets the value of 'PowerManagementSupported'.
     * 
     * @param pPowerManagementSupported 'PowerManagementSupported' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setPowerManagementSupported(final Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if ( pPowerManagementSupported == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

    /**
     * Retrieves the value of 'PowerManagementSupported'.
     * 
     * @return 'PowerManagementSupported' value
     */
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

    /**
     * Sets the value of 'PowerManagementCapabilities'.
     * 
     * @param pPowerManagementCapabilities 'PowerManagementCapabilities' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setPowerManagementCapabilities(final UnsignedInteger16 pPowerManagementCapabilities[]) throws IllegalArgumentException
	{
		// An empty array passes the check; only a null array reference is rejected. Null elements
		// inside the array are not checked.
		if ( pPowerManagementCapabilities == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

    /**
     * Retrieves the value of 'PowerManagementCapabilities'.
     * 
     * @return 'PowerManagementCapabilities' value
     */
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// After typeConversion, this array is null where a string element failed to parse.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

    /**
     * Sets the value of 'Availability'.
     * 
     * @param pAvailability 'Availability' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setAvailability(final UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if ( pAvailability == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

    /**
     * Retrieves the value of 'Availability'.
     * 
     * @return 'Availability' value
     */
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

    /**
     * Sets the value of 'StatusInfo'.
     * 
     * @param pStatusInfo 'StatusInfo' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setStatusInfo(final UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if ( pStatusInfo == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

    /**
     * Retrieves the value of 'StatusInfo'.
     * 
     * @return 'StatusInfo' value
     */
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

    /**
     * Sets the value of 'LastErrorCode'.
     * 
     * @param pLastErrorCode 'LastErrorCode' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setLastErrorCode(final UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if ( pLastErrorCode == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

    /**
     * Retrieves the value of 'LastErrorCode'.
     * 
     * @return 'LastErrorCode' value
     */
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

    /**
     * Sets the value of 'ErrorDescription'.
     * 
     * @param pErrorDescription 'ErrorDescription' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setErrorDescription(final String pErrorDescription) throws IllegalArgumentException
	{
		if ( pErrorDescription == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

    /**
     * Retrieves the value of 'ErrorDescription'.
     * 
     * @return 'ErrorDescription' value
     */
	public String getErrorDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

    /**
     * Sets the value of 'ErrorCleared'.
     * 
     * @param pErrorCleared 'ErrorCleared' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setErrorCleared(final Boolean pErrorCleared) throws IllegalArgumentException
	{
		if ( pErrorCleared == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

    /**
     * Retrieves the value of 'ErrorCleared'.
     * 
     * @return 'ErrorCleared' value
     */
	public Boolean getErrorCleared()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

    /**
     * Sets the value of 'OtherIdentifyingInfo'.
     * 
     * @param pOtherIdentifyingInfo 'OtherIdentifyingInfo' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setOtherIdentifyingInfo(final String pOtherIdentifyingInfo[]) throws IllegalArgumentException
	{
		if ( pOtherIdentifyingInfo == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

    /**
     * Retrieves the value of 'OtherIdentifyingInfo'.
     * 
     * @return 'OtherIdentifyingInfo' value
     */
	public String[] getOtherIdentifyingInfo()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

    /**
     * Sets the value of 'PowerOnHours'.
     * 
     * @param pPowerOnHours 'PowerOnHours' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setPowerOnHours(final UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if ( pPowerOnHours == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

    /**
     * Retrieves the value of 'PowerOnHours'.
     * 
     * @return 'PowerOnHours' value
     */
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

    /**
     * Sets the value of 'TotalPowerOnHours'.
     * 
     * @param pTotalPowerOnHours 'TotalPowerOnHours' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setTotalPowerOnHours(final UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if ( pTotalPowerOnHours == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

    /**
     * Retrieves the value of 'TotalPowerOnHours'.
     * 
     * @return 'TotalPowerOnHours' value
     */
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

    /**
     * Sets the value of 'IdentifyingDescriptions'.
     * 
     * @param pIdentifyingDescriptions 'IdentifyingDescriptions' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setIdentifyingDescriptions(final String pIdentifyingDescriptions[]) throws IllegalArgumentException
	{
		if ( pIdentifyingDescriptions == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

    /**
     * Retrieves the value of 'IdentifyingDescriptions'.
     * 
     * @return 'IdentifyingDescriptions' value
     */
	public String[] getIdentifyingDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

    /**
     * Sets the value of 'AdditionalAvailability'.
     * 
     * @param pAdditionalAvailability 'AdditionalAvailability' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setAdditionalAvailability(final UnsignedInteger16 pAdditionalAvailability[]) throws IllegalArgumentException
	{
		if ( pAdditionalAvailability == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

    /**
     * Retrieves the value of 'AdditionalAvailability'.
     * 
     * @return 'AdditionalAvailability' value
     */
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

    /**
     * Sets the value of 'MaxQuiesceTime'.
     * 
     * @param pMaxQuiesceTime 'MaxQuiesceTime' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setMaxQuiesceTime(final UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if ( pMaxQuiesceTime == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

    /**
     * Retrieves the value of 'MaxQuiesceTime'.
     * 
     * @return 'MaxQuiesceTime' value
     */
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

    /**
     * Sets the value of 'EnabledState'.
     * 
     * @param pEnabledState 'EnabledState' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setEnabledState(final UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if ( pEnabledState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

    /**
     * Retrieves the value of 'EnabledState'.
     * 
     * @return 'EnabledState' value
     */
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

    /**
     * Sets the value of 'OtherEnabledState'.
     * 
     * @param pOtherEnabledState 'OtherEnabledState' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setOtherEnabledState(final String pOtherEnabledState) throws IllegalArgumentException
	{
		if ( pOtherEnabledState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

    /**
     * Retrieves the value of 'OtherEnabledState'.
     * 
     * @return 'OtherEnabledState' value
     */
	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

    /**
     * Sets the value of 'RequestedState'.
     * 
     * @param pRequestedState 'RequestedState' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setRequestedState(final UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if ( pRequestedState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

    /**
     * Retrieves the value of 'RequestedState'.
     * 
     * @return 'RequestedState' value
     */
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

    /**
     * Sets the value of 'EnabledDefault'.
     * 
     * @param pEnabledDefault 'EnabledDefault' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if ( pEnabledDefault == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

    /**
     * Retrieves the value of 'EnabledDefault'.
     * 
     * @return 'EnabledDefault' value
     */
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

    /**
     * Sets the value of 'TimeOfLastStateChange'.
     * 
     * @param pTimeOfLastStateChange 'TimeOfLastStateChange' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if ( pTimeOfLastStateChange == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

    /**
     * Retrieves the value of 'TimeOfLastStateChange'.
     * 
     * @return 'TimeOfLastStateChange' value
     */
	public CIMDateTime getTimeOfLastStateChange()
	{
		// After typeConversion, a date-time that was not an absolute time reads back as null here.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

    /**
     * Sets the value of 'InstallDate'.
     * 
     * @param pInstallDate 'InstallDate' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if ( pInstallDate == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

    /**
     * Retrieves the value of 'InstallDate'.
     * 
     * @return 'InstallDate' value
     */
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

    /**
     * Sets the value of 'Name'.
     * 
     * @param pName 'Name' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setName(final String pName) throws IllegalArgumentException
	{
		if ( pName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

    /**
     * Retrieves the value of 'Name'.
     * 
     * @return 'Name' value
     */
	public String getName()
	{
		// String properties are not rebuilt by typeConversion. The value is whatever the client
		// delivered, and a non-String value would fail this cast.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

    /**
     * Sets the value of 'OperationalStatus'.
     * 
     * @param pOperationalStatus 'OperationalStatus' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setOperationalStatus(final UnsignedInteger16 pOperationalStatus[]) throws IllegalArgumentException
	{
		if ( pOperationalStatus == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

    /**
     * Retrieves the value of 'OperationalStatus'.
     * 
     * @return 'OperationalStatus' value
     */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

    /**
     * Sets the value of 'StatusDescriptions'.
     * 
     * @param pStatusDescriptions 'StatusDescriptions' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setStatusDescriptions(final String pStatusDescriptions[]) throws IllegalArgumentException
	{
		if ( pStatusDescriptions == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

    /**
     * Retrieves the value of 'StatusDescriptions'.
     * 
     * @return 'StatusDescriptions' value
     */
	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

    /**
     * Sets the value of 'Status'.
     * 
     * @param pStatus 'Status' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setStatus(final String pStatus) throws IllegalArgumentException
	{
		if ( pStatus == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

    /**
     * Retrieves the value of 'Status'.
     * 
     * @return 'Status' value
     */
	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

    /**
     * Sets the value of 'HealthState'.
     * 
     * @param pHealthState 'HealthState' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if ( pHealthState == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

    /**
     * Retrieves the value of 'HealthState'.
     * 
     * @return 'HealthState' value
     */
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

    /**
     * Sets the value of 'InstanceID'.
     * 
     * @param pInstanceID 'InstanceID' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
	{
		if ( pInstanceID == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

    /**
     * Retrieves the value of 'InstanceID'.
     * 
     * @return 'InstanceID' value
     */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

    /**
     * Sets the value of 'Caption'.
     * 
     * @param pCaption 'Caption' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setCaption(final String pCaption) throws IllegalArgumentException
	{
		if ( pCaption == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

    /**
     * Retrieves the value of 'Caption'.
     * 
     * @return 'Caption' value
     */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

    /**
     * Sets the value of 'Description'.
     * 
     * @param pDescription 'Description' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setDescription(final String pDescription) throws IllegalArgumentException
	{
		if ( pDescription == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

    /**
     * Retrieves the value of 'Description'.
     * 
     * @return 'Description' value
     */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    /**
     * Sets the value of 'ElementName'.
     * 
     * @param pElementName 'ElementName' value
     * @throws IllegalArgumentException An illegal argument was provided
     */
	public void setElementName(final String pElementName) throws IllegalArgumentException
	{
		if ( pElementName == null )
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

    /**
     * Retrieves the value of 'ElementName'.
     * 
     * @return 'ElementName' value
     */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	/**
	 * Has no effect. The handle is neither stored nor used, and no WBEMException is ever thrown
	 * from here.
	 */
	public void initialize(ProviderHandle mProvider) throws WBEMException {
		
	}
	
	/**
	 * Builds a copy of pInstance in which every non-string property is converted to its declared
	 * CIM type, and whose object path carries key properties read from the instance's own
	 * properties. Scalar string properties other than the keys are not in the list and keep
	 * whatever value pInstance holds. A property that is missing or cannot be converted gets a
	 * null value in the list rather than stopping the conversion.
	 */
	private void typeConversion( final CIMInstance pInstance ) {
		
		// Property Array
		CIMProperty<?>[] propList ={ 
				new CIMProperty(CPN_POINTINGTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POINTINGTYPE)),
				new CIMProperty(CPN_NUMBEROFBUTTONS, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_NUMBEROFBUTTONS)),
				new CIMProperty(CPN_HANDEDNESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HANDEDNESS)),
				new CIMProperty(CPN_RESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RESOLUTION)),
				new CIMProperty(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISLOCKED)),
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
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				};

				// Set Instance inclusive attributes
				CIMInstance tempInst = pInstance.deriveInstance(propList);

				// Instance key
				CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
				};

				// Derive CIMObject path
				CIMObjectPath op = pInstance.getObjectPath();
				// Only the key properties change; scheme, host, port, namespace, class name and
				// XML schema name are copied from the original path. The keys come from the
				// instance's properties in the same order as mKeys. A key that is missing or not a
				// String becomes null in the path. The converted properties are derived first and
				// the new path is applied to that result. mCimInstance is set only after both
				// steps succeed.
				CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
						op.getPort(), op.getNamespace(), op.getObjectName(),
						(CIMProperty[]) keyProps, op.getXmlSchemaName());

				// Derive CIM instance
				setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	
	/**
	 * Converts one property to UnsignedInteger16, which holds 0 to 65535. A value already of that
	 * type is returned unchanged; anything else is cast to String and parsed. A missing property
	 * gives null. A failed cast or parse, for example "70000" or "abc", is printed and also gives
	 * null, so the caller cannot tell a bad value from an absent one.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( final CIMInstance pInstance, final String pPropName  ) {
		
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern as the 16-bit reader, for UnsignedInteger8, which holds 0 to 255. A string such
	 * as "300" or "-1" fails the parse and yields null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value( final CIMInstance pInstance, final String pPropName  ) {
		
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger8 ) {
				propertyValue = (UnsignedInteger8)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern for UnsignedInteger32, which holds 0 to 4294967295. A string such as
	 * "4294967296" fails the parse and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value( final CIMInstance pInstance, final String pPropName  ) {
		
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger32 ) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	private Boolean getBooleanValue( final CIMInstance pInstance, final String pPropName  ) {
		
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Boolean(String) never throws. It gives TRUE only for "true" in any letter
					// case and FALSE for any other text, including "yes" and "1". A null value
					// gives null, and a value that is neither Boolean nor String fails the cast and
					// leaves the result null.
					propertyValue = (null == strValue) ? null : new Boolean( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * No parsing happens here. A String value is returned as is. Any other value type fails the
	 * cast, and a missing property is skipped; both yield null.
	 */
	private String getStringValue( final CIMInstance pInstance, final String pPropName  ) {
		
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			try {
				propertyValue = (String) property.getValue();
			} catch ( Throwable th ) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Reads a uint16 array property. A value already typed as UnsignedInteger16[] is returned
	 * unchanged, and a missing property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( final CIMInstance pInstance, final String pPropName  ) {
		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// A String[] value is parsed element by element. If one element fails to parse,
					// the result is null. For example, {"2", "x", "3"} comes back as null. An empty
					// String[] gives an empty array.
					if ( property.getValue() instanceof String[]) {
						String [] strValueArr = (String [])property.getValue();
						if ( strValueArr != null ) {
							propertyValue = new UnsignedInteger16[ strValueArr.length ];
							for ( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
								propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
							}
						}
					} else {
						// Any other value is read as one string and wrapped in a one-element array,
						// so "4" becomes {4}. A value that cannot be parsed yields null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[ 1 ];
						propertyValue[0] = new UnsignedInteger16( strValue );
					}
				} catch ( Throwable th ) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern for UnsignedInteger64, which holds 0 to 18446744073709551615. A negative string
	 * such as "-5" fails the parse and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value( final CIMInstance pInstance, final String pPropName  ) {
		
		UnsignedInteger64  propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger64 ) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern for absolute date-times. A CIMDateTimeInterval value is neither a
	 * CIMDateTimeAbsolute nor a String, so it fails the cast and yields null even though the
	 * property is DATETIME_T. A string not in the CIM date-time form fails the parse and also
	 * yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( final CIMInstance pInstance, final String pPropName  ) {
		
		CIMDateTimeAbsolute  propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	// Invokes 'SetPowerState' on the device with its parameters.
	public UnsignedInteger32 setPowerState( final UnsignedInteger16 pPowerState, final CIMDateTime pTime ) throws WBEMException
	{
		// Every failure is rethrown as a new WBEMException with CIM_ERR_FAILED. This covers an
		// exception from the client and a result that is not an UnsignedInteger32. The original
		// error code, message and cause are not kept.
		try
		{
			CIMArgument[] inParams = {
				new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument[] outParams = null;
			Object obj = null;

			// The method runs against mCimInstance's object path. For a WSMan client, that is the
			// path rebuilt by typeConversion with keys taken from the instance's properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);

			// A null result passes the cast and is returned as null. A result of any other type
			// fails the cast and ends in the CIM_ERR_FAILED exception below.
			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	// Invokes 'Reset' on the device.
	public UnsignedInteger32 reset() throws WBEMException
	{
		// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
		// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
		// null.
		try
		{
			CIMArgument[] inParams = null;
			CIMArgument[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Invokes 'EnableDevice' on the device with its parameter.
	public UnsignedInteger32 enableDevice( final Boolean pEnabled ) throws WBEMException
	{
		// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
		// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
		// null.
		try
		{
			CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	// Invokes 'OnlineDevice' on the device with its parameter.
	public UnsignedInteger32 onlineDevice( final Boolean pOnline ) throws WBEMException
	{
		// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
		// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
		// null.
		try
		{
			CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);

			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
    }

	    // Invokes 'QuiesceDevice' on the device with its parameter.
	    public UnsignedInteger32 quiesceDevice( final Boolean pQuiesce ) throws WBEMException
	    {
	    	// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
	    	// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
	    	// null.
	    	try
			{
				CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
				CIMArgument[] outParams = null;
				Object obj = null;

				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);

				return (UnsignedInteger32)obj;
			}
			catch ( Throwable t )
			{
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
	    }

	    // Invokes 'SaveProperties' on the device.
	    public UnsignedInteger32 saveProperties()    throws WBEMException
	    {
	    	// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
	    	// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
	    	// null.
	    	try
			{
				CIMArgument[] inParams = null;
				CIMArgument[] outParams = null;
				Object obj = null;

				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);

				return (UnsignedInteger32)obj;
			}
			catch ( Throwable t )
			{
				throw new WBEMException( WBEMException.CIM_ERR_FAILED );
			}
	    }

	    // Invokes 'RestoreProperties' on the device.
	    public UnsignedInteger32 restoreProperties() throws WBEMException
	    {
	    	// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
	    	// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
	    	// null.
	    	try
			{
				CIMArgument[] inParams = null;
				CIMArgument[] outParams = null;
				Object obj = null;

				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);

				return (UnsignedInteger32)obj;
			}
			catch ( Throwable t )
			{
				throw new WBEMException( WBEMException.CIM_ERR_FAILED );
			}
	    }

	    // Invokes 'RequestStateChange' on the device with RequestedState and TimeoutPeriod.
	    public UnsignedInteger32 requestStateChange( final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob, final CIMDateTime pTimeoutPeriod ) throws WBEMException
	    {
	    	// Failures are handled as in setPowerState: any exception or a non-UnsignedInteger32
	    	// result becomes a WBEMException with CIM_ERR_FAILED, and a null result is returned as
	    	// null.
	    	try
			{
				CIMArgument[] inParams = {
					new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
				};
				CIMArgument[] outParams = null;
				Object obj = null;

				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

				return (UnsignedInteger32)obj;
			}
			catch ( Throwable t )
			{
				throw new WBEMException( WBEMException.CIM_ERR_FAILED );
			}
	    }
	}
