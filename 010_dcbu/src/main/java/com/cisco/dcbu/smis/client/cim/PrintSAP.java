/*
 * Gives typed get and set access to the properties of one CIM instance, each named by a fixed
 * property name and sent with a declared CIM data type. It also calls RequestStateChange on that
 * instance's object path. The constructor checks whether the client's toString text contains
 * "WSManClient" to decide whether the received instance is converted first or stored as given. On
 * conversion, four private helpers parse string values into UnsignedInteger16, UnsignedInteger16
 * array, String and CIMDateTimeAbsolute values, and the object path is rebuilt with the four key
 * properties. Getters read the inherited mCimInstance and cast the value, while setters reject
 * null and then pass name, type and value to setPropertyValue in CIMBase.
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

public class PrintSAP extends CIMBase implements CIM_PrintSAP
{
    
    
  /**
   * getClassVersion returns this unchanged; nothing in this class compares against it.
   */
  private static final String mClassVersion = "2.14.0";
  private static final String CPN_PRINTPROTOCOL = "PrintProtocol";
  private static final String CPN_PRINTPROTOCOLINFO = "PrintProtocolInfo";
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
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
   * The key names are listed in the same order that typeConversion uses for the key list of the
   * rebuilt object path. getKeyPropertyNames returns this one static array on every call.
   */
  private static final String[] mKeys = new String[] {
    CPN_SYSTEMCREATIONCLASSNAME, 
    CPN_SYSTEMNAME, 
    CPN_CREATIONCLASSNAME, 
    CPN_NAME
  };

  /******************************************************************************
  * Constructor
  */
  public PrintSAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
      // The superclass receives the unconverted instance first; the branch below then hands either
      // the converted or the received instance to setCIMInstance.
      super(pWBEMClient, pCIMInstance);
      // The branch depends only on the client's toString text. A client whose text contains
      // "WSManClient" gets its instance parsed and re-keyed before it is stored; any other client
      // has it stored as received.
      if(pWBEMClient.toString().contains("WSManClient")) {
          typeConversion(pCIMInstance);
      } else {
          setCIMInstance(pCIMInstance);
      }
    
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }
  
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  /**
   * Every setter rejects null with IllegalArgumentException before touching the instance, so none
   * of them can clear a property. Here the array is passed on with UINT16_ARRAY_T.
   */
  public void setPrintProtocol(UnsignedInteger16[] pPrintProtocol) throws IllegalArgumentException
  {
    if (pPrintProtocol == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRINTPROTOCOL, CIMDataType.UINT16_ARRAY_T, pPrintProtocol);
  }

  /**
   * Every getter casts whatever the held instance stores under the name, so a value of another
   * Java type raises ClassCastException. A property the instance lacks comes back as null from
   * getPropertyValue, and the cast passes that null through.
   */
  public UnsignedInteger16[] getPrintProtocol()
  {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_PRINTPROTOCOL);
  }

  public void setPrintProtocolInfo(String[] pPrintProtocolInfo) throws IllegalArgumentException
  {
    if (pPrintProtocolInfo == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PRINTPROTOCOLINFO, CIMDataType.STRING_ARRAY_T, pPrintProtocolInfo);
  }

  public String[] getPrintProtocolInfo()
  {
      return (String[])mCimInstance.getPropertyValue(CPN_PRINTPROTOCOLINFO);
  }

  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  public String getSystemCreationClassName()
  {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if (pSystemName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName()
  {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if (pCreationClassName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  public String getCreationClassName()
  {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName()
  {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
   * Only null is rejected; any UnsignedInteger16 value from 0 to 65535 is passed on without
   * checking which states the property allows.
   */
  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
  {
    if (pEnabledState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  public UnsignedInteger16 getEnabledState()
  {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
  {
    if (pOtherEnabledState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }

  public String getOtherEnabledState()
  {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
  {
    if (pRequestedState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  public UnsignedInteger16 getRequestedState()
  {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
  {
    if (pEnabledDefault == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  public UnsignedInteger16 getEnabledDefault()
  {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  /**
   * Any CIMDateTime is accepted, including an interval, although typeConversion only produces
   * CIMDateTimeAbsolute values for this property.
   */
  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
  {
    if (pTimeOfLastStateChange == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }

  public CIMDateTime getTimeOfLastStateChange()
  {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if (pInstallDate == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  public CIMDateTime getInstallDate()
  {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  /**
   * The whole array replaces the stored value; an empty array is accepted, because only null is
   * rejected.
   */
  public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
  {
    if (pOperationalStatus == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  public UnsignedInteger16[] getOperationalStatus()
  {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
  {
    if (pStatusDescriptions == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  public String[] getStatusDescriptions()
  {
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  public String getStatus()
  {
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if (pHealthState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  public UnsignedInteger16 getHealthState()
  {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void initialize(ProviderHandle phandle) throws WBEMException
  {
  }
  
  // Rebuilds the instance with typed values and key properties, since
  // WS-Man delivers property values as strings.
  private void typeConversion(CIMInstance pInstance) {
      
      
      // Only the eight non-string and two string-array properties are converted; scalar string
      // properties such as Name or Status keep their received values. A converter that cannot read
      // a value yields a property with a null value rather than failing the constructor.
      CIMProperty<?>[] propList = { 
              new CIMProperty(CPN_PRINTPROTOCOL, CIMDataType.UINT16_ARRAY_T, 
                      getUnsignedInteger16ArrValue(pInstance, CPN_PRINTPROTOCOL)),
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
              new CIMProperty(CPN_PRINTPROTOCOLINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PRINTPROTOCOLINFO)),
              new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
      // deriveInstance returns a new instance carrying these replacement properties, and pInstance
      // is read again below for the key values and the object path.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      
      
      // Keys are read from pInstance as strings. A key that is absent or not a String becomes a
      // key property with a null value instead of stopping the constructor.
      CIMProperty<?>[] keyProps = { 
              new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
                      getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
              new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                      getStringValue(pInstance, CPN_SYSTEMNAME)),
              new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
                      getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
              new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
                      getStringValue(pInstance, CPN_NAME))};
      CIMObjectPath op = pInstance.getObjectPath();
      
      // Every part of the received path except its keys is copied, so the rebuilt path keeps the
      // same host, port, namespace and class while carrying the four keys in mKeys order.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme
              (), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
              keyProps, op.getXmlSchemaName());
      // The path is derived last so that the parsed property values from the first derive are
      // kept; the instance handed to setCIMInstance has both.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
      
              
  }
  
  /**
   * Returns null when the property is missing, and returns an existing UnsignedInteger16[] value
   * unchanged.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
          if (property.getValue() instanceof UnsignedInteger16[]) {
              propertyValue = (UnsignedInteger16[]) property.getValue();
          } else {
              try {
                  // A String[] is parsed element by element, so {"2", "3"} becomes [2, 3]. Any
                  // other value is cast to a single string and wrapped, so "2" becomes the
                  // one-element array [2].
                  if (property.getValue() instanceof String[]) {
                      String[] strValueArr = (String[]) property.getValue();
                      if (strValueArr != null) {
                          propertyValue = new UnsignedInteger16[strValueArr.length];
                          for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                              propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                          }
                      }
                  } else {
                      String strValue = (String) property.getValue();
                      propertyValue = new UnsignedInteger16[1];
                      propertyValue[0] = new UnsignedInteger16(strValue);
                  }
              } catch (Throwable th) {
                  // A single unparsable or out-of-range element, such as "70000" above the 65535
                  // limit of UnsignedInteger16, discards the whole array. A value that is neither
                  // a String nor a String[] fails the cast. Both cases end here with null after
                  // the stack trace is printed.
                  th.printStackTrace();
                  propertyValue = null;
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
                  // A value that is not a String fails this cast with ClassCastException. That
                  // exception is printed and leaves the result null.
                  propertyValue = (String) property.getValue();
              } catch (Throwable th) {
                  th.printStackTrace();
              }
      }
      return propertyValue;
  }
  
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
          // An already-typed value is kept. Otherwise the value must be a decimal string from 0 to
          // 65535: "5" gives 5, while "abc" or "70000" throws inside the try and leaves null.
          if (property.getValue() instanceof UnsignedInteger16) {
              propertyValue = (UnsignedInteger16) property.getValue();
          } else {
              try {
                  String strValue = (String) property.getValue();
                  propertyValue= new UnsignedInteger16(strValue);
              } catch (Throwable th) {
                  th.printStackTrace();
              }
          }
      }
      return propertyValue;
  }
  
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
          if (property.getValue() instanceof CIMDateTimeAbsolute) {
              propertyValue = (CIMDateTimeAbsolute) property.getValue();
          } else {
              try {
                  // The string must be in the CIM datetime format that CIMDateTimeAbsolute parses.
                  // A malformed string, or a value of another type such as a CIMDateTimeInterval,
                  // fails here, and the method returns null after printing the stack trace.
                  String strValue = (String) property.getValue();
                  propertyValue= new CIMDateTimeAbsolute(strValue);
              } catch (Throwable th) {
                  th.printStackTrace();
              }
          }
      }
      return propertyValue;
  }
  
  /****************************************************************************** 
  * Method: RequestStateChange
  */
 public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, 
     CIMDateTime pTimeoutPeriod) throws WBEMException
 {   
     try {
         // Only RequestedState and TimeoutPeriod are sent as input arguments, and nothing here
         // checks either for null.
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
            
         Object obj = null;
         // The method is invoked on the object path of the instance currently held, so after
         // WS-Man conversion it targets the path rebuilt with the four keys.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         
         // The result must be an UnsignedInteger32; a value of another type fails this cast and is
         // reported like any other failure below.
         return (UnsignedInteger32) obj;
         
     } catch (Throwable t) {
         // Every Throwable is replaced by a new WBEMException with CIM_ERR_FAILED, whether it is a
         // WBEMException from the call or a ClassCastException from the result. The caller
         // therefore sees neither the server's error code nor the underlying cause.
         throw new WBEMException (WBEMException.CIM_ERR_FAILED);
     }

 }

  
}
