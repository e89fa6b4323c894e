/*
 * Wraps one CIM instance of a J2EE session bean class, giving typed get and set access to its
 * properties and calling its StartService, StopService and RequestStateChange methods through a
 * WBEM client. The constructor decides how the instance is stored: for a WS-Man client,
 * typeConversion first rebuilds it with typed values and an object path that carries the four key
 * properties, and any other client has it stored as given. Getters read from and setters write
 * into the mCimInstance held by CIMBase. The three method calls send that instance's object path
 * to the server through mWBEMClient, so which server object they reach depends on the path the
 * constructor stored.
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

/**
 * Every accessor works on mCimInstance from CIMBase, and every method call addresses that
 * instance's object path, so the instance stored during construction is what all members see.
 */
public class J2eeSessionBean extends CIMBase  implements CIM_J2eeSessionBean {

    /**
     * Returned unchanged by getClassVersion.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * These names serve as lookup keys in the getters and setters and as the names of the typed
     * properties built in typeConversion, so each must match the property name the server reports.
     */
    private static final String CPN_NAME = "Name";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
    private static final String CPN_STARTMODE = "StartMode";
    private static final String CPN_STARTED = "Started";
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
     * The four key properties. typeConversion builds its object path keys from the same four
     * names, so a change here must be mirrored there.
     */
    private static final String[] mKeys = { CPN_NAME, CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME };

    public J2eeSessionBean(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

      super(pWBEMClient, pCIMInstance);

      // The transport is chosen by the client's toString text. A client whose string contains
      // "WSManClient" goes through typeConversion, which turns string-valued properties into their
      // CIM types and puts the keys into the object path. Any other client has the instance stored
      // exactly as received.
      if(pWBEMClient.toString().contains("WSManClient"))
          typeConversion(pCIMInstance);
      else
          setCIMInstance(pCIMInstance);
         
    }

    @Override
    public String getClassVersion() {
      return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
      // The same static array object is returned on every call and by every instance.
      return mKeys;
    }

    @Override
    public void setName(String pName) throws IllegalArgumentException {
      // Each setter rejects null with IllegalArgumentException before the instance is touched, so
      // a property cannot be cleared to null through these setters. Each one passes
      // setPropertyValue the CIM type that matches its Java parameter type.
      if(pName == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public String getName() {
      return (String)(mCimInstance.getPropertyValue(CPN_NAME));
    }

    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      if(pSystemCreationClassName == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
      return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
    }

    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if(pSystemName == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
      return (String)(mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
    }

    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if(pCreationClassName == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
      return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
    }

    @Override
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
      if(pPrimaryOwnerName == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    @Override
    public String getPrimaryOwnerName() {
      return (String)(mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME));
    }

    @Override
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
      if(pPrimaryOwnerContact == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    @Override
    public String getPrimaryOwnerContact() {
      return (String)(mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT));
    }

    @Override
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
      if(pStartMode == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    @Override
    public String getStartMode() {
      return (String)(mCimInstance.getPropertyValue(CPN_STARTMODE));
    }

    @Override
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
      if(pStarted == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    @Override
    public Boolean getStarted() {
      // The cast holds only if the stored value is a Boolean. On the WS-Man path typeConversion
      // has already replaced the string form. An unconverted String value would throw
      // ClassCastException here.
      return (Boolean)(mCimInstance.getPropertyValue(CPN_STARTED));
    }

    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if(pEnabledState == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    @Override
    public UnsignedInteger16 getEnabledState() {
      // On the WS-Man path this is null when the server's string did not parse as an unsigned
      // 16-bit value, because the parse failure is absorbed in getUnsignedInteger16Value.
      return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
    }

    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if(pOtherEnabledState == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    @Override
    public String getOtherEnabledState() {
      return (String)(mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
    }

    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if(pRequestedState == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    @Override
    public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
    }

    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if(pEnabledDefault == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    @Override
    public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
    }

    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if(pTimeOfLastStateChange == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    @Override
    public CIMDateTime getTimeOfLastStateChange() {
      // On the WS-Man path this holds a CIMDateTimeAbsolute produced by typeConversion, or null if
      // the string did not parse. The setter accepts any CIMDateTime.
      return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if(pInstallDate == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public CIMDateTime getInstallDate() {
      return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if(pOperationalStatus == null)
        throw new IllegalArgumentException();
      // Only null is rejected, so an empty array is accepted and stored as given.
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
      // On the WS-Man path this can be a one-element array when the server sent a single string
      // rather than a list, as handled in getUnsignedInteger16ArrValue.
      return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if(pStatusDescriptions == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public String[] getStatusDescriptions() {
      return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }

    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
      if(pStatus == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public String getStatus() {
      return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if(pHealthState == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
    }

    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if(pInstanceID == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * InstanceID is an ordinary property here and is not among mKeys, so it never appears in the
     * object path that typeConversion builds.
     */
    @Override
    public String getInstanceID() {
      return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
      if(pCaption == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
      return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
      if(pDescription == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
      return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
      if(pElementName == null)
        throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
      return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

   @Override
   public UnsignedInteger32 startService() throws javax.wbem.WBEMException {
      try {
        // Both argument arrays are null. StartService is called with no inputs and no output
        // parameters are collected, so only the return value is used.
        CIMArgument[] inParams = null;
        CIMArgument[] outParams = null;
        Object obj = null;
        // The target is mCimInstance's object path. On the WS-Man path this is the key-bearing
        // path built in typeConversion.
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StartService",inParams,outParams);
        // A return value of any other type fails this cast inside the try and is reported like any
        // other failure.
        return (UnsignedInteger32)obj;
      } catch(Throwable t) {
        // Every Throwable is replaced by a new WBEMException with CIM_ERR_FAILED. This includes a
        // WBEMException from the server and the cast failure. As a result, the original error code
        // and cause are not passed on to the caller.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
    }

   @Override
   public UnsignedInteger32 stopService() throws javax.wbem.WBEMException {
      try {
        CIMArgument[] inParams = null;
        CIMArgument[] outParams = null;
        Object obj = null;
        // Same pattern as startService, but calls StopService. Any failure reaches the caller only
        // as CIM_ERR_FAILED.
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"StopService",inParams,outParams);
        return (UnsignedInteger32)obj;
      } catch(Throwable t) {
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
    }

   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws javax.wbem.WBEMException {
      try {
        // The inputs are sent as RequestedState, then TimeoutPeriod. A null pTimeoutPeriod goes
        // into its argument as is.
        CIMArgument[] inParams = {
            new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        };
        // No output array is passed, so out-parameters returned by the server are not read here.
        CIMArgument[] outParams = null;
        Object obj = null;
        obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
        return (UnsignedInteger32)obj;
      } catch(Throwable t) {
        // As in startService, every failure, whether from the server or from the cast, becomes
        // CIM_ERR_FAILED.
        throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
    }


    /**
     * Nothing is set up here; the wrapper is ready to use once the constructor has stored the
     * instance.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // Nothing to do
    }
	
	// Convert the non-string properties and the key properties to their CIM types
    private void typeConversion(CIMInstance pCIMInstance)
    {
        // Properties that need conversion from their string form
        CIMProperty propList[] = {
            
		    new CIMProperty(CPN_STARTED,
                    CIMDataType.BOOLEAN_T,
                    getBooleanValue(pCIMInstance, CPN_STARTED)),
		    new CIMProperty(CPN_ENABLEDSTATE,
                    CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pCIMInstance, CPN_ENABLEDSTATE)),
		    new CIMProperty(CPN_REQUESTEDSTATE,
                    CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pCIMInstance, CPN_REQUESTEDSTATE)),
		    new CIMProperty(CPN_ENABLEDDEFAULT,
                    CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pCIMInstance, CPN_ENABLEDDEFAULT)),
		    new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, 
			        CIMDataType.DATETIME_T,
                    getCIMDateTimeAbsoluteValue(pCIMInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, 
			        CIMDataType.DATETIME_T,
                    getCIMDateTimeAbsoluteValue(pCIMInstance, CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS,
                    CIMDataType.UINT16_ARRAY_T,
                    getUnsignedInteger16ArrValue(pCIMInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE,
                    CIMDataType.UINT16_T,
                    getUnsignedInteger16Value(pCIMInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCIMInstance, CPN_STATUSDESCRIPTIONS))
            };
			
		// Replaces the listed properties with their typed values. A property that is absent or
		// fails to parse goes in with a null value.
		CIMInstance tempInst = pCIMInstance.deriveInstance(propList);
		
		
        // The key values are read from the original pCIMInstance, not from tempInst, and each goes
        // through getStringValue. A key that is absent or not a String enters the path with a null
        // value. These four names must stay in step with mKeys.
        CIMProperty keyProps[] = {
            new CIMProperty(CPN_NAME, CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_NAME)),
		    new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_SYSTEMCREATIONCLASSNAME)),
		    new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_SYSTEMNAME)),
		    new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pCIMInstance,CPN_CREATIONCLASSNAME)),
        };

		// Only the keys change: scheme, host, port, namespace, class name and schema name are
		// copied from the incoming path. The rebuilt path matters because the method calls send
		// mCimInstance's object path to the server. The final instance is derived from tempInst,
		// so it keeps the typed properties as well as the new path.
		CIMObjectPath op = pCIMInstance.getObjectPath();

		//Create a new CIMObjectPath with key properties
		CIMObjectPath derivedOP = new CIMObjectPath(
		                    op.getScheme(),
                            op.getHost(),
                            op.getPort(),
                            op.getNamespace(),
                            op.getObjectName(),
                            keyProps,
                            op.getXmlSchemaName());

		//Use the derived object path to create a new CIMInstance
		setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value only when it is a String. An absent property skips the block. Any other
     * value type fails the cast, prints a stack trace and leaves null.
     */
    private String getStringValue (CIMInstance pCIMInstance, String pPropName) {
		     String propertyValue = null;
			 CIMProperty property = pCIMInstance.getProperty(pPropName);
			 if (null != property) {
				 try {
                        propertyValue = (String)property.getValue();
                 } catch (Throwable th) {
                        th.printStackTrace();
                }
			 }
		return propertyValue;
	}

    /**
     * Returns null when the property is absent or its value is null. A present string always
     * yields a Boolean, because any string that fails to parse gives false.
     */
    private Boolean getBooleanValue (CIMInstance pCIMInstance, String pPropName) {
		     Boolean propertyValue = null;
			 CIMProperty property = pCIMInstance.getProperty(pPropName);
			 if (null != property) {
				 
				 // A value that is already a Boolean is kept without parsing, so both typed and
				 // string-valued instances are handled.
				 if(property.getValue() instanceof Boolean) {
				     propertyValue = (Boolean)property.getValue();
				 } else {
				       try{
				              // A value that is neither Boolean nor String fails this cast. The
				              // exception is printed and the result stays null.
				              String strValue = (String) property.getValue();
				              // Boolean(String) is true only for "true", ignoring case. For
				              // example, "TRUE" gives true, while "yes" or "1" give
				              // false.
				              propertyValue = (null == strValue) ? null : new Boolean(strValue);
						   } catch (Throwable th) {
                        th.printStackTrace();
                }
			   }
			 }
		return propertyValue;
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pCIMInstance, String pPropName) {
		     UnsignedInteger16 propertyValue = null;
			 CIMProperty property = pCIMInstance.getProperty(pPropName);
			 if (null != property) {
				 // An already-typed value passes through. Anything else is taken as its string
				 // form and parsed.
				 if(property.getValue() instanceof UnsignedInteger16) {
				     propertyValue = (UnsignedInteger16)property.getValue();
				 } else {
				       try {
				              String strValue = (String) property.getValue();
				              // The string must hold an integer from 0 to 65535. For example, "5"
				              // gives 5, while "abc" or "65536" throw, are caught and printed, and
				              // leave null. A value that is not a String fails the cast just above
				              // with the same outcome.
				              propertyValue = new UnsignedInteger16(strValue);
						} catch (Throwable th) {
                        th.printStackTrace();
                }
			   }
			 }
		return propertyValue;
	}
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pCIMInstance, String pPropName) {
		     CIMDateTimeAbsolute propertyValue = null;
			 CIMProperty property = pCIMInstance.getProperty(pPropName);
			 if (null != property) {
				 // Absolute datetimes pass through. An interval value or any other type falls to
				 // the string branch, where the cast fails and null results.
				 if(property.getValue() instanceof CIMDateTimeAbsolute) {
				     propertyValue = (CIMDateTimeAbsolute)property.getValue();
				 } else {
				       try {
				              String strValue = (String) property.getValue();
				              // The string is parsed as a CIM absolute datetime. A malformed
				              // string throws, is printed and leaves null, so the property enters
				              // the derived instance with a null value.
				              propertyValue = new CIMDateTimeAbsolute(strValue);
						   } catch (Throwable th) {
                        th.printStackTrace();
                }
			   }
			 }
		return propertyValue;
	}
	
		private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance pCIMInstance, String pPropName) {
		     UnsignedInteger16[] propertyValue = null;
			 CIMProperty property = pCIMInstance.getProperty(pPropName);
			 if (null != property) {
				 // A typed array is returned as the same array, without copying.
				 if(property.getValue() instanceof UnsignedInteger16[]) {
				     propertyValue = (UnsignedInteger16[])property.getValue();
				 } else {
				       try {
					      // A String array is converted element by element, keeping the order of
					      // the elements.
					      if(property.getValue() instanceof String[]) {
				              String[] strValueArr = (String[]) property.getValue();
				              if(strValueArr != null) {
                                   // An element that fails stops the loop, and the result is null. For
                                   // example, {"2","x","5"} becomes null.
                                   propertyValue = new UnsignedInteger16[strValueArr.length];
                                   for(int ndx = 0; ndx < propertyValue.length; ndx++)
                                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                                   }
						   } else {
						       // Any value that is not an array is treated as a single string and
						       // wrapped in a one-element array, so "2" becomes {2}. A value of
						       // another type fails the cast and gives null.
						       String strValue = (String) property.getValue();
							   propertyValue = new UnsignedInteger16[1];
							   propertyValue[0]= new UnsignedInteger16(strValue);
						   }
					  } catch (Throwable th) {
                        th.printStackTrace();
                        // This reset is needed because the String[] branch allocates the result
                        // before parsing. Without it, a failure partway through would return a
                        // partly filled array with trailing nulls.
                        propertyValue = null;
                }
			   }
			 }
		// Null covers three cases that callers cannot tell apart: the property is absent, the
		// value has an unexpected type, or parsing failed.
		return propertyValue;
	}
	
}
