/*
 * Wraps a CIM instance of a generic J2EE statistic, giving typed access to its identity, text and
 * three datetime properties, and client calls to its GetStartTime, GetLastSampleTime and
 * ResetSelectedStats methods. For a client whose toString contains WSManClient, the constructor
 * runs typeConversion. That step parses StartStatisticTime and StatisticTime into absolute
 * datetimes and SampleInterval into an interval, then keys the object path by InstanceID alone.
 * For any other client the instance is stored unchanged. Getters cast values from the inherited
 * mCimInstance, setters hand non-null values to the inherited setPropertyValue, and the method
 * calls use the inherited mWBEMClient.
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
 * A version 2.8.0 J2EEStatistic implementation
 *
 */

public class J2eeStatistic extends CIMBase
implements CIM_J2eeStatistic{

 	/**
 	 * Version string that getClassVersion reports.
 	 */
 	private static final String mClassVersion = "2.8.0";

	/**
	 * InstanceID is the only key, matching the single key that typeConversion writes into the
	 * rebuilt path.
	 */
	private static final String[] mKeys = new String[] {  "InstanceID"  };

	//Constructor
	public J2eeStatistic(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The raw instance goes to the superclass first; the branch below chooses what
		// setCIMInstance finally stores.
		super(pWBEMClient, pCIMInstance);
		// The WS-Man case is recognised only from the client's toString text. Its values may be
		// strings that need parsing before the typed getters can cast them.
		if (pWBEMClient.toString().contains("WSManClient")) { typeConversion(pCIMInstance); } 
		else { setCIMInstance(pCIMInstance); }
	}

  //Retrieve the version of the class
  public String getClassVersion() {
    return(mClassVersion);
  }

  //Retrieve keys
  public String[] getKeyPropertyNames() {
    // Returns the shared static array, not a copy; a caller that writes into it affects every
    // instance.
    return(mKeys);
  }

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
   * The CIM_ManagedElement.Description property is a textual
   * description of the object.
   */
  private static final String CPN_DESCRIPTION = "Description";

  /*
   *set InstanceID
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setInstanceID(java.lang.String)
   */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      // Null is refused with IllegalArgumentException before anything is stored. The literal name
      // must stay equal to CPN_INSTANCEID, which typeConversion uses for the key.
      if(pInstanceID == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
  }
  
  /** get InstanceID
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getInstanceID()
   */
  public String getInstanceID() {
      // A direct cast; a stored value of another type raises ClassCastException.
      return (String)mCimInstance.getPropertyValue("InstanceID");
  }
  
  /*
   * setElementName
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setElementName(java.lang.String)
   */
  public void setElementName(String pElementName) throws IllegalArgumentException {
      if(pElementName == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
  }
  
  /*
   * get ElementName
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getElementName()
   */
  public String getElementName() {
      return (String)mCimInstance.getPropertyValue("ElementName");
  }
  
  /*
   * set StartStatisticTime
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setStartStatisticTime(javax.cim.CIMDateTime)
   */
  
  public void setStartStatisticTime(CIMDateTime pStartStatisticTime) throws IllegalArgumentException {
      // Accepts any CIMDateTime and tags it DATETIME_T; after WS-Man conversion the stored value
      // is absolute.
      if(pStartStatisticTime == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("StartStatisticTime", CIMDataType.DATETIME_T, pStartStatisticTime);
  }
  
  /*
   * get StartStatisticTime
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getStartStatisticTime()
   */
  
  public CIMDateTime getStartStatisticTime() {
      return (CIMDateTime)mCimInstance.getPropertyValue("StartStatisticTime");
  }
  
  /*
   * set StatisticTime
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setStatisticTime(javax.cim.CIMDateTime)
   */
  
  public void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
      if(pStatisticTime == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("StatisticTime", CIMDataType.DATETIME_T, pStatisticTime);
  }
  
  /*
   * get StatisticTime
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getStatisticTime()
   */
  public CIMDateTime getStatisticTime() {
      // Under WS-Man this returns the CIMDateTimeAbsolute parsed in typeConversion, or null if
      // parsing failed.
      return (CIMDateTime)mCimInstance.getPropertyValue("StatisticTime");
  }
  
  /*
   * set SampleInterval
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setSampleInterval(javax.cim.CIMDateTime)
   */
  
  public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
      // An interval is the expected kind here, since typeConversion parses this property as a
      // CIMDateTimeInterval.
      if(pSampleInterval == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("SampleInterval", CIMDataType.DATETIME_T, pSampleInterval);
  }
  
  /*
   * get SampleInterval
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getSampleInterval()
   */
  
  public CIMDateTime getSampleInterval() {
      return (CIMDateTime)mCimInstance.getPropertyValue("SampleInterval");
  }
  
  /*
   * set Caption
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setCaption(java.lang.String)
   */

  public void setCaption(String pCaption) throws IllegalArgumentException {
      if(pCaption == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
  }
  
  /*
   * get Caption
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getCaption()
   */

  public String getCaption() {
      // Caption is not touched by typeConversion, so it is returned as the client delivered it.
      return (String)mCimInstance.getPropertyValue("Caption");
  }
  
  /*
   * setDescription
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#setDescription(java.lang.String)
   */

  public void setDescription(String pDescription) throws IllegalArgumentException {
      // The same null check as the other setters; Description, like Caption and ElementName, is
      // never type-converted.
      if(pDescription == null)
          throw new IllegalArgumentException();
      else
          setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
  }

  /*
   * get Description
   * (non-Javadoc)
   * @see com.cisco.dcbu.smis.client.cim.CIM_J2eeStatistic#getDescription()
   */

  public String getDescription() {
      return (String)mCimInstance.getPropertyValue("Description");
  }
  
  /**
   * Performs no setup and returns at once.
   */
  public void initialize(ProviderHandle providerhandle) throws WBEMException {
    return;
  }

  /**
   * Used only for WS-Man clients. It stores a new instance with typed datetimes and an object path
   * whose only key is InstanceID.
   */
  private void typeConversion(CIMInstance pInstance) {
   	 
	    // Only the three datetime properties are converted; a missing one is written with a null
	    // value.
	    CIMProperty<?>[] propList = new CIMProperty<?>[] {
	    		new CIMProperty<>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),		            
	    		new CIMProperty<>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),                    		            
	    		new CIMProperty<>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))                    		           		    		
	    };

	    // deriveInstance yields a new instance in which these properties replace same-named ones;
	    // pInstance is not modified.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);

	    // If InstanceID is missing or not a string, the key is built with a null value.
	    CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) };

	    CIMObjectPath op = pInstance.getObjectPath();
	    // The path keeps scheme, host, port, namespace, class name and schema name, but its keys
	    // are replaced by the single InstanceID key.
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	    // The path is applied to tempInst so that the converted datetimes survive into the stored
	    // instance.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }

	  /**
	   * Gives the string value, or null when the property is absent or not a string; the cast
	   * failure is printed, not thrown.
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
	   * Keeps an existing CIMDateTimeAbsolute, parses a string otherwise, and returns null, after
	   * printing the exception, when the value is another type or a string that the constructor
	   * rejects.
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
		      // An absolute datetime already stored fails this test and the String cast below, so
		      // it yields null rather than a value.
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
	 * Invokes GetStartTime with no input arguments on this instance's path and casts the result to
	 * UnsignedInteger64.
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
	        // With outParams null, no output arguments from the call are gathered.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
	      
	      return (UnsignedInteger64)obj;

	    } catch (Throwable t) {
	    	// Every failure, including a wrongly typed result, is reported only as CIM_ERR_FAILED,
	    	// without the original cause.
	    	throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
	    	}
	}

	@Override
	public UnsignedInteger64 getLastSampleTime() throws WBEMException {
		try {
	    	// input parameters
	    	CIMArgument<?>[] inParams = null;
	        // output parameters
	    	CIMArgument<?>[] outParams = null;
	        // return value
	        Object obj = null;
	        // Same pattern as getStartTime, aimed at GetLastSampleTime.
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
	      
	      return (UnsignedInteger64)obj;

	    } catch (Throwable t) {
	    	throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
	    	}
	}

	/**
	 * Passes the names as one SelectedStatistics string-array argument and casts the method's
	 * result to UnsignedInteger32.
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
	        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
	      
	      return (UnsignedInteger32)obj;

	    } catch (Throwable t) {
	    	// Invocation errors and cast errors both surface as this single CIM_ERR_FAILED
	    	// exception.
	    	throw new WBEMException(WBEMException.CIM_ERR_FAILED); 
	    	}
	}

}
