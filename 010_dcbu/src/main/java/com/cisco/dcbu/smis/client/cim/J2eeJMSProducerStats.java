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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side wrapper around one CIMInstance of this class. Property getters read from
 * mCimInstance; the extrinsic methods call the server through mWBEMClient using the wrapped
 * instance's object path.
 */
public class J2eeJMSProducerStats extends CIMBase implements CIM_J2eeJMSProducerStats {
  private static final String mClassVersion = "2.8.0";

  /**
   * InstanceID is the only key. typeConversion rebuilds the object path with exactly this key, so
   * the two must be kept in step.
   */
  private static final String mKeys[] = { "InstanceID" };

  private static final String CPN_DESTINATION = "Destination";
  private static final String CPN_EXPIREDMESSAGECOUNT = "ExpiredMessageCount";
  private static final String CPN_MESSAGECOUNT = "MessageCount";
  private static final String CPN_MESSAGEWAITTIME = "MessageWaitTime";
  private static final String CPN_MESSAGEWAITTIMEMAXTIME = "MessageWaitTimeMaxTime";
  private static final String CPN_MESSAGEWAITTIMEMINTIME = "MessageWaitTimeMinTime";
  private static final String CPN_MESSAGEWAITTIMETOTALTIME = "MessageWaitTimeTotalTime";
  private static final String CPN_PENDINGMESSAGECOUNT = "PendingMessageCount";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_ELEMENTNAME = "ElementName";
  private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
  private static final String CPN_STATISTICTIME = "StatisticTime";
  private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";

  /**
   * Wraps the given instance; WS-Man instances get their property types converted first.
   */
  public J2eeJMSProducerStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    super(pWBEMClient, pCIMInstance);
    // The client kind is told apart only by its toString text. A WS-Man instance is converted
    // before it is stored; any other instance is stored as received.
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    } else {
      setCIMInstance(pCIMInstance);
    }
  }

  /**
   * Get the version string of the class.
   */
  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * Get the key property names for the class.
   */
  @Override
  public String[] getKeyPropertyNames() {
    // This returns the shared static array itself, so callers must not modify it.
    return mKeys;
  }

  /**
   * setDestination Requirements:
   *  - None.
   *
   * @param pDestination
   *           A String value for the Destination property.
   *
   * @throws IllegalArgumentException
   *            If pDestination was null.
  */
  @Override
  public void setDestination(String pDestination)
      throws IllegalArgumentException {
    // A null value is refused before anything is written, so the stored property keeps its
    // previous value.
    if (null == pDestination) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESTINATION, CIMDataType.STRING_T, pDestination);
  }

  /**
   * getDestination This category of statistics apply to the Destination Queue.
   *  - None.
   *
   * @return A String value for the Destination property.
  */
  @Override
  public String getDestination() {
    // Returns null when the property is absent from the wrapped instance.
    return (String) mCimInstance.getPropertyValue(CPN_DESTINATION);
  }

  /**
   * setExpiredMessageCount Requirements:
   *  - None.
   *
   * @param pExpiredMessageCount
   *           A UnsignedInteger64 value for the ExpiredMessageCount property.
   *
   * @throws IllegalArgumentException
   *            If pExpiredMessageCount was null.
  */
  @Override
  public void setExpiredMessageCount(UnsignedInteger64 pExpiredMessageCount)
      throws IllegalArgumentException {
    if (null == pExpiredMessageCount) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_EXPIREDMESSAGECOUNT, CIMDataType.UINT64_T, pExpiredMessageCount);
  }

  /**
   * getExpiredMessageCount Total number of messages that have expired.
   *  - None.
   *
   * @return A UnsignedInteger64 value for the ExpiredMessageCount property.
  */
  @Override
  public UnsignedInteger64 getExpiredMessageCount() {
    // For a WS-Man instance this holds the converted value from typeConversion, or null if the
    // conversion failed.
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_EXPIREDMESSAGECOUNT);
  }

  /**
   * setMessageCount Requirements:
   *  - None.
   *
   * @param pMessageCount
   *           A UnsignedInteger64 value for the MessageCount property.
   *
   * @throws IllegalArgumentException
   *            If pMessageCount was null.
  */
  @Override
  public void setMessageCount(UnsignedInteger64 pMessageCount)
      throws IllegalArgumentException {
    if (null == pMessageCount) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MESSAGECOUNT, CIMDataType.UINT64_T, pMessageCount);
  }

  /**
   * getMessageCount The number of messages put in the queue since its statistics were last reset.
   *  - None.
   *
   * @return A UnsignedInteger64 value for the MessageCount property.
  */
  @Override
  public UnsignedInteger64 getMessageCount() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MESSAGECOUNT);
  }

  /**
   * setMessageWaitTime Requirements:
   *  - None.
   *
   * @param pMessageWaitTime
   *           A CIMDateTime value for the MessageWaitTime property.
   *
   * @throws IllegalArgumentException
   *            If pMessageWaitTime was null.
  */
  @Override
  public void setMessageWaitTime(CIMDateTime pMessageWaitTime)
      throws IllegalArgumentException {
    if (null == pMessageWaitTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MESSAGEWAITTIME, CIMDataType.DATETIME_T, pMessageWaitTime);
  }

  /**
   * getMessageWaitTime
   *  - None.
   *
   * @return A CIMDateTime value for the MessageWaitTime property.
  */
  @Override
  public CIMDateTime getMessageWaitTime() {
    // For a WS-Man instance this is the CIMDateTimeInterval built in typeConversion, or null if
    // parsing failed.
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MESSAGEWAITTIME);
  }

  /**
   * setMessageWaitTimeMaxTime Requirements:
   *  - None.
   *
   * @param pMessageWaitTimeMaxTime
   *           A CIMDateTime value for the MessageWaitTimeMaxTime property.
   *
   * @throws IllegalArgumentException
   *            If pMessageWaitTimeMaxTime was null.
  */
  @Override
  public void setMessageWaitTimeMaxTime(CIMDateTime pMessageWaitTimeMaxTime)
      throws IllegalArgumentException {
    if (null == pMessageWaitTimeMaxTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MESSAGEWAITTIMEMAXTIME, CIMDataType.DATETIME_T, pMessageWaitTimeMaxTime);
  }

  /**
   * getMessageWaitTimeMaxTime
   *  - None.
   *
   * @return A CIMDateTime value for the MessageWaitTimeMaxTime property.
  */
  @Override
  public CIMDateTime getMessageWaitTimeMaxTime() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MESSAGEWAITTIMEMAXTIME);
  }

  /**
   * setMessageWaitTimeMinTime Requirements:
   *  - None.
   *
   * @param pMessageWaitTimeMinTime
   *           A CIMDateTime value for the MessageWaitTimeMinTime property.
   *
   * @throws IllegalArgumentException
   *            If pMessageWaitTimeMinTime was null.
  */
  @Override
  public void setMessageWaitTimeMinTime(CIMDateTime pMessageWaitTimeMinTime)
      throws IllegalArgumentException {
    if (null == pMessageWaitTimeMinTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MESSAGEWAITTIMEMINTIME, CIMDataType.DATETIME_T, pMessageWaitTimeMinTime);
  }

  /**
   * getMessageWaitTimeMinTime
   *  - None.
   *
   * @return A CIMDateTime value for the MessageWaitTimeMinTime property.
  */
  @Override
  public CIMDateTime getMessageWaitTimeMinTime() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MESSAGEWAITTIMEMINTIME);
  }

  /**
   * setMessageWaitTimeTotalTime Requirements:
   *  - None.
   *
   * @param pMessageWaitTimeTotalTime
   *           A CIMDateTime value for the MessageWaitTimeTotalTime property.
   *
   * @throws IllegalArgumentException
   *            If pMessageWaitTimeTotalTime was null.
  */
  @Override
  public void setMessageWaitTimeTotalTime(CIMDateTime pMessageWaitTimeTotalTime)
      throws IllegalArgumentException {
    if (null == pMessageWaitTimeTotalTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_MESSAGEWAITTIMETOTALTIME, CIMDataType.DATETIME_T, pMessageWaitTimeTotalTime);
  }

  /**
   * getMessageWaitTimeTotalTime
   *  - None.
   *
   * @return A CIMDateTime value for the MessageWaitTimeTotalTime property.
  */
  @Override
  public CIMDateTime getMessageWaitTimeTotalTime() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MESSAGEWAITTIMETOTALTIME);
  }

  /**
   * setPendingMessageCount Requirements:
   *  - None.
   *
   * @param pPendingMessageCount
   *           A UnsignedInteger64 value for the PendingMessageCount property.
   *
   * @throws IllegalArgumentException
   *            If pPendingMessageCount was null.
  */
  @Override
  public void setPendingMessageCount(UnsignedInteger64 pPendingMessageCount)
      throws IllegalArgumentException {
    if (null == pPendingMessageCount) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PENDINGMESSAGECOUNT, CIMDataType.UINT64_T, pPendingMessageCount);
  }

  /**
   * getPendingMessageCount The number of active (i.e. dispatched to consumers) messages in the queue. 
   *  - None.
   *
   * @return A UnsignedInteger64 value for the PendingMessageCount property.
  */
  @Override
  public UnsignedInteger64 getPendingMessageCount() {
    return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_PENDINGMESSAGECOUNT);
  }

  /**
   * setInstanceID Requirements:
   *  - It shall be unique within the context of the implementing System.
   *
   * @param pInstanceID
   *           A String value for the InstanceID property.
   *
   * @throws IllegalArgumentException
   *            If pInstanceID was null.
  */
  @Override
  public void setInstanceID(String pInstanceID)
      throws IllegalArgumentException {
    // InstanceID is the key property. Changing it on an instance already read from a server does
    // not rebuild the object path that the extrinsic methods use.
    if (null == pInstanceID) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
   * getInstanceID Requirements:
   *  - It shall be unique within the context of the implementing System.
   *
   * @return A String value for the InstanceID property.
  */
  @Override
  public String getInstanceID() {
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
   * setElementName Requirements:
   *  - None.
   *
   * @param pElementName
   *           A String value for the ElementName property.
   *
   * @throws IllegalArgumentException
   *            If pElementName was null.
  */
  @Override
  public void setElementName(String pElementName)
      throws IllegalArgumentException {
    if (null == pElementName) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
   * getElementName A user friendly name for the ManagedElement. It can be the same as 'Name' property.
   *  - None.
   *
   * @return A String value for the ElementName property.
  */
  @Override
  public String getElementName() {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * setStartStatisticTime Requirements:
   *  - None.
   *
   * @param pStartStatisticTime
   *           A CIMDateTime value for the StartStatisticTime property.
   *
   * @throws IllegalArgumentException
   *            If pStartStatisticTime was null.
  */
  @Override
  public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
      throws IllegalArgumentException {
    if (null == pStartStatisticTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
  }

  /**
   * getStartStatisticTime Time when the element started gathering statistics. If 'now' is used then the StartStatisticTime is equal to the install date of the Managed Element. If the statistics are reset then this value is updated to the new time.
   *  - None.
   *
   * @return A CIMDateTime value for the StartStatisticTime property.
  */
  @Override
  public CIMDateTime getStartStatisticTime() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
  }

  /**
   * setStatisticTime Requirements:
   *  - None.
   *
   * @param pStatisticTime
   *           A CIMDateTime value for the StatisticTime property.
   *
   * @throws IllegalArgumentException
   *            If pStatisticTime was null.
  */
  @Override
  public void setStatisticTime(CIMDateTime pStatisticTime)
      throws IllegalArgumentException {
    if (null == pStatisticTime) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
  }

  /**
   * getStatisticTime The last time when the element last sampled metrics to calculate the statistics.
   *  - None.
   *
   * @return A CIMDateTime value for the StatisticTime property.
  */
  @Override
  public CIMDateTime getStatisticTime() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
  }

  /**
   * setSampleInterval Requirements:
   *  - None.
   *
   * @param pSampleInterval
   *           A CIMDateTime value for the SampleInterval property.
   *
   * @throws IllegalArgumentException
   *            If pSampleInterval was null.
  */
  @Override
  public void setSampleInterval(CIMDateTime pSampleInterval)
      throws IllegalArgumentException {
    if (null == pSampleInterval) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
  }

  /**
   * getSampleInterval The time interval between the last two statistic samples (e.g. 1 minute). If the statistics are reset then the element updates this to 'now'.
   *  - None.
   *
   * @return A CIMDateTime value for the SampleInterval property.
  */
  @Override
  public CIMDateTime getSampleInterval() {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
  }

  /**
   * setCaption Requirements:
   *  - None.
   *
   * @param pCaption
   *           A String value for the Caption property.
   *
   * @throws IllegalArgumentException
   *            If pCaption was null.
  */
  @Override
  public void setCaption(String pCaption)
      throws IllegalArgumentException {
    if (null == pCaption) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
   * getCaption The Caption property is a short textual description (one- line string) of the object.
   *  - None.
   *
   * @return A String value for the Caption property.
  */
  @Override
  public String getCaption() {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /**
   * setDescription Requirements:
   *  - None.
   *
   * @param pDescription
   *           A String value for the Description property.
   *
   * @throws IllegalArgumentException
   *            If pDescription was null.
  */
  @Override
  public void setDescription(String pDescription)
      throws IllegalArgumentException {
    if (null == pDescription) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
   * getDescription The Description property provides a textual description of the object.
   *  - None.
   *
   * @return A String value for the Description property.
  */
  @Override
  public String getDescription() {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }


  /**
   * Provider initialization hook; does nothing.
   */
  public void initialize(ProviderHandle pHandle)
      throws WBEMException {
  }

  /**
   * Rebuilds a WS-Man instance so that its count and time properties carry typed values
   * (UnsignedInteger64, CIMDateTimeAbsolute, and CIMDateTimeInterval for the wait times and
   * SampleInterval) instead of raw values. This lets the getters' casts succeed. Destination,
   * ElementName, Caption and Description are not listed, so they keep whatever value pInstance
   * holds.
   */
  private void typeConversion(CIMInstance pInstance) {
    // A property missing from pInstance, or one whose value cannot be converted, is still listed
    // here, but with a null value.
    CIMProperty<?> props[] = {
      new CIMProperty(CPN_EXPIREDMESSAGECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_EXPIREDMESSAGECOUNT)),
      new CIMProperty(CPN_MESSAGECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MESSAGECOUNT)),
      new CIMProperty(CPN_MESSAGEWAITTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIME)),
      new CIMProperty(CPN_MESSAGEWAITTIMEMAXTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMEMAXTIME)),
      new CIMProperty(CPN_MESSAGEWAITTIMEMINTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMEMINTIME)),
      new CIMProperty(CPN_MESSAGEWAITTIMETOTALTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMETOTALTIME)),
      new CIMProperty(CPN_PENDINGMESSAGECOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PENDINGMESSAGECOUNT)),
      new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
      new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
      new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
    };
    // The properties listed above take their converted values in the derived instance. Properties
    // not listed here stay as they are in pInstance.
    CIMInstance tempInst = pInstance.deriveInstance(props);
    
    // The key is rebuilt as a typed string property so that the object path matches mKeys.
    CIMProperty<?> keyProps[] = {
      new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
    };
    
    CIMObjectPath op = pInstance.getObjectPath();
    // Scheme, host, port, namespace, class name and schema are kept from the original path. Only
    // the key properties are replaced.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                op.getHost(),
                                                op.getPort(),
                                                op.getNamespace(),
                                                op.getObjectName(),
                                                keyProps,
                                                op.getXmlSchemaName());
    
    // The new path is applied last, so the stored instance has both the converted properties and
    // the rebuilt path.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  
  /**
   * Returns null when the property is absent. A value that is already an UnsignedInteger64 is
   * passed through unchanged. Any other value is treated as a decimal string, and any failure to
   * cast or parse is printed and yields null rather than an exception.
   */
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger64) {
        propertyValue = (UnsignedInteger64) property.getValue();
      } else {
        try {
          // A value that is not a String fails this cast. The catch below handles that failure
          // too.
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger64(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Same contract as getUnsignedInteger64Value. An existing CIMDateTimeAbsolute passes through, a
   * String is parsed in CIM datetime form, and everything else, including a parse failure or an
   * absent property, yields null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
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
   * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
   */
  private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName){
    CIMDateTimeInterval propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeInterval) {
        propertyValue = (CIMDateTimeInterval) property.getValue();
      } else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new CIMDateTimeInterval(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Returns null when the property is absent or its value is not a String. The cast failure is
   * printed, not thrown.
   */
  private String getStringValue(CIMInstance pInstance, String pPropName){
    String propertyValue = null;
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

  @Override
  public UnsignedInteger64 getStartTime()
      throws WBEMException {

    // No input arguments are sent. Any failure, including a return value that is not an
    // UnsignedInteger64, is reported as a WBEMException with CIM_ERR_FAILED, and the original
    // cause is not kept.
    try {
      CIMArgument<?> inParams[] = null;
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
      return (UnsignedInteger64) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  @Override
  public UnsignedInteger64 getLastSampleTime()
      throws WBEMException {

    // Same error handling as getStartTime: any failure or wrong return type becomes
    // CIM_ERR_FAILED, and the cause is dropped.
    try {
      CIMArgument<?> inParams[] = null;
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
      return (UnsignedInteger64) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  @Override
  public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
      throws WBEMException {

    // The request is sent with SelectedStatistics as its argument. Any failure, or a return
    // value that is not an UnsignedInteger32, becomes CIM_ERR_FAILED.
    try {
      CIMArgument<?> inParams[] = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
      CIMArgument<?> outParams[] = null;
      Object obj = null;

      // The call targets the object path of the currently stored instance. For a WS-Man instance,
      // that is the path rebuilt in typeConversion.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
      return (UnsignedInteger32) obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }
}
