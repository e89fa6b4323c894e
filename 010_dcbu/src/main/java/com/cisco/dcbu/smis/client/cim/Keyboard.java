/*
 * Holds one CIM device instance with keyboard-style properties (layout, function key count, lock
 * state) and lets callers read and write those properties through typed getters and setters and
 * invoke the instance's extrinsic methods over a WBEM client. The constructor either stores the
 * given instance as it is or first rebuilds it with typeConversion, depending on the client's
 * toString text. That rebuild runs each non-key property through private helpers. They keep values
 * that already have the right type and parse String values into UnsignedInteger16/32/64, Boolean,
 * arrays or CIMDateTimeAbsolute, and they put the four key properties into a new object path.
 * Getters read the stored instance directly and cast, so they rely on that conversion for clients
 * that deliver text. Each method wrapper sends named arguments with invokeMethod against the
 * stored instance's object path and turns any failure into a WBEMException with CIM_ERR_FAILED.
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
 * Each object works on the CIMInstance and WBEMClient handed to CIMBase through super. Every
 * getter reads the inherited mCimInstance, and every method wrapper calls the inherited
 * mWBEMClient with that instance's object path.
 */
public class Keyboard extends CIMBase implements CIM_Keyboard
{
  /**
   * Returned unchanged by getClassVersion; no other code in this class reads it.
   */
  private static final String mClassVersion = "2.7.0";

  // the following define the keys that uniquely identify this class.
  private static final String[] mKeys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

  /*
   * Property Name Constants
   * Do not change property names as they have to match what is in the MOF.
   */
  private static final String CPN_NUMBEROFFUNCTIONKEYS = "NumberOfFunctionKeys";
  /**
   * Getters, setters and typeConversion all look properties up by these exact strings. A name that
   * does not match the instance makes its getter return null and makes the conversion helpers
   * yield null for it.
   */
  private static final String CPN_LAYOUT = "Layout";
  private static final String CPN_PASSWORD = "Password";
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
  /**
   * This constant names the instance property; requestStateChange writes the same text as a
   * literal for its method argument and does not use this constant.
   */
  private static final String CPN_REQUESTEDSTATE = "RequestedState";
  private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
  /**
   * TimeOfLastStateChange and InstallDate are the only DATETIME_T properties. typeConversion
   * parses them into CIMDateTimeAbsolute, which extends the CIMDateTime type their getters cast
   * to, so those casts succeed.
   */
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
   * pWBEMClient must be non-null, because its toString is called right after super; a null client
   * fails no later than that call with a NullPointerException.
   */
  public Keyboard(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);

    // The path is picked by text alone: only a client whose toString contains WSManClient gets
    // conversion. Any other client's instance is stored with its values untouched, so its getters'
    // casts depend on the instance already holding typed values.
    if (pWBEMClient.toString().contains("WSManClient"))
    {
    	// typeConversion ends with its own setCIMInstance call on the rebuilt instance, so nothing
    	// more is needed on this branch.
    	typeConversion(pCIMInstance);
    }
    else
    {
    	setCIMInstance(pCIMInstance);
    }
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }

  public String[] getKeyPropertyNames()
  {
    // The same static array comes back on every call. Its four names are the ones typeConversion
    // places as keys in the rebuilt object path.
    return mKeys;
  }


  public void setNumberOfFunctionKeys(UnsignedInteger16 pNumberOfFunctionKeys) throws IllegalArgumentException
  {
    // A null argument throws before anything is written, so these setters cannot clear a property
    // to null. The same guard opens every setter in this class.
    if (pNumberOfFunctionKeys == null) throw new IllegalArgumentException();

    // The name, CIM type and value go to the inherited setPropertyValue together. The UINT16_T tag
    // matches the UnsignedInteger16 that getNumberOfFunctionKeys casts to, and every setter here
    // pairs its tag with its getter's cast in the same way.
    setPropertyValue(CPN_NUMBEROFFUNCTIONKEYS, CIMDataType.UINT16_T, pNumberOfFunctionKeys);
  }

  /**
    * If the NumberOfFunctionKeys property is unknown,
    * this could return null.
    * @return NumberOfFunctionKeys.
    */
  public UnsignedInteger16 getNumberOfFunctionKeys()
  {
    // Reads the stored instance with no conversion. If the value there is a String instead of an
    // UnsignedInteger16, the cast throws ClassCastException, which is what the WS-Man conversion
    // path prevents for this property.
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_NUMBEROFFUNCTIONKEYS));
  }


  public void setLayout(String pLayout) throws IllegalArgumentException
  {
    if (pLayout == null) throw new IllegalArgumentException();

    // Layout is a scalar string, so typeConversion leaves it out of its list and its getter's
    // String cast needs no parsing.
    setPropertyValue(CPN_LAYOUT, CIMDataType.STRING_T, pLayout);
  }

  /**
    * If the Layout property is unknown,
    * this could return null.
    * @return Layout.
    */
  public String getLayout()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_LAYOUT));
  }


  public void setPassword(UnsignedInteger16 pPassword) throws IllegalArgumentException
  {
    if (pPassword == null) throw new IllegalArgumentException();

    // Password is stored as a UINT16_T number, not as text, and getPassword casts back to
    // UnsignedInteger16.
    setPropertyValue(CPN_PASSWORD, CIMDataType.UINT16_T, pPassword);
  }

  /**
    * If the Password property is unknown,
    * this could return null.
    * @return Password.
    */
  public UnsignedInteger16 getPassword()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PASSWORD));
  }


  public void setIsLocked(Boolean pIsLocked) throws IllegalArgumentException
  {
    if (pIsLocked == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, pIsLocked);
  }

  /**
    * If the IsLocked property is unknown,
    * this could return null.
    * @return IsLocked.
    */
  public Boolean getIsLocked()
  {
    // On the WS-Man path null here covers three cases: the property is absent, its text was null,
    // or its value was neither Boolean nor String when typeConversion ran.
    return ((Boolean)mCimInstance.getPropertyValue(CPN_ISLOCKED));
  }


  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null) throw new IllegalArgumentException();

    // This is one of the four names in mKeys. typeConversion copies its value into the object path
    // that the method wrappers send.
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  /**
    * If the SystemCreationClassName property is unknown,
    * this could return null.
    * @return SystemCreationClassName.
    */
  public String getSystemCreationClassName()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
  }


  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if (pSystemName == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  /**
    * If the SystemName property is unknown,
    * this could return null.
    * @return SystemName.
    */
  public String getSystemName()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
  }


  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if (pCreationClassName == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  /**
    * If the CreationClassName property is unknown,
    * this could return null.
    * @return CreationClassName.
    */
  public String getCreationClassName()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
  }


  public void setDeviceID(String pDeviceID) throws IllegalArgumentException
  {
    if (pDeviceID == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
  }

  /**
    * If the DeviceID property is unknown,
    * this could return null.
    * @return DeviceID.
    */
  public String getDeviceID()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
  }


  public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
  {
    if (pPowerManagementSupported == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
  }

  /**
    * If the PowerManagementSupported property is unknown,
    * this could return null.
    * @return PowerManagementSupported.
    */
  public Boolean getPowerManagementSupported()
  {
    return ((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
  }


  /**
   * Only null is rejected; an empty array passes the check and is handed on.
   */
  public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
  {
    if (pPowerManagementCapabilities == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
  }

  /**
    * If the PowerManagementCapabilities property is unknown,
    * this could return null.
    * @return PowerManagementCapabilities.
    */
  public UnsignedInteger16[] getPowerManagementCapabilities()
  {
    // The cast needs an UnsignedInteger16[] object. On the WS-Man path
    // getUnsignedInteger16ArrValue produces one even when the instance held a single String,
    // turning "5" into a one-element array.
    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
  }


  public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
  {
    if (pAvailability == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
  }

  /**
    * If the Availability property is unknown,
    * this could return null.
    * @return Availability.
    */
  public UnsignedInteger16 getAvailability()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));
  }


  public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
  {
    if (pStatusInfo == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
  }

  /**
    * If the StatusInfo property is unknown,
    * this could return null.
    * @return StatusInfo.
    */
  public UnsignedInteger16 getStatusInfo()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));
  }


  public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
  {
    if (pLastErrorCode == null) throw new IllegalArgumentException();

    // LastErrorCode is the only UINT32_T property; typeConversion parses it with
    // getUnsignedInteger32Value.
    setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
  }

  /**
    * If the LastErrorCode property is unknown,
    * this could return null.
    * @return LastErrorCode.
    */
  public UnsignedInteger32 getLastErrorCode()
  {
    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
  }


  public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
  {
    if (pErrorDescription == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
  }

  /**
    * If the ErrorDescription property is unknown,
    * this could return null.
    * @return ErrorDescription.
    */
  public String getErrorDescription()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
  }


  public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
  {
    if (pErrorCleared == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
  }

  /**
    * If the ErrorCleared property is unknown,
    * this could return null.
    * @return ErrorCleared.
    */
  public Boolean getErrorCleared()
  {
    return ((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
  }


  public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
  {
    if (pOtherIdentifyingInfo == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
  }

  /**
    * If the OtherIdentifyingInfo property is unknown,
    * this could return null.
    * @return OtherIdentifyingInfo.
    */
  public String[] getOtherIdentifyingInfo()
  {
    return ((String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
  }


  public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
  {
    if (pPowerOnHours == null) throw new IllegalArgumentException();

    // UINT64_T values cover 0 to 18446744073709551615, beyond the range of a Java long, which is
    // why UnsignedInteger64 is used.
    setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
  }

  /**
    * If the PowerOnHours property is unknown,
    * this could return null.
    * @return PowerOnHours.
    */
  public UnsignedInteger64 getPowerOnHours()
  {
    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));
  }


  public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
  {
    if (pTotalPowerOnHours == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
  }

  /**
    * If the TotalPowerOnHours property is unknown,
    * this could return null.
    * @return TotalPowerOnHours.
    */
  public UnsignedInteger64 getTotalPowerOnHours()
  {
    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
  }


  public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
  {
    if (pIdentifyingDescriptions == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
  }

  /**
    * If the IdentifyingDescriptions property is unknown,
    * this could return null.
    * @return IdentifyingDescriptions.
    */
  public String[] getIdentifyingDescriptions()
  {
    return ((String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
  }


  public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
  {
    if (pAdditionalAvailability == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
  }

  /**
    * If the AdditionalAvailability property is unknown,
    * this could return null.
    * @return AdditionalAvailability.
    */
  public UnsignedInteger16[] getAdditionalAvailability()
  {
    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
  }


  public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
  {
    if (pMaxQuiesceTime == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
  }

  /**
    * If the MaxQuiesceTime property is unknown,
    * this could return null.
    * @return MaxQuiesceTime.
    */
  public UnsignedInteger64 getMaxQuiesceTime()
  {
    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
  }


  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
  {
    if (pEnabledState == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  /**
    * If the EnabledState property is unknown,
    * this could return null.
    * @return EnabledState.
    */
  public UnsignedInteger16 getEnabledState()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
  }


  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
  {
    if (pOtherEnabledState == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }

  /**
    * If the OtherEnabledState property is unknown,
    * this could return null.
    * @return OtherEnabledState.
    */
  public String getOtherEnabledState()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
  }


  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
  {
    if (pRequestedState == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  /**
    * If the RequestedState property is unknown,
    * this could return null.
    * @return RequestedState.
    */
  public UnsignedInteger16 getRequestedState()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
  }


  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
  {
    if (pEnabledDefault == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  /**
    * If the EnabledDefault property is unknown,
    * this could return null.
    * @return EnabledDefault.
    */
  public UnsignedInteger16 getEnabledDefault()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
  }


  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
  {
    if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();

    // Any CIMDateTime may be passed, absolute or interval, because the parameter uses the base
    // type.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }

  /**
    * If the TimeOfLastStateChange property is unknown,
    * this could return null.
    * @return TimeOfLastStateChange.
    */
  public CIMDateTime getTimeOfLastStateChange()
  {
    // On the WS-Man path the object returned here is the CIMDateTimeAbsolute built by
    // getCIMDateTimeAbsoluteValue, seen through its base type.
    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
  }


  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if (pInstallDate == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  /**
    * If the InstallDate property is unknown,
    * this could return null.
    * @return InstallDate.
    */
  public CIMDateTime getInstallDate()
  {
    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
  }


  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  /**
    * If the Name property is unknown,
    * this could return null.
    * @return Name.
    */
  public String getName()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_NAME));
  }


  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
  {
    if (pOperationalStatus == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  /**
    * If the OperationalStatus property is unknown,
    * this could return null.
    * @return OperationalStatus.
    */
  public UnsignedInteger16[] getOperationalStatus()
  {
    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
  }


  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
  {
    if (pStatusDescriptions == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  /**
    * If the StatusDescriptions property is unknown,
    * this could return null.
    * @return StatusDescriptions.
    */
  public String[] getStatusDescriptions()
  {
    return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
  }


  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  /**
    * If the Status property is unknown,
    * this could return null.
    * @return Status.
    */
  public String getStatus()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
  }


  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if (pHealthState == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  /**
    * If the HealthState property is unknown,
    * this could return null.
    * @return HealthState.
    */
  public UnsignedInteger16 getHealthState()
  {
    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
  }


  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
    * If the InstanceID property is unknown,
    * this could return null.
    * @return InstanceID.
    */
  public String getInstanceID()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
  }


  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
    * If the Caption property is unknown,
    * this could return null.
    * @return Caption.
    */
  public String getCaption()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
  }


  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
    * If the Description property is unknown,
    * this could return null.
    * @return Description.
    */
  public String getDescription()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
  }


  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null) throw new IllegalArgumentException();

    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
    * If the ElementName property is unknown,
    * this could return null.
    * @return ElementName.
    */
  public String getElementName()
  {
    return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
  }

  /**
   * Hook for post-instantiation initialization; does nothing here.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  /**
   * Rebuilds the instance so every non-string property holds the typed value its getter casts to,
   * since those getters would throw ClassCastException on a String. Only non-string and string-array
   * properties are listed here; scalar string ones need no conversion. The four key properties go
   * into the object path instead of this list.
   */
  private void typeConversion(CIMInstance pInstance)
	{
  	// Lists 23 properties, each paired with the CIM type its getter casts to. A helper that
  	// returns null puts a null-valued property in the list instead of dropping it. A new
  	// non-string or array property added to this class must be listed here too, or its getter's
  	// cast will not see a typed value on this path.
  	CIMProperty[] propList = new CIMProperty[] {
  			new CIMProperty(CPN_NUMBEROFFUNCTIONKEYS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_NUMBEROFFUNCTIONKEYS)),
  			new CIMProperty(CPN_PASSWORD, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PASSWORD)),
  			new CIMProperty(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISLOCKED)),
  			new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
  			new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
  			new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
  			new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
  			new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
  			new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
  			new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
  			new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
  			new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
  			new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
  			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
  			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
  			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
  			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
  			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
  			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
  			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
  			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
  			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
  			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};

  	// Derives a new instance from pInstance using the typed list. The object path is replaced
  	// separately below, after the properties.
  	CIMInstance tempInst = pInstance.deriveInstance(propList);

  	// Key values are read from the original pInstance, not from tempInst, through getStringValue.
  	// A key that is absent or not a String becomes a key property with a null value.
  	CIMProperty[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))};

  	CIMObjectPath op = pInstance.getObjectPath();
  	// Every part of the incoming path except the keys is carried over: scheme, host, port,
  	// namespace, object name and XML schema name. So the rebuilt path targets the same place, and
  	// only its keys come from keyProps.
  	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme() , op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

  	// The order matters. Properties are converted first and the new path is applied to that
  	// result, so the stored instance has both the typed values and the rebuilt keys, and the
  	// method wrappers send this path to invokeMethod.
  	setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

  /**
   * Returns the value as UnsignedInteger16 and parses a String when needed. A stored
   * UnsignedInteger16 comes back unchanged, and "42" becomes 42. "70000" is above the 65535 limit,
   * so the constructor throws, the stack trace is printed and null is returned. An absent property
   * also gives null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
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
					// A null value fails the instanceof test and arrives here. The cast of null
					// succeeds, the constructor then throws, and the catch leaves the result null.
					// A value of another type, such as an Integer, fails the cast and ends the
					// same way.
					String strValue =((String)property.getValue());
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th)
				{
					// A parse failure is only reported by printing the stack trace. The caller
					// receives null, and typeConversion carries on with the next property.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * A value that is already a Boolean is kept. Otherwise new Boolean(String) yields true only
	 * for "true" in any letter case. Any other text, such as "yes" or "1", gives false. Null is
	 * returned when the property is absent, its value is null, or it is neither a Boolean nor a
	 * String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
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
					String strValue = ((String)property.getValue());
					// The explicit null test keeps "unset" apart from false, because new
					// Boolean(null) would give false.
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

	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
  	String propertyValue = null;
  	CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			try
			{
				// A value of any type other than String fails this cast. For example, an
				// UnsignedInteger16 key value ends in the catch, a stack trace is printed and null
				// comes back.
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
   * Handles three stored shapes: an UnsignedInteger16[] is kept as it is, a String[] is parsed
   * element by element, and anything else is treated as one String and wrapped in a one-element
   * array. Any parse failure makes the whole result null.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
  	UnsignedInteger16[] propertyValue = null;
  	CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			// instanceof is false for a null value, so a null property value skips this branch and
			// reaches the single-String branch below.
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// {"2","3"} becomes [2, 3] in the same order. An empty String[] yields an
					// empty UnsignedInteger16[], not null.
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();

						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];

							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx]= new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A lone String such as "5" becomes [5]. A null value reaches here too,
						// and the constructor throws on it, which ends in the catch.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th)
				{
					th.printStackTrace();
					// Resetting to null means a partly filled array is never returned. For
					// example, {"2","x"} fails at index 1 after index 0 was filled, and the caller
					// still gets null.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same pattern as the 16-bit helper, with range 0 to 4294967295. "4294967295" parses, while
	 * "4294967296" or "-1" makes the constructor throw, and the caller gets null after a printed
	 * stack trace.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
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
	 * UnsignedInteger64 accepts text up to 18446744073709551615, beyond the range of a long.
	 * Negative text such as "-1" or non-numeric text throws in the constructor and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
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
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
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
	 * Only an absolute datetime is kept or built. A stored CIMDateTimeInterval fails the
	 * instanceof test and then the String cast, so it ends in the catch as null. A String is
	 * parsed by the CIMDateTimeAbsolute constructor, and any text it rejects also gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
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


  /* Method-related source code for method 'SetPowerState'.
   */
  public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
  {
    // Any Throwable raised inside becomes a WBEMException with CIM_ERR_FAILED, including a
    // ClassCastException when the server's return value is not an UnsignedInteger32, so callers
    // see only that one error code whatever went wrong.
    try
    {
      // The argument names are literal strings that must match the method's parameter names on the
      // server. Both values are sent even when null, since nothing here checks them.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
          new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
      };

      // No output array is supplied, so only the method's return value is used.
      CIMArgument<?>[] outParams = null;

      Object obj = null;

  		// The target is the stored instance's object path, which on the WS-Man path is the one
  		// typeConversion rebuilt with the four keys.
  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
      // A null return passes this cast and reaches the caller as null. Any other
      // non-UnsignedInteger32 result throws here and is turned into CIM_ERR_FAILED below.
      return (UnsignedInteger32)obj;
    }

    catch (Throwable t)
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /* Method-related source code for method 'Reset'.
   */
  public UnsignedInteger32 reset() throws WBEMException
  {
    try
    {
      // A null input array invokes Reset with no arguments.
      CIMArgument<?>[] inParams = null;

      CIMArgument<?>[] outParams = null;

      Object obj = null;

  		// Uses the same object path, return cast and error mapping as setPowerState.
  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
      return (UnsignedInteger32)obj;
    }

    catch (Throwable t)
    {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /* Method-related source code for method 'EnableDevice'.
   */
  public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
  {
    try
    {
      // The single Boolean argument is sent as is, and null is not rejected.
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

  /* Method-related source code for method 'OnlineDevice'.
   */
  public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
  {
    try
    {
      // The argument name Online must match the server's parameter name exactly, as with every
      // wrapper here.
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

  /* Method-related source code for method 'QuiesceDevice'.
   */
  public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
  {
    try
    {
      // Quiesce is passed as a BOOLEAN_T argument whose value comes straight from the caller.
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

  /* Method-related source code for method 'SaveProperties'.
   */
  public UnsignedInteger32 saveProperties() throws WBEMException
  {
    try
    {
      // SaveProperties takes no input arguments, so a null input array is sent.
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

  /* Method-related source code for method 'RestoreProperties'.
   */
  public UnsignedInteger32 restoreProperties() throws WBEMException
  {
    try
    {
      // Like saveProperties, this sends no arguments and returns the server's UnsignedInteger32
      // result.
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

  /* Method-related source code for method 'RequestStateChange'.
   */
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
  {
    try
    {
      // Two arguments are sent: RequestedState, written here as literal text rather than through
      // the property constant, and TimeoutPeriod. Both go as given, null included.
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
      // As in the other wrappers, the caught Throwable is not attached, and callers receive only
      // the CIM_ERR_FAILED code.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

}
