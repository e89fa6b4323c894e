/*
 * Wraps one CIM instance of a wake-up service and gives it typed accessors, with a getter and a
 * setter per property, all reading or writing the instance kept in the inherited field
 * mCimInstance. Construction decides whether the incoming instance is stored as received or first
 * rebuilt by typeConversion, which turns string-valued properties from a WS-Man client into CIM
 * numeric, boolean, datetime and array types and rebuilds the object path from the four key
 * properties. The three service methods then call extrinsic CIM methods through mWBEMClient
 * against the path of whichever instance was stored, so construction must finish before any of
 * them is used.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class WakeUpService extends CIMBase
		implements CIM_WakeUpService
{ 

	/**
	 * Version text handed out unchanged by getClassVersion; nothing in this class parses or
	 * compares it.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * The same four names, in this order, are the ones typeConversion puts into the rebuilt object
	 * path as string keys; getKeyPropertyNames returns this array itself, not a copy.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name" };
	/**
	 * Each CPN_ constant is the CIM property name used by its getter, its setter and, for typed
	 * properties, by typeConversion, so changing one string changes which property all of them
	 * touch.
	 */
	private static final String CPN_WAKEUPTYPE = "WakeUpType";
	private static final String CPN_OTHERWAKEUPTYPEDESCRIPTION = "OtherWakeUpTypeDescription";
	private static final String CPN_FILTERTYPE = "FilterType";
	private static final String CPN_FILTERDATA = "FilterData";
	private static final String CPN_OTHERFILTERTYPEDESCRIPTION = "OtherFilterTypeDescription";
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
	 * Constructor for Wake Up Service class.
	 * @param pWBEMClient The WBEM client handler
	 * @param pCIMInstance The CIM instance handler
	 */
	public WakeUpService( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
	{
		// The client is recognised only by its toString text containing "WSManClient"; any other
		// client, even one that also delivers strings, takes the second branch and its values
		// reach the getters unconverted.
		super( pWBEMClient, pCIMInstance );
		//Instances from a WS-Man client have their property values
		//converted to the proper CIM types first.
		if (pWBEMClient.toString().contains( "WSManClient" ))
		{ typeConversion( pCIMInstance ); }
		else { setCIMInstance( pCIMInstance ); }
	}



	/**
	 * Method to return this class' version.
	 * @return String representing the version number (#.#.#)
	 */
	public String getClassVersion()
	{ return mClassVersion; }

	/**
	 * Method to return key property name.
	 * @return String[] representing property names
	 */
	public String[] getKeyPropertyNames()
	{ return mKeys; }

	/**
	 * Every setter rejects null with IllegalArgumentException before calling setPropertyValue, so
	 * these methods can never clear a property to null; the CIMDataType passed with each value
	 * must match its Java type, here UINT16_T for UnsignedInteger16.
	 */
	public void setWakeUpType( UnsignedInteger16 pWakeUpType )
		throws IllegalArgumentException
	{
		if (pWakeUpType == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_WAKEUPTYPE, CIMDataType.UINT16_T, pWakeUpType );
	}


	/**
	 * Every getter casts the raw stored value, so a property holding a different Java type throws
	 * ClassCastException; the WS-Man branch of the constructor exists so that typed properties
	 * such as this one hold UnsignedInteger16 rather than String.
	 */
	public UnsignedInteger16 getWakeUpType()
	{ return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_WAKEUPTYPE);
	}


	public void setOtherWakeUpTypeDescription( String pOtherWakeUpTypeDescription )
		throws IllegalArgumentException
	{
		if (pOtherWakeUpTypeDescription == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_OTHERWAKEUPTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherWakeUpTypeDescription );
	}


	public String getOtherWakeUpTypeDescription()
	{ return (String)mCimInstance.getPropertyValue(CPN_OTHERWAKEUPTYPEDESCRIPTION);
	}


	public void setFilterType( UnsignedInteger16 pFilterType )
		throws IllegalArgumentException
	{
		if (pFilterType == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_FILTERTYPE, CIMDataType.UINT16_T, pFilterType );
	}


	public UnsignedInteger16 getFilterType()
	{ return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_FILTERTYPE);
	}


	/**
	 * FilterData is an array of unsigned bytes; from a WS-Man instance it may arrive as a single
	 * string, which typeConversion turns into a one-element array.
	 */
	public void setFilterData( UnsignedInteger8[] pFilterData )
		throws IllegalArgumentException
	{
		if (pFilterData == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_FILTERDATA, CIMDataType.UINT8_ARRAY_T, pFilterData );
	}


	public UnsignedInteger8[] getFilterData()
	{ return (UnsignedInteger8[])mCimInstance.getPropertyValue(CPN_FILTERDATA);
	}


	public void setOtherFilterTypeDescription( String pOtherFilterTypeDescription )
		throws IllegalArgumentException
	{
		if (pOtherFilterTypeDescription == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_OTHERFILTERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherFilterTypeDescription );
	}


	public String getOtherFilterTypeDescription()
	{ return (String)mCimInstance.getPropertyValue(CPN_OTHERFILTERTYPEDESCRIPTION);
	}


	/**
	 * SystemCreationClassName is one of the four key names in mKeys; typeConversion copies it into
	 * the object path, and the service methods address the server through that path.
	 */
	public void setSystemCreationClassName( String pSystemCreationClassName )
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}


	public String getSystemCreationClassName()
	{ return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}


	public void setSystemName( String pSystemName )
		throws IllegalArgumentException
	{
		if (pSystemName == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}


	public String getSystemName()
	{ return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}


	public void setCreationClassName( String pCreationClassName )
		throws IllegalArgumentException
	{
		if (pCreationClassName == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}


	public String getCreationClassName()
	{ return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}


	public void setName( String pName )
		throws IllegalArgumentException
	{
		if (pName == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}


	public String getName()
	{ return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}


	public void setPrimaryOwnerName( String pPrimaryOwnerName )
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}


	public String getPrimaryOwnerName()
	{ return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}


	public void setPrimaryOwnerContact( String pPrimaryOwnerContact )
		throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}


	public String getPrimaryOwnerContact()
	{ return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}


	public void setStartMode( String pStartMode )
		throws IllegalArgumentException
	{
		if (pStartMode == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}


	public String getStartMode()
	{ return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}


	/**
	 * Started is a boxed Boolean, so the null check is needed here too; a WS-Man string such as
	 * "TRUE" has already become true by the time the getter runs.
	 */
	public void setStarted( Boolean pStarted )
		throws IllegalArgumentException
	{
		if (pStarted == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}


	public Boolean getStarted()
	{ return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}


	public void setEnabledState( UnsignedInteger16 pEnabledState )
		throws IllegalArgumentException
	{
		if (pEnabledState == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}


	public UnsignedInteger16 getEnabledState()
	{ return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}


	public void setOtherEnabledState( String pOtherEnabledState )
		throws IllegalArgumentException
	{
		if (pOtherEnabledState == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}


	public String getOtherEnabledState()
	{ return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}


	public void setRequestedState( UnsignedInteger16 pRequestedState )
		throws IllegalArgumentException
	{
		if (pRequestedState == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}


	public UnsignedInteger16 getRequestedState()
	{ return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}


	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
		throws IllegalArgumentException
	{
		if (pEnabledDefault == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}


	public UnsignedInteger16 getEnabledDefault()
	{ return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}


	/**
	 * The parameter type CIMDateTime admits any CIM datetime, while typeConversion only ever
	 * produces CIMDateTimeAbsolute, which is a subtype, so the getter's cast holds in both cases.
	 */
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
		throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}


	public CIMDateTime getTimeOfLastStateChange()
	{ return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}


	public void setInstallDate( CIMDateTime pInstallDate )
		throws IllegalArgumentException
	{
		if (pInstallDate == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}


	public CIMDateTime getInstallDate()
	{ return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}


	/**
	 * OperationalStatus is a uint16 array; a single WS-Man string becomes a one-element array
	 * during conversion, e.g. "2" gives [2].
	 */
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
		throws IllegalArgumentException
	{
		if (pOperationalStatus == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}


	public UnsignedInteger16[] getOperationalStatus()
	{ return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}


	/**
	 * StatusDescriptions is the only string array that typeConversion rebuilds; every scalar
	 * string property is left as received.
	 */
	public void setStatusDescriptions( String[] pStatusDescriptions )
		throws IllegalArgumentException
	{
		if (pStatusDescriptions == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}


	public String[] getStatusDescriptions()
	{ return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}


	public void setStatus( String pStatus )
		throws IllegalArgumentException
	{
		if (pStatus == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}


	public String getStatus()
	{ return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}


	public void setHealthState( UnsignedInteger16 pHealthState )
		throws IllegalArgumentException
	{
		if (pHealthState == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}


	public UnsignedInteger16 getHealthState()
	{ return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}


	public void setInstanceID( String pInstanceID )
		throws IllegalArgumentException
	{
		if (pInstanceID == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}


	public String getInstanceID()
	{ return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}


	public void setCaption( String pCaption )
		throws IllegalArgumentException
	{
		if (pCaption == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}


	public String getCaption()
	{ return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}


	public void setDescription( String pDescription )
		throws IllegalArgumentException
	{
		if (pDescription == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}


	public String getDescription()
	{ return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	public void setElementName( String pElementName )
		throws IllegalArgumentException
	{
		if (pElementName == null ) { throw new IllegalArgumentException(); }
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}


	public String getElementName()
	{ return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
        return;
    }
    

	/**
	 * Runs once, from the constructor, only for WS-Man clients. Twelve non-key properties are read
	 * through the typed helpers, so a property that is absent or cannot be parsed reaches the new
	 * instance with a null value instead of failing the constructor. The four key properties are
	 * then rebuilt as strings into a new object path. The instance stored with setCIMInstance is
	 * the result of both derivations.
	 */
	private void typeConversion( CIMInstance pInstance ) 
	{
		// Only properties whose CIM type is not a plain string appear here, plus the string array;
		// scalar strings such as Caption or Name need no conversion and keep their received
		// values.
		CIMProperty<?>[] propList = new CIMProperty[] 
		{ new CIMProperty<UnsignedInteger16>( CPN_WAKEUPTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_WAKEUPTYPE )),
		  new CIMProperty<UnsignedInteger16>( CPN_FILTERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_FILTERTYPE )),
		  new CIMProperty<UnsignedInteger8[]>( CPN_FILTERDATA, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue( pInstance, CPN_FILTERDATA )),
		  new CIMProperty<Boolean>( CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_STARTED )),
		  new CIMProperty<UnsignedInteger16>( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE )),
		  new CIMProperty<UnsignedInteger16>( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE )),
		  new CIMProperty<UnsignedInteger16>( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT )),
		  new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE )),
		  new CIMProperty<CIMDateTimeAbsolute>( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE )),
		  new CIMProperty<UnsignedInteger16[]>( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS )),
		  new CIMProperty<UnsignedInteger16>( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE )),
		  new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Derives from the original instance; the result carries the twelve typed values but still
		// has the original object path.
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		// Keys are read with getStringValue, so a key whose value is not a String ends up as a
		// null key value in the new path, after its stack trace is printed.
		CIMProperty<?>[] keyProps = new CIMProperty[] 
		{ new CIMProperty<String>( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME )),
		  new CIMProperty<String>( CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME )),
		  new CIMProperty<String>( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_CREATIONCLASSNAME )),
		  new CIMProperty<String>( CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME ))
		};
		// The original path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// The cast to raw CIMProperty[] fits the constructor's parameter type; the key values are
		// the four built above, in mKeys order.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
		// Deriving from tempInst rather than pInstance is what keeps the converted property values
		// while attaching the new path.
		setCIMInstance( tempInst.deriveInstance( derivedOP ));
	}

	/**
	 * A value that is already UnsignedInteger16 is returned as is; otherwise the value is treated
	 * as decimal text, e.g. "5" gives 5. Text outside 0 to 65535, unparsable text, a null value or
	 * a value of another type makes the cast or the constructor throw, which is caught and
	 * printed, and null is returned; an absent property also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName ) 
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger16) { propertyValue = (UnsignedInteger16)property.getValue(); }
			else 
			{
				try 
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16( strValue );	
				}
				catch (Throwable th) { th.printStackTrace(); } 
			}
		}
		return propertyValue;
	}
		
	/**
	 * Three shapes are accepted: an UnsignedInteger8[] is returned unchanged; a String[] is parsed
	 * element by element, e.g. {"1","200"} gives [1,200]; any other value is cast to String and
	 * becomes a one-element array, e.g. "7" gives [7]. Each element must lie in 0 to 255.
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue( CIMInstance pInstance, String pPropName ) 
	{
		UnsignedInteger8[] propertyValue = null;
		String[] strValueArr;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger8[]) { propertyValue = (UnsignedInteger8[])property.getValue(); }
			else 
			{
				// One bad element, e.g. "300" in {"1","300"}, throws partway through the loop; the
				// catch then sets the result back to null, so a partly filled array is never
				// returned.
				try 
				{
					if(property.getValue() instanceof java.lang.String[]) 
					{
						strValueArr = (String[])property.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger8[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{ propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]); }
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger8[1];
						propertyValue[0] = new UnsignedInteger8(strValue);
					}
				}
				catch (Throwable th) { th.printStackTrace(); propertyValue = null; } 
			}
		}
		return propertyValue;
	}

	/**
	 * The value is only cast, never converted, so a property holding a number or array yields null
	 * after a printed ClassCastException rather than its text form.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName ) 
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) 
		{ 
			try { propertyValue = (String)property.getValue(); } catch (Throwable th) { th.printStackTrace(); } 
		}
		return propertyValue;
	}

	/**
	 * A string value becomes true only when it equals "true" ignoring case. Any other string
	 * becomes false rather than null. A null value, or a value that is neither Boolean nor String,
	 * gives null.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ) 
	{
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) 
		{
			if(property.getValue() instanceof Boolean) { propertyValue = (Boolean)property.getValue(); }
			else 
			{
				try 
				{
					String strValue = (String)property.getValue();
					// Worked cases: "TRUE" gives true, "yes" gives false, and a null value is
					// caught here and gives null without reaching the Boolean constructor.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);	
				}
				catch (Throwable th) { th.printStackTrace(); } 
			}
		}
		return propertyValue;
	}
		
	/**
	 * A typed CIMDateTimeAbsolute passes through unchanged; a string is handed to the
	 * CIMDateTimeAbsolute constructor, and text that constructor rejects, including a null or
	 * non-String value, is caught and printed and gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName ) 
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) 
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute) { propertyValue = (CIMDateTimeAbsolute)property.getValue(); }
			else 
			{
				try 
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute( strValue );	
				}
				catch (Throwable th) { th.printStackTrace(); } 
			}
		}
		return propertyValue;
	}
		
	/**
	 * Same three shapes as the uint8 array helper, but each element must lie in 0 to 65535, e.g.
	 * {"2","3"} gives [2,3]; any element failure sets the whole result back to null in the catch.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName ) 
	{
		UnsignedInteger16[] propertyValue = null;
		String[] strValueArr;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if (null != property) 
		{
			if(property.getValue() instanceof UnsignedInteger16[]) { propertyValue = (UnsignedInteger16[])property.getValue(); }
			else 
			{
				try 
				{
					if(property.getValue() instanceof java.lang.String[]) 
					{
						strValueArr = (String[])property.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{ propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]); }
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) { th.printStackTrace(); propertyValue = null; } 
			}
		}
		return propertyValue;
	}
		


	/**
	 * Invokes the extrinsic method StartService with no input arguments and casts the returned
	 * object to UnsignedInteger32. Every failure, whether a WBEMException from the server or a
	 * ClassCastException from an unexpected return type, is replaced by a new WBEMException with
	 * CIM_ERR_FAILED, so callers see that code and not the original one.
	 */
	public UnsignedInteger32 startService() throws WBEMException
	{
		UnsignedInteger32 ret32 = null;
		try 
		{	Object obj = null;
				CIMArgument<?>[] inParams = null;
				CIMArgument<?>[] outParams = null;

			// The target path comes from mCimInstance, so for a WS-Man client it is the path
			// rebuilt by typeConversion with string keys.
			obj =  mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StartService", inParams, outParams );
			ret32 = (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{ throw new WBEMException( WBEMException.CIM_ERR_FAILED ); }

		return ret32;
	}


	/**
	 * Mirrors startService except for the method name StopService; failures are likewise reported
	 * only as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 stopService() throws WBEMException
	{
		UnsignedInteger32 ret32 = null;
		try 
		{	Object obj = null;
				CIMArgument<?>[] inParams = null;
				CIMArgument<?>[] outParams = null;

			obj =  mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StopService", inParams, outParams );
			ret32 = (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{ throw new WBEMException( WBEMException.CIM_ERR_FAILED ); }

		return ret32;
	}


	/**
	 * Sends two input arguments, RequestedState as uint16 and TimeoutPeriod as datetime; neither
	 * is checked for null here, so a null is sent as a null-valued argument. The return value is
	 * cast to UnsignedInteger32 and failures are reported as CIM_ERR_FAILED, as in startService.
	 */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) throws WBEMException
	{
		UnsignedInteger32 ret32 = null;
		try 
		{	Object obj = null;
				// The argument names must match the CIM method's parameter names exactly, since
				// the server matches them by name rather than by position.
				CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<UnsignedInteger16>( "RequestedState", CIMDataType.UINT16_T, pRequestedState ),
					new CIMArgument<CIMDateTime>( "TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod ) };
				CIMArgument<?>[] outParams = null;

			obj =  mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
			ret32 = (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{ throw new WBEMException( WBEMException.CIM_ERR_FAILED ); }

		return ret32;
	}
	
}
