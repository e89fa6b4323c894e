package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.wbem.WBEMException;
import javax.wbem.provider.ProviderHandle;

/**
  * Java class for CIM_J2eeJDBCDataSource
  */
public class J2eeJDBCDataSource extends CIMBase implements CIM_J2eeJDBCDataSource {
	
	/** Version reported by the class schema CIM_J2eeJDBCDataSource description */
	private static final String mClassVersion = "2.19.0";

	/** Key property names */
        private static final String[] mKeys = { "InstanceID" };

	// Property names
	/** Property name */
	private static final String CPN_INSTANCEID = "InstanceID";
	/** Property name */
	private static final String CPN_NAME = "Name";
	/** Property name */
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	/** Property name */
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	/** Property name */
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	/** Property name */
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	/** Property name */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	/** Property name */
	private static final String CPN_INSTALLDATE = "InstallDate";
	/** Property name */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	/** Property name */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	/** Property name */
	private static final String CPN_STATUS = "Status";
	/** Property name */
	private static final String CPN_HEALTHSTATE = "HealthState";
	/** Property name */
	private static final String CPN_CAPTION = "Caption";
	/** Property name */
	private static final String CPN_DESCRIPTION = "Description";
	/** Property name */
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Constructor used by the provider to create an instance.
	  * @param pWBEMClient WBEM Client
	  * @param pCIMInstance CIM Instance
	  */
	  public J2eeJDBCDataSource(javax.wbem.client.WBEMClient pWBEMClient, javax.cim.CIMInstance pCIMInstance) {
		// The base class receives the raw instance first. The branch below then chooses between
		// keeping it and replacing it with a converted copy.
		super(pWBEMClient, pCIMInstance);
		// create the instance
		if(pWBEMClient.toString().contains("WSManClient")) {
			// This branch runs only for a client whose string form contains "WSManClient".
			// Numeric, datetime and status values may then arrive as strings and are parsed into
			// their CIM types.
			typeConversion(pCIMInstance);
		} else {
			// Any other client's instance is kept unchanged, with no parsing.
			setCIMInstance(pCIMInstance);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	/**
	  * Get a String that defines the version information for the class schema
	  * that was used to develop this provider class.  
	  * @return Class version.
	  */
	  public String getClassVersion() {
		return mClassVersion;
	}
	/**
	  * Return an array of Strings containing the Property names that comprise the key for the class defined by this model interface class.
	  * @return Array of Strings containing the Property names that comprise the key.
	  */
        public String[] getKeyPropertyNames() {
                // The shared static array is returned directly, so changing an element changes the
                // key names seen by every instance.
                return mKeys;
        }

	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the InstanceID property
	  * @param pInstanceID The InstanceID to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException 
	  {
		// Every setter in this class refuses only null. An empty String or an empty array is
		// passed on unchanged.
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	  * Get the value of the InstanceID property.
	  *
	  * @return The value of the InstanceID property.
	  */
	  public String getInstanceID()
	{
		// Getters read the stored instance. For a WS-Man client this is the converted copy, not
		// the instance given to the constructor.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Name property
	  * @param pName The Name to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setName(String pName)
		throws IllegalArgumentException 
	  {
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, javax.cim.CIMDataType.STRING_T, pName);
	}
	
	/**
	  * Get the value of the Name property.
	  *
	  * @return The value of the Name property.
	  */
	  public String getName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the EnabledState property
	  * @param pEnabledState The EnabledState to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setEnabledState(javax.cim.UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException 
	  {
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, pEnabledState);
	}
	
	/**
	  * Get the value of the EnabledState property.
	  *
	  * @return The value of the EnabledState property.
	  */
	  public javax.cim.UnsignedInteger16 getEnabledState()
	{
		return (javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the OtherEnabledState property
	  * @param pOtherEnabledState The OtherEnabledState to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException 
	  {
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, javax.cim.CIMDataType.STRING_T, pOtherEnabledState);
	}
	
	/**
	  * Get the value of the OtherEnabledState property.
	  *
	  * @return The value of the OtherEnabledState property.
	  */
	  public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the RequestedState property
	  * @param pRequestedState The RequestedState to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setRequestedState(javax.cim.UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException 
	  {
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, pRequestedState);
	}
	
	/**
	  * Get the value of the RequestedState property.
	  *
	  * @return The value of the RequestedState property.
	  */
	  public javax.cim.UnsignedInteger16 getRequestedState()
	{
		return (javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the EnabledDefault property
	  * @param pEnabledDefault The EnabledDefault to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setEnabledDefault(javax.cim.UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException 
	  {
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, pEnabledDefault);
	}
	
	/**
	  * Get the value of the EnabledDefault property.
	  *
	  * @return The value of the EnabledDefault property.
	  */
	  public javax.cim.UnsignedInteger16 getEnabledDefault()
	{
		return (javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the TimeOfLastStateChange property
	  * @param pTimeOfLastStateChange The TimeOfLastStateChange to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setTimeOfLastStateChange(javax.cim.CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException 
	  {
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}
	
	/**
	  * Get the value of the TimeOfLastStateChange property.
	  *
	  * @return The value of the TimeOfLastStateChange property.
	  */
	  public javax.cim.CIMDateTime getTimeOfLastStateChange()
	{
		// The cast to CIMDateTime accepts both absolute and interval values. After WS-Man
		// conversion this property holds a CIMDateTimeAbsolute or null.
		return (javax.cim.CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the InstallDate property
	  * @param pInstallDate The InstallDate to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setInstallDate(javax.cim.CIMDateTime pInstallDate)
		throws IllegalArgumentException 
	  {
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, pInstallDate);
	}
	
	/**
	  * Get the value of the InstallDate property.
	  *
	  * @return The value of the InstallDate property.
	  */
	  public javax.cim.CIMDateTime getInstallDate()
	{
		return (javax.cim.CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the OperationalStatus property
	  * @param pOperationalStatus The OperationalStatus to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setOperationalStatus(javax.cim.UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException 
	  {
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}
	
	/**
	  * Get the value of the OperationalStatus property.
	  *
	  * @return The value of the OperationalStatus property.
	  */
	  public javax.cim.UnsignedInteger16[] getOperationalStatus()
	{
		// The result is null when the property is missing or its conversion failed.
		return (javax.cim.UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the StatusDescriptions property
	  * @param pStatusDescriptions The StatusDescriptions to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException 
	  {
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}
	
	/**
	  * Get the value of the StatusDescriptions property.
	  *
	  * @return The value of the StatusDescriptions property.
	  */
	  public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Status property
	  * @param pStatus The Status to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setStatus(String pStatus)
		throws IllegalArgumentException 
	  {
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, javax.cim.CIMDataType.STRING_T, pStatus);
	}
	
	/**
	  * Get the value of the Status property.
	  *
	  * @return The value of the Status property.
	  */
	  public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the HealthState property
	  * @param pHealthState The HealthState to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setHealthState(javax.cim.UnsignedInteger16 pHealthState)
		throws IllegalArgumentException 
	  {
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, pHealthState);
	}
	
	/**
	  * Get the value of the HealthState property.
	  *
	  * @return The value of the HealthState property.
	  */
	  public javax.cim.UnsignedInteger16 getHealthState()
	{
		return (javax.cim.UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Caption property
	  * @param pCaption The Caption to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setCaption(String pCaption)
		throws IllegalArgumentException 
	  {
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, javax.cim.CIMDataType.STRING_T, pCaption);
	}
	
	/**
	  * Get the value of the Caption property.
	  *
	  * @return The value of the Caption property.
	  */
	  public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the Description property
	  * @param pDescription The Description to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setDescription(String pDescription)
		throws IllegalArgumentException 
	  {
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T, pDescription);
	}
	
	/**
	  * Get the value of the Description property.
	  *
	  * @return The value of the Description property.
	  */
	  public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	  * Set the value of the ElementName property
	  * @param pElementName The ElementName to set.
	  * @throws  IllegalArgumentException  If the input value is invalid.
	  */
	  public void setElementName(String pElementName)
		throws IllegalArgumentException 
	  {
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T, pElementName);
	}
	
	/**
	  * Get the value of the ElementName property.
	  *
	  * @return The value of the ElementName property.
	  */
	  public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * This method does nothing, because all state is set in the constructor.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	
	/*
	 * Conversion of properties to CIM data type
	 */
	private void typeConversion(javax.cim.CIMInstance pInstance) {
		// The uint16, datetime, uint16-array and string-array properties are converted here. Name,
		// Status, Caption, Description, ElementName and OtherEnabledState keep the values they
		// arrived with. A failed conversion stores null for that property.
		javax.cim.CIMProperty<?> propList[] = {
							new javax.cim.CIMProperty<javax.cim.UnsignedInteger16>(CPN_ENABLEDSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
							new javax.cim.CIMProperty<javax.cim.UnsignedInteger16>(CPN_REQUESTEDSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
							new javax.cim.CIMProperty<javax.cim.UnsignedInteger16>(CPN_ENABLEDDEFAULT, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
							new javax.cim.CIMProperty<javax.cim.CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
							new javax.cim.CIMProperty<javax.cim.CIMDateTimeAbsolute>(CPN_INSTALLDATE, javax.cim.CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
							new javax.cim.CIMProperty<javax.cim.UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, javax.cim.CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
							new javax.cim.CIMProperty<javax.cim.UnsignedInteger16>(CPN_HEALTHSTATE, javax.cim.CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
							new javax.cim.CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, javax.cim.CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);

 		// InstanceID is the sole key. It is read as a String without parsing, and a non-String
 		// value leaves the key null.
 		javax.cim.CIMProperty<?> keyProps[] = {
							new javax.cim.CIMProperty<String>(CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
		
		javax.cim.CIMObjectPath op = pInstance.getObjectPath();
		// The received path's scheme, host, port, namespace, class name and schema name are kept,
		// and only the key value is replaced.
		javax.cim.CIMObjectPath derivedOP = new javax.cim.CIMObjectPath(
																	op.getScheme(),
																	op.getHost(),
																	op.getPort(),
																	op.getNamespace(),
																	op.getObjectName(),
																	keyProps,
																	op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/*
	 * Get String value of a property
	 */
	private String getStringValue(javax.cim.CIMInstance pInstance, String pPropName) {
		// This returns null when the property is absent or its value is not a String. In that case
		// the failed cast is caught and its stack trace printed.
		String propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/*
	 * Get UnsignedInteger16 value, parsing it from a String if needed
	 */
	private javax.cim.UnsignedInteger16 getUnsignedInteger16Value(javax.cim.CIMInstance pInstance, String pPropName) {
		// An UnsignedInteger16 is accepted as is, and a String is parsed, so "5" gives 5. Text
		// outside 0..65535, or text that is not a number, throws in the constructor and yields
		// null.
		javax.cim.UnsignedInteger16 propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof javax.cim.UnsignedInteger16) {
				propertyValue = (javax.cim.UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new javax.cim.UnsignedInteger16(strValue);
	
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/*
	 * Get CIMDateTimeAbsolute value, parsing it from a String if needed
	 */
	private javax.cim.CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(javax.cim.CIMInstance pInstance, String pPropName) {
		// Only the absolute datetime form is accepted. A String in interval form, or any
		// unparseable text, throws and yields null.
		javax.cim.CIMDateTimeAbsolute propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof javax.cim.CIMDateTimeAbsolute) {
				propertyValue = (javax.cim.CIMDateTimeAbsolute)property.getValue();
			} else {
			try {
				String strValue = (String)property.getValue();
				propertyValue = new javax.cim.CIMDateTimeAbsolute(strValue);
	
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
	   }
		return propertyValue;
	}
	
	/*
	 * Get UnsignedInteger16 array value, parsing it from a String or String array if needed
	 */
	private javax.cim.UnsignedInteger16[] getUnsignedInteger16ArrValue(javax.cim.CIMInstance pInstance, String pPropName) {
		// Three forms are accepted. An UnsignedInteger16 array is used as is. A String array is
		// parsed element by element, so {"2","3"} gives [2, 3]. A lone String is wrapped into a
		// one-element array. Any other value type yields null.
		javax.cim.UnsignedInteger16[] propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof javax.cim.UnsignedInteger16[]) {
				propertyValue = (javax.cim.UnsignedInteger16[])property.getValue();
			} else {
				try {
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null) {
							// If an element fails to parse, the result is null, so {"2","x","3"} gives
							// null.
							propertyValue = new javax.cim.UnsignedInteger16[strValueArr.length];
							for(int ndx = 0;ndx < propertyValue.length;ndx++){
								javax.cim.UnsignedInteger16 unsignedInteger16Val = new javax.cim.UnsignedInteger16(strValueArr[ndx]);
								propertyValue[ndx] = unsignedInteger16Val;
							}
						}
					} else {
						String strValue = (String)property.getValue();
						// A single String that fails to parse returns null.
						propertyValue = new javax.cim.UnsignedInteger16[1];
						propertyValue[0] = new javax.cim.UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	  
	/**
	  * Invoke the RequestStateChange method on this instance.
	  * RequestedState and TimeoutPeriod are passed to the server; pJob is OUT and is not sent.
	  *
	  * @param pRequestedState The requested target state.
	  * @param pJob The job reference.
	  * @param pTimeoutPeriod The timeout period.
	  * @throws  WBEMException  If the method invocation fails.
	  * @return The return value of the method.
	  */
	  public javax.cim.UnsignedInteger32 requestStateChange(
		javax.cim.UnsignedInteger16 pRequestedState, 
		javax.cim.CIMObjectPath pJob, 
		javax.cim.CIMDateTime pTimeoutPeriod)
		throws WBEMException
	 {
		try {

			// RequestedState and TimeoutPeriod are placed in inParams. The server is called with
			// null output arguments.
			javax.cim.CIMArgument<?>[] inParams = {
				new javax.cim.CIMArgument<javax.cim.UnsignedInteger16>("RequestedState", javax.cim.CIMDataType.UINT16_T, pRequestedState),
				new javax.cim.CIMArgument<javax.cim.CIMDateTime>("TimeoutPeriod", javax.cim.CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			javax.cim.CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets the path of the stored instance. For a WS-Man client, that is the
			// rebuilt path carrying the InstanceID read during conversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (javax.cim.UnsignedInteger32) obj;
		}
		catch (Throwable t)
		{
			// Any failure, including a result that is not an UnsignedInteger32, is reported as the
			// same WBEMException with code 1, and the original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
