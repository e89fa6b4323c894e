/*
 * Wraps a CIM statistical data instance with typed accessors for its identity, caption,
 * description and three datetime properties. resetSelectedStats invokes the server-side
 * ResetSelectedStats method through the inherited mWBEMClient on this instance's object path.
 * Construction picks the storage path. If the client's toString contains "WSManClient",
 * typeConversion rebuilds the instance so the datetime properties become CIMDateTimeAbsolute or
 * CIMDateTimeInterval objects and InstanceID becomes the sole string key. For other clients the
 * instance is stored unchanged. Setters reject null with IllegalArgumentException, and getters
 * cast the stored value to the declared type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StatisticalData extends CIMBase implements CIM_StatisticalData
{
  private static final String mClassVersion = "2.19.0";
  /**
   * InstanceID is the only key, matching the single key typeConversion writes into the rebuilt
   * object path.
   */
  private static final String[] mKeys = {"InstanceID"};

  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
  private static final String CPN_STATISTICTIME = "StatisticTime";
  private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";

  public StatisticalData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The choice rests only on the client's string form, so for other clients datetime values are
    // never parsed and keep the client's own types.
    if (pWBEMClient.toString().contains("WSManClient"))
      typeConversion(pCIMInstance);
    else
      setCIMInstance(pCIMInstance);
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }

  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
      throws IllegalArgumentException
  {
    // All three datetime setters store DATETIME_T. Because the parameter is the common CIMDateTime
    // type, nothing here checks whether the caller passed an absolute time or an interval.
    if (pStartStatisticTime == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T,
      pStartStatisticTime);
  }

  public CIMDateTime getStartStatisticTime()
  {
    // After WS-Man conversion this is a CIMDateTimeAbsolute, or null if the source value was
    // missing or failed to parse.
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
  }

  public void setStatisticTime(CIMDateTime pStatisticTime)
      throws IllegalArgumentException
  {
    if (pStatisticTime == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
  }

  public CIMDateTime getStatisticTime()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
  }

  public void setSampleInterval(CIMDateTime pSampleInterval)
      throws IllegalArgumentException
  {
    if (pSampleInterval == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
  }

  public CIMDateTime getSampleInterval()
  {
    // After WS-Man conversion this is a CIMDateTimeInterval. For example,
    // "00000001000000.000000:000" parses to one day. An absolute timestamp string stored here
    // fails to parse as an interval, and the getter returns null.
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null) {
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
    if (pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  // Rebuilds the instance with typed property and key values for WS-Man clients.
  private void typeConversion(CIMInstance pInstance) {
    // The two timestamps are converted through getCIMDateTimeAbsoluteValue and SampleInterval
    // through getCIMDateTimeIntervalValue. Any value that does not parse is stored as null.
    CIMProperty[] propList = { new CIMProperty(CPN_STARTSTATISTICTIME, 
        CIMDataType.DATETIME_T, 
        getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
        new CIMProperty(CPN_STATISTICTIME, 
            CIMDataType.DATETIME_T, 
            getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
            new CIMProperty(CPN_SAMPLEINTERVAL, 
                CIMDataType.DATETIME_T, 
                getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))};

    // deriveInstance replaces only the three datetime properties; InstanceID, ElementName, Caption
    // and Description are carried over as received.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    CIMProperty[] keyProps = { new CIMProperty(CPN_INSTANCEID, 
        CIMDataType.STRING_T, 
        getStringValue(pInstance, CPN_INSTANCEID)) };

    CIMObjectPath op = pInstance.getObjectPath();
    // The rebuilt path keeps every part of the original except its keys, which become the single
    // string InstanceID. That key is null if the property is absent or not a String.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
        op.getNamespace(), op.getObjectName(), 
        keyProps, op.getXmlSchemaName());
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);

    if(null != property){
      try{
        // A non-String value makes the cast throw; the exception is printed and swallowed, so the
        // key value becomes null.
        propertyValue = (String)property.getValue();

      }catch(Throwable th){
        th.printStackTrace();
      }
    }
    return propertyValue;
  }

  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);

    // An absent property yields null without an exception.
    if(null != property){
      if(property.getValue() instanceof CIMDateTimeAbsolute){
        propertyValue = (CIMDateTimeAbsolute)property.getValue();
      }else{ //Not a CIMDateTimeAbsolute assume String.
        // A non-String value or an unparseable string throws inside the try. It is printed and
        // swallowed, so the property is stored as null rather than failing construction.
        try{
          String strValue = (String)property.getValue();
          propertyValue = new CIMDateTimeAbsolute(strValue);
        }catch(Throwable th){
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeInterval propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);

    if(null != property){
      if(property.getValue() instanceof CIMDateTimeInterval){
        propertyValue = (CIMDateTimeInterval)property.getValue();
      }else{ //Not a CIMDateTimeInterval assume String.
        // Same fallback as the absolute case. Only a string in interval form parses, so an
        // absolute-format string here ends as null.
        try{
          String strValue = (String)property.getValue();
          propertyValue = new CIMDateTimeInterval(strValue);
        }catch(Throwable th){
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException
  {
    try {
      CIMArgument[] inParams = { new CIMArgument<String[]>("SelectedStatistics",
          CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
      // Output parameters are not read; the array passed is null and only the return value is
      // used.
      CIMArgument[] outParams = null;
      Object obj = null;

      // The selected statistics are passed as the only input parameter.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), 
          "ResetSelectedStats",  
          inParams, 
          outParams);

      // The method's return value is expected to be an UnsignedInteger32. Any other type makes
      // this cast throw, and the catch below turns that into CIM_ERR_FAILED.
      return (UnsignedInteger32)obj;
    }catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }
}
