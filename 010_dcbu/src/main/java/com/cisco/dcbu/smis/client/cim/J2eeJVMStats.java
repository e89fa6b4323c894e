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

public class J2eeJVMStats extends CIMBase implements CIM_J2eeJVMStats {
  
  
  private static final String mClassVersion = "2.8.2";
  /**
   * InstanceID is the only key. typeConversion rebuilds object paths with exactly this property.
   */
  private static final String[] mKeys = {"InstanceID"};
  
  
  /**
   * Property Name: HeapSize
   */
  private static final String CPN_HEAPSIZE = "HeapSize";
  
  
  /**
   * Property Name: HeapSizeUpperBound
   */
  private static final String CPN_HEAPSIZEUPPERBOUND = "HeapSizeUpperBound";
  
  
  /**
   * Property Name: HeapSizeLowerBound
   */
  private static final String CPN_HEAPSIZELOWERBOUND = "HeapSizeLowerBound";
  
  
  /**
   * Property Name: HeapSizeLowWaterMark
   */
  private static final String CPN_HEAPSIZELOWWATERMARK = "HeapSizeLowWaterMark";
  
  
  /**
   * Property Name: HeapSizeHighWaterMark
   */
  private static final String CPN_HEAPSIZEHIGHWATERMARK = "HeapSizeHighWaterMark";
  
  
  /**
   * Property Name: UpTime
   */
  private static final String CPN_UPTIME = "UpTime";
  
  
  /**
   * Property Name: InstanceID
   */
  private static final String CPN_INSTANCEID = "InstanceID";
  
  
  /**
   * Property Name: ElementName
   */
  private static final String CPN_ELEMENTNAME = "ElementName";
  
  
  /**
   * Property Name: StartStatisticTime
   */
  private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
  
  
  /**
   * Property Name: StatisticTime
   */
  private static final String CPN_STATISTICTIME = "StatisticTime";
  
  
  /**
   * Property Name: SampleInterval
   */
  private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
  
  
  /**
   * Property Name: Caption
   */
  private static final String CPN_CAPTION = "Caption";
  
  
  /**
   * Property Name: Description
   */
  private static final String CPN_DESCRIPTION = "Description";
  

  


   /**
    * super receives the raw instance first, and the branch below then sets the stored instance, so
    * the converted or original instance is what the getters read.
    */
   public J2eeJVMStats ( WBEMClient pWBEMClient, CIMInstance pCIMInstance ){
      super(pWBEMClient, pCIMInstance);
     // A WS-Management client is recognised only by its toString() text, so this branch depends on
     // the client class name containing "WSManClient". Any other client keeps the instance exactly
     // as received.
     if(pWBEMClient.toString().contains("WSManClient")){    
     // Values from the WS-Management path are retyped before storage so that the getters' casts to
     // UnsignedInteger64 and CIMDateTime hold for the converted properties.
     typeConversion(pCIMInstance);
    }else{
      setCIMInstance(pCIMInstance);
    }
   }// constructor

     
   
  /**
   * Return the version of the class
   */
  public String getClassVersion(){
    return mClassVersion;
  }// getClassVersion

  
  /**
   * Return the keys property list
   */
  public String[] getKeyPropertyNames(){
    // Callers receive the static array itself rather than a per-call array.
    return mKeys;
  }// getKeyPropertyNames

  



  
  /**
   * Set the HeapSize property.
   *
   * This property records the current sie of the heap. The heap size is derived from and bounded by HeapSizeLowerBound and HeapSizeUpperBound
   *
   */
  public void setHeapSize ( UnsignedInteger64 pHeapSize ) throws IllegalArgumentException {
  
        // A null value is rejected before the instance is touched, so a property cannot be cleared
        // through this setter. The same rule applies to every setter in this class.
        if(pHeapSize == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_HEAPSIZE, CIMDataType.UINT64_T, pHeapSize);
  } // setHeapSize


  /**
   * Retrieve the HeapSize property value.
   *
   * This property records the current sie of the heap. The heap size is derived from and bounded by HeapSizeLowerBound and HeapSizeUpperBound
   *
   */
  public UnsignedInteger64 getHeapSize(){
		// The getters return null when the property is absent. They throw ClassCastException if
		// the stored value has another type, which can happen for instances stored without
		// typeConversion.
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_HEAPSIZE);
  } // getHeapSize



  /**
   * Set the HeapSizeUpperBound property.
   *
   * This property records the maximum allowed heap size
   *
   */
  public void setHeapSizeUpperBound ( UnsignedInteger64 pHeapSizeUpperBound ) throws IllegalArgumentException {
  
        if(pHeapSizeUpperBound == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_HEAPSIZEUPPERBOUND, CIMDataType.UINT64_T, pHeapSizeUpperBound);
  } // setHeapSizeUpperBound


  /**
   * Retrieve the HeapSizeUpperBound property value.
   *
   * This property records the maximum allowed heap size
   *
   */
  public UnsignedInteger64 getHeapSizeUpperBound(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_HEAPSIZEUPPERBOUND);
  } // getHeapSizeUpperBound



  /**
   * Set the HeapSizeLowerBound property.
   *
   * This property contains the initial heap size.
   *
   */
  public void setHeapSizeLowerBound ( UnsignedInteger64 pHeapSizeLowerBound ) throws IllegalArgumentException {
  
        if(pHeapSizeLowerBound == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_HEAPSIZELOWERBOUND, CIMDataType.UINT64_T, pHeapSizeLowerBound);
  } // setHeapSizeLowerBound


  /**
   * Retrieve the HeapSizeLowerBound property value.
   *
   * This property contains the initial heap size.
   *
   */
  public UnsignedInteger64 getHeapSizeLowerBound(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_HEAPSIZELOWERBOUND);
  } // getHeapSizeLowerBound



  /**
   * Set the HeapSizeLowWaterMark property.
   *
   * Tis property contains the minimum observed heap size.
   *
   */
  public void setHeapSizeLowWaterMark ( UnsignedInteger64 pHeapSizeLowWaterMark ) throws IllegalArgumentException {
  
        if(pHeapSizeLowWaterMark == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_HEAPSIZELOWWATERMARK, CIMDataType.UINT64_T, pHeapSizeLowWaterMark);
  } // setHeapSizeLowWaterMark


  /**
   * Retrieve the HeapSizeLowWaterMark property value.
   *
   * Tis property contains the minimum observed heap size.
   *
   */
  public UnsignedInteger64 getHeapSizeLowWaterMark(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_HEAPSIZELOWWATERMARK);
  } // getHeapSizeLowWaterMark



  /**
   * Set the HeapSizeHighWaterMark property.
   *
   *  This property contains the maximum observed heap sie.
   *
   */
  public void setHeapSizeHighWaterMark ( UnsignedInteger64 pHeapSizeHighWaterMark ) throws IllegalArgumentException {
  
        if(pHeapSizeHighWaterMark == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_HEAPSIZEHIGHWATERMARK, CIMDataType.UINT64_T, pHeapSizeHighWaterMark);
  } // setHeapSizeHighWaterMark


  /**
   * Retrieve the HeapSizeHighWaterMark property value.
   *
   *  This property contains the maximum observed heap sie.
   *
   */
  public UnsignedInteger64 getHeapSizeHighWaterMark(){
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_HEAPSIZEHIGHWATERMARK);
  } // getHeapSizeHighWaterMark



  /**
   * Set the UpTime property.
   *
   * This property contains the time that has elapsed since the server was started.
   *
   */
  public void setUpTime ( CIMDateTime pUpTime ) throws IllegalArgumentException {
  
        if(pUpTime == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_UPTIME, CIMDataType.DATETIME_T, pUpTime);
  } // setUpTime


  /**
   * Retrieve the UpTime property value.
   *
   * This property contains the time that has elapsed since the server was started.
   *
   */
  public CIMDateTime getUpTime(){
		// On the WS-Management path this value is the CIMDateTimeInterval produced by
		// typeConversion. On other paths it is whatever CIMDateTime subtype the server sent.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_UPTIME);
  } // getUpTime



  /**
   * Set the InstanceID property.
   *
   * Multiple instances of this object may be associated with a single SCUManagedElement.  For this reason, the key for this class is has an OPaque value.
   *
   */
  public void setInstanceID ( String pInstanceID ) throws IllegalArgumentException {
  
             if(pInstanceID == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  } // setInstanceID


  /**
   * Retrieve the InstanceID property value.
   *
   * Multiple instances of this object may be associated with a single SCUManagedElement.  For this reason, the key for this class is has an OPaque value.
   *
   */
  public String getInstanceID(){
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  } // getInstanceID



  /**
   * Set the ElementName property.
   *
   * This property is the user-friendly name for this instance of SCUStatistics.
   *
   */
  public void setElementName ( String pElementName ) throws IllegalArgumentException {
  
             if(pElementName == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  } // setElementName


  /**
   * Retrieve the ElementName property value.
   *
   * This property is the user-friendly name for this instance of SCUStatistics.
   *
   */
  public String getElementName(){
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  } // getElementName



  /**
   * Set the StartStatisticTime property.
   *
   * This property contains the time when the first statistics were gathered. It is not reset on resetSelectedStats().
   *
   */
  public void setStartStatisticTime ( CIMDateTime pStartStatisticTime ) throws IllegalArgumentException {
  
        if(pStartStatisticTime == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
  } // setStartStatisticTime


  /**
   * Retrieve the StartStatisticTime property value.
   *
   * This property contains the time when the first statistics were gathered. It is not reset on resetSelectedStats().
   *
   */
  public CIMDateTime getStartStatisticTime(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
  } // getStartStatisticTime



  /**
   * Set the StatisticTime property.
   *
   * This property contains the gathering time during a statistics collection interval. It is reset on resetSelectedStats().
   *
   */
  public void setStatisticTime ( CIMDateTime pStatisticTime ) throws IllegalArgumentException {
  
        if(pStatisticTime == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
  } // setStatisticTime


  /**
   * Retrieve the StatisticTime property value.
   *
   * This property contains the gathering time during a statistics collection interval. It is reset on resetSelectedStats().
   *
   */
  public CIMDateTime getStatisticTime(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_STATISTICTIME);
  } // getStatisticTime



  /**
   * Set the SampleInterval property.
   *
   * This property contains the interval that is used by  a cumulative statistic gathering to sample its data. Currently the value of this property is 0.
   *
   */
  public void setSampleInterval ( CIMDateTime pSampleInterval ) throws IllegalArgumentException {
  
        if(pSampleInterval == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
  } // setSampleInterval


  /**
   * Retrieve the SampleInterval property value.
   *
   * This property contains the interval that is used by  a cumulative statistic gathering to sample its data. Currently the value of this property is 0.
   *
   */
  public CIMDateTime getSampleInterval(){
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
  } // getSampleInterval



  /**
   * Set the Caption property.
   *
   * A one-line textual description of the CIM Object. 
   *
   */
  public void setCaption ( String pCaption ) throws IllegalArgumentException {
  
             if(pCaption == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  } // setCaption


  /**
   * Retrieve the Caption property value.
   *
   * A one-line textual description of the CIM Object. 
   *
   */
  public String getCaption(){
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  } // getCaption



  /**
   * Set the Description property.
   *
   * A textual description of the CIM Object.
   *
   */
  public void setDescription ( String pDescription ) throws IllegalArgumentException {
  
               if(pDescription == null) {
      throw new IllegalArgumentException();
    }
	 setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  } // setDescription


  /**
   * Retrieve the Description property value.
   *
   * A textual description of the CIM Object.
   *
   */
  public String getDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  } // getDescription


    

  /**
   * Configure the provider's run time properties from the given configuration property set. A ConfigProperty is not used for configuring CIM properties of the
   * class.
   */
  public void initialize ( ProviderHandle pProviderHandle )
    throws WBEMException  {
    // Provider does not have run time properties.
    return;
  }//initialize
       /*
  * This method to used to type covert the Property types to conform to CIM to Java mappings.
  * Based on WSMan Implementation this will resolve this issue in a simplify manner.
  */	  
  private void typeConversion(CIMInstance pInstance) {
    // Each entry takes its value from the source instance by name. An absent or unparseable
    // property still gets an entry here, with a null value rather than being left out.
    // ElementName, Caption and Description are not listed and keep whatever the source instance
    // carried.
    CIMProperty<?>[] propList = {
    new CIMProperty(CPN_HEAPSIZE, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HEAPSIZE)),
    new CIMProperty(CPN_HEAPSIZEUPPERBOUND, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HEAPSIZEUPPERBOUND)),
    new CIMProperty(CPN_HEAPSIZELOWERBOUND, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HEAPSIZELOWERBOUND)),
    new CIMProperty(CPN_HEAPSIZELOWWATERMARK, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HEAPSIZELOWWATERMARK)),
    new CIMProperty(CPN_HEAPSIZEHIGHWATERMARK, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_HEAPSIZEHIGHWATERMARK)),
    new CIMProperty(CPN_UPTIME, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_UPTIME)),
    new CIMProperty(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
    new CIMProperty(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
    new CIMProperty(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))
    };
    // This first derivation replaces only the listed properties. The key is handled separately
    // below.
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    CIMProperty<?>[] keyProps = {
    new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
    };
    CIMObjectPath op = pInstance.getObjectPath();
    // The object path is rebuilt with scheme, host, port, namespace, class name and schema kept,
    // but with InstanceID as its only key property, matching mKeys. A missing or non-string
    // InstanceID yields a null key value.
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    // The key-bearing path is attached last, on top of the instance that already carries the
    // converted property values. setCIMInstance receives only this final result.
    setCIMInstance(tempInst.deriveInstance(derivedOP));		
  }//typeconversion
  
  
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
     UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    // The else below binds to the inner if, so the parse is tried only when the property exists.
    // An absent property returns null without logging.
    if (null != property)
    if (property.getValue() instanceof UnsignedInteger64) {
    propertyValue = (UnsignedInteger64)property.getValue();
    } 
    else try {
    // A value that is neither UnsignedInteger64 nor String fails this cast. The catch below logs
    // it and the method returns null.
    String strValue = (String)property.getValue();
    // The parse rejects text that is not a valid unsigned 64-bit number. For example "1048576"
    // becomes 1048576, while "-1" or "abc" ends in the catch with a null result.
    propertyValue = new UnsignedInteger64(strValue);
    } catch (Throwable th) {
    // Failures are only printed and never propagated, so one bad property does not stop the
    // conversion of the others.
    th.printStackTrace();
    }  
    return propertyValue;
    }//getUnsignedInteger64Value
    
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
     CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    if (property.getValue() instanceof CIMDateTimeAbsolute) {
    propertyValue = (CIMDateTimeAbsolute)property.getValue();
    } 
    else try {
    String strValue = (String)property.getValue();
    propertyValue = new CIMDateTimeAbsolute(strValue);
    } catch (Throwable th) {
    th.printStackTrace();
    }  
    return propertyValue;
    }//getCIMDateTimeAbsoluteValue

  private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
     CIMDateTimeInterval propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property)
    if (property.getValue() instanceof CIMDateTimeInterval) {
    propertyValue = (CIMDateTimeInterval)property.getValue();
    }
    else try {
    String strValue = (String)property.getValue();
    propertyValue = new CIMDateTimeInterval(strValue);
    } catch (Throwable th) {
    th.printStackTrace();
    }
    return propertyValue;
    }//getCIMDateTimeIntervalValue
    
  private String getStringValue(CIMInstance pInstance, String pPropName) {
     String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    // An absent property returns null. A non-string value fails the cast, is logged, and also
    // yields null.
    if (null != property)
    try {
    propertyValue = (String)property.getValue();
    } catch (Throwable th) {
    th.printStackTrace();
    }  
    return propertyValue;
    }//getStringValue
    


  /**
   * Method: GetStartTime()
	 * <br>
	 * This method records the time the JVM was started. 
	 *
   */
  public UnsignedInteger64 getStartTime () throws WBEMException {
	  try {
      CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	    Object obj = null;
	    // The call passes no input arguments and gives no output array, so only the method's
	    // return value is read.
	    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
			// A return value of another type fails this cast inside the try and surfaces as the
			// same CIM_ERR_FAILED as a transport error.
			return (UnsignedInteger64)obj;
	  } catch(Throwable t) {
	     // Every failure, including a ClassCastException or an unchecked exception, is collapsed
	     // into CIM_ERR_FAILED. The original cause is not attached.
	     throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  }
  } // getStartTime

  /**
   * Method: GetLastSampleTime()
	 * <br>
	 * This method records the time the last poll for statistics occurred. 
	 *
   */
  public UnsignedInteger64 getLastSampleTime () throws WBEMException {
  	  try {
        CIMArgument<?>[] inParams = null;
  			CIMArgument<?>[] outParams = null;
  	    Object obj = null;
  	    // Same call pattern as getStartTime: no arguments in or out, and only the return value is
  	    // used.
  	    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
  			return (UnsignedInteger64)obj;
  	  } catch(Throwable t) {
  	     // Any failure, including an unexpected return type, is reported as CIM_ERR_FAILED without
  	     // its cause.
  	     throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  	  }
  } // getLastSampleTime

  /**
   * Method: ResetSelectedStats()
	 * <br>
	 * The method resets the selected array STRING:LOG_Statistics_Description properties to zero. If there are array values that should not be modified, their values should empty and will not be reset. Likewise, if the statistics value is an empty array, resetSelectedStats does noting. If a property does not exist Invalid Property is thrown. If a property's value does not record a new counter value as a difference but instead a new value every STRING:LOG_Statistics_Description invocation, exceptionInvalid Property should thrown. The StartStatisticTime will not be reset, but StatisticTime will. 
	 *  @param pSelectedStatistics Selected statistics just be reset to zero.
   */
  public UnsignedInteger32 resetSelectedStats ( String[] pSelectedStatistics/*input param*/ ) throws WBEMException {
  	  try {
        CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
  			CIMArgument<?>[] outParams = null;
  	    Object obj = null;
  	    // inParams carries pSelectedStatistics, sent as SelectedStatistics.
  	    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
  			return (UnsignedInteger32)obj;
  	  } catch(Throwable t) {
  	     // Any failure, including a ClassCastException on the result, is reported as
  	     // CIM_ERR_FAILED without its cause.
  	     throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  	  }
  } // resetSelectedStats

  
}//class
