/*
 * Wraps a CIM instance of the J2EE URL resource class so callers can read and write its properties
 * through typed getters and setters, and can invoke RequestStateChange on the instance's object
 * path. The constructor picks one of two paths. When the client's string form names a
 * WS-Management client, typeConversion first rebuilds the instance: it turns string-valued
 * properties into booleans, unsigned 16-bit integers, arrays and absolute datetimes, and gives the
 * object path InstanceID as its only key. Otherwise the instance goes to setCIMInstance unchanged.
 * Getters cast straight from mCimInstance, so they rely on the stored values already having their
 * declared types.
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

public class J2eeURLResource extends CIMBase implements CIM_J2eeURLResource  {
   
   /**
    * Returned by getClassVersion and not read anywhere else in this class.
    */
   private static final String mClassVersion = "2.8.0";
   /**
    * Key property names returned by getKeyPropertyNames; its one entry matches the single key that
    * typeConversion puts into the rebuilt object path.
    */
   private static final String[] mKeys = {"InstanceID"};
   /**
    * Property-name constants shared by the setters, the getters and typeConversion, so every
    * access path uses the same spelling.
    */
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_NAME = "Name";
   private static final String CPN_SHAREABLE = "Shareable";
   private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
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
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   public J2eeURLResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      // The client's toString text is the only transport test here; any client whose string form
      // contains this substring takes the conversion path.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
         // typeConversion ends by calling setCIMInstance with the rebuilt instance, so each branch
         // sets the instance once here.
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

   /**
    * Every setter follows this pattern: a null argument throws IllegalArgumentException before
    * anything is written, so these methods cannot clear a property.
    */
   public void setInstanceID(String pInstanceID)
         throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      // Getters cast the raw stored value. On the conversion path the typed properties are already
      // converted, while Name, Caption and the other string properties keep whatever the source
      // instance held.
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void setName(String pName)
         throws IllegalArgumentException {
      if (pName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   public void setShareable(Boolean pShareable)
         throws IllegalArgumentException {
      if (pShareable == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
   }

   public Boolean getShareable() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
   }

   public void setImplementationInfo(UnsignedInteger16 pImplementationInfo)
         throws IllegalArgumentException {
      if (pImplementationInfo == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
   }

   public UnsignedInteger16 getImplementationInfo() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
   }

   public void setEnabledState(UnsignedInteger16 pEnabledState)
         throws IllegalArgumentException {
      if (pEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   public void setOtherEnabledState(String pOtherEnabledState)
         throws IllegalArgumentException {
      if (pOtherEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   public void setRequestedState(UnsignedInteger16 pRequestedState)
         throws IllegalArgumentException {
      if (pRequestedState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
         throws IllegalArgumentException {
      if (pEnabledDefault == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
         throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   public CIMDateTime getTimeOfLastStateChange() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   public void setInstallDate(CIMDateTime pInstallDate)
         throws IllegalArgumentException {
      if (pInstallDate == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
         throws IllegalArgumentException {
      if (pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }
      // Only the array reference is checked for null; its elements are passed on unchecked.
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[] getOperationalStatus() {
      // On the conversion path a single string value has already been wrapped into a one-element
      // array, so this cast sees an array rather than a scalar.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   public void setStatusDescriptions(String[] pStatusDescriptions)
         throws IllegalArgumentException {
      if (pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   public void setStatus(String pStatus)
         throws IllegalArgumentException {
      if (pStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   public void setHealthState(UnsignedInteger16 pHealthState)
         throws IllegalArgumentException {
      if (pHealthState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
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
    * The body is empty, so calling this has no effect on the wrapper.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

	private void typeConversion(CIMInstance pInstance)
	{
		// Only these ten properties are converted. Each helper returns null when its property is
		// missing or fails to parse, so a bad value becomes a property with a null value rather
		// than an exception.
		CIMProperty<?>[] propList = new CIMProperty<?>[]{
				new CIMProperty<Object>(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHAREABLE)),				
				new CIMProperty<Object>(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
				new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),	
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				};
		
		// deriveInstance yields a new instance carrying these typed properties; pInstance itself
		// is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key list holds only InstanceID, read as a string; if it is missing or not a string,
		// the key value is null.
		CIMProperty<?> keyProps[] = {
				 new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the key set is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
								op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Deriving again from tempInst keeps the converted properties and attaches the rebuilt
		// path, which requestStateChange later uses as its target.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		// Returns null when the property is absent. A non-string value makes the cast throw, which
		// is caught and printed, so null is returned then too.
		String propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}	
		}
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as Boolean is kept; only other values go through the string
			// parse below.
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Only "true", in any letter case, gives true. "yes" or "1" give false. A null
					// or non-string value yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as UnsignedInteger16 is returned as is; anything else is
			// treated as a decimal string.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The string must be a decimal from 0 to 65535. For example "42" gives 42,
					// while "70000" or "abc" throws; the exception is printed and the method
					// returns null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch(Throwable th)
				{
					th.printStackTrace();
				}	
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
			// An already-typed absolute datetime is kept; a value of any other type, including a
			// datetime interval object, falls through to the string cast and ends as null.
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The string must be in DMTF absolute datetime form; any other text throws
					// here and the catch leaves null.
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
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		@SuppressWarnings("rawtypes")
		final CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Three shapes are accepted: a typed UnsignedInteger16[] kept as is, a String[] parsed
			// element by element, and a single String wrapped into a one-element array.
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else
			{
				try
				{
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// If element k fails to parse, the caught exception leaves the result null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// An empty String[] yields an empty array of length 0, not null.
							for(int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}						
					}
					else {
						String strValue = (String)property.getValue();
						// A scalar string such as "2" becomes the array [2], so
						// getOperationalStatus receives an array rather than a scalar.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);	
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					propertyValue = null;
				}	
			}
		}
		return propertyValue;
	} 

    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
         throws WBEMException {
      try {
    	 // Only RequestedState and TimeoutPeriod are sent as input arguments; a null value for
    	 // either is passed through as a null-valued argument.
    	 CIMArgument<?>[] inParams = {
    	     new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    	     new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
    	 };
         // Passing null gives invokeMethod no array to fill, so only the method's return value is
         // used.
         CIMArgument<?>[] outParams = null;
         Object obj = null;
         // The call targets the object path of the stored instance, which on the conversion path
         // is the rebuilt path keyed by InstanceID.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         return (UnsignedInteger32) obj;
      } catch (Throwable t)  {
          // Any failure surfaces as a WBEMException with CIM_ERR_FAILED, including a return value
          // that is not an UnsignedInteger32; the original exception is not attached.
          throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
