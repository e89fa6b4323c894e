/*
 * Wraps one CIM database-service instance obtained from a WBEM client, giving typed get and set
 * access to its properties and invoking its StartService, StopService and RequestStateChange
 * methods through that same client. The constructor hands client and instance to CIMBase. When the
 * client's text form names WSManClient, the constructor first rebuilds the instance:
 * typeConversion runs each non-string property through a helper that keeps a value already of the
 * CIM type or parses it from a String, then rebuilds the object path from the four key properties.
 * Getters read and cast values from mCimInstance, setters reject null and pass name, CIM type and
 * value to setPropertyValue, and method calls address the instance by its current object path.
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
 * The fields mWBEMClient and mCimInstance used by the getters and method calls are inherited from
 * CIMBase, not declared here.
 */
public class DatabaseService
	extends CIMBase
	implements
	    CIM_DatabaseService
{
	// Class version info
	private static final String mClassVersion = "2.7.0";
	
	// Key names for this CIM class
	private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","Name"};
	
	// Property names for use in accessing CIMProperties
	private static final String CPN_STARTUPTIME = "StartupTime";
	/**
	 * Each name is the exact CIM property name used by its getter and setter pair; the non-string
	 * ones and StatusDescriptions are also read by typeConversion, and the four key names are
	 * repeated in mKeys.
	 */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_LASTSTATUSCHANGETIME = "LastStatusChangeTime";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_CONNECTIONLIMIT = "ConnectionLimit";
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
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * The client and the raw instance go to CIMBase before any conversion, so the superclass holds
	 * the unconverted instance until one of the two branches below calls setCIMInstance.
	 */
	public DatabaseService( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super( pWBEMClient, pCIMInstance );
		
        // Type conversion is performed for WS-MAN Client calls.
        //
		if (pWBEMClient.toString().contains( "WSManClient" ))
		{
			// The client type is recognised only by its toString text containing WSManClient; the
			// helpers used in typeConversion accept either a value already of the CIM type or its
			// String form, so a value of the expected type passes through unchanged.
			typeConversion( pCIMInstance );
		}
		else
		{
			// Use the instance passed in
			setCIMInstance(pCIMInstance);
		}
	}
	
	// Class version
	public String getClassVersion()
	{
		// Fixed constant; it is not read from the instance or the server.
		return mClassVersion;
	}
	
	public String[] getKeyPropertyNames()
	{
		// These four names are the ones typeConversion reads back as strings to build the keys of
		// the rebuilt object path.
		return mKeys;
	}
	
	// Property methods
	public void setStartupTime(CIMDateTime pStartupTime) throws IllegalArgumentException
	{
		// Every setter in this class has the same shape: a null argument throws
		// IllegalArgumentException before setPropertyValue is reached, so a property can't be set
		// to null through these methods.
		if( pStartupTime == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_STARTUPTIME,  CIMDataType.DATETIME_T, pStartupTime);
	}

	/**
	 * Every getter casts the raw value held by mCimInstance; a property missing from the instance
	 * gives null, and a value stored under another Java type gives a ClassCastException at the
	 * cast.
	 */
	public CIMDateTime getStartupTime()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_STARTUPTIME );
	}

	/**
	 * Only a null array is rejected; an empty array passes the check and is sent with type
	 * UINT16_ARRAY_T.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if( pOperationalStatus == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue(CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
        // The cast succeeds only on an UnsignedInteger16 array, which is what typeConversion
        // stores for this property on the converted path.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	public void setLastStatusChangeTime(CIMDateTime pLastStatusChangeTime) throws IllegalArgumentException
	{
		if( pLastStatusChangeTime == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_LASTSTATUSCHANGETIME,  CIMDataType.DATETIME_T, pLastStatusChangeTime);
	}

	public CIMDateTime getLastStatusChangeTime()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_LASTSTATUSCHANGETIME );
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if( pTimeOfLastStateChange == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE,  CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	public void setConnectionLimit(UnsignedInteger32 pConnectionLimit) throws IllegalArgumentException
	{
		if( pConnectionLimit == null )
		{
			throw new IllegalArgumentException();
 		}

		// Sent as UINT32_T, so the value must already be wrapped in an UnsignedInteger32 by the
		// caller.
		setPropertyValue( CPN_CONNECTIONLIMIT,  CIMDataType.UINT32_T, pConnectionLimit);
	}

	public UnsignedInteger32 getConnectionLimit()
	{
		return (UnsignedInteger32)mCimInstance.getPropertyValue( CPN_CONNECTIONLIMIT );
	}

	/**
	 * SystemCreationClassName is one of the mKeys names that typeConversion copies into the object
	 * path keys when the instance is built.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if( pSystemCreationClassName == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME,  CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if( pSystemName == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_SYSTEMNAME,  CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if( pCreationClassName == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_CREATIONCLASSNAME,  CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	public void setName(String pName) throws IllegalArgumentException
	{
		if( pName == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_NAME,  CIMDataType.STRING_T, pName);
	}

	public String getName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_NAME );
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if( pPrimaryOwnerName == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_PRIMARYOWNERNAME,  CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if( pPrimaryOwnerContact == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_PRIMARYOWNERCONTACT,  CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact()
	{
		return (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException
	{
		if( pStartMode == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_STARTMODE,  CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode()
	{
		return (String)mCimInstance.getPropertyValue( CPN_STARTMODE );
	}

	/**
	 * The boxed Boolean is what allows the null check; primitive false and true both pass.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException
	{
		if( pStarted == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_STARTED,  CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted()
	{
		return (Boolean)mCimInstance.getPropertyValue( CPN_STARTED );
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if( pEnabledState == null )
		{
			throw new IllegalArgumentException();
 		}

		// EnabledState, RequestedState, EnabledDefault and HealthState all use UINT16_T and must
		// match the UnsignedInteger16 values typeConversion produces for them.
		setPropertyValue( CPN_ENABLEDSTATE,  CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if( pOtherEnabledState == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_OTHERENABLEDSTATE,  CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState()
	{
		return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if( pRequestedState == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_REQUESTEDSTATE,  CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if( pEnabledDefault == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_ENABLEDDEFAULT,  CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if( pInstallDate == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_INSTALLDATE,  CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	/**
	 * Each element is sent under STRING_ARRAY_T; only the array reference is checked for null, not
	 * its elements.
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if( pStatusDescriptions == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue(CPN_STATUSDESCRIPTIONS , CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions()
	{
        return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if( pStatus == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_STATUS,  CIMDataType.STRING_T, pStatus);
	}

	public String getStatus()
	{
		return (String)mCimInstance.getPropertyValue( CPN_STATUS );
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if( pHealthState == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_HEALTHSTATE,  CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}

	/**
	 * InstanceID is not among mKeys, so changing it does not take part in the key set that
	 * typeConversion builds into the object path.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if( pInstanceID == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_INSTANCEID,  CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if( pCaption == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_CAPTION,  CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if( pDescription == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_DESCRIPTION,  CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if( pElementName == null )
		{
			throw new IllegalArgumentException();
 		}

		setPropertyValue( CPN_ELEMENTNAME,  CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	/**
	 * The body is empty, so calling this has no effect and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle ) throws WBEMException
	{
	}
	
	// Converts the property values of a WS-MAN Client instance to their CIM types.
	//
    private void typeConversion(CIMInstance pInstance)
    {
		// DB Service Properties
		final CIMProperty<?>[] propList =
        {
             new CIMProperty<CIMDateTimeAbsolute>( CPN_STARTUPTIME, CIMDataType.DATETIME_T
                                                 , getCIMDateTimeAbsoluteValue(pInstance, CPN_STARTUPTIME) )
           , new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T
                                                 , getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS) )
           , new CIMProperty<CIMDateTimeAbsolute>( CPN_LASTSTATUSCHANGETIME, CIMDataType.DATETIME_T
                                                 , getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTSTATUSCHANGETIME) )
           , new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T
                                                 , getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE) )
           , new CIMProperty<UnsignedInteger32>(CPN_CONNECTIONLIMIT, CIMDataType.UINT32_T
                                                 , getUnsignedInteger32Value(pInstance, CPN_CONNECTIONLIMIT) )
           , new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T
           								         , getBooleanValue(pInstance, CPN_STARTED) )
           , new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T
                                                 , getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE) )
           , new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T
                                                 , getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE) )
           , new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T
                                                 , getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT) )
           , new CIMProperty<CIMDateTimeAbsolute>( CPN_INSTALLDATE, CIMDataType.DATETIME_T
                                                 , getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE) )
           , new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T
                                                 , getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE) )
           , new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T
                                                 , getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS) )
        };
               
		// Only the non-string and string-array properties are rebuilt here. Scalar string
		// properties keep their values from pInstance. Any listed property that is absent or fails
		// conversion is carried with a null value.
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		
        // Set Key properties.
        //
        final CIMProperty<?>[] keyProps =
        {
             new CIMProperty<String>( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T
                                                 , getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME) ) 
           , new CIMProperty<String>( CPN_SYSTEMNAME, CIMDataType.STRING_T
                                                 , getStringValue(pInstance, CPN_SYSTEMNAME) )
           , new CIMProperty<String>( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T
                                                 , getStringValue(pInstance, CPN_CREATIONCLASSNAME) )
           , new CIMProperty<String>( CPN_NAME, CIMDataType.STRING_T
                                                 , getStringValue(pInstance, CPN_NAME) )
        };
               
		// The rebuilt path reuses the original path's scheme, host, port, namespace, class name
		// and XML schema name; only its key properties are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// Keys come from getStringValue, so a key property that is absent or not a String yields a
		// key whose value is null rather than stopping construction.
		CIMObjectPath derivedOP=new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName() );
		// The path is attached to tempInst, not pInstance, so the converted property values from
		// the first deriveInstance call survive into the instance that setCIMInstance stores.
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * Returns the value unchanged when it is already a CIMDateTimeAbsolute, otherwise parses it as
	 * a CIM datetime string; an absent property or any failure gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property )
		{
			// The instanceof test is false for a null value, so a null value falls into the
			// parsing branch below.
			if( property.getValue() instanceof CIMDateTimeAbsolute )
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					// A value that is neither a CIMDateTimeAbsolute nor a String throws
					// ClassCastException here; the catch prints it and the result stays null.
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }

	/**
	 * Accepts three shapes: an UnsignedInteger16 array kept as is, a String array converted
	 * element by element, or one String wrapped as a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property )
		{
			// An array already of the CIM type is returned as the same reference, not a copy.
			if( property.getValue() instanceof UnsignedInteger16[] )
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					// A String array of length zero gives an UnsignedInteger16 array of length
					// zero, since the loop body never runs.
					if (property.getValue() instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// If an element is not a number in 0..65535 the loop stops there, the
							// exception is printed, and the result is null. For example,
							// {"2","x","5"} gives null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);  
							}
						}
					}
					else
					{
						// Assuming only single element in array.
						String strValue = (String)property.getValue();
						// For example a single value "7" becomes an array holding the one element
						// 7; "70000" throws in the constructor and ends in the catch.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch( Throwable th )
				{
					th.printStackTrace();
					// Needed because the array may already be allocated and partly filled when an
					// element fails, unlike the scalar helpers whose result is assigned only on
					// success.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
    }

	/**
	 * Same pattern as the other scalar helpers: keep a native UnsignedInteger32, else parse a
	 * String, else return null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger32 )
			{
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The String must be a decimal number in 0..4294967295; for example "100"
					// gives 100, while "4294967296" or "-1" throws and leaves the result null.
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }
	
	/**
	 * No conversion is done; the value is only cast, so a String comes back as is and any other
	 * type is printed and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property )
		{
			try
			{
				// Used for the four key properties, so a failure here yields a null key value in
				// the rebuilt object path.
				propertyValue = (String)property.getValue();
			}
			catch( Throwable th )
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
    }
	
	/**
	 * Keeps a native Boolean, parses a String form, and returns null for an absent property or a
	 * value of another type.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property )
		{
			// A null value fails this test and reaches the String branch, where it is returned as
			// null.
			if( property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The Boolean constructor gives true only for "true" in any letter case and
					// false for any other text, without throwing; a null value gives null. The
					// catch only sees a value that is not a String.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }
	
	/**
	 * Keeps a native UnsignedInteger16, else parses a String; the parsed number must lie in
	 * 0..65535.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if( null != property )
		{
			if( property.getValue() instanceof UnsignedInteger16 )
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// For example "2" gives 2, while "65536", "-1" or "abc" throws, is printed,
					// and leaves the result null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    }
	
	/////   StartService 
	public UnsignedInteger32 startService() throws WBEMException
	{
		// StartService takes no input arguments, so inParams stays null; the method's return value
		// is expected to be an UnsignedInteger32 status code.
		try
		{
			final String METHODNAME = "StartService";
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// The call addresses the instance by mCimInstance's object path, which on the
			// converted path is the one rebuilt from the four keys.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), METHODNAME, inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch( Throwable t )
		{
			// Every failure, whether from the call itself or from the cast of its result, is
			// replaced by a new WBEMException with CIM_ERR_FAILED, so the original cause and error
			// code are not passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/////   StopService 
	public UnsignedInteger32 stopService() throws WBEMException
	{
		// Same flow as startService with the method name StopService: no input arguments, result
		// cast to UnsignedInteger32, and any failure reported as CIM_ERR_FAILED.
		try
		{
			final String METHODNAME = "StopService";
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), METHODNAME, inParams, outParams);
			
			return (UnsignedInteger32) obj;
		}
		catch( Throwable t )
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/////   RequestStateChange 
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			final String METHODNAME = "RequestStateChange";
			// Two named arguments are sent, RequestedState as UINT16_T and TimeoutPeriod as
			// DATETIME_T; neither is checked for null, so a null value is passed through as an
			// argument value.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			
			// No output-argument array is supplied, so only the method's return value comes back
			// from the call.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), METHODNAME, inParams, outParams);
			
			// A return value that is not an UnsignedInteger32 throws ClassCastException here,
			// which the catch below turns into CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		}
		catch( Throwable t )
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
