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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This <B>UDPProtocolEndpoint</B> class represents a CIM object delivered
 * and exposed via SMI-S provider. The base class provides generic accessor
 * methods to assist in retrieving all essential information related to the
 * object.
 * 
 * CIM.mof Details:
 * <ul>
 * <li>CIM Class Name:UDPProtocolEndpoint</li>
 * <li>CIM Class Version:2.8.0</li>
 * </ul>
 * 
 */
public class UDPProtocolEndpoint extends CIMBase implements CIM_UDPProtocolEndpoint {

  // Members that relate to CIM.mof
  private static final String mClassVersion = "2.8.0";
  /* Default set of keys for locally cached CIM object */
  private static final String mKeys[] = {
      "Name",
      "SystemCreationClassName", 
      "SystemName", 
      "CreationClassName"
  };
  /* End: CIM.mof Members */

  /*
   * Property names are cached to assist in ensuring standard naming between
   * property accessor APIs and underlying CIM Instance. Constants help minimize
   * coding and typo errors.
   */
  private static final String CPN_PORTNUMBER = "PortNumber";
  private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
  private static final String CPN_ENABLEDSTATE = "EnabledState";
  private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
  /**
   * Name, SystemCreationClassName, SystemName and CreationClassName must stay identical to the
   * strings in mKeys. The path keys built in typeConversion use these constants, while
   * getKeyPropertyNames returns mKeys.
   */
  private static final String CPN_NAME = "Name";
  private static final String CPN_NAMEFORMAT = "NameFormat";
  private static final String CPN_PROTOCOLTYPE = "ProtocolType";
  private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
  private static final String CPN_REQUESTEDSTATE = "RequestedState";
  private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
  private static final String CPN_INSTALLDATE = "InstallDate";
  private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
  private static final String CPN_STATUS = "Status";
  private static final String CPN_HEALTHSTATE = "HealthState";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Construct an UDPProtocolEndpoint using an existing client connection
   * and a representation of a CIMInstance. When the client is a WS-Man
   * client, the instance's property values are converted to their CIM types.
   *
   * @param pWBEMClient  An interface to the connected SMI-S provider that can be
   * reused as required.
   * @param pCIMInstance The instantiated generic CIMInstance contained within
   * this CIM class instance.
   */
  public UDPProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // The superclass receives the instance as delivered, before any type conversion happens below.
    super(pWBEMClient, pCIMInstance);

    // The WS-Man branch is chosen only by finding "WSManClient" in the client's toString text. A
    // client whose text lacks it takes the else branch, and its instance is stored as delivered. A
    // null client throws NullPointerException here.
    if (pWBEMClient.toString().contains("WSManClient")) {
      // typeConversion stores its result through setCIMInstance, so both branches end with one
      // setCIMInstance call.
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * Return the version of this UDPProtocolEndpoint as defined in the
   * CIM.mof release information.
   *
   * @return String containing the version of the CIM MOF entry.
   */
  @Override
  public String getClassVersion() {
    // The version is a fixed constant and is not read from the provider's instance.
    return mClassVersion;
  }

  /**
   * Return the names of the key properties of this CIM object, which are
   * used in generating the path.
   *
   * @return Set of key property names defined for this CIM class.
   */
  @Override
  public String[] getKeyPropertyNames() {
    /* WARNING!!! Order of ObjectPath keys is important */
    /* The list order should match with the data type list */
    return mKeys;
  }

  /* ************************************ Property ************************************/

  /**
    * The PortNumber property indicates the port numbers utilized to 
    * establish connections using same method as the IPProtocolEndpoint. 
    * Well known port numbers are listed by the Internet Assigned 
    * Numbers Authority(IANA). 
    * However, user configurable port numbers must also be defined as 
    * instances of UDPProtocolEndpoint
    *
    * @param pPortNumber Accepts the unsigned 32 bit integer value for this instance
    */
  @Override
  public void setPortNumber(UnsignedInteger32 pPortNumber) throws IllegalArgumentException {
      // Null is rejected before anything is stored, so the setters cannot clear a property to
      // null; every setter in this class follows this rule. The value is stored as UINT32_T, the
      // same type typeConversion gives PortNumber.
      if (pPortNumber == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT32_T, pPortNumber);
  }

  /**
    * The PortNumber property indicates the port numbers utilized to 
    * establish connections using same method as the IPProtocolEndpoint. 
    * Well known port numbers are listed by the Internet Assigned 
    * Numbers Authority(IANA). 
    * However, user configurable port numbers must also be defined as 
    * instances of UDPProtocolEndpoint
    *
    * @return Returns the unsigned 32 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger32 getPortNumber() {
      // Returns null when the property is absent. The cast throws ClassCastException if the stored
      // value has another type. Every getter in this class behaves this way.
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_PORTNUMBER);
  }

  /**
    * The ProtocolIFType enumeration identifies the protocol layered 
    * onto the ports. For this class, the string-based value is "UDP". 
    *
    * @param pProtocolIFType Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException {
      if (pProtocolIFType == null) {
          throw new IllegalArgumentException();
      }
     // Stored as UINT16_T, matching the type typeConversion gives ProtocolIFType.
     setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
  }

  /**
    * The ProtocolIFType enumeration identifies the protocol layered 
    * onto the ports. For this class, the string-based value is "UDP". 
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16 getProtocolIFType() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
  }

  /**
    * The Description property is a free-form text description of the protocol endpoint. 
    *
    * @param pDescription Accepts the String value for this instance
    */
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
    * The Description property is a free-form text description of the protocol endpoint. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
    * Indicates the current statuses of the element. Various operational 
    * statuses are defined. Many of the enumeration values are self 
    * explanatory. However, a few are not  and are described here 
    * in more detail. 
    * 
    * "Stressed" indicates that the Element is functioning, but 
    * needs attention. Examples of "Stressed" states are overload, 
    * overheated, etc. "Predictive Failure" indicates that an Element 
    * is functioning properly but predicting a failure in the near 
    * future.  "In Service" describes an element being configured, 
    * maintained, cleansed, or otherwise administered. 
    * "No Contact" indicates that the monitoring system has knowledge 
    * of this Element, but has never been able to establish communications
    *  with it. 
    * "Lost Communications" indicates that the ManagedSystemElement is
    * known to exist and has been unreachable for some time. "Stopping"
    *  and "Starting indicate that the Element is in the process of 
    * going to a stop or start state respectively. 
    *
    * @param pOperationalStatus Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) {
          throw new IllegalArgumentException();
      }
     // An empty array is accepted, since only null is checked. The given array is stored as the
     // whole new value.
     setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  /**
    * Indicates the current statuses of the element. Various operational 
    * statuses are defined. Many of the enumeration values are self 
    * explanatory. However, a few are not  and are described here 
    * in more detail. 
    * 
    * "Stressed" indicates that the Element is functioning, but 
    * needs attention. Examples of "Stressed" states are overload, 
    * overheated, etc. "Predictive Failure" indicates that an Element 
    * is functioning properly but predicting a failure in the near 
    * future.  "In Service" describes an element being configured, 
    * maintained, cleansed, or otherwise administered. 
    * "No Contact" indicates that the monitoring system has knowledge 
    * of this Element, but has never been able to establish communications
    *  with it. 
    * "Lost Communications" indicates that the ManagedSystemElement is
    * known to exist and has been unreachable for some time. "Stopping"
    *  and "Starting indicate that the Element is in the process of 
    * going to a stop or start state respectively. 
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16[] getOperationalStatus() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  /**
    * EnabledState is an integer enumeration that indicates the enabled 
    * and disabled states of an element. It can also indicate the 
    * transitions between these requested states. This property is 
    * similar to RequestedState and shares the Description info, except 
    * that EnabledState reflects the last requested state. In contrast, 
    * RequestedState reflects the future, possibly desired state and 
    * its asynchronous effect on EnabledState. 
    *
    * @param pEnabledState Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (pEnabledState == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  /**
    * EnabledState is an integer enumeration that indicates the enabled 
    * and disabled states of an element. It can also indicate the 
    * transitions between these requested states. This property is 
    * similar to RequestedState and shares the Description info, except 
    * that EnabledState reflects the last requested state. In contrast, 
    * RequestedState reflects the future, possibly desired state and 
    * its asynchronous effect on EnabledState. 
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  /**
    * The date or time when the last state change occurred. 
    *
    * @param pTimeOfLastStateChange Accepts the CIMDateTime value for this instance
    */
  @Override
  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) {
          throw new IllegalArgumentException();
      }
     // Any CIMDateTime is accepted here, including an interval. typeConversion, by contrast, only
     // produces CIMDateTimeAbsolute values for this property.
     setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }

  /**
    * The date or time when the last state change occurred. 
    *
    * @return Returns the CIMDateTime containing the value for this instance
    */
  @Override
  public CIMDateTime getTimeOfLastStateChange() {
      // On the WS-Man path this holds a CIMDateTimeAbsolute, or null if the delivered text did not
      // parse.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }
  
  
  /**
    * The Name property defines the label by which the object is known. 
    * When subclassed, the Name property can be overridden to be a 
    * Key property. 
    *
    * @param pName Accepts the String value for this instance
    */
  @Override
  public void setName(String pName) throws IllegalArgumentException {
      if (pName == null) {
          throw new IllegalArgumentException();
      }
     // Name is one of the four key names in mKeys, listed first. It takes part in the object path
     // that typeConversion builds.
     setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  /**
    * The Name property defines the label by which the object is known. 
    * When subclassed, the Name property can be overridden to be a 
    * Key property. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
    * The NameFormat property indicates the naming heuristic that is 
    * utilized to create value for the Name property. 
    *
    * @param pNameFormat Accepts the String value for this instance
    */
  @Override
  public void setNameFormat(String pNameFormat) throws IllegalArgumentException {
      if (pNameFormat == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
  }

  /**
    * The NameFormat property indicates the naming heuristic that is 
    * utilized to create value for the Name property. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getNameFormat() {
      return (String) mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
  }

  /**
    * The ProtocolType property of the endpoint.
    *
    * @param pProtocolType Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException {
      if (pProtocolType == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
  }

  /**
    * The ProtocolType property of the endpoint.
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16 getProtocolType() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
  }

  /**
    * The OtherTypeDescription property of the endpoint.
    *
    * @param pOtherTypeDescription Accepts the String value for this instance
    */
  @Override
  public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException {
      if (pOtherTypeDescription == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
  }

  /**
    * The OtherTypeDescription property of the endpoint.
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getOtherTypeDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
  }

  /**
    * The scoping System's CreationClassName. 
    *
    * @param pSystemCreationClassName Accepts the String value for this instance
    */
  @Override
  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      if (pSystemCreationClassName == null) {
          throw new IllegalArgumentException();
      }
     // SystemCreationClassName is the second key name in mKeys.
     setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  /**
    * The scoping System's CreationClassName. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getSystemCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  /**
    * The scoping System's Name. 
    *
    * @param pSystemName Accepts the String value for this instance
    */
  @Override
  public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null) {
          throw new IllegalArgumentException();
      }
     // SystemName is the third key name in mKeys.
     setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  /**
    * The scoping System's Name. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  /**
    * The CreationClassName property indicates the name of the class or 
    * the subclass used in the creation of an instance. When used with 
    * the other key properties of this class, this property allows all 
    * instances of this class and its subclasses to be uniquely identified. 
    *
    * @param pCreationClassName Accepts the String value for this instance
    */
  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null) {
          throw new IllegalArgumentException();
      }
     // CreationClassName is the fourth key name in mKeys.
     setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  /**
    * The CreationClassName property indicates the name of the class or 
    * the subclass used in the creation of an instance. When used with 
    * the other key properties of this class, this property allows all 
    * instances of this class and its subclasses to be uniquely identified. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  /**
    * OtherEnabledState provides additional information to the 
    * EnabledDefault property. See the description for EnabledState 
    * and RequestedState for additional information. 
    * This property must be populated when "6" (Other) is set for the 
    * EnabledState. If any one of the non-static values are modified 
    * (for example IsSetToPredefined) & its corresponding EnabledState is 
    * not modified explicitly, then an implicit state change to "6" (Other) 
    * will occur. See the description for the EnabledState for additional 
    * information. 
    * In addition, the OtherEnabledState property should follow the Lexicon
    * guidelines of being camel-cased. 
    * Values: "xxxBlocked" | "xxxxSetToPredefined" | "DeviceOffline" | 
    * "xxxxSetToPredefinedAndOffline" 
    *
    * @param pOtherEnabledState Accepts the String value for this instance
    */
  @Override
  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if (pOtherEnabledState == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }

  /**
    * OtherEnabledState provides additional information to the 
    * EnabledDefault property. See the description for EnabledState 
    * and RequestedState for additional information. 
    * This property must be populated when "6" (Other) is set for the 
    * EnabledState. If any one of the non-static values are modified 
    * (for example IsSetToPredefined) & its corresponding EnabledState is 
    * not modified explicitly, then an implicit state change to "6" (Other) 
    * will occur. See the description for the EnabledState for additional 
    * information. 
    * In addition, the OtherEnabledState property should follow the Lexicon
    * guidelines of being camel-cased. 
    * Values: "xxxBlocked" | "xxxxSetToPredefined" | "DeviceOffline" | 
    * "xxxxSetToPredefinedAndOffline" 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  /**
    * RequestedState is an integer enumeration that indicates the last 
    * requested or desired state for the element, irrespective of the 
    * mechanism through which it was requested. The actual state of the 
    * element is represented by EnabledState. This property is provided 
    * to compare the last requested and current enabled or disabled 
    * states. 
    * Note that when the requested state is set to "Not Applicable" 
    * (12), then the native provider/instrumentation is free to 
    * determine/control the transition of the element into new 
    * state. ValueMap{"2", "3", "4", "6", "7", "8", "9", "10, 
    * 11", "..", "32768..65535"},
    * regardless of these capabilities, supported states, or other 
    * associated property values. Requesting the extrinsic method 
    * affects this property, but does not necessarily change 
    * EnabledState or RequestedState.
    *
    * @param pRequestedState Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (pRequestedState == null) {
          throw new IllegalArgumentException();
      }
     // Only null is rejected. Any value from 0 to 65535 is stored, whether or not the ValueMap
     // lists it.
     setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  /**
    * RequestedState is an integer enumeration that indicates the last 
    * requested or desired state for the element, irrespective of the 
    * mechanism through which it was requested. The actual state of the 
    * element is represented by EnabledState. This property is provided 
    * to compare the last requested and current enabled or disabled 
    * states. 
    * Note that when the requested state is set to "Not Applicable" 
    * (12), then the native provider/instrumentation is free to 
    * determine/control the transition of the element into new 
    * state. ValueMap{"2", "3", "4", "6", "7", "8", "9", "10, 
    * 11", "..", "32768..65535"},
    * regardless of these capabilities, supported states, or other 
    * associated property values. Requesting the extrinsic method 
    * affects this property, but does not necessarily change 
    * EnabledState or RequestedState.
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  /**
    * EnabledDefault is an enumerated value that describes the initial, 
    * default enabled state of this element. The value 5 (No Default) 
    * indicates that there is no default setting for EnabledState. Other 
    * values indicate that the element is either always enabled (2), 
    * always disabled (3), - or is disabled, but can be enabled (4). 
    * As an example where this information is used, consider a modem 
    * that shares a serial port with a connection to your desktop. Perhaps 
    * the modem is only enabled for incoming or outgoing calls & uses 
    * the serial port the rest of the time. For this modem,  then the 
    * EnabledDefault property might have the value 4. Whereas, the 
    * serial port would always be enabled and have a value of 2 for  
    * its EnabledDefault property. Refer to EnabledState for more details
    * on how this property is used. 
    * Also, DeviceOfflineAndXxxxSetToPredefined are special states 
    * intended to be used in unusual situations, such as to support 
    * backup activities. Use of the states is recommended, but should be 
    * under Other conditions. 
    * "DeviceOfflineAndXxxxSetToPredefined" is a special state that 
    * indicates the device is offline, but that this object should be 
    * set to explicitly-identified predefined value(s). "xxxBlocked" is a 
    * special static state that reflects a device's database/memory 
    * resource has filled up and further elements may not be created 
    * (without sacrificing/modifying an existing definition). For 
    * "xxxxSetToPredefined", the native device is still enabled, but may be 
    * set to either DeviceOfflineAndNotReady or 
    * DeviceOfflineAndXxxxSetToPredefined states periodically to perform 
    * other, batch-oriented activities (such as gathering performance datum, 
    * running diagnostics, and periodically purging accumulated database data). 
    * When the activity is complete, the native device should be set to the 
    * state indicated by the EnabledDefault property value. However, under 
    * unusual circumstances, further batch processing may be needed.
    * It is possible under such unusual situations for the 
    * ""DeviceOfflineAndXxxxSetToPredefined"" to apply. Note that 
    * ""xxxxSetToPredefined"" should be used for backup activities, while 
    * ""DeviceOfflineAndXxxxSetToPredefined" is the state that should be 
    * used for other maintenance activities.
    * ValueMap{"2", "3", "4", "5", "6" , "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", 
    * "19", ".."} 1="Other" can be any enabled state other than what is 
    * listed in the Values .. "32768..65535" 
    *
    * @param pEnabledDefault Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (pEnabledDefault == null) {
          throw new IllegalArgumentException();
      }
     // Only null is rejected. Any UnsignedInteger16 is stored without checking it against the
     // listed values.
     setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  /**
    * EnabledDefault is an enumerated value that describes the initial, 
    * default enabled state of this element. The value 5 (No Default) 
    * indicates that there is no default setting for EnabledState. Other 
    * values indicate that the element is either always enabled (2), 
    * always disabled (3), - or is disabled, but can be enabled (4). 
    * As an example where this information is used, consider a modem 
    * that shares a serial port with a connection to your desktop. Perhaps 
    * the modem is only enabled for incoming or outgoing calls & uses 
    * the serial port the rest of the time. For this modem,  then the 
    * EnabledDefault property might have the value 4. Whereas, the 
    * serial port would always be enabled and have a value of 2 for  
    * its EnabledDefault property. Refer to EnabledState for more details
    * on how this property is used. 
    * Also, DeviceOfflineAndXxxxSetToPredefined are special states 
    * intended to be used in unusual situations, such as to support 
    * backup activities. Use of the states is recommended, but should be 
    * under Other conditions. 
    * "DeviceOfflineAndXxxxSetToPredefined" is a special state that 
    * indicates the device is offline, but that this object should be 
    * set to explicitly-identified predefined value(s). "xxxBlocked" is a 
    * special static state that reflects a device's database/memory 
    * resource has filled up and further elements may not be created 
    * (without sacrificing/modifying an existing definition). For 
    * "xxxxSetToPredefined", the native device is still enabled, but may be 
    * set to either DeviceOfflineAndNotReady or 
    * DeviceOfflineAndXxxxSetToPredefined states periodically to perform 
    * other, batch-oriented activities (such as gathering performance datum, 
    * running diagnostics, and periodically purging accumulated database data). 
    * When the activity is complete, the native device should be set to the 
    * state indicated by the EnabledDefault property value. However, under 
    * unusual circumstances, further batch processing may be needed.
    * It is possible under such unusual situations for the 
    * ""DeviceOfflineAndXxxxSetToPredefined"" to apply. Note that 
    * ""xxxxSetToPredefined"" should be used for backup activities, while 
    * ""DeviceOfflineAndXxxxSetToPredefined" is the state that should be 
    * used for other maintenance activities.
    * ValueMap{"2", "3", "4", "5", "6" , "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", 
    * "19", ".."} 1="Other" can be any enabled state other than what is 
    * listed in the Values .. "32768..65535" 
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  /**
    * A datetime value indicating when the object was installed. A lack 
    * of a value does not indicate that 
    * the object is not installed. 
    *
    * @param pInstallDate Accepts the CIMDateTime value for this instance
    */
  @Override
  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  /**
    * A datetime value indicating when the object was installed. A lack 
    * of a value does not indicate that 
    * the object is not installed. 
    *
    * @return Returns the CIMDateTime containing the value for this instance
    */
  @Override
  public CIMDateTime getInstallDate() {
      // On the WS-Man path this holds a CIMDateTimeAbsolute, or null if the delivered text did not
      // parse.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  /**
    * A free-form string providing more detailed explanations for any of
    * the defined status codes. Free-form strings can also provide detailed
    *  error formatting and problem resolution 
    * information. The array of strings may have either an one-to-one 
    * correlation with the elements of the OperationalStatus array
    * property or provide additional or empty information. 
    * 
    * In  order to clarify the interrelationship, the OperationalStatus
    * property is required anytime StatusDescriptions is not null. In 
    * contrast, the OperationalStatus array may be populated without 
    * populating this property. 
    * 
    * The "deprecated" qualifier is used to indicate that this
    * property has been superseded. While the property is 
    * still conformant to the CIM V2.x specification, new implementations 
    * should not expose the property. The "Status" property should
    * be used instead. 
    *
    * @param pStatusDescriptions Accepts the String value for this instance
    */
  @Override
  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) {
          throw new IllegalArgumentException();
      }
     // An empty array is accepted. Its length is not checked against OperationalStatus.
     setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  /**
    * A free-form string providing more detailed explanations for any of
    * the defined status codes. Free-form strings can also provide detailed
    *  error formatting and problem resolution 
    * information. The array of strings may have either an one-to-one 
    * correlation with the elements of the OperationalStatus array
    * property or provide additional or empty information. 
    * 
    * In  order to clarify the interrelationship, the OperationalStatus
    * property is required anytime StatusDescriptions is not null. In 
    * contrast, the OperationalStatus array may be populated without 
    * populating this property. 
    * 
    * The "deprecated" qualifier is used to indicate that this
    * property has been superseded. While the property is 
    * still conformant to the CIM V2.x specification, new implementations 
    * should not expose the property. The "Status" property should
    * be used instead. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  /**
    * A string indicating the current status of the object. Various 
    * operational and non-operational statuses 
    * can be defined. Operational statuses are: "OK", "Degraded", and 
    * "Pred Fail" (an element, such as a 
    * SMART-enabled hard disk drive may be functioning properly but 
    * predicting a failure in the near 
    * future). Non-operational statuses can also be specified. These are: 
    * "Error", "Starting", "Stopping", 
    * "Service", "No Contact", and "Lost Comm". 
    * The values of this property are constrained to this list. 
    * 
    * This property deprecates the CIM V2.4 "OperationalStatus" and 
    * "StatusDescriptions" properties. 
    * The latter two properties continue to exist to ensure backwards 
    * compatibility. OperationalStatus 
    * and/or StatusDescriptions are preferred when modeling status information.
    *
    * @param pStatus Accepts the String value for this instance
    */
  @Override
  public void setStatus(String pStatus) throws IllegalArgumentException {
      if (pStatus == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  /**
    * A string indicating the current status of the object. Various 
    * operational and non-operational statuses 
    * can be defined. Operational statuses are: "OK", "Degraded", and 
    * "Pred Fail" (an element, such as a 
    * SMART-enabled hard disk drive may be functioning properly but 
    * predicting a failure in the near 
    * future). Non-operational statuses can also be specified. These are: 
    * "Error", "Starting", "Stopping", 
    * "Service", "No Contact", and "Lost Comm". 
    * The values of this property are constrained to this list. 
    * 
    * This property deprecates the CIM V2.4 "OperationalStatus" and 
    * "StatusDescriptions" properties. 
    * The latter two properties continue to exist to ensure backwards 
    * compatibility. OperationalStatus 
    * and/or StatusDescriptions are preferred when modeling status information.
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
  }

  /**
    * Indicates the current health of the element. This attribute 
    * expresses the health of this element but not necessarily that 
    * of its subcomponents. The possible values are 0 - 30, where 
    * 5 means the element is entirely healthy and 30 means the element 
    * is completely non-functional. The all-critical failures range
    * is from 20 - 30, the all-major failures range is from 10 - 15, 
    * and the potential failures range is 1- 5. This is a 5-level, 
    * one-dimensional enumeration, by which CIM expresses the current 
    * health of an element. Additional classes are available to 
    * represent details of the Health evaluation. For example, there 
    * are option masks representing Reason and Estimated Time to 
    * Repair. Also, CIM_HealthStatisticalData may be used to represent 
    * a developer defined proprietary health evaluation. Finally, the 
    * CIM_HealthEffect association can be used to aggregate the health 
    * of several elements into a survivability or mission-oriented Health 
    * evaluation of a combination of components. Values have the 
    * following meanings: "1 to 4" are all potential failure (early 
    * warning) ranges. "5" means the element is functioning normally with 
    * no known errors or degradation. "10 to 15" represent all major 
    * failure ranges. And "20 to 30" represent all critical failure 
    * ranges. 
    * Note that the Health state is an overall measure. Specifically, 
    * it may not include the OperationalStatus property values and 
    * must be set accordingly by the CIM Provider. The two properties 
    * are related, but not necessarily overlapping.
    *
    * @param pHealthState Accepts the unsigned 16 bit integer value for this instance
    */
  @Override
  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) {
          throw new IllegalArgumentException();
      }
     // Only null is rejected. Values outside the documented 0..30, up to 65535, are stored as
     // given.
     setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  /**
    * Indicates the current health of the element. This attribute 
    * expresses the health of this element but not necessarily that 
    * of its subcomponents. The possible values are 0 - 30, where 
    * 5 means the element is entirely healthy and 30 means the element 
    * is completely non-functional. The all-critical failures range
    * is from 20 - 30, the all-major failures range is from 10 - 15, 
    * and the potential failures range is 1- 5. This is a 5-level, 
    * one-dimensional enumeration, by which CIM expresses the current 
    * health of an element. Additional classes are available to 
    * represent details of the Health evaluation. For example, there 
    * are option masks representing Reason and Estimated Time to 
    * Repair. Also, CIM_HealthStatisticalData may be used to represent 
    * a developer defined proprietary health evaluation. Finally, the 
    * CIM_HealthEffect association can be used to aggregate the health 
    * of several elements into a survivability or mission-oriented Health 
    * evaluation of a combination of components. Values have the 
    * following meanings: "1 to 4" are all potential failure (early 
    * warning) ranges. "5" means the element is functioning normally with 
    * no known errors or degradation. "10 to 15" represent all major 
    * failure ranges. And "20 to 30" represent all critical failure 
    * ranges. 
    * Note that the Health state is an overall measure. Specifically, 
    * it may not include the OperationalStatus property values and 
    * must be set accordingly by the CIM Provider. The two properties 
    * are related, but not necessarily overlapping.
    *
    * @return Returns the unsigned 16 bit integer containing the value for this instance
    */
  @Override
  public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  /**
    * An opaque, unambiguous identifier guaranteed to be unique within the 
    * name space where the information on this object is collected. 
    * Depending on the nature of the object, it can directly identify the 
    * object or another object that helps to directly identify the object. 
    * Also, the object need not be located in the same name space as the 
    * InstanceID. 
    * 
    * In order to ensure the unambiguity property of the identifier, it is 
    * strongly recommended that it be constructed using the following 
    * "preferred algorithm": 
    * 
    *  <OrgID>:<LocalID> 
    *  Where <OrgID> and <LocalID> are separated by a colon ':', and 
    *  where <OrgID> include a copyrighted (trademarked or registered) 
    *  name that must be used to generate the rest of the InstanceID. 
    *  This <OrgID> is the registered or trademarked name of a corporation 
    *  or other organization. It can also be the trademarked domain name 
    *  or another registered name controlled by the corporation or other 
    *  organization. <LocalID> is chosen by the corporation or other 
    *  organization.  acme.com:12345678901234, IBM:420121241, IBM:ABC, 
    *  etc. 
    * 
    * If the preferred algorithm is not used, the defining entity should 
    * assure that the generated InstanceID never conflicts with any 
    * other generated according to the preferred algorithm. The 
    * defining entity should document the algorithm used. This algorithm 
    * duplicates some of the characteristics of those described in ISO
    * 11578-1. When the preferred algorithm is used, it repeats only 
    * the <OrgID> portion of the identifier.
    *
    * @param pInstanceID Accepts the String value for this instance
    */
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
    * An opaque, unambiguous identifier guaranteed to be unique within the 
    * name space where the information on this object is collected. 
    * Depending on the nature of the object, it can directly identify the 
    * object or another object that helps to directly identify the object. 
    * Also, the object need not be located in the same name space as the 
    * InstanceID. 
    * 
    * In order to ensure the unambiguity property of the identifier, it is 
    * strongly recommended that it be constructed using the following 
    * "preferred algorithm": 
    * 
    *  <OrgID>:<LocalID> 
    *  Where <OrgID> and <LocalID> are separated by a colon ':', and 
    *  where <OrgID> include a copyrighted (trademarked or registered) 
    *  name that must be used to generate the rest of the InstanceID. 
    *  This <OrgID> is the registered or trademarked name of a corporation 
    *  or other organization. It can also be the trademarked domain name 
    *  or another registered name controlled by the corporation or other 
    *  organization. <LocalID> is chosen by the corporation or other 
    *  organization.  acme.com:12345678901234, IBM:420121241, IBM:ABC, 
    *  etc. 
    * 
    * If the preferred algorithm is not used, the defining entity should 
    * assure that the generated InstanceID never conflicts with any 
    * other generated according to the preferred algorithm. The 
    * defining entity should document the algorithm used. This algorithm 
    * duplicates some of the characteristics of those described in ISO
    * 11578-1. When the preferred algorithm is used, it repeats only 
    * the <OrgID> portion of the identifier.
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
    * The Caption property is a short textual description (one- line 
    * string) of the object. 
    *
    * @param pCaption Accepts the String value for this instance
    */
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
    * The Caption property is a short textual description (one- line 
    * string) of the object. 
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /**
    * A user-friendly name for the object. This property allows each 
    * instance to define a user-friendly name in addition to 
    * its key properties, identity data, and description information. 
    * 
    * Note that the name of an object should not be re-used if a 
    * previously used name is no longer in use. For example, if an 
    * object is named "The Distribution Center's Server", and the server 
    * is upgraded to a new machine, the new machine should not be 
    * called "The Distribution Center's Server". 
    * Note, too, that user-friendliness is a localization issue, 
    * and this friendly name can be localized using the 
    * InternationalizedProperties qualifier. Finally, this property can 
    * be overridden and be made key.
    *
    * @param pElementName Accepts the String value for this instance
    */
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
          throw new IllegalArgumentException();
      }
     setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
    * A user-friendly name for the object. This property allows each 
    * instance to define a user-friendly name in addition to 
    * its key properties, identity data, and description information. 
    * 
    * Note that the name of an object should not be re-used if a 
    * previously used name is no longer in use. For example, if an 
    * object is named "The Distribution Center's Server", and the server 
    * is upgraded to a new machine, the new machine should not be 
    * called "The Distribution Center's Server". 
    * Note, too, that user-friendliness is a localization issue, 
    * and this friendly name can be localized using the 
    * InternationalizedProperties qualifier. Finally, this property can 
    * be overridden and be made key.
    *
    * @return Returns the String containing the value for this instance
    */
  @Override
  public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /* ************************************ Initialize ************************************ */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
    // Sub class will implement any unique initialization required
  }
  /* ************************************ Private ************************************ */
  /*
   * Rebuilds the instance with non-string properties and key properties
   * converted from their string form to their CIM types.
   */
  private void typeConversion(CIMInstance pInstance) {
    // Only the non-string and string-array non-key properties are rebuilt here, each with the CIM
    // type its setter uses, so the getters' casts match. deriveInstance replaces same-named
    // properties and adds missing ones. Scalar string properties such as Description or Caption
    // therefore carry over from pInstance as delivered. A property that is absent from pInstance
    // or fails to parse still appears here, with a null value.
    CIMProperty<?>[] propList = new CIMProperty<?>[] {
        new CIMProperty<>(CPN_PORTNUMBER, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_PORTNUMBER)), 
        new CIMProperty<>(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)), 
        new CIMProperty<>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)), 
        new CIMProperty<>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)), 
        new CIMProperty<>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)), 
        new CIMProperty<>(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)), 
        new CIMProperty<>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)), 
        new CIMProperty<>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)), 
        new CIMProperty<>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)), 
        new CIMProperty<>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)), 
        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
    // tempInst holds the converted values but still carries pInstance's original object path until
    // the path is replaced below.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // The key properties are listed in the same order as mKeys: Name, SystemCreationClassName,
    // SystemName, CreationClassName. getKeyPropertyNames warns that the key order matters, so a
    // reorder here has to be made in mKeys too.
    CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
        new CIMProperty<>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)), 
        new CIMProperty<>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
        new CIMProperty<>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)), 
        new CIMProperty<>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)) };
    CIMObjectPath op = pInstance.getObjectPath();
    // The new path copies scheme, host, port, namespace, class name and XML schema name from the
    // delivered path. It swaps only the keys, for the string-typed ones built above.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
        op.getObjectName(), keyProps, op.getXmlSchemaName());

    // The converted properties and the rebuilt path are combined last, so the stored instance
    // carries both. Deriving from pInstance here would lose the type conversions held by tempInst.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

/**
 * Returns the property as an UnsignedInteger32, parsing it from a String when the value arrived as
 * text. Returns null when the property is absent, when its value is neither UnsignedInteger32 nor
 * String, or when the text does not parse. The accepted range is 0..4294967295: "8080" gives 8080,
 * while "-1" or "4294967296" give null.
 */
private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
  UnsignedInteger32 propertyValue = null;
  // Search the property.
  CIMProperty<?> property = pInstance.getProperty(pPropName);
  if (null != property) {
    // The already-typed case is checked first, so a value that is already an UnsignedInteger32
    // passes through without parsing.
    if (property.getValue() instanceof UnsignedInteger32) {
      propertyValue =(UnsignedInteger32) property.getValue();
    } else {
      try {
        // A value that is neither UnsignedInteger32 nor String throws ClassCastException here and
        // is caught below, giving null.
        String strValue = (String) property.getValue();
        propertyValue = new UnsignedInteger32(strValue);
      } catch (Throwable th) {
        // Conversion failures are printed and swallowed. The caller never sees an exception, only
        // a null value for that property.
        th.printStackTrace();
      }
    }
  }
  return propertyValue;
}

/**
 * Same rules as getUnsignedInteger32Value, with a range of 0..65535: "2" gives 2 and "65536" gives
 * null.
 */
private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
  UnsignedInteger16 propertyValue = null;
  // Search the property.
  CIMProperty<?> property = pInstance.getProperty(pPropName);
  if (null != property) {
    if (property.getValue() instanceof UnsignedInteger16) {
      propertyValue =(UnsignedInteger16) property.getValue();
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

  /**
   * Converts a property to an UnsignedInteger16 array. An existing UnsignedInteger16[] is returned
   * as is, and a String[] is converted element by element. Any other value is cast to String and
   * wrapped as a one-element array, so "2" becomes [2]. Returns null when the property is absent
   * or the value is neither an array nor a String.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    // Search the property.
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[]) property.getValue();
      } else {
        try {
          if (property.getValue() instanceof String[]) {
            String[] strValueArr = (String[]) property.getValue();
            if (strValueArr != null) {
              // A bad element stops the loop, and the catch below makes the result null. For {"2",
              // "x", "3"} the result is null.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                // Each element must parse within 0..65535. "-1" or "65536" throws and ends the
                // loop at that index.
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          } else {
            // A scalar String is wrapped as a one-element array rather than rejected. Any other
            // non-array type fails the cast and is caught below.
            String strValue = (String) property.getValue();
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        } catch (Throwable th) {
          // The failure is only printed, and null is returned.
          th.printStackTrace();
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }

  /**
   * Parses a String in the CIM absolute datetime form into a CIMDateTimeAbsolute. Text that does
   * not parse as an absolute datetime, such as an interval value, yields null rather than an
   * exception.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    // Search the property.
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue =(CIMDateTimeAbsolute) property.getValue();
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
   * Returns the property value as a String, or null when the property is absent. A value of any
   * other type fails the cast and also yields null. A key delivered with a non-string value
   * therefore ends up as a null key in the derived path.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    // Search the property.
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
  * Request that the element transition to some state indicated by the RequestedState parameter. After a delay, the transition will occur asynchronously. If the method can adhere to the request, then '0' is returned. If the operation takes some time to adhere to the change, then a Job must be initiated to return the status of the state transition, and the standard return code of '4096' (Job Started). The RequestedState parameter is always needed and the TimeoutPeriod should be specified only when RequestedState 'Move' is selected. Refer to EnabledState and RequestedState property descriptions for additional explanations.
  *
  * @param pRequestedState The requested state for the element, expressed using the enumerations of 2, 3, 4, 6, "7", "8", "9.." and "11", and "32768..65535". Please refer to EnabledState and RequestedState property descriptions for additional explanation. For "Not Applicable" state, please use 12. Values: 0=Completed with No Error | 1=Unsupported | 2=Unknown/Unspecified Error | 3=Can't complete within Timeout Period | 4=Failed|multiple supported return codes.
  * @param pJob Reference to a Job (may be null if job completed).
  * @param pTimeoutPeriod A timeout period that specifies the maximum amount of time that the client expects the transition to the new state to take. The interval format must be used to specify the TimeoutPeriod. A value of 0 or a null parameter indicates that the client has no time requirements for the transition. If this property does not contain 0 or null and the implementation does not support this parameter, a return code of 'Use Of Timeout Parameter Not Supported' must be returned.
  */
  @Override
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
  throws WBEMException {

        UnsignedInteger32 result = null;

        try {
          CIMArgument<?>[] inParams = new CIMArgument<?>[] {
              new CIMArgument<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState),
              new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
          CIMArgument<?>[] outParams = null;
          Object obj = null;

          // The method name "RequestStateChange" is invoked against the object path of the stored
          // instance.
          obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);
          // invokeMethod returns the method's return value as an Object. The cast throws
          // ClassCastException unless that value is an UnsignedInteger32, and the catch below
          // turns it into a WBEMException.
          result = (UnsignedInteger32) obj;
          return result;
        } catch (Throwable t) {
          // Every failure surfaces as a WBEMException carrying only CIM_ERR_FAILED. This includes
          // a transport error and a return value that is not an UnsignedInteger32, so callers
          // cannot tell them apart.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
  }
  
}
/* End of file */
