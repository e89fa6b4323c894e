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
 * The ChangerDevice class represents for CIM_ChangerDevice.
 * 
 */

public class ChangerDevice extends CIMBase implements CIM_ChangerDevice
{
    
    /**
     * CIM provider version.
     */
    private final static String mClassVersion = "2.6.0";

    /**
     * These four are the key properties. typeConversion rebuilds the object path from the same
     * four, in this order.
     */
    private final static String[] mKeys =
    {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

    private final static String CPN_MAXTRANSITTIME = "MaxTransitTime";

    private final static String CPN_MEDIAFLIPSUPPORTED = "MediaFlipSupported";

    private final static String CPN_AUDITINPROGRESS = "AuditInProgress";

    private final static String CPN_AUDITSPERFORMED = "AuditsPerformed";

    private final static String CPN_SYSTEMCREATIONCLASSNAME =
        "SystemCreationClassName";

    private final static String CPN_SYSTEMNAME = "SystemName";

    private final static String CPN_CREATIONCLASSNAME = "CreationClassName";

    private final static String CPN_DEVICEID = "DeviceID";

    private final static String CPN_POWERMANAGEMENTSUPPORTED =
        "PowerManagementSupported";

    private final static String CPN_POWERMANAGEMENTCAPABILITIES =
        "PowerManagementCapabilities";

    private final static String CPN_AVAILABILITY = "Availability";

    private final static String CPN_STATUSINFO = "StatusInfo";

    private final static String CPN_LASTERRORCODE = "LastErrorCode";

    private final static String CPN_ERRORDESCRIPTION = "ErrorDescription";

    private final static String CPN_ERRORCLEARED = "ErrorCleared";

    private final static String CPN_OTHERIDENTIFYINGINFO =
        "OtherIdentifyingInfo";

    private final static String CPN_POWERONHOURS = "PowerOnHours";

    private final static String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";

    private final static String CPN_IDENTIFYINGDESCRIPTIONS =
        "IdentifyingDescriptions";

    private final static String CPN_ADDITIONALAVAILABILITY =
        "AdditionalAvailability";

    private final static String CPN_MAXQUIESCETIME = "MaxQuiesceTime";

    private final static String CPN_ENABLEDSTATE = "EnabledState";

    private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

    private final static String CPN_REQUESTEDSTATE = "RequestedState";

    private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";

    private final static String CPN_TIMEOFLASTSTATECHANGE =
        "TimeOfLastStateChange";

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
     * @param pWBEMClient
     *            WBEM client instance.
     * @param pCIMInstance
     *            CIM instance.
     */
    public ChangerDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base is given the raw instance first. Either branch below then calls setCIMInstance,
        // so the instance kept is the one chosen here.
        super(pWBEMClient, pCIMInstance);
        
        // The client kind is told apart only by its toString text. A client whose text contains
        // "WSManClient" gets its values converted. Every other client keeps the instance as
        // delivered.
        if ( pWBEMClient.toString().contains("WSManClient") ) 
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance); // all other cases, will pass it as is

    }

    /**
     * Gets class version.
     * 
     * @return class version.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Get keys.
     * 
     * @return key property names.
     */
    public String[] getKeyPropertyNames()
    {
        // The shared static array is returned, not a copy. Writing into it changes the key names
        // seen by every instance.
        return mKeys;
    }

    /**
     * Sets "MaxTransitTime".
     * 
     * @param pMaxTransitTime
     *            Value of MaxTransitTime to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setMaxTransitTime(UnsignedInteger32 pMaxTransitTime)

    throws IllegalArgumentException {

        // Null is rejected before anything is set, so these setters cannot clear a property. The
        // exception carries no message. The same rule holds for every setter in this class.
        if (pMaxTransitTime == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXTRANSITTIME, CIMDataType.UINT32_T,
                         pMaxTransitTime);
    }

    /**
     * Gets "MaxTransitTime".
     * 
     * @return MaxTransitTime value.
     */
    public UnsignedInteger32 getMaxTransitTime()
    {

        // The cast assumes the stored value is an UnsignedInteger32, and any other type throws
        // ClassCastException. Only WS-Man instances pass through typeConversion; others are stored
        // as delivered.
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXTRANSITTIME);
    }

    /**
     * Sets "MediaFlipSupported".
     * 
     * @param pMediaFlipSupported
     *            Value of MediaFlipSupported to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setMediaFlipSupported(Boolean pMediaFlipSupported)

    throws IllegalArgumentException {

        if (pMediaFlipSupported == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MEDIAFLIPSUPPORTED, CIMDataType.BOOLEAN_T,
                         pMediaFlipSupported);
    }

    /**
     * Gets "MediaFlipSupported".
     * 
     * @return MediaFlipSupported value.
     */
    public Boolean getMediaFlipSupported()
    {

        // For a WS-Man instance, text was turned into a Boolean at construction. A present
        // property with a null value became null there.
        return (Boolean) mCimInstance.getPropertyValue(CPN_MEDIAFLIPSUPPORTED);
    }

    /**
     * Sets "AuditInProgress".
     * 
     * @param pAuditInProgress
     *            Value of AuditInProgress to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setAuditInProgress(Boolean pAuditInProgress)

    throws IllegalArgumentException {

        if (pAuditInProgress == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_AUDITINPROGRESS, CIMDataType.BOOLEAN_T,
                         pAuditInProgress);
    }

    /**
     * Gets "AuditInProgress".
     * 
     * @return AuditInProgress value.
     */
    public Boolean getAuditInProgress()
    {

        return (Boolean) mCimInstance.getPropertyValue(CPN_AUDITINPROGRESS);
    }

    /**
     * Sets "AuditsPerformed".
     * 
     * @param pAuditsPerformed
     *            Value of AuditsPerformed to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setAuditsPerformed(UnsignedInteger64 pAuditsPerformed)

    throws IllegalArgumentException {

        if (pAuditsPerformed == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_AUDITSPERFORMED, CIMDataType.UINT64_T,
                         pAuditsPerformed);
    }

    /**
     * Gets "AuditsPerformed".
     * 
     * @return AuditsPerformed value.
     */
    public UnsignedInteger64 getAuditsPerformed()
    {

        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_AUDITSPERFORMED);
    }

    /**
     * Sets "SystemCreationClassName".
     * 
     * @param pSystemCreationClassName
     *            Value of SystemCreationClassName to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)

    throws IllegalArgumentException {

        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                         pSystemCreationClassName);
    }

    /**
     * Gets "SystemCreationClassName".
     * 
     * @return SystemCreationClassName value.
     */
    public String getSystemCreationClassName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets "SystemName".
     * 
     * @param pSystemName
     *            Value of SystemName to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setSystemName(String pSystemName)

    throws IllegalArgumentException {

        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets "SystemName".
     * 
     * @return SystemName value.
     */
    public String getSystemName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets "CreationClassName".
     * 
     * @param pCreationClassName
     *            Value of CreationClassName to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setCreationClassName(String pCreationClassName)

    throws IllegalArgumentException {

        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                         pCreationClassName);
    }

    /**
     * Gets "CreationClassName".
     * 
     * @return CreationClassName value.
     */
    public String getCreationClassName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets "DeviceID".
     * 
     * @param pDeviceID
     *            Value of DeviceID to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setDeviceID(String pDeviceID)

    throws IllegalArgumentException {

        if (pDeviceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Gets "DeviceID".
     * 
     * @return DeviceID value.
     */
    public String getDeviceID()
    {

        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Sets "PowerManagementSupported".
     * 
     * @param pPowerManagementSupported
     *            Value of PowerManagementSupported to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)

    throws IllegalArgumentException {

        if (pPowerManagementSupported == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
                         pPowerManagementSupported);
    }

    /**
     * Gets "PowerManagementSupported".
     * 
     * @return PowerManagementSupported value.
     */
    public Boolean getPowerManagementSupported()
    {

        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Sets "PowerManagementCapabilities".
     * 
     * @param pPowerManagementCapabilities
     *            Value of PowerManagementCapabilities to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)

    throws IllegalArgumentException {

        if (pPowerManagementCapabilities == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
                         CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Gets "PowerManagementCapabilities".
     * 
     * @return PowerManagementCapabilities value.
     */
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {

        // For a WS-Man instance, a single delivered string was turned into a one-element array at
        // construction.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Sets "Availability".
     * 
     * @param pAvailability
     *            Value of Availability to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setAvailability(UnsignedInteger16 pAvailability)

    throws IllegalArgumentException {

        if (pAvailability == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * Gets "Availability".
     * 
     * @return Availability value.
     */
    public UnsignedInteger16 getAvailability()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Sets "StatusInfo".
     * 
     * @param pStatusInfo
     *            Value of StatusInfo to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setStatusInfo(UnsignedInteger16 pStatusInfo)

    throws IllegalArgumentException {

        if (pStatusInfo == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * Gets "StatusInfo".
     * 
     * @return StatusInfo value.
     */
    public UnsignedInteger16 getStatusInfo()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Sets "LastErrorCode".
     * 
     * @param pLastErrorCode
     *            Value of LastErrorCode to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)

    throws IllegalArgumentException {

        if (pLastErrorCode == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Gets "LastErrorCode".
     * 
     * @return LastErrorCode value.
     */
    public UnsignedInteger32 getLastErrorCode()
    {

        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Sets "ErrorDescription".
     * 
     * @param pErrorDescription
     *            Value of ErrorDescription to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setErrorDescription(String pErrorDescription)

    throws IllegalArgumentException {

        if (pErrorDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
                         pErrorDescription);
    }

    /**
     * Gets "ErrorDescription".
     * 
     * @return ErrorDescription value.
     */
    public String getErrorDescription()
    {

        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Sets "ErrorCleared".
     * 
     * @param pErrorCleared
     *            Value of ErrorCleared to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setErrorCleared(Boolean pErrorCleared)

    throws IllegalArgumentException {

        if (pErrorCleared == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * Gets "ErrorCleared".
     * 
     * @return ErrorCleared value.
     */
    public Boolean getErrorCleared()
    {

        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Sets "OtherIdentifyingInfo".
     * 
     * @param pOtherIdentifyingInfo
     *            Value of OtherIdentifyingInfo to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)

    throws IllegalArgumentException {

        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
                         pOtherIdentifyingInfo);
    }

    /**
     * Gets "OtherIdentifyingInfo".
     * 
     * @return OtherIdentifyingInfo value.
     */
    public String[] getOtherIdentifyingInfo()
    {

        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Sets "PowerOnHours".
     * 
     * @param pPowerOnHours
     *            Value of PowerOnHours to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)

    throws IllegalArgumentException {

        if (pPowerOnHours == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * Gets "PowerOnHours".
     * 
     * @return PowerOnHours value.
     */
    public UnsignedInteger64 getPowerOnHours()
    {

        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Sets "TotalPowerOnHours".
     * 
     * @param pTotalPowerOnHours
     *            Value of TotalPowerOnHours to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)

    throws IllegalArgumentException {

        if (pTotalPowerOnHours == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                         pTotalPowerOnHours);
    }

    /**
     * Gets "TotalPowerOnHours".
     * 
     * @return TotalPowerOnHours value.
     */
    public UnsignedInteger64 getTotalPowerOnHours()
    {

        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Sets "IdentifyingDescriptions".
     * 
     * @param pIdentifyingDescriptions
     *            Value of IdentifyingDescriptions to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)

    throws IllegalArgumentException {

        if (pIdentifyingDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                         pIdentifyingDescriptions);
    }

    /**
     * Gets "IdentifyingDescriptions".
     * 
     * @return IdentifyingDescriptions value.
     */
    public String[] getIdentifyingDescriptions()
    {

        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Sets "AdditionalAvailability".
     * 
     * @param pAdditionalAvailability
     *            Value of AdditionalAvailability to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)

    throws IllegalArgumentException {

        if (pAdditionalAvailability == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                         pAdditionalAvailability);
    }

    /**
     * Gets "AdditionalAvailability".
     * 
     * @return AdditionalAvailability value.
     */
    public UnsignedInteger16[] getAdditionalAvailability()
    {

        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Sets "MaxQuiesceTime".
     * 
     * @param pMaxQuiesceTime
     *            Value of MaxQuiesceTime to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)

    throws IllegalArgumentException {

        if (pMaxQuiesceTime == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                         pMaxQuiesceTime);
    }

    /**
     * Gets "MaxQuiesceTime".
     * 
     * @return MaxQuiesceTime value.
     */
    public UnsignedInteger64 getMaxQuiesceTime()
    {

        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Sets "EnabledState".
     * 
     * @param pEnabledState
     *            Value of EnabledState to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState)

    throws IllegalArgumentException {

        if (pEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Gets "EnabledState".
     * 
     * @return EnabledState value.
     */
    public UnsignedInteger16 getEnabledState()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Sets "OtherEnabledState".
     * 
     * @param pOtherEnabledState
     *            Value of OtherEnabledState to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setOtherEnabledState(String pOtherEnabledState)

    throws IllegalArgumentException {

        if (pOtherEnabledState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
                         pOtherEnabledState);
    }

    /**
     * Gets "OtherEnabledState".
     * 
     * @return OtherEnabledState value.
     */
    public String getOtherEnabledState()
    {

        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Sets "RequestedState".
     * 
     * @param pRequestedState
     *            Value of RequestedState to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState)

    throws IllegalArgumentException {

        if (pRequestedState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Gets "RequestedState".
     * 
     * @return RequestedState value.
     */
    public UnsignedInteger16 getRequestedState()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Sets "EnabledDefault".
     * 
     * @param pEnabledDefault
     *            Value of EnabledDefault to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)

    throws IllegalArgumentException {

        if (pEnabledDefault == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Gets "EnabledDefault".
     * 
     * @return EnabledDefault value.
     */
    public UnsignedInteger16 getEnabledDefault()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Sets "TimeOfLastStateChange".
     * 
     * @param pTimeOfLastStateChange
     *            Value of TimeOfLastStateChange to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)

    throws IllegalArgumentException {

        if (pTimeOfLastStateChange == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                         pTimeOfLastStateChange);
    }

    /**
     * Gets "TimeOfLastStateChange".
     * 
     * @return TimeOfLastStateChange value.
     */
    public CIMDateTime getTimeOfLastStateChange()
    {

        // For a WS-Man instance the stored value is a CIMDateTimeAbsolute, which this cast
        // accepts. A value that failed to parse is null.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Sets "InstallDate".
     * 
     * @param pInstallDate
     *            Value of InstallDate to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setInstallDate(CIMDateTime pInstallDate)

    throws IllegalArgumentException {

        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Gets "InstallDate".
     * 
     * @return InstallDate value.
     */
    public CIMDateTime getInstallDate()
    {

        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets "Name".
     * 
     * @param pName
     *            Value of Name to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setName(String pName)

    throws IllegalArgumentException {

        if (pName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets "Name".
     * 
     * @return Name value.
     */
    public String getName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets "OperationalStatus".
     * 
     * @param pOperationalStatus
     *            Value of OperationalStatus to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)

    throws IllegalArgumentException {

        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                         pOperationalStatus);
    }

    /**
     * Gets "OperationalStatus".
     * 
     * @return OperationalStatus value.
     */
    public UnsignedInteger16[] getOperationalStatus()
    {

        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets "StatusDescriptions".
     * 
     * @param pStatusDescriptions
     *            Value of StatusDescriptions to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)

    throws IllegalArgumentException {

        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    /**
     * Gets "StatusDescriptions".
     * 
     * @return StatusDescriptions value.
     */
    public String[] getStatusDescriptions()
    {

        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets "Status".
     * 
     * @param pStatus
     *            Value of Status to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setStatus(String pStatus)

    throws IllegalArgumentException {

        if (pStatus == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Gets "Status".
     * 
     * @return Status value.
     */
    public String getStatus()
    {

        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets "HealthState".
     * 
     * @param pHealthState
     *            Value of HealthState to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setHealthState(UnsignedInteger16 pHealthState)

    throws IllegalArgumentException {

        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Gets "HealthState".
     * 
     * @return HealthState value.
     */
    public UnsignedInteger16 getHealthState()
    {

        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets "InstanceID".
     * 
     * @param pInstanceID
     *            Value of InstanceID to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setInstanceID(String pInstanceID)

    throws IllegalArgumentException {

        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets "InstanceID".
     * 
     * @return InstanceID value.
     */
    public String getInstanceID()
    {

        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets "Caption".
     * 
     * @param pCaption
     *            Value of Caption to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setCaption(String pCaption)

    throws IllegalArgumentException {

        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets "Caption".
     * 
     * @return Caption value.
     */
    public String getCaption()
    {

        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets "Description".
     * 
     * @param pDescription
     *            Value of Description to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setDescription(String pDescription)

    throws IllegalArgumentException {

        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets "Description".
     * 
     * @return Description value.
     */
    public String getDescription()
    {

        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets "ElementName".
     * 
     * @param pElementName
     *            Value of ElementName to be accepted.
     * 
     * @throws IllegalArgumentException
     *             if Value is null.
     */
    public void setElementName(String pElementName)

    throws IllegalArgumentException {

        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets "ElementName".
     * 
     * @return ElementName value.
     */
    public String getElementName()
    {

        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Initialize.
     * 
     * @param pHandle
     *            provider handle.
     * 
     * @throws WBEMException
     *             for any error
     */
    public void initialize(ProviderHandle pHandle)

    throws WBEMException {
    }

    // Rebuilds the instance with typed property values and key properties,
    // since WS-Man clients may deliver values as strings.
    private void typeConversion(CIMInstance pInstance) {

        // Only non-string and string-array properties are listed. String properties such as Name,
        // Status and ErrorDescription stay in whatever form the client delivered. A property that
        // is absent or fails to convert is still listed here, with a null value.
        CIMProperty[] propList = {

        new CIMProperty(CPN_MAXTRANSITTIME, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_MAXTRANSITTIME)),

        new CIMProperty(CPN_MEDIAFLIPSUPPORTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_MEDIAFLIPSUPPORTED)),

        new CIMProperty(CPN_AUDITINPROGRESS, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_AUDITINPROGRESS)),

        new CIMProperty(CPN_AUDITSPERFORMED, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_AUDITSPERFORMED)),

        new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),

        new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,
                        CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,
                                                                              CPN_POWERMANAGEMENTCAPABILITIES)),

        new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),

        new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),

        new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),

        new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
                                                                                 CPN_ERRORCLEARED)),

        new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),

        new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),

        new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),

        new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),

        new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),

        new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),

        new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),

        new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),

        new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),

        new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),

        new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
        new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
        new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
        new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))

        };

        // The keys are read from pInstance rather than tempInst. No key is listed in propList, so
        // both hold the same key values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key order matches mKeys. The keys are rebuilt as String properties so that the
        // object path used for later calls carries them. A key whose delivered value is not a
        // String becomes null.
        CIMProperty[] keyProps = {

        new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),

        new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_SYSTEMNAME)),

        new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                        getStringValue(pInstance, CPN_CREATIONCLASSNAME)),

        new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,
                                                                           CPN_DEVICEID)) };

        CIMObjectPath op = pInstance.getObjectPath();

        // Everything but the keys is copied from the delivered path: scheme, host, port,
        // namespace, class name and XML schema name.
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                              op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Deriving from tempInst keeps the converted properties, and only the object path is
        // swapped in. Both steps must run in this order for the kept instance to carry both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger32 propertyValue = null;
        // An absent property yields null without any parse attempt. This holds for every helper
        // below.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already of the target type is used as is, and anything else is treated as
            // text. A value that is neither, such as a number of another width, fails the String
            // cast and ends as null. Unparsable or out-of-range text ends the same way. Example:
            // "42" gives 42, and "-1" gives null since UnsignedInteger32 holds 0 to 4294967295.
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    // Failures are printed and not rethrown. The caller sees only the null result
                    // and cannot tell an absent property from a bad value.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;

    }

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Only "true", in any letter case, gives true. Any other text gives false; a
                    // null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;

    }

    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Same rule as the 32-bit helper, over 0 to 18446744073709551615, so "-5" gives null.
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

    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // Used for the key properties. A value that is not a String fails the cast and
                // yields null rather than its text form.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                             String pPropName) {

        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Three shapes are accepted: an array that is already typed, a String array converted
            // element by element, or a single String.
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
                } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Each element is parsed on its own. If one fails, the loop stops and
                            // the result is null. So {"2","x","3"} gives null, while {"2","3"} gives
                            // [2, 3]. An empty String[] gives an empty array.
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        // A single String is wrapped as a one-element array, so "5" gives [5]. A
                        // bad string gives null.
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

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // The range is 0 to 65535, so "70000" gives null and "65535" gives 65535.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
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

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                            String pPropName) {

        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Only absolute datetimes are kept as they are. An interval value fails the String
            // cast and yields null, as does text not in the CIM datetime form.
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
     * Invokes the SetPowerState method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)
                                                                                  throws WBEMException {
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
            };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            // The method is invoked on the path of the stored instance. For WS-Man clients, that
            // is the path rebuilt by typeConversion with String keys.
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams,
                                         outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            // Any failure, whether from the call itself or from a result that is not an
            // UnsignedInteger32, is reported as CIM_ERR_FAILED. A null result is returned as null.
            // The same holds for each invoke method below.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the Reset method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 reset() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            // TODO - Add parameters to inParams

            Object obj = null;
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the EnableDevice method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams,
                                         outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the OnlineDevice method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams,
                                         outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the QuiesceDevice method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
        try {
            CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
            CIMArgument<?>[] outParams = null;

            Object obj = null;
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams,
                                         outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the SaveProperties method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 saveProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            // TODO - Add parameters to inParams

            Object obj = null;
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams,
                                         outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    /**
     * Invokes the RestoreProperties method on the media changer device.
     * 
     * @throws WBEMException
     */
    public UnsignedInteger32 restoreProperties() throws WBEMException {
        try {
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;

            // TODO - Add parameters to inParams

            Object obj = null;
            obj =
                mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties",
                                         inParams, outParams);

            // TODO - Add logic to assign parameters to outParams

            return (UnsignedInteger32) obj;
        } catch (Throwable t) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// The name RequestStateChange is invoked on the stored instance's path. Failures
			// become CIM_ERR_FAILED, as in the other invoke methods.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);

			// TODO - Add logic to assign parameters to outParams

			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
