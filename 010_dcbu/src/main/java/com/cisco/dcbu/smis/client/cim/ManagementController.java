/*
 * Wraps one CIM instance of a management controller device, exposing its properties through typed
 * getters and setters and its extrinsic methods through calls on the WBEM client. The constructor
 * either keeps the given instance or first runs it through typeConversion, depending on the
 * client's string form. typeConversion parses string-valued properties into UnsignedInteger,
 * Boolean and absolute datetime values and rebuilds the object path from the four key properties.
 * Setters reject null and pass the value with its CIM type to the inherited setPropertyValue;
 * getters read mCimInstance and cast. Extrinsic calls target the held instance's object path and
 * turn any failure into a WBEMException.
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
 * Property access goes through the inherited mCimInstance, and extrinsic calls go through
 * mWBEMClient. Both come from CIMBase, set up by the super constructor call.
 */
public class ManagementController extends CIMBase implements CIM_ManagementController
{
	// Constants
	private static final String mClassVersion = "2.10.0"; 

	/**
	 * The four key property names, in the same order that typeConversion uses to build the key
	 * list of the derived object path. Adding or removing a key means changing both places.
	 */
	private static final String[] mKeys = {
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"DeviceID"
	};

	/**
	 * One constant per CIM property name. The same constant is used by the setter, the getter and,
	 * for the converted properties, typeConversion, so a misspelt name breaks all three together.
	 * The four key names here repeat the literals in mKeys.
	 */
	private final static String CPN_TIMEOFLASTRESET                  = "TimeOfLastReset";
	private final static String CPN_PROTOCOLSUPPORTED                = "ProtocolSupported";
	private final static String CPN_MAXNUMBERCONTROLLED              = "MaxNumberControlled";
	private final static String CPN_PROTOCOLDESCRIPTION              = "ProtocolDescription";
	private final static String CPN_SYSTEMCREATIONCLASSNAME          = "SystemCreationClassName";
	private final static String CPN_SYSTEMNAME                       = "SystemName";
	private final static String CPN_CREATIONCLASSNAME                = "CreationClassName";
	private final static String CPN_DEVICEID                         = "DeviceID";
	private final static String CPN_POWERMANAGEMENTSUPPORTED         = "PowerManagementSupported";
	private final static String CPN_POWERMANAGEMENTCAPABILITIES      = "PowerManagementCapabilities";
	private final static String CPN_AVAILABILITY                     = "Availability";
	private final static String CPN_STATUSINFO                       = "StatusInfo";
	private final static String CPN_LASTERRORCODE                    = "LastErrorCode";
	private final static String CPN_ERRORDESCRIPTION                 = "ErrorDescription";
	private final static String CPN_ERRORCLEARED                     = "ErrorCleared";
	private final static String CPN_OTHERIDENTIFYINGINFO             = "OtherIdentifyingInfo";
	private final static String CPN_POWERONHOURS                     = "PowerOnHours";
	private final static String CPN_TOTALPOWERONHOURS                = "TotalPowerOnHours";
	private final static String CPN_IDENTIFYINGDESCRIPTIONS          = "IdentifyingDescriptions";
	private final static String CPN_ADDITIONALAVAILABILITY           = "AdditionalAvailability";
	private final static String CPN_MAXQUIESCETIME                   = "MaxQuiesceTime";
	private final static String CPN_ENABLEDSTATE                     = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE                = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE                   = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT                   = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE            = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE                      = "InstallDate";
	private final static String CPN_NAME                             = "Name";
	private final static String CPN_OPERATIONALSTATUS                = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS               = "StatusDescriptions";
	private final static String CPN_STATUS                           = "Status";
	private final static String CPN_HEALTHSTATE                      = "HealthState";
	private final static String CPN_INSTANCEID                       = "InstanceID";
	private final static String CPN_CAPTION                          = "Caption";
	private final static String CPN_DESCRIPTION                      = "Description";
	private final static String CPN_ELEMENTNAME                      = "ElementName";
	
	//Constructor
	public ManagementController(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Java requires the super call first, so CIMBase gets the raw instance before any
		// conversion runs below.
		super(pWBEMClient, pCIMInstance);
		// The client's toString text decides the path. Only when it contains the marker text is
		// the instance reparsed; any other client's instance is stored as received.
		if(pWBEMClient.toString().contains("WSManClient")){
			// typeConversion ends by calling setCIMInstance with the converted instance, so this
			// branch needs no separate store.
			typeConversion(pCIMInstance);
                }else{
			// The instance is stored as is, so values keep whatever Java types the client
			// produced, and the getters' casts depend on those types.
			setCIMInstance(pCIMInstance);
                }
	}

	/**
	 * The same constant for every object.
	 */
	@Override
	public String getClassVersion() { return mClassVersion; }

	/**
	 * Each call returns the same static array, not a fresh copy.
	 */
	@Override
	public String [] getKeyPropertyNames() { return mKeys; }
	
	/**
	 * Every setter follows this shape: null is refused with an IllegalArgumentException before any
	 * change, and otherwise the name, the CIM type tag and the value go to the inherited
	 * setPropertyValue. The type tag must match the Java type of the value, here DATETIME_T for a
	 * CIMDateTime.
	 */
	@Override
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset)
	throws IllegalArgumentException
	{
		if (pTimeOfLastReset == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}
	
	/**
	 * Every getter follows this shape: the held value is cast to the declared type. A null value
	 * passes through the cast. A value of another Java type throws ClassCastException, for example
	 * a String held where a CIMDateTime is expected.
	 */
	@Override
	public CIMDateTime getTimeOfLastReset()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}

	@Override
	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported)
	throws IllegalArgumentException
	{
		if (pProtocolSupported == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T pairs with UnsignedInteger16; the same pairing holds for the other 16-bit
		// setters below.
		setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	}
	
	@Override
	public UnsignedInteger16 getProtocolSupported()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
	}

	@Override
	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled)
	throws IllegalArgumentException
	{
		if (pMaxNumberControlled == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT32_T pairs with UnsignedInteger32, as in setLastErrorCode.
		setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	}
	
	@Override
	public UnsignedInteger32 getMaxNumberControlled()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
	}

	@Override
	public void setProtocolDescription(String pProtocolDescription)
	throws IllegalArgumentException
	{
		if (pProtocolDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	}
	
	@Override
	public String getProtocolDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
	throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	@Override
	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName)
	throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}
	
	@Override
	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
	throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}
	
	@Override
	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * DeviceID is one of the four key names in mKeys, but this setter handles it like any other
	 * property through setPropertyValue.
	 */
	@Override
	public void setDeviceID(String pDeviceID)
	throws IllegalArgumentException
	{
		if (pDeviceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}
	
	@Override
	public String getDeviceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
	throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}
	
	@Override
	public Boolean getPowerManagementSupported()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * Only the array reference is checked for null. Its elements are passed on unchecked, and an
	 * empty array is accepted.
	 */
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
	throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}
	
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// The cast needs an UnsignedInteger16[] exactly. In the converted path,
		// getUnsignedInteger16ArrValue produces that type even when the source held one string.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability)
	throws IllegalArgumentException
	{
		if (pAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}
	
	@Override
	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
	throws IllegalArgumentException
	{
		if (pStatusInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}
	
	@Override
	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
	throws IllegalArgumentException
	{
		if (pLastErrorCode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}
	
	@Override
	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription)
	throws IllegalArgumentException
	{
		if (pErrorDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}
	
	@Override
	public String getErrorDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared)
	throws IllegalArgumentException
	{
		if (pErrorCleared == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}
	
	@Override
	public Boolean getErrorCleared()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
	throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}
	
	@Override
	public String[] getOtherIdentifyingInfo()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
	throws IllegalArgumentException
	{
		if (pPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT64_T pairs with UnsignedInteger64, as in the other hour and quiesce-time setters.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}
	
	@Override
	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
	throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}
	
	@Override
	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
	throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}
	
	@Override
	public String[] getIdentifyingDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
	throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}
	
	@Override
	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
	throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}
	
	@Override
	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
	throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}
	
	@Override
	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
	throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	@Override
	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
	throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}
	
	@Override
	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
	throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	@Override
	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
	throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	@Override
	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
	throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}
	
	@Override
	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName)
	throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	@Override
	public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	@Override
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
	throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	@Override
	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus)
	throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}
	
	@Override
	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}
	
	@Override
	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption)
	throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
	throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
	throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

/**
 * Has an empty body, so calling it changes no state and never throws.
 */
public void initialize(ProviderHandle pHandle)
		throws WBEMException
{
}

/**
 * Builds a replacement instance and path from pInstance and then stores them. Each listed property
 * is rebuilt through a helper that keeps a value already of the right type or parses a string. A
 * value that cannot be converted becomes a null-valued property rather than an error. Scalar
 * string properties such as Name or Caption are not in the list, because their values need no
 * parsing. A second derivation then swaps in an object path whose keys are read from the
 * instance's own properties.
 */
private void typeConversion(CIMInstance pInstance){
	// Twenty-three properties, each with a CIM type tag that matches the Java type its helper
	// returns. Otherwise the CIMProperty would carry a value that disagrees with its declared
	// type. A property missing from pInstance still appears here, with a null value.
	CIMProperty<?>[] propList = new CIMProperty[]{
/*0*/		new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
/*1*/		new CIMProperty(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
/*2*/		new CIMProperty(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
/*3*/		new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
/*4*/		new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
/*5*/		new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
/*6*/		new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
/*7*/		new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
/*8*/		new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
/*9*/		new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
/*10*/		new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
/*11*/		new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
/*12*/		new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
/*13*/		new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
/*14*/		new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
/*15*/		new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
/*16*/		new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
/*17*/		new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
/*19*/		new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
/*20*/		new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
/*21*/		new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
/*22*/		new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	};
	
	// Reset the CIMInstance and repopulate with properly type converted values.
	CIMInstance tempInst = pInstance.deriveInstance(propList);
	
	// Create Key Properties List
	CIMProperty<?>[] keyProps = new CIMProperty[]{
		new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),                     
		new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),                     
		new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),                     
		new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
	};
        
	// Derive new Object Path
	CIMObjectPath op = pInstance.getObjectPath();
	// Scheme, host, port, namespace, class name and XML schema name are copied from the old path,
	// and only the keys are replaced with keyProps. A key missing from the instance therefore
	// yields a key with a null value in the new path.
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
	
	// Set new Instance and Object Path
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * The lookup has three outcomes. An absent property gives null; a value that is already
 * CIMDateTimeAbsolute is returned untouched; anything else is cast to String and parsed.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName){ 
	CIMDateTimeAbsolute propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		// getValue is called again in the branches, and each call reads the same property object.
		if(property.getValue() instanceof CIMDateTimeAbsolute){
			propertyValue = (CIMDateTimeAbsolute)property.getValue();
		}else{
			try{
				String strValue =(String)property.getValue();
				// A string not in the absolute CIM datetime format, or a non-String value that
				// fails the cast above, throws. The catch below prints the trace and leaves the
				// result null.
				propertyValue = new CIMDateTimeAbsolute(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
	}
	return propertyValue;
}
	
/**
 * Follows the same three-way pattern as getCIMDateTimeAbsoluteValue, for 16-bit unsigned values.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){ 
	UnsignedInteger16 propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		if(property.getValue() instanceof UnsignedInteger16){
			propertyValue = (UnsignedInteger16)property.getValue();
		}else{
			try{
				String strValue =(String)property.getValue();
				// The string is parsed as a decimal number within 0 to 65535. For example, "3"
				// gives 3, while "65536", "-1" or "abc" throw and end as null after the catch.
				propertyValue = new UnsignedInteger16(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
	}
	return propertyValue;
}

/**
 * Follows the same pattern for 32-bit unsigned values.
 */
private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,String pPropName){ 
	UnsignedInteger32 propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		if(property.getValue() instanceof UnsignedInteger32){
			propertyValue = (UnsignedInteger32)property.getValue();
		}else{
			try{
				String strValue =(String)property.getValue();
				// The valid range is 0 to 4294967295. For example, "4294967295" parses, while
				// "4294967296" throws, and the catch leaves null.
				propertyValue = new UnsignedInteger32(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
	}
	return propertyValue;
}

/**
 * Used only for the four key properties. It has no parsing step, just a cast.
 */
private String getStringValue(CIMInstance pInstance,String pPropName){
	String propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		try{
			// A value that is not a String, such as an UnsignedInteger16, fails the cast. The
			// result is then null rather than its text, so that key becomes null in the derived
			// path.
			propertyValue =(String)property.getValue();
		}catch(Throwable th){
			th.printStackTrace();
		}
	}	
	return propertyValue;
}

/**
 * new Boolean(String) never throws. It yields true only for "true" in any letter case, so "TRUE"
 * gives true, while "yes" or "1" give false. A null value gives null, as does a value that is
 * neither Boolean nor String, which reaches the catch.
 */
private Boolean getBooleanValue(CIMInstance pInstance,String pPropName){ 
	Boolean propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		// An existing Boolean is kept as the same object.
		if(property.getValue() instanceof Boolean){
			propertyValue = (Boolean)property.getValue();
		}else{
			try{
				String strValue =(String)property.getValue();
				// The explicit null test keeps a null string as null instead of turning it into
				// false.
				propertyValue = (null == strValue) ? null : new Boolean(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
	}
	return propertyValue;
}

/**
 * Accepts three shapes. An UnsignedInteger16[] is returned as is; a String[] is parsed element by
 * element; any other value is treated as one string and wrapped in a one-element array.
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
	UnsignedInteger16[] propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		if(property.getValue() instanceof UnsignedInteger16[]){
			propertyValue = (UnsignedInteger16[])property.getValue();			
		}else{
			try{
				// When the value is null, the instanceof test fails and control goes to the
				// single-string branch. The parse there throws, so the catch returns null.
				if(property.getValue() instanceof String[]){
					String[] strValueArr =(String[])property.getValue();
					if(strValueArr!=null){
						// The result has the same length as the input. An empty String[] gives an
						// empty array, not null.
						propertyValue=new UnsignedInteger16[strValueArr.length];
						for(int ndx=0; ndx< propertyValue.length; ndx++){
							// For example, {"2","3"} gives [2,3]. With {"2","x"}, the second parse
							// throws after element 0 is already set.
							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);	
						}					
					}
				}else{
					// A value of any other type, such as an Integer, fails this cast and ends in
					// the catch. For example, "5" gives [5].
					String strValue =(String)property.getValue();
					propertyValue=new UnsignedInteger16[1];
					propertyValue[0]=new UnsignedInteger16(strValue);	
				}				
			}catch(Throwable th){
				th.printStackTrace();
				// Clears a partly filled array from the loop above. Without this reset, {"2","x"}
				// would return [2,null] instead of null.
				propertyValue = null;
			}
		}	
	}
	return propertyValue;
}

/**
 * Follows the same pattern as the other scalar helpers, for 64-bit unsigned values.
 */
private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,String pPropName){ 
	UnsignedInteger64 propertyValue=null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null!=property){
		if(property.getValue() instanceof UnsignedInteger64){
			propertyValue = (UnsignedInteger64)property.getValue();
		}else{
			try{
				String strValue =(String)property.getValue();
				// The range is 0 to 18446744073709551615. A negative or longer number throws, and
				// the catch leaves null.
				propertyValue = new UnsignedInteger64(strValue);
			}catch(Throwable th){
				th.printStackTrace();
			}
		}	
	}
	return propertyValue;
}

// The extrinsic methods below pass their IN parameters to the CIM method.
@Override
public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException{
	// No output array is passed, so only the return value comes back. That value must be an
	// UnsignedInteger32. A value of another type, like any Throwable
	// thrown by the call, becomes a WBEMException with CIM_ERR_FAILED, and the original cause and
	// message are dropped.
	try{
		// Arguments are built even when a parameter is null, so a null PowerState or Time is sent
		// as a null-valued argument rather than being refused here.
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
			new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
		};
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		// The call targets the path of the currently held instance. In the converted path, that is
		// the path rebuilt with keys from the instance's own properties.
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Follows the same call-and-wrap shape as setPowerState, with no arguments.
 */
@Override
public UnsignedInteger32 reset() throws WBEMException{	
	try{
		// Reset takes no input, so a null array stands for an empty argument list.
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Sends one Boolean argument named Enabled and returns the method's UnsignedInteger32 result.
 */
@Override
public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException{
	try{
		// pEnabled is not checked, so null is sent as a null-valued argument.
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Same shape as enableDevice, with the argument named Online.
 */
@Override
public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException{
	try{
		// pOnline is passed through unchecked, as in enableDevice.
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Same shape as enableDevice, with the argument named Quiesce.
 */
@Override
public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException{
	try{
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Invokes SaveProperties with no input and returns its result cast to UnsignedInteger32.
 */
@Override
public UnsignedInteger32 saveProperties() throws WBEMException{
	try{
		// No input arguments, so null is passed here as in reset.
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Invokes RestoreProperties with no input. Any failure, including a non-UnsignedInteger32 result,
 * becomes CIM_ERR_FAILED.
 */
@Override
public UnsignedInteger32 restoreProperties() throws WBEMException{
	try{
		CIMArgument<?>[] inParams = null;
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
/**
 * Sends only RequestedState and TimeoutPeriod. The pJob parameter is accepted to match the
 * interface signature but is not read.
 */
@Override
public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException{
	try{
		// The argument names must match the CIM method's parameter names, because the server
		// matches arguments by name.
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};
		CIMArgument<?>[] outParams = null;
		Object obj=null;
		// pJob is an OUT parameter and is not sent, and no job path is read back.
		obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams, outParams);
		return (UnsignedInteger32)obj;
	}catch(Throwable t){
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}
}
