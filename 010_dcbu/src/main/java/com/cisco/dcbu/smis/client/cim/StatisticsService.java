/*
 * Wraps one CIM statistics-service instance and exposes its properties and three extrinsic methods
 * through typed Java accessors. The constructor decides how the instance is stored. For a client
 * whose toString text contains "WSManClient", it first rebuilds the instance so that nine non-key
 * properties and the four key properties carry typed values. Any other instance is stored
 * unchanged. Getters then read straight from the stored instance and cast, and setters reject null
 * and pass the name, CIM type and value to the inherited setPropertyValue. The method wrappers
 * call invokeMethod on the stored instance's object path and turn any failure into a
 * CIM_ERR_FAILED WBEMException.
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
 * Client-side wrapper around a CIM_StatisticsService instance.
 */

public class StatisticsService extends CIMBase implements CIM_StatisticsService
{
	/**
	 * Fixed version string that getClassVersion returns unchanged.
	 */
	private static final String mClassVersion = "2.10.0";

    /**
     * Key property names, in the same order typeConversion uses for the object path keys.
     * getKeyPropertyNames returns this very static array, not a copy, so a caller that writes into
     * it changes it for every instance.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };
    
	/**
	 * Property names shared by the accessors and by typeConversion. The first four repeat the
	 * entries of mKeys and must stay spelled identically, or the rebuilt path would carry
	 * different key names than the ones reported.
	 */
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

	public StatisticsService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client kind is chosen from its toString text only. A client whose string contains
		// "WSManClient" gets the nine converted properties and the keys rebuilt. Any other client
		// keeps the instance exactly as received, so its values must already match the getters'
		// casts.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: null is rejected with IllegalArgumentException before
	 * anything is written. The CIM data type passed along matches the cast in the paired getter,
	 * here STRING_T with String.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, (Object)pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		// Getters only cast the raw value. A property holding another Java type raises
		// ClassCastException here, and an absent property yields null from getPropertyValue.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, (Object)pSystemName);
	}

	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, (Object)pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, (Object)pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}


	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, (Object)pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, (Object)pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if (pStartMode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, (Object)pStartMode);
	}

	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if (pStarted == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, (Object)pStarted);
	}

	/**
	 * Returns null when Started is absent or could not be converted, so unboxing the result
	 * straight into a boolean would throw NullPointerException.
	 */
	public Boolean getStarted()
	{
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * UINT16_T pairs with UnsignedInteger16, which only holds 0 to 65535, so no range check is
	 * needed beyond the null test.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, (Object)pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, (Object)pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, (Object)pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, (Object)pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * DATETIME_T accepts any CIMDateTime, but typeConversion only produces CIMDateTimeAbsolute for
	 * this property. On the WS-Man path, the getter therefore returns an absolute date time or
	 * null.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, (Object)pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, (Object)pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The array is passed on as given. UINT16_ARRAY_T pairs with UnsignedInteger16[], and an empty
	 * array passes the null check.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, (Object)pOperationalStatus);
	}

	/**
	 * On the WS-Man path, a lone string value has already been turned into a one-element array, so
	 * this cast does not fail for it.
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, (Object)pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, (Object)pStatus);
	}

	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, (Object)pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}


	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, (Object)pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, (Object)pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, (Object)pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, (Object)pElementName);
    }

    public String getElementName()
    {
        return(String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}

	// Values from a WS-Man client may arrive as strings; rebuild the instance with typed values.
	private void typeConversion(CIMInstance pInstance)
	{
		// Exactly nine properties are converted: those whose CIM type is not a plain string. Each
		// helper reads from the original pInstance and yields null when the property is missing or
		// its text does not parse, so a null slot here means the value is unknown.
		CIMProperty<?>[] propList = new CIMProperty<?>[9];
		propList[0] = new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		propList[1] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[2] = new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[3] = new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
		propList[4] = new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[5] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
		propList[6] = new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[7] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[8] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));

        // deriveInstance swaps in these nine typed properties. The key values are handled
        // separately because they live in the object path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
		
        // Key values are read from the properties of pInstance, not from its old path. They must
        // stay in the order of mKeys, and getStringValue gives null for a missing or non-string
        // key.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[4];
        
        keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
        keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
        keyProps[2] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
        keyProps[3] = new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
        
        // The new path copies the scheme, host, port, namespace, class name and XML schema name
        // from the old path and only replaces the key list, so it still names the same server and
        // class.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(), 
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName());
        
		// The path is applied last, to the instance that already has typed properties. This result
		// is what setCIMInstance stores and what every getter and invokeMethod call then reads.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Unlike the other helpers, this one does no parsing. The unchecked cast is not checked at
	 * runtime, so a non-String value fails at the assignment below with ClassCastException, which
	 * the catch turns into a printed stack trace and a null result.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		@SuppressWarnings("unchecked")
        CIMProperty<String> property = (CIMProperty<String>)pInstance.getProperty(pPropName);
		if (null != property)
		{
			try
			{
				propertyValue = property.getValue();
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
        CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A value that already is a Boolean passes through unchanged; only the else branch
			// deals with text.
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					// Any value that is neither Boolean nor String makes this cast throw
					// ClassCastException. The catch below prints it and the result stays null.
					String strValue = (String)property.getValue();
					// Boolean(String) yields true only for "true", ignoring case. Any other text
					// becomes false rather than raising an error; a null value gives null.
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
        CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Parses text such as "5" into 5. Text that is not a number in 0 to 65535, for
					// example "70000", throws NumberFormatException, which is printed, and null is
					// returned.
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
        CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A value already typed as absolute date time is kept. A relative CIMDateTime is not
			// an instance of this class, so it takes the cast below and ends as null.
			if (property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// Builds an absolute date time from its CIM text form. A string the
					// constructor rejects throws, is printed, and leaves the result null.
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
        CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// A string array is converted element by element. One bad element aborts the
					// loop, so {"2","3"} becomes [2, 3], but {"2","x"} becomes null rather than a
					// partial array.
					if (property.getValue() instanceof String[])
					{
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];							
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else
					{
						// Any other value is treated as one string, so "2" becomes the one-element
						// array [2]. A value of some other type fails the cast and the catch
						// yields null.
						String strValue = (String)property.getValue();						
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch(Throwable th)
				{
					th.printStackTrace();
					// Needed because the array may already be allocated and partly filled when an
					// element fails; without it, a half-converted array with null slots would be
					// returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	

	/**
	 * Calls StartService with no input or output arguments and casts the result to
	 * UnsignedInteger32. Any throwable from the call or the cast, including a WBEMException with a
	 * more specific code, is replaced by a new CIM_ERR_FAILED exception without the original
	 * attached.
	 */
	public UnsignedInteger32 startService() throws WBEMException
	{
		Object obj;
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			obj = null;
	
			// The target is the path of the stored instance, which on the WS-Man path is the
			// rebuilt path from typeConversion.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
		
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Same shape as startService, but invokes StopService. Callers likewise see only
	 * CIM_ERR_FAILED on any failure.
	 */
	public UnsignedInteger32 stopService() throws WBEMException
	{
		Object obj;
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
	
			obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
	
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
		
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		Object obj;
		try
		{
			// Arguments are sent by name in this order. Their values are passed through without
			// the null check the property setters apply.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
	
			obj = null;
	
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	
			// A null result from invokeMethod passes this cast and is returned as null rather than
			// raising an exception.
			return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
		
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
