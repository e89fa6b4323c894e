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
 * Wraps one CIMInstance of a watchdog. Getters read the wrapped instance, setters go through
 * setPropertyValue, and the method wrappers call the provider through the client on the instance's
 * object path.
 */
public class Watchdog extends CIMBase implements CIM_Watchdog {

   	/** Constant containing the version-release for this class */
   	private static final String mClassVersion = "2.10.0";
   
   	/**
   	* This list must contain only those properties that make up the primary key property set for this class.
   	*/
   	private static final String[] mKeys = { 
   		"SystemCreationClassName", 
   		"SystemName", 
   		"CreationClassName", 
   		"DeviceID"
   	};

	/**
	 * These strings are the only link between the accessors, the setters, the conversion and the
	 * instance, so each must be spelled exactly as the property is named in the instance.
	 */
	private static final String CPN_MONITOREDENTITY = "MonitoredEntity";
	private static final String CPN_MONITOREDENTITYDESCRIPTION = "MonitoredEntityDescription";
	private static final String CPN_TIMEOUTINTERVAL = "TimeoutInterval";
	private static final String CPN_TIMERRESOLUTION = "TimerResolution";
	private static final String CPN_TIMEOFLASTEXPIRATION = "TimeOfLastExpiration";
	private static final String CPN_MONITOREDENTITYONLASTEXPIRATION = "MonitoredEntityOnLastExpiration";
	private static final String CPN_ACTIONONEXPIRATION = "ActionOnExpiration";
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
   	* Creates a new Watchdog
   	*
   	* @param pWBEMClient the client connection to the SMI-S provider
   	* @param pCIMInstance the instance to create this object around
   	*/
   	public Watchdog(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      	// super receives the instance as delivered, before any of the conversion below.
      	super(pWBEMClient, pCIMInstance);
      	// The client's toString text is the only test for WS-Man. Any client whose toString does
      	// not contain "WSManClient" keeps the instance exactly as delivered.
      	if (pWBEMClient.toString().contains("WSManClient")) {
      		// WS-Man instances are rebuilt with typed values before they are stored, so the
      		// getters' casts find UnsignedInteger, Boolean and datetime objects rather than
      		// strings.
      		typeConversion(pCIMInstance);
      	} else {
      		setCIMInstance(pCIMInstance);
      	}
   	}
   	
   	/** 
   	* Hook for additional initialization; does nothing here.
   	*/
   	public void initialize(ProviderHandle pObjHandle) throws WBEMException {
   	}
   
   	//
   	// MethodsCIM_Watchdog
   	//
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	
	@Override
	public String[] getKeyPropertyNames() {
		// The key names must match, in set and spelling, the four key properties that
		// typeConversion rebuilds into the object path.
		return mKeys;
	}

	
   	/**
   	* This property specifies what entity should be kept operating and should alert
   	* when the watchdog timer expires.
   	*/
   	@Override
   	public void setMonitoredEntity(UnsignedInteger16 pMonitoredEntity) 
   		throws IllegalArgumentException { 
   
   		// Null is rejected here and in every setter below, so no property can be cleared to null
   		// through this class. The CIMDataType passed with each value matches the parameter's Java
   		// type; for example, UINT16_T goes with UnsignedInteger16.
   		if (pMonitoredEntity == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_MONITOREDENTITY,
   			CIMDataType.UINT16_T, 
   			pMonitoredEntity);
   	}
   
   	/**
   	* This property specifies what entity should be kept operating and should alert
   	* when the watchdog timer expires.
   	*/
   	@Override
   	public UnsignedInteger16 getMonitoredEntity() { 
   		// When the property is absent, getPropertyValue gives null and the cast passes it through,
   		// so every getter can return null. A value held with another Java type makes the cast
   		// throw ClassCastException.
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MONITOREDENTITY); 
   	} 
	
   	/**
   	* This property is populated only if the Watchdog targets an object not
   	* directly modeled in CIM - such as a service on a system. For example,
   	* if a windows service were monitored, this property would be the name of
   	* the service.
   	*/
   	@Override
   	public void setMonitoredEntityDescription(String pMonitoredEntityDescription) 
   		throws IllegalArgumentException { 
   
   		if (pMonitoredEntityDescription == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_MONITOREDENTITYDESCRIPTION,
   			CIMDataType.STRING_T, 
   			pMonitoredEntityDescription);
   	}
   
   	/**
   	* This property is populated only if the Watchdog targets an object not
   	* directly modeled in CIM - such as a service on a system. For example,
   	* if a windows service were monitored, this property would be the name of
   	* the service.
   	*/
   	@Override
   	public String getMonitoredEntityDescription() { 
   		return (String)mCimInstance.getPropertyValue(CPN_MONITOREDENTITYDESCRIPTION); 
   	} 
	
   	/**
   	* A Watchdog must be kicked (or reset) on a regular basis, to avoid
   	* triggering an alert. If the watchdog is not kicked within the time
   	* specified by this property, then the timer expires and an alert is
   	* generated.
   	*/
   	@Override
   	public void setTimeoutInterval(UnsignedInteger32 pTimeoutInterval) 
   		throws IllegalArgumentException { 
   
   		if (pTimeoutInterval == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_TIMEOUTINTERVAL,
   			CIMDataType.UINT32_T, 
   			pTimeoutInterval);
   	}
   
   	/**
   	* A Watchdog must be kicked (or reset) on a regular basis, to avoid
   	* triggering an alert. If the watchdog is not kicked within the time
   	* specified by this property, then the timer expires and an alert is
   	* generated.
   	*/
   	@Override
   	public UnsignedInteger32 getTimeoutInterval() { 
   		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TIMEOUTINTERVAL); 
   	} 
	
   	/**
   	* The internal timer resolution of this Watchdog.
   	*/
   	@Override
   	public void setTimerResolution(UnsignedInteger32 pTimerResolution) 
   		throws IllegalArgumentException { 
   
   		if (pTimerResolution == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_TIMERRESOLUTION,
   			CIMDataType.UINT32_T, 
   			pTimerResolution);
   	}
   
   	/**
   	* The internal timer resolution of this Watchdog.
   	*/
   	@Override
   	public UnsignedInteger32 getTimerResolution() { 
   		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_TIMERRESOLUTION); 
   	} 
	
   	/**
   	* The time at which the watchdog last expired.
   	*/
   	@Override
   	public void setTimeOfLastExpiration(CIMDateTime pTimeOfLastExpiration) 
   		throws IllegalArgumentException { 
   
   		if (pTimeOfLastExpiration == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_TIMEOFLASTEXPIRATION,
   			CIMDataType.DATETIME_T, 
   			pTimeOfLastExpiration);
   	}
   
   	/**
   	* The time at which the watchdog last expired.
   	*/
   	@Override
   	public CIMDateTime getTimeOfLastExpiration() { 
   		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTEXPIRATION); 
   	} 
	
   	/**
   	* The entity which was being monitored at the time of the last expired
   	* time of this Watchdog.
   	*/
   	@Override
   	public void setMonitoredEntityOnLastExpiration(UnsignedInteger16 pMonitoredEntityOnLastExpiration) 
   		throws IllegalArgumentException { 
   
   		if (pMonitoredEntityOnLastExpiration == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_MONITOREDENTITYONLASTEXPIRATION,
   			CIMDataType.UINT16_T, 
   			pMonitoredEntityOnLastExpiration);
   	}
   
   	/**
   	* The entity which was being monitored at the time of the last expired
   	* time of this Watchdog.
   	*/
   	@Override
   	public UnsignedInteger16 getMonitoredEntityOnLastExpiration() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MONITOREDENTITYONLASTEXPIRATION); 
   	} 
	
   	/**
   	* The action that will be taken when the Watchdog expires.
   	*/
   	@Override
   	public void setActionOnExpiration(UnsignedInteger16 pActionOnExpiration) 
   		throws IllegalArgumentException { 
   
   		if (pActionOnExpiration == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ACTIONONEXPIRATION,
   			CIMDataType.UINT16_T, 
   			pActionOnExpiration);
   	}
   
   	/**
   	* The action that will be taken when the Watchdog expires.
   	*/
   	@Override
   	public UnsignedInteger16 getActionOnExpiration() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ACTIONONEXPIRATION); 
   	} 
	
   	/**
   	* The scoping System's CreationClassName.
   	*/
   	@Override
   	public void setSystemCreationClassName(String pSystemCreationClassName) 
   		throws IllegalArgumentException { 
   
   		if (pSystemCreationClassName == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
   			CIMDataType.STRING_T, 
   			pSystemCreationClassName);
   	}
   
   	/**
   	* The scoping System's CreationClassName.
   	*/
   	@Override
   	public String getSystemCreationClassName() { 
   		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME); 
   	} 
	
   	/**
   	* The scoping System's Name.
   	*/
   	@Override
   	public void setSystemName(String pSystemName) 
   		throws IllegalArgumentException { 
   
   		if (pSystemName == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_SYSTEMNAME,
   			CIMDataType.STRING_T, 
   			pSystemName);
   	}
   
   	/**
   	* The scoping System's Name.
   	*/
   	@Override
   	public String getSystemName() { 
   		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME); 
   	} 
	
   	/**
   	* The CreationClassName of the entity.
   	*/
   	@Override
   	public void setCreationClassName(String pCreationClassName) 
   		throws IllegalArgumentException { 
   
   		if (pCreationClassName == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_CREATIONCLASSNAME,
   			CIMDataType.STRING_T, 
   			pCreationClassName);
   	}
   
   	/**
   	* The CreationClassName of the entity.
   	*/
   	@Override
   	public String getCreationClassName() { 
   		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME); 
   	} 
	
   	/**
   	* Uniquely identifies the Watchdog.
   	*/
   	@Override
   	public void setDeviceID(String pDeviceID) 
   		throws IllegalArgumentException { 
   
   		if (pDeviceID == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_DEVICEID,
   			CIMDataType.STRING_T, 
   			pDeviceID);
   	}
   
   	/**
   	* Uniquely identifies the Watchdog.
   	*/
   	@Override
   	public String getDeviceID() { 
   		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID); 
   	} 
	
   	/**
   	* Boolean indicating that the Logical Device can be power managed.
   	*/
   	@Override
   	public void setPowerManagementSupported(Boolean pPowerManagementSupported) 
   		throws IllegalArgumentException { 
   
   		if (pPowerManagementSupported == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
   			CIMDataType.BOOLEAN_T, 
   			pPowerManagementSupported);
   	}
   
   	/**
   	* Boolean indicating that the Logical Device can be power managed.
   	*/
   	@Override
   	public Boolean getPowerManagementSupported() { 
   		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED); 
   	} 
	
   	/**
   	* Describes the supported Power Management features.
   	*/
   	@Override
   	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) 
   		throws IllegalArgumentException { 
   
   		if (pPowerManagementCapabilities == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
   			CIMDataType.UINT16_ARRAY_T, 
   			pPowerManagementCapabilities);
   	}
   
   	/**
   	* Describes the supported Power Management features.
   	*/
   	@Override
   	public UnsignedInteger16[] getPowerManagementCapabilities() { 
   		// Array getters follow the same rule. After WS-Man conversion, an array is null where an
   		// element failed to parse.
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES); 
   	} 
	
   	/**
   	* Describes the current availability of this device.
   	*/
   	@Override
   	public void setAvailability(UnsignedInteger16 pAvailability) 
   		throws IllegalArgumentException { 
   
   		if (pAvailability == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_AVAILABILITY,
   			CIMDataType.UINT16_T, 
   			pAvailability);
   	}
   
   	/**
   	* Describes the current availability of this device.
   	*/
   	@Override
   	public UnsignedInteger16 getAvailability() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY); 
   	} 
	
   	/**
   	* State information for this device.
   	*/
   	@Override
   	public void setStatusInfo(UnsignedInteger16 pStatusInfo) 
   		throws IllegalArgumentException { 
   
   		if (pStatusInfo == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_STATUSINFO,
   			CIMDataType.UINT16_T, 
   			pStatusInfo);
   	}
   
   	/**
   	* State information for this device.
   	*/
   	@Override
   	public UnsignedInteger16 getStatusInfo() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO); 
   	} 
	
   	/**
   	* The last error code reported by this device.
   	*/
   	@Override
   	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) 
   		throws IllegalArgumentException { 
   
   		if (pLastErrorCode == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_LASTERRORCODE,
   			CIMDataType.UINT32_T, 
   			pLastErrorCode);
   	}
   
   	/**
   	* The last error code reported by this device.
   	*/
   	@Override
   	public UnsignedInteger32 getLastErrorCode() { 
   		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE); 
   	} 
	
   	/**
   	* A free-form string describing the last error for the Watchdog.
   	*/
   	@Override
   	public void setErrorDescription(String pErrorDescription) 
   		throws IllegalArgumentException { 
   
   		if (pErrorDescription == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ERRORDESCRIPTION,
   			CIMDataType.STRING_T, 
   			pErrorDescription);
   	}
   
   	/**
   	* A free-form string describing the last error for the Watchdog.
   	*/
   	@Override
   	public String getErrorDescription() { 
   		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION); 
   	} 
	
   	/**
   	* Indicates that any previously reported error has been reset or
   	* cleared.
   	*/
   	@Override
   	public void setErrorCleared(Boolean pErrorCleared) 
   		throws IllegalArgumentException { 
   
   		if (pErrorCleared == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ERRORCLEARED,
   			CIMDataType.BOOLEAN_T, 
   			pErrorCleared);
   	}
   
   	/**
   	* Indicates that any previously reported error has been reset or
   	* cleared.
   	*/
   	@Override
   	public Boolean getErrorCleared() { 
   		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED); 
   	} 
	
   	/**
   	* Additional identifying information for this device.
   	* 
   	*@see #getIdentifyingDescriptions()
   	*/
   	@Override
   	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) 
   		throws IllegalArgumentException { 
   
   		if (pOtherIdentifyingInfo == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
   			CIMDataType.STRING_ARRAY_T, 
   			pOtherIdentifyingInfo);
   	}
   
   	/**
   	* Additional identifying information for this device.
   	* 
   	*@see #getIdentifyingDescriptions()
   	*/
   	@Override
   	public String[] getOtherIdentifyingInfo() { 
   		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO); 
   	} 
	
   	/**
   	* The number of hours this Watchdog has been powered on.
   	*@see #getTotalPowerOnHours()
   	*/
   	@Override
   	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) 
   		throws IllegalArgumentException { 
   
   		if (pPowerOnHours == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_POWERONHOURS,
   			CIMDataType.UINT64_T, 
   			pPowerOnHours);
   	}
   
   	/**
   	* The number of hours this Watchdog has been powered on.
   	*@see #getTotalPowerOnHours()
   	*/
   	@Override
   	public UnsignedInteger64 getPowerOnHours() { 
   		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS); 
   	} 
	
   	/**
   	* The total power on hours for this Watchdog.
   	*@see #getPowerOnHours()
   	*/
   	@Override
   	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) 
   		throws IllegalArgumentException { 
   
   		if (pTotalPowerOnHours == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_TOTALPOWERONHOURS,
   			CIMDataType.UINT64_T, 
   			pTotalPowerOnHours);
   	}
   
   	/**
   	* The total power on hours for this Watchdog.
   	*@see #getPowerOnHours()
   	*/
   	@Override
   	public UnsignedInteger64 getTotalPowerOnHours() { 
   		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS); 
   	} 
	
   	/**
   	* The string in this property is a free-form text explanation of how the
   	* property, OtherIdentifyingInfo, uniquely names the Watchdog. The
   	* descriptions are in a sequence that corresponds to the sequence in the
   	* OtherIdentifyingInfo property.
   	*@see #getOtherIdentifyingInfo()
   	*/
   	@Override
   	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) 
   		throws IllegalArgumentException { 
   
   		if (pIdentifyingDescriptions == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
   			CIMDataType.STRING_ARRAY_T, 
   			pIdentifyingDescriptions);
   	}
   
   	/**
   	* The string in this property is a free-form text explanation of how the
   	* property, OtherIdentifyingInfo, uniquely names the Watchdog. The
   	* descriptions are in a sequence that corresponds to the sequence in the
   	* OtherIdentifyingInfo property.
   	*@see #getOtherIdentifyingInfo()
   	*/
   	@Override
   	public String[] getIdentifyingDescriptions() { 
   		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS); 
   	} 
	
   	/**
   	* Values for availability and status of this device in addition to those
   	* specified by the Availability and/or StatusDescriptions properties. If
   	* this array has multiple values, then all of the specified
   	* availabilities and status values apply.
   	*/
   	@Override
   	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) 
   		throws IllegalArgumentException { 
   
   		if (pAdditionalAvailability == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ADDITIONALAVAILABILITY,
   			CIMDataType.UINT16_ARRAY_T, 
   			pAdditionalAvailability);
   	}
   
   	/**
   	* Values for availability and status of this device in addition to those
   	* specified by the Availability and/or StatusDescriptions properties. If
   	* this array has multiple values, then all of the specified
   	* availabilities and status values apply.
   	*/
   	@Override
   	public UnsignedInteger16[] getAdditionalAvailability() { 
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY); 
   	} 
	
   	/**
   	* The maximum time permitted to transition the Watchdog to a Quiesced
   	* state.
   	*/
   	@Override
   	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) 
   		throws IllegalArgumentException { 
   
   		if (pMaxQuiesceTime == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_MAXQUIESCETIME,
   			CIMDataType.UINT64_T, 
   			pMaxQuiesceTime);
   	}
   
   	/**
   	* The maximum time permitted to transition the Watchdog to a Quiesced
   	* state.
   	*/
   	@Override
   	public UnsignedInteger64 getMaxQuiesceTime() { 
   		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME); 
   	} 
	
   	/**
   	* EnabledState is an integer enumeration that indicates the enabled and
   	* disabled states of an element.
   	*/
   	@Override
   	public void setEnabledState(UnsignedInteger16 pEnabledState) 
   		throws IllegalArgumentException { 
   
   		if (pEnabledState == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ENABLEDSTATE,
   			CIMDataType.UINT16_T, 
   			pEnabledState);
   	}
   
   	/**
   	* EnabledState is an integer enumeration that indicates the enabled and
   	* disabled states of an element.
   	*/
   	@Override
   	public UnsignedInteger16 getEnabledState() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE); 
   	} 
	
   	/**
   	* A string that describes the enabled/disabled state of the element when
   	* the EnabledState property is set to 1 (&quot;Other&quot;).
   	*@see #getEnabledState()
   	*/
   	@Override
   	public void setOtherEnabledState(String pOtherEnabledState) 
   		throws IllegalArgumentException { 
   
   		if (pOtherEnabledState == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_OTHERENABLEDSTATE,
   			CIMDataType.STRING_T, 
   			pOtherEnabledState);
   	}
   
   	/**
   	* A string that describes the enabled/disabled state of the element when
   	* the EnabledState property is set to 1 (&quot;Other&quot;).
   	*@see #getEnabledState()
   	*/
   	@Override
   	public String getOtherEnabledState() { 
   		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE); 
   	} 
	
   	/**
   	* RequestedState is an integer enumeration indicating the last
   	* requested or desired state for the element. The actual state of the
   	* element is represented by EnabledState.
   	*/
   	@Override
   	public void setRequestedState(UnsignedInteger16 pRequestedState) 
   		throws IllegalArgumentException { 
   
   		if (pRequestedState == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_REQUESTEDSTATE,
   			CIMDataType.UINT16_T, 
   			pRequestedState);
   	}
   
   	/**
   	* RequestedState is an integer enumeration indicating the last
   	* requested or desired state for the element. The actual state of the
   	* element is represented by EnabledState.
   	*/
   	@Override
   	public UnsignedInteger16 getRequestedState() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE); 
   	} 
	
   	/**
   	* The default enabled state of the element.
   	*/
   	@Override
   	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) 
   		throws IllegalArgumentException { 
   
   		if (pEnabledDefault == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ENABLEDDEFAULT,
   			CIMDataType.UINT16_T, 
   			pEnabledDefault);
   	}
   
   	/**
   	* The default enabled state of the element.
   	*/
   	@Override
   	public UnsignedInteger16 getEnabledDefault() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT); 
   	} 
	
   	/**
   	* Time of the last state change.
   	*/
   	@Override
   	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) 
   		throws IllegalArgumentException { 
   
   		if (pTimeOfLastStateChange == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
   			CIMDataType.DATETIME_T, 
   			pTimeOfLastStateChange);
   	}
   
   	/**
   	* Time of the last state change.
   	*/
   	@Override
   	public CIMDateTime getTimeOfLastStateChange() { 
   		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE); 
   	} 
	
   	/**
   	* A datetime value indicating when the object was installed. A lack of a
   	* value does not indicate that the object is not installed.
   	*/
   	@Override
   	public void setInstallDate(CIMDateTime pInstallDate) 
   		throws IllegalArgumentException { 
   
   		if (pInstallDate == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_INSTALLDATE,
   			CIMDataType.DATETIME_T, 
   			pInstallDate);
   	}
   
   	/**
   	* A datetime value indicating when the object was installed. A lack of a
   	* value does not indicate that the object is not installed.
   	*/
   	@Override
   	public CIMDateTime getInstallDate() { 
   		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE); 
   	} 
	
   	/**
   	* The Name property defines the label by which the object is known. When
   	* subclassed, the Name property can be overridden to be a Key property.
   	*/
   	@Override
   	public void setName(String pName) 
   		throws IllegalArgumentException { 
   
   		if (pName == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_NAME,
   			CIMDataType.STRING_T, 
   			pName);
   	}
   
   	/**
   	* The Name property defines the label by which the object is known. When
   	* subclassed, the Name property can be overridden to be a Key property.
   	*/
   	@Override
   	public String getName() { 
   		return (String)mCimInstance.getPropertyValue(CPN_NAME); 
   	} 
	
   	/**
   	* Indicates the current statuses of the element.
   	*/
   	@Override
   	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) 
   		throws IllegalArgumentException { 
   
   		if (pOperationalStatus == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_OPERATIONALSTATUS,
   			CIMDataType.UINT16_ARRAY_T, 
   			pOperationalStatus);
   	}
   
   	/**
   	* Indicates the current statuses of the element.
   	*/
   	@Override
   	public UnsignedInteger16[] getOperationalStatus() { 
   		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS); 
   	} 
	
   	/**
   	* Strings describing the various OperationalStatus array values. Note
   	* that each StatusDescription property is correlated with the
   	* OperationalStatus property that is located in the same position within
   	* its array.
   	*/
   	@Override
   	public void setStatusDescriptions(String[] pStatusDescriptions) 
   		throws IllegalArgumentException { 
   
   		if (pStatusDescriptions == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_STATUSDESCRIPTIONS,
   			CIMDataType.STRING_ARRAY_T, 
   			pStatusDescriptions);
   	}
   
   	/**
   	* Strings describing the various OperationalStatus array values. Note
   	* that each StatusDescription property is correlated with the
   	* OperationalStatus property that is located in the same position within
   	* its array.
   	*/
   	@Override
   	public String[] getStatusDescriptions() { 
   		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS); 
   	} 
	
   	/**
   	* A string indicating the current status of the object.
   	*/
   	@Override
   	public void setStatus(String pStatus) 
   		throws IllegalArgumentException { 
   
   		if (pStatus == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_STATUS,
   			CIMDataType.STRING_T, 
   			pStatus);
   	}
   
   	/**
   	* A string indicating the current status of the object.
   	*/
   	@Override
   	public String getStatus() { 
   		return (String)mCimInstance.getPropertyValue(CPN_STATUS); 
   	} 
	
   	/**
   	* Indicates the current health of the element. This attribute expresses
   	* the health of this element but not necessarily that of its subcomponents.
   	*/
   	@Override
   	public void setHealthState(UnsignedInteger16 pHealthState) 
   		throws IllegalArgumentException { 
   
   		if (pHealthState == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_HEALTHSTATE,
   			CIMDataType.UINT16_T, 
   			pHealthState);
   	}
   
   	/**
   	* Indicates the current health of the element. This attribute expresses
   	* the health of this element but not necessarily that of its subcomponents.
   	*/
   	@Override
   	public UnsignedInteger16 getHealthState() { 
   		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE); 
   	} 
	
   	/**
   	* An InstanceID is an opaque, unique identifier for the object.
   	*/
   	@Override
   	public void setInstanceID(String pInstanceID) 
   		throws IllegalArgumentException { 
   
   		if (pInstanceID == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_INSTANCEID,
   			CIMDataType.STRING_T, 
   			pInstanceID);
   	}
   
   	/**
   	* An InstanceID is an opaque, unique identifier for the object.
   	*/
   	@Override
   	public String getInstanceID() { 
   		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID); 
   	} 
	
   	/**
   	* The Caption property is a short textual description (one-line string)
   	* of the object.
   	*/
   	@Override
   	public void setCaption(String pCaption) 
   		throws IllegalArgumentException { 
   
   		if (pCaption == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_CAPTION,
   			CIMDataType.STRING_T, 
   			pCaption);
   	}
   
   	/**
   	* The Caption property is a short textual description (one-line string)
   	* of the object.
   	*/
   	@Override
   	public String getCaption() { 
   		return (String)mCimInstance.getPropertyValue(CPN_CAPTION); 
   	} 
	
   	/**
   	* The Description property provides a textual description of the object.
   	*/
   	@Override
   	public void setDescription(String pDescription) 
   		throws IllegalArgumentException { 
   
   		if (pDescription == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_DESCRIPTION,
   			CIMDataType.STRING_T, 
   			pDescription);
   	}
   
   	/**
   	* The Description property provides a textual description of the object.
   	*/
   	@Override
   	public String getDescription() { 
   		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION); 
   	} 
	
   	/**
   	* A user-friendly name for the object. This property allows each instance
   	* to define a user-friendly name in addition to its key properties.
   	*/
   	@Override
   	public void setElementName(String pElementName) 
   		throws IllegalArgumentException { 
   
   		if (pElementName == null) { 
       		throw new IllegalArgumentException(); 
   		} 
   
   		setPropertyValue(CPN_ELEMENTNAME,
   			CIMDataType.STRING_T, 
   			pElementName);
   	}
   
   	/**
   	* A user-friendly name for the object. This property allows each instance
   	* to define a user-friendly name in addition to its key properties.
   	*/
   	@Override
   	public String getElementName() { 
   		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME); 
   	} 
	

	/** Rebuilds the instance with typed property values, as WS-Man delivers them as strings. */
	private void typeConversion(CIMInstance pInstance) {
		// Only properties that are neither scalar strings nor keys are retyped here. Scalar string
		// properties such as Name or ErrorDescription need no parsing and keep the values
		// pInstance holds. Every entry is built even when its property is absent, and then it
		// carries a null value.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
		new CIMProperty<UnsignedInteger16>(CPN_MONITOREDENTITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MONITOREDENTITY)),
		new CIMProperty<UnsignedInteger32>(CPN_TIMEOUTINTERVAL, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TIMEOUTINTERVAL)),
		new CIMProperty<UnsignedInteger32>(CPN_TIMERRESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TIMERRESOLUTION)),
		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTEXPIRATION, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTEXPIRATION)),
		new CIMProperty<UnsignedInteger16>(CPN_MONITOREDENTITYONLASTEXPIRATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MONITOREDENTITYONLASTEXPIRATION)),
		new CIMProperty<UnsignedInteger16>(CPN_ACTIONONEXPIRATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACTIONONEXPIRATION)),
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
		new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
		new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
		// deriveInstance returns a new instance holding these typed values in place of the
		// same-named ones, and leaves pInstance as it was. At this point the object path is still
		// the one delivered with pInstance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		//Handle Key Props
		CIMProperty<?>[] keyProps = new CIMProperty<?> [] {
		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMNAME)),
		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_DEVICEID))};
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and schema name from the
		// original path and replaces only the keys. A key that is missing or not a String gets a
		// null value here.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
				op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is derived from tempInst, not pInstance, so the stored instance carries both
		// the retyped properties and the rebuilt key path. Deriving from pInstance here would lose
		// the conversions made above.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns the value as is when it is already typed; otherwise the value is parsed as a decimal
	 * string, e.g. "3" gives 3. The result is null when the property is absent, the value is not a
	 * String, or the text is outside 0..65535, e.g. "70000" or "-1". A failure is only printed and
	 * never thrown, so one bad property does not stop the rest of typeConversion.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// A value that is neither typed nor a String makes this cast throw. It is
					// caught below like a parse failure.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same rules as the 16-bit helper, with the range 0..4294967295. For example, "4294967296"
	 * fails and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * The text must be a CIM absolute datetime string. An interval or any other text fails to
	 * parse and yields null, so the datetime getters then return null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * No parsing is done for key strings. A value of any other type, e.g. a number, makes the cast
	 * throw; the exception is printed and the result is null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// new Boolean(String) is true only for "true" in any letter case. Every other
					// text, including "1" or "yes", becomes false, and a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Accepts three shapes. A typed array is returned as is. A String array is parsed element by
	 * element, e.g. {"2","3"} gives [2, 3]. A single string is wrapped into a one-element array,
	 * e.g. "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// The instanceof test already excludes a null value, so a null value takes the
					// single-string branch below.
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// The result has the same length as the string array. An empty string
							// array therefore gives an empty result, not null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++) {
								// If one element fails to parse, the loop stops and the result is
								// null, e.g. {"2","x","3"} gives null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A null value also lands here, since null is no instance of String[]. A
						// value of some other type throws on the cast and yields null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Same rules as the 16-bit helper, with the range 0..18446744073709551615. Values above
	 * Long.MAX_VALUE are still accepted here.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	//
   	// Methods Implementing CIM_Watchdog
   	//
   
	
	/** Reset the timer for this Watchdog. */
	@Override
	public UnsignedInteger32 keepAlive() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// The call targets the wrapped instance's object path, which after WS-Man conversion
			// is the key path rebuilt in typeConversion. The result is cast inside the try, so a
			// provider return of another type also ends in the catch below.
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
			"KeepAlive", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			// Every failure, whether from the client, the cast or anything else, surfaces as
			// CIM_ERR_FAILED. The original exception and its status code do not reach the caller.
			// The other method wrappers below follow the same pattern.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* Invokes the RequestStateChange method on the provider.
	*/
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, 
											 CIMObjectPath pJob, 
											 CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
			"RequestStateChange", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* Invokes the SetPowerState method on the provider.
	*/
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, 
											CIMDateTime pTime) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"SetPowerState", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/** Invokes the Reset method on the provider. */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
					
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"Reset", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	* Invokes the EnableDevice method on the provider.
	*/
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)};
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
					
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"EnableDevice", inParams, outParams);
					
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/** 
	* Invokes the OnlineDevice method on the provider.
	*/
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)};
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
					
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"OnlineDevice", inParams, outParams);
					
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/** 
	* Invokes the QuiesceDevice method on the provider.
	*/
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = new CIMArgument<?>[] {
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)};
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
					
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"QuiesceDevice", inParams, outParams);
					
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/** Invokes the SaveProperties method on the provider. */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
					
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"SaveProperties", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/** Invokes the RestoreProperties method on the provider. */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
		
			Object obj = null;
					
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
				"RestoreProperties", inParams, outParams);
			
			return (UnsignedInteger32)obj;
		} catch(Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
