/*
 * Wraps one CIM instance of a PCMCIA controller class for a WBEM client, giving typed get and set
 * access to its properties and calls to its extrinsic methods. The constructor hands the client
 * and instance to CIMBase, then either stores the instance as received or first rebuilds it
 * through typeConversion, so that numeric, boolean, datetime and string-array values carry the
 * Java types the getters cast to. Getters read from the inherited mCimInstance and cast to their
 * declared type. Setters reject null and pass the name, CIMDataType and value to the inherited
 * setPropertyValue. The method wrappers invoke a named method on the object path of mCimInstance
 * through the inherited mWBEMClient and return the result as UnsignedInteger32.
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
* SMI-S PCMCIAController class.
*
*  <pre>
*                       Class Name:	PCMCIAController
*  </pre>
*/
public class PCMCIAController extends CIMBase implements CIM_PCMCIAController
{
    /**
     * Class version.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * Key property names (if any) of this class.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

    // --------------------------------------
    // Constants for CIM property names.
    // --------------------------------------

    /**
     * CIM property name, 'TimeOfLastReset'.
     */
    private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";

    /**
     * CIM property name, 'ProtocolSupported'.
     */
    private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";

    /**
     * CIM property name, 'MaxNumberControlled'.
     */
    private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";

    /**
     * CIM property name, 'ProtocolDescription'.
     */
    private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";

    /**
     * CIM property name, 'SystemCreationClassName'.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    /**
     * CIM property name, 'SystemName'.
     */
    private static final String CPN_SYSTEMNAME = "SystemName";

    /**
     * CIM property name, 'CreationClassName'.
     */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    /**
     * CIM property name, 'DeviceID'.
     */
    private static final String CPN_DEVICEID = "DeviceID";

    /**
     * CIM property name, 'PowerManagementSupported'.
     */
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";

    /**
     * CIM property name, 'PowerManagementCapabilities'.
     */
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";

    /**
     * CIM property name, 'Availability'.
     */
    private static final String CPN_AVAILABILITY = "Availability";

    /**
     * CIM property name, 'StatusInfo'.
     */
    private static final String CPN_STATUSINFO = "StatusInfo";

    /**
     * CIM property name, 'LastErrorCode'.
     */
    private static final String CPN_LASTERRORCODE = "LastErrorCode";

    /**
     * CIM property name, 'ErrorDescription'.
     */
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";

    /**
     * CIM property name, 'ErrorCleared'.
     */
    private static final String CPN_ERRORCLEARED = "ErrorCleared";

    /**
     * CIM property name, 'OtherIdentifyingInfo'.
     */
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

    /**
     * CIM property name, 'PowerOnHours'.
     */
    private static final String CPN_POWERONHOURS = "PowerOnHours";

    /**
     * CIM property name, 'TotalPowerOnHours'.
     */
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";

    /**
     * CIM property name, 'IdentifyingDescriptions'.
     */
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";

    /**
     * CIM property name, 'AdditionalAvailability'.
     */
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";

    /**
     * CIM property name, 'MaxQuiesceTime'.
     */
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";

    /**
     * CIM property name, 'EnabledState'.
     */
    private static final String CPN_ENABLEDSTATE = "EnabledState";

    /**
     * CIM property name, 'OtherEnabledState'.
     */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

    /**
     * CIM property name, 'RequestedState'.
     */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";

    /**
     * CIM property name, 'EnabledDefault'.
     */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

    /**
     * CIM property name, 'TimeOfLastStateChange'.
     */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

    /**
     * CIM property name, 'InstallDate'.
     */
    private static final String CPN_INSTALLDATE = "InstallDate";

    /**
     * CIM property name, 'Name'.
     */
    private static final String CPN_NAME = "Name";

    /**
     * CIM property name, 'OperationalStatus'.
     */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

    /**
     * CIM property name, 'StatusDescriptions'.
     */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

    /**
     * CIM property name, 'Status'.
     */
    private static final String CPN_STATUS = "Status";

    /**
     * CIM property name, 'HealthState'.
     */
    private static final String CPN_HEALTHSTATE = "HealthState";

    /**
     * CIM property name, 'InstanceID'.
     */
    private static final String CPN_INSTANCEID = "InstanceID";

    /**
     * CIM property name, 'Caption'.
     */
    private static final String CPN_CAPTION = "Caption";

    /**
     * CIM property name, 'Description'.
     */
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * CIM property name, 'ElementName'.
     */
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Constructor.
     *
     * @param pWBEMClient WBEMClient instance.
     * @param pCIMInstance CIMInstance instance.
     */
    public PCMCIAController(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The superclass receives the instance exactly as delivered; the branch below then decides
        // whether the form handed to setCIMInstance is the raw instance or the rebuilt one.
        super(pWBEMClient, pCIMInstance);
	    // The client kind is told apart only by a substring of its toString text: any client whose
	    // text contains "WSManClient" takes the conversion path, and every other client keeps the
	    // instance untouched. pWBEMClient must be non-null here, or toString throws
	    // NullPointerException.
	    if(pWBEMClient.toString().contains("WSManClient"))
	    {
	    	// typeConversion ends with its own setCIMInstance call, so this branch needs no
	    	// separate store.
	    	typeConversion(pCIMInstance);
	    }else
	    {
	    	// On this branch the getters' casts rely on the received values already having the
	    	// Java types the getters declare; nothing is parsed or converted.
	    	setCIMInstance(pCIMInstance);
	    }
    }

    /**
     * Return class version.
     *
     * @return String value.
     */
    public String getClassVersion()
    {
        // The same fixed string is returned for every instance, whatever the server reports.
        return mClassVersion;
    }

    /**
     * Return key property values for this class.
     *
     * @return String[]
     */
    public String[] getKeyPropertyNames()
    {
        // The shared static array itself is returned, so writing into it changes the key names
        // seen by every instance. Its four names are the same four, in the same order, that
        // typeConversion copies into the rebuilt object path.
        return mKeys;
    }

    // --------------------------------------
    // Setters.
    // --------------------------------------

    /**
     * Set property, 'TimeOfLastReset'.
     *
     * @param pTimeOfLastReset CIMDateTime
     * @throws IllegalArgumentException
     */
    public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws java.lang.IllegalArgumentException
    {
        // The guard runs before anything is stored, so a null argument leaves the instance as it
        // was and raises an IllegalArgumentException with no message. The same guard opens every
        // setter in this class.
        if( pTimeOfLastReset == null ) throw new IllegalArgumentException();

        // The CIMDataType passed has to agree with the Java type of the value: DATETIME_T goes
        // with a CIMDateTime here, matching the cast in getTimeOfLastReset.
        setPropertyValue(CPN_TIMEOFLASTRESET,
                         CIMDataType.DATETIME_T,
                         pTimeOfLastReset);
    }

    /**
     * Set property, 'ProtocolSupported'.
     *
     * @param pProtocolSupported UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws java.lang.IllegalArgumentException
    {
        if( pProtocolSupported == null ) throw new IllegalArgumentException();

        // UINT16_T pairs with an UnsignedInteger16, whose own constructor already limits the value
        // to 0 through 65535.
        setPropertyValue(CPN_PROTOCOLSUPPORTED,
                         CIMDataType.UINT16_T,
                         pProtocolSupported);
    }

    /**
     * Set property, 'MaxNumberControlled'.
     *
     * @param pMaxNumberControlled UnsignedInteger32
     * @throws IllegalArgumentException
     */
    public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws java.lang.IllegalArgumentException
    {
        if( pMaxNumberControlled == null ) throw new IllegalArgumentException();

        // UINT32_T pairs with an UnsignedInteger32, limited by that type to 0 through 4294967295.
        setPropertyValue(CPN_MAXNUMBERCONTROLLED,
                         CIMDataType.UINT32_T,
                         pMaxNumberControlled);
    }

    /**
     * Set property, 'ProtocolDescription'.
     *
     * @param pProtocolDescription String
     * @throws IllegalArgumentException
     */
    public void setProtocolDescription(String pProtocolDescription) throws java.lang.IllegalArgumentException
    {
        if( pProtocolDescription == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_PROTOCOLDESCRIPTION,
                         CIMDataType.STRING_T,
                         pProtocolDescription);
    }

    /**
     * Set property, 'SystemCreationClassName'.
     *
     * @param pSystemCreationClassName String
     * @throws IllegalArgumentException
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws java.lang.IllegalArgumentException
    {
        if( pSystemCreationClassName == null ) throw new IllegalArgumentException();

        // SystemCreationClassName is one of the four names in mKeys, and one of the four values
        // typeConversion copies into the object path on the WS-Man path.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pSystemCreationClassName);
    }

    /**
     * Set property, 'SystemName'.
     *
     * @param pSystemName String
     * @throws IllegalArgumentException
     */
    public void setSystemName(String pSystemName) throws java.lang.IllegalArgumentException
    {
        if( pSystemName == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME,
                         CIMDataType.STRING_T,
                         pSystemName);
    }

    /**
     * Set property, 'CreationClassName'.
     *
     * @param pCreationClassName String
     * @throws IllegalArgumentException
     */
    public void setCreationClassName(String pCreationClassName) throws java.lang.IllegalArgumentException
    {
        if( pCreationClassName == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pCreationClassName);
    }

    /**
     * Set property, 'DeviceID'.
     *
     * @param pDeviceID String
     * @throws IllegalArgumentException
     */
    public void setDeviceID(String pDeviceID) throws java.lang.IllegalArgumentException
    {
        if( pDeviceID == null ) throw new IllegalArgumentException();

        // DeviceID is the last of the four key names in mKeys.
        setPropertyValue(CPN_DEVICEID,
                         CIMDataType.STRING_T,
                         pDeviceID);
    }

    /**
     * Set property, 'PowerManagementSupported'.
     *
     * @param pPowerManagementSupported Boolean
     * @throws IllegalArgumentException
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws java.lang.IllegalArgumentException
    {
        if( pPowerManagementSupported == null ) throw new IllegalArgumentException();

        // A Boolean object rather than a primitive is taken, so the null guard is what stops an
        // unset value from being stored.
        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED,
                         CIMDataType.BOOLEAN_T,
                         pPowerManagementSupported);
    }

    /**
     * Set property, 'PowerManagementCapabilities'.
     *
     * @param pPowerManagementCapabilities UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws java.lang.IllegalArgumentException
    {
        if( pPowerManagementCapabilities == null ) throw new IllegalArgumentException();

        // Array properties use the matching _ARRAY_T type. Only the array reference is checked, so
        // an empty array, or one holding null elements, passes the guard and is passed on as
        // given.
        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                         CIMDataType.UINT16_ARRAY_T,
                         pPowerManagementCapabilities);
    }

    /**
     * Set property, 'Availability'.
     *
     * @param pAvailability UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setAvailability(UnsignedInteger16 pAvailability) throws java.lang.IllegalArgumentException
    {
        if( pAvailability == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_AVAILABILITY,
                         CIMDataType.UINT16_T,
                         pAvailability);
    }

    /**
     * Set property, 'StatusInfo'.
     *
     * @param pStatusInfo UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws java.lang.IllegalArgumentException
    {
        if( pStatusInfo == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSINFO,
                         CIMDataType.UINT16_T,
                         pStatusInfo);
    }

    /**
     * Set property, 'LastErrorCode'.
     *
     * @param pLastErrorCode UnsignedInteger32
     * @throws IllegalArgumentException
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws java.lang.IllegalArgumentException
    {
        if( pLastErrorCode == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_LASTERRORCODE,
                         CIMDataType.UINT32_T,
                         pLastErrorCode);
    }

    /**
     * Set property, 'ErrorDescription'.
     *
     * @param pErrorDescription String
     * @throws IllegalArgumentException
     */
    public void setErrorDescription(String pErrorDescription) throws java.lang.IllegalArgumentException
    {
        if( pErrorDescription == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORDESCRIPTION,
                         CIMDataType.STRING_T,
                         pErrorDescription);
    }

    /**
     * Set property, 'ErrorCleared'.
     *
     * @param pErrorCleared Boolean
     * @throws IllegalArgumentException
     */
    public void setErrorCleared(Boolean pErrorCleared) throws java.lang.IllegalArgumentException
    {
        if( pErrorCleared == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORCLEARED,
                         CIMDataType.BOOLEAN_T,
                         pErrorCleared);
    }

    /**
     * Set property, 'OtherIdentifyingInfo'.
     *
     * @param pOtherIdentifyingInfo String
     * @throws IllegalArgumentException
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws java.lang.IllegalArgumentException
    {
        if( pOtherIdentifyingInfo == null ) throw new IllegalArgumentException();

        // STRING_ARRAY_T pairs with a String[]; the guard checks only the array, not its elements.
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
                         CIMDataType.STRING_ARRAY_T,
                         pOtherIdentifyingInfo);
    }

    /**
     * Set property, 'PowerOnHours'.
     *
     * @param pPowerOnHours UnsignedInteger64
     * @throws IllegalArgumentException
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws java.lang.IllegalArgumentException
    {
        if( pPowerOnHours == null ) throw new IllegalArgumentException();

        // UINT64_T pairs with an UnsignedInteger64, which holds values up to 18446744073709551615,
        // beyond the range of a Java long.
        setPropertyValue(CPN_POWERONHOURS,
                         CIMDataType.UINT64_T,
                         pPowerOnHours);
    }

    /**
     * Set property, 'TotalPowerOnHours'.
     *
     * @param pTotalPowerOnHours UnsignedInteger64
     * @throws IllegalArgumentException
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws java.lang.IllegalArgumentException
    {
        if( pTotalPowerOnHours == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_TOTALPOWERONHOURS,
                         CIMDataType.UINT64_T,
                         pTotalPowerOnHours);
    }

    /**
     * Set property, 'IdentifyingDescriptions'.
     *
     * @param pIdentifyingDescriptions String
     * @throws IllegalArgumentException
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws java.lang.IllegalArgumentException
    {
        if( pIdentifyingDescriptions == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pIdentifyingDescriptions);
    }

    /**
     * Set property, 'AdditionalAvailability'.
     *
     * @param pAdditionalAvailability UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws java.lang.IllegalArgumentException
    {
        if( pAdditionalAvailability == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_ADDITIONALAVAILABILITY,
                         CIMDataType.UINT16_ARRAY_T,
                         pAdditionalAvailability);
    }

    /**
     * Set property, 'MaxQuiesceTime'.
     *
     * @param pMaxQuiesceTime UnsignedInteger64
     * @throws IllegalArgumentException
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws java.lang.IllegalArgumentException
    {
        if( pMaxQuiesceTime == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXQUIESCETIME,
                         CIMDataType.UINT64_T,
                         pMaxQuiesceTime);
    }

    /**
     * Set property, 'EnabledState'.
     *
     * @param pEnabledState UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws java.lang.IllegalArgumentException
    {
        if( pEnabledState == null ) throw new IllegalArgumentException();

        // The numeric state code is passed through unchecked beyond the 0 through 65535 range that
        // UnsignedInteger16 itself enforces.
        setPropertyValue(CPN_ENABLEDSTATE,
                         CIMDataType.UINT16_T,
                         pEnabledState);
    }

    /**
     * Set property, 'OtherEnabledState'.
     *
     * @param pOtherEnabledState String
     * @throws IllegalArgumentException
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws java.lang.IllegalArgumentException
    {
        if( pOtherEnabledState == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE,
                         CIMDataType.STRING_T,
                         pOtherEnabledState);
    }

    /**
     * Set property, 'RequestedState'.
     *
     * @param pRequestedState UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws java.lang.IllegalArgumentException
    {
        if( pRequestedState == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE,
                         CIMDataType.UINT16_T,
                         pRequestedState);
    }

    /**
     * Set property, 'EnabledDefault'.
     *
     * @param pEnabledDefault UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws java.lang.IllegalArgumentException
    {
        if( pEnabledDefault == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT,
                         CIMDataType.UINT16_T,
                         pEnabledDefault);
    }

    /**
     * Set property, 'TimeOfLastStateChange'.
     *
     * @param pTimeOfLastStateChange CIMDateTime
     * @throws IllegalArgumentException
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws java.lang.IllegalArgumentException
    {
        if( pTimeOfLastStateChange == null ) throw new IllegalArgumentException();

        // Any CIMDateTime is accepted here, the absolute or the interval kind, and both are sent
        // with the same DATETIME_T type.
        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,
                         CIMDataType.DATETIME_T,
                         pTimeOfLastStateChange);
    }

    /**
     * Set property, 'InstallDate'.
     *
     * @param pInstallDate CIMDateTime
     * @throws IllegalArgumentException
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws java.lang.IllegalArgumentException
    {
        if( pInstallDate == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE,
                         CIMDataType.DATETIME_T,
                         pInstallDate);
    }

    /**
     * Set property, 'Name'.
     *
     * @param pName String
     * @throws IllegalArgumentException
     */
    public void setName(String pName) throws java.lang.IllegalArgumentException
    {
        if( pName == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME,
                         CIMDataType.STRING_T,
                         pName);
    }

    /**
     * Set property, 'OperationalStatus'.
     *
     * @param pOperationalStatus UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws java.lang.IllegalArgumentException
    {
        if( pOperationalStatus == null ) throw new IllegalArgumentException();

        // OperationalStatus is stored as a whole array; to change one entry, a caller reads the
        // array, builds a new one and passes all of it back.
        setPropertyValue(CPN_OPERATIONALSTATUS,
                         CIMDataType.UINT16_ARRAY_T,
                         pOperationalStatus);
    }

    /**
     * Set property, 'StatusDescriptions'.
     *
     * @param pStatusDescriptions String
     * @throws IllegalArgumentException
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws java.lang.IllegalArgumentException
    {
        if( pStatusDescriptions == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    /**
     * Set property, 'Status'.
     *
     * @param pStatus String
     * @throws IllegalArgumentException
     */
    public void setStatus(String pStatus) throws java.lang.IllegalArgumentException
    {
        if( pStatus == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS,
                         CIMDataType.STRING_T,
                         pStatus);
    }

    /**
     * Set property, 'HealthState'.
     *
     * @param pHealthState UnsignedInteger16
     * @throws IllegalArgumentException
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws java.lang.IllegalArgumentException
    {
        if( pHealthState == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE,
                         CIMDataType.UINT16_T,
                         pHealthState);
    }

    /**
     * Set property, 'InstanceID'.
     *
     * @param pInstanceID String
     * @throws IllegalArgumentException
     */
    public void setInstanceID(String pInstanceID) throws java.lang.IllegalArgumentException
    {
        if( pInstanceID == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T,
                         pInstanceID);
    }

    /**
     * Set property, 'Caption'.
     *
     * @param pCaption String
     * @throws IllegalArgumentException
     */
    public void setCaption(String pCaption) throws java.lang.IllegalArgumentException
    {
        if( pCaption == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T,
                         pCaption);
    }

    /**
     * Set property, 'Description'.
     *
     * @param pDescription String
     * @throws IllegalArgumentException
     */
    public void setDescription(String pDescription) throws java.lang.IllegalArgumentException
    {
        if( pDescription == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T,
                         pDescription);
    }

    /**
     * Set property, 'ElementName'.
     *
     * @param pElementName String
     * @throws IllegalArgumentException
     */
    public void setElementName(String pElementName) throws java.lang.IllegalArgumentException
    {
        if( pElementName == null ) throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME,
                         CIMDataType.STRING_T,
                         pElementName);
    }

    // --------------------------------------
    // Getters.
    // --------------------------------------

    /**
     * Get property, 'TimeOfLastReset'.
     *
     * @return CIMDateTime
     */
    public CIMDateTime getTimeOfLastReset()
    {
        // Each getter casts the held value to exactly the type it names. A value still held as a
        // String makes the cast throw ClassCastException, which is why the WS-Man path rebuilds
        // these typed properties first.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
    }

    /**
     * Get property, 'ProtocolSupported'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getProtocolSupported()
    {
        // On the WS-Man path a value that was absent, or that failed to parse during
        // typeConversion, reads as null here rather than as 0.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
    }

    /**
     * Get property, 'MaxNumberControlled'.
     *
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 getMaxNumberControlled()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
    }

    /**
     * Get property, 'ProtocolDescription'.
     *
     * @return String
     */
    public String getProtocolDescription()
    {
        // ProtocolDescription is not among the properties typeConversion rebuilds, so on that path
        // this returns the value as received.
        return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
    }

    /**
     * Get property, 'SystemCreationClassName'.
     *
     * @return String
     */
    public String getSystemCreationClassName()
    {
        // Key properties are rebuilt only into the object path in typeConversion, not into the
        // property list, so the value read here is the property as the instance carries it.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Get property, 'SystemName'.
     *
     * @return String
     */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Get property, 'CreationClassName'.
     *
     * @return String
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Get property, 'DeviceID'.
     *
     * @return String
     */
    public String getDeviceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Get property, 'PowerManagementSupported'.
     *
     * @return Boolean
     */
    public Boolean getPowerManagementSupported()
    {
        // On the WS-Man path an absent or unconvertible property reads as null, so a caller
        // unboxing the result to boolean must check for null first.
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Get property, 'PowerManagementCapabilities'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        // On the WS-Man path this is null where parsing stopped partway.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Get property, 'Availability'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Get property, 'StatusInfo'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Get property, 'LastErrorCode'.
     *
     * @return UnsignedInteger32
     */
    public UnsignedInteger32 getLastErrorCode()
    {
        // A 32-bit unsigned value is returned as an UnsignedInteger32 object; callers needing
        // arithmetic must convert it through a long, since values above 2147483647 do not fit in
        // an int.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Get property, 'ErrorDescription'.
     *
     * @return String
     */
    public String getErrorDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Get property, 'ErrorCleared'.
     *
     * @return Boolean
     */
    public Boolean getErrorCleared()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Get property, 'OtherIdentifyingInfo'.
     *
     * @return String
     */
    public String[] getOtherIdentifyingInfo()
    {
        // The array is returned as the instance holds it; on the WS-Man path it comes from
        // getStringArrValue, which returns only an existing String[] and otherwise null.
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Get property, 'PowerOnHours'.
     *
     * @return UnsignedInteger64
     */
    public UnsignedInteger64 getPowerOnHours()
    {
        // Hours are held as UnsignedInteger64; on the WS-Man path they are parsed from decimal
        // text by getUnsignedInteger64Value.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Get property, 'TotalPowerOnHours'.
     *
     * @return UnsignedInteger64
     */
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Get property, 'IdentifyingDescriptions'.
     *
     * @return String
     */
    public String[] getIdentifyingDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Get property, 'AdditionalAvailability'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Get property, 'MaxQuiesceTime'.
     *
     * @return UnsignedInteger64
     */
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        // MaxQuiesceTime is read as an UnsignedInteger64 number with no unit conversion applied
        // here.
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Get property, 'EnabledState'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Get property, 'OtherEnabledState'.
     *
     * @return String
     */
    public String getOtherEnabledState()
    {
        // OtherEnabledState is a plain string property and is never touched by typeConversion.
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Get property, 'RequestedState'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Get property, 'EnabledDefault'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Get property, 'TimeOfLastStateChange'.
     *
     * @return CIMDateTime
     */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // The getter's CIMDateTime type covers the CIMDateTimeAbsolute values typeConversion
        // stores on the WS-Man path, since the absolute kind is a subtype of CIMDateTime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Get property, 'InstallDate'.
     *
     * @return CIMDateTime
     */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Get property, 'Name'.
     *
     * @return String
     */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Get property, 'OperationalStatus'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WS-Man path this array is produced by getUnsignedInteger16ArrValue, so it can be
        // null when any element failed to parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Get property, 'StatusDescriptions'.
     *
     * @return String
     */
    public String[] getStatusDescriptions()
    {
        // StatusDescriptions is rebuilt only when the received value is already a String[]; any
        // other form reads as null here on that path.
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Get property, 'Status'.
     *
     * @return String
     */
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Get property, 'HealthState'.
     *
     * @return UnsignedInteger16
     */
    public UnsignedInteger16 getHealthState()
    {
        // HealthState is a single UnsignedInteger16 code, converted from text on the WS-Man path
        // like the other scalar codes.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Get property, 'InstanceID'.
     *
     * @return String
     */
    public String getInstanceID()
    {
        // InstanceID is read as received on both paths, since typeConversion does not rebuild it.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Get property, 'Caption'.
     *
     * @return String
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Get property, 'Description'.
     *
     * @return String
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Get property, 'ElementName'.
     *
     * @return String
     */
    public String getElementName()
    {
        // ElementName, like the other plain strings, is read back without conversion.
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    // --------------------------------------
    // Cim Object routines.
    // --------------------------------------

    /**
     * Provider type operation, init.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Nothing to do for client APIs.
    }

	/**
	 * Rebuilds the instance with typed property values, since WS-Man clients may deliver them as strings.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
		// Only the non-string, non-key properties and the string arrays are rebuilt here. Plain
		// string properties such as Name and Caption keep their received values.
		// Every listed property is passed even when pInstance lacks it, and then carries a null
		// value. Adding a numeric, boolean or datetime property to this class means adding it here
		// with the matching helper and CIMDataType, or its getter cast may fail on this path.
		CIMProperty<?>[] propList = new CIMProperty[]{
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
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
		// deriveInstance returns a new instance with these typed properties in place of the
		// received ones, while pInstance is read again below for the key values and the object
		// path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The four key properties are read as plain strings with getStringValue and go only into
		// the object path. A key whose value is not a String becomes null here after a printed
		// stack trace.
		@SuppressWarnings("unchecked")
		CIMProperty<CIMObjectPath>[] keyProps = new CIMProperty[]{
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))};

		// pInstance must carry an object path, or the getter calls on op in the next statement
		// throw NullPointerException out of the constructor.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are carried over from the
		// received path, so only the key set is replaced, in the order SystemCreationClassName,
		// SystemName, CreationClassName, DeviceID.
		@SuppressWarnings("unchecked")
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// A second derivation attaches the rebuilt path, so the instance handed to setCIMInstance
		// carries both the typed properties and the new key set.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the named property as a CIMDateTimeAbsolute. The result is null when pInstance has
	 * no such property, the value itself when it already has that type, and otherwise the value's
	 * text parsed as an absolute CIM datetime.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) 
	{
		CIMDateTimeAbsolute propertyValue = null;
		// A missing property yields null from getProperty, which the check below turns into a null
		// result rather than an error.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// instanceof is false for a null value, so a property that is present but empty goes
			// to the parsing branch.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else
			{
				try
				{
					// Any other non-String value, such as a CIMDateTimeInterval, fails this cast.
					// The ClassCastException is caught below just like text that is not in the
					// absolute datetime form.
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th)
				{
					// The failure only goes to standard error; the caller gets null and cannot
					// tell a failed conversion from an absent property.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern as the datetime helper, parsing text into the 0 through 65535 range: "3" gives
	 * 3, while "70000" or "-1" makes the constructor throw, and the result stays null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// An UnsignedInteger16 value that is already typed, as other clients deliver it, is
			// returned as it is without any parsing.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th)
				{
					// The scalar helpers never assign propertyValue before the constructor
					// succeeds, so after a failure they return the null they started with.
					th.printStackTrace();
				}

			}
		}
		return propertyValue;
	}

	/**
	 * Parses into the 0 through 4294967295 range: "4294967295" is accepted, while "4294967296"
	 * fails and gives null.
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
			}else
			{
				try
				{
					String strValue = (String) property.getValue();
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
	 * No parsing is done; the value is only cast to String. A non-String value, such as an
	 * UnsignedInteger16, throws ClassCastException, prints a stack trace and yields null, while a
	 * null value passes through as null.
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
			}catch(Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Returns the named property as a Boolean: null when absent, the value itself when already a
	 * Boolean, otherwise the text as interpreted below.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) 
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// A typed Boolean is returned as it is, so "true" text and a real true end up as the
			// same value.
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}else
			{
				try
				{
					String strValue = (String) property.getValue();
					// Boolean's String constructor gives true only for "true" in any letter case
					// and false for any other text, including "1" and "yes". A null value gives
					// null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Besides an absent property, three shapes are handled: an UnsignedInteger16[] returned as is,
	 * a String[] parsed element by element, and any other value treated as one string. A value
	 * such as an Object[] fails the String cast and gives null.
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
			}else
			{
				try
				{
					// A null value fails both instanceof tests and reaches the lone-value branch.
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null)
						{
							// The result is sized to the input, so an empty String[] yields an
							// empty UnsignedInteger16[] rather than null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// The first element that fails to parse ends the loop and the result is
							// null, e.g. {"2","x","3"} yields null.
							for(int ndx=0; ndx<propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else
					{
						// A lone value is wrapped as a one-element array, so "2" becomes {2}; a
						// failed parse returns null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th)
				{
					th.printStackTrace();
					// Unlike the scalar helpers, propertyValue already holds an allocated array
					// when parsing starts, so this reset keeps a partly filled array with trailing
					// nulls from being returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Parses into the full unsigned 64-bit range: "18446744073709551615" is accepted even though
	 * it exceeds a long, while "18446744073709551616" fails and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property)
		{
			// An UnsignedInteger64 value that is already typed is returned unchanged, with no
			// round trip through text.
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}else
			{
				try
				{
					String strValue = (String) property.getValue();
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
     * Sends PowerState and Time as in-parameters to SetPowerState on the current instance's object
     * path, and returns the method's return value.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws javax.wbem.WBEMException {
    	try
    	{
    		// The argument names here are what the server matches on, so they must stay spelled
    		// exactly as the method's parameters.
    		CIMArgument<?>[] s_inParams    = {
    		    new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
    		    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
    		};
    		// No output-parameter array is supplied, so the only result read back is
    		// invokeMethod's return value.
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		// The target is the object path of mCimInstance; on the WS-Man path that is the path
    		// rebuilt by typeConversion.
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", s_inParams, s_outParams);

    		// A null return passes the cast and reaches the caller as null. A return of any other
    		// type fails the cast and is caught below.
    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		// Every Throwable, including a WBEMException from invokeMethod with its own code, is
    		// replaced by a new WBEMException carrying only CIM_ERR_FAILED, so callers see neither
    		// the original code nor its cause.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Calls Reset with no in-parameters and returns its UnsignedInteger32 result, with the same
     * failure mapping as setPowerState.
     */
    @Override
    public UnsignedInteger32 reset() throws javax.wbem.WBEMException {
    	try
    	{
    		CIMArgument<?>[] s_inParams    = null;
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		// null is passed for both argument arrays, so the method is invoked with no arguments
    		// at all.
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", s_inParams, s_outParams);

    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		// Any failure, from the server or from the cast, reaches the caller as the same
    		// CIM_ERR_FAILED.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}    
    }

    /**
     * Sends the flag under the parameter name Enabled to EnableDevice and returns the method's
     * UnsignedInteger32 result.
     */
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws javax.wbem.WBEMException {
    	try
    	{
    		// The Boolean is wrapped as-is; it is not checked for null before being sent.
    		CIMArgument<?>[] s_inParams    = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", s_inParams, s_outParams);

    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Sends the flag under the parameter name Online to OnlineDevice, with the same return cast
     * and failure mapping as the other wrappers.
     */
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws javax.wbem.WBEMException {
    	try
    	{
    		CIMArgument<?>[] s_inParams    = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		// The call targets the current instance's path, so it acts on whichever device the
    		// stored keys identify.
    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", s_inParams, s_outParams);

    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Sends the flag under the parameter name Quiesce to QuiesceDevice and returns the
     * UnsignedInteger32 result.
     */
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws javax.wbem.WBEMException {
    	try
    	{
    		CIMArgument<?>[] s_inParams    = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", s_inParams, s_outParams);

    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		// A quiesce refused by the server reaches the caller only as CIM_ERR_FAILED, like
    		// every other failure here.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Calls SaveProperties with no in-parameters; nothing in this object changes as a result of
     * the call.
     */
    @Override
    public UnsignedInteger32 saveProperties() throws javax.wbem.WBEMException {
    	try
    	{
    		CIMArgument<?>[] s_inParams    = null;
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", s_inParams, s_outParams);

    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }

    /**
     * Calls RestoreProperties with no in-parameters. The local instance is not re-read afterwards,
     * so the getters keep returning the values held before the call.
     */
    @Override
    public UnsignedInteger32 restoreProperties() throws javax.wbem.WBEMException {
    	try
    	{
    		CIMArgument<?>[] s_inParams    = null;
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", s_inParams, s_outParams);

    		// As in the other wrappers, the result must be an UnsignedInteger32 or null to pass
    		// this cast.
    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}    
    }

    /**
     * Sends RequestedState and TimeoutPeriod to RequestStateChange and returns its
     * UnsignedInteger32 result.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws javax.wbem.WBEMException {
    	try
    	{
    		// Only these two arguments go out; the in-parameter array holds exactly RequestedState
    		// and TimeoutPeriod.
    		CIMArgument<?>[] s_inParams    = {
    		    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    		    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    		};
    		CIMArgument<?>[] s_outParams    = null;

    		Object obj = null;

    		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", s_inParams, s_outParams);

    		// The returned code is passed back unchanged, with no interpretation of its value
    		// here.
    		return (UnsignedInteger32)obj;
    	}catch (Throwable t) 
    	{
    		// As elsewhere, the cause is dropped and only CIM_ERR_FAILED reaches the caller.
    		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    	}
    }
}
