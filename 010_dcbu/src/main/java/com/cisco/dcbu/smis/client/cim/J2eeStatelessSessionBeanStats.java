/*
 * Wraps a CIM instance that holds J2EE stateless session bean statistics and exposes typed getters
 * and setters for its properties, plus client calls to its GetStartTime, GetLastSampleTime and
 * ResetSelectedStats methods. The constructor decides how the instance is stored. When the
 * client's toString contains WSManClient, typeConversion rebuilds the instance: the five counters
 * become UnsignedInteger64, the two timestamps become absolute datetimes, SampleInterval becomes
 * an interval, and the object path is keyed only by InstanceID. Otherwise the instance is stored
 * as given. Getters read and cast values from the inherited mCimInstance, setters pass non-null
 * values to the inherited setPropertyValue with their CIM type, and method calls go through the
 * inherited mWBEMClient on the instance's object path.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * 
 * A version 2.8.0 J2EEStatelessSessionBeanStats implementation
*
 */
public class J2eeStatelessSessionBeanStats extends CIMBase
  implements CIM_J2eeStatelessSessionBeanStats{

	/**
	 * Version string that getClassVersion reports for this wrapper.
	 */
	private static final String mClassVersion = "2.8.0";

	  /**
	   * Key property names; InstanceID is also the only key that typeConversion places in the
	   * rebuilt object path.
	   */
	  private static final String[] mKeys = new String[] {  "InstanceID"  };

	  //Constructor
	  public J2eeStatelessSessionBeanStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	    // The superclass receives the raw instance first; the branch below then picks which
	    // instance is passed to setCIMInstance.
	    super(pWBEMClient, pCIMInstance);
	    // The WS-Man client is detected only by the text of its toString. Values from that client
	    // may arrive as strings, so they are parsed into typed CIM values before being stored.
	    if (pWBEMClient.toString().contains("WSManClient")) { typeConversion(pCIMInstance); } 
	    else { setCIMInstance(pCIMInstance); }
	  }

	  //Retrieve the version of the class
	  public String getClassVersion() {
	    return(mClassVersion);
	  }

	  //Retrieve keys
	  public String[] getKeyPropertyNames() {
	    // Returns the shared static array itself, not a copy, so a caller that changes an element
	    // changes it for every instance.
	    return(mKeys);
	  }

	  /**
	   * Total number of bean instances in the method-ready state.
	   */
	  private static final String CPN_METHODREADYCOUNT = "MethodReadyCount";
	  /**
	   * Minimum number of bean instances in the method-ready state since initialization/reset of statistics.
	   */
	  private static final String CPN_METHODREADYLOWWATERMARK = "MethodReadyLowWaterMark";
	  /**
	   * Maximum number of bean instances in the method-ready state since initialization/reset of statistics.
	   */
	  private static final String CPN_METHODREADYHIGHWATERMARK = "MethodReadyHighWaterMark";
	  /**
	   * Number of times create was called.
	   */
	  private static final String CPN_CREATECOUNT = "CreateCount";
	  /**
	   * Number of times remove was called.
	   */
	  private static final String CPN_REMOVECOUNT = "RemoveCount";
	  /**
	   * An opaque, unique id for an instance
	   */
	  private static final String CPN_INSTANCEID = "InstanceID";
	  /**
	   * The friendly name of the object
	   */
	  private static final String CPN_ELEMENTNAME = "ElementName";
	  /**
	   * Indicates last time the stats were reset.
	   */
	  private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
	  /**
	   * Last time statistics were measured.
	   */
	  private static final String CPN_STATISTICTIME = "StatisticTime";
	  /**
	   * The sample interval.
	   */
	  private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	  /**
	   * The Caption property is a short textual description (one- line string) of the object.
	   */
	  private static final String CPN_CAPTION = "Caption";
	  /**
	   * A textual description of the object.
	   */
	  private static final String CPN_DESCRIPTION = "Description";

	  /**
	   * Each setter rejects null with IllegalArgumentException before anything is stored. The
	   * literal property name must match the CPN constant used in typeConversion, or a renamed
	   * property would be converted under one name and read under another.
	   */
	  public void setMethodReadyCount(UnsignedInteger64 pMethodReadyCount) throws IllegalArgumentException {
	      if(pMethodReadyCount == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("MethodReadyCount", CIMDataType.UINT64_T, pMethodReadyCount);
	  }

	  /**
	   * The getter casts the stored value directly. After WS-Man conversion it is an
	   * UnsignedInteger64, but a value kept in another type would raise ClassCastException here.
	   */
	  public UnsignedInteger64 getMethodReadyCount() {
	      return (UnsignedInteger64)mCimInstance.getPropertyValue("MethodReadyCount");
	  }

	  public void setMethodReadyLowWaterMark(UnsignedInteger64 pMethodReadyLowWaterMark) throws IllegalArgumentException {
	      if(pMethodReadyLowWaterMark == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("MethodReadyLowWaterMark", CIMDataType.UINT64_T, pMethodReadyLowWaterMark);
	  }

	  public UnsignedInteger64 getMethodReadyLowWaterMark() {
	      return (UnsignedInteger64)mCimInstance.getPropertyValue("MethodReadyLowWaterMark");
	  }

	  /**
	   * The high-water mark is stored as UINT64 like the other counters; nothing here checks it
	   * against the low-water mark or the current count.
	   */
	  public void setMethodReadyHighWaterMark(UnsignedInteger64 pMethodReadyHighWaterMark) throws IllegalArgumentException {
	      if(pMethodReadyHighWaterMark == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("MethodReadyHighWaterMark", CIMDataType.UINT64_T, pMethodReadyHighWaterMark);
	  }

	  public UnsignedInteger64 getMethodReadyHighWaterMark() {
	      return (UnsignedInteger64)mCimInstance.getPropertyValue("MethodReadyHighWaterMark");
	  }

	  public void setCreateCount(UnsignedInteger64 pCreateCount) throws IllegalArgumentException {
	      if(pCreateCount == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("CreateCount", CIMDataType.UINT64_T, pCreateCount);
	  }

	  /**
	   * Reads the counter that typeConversion parsed from a string when the client is WS-Man.
	   */
	  public UnsignedInteger64 getCreateCount() {
	      return (UnsignedInteger64)mCimInstance.getPropertyValue("CreateCount");
	  }

	  public void setRemoveCount(UnsignedInteger64 pRemoveCount) throws IllegalArgumentException {
	      if(pRemoveCount == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("RemoveCount", CIMDataType.UINT64_T, pRemoveCount);
	  }

	  public UnsignedInteger64 getRemoveCount() {
	      return (UnsignedInteger64)mCimInstance.getPropertyValue("RemoveCount");
	  }

	  /**
	   * Changes the InstanceID property value through the same null-checked path as the other
	   * setters.
	   */
	  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	      if(pInstanceID == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
	  }

	  public String getInstanceID() {
	      return (String)mCimInstance.getPropertyValue("InstanceID");
	  }

	  public void setElementName(String pElementName) throws IllegalArgumentException {
	      if(pElementName == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
	  }

	  public String getElementName() {
	      return (String)mCimInstance.getPropertyValue("ElementName");
	  }

	  /**
	   * Any CIMDateTime is accepted here, absolute or interval, and tagged as DATETIME_T.
	   * typeConversion produces an absolute value for this property.
	   */
	  public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
	      if(pStartStatisticTime == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("StartStatisticTime", CIMDataType.DATETIME_T, pStartStatisticTime);
	  }

	  public CIMDateTime getStartStatisticTime() {
	      return (CIMDateTime)mCimInstance.getPropertyValue("StartStatisticTime");
	  }

	  public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
	      if(pStatisticTime == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("StatisticTime", CIMDataType.DATETIME_T, pStatisticTime);
	  }

	  public CIMDateTime getStatisticTime() {
	      return (CIMDateTime)mCimInstance.getPropertyValue("StatisticTime");
	  }

	  /**
	   * SampleInterval is the one datetime that typeConversion parses as an interval rather than
	   * an absolute time.
	   */
	  public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
	      if(pSampleInterval == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("SampleInterval", CIMDataType.DATETIME_T, pSampleInterval);
	  }

	  public CIMDateTime getSampleInterval() {
	      return (CIMDateTime)mCimInstance.getPropertyValue("SampleInterval");
	  }

	  public void setCaption(String pCaption) throws IllegalArgumentException {
	      if(pCaption == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
	  }

	  public String getCaption() {
	      return (String)mCimInstance.getPropertyValue("Caption");
	  }

	  public void setDescription(String pDescription) throws IllegalArgumentException {
	      if(pDescription == null)
	          throw new IllegalArgumentException();
	      else
	          setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
	  }

	  public String getDescription() {
	      return (String)mCimInstance.getPropertyValue("Description");
	  }

	  /**
	   * No setup is needed; the method returns at once and never throws.
	   */
	  public void initialize(ProviderHandle providerhandle) throws WBEMException {
	    return;
	  }

	  /**
	   * Runs only for WS-Man clients. It builds a new instance with typed values and a new
	   * key-only object path, then stores the result in place of the raw instance.
	   */
	  private void typeConversion(CIMInstance pInstance) {
		    // Only the numeric and datetime properties are converted. ElementName, Caption and
		    // Description stay as received, and a property missing from the input gets a null
		    // value here.
		    CIMProperty<?>[] propList = new CIMProperty<?>[] {
                    new CIMProperty<>(CPN_METHODREADYCOUNT,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_METHODREADYCOUNT)),
                    new CIMProperty<>(CPN_METHODREADYLOWWATERMARK,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_METHODREADYLOWWATERMARK)),
                    new CIMProperty<>(CPN_METHODREADYHIGHWATERMARK,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_METHODREADYHIGHWATERMARK)),
                    new CIMProperty<>(CPN_CREATECOUNT,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CREATECOUNT)),
                    new CIMProperty<>(CPN_REMOVECOUNT,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_REMOVECOUNT)),
		    		new CIMProperty<>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),		            
		    		new CIMProperty<>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),                    		            
		    		new CIMProperty<>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))                    		           		    		
		    };

		    // deriveInstance returns a new instance in which these properties replace same-named
		    // ones, leaving pInstance itself unchanged.
		    CIMInstance tempInst = pInstance.deriveInstance(propList);

		    // The InstanceID value is read as a string; if it is missing or not a string, the key
		    // is built with a null value.
		    CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) };

		    CIMObjectPath op = pInstance.getObjectPath();
		    // Copies scheme, host, port, namespace, class name and schema name from the original
		    // path, but replaces its keys with the single InstanceID key.
		    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		    // The new path is applied to tempInst, not pInstance, so the converted property values
		    // carry over into the stored instance.
		    setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }

	  /**
	   * Returns a typed value already present as is, parses a string, and returns null when the
	   * property is absent or conversion fails. For example, the string "42" yields
	   * UnsignedInteger64 42, while "abc" is rejected, printed and gives null.
	   */
	  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		    UnsignedInteger64 propertyValue = null;
		    CIMProperty<?> property = pInstance.getProperty(pPropName);
		    if (null != property) {
		      if (property.getValue() instanceof UnsignedInteger64) {
		        propertyValue = (UnsignedInteger64) property.getValue();
		      } else {
		        try {
		          // A value that is neither UnsignedInteger64 nor String fails this cast; the
		          // ClassCastException is caught below and the result stays null.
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
	   * Returns the property's string value, or null when the property is absent or holds another
	   * type; the ClassCastException is printed, not thrown.
	   */
	  private String getStringValue(CIMInstance pInstance, String pPropName) {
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

	  /**
	   * Keeps a value that is already a CIMDateTimeAbsolute; otherwise it parses the string form
	   * with the CIMDateTimeAbsolute constructor. A string that constructor rejects, such as an
	   * interval, is printed and gives null.
	   */
	  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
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
	  private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		    CIMDateTimeInterval propertyValue = null;
		    CIMProperty<?> property = pInstance.getProperty(pPropName);
		    if (null != property) {
		      // An absolute datetime already stored here does not match this check and fails the
		      // String cast below, so it also yields null.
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
	   * Calls the GetStartTime method with no input arguments on this instance's object path and
	   * returns its result as UnsignedInteger64.
	   */
	  @Override
	  public UnsignedInteger64 getStartTime() throws WBEMException {
	    try {
	    	// input parameters
	    	CIMArgument<?>[] inParams = null;
	        // output parameters
	    	CIMArgument<?>[] outParams = null;
	        // return value
	        Object obj = null;
	        // outParams is null, so no output arguments from the method are collected; only the
	        // return value is used.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
	      
	      return (UnsignedInteger64)obj;

	    } catch (Throwable t) {
	    	// Any Throwable, including a ClassCastException from the cast above, reaches callers
	    	// only as CIM_ERR_FAILED without the original cause.
	    	throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
	    	}
	  }

	  /**
	   * Same call pattern as getStartTime, aimed at GetLastSampleTime.
	   */
	  @Override
	  public UnsignedInteger64 getLastSampleTime() throws WBEMException {
	    
		  try {
		    	// input parameters
		    	CIMArgument<?>[] inParams = null;
		        // output parameters
		    	CIMArgument<?>[] outParams = null;
		        // return value
		        Object obj = null;
		        // The returned Object must be an UnsignedInteger64, or the cast fails and is
		        // reported as CIM_ERR_FAILED.
		        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
		      
		      return (UnsignedInteger64)obj;

		    } catch (Throwable t) {
		    	throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
		    	}
	  }

	  /**
	   * Sends the statistic names as one string-array argument named SelectedStatistics and
	   * returns the method's result as UnsignedInteger32; a null array is passed through as the
	   * argument value.
	   */
	  @Override
	  public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
	      throws WBEMException {
	    try {
	    	// input parameters
	    	CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
	        // output parameters
	    	CIMArgument<?>[] outParams = null;
	        // return value
	        Object obj = null;
	        // Only the return value is read; outParams is null, so no output arguments are
	        // collected.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
	      
	      return (UnsignedInteger32)obj;

	    } catch (Throwable t) {
	    	// Invocation errors and a wrongly typed return value both end up as the same
	    	// CIM_ERR_FAILED exception.
	    	throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
	    	}
	  }
	  
}
