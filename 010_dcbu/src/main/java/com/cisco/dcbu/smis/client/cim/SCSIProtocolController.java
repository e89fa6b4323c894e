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
 * Wraps one CIM instance of the SCSI protocol controller class held by the base class. The getters
 * cast whatever value the held instance stores. A stored value of another Java type makes the
 * getter throw ClassCastException, and an absent property gives null. The setters reject null, so
 * they cannot be used to clear a property.
 */
public class SCSIProtocolController extends CIMBase implements CIM_SCSIProtocolController
{

	/**
	 * Returned as is by getClassVersion. It is a fixed constant and is never read from the server.
	 */
	private static final String mClassVersion = "2.8.1000"; // the class version

	// define an array with key property names
	private static final String[] mKeys =
	{

		"SystemCreationClassName", // define SystemCreationClassName as key property
		"SystemName", // define SystemName as key property
		"CreationClassName", // define CreationClassName as key property
		"DeviceID", // define DeviceID as key property

	};

	/**
	 * These names are looked up on the held instance, so each must be spelled exactly as the
	 * server reports the property.
	 */
	private static final String CPN_NAMEFORMAT = "NameFormat"; // define CPN_NAMEFORMAT property name
	private static final String CPN_OTHERNAMEFORMAT = "OtherNameFormat"; // define CPN_OTHERNAMEFORMAT property name
	private static final String CPN_MAXUNITSCONTROLLED =
			"MaxUnitsControlled"; // define CPN_MAXUNITSCONTROLLED property name
	/**
	 * The four key names from here through DeviceID must stay in step with mKeys and with the key
	 * list built in typeConversion.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME =
			"SystemCreationClassName"; // define CPN_SYSTEMCREATIONCLASSNAME property name
	private static final String CPN_SYSTEMNAME = "SystemName"; // define CPN_SYSTEMNAME property name
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; // define CPN_CREATIONCLASSNAME property name
	/**
	 * DeviceID is the last of the four keys. The setters for key properties only change the
	 * property value, not the keys in the stored object path.
	 */
	private static final String CPN_DEVICEID = "DeviceID"; // define CPN_DEVICEID property name
	private static final String CPN_POWERMANAGEMENTSUPPORTED =
			"PowerManagementSupported"; // define CPN_POWERMANAGEMENTSUPPORTED property name
	private static final String CPN_POWERMANAGEMENTCAPABILITIES =
			"PowerManagementCapabilities"; // define CPN_POWERMANAGEMENTCAPABILITIES property name
	private static final String CPN_AVAILABILITY = "Availability"; // define CPN_AVAILABILITY property name
	private static final String CPN_STATUSINFO = "StatusInfo"; // define CPN_STATUSINFO property name
	private static final String CPN_LASTERRORCODE = "LastErrorCode"; // define CPN_LASTERRORCODE property name
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription"; // define CPN_ERRORDESCRIPTION property name
	private static final String CPN_ERRORCLEARED = "ErrorCleared"; // define CPN_ERRORCLEARED property name
	private static final String CPN_OTHERIDENTIFYINGINFO =
			"OtherIdentifyingInfo"; // define CPN_OTHERIDENTIFYINGINFO property name
	private static final String CPN_POWERONHOURS = "PowerOnHours"; // define CPN_POWERONHOURS property name
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours"; // define CPN_TOTALPOWERONHOURS property name
	private static final String CPN_IDENTIFYINGDESCRIPTIONS =
			"IdentifyingDescriptions"; // define CPN_IDENTIFYINGDESCRIPTIONS property name
	private static final String CPN_ADDITIONALAVAILABILITY =
			"AdditionalAvailability"; // define CPN_ADDITIONALAVAILABILITY property name
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime"; // define CPN_MAXQUIESCETIME property name
	private static final String CPN_ENABLEDSTATE = "EnabledState"; // define CPN_ENABLEDSTATE property name
	private static final String CPN_OTHERENABLEDSTATE =
			"OtherEnabledState"; // define CPN_OTHERENABLEDSTATE property name
	private static final String CPN_REQUESTEDSTATE = "RequestedState"; // define CPN_REQUESTEDSTATE property name
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; // define CPN_ENABLEDDEFAULT property name
	private static final String CPN_TIMEOFLASTSTATECHANGE =
			"TimeOfLastStateChange"; // define CPN_TIMEOFLASTSTATECHANGE property name
	private static final String CPN_INSTALLDATE = "InstallDate"; // define CPN_INSTALLDATE property name
	private static final String CPN_NAME = "Name"; // define CPN_NAME property name
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; // define CPN_OPERATIONALSTATUS property name
	private static final String CPN_STATUSDESCRIPTIONS =
			"StatusDescriptions"; // define CPN_STATUSDESCRIPTIONS property name
	private static final String CPN_STATUS = "Status"; // define CPN_STATUS property name
	private static final String CPN_HEALTHSTATE = "HealthState"; // define CPN_HEALTHSTATE property name
	private static final String CPN_INSTANCEID = "InstanceID"; // define CPN_INSTANCEID property name
	private static final String CPN_CAPTION = "Caption"; // define CPN_CAPTION property name
	private static final String CPN_DESCRIPTION = "Description"; // define CPN_DESCRIPTION property name
	private static final String CPN_ELEMENTNAME = "ElementName"; // define CPN_ELEMENTNAME property name


	/**
	 * This method creates a new SCSIProtocolController instance.
	 * 
	 */
	public SCSIProtocolController(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		
		// call the base
		super(pWBEMClient, pCIMInstance);
		
		// The conversion path is chosen by matching text in the client's toString, not by its
		// type. Any client whose string form contains "WSManClient" takes that path, and all other
		// clients store the instance exactly as delivered.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// Both branches end in setCIMInstance, so the stored instance is always replaced after
			// the base constructor has run.
			typeConversion(pCIMInstance);
		}
		else
		{
			// No conversion happens here. The getters then rely on the server already sending
			// values of the Java types they cast to.
			setCIMInstance(pCIMInstance);	
		}
		

	}

	/**
	 * This method is used to obtain the class version associated with this specific instance.
	 * 
	 * @return The string representing the version of this class.
	 * 
	 */
	public String getClassVersion()
	{

		// return the class version
		return mClassVersion;

	}

	/**
	 * This method is used to obtain the key property names for this class.
	 * 
	 * @return The string array containing the key property names.
	 * 
	 */
	public String[] getKeyPropertyNames()
	{

		// return the keys
		return mKeys;

	}

	/**
	 * This method sets the NameFormat property.
	 * 
	 * @param pNameFormat
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pNameFormat is null
	 *                
	 */
	public void setNameFormat(UnsignedInteger16 pNameFormat) throws IllegalArgumentException
	{

		// check for null
		if (pNameFormat == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_NAMEFORMAT, CIMDataType.UINT16_T, pNameFormat);

	}

	/**
	 * This method returns the NameFormat property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getNameFormat()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);

	}

	/**
	 * This method sets the OtherNameFormat property.
	 * 
	 * @param pOtherNameFormat
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pOtherNameFormat is null
	 *                
	 */
	public void setOtherNameFormat(String pOtherNameFormat) throws IllegalArgumentException
	{

		// check for null
		if (pOtherNameFormat == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_OTHERNAMEFORMAT, CIMDataType.STRING_T, pOtherNameFormat);

	}

	/**
	 * This method returns the OtherNameFormat property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getOtherNameFormat()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_OTHERNAMEFORMAT);

	}

	/**
	 * This method sets the MaxUnitsControlled property.
	 * 
	 * @param pMaxUnitsControlled
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pMaxUnitsControlled is null
	 *                
	 */
	public void setMaxUnitsControlled(UnsignedInteger32 pMaxUnitsControlled) throws IllegalArgumentException
	{

		// check for null
		if (pMaxUnitsControlled == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_MAXUNITSCONTROLLED, CIMDataType.UINT32_T, pMaxUnitsControlled);

	}

	/**
	 * This method returns the MaxUnitsControlled property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger32 getMaxUnitsControlled()
	{

		// get the property
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXUNITSCONTROLLED);

	}

	/**
	 * This method sets the SystemCreationClassName property.
	 * 
	 * @param pSystemCreationClassName
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pSystemCreationClassName is null
	 *                
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{

		// check for null
		if (pSystemCreationClassName == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);

	}

	/**
	 * This method returns the SystemCreationClassName property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getSystemCreationClassName()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);

	}

	/**
	 * This method sets the SystemName property.
	 * 
	 * @param pSystemName
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pSystemName is null
	 *                
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{

		// check for null
		if (pSystemName == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);

	}

	/**
	 * This method returns the SystemName property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getSystemName()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);

	}

	/**
	 * This method sets the CreationClassName property.
	 * 
	 * @param pCreationClassName
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pCreationClassName is null
	 *                
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{

		// check for null
		if (pCreationClassName == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);

	}

	/**
	 * This method returns the CreationClassName property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getCreationClassName()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);

	}

	/**
	 * This method sets the DeviceID property.
	 * 
	 * @param pDeviceID
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pDeviceID is null
	 *                
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{

		// check for null
		if (pDeviceID == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);

	}

	/**
	 * This method returns the DeviceID property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getDeviceID()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);

	}

	/**
	 * This method sets the PowerManagementSupported property.
	 * 
	 * @param pPowerManagementSupported
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pPowerManagementSupported is null
	 *                
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{

		// check for null
		if (pPowerManagementSupported == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);

	}

	/**
	 * This method returns the PowerManagementSupported property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public Boolean getPowerManagementSupported()
	{

		// get the property
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);

	}

	/**
	 * This method sets the PowerManagementCapabilities property.
	 * 
	 * @param pPowerManagementCapabilities
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pPowerManagementCapabilities is null
	 *                
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException
	{

		// check for null
		if (pPowerManagementCapabilities == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);

	}

	/**
	 * This method returns the PowerManagementCapabilities property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{

		// get the property
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);

	}

	/**
	 * This method sets the Availability property.
	 * 
	 * @param pAvailability
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pAvailability is null
	 *                
	 */
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{

		// check for null
		if (pAvailability == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);

	}

	/**
	 * This method returns the Availability property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getAvailability()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);

	}

	/**
	 * This method sets the StatusInfo property.
	 * 
	 * @param pStatusInfo
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pStatusInfo is null
	 *                
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{

		// check for null
		if (pStatusInfo == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);

	}

	/**
	 * This method returns the StatusInfo property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getStatusInfo()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);

	}

	/**
	 * This method sets the LastErrorCode property.
	 * 
	 * @param pLastErrorCode
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pLastErrorCode is null
	 *                
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{

		// check for null
		if (pLastErrorCode == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);

	}

	/**
	 * This method returns the LastErrorCode property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger32 getLastErrorCode()
	{

		// get the property
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);

	}

	/**
	 * This method sets the ErrorDescription property.
	 * 
	 * @param pErrorDescription
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pErrorDescription is null
	 *                
	 */
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{

		// check for null
		if (pErrorDescription == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);

	}

	/**
	 * This method returns the ErrorDescription property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getErrorDescription()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);

	}

	/**
	 * This method sets the ErrorCleared property.
	 * 
	 * @param pErrorCleared
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pErrorCleared is null
	 *                
	 */
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{

		// check for null
		if (pErrorCleared == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);

	}

	/**
	 * This method returns the ErrorCleared property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public Boolean getErrorCleared()
	{

		// get the property
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);

	}

	/**
	 * This method sets the OtherIdentifyingInfo property.
	 * 
	 * @param pOtherIdentifyingInfo
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pOtherIdentifyingInfo is null
	 *                
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{

		// check for null
		if (pOtherIdentifyingInfo == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);

	}

	/**
	 * This method returns the OtherIdentifyingInfo property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String[] getOtherIdentifyingInfo()
	{

		// get the property
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);

	}

	/**
	 * This method sets the PowerOnHours property.
	 * 
	 * @param pPowerOnHours
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pPowerOnHours is null
	 *                
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{

		// check for null
		if (pPowerOnHours == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);

	}

	/**
	 * This method returns the PowerOnHours property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger64 getPowerOnHours()
	{

		// get the property
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);

	}

	/**
	 * This method sets the TotalPowerOnHours property.
	 * 
	 * @param pTotalPowerOnHours
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pTotalPowerOnHours is null
	 *                
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{

		// check for null
		if (pTotalPowerOnHours == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);

	}

	/**
	 * This method returns the TotalPowerOnHours property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger64 getTotalPowerOnHours()
	{

		// get the property
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);

	}

	/**
	 * This method sets the IdentifyingDescriptions property.
	 * 
	 * @param pIdentifyingDescriptions
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pIdentifyingDescriptions is null
	 *                
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{

		// check for null
		if (pIdentifyingDescriptions == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);

	}

	/**
	 * This method returns the IdentifyingDescriptions property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String[] getIdentifyingDescriptions()
	{

		// get the property
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);

	}

	/**
	 * This method sets the AdditionalAvailability property.
	 * 
	 * @param pAdditionalAvailability
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pAdditionalAvailability is null
	 *                
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{

		// check for null
		if (pAdditionalAvailability == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);

	}

	/**
	 * This method returns the AdditionalAvailability property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16[] getAdditionalAvailability()
	{

		// get the property
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);

	}

	/**
	 * This method sets the MaxQuiesceTime property.
	 * 
	 * @param pMaxQuiesceTime
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pMaxQuiesceTime is null
	 *                
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{

		// check for null
		if (pMaxQuiesceTime == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);

	}

	/**
	 * This method returns the MaxQuiesceTime property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger64 getMaxQuiesceTime()
	{

		// get the property
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);

	}

	/**
	 * This method sets the EnabledState property.
	 * 
	 * @param pEnabledState
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pEnabledState is null
	 *                
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{

		// check for null
		if (pEnabledState == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);

	}

	/**
	 * This method returns the EnabledState property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getEnabledState()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);

	}

	/**
	 * This method sets the OtherEnabledState property.
	 * 
	 * @param pOtherEnabledState
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pOtherEnabledState is null
	 *                
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{

		// check for null
		if (pOtherEnabledState == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);

	}

	/**
	 * This method returns the OtherEnabledState property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getOtherEnabledState()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);

	}

	/**
	 * This method sets the RequestedState property.
	 * 
	 * @param pRequestedState
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pRequestedState is null
	 *                
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{

		// check for null
		if (pRequestedState == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);

	}

	/**
	 * This method returns the RequestedState property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getRequestedState()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);

	}

	/**
	 * This method sets the EnabledDefault property.
	 * 
	 * @param pEnabledDefault
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pEnabledDefault is null
	 *                
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{

		// check for null
		if (pEnabledDefault == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);

	}

	/**
	 * This method returns the EnabledDefault property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getEnabledDefault()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);

	}

	/**
	 * This method sets the TimeOfLastStateChange property.
	 * 
	 * @param pTimeOfLastStateChange
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pTimeOfLastStateChange is null
	 *                
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{

		// check for null
		if (pTimeOfLastStateChange == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);

	}

	/**
	 * This method returns the TimeOfLastStateChange property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{

		// get the property
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);

	}

	/**
	 * This method sets the InstallDate property.
	 * 
	 * @param pInstallDate
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pInstallDate is null
	 *                
	 */
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{

		// check for null
		if (pInstallDate == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);

	}

	/**
	 * This method returns the InstallDate property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public CIMDateTime getInstallDate()
	{

		// get the property
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);

	}

	/**
	 * This method sets the Name property.
	 * 
	 * @param pName
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pName is null
	 *                
	 */
	public void setName(String pName) throws IllegalArgumentException
	{

		// check for null
		if (pName == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);

	}

	/**
	 * This method returns the Name property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getName()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_NAME);

	}

	/**
	 * This method sets the OperationalStatus property.
	 * 
	 * @param pOperationalStatus
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pOperationalStatus is null
	 *                
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{

		// check for null
		if (pOperationalStatus == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);

	}

	/**
	 * This method returns the OperationalStatus property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{

		// get the property
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);

	}

	/**
	 * This method sets the StatusDescriptions property.
	 * 
	 * @param pStatusDescriptions
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pStatusDescriptions is null
	 *                
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{

		// check for null
		if (pStatusDescriptions == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);

	}

	/**
	 * This method returns the StatusDescriptions property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String[] getStatusDescriptions()
	{

		// get the property
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);

	}

	/**
	 * This method sets the Status property.
	 * 
	 * @param pStatus
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pStatus is null
	 *                
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException
	{

		// check for null
		if (pStatus == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);

	}

	/**
	 * This method returns the Status property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getStatus()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);

	}

	/**
	 * This method sets the HealthState property.
	 * 
	 * @param pHealthState
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pHealthState is null
	 *                
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{

		// check for null
		if (pHealthState == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);

	}

	/**
	 * This method returns the HealthState property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public UnsignedInteger16 getHealthState()
	{

		// get the property
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);

	}

	/**
	 * This method sets the InstanceID property.
	 * 
	 * @param pInstanceID
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pInstanceID is null
	 *                
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{

		// check for null
		if (pInstanceID == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

	}

	/**
	 * This method returns the InstanceID property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getInstanceID()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);

	}

	/**
	 * This method sets the Caption property.
	 * 
	 * @param pCaption
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pCaption is null
	 *                
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{

		// check for null
		if (pCaption == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

	}

	/**
	 * This method returns the Caption property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getCaption()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);

	}

	/**
	 * This method sets the Description property.
	 * 
	 * @param pDescription
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pDescription is null
	 *                
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{

		// check for null
		if (pDescription == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

	}

	/**
	 * This method returns the Description property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getDescription()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);

	}

	/**
	 * This method sets the ElementName property.
	 * 
	 * @param pElementName
	 *            property value
	 * @exception IllegalArgumentException
	 *                is thrown if pElementName is null
	 *                
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{

		// check for null
		if (pElementName == null)
			// throw exception
			throw new IllegalArgumentException();

		// set a property
		this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

	}

	/**
	 * This method returns the ElementName property.
	 * 
	 * @return
	 * 		 property value
	 * 
	 */
	public String getElementName()
	{

		// get the property
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

	}

	/**
	 * Part of the provider-facing signature. Calling it has no effect on the wrapped instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{}
	
	
	// rebuilds the instance with typed property values and key properties, for clients that deliver values as strings
	private void typeConversion(CIMInstance pInstance)
	{
		
		// Only the non-string and string-array properties need a typed value, so only they are
		// listed. Scalar string properties such as OtherNameFormat, ErrorDescription or Caption
		// are left as delivered.
		// Each entry's data type must match both the helper that builds its value and the cast in
		// the matching getter. For example, a UINT16_T entry needs getUnsignedInteger16Value and a
		// getter that casts to UnsignedInteger16. Any value that is missing or fails to parse
		// becomes a property with a null value rather than being dropped.
		CIMProperty<?>[] propList = {
				
				
				new CIMProperty<UnsignedInteger16>(CPN_NAMEFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NAMEFORMAT)), // define CPN_NAMEFORMAT property
				new CIMProperty<UnsignedInteger32>(CPN_MAXUNITSCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXUNITSCONTROLLED)), // define CPN_MAXUNITSCONTROLLED property
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)), // define CPN_POWERMANAGEMENTSUPPORTED property
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)), // define CPN_POWERMANAGEMENTCAPABILITIES property
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)), // define CPN_AVAILABILITY property
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)), // define CPN_STATUSINFO property
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)), // define CPN_LASTERRORCODE property
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)), // define CPN_ERRORCLEARED property
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)), // define CPN_POWERONHOURS property
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)), // define CPN_TOTALPOWERONHOURS property
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)), // define CPN_ADDITIONALAVAILABILITY property
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)), // define CPN_MAXQUIESCETIME property
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), // define CPN_ENABLEDSTATE property
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), // define CPN_REQUESTEDSTATE property
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), // define CPN_ENABLEDDEFAULT property
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), // define CPN_TIMEOFLASTSTATECHANGE property
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), // define CPN_INSTALLDATE property
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), // define CPN_OPERATIONALSTATUS property
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)), // define CPN_HEALTHSTATE property
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)), // define CPN_OTHERIDENTIFYINGINFO property
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)), // define CPN_IDENTIFYINGDESCRIPTIONS property
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)), // define CPN_STATUSDESCRIPTIONS property
		};
		
		
		// The instance returned here is a new one and pInstance is not changed. That is why the
		// key properties below are still read from pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// These four must be the same names, in the same order, as mKeys, because they become the
		// keys of the rebuilt object path. A key that is absent on the delivered instance ends up
		// in the path with a null value.
		CIMProperty<?>[] keyProps = {
				
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
		};
		
		// Scheme, host, port, namespace, class name and schema name are copied from the delivered
		// path, and only the keys are replaced by the string-typed set above.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		// The path is attached in a second derive step, so the stored instance has both the typed
		// properties and the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the property as an UnsignedInteger16, parsing it from a String when the instance
	 * holds text. Returns null when the property is absent or its value is null. Also returns null
	 * when it is neither UnsignedInteger16 nor String, or when the text is outside 0 to 65535. For
	 * example, "42" gives 42, while "70000" and "abc" give null after a printed stack trace.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			// A value that already has the target type is used as is, so instances that were never
			// string-valued pass through unchanged.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue =  (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					// A non-String value fails this cast with ClassCastException. A null value
					// reaches the constructor and fails there. Both are caught below.
					String strValue = (String) property.getValue();
					propertyValue =  new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					// Failures are only printed, never rethrown, so one bad property does not stop
					// the instance from being built.
					th.printStackTrace();
				}
			}
			
		}
		
		return propertyValue;
		
	}
	
/**
 * Same rules as the 16-bit variant, with the range 0 to 4294967295. For example, "4294967295"
 * parses, while "4294967296" and "-1" give null.
 */
private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
{
		
		UnsignedInteger32 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			
			if(property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue =  (UnsignedInteger32)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue =  new UnsignedInteger32(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
			
		}
		
		return propertyValue;
		
	}
	
/**
 * Returns the value as a String, or null when the property is absent or holds a non-String value.
 * The cast failure in that last case is caught and printed, so no exception reaches the caller.
 */
private String getStringValue(CIMInstance pInstance, String pPropName)
{
		
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
		
			try
			{
				propertyValue = (String) property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
			
		}
		
		return propertyValue;
		
	}

/**
 * A Boolean value passes through unchanged. Otherwise the text is read with new Boolean, which
 * never throws on a String. "true" in any letter case gives true, and every other string gives
 * false. So "yes" and "1" give false. A property that is absent, present with a null value, or
 * holds a value of another non-String type gives null.
 */
private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
{
		
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			
			if(property.getValue() instanceof Boolean)
			{
				propertyValue =  (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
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

/**
 * Accepts three shapes. An UnsignedInteger16 array is used as is. A String array is parsed element
 * by element, so {"2","3"} becomes [2, 3]. A single String becomes a one-element array, so "2"
 * becomes [2]. An absent property gives null.
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
{
		
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue =  (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null)
						{
							// The result array has the same length as the source, and elements are
							// parsed in index order.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] =  new UnsignedInteger16(strValue);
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

/**
 * Same rules as the 16-bit variant, with the range 0 to 18446744073709551615. For example,
 * "18446744073709551616" gives null.
 */
private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
{
		
		UnsignedInteger64 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue =  (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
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
	
	
	/**
	 * Only absolute datetimes are produced. A value that is a CIMDateTimeInterval, or text that
	 * does not parse as an absolute DMTF datetime, gives null after a printed stack trace. An
	 * absent property also gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue =  (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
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

	/**
	 * Invokes SetPowerState on the server for the path of the held instance. The method's return
	 * value is cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 setPowerState(
			UnsignedInteger16 pPowerState, 
			CIMDateTime pTime)
				throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
					new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
		
			// The call targets whatever object path the stored instance carries. On the conversion
			// path, that is the path rebuilt in typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
		
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			// Every failure surfaces to the caller as CIM_ERR_FAILED. This includes an exception
			// from the client and a return value that is not an UnsignedInteger32. The original
			// exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes Reset on the server and returns its result cast to UnsignedInteger32. Failures are
	 * reported as in setPowerState.
	 */
	public UnsignedInteger32 reset()
			throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes EnableDevice with the same call, cast and error handling as setPowerState.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) 
			throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes OnlineDevice with the same call, cast and error handling as setPowerState.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) 
			throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes QuiesceDevice with the same call, cast and error handling as setPowerState.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) 
			throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes SaveProperties with the same call, cast and error handling as setPowerState.
	 */
	@Override
	public UnsignedInteger32 saveProperties() 
			throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RestoreProperties with the same call, cast and error handling as setPowerState.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() 
			throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Invokes RequestStateChange with the same call, cast and error handling as setPowerState.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, 
			CIMObjectPath pJob, 
			CIMDateTime pTimeoutPeriod)
				throws WBEMException 
	{
		try
		{
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// The method name string must match the server's method name exactly, since it is
			// passed through unchanged.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
