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

import static javax.cim.CIMDataType.BOOLEAN_T;
import static javax.cim.CIMDataType.DATETIME_T;
import static javax.cim.CIMDataType.STRING_ARRAY_T;
import static javax.cim.CIMDataType.STRING_T;
import static javax.cim.CIMDataType.UINT16_ARRAY_T;
import static javax.cim.CIMDataType.UINT16_T;
import static javax.cim.CIMDataType.UINT32_T;
import static javax.cim.CIMDataType.UINT64_T;
import static javax.cim.CIMDataType.UINT8_ARRAY_T;
import static javax.cim.CIMDataType.UINT8_T;

/**
 * <p>
 * CIM_USBHub</b> is an adapter that connects the USB controller to each of its
 * USB devices.
 * </p>
 */
public class USBHub extends CIMBase implements CIM_USBHub {
	// Class Version
	private static final String mClassVersion = "2.6.0";

	// Key Properties
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName",
			"CreationClassName",
			"DeviceID"
	};

	// Property Names
	private static final String CPN_GANGSWITCHED = "GangSwitched";
	private static final String CPN_NUMBEROFPORTS = "NumberOfPorts";
	private static final String CPN_USBVERSION = "USBVersion";
	private static final String CPN_CLASSCODE = "ClassCode";
	private static final String CPN_SUBCLASSCODE = "SubclassCode";
	private static final String CPN_PROTOCOLCODE = "ProtocolCode";
	private static final String CPN_NUMBEROFCONFIGS = "NumberOfConfigs";
	private static final String CPN_CURRENTCONFIGVALUE = "CurrentConfigValue";
	private static final String CPN_CURRENTALTERNATESETTINGS = "CurrentAlternateSettings";
	/**
	 * These four names double as the key properties; they must match mKeys and the keys rebuilt in
	 * typeConversion.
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
	 * <p>
	 * The constructor for the class, accepts a <b>WBEMClient</b> and <b>CIMInstance</b>
	 * as paramaters.
	 * </p>
	 * 
	 * <pre>
	 * WBEMClient pWBEMClient - an authenticated client for WBEM communication
	 * CIMInstance pCIMInstance - a CIM instance to set for this object
	 * </pre>
	 */
	public USBHub(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the unconverted instance; on the WSMan path typeConversion then
		// stores the converted one through setCIMInstance.
		super(pWBEMClient, pCIMInstance);

        //determine type of WBEMClient, and typeCatogorize accordingly
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The client type is detected only by the text of its toString(). Any client whose
            // string contains "WSManClient" takes the conversion path. Every other client stores
            // pInstance with its values exactly as received, so the getter casts then rely on the
            // server having sent typed values.
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
	}

	/**
	 * <b>getCLassVersion</b> returns a String value indicating the CIM Class Version.
	 * 
	 * @return a String value
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * <b>getKeyPropertyNames</b> returns a String array of all Key Property names.
	 * 
	 * @return a String array
	 */
	public String[] getKeyPropertyNames() {
		// The shared static array is returned directly, so a caller that changes an element
		// changes the key list for every instance. The names and order must match keyProps in
		// typeConversion.
		return mKeys;
	}

	/**
	 * <p>
	 * <b>setGangSwitched</b> is a write method for the <i>GangSwitched</i> property.
	 * </p>
	 * <p>
	 * If computed value for <b>UsingGangSwitching</b> is true, then <b>GangSwitched</b>
	 * is TRUE. Otherwise, the value is FALSE.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * Boolean pGangSwitched - a Boolean cimtype value
	 * </pre>
	 */
	public void setGangSwitched(Boolean pGangSwitched)
			throws IllegalArgumentException {
		// Null is rejected before setPropertyValue is reached. Since every setter here does the
		// same, none of them can set a property back to null.
		if( pGangSwitched == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_GANGSWITCHED, BOOLEAN_T, pGangSwitched);
	}

	/**
	 * <p>
	 * <b>getGangSwitched</b> is a read method for the <i>GangSwitched</i> property that returns a <b>Boolean</b> value.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a Boolean cimtype value
	 */
	public Boolean getGangSwitched() {
		// The cast throws ClassCastException if the stored value has another type, e.g. text that
		// stayed unconverted because the client was not detected as WSMan.
		return (Boolean) mCimInstance.getPropertyValue(CPN_GANGSWITCHED);
	}

	/**
	 * <p>
	 * <b>setNumberOfPorts</b> is a write method for the <i>NumberOfPorts</i> property.
	 * </p>
	 * <p>
	 * Number of ports supported by this hub.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pNumberOfPorts - a UnsignedInteger8 cimtype value
	 * </pre>
	 */
	public void setNumberOfPorts(UnsignedInteger8 pNumberOfPorts)
			throws IllegalArgumentException {
		if( pNumberOfPorts == null )
			throw new IllegalArgumentException();

		// UINT8 caps the port count at 255.
		setPropertyValue(CPN_NUMBEROFPORTS, UINT8_T, pNumberOfPorts);
	}

	/**
	 * <p>
	 * <b>getNumberOfPorts</b> is a read method for the <i>NumberOfPorts</i> property that returns a <b>UnsignedInteger8</b> value.
	 * </p>
	 * <p>
	 * Number of ports supported by this hub.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 cimtype value
	 */
	public UnsignedInteger8 getNumberOfPorts() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_NUMBEROFPORTS);
	}

	/**
	 * <p>
	 * <b>setUSBVersion</b> is a write method for the <i>USBVersion</i> property.
	 * </p>
	 * <p>
	 * Computed USB version expressed as a hexadecimal constant (0x1234 = Version 1, Sub 2, Sub-minor 3, Sub-subminor 4).
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pUSBVersion - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setUSBVersion(UnsignedInteger16 pUSBVersion)
			throws IllegalArgumentException {
		if( pUSBVersion == null )
			throw new IllegalArgumentException();

		// The packed form in the description is stored as a plain number: 0x1234 is held as 4660.
		setPropertyValue(CPN_USBVERSION, UINT16_T, pUSBVersion);
	}

	/**
	 * <p>
	 * <b>getUSBVersion</b> is a read method for the <i>USBVersion</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * Computed USB version expressed as a hexadecimal constant (0x1234 = Version 1, Sub 2, Sub-minor 3, Sub-subminor 4).
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getUSBVersion() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USBVERSION);
	}

	/**
	 * <p>
	 * <b>setClassCode</b> is a write method for the <i>ClassCode</i> property.
	 * </p>
	 * <p>
	 * Device class from the Device Descriptor as defined in section 9.6.1 of the USB 2.0 specification.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pClassCode - a UnsignedInteger8 cimtype value
	 * </pre>
	 */
	public void setClassCode(UnsignedInteger8 pClassCode)
			throws IllegalArgumentException {
		if( pClassCode == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CLASSCODE, UINT8_T, pClassCode);
	}

	/**
	 * <p>
	 * <b>getClassCode</b> is a read method for the <i>ClassCode</i> property that returns a <b>UnsignedInteger8</b> value.
	 * </p>
	 * <p>
	 * Device class from the Device Descriptor as defined in section 9.6.1 of the USB 2.0 specification.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 cimtype value
	 */
	public UnsignedInteger8 getClassCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_CLASSCODE);
	}

	/**
	 * <p>
	 * <b>setSubclassCode</b> is a write method for the <i>SubclassCode</i> property.
	 * </p>
	 * <p>
	 * Device sub-class from the Device Descriptor as defined in section 9.6.1 of the USB 2.0 specification.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pSubclassCode - a UnsignedInteger8 cimtype value
	 * </pre>
	 */
	public void setSubclassCode(UnsignedInteger8 pSubclassCode)
			throws IllegalArgumentException {
		if( pSubclassCode == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SUBCLASSCODE, UINT8_T, pSubclassCode);
	}

	/**
	 * <p>
	 * <b>getSubclassCode</b> is a read method for the <i>SubclassCode</i> property that returns a <b>UnsignedInteger8</b> value.
	 * </p>
	 * <p>
	 * Device sub-class from the Device Descriptor as defined in section 9.6.1 of the USB 2.0 specification.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 cimtype value
	 */
	public UnsignedInteger8 getSubclassCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_SUBCLASSCODE);
	}

	/**
	 * <p>
	 * <b>setProtocolCode</b> is a write method for the <i>ProtocolCode</i> property.
	 * </p>
	 * <p>
	 * Protocol from the Device Descriptor as defined in section 9.6.1 of the USB 2.0 specification.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pProtocolCode - a UnsignedInteger8 cimtype value
	 * </pre>
	 */
	public void setProtocolCode(UnsignedInteger8 pProtocolCode)
			throws IllegalArgumentException {
		if( pProtocolCode == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_PROTOCOLCODE, UINT8_T, pProtocolCode);
	}

	/**
	 * <p>
	 * <b>getProtocolCode</b> is a read method for the <i>ProtocolCode</i> property that returns a <b>UnsignedInteger8</b> value.
	 * </p>
	 * <p>
	 * Protocol from the Device Descriptor as defined in section 9.6.1 of the USB 2.0 specification.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 cimtype value
	 */
	public UnsignedInteger8 getProtocolCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PROTOCOLCODE);
	}

	/**
	 * <p>
	 * <b>setNumberOfConfigs</b> is a write method for the <i>NumberOfConfigs</i> property.
	 * </p>
	 * <p>
	 * Number of configurations that the device supports.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pNumberOfConfigs - a UnsignedInteger8 cimtype value
	 * </pre>
	 */
	public void setNumberOfConfigs(UnsignedInteger8 pNumberOfConfigs)
			throws IllegalArgumentException {
		if( pNumberOfConfigs == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NUMBEROFCONFIGS, UINT8_T, pNumberOfConfigs);
	}

	/**
	 * <p>
	 * <b>getNumberOfConfigs</b> is a read method for the <i>NumberOfConfigs</i> property that returns a <b>UnsignedInteger8</b> value.
	 * </p>
	 * <p>
	 * Number of configurations that the device supports.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 cimtype value
	 */
	public UnsignedInteger8 getNumberOfConfigs() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_NUMBEROFCONFIGS);
	}

	/**
	 * <p>
	 * <b>setCurrentConfigValue</b> is a write method for the <i>CurrentConfigValue</i> property.
	 * </p>
	 * <p>
	 * Computed Configuration Descriptor Value. If only one configuration exists, this value is set to that value.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pCurrentConfigValue - a UnsignedInteger8 cimtype value
	 * </pre>
	 */
	public void setCurrentConfigValue(UnsignedInteger8 pCurrentConfigValue)
			throws IllegalArgumentException {
		if( pCurrentConfigValue == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CURRENTCONFIGVALUE, UINT8_T, pCurrentConfigValue);
	}

	/**
	 * <p>
	 * <b>getCurrentConfigValue</b> is a read method for the <i>CurrentConfigValue</i> property that returns a <b>UnsignedInteger8</b> value.
	 * </p>
	 * <p>
	 * Computed Configuration Descriptor Value. If only one configuration exists, this value is set to that value.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 cimtype value
	 */
	public UnsignedInteger8 getCurrentConfigValue() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_CURRENTCONFIGVALUE);
	}

	/**
	 * <p>
	 * <b>setCurrentAlternateSettings</b> is a write method for the <i>CurrentAlternateSettings</i> property.
	 * </p>
	 * <p>
	 * Computed set of settings selected as alternate choices for a single interface within a single configuration.
	 * </p>
	 * <p>
	 * For each index (0-based), the setting returned by the associated index corresponds to the interface given by the same index. Some of the specific alternate settings might be the same or else spawned from each other through inheritance.
	 * </p>
	 * <p>
	 * The number of DeviceEntity instances aggregated by this USBHub indicates the number of array entries returned, and, thus, each array member is associated with a separate interface for a single configuration. If a particular interface cannot be queried for its alternate setting, then '0' is returned in the array entry. For example, if CurrentAlternateSetting[3] has a value of ' 0', then the instance of DeviceEntity whose SAPAddress is '3' is queried and returns a value of '0' for its alternate setting.
	 * </p>
	 * <p>
	 * If, for a single interface, the string 'multiple alternates' is returned, then the relevant SAPInterfaceEntity instance should be queried for information about the alternate settings for that interface.
	 * </p>
	 * <p>
	 * If only one configuration corresponding to CurrentConfigValue exists, then the number of DeviceEntity instances (NumberOfEntities) is used to define the size of this array.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8[] pCurrentAlternateSettings - a UnsignedInteger8 array cimtype value
	 * </pre>
	 */
	public void setCurrentAlternateSettings(UnsignedInteger8[] pCurrentAlternateSettings)
			throws IllegalArgumentException {
		if( pCurrentAlternateSettings == null )
			throw new IllegalArgumentException();

		// Only a null array is rejected; null elements inside it are passed on unchanged.
		setPropertyValue(CPN_CURRENTALTERNATESETTINGS, UINT8_ARRAY_T, pCurrentAlternateSettings);
	}

	/**
	 * <p>
	 * <b>getCurrentAlternateSettings</b> is a read method for the <i>CurrentAlternateSettings</i> property that returns a <b>UnsignedInteger8</b> array value.
	 * </p>
	 * <p>
	 * Computed set of settings selected as alternate choices for a single interface within a single configuration.
	 * </p>
	 * <p>
	 * For each index (0-based), the setting returned by the associated index corresponds to the interface given by the same index. Some of the specific alternate settings might be the same or else spawned from each other through inheritance.
	 * </p>
	 * <p>
	 * The number of DeviceEntity instances aggregated by this USBHub indicates the number of array entries returned, and, thus, each array member is associated with a separate interface for a single configuration. If a particular interface cannot be queried for its alternate setting, then '0' is returned in the array entry. For example, if CurrentAlternateSetting[3] has a value of ' 0', then the instance of DeviceEntity whose SAPAddress is '3' is queried and returns a value of '0' for its alternate setting.
	 * </p>
	 * <p>
	 * If, for a single interface, the string 'multiple alternates' is returned, then the relevant SAPInterfaceEntity instance should be queried for information about the alternate settings for that interface.
	 * </p>
	 * <p>
	 * If only one configuration corresponding to CurrentConfigValue exists, then the number of DeviceEntity instances (NumberOfEntities) is used to define the size of this array.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger8 array cimtype value
	 */
	public UnsignedInteger8[] getCurrentAlternateSettings() {
		return (UnsignedInteger8[]) mCimInstance.getPropertyValue(CPN_CURRENTALTERNATESETTINGS);
	}

	/**
	 * <p>
	 * <b>setSystemCreationClassName</b> is a write method for the <i>SystemCreationClassName</i> property.
	 * </p>
	 * <p>
	 * Delegated from ComputerSystem (Dependent).
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pSystemCreationClassName - a String cimtype value
	 * </pre>
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if( pSystemCreationClassName == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, STRING_T, pSystemCreationClassName);
	}

	/**
	 * <p>
	 * <b>getSystemCreationClassName</b> is a read method for the <i>SystemCreationClassName</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from ComputerSystem (Dependent).
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * <p>
	 * <b>setSystemName</b> is a write method for the <i>SystemName</i> property.
	 * </p>
	 * <p>
	 * Delegated from ComputerSystem (Dependent).
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pSystemName - a String cimtype value
	 * </pre>
	 */
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if( pSystemName == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, STRING_T, pSystemName);
	}

	/**
	 * <p>
	 * <b>getSystemName</b> is a read method for the <i>SystemName</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from ComputerSystem (Dependent).
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * <p>
	 * <b>setCreationClassName</b> is a write method for the <i>CreationClassName</i> property.
	 * </p>
	 * <p>
	 * Delegated from ComputerSystem (Dependent).
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pCreationClassName - a String cimtype value
	 * </pre>
	 */
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if( pCreationClassName == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, STRING_T, pCreationClassName);
	}

	/**
	 * <p>
	 * <b>getCreationClassName</b> is a read method for the <i>CreationClassName</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from ComputerSystem (Dependent).
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * <p>
	 * <b>setDeviceID</b> is a write method for the <i>DeviceID</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pDeviceID - a String cimtype value
	 * </pre>
	 */
	public void setDeviceID(String pDeviceID)
			throws IllegalArgumentException {
		if( pDeviceID == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEVICEID, STRING_T, pDeviceID);
	}

	/**
	 * <p>
	 * <b>getDeviceID</b> is a read method for the <i>DeviceID</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * <p>
	 * <b>setPowerManagementSupported</b> is a write method for the <i>PowerManagementSupported</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * Boolean pPowerManagementSupported - a Boolean cimtype value
	 * </pre>
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if( pPowerManagementSupported == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 * <p>
	 * <b>getPowerManagementSupported</b> is a read method for the <i>PowerManagementSupported</i> property that returns a <b>Boolean</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a Boolean cimtype value
	 */
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * <p>
	 * <b>setPowerManagementCapabilities</b> is a write method for the <i>PowerManagementCapabilities</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16[] pPowerManagementCapabilities - a UnsignedInteger16 array cimtype value
	 * </pre>
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if( pPowerManagementCapabilities == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * <p>
	 * <b>getPowerManagementCapabilities</b> is a read method for the <i>PowerManagementCapabilities</i> property that returns a <b>UnsignedInteger16</b> array value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 array cimtype value
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * <p>
	 * <b>setAvailability</b> is a write method for the <i>Availability</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pAvailability - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if( pAvailability == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_AVAILABILITY, UINT16_T, pAvailability);
	}

	/**
	 * <p>
	 * <b>getAvailability</b> is a read method for the <i>Availability</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * <p>
	 * <b>setStatusInfo</b> is a write method for the <i>StatusInfo</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pStatusInfo - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if( pStatusInfo == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSINFO, UINT16_T, pStatusInfo);
	}

	/**
	 * <p>
	 * <b>getStatusInfo</b> is a read method for the <i>StatusInfo</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * <p>
	 * <b>setLastErrorCode</b> is a write method for the <i>LastErrorCode</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger32 pLastErrorCode - a UnsignedInteger32 cimtype value
	 * </pre>
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if( pLastErrorCode == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_LASTERRORCODE, UINT32_T, pLastErrorCode);
	}

	/**
	 * <p>
	 * <b>getLastErrorCode</b> is a read method for the <i>LastErrorCode</i> property that returns a <b>UnsignedInteger32</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger32 cimtype value
	 */
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * <p>
	 * <b>setErrorDescription</b> is a write method for the <i>ErrorDescription</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pErrorDescription - a String cimtype value
	 * </pre>
	 */
	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if( pErrorDescription == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORDESCRIPTION, STRING_T, pErrorDescription);
	}

	/**
	 * <p>
	 * <b>getErrorDescription</b> is a read method for the <i>ErrorDescription</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * <p>
	 * <b>setErrorCleared</b> is a write method for the <i>ErrorCleared</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * Boolean pErrorCleared - a Boolean cimtype value
	 * </pre>
	 */
	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if( pErrorCleared == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ERRORCLEARED, BOOLEAN_T, pErrorCleared);
	}

	/**
	 * <p>
	 * <b>getErrorCleared</b> is a read method for the <i>ErrorCleared</i> property that returns a <b>Boolean</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a Boolean cimtype value
	 */
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * <p>
	 * <b>setOtherIdentifyingInfo</b> is a write method for the <i>OtherIdentifyingInfo</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String[] pOtherIdentifyingInfo - a String array cimtype value
	 * </pre>
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if( pOtherIdentifyingInfo == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 * <p>
	 * <b>getOtherIdentifyingInfo</b> is a read method for the <i>OtherIdentifyingInfo</i> property that returns a <b>String</b> array value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String array cimtype value
	 */
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * <p>
	 * <b>setPowerOnHours</b> is a write method for the <i>PowerOnHours</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger64 pPowerOnHours - a UnsignedInteger64 cimtype value
	 * </pre>
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if( pPowerOnHours == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POWERONHOURS, UINT64_T, pPowerOnHours);
	}

	/**
	 * <p>
	 * <b>getPowerOnHours</b> is a read method for the <i>PowerOnHours</i> property that returns a <b>UnsignedInteger64</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger64 cimtype value
	 */
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * <p>
	 * <b>setTotalPowerOnHours</b> is a write method for the <i>TotalPowerOnHours</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger64 pTotalPowerOnHours - a UnsignedInteger64 cimtype value
	 * </pre>
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if( pTotalPowerOnHours == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TOTALPOWERONHOURS, UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * <p>
	 * <b>getTotalPowerOnHours</b> is a read method for the <i>TotalPowerOnHours</i> property that returns a <b>UnsignedInteger64</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger64 cimtype value
	 */
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * <p>
	 * <b>setIdentifyingDescriptions</b> is a write method for the <i>IdentifyingDescriptions</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String[] pIdentifyingDescriptions - a String array cimtype value
	 * </pre>
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if( pIdentifyingDescriptions == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 * <p>
	 * <b>getIdentifyingDescriptions</b> is a read method for the <i>IdentifyingDescriptions</i> property that returns a <b>String</b> array value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String array cimtype value
	 */
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * <p>
	 * <b>setAdditionalAvailability</b> is a write method for the <i>AdditionalAvailability</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16[] pAdditionalAvailability - a UnsignedInteger16 array cimtype value
	 * </pre>
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if( pAdditionalAvailability == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ADDITIONALAVAILABILITY, UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
	 * <p>
	 * <b>getAdditionalAvailability</b> is a read method for the <i>AdditionalAvailability</i> property that returns a <b>UnsignedInteger16</b> array value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 array cimtype value
	 */
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * <p>
	 * <b>setMaxQuiesceTime</b> is a write method for the <i>MaxQuiesceTime</i> property.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger64 pMaxQuiesceTime - a UnsignedInteger64 cimtype value
	 * </pre>
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if( pMaxQuiesceTime == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAXQUIESCETIME, UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * <p>
	 * <b>getMaxQuiesceTime</b> is a read method for the <i>MaxQuiesceTime</i> property that returns a <b>UnsignedInteger64</b> value.
	 * </p>
	 * <p>
	 * Delegated from the Device base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger64 cimtype value
	 */
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * <p>
	 * <b>setEnabledState</b> is a write method for the <i>EnabledState</i> property.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pEnabledState - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if( pEnabledState == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDSTATE, UINT16_T, pEnabledState);
	}

	/**
	 * <p>
	 * <b>getEnabledState</b> is a read method for the <i>EnabledState</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * <p>
	 * <b>setOtherEnabledState</b> is a write method for the <i>OtherEnabledState</i> property.
	 * </p>
	 * <p>
	 * A string describing the enabled state when the value of the <b>EnabledState</b> property is 1 ("Other").
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pOtherEnabledState - a String cimtype value
	 * </pre>
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if( pOtherEnabledState == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERENABLEDSTATE, STRING_T, pOtherEnabledState);
	}

	/**
	 * <p>
	 * <b>getOtherEnabledState</b> is a read method for the <i>OtherEnabledState</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * A string describing the enabled state when the value of the <b>EnabledState</b> property is 1 ("Other").
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * <p>
	 * <b>setRequestedState</b> is a write method for the <i>RequestedState</i> property.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pRequestedState - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if( pRequestedState == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATE, UINT16_T, pRequestedState);
	}

	/**
	 * <p>
	 * <b>getRequestedState</b> is a read method for the <i>RequestedState</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * <p>
	 * <b>setEnabledDefault</b> is a write method for the <i>EnabledDefault</i> property.
	 * </p>
	 * <p>
	 * Delegated from the EnabledLogicalElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pEnabledDefault - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if( pEnabledDefault == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ENABLEDDEFAULT, UINT16_T, pEnabledDefault);
	}

	/**
	 * <p>
	 * <b>getEnabledDefault</b> is a read method for the <i>EnabledDefault</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * Delegated from the EnabledLogicalElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * <p>
	 * <b>setTimeOfLastStateChange</b> is a write method for the <i>TimeOfLastStateChange</i> property.
	 * </p>
	 * <p>
	 * When the RequestedState property was last modified, as represented by a DateTime type.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * CIMDateTime pTimeOfLastStateChange - a CIMDateTime cimtype value
	 * </pre>
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if( pTimeOfLastStateChange == null )
			throw new IllegalArgumentException();

		// The declared type is the CIMDateTime base class, so both absolute and interval values
		// are accepted.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * <p>
	 * <b>getTimeOfLastStateChange</b> is a read method for the <i>TimeOfLastStateChange</i> property that returns a <b>CIMDateTime</b> value.
	 * </p>
	 * <p>
	 * When the RequestedState property was last modified, as represented by a DateTime type.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a CIMDateTime cimtype value
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		// On the WSMan path this value is a CIMDateTimeAbsolute, a subclass of CIMDateTime, so the
		// cast holds.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * <p>
	 * <b>setInstallDate</b> is a write method for the <i>InstallDate</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * CIMDateTime pInstallDate - a CIMDateTime cimtype value
	 * </pre>
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if( pInstallDate == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTALLDATE, DATETIME_T, pInstallDate);
	}

	/**
	 * <p>
	 * <b>getInstallDate</b> is a read method for the <i>InstallDate</i> property that returns a <b>CIMDateTime</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a CIMDateTime cimtype value
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * <p>
	 * <b>setName</b> is a write method for the <i>Name</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pName - a String cimtype value
	 * </pre>
	 */
	public void setName(String pName)
			throws IllegalArgumentException {
		if( pName == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_NAME, STRING_T, pName);
	}

	/**
	 * <p>
	 * <b>getName</b> is a read method for the <i>Name</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * <p>
	 * <b>setOperationalStatus</b> is a write method for the <i>OperationalStatus</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16[] pOperationalStatus - a UnsignedInteger16 array cimtype value
	 * </pre>
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if( pOperationalStatus == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OPERATIONALSTATUS, UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * <p>
	 * <b>getOperationalStatus</b> is a read method for the <i>OperationalStatus</i> property that returns a <b>UnsignedInteger16</b> array value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 array cimtype value
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * <p>
	 * <b>setStatusDescriptions</b> is a write method for the <i>StatusDescriptions</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String[] pStatusDescriptions - a String array cimtype value
	 * </pre>
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if( pStatusDescriptions == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUSDESCRIPTIONS, STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * <p>
	 * <b>getStatusDescriptions</b> is a read method for the <i>StatusDescriptions</i> property that returns a <b>String</b> array value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String array cimtype value
	 */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * <p>
	 * <b>setStatus</b> is a write method for the <i>Status</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pStatus - a String cimtype value
	 * </pre>
	 */
	public void setStatus(String pStatus)
			throws IllegalArgumentException {
		if( pStatus == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATUS, STRING_T, pStatus);
	}

	/**
	 * <p>
	 * <b>getStatus</b> is a read method for the <i>Status</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * <p>
	 * <b>setHealthState</b> is a write method for the <i>HealthState</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pHealthState - a UnsignedInteger16 cimtype value
	 * </pre>
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if( pHealthState == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_HEALTHSTATE, UINT16_T, pHealthState);
	}

	/**
	 * <p>
	 * <b>getHealthState</b> is a read method for the <i>HealthState</i> property that returns a <b>UnsignedInteger16</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedSystemElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a UnsignedInteger16 cimtype value
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * <p>
	 * <b>setInstanceID</b> is a write method for the <i>InstanceID</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pInstanceID - a String cimtype value
	 * </pre>
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if( pInstanceID == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, STRING_T, pInstanceID);
	}

	/**
	 * <p>
	 * <b>getInstanceID</b> is a read method for the <i>InstanceID</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * <p>
	 * <b>setCaption</b> is a write method for the <i>Caption</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pCaption - a String cimtype value
	 * </pre>
	 */
	public void setCaption(String pCaption)
			throws IllegalArgumentException {
		if( pCaption == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, STRING_T, pCaption);
	}

	/**
	 * <p>
	 * <b>getCaption</b> is a read method for the <i>Caption</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * <p>
	 * <b>setDescription</b> is a write method for the <i>Description</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pDescription - a String cimtype value
	 * </pre>
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if( pDescription == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, STRING_T, pDescription);
	}

	/**
	 * <p>
	 * <b>getDescription</b> is a read method for the <i>Description</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * <p>
	 * <b>setElementName</b> is a write method for the <i>ElementName</i> property.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can throw an <b>IllegalArgumentException</b> if the parameter is null.
	 * </p>
	 * 
	 * <pre>
	 * String pElementName - a String cimtype value
	 * </pre>
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if( pElementName == null )
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, STRING_T, pElementName);
	}

	/**
	 * <p>
	 * <b>getElementName</b> is a read method for the <i>ElementName</i> property that returns a <b>String</b> value.
	 * </p>
	 * <p>
	 * Delegated from the ManagedElement base class.
	 * </p>
	 * <p>
	 * This method can return NULL.
	 * </p>
	 * 
	 * @return a String cimtype value
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * <p>
	 * An optional operation used to initialize the CIM_USBHub object.
	 * </p>
	 * 
	 * <pre>
	 * ProviderHandle pHandle - a handle to a CIM object
     * </pre>
	 * 
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Default, do nothing here
	}

	/**
	 * <p>
	 * <b>typeConversion</b> is called for WSMan serialization.	
	 * 
	 * <pre>
	 * CIMInstance pInstance - a CIM Instance to set for this object
     * </pre>
	 * 
	 */
    private void typeConversion(CIMInstance pInstance)
    {
		// WSMan delivers property values as text, so each non-string property is rebuilt here with
		// its declared CIM type. A value that is missing or fails to parse still appears, as a
		// null-valued property of that type. Scalar string properties such as Name or
		// ErrorDescription are not listed and pass through as received.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			  new CIMProperty(CPN_GANGSWITCHED, BOOLEAN_T, getBooleanValue(pInstance, CPN_GANGSWITCHED)),
			  new CIMProperty(CPN_NUMBEROFPORTS, UINT8_T, getUnsignedInteger8Value(pInstance, CPN_NUMBEROFPORTS)),
			  new CIMProperty(CPN_USBVERSION, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USBVERSION)),
			  new CIMProperty(CPN_CLASSCODE, UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CLASSCODE)),
			  new CIMProperty(CPN_SUBCLASSCODE, UINT8_T, getUnsignedInteger8Value(pInstance, CPN_SUBCLASSCODE)),
			  new CIMProperty(CPN_PROTOCOLCODE, UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PROTOCOLCODE)),
			  new CIMProperty(CPN_NUMBEROFCONFIGS, UINT8_T, getUnsignedInteger8Value(pInstance, CPN_NUMBEROFCONFIGS)),
			  new CIMProperty(CPN_CURRENTCONFIGVALUE, UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CURRENTCONFIGVALUE)),
			  new CIMProperty(CPN_CURRENTALTERNATESETTINGS, UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_CURRENTALTERNATESETTINGS)),
			  new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			  new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
			  new CIMProperty(CPN_AVAILABILITY, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
			  new CIMProperty(CPN_STATUSINFO, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
			  new CIMProperty(CPN_LASTERRORCODE, UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
			  new CIMProperty(CPN_ERRORCLEARED, BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
			  new CIMProperty(CPN_POWERONHOURS, UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
			  new CIMProperty(CPN_TOTALPOWERONHOURS, UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
			  new CIMProperty(CPN_ADDITIONALAVAILABILITY, UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
			  new CIMProperty(CPN_MAXQUIESCETIME, UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
			  new CIMProperty(CPN_ENABLEDSTATE, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			  new CIMProperty(CPN_REQUESTEDSTATE, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			  new CIMProperty(CPN_ENABLEDDEFAULT, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			  new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			  new CIMProperty(CPN_INSTALLDATE, DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			  new CIMProperty(CPN_OPERATIONALSTATUS, UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			  new CIMProperty(CPN_HEALTHSTATE, UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			  new CIMProperty(CPN_OTHERIDENTIFYINGINFO, STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			  new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			  new CIMProperty(CPN_STATUSDESCRIPTIONS, STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
        
        // The typed properties are applied first. The key rebuild below still reads pInstance's
        // original values, while tempInst carries the converted ones, and the final instance is
        // derived from tempInst so that it keeps both.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // These four keys must stay in step with mKeys and in the same order. Their values come
        // from the instance's properties, not from the keys already on pInstance's object path, so
        // a key property absent from the instance yields a null key value.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {   
        		  new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        		  new CIMProperty(CPN_SYSTEMNAME, STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        		  new CIMProperty(CPN_CREATIONCLASSNAME, STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        		  new CIMProperty(CPN_DEVICEID, STRING_T, getStringValue(pInstance, CPN_DEVICEID))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the original path except its key list is carried over unchanged.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		    
		// Deriving from tempInst rather than pInstance keeps the typed property values in the
		// stored instance alongside the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
	
	/**
	 * Each of these helpers returns null when the property is absent from the instance. A value
	 * that already has the target type is kept as is, and anything else is treated as text.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			// new Boolean(String) yields TRUE only for "true" in any letter case. So "1" or "yes"
			// become FALSE, a null value gives null, and a value of some other non-string type
			// fails the cast and leaves the result null.
			if(property.getValue() instanceof Boolean)
				propertyValue = (Boolean)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					// Failures are only printed to standard error; the caller gets null and
					// construction carries on.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			if(property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The text must be a decimal number from 0 to 255, e.g. "12" gives 12. Text
					// such as "300" or "0x0C" throws, and the property ends up null.
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			if(property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Same conversion with the range 0 to 65535, e.g. "512" gives 512 and "70000"
					// gives null.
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
	
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			if(property.getValue() instanceof UnsignedInteger8[])
				propertyValue = (UnsignedInteger8[])property.getValue();
			else
			{
				try
				{
					// A string array converts element by element. An empty array gives an empty
					// result, and a single string becomes a one-element array.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger8[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								// If an element fails to parse, the loop stops and null is
								// returned; e.g. {"1","x","3"} gives null.
								propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger8[1];
						propertyValue[0] = new UnsignedInteger8(strValue);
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
	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			try
			{
				// A value that is not a String fails this cast and gives null; a typed value is
				// never turned into text here.
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			if(property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[])property.getValue();
			else
			{
				try
				{
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								// As in the 8-bit version, a failed element makes the result null;
								// e.g. {"2","70000"} gives null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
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
	
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			if(property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Same conversion with the range 0 to 4294967295.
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
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	
		if(null != property )
		{
			if(property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Same conversion with the range 0 to 18446744073709551615, which exceeds a
					// Java long.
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
	
		if(null != property )
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The text must be in the CIM absolute datetime form; an interval-form string
					// throws here and the property becomes null.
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
	 * <p>
	 * <i>GetDescriptor</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger8 pRequestType - a UnsignedInteger8 cimtype value
	 * UnsignedInteger16 pRequestValue - a UnsignedInteger16 cimtype value
	 * UnsignedInteger16 pRequestIndex - a UnsignedInteger16 cimtype value
	 * UnsignedInteger16 pRequestLength - a UnsignedInteger16 cimtype value
	 * UnsignedInteger8[] pBuffer - a UnsignedInteger8 array cimtype value
     * </pre>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 getDescriptor(UnsignedInteger8 pRequestType, UnsignedInteger16 pRequestValue, UnsignedInteger16 pRequestIndex, UnsignedInteger16 pRequestLength, UnsignedInteger8[] pBuffer) throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = null;
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetDescriptor", inParams, outParams);
			  // A null result returns null; a result of any type other than UnsignedInteger32
			  // fails the cast and is reported as CIM_ERR_FAILED.
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Every failure, whether from the client call or from the cast, is replaced by
			 // CIM_ERR_FAILED, and the original exception is not attached.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>SetPowerState</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pPowerState - a UnsignedInteger16 cimtype value
	 * CIMDateTime pTime - a CIMDateTime cimtype value
     * </pre>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = {
			  	new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
			  	new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			  };
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			  // Same rule as getDescriptor: a null result returns null and any other type surfaces
			  // as CIM_ERR_FAILED.
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>Reset</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = null;
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>EnableDevice</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * <pre>
	 * Boolean pEnabled - a Boolean cimtype value
     * </pre>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>OnlineDevice</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * <pre>
	 * Boolean pOnline - a Boolean cimtype value
     * </pre>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>QuiesceDevice</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * <pre>
	 * Boolean pQuiesce - a Boolean cimtype value
     * </pre>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>SaveProperties</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = null;
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>RestoreProperties</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = null;
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
	/**
	 * <p>
	 * <i>RequestStateChange</i> is a method defined in the CIM Schema. 
	 * </p>
	 * 
	 * <pre>
	 * UnsignedInteger16 pRequestedState - a UnsignedInteger16 cimtype value
	 * CIMObjectPath pJob - a CIMObjectPath cimtype value
	 * CIMDateTime pTimeoutPeriod - a CIMDateTime cimtype value
     * </pre>
	 * 
	 * @return the CIM method return value - a UnsignedInteger32 value
	 * 
	 * @throws WBEMException
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		UnsignedInteger32 returnValue = null;
		 try {
			  CIMArgument<?>[] inParams = {
			  	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			  	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			  };
			  CIMArgument<?>[] outParams = null;
			  Object obj = null;

			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			  returnValue = (UnsignedInteger32) obj;
		 } catch(Throwable t) {
			 // Any Throwable, including runtime errors, is reported only as CIM_ERR_FAILED.
			 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		 }
		return returnValue;		 
	}
	
}
