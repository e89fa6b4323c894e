/*
 * Wraps one CIM instance so its properties can be read and written as typed Java values, and calls
 * the StartService, StopService and RequestStateChange methods on it through the WBEM client. The
 * constructor stores the instance, either as given or first rebuilt by typeConversion. The rebuild
 * happens when the client's toString contains "WSManClient", and it turns string values into CIM
 * types for a fixed set of properties and for the object-path keys. Getters cast the value
 * straight from the inherited mCimInstance field, and setters reject null before passing the name,
 * CIM type and value to the inherited setPropertyValue. The three service calls address the server
 * by the stored instance's object path, so they need the key values that the constructor kept or
 * rebuilt.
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

/**
 * Each property has a setter and getter pair keyed by a CPN_ constant, and the CIM data type
 * passed in each setter must match the Java type that the matching getter casts to.
 */
public class IBSubnetManager extends CIMBase implements CIM_IBSubnetManager
{
	/**
	 * Returned unchanged by getClassVersion; nothing in this class compares it against the
	 * server's class.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * These are the four key property names, in the same order as the keys typeConversion rebuilds
	 * into the object path.
	 */
	private static final String [] mKeys = new String []
	{   "SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"Name"
	};
	
	/**
	 * Each CPN_ constant is the exact CIM property name used both to read from the instance and to
	 * write to it, so a spelling change breaks both directions at once.
	 */
	private static final String CPN_PRIORITY = "Priority";
	private static final String CPN_STATE = "State";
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
 	 * super receives the raw instance first; the WSManClient branch then replaces it with the
 	 * converted copy, so after construction mCimInstance holds the typed form. The client must not
 	 * be null, because its toString is called here.
 	 */
 	public IBSubnetManager( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
 	{
 		super( pWBEMClient, pCIMInstance );
 		// WS-Man clients deliver property values as strings, so convert them to CIM types
 		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
 		}
		else
		    setCIMInstance( pCIMInstance );	    	
 	}

 	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * The shared static array is returned itself, not a copy, so a caller that writes into it
	 * changes the key list for every instance of this class.
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: a null argument is rejected before setPropertyValue runs,
	 * so these setters can never clear a property to null.
	 */
	public void setPriority( UnsignedInteger8 pPriority )
						   throws IllegalArgumentException
	{
		if( pPriority == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_PRIORITY, CIMDataType.UINT8_T, pPriority );
	}

	/**
	 * The cast throws ClassCastException if the stored value is not an UnsignedInteger8, for
	 * example a raw string left in place. A missing value is returned as null without error.
	 */
	public UnsignedInteger8 getPriority()
	{
		return (UnsignedInteger8) mCimInstance.getPropertyValue( CPN_PRIORITY );
	}

	public void setState( UnsignedInteger16 pState )
						throws IllegalArgumentException
	{
		if( pState == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_STATE, CIMDataType.UINT16_T, pState );
	}

	public UnsignedInteger16 getState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_STATE );
	}

	public void setSystemCreationClassName( String pSystemCreationClassName )
										  throws IllegalArgumentException
	{
		if( pSystemCreationClassName == null )
		{
			throw new IllegalArgumentException( );
		}
		// SystemCreationClassName is one of the four keys in mKeys, but this setter only changes
		// the property value. Whether the object path used by startService and the other calls
		// follows it depends on setPropertyValue in CIMBase.
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	public String getSystemCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}

	public void setSystemName( String pSystemName )
							 throws IllegalArgumentException
	{
		if( pSystemName == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	public String getSystemName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}

	public void setCreationClassName( String pCreationClassName )
									throws IllegalArgumentException
	{
		if( pCreationClassName == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	public String getCreationClassName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	public void setName( String pName )
					   throws IllegalArgumentException
	{
		if( pName == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	public String getName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_NAME );
	}

	public void setPrimaryOwnerName( String pPrimaryOwnerName )
								   throws IllegalArgumentException
	{
		if( pPrimaryOwnerName == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
	}

	public void setPrimaryOwnerContact( String pPrimaryOwnerContact )
									  throws IllegalArgumentException
	{
		if( pPrimaryOwnerContact == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
	}

	public void setStartMode( String pStartMode )
							throws IllegalArgumentException
	{
		if( pStartMode == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}

	public String getStartMode()
	{
		return (String) mCimInstance.getPropertyValue( CPN_STARTMODE );
	}

	/**
	 * Boolean values are stored as BOOLEAN_T, the type getBooleanValue produces during conversion,
	 * so getStarted's cast holds after a WS-Man rebuild.
	 */
	public void setStarted( Boolean pStarted )
						  throws IllegalArgumentException
	{
		if( pStarted == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}

	/**
	 * On a WS-Man instance, if Started arrived as "yes", getBooleanValue turned it into false, so
	 * false here does not prove the server sent "false".
	 */
	public Boolean getStarted()
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_STARTED );
	}

	public void setEnabledState( UnsignedInteger16 pEnabledState )
							   throws IllegalArgumentException
	{
		if( pEnabledState == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	public UnsignedInteger16 getEnabledState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	public void setOtherEnabledState( String pOtherEnabledState )
									throws IllegalArgumentException
	{
		if( pOtherEnabledState == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	public String getOtherEnabledState()
	{
		return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	public void setRequestedState( UnsignedInteger16 pRequestedState )
								 throws IllegalArgumentException
	{
		if( pRequestedState == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	public UnsignedInteger16 getRequestedState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
								 throws IllegalArgumentException
	{
		if( pEnabledDefault == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	public UnsignedInteger16 getEnabledDefault()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	/**
	 * Any CIMDateTime subtype is accepted here, but typeConversion only ever produces
	 * CIMDateTimeAbsolute for this property.
	 */
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
										throws IllegalArgumentException
	{
		if( pTimeOfLastStateChange == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	public CIMDateTime getTimeOfLastStateChange()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	public void setInstallDate( CIMDateTime pInstallDate )
							  throws IllegalArgumentException
	{
		if( pInstallDate == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	public CIMDateTime getInstallDate()
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	/**
	 * An empty array passes the null check and is stored as an empty UINT16 array.
	 */
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
									throws IllegalArgumentException
	{
		if( pOperationalStatus == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	/**
	 * After a WS-Man rebuild this may hold an array built from a single string value; see
	 * getUnsignedInteger16ArrValue.
	 */
	public UnsignedInteger16[] getOperationalStatus()
	{
		return  (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	public void setStatusDescriptions( String[] pStatusDescriptions )
									 throws IllegalArgumentException
	{
		if( pStatusDescriptions == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	/**
	 * StatusDescriptions is rebuilt in typeConversion through getStringArrValue, which is
	 * inherited rather than defined here, so its handling of a single string is not the same code
	 * as the UINT16 array helper.
	 */
	public String[] getStatusDescriptions()
	{
		return  (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	/**
	 * Status is a plain string property; typeConversion does not touch it, so a WS-Man value is
	 * stored exactly as delivered.
	 */
	public void setStatus( String pStatus )
						 throws IllegalArgumentException
	{
		if( pStatus == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	public String getStatus()
	{
		return (String) mCimInstance.getPropertyValue( CPN_STATUS );
	}

	public void setHealthState( UnsignedInteger16 pHealthState )
							  throws IllegalArgumentException
	{
		if( pHealthState == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	public UnsignedInteger16 getHealthState()
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}

	/**
	 * InstanceID is not in mKeys and not in the rebuilt object path, so changing it does not
	 * change how the service calls address the instance.
	 */
	public void setInstanceID( String pInstanceID )
							 throws IllegalArgumentException
	{
		if( pInstanceID == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	public void setCaption( String pCaption )
						  throws IllegalArgumentException
	{
		if( pCaption == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	public void setDescription( String pDescription )
							  throws IllegalArgumentException
	{
		if( pDescription == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	public void setElementName( String pElementName )
							  throws IllegalArgumentException
	{
		if( pElementName == null )
		{
			throw new IllegalArgumentException( );
		}
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

    /**
     * Initializes the Provider. Does nothing here.
     * @param ph The ProviderHandle which will be used to invoke the Provider.
     */
    public void initialize(ProviderHandle ph) throws WBEMException {

    }

	/**
	 * The steps must run in this order. The typed properties are derived first, then the object
	 * path is rebuilt from the key property values of the original instance, and only the final
	 * copy is stored. If setCIMInstance ran earlier, the stored instance would lack either the
	 * typed values or the typed keys.
	 */
	private void typeConversion(CIMInstance pInstance) {
			// Only these eleven properties are converted to CIM types; every other property,
			// including the string ones, keeps whatever value the client delivered. Each helper
			// returns null when the property is absent or its value cannot be converted, so the
			// derived instance may hold null for any of them.
			CIMProperty[] propList = { 
				new CIMProperty(CPN_PRIORITY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PRIORITY)),
				new CIMProperty(CPN_STATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATE)),
				new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
			// deriveInstance returns a new instance rather than changing pInstance, so the
			// caller's instance keeps its original string values.
			CIMInstance tempInst = pInstance.deriveInstance(propList);
			// The keys come from the instance's own properties, not from the original path's keys,
			// so a key property missing from the instance yields a null key value in the new path.
			CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
			};
			CIMObjectPath op = pInstance.getObjectPath();
			// Scheme, host, port, namespace, class name and XML schema name are copied from the
			// original path, and only the key list is replaced.
			CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
			tempInst = tempInst.deriveInstance(derivedOP);
			setCIMInstance(tempInst);
	}

	/**
	 * A value that already has the target type is returned as it is. Otherwise the value is cast
	 * to String and parsed, and any failure is printed and gives null. For example "7" gives 7,
	 * while "300" is out of the 0 to 255 range, so the constructor throws and the result is null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger8 nor String makes this cast throw
					// ClassCastException, which the catch below turns into null.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}        
			}
		}
		return propertyValue;
	}

	/**
	 * This works the same as the UnsignedInteger8 helper but for the 0 to 65535 range. For example
	 * "2" gives 2, while "70000" or "-1" throws inside the constructor and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}        
			}
		}
		return propertyValue;
	}

	/**
	 * No conversion takes place; a non-String value fails the cast, and the catch leaves the
	 * result null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}        
		}
		return propertyValue;
	}

	/**
	 * Boolean values pass through as they are. A String is parsed with the Boolean(String)
	 * constructor, so "TRUE" and "true" both give true.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// A null value is not a Boolean, so it reaches this line and gives null. Any
					// text other than "true" in any letter case gives false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}        
			}
		}
		return propertyValue;
	}

	/**
	 * A String value is parsed by the CIMDateTimeAbsolute constructor. A string not in the CIM
	 * datetime text form makes the constructor throw, and the catch leaves the result null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}        
			}
		}
		return propertyValue;
		
	}

	/**
	 * There are three input shapes: a typed array, which is returned as it is; a String array,
	 * which is converted element by element; and anything else, which is treated as a single
	 * string.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// For example {"2", "5"} becomes [2, 5]. If one element fails, such as
							// {"2", "x"}, the catch below replaces the whole partly built array
							// with null.
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single string value becomes a one-element array
						String strValue = (String)property.getValue();
						// If parsing fails, the result is null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array is assigned before its elements are
					// parsed, so without it a failure would return an array with null slots.
					propertyValue = null;
				}        
			}
		}
		return propertyValue;
	}

	/**
	 * invokeMethod returns the method's CIM return value, which is cast to UnsignedInteger32. Any
	 * Throwable, including a server WBEMException or a failed cast, is replaced by a new
	 * CIM_ERR_FAILED exception that keeps neither the original cause nor its message.
	 */
	public UnsignedInteger32 startService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			// Passing null for both argument arrays means no input parameters are sent and no
			// output parameters are collected.
			Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * This mirrors startService except for the method name, and it has the same error mapping:
	 * every failure surfaces as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 stopService() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
												CIMObjectPath pJob,
												CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// RequestedState is typed UINT16 and TimeoutPeriod DATETIME, and the values are passed
			// as given, without any null check of the kind the property setters perform.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			// This call sends RequestedState and TimeoutPeriod to the server.
			Object obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			// A return value that is not an UnsignedInteger32 makes this cast throw, and the catch
			// below reports that as CIM_ERR_FAILED as well.
			return (UnsignedInteger32) obj;
		}
		catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
 }
