/*
 * Wraps one CIM instance of a local credential management service for a WBEM client. It offers
 * typed getters and setters over the instance's properties and three server-side method calls. The
 * constructor takes one of two paths. When the client's toString contains "WSManClient",
 * typeConversion rebuilds the instance so that string-delivered values become Boolean,
 * UnsignedInteger16, datetime and array values, and the object path is rebuilt from the four key
 * properties. Otherwise the instance is stored as delivered. Getters cast values read from
 * mCimInstance, setters reject null before calling setPropertyValue, and the method calls target
 * the current instance's object path.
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
 * The four names in mKeys are the same four properties that typeConversion writes into the rebuilt
 * object path. If one list changes without the other, getKeyPropertyNames stops matching the keys
 * actually carried by the path.
 */
public class LocalCredentialManagementService extends CIMBase implements CIM_LocalCredentialManagementService
{
	/**
	 * The "Version" of the class.
	 * @see #getClassVersion
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * The class key property names.
	 */
	private static final String[] mKeys =
	{
		"SystemCreationClassName", "SystemName", "CreationClassName", "Name"
	};

	/**
	 * The property name constants.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	/**
	 * Both the getters and typeConversion look properties up by these exact strings. A wrong
	 * constant makes the getter return null and makes the converter treat the property as absent.
	 */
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
	 * Constructor.
	 * @param pWBEMClient - the client.
	 * @param pCIMInstance - the instance.
	 */
	public LocalCredentialManagementService(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{ super(pWBEMClient, pCIMInstance); 
		// The client type is recognised only by the text of its toString. Any client whose string
		// contains "WSManClient" is converted. Each branch ends in setCIMInstance, so every getter
		// reads whichever instance that branch stored.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}else{
			// Here the instance is kept unchanged, so each getter's cast applies to whatever value
			// types this client delivered.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getClassVersion()
	{ return mClassVersion; }

	/**
	 * {@inheritDoc}
	 */
	public String[] getKeyPropertyNames()
	{ return mKeys; }

	/**
	 * {@inheritDoc}
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		// Every setter in this class refuses null, so a property can be replaced but never cleared
		// through these methods. Each value is stored together with its declared CIM type, here
		// STRING_T.
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSystemCreationClassName()
	{ return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME); }

	/**
	 * {@inheritDoc}
	 */
	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSystemName()
	{ return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME); }

	/**
	 * {@inheritDoc}
	 */
	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getCreationClassName()
	{ return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME); }

	/**
	 * {@inheritDoc}
	 */
	public void setName(String pName)
		throws IllegalArgumentException
	{
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getName()
	{ return (String) mCimInstance.getPropertyValue(CPN_NAME); }

	/**
	 * {@inheritDoc}
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPrimaryOwnerName()
	{ return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME); }

	/**
	 * {@inheritDoc}
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact)
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getPrimaryOwnerContact()
	{ return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT); }

	/**
	 * {@inheritDoc}
	 */
	public void setStartMode(String pStartMode)
		throws IllegalArgumentException
	{
		if (pStartMode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getStartMode()
	{ return (String) mCimInstance.getPropertyValue(CPN_STARTMODE); }

	/**
	 * {@inheritDoc}
	 */
	public void setStarted(Boolean pStarted)
		throws IllegalArgumentException
	{
		// The Boolean object is stored under BOOLEAN_T. This is the same type that getBooleanValue
		// produces on the WS-Man path, so getStarted's cast holds after either route.
		if (pStarted == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	/**
	 * {@inheritDoc}
	 */
	public Boolean getStarted()
	{ return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED); }

	/**
	 * {@inheritDoc}
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
		throws IllegalArgumentException
	{
		// UINT16_T matches the UnsignedInteger16 that getEnabledState casts to. Storing a value
		// under another type would make that cast fail on the next read.
		if (pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger16 getEnabledState()
	{ return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE); }

	/**
	 * {@inheritDoc}
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getOtherEnabledState()
	{ return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE); }

	/**
	 * {@inheritDoc}
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
		throws IllegalArgumentException
	{
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger16 getRequestedState()
	{ return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE); }

	/**
	 * {@inheritDoc}
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger16 getEnabledDefault()
	{ return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT); }

	/**
	 * {@inheritDoc}
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		// Any CIMDateTime is accepted here, absolute or interval. On the WS-Man path, however,
		// typeConversion only ever produces CIMDateTimeAbsolute from a string.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * {@inheritDoc}
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{ return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE); }

	/**
	 * {@inheritDoc}
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
		throws IllegalArgumentException
	{
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * {@inheritDoc}
	 */
	public CIMDateTime getInstallDate()
	{ return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE); }

	/**
	 * {@inheritDoc}
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
		throws IllegalArgumentException
	{
		// Only a null array is rejected. The elements themselves are stored as given, under
		// UINT16_ARRAY_T.
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{ return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS); }

	/**
	 * {@inheritDoc}
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getStatusDescriptions()
	{ return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS); }

	/**
	 * {@inheritDoc}
	 */
	public void setStatus(String pStatus)
		throws IllegalArgumentException
	{
		if (pStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getStatus()
	{ return (String) mCimInstance.getPropertyValue(CPN_STATUS); }

	/**
	 * {@inheritDoc}
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
		throws IllegalArgumentException
	{
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger16 getHealthState()
	{ return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE); }

	/**
	 * {@inheritDoc}
	 */
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getInstanceID()
	{ return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID); }

	/**
	 * {@inheritDoc}
	 */
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getCaption()
	{ return (String) mCimInstance.getPropertyValue(CPN_CAPTION); }

	/**
	 * {@inheritDoc}
	 */
	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription()
	{ return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION); }

	/**
	 * {@inheritDoc}
	 */
	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getElementName()
	{ return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME); }

	

	/**
	 * {@inheritDoc}
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException{}
	
	
//	Below methods are for WSManClient only to handle data types
	private void typeConversion(CIMInstance pInstance)
	{
		//Creating list of non-key CIM instance properties of CIM instance
		CIMProperty<?>[] propList = new CIMProperty[]
		{
			new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
			new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
		};
		
		// deriveInstance replaces the values of the listed properties. Properties left out of
		// propList, such as Status, Caption or the owner names, keep the values exactly as the
		// client delivered them. Each listed helper returns null rather than throwing when a value
		// can't be converted, so one bad property leaves a null for that property and does not
		// stop the conversion.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//Creating list of key CIM instance properties of CIM instance and derive the tempInst to create objectpath.
		CIMProperty<?>[] keyProps = new CIMProperty[]
		{
			new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		};
		
		// The new path copies the scheme, host, port, namespace, class name and XML schema name
		// from the delivered path. Only its keys are replaced with the four string values read
		// from the instance. A key that getStringValue can't read therefore enters the path with a
		// null value.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
		                                            op.getHost(),
		                                            op.getPort(),
		                                            op.getNamespace(),
		                                            op.getObjectName(),
		                                            keyProps,
		                                            op.getXmlSchemaName());
		
		//Updating the CIM Instance with typeconverted instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null in two cases: when the property is absent, or when its value is not a String.
	 * The ClassCastException is printed and swallowed, so a caller can't tell a missing key from
	 * one of the wrong type.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

		if (null != property)
		{
			try
			{
				propertyValue = (String) property.getValue();
			}catch (Throwable th)
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Converts one property to Boolean for the WS-Man path. Exceptions are printed instead of
	 * thrown, so typeConversion goes on to the next property.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

		if (null != property)
		{
			// An already typed value is kept. Otherwise the value is read as a string, where only
			// "true" in any letter case gives TRUE. Every other string gives FALSE. Examples: "TRUE"
			// gives true, "yes" gives false. An absent property, a present property whose value is
			// null, or a value of another non-string type yields null.
			if(property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			}else{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A value that is already an UnsignedInteger16 is kept as is. Any other value is cast to
	 * String and parsed. Any exception is printed and leaves the result null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			}else{
				try
				{
					String strValue = (String) property.getValue();
					// The parse accepts only 0 to 65535. For example, "5" gives 5, while "70000"
					// or "-1" make the constructor throw, and the catch leaves null. A non-string
					// value such as an array fails at the cast above and also yields null.
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A value that is already absolute is kept. Otherwise the string is parsed as a CIM absolute
	 * datetime. A string not in that format makes the constructor throw, which is printed, and the
	 * property becomes null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

		if (null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}else{
				try
				{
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
	 * Accepts three forms: an UnsignedInteger16 array is returned as is, a String array is
	 * converted element by element, and any other value is treated as one string giving a
	 * one-element array. For example, "2" gives {2} and {"1","3"} gives {1,3}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);

		if (null != property)
		{
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else{
				try
				{
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if(strValueArr != null){
							// A bad element ends the loop and the result is null: {"2", "x", "3"} gives
							// null. An empty string array gives an empty result.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th)
				{
					th.printStackTrace();
					// Unlike the scalar helpers, this catch resets the result explicitly. The
					// array may already be allocated and partly filled when an element fails, and
					// without the reset a half-converted array would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}


	
	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger32 startService()
	throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
				
			// No input arguments are sent, and null is passed for the output array. The call's
			// return value is cast directly to UnsignedInteger32, so a result of any other type
			// fails in the cast below.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}catch (Throwable t)
		{
			// Every failure, whether from the transport, the server or the cast, is replaced by a
			// new WBEMException with CIM_ERR_FAILED. The original cause and its specific error
			// code are not passed on to the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	
	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger32 stopService()
	throws WBEMException
	{
		try
		{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
				
			// Follows the same steps as startService but names the StopService method. Its
			// failures are also replaced by a plain CIM_ERR_FAILED exception.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	
	/**
	 * {@inheritDoc}
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
	throws WBEMException
	{
		try
		{
			// The arguments are not checked for null here. A null pRequestedState or
			// pTimeoutPeriod is placed into its CIMArgument as given, and the outcome is left to
			// the client and server.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
				
			// The call sends RequestedState and TimeoutPeriod. Its return value is cast to UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		}catch (Throwable t)
		{
			// As in the other two calls, every failure here is replaced by a WBEMException with
			// CIM_ERR_FAILED. The original cause is not passed on to the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


}
