/*
 * Wraps one CIM instance of a J2EE resource adapter module as typed Java properties and
 * client-side method calls. The constructor chooses between two paths based on the client's string
 * form. If it contains "WSManClient", typeConversion rebuilds the instance: it parses text values
 * into Boolean, UnsignedInteger16, datetime and array types and rebuilds the object path from the
 * four key properties. Otherwise the instance is stored as delivered. Setters refuse null and pass
 * a name, declared CIM type and value to the inherited setPropertyValue, while getters cast the
 * stored value back. startService, stopService and requestStateChange invoke server methods
 * through the same client against the current instance's object path.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class J2eeResourceAdapterModule extends CIMBase implements CIM_J2eeResourceAdapterModule {

  /**
   * Read only by getClassVersion.
   */
  private static final String mClassVersion = "2.8.0";

  /**
   * Key names in the order getKeyPropertyNames returns them; typeConversion builds the object path
   * keys from these same four properties, in this same order, as String values.
   */
  private static final String[] mKeys = {"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};


  /**
   * Each setter, getter and typeConversion looks a value up by these exact strings, so a changed
   * spelling here breaks reading and writing of that property alike.
   */
  private static final String CPN_NAME = "Name";

  private static final String CPN_DEPLOYMENTDESCRIPTOR = "DeploymentDescriptor";

  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

  private static final String CPN_SYSTEMNAME = "SystemName";

  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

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



  public J2eeResourceAdapterModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // The superclass gets the raw instance first; one of the two branches below then calls
    // setCIMInstance with the instance the getters will read.
    super(pWBEMClient, pCIMInstance);
    // WS-Man clients deliver untyped values, so the instance has to be rebuilt with proper types
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      // Values from other clients are taken as already typed, so the instance is kept unchanged.
      setCIMInstance(pCIMInstance);
    }
  }


  public String getClassVersion() {
    return mClassVersion;
  }


  /**
   * Returns the shared static array itself, so callers must not write into it or the key list
   * changes for every instance.
   */
  public String[] getKeyPropertyNames() {
    return mKeys;
  }


  /**
   * Every setter has this shape: a null argument throws IllegalArgumentException before anything
   * is stored, so none of them can clear a property to null, and the CIM type passed matches the
   * cast in the paired getter.
   */
  public void setName(String pName) throws IllegalArgumentException {
    if (pName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }


  public String getName() {
    // Every getter casts the stored value directly; for a WS-Man instance the non-String getters
    // rely on typeConversion having replaced the text, and a value of another Java type makes the
    // cast throw ClassCastException.
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }


  public void setDeploymentDescriptor(String pDeploymentDescriptor) throws IllegalArgumentException {
    if (pDeploymentDescriptor == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DEPLOYMENTDESCRIPTOR, CIMDataType.STRING_T, pDeploymentDescriptor);
  }


  public String getDeploymentDescriptor() {
    return (String)mCimInstance.getPropertyValue(CPN_DEPLOYMENTDESCRIPTOR);
  }


  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
    if (pSystemCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }


  public String getSystemCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }


  public void setSystemName(String pSystemName) throws IllegalArgumentException {
    if (pSystemName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }


  public String getSystemName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }


  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
    if (pCreationClassName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }


  public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }


  public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
    if (pPrimaryOwnerName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
  }


  public String getPrimaryOwnerName() {
    return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
  }


  public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
    if (pPrimaryOwnerContact == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
  }


  public String getPrimaryOwnerContact() {
    return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
  }


  public void setStartMode(String pStartMode) throws IllegalArgumentException {
    if (pStartMode == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
  }


  public String getStartMode() {
    return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
  }


  public void setStarted(Boolean pStarted) throws IllegalArgumentException {
    if (pStarted == null) {
      throw new IllegalArgumentException();
    }
    // BOOLEAN_T here matches the type typeConversion gives Started.
    setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
  }


  public Boolean getStarted() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
  }


  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
    if (pEnabledState == null) {
      throw new IllegalArgumentException();
    }
    // EnabledState, RequestedState, EnabledDefault and HealthState all use UINT16_T; a value
    // outside 0 to 65535 can't be built as an UnsignedInteger16 in the first place.
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }


  public UnsignedInteger16 getEnabledState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }


  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
    if (pOtherEnabledState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }


  public String getOtherEnabledState() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }


  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
    if (pRequestedState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }


  public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }


  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
    if (pEnabledDefault == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }


  public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }


  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
    if (pTimeOfLastStateChange == null) {
      throw new IllegalArgumentException();
    }
    // Any CIMDateTime is accepted here, absolute or interval, while typeConversion only ever
    // produces CIMDateTimeAbsolute for this property and InstallDate.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }


  public CIMDateTime getTimeOfLastStateChange() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }


  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
    if (pInstallDate == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }


  public CIMDateTime getInstallDate() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }


  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
    if (pOperationalStatus == null) {
      throw new IllegalArgumentException();
    }
    // An empty array passes the null check, since only a null reference is rejected.
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }


  public UnsignedInteger16[] getOperationalStatus() {
    // For a WS-Man instance that delivered one string, this is the one-element array built by
    // getUnsignedInteger16ArrValue.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }


  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
    if (pStatusDescriptions == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }


  public String[] getStatusDescriptions() {
    return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }


  public void setStatus(String pStatus) throws IllegalArgumentException {
    if (pStatus == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }


  public String getStatus() {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }


  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
    if (pHealthState == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }


  public UnsignedInteger16 getHealthState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }


  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }


  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }


  public void setCaption(String pCaption) throws IllegalArgumentException {
    if (pCaption == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }


  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }


  public void setDescription(String pDescription) throws IllegalArgumentException {
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }


  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }


  public void setElementName(String pElementName) throws IllegalArgumentException {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }


  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }




  /**
   * Left empty, so calling it has no effect on the wrapped instance or client.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {

  }

  // Rebuilds the instance and its object path with typed values for the non-string and key properties
  private void typeConversion(CIMInstance pInstance) {
    // Only the non-string and string-array properties are retyped. A property that is missing or
    // fails to parse is still listed, with a null value of its declared type.
    CIMProperty[] propList = {
      new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)) ,
      new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)) ,
      new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)) ,
      new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)) ,
      new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)) ,
      new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)) ,
      new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)) ,
      new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)) ,
      new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) ,
    };

    // deriveInstance returns a new instance with these typed properties put in place of same-named
    // ones. String properties such as Caption keep their delivered values.
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    // Key values are read from the original instance as Strings; a missing or non-String key
    // property gives a null-valued key.
    CIMProperty[] keyProps = {
      new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)) ,
      new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)) ,
      new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)) ,
      new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)) ,
    };
    CIMObjectPath op = pInstance.getObjectPath();
    // Everything but the keys is copied from the delivered path, so the rebuilt path names the
    // same class, namespace and host.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    // Attaching the path last gives the stored instance both the typed properties and the typed
    // keys. The method invocations below address the server through this path.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Returns null for an absent property and also for a non-String value, where the cast fails, the
   * trace is printed and null stays.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      try {
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }

  /**
   * A Boolean passes through. Any other value goes through new Boolean(String), which is true only
   * for "true" in any letter case, so "yes" or "" give false. An absent property, a null value or
   * a non-String value gives null.
   */
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    Boolean propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof Boolean) {
        propertyValue = (Boolean)property.getValue();
      } else {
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
   * An UnsignedInteger16 passes through; otherwise the value is parsed as decimal text, so "2"
   * gives 2, while "70000" or "abc" throws inside the try and leaves null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16)property.getValue();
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
   * A CIMDateTimeAbsolute passes through; a String is parsed in CIM datetime text form, and text
   * that isn't an absolute datetime, such as an interval, fails and leaves null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute)property.getValue();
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
   * Three shapes are accepted: an UnsignedInteger16 array passes through, a String array is parsed
   * element by element, and a single String becomes a one-element array, so "2" gives [2].
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[])property.getValue();
      } else {
        try {
          if (property.getValue() instanceof String[]) {
            String[] strValueArr = (String[])property.getValue();
            if (null != strValueArr) {
              // A bad element such as "x" in ["2","x","3"] stops the loop and returns
              // null.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx=0; ndx<propertyValue.length; ndx++) {
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          } else {
            String strValue = (String) property.getValue();
            // Same as above: if parsing fails, the result is null.
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        } catch (Throwable th) {
          th.printStackTrace();
          // Resetting here keeps a partly filled array from being returned when a later element
          // fails to parse.
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }

  /**
   * Invokes StartService with no input arguments on this instance's current object path and casts
   * the server's return value to UnsignedInteger32.
   */
  public UnsignedInteger32 startService()
      throws WBEMException {

    try {
      CIMArgument[] inParams = null;
      CIMArgument[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // Any Throwable, whether a WBEMException from the server or a failed cast of the result,
      // becomes a new CIM_ERR_FAILED WBEMException, so callers see only that code.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }



  /**
   * Same pattern as startService, but invokes StopService; every failure again surfaces only as
   * CIM_ERR_FAILED.
   */
  public UnsignedInteger32 stopService()
      throws WBEMException {

    try {
      CIMArgument[] inParams = null;
      CIMArgument[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }



  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                              CIMObjectPath pJob,
                                              CIMDateTime pTimeoutPeriod)
      throws WBEMException {

    try {
      // RequestedState and TimeoutPeriod go out as typed input arguments, and unlike the setters
      // neither is checked for null here.
      CIMArgument[] inParams = {
          new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


}
