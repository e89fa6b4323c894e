/*
 * Wraps one CIM instance of a desktop monitor and gives typed access to its properties and methods
 * through a WBEM client. The constructor either stores the instance as received or, when the
 * client's toString text contains "WSManClient", first rebuilds it. The rebuild gives values
 * received as strings their proper CIM types and gives the object path plain string keys. Getters
 * then read and cast values from the stored instance, and setters refuse null before passing name,
 * CIM type and value to the inherited setPropertyValue. The extrinsic methods call the server
 * against the stored instance's object path and return its result as an UnsignedInteger32.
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
 *
 * <P><B><U>DesktopMonitor</U></B> <BR>
 * <P> Represents the Properties and methods of the CIM_DesktopMonitor.
 * <P> Class Version 2.6.0 
 */

public class DesktopMonitor extends CIMBase implements CIM_DesktopMonitor
{
   /**
    * Fixed text returned by getClassVersion; it is not read from the instance or the server.
    */
   private static final String mClassVersion = "2.6.0";
   /**
    * Key names in the same order as the keyProps array built in typeConversion.
    * getKeyPropertyNames returns this array itself, not a copy, so a caller that writes into the
    * returned array changes it for every DesktopMonitor.
    */
   private static final String mKeys[] = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

   /**
    * Property names shared by the accessors and by typeConversion, so one constant fixes the name
    * used for reading, writing and converting the same property.
    */
   private static final String CPN_DISPLAYTYPE = "DisplayType";
   private static final String CPN_BANDWIDTH = "Bandwidth";
   private static final String CPN_SCREENHEIGHT = "ScreenHeight";
   private static final String CPN_SCREENWIDTH = "ScreenWidth";
   private static final String CPN_ISLOCKED = "IsLocked";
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
    * super receives the raw instance first, and the branch below then stores either a converted
    * copy or that same instance through setCIMInstance. The choice is made once here, so later
    * setters and getters work on whichever form was stored.
    */
   public DesktopMonitor(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // A plain substring test on the client's toString text. A client whose text lacks
      // "WSManClient" gets no conversion even if its values arrive as strings, and a null client
      // fails here with NullPointerException.
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      } else {
         setCIMInstance(pCIMInstance);
      }
   }

   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

    /**
     * Every setter has this shape. A null argument is refused with IllegalArgumentException before
     * anything is written, so no setter can clear a property to null. A non-null value is passed
     * with the CIM type that matches its Java type, here UnsignedInteger16 with UINT16_T.
     */
    @Override
    public void setDisplayType(UnsignedInteger16 pDisplayType) throws IllegalArgumentException
    {
        if (pDisplayType == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DISPLAYTYPE, CIMDataType.UINT16_T, pDisplayType);
    }


    /**
     * Every getter casts the stored value to its declared Java type. A value of another Java type
     * fails at the cast with ClassCastException, such as a string that was never converted, while
     * a null value passes the cast and comes back as null.
     */
    @Override
    public UnsignedInteger16 getDisplayType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DISPLAYTYPE);
    }


    /**
     * UnsignedInteger32 values are paired with UINT32_T; ScreenHeight, ScreenWidth and
     * LastErrorCode use the same pairing.
     */
    @Override
    public void setBandwidth(UnsignedInteger32 pBandwidth) throws IllegalArgumentException
    {
        if (pBandwidth == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_BANDWIDTH, CIMDataType.UINT32_T, pBandwidth);
    }


    @Override
    public UnsignedInteger32 getBandwidth()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_BANDWIDTH);
    }


    @Override
    public void setScreenHeight(UnsignedInteger32 pScreenHeight) throws IllegalArgumentException
    {
        if (pScreenHeight == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCREENHEIGHT, CIMDataType.UINT32_T, pScreenHeight);
    }


    @Override
    public UnsignedInteger32 getScreenHeight()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SCREENHEIGHT);
    }


    @Override
    public void setScreenWidth(UnsignedInteger32 pScreenWidth) throws IllegalArgumentException
    {
        if (pScreenWidth == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCREENWIDTH, CIMDataType.UINT32_T, pScreenWidth);
    }


    @Override
    public UnsignedInteger32 getScreenWidth()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SCREENWIDTH);
    }


    /**
     * Boolean values are paired with BOOLEAN_T. The wrapper type lets a null argument be detected
     * and refused.
     */
    @Override
    public void setIsLocked(Boolean pIsLocked) throws IllegalArgumentException
    {
        if (pIsLocked == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
    }


    /**
     * Returns null rather than false when the stored value is null, so unboxing the result into a
     * boolean can throw NullPointerException.
     */
    @Override
    public Boolean getIsLocked()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISLOCKED);
    }


    /**
     * SystemCreationClassName is the first of the four names in mKeys. This setter writes the
     * value through setPropertyValue exactly as it writes any other property.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }


    /**
     * The four key properties are not in typeConversion's property list, so this reads the value
     * the source instance held. Only the object path keys are rebuilt as strings.
     */
    @Override
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }


    @Override
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }


    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    /**
     * DeviceID is the last entry in mKeys and the last key placed into the rebuilt object path.
     */
    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException
    {
        if (pDeviceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }


    @Override
    public String getDeviceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
    }


    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
    {
        if (pPowerManagementSupported == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }


    @Override
    public Boolean getPowerManagementSupported()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }


    /**
     * Array properties are paired with array CIM types, here UINT16_ARRAY_T. An empty array passes
     * the null check and is written.
     */
    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
    {
        if (pPowerManagementCapabilities == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }


    /**
     * After conversion this array comes from getUnsignedInteger16ArrValue. It may have been built
     * from a single string or from each element of a string array.
     */
    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }


    @Override
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
    {
        if (pAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }


    @Override
    public UnsignedInteger16 getAvailability()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }


    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
    {
        if (pStatusInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }


    @Override
    public UnsignedInteger16 getStatusInfo()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }


    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
    {
        if (pLastErrorCode == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }


    @Override
    public UnsignedInteger32 getLastErrorCode()
    {
        return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }


    @Override
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
    {
        if (pErrorDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }


    @Override
    public String getErrorDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }


    @Override
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
    {
        if (pErrorCleared == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }


    @Override
    public Boolean getErrorCleared()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }


    /**
     * String arrays are paired with STRING_ARRAY_T. Only the array reference is checked for null,
     * so null elements inside it are passed on.
     */
    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
    {
        if (pOtherIdentifyingInfo == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }


    @Override
    public String[] getOtherIdentifyingInfo()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }


    /**
     * UnsignedInteger64 values are paired with UINT64_T, as are TotalPowerOnHours and
     * MaxQuiesceTime.
     */
    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
    {
        if (pPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }


    @Override
    public UnsignedInteger64 getPowerOnHours()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }


    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
    {
        if (pTotalPowerOnHours == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }


    @Override
    public UnsignedInteger64 getTotalPowerOnHours()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }


    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
    {
        if (pIdentifyingDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }


    @Override
    public String[] getIdentifyingDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }


    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
    {
        if (pAdditionalAvailability == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }


    @Override
    public UnsignedInteger16[] getAdditionalAvailability()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }


    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
    {
        if (pMaxQuiesceTime == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }


    @Override
    public UnsignedInteger64 getMaxQuiesceTime()
    {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }


    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }


    @Override
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }


    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }


    @Override
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }


    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }


    @Override
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }


    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }


    @Override
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }


    /**
     * The declared type is CIMDateTime, so either an absolute or an interval value passes and is
     * stored as DATETIME_T.
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }


    /**
     * After conversion the stored value is a CIMDateTimeAbsolute. That class extends CIMDateTime,
     * so this cast succeeds.
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }


    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }


    @Override
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }


    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }


    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }


    /**
     * OperationalStatus uses the same UINT16_ARRAY_T pairing that typeConversion uses when it
     * rebuilds this property.
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }


    @Override
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }


    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }


    @Override
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }


    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }


    @Override
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }


    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }


    @Override
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }


    /**
     * InstanceID is a scalar string written with STRING_T. typeConversion leaves it exactly as
     * received.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }


    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }


    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }


    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }


    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    /**
     * The body is empty, so calling this changes no state and never throws.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }


   /**
    * Rebuilds the received instance in two steps, and only the final result is stored. First
    * deriveInstance puts a typed copy in place of each listed property. Then a second derive swaps
    * in an object path whose four keys are typed as strings. Both steps read their values from
    * pInstance rather than from the intermediate tempInst.
    */
   private void typeConversion(CIMInstance pInstance) {

      // Only non-string and string-array properties are listed here. Scalar string properties, the
      // four keys among them, are not touched by this list. A helper returns null for a missing or
      // unparsable value, and the property is then built with its proper CIM type and a null
      // value.
      CIMProperty<?>[] propList = {
         new CIMProperty<UnsignedInteger16>(CPN_DISPLAYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DISPLAYTYPE)),
         new CIMProperty<UnsignedInteger32>(CPN_BANDWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_BANDWIDTH)),
         new CIMProperty<UnsignedInteger32>(CPN_SCREENHEIGHT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SCREENHEIGHT)),
         new CIMProperty<UnsignedInteger32>(CPN_SCREENWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SCREENWIDTH)),
         new CIMProperty<Boolean>(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance ,CPN_ISLOCKED)),
         new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance ,CPN_POWERMANAGEMENTSUPPORTED)),
         new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
         new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
         new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
         new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
         new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance ,CPN_ERRORCLEARED)),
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
         new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };

      // Properties absent from propList, such as Name, Caption and the keys, keep their received
      // values in tempInst.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Set the CIMInstance again to fix the CIMObjectPath to remove the
      // key property values of the wrong data type.
      CIMProperty<?>[] keyProps = {
         new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
         new CIMProperty<String>(CPN_SYSTEMNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
         new CIMProperty<String>(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
         new CIMProperty<String>(CPN_DEVICEID,CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
      };

      // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
      // the received path; only the key list is replaced. A key whose value was not a String gets
      // null from getStringValue, and the path is still built with that null.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(),
            op.getHost(),
            op.getPort(),
            op.getNamespace(),
            op.getObjectName(),
            keyProps,
            op.getXmlSchemaName());
      // The derived path is attached to tempInst, so the stored instance carries both the typed
      // properties and the string keys.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Returns the value unchanged when it already is an UnsignedInteger16; otherwise it treats the
    * value as a string and parses it, so "4" gives 4. A missing property gives null. A failed cast
    * or parse, such as a non-numeric string or "70000" above 65535, prints the stack trace and
    * also gives null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();
         }
         else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);   
            }
            catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Follows the same pattern as the 16-bit helper, with a range of 0 to 4294967295. For example,
    * "4294967296" fails to parse and the result stays null.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger32 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger32) {
            propertyValue = (UnsignedInteger32) property.getValue();
         }
         else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger32(strValue);   
            }
            catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Parses with new Boolean(String), which gives true only for "true" in any letter case. So
    * "TRUE" gives true, while "yes" or "1" gives false rather than null. A null string is checked
    * explicitly and stays null.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof Boolean) {
            propertyValue = (Boolean) property.getValue();
         }
         else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            }
            catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Does no parsing, only a cast. A non-string value throws ClassCastException inside the try, is
    * printed, and leaves null. typeConversion calls this only for the four key values.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         try {
            propertyValue = (String) property.getValue();   
         }
         catch (Throwable th) {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

   /**
    * Accepts three shapes: a ready UnsignedInteger16 array, a String array parsed element by
    * element, or a single String turned into a one-element array. For example, {"2","3"} gives [2,
    * 3] and "2" gives [2].
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         }
         else {
            try {
               // The value may arrive as a String array or as a single String.
               if (property.getValue() instanceof String[]) {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null) {
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     // The loop bound is the new array's length, which was set from the source
                     // length, so each source element is parsed exactly once.
                     for(int ndx=0; ndx < propertyValue.length; ndx++) {
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);   
                     }
                  }
               }
               else {
                  String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            }
            catch (Throwable th) {
               th.printStackTrace();
               // Resetting to null discards a partly filled array. One bad element makes the whole
               // result null, so {"2","x"} gives null rather than [2, null].
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }

   /**
    * Follows the same pattern for 64-bit values in the range 0 to 18446744073709551615. A negative
    * string such as "-1" fails to parse and yields null.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger64) {
            propertyValue = (UnsignedInteger64) property.getValue();
         }
         else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger64(strValue);
            }
            catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Builds a CIMDateTimeAbsolute from a string in the CIM datetime form. A string in any other
    * form is printed and yields null. A CIMDateTimeInterval value is not a CIMDateTimeAbsolute, so
    * it reaches the string cast, fails there, and also yields null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof CIMDateTimeAbsolute) {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         }
         else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new CIMDateTimeAbsolute(strValue);   
            }
            catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Sends PowerState and Time to SetPowerState on the stored instance's object path and casts the
    * returned object to UnsignedInteger32. Any Throwable is replaced by a new WBEMException with
    * CIM_ERR_FAILED, including a WBEMException from the call or a ClassCastException from the
    * cast. The original cause and error code therefore never reach the caller.
    */
   @Override
   public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
             new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
         };
         // outParams stays null, so no output arguments are collected for the caller.
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // The object path is read from mCimInstance at call time, not saved when the object was
         // built.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SetPowerState", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Calls Reset with no input arguments and maps every failure to CIM_ERR_FAILED, as
    * setPowerState does.
    */
   @Override
   public UnsignedInteger32 reset() throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Reset", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Sends a single Boolean argument named Enabled. A null pEnabled is not checked here and is
    * passed on as the argument value.
    */
   @Override
   public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"EnableDevice", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Sends a single Boolean argument named Online and follows the same result cast and error
    * mapping as enableDevice.
    */
   @Override
   public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"OnlineDevice", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Sends a single Boolean argument named Quiesce. A non-UnsignedInteger32 result surfaces only
    * as CIM_ERR_FAILED.
    */
   @Override
   public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"QuiesceDevice", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Calls SaveProperties with no input arguments. The result is cast to UnsignedInteger32 in the
    * same way as the other calls.
    */
   @Override
   public UnsignedInteger32 saveProperties() throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"SaveProperties", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Calls RestoreProperties with no input arguments. Failures lose their original detail through
    * the same CIM_ERR_FAILED mapping.
    */
   @Override
   public UnsignedInteger32 restoreProperties() throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RestoreProperties", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * Sends two input arguments, RequestedState and TimeoutPeriod, and reads back no output
    * argument. The return value is cast and errors are mapped in the same way as the other calls.
    */
   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {

      try
      {

         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);

         return (UnsignedInteger32)obj;
      }
      catch (Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }


}
