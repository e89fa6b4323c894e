/*
 * Wraps one CIM network-port instance and gives typed read and write access to its properties,
 * plus calls to the server-side methods of that instance. The constructor picks the instance to
 * store: one from a client whose toString contains WSManClient is first rebuilt by typeConversion,
 * which parses text values into the declared CIM types, while any other client's instance is
 * stored as given. The getters then cast values straight out of the inherited mCimInstance, so
 * they depend on that conversion having run. The setters reject null and write through the
 * inherited setPropertyValue. The extrinsic methods send their arguments through the inherited
 * mWBEMClient to the object path of whatever instance is currently stored.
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
 * Supplies the class version and the four key property names. The inherited CIMBase state,
 * mCimInstance and mWBEMClient, is set through the constructor and read by every getter and method
 * call below.
 */
public class NetworkPort extends CIMBase implements CIM_NetworkPort {
  // Version of the class
  private static final String mClassVersion = "2.10.0";
  // Class keys
  private static final String mKeys[] = { 
    // Keys
    "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" 
  };

  // Constants for properties
  private static final String CPN_SPEED = "Speed";
  /**
   * Each constant is the exact, case-sensitive property name used by the getters, the setters and
   * the helper lookups in typeConversion. A misspelled name makes those lookups miss the property
   * the server sent.
   */
  private static final String CPN_OTHERNETWORKPORTTYPE = "OtherNetworkPortType";
  private static final String CPN_PORTNUMBER = "PortNumber";
  private static final String CPN_LINKTECHNOLOGY = "LinkTechnology";
  private static final String CPN_OTHERLINKTECHNOLOGY = "OtherLinkTechnology";
  private static final String CPN_PERMANENTADDRESS = "PermanentAddress";
  private static final String CPN_NETWORKADDRESSES = "NetworkAddresses";
  private static final String CPN_FULLDUPLEX = "FullDuplex";
  private static final String CPN_AUTOSENSE = "AutoSense";
  private static final String CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT = "SupportedMaximumTransmissionUnit";
  private static final String CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT = "ActiveMaximumTransmissionUnit";
  private static final String CPN_MAXSPEED = "MaxSpeed";
  private static final String CPN_REQUESTEDSPEED = "RequestedSpeed";
  private static final String CPN_USAGERESTRICTION = "UsageRestriction";
  private static final String CPN_PORTTYPE = "PortType";
  private static final String CPN_OTHERPORTTYPE = "OtherPortType";
  /**
   * These four names are also the entries of mKeys. They are the only properties that
   * typeConversion copies into the rebuilt object path.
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
   * Constructor
   *
   * @param pWBEMClient the client to use by the created class
   * @param pInstance the instance of the class
   */
  public NetworkPort(WBEMClient pWBEMClient, CIMInstance pInstance) {
    // The raw instance reaches super first. The branch below then calls setCIMInstance, directly
    // or at the end of typeConversion, so the instance the getters see is the one chosen here.
    super(pWBEMClient, pInstance);
    // The client type is detected only from its toString text. A client whose string contains
    // WSManClient gets its text-valued properties parsed into typed values, and any other client's
    // instance is kept unchanged. pWBEMClient must not be null, because toString is called on it.
    if(pWBEMClient.toString().contains("WSManClient"))
    	typeConversion(pInstance);
    else
    	setCIMInstance(pInstance);
  }

  /**
   * Returns the version of the class 
   */
  public String getClassVersion() {
    // Returns the fixed string in mClassVersion. Nothing is read from the wrapped instance.
    return mClassVersion;
  }

  /**
   * Returns the keys of the class 
   */
  public String[] getKeyPropertyNames() {
    // Returns the shared static array itself. A caller that writes into it changes the key list
    // that every NetworkPort reports.
    return mKeys;
  }

  //============================= Setters/Getters

  public void setSpeed(UnsignedInteger64 pSpeed)
      throws IllegalArgumentException {
    // Every setter in this class throws IllegalArgumentException on null before touching the
    // instance, so no property can be cleared to null through these methods.
    if (pSpeed == null) {
      throw new IllegalArgumentException();
    }
    // The CIM type given with the value must match the getter's cast. Speed is written as UINT64
    // and read back as UnsignedInteger64, whose range is 0 to 18446744073709551615.
    setPropertyValue(CPN_SPEED, CIMDataType.UINT64_T, pSpeed);
  }

  /**
   * Each getter casts the stored value directly. It returns null when the stored value is null. It
   * throws ClassCastException if the instance holds another Java type, such as unparsed text,
   * which is why WSManClient instances go through typeConversion first.
   */
  public UnsignedInteger64 getSpeed() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SPEED);
  }

  public void setOtherNetworkPortType(String pOtherNetworkPortType)
      throws IllegalArgumentException {
    if (pOtherNetworkPortType == null) {
      throw new IllegalArgumentException();
    }
    // OtherNetworkPortType is a plain string, so typeConversion leaves it as received.
    setPropertyValue(CPN_OTHERNETWORKPORTTYPE, CIMDataType.STRING_T, pOtherNetworkPortType);
  }

  /**
   * String getters like this one read values that typeConversion never touches. On the WSManClient
   * path they pass the cast only if the transport already delivered a String.
   */
  public String getOtherNetworkPortType() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERNETWORKPORTTYPE);
  }

  public void setPortNumber(UnsignedInteger16 pPortNumber)
      throws IllegalArgumentException {
    if (pPortNumber == null) {
      throw new IllegalArgumentException();
    }
    // PortNumber is UINT16, range 0 to 65535. On the WSManClient path the text "65535" parses into
    // this type, while "65536" fails and leaves the property null.
    setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT16_T, pPortNumber);
  }

  public UnsignedInteger16 getPortNumber() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTNUMBER);
  }

  public void setLinkTechnology(UnsignedInteger16 pLinkTechnology)
      throws IllegalArgumentException {
    if (pLinkTechnology == null) {
      throw new IllegalArgumentException();
    }
    // LinkTechnology is stored as a UINT16 code. This class checks only for null, never the range
    // or the meaning of the code.
    setPropertyValue(CPN_LINKTECHNOLOGY, CIMDataType.UINT16_T, pLinkTechnology);
  }

  public UnsignedInteger16 getLinkTechnology() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_LINKTECHNOLOGY);
  }

  public void setOtherLinkTechnology(String pOtherLinkTechnology)
      throws IllegalArgumentException {
    if (pOtherLinkTechnology == null) {
      throw new IllegalArgumentException();
    }
    // Like the other Other* strings, the value is stored with no check against the related numeric
    // property.
    setPropertyValue(CPN_OTHERLINKTECHNOLOGY, CIMDataType.STRING_T, pOtherLinkTechnology);
  }

  public String getOtherLinkTechnology() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERLINKTECHNOLOGY);
  }

  public void setPermanentAddress(String pPermanentAddress)
      throws IllegalArgumentException {
    if (pPermanentAddress == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PERMANENTADDRESS, CIMDataType.STRING_T, pPermanentAddress);
  }

  public String getPermanentAddress() {
    return (String)mCimInstance.getPropertyValue(CPN_PERMANENTADDRESS);
  }

  public void setNetworkAddresses(String[] pNetworkAddresses)
      throws IllegalArgumentException {
    if (pNetworkAddresses == null) {
      throw new IllegalArgumentException();
    }
    // The null check covers only the array reference. An array such as {null} or an empty array
    // passes, and elements are handed on as given.
    setPropertyValue(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, pNetworkAddresses);
  }

  public String[] getNetworkAddresses() {
    // The cast to String[] works for WSManClient instances because typeConversion lists
    // NetworkAddresses with STRING_ARRAY_T.
    return (String[])mCimInstance.getPropertyValue(CPN_NETWORKADDRESSES);
  }

  public void setFullDuplex(Boolean pFullDuplex)
      throws IllegalArgumentException {
    if (pFullDuplex == null) {
      throw new IllegalArgumentException();
    }
    // A Boolean object is taken, not a primitive, so that the getter can also report a null stored
    // value.
    setPropertyValue(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, pFullDuplex);
  }

  public Boolean getFullDuplex() {
    // On the WSManClient path this value comes from getBooleanValue, so any text other than a
    // case-insensitive "true" reads back as false.
    return (Boolean)mCimInstance.getPropertyValue(CPN_FULLDUPLEX);
  }

  public void setAutoSense(Boolean pAutoSense)
      throws IllegalArgumentException {
    if (pAutoSense == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, pAutoSense);
  }

  public Boolean getAutoSense() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_AUTOSENSE);
  }

  public void setSupportedMaximumTransmissionUnit(UnsignedInteger64 pSupportedMaximumTransmissionUnit)
      throws IllegalArgumentException {
    if (pSupportedMaximumTransmissionUnit == null) {
      throw new IllegalArgumentException();
    }
    // Both MTU properties are UINT64 and parsed by getUnsignedInteger64Value on the WSManClient
    // path. A value such as "9000" becomes UnsignedInteger64 9000.
    setPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pSupportedMaximumTransmissionUnit);
  }

  public UnsignedInteger64 getSupportedMaximumTransmissionUnit() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT);
  }

  public void setActiveMaximumTransmissionUnit(UnsignedInteger64 pActiveMaximumTransmissionUnit)
      throws IllegalArgumentException {
    if (pActiveMaximumTransmissionUnit == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, pActiveMaximumTransmissionUnit);
  }

  public UnsignedInteger64 getActiveMaximumTransmissionUnit() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT);
  }

  public void setMaxSpeed(UnsignedInteger64 pMaxSpeed)
      throws IllegalArgumentException {
    if (pMaxSpeed == null) {
      throw new IllegalArgumentException();
    }
    // MaxSpeed and RequestedSpeed share the UINT64 type of Speed, so the same 0 to
    // 18446744073709551615 range applies to each.
    setPropertyValue(CPN_MAXSPEED, CIMDataType.UINT64_T, pMaxSpeed);
  }

  public UnsignedInteger64 getMaxSpeed() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXSPEED);
  }

  public void setRequestedSpeed(UnsignedInteger64 pRequestedSpeed)
      throws IllegalArgumentException {
    if (pRequestedSpeed == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, pRequestedSpeed);
  }

  public UnsignedInteger64 getRequestedSpeed() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_REQUESTEDSPEED);
  }

  public void setUsageRestriction(UnsignedInteger16 pUsageRestriction)
      throws IllegalArgumentException {
    if (pUsageRestriction == null) {
      throw new IllegalArgumentException();
    }
    // UsageRestriction is a UINT16 code. The setter passes any non-null value without range
    // checks.
    setPropertyValue(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, pUsageRestriction);
  }

  public UnsignedInteger16 getUsageRestriction() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_USAGERESTRICTION);
  }

  public void setPortType(UnsignedInteger16 pPortType)
      throws IllegalArgumentException {
    if (pPortType == null) {
      throw new IllegalArgumentException();
    }
    // PortType is UINT16. The companion OtherPortType string is handled separately and is not part
    // of the conversion list.
    setPropertyValue(CPN_PORTTYPE, CIMDataType.UINT16_T, pPortType);
  }

  public UnsignedInteger16 getPortType() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PORTTYPE);
  }

  public void setOtherPortType(String pOtherPortType)
      throws IllegalArgumentException {
    if (pOtherPortType == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERPORTTYPE, CIMDataType.STRING_T, pOtherPortType);
  }

  public String getOtherPortType() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERPORTTYPE);
  }

  public void setSystemCreationClassName(String pSystemCreationClassName)
      throws IllegalArgumentException {
    if (pSystemCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    // SystemCreationClassName is one of the four keys. On the WSManClient path its received value
    // was also placed in the object path that the extrinsic methods target.
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  public String getSystemCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  public void setSystemName(String pSystemName)
      throws IllegalArgumentException {
    if (pSystemName == null) {
      throw new IllegalArgumentException();
    }
    // SystemName is a key. Its received value feeds the rebuilt object path the same way.
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  public void setCreationClassName(String pCreationClassName)
      throws IllegalArgumentException {
    if (pCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    // CreationClassName is a key property, read back as a String by getStringValue during
    // conversion.
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  public void setDeviceID(String pDeviceID)
      throws IllegalArgumentException {
    if (pDeviceID == null) {
      throw new IllegalArgumentException();
    }
    // DeviceID is the last of the four keys listed in mKeys and copied into the rebuilt path.
    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
  }

  public String getDeviceID() {
    return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
  }

  public void setPowerManagementSupported(Boolean pPowerManagementSupported)
      throws IllegalArgumentException {
    if (pPowerManagementSupported == null) {
      throw new IllegalArgumentException();
    }
    // Stored as BOOLEAN. On the WSManClient path it goes through getBooleanValue like the other
    // flags.
    setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
  }

  public Boolean getPowerManagementSupported() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
  }

  public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
      throws IllegalArgumentException {
    if (pPowerManagementCapabilities == null) {
      throw new IllegalArgumentException();
    }
    // Stored as a UINT16 array. On the WSManClient path a single text value was wrapped into a
    // one-element array, so "3" reads back as {3}.
    setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
  }

  public UnsignedInteger16[] getPowerManagementCapabilities() {
    // The cast expects UnsignedInteger16[]. If the conversion of any element failed, the whole
    // property is null, not a partly filled array.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
  }

  public void setAvailability(UnsignedInteger16 pAvailability)
      throws IllegalArgumentException {
    if (pAvailability == null) {
      throw new IllegalArgumentException();
    }
    // Availability is a single UINT16. The multi-valued AdditionalAvailability below is a separate
    // array property.
    setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
  }

  public UnsignedInteger16 getAvailability() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
  }

  public void setStatusInfo(UnsignedInteger16 pStatusInfo)
      throws IllegalArgumentException {
    if (pStatusInfo == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
  }

  public UnsignedInteger16 getStatusInfo() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
  }

  public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
      throws IllegalArgumentException {
    if (pLastErrorCode == null) {
      throw new IllegalArgumentException();
    }
    // LastErrorCode is UINT32, range 0 to 4294967295. It is the only UINT32 property in this class
    // and is parsed by getUnsignedInteger32Value.
    setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
  }

  public UnsignedInteger32 getLastErrorCode() {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
  }

  public void setErrorDescription(String pErrorDescription)
      throws IllegalArgumentException {
    if (pErrorDescription == null) {
      throw new IllegalArgumentException();
    }
    // ErrorDescription is free text and is not in the conversion list.
    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
  }

  public String getErrorDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
  }

  public void setErrorCleared(Boolean pErrorCleared)
      throws IllegalArgumentException {
    if (pErrorCleared == null) {
      throw new IllegalArgumentException();
    }
    // ErrorCleared is a BOOLEAN flag with the same null rule as the other setters.
    setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
  }

  public Boolean getErrorCleared() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
  }

  public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
      throws IllegalArgumentException {
    if (pOtherIdentifyingInfo == null) {
      throw new IllegalArgumentException();
    }
    // Stored as a string array. As with NetworkAddresses, only the array reference is checked for
    // null.
    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
  }

  public String[] getOtherIdentifyingInfo() {
    return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
  }

  public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
      throws IllegalArgumentException {
    if (pPowerOnHours == null) {
      throw new IllegalArgumentException();
    }
    // PowerOnHours and TotalPowerOnHours are UINT64 counters parsed from text on the WSManClient
    // path.
    setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
  }

  public UnsignedInteger64 getPowerOnHours() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
  }

  public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
      throws IllegalArgumentException {
    if (pTotalPowerOnHours == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
  }

  public UnsignedInteger64 getTotalPowerOnHours() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
  }

  public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
      throws IllegalArgumentException {
    if (pIdentifyingDescriptions == null) {
      throw new IllegalArgumentException();
    }
    // IdentifyingDescriptions is a string array, listed in typeConversion with STRING_ARRAY_T.
    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
  }

  public String[] getIdentifyingDescriptions() {
    return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
  }

  public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
      throws IllegalArgumentException {
    if (pAdditionalAvailability == null) {
      throw new IllegalArgumentException();
    }
    // AdditionalAvailability is a UINT16 array, converted by the same all-or-nothing helper as
    // OperationalStatus.
    setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
  }

  public UnsignedInteger16[] getAdditionalAvailability() {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
  }

  public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
      throws IllegalArgumentException {
    if (pMaxQuiesceTime == null) {
      throw new IllegalArgumentException();
    }
    // MaxQuiesceTime is UINT64. Any non-null value is stored unchecked.
    setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
  }

  public UnsignedInteger64 getMaxQuiesceTime() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
  }

  public void setEnabledState(UnsignedInteger16 pEnabledState)
      throws IllegalArgumentException {
    if (pEnabledState == null) {
      throw new IllegalArgumentException();
    }
    // EnabledState, RequestedState and EnabledDefault are each a UINT16 code, and the setters
    // perform no range or code checks.
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  public UnsignedInteger16 getEnabledState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setOtherEnabledState(String pOtherEnabledState)
      throws IllegalArgumentException {
    if (pOtherEnabledState == null) {
      throw new IllegalArgumentException();
    }
    // OtherEnabledState is plain text and stays as received during conversion.
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }

  public String getOtherEnabledState() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState)
      throws IllegalArgumentException {
    if (pRequestedState == null) {
      throw new IllegalArgumentException();
    }
    // Setting this property only writes the stored value. The server-side change is asked for
    // through requestStateChange.
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
      throws IllegalArgumentException {
    if (pEnabledDefault == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
      throws IllegalArgumentException {
    if (pTimeOfLastStateChange == null) {
      throw new IllegalArgumentException();
    }
    // Any CIMDateTime is accepted here, absolute or interval. The WSManClient conversion, however,
    // only produces CIMDateTimeAbsolute.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }

  public CIMDateTime getTimeOfLastStateChange() {
    // CIMDateTimeAbsolute extends CIMDateTime, so values produced by typeConversion pass this
    // cast.
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  public void setInstallDate(CIMDateTime pInstallDate)
      throws IllegalArgumentException {
    if (pInstallDate == null) {
      throw new IllegalArgumentException();
    }
    // InstallDate follows the same DATETIME rules as TimeOfLastStateChange.
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  public CIMDateTime getInstallDate() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setName(String pName)
      throws IllegalArgumentException {
    if (pName == null) {
      throw new IllegalArgumentException();
    }
    // Name is a plain string property and not one of the keys in mKeys.
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName() {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
      throws IllegalArgumentException {
    if (pOperationalStatus == null) {
      throw new IllegalArgumentException();
    }
    // OperationalStatus is a UINT16 array. On the WSManClient path one bad element leaves the
    // whole array null.
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  public UnsignedInteger16[] getOperationalStatus() {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setStatusDescriptions(String[] pStatusDescriptions)
      throws IllegalArgumentException {
    if (pStatusDescriptions == null) {
      throw new IllegalArgumentException();
    }
    // StatusDescriptions is a string array taken through getStringArrValue during conversion.
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  public String[] getStatusDescriptions() {
    return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setStatus(String pStatus)
      throws IllegalArgumentException {
    if (pStatus == null) {
      throw new IllegalArgumentException();
    }
    // Status is a single string, distinct from the OperationalStatus array, and is not converted.
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  public String getStatus() {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState)
      throws IllegalArgumentException {
    if (pHealthState == null) {
      throw new IllegalArgumentException();
    }
    // HealthState is a single UINT16 value converted like the other scalar codes.
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  public UnsignedInteger16 getHealthState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    // InstanceID is a plain string here and is not part of the key list.
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String pCaption)
      throws IllegalArgumentException {
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    // Caption, Description and ElementName are free-text strings left as received by the
    // conversion.
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription)
      throws IllegalArgumentException {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(String pElementName)
      throws IllegalArgumentException {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName() {
    // Like the other string getters, this returns whatever String the stored instance holds, or
    // null.
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }
  
  /**
   * Provider initialization hook; does nothing.
   *
   * @param pHandle the handle of the provider 
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }
  /**
   * Performs type conversion
   * @param pInst the CIM instance returned by the WSM operation
   */
  private void typeConversion(CIMInstance pInst) {
	  // Only the non-string and string-array properties are listed here. Each is rebuilt with its
	  // declared CIM type so that the typed getters' casts succeed. String properties such as
	  // Caption, Name or OtherPortType do not appear in this list. A property missing from pInst,
	  // or whose text fails to parse, is entered with a null value, and the conversion carries on.
	  CIMProperty<?>[] propList = {
			    new CIMProperty<UnsignedInteger64>(CPN_SPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_SPEED)),
			    new CIMProperty<UnsignedInteger16>(CPN_PORTNUMBER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_PORTNUMBER)),
			    new CIMProperty<UnsignedInteger16>(CPN_LINKTECHNOLOGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_LINKTECHNOLOGY)),
			    new CIMProperty<Boolean>(CPN_FULLDUPLEX, CIMDataType.BOOLEAN_T, getBooleanValue(pInst, CPN_FULLDUPLEX)),
			    new CIMProperty<Boolean>(CPN_AUTOSENSE, CIMDataType.BOOLEAN_T, getBooleanValue(pInst, CPN_AUTOSENSE)),
			    new CIMProperty<UnsignedInteger64>(CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_SUPPORTEDMAXIMUMTRANSMISSIONUNIT)),
			    new CIMProperty<UnsignedInteger64>(CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_ACTIVEMAXIMUMTRANSMISSIONUNIT)),
			    new CIMProperty<UnsignedInteger64>(CPN_MAXSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_MAXSPEED)),
			    new CIMProperty<UnsignedInteger64>(CPN_REQUESTEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_REQUESTEDSPEED)),
			    new CIMProperty<UnsignedInteger16>(CPN_USAGERESTRICTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_USAGERESTRICTION)),
			    new CIMProperty<UnsignedInteger16>(CPN_PORTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_PORTTYPE)),
			    new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInst, CPN_POWERMANAGEMENTSUPPORTED)),
			    new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInst, CPN_POWERMANAGEMENTCAPABILITIES)),
			    new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_AVAILABILITY)),
			    new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_STATUSINFO)),
			    new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInst, CPN_LASTERRORCODE)),
			    new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInst, CPN_ERRORCLEARED)),
			    new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_POWERONHOURS)),
			    new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_TOTALPOWERONHOURS)),
			    new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInst, CPN_ADDITIONALAVAILABILITY)),
			    new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInst, CPN_MAXQUIESCETIME)),
			    new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_ENABLEDSTATE)),
			    new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_REQUESTEDSTATE)),
			    new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_ENABLEDDEFAULT)),
			    new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInst, CPN_TIMEOFLASTSTATECHANGE)),
			    new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInst, CPN_INSTALLDATE)),
			    new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInst, CPN_OPERATIONALSTATUS)),
			    new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInst, CPN_HEALTHSTATE)),
			    new CIMProperty<String[]>(CPN_NETWORKADDRESSES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInst, CPN_NETWORKADDRESSES)),
			    new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInst, CPN_OTHERIDENTIFYINGINFO)),
			    new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInst, CPN_IDENTIFYINGDESCRIPTIONS)),
			    new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInst, CPN_STATUSDESCRIPTIONS))
			};
	  // The whole typed property list is derived into tempInst in one step. pInst is only read
	  // during the lookups, and it is not the instance that is finally stored.
	  CIMInstance tempInst = pInst.deriveInstance(propList);
	  // Key values are read back from pInst as strings. A key missing from pInst, or not held as a
	  // String, ends up as a null-valued key in the path.
	  CIMProperty<?>[] keyProps = {
		      new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInst, CPN_SYSTEMCREATIONCLASSNAME)),
		      new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInst, CPN_SYSTEMNAME)),
		      new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInst, CPN_CREATIONCLASSNAME)),
		      new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInst, CPN_DEVICEID))};
		  // Scheme, host, port, namespace, class name and XML schema name are all copied from the
		  // received path, so only the key bindings differ.
		  CIMObjectPath op = pInst.getObjectPath();
		  // The path is rebuilt with the four key properties, because the extrinsic methods invoke
		  // on mCimInstance.getObjectPath(). These keys are what identify the target instance on
		  // the server.
		  CIMObjectPath derivedOP = new CIMObjectPath(
		      op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
		      keyProps, op.getXmlSchemaName());

	  // The path is attached as a second derivation on top of the property derivation, and only
	  // the result of both is stored. Storing tempInst alone would keep the path as received.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));		 
  }
     
  /**
   * Gets UnisgnedInteger64 value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
  	// Starts as null, so an absent property, or a value that cannot be used, gives typeConversion
  	// a null instead of an exception.
  	UnsignedInteger64 propertyValue = null;
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
      // A value that is already typed is kept. Otherwise it is cast to String and parsed:
      // "100000000000" becomes UnsignedInteger64 100000000000, while "-1" or "abc" throws inside
      // the try and the result stays null.
      if (property.getValue() instanceof UnsignedInteger64)
          propertyValue = (UnsignedInteger64) property.getValue();
      else {
      	try{
              // A value of any other Java type, such as a Long, fails this cast with
              // ClassCastException, which the catch below also absorbs.
              String strValue = (String) property.getValue();
              propertyValue = new UnsignedInteger64(strValue);
      	  }catch(Throwable th){
      		// Every Throwable is caught and only its stack trace is printed, so one bad property
      		// never stops the conversion of the others.
      		th.printStackTrace();
          }
      }
  	}
  	return propertyValue;
  }
      
  /**
   * Gets UnisgnedInteger16 value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
  	// Same shape as the UINT64 helper, with the range narrowed to 0 to 65535.
  	UnsignedInteger16 propertyValue = null;
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
          // An existing UnsignedInteger16 is kept. Text such as "2" parses to 2, while "70000"
          // exceeds the range, throws, and leaves null.
          if (property.getValue() instanceof UnsignedInteger16)
              propertyValue = (UnsignedInteger16) property.getValue();
  		else {
  			try{
  				String strValue = (String) property.getValue();
  				propertyValue = new UnsignedInteger16(strValue);
  			}catch(Throwable th){
  				// The trace is printed and the method falls through to return null, as in the
  				// other scalar helpers.
  				th.printStackTrace();
  			}
  		}
  	}			
  	return propertyValue;
  }
      
  /**
   * Gets Boolean value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
  	// Returns null when the property is absent, its value is null, or its value is neither Boolean
  	// nor String. A present String never yields null.
  	Boolean propertyValue = null;
  	// Boolean values need no parsing and are kept. The String branch follows the rules in the
  	// comment above.
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
          if (property.getValue() instanceof Boolean)
              propertyValue = (Boolean) property.getValue();
          else {
          	try{
                  String strValue = (String) property.getValue();
                  // new Boolean(String) is true only for "true" in any letter case and false for
                  // every other string. So "TRUE" gives true, while "yes" or "1" give
                  // Boolean.FALSE. A present property whose value is null gives null.
                  propertyValue = (null == strValue) ? null : new Boolean(strValue);
          	  }catch(Throwable th){
          		th.printStackTrace();
              }
          }
  	}			
  	return propertyValue;
  }
      
  /**
   * Gets String value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
  	// No parsing happens here. A String value is returned as is, a null value gives null, and a
  	// non-String value fails the cast, prints its trace and gives null.
  	String propertyValue = null;
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
  		try{
              // typeConversion uses this helper only for the four key properties that go into the
              // rebuilt object path.
              propertyValue = (String) property.getValue();
  		}catch(Throwable th){
  			th.printStackTrace();
  		}			
  	}
  	return propertyValue;
  }
      
  /**
   * Gets UnisgnedInteger16[] value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
  	// Handles three stored shapes: a typed array, an array of strings, or one scalar string.
  	// Anything that fails yields null.
  	UnsignedInteger16[] propertyValue = null;
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
  		if(property.getValue() instanceof UnsignedInteger16[])
  			propertyValue = (UnsignedInteger16[])property.getValue();
  		else try {
  			// A String[] is converted element by element, so {"2", "5"} gives {2, 5}. If any
  			// element fails, for example "70000", which is over 65535, the loop throws partway.
  			if(property.getValue() instanceof String[]) {
  				String[] strValueArr = (String[])property.getValue();
  				if(strValueArr != null) {
  					// The array is assigned before the loop fills it, which is why the catch below
  					// must clear propertyValue.
  					propertyValue = new UnsignedInteger16[strValueArr.length];
  					for(int ndx = 0; ndx < propertyValue.length; ++ndx)
  						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
  				}
  			} else {
  				// Any other value is treated as one scalar string and wrapped in a one-element
  				// array, so "2" gives {2}. This accepts a single value where the property is
  				// declared as an array.
  				String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
  			}
  		}catch(Throwable th){
  			th.printStackTrace();
  			// Without this reset, a failure partway through the loop would return the partly
  			// filled array with null slots. Clearing it makes the result all or nothing.
  			propertyValue = null;
  		}
  	}			
  	return propertyValue;
  }
      
  /**
   * Gets UnisgnedInteger32 value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
  	// Same pattern as the other scalar helpers, for the UINT32 range 0 to 4294967295.
  	UnsignedInteger32 propertyValue = null;
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
          // "4294967295" parses to the maximum value, while "4294967296" or a negative number
          // throws and leaves null.
          if (property.getValue() instanceof UnsignedInteger32)
              propertyValue = (UnsignedInteger32) property.getValue();
          else {
  			try{
                  String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger32(strValue);
  			}catch(Throwable th){
  				th.printStackTrace();
              }
  		}
  	}			
  	return propertyValue;
  }
      
  /**
   * Gets CIMDateTimeAbsolute value for the property from the given instance
   * 
   * @param pInstance cim instance
   * @param pPropName name of the property to fetch the value
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
  	// Used for both DATETIME properties. A value that is already a CIMDateTimeAbsolute passes
  	// straight through.
  	CIMDateTimeAbsolute propertyValue = null;
  	CIMProperty<?> property = pInstance.getProperty(pPropName);
  	if(null != property) {
          if (property.getValue() instanceof CIMDateTimeAbsolute)
              propertyValue = (CIMDateTimeAbsolute) property.getValue();
          else {
  			try{
  				String strValue = (String) property.getValue();
                  // Text is parsed by the CIMDateTimeAbsolute constructor. Text it rejects is
                  // caught, and typeConversion then stores a null DATETIME property.
                  propertyValue = new CIMDateTimeAbsolute(strValue);
  			}catch(Throwable th){
  				th.printStackTrace();
              }
  		}
  	}			
  	return propertyValue;
  }
      

  
  /**
   * Sends the PowerState and Time arguments to the server method of the same name and returns its
   * UINT32 result.
   */
  public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime )
		  throws WBEMException {
    try {
      // Unlike the setters, nothing is checked for null here. A null pPowerState or pTime is
      // placed in a null-valued CIMArgument.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
          new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
      };
      // outParams is null, so no output arguments are gathered. Only the method's return value is
      // used.
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      // The call targets the path of the instance currently in mCimInstance. On the WSManClient
      // path that is the key-bearing path built by typeConversion.
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
      // The return value is cast to UnsignedInteger32. A null return gives null, and any other
      // type throws ClassCastException, which the catch turns into the same CIM_ERR_FAILED as a
      // transport failure.
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Every Throwable, unchecked ones included, is replaced by a new WBEMException with
      // CIM_ERR_FAILED. The original exception is not attached, so callers see only the status
      // code.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 reset() throws WBEMException {
    try {
      // Reset takes no arguments, so null is passed for the input array rather than an empty one.
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "Reset", inParams, outParams);
      // Same result handling as setPowerState: the cast result is returned, and any failure
      // becomes CIM_ERR_FAILED.
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 enableDevice(Boolean pEnabled )
		  throws WBEMException {
    try {
      // The single argument is named Enabled and typed BOOLEAN. A null pEnabled is sent as a
      // null-valued argument.
      CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 onlineDevice(Boolean pOnline )
		  throws WBEMException {
    try {
      // Same shape as enableDevice, with one BOOLEAN argument named Online.
      CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 quiesceDevice(Boolean pQuiesce )
		  throws WBEMException {
    try {
      // One BOOLEAN argument named Quiesce. The return value and failures are handled exactly as
      // in the other methods.
      CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 saveProperties() throws WBEMException {
    try {
      // SaveProperties is invoked with no input arguments, and only its UINT32 return is passed
      // back.
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 restoreProperties() throws WBEMException {
    try {
      // RestoreProperties mirrors saveProperties: no input arguments and the same cast and error
      // mapping.
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod )
		  throws WBEMException {
    try {
      // The input array holds RequestedState as UINT16 and TimeoutPeriod as DATETIME. Either may
      // be null and is then sent as a null-valued argument.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
    
      obj = mWBEMClient.invokeMethod(
        mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
      // The UINT32 return is the method's result code. Failures, including a return that is not an
      // UnsignedInteger32, surface as CIM_ERR_FAILED from the catch.
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


}
