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
 * Java client proxy for CIM class LogicalModule.
 * <p>
 * Class version: {@value #mClassVersion}
 */
@SuppressWarnings("unchecked")
public class LogicalModule
    extends CIMBase
    implements CIM_LogicalModule
{
    
    /** The CIM class version */
    private static final String mClassVersion = "2.8.0";
    
    /** List of property names that represent key properties */
    private static final String[] mKeys =
    {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID"
    };
    
    // Property names
    private static final String CPN_MODULENUMBER = "ModuleNumber";
    /**
     * These four key names repeat the strings in mKeys and the key list built in typeConversion;
     * renaming one means changing all three.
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
     * Create a CIM_LogicalModule object. <p>
     *
     * @param   pWBEMClient    WBEM client that can be used to perform client
     *                         operations against the CIM_LogicalModule object
     * @param   pCIMInstance    Initial CIM instance data for new CIM_LogicalModule object
     */
    public LogicalModule( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        // The base constructor receives the raw instance. Both branches below then pass an
        // instance to setCIMInstance, the WS-Man branch only after converting it. pWBEMClient must
        // be non-null, since toString is called on it. The client kind is recognised only by the
        // text of its toString, so a client whose text lacks "WSManClient" takes the unconverted
        // path.
        super( pWBEMClient, pCIMInstance );

        // WS-Man instances carry string values that are converted to CIM types
        if(pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance( pCIMInstance);
    }

    /**
     * CIM class version.
     *
     * @return  The CIM class version.
     */
    public String getClassVersion()
    {
        // This is the same constant shown as the class version in the class Javadoc.
        return mClassVersion;
    }

    /**
     * List of property names that represent "key" properties.
     *
     * @return  The "key" property names.
     */
    public String[] getKeyPropertyNames()
    {
        // The shared static array itself is returned, and every LogicalModule reads it. Callers
        // must not change its elements.
        return mKeys;
    }

    /**
     * Set value for property "ModuleNumber".
     * <p>
     * The ModuleNumber property is a unique (for the Product ModuleID) unsigned integer that is kept constant across resets, versions, and releases <p>
     *
     * @param   pModuleNumber
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pModuleNumber</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setModuleNumber( UnsignedInteger16 pModuleNumber )
        throws IllegalArgumentException
    {
        // A null value is rejected rather than stored, so no setter in this class can clear or
        // remove a property. Every setter below repeats this check.
        if( pModuleNumber == null )
        {
            throw new IllegalArgumentException();
        }
        // The CIMDataType passed must match the Java type of the value, and the type
        // typeConversion uses for the same property, here UINT16_T.
        setPropertyValue( CPN_MODULENUMBER, CIMDataType.UINT16_T, pModuleNumber);
    }

    /**
     * Get value for property "ModuleNumber".
     * <p>
     * The ModuleNumber property is a unique (for the Product ModuleID) unsigned integer that is kept constant across resets, versions, and releases <p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getModuleNumber()
    {
        // getPropertyValue returns null when the property is absent, so every getter here may
        // return null. The cast throws ClassCastException if the instance holds another type.
        // After typeConversion, the converted properties hold only the expected type or null.
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_MODULENUMBER );
    }


    /**
     * Set value for property "SystemCreationClassName".
     * <p>
     * The CreationClassName of the scoping System.<p>
     *
     * @param   pSystemCreationClassName
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pSystemCreationClassName</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setSystemCreationClassName( String pSystemCreationClassName )
        throws IllegalArgumentException
    {
        if( pSystemCreationClassName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Get value for property "SystemCreationClassName".
     * <p>
     * The CreationClassName of the scoping System.<p>
     *
     * @return The property value.
     */
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }


    /**
     * Set value for property "SystemName".
     * <p>
     * The Name of the scoping System.<p>
     *
     * @param   pSystemName
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pSystemName</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setSystemName( String pSystemName )
        throws IllegalArgumentException
    {
        if( pSystemName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Get value for property "SystemName".
     * <p>
     * The Name of the scoping System.<p>
     *
     * @return The property value.
     */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }


    /**
     * Set value for property "CreationClassName".
     * <p>
     * CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified.<p>
     *
     * @param   pCreationClassName
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pCreationClassName</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setCreationClassName( String pCreationClassName )
        throws IllegalArgumentException
    {
        if( pCreationClassName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Get value for property "CreationClassName".
     * <p>
     * CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified.<p>
     *
     * @return The property value.
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }


    /**
     * Set value for property "DeviceID".
     * <p>
     * The DeviceID property uniquely identifies the logical device. In cases where the logical device is not NetworkAdapter devices, this property SHALL have no value.
     *
     * @param   pDeviceID
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pDeviceID</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setDeviceID( String pDeviceID )
        throws IllegalArgumentException
    {
        if( pDeviceID == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Get value for property "DeviceID".
     * <p>
     * The DeviceID property uniquely identifies the logical device. In cases where the logical device is not NetworkAdapter devices, this property SHALL have no value.
     *
     * @return The property value.
     */
    public String getDeviceID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DEVICEID );
    }


    /**
     * Set value for property "PowerManagementSupported".
     * <p>
     * A boolean indicating ability to support Power Management.<p>
     *
     * @param   pPowerManagementSupported
     *         The Boolean value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pPowerManagementSupported</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setPowerManagementSupported( Boolean pPowerManagementSupported )
        throws IllegalArgumentException
    {
        if( pPowerManagementSupported == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    /**
     * Get value for property "PowerManagementSupported".
     * <p>
     * A boolean indicating ability to support Power Management.<p>
     *
     * @return The property value.
     */
    public Boolean getPowerManagementSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED );
    }


    /**
     * Set value for property "PowerManagementCapabilities".
     * <p>
     * The PowerManagementCapabilities property defines the specific power-related capabilities of a logical device.<p>
     *
     * @param   pPowerManagementCapabilities
     *         The UnsignedInteger16[] value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pPowerManagementCapabilities</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setPowerManagementCapabilities( UnsignedInteger16[] pPowerManagementCapabilities )
        throws IllegalArgumentException
    {
        if( pPowerManagementCapabilities == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Get value for property "PowerManagementCapabilities".
     * <p>
     * The PowerManagementCapabilities property defines the specific power-related capabilities of a logical device.<p>
     *
     * @return The property value.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES );
    }


    /**
     * Set value for property "Availability".
     * <p>
     * An enumerated integer that describes the availability and status of the device. If the value 15 (Power Save) is supported, the Device is either  completely inoperable (it is in the power states defined by DMTF 'd3' or 'd4') or is fully functional (it is the same as 'On'). When the value 15 is used in conjunction with EnabledState (see EnabledState for its definition), the following Device 'states' can be represented: 1) Enabled (2) and Power Save (15) - The Device is in a power save state but still functioning, and may exhibit degraded performance. (E.g. spinning down Disk Drive). 2) Enabled (2) and Power Save - Warning (16) - The Device is in a warning state, though  also in a power save mode. (E.g. system is cooling  down a Processor, which will then be placed completely in an 'off' state) 3) Enabled (2) and Power Save - Degraded runningstate (17)  - In this case, the Device is in a power save state, but  still functioning, and may exhibit degraded performance. 4) Enabled (2) and Power Save - Not InUse (18) - Defines the SubState value for power save when the EnabledState property equals 2 (Enabled) or is null (0). Applies   when all Devices are in power save (due to inactivity). 5) Enabled (2) and Power Save - Standby (19) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save and one is there for Standby. e.g. Display, Keyboard in BIOS SEtup, awaiting a keystroke. 6) Disabled (3) or Shutting Down (4) and Power Save - Sleep - Light Sleep (20) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save. The Device is in the power states defined by DMTF 'd1' 7) Disabled (3) or Shutting Down (4) and Power Save - Sleep - Deep Sleep (21) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save. The Device is in the power states defined by DMTF 'd2' 8) Disabled (3) or Shutting Down (4) and Power Save - Sleep - Deep Sleep (21) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save. The Device is in the power states defined by DMTF 'd3' <br>9) The Device is in the power states defined by DMTF 'd4'; or another value for the SubState property equals (22); or the device is otherwise turned off<p>
     *
     * @param   pAvailability
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pAvailability</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setAvailability( UnsignedInteger16 pAvailability )
        throws IllegalArgumentException
    {
        if( pAvailability == null )
        {
            throw new IllegalArgumentException();
        }
        // No range check is made; any 16-bit unsigned value is stored, including codes outside the
        // listed states.
        setPropertyValue( CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * Get value for property "Availability".
     * <p>
     * An enumerated integer that describes the availability and status of the device. If the value 15 (Power Save) is supported, the Device is either  completely inoperable (it is in the power states defined by DMTF 'd3' or 'd4') or is fully functional (it is the same as 'On'). When the value 15 is used in conjunction with EnabledState (see EnabledState for its definition), the following Device 'states' can be represented: 1) Enabled (2) and Power Save (15) - The Device is in a power save state but still functioning, and may exhibit degraded performance. (E.g. spinning down Disk Drive). 2) Enabled (2) and Power Save - Warning (16) - The Device is in a warning state, though  also in a power save mode. (E.g. system is cooling  down a Processor, which will then be placed completely in an 'off' state) 3) Enabled (2) and Power Save - Degraded runningstate (17)  - In this case, the Device is in a power save state, but  still functioning, and may exhibit degraded performance. 4) Enabled (2) and Power Save - Not InUse (18) - Defines the SubState value for power save when the EnabledState property equals 2 (Enabled) or is null (0). Applies   when all Devices are in power save (due to inactivity). 5) Enabled (2) and Power Save - Standby (19) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save and one is there for Standby. e.g. Display, Keyboard in BIOS SEtup, awaiting a keystroke. 6) Disabled (3) or Shutting Down (4) and Power Save - Sleep - Light Sleep (20) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save. The Device is in the power states defined by DMTF 'd1' 7) Disabled (3) or Shutting Down (4) and Power Save - Sleep - Deep Sleep (21) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save. The Device is in the power states defined by DMTF 'd2' 8) Disabled (3) or Shutting Down (4) and Power Save - Sleep - Deep Sleep (21) - Defines the SubState value for power save, when the EnabledState property equals 2 (Enabled) or is null (0). Applies when all Devices are in power save. The Device is in the power states defined by DMTF 'd3' <br>9) The Device is in the power states defined by DMTF 'd4'; or another value for the SubState property equals (22); or the device is otherwise turned off<p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_AVAILABILITY );
    }


    /**
     * Set value for property "StatusInfo".
     * <p>
     * An enumerated value describing the status of the device. <p>
     *
     * @param   pStatusInfo
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pStatusInfo</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setStatusInfo( UnsignedInteger16 pStatusInfo )
        throws IllegalArgumentException
    {
        if( pStatusInfo == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * Get value for property "StatusInfo".
     * <p>
     * An enumerated value describing the status of the device. <p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_STATUSINFO );
    }


    /**
     * Set value for property "LastErrorCode".
     * <p>
     * The last error code reported by the logical device. <p>
     *
     * @param   pLastErrorCode
     *         The UnsignedInteger32 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pLastErrorCode</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setLastErrorCode( UnsignedInteger32 pLastErrorCode )
        throws IllegalArgumentException
    {
        if( pLastErrorCode == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Get value for property "LastErrorCode".
     * <p>
     * The last error code reported by the logical device. <p>
     *
     * @return The property value.
     */
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_LASTERRORCODE );
    }


    /**
     * Set value for property "ErrorDescription".
     * <p>
     * Free-form string supplying more information about the error recorded in LastErrorCode, and information on any corrective actions that may be taken.<p>
     *
     * @param   pErrorDescription
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pErrorDescription</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setErrorDescription( String pErrorDescription )
        throws IllegalArgumentException
    {
        if( pErrorDescription == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * Get value for property "ErrorDescription".
     * <p>
     * Free-form string supplying more information about the error recorded in LastErrorCode, and information on any corrective actions that may be taken.<p>
     *
     * @return The property value.
     */
    public String getErrorDescription()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION );
    }


    /**
     * Set value for property "ErrorCleared".
     * <p>
     * A boolean that, when set to 'true', indicates that the error reported in LastErrorCode is now cleared.<p>
     *
     * @param   pErrorCleared
     *         The Boolean value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pErrorCleared</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setErrorCleared( Boolean pErrorCleared )
        throws IllegalArgumentException
    {
        if( pErrorCleared == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * Get value for property "ErrorCleared".
     * <p>
     * A boolean that, when set to 'true', indicates that the error reported in LastErrorCode is now cleared.<p>
     *
     * @return The property value.
     */
    public Boolean getErrorCleared()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_ERRORCLEARED );
    }


    /**
     * Set value for property "OtherIdentifyingInfo".
     * <p>
     * OtherIdentifyingInfo captures additional data, beyond System Name information, that could be used to identify the LogicalDevice. One example would be to hold the Dial-up string in OtherIdentifyingInfo for the LogicalDevice, if any, that corresponds to a modem.<p>
     *
     * @param   pOtherIdentifyingInfo
     *         The String[] value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pOtherIdentifyingInfo</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setOtherIdentifyingInfo( String[] pOtherIdentifyingInfo )
        throws IllegalArgumentException
    {
        if( pOtherIdentifyingInfo == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * Get value for property "OtherIdentifyingInfo".
     * <p>
     * OtherIdentifyingInfo captures additional data, beyond System Name information, that could be used to identify the LogicalDevice. One example would be to hold the Dial-up string in OtherIdentifyingInfo for the LogicalDevice, if any, that corresponds to a modem.<p>
     *
     * @return The property value.
     */
    public String[] getOtherIdentifyingInfo()
    {
        return (String[]) mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO );
    }


    /**
     * Set value for property "PowerOnHours".
     * <p>
     * The consecutive hours that this Device has been powered, since its last power cycle. <p>
     *
     * @param   pPowerOnHours
     *         The UnsignedInteger64 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pPowerOnHours</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setPowerOnHours( UnsignedInteger64 pPowerOnHours )
        throws IllegalArgumentException
    {
        if( pPowerOnHours == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * Get value for property "PowerOnHours".
     * <p>
     * The consecutive hours that this Device has been powered, since its last power cycle. <p>
     *
     * @return The property value.
     */
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_POWERONHOURS );
    }


    /**
     * Set value for property "TotalPowerOnHours".
     * <p>
     * The total number of hours that this Device has been powered. <p>
     *
     * @param   pTotalPowerOnHours
     *         The UnsignedInteger64 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pTotalPowerOnHours</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setTotalPowerOnHours( UnsignedInteger64 pTotalPowerOnHours )
        throws IllegalArgumentException
    {
        if( pTotalPowerOnHours == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * Get value for property "TotalPowerOnHours".
     * <p>
     * The total number of hours that this Device has been powered. <p>
     *
     * @return The property value.
     */
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS );
    }


    /**
     * Set value for property "IdentifyingDescriptions".
     * <p>
     * An array of free-form strings providing descriptions of the element. These strings describe how the OtherIdentifyingInfo array elements are used to identify the element and its manufacturer, when this is instantiated in a scoping object. Examples, depending on the element are: 'Vendor Identifier', 'Motherboard Serial Number', and 'System Serial Number'.<p>
     *
     * @param   pIdentifyingDescriptions
     *         The String[] value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pIdentifyingDescriptions</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setIdentifyingDescriptions( String[] pIdentifyingDescriptions )
        throws IllegalArgumentException
    {
        if( pIdentifyingDescriptions == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * Get value for property "IdentifyingDescriptions".
     * <p>
     * An array of free-form strings providing descriptions of the element. These strings describe how the OtherIdentifyingInfo array elements are used to identify the element and its manufacturer, when this is instantiated in a scoping object. Examples, depending on the element are: 'Vendor Identifier', 'Motherboard Serial Number', and 'System Serial Number'.<p>
     *
     * @return The property value.
     */
    public String[] getIdentifyingDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS );
    }


    /**
     * Set value for property "AdditionalAvailability".
     * <p>
     * Extends the enumeration in Availability. For example, availability extensions that apply to power management might provide details concerning the current FRUs status.<p>
     *
     * @param   pAdditionalAvailability
     *         The UnsignedInteger16[] value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pAdditionalAvailability</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setAdditionalAvailability( UnsignedInteger16[] pAdditionalAvailability )
        throws IllegalArgumentException
    {
        if( pAdditionalAvailability == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * Get value for property "AdditionalAvailability".
     * <p>
     * Extends the enumeration in Availability. For example, availability extensions that apply to power management might provide details concerning the current FRUs status.<p>
     *
     * @return The property value.
     */
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY );
    }


    /**
     * Set value for property "MaxQuiesceTime".
     * <p>
     * The maximum time allowed for transitioning the FRU to a quiescent state, before going offline.  A value of zero implies that this property is not supported.  This property may be used by power management functions - for example, instances of this class may be used in instances of CIM_PowerChangeRequest(s) and the Duration parameter of this latter class might be filled with this MaxQuiesceTime, when the CSAP.EnabledState attribute of the CSAP was going to be changed to off_duty or offline.<p>
     *
     * @param   pMaxQuiesceTime
     *         The UnsignedInteger64 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pMaxQuiesceTime</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setMaxQuiesceTime( UnsignedInteger64 pMaxQuiesceTime )
        throws IllegalArgumentException
    {
        if( pMaxQuiesceTime == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * Get value for property "MaxQuiesceTime".
     * <p>
     * The maximum time allowed for transitioning the FRU to a quiescent state, before going offline.  A value of zero implies that this property is not supported.  This property may be used by power management functions - for example, instances of this class may be used in instances of CIM_PowerChangeRequest(s) and the Duration parameter of this latter class might be filled with this MaxQuiesceTime, when the CSAP.EnabledState attribute of the CSAP was going to be changed to off_duty or offline.<p>
     *
     * @return The property value.
     */
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME );
    }


    /**
     * Set value for property "EnabledState".
     * <p>
     * EnabledState is an integer enumeration that chooses from among the following values: 0  Unknown 1  Other 2  Enabled 3  Disabled 4  Shutting Down 5  Not Applicable 6  Enabled but Offline 7  In Test 8  Deferred 9  Quiesce 10  Starting <br>EnabledState is an integer enumeration indicating the enabled and disabled states of an element. It can also indicate the transitions between these requested states. For example, shutting down (value=4) and starting (value=10) are transient states between enabled and disabled. The following text briefly summarizes the various enabled and disabled states: 1 Other - indicates the enabled/disabled state of the element is not listed in state. 2 Enabled - indicates that the element is or could be executing commands, will process any queued commands, and queues new requests. 3 Disabled - indicates that the element will not execute commands and will drop any new requests. 4 Shutting Down - indicates that the element is in the process of going to a Disabled state. 5 Not Applicable - indicates the element does not support being enabled or disabled. 6 Enabled but Offline - indicates that the element might be completing commands, and will drop any new requests. 7 Test - indicates that the element is in a test state. 8 Deferred - indicates that the element might be completing commands, but will queue any new requests. 9 Quiesce - indicates that the element is enabled but in a restricted mode. 10 Starting - indicates that the element is in the process of going to an Enabled state. New requests are queued.<p>
     *
     * @param   pEnabledState
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pEnabledState</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setEnabledState( UnsignedInteger16 pEnabledState )
        throws IllegalArgumentException
    {
        if( pEnabledState == null )
        {
            throw new IllegalArgumentException();
        }
        // No range check is made; values outside the listed 0 to 10 are stored as given.
        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Get value for property "EnabledState".
     * <p>
     * EnabledState is an integer enumeration that chooses from among the following values: 0  Unknown 1  Other 2  Enabled 3  Disabled 4  Shutting Down 5  Not Applicable 6  Enabled but Offline 7  In Test 8  Deferred 9  Quiesce 10  Starting <br>EnabledState is an integer enumeration indicating the enabled and disabled states of an element. It can also indicate the transitions between these requested states. For example, shutting down (value=4) and starting (value=10) are transient states between enabled and disabled. The following text briefly summarizes the various enabled and disabled states: 1 Other - indicates the enabled/disabled state of the element is not listed in state. 2 Enabled - indicates that the element is or could be executing commands, will process any queued commands, and queues new requests. 3 Disabled - indicates that the element will not execute commands and will drop any new requests. 4 Shutting Down - indicates that the element is in the process of going to a Disabled state. 5 Not Applicable - indicates the element does not support being enabled or disabled. 6 Enabled but Offline - indicates that the element might be completing commands, and will drop any new requests. 7 Test - indicates that the element is in a test state. 8 Deferred - indicates that the element might be completing commands, but will queue any new requests. 9 Quiesce - indicates that the element is enabled but in a restricted mode. 10 Starting - indicates that the element is in the process of going to an Enabled state. New requests are queued.<p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }


    /**
     * Set value for property "OtherEnabledState".
     * <p>
     * A free-form string describes the enabled and disabled states when EnabledState is set to 1 (Other).<p>
     *
     * @param   pOtherEnabledState
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pOtherEnabledState</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setOtherEnabledState( String pOtherEnabledState )
        throws IllegalArgumentException
    {
        if( pOtherEnabledState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Get value for property "OtherEnabledState".
     * <p>
     * A free-form string describes the enabled and disabled states when EnabledState is set to 1 (Other).<p>
     *
     * @return The property value.
     */
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }


    /**
     * Set value for property "RequestedState".
     * <p>
     * An integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested. The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current enabled or disabled states. Note that when EnabledState is set to 5 (Not Applicable), then this property has no meaning. The possible values are: 0 (Not Applicable), 1 (Other), 2 (Enabled), and 3 (Disabled). If EnabledState is 1, then OtherEnabledState provides additional information that describes the RequestedState <p>
     *
     * @param   pRequestedState
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pRequestedState</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setRequestedState( UnsignedInteger16 pRequestedState )
        throws IllegalArgumentException
    {
        if( pRequestedState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Get value for property "RequestedState".
     * <p>
     * An integer enumeration that indicates the last requested or desired state for the element, irrespective of the mechanism through which it was requested. The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current enabled or disabled states. Note that when EnabledState is set to 5 (Not Applicable), then this property has no meaning. The possible values are: 0 (Not Applicable), 1 (Other), 2 (Enabled), and 3 (Disabled). If EnabledState is 1, then OtherEnabledState provides additional information that describes the RequestedState <p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }


    /**
     * Set value for property "EnabledDefault".
     * <p>
     * An enumerated value indicating an administrator's default or startup configuration for the Enabled/Disabled state of the element. Enumeration ranges from 0 to 5, where 5 ('Not Applicable') indicates the element does not support being enabled or disabled. Note:  For the Virtual Machine class, valid values defined by the DMTF's CIM_EnabledLogicalElement class are not supported - value 5, 'Not Applicable', is only allowed.<p>
     *
     * @param   pEnabledDefault
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pEnabledDefault</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
        throws IllegalArgumentException
    {
        if( pEnabledDefault == null )
        {
            throw new IllegalArgumentException();
        }
        // The listed range of 0 to 5 is not checked; any 16-bit unsigned value is stored.
        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Get value for property "EnabledDefault".
     * <p>
     * An enumerated value indicating an administrator's default or startup configuration for the Enabled/Disabled state of the element. Enumeration ranges from 0 to 5, where 5 ('Not Applicable') indicates the element does not support being enabled or disabled. Note:  For the Virtual Machine class, valid values defined by the DMTF's CIM_EnabledLogicalElement class are not supported - value 5, 'Not Applicable', is only allowed.<p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }


    /**
     * Set value for property "TimeOfLastStateChange".
     * <p>
     * The date or time when the state of the element last changed. If the state  change date and time is unknown or if the element has not changed state,  then the field contains a 0 interval (zero days, zero hours, zero minutes,  and zero Seconds). If only an interval is specified (for example, the  element is known to have been in its current state for only two days, three  hours, four minutes, and five seconds), then the TimeOfLastStateChange is  calculated as an interval before the current date and time, and the IsCalculated  qualifier is TRUE. The calculated date becomes the start date on which & after  the element has been in its current state. If only an interval is specified  (for example, the element has been in its current state for only two days,  three hours, four minutes, and five seconds) and if the current date and time  cannot be determined, then the TimeOfLastStateChange is set to the beginning  of the current year. The calculated date becomes the start date on which &  after the element has been in its current state, and the IsCalculated qualifier  is TRUE.<p>
     *
     * @param   pTimeOfLastStateChange
     *         The CIMDateTime value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pTimeOfLastStateChange</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
        throws IllegalArgumentException
    {
        if( pTimeOfLastStateChange == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Get value for property "TimeOfLastStateChange".
     * <p>
     * The date or time when the state of the element last changed. If the state  change date and time is unknown or if the element has not changed state,  then the field contains a 0 interval (zero days, zero hours, zero minutes,  and zero Seconds). If only an interval is specified (for example, the  element is known to have been in its current state for only two days, three  hours, four minutes, and five seconds), then the TimeOfLastStateChange is  calculated as an interval before the current date and time, and the IsCalculated  qualifier is TRUE. The calculated date becomes the start date on which & after  the element has been in its current state. If only an interval is specified  (for example, the element has been in its current state for only two days,  three hours, four minutes, and five seconds) and if the current date and time  cannot be determined, then the TimeOfLastStateChange is set to the beginning  of the current year. The calculated date becomes the start date on which &  after the element has been in its current state, and the IsCalculated qualifier  is TRUE.<p>
     *
     * @return The property value.
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The cast accepts both absolute and interval datetimes. An instance converted from WS-Man
        // holds only an absolute value or null here.
        return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }


    /**
     * Set value for property "InstallDate".
     * <p>
     * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.<p>
     *
     * @param   pInstallDate
     *         The CIMDateTime value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pInstallDate</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setInstallDate( CIMDateTime pInstallDate )
        throws IllegalArgumentException
    {
        if( pInstallDate == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Get value for property "InstallDate".
     * <p>
     * A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.<p>
     *
     * @return The property value.
     */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }


    /**
     * Set value for property "Name".
     * <p>
     * The Name property identifies this Logical Module in the CIM namespace or in a report/error message.<p>
     *
     * @param   pName
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pName</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setName( String pName )
        throws IllegalArgumentException
    {
        if( pName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Get value for property "Name".
     * <p>
     * The Name property identifies this Logical Module in the CIM namespace or in a report/error message.<p>
     *
     * @return The property value.
     */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_NAME );
    }


    /**
     * Set value for property "OperationalStatus".
     * <p>
     * An enumerated integer indicating the current status(es) of the LogicalDevice. Multiple values can be specified. If there is additional status information about the operation of the Device, the value, 'Non-Recover', SHOULD be included and a StatusDescriptions string MUST be used to describe the Module operational condition. <p>
     *
     * @param   pOperationalStatus
     *         The UnsignedInteger16[] value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pOperationalStatus</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
        throws IllegalArgumentException
    {
        if( pOperationalStatus == null )
        {
            throw new IllegalArgumentException();
        }
        // No length check ties this array to StatusDescriptions. Keeping the two aligned index by
        // index is up to the caller.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Get value for property "OperationalStatus".
     * <p>
     * An enumerated integer indicating the current status(es) of the LogicalDevice. Multiple values can be specified. If there is additional status information about the operation of the Device, the value, 'Non-Recover', SHOULD be included and a StatusDescriptions string MUST be used to describe the Module operational condition. <p>
     *
     * @return The property value.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }


    /**
     * Set value for property "StatusDescriptions".
     * <p>
     * StatusDescriptions is an array of free form string that provides more information about statuses reported in OperationalStatus attribute. Each entry of this array is related to the entry in OperationStatus that is located at the same index. If the OPerationalStatus entry is 2 - OK, then the corresponding entry in StatusDescriptions MAY be NULL or 'unknown'. Otherwise the contents of the corresponding StatusDescription entry should be a free form string providing more information about the OperationalStatus. <br>For example a filesystem that might be reporting an Operational Status of 3- Degraded it might include following description:  'ntfs file system filled upto 90%' <p>
     *
     * @param   pStatusDescriptions
     *         The String[] value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pStatusDescriptions</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setStatusDescriptions( String[] pStatusDescriptions )
        throws IllegalArgumentException
    {
        if( pStatusDescriptions == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Get value for property "StatusDescriptions".
     * <p>
     * StatusDescriptions is an array of free form string that provides more information about statuses reported in OperationalStatus attribute. Each entry of this array is related to the entry in OperationStatus that is located at the same index. If the OPerationalStatus entry is 2 - OK, then the corresponding entry in StatusDescriptions MAY be NULL or 'unknown'. Otherwise the contents of the corresponding StatusDescription entry should be a free form string providing more information about the OperationalStatus. <br>For example a filesystem that might be reporting an Operational Status of 3- Degraded it might include following description:  'ntfs file system filled upto 90%' <p>
     *
     * @return The property value.
     */
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }


    /**
     * Set value for property "Status".
     * <p>
     * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are: 'OK', 'Degraded', and 'Pred Fail' (an element, such as a SMART-enabled hard disk drive, may be functioning properly but predicting a failure in the near future). Non-operational statuses can also be specified. These are: 'Error', 'Starting', 'Stopping', and 'Service'. The latter, 'Service', could apply during mirror-resilvering of a disk, reload of a user permissions list, or other administrative work. Not all such work is on-line, yet the managed element is neither 'OK' nor in one of the other states. <p>
     *
     * @param   pStatus
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pStatus</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setStatus( String pStatus )
        throws IllegalArgumentException
    {
        if( pStatus == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Get value for property "Status".
     * <p>
     * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are: 'OK', 'Degraded', and 'Pred Fail' (an element, such as a SMART-enabled hard disk drive, may be functioning properly but predicting a failure in the near future). Non-operational statuses can also be specified. These are: 'Error', 'Starting', 'Stopping', and 'Service'. The latter, 'Service', could apply during mirror-resilvering of a disk, reload of a user permissions list, or other administrative work. Not all such work is on-line, yet the managed element is neither 'OK' nor in one of the other states. <p>
     *
     * @return The property value.
     */
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue( CPN_STATUS );
    }


    /**
     * Set value for property "HealthState".
     * <p>
     * Expectation of the LogicalModules overall health is reported by this property. An enumerated integer is used to represent the current state. This classification is based solely on this Module condition and its correct or incorrect operation. It is not affected by the ability of the associated SP to manage the Module (SP manageability is reported via the OperationalStatus of this Module).<p>
     *
     * @param   pHealthState
     *         The UnsignedInteger16 value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pHealthState</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setHealthState( UnsignedInteger16 pHealthState )
        throws IllegalArgumentException
    {
        if( pHealthState == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Get value for property "HealthState".
     * <p>
     * Expectation of the LogicalModules overall health is reported by this property. An enumerated integer is used to represent the current state. This classification is based solely on this Module condition and its correct or incorrect operation. It is not affected by the ability of the associated SP to manage the Module (SP manageability is reported via the OperationalStatus of this Module).<p>
     *
     * @return The property value.
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }


    /**
     * Set value for property "InstanceID".
     *
     * @param   pInstanceID
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pInstanceID</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setInstanceID( String pInstanceID )
        throws IllegalArgumentException
    {
        if( pInstanceID == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get value for property "InstanceID".
     *
     * @return The property value.
     */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }


    /**
     * Set value for property "Caption".
     * <p>
     * The Caption property is a short textual description (one- line string) of the object.<p>
     *
     * @param   pCaption
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pCaption</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setCaption( String pCaption )
        throws IllegalArgumentException
    {
        if( pCaption == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get value for property "Caption".
     * <p>
     * The Caption property is a short textual description (one- line string) of the object.<p>
     *
     * @return The property value.
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
    }


    /**
     * Set value for property "Description".
     * <p>
     * The Description property provides a textual description of the object.<p>
     *
     * @param   pDescription
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pDescription</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setDescription( String pDescription )
        throws IllegalArgumentException
    {
        if( pDescription == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get value for property "Description".
     * <p>
     * The Description property provides a textual description of the object.<p>
     *
     * @return The property value.
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }


    /**
     * Set value for property "ElementName".
     * <p>
     * ElementName provides a user-friendly name for the object. This property can contain a free-form string defined by a user or Administrator, but it SHOULD be the same as, or similar to User Friendly Name in some cases. For example, it could be set to 'David's Disk Drive', 'Disk Drive 1', 'Disk Drive 1 in the Fish Cabinet', etc. <p>
     *
     * @param   pElementName
     *         The string value to be applied to the property.
     *
     * @throws  IllegalArgumentException if <code>pElementName</code> is null.
     *          See <code>IllegalArgumentException</code> for additional
     *          information.
     */
    public void setElementName( String pElementName )
        throws IllegalArgumentException
    {
        if( pElementName == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get value for property "ElementName".
     * <p>
     * ElementName provides a user-friendly name for the object. This property can contain a free-form string defined by a user or Administrator, but it SHOULD be the same as, or similar to User Friendly Name in some cases. For example, it could be set to 'David's Disk Drive', 'Disk Drive 1', 'Disk Drive 1 in the Fish Cabinet', etc. <p>
     *
     * @return The property value.
     */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

    /**
     * Does nothing.
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
    
    /**
     * Based on the WBEM Client type(Native or WS-Man) type conversion of CIM Instance property holds
     * @param pInstance   CIM Instance
     */
    private void typeConversion( CIMInstance pInstance )
    {
    	// Property List for deriving CIM Instance
    	CIMProperty<?>[] propList = {
    		 new CIMProperty<UnsignedInteger16>(CPN_MODULENUMBER,
					    CIMDataType.UINT16_T,
					    getUnsignedInteger16Value( pInstance, CPN_MODULENUMBER )),
			 new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,
					    CIMDataType.BOOLEAN_T,
					    getBooleanValue( pInstance, CPN_POWERMANAGEMENTSUPPORTED )),
			 new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,
					    CIMDataType.UINT16_ARRAY_T,
					    getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES )),
			 new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,
					 CIMDataType.UINT16_T,
					 getUnsignedInteger16Value( pInstance, CPN_AVAILABILITY )),
			 new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,
					 CIMDataType.UINT16_T,
					 getUnsignedInteger16Value( pInstance, CPN_STATUSINFO )),
			 new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,
					 CIMDataType.UINT32_T,
					 getUnsignedInteger32Value( pInstance, CPN_LASTERRORCODE )),
			 new CIMProperty<Boolean>(CPN_ERRORCLEARED,
					 CIMDataType.BOOLEAN_T,
					 getBooleanValue( pInstance, CPN_ERRORCLEARED )),
			 new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,
					 CIMDataType.UINT64_T,
					 getUnsignedInteger64Value( pInstance, CPN_POWERONHOURS )),
			 new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,
					    CIMDataType.UINT64_T,
					    getUnsignedInteger64Value( pInstance, CPN_TOTALPOWERONHOURS )),
			 new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,
					    CIMDataType.UINT16_ARRAY_T,
					    getUnsignedInteger16ArrValue( pInstance, CPN_ADDITIONALAVAILABILITY )),
			 new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,
					    CIMDataType.UINT64_T,
					    getUnsignedInteger64Value( pInstance, CPN_MAXQUIESCETIME )),
			 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
					    CIMDataType.UINT16_T,
					    getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE )),
			 new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
					    CIMDataType.UINT16_T,
					    getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE )),
			 new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
					    CIMDataType.UINT16_T,
					    getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT )),
			 new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
					    CIMDataType.DATETIME_T,
					    getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE )),
			 new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
					    CIMDataType.DATETIME_T,
					    getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE )),
			 new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
					    CIMDataType.UINT16_ARRAY_T,
					    getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS )),
			 new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
					    CIMDataType.UINT16_T,
					    getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE )),
			 new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			 new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			 new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
       };
    	
		// The helpers return null for a property that is absent or cannot be converted, so this
		// step never fails on bad input; the property simply carries null. Only the properties
		// listed above are converted. String properties such as Name or Caption keep whatever value
		// the incoming instance held.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read from the original instance, not from tempInst. They go into the
		// object path, not the property list. They must be the same four names as mKeys. A missing
		// or non-string key comes back as null and is placed in the path with a null value.
		CIMProperty<?>[] keyProps = {
							  new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
									  CIMDataType.STRING_T,
									  getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME )),
							  new CIMProperty<String>(CPN_SYSTEMNAME,
									  CIMDataType.STRING_T,
									  getStringValue( pInstance, CPN_SYSTEMNAME )),
			                  new CIMProperty<String>(CPN_CREATIONCLASSNAME,
									  CIMDataType.STRING_T,
									  getStringValue( pInstance, CPN_CREATIONCLASSNAME )),
			                  new CIMProperty<String>(CPN_DEVICEID,
									  CIMDataType.STRING_T,
									  getStringValue( pInstance, CPN_DEVICEID ))
				   };
		
		CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
		           op.getHost(),
		           op.getPort(),
		           op.getNamespace(),
		           op.getObjectName(),
		           keyProps,
		           op.getXmlSchemaName());
    	
    	// The path is derived from tempInst rather than pInstance, so the result holds both the
    	// converted property values and the rebuilt keys. This is the object path that every
    	// invokeMethod call below uses.
    	setCIMInstance( tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Get the value from the property of type <code>UnsignedInteger16</code>.
     * 
     * @param pInstance      CIM Instance
     * @param pPropName      Property name in CIM Instance 
     * @return UnsignedInteger16. Return <code>null</code> in case of any exception.
     */
    private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName )
    {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property)
        {
        	// A value already of the target type is used as is; anything else is treated as its
        	// string form. For example, "65535" gives 65535, while "65536", "-1" or a non-numeric
        	// string throw inside the try and leave null. A property present with a null value
        	// also ends as null.
        	if(property.getValue() instanceof UnsignedInteger16)
        		propertyValue = (UnsignedInteger16)property.getValue();
        	else
        	{
        		try{
				    String strValue = (String)property.getValue();
				    propertyValue = new UnsignedInteger16(strValue);
                    }catch(Throwable th)
                    {
                        // Any failure, including a value that is neither UnsignedInteger16 nor
                        // String, is reported only on standard error. The caller sees null, the
                        // same as for an absent property.
                        th.printStackTrace();
                    }
        	}
        }
        return propertyValue;
    }

    /**
     * Get the value from the property of type <code>String</code>.
     * 
     * @param pInstance      CIM Instance
     * @param pPropName      Property name in CIM Instance 
     * @return String. Return <code>null</code> in case of any exception.
     */
    private String getStringValue( CIMInstance pInstance, String pPropName )
    {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
		    try
		    {
        	    // No parsing happens here. A String value is returned as is, and any other type
        	    // fails the cast, is printed, and gives null.
        	    propertyValue =(String)property.getValue();
		    }
		    catch(Throwable th)
		    {
		        th.printStackTrace();
		    }
        }
        return propertyValue;
    }
    
    /**
     * Get the value from the property of type <code>Boolean</code>.
     * 
     * @param pInstance      CIM Instance
     * @param pPropName      Property name in CIM Instance 
     * @return Boolean. Return <code>null</code> in case of any exception.
     */
   private Boolean getBooleanValue( CIMInstance pInstance, String pPropName )
    {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
        	// Boolean(String) gives TRUE only for "true" in any letter case. "1" or "yes"
        	// become FALSE, and a null value gives null. A value that is neither Boolean nor
        	// String fails the cast and leaves the result null.
        	if(property.getValue() instanceof Boolean)
		        propertyValue =(Boolean)property.getValue();
        	else
        	{
        		 try
		        {
				    String strValue = (String)property.getValue();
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
    * Get the value from the property of type <code>UnsignedInteger16[]</code>.
    * 
    * @param pInstance      CIM Instance
    * @param pPropName      Property name in CIM Instance 
    * @return UnsignedInteger16[]. Return <code>null</code> in case of any exception.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
   {
	   UnsignedInteger16[] propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);

       if(null != property)
       {
    	   // A value already of type UnsignedInteger16[] is used as is. A String[] is parsed
    	   // element by element. Any other value is cast to a single String. For example,
    	   // {"2","3"} gives {2, 3}, and a lone "2" gives the one-element array {2}.
    	   if(property.getValue() instanceof UnsignedInteger16[])
		        propertyValue =(UnsignedInteger16[])property.getValue();
    	   else
		   {
    		   try
               {
                   if(property.getValue() instanceof String[])
				   {
                	   String[] strValueArr = (String[])property.getValue();
				    
	                    if(strValueArr != null)
				        {
					        // The result has the same length as the string array, so an empty
					        // String[] gives an empty, non-null array.
					        propertyValue = new UnsignedInteger16[strValueArr.length];
					        for(int ndx = 0; ndx < propertyValue.length; ndx++)
					        {
					    	    propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
					        }
				        }
                   }
				    else
				    {
				    	// A value that is neither array type nor String, such as an Integer, fails
				    	// this cast and leaves the result null.
				    	String strValue = (String)property.getValue();
					    propertyValue = new UnsignedInteger16[1];
					    propertyValue[0] = new UnsignedInteger16(strValue);
				    }
                }catch(Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
		   }
       }
       return propertyValue;
   }
   
   /**
    * Get the value from the property of type <code>UnsignedInteger32</code>.
    *
    * @param pInstance      CIM Instance
    * @param pPropName      Property name in CIM Instance 
    * @return UnsignedInteger32. Return <code>null</code> in case of any exception.
    */
   private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName )
   {
	   UnsignedInteger32 propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);

       if(null != property) 
       {
    	   // The accepted range is 0 to 4294967295. For example, "4294967296" or "-1" throw and
    	   // give null.
    	   if(property.getValue() instanceof UnsignedInteger32)
		        propertyValue =(UnsignedInteger32)property.getValue();
           else
    	   {
    		   try
    		   {
                   String strValue = (String)property.getValue();
                   propertyValue = new UnsignedInteger32(strValue);
    		   }catch(Throwable th)
    		   {
    			   th.printStackTrace();
    		   }
    	   }
       }
       return propertyValue;
   }
   
   /**
    * Get the value from the property of type <code>UnsignedInteger64</code>.
    * 
    * @param pInstance      CIM Instance
    * @param pPropName      Property name in CIM Instance 
    * @return UnsignedInteger64. Return <code>null</code> in case of any exception.
    */
   private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName )
   {
	   UnsignedInteger64 propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);

       if(null != property) 
       {
    	   // The accepted range is 0 to 18446744073709551615 (2^64 - 1). Larger or negative
    	   // strings throw and give null.
    	   if(property.getValue() instanceof UnsignedInteger64)
		        propertyValue =(UnsignedInteger64)property.getValue();
    	   else
       		{
    		   try{
                   String strValue = (String)property.getValue();
                   propertyValue = new UnsignedInteger64(strValue);
                }catch(Throwable th)
                {
                    th.printStackTrace();
                }
       		}
       }
       return propertyValue;
   }

   /**
    * Get the value from the property of type <code>CIMDateTimeAbsolute</code>.
    * 
    * @param pInstance      CIM Instance
    * @param pPropName      Property name in CIM Instance 
    * @return CIMDateTimeAbsolute. Return <code>null</code> in case of any exception.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
   {
	   CIMDateTimeAbsolute propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);

       if(null != property) 
       {
    	   // Only absolute datetimes pass through unchanged. A CIMDateTimeInterval value is not a
    	   // CIMDateTimeAbsolute, so it reaches the String cast, fails, and the property becomes
    	   // null. The setters accept any CIMDateTime, so this limit applies only to instances
    	   // converted here.
    	   if(property.getValue() instanceof CIMDateTimeAbsolute)
		        propertyValue =(CIMDateTimeAbsolute)property.getValue();
    	   else
    	   {
    		   try
    		   {
                   // The string must follow the 25-character CIM datetime form. Anything the
                   // constructor rejects is caught below and gives null.
                   String strValue = (String)property.getValue();
                   propertyValue = new CIMDateTimeAbsolute(strValue);
    		   }catch(Throwable th)
    		   {
    		      th.printStackTrace();
    		   }
    	   }
       }
       return propertyValue;
   }

	public UnsignedInteger32 setPowerState(
	UnsignedInteger16 pPowerState,
	CIMDateTime pTime)
	throws WBEMException
	{
		try
		{			
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets the object path of the current instance. For a WS-Man instance this
			// is the path rebuilt in typeConversion from the four key values.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
		
			// invokeMethod returns an Object. A result that is not UnsignedInteger32 throws
			// ClassCastException here, which the catch turns into CIM_ERR_FAILED. A null result is
			// returned as null.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// Every Throwable, including a WBEMException from the server with its own error code,
			// is replaced by a new CIM_ERR_FAILED exception without the original as cause. Callers
			// therefore cannot tell a transport failure from a server error or an unexpected
			// result type.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 reset()
	throws WBEMException
	{
		try
		{			
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 enableDevice(Boolean pEnabled)
	throws WBEMException
	{
	try
		{			
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 onlineDevice(Boolean pOnline)
	throws WBEMException
	{
		try
		{			
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
	throws WBEMException
	{
		try
		{			
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 saveProperties()
	throws WBEMException
	{
		try
		{			
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 restoreProperties()
	throws WBEMException
	{
		try
		{			
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


	public UnsignedInteger32 requestStateChange(
	UnsignedInteger16 pRequestedState,
	CIMObjectPath pJob,
	CIMDateTime pTimeoutPeriod)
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
			// Same pattern as setPowerState: the result is cast to UnsignedInteger32, and any
			// failure becomes CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		}
	}


}
