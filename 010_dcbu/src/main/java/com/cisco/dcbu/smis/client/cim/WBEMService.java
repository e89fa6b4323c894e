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
 * Client-side wrapper for a WBEM Service instance. A Service object is a special object that is used to provide
 * Methods that do not operate on a single Class instance. In a sense, a Service is like a class that provides 'static'
 * Methods, however since a Service is actually an instance, there can be multiple Service's of the same type
 * belonging to a CIM Object Manager.
 */
public class WBEMService extends CIMBase implements CIM_WBEMService{

	private static final String mClassVersion = "2.6.0";

	// all key proeprty names
	private static final String[] mKeys = 
	{
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};
	
	// all class property names
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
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
	 * Instantiate an {@link WBEMService} object.
	 * 
	 * @param pWBEMClient client used to reach the CIM Object Manager
	 * @param pCIMInstance instance wrapped by this object
	 */
	public WBEMService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		super(pWBEMClient, pCIMInstance);

		/* 
		 * In case of a WSMan client, the property values may come back
		 * as strings. So in order to fit these properties into their
		 * predefined types, a type conversion is needed.
		 */
		if (pWBEMClient.toString().contains("WSManClient")) {
			// WSMan clients are recognised only by "WSManClient" appearing in the client's
			// toString(). Their property values may arrive as strings, so the typed getters below
			// would fail their casts without this conversion.
			typeConversion(pCIMInstance);
		} else {
			// Other clients are assumed to return values already typed as the getters expect.
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() 
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() 
	{
		// This returns the shared static array. Callers must not modify it, because every instance
		// sees the change.
		return mKeys;
	}
	
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		{
			// Every setter rejects null in the same way, so a property cannot be cleared through
			// these methods.
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		// Getters cast the stored value directly. They depend on the value types matching the CIM
		// types, which typeConversion ensures for WSMan clients.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName)
		throws IllegalArgumentException
	{
		if (pName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERNAME,CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYOWNERCONTACT,CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode)
		throws IllegalArgumentException
	{
		if (pStartMode == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTMODE,CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	public void setStarted(Boolean pStarted)
		throws IllegalArgumentException
	{
		if (pStarted == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTED,CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted()
	{
		// For WSMan clients this holds the result of the string parsing in typeConversion, so a
		// missing or unparsable value reads as null here.
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		if (pEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// For WSMan clients this may be an array whose trailing elements are null, if conversion
		// stopped partway through.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS,CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Provider initialization hook; does nothing here.
	 * 
	 * @param pHandle provider handle
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

	private void typeConversion(CIMInstance pInstance) {
		// conversion
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>(CPN_STARTED, 
						CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, 
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, 
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, 
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, 
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, 
						CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, 
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, 
						CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		// Only the properties listed above are replaced in the derived instance; the scalar string
		// properties are carried over unchanged. A property that is missing or fails to convert is
		// passed here with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// key
		CIMProperty<?>[] keyProps = { 
				/* SystemCreationClassName */
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				/* SystemName */
				new CIMProperty<String>(CPN_SYSTEMNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				/* CreationClassName */
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, 
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				/* Name */
				new CIMProperty<String>(CPN_NAME,
						CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// The object path is rebuilt so its keys are typed strings too. Scheme, host, port,
		// namespace, class name and schema name are copied from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName()); 
		// Path and converted properties are combined in two derive steps, so the stored instance
		// gets both the new keys and the typed values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-String value makes this cast throw. The error is printed and the key value
				// becomes null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// when it fails to convert, there may be a problem type of
				// conversion of this property. Please double check.
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already typed is used as is, so the conversion also works when WSMan
			// returns native types.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Boolean parsing accepts "true" in any letter case. Every other string, for
					// example "yes" or "1", gives false, and a null string gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// when it fails to convert, there may be a problem type of
					// conversion of this property. Please double check.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// get property value as a String then
					// construct a UnsignedInteger16 type with it
					String strValue = (String) property.getValue();
					// The string must be a decimal number from 0 to 65535. For example "70000" or
					// "abc" makes the constructor throw, and the property then becomes null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// when it fails to convert, there may be a problem type of
					// conversion of this property. Please double check.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					// get property value as a String then
					// construct a CIMDateTimeAbsolute type with it
					String strValue = (String) property.getValue();
					// A string that is not a valid CIM datetime makes the constructor throw, and
					// the property becomes null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					// when it fails to convert, there may be a problem type of
					// conversion of this property. Please double check.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Accepts a typed array, an array of strings, or a single string.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If element k fails, the result is null. For example {"2","x","5"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// get property value as a String then
						// construct a UnsignedInteger16 type with it
						String strValue = (String) property.getValue();
						// A single scalar string is wrapped into a one-element array. For example
						// "2" gives [2].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// when it fails to convert, there may be a problem type of
					// conversion of this property. Please double check.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	public UnsignedInteger32 startService()
			throws WBEMException {
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The method is invoked with no input or output arguments. The result must be an
			// UnsignedInteger32, or the cast below throws.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// Any failure, including a failed cast of the return value, is reported only as
			// CIM_ERR_FAILED, and the original cause is not kept.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 stopService()
			throws WBEMException {
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// Same call pattern as startService. Only the method name differs.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod)
			throws WBEMException {
		try{
			CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The requested state and timeout are sent as input arguments. Job is an output
			// parameter of the method, so it is not sent.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		} catch (Throwable t) {
			// As in startService, every failure is reported only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}	
	}
}
