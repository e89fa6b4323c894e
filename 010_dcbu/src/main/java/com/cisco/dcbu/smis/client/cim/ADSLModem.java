/*
 * Wraps one CIM instance of an ADSL modem class for a WBEM client, giving a typed getter and
 * setter for each named property and a Java method for each extrinsic CIM method. The constructor
 * picks the path: when the client's toString text contains "WSManClient", typeConversion turns
 * string-valued properties into CIM-typed ones and rebuilds the object path from the four key
 * properties; otherwise the instance is stored as passed. Setters refuse null and pass name, CIM
 * type and value to the inherited setPropertyValue. Getters cast the value read from the inherited
 * mCimInstance. Method wrappers invoke on that instance's object path and map any failure to
 * CIM_ERR_FAILED.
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
 * Apart from constants, the class keeps no state of its own. The instance that all getters and
 * method wrappers read is held through CIMBase, and the constructor fills it by way of
 * setCIMInstance.
 */
public class ADSLModem extends CIMBase implements CIM_ADSLModem {

    /**
     * Fixed version string that getClassVersion reports; nothing here compares it with the class
     * on the server.
     */
    private static final String mClassVersion="2.10.0";

    /**
     * Property names as the server spells them. The accessors use these constants, but
     * typeConversion writes most of the same names as literals, so a renamed property must be
     * changed in both places.
     */
    private static final String CPN_DESCRIPTION  = "Description";
    private static final String CPN_ELEMENTNAME  = "ElementName";
    private static final String CPN_HEALTHSTATE  = "HealthState";
    private static final String CPN_INSTALLDATE  = "InstallDate";
    private static final String CPN_INSTANCEID  = "InstanceID";
    private static final String CPN_MAXQUIESCETIME  = "MaxQuiesceTime";
    private static final String CPN_NAME  = "Name";
    private static final String CPN_OPERATIONALSTATUS  = "OperationalStatus";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES  = "PowerManagementCapabilities";
    private static final String CPN_POWERMANAGEMENTSUPPORTED  = "PowerManagementSupported";
    private static final String CPN_STATUS  = "Status";
    private static final String CPN_STATUSINFO  = "StatusInfo";
    private static final String CPN_STATUSDESCRIPTIONS  = "StatusDescriptions";
    private static final String CPN_NOISEMARGIN  = "NoiseMargin";
    private static final String CPN_LINEATTENUATION  = "LineAttenuation";
    private static final String CPN_LINESTATE  = "LineState";
    private static final String CPN_TOTALOUTPUTPOWER  = "TotalOutputPower";
    private static final String CPN_VENDORID  = "VendorID";
    private static final String CPN_CREATIONCLASSNAME  = "CreationClassName";
    private static final String CPN_DEVICEID  = "DeviceID";
    private static final String CPN_SYSTEMCREATIONCLASSNAME  = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME  = "SystemName";
    private static final String CPN_TIMEOFLASTSTATECHANGE  = "TimeOfLastStateChange";
    private static final String CPN_REQUESTEDSTATE  = "RequestedState";
    private static final String CPN_OTHERENABLEDSTATE  = "OtherEnabledState";
    private static final String CPN_ENABLEDDEFAULT  = "EnabledDefault";
    private static final String CPN_MAXDATARATE  = "MaxDataRate";


    private static final String CPN_AVAILABILITY  = "Availability";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";

    private static final String CPN_CAPTION  = "Caption";

    private static final String CPN_ENABLEDSTATE  = "EnabledState";

    private static final String CPN_ERRORCLEARED  = "ErrorCleared";
    private static final String CPN_ERRORDESCRIPTION  = "ErrorDescription";

    private static final String CPN_LASTERRORCODE  = "LastErrorCode";

    private static final String CPN_OTHERIDENTIFYINGINFO  = "OtherIdentifyingInfo";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS  = "IdentifyingDescriptions";

    private static final String CPN_POWERONHOURS  = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS  = "TotalPowerOnHours";

    /**
     * Key property names, the same four that typeConversion places in the rebuilt object path.
     * getKeyPropertyNames hands out this static array itself, so a caller that writes into it
     * changes the result for every instance.
     */
    private static final String mKeys[]= {
        CPN_SYSTEMCREATIONCLASSNAME,
        CPN_SYSTEMNAME,
        CPN_CREATIONCLASSNAME,
        CPN_DEVICEID

    };          // End of mKeys

    /**
     * The client is probed through its toString text, so it must not be null.
     */
    public ADSLModem( WBEMClient pWBEMClient, CIMInstance pCIMInstance){

        super(pWBEMClient, pCIMInstance);

        //figure out which kind of client
        if(pWBEMClient.toString().contains(
                "WSManClient")) {
            // This branch is taken when the client's toString text contains "WSManClient".
            // typeConversion ends with its own setCIMInstance call, so only one of the two
            // branches stores the instance. Any other client keeps the instance with its values
            // exactly as received.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion(){
        return mClassVersion;
    }

    /**
     * Returns the shared mKeys array, in the order SystemCreationClassName, SystemName,
     * CreationClassName, DeviceID.
     */
    public String[] getKeyPropertyNames(){
        return mKeys;
    }


    /**
     * Every setter follows this form. A null argument throws an IllegalArgumentException with no
     * message before anything is written, so no property can be cleared to null through these
     * methods. Otherwise the name, its CIM type and the value go to setPropertyValue.
     */
    public void setNoiseMargin(UnsignedInteger32 pNoiseMargin)
       throws IllegalArgumentException
    {
        if(pNoiseMargin == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_NOISEMARGIN, CIMDataType.UINT32_T, pNoiseMargin);
    }
    /**
     * Every getter follows this form: the value read from mCimInstance is cast to the declared
     * Java type. A value of another type, for example a String in an instance stored without
     * conversion, throws ClassCastException.
     */
    public UnsignedInteger32 getNoiseMargin(){
        return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_NOISEMARGIN);
    }
    public void setLineAttenuation(UnsignedInteger32 pLineAttenuation)
       throws IllegalArgumentException
    {
        if(pLineAttenuation == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_LINEATTENUATION, CIMDataType.UINT32_T, pLineAttenuation);
    }
    public UnsignedInteger32 getLineAttenuation(){
        return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LINEATTENUATION);
    }
    public void setLineState(UnsignedInteger32 pLineState)
       throws IllegalArgumentException
    {
        if(pLineState == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_LINESTATE, CIMDataType.UINT32_T, pLineState);
    }
    public UnsignedInteger32 getLineState(){
        return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LINESTATE);
    }
    public void setTotalOutputPower(UnsignedInteger32 pTotalOutputPower)
       throws IllegalArgumentException
    {
        if(pTotalOutputPower == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_TOTALOUTPUTPOWER, CIMDataType.UINT32_T, pTotalOutputPower);
    }
    public UnsignedInteger32 getTotalOutputPower(){
        return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_TOTALOUTPUTPOWER);
    }
    public void setMaxDataRate(UnsignedInteger32 pMaxDataRate)
       throws IllegalArgumentException
    {
        if(pMaxDataRate == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_MAXDATARATE, CIMDataType.UINT32_T, pMaxDataRate);
    }
    public UnsignedInteger32 getMaxDataRate(){
        return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_MAXDATARATE);
    }
    /**
     * VendorID is a scalar string and is not in typeConversion's list, so it stays as received,
     * and this String cast holds on either client path.
     */
    public void setVendorID(String pVendorID)
       throws IllegalArgumentException
    {
        if(pVendorID == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }
    public String getVendorID(){
        return (String)mCimInstance.getPropertyValue( CPN_VENDORID);
    }
    /**
     * This setter and the three after it write the key properties listed in mKeys. typeConversion
     * reads the same four properties to build the object path that the method wrappers call on.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
       throws IllegalArgumentException
    {
        if(pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    public String getSystemCreationClassName(){
        return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME);
    }
    public void setSystemName(String pSystemName)
       throws IllegalArgumentException
    {
        if(pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    public String getSystemName(){
        return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME);
    }
    public void setCreationClassName(String pCreationClassName)
       throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    public String getCreationClassName(){
        return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME);
    }
    public void setDeviceID(String pDeviceID)
       throws IllegalArgumentException
    {
        if(pDeviceID == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }
    public String getDeviceID(){
        return (String)mCimInstance.getPropertyValue( CPN_DEVICEID);
    }
    /**
     * After typeConversion, this property holds either the Boolean the client sent or one parsed
     * from text by getBooleanValue.
     */
    public void setPowerManagementSupported(Boolean pPowerManagementSupported)
       throws IllegalArgumentException
    {
        if(pPowerManagementSupported == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }
    public Boolean getPowerManagementSupported(){
        return (Boolean)mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED);
    }
    /**
     * Only a null array is refused; an empty array passes the check and goes to setPropertyValue
     * like any other.
     */
    public void setPowerManagementCapabilities(UnsignedInteger16 [] pPowerManagementCapabilities)
       throws IllegalArgumentException
    {
        if(pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }
    /**
     * In a converted instance this is the array built by getUnsignedInteger16ArrValue, where a
     * lone string became a one-element array.
     */
    public UnsignedInteger16 [] getPowerManagementCapabilities(){
        return (UnsignedInteger16 []) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES);
    }
    public void setAvailability(UnsignedInteger16 pAvailability)
       throws IllegalArgumentException
    {
        if(pAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }
    public UnsignedInteger16 getAvailability(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_AVAILABILITY);
    }
    public void setStatusInfo(UnsignedInteger16 pStatusInfo)
       throws IllegalArgumentException
    {
        if(pStatusInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }
    public UnsignedInteger16 getStatusInfo(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_STATUSINFO);
    }
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
       throws IllegalArgumentException
    {
        if(pLastErrorCode == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }
    public UnsignedInteger32 getLastErrorCode(){
        return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_LASTERRORCODE);
    }
    public void setErrorDescription(String pErrorDescription)
       throws IllegalArgumentException
    {
        if(pErrorDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }
    public String getErrorDescription(){
        return (String)mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION);
    }
    public void setErrorCleared(Boolean pErrorCleared)
       throws IllegalArgumentException
    {
        if(pErrorCleared == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }
    public Boolean getErrorCleared(){
        return (Boolean)mCimInstance.getPropertyValue( CPN_ERRORCLEARED);
    }
    public void setOtherIdentifyingInfo(String [] pOtherIdentifyingInfo)
       throws IllegalArgumentException
    {
        if(pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }
    public String [] getOtherIdentifyingInfo(){
        return (String []) mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO);
    }
    /**
     * UINT64 properties use UnsignedInteger64, whose range of 0 to 18446744073709551615 is wider
     * than a Java long.
     */
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
       throws IllegalArgumentException
    {
        if(pPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }
    public UnsignedInteger64 getPowerOnHours(){
        return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_POWERONHOURS);
    }
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
       throws IllegalArgumentException
    {
        if(pTotalPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }
    public UnsignedInteger64 getTotalPowerOnHours(){
        return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS);
    }
    public void setIdentifyingDescriptions(String [] pIdentifyingDescriptions)
       throws IllegalArgumentException
    {
        if(pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }
    public String [] getIdentifyingDescriptions(){
        return (String []) mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS);
    }
    public void setAdditionalAvailability(UnsignedInteger16 [] pAdditionalAvailability)
       throws IllegalArgumentException
    {
        if(pAdditionalAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }
    public UnsignedInteger16 [] getAdditionalAvailability(){
        return (UnsignedInteger16 []) mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY);
    }
    /**
     * Like PowerOnHours this is UINT64, so converted text such as "30" is held as
     * UnsignedInteger64 30 after typeConversion.
     */
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
       throws IllegalArgumentException
    {
        if(pMaxQuiesceTime == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }
    public UnsignedInteger64 getMaxQuiesceTime(){
        return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME);
    }
    public void setEnabledState(UnsignedInteger16 pEnabledState)
       throws IllegalArgumentException
    {
        if(pEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }
    public UnsignedInteger16 getEnabledState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE);
    }
    public void setOtherEnabledState(String pOtherEnabledState)
       throws IllegalArgumentException
    {
        if(pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }
    public String getOtherEnabledState(){
        return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE);
    }
    public void setRequestedState(UnsignedInteger16 pRequestedState)
       throws IllegalArgumentException
    {
        if(pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }
    public UnsignedInteger16 getRequestedState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE);
    }
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
       throws IllegalArgumentException
    {
        if(pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }
    public UnsignedInteger16 getEnabledDefault(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT);
    }
    /**
     * Any CIMDateTime is accepted here, whether absolute or interval, while typeConversion only
     * produces CIMDateTimeAbsolute for this property.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
       throws IllegalArgumentException
    {
        if(pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }
    /**
     * The cast also holds for the CIMDateTimeAbsolute stored by typeConversion, because that class
     * is a CIMDateTime.
     */
    public CIMDateTime getTimeOfLastStateChange(){
        return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE);
    }
    public void setInstallDate(CIMDateTime pInstallDate)
       throws IllegalArgumentException
    {
        if(pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }
    public CIMDateTime getInstallDate(){
        return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE);
    }
    /**
     * Name, like Caption, Description, ElementName, Status and InstanceID, is a scalar string and
     * is not in typeConversion's list.
     */
    public void setName(String pName)
       throws IllegalArgumentException
    {
        if(pName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName);
    }
    public String getName(){
        return (String)mCimInstance.getPropertyValue( CPN_NAME);
    }
    /**
     * OperationalStatus is a UINT16 array, and typeConversion converts it through
     * getUnsignedInteger16ArrValue.
     */
    public void setOperationalStatus(UnsignedInteger16 [] pOperationalStatus)
       throws IllegalArgumentException
    {
        if(pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }
    public UnsignedInteger16 [] getOperationalStatus(){
        return (UnsignedInteger16 []) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS);
    }
    /**
     * StatusDescriptions is a string array, and typeConversion rebuilds it with getStringArrValue
     * under the STRING_ARRAY_T type.
     */
    public void setStatusDescriptions(String [] pStatusDescriptions)
       throws IllegalArgumentException
    {
        if(pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }
    public String [] getStatusDescriptions(){
        return (String []) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS);
    }
    public void setStatus(String pStatus)
       throws IllegalArgumentException
    {
        if(pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }
    public String getStatus(){
        return (String)mCimInstance.getPropertyValue( CPN_STATUS);
    }
    /**
     * HealthState is converted with the UINT16 helper, so a text value such as "70000", above
     * 65535, becomes null after conversion.
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
       throws IllegalArgumentException
    {
        if(pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }
    public UnsignedInteger16 getHealthState(){
        return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE);
    }
    public void setInstanceID(String pInstanceID)
       throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID(){
        return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID);
    }
    public void setCaption(String pCaption)
       throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption(){
        return (String)mCimInstance.getPropertyValue( CPN_CAPTION);
    }
    public void setDescription(String pDescription)
       throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription(){
        return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION);
    }
    public void setElementName(String pElementName)
       throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName(){
        return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle)
            throws WBEMException {
    }

    /**
     * This rebuilds the instance with typed values when the client delivers them as strings. Only
     * non-key properties that are not scalar strings are listed, because scalar string properties
     * already have their CIM type. Each entry may end up with a null value when its helper cannot
     * convert the source value.
     */
    private void typeConversion(CIMInstance pInstance) {

        //Create next level properties
        CIMProperty[] propList = { 
                new CIMProperty("NoiseMargin", CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, "NoiseMargin")),
                new CIMProperty("LineAttenuation", CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, "LineAttenuation")),
                new CIMProperty("LineState", CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, "LineState")),
                new CIMProperty("TotalOutputPower", CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, "TotalOutputPower")),
                new CIMProperty("MaxDataRate", CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, "MaxDataRate")),
                new CIMProperty("PowerManagementSupported", CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, "PowerManagementSupported")),
                new CIMProperty("PowerManagementCapabilities", CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, "PowerManagementCapabilities")),
                new CIMProperty("Availability", CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, "Availability")),
                new CIMProperty("StatusInfo", CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, "StatusInfo")),
                new CIMProperty("LastErrorCode", CIMDataType.UINT32_T,
                        getUnsignedInteger32Value(pInstance, "LastErrorCode")),
                new CIMProperty("ErrorCleared", CIMDataType.BOOLEAN_T,
                        getBooleanValue(pInstance, "ErrorCleared")),
                new CIMProperty("PowerOnHours", CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, "PowerOnHours")),
                new CIMProperty("TotalPowerOnHours", CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, "TotalPowerOnHours")),
                new CIMProperty("AdditionalAvailability", CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, "AdditionalAvailability")), 
                new CIMProperty("MaxQuiesceTime", CIMDataType.UINT64_T,
                        getUnsignedInteger64Value(pInstance, "MaxQuiesceTime")),
                new CIMProperty("EnabledState", CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, "EnabledState")),
                new CIMProperty("RequestedState", CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, "RequestedState")),
                new CIMProperty("EnabledDefault", CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, "EnabledDefault")),         
                new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),         
                new CIMProperty("InstallDate", CIMDataType.DATETIME_T,
                        getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")), 
                new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T,
                        getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
                new CIMProperty("HealthState", CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, "HealthState")),                                                        
                new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };

        // deriveInstance builds a new instance from pInstance with the converted properties. A
        // property missing from pInstance still gets an entry in the list, with a null value,
        // because every helper returns null when getProperty finds nothing.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        //Create key props
        CIMProperty[] keyProps =  {
                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T,
                        getStringValue(pInstance, "SystemCreationClassName")),
                new CIMProperty("SystemName", CIMDataType.STRING_T,
                        getStringValue(pInstance, "SystemName")),
                new CIMProperty("CreationClassName", CIMDataType.STRING_T,
                        getStringValue(pInstance, "CreationClassName")),
                new CIMProperty("DeviceID", CIMDataType.STRING_T,
                        getStringValue(pInstance, "DeviceID"))
        };

        //Derive wsman instance from wbem instance
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the received
        // path and puts in the four key properties built above, each typed STRING_T. A key whose
        // value could not be read as a String becomes a key with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty<?>[]) keyProps,
                op.getXmlSchemaName());

        // A second deriveInstance attaches the rebuilt path to the converted instance. This
        // combined result, not pInstance, is what setCIMInstance receives.
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    /**
     * Returns the value unchanged when the client already typed it, and otherwise parses its text.
     * "4000" gives 4000. "-1", "4294967296" (past the UINT32 maximum of 4294967295), "abc" or a
     * non-String value each throw inside the try, have their stack trace printed and give null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        // An absent property skips both branches and yields null without printing anything.
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else	{
                try  {
                    // A null value also lands in this branch, since instanceof is false for null.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * Reads a scalar string and is used only for the four keys. A value that is not a String fails
     * the cast, is caught and printed, and gives null, as does an absent property.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)    {
            try {
                propertyValue = (String) property.getValue();
            }
            catch(Throwable th) {
                th.printStackTrace();
            }
        }

        return(propertyValue);
    }

    /**
     * A typed Boolean passes through, and a text value is converted as the comment below
     * describes. Any other value type fails the String cast and gives null after its stack trace
     * is printed.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)    {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            }
            else	{
                try  {
                    String strValue = (String)property.getValue();
                    // new Boolean(String) is true only for "true" in any letter case, so "TRUE" gives
                    // true, while "yes" or "1" give false. A null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * A typed UnsignedInteger16[] passes through unchanged. A String[] is parsed element by
     * element, and a lone string becomes a one-element array, so "2" gives [2]. If one element
     * fails to parse, the result is null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)    {
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else    {
                try  {
                    if(property.getValue() instanceof String[])  {
                        String[] strValueArr = (String[])property.getValue();
                        if(strValueArr != null)
                        {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx<propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else    {
                        // Reached for any value that is neither UnsignedInteger16[] nor String[].
                        // For other types the String cast fails and sends them to the catch, which
                        // yields null.
                        String strValue = (String)property.getValue();

                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th) {
                    th.printStackTrace();
                    // Clearing here matters for the String[] path, where the array exists before
                    // its elements are parsed. Without it, ["2","70000"] would return a two-slot
                    // array whose second slot is null, since 70000 exceeds the UINT16 maximum of
                    // 65535.
                    propertyValue = null;
                }
            }
        }

        return(propertyValue);
    }

    /**
     * Same scheme as the UINT32 helper with the range 0 to 65535: "2" gives 2, while "65536" gives
     * null after the printed stack trace.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)    {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else	{
                try  {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * Same scheme with UnsignedInteger64: text is parsed into the range 0 to 18446744073709551615,
     * and a larger or negative number gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)    {
            if(property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            }
            else	{
                try  {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

    /**
     * Same scheme for date-times: a typed CIMDateTimeAbsolute passes through, and text goes to the
     * CIMDateTimeAbsolute(String) constructor. Text that constructor rejects, such as an
     * interval-form value, gives null, and so does a typed CIMDateTimeInterval, which fails the
     * String cast.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);

        if(null != property)    {
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else	{
                try  {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }

/**
 * Sends PowerState as UINT16 and Time as DATETIME to SetPowerState on the instance's object path.
 * Unlike the property setters, it does not check either argument for null here.
 */
public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
			new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
		};

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		// No output array is supplied, so only the method's return value comes back to the caller.
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams); 
		// A null return passes the cast and reaches the caller as null.
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		// Every failure, including a client exception or a cast error, surfaces only as
		// CIM_ERR_FAILED.
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * Calls Reset with no input arguments. The result and failure handling are the same as in
 * setPowerState.
 */
public UnsignedInteger32 reset() throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = null;

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * Sends one BOOLEAN argument named Enabled to EnableDevice; a null pEnabled is wrapped as it is.
 */
public UnsignedInteger32 enableDevice( Boolean pEnabled) throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * Same single-boolean form, for OnlineDevice with the argument Online.
 */
public UnsignedInteger32 onlineDevice( Boolean pOnline) throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * Same single-boolean form, for QuiesceDevice with the argument Quiesce.
 */
public UnsignedInteger32 quiesceDevice( Boolean pQuiesce) throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * Calls SaveProperties with no input arguments and returns its result cast to UnsignedInteger32.
 */
public UnsignedInteger32 saveProperties() throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = null;

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * Calls RestoreProperties with no input arguments. As in every wrapper here, a failure loses the
 * original exception and returns as a CIM_ERR_FAILED WBEMException with no message.
 */
public UnsignedInteger32 restoreProperties() throws WBEMException
{
	try
	{
		CIMArgument<?>[] inParams = null;

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			
/**
 * This follows the same pattern as setPowerState. Any failure becomes CIM_ERR_FAILED.
 */
public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
{
	try
	{
		// RequestedState goes as UINT16 and TimeoutPeriod as DATETIME, and neither is checked for
		// null before the call.
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};

		CIMArgument<?>[] outParams = null;

		Object obj = null;
		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams); 
		return (UnsignedInteger32)obj;
	}	
	catch (Throwable t)
	{	
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
}			

}
