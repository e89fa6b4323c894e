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
 * The class represents the CIM_ConfigurationReportingService CIM class
 * (version 2.7.0), keyed by SystemCreationClassName, SystemName,
 * CreationClassName and Name.
 */
public class ConfigurationReportingService
extends	CIMBase
implements CIM_ConfigurationReportingService {
  private final static String mClassVersion = "2.7.0";
  /**
   * Both typeConversion and getKeyPropertyNames depend on this order, which matches the order of
   * keyProps in typeConversion.
   */
  private final static String [] mKeys = {
    "SystemCreationClassName",
    "SystemName",
    "CreationClassName",
    "Name"
  };

  /**
   * Each value must match the CIM property name exactly, because these constants are the lookup
   * keys for getProperty and getPropertyValue.
   */
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
  private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
  private static final String CPN_STARTMODE = "StartMode";
  private static final String CPN_STARTED = "Started";
  private static final String CPN_ENABLEDSTATE = "EnabledState";
  private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
  private static final String CPN_REQUESTEDSTATE = "RequestedState";
  private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
  private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
  private static final String CPN_INSTALLDATE = "InstallDate";
  private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
  private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
  private static final String CPN_STATUS = "Status";
  private static final String CPN_HEALTHSTATE = "HealthState";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Constructor.
   */
  public ConfigurationReportingService(WBEMClient pWBEMClient,
                                       CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // The test is on the client's toString text, not its type. Any client whose string form
    // contains "WSManClient" takes the converting path, and every other client keeps the instance
    // unchanged. A null client throws NullPointerException here, after super has already run.
    if(pWBEMClient.toString().contains("WSManClient")){
    	// Property values may arrive as strings, which the helpers below accept as a fallback.
    	// typeConversion rebuilds nine non-key properties with CIM types: Started as boolean,
    	// EnabledState, RequestedState, EnabledDefault and HealthState as uint16, the two dates as
    	// datetime, OperationalStatus as a uint16 array and StatusDescriptions as a string array.
    	// It also rebuilds the object path so its four keys are typed strings. A property that is
    	// missing or fails to convert is still added, with a null value. The scalar string non-key
    	// properties are not listed there.
    	typeConversion(pCIMInstance);
    }else{
    	this.setCIMInstance(pCIMInstance);
    }
  }

  public String getClassVersion() {
    // This is a fixed class version string. It is not read from the instance or from the server.
    return mClassVersion;
  }

  /**
   * The shared static array is returned, not a copy. A caller that writes into it changes the key
   * list for every instance.
   */
  public String [] getKeyPropertyNames() {
    return mKeys;
  }

  /**
   * Lets the provider initialize itself with the context that it
   * is registered in.
   *
   * @param  pHandle provider associated with this instance.
   * @throws WBEMException thrown if there is an error initializing
   *         the object.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
    //TODO: add implementation.
  }

  /**
   * Convert property types to the strongly-typed attributes of the
   * this class.
   *
   * @param  pInstance CIMInstance that came from SMI-S agent.
   */
  private void typeConversion(CIMInstance pInstance) {
    // Create an array of strongly typed properties.
    CIMProperty<?> [] propList = new CIMProperty<?> [] {
        new CIMProperty<Boolean>(
            CPN_STARTED,
            CIMDataType.BOOLEAN_T,
            getBooleanValue(
                pInstance,
                CPN_STARTED)),
        new CIMProperty<UnsignedInteger16>(
            CPN_ENABLEDSTATE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(
                pInstance,
                CPN_ENABLEDSTATE)),
        new CIMProperty<UnsignedInteger16>(
            CPN_REQUESTEDSTATE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(
                pInstance,
                CPN_REQUESTEDSTATE)),
        new CIMProperty<UnsignedInteger16>(
            CPN_ENABLEDDEFAULT,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(
                pInstance,
                CPN_ENABLEDDEFAULT)),
        new CIMProperty<CIMDateTimeAbsolute>(
            CPN_TIMEOFLASTSTATECHANGE,
            CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(
                pInstance,
                CPN_TIMEOFLASTSTATECHANGE)),
        new CIMProperty<CIMDateTimeAbsolute>(
            CPN_INSTALLDATE,
            CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(
                pInstance,
                CPN_INSTALLDATE)),
        new CIMProperty<UnsignedInteger16[]>(
            CPN_OPERATIONALSTATUS,
            CIMDataType.UINT16_ARRAY_T,
            getUnsignedInteger16ArrValue(
                pInstance,
                CPN_OPERATIONALSTATUS)),
        new CIMProperty<UnsignedInteger16>(
            CPN_HEALTHSTATE,
            CIMDataType.UINT16_T,
            getUnsignedInteger16Value(
                pInstance,
                CPN_HEALTHSTATE)),
        new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
    };

    // Create an instance from the list of properties.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Create an array of strongly typed key properties.
    CIMProperty<?> [] keyProps = new CIMProperty<?> [] {
        new CIMProperty<String>(
            CPN_SYSTEMCREATIONCLASSNAME,
            CIMDataType.STRING_T,
            getStringValue(
                pInstance,
                CPN_SYSTEMCREATIONCLASSNAME)),
        new CIMProperty<String>(
            CPN_SYSTEMNAME,
            CIMDataType.STRING_T,
            getStringValue(
                pInstance,
                CPN_SYSTEMNAME)),
        new CIMProperty<String>(
            CPN_CREATIONCLASSNAME,
            CIMDataType.STRING_T,
            getStringValue(
                pInstance,
                CPN_CREATIONCLASSNAME)),
        new CIMProperty<String>(
            CPN_NAME,
            CIMDataType.STRING_T,
            getStringValue(
                pInstance,
                CPN_NAME)),
    };

    // Get the object path from the incoming instance.
    CIMObjectPath op = pInstance.getObjectPath();

    // Derive an object path from the one obtained above.
    CIMObjectPath derivedOP = new CIMObjectPath(
        op.getScheme(),
        op.getHost(),
        op.getPort(),
        op.getNamespace(),
        op.getObjectName(),
        keyProps,
        op.getXmlSchemaName());

    // Set the class member to an instance with the derived object
    // path.
    this.setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Get the property with the given name as a String value.
   *
   * @param  pInstance CIMInstance.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

    if(null != property) {
      try {
        // A value that is not a String makes the cast throw, and the catch leaves null, so callers
        // cannot tell a wrong type from a missing property.
        propertyValue = (String) property.getValue();
      } catch(Throwable th) {
        // Conversion failures are printed, not rethrown, so typeConversion always completes and
        // stores null for the failed property.
        th.printStackTrace();
      }
    }

    return propertyValue;
  }

  /**
   * Get the property with the given name as a Boolean value.
   *
   * @param  pInstance CIMInstance.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    Boolean propertyValue = null;
    CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

    if(null != property) {
      // getValue is called again for the cast, so the check and the cast both read the property as
      // it is at that moment.
      if(property.getValue() instanceof Boolean) {
        propertyValue = (Boolean) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          // The Boolean(String) constructor yields true only for "true" in any letter case.
          // Anything else gives false: for example "TRUE" gives true, but "yes" and "1" give
          // false. A property that is present with a null value leaves null, as does a value
          // that is not a String, where the cast fails.
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        } catch(Throwable th) {
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  /**
   * Get the property with the given name as a UnsignedInteger16 value.
   *
   * @param  pInstance CIMInstance.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
                                                      String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

    if(null != property) {
      if(property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          // Parsing accepts only decimal text in the range 0 to 65535. Anything else, including
          // "-1", "65536" or a null value, throws, and the catch below leaves null.
          propertyValue = new UnsignedInteger16(strValue);
        } catch(Throwable th) {
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  /**
   * Get the property with the given name as a CIMDateTimeAbsolute value.
   *
   * @param  pInstance CIMInstance.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                          String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

    if(null != property) {
      if(property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          // Only text in the absolute CIM datetime format parses. An interval string or malformed
          // text throws, and the catch below leaves null.
          propertyValue = new CIMDateTimeAbsolute(strValue);
        } catch(Throwable th) {
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  /**
   * Get the property with the given name as a UnsignedInteger16[] value.
   *
   * @param  pInstance CIMInstance.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
                                                           String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

    if(null != property) {
      if(property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[]) property.getValue();
      } else {
        try {
          if(property.getValue() instanceof String[]){
            String[] strValueArr = (String[]) property.getValue();
	    if (strValueArr != null) {
               propertyValue = new UnsignedInteger16[strValueArr.length];
               // A parse failure part way through gives null. For example, {"2","x","3"} gives
               // null. An empty String[] gives an empty array.
               for(int ndx = 0; ndx < propertyValue.length; ndx++){
                 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
               }
	    }
          }else{
            // Any value that is neither UnsignedInteger16[] nor String[] is cast to String and
            // wrapped as a one-element array. A non-string value makes the cast throw before the
            // array exists, so the result is null.
            String strValue = (String) property.getValue();
            // An unparseable string gives null. For example, "70000" is above the uint16
            // maximum of 65535 and gives null, as does a property whose value is null.
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        } catch(Throwable th) {
          th.printStackTrace();
          propertyValue = null;
        }
      }
    }

    return propertyValue;
  }


  /**
   * Set the value of the SystemCreationClassName property.
   *
   * @param  pSystemCreationClassName String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setSystemCreationClassName (String pSystemCreationClassName) throws IllegalArgumentException {
    // Every setter rejects null with an IllegalArgumentException that has no message, so a
    // property cannot be cleared through these methods. Empty strings and empty arrays are
    // accepted.
    if(pSystemCreationClassName == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    // This key setter writes through setPropertyValue like any other property. Whether the object
    // path's keys follow depends on CIMBase.
    this.setPropertyValue(
        CPN_SYSTEMCREATIONCLASSNAME,
        CIMDataType.STRING_T,
        pSystemCreationClassName);
  }

  /**
   * Get the value of the SystemCreationClassName property.
   *
   * @return String representing the value of the property.
   */
  public String getSystemCreationClassName () {
    // The cast throws ClassCastException if the stored value has another Java type. The same holds
    // for every getter below.
    return (String) this.mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  /**
   * Set the value of the SystemName property.
   *
   * @param  pSystemName String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setSystemName (String pSystemName) throws IllegalArgumentException {
    if(pSystemName == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_SYSTEMNAME,
        CIMDataType.STRING_T,
        pSystemName);
  }

  /**
   * Get the value of the SystemName property.
   *
   * @return String representing the value of the property.
   */
  public String getSystemName () {
    return (String) this.mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  /**
   * Set the value of the CreationClassName property.
   *
   * @param  pCreationClassName String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setCreationClassName (String pCreationClassName) throws IllegalArgumentException {
    if(pCreationClassName == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_CREATIONCLASSNAME,
        CIMDataType.STRING_T,
        pCreationClassName);
  }

  /**
   * Get the value of the CreationClassName property.
   *
   * @return String representing the value of the property.
   */
  public String getCreationClassName () {
    return (String) this.mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  /**
   * Set the value of the Name property.
   *
   * @param  pName String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setName (String pName) throws IllegalArgumentException {
    if(pName == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_NAME,
        CIMDataType.STRING_T,
        pName);
  }

  /**
   * Get the value of the Name property.
   *
   * @return String representing the value of the property.
   */
  public String getName () {
    return (String) this.mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
   * Set the value of the PrimaryOwnerName property.
   *
   * @param  pPrimaryOwnerName String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setPrimaryOwnerName (String pPrimaryOwnerName) throws IllegalArgumentException {
    if(pPrimaryOwnerName == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_PRIMARYOWNERNAME,
        CIMDataType.STRING_T,
        pPrimaryOwnerName);
  }

  /**
   * Get the value of the PrimaryOwnerName property.
   *
   * @return String representing the value of the property.
   */
  public String getPrimaryOwnerName () {
    return (String) this.mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
  }

  /**
   * Set the value of the PrimaryOwnerContact property.
   *
   * @param  pPrimaryOwnerContact String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setPrimaryOwnerContact (String pPrimaryOwnerContact) throws IllegalArgumentException {
    if(pPrimaryOwnerContact == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_PRIMARYOWNERCONTACT,
        CIMDataType.STRING_T,
        pPrimaryOwnerContact);
  }

  /**
   * Get the value of the PrimaryOwnerContact property.
   *
   * @return String representing the value of the property.
   */
  public String getPrimaryOwnerContact () {
    return (String) this.mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
  }

  /**
   * Set the value of the StartMode property.
   *
   * @param  pStartMode String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setStartMode (String pStartMode) throws IllegalArgumentException {
    if(pStartMode == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_STARTMODE,
        CIMDataType.STRING_T,
        pStartMode);
  }

  /**
   * Get the value of the StartMode property.
   *
   * @return String representing the value of the property.
   */
  public String getStartMode () {
    return (String) this.mCimInstance.getPropertyValue(CPN_STARTMODE);
  }

  /**
   * Set the value of the Started property.
   *
   * @param  pStarted Boolean value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setStarted (Boolean pStarted) throws IllegalArgumentException {
    if(pStarted == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_STARTED,
        CIMDataType.BOOLEAN_T,
        pStarted);
  }

  /**
   * Get the value of the Started property.
   *
   * @return Boolean representing the value of the property.
   */
  public Boolean getStarted () {
    // After typeConversion this is null when Started was missing, null, or not a String or
    // Boolean.
    return (Boolean) this.mCimInstance.getPropertyValue(CPN_STARTED);
  }

  /**
   * Set the value of the EnabledState property.
   *
   * @param  pEnabledState UnsignedInteger16 value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setEnabledState (UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
    if(pEnabledState == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_ENABLEDSTATE,
        CIMDataType.UINT16_T,
        pEnabledState);
  }

  /**
   * Get the value of the EnabledState property.
   *
   * @return UnsignedInteger16 representing the value of the property.
   */
  public UnsignedInteger16 getEnabledState () {
    // Under the converting path, an EnabledState that was unparseable reads back as null, the same
    // as a missing one.
    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  /**
   * Set the value of the OtherEnabledState property.
   *
   * @param  pOtherEnabledState String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setOtherEnabledState (String pOtherEnabledState) throws IllegalArgumentException {
    if(pOtherEnabledState == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_OTHERENABLEDSTATE,
        CIMDataType.STRING_T,
        pOtherEnabledState);
  }

  /**
   * Get the value of the OtherEnabledState property.
   *
   * @return String representing the value of the property.
   */
  public String getOtherEnabledState () {
    return (String) this.mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  /**
   * Set the value of the RequestedState property.
   *
   * @param  pRequestedState UnsignedInteger16 value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setRequestedState (UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
    if(pRequestedState == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_REQUESTEDSTATE,
        CIMDataType.UINT16_T,
        pRequestedState);
  }

  /**
   * Get the value of the RequestedState property.
   *
   * @return UnsignedInteger16 representing the value of the property.
   */
  public UnsignedInteger16 getRequestedState () {
    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  /**
   * Set the value of the EnabledDefault property.
   *
   * @param  pEnabledDefault UnsignedInteger16 value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setEnabledDefault (UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
    if(pEnabledDefault == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_ENABLEDDEFAULT,
        CIMDataType.UINT16_T,
        pEnabledDefault);
  }

  /**
   * Get the value of the EnabledDefault property.
   *
   * @return UnsignedInteger16 representing the value of the property.
   */
  public UnsignedInteger16 getEnabledDefault () {
    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  /**
   * Set the value of the TimeOfLastStateChange property.
   *
   * @param  pTimeOfLastStateChange CIMDateTime value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setTimeOfLastStateChange (CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
    // Any CIMDateTime is accepted here, including an interval, while typeConversion only ever
    // stores CIMDateTimeAbsolute.
    if(pTimeOfLastStateChange == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_TIMEOFLASTSTATECHANGE,
        CIMDataType.DATETIME_T,
        pTimeOfLastStateChange);
  }

  /**
   * Get the value of the TimeOfLastStateChange property.
   *
   * @return CIMDateTime representing the value of the property.
   */
  public CIMDateTime getTimeOfLastStateChange () {
    // The return type is the CIMDateTime supertype, so this works both for an absolute value from
    // typeConversion and for an interval set through the setter.
    return (CIMDateTime) this.mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  /**
   * Set the value of the InstallDate property.
   *
   * @param  pInstallDate CIMDateTime value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setInstallDate (CIMDateTime pInstallDate) throws IllegalArgumentException {
    if(pInstallDate == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_INSTALLDATE,
        CIMDataType.DATETIME_T,
        pInstallDate);
  }

  /**
   * Get the value of the InstallDate property.
   *
   * @return CIMDateTime representing the value of the property.
   */
  public CIMDateTime getInstallDate () {
    // The return type is the CIMDateTime supertype, so this works both for an absolute value from
    // typeConversion and for an interval set through the setter.
    return (CIMDateTime) this.mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  /**
   * Set the value of the OperationalStatus property.
   *
   * @param  pOperationalStatus UnsignedInteger16[] value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setOperationalStatus (UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
    // Only a null array is rejected. Elements are not checked, so an array containing null
    // elements is stored as given.
    if(pOperationalStatus == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_OPERATIONALSTATUS,
        CIMDataType.UINT16_ARRAY_T,
        pOperationalStatus);
  }

  /**
   * Get the value of the OperationalStatus property.
   *
   * @return UnsignedInteger16[] representing the value of the property.
   */
  public UnsignedInteger16[] getOperationalStatus () {
    // Under the converting path, this is null after a parse failure. See getUnsignedInteger16ArrValue.
    return (UnsignedInteger16[]) this.mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  /**
   * Set the value of the StatusDescriptions property.
   *
   * @param  pStatusDescriptions String[] value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setStatusDescriptions (String[] pStatusDescriptions) throws IllegalArgumentException {
    if(pStatusDescriptions == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    // The value is stored as STRING_ARRAY_T. Elements are not checked for null.
    this.setPropertyValue(
        CPN_STATUSDESCRIPTIONS,
        CIMDataType.STRING_ARRAY_T,
        pStatusDescriptions);
  }

  /**
   * Get the value of the StatusDescriptions property.
   *
   * @return String[] representing the value of the property.
   */
  public String[] getStatusDescriptions () {
    return (String[]) this.mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  /**
   * Set the value of the Status property.
   *
   * @param  pStatus String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setStatus (String pStatus) throws IllegalArgumentException {
    if(pStatus == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_STATUS,
        CIMDataType.STRING_T,
        pStatus);
  }

  /**
   * Get the value of the Status property.
   *
   * @return String representing the value of the property.
   */
  public String getStatus () {
    return (String) this.mCimInstance.getPropertyValue(CPN_STATUS);
  }

  /**
   * Set the value of the HealthState property.
   *
   * @param  pHealthState UnsignedInteger16 value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setHealthState (UnsignedInteger16 pHealthState) throws IllegalArgumentException {
    if(pHealthState == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_HEALTHSTATE,
        CIMDataType.UINT16_T,
        pHealthState);
  }

  /**
   * Get the value of the HealthState property.
   *
   * @return UnsignedInteger16 representing the value of the property.
   */
  public UnsignedInteger16 getHealthState () {
    return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  /**
   * Set the value of the InstanceID property.
   *
   * @param  pInstanceID String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setInstanceID (String pInstanceID) throws IllegalArgumentException {
    if(pInstanceID == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_INSTANCEID,
        CIMDataType.STRING_T,
        pInstanceID);
  }

  /**
   * Get the value of the InstanceID property.
   *
   * @return String representing the value of the property.
   */
  public String getInstanceID () {
    return (String) this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
   * Set the value of the Caption property.
   *
   * @param  pCaption String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setCaption (String pCaption) throws IllegalArgumentException {
    if(pCaption == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_CAPTION,
        CIMDataType.STRING_T,
        pCaption);
  }

  /**
   * Get the value of the Caption property.
   *
   * @return String representing the value of the property.
   */
  public String getCaption () {
    return (String) this.mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /**
   * Set the value of the Description property.
   *
   * @param  pDescription String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setDescription (String pDescription) throws IllegalArgumentException {
    if(pDescription == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_DESCRIPTION,
        CIMDataType.STRING_T,
        pDescription);
  }

  /**
   * Get the value of the Description property.
   *
   * @return String representing the value of the property.
   */
  public String getDescription () {
    return (String) this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
   * Set the value of the ElementName property.
   *
   * @param  pElementName String value to be set.
   * @throws IllegalArgumentException thrown if the given value
   *         violates any of the constraints.
   */
  public void setElementName (String pElementName) throws IllegalArgumentException {
    if(pElementName == null) {
      //TODO: use proper syntax for property.
      throw new IllegalArgumentException();
    }
    this.setPropertyValue(
        CPN_ELEMENTNAME,
        CIMDataType.STRING_T,
        pElementName);
  }

  /**
   * Get the value of the ElementName property.
   *
   * @return String representing the value of the property.
   */
  public String getElementName () {
    return (String) this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
		 * @param  pInquiryType UnsignedInteger16 value.
		 * @param  pRecursive Boolean value.
		 * @param  pTarget CIMObjectPath value.
		 * @param  pClassTypes String[] value.
		 * @return UnsignedInteger32
		 * @throws WBEMException thrown if the method invocation fails.
		 */
	  public UnsignedInteger32 getClassTypes (
	  UnsignedInteger16 pInquiryType, 
	  Boolean pRecursive, 
	  CIMObjectPath pTarget, 
	  String[] pClassTypes) 
	    throws WBEMException {
			
			try
			{
				CIMArgument<?> [] inParams = null;
				CIMArgument<?> [] outParams = null;
			
				Object obj = null;
				// inParams and outParams are both null here, so the server receives no arguments
				// and no output arguments are collected. The method parameters are not passed on.
				obj = mWBEMClient.invokeMethod(
				    this.mCimInstance.getObjectPath(), 
				    "GetClassTypes", 
				    inParams, 
				    outParams);
				// invokeMethod returns Object. A return value of any other type makes this cast
				// throw, and that exception is reported through the catch below.
				return (UnsignedInteger32)obj;				
			}
			catch(Throwable t) {
				// Every failure, including a WBEMException from the server, a ClassCastException
				// or a NullPointerException from a missing instance, is reported as
				// CIM_ERR_FAILED. The original exception is not attached.
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}		
			
	  }
		
		
	  /**
		 * @param  pInquiryType UnsignedInteger16 value.
		 * @param  pRecursive Boolean value.
		 * @param  pTarget CIMObjectPath value.
		 * @param  pClassType String value.
		 * @param  pUnitTypes UnsignedInteger16[] value.
		 * @return UnsignedInteger32
		 * @throws WBEMException thrown if the method invocation fails.
		 */
	  public UnsignedInteger32 getUnitTypes (
	  UnsignedInteger16 pInquiryType, 
	  Boolean pRecursive, 
	  CIMObjectPath pTarget, 
	  String pClassType, 
	  UnsignedInteger16[] pUnitTypes) 
	    throws WBEMException {
			
			try
			{
				CIMArgument<?> [] inParams = null;
				CIMArgument<?> [] outParams = null;
			
				Object obj = null;
				// As in getClassTypes, no arguments are sent. A non-UnsignedInteger32 result or
				// any thrown exception becomes CIM_ERR_FAILED.
				obj = mWBEMClient.invokeMethod(
				    this.mCimInstance.getObjectPath(), 
				    "GetUnitTypes", 
				    inParams, 
				    outParams);
				return (UnsignedInteger32)obj;				
			}
			catch(Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}		
			
	  }
		
		
	  /**
		 * @param  pInquiryType UnsignedInteger16 value.
		 * @param  pRecursive Boolean value.
		 * @param  pTarget CIMObjectPath value.
		 * @param  pClassType String value.
		 * @param  pUnitType UnsignedInteger16 value.
		 * @param  pNumberOfUnits UnsignedInteger64 value.
		 * @return UnsignedInteger32
		 * @throws WBEMException thrown if the method invocation fails.
		 */
	  public UnsignedInteger32 reportCapacity (
	  UnsignedInteger16 pInquiryType, 
	  Boolean pRecursive, 
	  CIMObjectPath pTarget, 
	  String pClassType, 
	  UnsignedInteger16 pUnitType, 
	  UnsignedInteger64 pNumberOfUnits) 
	    throws WBEMException {
			
			try
			{
				CIMArgument<?> [] inParams = null;
				CIMArgument<?> [] outParams = null;
			
				Object obj = null;
				// As in getClassTypes, no arguments are sent. A non-UnsignedInteger32 result or
				// any thrown exception becomes CIM_ERR_FAILED.
				obj = mWBEMClient.invokeMethod(
				    this.mCimInstance.getObjectPath(), 
				    "ReportCapacity", 
				    inParams, 
				    outParams);
				return (UnsignedInteger32)obj;				
			}
			catch(Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}		
			
	  }
		
		
	  /**
		 * @return UnsignedInteger32
		 * @throws WBEMException thrown if the method invocation fails.
		 */
	  public UnsignedInteger32 startService () 
	    throws WBEMException {
			
			try
			{
				CIMArgument<?> [] inParams = null;
				CIMArgument<?> [] outParams = null;
			
				Object obj = null;
				// The method is invoked on this instance's object path. Any failure, including a
				// result of another type, becomes CIM_ERR_FAILED.
				obj = mWBEMClient.invokeMethod(
				    this.mCimInstance.getObjectPath(), 
				    "StartService", 
				    inParams, 
				    outParams);
				return (UnsignedInteger32)obj;				
			}
			catch(Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}		
			
	  }
		
		
	  /**
		 * @return UnsignedInteger32
		 * @throws WBEMException thrown if the method invocation fails.
		 */
	  public UnsignedInteger32 stopService () 
	    throws WBEMException {
			
			try
			{
				CIMArgument<?> [] inParams = null;
				CIMArgument<?> [] outParams = null;
			
				Object obj = null;
				// The method is invoked on this instance's object path. Any failure, including a
				// result of another type, becomes CIM_ERR_FAILED.
				obj = mWBEMClient.invokeMethod(
				    this.mCimInstance.getObjectPath(), 
				    "StopService", 
				    inParams, 
				    outParams);
				return (UnsignedInteger32)obj;				
			}
			catch(Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}		
			
	  }
		
		
	  /**
		 * @param  pRequestedState UnsignedInteger16 value.
		 * @param  pJob CIMObjectPath value.
		 * @param  pTimeoutPeriod CIMDateTime value.
		 * @return UnsignedInteger32
		 * @throws WBEMException thrown if the method invocation fails.
		 */
	  public UnsignedInteger32 requestStateChange (
	  UnsignedInteger16 pRequestedState, 
	  CIMObjectPath pJob, 
	  CIMDateTime pTimeoutPeriod) 
	    throws WBEMException {
			
			try
			{
				CIMArgument<?> [] inParams = {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
				};
				CIMArgument<?> [] outParams = null;
			
				Object obj = null;
				// pJob is not sent.
				// Any failure becomes CIM_ERR_FAILED.
				obj = mWBEMClient.invokeMethod(
				    this.mCimInstance.getObjectPath(), 
				    "RequestStateChange", 
				    inParams, 
				    outParams);
				return (UnsignedInteger32)obj;				
			}
			catch(Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}		
			
	  }
		
		
}
