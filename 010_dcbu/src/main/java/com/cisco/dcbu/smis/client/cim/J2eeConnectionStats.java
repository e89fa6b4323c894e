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

public class J2eeConnectionStats extends CIMBase implements CIM_J2eeConnectionStats {
  
  /**
   * getClassVersion returns this fixed value for every instance.
   */
  private final static String mClassVersion = "2.8.0";

  /**
   * InstanceID is the only key; typeConversion builds its object path from this same single key.
   */
  private final static String[] mKeys = {"InstanceID"};
  private final static String CPN_WAITTIME = "WaitTime";
  private final static String CPN_WAITTIMEMAXTIME = "WaitTimeMaxTime";
  private final static String CPN_WAITTIMEMINTIME = "WaitTimeMinTime";
  private final static String CPN_WAITTIMETOTALTIME = "WaitTimeTotalTime";
  private final static String CPN_USETIME = "UseTime";
  private final static String CPN_USETIMEMAXTIME = "UseTimeMaxTime";
  private final static String CPN_USETIMEMINTIME = "UseTimeMinTime";
  private final static String CPN_USETIMETOTALTIME = "UseTimeTotalTime";
  private final static String CPN_INSTANCEID = "InstanceID";
  private final static String CPN_ELEMENTNAME = "ElementName";
  private final static String CPN_STARTSTATISTICTIME = "StartStatisticTime";
  private final static String CPN_STATISTICTIME = "StatisticTime";
  private final static String CPN_SAMPLEINTERVAL = "SampleInterval";
  private final static String CPN_CAPTION = "Caption";
  private final static String CPN_DESCRIPTION = "Description";

  /**
   * Constructor.
   * @param pWBEMClient The <code>WBEMClient</code> instance associated with this
   *                    instance.
   * @param pCIMInstance The <code>CIMInstance</code> that this instance
   *                    represents.
   */
  public J2eeConnectionStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // The base class receives the raw instance first; the branch below then replaces the stored
    // instance through setCIMInstance.
    super( pWBEMClient, pCIMInstance );
    // Only WS-Man clients need the instance rebuilt with typed values; any other client's instance
    // is stored exactly as received. The test matches on the client's toString text, so a client
    // whose text does not contain "WSManClient" takes the plain path.
    if( pWBEMClient.toString().contains("WSManClient"))
    	typeConversion(pCIMInstance);
    else
    	setCIMInstance(pCIMInstance);
  }

  /**
   * Returns the value of this class' mClassVersion static field
   * @return <code>String</code> The value of this class' mClassVersion static field
   */
  public String getClassVersion() {
    return mClassVersion;
  }

  /**
   * Returns the value of this class' mKeys static field
   * @return <code>String[]</code> The value of this class' mKeys static field
   */
  public String[] getKeyPropertyNames() {
    // The shared static array is returned without a copy, so changing it changes the key list for
    // every instance.
    return mKeys;
  }

  /**
   * Sets the property 'WaitTime' value.
   * @param pWaitTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setWaitTime(CIMDateTime pWaitTime) throws IllegalArgumentException {
    // Null is rejected before the instance is touched, so a failed call leaves the stored value
    // unchanged. Each setter follows this rule and tags its value with the matching CIM type.
    if(pWaitTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_WAITTIME, CIMDataType.DATETIME_T, pWaitTime);
  }

  /**
   * Gets the property 'WaitTime' value.
   * @return The value of the property
   */
  public CIMDateTime getWaitTime() {
    // The cast assumes the stored value is a CIMDateTime. After typeConversion that holds for the
    // WS-Man path; on other paths it depends on what the server returned.
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WAITTIME);
  }

  /**
   * Sets the property 'WaitTimeMaxTime' value.
   * @param pWaitTimeMaxTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setWaitTimeMaxTime(CIMDateTime pWaitTimeMaxTime) throws IllegalArgumentException {
    if(pWaitTimeMaxTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_WAITTIMEMAXTIME, CIMDataType.DATETIME_T, pWaitTimeMaxTime);
  }

  /**
   * Gets the property 'WaitTimeMaxTime' value.
   * @return The value of the property
   */
  public CIMDateTime getWaitTimeMaxTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WAITTIMEMAXTIME);
  }

  /**
   * Sets the property 'WaitTimeMinTime' value.
   * @param pWaitTimeMinTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setWaitTimeMinTime(CIMDateTime pWaitTimeMinTime) throws IllegalArgumentException {
    if(pWaitTimeMinTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_WAITTIMEMINTIME, CIMDataType.DATETIME_T, pWaitTimeMinTime);
  }

  /**
   * Gets the property 'WaitTimeMinTime' value.
   * @return The value of the property
   */
  public CIMDateTime getWaitTimeMinTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WAITTIMEMINTIME);
  }

  /**
   * Sets the property 'WaitTimeTotalTime' value.
   * @param pWaitTimeTotalTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setWaitTimeTotalTime(CIMDateTime pWaitTimeTotalTime) throws IllegalArgumentException {
    if(pWaitTimeTotalTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_WAITTIMETOTALTIME, CIMDataType.DATETIME_T, pWaitTimeTotalTime);
  }

  /**
   * Gets the property 'WaitTimeTotalTime' value.
   * @return The value of the property
   */
  public CIMDateTime getWaitTimeTotalTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_WAITTIMETOTALTIME);
  }

  /**
   * Sets the property 'UseTime' value.
   * @param pUseTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setUseTime(CIMDateTime pUseTime) throws IllegalArgumentException {
    if(pUseTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_USETIME, CIMDataType.DATETIME_T, pUseTime);
  }

  /**
   * Gets the property 'UseTime' value.
   * @return The value of the property
   */
  public CIMDateTime getUseTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_USETIME);
  }

  /**
   * Sets the property 'UseTimeMaxTime' value.
   * @param pUseTimeMaxTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setUseTimeMaxTime(CIMDateTime pUseTimeMaxTime) throws IllegalArgumentException {
    if(pUseTimeMaxTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_USETIMEMAXTIME, CIMDataType.DATETIME_T, pUseTimeMaxTime);
  }

  /**
   * Gets the property 'UseTimeMaxTime' value.
   * @return The value of the property
   */
  public CIMDateTime getUseTimeMaxTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_USETIMEMAXTIME);
  }

  /**
   * Sets the property 'UseTimeMinTime' value.
   * @param pUseTimeMinTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setUseTimeMinTime(CIMDateTime pUseTimeMinTime) throws IllegalArgumentException {
    if(pUseTimeMinTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_USETIMEMINTIME, CIMDataType.DATETIME_T, pUseTimeMinTime);
  }

  /**
   * Gets the property 'UseTimeMinTime' value.
   * @return The value of the property
   */
  public CIMDateTime getUseTimeMinTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_USETIMEMINTIME);
  }

  /**
   * Sets the property 'UseTimeTotalTime' value.
   * @param pUseTimeTotalTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setUseTimeTotalTime(CIMDateTime pUseTimeTotalTime) throws IllegalArgumentException {
    if(pUseTimeTotalTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_USETIMETOTALTIME, CIMDataType.DATETIME_T, pUseTimeTotalTime);
  }

  /**
   * Gets the property 'UseTimeTotalTime' value.
   * @return The value of the property
   */
  public CIMDateTime getUseTimeTotalTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_USETIMETOTALTIME);
  }

  /**
   * Sets the index property 'InstanceID' value.
   * @param pInstanceID The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if(pInstanceID == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
   * Gets the index property 'InstanceID' value.
   * @return The value of the property
   */
  public String getInstanceID() {
    // The cast fails if the stored key value is not a String.
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
   * Sets the property 'ElementName' value.
   * @param pElementName The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setElementName(String pElementName) throws IllegalArgumentException {
    if(pElementName == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
   * Gets the property 'ElementName' value.
   * @return The value of the property
   */
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * Sets the property 'StartStatisticTime' value.
   * @param pStartStatisticTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
    if(pStartStatisticTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
  }

  /**
   * Gets the property 'StartStatisticTime' value.
   * @return The value of the property
   */
  public CIMDateTime getStartStatisticTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
  }

  /**
   * Sets the property 'StatisticTime' value.
   * @param pStatisticTime The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
    if(pStatisticTime == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
  }

  /**
   * Gets the property 'StatisticTime' value.
   * @return The value of the property
   */
  public CIMDateTime getStatisticTime() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
  }

  /**
   * Sets the property 'SampleInterval' value.
   * @param pSampleInterval The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
    if(pSampleInterval == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
  }

  /**
   * Gets the property 'SampleInterval' value.
   * @return The value of the property
   */
  public CIMDateTime getSampleInterval() {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
  }

  /**
   * Sets the property 'Caption' value.
   * @param pCaption The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setCaption(String pCaption) throws IllegalArgumentException {
    if(pCaption == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
   * Gets the property 'Caption' value.
   * @return The value of the property
   */
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /**
   * Sets the property 'Description' value.
   * @param pDescription The new property value
   * @throws An <code>IllegalArgumentException</code> exception.
   */

  public void setDescription(String pDescription) throws IllegalArgumentException {
    if(pDescription == null) {throw new IllegalArgumentException();}
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
   * Gets the property 'Description' value.
   * @return The value of the property
   */
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
   * Initialize hook
   * @param pHandle A <code>ProviderHandle</code> object
   * @throws A <code>WBEMException</code> exception
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

  // Rebuilds the instance with typed datetime values and a typed key for WS-Man clients
  private void typeConversion(CIMInstance pInstance){
	    // StartStatisticTime and StatisticTime become absolute datetimes. The wait and use times and
	    // SampleInterval are intervals.
	    // A property that is absent, or whose value cannot be parsed, ends up with a null value
	    // here rather than failing construction.
	    CIMProperty propList[] = { 
	    		new CIMProperty("WaitTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"WaitTime")), 
	    		new CIMProperty("WaitTimeMaxTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"WaitTimeMaxTime")), 
	    		new CIMProperty("WaitTimeMinTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"WaitTimeMinTime")),
	    		new CIMProperty("WaitTimeTotalTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"WaitTimeTotalTime")), 
	    		new CIMProperty("UseTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"UseTime")), 
	    		new CIMProperty("UseTimeMaxTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"UseTimeMaxTime")), 
	    		new CIMProperty("UseTimeMinTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"UseTimeMinTime")),
	    		new CIMProperty("UseTimeTotalTime",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"UseTimeTotalTime")),
	    		new CIMProperty("StartStatisticTime",CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"StartStatisticTime")),
	    		new CIMProperty("StatisticTime",CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"StatisticTime")),
	    		new CIMProperty("SampleInterval",CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"SampleInterval"))
	    		};
	    // The typed datetime values are applied before the object path is replaced. The final
	    // instance therefore carries both the converted values and the rebuilt key.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    // The rebuilt path holds only the InstanceID key, matching mKeys. Its value is read as a
	    // String, so a non-String key becomes null.
	    CIMProperty keyProps[] = { 
	    		new CIMProperty("InstanceID",CIMDataType.STRING_T, getStringValue(pInstance,"InstanceID")) 
	        	};
	    // Scheme, host, port, namespace, class name and schema name are copied from the incoming
	    // path; only the key list is swapped.
	    CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// ElementName, Caption and Description are not listed in propList, so they keep whatever
		// form they arrived in.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }
	  
	    /**
	     * Returns null when the property is missing or its value cannot be turned into an absolute
	     * datetime; it never throws.
	     */
	    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	    {
	    	CIMDateTimeAbsolute propertyValue = null;
	    	CIMProperty property = pInstance.getProperty(pPropName);
	    	if (null != property)
	    	{
		    	// A value that is already typed is used as is, which skips string parsing.
		    	if(property.getValue() instanceof CIMDateTimeAbsolute)
		        {
		        	propertyValue = (CIMDateTimeAbsolute)property.getValue();
		        }
		        else
		        try 
		        {
		        	// Any value that is neither an absolute datetime nor a String fails the cast
		        	// here and falls into the catch below.
		        	String strValue = (String)property.getValue();
		        	propertyValue = new CIMDateTimeAbsolute(strValue);
		        }
		        catch (Throwable th)
		        {
		        	// The failure is printed and swallowed, so the caller sees null for this
		        	// property and construction continues.
		        	th.printStackTrace();
		        }  // end try/catch                  
	    	}  // end if null property check
	        return propertyValue;
	      }

	    private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
	    {
	    	CIMDateTimeInterval propertyValue = null;
	    	CIMProperty property = pInstance.getProperty(pPropName);
	    	if (null != property)
	    	{
		    	if(property.getValue() instanceof CIMDateTimeInterval)
		        {
		        	propertyValue = (CIMDateTimeInterval)property.getValue();
		        }
		        else
		        try 
		        {
		        	String strValue = (String)property.getValue();
		        	propertyValue = new CIMDateTimeInterval(strValue);
		        }
		        catch (Throwable th)
		        {
		        	th.printStackTrace();
		        }
	    	}
	        return propertyValue;
	      }
	     /**
	      * Returns null when the property is missing or its value is not a String; a failed cast
	      * is printed and not rethrown.
	      */
	     private String getStringValue(CIMInstance pInstance, String pPropName)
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
		        }  // end try/catch                  
	    	}  // end if null property check
	        return propertyValue;	    	 
	     }

  // Method Call 'GetStartTime'
  public UnsignedInteger64 getStartTime() throws WBEMException
  {
    try {
      CIMArgument[] inArgs = null;
      CIMArgument[] outArgs = null;

      Object obj = null;
      // The method takes no input arguments, and the output argument array is passed as null, so
      // only the return value is used.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inArgs, outArgs);
      // A return value of another type fails this cast, and the catch below reports it like any
      // other failure.
      return (UnsignedInteger64) obj;
    }
    catch (Throwable t) {
      // Every failure, including transport errors and a bad cast, is reported as the same
      // WBEMException code 1. The original cause is dropped, so callers cannot tell failures
      // apart.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  // Method Call 'GetLastSampleTime'
  public UnsignedInteger64 getLastSampleTime() throws WBEMException
  {
    try {
      CIMArgument[] inArgs = null;
      CIMArgument[] outArgs = null;

      Object obj = null;
      // Like getStartTime, this call sends no input arguments and uses only the return value.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inArgs, outArgs);
      return (UnsignedInteger64) obj;
    }
    catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  // Method Call 'ResetSelectedStats'
  public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics) throws WBEMException
  {
    try {
      CIMArgument[] inArgs = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
      CIMArgument[] outArgs = null;

      Object obj = null;
      // The invocation sends SelectedStatistics as its input argument.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inArgs, outArgs);
      return (UnsignedInteger32) obj;
    }
    catch (Throwable t) {
      // Any failure, including a bad cast of the result, becomes WBEMException code 1 with the
      // original cause dropped.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

}
