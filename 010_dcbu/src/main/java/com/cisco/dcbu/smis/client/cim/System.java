/*
 * Wraps one CIM_System instance fetched through a WBEM client, giving typed getters and setters
 * over its properties and a call to the RequestStateChange method. The constructor hands the
 * instance to the base class and then either stores it unchanged or rebuilds it with
 * typeConversion. It takes the rebuild branch when the client's string form contains
 * "WSManClient". The rebuild turns string values into the uint16, datetime and array types the
 * getters cast to, and rebuilds the key path the same way. Getters read the stored instance
 * directly, and setters reject null and pass a name, CIM type and value to the inherited
 * setPropertyValue. requestStateChange invokes the method on the stored instance's object path, so
 * it acts on whichever path the constructor stored.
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
 * The getters and requestStateChange read the inherited mCimInstance, and requestStateChange calls
 * through the inherited mWBEMClient. Neither field is declared here; both are reached only through
 * the base class.
 */
public class System extends CIMBase implements CIM_System
{
	//Class version
	private final static String mClassVersion = "2.15.0";

	//Key property names
	private final static String[] mKeys =
	{
		"CreationClassName",
		"Name"
	};

	//Property names
	private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
	private final static String CPN_NAME = "Name";
	/**
	 * Each CPN_ constant is the exact CIM property name used by its getter and setter pair, and,
	 * for the converted types, by typeConversion, so renaming one must be done in all those
	 * places.
	 */
	private final static String CPN_NAMEFORMAT = "NameFormat";
	private final static String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	private final static String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	private final static String CPN_ROLES = "Roles";
	private final static String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private final static String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private final static String CPN_ENABLEDSTATE = "EnabledState";
	private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private final static String CPN_REQUESTEDSTATE = "RequestedState";
	private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private final static String CPN_INSTALLDATE = "InstallDate";
	private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private final static String CPN_STATUS = "Status";
	private final static String CPN_HEALTHSTATE = "HealthState";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";


	/**
	 * The base constructor receives the raw instance first. One of the two branches below then
	 * stores the instance the getters read, so any new branch must also end in a setCIMInstance
	 * call.
	 */
	public System( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		super( pWBEMClient, pCIMInstance );
		
		//HACK - For WSMan clients walk through the CIMOM values and convert to valid types.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			// typeConversion calls setCIMInstance itself once the converted instance is built,
			// which is why this branch has no call of its own.
			typeConversion(pCIMInstance);
		}
		else
		{
			// Instances from other clients are stored unchanged, so their values must already have
			// the Java types the getter casts expect.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the key list
	 * seen by every System object.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * All setters follow this pattern. A null argument throws IllegalArgumentException before
	 * anything is written, so no property can be cleared through them, and the value goes to
	 * setPropertyValue together with its declared CIM type.
	 */
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
	{
		if ( pCreationClassName == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	public void setName( String pName ) throws IllegalArgumentException
	{
		if ( pName == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_NAME );
	}

	public void setNameFormat( String pNameFormat ) throws IllegalArgumentException
	{
		if ( pNameFormat == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat );
	}

	public String getNameFormat()
	{
		return (String) mCimInstance.getPropertyValue( CPN_NAMEFORMAT );
	}

	public void setPrimaryOwnerName( String pPrimaryOwnerName ) throws IllegalArgumentException
	{
		if ( pPrimaryOwnerName == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
	}

	public void setPrimaryOwnerContact( String pPrimaryOwnerContact ) throws IllegalArgumentException
	{
		if ( pPrimaryOwnerContact == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
	}

	public void setRoles( String[] pRoles ) throws IllegalArgumentException
	{
		if ( pRoles == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ROLES, CIMDataType.STRING_ARRAY_T, pRoles );
	}

	public String[] getRoles()
	{
		// Casts to String[]. For WSMan clients this is one of the string-array properties that
		// typeConversion rebuilds before it is stored.
		return (String[]) mCimInstance.getPropertyValue( CPN_ROLES );
	}

	public void setOtherIdentifyingInfo( String[] pOtherIdentifyingInfo ) throws IllegalArgumentException
	{
		if ( pOtherIdentifyingInfo == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo );
	}

	public String[] getOtherIdentifyingInfo()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO );
	}

	public void setIdentifyingDescriptions( String[] pIdentifyingDescriptions ) throws IllegalArgumentException
	{
		if ( pIdentifyingDescriptions == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions );
	}

	public String[] getIdentifyingDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS );
	}

	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException
	{
		if ( pEnabledState == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	public UnsignedInteger16 getEnabledState()
	{
		// Casts straight to UnsignedInteger16, and a null value casts to null. A WSMan value still
		// held as a string would throw ClassCastException here, which is why typeConversion
		// rebuilds this property.
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException
	{
		if ( pOtherEnabledState == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException
	{
		if ( pRequestedState == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException
	{
		if ( pEnabledDefault == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException
	{
		if ( pTimeOfLastStateChange == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		// typeConversion stores CIMDateTimeAbsolute values, a subclass of CIMDateTime, so this
		// cast also holds for converted WSMan values.
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
	{
		if ( pInstallDate == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
	{
		if ( pOperationalStatus == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	public UnsignedInteger16[] getOperationalStatus()
	{
		// For WSMan clients a single uint16 string arrives here as a one-element array, built by
		// getUnsignedInteger16ArrValue.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
	{
		if ( pStatusDescriptions == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	public String[] getStatusDescriptions()
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	public void setStatus( String pStatus ) throws IllegalArgumentException
	{
		if ( pStatus == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue( CPN_STATUS );
	}

	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
	{
		if ( pHealthState == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}

	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
	{
		if ( pInstanceID == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	public void setCaption( String pCaption ) throws IllegalArgumentException
	{
		if ( pCaption == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	public void setDescription( String pDescription ) throws IllegalArgumentException
	{
		if ( pDescription == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	public void setElementName( String pElementName ) throws IllegalArgumentException
	{
		if ( pElementName == null )
			throw new IllegalArgumentException();
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	//HACK - Walk through the CIMOM values and convert to valid types.  If you add or change
	// a property type then you need to check the CPN_XXX getter methods and setter methods
	// that begin with "set" and "get" types match and if not you must do a type conversion.
	private void typeConversion(CIMInstance pInstance)
	{
		//Walk through the properties
		CIMProperty<?>[] propList = new CIMProperty<?>[]
				{
					new CIMProperty( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
					new CIMProperty( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
					new CIMProperty( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
					new CIMProperty( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
					new CIMProperty( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
					new CIMProperty( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
					new CIMProperty( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
					new CIMProperty(CPN_ROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ROLES)),
					new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
					new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				};
		// Only the uint16, datetime, uint16-array and string-array properties are converted
		// here. Scalar string properties are left as received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//Do the same thing for the keys if needed
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]
				{
					new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
					new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
				};
		// The key properties are rebuilt into a new object path. Scheme, host, port, namespace,
		// class name and XML schema name are copied from the received path, so only the key values
		// can change. Keys are read through getStringValue, so a key that is missing or not a
		// string becomes a null key value.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		// The path is attached after the properties have been derived, and setCIMInstance comes
		// last. The stored instance therefore carries both the converted properties and the
		// rebuilt path, and requestStateChange later invokes on that path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	//HACK - Helper for String type properties that need to be converted
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		// Stays null when the property is absent from the received instance.
		String propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   if(null != property)
	   {
		   //Attempt to convert
		   try {
			   // A value that is not a String throws ClassCastException, which is caught and
			   // printed, so that property gives null instead of aborting the whole conversion.
			   propertyValue = (String)property.getValue();
		   }
		   catch(Throwable th)
		   {
			   th.printStackTrace();
		   }
	   }

		return propertyValue;
	}
	
	//HACK - Helper for UnsignedInteger16 type properties that need to be converted
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   if(null != property)
	   {
		   // A value that already has the target type, as instances from non-WSMan clients hold
		   // it, passes through unchanged.
		   if(property.getValue() instanceof UnsignedInteger16)
		   {
			   propertyValue = (UnsignedInteger16)property.getValue();
		   }
		   else
		   {
			   //Attempt to convert
			   try {
				   String strValue = (String)property.getValue();
				   // The string is parsed as an unsigned 16-bit number; for example, "3" gives 3.
				   // A non-string value fails the cast, and a string that is not a number or falls
				   // outside 0 to 65535 fails here. Each failure is printed and leaves null.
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
	
	//HACK - Helper for CIMDateTimeAbsolute type properties that need to be converted
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
	{
		CIMDateTimeAbsolute propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   if(null != property)
	   {
		   // As with the uint16 helper, a value that is already a CIMDateTimeAbsolute is kept as
		   // it is.
		   if(property.getValue() instanceof CIMDateTimeAbsolute)
		   {
			   propertyValue = (CIMDateTimeAbsolute)property.getValue();
		   }
		   else
		   {
			   //Attempt to convert
			   try {
				   String strValue = (String)property.getValue();
				   // The string goes to CIMDateTimeAbsolute's string constructor. If that parse or
				   // the cast fails, the failure is printed and the property is rebuilt with a
				   // null value rather than dropped.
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
	
	//HACK - Helper for UnsignedInteger16 array type properties that need to be converted
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   if(null != property)
	   {
		   // Absent properties return null, and values that are already uint16 arrays are returned
		   // unchanged.
		   if(property.getValue() instanceof UnsignedInteger16[])
		   {
			   propertyValue = (UnsignedInteger16[])property.getValue();
		   }
		   else
		   {
			   //Attempt to convert
			   try {
				   // A string array is converted element by element, for example {"2", "5"} gives
				   // [2, 5]. If an element fails, for example {"2", "x"}, the result is null.
				   if(property.getValue() instanceof String[])
				   {
					   String[] strValueArr = (String[])property.getValue();
					   if(strValueArr != null)
					   {
						   propertyValue = new UnsignedInteger16[strValueArr.length];
						   for(int ndx = 0; ndx < propertyValue.length; ndx++)
						   {
							   propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						   }
					   }
				   }
				   else
				   {
					   //Convert to single string
					   String strValue = (String)property.getValue();
					   // A lone string becomes a one-element array; for example, "2" gives [2].
					   propertyValue = new UnsignedInteger16[1];
					   propertyValue[0] = new UnsignedInteger16(strValue);
				   }
			   }
			   catch(Throwable th)
			   {
				   th.printStackTrace();
				   // The reset is needed because propertyValue may already point at a partly
				   // filled array when a later element fails to parse.
				   propertyValue = null;
			   }
		   }
	   }

		return propertyValue;
	}
	
	//Method to satisfy CIM_System interface
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		
		//Make call to the CIMOM
		try{
			// The argument names match the CIM method parameters. pTimeoutPeriod is passed exactly
			// as given, even when it is null.
			CIMArgument<?>[] inParams = new CIMArgument<?>[]
				{
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
				};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets the stored instance's object path, which for WSMan clients is the
			// key path rebuilt in typeConversion, and the result is cast to UnsignedInteger32. Any
			// Throwable, including a WBEMException from this call or a failed cast, is rethrown as
			// a new WBEMException with CIM_ERR_FAILED.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);

			//Return value
			return (UnsignedInteger32)obj;
		}
		catch(Throwable t)
		{
			//System exception
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
