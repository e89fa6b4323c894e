/*
 * Wraps a CIM instance of J2EE URL statistics, giving typed access to its timing and naming
 * properties and invoking GetStartTime, GetLastSampleTime and ResetSelectedStats on the instance's
 * object path. The constructor checks the client's string form for WS-Management in the same way
 * as the resource wrapper. If it matches, typeConversion parses the three datetime properties from
 * strings, keeping StartStatisticTime and StatisticTime as absolute times and SampleInterval as an
 * interval, and rebuilds the object path with InstanceID as its only key. Setters reject null
 * before calling setPropertyValue, and getters cast to the common CIMDateTime type, so they return
 * either datetime subtype.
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

public class J2eeURLStats extends CIMBase implements CIM_J2eeURLStats  {
   
   private static final String mClassVersion = "2.8.0";
   /**
    * Returned by getKeyPropertyNames; matches the single InstanceID key that typeConversion builds
    * into the object path.
    */
   private static final String[] mKeys = {"InstanceID"};
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_STARTSTATISTICTIME = "StartStatisticTime";
   private static final String CPN_STATISTICTIME = "StatisticTime";
   private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";

   public J2eeURLStats(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      
      // Any client whose toString contains this substring takes the conversion path; every other
      // client has its instance stored unchanged.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
         typeConversion(pCIMInstance);
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }      
   }
		
   public String getClassVersion() {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   public void setInstanceID(String pInstanceID)
         throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void setElementName(String pElementName)
         throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Accepts any CIMDateTime, absolute or interval; the stored value keeps whatever subtype the
    * caller passes.
    */
   public void setStartStatisticTime(CIMDateTime pStartStatisticTime)
         throws IllegalArgumentException {
      if (pStartStatisticTime == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, pStartStatisticTime);
   }

   public CIMDateTime getStartStatisticTime() {
      // The cast to the common CIMDateTime type lets this getter return the absolute value that
      // typeConversion produces as well as any other subtype.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STARTSTATISTICTIME);
   }

   public void setStatisticTime(CIMDateTime pStatisticTime)
         throws IllegalArgumentException {
      if (pStatisticTime == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATISTICTIME, CIMDataType.DATETIME_T, pStatisticTime);
   }

   public CIMDateTime getStatisticTime() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_STATISTICTIME);
   }

   public void setSampleInterval(CIMDateTime pSampleInterval)
         throws IllegalArgumentException {
      if (pSampleInterval == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
   }

   public CIMDateTime getSampleInterval() {
      // On the conversion path this holds a CIMDateTimeInterval, which still satisfies the
      // CIMDateTime cast.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
   }

   public void setCaption(String pCaption)
         throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void setDescription(String pDescription)
         throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
				
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   
	private void typeConversion(CIMInstance pInstance)
	{
		// Only the three datetime properties are converted; InstanceID, ElementName, Caption and
		// Description keep their source values, and a parse failure leaves the property with a
		// null value.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_STARTSTATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTSTATISTICTIME)),
				new CIMProperty<Object>(CPN_STATISTICTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_STATISTICTIME)),
				new CIMProperty<Object>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL))	
		};		
		// Produces a new instance with the typed datetime values; pInstance is not changed.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?> keyProps[] = {
				 new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything but the key set is copied from the original path, so only InstanceID
		// identifies the converted instance.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
								op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The second derivation attaches the rebuilt path, which the three method invocations
		// below use as their target.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
   
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try
			{
				// A missing property or a non-string value gives null; the cast failure is
				// printed, not rethrown.
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}	
		}
		return propertyValue;
	}
   
  	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The string must be in DMTF absolute datetime form; anything else throws, is
					// printed, and yields null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}

  	/**
  	 * Same as getCIMDateTimeAbsoluteValue, for a datetime interval such as SampleInterval.
  	 */
  	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeInterval propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if(property.getValue() instanceof CIMDateTimeInterval)
			{
				propertyValue = (CIMDateTimeInterval) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// A string in absolute datetime form does not parse here, so it ends as null
					// after the stack trace is printed.
					propertyValue = new CIMDateTimeInterval(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
    public UnsignedInteger64 getStartTime()
         throws WBEMException {
      try {
    	 // GetStartTime takes no arguments, so null is passed for both argument arrays.
    	 CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetStartTime", inParams, outParams);
         // The return value is cast to UnsignedInteger64; any other type raises a
         // ClassCastException, which the catch turns into CIM_ERR_FAILED.
         return (UnsignedInteger64) obj;
      } catch (Throwable t)  {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

    public UnsignedInteger64 getLastSampleTime()
         throws WBEMException {
      try {
    	 CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetLastSampleTime", inParams, outParams);
         return (UnsignedInteger64) obj;
      } catch (Throwable t)  {
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

    public UnsignedInteger32 resetSelectedStats(String[] pSelectedStatistics)
         throws WBEMException {
      try {
    	 // The list is wrapped as one STRING_ARRAY_T argument without a null check, so a null list
    	 // is sent as a null-valued argument.
    	 CIMArgument<?>[] inParams = { new CIMArgument<String[]>("SelectedStatistics", CIMDataType.STRING_ARRAY_T, pSelectedStatistics) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetSelectedStats", inParams, outParams);
         return (UnsignedInteger32) obj;
      } catch (Throwable t)  {
          // Every failure, whether from the call or from the cast, is reported only as
          // CIM_ERR_FAILED without its original cause.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
