/*
 * Wraps a CIM instance of an inter-library port, exposing its properties as typed getters and
 * setters and its extrinsic methods as calls through a WBEM client. The constructor decides how
 * the instance is stored. For a client whose string form names WSManClient, it first runs
 * typeConversion, which parses string-valued properties into the unsigned-integer, boolean,
 * datetime and array types the getters cast to, and rebuilds the object path from the key
 * properties. For any other client the instance is stored as given. Setters reject null and write
 * through setPropertyValue with a fixed CIMDataType, while getters read mCimInstance and cast. The
 * invoke methods send named arguments to the instance's object path, return the result as
 * UnsignedInteger32, and turn any failure into a WBEMException.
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

public class InterLibraryPort extends CIMBase implements CIM_InterLibraryPort
{

	/**
	 * Reported by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * Instance class keys
	 */
	private static final String[] mKeys = new String[] 
					{ 
						"SystemCreationClassName",
						"SystemName",
						"CreationClassName",
						"DeviceID" 
					};

	/**
	 * Property Names
	 */

	private static final String CPN_LASTACCESSED = "LastAccessed";

	/**
	 * Each CPN_ constant names a CIM property used by its accessor pair and, for non-string
	 * scalars, keys and arrays, by typeConversion too, so changing one name changes what all of
	 * them read and write.
	 */
	private static final String CPN_IMPORTCOUNT = "ImportCount";

	private static final String CPN_EXPORTCOUNT = "ExportCount";

	private static final String CPN_DIRECTION = "Direction";

	/**
	 * These four names repeat mKeys, and typeConversion builds the object path's keys from them in
	 * this same order.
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
	 * Constructor
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public InterLibraryPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the raw instance first; each branch below then passes an
		// instance to setCIMInstance, either the rebuilt one or the one delivered.
		super(pWBEMClient, pCIMInstance);
		
		// The client kind is recognised only from its toString text, so only a client whose string
		// form contains WSManClient gets the conversion; pWBEMClient must not be null, since
		// toString is called on it.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// typeConversion calls setCIMInstance itself as its last step, so this branch needs no
			// second call.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Here the instance is stored as delivered, so a getter whose property holds a value
			// of a different Java type, such as a String where UnsignedInteger16 is expected,
			// throws ClassCastException.
			setCIMInstance(pCIMInstance);			
		}
	}

	/**
	 * Returns the version of the class
	 * 
	 * @return The class version
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns the keys used by the class
	 * 
	 * @return The Keys
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		// Lists the same four key names, in the same order, that typeConversion uses when it
		// rebuilds the object path.
		return mKeys;
	}

	@Override
	public void setLastAccessed(CIMDateTime pLastAccessed) throws IllegalArgumentException
	{
		// A null argument is refused before anything is written, so no setter in this class can
		// clear a property to null; every setter below opens with this same check.
		if(pLastAccessed == null)
		{
			throw new IllegalArgumentException();
		}
		// DATETIME_T has to agree with the CIMDateTime cast in getLastAccessed and with the
		// datetime type typeConversion gives this property.
		setPropertyValue(CPN_LASTACCESSED, CIMDataType.DATETIME_T, pLastAccessed);
	}
	
	@Override
	public CIMDateTime getLastAccessed()
	{
		// getPropertyValue yields null when the instance has no such property, and the cast then
		// passes the null through; a value of another type, such as an unconverted String, throws
		// ClassCastException instead.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTACCESSED);
	}
	
	@Override
	public void setImportCount(UnsignedInteger64 pImportCount) throws IllegalArgumentException
	{
		if(pImportCount == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT64_T here, the UnsignedInteger64 cast in the getter and getUnsignedInteger64Value in
		// typeConversion must all agree for this property.
		setPropertyValue(CPN_IMPORTCOUNT, CIMDataType.UINT64_T, pImportCount);	
	}
	
	@Override
	public UnsignedInteger64 getImportCount()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_IMPORTCOUNT);
	}
	
	@Override
	public void setExportCount(UnsignedInteger64 pExportCount) throws IllegalArgumentException
	{
		if(pExportCount == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXPORTCOUNT, CIMDataType.UINT64_T, pExportCount);	
	}
	
	@Override
	public UnsignedInteger64 getExportCount()
	{
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_EXPORTCOUNT);
	}
	
	@Override
	public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException
	{
		if(pDirection == null)
		{
			throw new IllegalArgumentException();
		}
		// Stored as a single UINT16_T; typeConversion parses a delivered string such as "1" into
		// UnsignedInteger16 1, which this getter then casts without error.
		setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);	
	}
	
	@Override
	public UnsignedInteger16 getDirection()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTION);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if(pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		// One of the four key properties; typeConversion also copies this value into the keys of
		// the object path that the invoke methods address.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);	
	}
	
	@Override
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if(pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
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
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);	
	}
	
	@Override
	public String getDeviceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}
	
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if(pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);	
	}
	
	@Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}
	
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
		throws IllegalArgumentException
	{
		if(pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}
		// The null check covers only the array reference: an empty array is accepted, and elements
		// are passed on as given.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);	
	}
	
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// After typeConversion a delivered single string "4" reads back here as the one-element
		// array {4}.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}
	
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if(pAvailability == null)
		{
			throw new IllegalArgumentException();
		}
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
		// Kept as UINT32_T, so the value range is 0 to 4294967295, wider than the 16-bit status
		// properties.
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
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);	
	}
	
	@Override
	public Boolean getErrorCleared()
	{
		// After typeConversion a delivered "TRUE" reads back as Boolean.TRUE and "no" as
		// Boolean.FALSE.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}
	
	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if(pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);	
	}
	
	@Override
	public String[] getOtherIdentifyingInfo()
	{
		// For a WSMan client this array was rebuilt through getStringArrValue in typeConversion;
		// other clients' values are cast as delivered.
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}
	
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if(pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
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
		// The getter casts to CIMDateTime, which also accepts the CIMDateTimeAbsolute values
		// typeConversion stores for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if(pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
		if(pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);	
	}
	
	@Override
	public String getName()
	{
		// Name is a plain string property that typeConversion does not list, so it keeps the value
		// the instance was delivered with.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if(pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);	
	}
	
	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		// Holds a list of status codes; a WSMan client that delivers one code as a plain string
		// still yields an array here after typeConversion.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if(pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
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
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);	
	}
	
	@Override
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {	}
	
	/**
	 * Rebuilds the instance with typed property values, for clients that
	 * deliver values as strings.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Every value is read from the delivered instance before any rebuild; a missing or
		// unparsable property yields null, and that null is still placed in the list below as a
		// property of the declared type.
		CIMDateTimeAbsolute lastAccessed = getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTACCESSED);
		UnsignedInteger64 importCount = getUnsignedInteger64Value(pInstance, CPN_IMPORTCOUNT);
		UnsignedInteger64 exportCount = getUnsignedInteger64Value(pInstance, CPN_EXPORTCOUNT);
		UnsignedInteger16 direction = getUnsignedInteger16Value(pInstance, CPN_DIRECTION);
		Boolean powerManagementSupported = getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED);
		UnsignedInteger16[] powerManagementCapabilities = getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES);
		UnsignedInteger16 availability = getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY);
		UnsignedInteger16 statusInfo = getUnsignedInteger16Value(pInstance, CPN_STATUSINFO);
		UnsignedInteger32 lastErrorCode = getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE);
		Boolean errorCleared = getBooleanValue(pInstance, CPN_ERRORCLEARED);
		UnsignedInteger64 powerOnHours = getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS);
		UnsignedInteger64 totalPowerOnHours = getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS);
		UnsignedInteger16[] additionalAvailability = getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY);
		UnsignedInteger64 maxQuiesceTime = getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME);
		UnsignedInteger16 enabledState = getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE);
		UnsignedInteger16 requestedState = getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE);
		UnsignedInteger16 enabledDefault = getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT);
		CIMDateTimeAbsolute timeOfLastStateChange = getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE);
		CIMDateTimeAbsolute installDate = getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE);
		UnsignedInteger16[] operationalStatus = getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS);
		UnsignedInteger16 healthState = getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE);
		
		// Each name here must use the same CIMDataType as its setter and the cast in its getter.
		// Otherwise a later read of the rebuilt instance throws ClassCastException. Scalar string
		// properties are not listed and keep whatever pInstance delivered.
		CIMProperty<?>[] propList = new CIMProperty<?>[] 
					{
						new CIMProperty<Object>(CPN_LASTACCESSED, CIMDataType.DATETIME_T, lastAccessed),	
						new CIMProperty<Object>(CPN_IMPORTCOUNT, CIMDataType.UINT64_T, importCount),
						new CIMProperty<Object>(CPN_EXPORTCOUNT, CIMDataType.UINT64_T, exportCount),
						new CIMProperty<Object>(CPN_DIRECTION, CIMDataType.UINT16_T, direction),
						new CIMProperty<Object>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, powerManagementSupported),
						new CIMProperty<Object>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, powerManagementCapabilities),
						new CIMProperty<Object>(CPN_AVAILABILITY, CIMDataType.UINT16_T, availability),
						new CIMProperty<Object>(CPN_STATUSINFO, CIMDataType.UINT16_T, statusInfo),
						new CIMProperty<Object>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, lastErrorCode),
						new CIMProperty<Object>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, errorCleared),
						new CIMProperty<Object>(CPN_POWERONHOURS, CIMDataType.UINT64_T, powerOnHours),
						new CIMProperty<Object>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, totalPowerOnHours),
						new CIMProperty<Object>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, additionalAvailability),
						new CIMProperty<Object>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, maxQuiesceTime),
						new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, enabledState),
						new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, requestedState),
						new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, enabledDefault),
						new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, timeOfLastStateChange),
						new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, installDate),
						new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, operationalStatus),
						new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, healthState),
						new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
						new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
						new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
					};
		
		// CIMInstance is immutable, so deriveInstance returns a new instance and pInstance is
		// unchanged; the key values below are therefore still read from pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values come from the instance's properties, not from the keys of its current object
		// path; a missing or non-string key property gives a null key value.
		String systemCreationClassName = getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME);
		String systemName = getStringValue(pInstance, CPN_SYSTEMNAME);
		String creationClassName = getStringValue(pInstance, CPN_CREATIONCLASSNAME);
		String deviceID = getStringValue(pInstance, CPN_DEVICEID);
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] 
		            { 
					    new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, systemCreationClassName),
						new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, systemName),
						new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, creationClassName), 
						new CIMProperty<Object>(CPN_DEVICEID, CIMDataType.STRING_T, deviceID) 
					};				
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path, and only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op
				.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		
		// The path is applied to tempInst after the property list so both changes survive; the
		// invoke methods call mCimInstance.getObjectPath(), so they address the server through
		// this rebuilt path.
		tempInst = tempInst.deriveInstance(derivedOP);
		
		// Stored only after both derivations, so the instance kept by the base class holds the
		// typed properties and the rebuilt keys together.
		setCIMInstance(tempInst);
		
	}
	
	/**
	 * Keeps a value that is already a CIMDateTimeAbsolute and otherwise parses its string form; an
	 * absent property gives null.
	 */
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
				try
				{
					// A value of any other type, such as a CIMDateTimeInterval, fails this cast;
					// the catch prints the stack trace and leaves null, so conversion of the
					// remaining properties goes on.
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
	
	/**
	 * Same pattern for 64-bit counters: an UnsignedInteger64 is kept, a string such as "1200"
	 * becomes 1200, and a negative string such as "-1" is rejected by the constructor, leaving
	 * null.
	 */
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
	
	/**
	 * A string such as "70000", above the 16-bit maximum of 65535, is rejected by the constructor,
	 * so the property ends up null rather than truncated.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{		
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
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

	/**
	 * Called only for the four key properties. A value that is not a String fails the cast and
	 * gives null, and a null value is returned as null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{		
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
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Keeps a Boolean, parses a string, and returns null when the property is absent or its value
	 * is of some other type.
	 */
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
					// Boolean(String) is TRUE only for "true" in any letter case. Any other text, including
					// "yes" or "1", gives FALSE; a null value gives null.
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
	 * Takes three shapes of value: a typed array is kept, a string array is parsed element by
	 * element, and a single string is wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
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
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						
						if(strValueArr != null)
						{
							// If an element fails to parse, the result is null. For example {"2", "x", "3"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							
							for(int ndx=0;ndx<propertyValue.length;++ndx)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A lone string becomes a one-element array, so "2" gives {2}. A value that fails to
						// parse, or is neither an array nor a string, yields null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// The array may already be partly filled when an element throws, so it is
					// reset here and a half-built array is never returned.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Used for LastErrorCode: a string up to "4294967295" is accepted, and anything larger or
	 * negative is rejected by the constructor and gives null.
	 */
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

	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
		try
		{	
			// Arguments go by name with explicit CIM types; unlike the property setters, a null
			// pPowerState or pTime is not refused and is sent as a null-valued argument.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// With outParams null no output arguments are collected, and only the method's return
			// value is read.
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    // The target is the stored instance's object path, which for a WSMan client is the
		    // path rebuilt from key properties in typeConversion.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
	
			// A return value of another type fails this cast inside the try and is reported like
			// any other failure.
			return (UnsignedInteger32)obj;
			
		}
		catch(Throwable t)
		{
			// Every Throwable, whether from the client or from the cast, is replaced by a new
			// WBEMException with CIM_ERR_FAILED, so callers see only that code, whatever the
			// underlying error.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 reset() throws WBEMException
	{
		try
		{	
			// Reset takes no input arguments, so null is passed as the input list.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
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
			// Enabled is sent as BOOLEAN_T; a null pEnabled goes through as a null value rather
			// than being rejected.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
		try
		{	
			// Online is sent as BOOLEAN_T under the name the server method expects; failures are
			// mapped as in setPowerState.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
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
			// Quiesce is sent as BOOLEAN_T; the result code and the failure mapping follow the
			// same path as the other invoke methods.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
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
			// SaveProperties takes no input arguments; only its return code comes back.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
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
			// RestoreProperties is likewise called with no input arguments against the stored
			// object path.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException
	{
		try
		{	
			// Two named arguments are sent, RequestedState as UINT16_T and TimeoutPeriod as
			// DATETIME_T, and either may be null.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	
			return (UnsignedInteger32)obj;
			
		}
		catch(Throwable t)
		{
			// As in the other invoke methods, any failure, including an unexpected return type,
			// surfaces only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


}
