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
 * Typed wrapper over one CIM instance of the J2EE stateless session bean class. Reads go to
 * mCimInstance, writes go through setPropertyValue with an explicit CIM type, and the three
 * service methods are invoked on the server through mWBEMClient.
 */
public class J2eeStatelessSessionBean extends CIMBase implements
    CIM_J2eeStatelessSessionBean {

  private static final String mClassVersion = "2.8.0";
  /**
   * Key property names. typeConversion rebuilds the object path from these same four names, so a
   * change here must be matched there. getKeyPropertyNames returns this shared array itself, so
   * callers must not modify it.
   */
  private static final String mKeys[] = {
      "Name",
      "SystemCreationClassName",
      "SystemName",
      "CreationClassName"
  };

  /**
   * Each name must match the CIM property name exactly. Reads look properties up by this string,
   * and a name the instance does not carry reads as null.
   */
  private final static String CPN_NAME = "Name";
  private final static String CPN_SYSTEMCREATIONCLASSNAME =
      "SystemCreationClassName";
  private final static String CPN_SYSTEMNAME = "SystemName";
  private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
  private final static String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
  private final static String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
  private final static String CPN_STARTMODE = "StartMode";
  private final static String CPN_STARTED = "Started";
  private final static String CPN_ENABLEDSTATE = "EnabledState";
  private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
  private final static String CPN_REQUESTEDSTATE = "RequestedState";
  private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
  private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
  private final static String CPN_INSTALLDATE = "InstallDate";
  private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
  private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
  private final static String CPN_STATUS = "Status";
  private final static String CPN_HEALTHSTATE = "HealthState";
  private final static String CPN_INSTANCEID = "InstanceID";
  private final static String CPN_CAPTION = "Caption";
  private final static String CPN_DESCRIPTION = "Description";
  private final static String CPN_ELEMENTNAME = "ElementName";

  /** Construct the object */
  public J2eeStatelessSessionBean(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The transport is identified by the client's toString text. Any client whose string contains
    // "WSManClient" takes the conversion path, because values there may arrive as text. Every
    // other client keeps the instance as given.
    if (pWBEMClient.toString().contains("WSManClient")) {
      // for data model: convert CIMProperty value's to correct CIMDataType
      typeConversion(pCIMInstance);
    } else { // CIM Xml API
      // note: stores the ref to the CIMInstance
      setCIMInstance(pCIMInstance);
    } // if
  } // J2eeStatelessSessionBean

  /**
   * Return the version of the class.
   * 
   * @return the version of the class
   */
  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Return the array of key property names.
   * 
   * @return the array of key property names
   */
  @Override
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  /**
   * Set the value of the Name property.
   * 
   * @param pName the value of the Name property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setName(String pName) throws IllegalArgumentException
  {
    // Null is rejected before anything is written, so a failed set leaves the instance unchanged.
    // Every setter below follows the same rule.
    if (pName == null)
      throw new IllegalArgumentException();
    // The CIM type is passed explicitly rather than inferred from the value, so the property is
    // written with its declared type.
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  /**
   * Return the value of the Name property.
   * 
   * @return the value of the Name property
   */
  @Override
  public String getName()
  {
    // Returns null when the property is absent. A value of another Java type makes the cast throw
    // ClassCastException. This holds for every getter below.
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
   * Set the value of the SystemCreationClassName property.
   * 
   * @param pSystemCreationClassName the value of the
   * SystemCreationClassName property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setSystemCreationClassName(
      String pSystemCreationClassName) throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
        pSystemCreationClassName);
  }

  /**
   * Return the value of the SystemCreationClassName property.
   * 
   * @return the value of the SystemCreationClassName property
   */
  @Override
  public String getSystemCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  /**
   * Set the value of the SystemName property.
   * 
   * @param pSystemName the value of the SystemName property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if (pSystemName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  /**
   * Return the value of the SystemName property.
   * 
   * @return the value of the SystemName property
   */
  @Override
  public String getSystemName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  /**
   * Set the value of the CreationClassName property.
   * 
   * @param pCreationClassName the value of the CreationClassName property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if (pCreationClassName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
        pCreationClassName);
  }

  /**
   * Return the value of the CreationClassName property.
   * 
   * @return the value of the CreationClassName property
   */
  @Override
  public String getCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  /**
   * Set the value of the PrimaryOwnerName property.
   * 
   * @param pPrimaryOwnerName the value of the PrimaryOwnerName property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
  {
    if (pPrimaryOwnerName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T,
        pPrimaryOwnerName);
  }

  /**
   * Return the value of the PrimaryOwnerName property.
   * 
   * @return the value of the PrimaryOwnerName property
   */
  @Override
  public String getPrimaryOwnerName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
  }

  /**
   * Set the value of the PrimaryOwnerContact property.
   * 
   * @param pPrimaryOwnerContact the value of the PrimaryOwnerContact property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setPrimaryOwnerContact(
      String pPrimaryOwnerContact) throws IllegalArgumentException
  {
    if (pPrimaryOwnerContact == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T,
        pPrimaryOwnerContact);
  }

  /**
   * Return the value of the PrimaryOwnerContact property.
   * 
   * @return the value of the PrimaryOwnerContact property
   */
  @Override
  public String getPrimaryOwnerContact()
  {
    return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
  }

  /**
   * Set the value of the StartMode property.
   * 
   * @param pStartMode the value of the StartMode property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setStartMode(String pStartMode) throws IllegalArgumentException
  {
    if (pStartMode == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
  }

  /**
   * Return the value of the StartMode property.
   * 
   * @return the value of the StartMode property
   */
  @Override
  public String getStartMode()
  {
    return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
  }

  /**
   * Set the value of the Started property.
   * 
   * @param pStarted the value of the Started property
   * @throws IllegalArgumentException if value of the property is
   * <code>null</code>
   */
  @Override
  public void setStarted(Boolean pStarted) throws IllegalArgumentException
  {
    if (pStarted == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
  }

  /**
   * Return the value of the Started property.
   * 
   * @return the value of the Started property
   */
  @Override
  public Boolean getStarted()
  {
    // On the WS-Man path this value came from getBooleanValue, so text other than "true" in any
    // letter case reads as false.
    return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
  }

  /**
   * Set the value of the EnabledState property.
   * 
   * @param pEnabledState the value of the EnabledState property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
  {
    if (pEnabledState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  /**
   * Return the value of the EnabledState property.
   * 
   * @return the value of the EnabledState property
   */
  @Override
  public UnsignedInteger16 getEnabledState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  /**
   * Set the value of the OtherEnabledState property.
   * 
   * @param pOtherEnabledState the value of the OtherEnabledState property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setOtherEnabledState(
      String pOtherEnabledState) throws IllegalArgumentException
  {
    if (pOtherEnabledState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
        pOtherEnabledState);
  }

  /**
   * Return the value of the OtherEnabledState property.
   * 
   * @return the value of the OtherEnabledState property
   */
  @Override
  public String getOtherEnabledState()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  /**
   * Set the value of the RequestedState property.
   * 
   * @param pRequestedState the value of the RequestedState property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
  {
    if (pRequestedState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  /**
   * Return the value of the RequestedState property.
   * 
   * @return the value of the RequestedState property
   */
  @Override
  public UnsignedInteger16 getRequestedState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  /**
   * Set the value of the EnabledDefault property.
   * 
   * @param pEnabledDefault the value of the EnabledDefault property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
  {
    if (pEnabledDefault == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  /**
   * Return the value of the EnabledDefault property.
   * 
   * @return the value of the EnabledDefault property
   */
  @Override
  public UnsignedInteger16 getEnabledDefault()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  /**
   * Set the value of the TimeOfLastStateChange property.
   * 
   * @param pTimeOfLastStateChange the value of the TimeOfLastStateChange
   * property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setTimeOfLastStateChange(
      CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
  {
    if (pTimeOfLastStateChange == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
        pTimeOfLastStateChange);
  }

  /**
   * Return the value of the TimeOfLastStateChange property.
   * 
   * @return the value of the TimeOfLastStateChange property
   */
  @Override
  public CIMDateTime getTimeOfLastStateChange()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  /**
   * Set the value of the InstallDate property.
   * 
   * @param pInstallDate the value of the InstallDate property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if (pInstallDate == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  /**
   * Return the value of the InstallDate property.
   * @return the value of the InstallDate property
   */
  @Override
  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  /**
   * Set the value of the OperationalStatus property.
   * 
   * @param pOperationalStatus the value of the OperationalStatus
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
  {
    if (pOperationalStatus == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
        pOperationalStatus);
  }

  /**
   * Return the value of the OperationalStatus property.
   * 
   * @return the value of the OperationalStatus property
   */
  @Override
  public UnsignedInteger16[] getOperationalStatus()
  {
    return (UnsignedInteger16 [])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  /**
   * Set the value of the StatusDescriptions property.
   * 
   * @param pStatusDescriptions the value of the StatusDescriptions property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
  {
    if (pStatusDescriptions == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
        pStatusDescriptions);
  }

  /**
   * Return the value of the StatusDescriptions property.
   * 
   * @return the value of the StatusDescriptions property
   */
  @Override
  public String[] getStatusDescriptions()
  {
    return (String []) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  /**
   * Set the value of the Status property.
   * 
   * @param pStatus the value of the Status property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  /**
   * Return the value of the Status property.
   * 
   * @return the value of the Status property
   */
  @Override
  public String getStatus()
  {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  /**
   * Set the value of the HealthState property.
   * 
   * @param pHealthState the value of the HealthState property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if (pHealthState == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  /**
   * Return the value of the HealthState property.
   * 
   * @return the value of the HealthState property
   */
  @Override
  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  /**
   * Set the value of the InstanceID property.
   * 
   * @param pInstanceID the value of the InstanceID property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
   * Return the value of the InstanceID property.
   * 
   * @return the value of the InstanceID property
   */
  @Override
  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
   * Set the value of the Caption property.
   * 
   * @param pCaption the value of the Caption property
   * @throws IllegalArgumentException if the value of the property is
   * <code>null</code>
   */
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
   * Return the value of the Caption property.
   * 
   * @return the value of the Caption property
   */
  @Override
  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /**
   * Set the value of the Description property.
   * 
   * @param pDescription the value of the Description property
   * @throws IllegalArgumentException if value of the property is <code>null</code>
   */
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
   * Return the value of the Description property.
   * 
   * @return the value of the Description property
   */
  @Override
  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
   * Set the value of the ElementName property.
   * 
   * @param pElementName the value of the ElementName property
   * @throws IllegalArgumentException if the value of the property is <code>null</code>
   */
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
      throw new IllegalArgumentException();
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
   * Return the value of the ElementName property.
   * 
   * @return the value of the ElementName property
   */
  @Override
  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * Does nothing.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  /**
   * Rebuilds the instance for the WS-Man path. Each non-string property is replaced by one of its
   * declared CIM type, and the object path is rebuilt with the four key properties. A property
   * that is absent or fails to convert gets a null value instead of stopping construction.
   */
  private void typeConversion(CIMInstance pInstance) {
    // Only the non-string and string-array properties need conversion. String properties such as
    // Caption or Status keep the values they arrived with.
    CIMProperty<?> propList[] = {
        // Type Boolean
        new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_STARTED)),
            // Type UInt16
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
                CIMDataType.UINT16_T,
                getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                // Type UInt16
                new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                    CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                    // Type UInt16
                    new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                        CIMDataType.UINT16_T,
                        getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                        // Type DateTime
                        new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
                            CIMDataType.DATETIME_T,
                            getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                            // Type DateTime
                            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                CIMDataType.DATETIME_T,
                                getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                // Type UInt16[]
                                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                                    CIMDataType.UINT16_ARRAY_T,
                                    getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                    // Type UInt16
                                    new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                                        CIMDataType.UINT16_T,
                                        getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                                    // Type String[]
                                    new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
    };

    // deriveInstance returns a new instance with these properties replaced and the others kept, so
    // pInstance itself is left unchanged.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Keys are read from pInstance rather than tempInst. Key properties are strings and were not
    // in propList, so both hold the same text.
    CIMProperty<?> keyProps[] = {
        // Type String
        new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        // Type String
        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
            getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            // Type String
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                getStringValue(pInstance, CPN_SYSTEMNAME)),
                // Type String
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                    getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
    };

    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and schema name are carried over unchanged. Only
    // the key bindings are replaced, so the path still names the same object. A missing key yields
    // a binding with a null value.
    CIMObjectPath derivedOP = new CIMObjectPath(
        op.getScheme(),
        op.getHost(),
        op.getPort(),
        op.getNamespace(),
        op.getObjectName(),
        keyProps,
        op.getXmlSchemaName()
    );
    // Only the result of both derivations is stored. Invoked methods therefore use this rebuilt
    // path, not the one that arrived with pInstance.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Returns null when the property is absent, when its value is null, or when the value is not a
   * String. In the last case the ClassCastException is printed and swallowed.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if( null != property  ) {
      try {
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }

  /**
   * Accepts a native Boolean or text. Text goes through the Boolean String constructor, which
   * yields true only for "true" in any case: "TRUE" gives true, "yes" gives false. A present
   * property with a null value, like an absent property, yields null. A value of any other type is
   * printed and leaves null.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    Boolean propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if( null != property  ) {
      if (property.getValue() instanceof Boolean) {
        propertyValue = (Boolean) property.getValue();
      }
      else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  /**
   * Accepts a native UnsignedInteger16 or decimal text, within the range 0 to 65535. "42" gives
   * 42. "70000", "-1" or "abc" throw, and the result stays null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if( null != property  ) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16) property.getValue();
      }
      else {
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
   * Accepts a native CIMDateTimeAbsolute or text in CIM datetime form. Text the
   * CIMDateTimeAbsolute constructor rejects throws, and the result stays null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if( null != property  ) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      }
      else {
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
   * Accepts a native array, a String array converted element by element, or a single string
   * wrapped in a one-element array. {"2","5"} gives [2, 5], and "2" gives [2]. An empty String
   * array gives an empty array. An absent property gives null.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if( null != property  ) {
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[]) property.getValue();
      }
      else {
        try {
          if (property.getValue() instanceof String[]) {
            String[] strValueArr = (String[])property.getValue();
            if( strValueArr != null ) {
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          }
          else {
            String strValue = (String) property.getValue();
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

  /**
   * The Start Service method places the Service in the started mode.
   */
  @Override
  public UnsignedInteger32 startService() throws WBEMException {
    // No input or output arguments are sent. Any failure is replaced by a new WBEMException with
    // CIM_ERR_FAILED, so callers never see the server's own error code or cause. That includes a
    // WBEMException from the server or a return value that is not an UnsignedInteger32. A null
    // return value is passed back as null.
    try {
      CIMArgument<?> inParams[] = null;
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "StartService", inParams, outParams);
      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  } // startService

  /**
   * The Stop Service method puts the Service in the stopped mode.
   */
  @Override
  public UnsignedInteger32 stopService() throws WBEMException {
    // Same argument and error handling as startService: every failure surfaces only as
    // CIM_ERR_FAILED.
    try {
      CIMArgument<?> inParams[] = null;
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "StopService", inParams, outParams);
      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  } // stopService

  /**
   * Invokes the RequestStateChange method on this instance, passing
   * RequestedState and TimeoutPeriod as input parameters.
   */
  @Override
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
    // The call targets the path of mCimInstance, which on the WS-Man path is the key path rebuilt
    // in typeConversion. Errors are handled as in startService.
    try {
      CIMArgument<?> inParams[] = {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
          "RequestStateChange", inParams, outParams);
      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  } // requestStateChange
}
