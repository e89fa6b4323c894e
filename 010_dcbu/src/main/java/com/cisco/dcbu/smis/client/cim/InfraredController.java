/*
 * Wraps one CIM instance of an infrared controller and exposes its properties as typed getters and
 * setters, plus calls that invoke the class's extrinsic methods on the server. The constructor
 * decides how the instance is stored: for a client whose string form names WSManClient,
 * typeConversion first rebuilds every non-string property, and the object path keys, from the
 * values that arrived, parsing strings into CIM types. Otherwise the instance is stored unchanged.
 * Getters read mCimInstance directly. Setters go through the inherited setPropertyValue with a
 * fixed CIM type. The invoke methods target the object path of mCimInstance and return the
 * server's UnsignedInteger32 result.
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

public class InfraredController extends CIMBase implements CIM_InfraredController
{
	private static final String mClassVersion = "2.6.0";
	/**
	 * Names of the four key properties, in the same order as the key properties typeConversion
	 * builds into the rebuilt object path.
	 */
	private static final String mKeys[] = new String[]{
		"SystemCreationClassName","SystemName","CreationClassName","DeviceID"		};

	/**
	 * Each CPN_ constant is the exact CIM property name, used for reads, writes, conversion and
	 * the object path keys; a typo here makes getters return null instead of failing.
	 */
	private static final String CPN_TIMEOFLASTRESET =
			"TimeOfLastReset";
	private static final String CPN_PROTOCOLSUPPORTED =
			"ProtocolSupported";
	private static final String CPN_MAXNUMBERCONTROLLED =
			"MaxNumberControlled";
	private static final String CPN_PROTOCOLDESCRIPTION =
			"ProtocolDescription";
	private static final String CPN_SYSTEMCREATIONCLASSNAME =
			"SystemCreationClassName";
	private static final String CPN_SYSTEMNAME =
			"SystemName";
	private static final String CPN_CREATIONCLASSNAME =
			"CreationClassName";
	private static final String CPN_DEVICEID =
			"DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED =
			"PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES =
			"PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY =
			"Availability";
	private static final String CPN_STATUSINFO =
			"StatusInfo";
	private static final String CPN_LASTERRORCODE =
			"LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION =
			"ErrorDescription";
	private static final String CPN_ERRORCLEARED =
			"ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO =
			"OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS =
			"PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS =
			"TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS =
			"IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY =
			"AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME =
			"MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE =
			"EnabledState";
	private static final String CPN_OTHERENABLEDSTATE =
			"OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE =
			"RequestedState";
	private static final String CPN_ENABLEDDEFAULT =
			"EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE =
			"TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE =
			"InstallDate";
	private static final String CPN_NAME =
			"Name";
	private static final String CPN_OPERATIONALSTATUS =
			"OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS =
			"StatusDescriptions";
	private static final String CPN_STATUS =
			"Status";
	private static final String CPN_HEALTHSTATE =
			"HealthState";
	private static final String CPN_INSTANCEID =
			"InstanceID";
	private static final String CPN_CAPTION =
			"Caption";
	private static final String CPN_DESCRIPTION =
			"Description";
	private static final String CPN_ELEMENTNAME =
			"ElementName";

   /**
    * The client's string form selects the storage path, so a WS-Management client whose toString
    * does not contain WSManClient keeps unconverted, possibly string-typed values.
    */
   public InfraredController(WBEMClient wbemclient,CIMInstance cimInstance)
   {
		// The parent is built with the raw instance first; on the conversion path setCIMInstance
		// is then called again with the converted one.
		super(wbemclient,cimInstance);
		// On this path values may arrive as strings, so typed getters such as getAvailability
		// would fail their casts without the conversion below.
		if(wbemclient.toString().contains("WSManClient"))
			typeConversion(cimInstance);
		else
			this.setCIMInstance(cimInstance);
   }

	public String getClassVersion()
	{
		return mClassVersion;
	}
   
	public String[] getKeyPropertyNames()
	{
		// Returns the static array itself rather than a copy, so every instance hands out the same
		// array object and callers must not change its elements.
		return mKeys;
	}

 	public void setTimeOfLastReset( CIMDateTime propertyValue ) throws IllegalArgumentException
	{
		// Every setter rejects null with an IllegalArgumentException that has no message. Checking
		// only catches null; ranges and formats are left to the value types and the server.
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// The CIM type passed here is fixed per property and matches the Java parameter type. The
		// conversion path also produces CIMDateTimeAbsolute for this property, but this setter
		// accepts any CIMDateTime.
		setPropertyValue(CPN_TIMEOFLASTRESET,CIMDataType.DATETIME_T,propertyValue);
	}

	public CIMDateTime getTimeOfLastReset()
	{
		// Every getter casts the stored value without a check. It returns null when the value is
		// null, and it throws ClassCastException when the instance holds another Java type, such
		// as a string left unconverted.
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET));
	}


 	public void setProtocolSupported( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// UnsignedInteger16 itself limits the value to 0 to 65535, so out-of-range numbers fail
		// when the caller builds the argument, before this method runs.
		setPropertyValue(CPN_PROTOCOLSUPPORTED,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getProtocolSupported()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED));
	}


 	public void setMaxNumberControlled( UnsignedInteger32 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// UINT32_T pairs with UnsignedInteger32, whose range is 0 to 4294967295.
		setPropertyValue(CPN_MAXNUMBERCONTROLLED,CIMDataType.UINT32_T,propertyValue);
	}

	public UnsignedInteger32 getMaxNumberControlled()
	{
		// The same value the conversion helper produced from a string, for example "16" becoming
		// UnsignedInteger32 16.
		return (UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED));
	}


 	public void setProtocolDescription( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// An empty string passes the null check and is stored as given.
		setPropertyValue(CPN_PROTOCOLDESCRIPTION,CIMDataType.STRING_T,propertyValue);
	}

	public String getProtocolDescription()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION));
	}


 	public void setSystemCreationClassName( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// One of the four key names in mKeys. Writing it changes the property value held by the
		// instance.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,propertyValue);
	}

	public String getSystemCreationClassName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}


 	public void setSystemName( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,propertyValue);
	}

	public String getSystemName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}


 	public void setCreationClassName( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,propertyValue);
	}

	public String getCreationClassName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}


 	public void setDeviceID( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// DeviceID is the last key name in mKeys and the last key property typeConversion places
		// in the rebuilt path.
		setPropertyValue(CPN_DEVICEID,CIMDataType.STRING_T,propertyValue);
	}

	public String getDeviceID()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_DEVICEID));
	}


 	public void setPowerManagementSupported( Boolean propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// Boolean properties take the boxed type, so null must be rejected above and cannot reach
		// here as a primitive default.
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,propertyValue);
	}

	public Boolean getPowerManagementSupported()
	{
		return (Boolean)(mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}


 	public void setPowerManagementCapabilities( UnsignedInteger16[] propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// A null array is rejected, but an empty array or one holding null elements passes the
		// check.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,propertyValue);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities()
	{
		// Returns whatever array the instance holds, so on the conversion path it may be a
		// one-element array built from a single string value.
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}


 	public void setAvailability( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_AVAILABILITY,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getAvailability()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}


 	public void setStatusInfo( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSINFO,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getStatusInfo()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}


 	public void setLastErrorCode( UnsignedInteger32 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_LASTERRORCODE,CIMDataType.UINT32_T,propertyValue);
	}

	public UnsignedInteger32 getLastErrorCode()
	{
		return (UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}


 	public void setErrorDescription( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORDESCRIPTION,CIMDataType.STRING_T,propertyValue);
	}

	public String getErrorDescription()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}


 	public void setErrorCleared( Boolean propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,propertyValue);
	}

	public Boolean getErrorCleared()
	{
		return (Boolean)(mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}


 	public void setOtherIdentifyingInfo( String[] propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,CIMDataType.STRING_ARRAY_T,propertyValue);
	}

	public String[] getOtherIdentifyingInfo()
	{
		return (String[])(mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}


 	public void setPowerOnHours( UnsignedInteger64 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// UnsignedInteger64 covers 0 to 2 to the power 64 minus 1, so no hour count in that range
		// overflows here.
		setPropertyValue(CPN_POWERONHOURS,CIMDataType.UINT64_T,propertyValue);
	}

	public UnsignedInteger64 getPowerOnHours()
	{
		return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}


 	public void setTotalPowerOnHours( UnsignedInteger64 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,propertyValue);
	}

	public UnsignedInteger64 getTotalPowerOnHours()
	{
		return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}


 	public void setIdentifyingDescriptions( String[] propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,propertyValue);
	}

	public String[] getIdentifyingDescriptions()
	{
		return (String[])(mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}


 	public void setAdditionalAvailability( UnsignedInteger16[] propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,propertyValue);
	}

	public UnsignedInteger16[] getAdditionalAvailability()
	{
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}


 	public void setMaxQuiesceTime( UnsignedInteger64 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,propertyValue);
	}

	public UnsignedInteger64 getMaxQuiesceTime()
	{
		return (UnsignedInteger64)(mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}


 	public void setEnabledState( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}


 	public void setOtherEnabledState( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,propertyValue);
	}

	public String getOtherEnabledState()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}


 	public void setRequestedState( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}


 	public void setEnabledDefault( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}


 	public void setTimeOfLastStateChange( CIMDateTime propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		// Same DATETIME_T handling as setTimeOfLastReset, where either an absolute time or an
		// interval object is accepted.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,propertyValue);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}


 	public void setInstallDate( CIMDateTime propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,propertyValue);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}


 	public void setName( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,propertyValue);
	}

	public String getName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_NAME));
	}


 	public void setOperationalStatus( UnsignedInteger16[] propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,propertyValue);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}


 	public void setStatusDescriptions( String[] propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,propertyValue);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}


 	public void setStatus( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,propertyValue);
	}

	public String getStatus()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
	}


 	public void setHealthState( UnsignedInteger16 propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,propertyValue);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}


 	public void setInstanceID( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,propertyValue);
	}

	public String getInstanceID()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}


 	public void setCaption( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,propertyValue);
	}

	public String getCaption()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
	}


 	public void setDescription( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,propertyValue);
	}

	public String getDescription()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}


 	public void setElementName( String propertyValue ) throws IllegalArgumentException
	{
		if ( null == propertyValue ) 
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,propertyValue);
	}

	public String getElementName()
	{
		return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}


	public void initialize( ProviderHandle aProviderHandle ) throws WBEMException
	{
		// Does nothing; the provider handle is ignored.
		return;
	}

	/**
	 * Conversion runs in two steps: typed properties replace same-named ones, then a new object
	 * path with the four string keys is attached. Scheme, host, port, namespace, class name and
	 * schema name are copied from the original path.
	 */
	private void typeConversion(CIMInstance ci)
	{
		// Only the non-string and string-array properties are listed here. deriveInstance replaces
		// properties of the same name, so string properties such as ProtocolDescription, Name or
		// Caption keep the values they arrived with. A listed property whose value cannot be
		// converted is carried over as null with its declared type.
		CIMProperty<?>[] strCIMProps =
		{
			// properties of type DATE TIME
			new CIMProperty<CIMDateTimeAbsolute> (CPN_TIMEOFLASTRESET,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(ci,CPN_TIMEOFLASTRESET)),
			// properties of type UNSIGNED 16
			new CIMProperty<UnsignedInteger16> (CPN_PROTOCOLSUPPORTED,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_PROTOCOLSUPPORTED)),
			// properties of type UNSIGNED 32
			new CIMProperty<UnsignedInteger32> (CPN_MAXNUMBERCONTROLLED,CIMDataType.UINT32_T,getUnsignedInteger32Value(ci,CPN_MAXNUMBERCONTROLLED)),
			// properties of type BOOLEAN
			new CIMProperty<Boolean> (CPN_POWERMANAGEMENTSUPPORTED,CIMDataType.BOOLEAN_T,getBooleanValue(ci,CPN_POWERMANAGEMENTSUPPORTED)),
			// properties of type UNSIGNED 16 ARRAY
			new CIMProperty<UnsignedInteger16[]> (CPN_POWERMANAGEMENTCAPABILITIES,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(ci,CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty<UnsignedInteger16> (CPN_AVAILABILITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_AVAILABILITY)),
			new CIMProperty<UnsignedInteger16> (CPN_STATUSINFO,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_STATUSINFO)),
			new CIMProperty<UnsignedInteger32> (CPN_LASTERRORCODE,CIMDataType.UINT32_T,getUnsignedInteger32Value(ci,CPN_LASTERRORCODE)),
			new CIMProperty<Boolean> (CPN_ERRORCLEARED,CIMDataType.BOOLEAN_T,getBooleanValue(ci,CPN_ERRORCLEARED)),
			new CIMProperty<UnsignedInteger64> (CPN_POWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(ci,CPN_POWERONHOURS)),
			new CIMProperty<UnsignedInteger64> (CPN_TOTALPOWERONHOURS,CIMDataType.UINT64_T,getUnsignedInteger64Value(ci,CPN_TOTALPOWERONHOURS)),
			new CIMProperty<UnsignedInteger16[]> (CPN_ADDITIONALAVAILABILITY,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(ci,CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty<UnsignedInteger64> (CPN_MAXQUIESCETIME,CIMDataType.UINT64_T,getUnsignedInteger64Value(ci,CPN_MAXQUIESCETIME)),
			new CIMProperty<UnsignedInteger16> (CPN_ENABLEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_ENABLEDSTATE)),
			new CIMProperty<UnsignedInteger16> (CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16> (CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_ENABLEDDEFAULT)),
			new CIMProperty<CIMDateTimeAbsolute> (CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(ci,CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute> (CPN_INSTALLDATE,CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(ci,CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]> (CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(ci,CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16> (CPN_HEALTHSTATE,CIMDataType.UINT16_T,getUnsignedInteger16Value(ci,CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(ci, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(ci, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(ci, CPN_STATUSDESCRIPTIONS)),
		};

		// deriveInstance returns a new instance, so ci itself is left unchanged and only tempInst
		// carries the parsed values.
		CIMInstance tempInst = ci.deriveInstance(strCIMProps);
		// Key values are read as strings; a key absent from ci, or one whose value is not a
		// String, goes into the path with a null value.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String> (CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(ci,CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String> (CPN_SYSTEMNAME,CIMDataType.STRING_T, getStringValue(ci,CPN_SYSTEMNAME)),
			new CIMProperty<String> (CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(ci,CPN_CREATIONCLASSNAME)),
			new CIMProperty<String> (CPN_DEVICEID,CIMDataType.STRING_T, getStringValue(ci,CPN_DEVICEID)),
		};

		// The original path supplies every part of the new one except its keys.
		CIMObjectPath op = ci.getObjectPath();

		// Rebuilding the path makes the later invoke calls address the instance through string key
		// properties named by the CPN_ constants.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
													   op.getHost(),
													   op.getPort(),
													   op.getNamespace(),
													   op.getObjectName(),
													   keyProps,
													   op.getXmlSchemaName());


		// The instance stored here has both the converted properties and the rebuilt path, and the
		// invoke methods address the server through that path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}


/**
 * Returns null when the property is absent, when its value is neither a CIMDateTimeAbsolute nor a
 * String, or when the string does not parse as an absolute CIM datetime.
 */
private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance instance,String propName)
{
	CIMDateTimeAbsolute propertyValue = null;
	// getProperty returns null for a name the instance does not carry, which is what the check
	// below relies on.
	CIMProperty<?> prop = instance.getProperty(propName);

	if(null != prop)
	{
		// Values already in the target type pass through unchanged, so conversion is harmless on
		// an instance that is already typed.
		if(prop.getValue() instanceof CIMDateTimeAbsolute)
		{
			propertyValue = (CIMDateTimeAbsolute) prop.getValue();
		}
		else
		{
			try
			{
				// A value of any other Java type throws ClassCastException here; the catch below
				// handles it and propertyValue stays null.
				String strValue = (String) prop.getValue();
				propertyValue = new CIMDateTimeAbsolute(strValue);
			}
			catch(Throwable th)
			{
				// Errors are only printed, never rethrown, so one bad property does not stop the
				// conversion of the rest.
				th.printStackTrace();
			}
		}
	}

	// The caller wraps a null result in a property of the declared type, so the name still appears
	// in the converted instance.
	return propertyValue;

}

/**
 * Same pattern as the datetime helper: typed values pass, strings are parsed, anything else ends
 * as null.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance instance,String propName)
{
	UnsignedInteger16 propertyValue = null;
	CIMProperty<?> prop = instance.getProperty(propName);

	if(null != prop)
	{
		if(prop.getValue() instanceof UnsignedInteger16)
		{
			propertyValue = (UnsignedInteger16) prop.getValue();
		}
		else
		{
			try
			{
				String strValue = (String) prop.getValue();
				// For example "3" yields UnsignedInteger16 3, while "70000" or "-1" is out of
				// range, throws, and leaves null.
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
 * Same pattern, for 32-bit unsigned values.
 */
private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance instance,String propName)
{
	UnsignedInteger32 propertyValue = null;
	CIMProperty<?> prop = instance.getProperty(propName);

	if(null != prop)
	{
		if(prop.getValue() instanceof UnsignedInteger32)
		{
			propertyValue = (UnsignedInteger32) prop.getValue();
		}
		else
		{
			try
			{
				String strValue = (String) prop.getValue();
				// For example "4294967295" parses as the largest value and "4294967296" fails to
				// null.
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

/**
 * Only casts; there is no parsing, so a non-string value produces null through the caught
 * ClassCastException.
 */
private String getStringValue(CIMInstance instance,String propName)
{
	String propertyValue = null;
	CIMProperty<?> prop = instance.getProperty(propName);

	if(null != prop)
	{
		try
		{
			// A present property whose value is null gives null without an error.
			propertyValue = (String) prop.getValue();
		}
		catch(Throwable th)
		{
			th.printStackTrace();
		}
	}

	return propertyValue;

}

/**
 * A Boolean value is returned as is. Any other value goes through new Boolean(String), which is
 * true only for "true" in any letter case. So "yes" and "1" yield FALSE, and a present property
 * with a null value yields null.
 */
private Boolean getBooleanValue(CIMInstance instance,String propName)
{
	Boolean propertyValue = null;
	CIMProperty<?> prop = instance.getProperty(propName);


	if(null != prop)
	{
		// Unlike the unsigned helpers, a null string is handled explicitly below instead of being
		// passed to a constructor.
		if(prop.getValue() instanceof Boolean)
		{
			propertyValue = (Boolean) prop.getValue();
		}
		else
		{
			try
			{
				String strValue = (String) prop.getValue();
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
 * Handles three arrival shapes: a typed array, an array of strings parsed element by element, or a
 * single string wrapped as a one-element array.
 */
private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance instance,String propName)
{
	UnsignedInteger16[] propertyValue = null;
	CIMProperty<?> prop = instance.getProperty(propName);

	if(null != prop)
	{
		// An UnsignedInteger16 array is returned as the same array object the property holds.
		if(prop.getValue() instanceof UnsignedInteger16[])
		{
			propertyValue = (UnsignedInteger16[]) prop.getValue();
		}
		else
		{
			try
			{
				// This check runs before the cast so that a string array is not mistaken for a
				// single string.
				if (prop.getValue() instanceof String[])
				{
					String[] strValueArr = (String[]) prop.getValue();
					if (strValueArr != null)
					{

						// A parse failure makes the result null. For example, {"2","x","3"} yields
						// null, and the loop stops at the first bad element.
						propertyValue = new UnsignedInteger16[strValueArr.length];
						for (int ndx=0; ndx < propertyValue.length; ndx++)
						{
							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
				}
				else
				{
					// Any value that is neither array type is assumed to be a String; another type
					// throws ClassCastException and is caught below.
					String strValue = (String) prop.getValue();
					// As with the array case, an unparseable single string yields null.
					propertyValue = new UnsignedInteger16[1];
					propertyValue[0] = new UnsignedInteger16(strValue);
				}
			}
			catch(Throwable th)
			{
				th.printStackTrace();
				// Resetting here matters because the array is assigned before parsing, so without
				// it a failure would leave a partly filled array.
				propertyValue = null;
			}
		}
	}

	return propertyValue;

}

/**
 * Same pattern for 64-bit unsigned values, parsed from their decimal string form.
 */
private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance instance,String propName)
{
	UnsignedInteger64 propertyValue = null;
	CIMProperty<?> prop = instance.getProperty(propName);

	if(null != prop)
	{
		if(prop.getValue() instanceof UnsignedInteger64)
		{
			propertyValue = (UnsignedInteger64) prop.getValue();
		}
		else
		{
			try
			{
				String strValue = (String) prop.getValue();
				// For example "12" yields UnsignedInteger64 12; a non-numeric or negative string
				// fails and leaves null.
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
	 * aPowerState and aTime are sent with the call as PowerState and Time.
	 */
	public  UnsignedInteger32 setPowerState(UnsignedInteger16 aPowerState,CIMDateTime aTime)
													throws WBEMException
	{
		try
		{
			// Neither argument is checked for null, unlike the property setters; a null goes into
			// its CIMArgument as given.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, aPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, aTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// outParams is null, so no output values are collected from the call.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState", inParams, outParams);

			// The returned object must be an UnsignedInteger32; any other type throws
			// ClassCastException inside the try.
			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			// Every failure, whether a server error, a transport error or a cast failure, surfaces
			// as the one code CIM_ERR_FAILED, and the original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public  UnsignedInteger32 reset()
													throws WBEMException
	{
		try
		{
			// Reset takes no input arguments, so null is passed for the input array.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * aEnabled is sent with the call as Enabled.
	 */
	public  UnsignedInteger32 enableDevice(Boolean aEnabled)
													throws WBEMException
	{
		try
		{
			// Same invoke pattern as setPowerState, with a single boolean argument.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, aEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * aOnline is sent with the call as Online.
	 */
	public  UnsignedInteger32 onlineDevice(Boolean aOnline)
													throws WBEMException
	{
		try
		{
			// Same invoke pattern, with the flag sent as Online.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, aOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * aQuiesce is sent with the call as Quiesce.
	 */
	public  UnsignedInteger32 quiesceDevice(Boolean aQuiesce)
													throws WBEMException
	{
		try
		{
			// Same invoke pattern, with the flag sent as Quiesce.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, aQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public  UnsignedInteger32 saveProperties()
													throws WBEMException
	{
		try
		{
			// Takes no input arguments; the result is the server's UnsignedInteger32 return code.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public  UnsignedInteger32 restoreProperties()
													throws WBEMException
	{
		try
		{
			// Takes no input arguments, the same as saveProperties.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * aRequestedState and aTimeoutPeriod are sent; aJob, an output, is not, and any output
	 * arguments are not returned to the caller.
	 */
	public  UnsignedInteger32 requestStateChange(UnsignedInteger16 aRequestedState,CIMObjectPath aJob,CIMDateTime aTimeoutPeriod)
													throws WBEMException
	{
		try
		{
			// Only the two input arguments are built; the aJob parameter is never read in this
			// method.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, aRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, aTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Like every invoke method here, this targets the path of mCimInstance, which on the
			// conversion path carries the rebuilt string keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);

			return ((UnsignedInteger32)obj);
		}
		catch(Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
