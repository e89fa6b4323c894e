/*
 * Wraps one CIM LogicalPort instance fetched through a WBEM client. It gives typed get and set
 * access to the instance's properties and runs the port's extrinsic methods on the server. The
 * constructor hands the instance to the base class, then either stores it as given or, when the
 * client's string form contains "WSManClient", rebuilds it with typeConversion so that values held
 * as strings become the CIM types the getters cast to. Getters read the stored instance. Setters
 * reject null and pass the name, CIM type and value to setPropertyValue. Each method wrapper calls
 * invokeMethod with the stored instance's object path.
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
 * Declares no instance fields of its own. The wrapped instance and the client are the inherited
 * mCimInstance and mWBEMClient, and every accessor and method wrapper below works through those
 * two, so a wrapper must be constructed before any of them is used.
 */
public class LogicalPort extends CIMBase implements CIM_LogicalPort
{

  /**
   * Returned unchanged by getClassVersion. Nothing in this class compares it with the class or
   * schema of the wrapped instance.
   */
  private static final String mClassVersion = "2.10.0";

  /**
   * Names the four key properties in the order getKeyPropertyNames reports them. typeConversion
   * builds the derived object path's keys from the same four names in the same order.
   */
  private static final String[] mKeys = {
      "SystemCreationClassName",
      "SystemName",
      "CreationClassName",
      "DeviceID" };

  /**
   * Each property name is used both by its accessor pair and, for most of them, by typeConversion.
   * Renaming a constant therefore changes the property that is read, written and rebuilt, all at
   * once.
   */
  private static final String CPN_SPEED = "Speed";
  private static final String CPN_MAXSPEED = "MaxSpeed";
  private static final String CPN_REQUESTEDSPEED = "RequestedSpeed";
  private static final String CPN_USAGERESTRICTION = "UsageRestriction";
  private static final String CPN_PORTTYPE = "PortType";
  private static final String CPN_OTHERPORTTYPE = "OtherPortType";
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
   * Takes an instance that is already fetched; nothing is read from the server here. Passing a
   * null pWBEMClient fails at the toString call, after super has already run.
   */
  public LogicalPort(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    // Runs before the branch below, so the base class sees the raw instance before any conversion
    // replaces it.
    super(pWBEMClient,pCIMInstance);
    // The test is a substring match on the client's toString, not a type check. A client of any
    // other kind keeps the instance exactly as received. A matching client gets a rebuilt instance
    // in which numeric, boolean, datetime and array values given as strings are parsed into typed
    // values.
    if (pWBEMClient.toString().contains("WSManClient"))
      typeConversion(pCIMInstance);
    else
      setCIMInstance(pCIMInstance);
  }

  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Returns the static array itself rather than a copy. A caller that writes into it changes the
   * key names seen by every LogicalPort in the process, so callers must treat it as read-only.
   */
  @Override
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  /**
   * Every setter below follows the same pattern: reject null, then store the value under its
   * property name with the CIM type that its getter later casts back from.
   */
  public void setSpeed(UnsignedInteger64 pSpeed) throws IllegalArgumentException
  {
    // Null is refused with an IllegalArgumentException that has no message, so none of these
    // setters can clear a property to null.
    if ( pSpeed == null )
    {
      throw new IllegalArgumentException();
    }
    // UINT64_T must match UnsignedInteger64. If the declared type and the value disagreed,
    // getSpeed's cast would be the place where the mismatch shows up.
    setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
  }

  public UnsignedInteger64 getSpeed()
  {
    // Every getter below casts the stored value straight to its Java type. A value of another
    // type, for example a String left in place because typeConversion did not run for a non-WSMan
    // client that returned strings, raises ClassCastException to the caller. A null value passes
    // the cast and is returned as null.
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_SPEED);
  }

  public void setMaxSpeed(UnsignedInteger64 pMaxSpeed) throws IllegalArgumentException
  {
    if ( pMaxSpeed == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
  }

  public UnsignedInteger64 getMaxSpeed()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXSPEED);
  }

  public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed) throws IllegalArgumentException
  {
    if ( pRequestedSpeed == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, pRequestedSpeed);
  }

  public UnsignedInteger64 getRequestedSpeed()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
  }

  /**
   * UsageRestriction and the other 16-bit properties take UnsignedInteger16, which only holds 0
   * through 65535. Range checking happens when the caller builds that object, not here.
   */
  public void setUsageRestriction(UnsignedInteger16 pUsageRestriction) throws IllegalArgumentException
  {
    if ( pUsageRestriction == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, pUsageRestriction);
  }

  public UnsignedInteger16 getUsageRestriction()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USAGERESTRICTION);
  }

  public void setPortType(UnsignedInteger16 pPortType) throws IllegalArgumentException
  {
    if ( pPortType == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, pPortType);
  }

  public UnsignedInteger16 getPortType()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PORTTYPE);
  }

  /**
   * Plain String properties such as this one are not listed in typeConversion. Their values are
   * kept as the received instance holds them, and the getter's String cast matches that.
   */
  public void setOtherPortType(String pOtherPortType) throws IllegalArgumentException
  {
    if ( pOtherPortType == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, pOtherPortType);
  }

  public String getOtherPortType()
  {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE);
  }

  /**
   * This is one of the four key names in mKeys. typeConversion also copies its value into the
   * derived object path, which is the path that the method wrappers send to the server.
   */
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
    if ( pSystemCreationClassName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  public String getSystemCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if ( pSystemName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if ( pCreationClassName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  public String getCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  /**
   * DeviceID is the last of the four key properties. Like the others, it is copied into the object
   * path when typeConversion runs.
   */
  public void setDeviceID(String pDeviceID) throws IllegalArgumentException
  {
    if ( pDeviceID == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
  }

  public String getDeviceID()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
  }

  public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
  {
    if ( pPowerManagementSupported == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
  }

  public Boolean getPowerManagementSupported()
  {
    return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
  }

  /**
   * The array reference is handed to setPropertyValue as it is. An empty array is accepted, since
   * only a null reference is rejected.
   */
  public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
  {
    if ( pPowerManagementCapabilities == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
  }

  public UnsignedInteger16[] getPowerManagementCapabilities()
  {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
  }

  public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
  {
    if ( pAvailability == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
  }

  public UnsignedInteger16 getAvailability()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
  }

  public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
  {
    if ( pStatusInfo == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
  }

  public UnsignedInteger16 getStatusInfo()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
  }

  /**
   * LastErrorCode is the only 32-bit property in this class. typeConversion parses it with
   * getUnsignedInteger32Value.
   */
  public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
  {
    if ( pLastErrorCode == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
  }

  public UnsignedInteger32 getLastErrorCode()
  {
    return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
  }

  public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
  {
    if ( pErrorDescription == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
  }

  public String getErrorDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
  }

  public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
  {
    if ( pErrorCleared == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
  }

  public Boolean getErrorCleared()
  {
    return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
  }

  public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
  {
    if ( pOtherIdentifyingInfo == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
  }

  public String[] getOtherIdentifyingInfo()
  {
    return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
  }

  public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
  {
    if ( pPowerOnHours == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
  }

  public UnsignedInteger64 getPowerOnHours()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
  }

  public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
  {
    if ( pTotalPowerOnHours == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
  }

  public UnsignedInteger64 getTotalPowerOnHours()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
  }

  public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
  {
    if ( pIdentifyingDescriptions == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
  }

  public String[] getIdentifyingDescriptions()
  {
    return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
  }

  public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
  {
    if ( pAdditionalAvailability == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
  }

  public UnsignedInteger16[] getAdditionalAvailability()
  {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
  }

  public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
  {
    if ( pMaxQuiesceTime == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
  }

  public UnsignedInteger64 getMaxQuiesceTime()
  {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
  }

  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
  {
    if ( pEnabledState == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  public UnsignedInteger16 getEnabledState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
  {
    if ( pOtherEnabledState == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }

  public String getOtherEnabledState()
  {
    return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
  {
    if ( pRequestedState == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  public UnsignedInteger16 getRequestedState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
  {
    if ( pEnabledDefault == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  public UnsignedInteger16 getEnabledDefault()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  /**
   * Accepts any CIMDateTime, absolute or interval. typeConversion, however, only produces
   * CIMDateTimeAbsolute values for this property.
   */
  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
  {
    if ( pTimeOfLastStateChange == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }

  /**
   * After typeConversion the stored value is a CIMDateTimeAbsolute. That is a subclass of
   * CIMDateTime, so this cast still holds.
   */
  public CIMDateTime getTimeOfLastStateChange()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if ( pInstallDate == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setName(String pName) throws IllegalArgumentException
  {
    if ( pName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
   * OperationalStatus is an array property. typeConversion accepts it either as
   * UnsignedInteger16[], as String[] or as a single String.
   */
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
  {
    if ( pOperationalStatus == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  public UnsignedInteger16[] getOperationalStatus()
  {
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
  {
    if ( pStatusDescriptions == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  public String[] getStatusDescriptions()
  {
    return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if ( pStatus == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  public String getStatus()
  {
    return (String) mCimInstance.getPropertyValue(CPN_STATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if ( pHealthState == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if ( pInstanceID == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if ( pCaption == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if ( pDescription == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if ( pElementName == null )
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }


  /**
   * The body is empty, so calling it has no effect on the wrapped instance or the client.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  // Intent is to provide a "smarter" constructor
  // that does type conversion.
  @SuppressWarnings("unchecked")
  private void typeConversion(CIMInstance pInstance)
  {
    // Lists every non-key property whose value must have a CIM type other than plain String, each
    // built from pInstance by the matching helper. A helper that cannot read or parse a value
    // yields null, so the property is still listed but carries a null value rather than aborting
    // the rebuild.
    CIMProperty[] propList = {
        new CIMProperty(CPN_SPEED,
            CIMDataType.UINT64_T,
            getUnsignedInteger64Value(pInstance,CPN_SPEED)),
        new CIMProperty(CPN_MAXSPEED,
            CIMDataType.UINT64_T,
            getUnsignedInteger64Value(pInstance,CPN_MAXSPEED)),
        new CIMProperty(CPN_REQUESTEDSPEED,
            CIMDataType.UINT64_T,
            getUnsignedInteger64Value(pInstance,CPN_REQUESTEDSPEED)),
        new CIMProperty(CPN_USAGERESTRICTION,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_USAGERESTRICTION)),
        new CIMProperty(CPN_PORTTYPE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_PORTTYPE)),
        new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,
            CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),
        new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,
            CIMDataType.UINT16_ARRAY_T,
            getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),
        new CIMProperty(CPN_AVAILABILITY,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),
        new CIMProperty(CPN_STATUSINFO,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
        new CIMProperty(CPN_LASTERRORCODE,
            CIMDataType.UINT32_T,
            getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
        new CIMProperty(CPN_ERRORCLEARED,
            CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance,CPN_ERRORCLEARED)),
        new CIMProperty(CPN_POWERONHOURS,
            CIMDataType.UINT64_T,
            getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
        new CIMProperty(CPN_TOTALPOWERONHOURS,
            CIMDataType.UINT64_T,
            getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
        new CIMProperty(CPN_ADDITIONALAVAILABILITY,
            CIMDataType.UINT16_ARRAY_T,
            getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
        new CIMProperty(CPN_MAXQUIESCETIME,
            CIMDataType.UINT64_T,
            getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
        new CIMProperty(CPN_ENABLEDSTATE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
        new CIMProperty(CPN_REQUESTEDSTATE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
        new CIMProperty(CPN_ENABLEDDEFAULT,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
        new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,
            CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
        new CIMProperty(CPN_INSTALLDATE,
            CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
        new CIMProperty(CPN_OPERATIONALSTATUS,
            CIMDataType.UINT16_ARRAY_T,
            getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
        new CIMProperty(CPN_HEALTHSTATE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
        new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
        new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
        new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    };
    // The derived instance keeps pInstance's object path for now. The path is replaced in the next
    // step once its keys have been rebuilt.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Take care of optional "key" property, and use for deriving instance.
    CIMProperty[] keyProps = {
        new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,
            CIMDataType.STRING_T,
            getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)), 
        new CIMProperty(CPN_SYSTEMNAME,
            CIMDataType.STRING_T,
            getStringValue(pInstance,CPN_SYSTEMNAME)), 
        new CIMProperty(CPN_CREATIONCLASSNAME,
            CIMDataType.STRING_T,
            getStringValue(pInstance,CPN_CREATIONCLASSNAME)), 
        new CIMProperty(CPN_DEVICEID,
            CIMDataType.STRING_T,
            getStringValue(pInstance,CPN_DEVICEID))
    };
    // The scheme, host, port, namespace, class name and XML schema name are taken from pInstance's
    // path. Only the key list is replaced, by keyProps, whose values come from the instance's
    // properties rather than from the old path's keys.
    CIMObjectPath op = pInstance.getObjectPath();
    // If a key property is missing from the instance, getStringValue gives null and that key
    // enters the path with a null value.
    CIMObjectPath derivedOP = new CIMObjectPath(
        op.getScheme(),
        op.getHost(),
        op.getPort(),
        op.getNamespace(),
        op.getObjectName(), 
        keyProps,
        op.getXmlSchemaName()); 
    // This is the only place this path stores an instance. Both derivations must finish first, so
    // an exception thrown by either one leaves the instance that super received in place.
    setCIMInstance(tempInst.deriveInstance(derivedOP));        
  }

  /**
   * Returns the value unchanged when it is already an UnsignedInteger64, parses it when it is a
   * String, and returns null when the property is absent. For example, a String "1000000000"
   * becomes an UnsignedInteger64 of 1000000000.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(
      CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger64 propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      if (property.getValue() instanceof UnsignedInteger64)
      {
        propertyValue = (UnsignedInteger64)property.getValue();
      }
      else
      {
        // Any non-String value fails the cast with ClassCastException, and any unparsable text
        // fails in the constructor. Both are caught below.
        try
        {
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger64(strValue);
        }
        catch (Throwable th)
        {
          // The failure is only printed. propertyValue stays null, so typeConversion stores null
          // for this property and continues with the rest.
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Works the same way for 16-bit values. "80" gives 80, while "70000" lies outside 0 through
   * 65535, fails to construct, is printed, and yields null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(
      CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger16 propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      if (property.getValue() instanceof UnsignedInteger16)
      {
        propertyValue = (UnsignedInteger16)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * No parsing is done here. A String value is returned as it is, and any other type fails the
   * cast, is printed, and yields null.
   */
  private String getStringValue(
      CIMInstance pInstance, String pPropName)
  {
    String propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      try
      {
        propertyValue = (String)property.getValue();
      }
      catch (Throwable th)
      {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }

  /**
   * Returns a Boolean value unchanged and parses a String value. A missing property yields null.
   */
  private Boolean getBooleanValue(
      CIMInstance pInstance, String pPropName)
  {
    Boolean propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      if (property.getValue() instanceof Boolean)
      {
        propertyValue = (Boolean)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          // The Boolean(String) constructor gives true only for "true" in any letter case. "TRUE"
          // gives true, while "yes" or "1" give false. A property present with a null value also
          // reaches this branch and gives null.
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Accepts three forms: an UnsignedInteger16[] is returned as it is, a String[] is parsed element
   * by element, and any other value is treated as one String that becomes a one-element array.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(
      CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      if (property.getValue() instanceof UnsignedInteger16[])
      {
        propertyValue = (UnsignedInteger16[])property.getValue();
      }
      else
      {
        try
        {
          // The instanceof test already excludes null, so when the value is null the code goes to
          // the single-String branch below.
          if (property.getValue() instanceof String[])
          {
            String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null)
            {
              // A failing element makes the result null. For example, {"2", "x", "3"} returns
              // null. An empty String[] returns an empty array.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx=0; ndx < propertyValue.length; ndx++)
              {
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          }
          else
          {
            // Wraps a scalar into an array. For example, "5" gives {5}. A value that is neither a
            // String nor a String[] fails the cast here.
            String strValue = (String)property.getValue();
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        }
        catch (Throwable th)
        {
          th.printStackTrace();
          // Clears any partly filled array from the String[] branch. Without this, a failure at
          // index 1 would return an array whose element 0 was parsed and whose remaining elements
          // are null.
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }

  /**
   * Same pattern as the 64-bit and 16-bit helpers, for 32-bit values. "4294967295" is the largest
   * string that parses.
   */
  private UnsignedInteger32 getUnsignedInteger32Value(
      CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger32 propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      if (property.getValue() instanceof UnsignedInteger32)
      {
        propertyValue = (UnsignedInteger32)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger32(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Returns a CIMDateTimeAbsolute unchanged and otherwise parses the String form with the
   * CIMDateTimeAbsolute constructor. Text that is not in the CIM datetime format fails to
   * construct, is printed, and yields null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
      CIMInstance pInstance, String pPropName)
  {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property)
    {
      if (property.getValue() instanceof CIMDateTimeAbsolute)
      {
        propertyValue = (CIMDateTimeAbsolute)property.getValue();
      }
      else
      {
        try
        {
          String strValue = (String)property.getValue();
          propertyValue = new CIMDateTimeAbsolute(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Sends PowerState and Time as typed arguments to the extrinsic SetPowerState method on the path
   * of the currently stored instance. The server's return value is cast to UnsignedInteger32.
   */
  public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException
  {
    try
    {
      CIMArgument<?>[] inParams  = {
          new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
          new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
      };
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      // Uses the path of whichever instance is stored now. After typeConversion, that is the path
      // whose keys were rebuilt from the instance's properties.
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams );
      // A return value of another type throws ClassCastException here, and the catch below turns
      // it into the same failure as a server error.
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      // Every Throwable, whether WBEMException, ClassCastException or a runtime error, is replaced
      // by a new WBEMException with CIM_ERR_FAILED. The original cause and status code are not
      // kept, so a caller can only tell that the call failed.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes Reset with null input arguments. The result handling and error mapping are the same as
   * in setPowerState.
   */
  public UnsignedInteger32 reset() throws WBEMException
  {
    try
    {
      // TODO parameters need to be built
      CIMArgument<?>[] inParams  = null;
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "Reset", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Passes one Boolean argument named Enabled. A null pEnabled is not rejected here and is sent as
   * given.
   */
  public UnsignedInteger32 enableDevice( java.lang.Boolean pEnabled ) throws WBEMException
  {
    try
    {
      CIMArgument<?>[] inParams  = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same single-Boolean shape as enableDevice, with an argument named Online.
   */
  public UnsignedInteger32 onlineDevice( java.lang.Boolean pOnline ) throws WBEMException
  {
    try
    {
      CIMArgument<?>[] inParams  = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Same single-Boolean shape, with an argument named Quiesce.
   */
  public UnsignedInteger32 quiesceDevice( java.lang.Boolean pQuiesce ) throws WBEMException
  {
    try
    {
      CIMArgument<?>[] inParams  = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes SaveProperties with null input arguments. Any failure becomes CIM_ERR_FAILED, as in
   * the other wrappers.
   */
  public UnsignedInteger32 saveProperties() throws WBEMException
  {
    try
    {
      // TODO parameters need to be built
      CIMArgument<?>[] inParams  = null;
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invokes RestoreProperties with null input arguments. The cast and error mapping are the same
   * as in saveProperties.
   */
  public UnsignedInteger32 restoreProperties() throws WBEMException
  {
    try
    {
      // TODO parameters need to be built
      CIMArgument<?>[] inParams  = null;
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Builds the RequestedState and TimeoutPeriod arguments and invokes RequestStateChange on the
   * stored instance's path. The returned code is cast to UnsignedInteger32, and any failure
   * becomes CIM_ERR_FAILED.
   */
  public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState,
      CIMObjectPath pJob,
      CIMDateTime pTimeoutPeriod ) throws WBEMException
  {
    try
    {
      CIMArgument<?>[] inParams  = {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument<?>[] outParams = null;
      java.lang.Object obj = null;
      obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
      return (UnsignedInteger32) obj;
    }
    catch( Throwable t )
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


}
