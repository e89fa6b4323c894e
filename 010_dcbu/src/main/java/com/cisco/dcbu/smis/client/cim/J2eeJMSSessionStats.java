/*
 * Wraps one CIM instance of JMS session statistics, keyed only by InstanceID, which holds message
 * counters as unsigned 64-bit values and wait times and statistic timestamps as CIM datetimes. The
 * constructor chooses how the instance is stored: with a client whose string form names a
 * WS-Management client, typeConversion turns string-valued properties into typed ones through four
 * per-type helpers and rebuilds the object path; otherwise the instance is kept as received.
 * Getters and setters read and write properties of the stored instance. Three methods invoke
 * server-side methods on its object path through the client held by the base class.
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

public class J2eeJMSSessionStats extends CIMBase implements
		CIM_J2eeJMSSessionStats {

    // Class Version
        private static final String mClassVersion = "2.8.0";
    /**
     * InstanceID is the only key; typeConversion builds the object-path key from this same
     * property, so the two must change together.
     */
    private static final String[] mKeys = {"InstanceID",};

			private static final String CPN_DURABLESUBSCRIPTIONCOUNT = "DurableSubscriptionCount";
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
	 * pWBEMClient must not be null, since its toString decides whether the instance is converted
	 * or stored unchanged.
	 */
	public J2eeJMSSessionStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients may deliver property values as strings; convert them to CIM types
		if(pWBEMClient.toString().contains("WSManClient"))
		    typeConversion(pCIMInstance);
		else
		    setCIMInstance(pCIMInstance);
	}

    public String getClassVersion() {
    		return mClassVersion;
    }

    /**
     * Hands out the shared static array rather than a copy, so callers must not modify it.
     */
    public String[] getKeyPropertyNames() {
    return mKeys;
    }
	/**
	 * Every setter in this class rejects null with IllegalArgumentException before the base class
	 * sees the value, so no property can be cleared through these methods.
	 */
	public 	void setDurableSubscriptionCount(UnsignedInteger64 pDurableSubscriptionCount) throws IllegalArgumentException {
		if (pDurableSubscriptionCount == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_DURABLESUBSCRIPTIONCOUNT,
                        CIMDataType.UINT64_T,
                        pDurableSubscriptionCount);
	}

	/**
	 * Getters cast without checking the runtime type; after typeConversion each counter holds an
	 * UnsignedInteger64 or null, and an absent property also yields null.
	 */
	public UnsignedInteger64 getDurableSubscriptionCount() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_DURABLESUBSCRIPTIONCOUNT);
	}
	public 	void setExpiredMessageCount(UnsignedInteger64 pExpiredMessageCount) throws IllegalArgumentException {
		if (pExpiredMessageCount == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_EXPIREDMESSAGECOUNT,
                        CIMDataType.UINT64_T,
                        pExpiredMessageCount);
	}

	public UnsignedInteger64 getExpiredMessageCount() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_EXPIREDMESSAGECOUNT);
	}
	public 	void setMessageCount(UnsignedInteger64 pMessageCount) throws IllegalArgumentException {
		if (pMessageCount == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_MESSAGECOUNT,
                        CIMDataType.UINT64_T,
                        pMessageCount);
	}

	public UnsignedInteger64 getMessageCount() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MESSAGECOUNT);
	}
	/**
	 * The parameter type is the general CIMDateTime, so both absolute and interval values are
	 * accepted here, while typeConversion stores every wait time as a CIMDateTimeInterval.
	 */
	public 	void setMessageWaitTime(CIMDateTime pMessageWaitTime) throws IllegalArgumentException {
		if (pMessageWaitTime == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_MESSAGEWAITTIME,
                        CIMDataType.DATETIME_T,
                        pMessageWaitTime);
	}

	/**
	 * Returns whichever CIMDateTime subclass the instance holds; on a converted instance that is a
	 * CIMDateTimeInterval, so callers needing interval fields can downcast.
	 */
	public CIMDateTime getMessageWaitTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_MESSAGEWAITTIME);
	}
	public 	void setMessageWaitTimeMaxTime(CIMDateTime pMessageWaitTimeMaxTime) throws IllegalArgumentException {
		if (pMessageWaitTimeMaxTime == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_MESSAGEWAITTIMEMAXTIME,
                        CIMDataType.DATETIME_T,
                        pMessageWaitTimeMaxTime);
	}

	public CIMDateTime getMessageWaitTimeMaxTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_MESSAGEWAITTIMEMAXTIME);
	}
	public 	void setMessageWaitTimeMinTime(CIMDateTime pMessageWaitTimeMinTime) throws IllegalArgumentException {
		if (pMessageWaitTimeMinTime == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_MESSAGEWAITTIMEMINTIME,
                        CIMDataType.DATETIME_T,
                        pMessageWaitTimeMinTime);
	}

	public CIMDateTime getMessageWaitTimeMinTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_MESSAGEWAITTIMEMINTIME);
	}
	public 	void setMessageWaitTimeTotalTime(CIMDateTime pMessageWaitTimeTotalTime)
			throws IllegalArgumentException {
		if (pMessageWaitTimeTotalTime == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_MESSAGEWAITTIMETOTALTIME,
                        CIMDataType.DATETIME_T,
                        pMessageWaitTimeTotalTime);
	}

	public CIMDateTime getMessageWaitTimeTotalTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_MESSAGEWAITTIMETOTALTIME);
	}
	public 	void setPendingMessageCount(UnsignedInteger64 pPendingMessageCount) throws IllegalArgumentException {
		if (pPendingMessageCount == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_PENDINGMESSAGECOUNT,
                        CIMDataType.UINT64_T,
                        pPendingMessageCount);
	}

	public UnsignedInteger64 getPendingMessageCount() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_PENDINGMESSAGECOUNT);
	}
	public 	void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID,
                        CIMDataType.STRING_T,
                        pInstanceID);
	}

	/**
	 * Reads InstanceID from the instance properties, not from the keys of the object path.
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public 	void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME,
                        CIMDataType.STRING_T,
                        pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	public 	void setStartStatisticTime(CIMDateTime pStartStatisticTime)
			throws IllegalArgumentException {
		if (pStartStatisticTime == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTSTATISTICTIME,
                        CIMDataType.DATETIME_T,
                        pStartStatisticTime);
	}

	/**
	 * On a converted instance this holds a CIMDateTimeAbsolute, a point in time rather than a
	 * duration.
	 */
	public CIMDateTime getStartStatisticTime() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_STARTSTATISTICTIME);
	}
	public 	void setStatisticTime(CIMDateTime pStatisticTime) throws IllegalArgumentException {
		if (pStatisticTime == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_STATISTICTIME,
                        CIMDataType.DATETIME_T,
                        pStatisticTime);
	}

	public CIMDateTime getStatisticTime() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
	}
	public 	void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		if (pSampleInterval == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_SAMPLEINTERVAL,
                        CIMDataType.DATETIME_T,
                        pSampleInterval);
	}

	/**
	 * On a converted instance SampleInterval holds a CIMDateTimeInterval, a duration, unlike the
	 * two statistic times.
	 */
	public CIMDateTime getSampleInterval() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}
	public 	void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION,
                        CIMDataType.STRING_T,
                        pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public 	void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
                   throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION,
                        CIMDataType.STRING_T,
                        pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


        /**
         * The body is empty: the handle is ignored and nothing is thrown.
         */
        public void initialize (ProviderHandle pHandle) throws WBEMException     
        {   
        }
         
        /**
         * Converts every non-string property: counters to UnsignedInteger64, statistic times to
         * CIMDateTimeAbsolute and wait times and SampleInterval to CIMDateTimeInterval. Each listed property is written
         * even when absent from the input,
         * and then it holds a null value. ElementName, Caption and Description are not listed.
         */
        private void typeConversion(CIMInstance pInstance){

            // Eleven properties are rebuilt: four counters through getUnsignedInteger64Value, five
            // durations through getCIMDateTimeIntervalValue and two timestamps through
            // getCIMDateTimeAbsoluteValue. A new non-string property needs an entry here with the
            // matching helper, or it is not converted.
            CIMProperty[] propList = new CIMProperty[]{

				new CIMProperty(CPN_DURABLESUBSCRIPTIONCOUNT,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_DURABLESUBSCRIPTIONCOUNT)),
				new CIMProperty(CPN_EXPIREDMESSAGECOUNT,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_EXPIREDMESSAGECOUNT)),
				new CIMProperty(CPN_MESSAGECOUNT,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MESSAGECOUNT)),
				new CIMProperty(CPN_MESSAGEWAITTIME,
						CIMDataType.DATETIME_T,
						getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIME)),
				new CIMProperty(CPN_MESSAGEWAITTIMEMAXTIME,
						CIMDataType.DATETIME_T,
						getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMEMAXTIME)),
				new CIMProperty(CPN_MESSAGEWAITTIMEMINTIME,
						CIMDataType.DATETIME_T,
						getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMEMINTIME)),
				new CIMProperty(CPN_MESSAGEWAITTIMETOTALTIME,
						CIMDataType.DATETIME_T,
						getCIMDateTimeIntervalValue(pInstance, CPN_MESSAGEWAITTIMETOTALTIME)),
				new CIMProperty(CPN_PENDINGMESSAGECOUNT,
						CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_PENDINGMESSAGECOUNT)),
				new CIMProperty(CPN_STARTSTATISTICTIME,
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty(CPN_STATISTICTIME,
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty(CPN_SAMPLEINTERVAL,
						CIMDataType.DATETIME_T,
						getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
            };

            // Builds a new instance from the converted values; pInstance stays unchanged, so the
            // key lookup below still reads its original values.
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // InstanceID is copied as a String without parsing, so the rebuilt path carries the
            // same key value as the input, or null if the property is absent.
            CIMProperty[] keyProps =
				new CIMProperty[]{
					new CIMProperty(CPN_INSTANCEID,
					CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_INSTANCEID)),

				};

            // Only the key list differs from the original path; scheme, host, port, namespace,
            // class name and XML schema name are copied.
            CIMObjectPath op = pInstance.getObjectPath();		        
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

            // The stored instance combines the converted properties with the rebuilt path.
            this.setCIMInstance(tempInst.deriveInstance(derivedOP));
        }

    /**
     * Example: a string value "42" becomes UnsignedInteger64 42, an already typed value is
     * returned as is, and a missing property gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){

        UnsignedInteger64 propertyValue = null;									      	

        CIMProperty property = pInstance.getProperty(pPropName);					    	  		
        if(null != property){

                if( property.getValue() instanceof UnsignedInteger64){				    	 					
                        propertyValue = (UnsignedInteger64)property.getValue();					    	  			
                }else{		
                    try{	
                        // A string that is not a number or lies outside 0 to 2^64-1 makes the
                        // constructor throw; that, or a ClassCastException from a value of another
                        // type, is caught and printed, leaving null.
                        String strValue = (String) property.getValue();														   
                        propertyValue = new UnsignedInteger64(strValue);
                    }catch(Throwable th){
                        th.printStackTrace();		
                    }
            }
        }	
        return propertyValue;		    	  
    }

    /**
     * Accepts a value already typed as CIMDateTimeAbsolute or a string in the CIM datetime text
     * form; there is no fallback to the interval form, and any failure ends as null after a
     * printed stack trace.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){

        CIMDateTimeAbsolute propertyValue = null;									      	

        CIMProperty property = pInstance.getProperty(pPropName);					    	  		
        if(null != property){

                if( property.getValue() instanceof CIMDateTimeAbsolute){				    	 					
                        propertyValue = (CIMDateTimeAbsolute)property.getValue();					    	  			
                }else{		
                    try{	
                        String strValue = (String) property.getValue();														   
                        propertyValue = new CIMDateTimeAbsolute(strValue);
                    }catch(Throwable th){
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

        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property){

                if( property.getValue() instanceof CIMDateTimeInterval){
                        propertyValue = (CIMDateTimeInterval)property.getValue();
                }else{
                    try{
                        // Example: the interval string 00000001020304.000000:000 parses as 1 day,
                        // 2 hours, 3 minutes and 4 seconds; a parse or cast failure prints the
                        // stack trace and leaves null.
                        String strValue = (String) property.getValue();
                        propertyValue = new CIMDateTimeInterval(strValue);
                    }catch(Throwable th){
                        th.printStackTrace();
                    }
            }
        }
        return propertyValue;
    }

    /**
     * No parsing happens here: a String is returned as is, an absent property gives null, and a
     * value of another type raises a ClassCastException that is caught and also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){

        String propertyValue = null;									      	

        CIMProperty property = pInstance.getProperty(pPropName);					    	  		
        if(null != property){					    		
                try{	
                    propertyValue = (String) property.getValue();					    		 										    	 					

                }catch(Throwable th){
                    th.printStackTrace();		
                }
        }	
        return propertyValue;		    	  
    }


	/**
	 * Invokes the server-side GetStartTime method on this instance's object path with no input
	 * arguments and returns its return value.
	 */
	public 	UnsignedInteger64 getStartTime()
		    throws WBEMException {
		        try{
		            CIMArgument[] inParams = null;
		            // No output array is supplied, so only the method's return value is used.
		            CIMArgument[] outParams = null;
		            UnsignedInteger64 obj = null;
		            // The return value must be an UnsignedInteger64; any other type throws
		            // ClassCastException, which the catch below turns into a WBEMException.
		            obj = (UnsignedInteger64) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
		            return obj;
		        }catch(Throwable t){
		            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		        }		
	}

	/**
	 * Follows the same pattern as getStartTime for the GetLastSampleTime method, with the same
	 * cast and error handling.
	 */
	public 	UnsignedInteger64 getLastSampleTime()
		    throws WBEMException {
		        try{
		            CIMArgument[] inParams = null;
		            CIMArgument[] outParams = null;
		            return (UnsignedInteger64) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
		        }catch(Throwable t){
		            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		        }		
	}

	/**
	 * Sends the names as one string-array argument named SelectedStatistics, passing the array as
	 * given, and returns the server's return value cast to UnsignedInteger32.
	 */
	public 	UnsignedInteger32 resetSelectedStats(String [] pSelectedStatistics)
		    throws WBEMException {
		        try{
		            CIMArgument[] inParams = { new CIMArgument("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
		            CIMArgument[] outParams = null;
		            return (UnsignedInteger32) mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
		        }catch(Throwable t){
		            // As in the other invoke methods, callers see only CIM_ERR_FAILED, whatever
		            // went wrong.
		            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		        }		
	}


}
