/*
 * Wraps one CIM instance of a text-redirection service access point and exposes its properties as
 * typed getters and setters and its RequestStateChange method as a remote call. The constructor
 * picks one of two ways to store the instance, based on the client's text form. For a client whose
 * text contains "WSManClient", typeConversion and its helpers first rebuild the numeric, date-time
 * and array properties as typed values and rebuild the object path from the four key properties.
 * Otherwise the instance is stored as received. Setters and getters all read and write that stored
 * instance through the inherited mCimInstance and setPropertyValue, and requestStateChange targets
 * the stored object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * Each property is handled by a private name constant, a setter that rejects null and a getter
 * that casts the stored value. The CIM type the setter passes must match the Java type the getter
 * casts to.
 */
public class TextRedirectionSAP extends CIMBase implements CIM_TextRedirectionSAP {
	
	/**
	 * Returned as is by getClassVersion.
	 */
	private static final String mClassVersion = "2.17.0";
   /**
    * These four names are the same properties typeConversion rebuilds into the object path, in the
    * same order.
    */
   private static final String[] mKeys = {"SystemCreationClassName",
                                 "SystemName",
                                 "CreationClassName",
								 "Name"
                                 };

    /**
     * The super call runs first, so the inherited client and instance fields are set before either
     * branch below replaces the stored instance.
     */
    public TextRedirectionSAP(javax.wbem.client.WBEMClient pWBEMClient, javax.cim.CIMInstance pCIMInstance) { 
         super(pWBEMClient,pCIMInstance); 
         // The choice depends only on the client's toString text. A client whose text lacks that
         // substring skips all conversion, even if its property values arrive as strings.
         if(pWBEMClient.toString().contains("WSManClient")){
             typeConversion(pCIMInstance);
         }
         else{
         // The instance is kept unchanged here, so its getters rely on the server already sending
         // values of the types they cast to.
         setCIMInstance(pCIMInstance);
         }
    }

    public String getClassVersion() { return mClassVersion;}

    /**
     * The same static array is returned to every caller.
     */
    public String[] getKeyPropertyNames() { return mKeys;}

    // Properties
    private static final String CPN_SESSIONTERMINATESEQUENCE = "SessionTerminateSequence";
    /**
     * A null argument is refused before anything is written, so a property can't be cleared
     * through this setter. setPropertyValue receives the CIM type STRING_T to go with the value.
     */
    public void setSessionTerminateSequence(java.lang.String pSessionTerminateSequence) throws IllegalArgumentException  {if (pSessionTerminateSequence == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_SESSIONTERMINATESEQUENCE, javax.cim.CIMDataType.STRING_T,pSessionTerminateSequence);}

    /**
     * The cast passes a null value through as null. A value stored with another Java type would
     * make the cast throw ClassCastException.
     */
    public java.lang.String getSessionTerminateSequence() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_SESSIONTERMINATESEQUENCE);}

    private static final String CPN_TEXTFLOWTYPE = "TextFlowType";
    /**
     * UINT16_T here must stay in step with the UnsignedInteger16 cast in getTextFlowType and with
     * the typed rebuild in typeConversion.
     */
    public void setTextFlowType(javax.cim.UnsignedInteger16 pTextFlowType) throws IllegalArgumentException  {if (pTextFlowType == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_TEXTFLOWTYPE, javax.cim.CIMDataType.UINT16_T,pTextFlowType);}

    public javax.cim.UnsignedInteger16 getTextFlowType() { return(javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TEXTFLOWTYPE);}

    private static final String CPN_OTHERTEXTFLOWTYPE = "OtherTextFlowType";
    public void setOtherTextFlowType(java.lang.String pOtherTextFlowType) throws IllegalArgumentException  {if (pOtherTextFlowType == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_OTHERTEXTFLOWTYPE, javax.cim.CIMDataType.STRING_T,pOtherTextFlowType);}

    public java.lang.String getOtherTextFlowType() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_OTHERTEXTFLOWTYPE);}

    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    public void setSystemCreationClassName(java.lang.String pSystemCreationClassName) throws IllegalArgumentException  {if (pSystemCreationClassName == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T,pSystemCreationClassName);}

    public java.lang.String getSystemCreationClassName() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);}

    private static final String CPN_SYSTEMNAME = "SystemName";
    public void setSystemName(java.lang.String pSystemName) throws IllegalArgumentException  {if (pSystemName == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_SYSTEMNAME, javax.cim.CIMDataType.STRING_T,pSystemName);}

    public java.lang.String getSystemName() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);}

    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    public void setCreationClassName(java.lang.String pCreationClassName) throws IllegalArgumentException  {if (pCreationClassName == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T,pCreationClassName);}

    public java.lang.String getCreationClassName() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);}

    private static final String CPN_NAME = "Name";
    public void setName(java.lang.String pName) throws IllegalArgumentException  {if (pName == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_NAME, javax.cim.CIMDataType.STRING_T,pName);}

    public java.lang.String getName() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_NAME);}

    private static final String CPN_ENABLEDSTATE = "EnabledState";
    public void setEnabledState(javax.cim.UnsignedInteger16 pEnabledState) throws IllegalArgumentException  {if (pEnabledState == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T,pEnabledState);}

    public javax.cim.UnsignedInteger16 getEnabledState() { return(javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);}

    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    public void setOtherEnabledState(java.lang.String pOtherEnabledState) throws IllegalArgumentException  {if (pOtherEnabledState == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_OTHERENABLEDSTATE, javax.cim.CIMDataType.STRING_T,pOtherEnabledState);}

    public java.lang.String getOtherEnabledState() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);}

    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    public void setRequestedState(javax.cim.UnsignedInteger16 pRequestedState) throws IllegalArgumentException  {if (pRequestedState == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T,pRequestedState);}

    public javax.cim.UnsignedInteger16 getRequestedState() { return(javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);}

    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    public void setEnabledDefault(javax.cim.UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException  {if (pEnabledDefault == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T,pEnabledDefault);}

    public javax.cim.UnsignedInteger16 getEnabledDefault() { return(javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);}

    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    /**
     * The setter takes any CIMDateTime. typeConversion, by contrast, builds only
     * CIMDateTimeAbsolute values for this property.
     */
    public void setTimeOfLastStateChange(javax.cim.CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException  {if (pTimeOfLastStateChange == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T,pTimeOfLastStateChange);}

    public javax.cim.CIMDateTime getTimeOfLastStateChange() { return(javax.cim.CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);}

    private static final String CPN_INSTALLDATE = "InstallDate";
    public void setInstallDate(javax.cim.CIMDateTime pInstallDate) throws IllegalArgumentException  {if (pInstallDate == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T,pInstallDate);}

    public javax.cim.CIMDateTime getInstallDate() { return(javax.cim.CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);}

    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    /**
     * The whole array is passed as one UINT16_ARRAY_T value. Only a null array is refused, so an
     * empty array is stored as given.
     */
    public void setOperationalStatus(javax.cim.UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException  {if (pOperationalStatus == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T,pOperationalStatus);}

    /**
     * The array comes from the stored instance.
     */
    public javax.cim.UnsignedInteger16[] getOperationalStatus() { return(javax.cim.UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);}

    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    public void setStatusDescriptions(java.lang.String[] pStatusDescriptions) throws IllegalArgumentException  {if (pStatusDescriptions == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T,pStatusDescriptions);}

    public java.lang.String[] getStatusDescriptions() { return(java.lang.String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);}

    private static final String CPN_STATUS = "Status";
    public void setStatus(java.lang.String pStatus) throws IllegalArgumentException  {if (pStatus == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_STATUS, javax.cim.CIMDataType.STRING_T,pStatus);}

    public java.lang.String getStatus() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_STATUS);}

    private static final String CPN_HEALTHSTATE = "HealthState";
    public void setHealthState(javax.cim.UnsignedInteger16 pHealthState) throws IllegalArgumentException  {if (pHealthState == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T,pHealthState);}

    public javax.cim.UnsignedInteger16 getHealthState() { return(javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);}

    private static final String CPN_INSTANCEID = "InstanceID";
    public void setInstanceID(java.lang.String pInstanceID) throws IllegalArgumentException  {if (pInstanceID == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T,pInstanceID);}

    public java.lang.String getInstanceID() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_INSTANCEID);}

    private static final String CPN_CAPTION = "Caption";
    public void setCaption(java.lang.String pCaption) throws IllegalArgumentException  {if (pCaption == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_CAPTION, javax.cim.CIMDataType.STRING_T,pCaption);}

    public java.lang.String getCaption() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_CAPTION);}

    private static final String CPN_DESCRIPTION = "Description";
    public void setDescription(java.lang.String pDescription) throws IllegalArgumentException  {if (pDescription == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T,pDescription);}

    public java.lang.String getDescription() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);}

    private static final String CPN_ELEMENTNAME = "ElementName";
    public void setElementName(java.lang.String pElementName) throws IllegalArgumentException  {if (pElementName == null)throw new IllegalArgumentException();
         setPropertyValue(CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T,pElementName);}

    public java.lang.String getElementName() { return(java.lang.String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);}

    // Methods
    public void initialize(javax.wbem.provider.ProviderHandle pHandle) throws javax.wbem.WBEMException {
    }
    /**
     * Replaces only the eight non-string properties and the string-array one with typed copies
     * built from either typed or text values. Scalar string properties pass through untouched. A
     * property that is missing or cannot be converted is still added, with a null value.
     */
    private void typeConversion(javax.cim.CIMInstance pInstance)
    {
    	// Each entry is paired with the CIM type its getter expects, so after conversion the
    	// getter casts match the stored values.
    	CIMProperty<?>[] propList = {
    			new CIMProperty<UnsignedInteger16>(CPN_TEXTFLOWTYPE, CIMDataType.UINT16_T,
    			getUnsignedInteger16Value(pInstance, CPN_TEXTFLOWTYPE)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
    			getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
    			getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
    			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
    			getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
    			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
    			getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
    			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
    			getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
    			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
    			getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
    			getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
    			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
    			getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    	};
    	    	
    	// The properties in propList are applied to the received instance, giving a new instance.
    	// The other properties are kept.
    	javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// Key values are read through getStringValue from the received instance, not from
    	// tempInst, because the keys are not in propList and so are the same in both.
    	CIMProperty<?>[] keyProps = {
    			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
    			getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
    			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
    			getStringValue(pInstance, CPN_SYSTEMNAME)),
    			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
    			getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
    			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
    			getStringValue(pInstance, CPN_NAME))
    	};
    	    	    	
    	CIMObjectPath op = pInstance.getObjectPath();
    	// Scheme, host, port, namespace, class name and XML schema name are copied from the
    	// received path, and only the key list is replaced with keyProps.
    	CIMObjectPath derivedOP =new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
    			op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    	// Replacing the path matters beyond the getters, because requestStateChange invokes its
    	// method on mCimInstance.getObjectPath().
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Returns null when the property is absent or its value cannot be turned into an
     * UnsignedInteger16. Either way, typeConversion still adds the property with a null value.
     */
    private javax.cim.UnsignedInteger16 getUnsignedInteger16Value(javax.cim.CIMInstance pInstance, String pPropName){
    	
    	javax.cim.UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A value that is already typed is returned as is, without parsing.
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();				
			}		
			else 
			{
				try{
					// Any non-typed value is treated as text. A value of some other type fails
					// this cast and ends in the catch below. The text "42" becomes 42, while text
					// outside 0 to 65535 or non-numeric text makes the constructor throw.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th) 
				{
					// The failure is only printed to standard error, and propertyValue stays null.
					th.printStackTrace();
				}
			}						
		}
		return propertyValue;
    }
    /**
     * Used only for key properties. A value that is not a String fails the cast, and null is
     * returned after the trace is printed.
     */
    private String getStringValue(javax.cim.CIMInstance pInstance, String pPropName){
    	
    	String propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
		if (null != property)
		{
					try{
						propertyValue = (String) property.getValue();
					}catch (Throwable th) 
					{
						th.printStackTrace();
					}
			
		}		
		return propertyValue;
    }
    /**
     * Same pattern as getUnsignedInteger16Value, for date-time properties.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(javax.cim.CIMInstance pInstance, String pPropName){		
		
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property =  pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		// Only the absolute subtype is accepted as is. Any other CIMDateTime value goes to the
    		// string path below and fails its cast there.
    		if (property.getValue() instanceof CIMDateTimeAbsolute)
    		{
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		}
    		else
    		{
    			try{
    				// The text must be in the form the CIMDateTimeAbsolute string constructor
    				// parses. Any other text throws and leaves null.
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMDateTimeAbsolute(strValue);
    			}catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
    			
		return propertyValue;	  	  
 }
    /**
     * Accepts three input shapes: an UnsignedInteger16 array, a String array, or a single value
     * read as text. A single value is wrapped into a one-element array.
     */
    private javax.cim.UnsignedInteger16[] getUnsignedInteger16ArrValue(javax.cim.CIMInstance pInstance, String pPropName){
    	
    	javax.cim.UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property =  pInstance.getProperty(pPropName);
		if (null != property)
		{
			// Already typed arrays are returned without being copied.
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();				
			}		
			else 
			{
				try{
					
					if(property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null)
						{
							// The result has the same length as the input, so {"2","5"} becomes
							// [2, 5] and an empty String array becomes an empty result array.
							propertyValue =  new UnsignedInteger16[strValueArr.length];
							
							for( int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// A lone text value such as "3" becomes the array [3]. A value that is
						// neither an array nor a String fails this cast and is handled by the
						// catch.
						String strValue = (String) property.getValue();
						propertyValue =  new UnsignedInteger16[1]; //just one instance array.
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th) 
				{
					th.printStackTrace();
				}
			}						
		}
		return propertyValue;
    }
    /**
     * Calls the extrinsic method RequestStateChange on the server for this instance's object path
     * and returns the server's return value.
     */
    @Override
    public javax.cim.UnsignedInteger32 requestStateChange(javax.cim.UnsignedInteger16 pRequestedState,
    		javax.cim.CIMObjectPath pJob, javax.cim.CIMDateTime pTimeoutPeriod) throws javax.wbem.WBEMException {
		try {
			String className = "RequestStateChange";
			// The argument names and CIM types make up the method's input signature on the server.
			javax.cim.CIMArgument<?>[] inParams = {
					new javax.cim.CIMArgument<javax.cim.UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new javax.cim.CIMArgument<javax.cim.CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			javax.cim.CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The call goes through the client and object path held by this wrapper. For
			// WS-Management clients, that path is the one typeConversion rebuilt from the key
			// properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), className, inParams, outParams);

			// A return value that isn't an UnsignedInteger32 makes this cast throw, which the
			// catch below also turns into a WBEMException.
			return (javax.cim.UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure, including WBEMException from the client and cast errors, is reported
			// with the single code CIM_ERR_FAILED. The caught throwable is not passed to the new
			// exception.
			throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
		}
	}
}
