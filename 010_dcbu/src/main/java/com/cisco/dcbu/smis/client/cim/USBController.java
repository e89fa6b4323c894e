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
 * 
 * Property             USBVersion
 * Description:         The USB version 
 * 
 * Property             InterfaceType
 * Description:         The interface type 
 * 
 * Property             ProtocolSupported
 * Description:         The underlying ProtocolType.
          
 * 
 * Property             MaxNumberControlled
 * Description:         Indicates the maximum number of devices that are 
          supported by USBController. For example, if USB1.1 is supported 
          then the maximum number could be 128. For firewire bus, the 
          maximum value that could theoretically be supported but unknown 
          is 320.
          
          If no fixed value is assigned to the Controller or if it is 
          unknown, then 0 should be used.
          
 * 
 * Property             SystemCreationClassName
 * Description:         The scoping System's CreationClassName. 
 * 
 * Property             SystemName
 * Description:         The scoping System's Name. 
 * 
 * Property             CreationClassName
 * Description:         CreationClassName indicates the name of the class 
          or the subclass used in the creation of an instance. When this 
          property is used as part of a key, its value would be identical to 
          that for a subclass.
          
 * 
 * Property             DeviceID
 * Description:         An address or other identifying information to 
          uniquely name the LogicalDevice.
          
 * 
 * Property             PowerManagementSupported
 * Description:         A boolean indicating that the Device can be 
          power managed, i.e., put into a power save state.
          
 * 
 * Property             PowerManagementCapabilities
 * Description:         The specific power-related capabilities of a 
          LogicalDevice.
          
 * 
 * Property             Availability
 * Description:         Availablity and Status of the Device. 
 * 
 * Property             StatusInfo
 * Description:         An integer indicating the StatusInfo of 
          the Device.
          
 * 
 * Property             LastErrorCode
 * Description:         Last error code reported by the LogicalDevice. If 
          no error has been detected, 0 should be used.
          
 * 
 * Property             ErrorDescription
 * Description:         A free-form description of the Last error code 
          reported by the Device. If no error has been detected, a NULL 
          value should be used.
          
 * 
 * Property             ErrorCleared
 * Description:         A boolean indicating that the error reported in 
          LastErrorCode property is now cleared.
          
 * 
 * Property             OtherIdentifyingInfo
 * Description:         If DeviceID does not provide a unique or 
          meaningful address for the device, or in addition to DeviceID, 
          provide additional data to identify the device.
          
 * 
 * Property             PowerOnHours
 * Description:         Number of consecutive hours that this Device has 
          been powered. Note that the rounding policy of the counter 
          values in this Profile (notably PowerOnHours and TotalPowerOnHours) 
          is such that any hour that has started is included and counted in 
          these counters.
          
 * 
 * Property             TotalPowerOnHours
 * Description:         Total number of hours that this Device has been 
          powered. Note rounding policy on reported power hours -- see 
          PowerOnHours.
          
 * 
 * Property             IdentifyingDescriptions
 * Description:         Strings describing the entries in OtherIdentifyingInfo. 
 * 
 * Property             AdditionalAvailability
 * Description:         Additional availability and status
 * 
 * Property             MaxQuiesceTime
 * Description:         The maximum amount of time that the Device can be 
          quiesced before it automatically resumes normal operation.
          
 * 
 * Property             EnabledState
 * Description:         EnabledState is an integer enumeration that 
          indicates the enabled and disabled states of an element. It can 
          also indicate the transitions between these requested states. For 
          example, shutting down (value=4) and starting (value=10) are 
          transient states between enabled and disabled. The following text 
          briefly summarizes the various enabled and disabled states: 
          
          Enabled (2) indicates that the element is or could be executing 
          commands, will process any queued commands, and queues new 
          requests. 
          
          Disabled (3) indicates that the element will not execute commands 
          and will drop any new requests. 
          
          Shutting Down (4) indicates that the element is in the process of 
          going to a Disabled state. 
          
          Not Applicable (5) indicates the element does not support being 
          enabled or disabled. 
          
          Enabling (10) indicates that the element is in the process of 
          going to an Enabled state. New requests are queued. 
          
          The Values DMTF Reserved (0, 1, 6..32767) are reserved for future 
          standardization. 
          
          Values 32768..65535 (Vendor Reserved) may be used to provide 
          vendor-specific EnabledStates. 
          
 * 
 * Property             OtherEnabledState
 * Description:         A free-form String describing the EnabledState 
          when the latter has a value of '1' ("Other"). The value of 
          OtherEnabledState only has meaning when the associated 
          Enabled/DisabledState property has a value of '1' ("Other"). When 
          the EnabledState property does not have a value of "Other", the 
          value of OtherEnabledState may contain information that might be 
          related to the state of the Element.
          
 * 
 * Property             RequestedState
 * Description:         RequestedState represents the last or most recent 
          requested state for the LogicalElement (as established by 
          RequestStateChange()) or, if no request has been made, the 
          business default (i.e., configured default) value. 
          
          It should also be noted that the actual state of the element might 
          not equal the last requested state for example, in the case where 
          a prior request is in the process of being completed (i.e., the 
          current EnabledState value is equal to 4, "Shutting Down") or 
          where a request is currently in progress (i.e., the current 
          EnabledState value is equal to 10, "Starting"). 
          
          The list of defined RequestedState values is a superset of the 
          EnabledState property. In addition to those values, the 
          RequestedState property may be assigned the following value: No 
          Change (12). The deferred value of 'No Change' indicates that 
          requests to change EnabledStates have been put into effect, but 
          that the selected state change is delayed or in progress. 
          RequestedState may be set to this value if, when reading RequestedState, 
          EnabledState = 4, and the desire is to block or wait for completion 
          of the request. 
          
          The values RequestedStates 5 (Not Applicable), 6, 7, 8, 9, and 10 
          (10 is disallowed though, according to the Job State transition 
          model) have identical constant definitions to their counterparts 
          in EnabledStates. 
          
          RequestedState is only required to support a subset of the 
          possible values (100 "uint16" values), specifically: NoChange 
          (12), 'Enabled' (2), 'Disabled' (3), 'Shutdown' (4), and Offline 
          (6). A provider should return error (error code 1) in the case 
          where the caller attempts to set RequestedState to a value NOT 
          among the 5 deemed supported values. The caller can obtain a 
          specific description of the error via either the an error string 
          returned by the WBEMException interface or an Extended Status 
          instance returned by the SetInstance/DeleteInstance operation, 
          depending on whether the caller is an end user interface or script 
          engine. 
          
          Note that support for any of the above states MAY be reached via 
          the SettableEnabledOperations property (see above). 
          
 * 
 * Property             EnabledDefault
 * Description:         An enumerated integer indicating the default 
          requested state of the element when it was created. An integer 
          enumeration indicating the default requested state of the element 
          when it was created. The following text briefly summarizes the 
          various EnabledDefault states: 
          
          Enabled (2) indicates that the element was or could be executing 
          commands, will process any queued commands, and queues new 
          requests by default. 
          
          Disabled (3) indicates that the element will not execute commands 
          and will drop any new requests by default. 
          
          The value DMTF Reserved (0, 1, 4..32767) are reserved for future 
          standardization. Values 32768..65535 (Vendor Reserved) may be 
          used tor provide vendor-specific EnabledDefault values. 
          
          Enumeration: 
           2 - Enabled 
           3 - Disabled 
          
 * 
 * Property             TimeOfLastStateChange
 * Description:         The date or time of the last EnabledState or 
          RequestedState change. If the state of the element has not 
          changed, the value shall be 0.
          
 * 
 * Property             InstallDate
 * Description:         Date device was installed. Value = 0 indicates 
          that this has not been initialized. Note that the "interval" 
          format can not be applied for this property.
          
 * 
 * Property             OperationalStatus
 * Description:         The Operational Status of the Device but general 
          is an assessment of the current status of the device. 
 * 
 * Property             StatusDescriptions
 * Description:         StatusDescriptions provide more elaborate 
          descriptions of the current status of the system or element. The 
          OperationalStatus property of an element should be examined first 
          to determine the availability, operability, and degradation 
          status of the element. The StatusDescriptions property provides 
          additional details to clarify and augment the OperationalStatus 
          property's values of 'none' and 'Stopping' by providing free-form 
          descriptions. Specifically, the first entry in 
          StatusDescriptions should be used to provide more details for the 
          OperationalStatus property's 'none' value. The second entry of the 
          array, if there is one, should be used to provide more details 
          about the OperationalStatus property's 'Stopping' value, and so 
          on. 
 * 
 * Property             Status
 * Description:         Data management and protection technologies are 
          frequently used to protect the data in today's storage systems. 
          RAID (Redundant Array of Independent Disks) and erasure coding are 
          commonly used for failure protection. Auto-recovery during 
          failures is a common practice. If auto-recovery fails, the system 
          will then degrade gracefully. 
          
          This property is a string indicating the current status of the 
          system or systems. This is a more detailed definition than 
          HealthState and it's CIM defined values, as it can provide 
          implicit menaning about redundancy or how the system is 
          functioning as related to failue protection. For example, Status 
          may indicate that the system is degraded as it failed a drive 
          within a disk group, but that it has been auto-recovered, or 
          autofailed over to Hot Spare disk. It can also indicate the status 
          of Self-healing, if this can be retrieved. 
          
            Values for this property may include: 
          
          Online Nominal, Not Reportable, Non-Recoverable Error, Starting, 
          Stopping, Service, Software Mimic, Invalid, Supporting Entity in 
          Error, Completed with No Error, Self-Heal in Progress, Not 
          Installed, Adding Resources, Completed with Error, Degraded, Role 
          Changing in Progress, Extend in Progress, Not Upgradable, Shrink 
          in Progress, Upgrading, Forcible Split in Progress, Split Mirror 
          in Progress, Committing to Sync in Progress. 
          
          For descriptions of the above values, please refer to the 
          OperationalStatus property. 
          
 * 
 * Property             HealthState
 * Description:         Indicates the current health of the element. This 
          attribute expresses the health of this element but not necessarily 
          that of its subcomponents.
          
 * 
 * Property             InstanceID
 * Description:         Property for maintainence of uniqueness of the 
          instance.
          
 * 
 * Property             Caption
 * Description:         The Caption property is a short textual 
          description (one-line string) of the object. 
 * 
 * Property             Description
 * Description:         The Description property provides a textual 
          description of the object. 
 * 
 * Property             ElementName
 * Description:         ElementName property is a user-friendly name for 
          the object.
          
 * 
 */
public class USBController extends CIMBase implements CIM_USBController {

	/**
	 * Reported by getClassVersion as a fixed string; it is not read from the server's instance.
	 */
	private final static String			mClassVersion	= "2.10.0";
	/**
	 * Key property names, in the same order as the key properties are rebuilt in typeConversion.
	 * getKeyPropertyNames returns this same array, not a copy, so a caller that changes an element
	 * changes it for every instance of the class.
	 */
	private final static String[]		mKeys			= new String[] { 
		"SystemCreationClassName",
 		"SystemName",
 		"CreationClassName",
 		"DeviceID",
 	};
	
	/**
	 * These names are the lookup keys for the getters, the setters and typeConversion. Each must
	 * match the CIM property name exactly, including case, or the getter finds no property and
	 * returns null.
	 */
	private static final String			CPN_USBVERSION	= "USBVersion";
	private static final String			CPN_INTERFACETYPE	= "InterfaceType";
	private static final String			CPN_CONTROLLERVERSION	= "ControllerVersion";
	private static final String			CPN_TIMEOFLASTRESET	= "TimeOfLastReset";
	private static final String			CPN_PROTOCOLSUPPORTED	= "ProtocolSupported";
	private static final String			CPN_MAXNUMBERCONTROLLED	= "MaxNumberControlled";
	private static final String			CPN_PROTOCOLDESCRIPTION	= "ProtocolDescription";
	private static final String			CPN_SYSTEMCREATIONCLASSNAME	= "SystemCreationClassName";
	private static final String			CPN_SYSTEMNAME	= "SystemName";
	private static final String			CPN_CREATIONCLASSNAME	= "CreationClassName";
	private static final String			CPN_DEVICEID	= "DeviceID";
	private static final String			CPN_POWERMANAGEMENTSUPPORTED	= "PowerManagementSupported";
	private static final String			CPN_POWERMANAGEMENTCAPABILITIES	= "PowerManagementCapabilities";
	private static final String			CPN_AVAILABILITY	= "Availability";
	private static final String			CPN_STATUSINFO	= "StatusInfo";
	private static final String			CPN_LASTERRORCODE	= "LastErrorCode";
	private static final String			CPN_ERRORDESCRIPTION	= "ErrorDescription";
	private static final String			CPN_ERRORCLEARED	= "ErrorCleared";
	private static final String			CPN_OTHERIDENTIFYINGINFO	= "OtherIdentifyingInfo";
	private static final String			CPN_POWERONHOURS	= "PowerOnHours";
	private static final String			CPN_TOTALPOWERONHOURS	= "TotalPowerOnHours";
	private static final String			CPN_IDENTIFYINGDESCRIPTIONS	= "IdentifyingDescriptions";
	private static final String			CPN_ADDITIONALAVAILABILITY	= "AdditionalAvailability";
	private static final String			CPN_MAXQUIESCETIME	= "MaxQuiesceTime";
	private static final String			CPN_ENABLEDSTATE	= "EnabledState";
	private static final String			CPN_OTHERENABLEDSTATE	= "OtherEnabledState";
	private static final String			CPN_REQUESTEDSTATE	= "RequestedState";
	private static final String			CPN_ENABLEDDEFAULT	= "EnabledDefault";
	private static final String			CPN_TIMEOFLASTSTATECHANGE	= "TimeOfLastStateChange";
	private static final String			CPN_INSTALLDATE	= "InstallDate";
	private static final String			CPN_NAME	= "Name";
	private static final String			CPN_OPERATIONALSTATUS	= "OperationalStatus";
	private static final String			CPN_STATUSDESCRIPTIONS	= "StatusDescriptions";
	private static final String			CPN_STATUS	= "Status";
	private static final String			CPN_HEALTHSTATE	= "HealthState";
	private static final String			CPN_INSTANCEID	= "InstanceID";
	private static final String			CPN_CAPTION	= "Caption";
	private static final String			CPN_DESCRIPTION	= "Description";
	private static final String			CPN_ELEMENTNAME	= "ElementName";
	
	public USBController(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Values from a WS-Management client arrive as strings, so the instance is rebuilt with
		// values of the declared CIM types. The client is recognised only by the text
		// "WSManClient" appearing in its toString() result. Any other client's instance is stored
		// as received, and the getters' casts then depend on that client already returning typed
		// values.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Stored as received, with no conversion and with the original object path.
			this.setCIMInstance(pCIMInstance);
		}
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setUSBVersion(UnsignedInteger16 pUSBVersion) throws IllegalArgumentException {
		// Every setter rejects null with IllegalArgumentException before the instance is touched.
		// As a result, no property can be cleared to null through these setters.
		if (pUSBVersion == null) {
			throw new IllegalArgumentException();
		}
		// The CIMDataType tag must agree with the parameter's Java type, here UINT16_T for
		// UnsignedInteger16. The other setters pair UINT32_T, UINT64_T, DATETIME_T, BOOLEAN_T,
		// STRING_T and the array tags the same way.
		setPropertyValue( CPN_USBVERSION, CIMDataType.UINT16_T, pUSBVersion);
	}

	/**
     * 
	 * @return USBVersion
     */
	@Override
	public UnsignedInteger16 getUSBVersion() {
		// Returns null when the property is absent. The cast assumes the stored value already has
		// this type. For WS-Management instances typeConversion ensures this; for other clients
		// the value must arrive typed, or a ClassCastException follows.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USBVERSION);
	}

	@Override
	public void setInterfaceType(UnsignedInteger16 pInterfaceType) throws IllegalArgumentException {
		if (pInterfaceType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INTERFACETYPE, CIMDataType.UINT16_T, pInterfaceType);
	}

	/**
     * 
	 * @return InterfaceType
     */
	@Override
	public UnsignedInteger16 getInterfaceType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INTERFACETYPE);
	}

	@Override
	public void setControllerVersion(UnsignedInteger16 pControllerVersion) throws IllegalArgumentException {
		if (pControllerVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CONTROLLERVERSION, CIMDataType.UINT16_T, pControllerVersion);
	}

	/**
     * 
	 * @return ControllerVersion
     */
	@Override
	public UnsignedInteger16 getControllerVersion() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONTROLLERVERSION);
	}

	/**
	 * Accepts any CIMDateTime. typeConversion, however, keeps only absolute datetimes when it
	 * rebuilds a WS-Management instance.
	 */
	@Override
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
		if (pTimeOfLastReset == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	}

	/**
     * 
	 * @return TimeOfLastReset
     */
	@Override
	public CIMDateTime getTimeOfLastReset() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}

	@Override
	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException {
		if (pProtocolSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	}

	/**
     * The underlying ProtocolType.
          
	 * @return ProtocolSupported
     */
	@Override
	public UnsignedInteger16 getProtocolSupported() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
	}

	@Override
	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException {
		if (pMaxNumberControlled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	}

	/**
     * Indicates the maximum number of devices that are 
          supported by USBController. For example, if USB1.1 is supported 
          then the maximum number could be 128. For firewire bus, the 
          maximum value that could theoretically be supported but unknown 
          is 320.
          
          If no fixed value is assigned to the Controller or if it is 
          unknown, then 0 should be used.
          
	 * @return MaxNumberControlled
     */
	@Override
	public UnsignedInteger32 getMaxNumberControlled() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
	}

	@Override
	public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException {
		if (pProtocolDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	}

	/**
     * 
	 * @return ProtocolDescription
     */
	@Override
	public String getProtocolDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
     * The scoping System's CreationClassName. 
	 * @return SystemCreationClassName
     */
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
     * The scoping System's Name. 
	 * @return SystemName
     */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
     * CreationClassName indicates the name of the class 
          or the subclass used in the creation of an instance. When this 
          property is used as part of a key, its value would be identical to 
          that for a subclass.
          
	 * @return CreationClassName
     */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
     * An address or other identifying information to 
          uniquely name the LogicalDevice.
          
	 * @return DeviceID
     */
	@Override
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
     * A boolean indicating that the Device can be 
          power managed, i.e., put into a power save state.
          
	 * @return PowerManagementSupported
     */
	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		// The array is passed on as given; an empty array is accepted, and only null is rejected.
		setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
     * The specific power-related capabilities of a 
          LogicalDevice.
          
	 * @return PowerManagementCapabilities
     */
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
     * Availablity and Status of the Device. 
	 * @return Availability
     */
	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
     * An integer indicating the StatusInfo of 
          the Device.
          
	 * @return StatusInfo
     */
	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
     * Last error code reported by the LogicalDevice. If 
          no error has been detected, 0 should be used.
          
	 * @return LastErrorCode
     */
	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
     * A free-form description of the Last error code 
          reported by the Device. If no error has been detected, a NULL 
          value should be used.
          
	 * @return ErrorDescription
     */
	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
     * A boolean indicating that the error reported in 
          LastErrorCode property is now cleared.
          
	 * @return ErrorCleared
     */
	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
     * If DeviceID does not provide a unique or 
          meaningful address for the device, or in addition to DeviceID, 
          provide additional data to identify the device.
          
	 * @return OtherIdentifyingInfo
     */
	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
     * Number of consecutive hours that this Device has 
          been powered. Note that the rounding policy of the counter 
          values in this Profile (notably PowerOnHours and TotalPowerOnHours) 
          is such that any hour that has started is included and counted in 
          these counters.
          
	 * @return PowerOnHours
     */
	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
     * Total number of hours that this Device has been 
          powered. Note rounding policy on reported power hours -- see 
          PowerOnHours.
          
	 * @return TotalPowerOnHours
     */
	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
     * Strings describing the entries in OtherIdentifyingInfo. 
	 * @return IdentifyingDescriptions
     */
	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
     * Additional availability and status
	 * @return AdditionalAvailability
     */
	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
     * The maximum amount of time that the Device can be 
          quiesced before it automatically resumes normal operation.
          
	 * @return MaxQuiesceTime
     */
	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
     * EnabledState is an integer enumeration that 
          indicates the enabled and disabled states of an element. It can 
          also indicate the transitions between these requested states. For 
          example, shutting down (value=4) and starting (value=10) are 
          transient states between enabled and disabled. The following text 
          briefly summarizes the various enabled and disabled states: 
          
          Enabled (2) indicates that the element is or could be executing 
          commands, will process any queued commands, and queues new 
          requests. 
          
          Disabled (3) indicates that the element will not execute commands 
          and will drop any new requests. 
          
          Shutting Down (4) indicates that the element is in the process of 
          going to a Disabled state. 
          
          Not Applicable (5) indicates the element does not support being 
          enabled or disabled. 
          
          Enabling (10) indicates that the element is in the process of 
          going to an Enabled state. New requests are queued. 
          
          The Values DMTF Reserved (0, 1, 6..32767) are reserved for future 
          standardization. 
          
          Values 32768..65535 (Vendor Reserved) may be used to provide 
          vendor-specific EnabledStates. 
          
	 * @return EnabledState
     */
	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
     * A free-form String describing the EnabledState 
          when the latter has a value of '1' ("Other"). The value of 
          OtherEnabledState only has meaning when the associated 
          Enabled/DisabledState property has a value of '1' ("Other"). When 
          the EnabledState property does not have a value of "Other", the 
          value of OtherEnabledState may contain information that might be 
          related to the state of the Element.
          
	 * @return OtherEnabledState
     */
	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
     * RequestedState represents the last or most recent 
          requested state for the LogicalElement (as established by 
          RequestStateChange()) or, if no request has been made, the 
          business default (i.e., configured default) value. 
          
          It should also be noted that the actual state of the element might 
          not equal the last requested state for example, in the case where 
          a prior request is in the process of being completed (i.e., the 
          current EnabledState value is equal to 4, "Shutting Down") or 
          where a request is currently in progress (i.e., the current 
          EnabledState value is equal to 10, "Starting"). 
          
          The list of defined RequestedState values is a superset of the 
          EnabledState property. In addition to those values, the 
          RequestedState property may be assigned the following value: No 
          Change (12). The deferred value of 'No Change' indicates that 
          requests to change EnabledStates have been put into effect, but 
          that the selected state change is delayed or in progress. 
          RequestedState may be set to this value if, when reading RequestedState, 
          EnabledState = 4, and the desire is to block or wait for completion 
          of the request. 
          
          The values RequestedStates 5 (Not Applicable), 6, 7, 8, 9, and 10 
          (10 is disallowed though, according to the Job State transition 
          model) have identical constant definitions to their counterparts 
          in EnabledStates. 
          
          RequestedState is only required to support a subset of the 
          possible values (100 "uint16" values), specifically: NoChange 
          (12), 'Enabled' (2), 'Disabled' (3), 'Shutdown' (4), and Offline 
          (6). A provider should return error (error code 1) in the case 
          where the caller attempts to set RequestedState to a value NOT 
          among the 5 deemed supported values. The caller can obtain a 
          specific description of the error via either the an error string 
          returned by the WBEMException interface or an Extended Status 
          instance returned by the SetInstance/DeleteInstance operation, 
          depending on whether the caller is an end user interface or script 
          engine. 
          
          Note that support for any of the above states MAY be reached via 
          the SettableEnabledOperations property (see above). 
          
	 * @return RequestedState
     */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
     * An enumerated integer indicating the default 
          requested state of the element when it was created. An integer 
          enumeration indicating the default requested state of the element 
          when it was created. The following text briefly summarizes the 
          various EnabledDefault states: 
          
          Enabled (2) indicates that the element was or could be executing 
          commands, will process any queued commands, and queues new 
          requests by default. 
          
          Disabled (3) indicates that the element will not execute commands 
          and will drop any new requests by default. 
          
          The value DMTF Reserved (0, 1, 4..32767) are reserved for future 
          standardization. Values 32768..65535 (Vendor Reserved) may be 
          used tor provide vendor-specific EnabledDefault values. 
          
          Enumeration: 
           2 - Enabled 
           3 - Disabled 
          
	 * @return EnabledDefault
     */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
     * The date or time of the last EnabledState or 
          RequestedState change. If the state of the element has not 
          changed, the value shall be 0.
          
	 * @return TimeOfLastStateChange
     */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
     * Date device was installed. Value = 0 indicates 
          that this has not been initialized. Note that the "interval" 
          format can not be applied for this property.
          
	 * @return InstallDate
     */
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
     * 
	 * @return Name
     */
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
     * The Operational Status of the Device but general 
          is an assessment of the current status of the device. 
	 * @return OperationalStatus
     */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
     * StatusDescriptions provide more elaborate 
          descriptions of the current status of the system or element. The 
          OperationalStatus property of an element should be examined first 
          to determine the availability, operability, and degradation 
          status of the element. The StatusDescriptions property provides 
          additional details to clarify and augment the OperationalStatus 
          property's values of 'none' and 'Stopping' by providing free-form 
          descriptions. Specifically, the first entry in 
          StatusDescriptions should be used to provide more details for the 
          OperationalStatus property's 'none' value. The second entry of the 
          array, if there is one, should be used to provide more details 
          about the OperationalStatus property's 'Stopping' value, and so 
          on. 
	 * @return StatusDescriptions
     */
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
     * Data management and protection technologies are 
          frequently used to protect the data in today's storage systems. 
          RAID (Redundant Array of Independent Disks) and erasure coding are 
          commonly used for failure protection. Auto-recovery during 
          failures is a common practice. If auto-recovery fails, the system 
          will then degrade gracefully. 
          
          This property is a string indicating the current status of the 
          system or systems. This is a more detailed definition than 
          HealthState and it's CIM defined values, as it can provide 
          implicit menaning about redundancy or how the system is 
          functioning as related to failue protection. For example, Status 
          may indicate that the system is degraded as it failed a drive 
          within a disk group, but that it has been auto-recovered, or 
          autofailed over to Hot Spare disk. It can also indicate the status 
          of Self-healing, if this can be retrieved. 
          
            Values for this property may include: 
          
          Online Nominal, Not Reportable, Non-Recoverable Error, Starting, 
          Stopping, Service, Software Mimic, Invalid, Supporting Entity in 
          Error, Completed with No Error, Self-Heal in Progress, Not 
          Installed, Adding Resources, Completed with Error, Degraded, Role 
          Changing in Progress, Extend in Progress, Not Upgradable, Shrink 
          in Progress, Upgrading, Forcible Split in Progress, Split Mirror 
          in Progress, Committing to Sync in Progress. 
          
          For descriptions of the above values, please refer to the 
          OperationalStatus property. 
          
	 * @return Status
     */
	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
     * Indicates the current health of the element. This 
          attribute expresses the health of this element but not necessarily 
          that of its subcomponents.
          
	 * @return HealthState
     */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
     * Property for maintainence of uniqueness of the 
          instance.
          
	 * @return InstanceID
     */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
     * The Caption property is a short textual 
          description (one-line string) of the object. 
	 * @return Caption
     */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
     * The Description property provides a textual 
          description of the object. 
	 * @return Description
     */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
     * ElementName property is a user-friendly name for 
          the object.
          
	 * @return ElementName
     */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing; this class needs no setup from the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Replaces string-valued properties with values of their declared CIM types so that the
	 * getters' casts succeed. Only non-string and string-array properties are listed here. Scalar
	 * string properties such as Name, Caption or ErrorDescription are not listed and keep what
	 * pInstance holds. A listed property that is missing or cannot be parsed is still set, with a
	 * null value, so conversion never stops the constructor. A property added to the class with a
	 * non-string type must also be listed here, or its getter's cast fails for WS-Management
	 * instances.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// rebuild the instance with typed values in place of string values
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger16>(CPN_USBVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USBVERSION)),
				new CIMProperty<UnsignedInteger16>(CPN_INTERFACETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INTERFACETYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_CONTROLLERVERSION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONTROLLERVERSION)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
				new CIMProperty<UnsignedInteger16>(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
				new CIMProperty<UnsignedInteger32>(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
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
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// The new instance is derived from pInstance rather than built from scratch. This keeps
		// its class name and the properties not listed above, and replaces only the listed ones.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key values are rebuilt in the same order as mKeys and taken as plain strings, with
		// no parsing. A key that is missing from pInstance gives a key property with a null value
		// in the path rather than an error.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
		};
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path, so the rebuilt path still addresses the same object. Only the key
		// properties are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
			op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is attached last, to the instance that already holds the converted values. Both
		// the typed properties and the rebuilt keys therefore end up in the one stored instance.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * All the typed helpers follow this pattern. An absent property gives null, and a value
	 * already of the target type passes through unchanged. Anything else is cast to String and
	 * parsed. Every exception from the cast or the parse is printed and swallowed, which leaves
	 * null. For example "7" becomes 7, while "70000" is above the uint16 limit of 65535 and gives
	 * null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				// A value of any other non-string type fails the String cast here and ends as
				// null, the same as text that cannot be parsed.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	/**
	 * Expects the CIM datetime string form. Only a value already held as CIMDateTimeAbsolute
	 * passes through unchanged. A CIMDateTimeInterval object is not a String, so the cast fails
	 * and the result is null. A string in interval form fails to parse and also gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same rules as the uint16 helper, with a range of 0 to 4294967295. "4294967296" gives null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value (CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * No parsing is done. A String value is returned as it is, and a value of any other type fails
	 * the cast and gives null.
	 */
	private String getStringValue (CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Parsing goes through new Boolean(String), which gives TRUE only for "true" in any letter
	 * case. Every other string, such as "1" or "yes", gives FALSE, not null. A null value gives
	 * null.
	 */
	private Boolean getBooleanValue (CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Three input shapes are accepted. A typed array passes through unchanged, and a String[] is
	 * converted element by element. A lone String is wrapped in a one-element array, so "2"
	 * becomes {2}. An empty String[] gives an empty array, not null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If one element fails to parse, the exception is swallowed and null is
							// returned: {"2","x","3"} becomes null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same rules as the uint16 helper, with a range of 0 to 18446744073709551615, which is beyond
	 * a Java long. "-1" gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value (CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,	CIMDateTime pTime) throws WBEMException {		
		try {
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls the CIM method "SetPowerState" on the path of the stored instance; the name
			// must match the CIM method name exactly.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime),
			};
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// A null reply casts without error and is returned as null.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Any failure is rethrown as WBEMException with code 1, CIM_ERR_FAILED. This includes
			// a server error and a reply that is not an UnsignedInteger32. The original cause and
			// message are dropped.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument<?>[] inParams	= null;
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "Reset". Every failure, including a reply of the wrong type, becomes
			// WBEMException code 1, as in setPowerState.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "EnableDevice". Every failure becomes WBEMException code 1, as in
			// setPowerState.
			CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled),
			};
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "OnlineDevice". Every failure becomes WBEMException code 1, as in
			// setPowerState.
			CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline),
			};
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "QuiesceDevice". Every failure becomes WBEMException code 1, as in
			// setPowerState.
			CIMArgument<?>[] inParams = {
				new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce),
			};
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams	= null;
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "SaveProperties". Every failure becomes WBEMException code 1, as in
			// setPowerState.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams	= null;
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "RestoreProperties". Every failure becomes WBEMException code 1, as in
			// setPowerState.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] outParams	= null;
			Object obj = null;
			// Calls "RequestStateChange". Every failure becomes WBEMException code 1, as in
			// setPowerState.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod),
			};
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
