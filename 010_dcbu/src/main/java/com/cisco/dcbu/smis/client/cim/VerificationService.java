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

public class VerificationService extends CIMBase implements CIM_VerificationService {
	// Generated instance variables and methods

	/**
	 * The CIM Class Version for this class
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * An array of all the key property names for this class
	 */
	private static final String mKeys[] = {
			"SystemCreationClassName", "SystemName", "CreationClassName", "Name"
	};

	/**
	 * Constant for the SystemCreationClassName property name
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	/**
	 * Constant for the SystemName property name
	 */
	private static final String CPN_SYSTEMNAME = "SystemName";
	/**
	 * Constant for the CreationClassName property name
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	/**
	 * Constant for the Name property name
	 */
	private static final String CPN_NAME = "Name";
	/**
	 * Constant for the PrimaryOwnerName property name
	 */
	private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
	/**
	 * Constant for the PrimaryOwnerContact property name
	 */
	private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
	/**
	 * Constant for the StartMode property name
	 */
	private static final String CPN_STARTMODE = "StartMode";
	/**
	 * Constant for the Started property name
	 */
	private static final String CPN_STARTED = "Started";
	/**
	 * Constant for the EnabledState property name
	 */
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	/**
	 * Constant for the OtherEnabledState property name
	 */
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	/**
	 * Constant for the RequestedState property name
	 */
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	/**
	 * Constant for the EnabledDefault property name
	 */
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	/**
	 * Constant for the TimeOfLastStateChange property name
	 */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	/**
	 * Constant for the InstallDate property name
	 */
	private static final String CPN_INSTALLDATE = "InstallDate";
	/**
	 * Constant for the OperationalStatus property name
	 */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	/**
	 * Constant for the StatusDescriptions property name
	 */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	/**
	 * Constant for the Status property name
	 */
	private static final String CPN_STATUS = "Status";
	/**
	 * Constant for the HealthState property name
	 */
	private static final String CPN_HEALTHSTATE = "HealthState";
	/**
	 * Constant for the InstanceID property name
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	/**
	 * Constant for the Caption property name
	 */
	private static final String CPN_CAPTION = "Caption";
	/**
	 * Constant for the Description property name
	 */
	private static final String CPN_DESCRIPTION = "Description";
	/**
	 * Constant for the ElementName property name
	 */
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor
	 */
	public VerificationService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super( pWBEMClient, pCIMInstance );
		// Instances from a WSMan client go through typeConversion, which accepts each listed
		// property either already typed or as a string and stores it with its CIM type. Every
		// other client's instance is stored exactly as given.
		if ( pWBEMClient.toString().contains( "WSManClient" ) ) {
			/*
			 * For a WSMan client, rebuild the instance with explicitly typed properties.
			 */
			typeConversion( pCIMInstance );
		} else {
			// The instance is kept as received, with no type conversion.
			setCIMInstance( pCIMInstance );
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		// This returns the shared static array itself. Changing its contents changes the key names
		// for every instance.
		return mKeys;
	}

	@Override
	public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException {
		// Null is rejected in every setter, so no property can be cleared through these methods.
		if ( pSystemCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	@Override
	public String getSystemCreationClassName() {
		// Each getter casts the raw stored value. If the server sent a different type, the cast
		// throws ClassCastException. That cannot happen for the eight properties retyped by
		// typeConversion, but it can for every property on a non-WSMan instance.
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}

	@Override
	public void setSystemName( String pSystemName ) throws IllegalArgumentException {
		if ( pSystemName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}

	@Override
	public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException {
		if ( pCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	@Override
	public void setName( String pName ) throws IllegalArgumentException {
		if ( pName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue( CPN_NAME );
	}

	@Override
	public void setPrimaryOwnerName( String pPrimaryOwnerName ) throws IllegalArgumentException {
		if ( pPrimaryOwnerName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	@Override
	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
	}

	@Override
	public void setPrimaryOwnerContact( String pPrimaryOwnerContact ) throws IllegalArgumentException {
		if ( pPrimaryOwnerContact == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	@Override
	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
	}

	@Override
	public void setStartMode( String pStartMode ) throws IllegalArgumentException {
		if ( pStartMode == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
	}

	@Override
	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue( CPN_STARTMODE );
	}

	@Override
	public void setStarted( Boolean pStarted ) throws IllegalArgumentException {
		if ( pStarted == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
	}

	@Override
	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue( CPN_STARTED );
	}

	@Override
	public void setEnabledState( UnsignedInteger16 pEnabledState ) throws IllegalArgumentException {
		if ( pEnabledState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	@Override
	public void setOtherEnabledState( String pOtherEnabledState ) throws IllegalArgumentException {
		if ( pOtherEnabledState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	@Override
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	@Override
	public void setRequestedState( UnsignedInteger16 pRequestedState ) throws IllegalArgumentException {
		if ( pRequestedState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	@Override
	public void setEnabledDefault( UnsignedInteger16 pEnabledDefault ) throws IllegalArgumentException {
		if ( pEnabledDefault == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	@Override
	public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange ) throws IllegalArgumentException {
		if ( pTimeOfLastStateChange == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	@Override
	public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException {
		if ( pInstallDate == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	@Override
	public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException {
		if ( pOperationalStatus == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// For a WSMan instance this array is null if some element strings failed to convert.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	@Override
	public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException {
		if ( pStatusDescriptions == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	@Override
	public void setStatus( String pStatus ) throws IllegalArgumentException {
		if ( pStatus == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue( CPN_STATUS );
	}

	@Override
	public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException {
		if ( pHealthState == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}

	@Override
	public void setInstanceID( String pInstanceID ) throws IllegalArgumentException {
		if ( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	@Override
	public void setCaption( String pCaption ) throws IllegalArgumentException {
		if ( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	@Override
	public void setDescription( String pDescription ) throws IllegalArgumentException {
		if ( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	@Override
	public void setElementName( String pElementName ) throws IllegalArgumentException {
		if ( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}

	/**
	 * Rebuilds the instance and its object path with explicitly typed properties and key properties.
	 * 
	 * @param pInstance
	 */
	private void typeConversion( CIMInstance pInstance ) {

		// created derived instance.
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>( CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_STARTED ) ),
				new CIMProperty<UnsignedInteger16>( CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE ) ),
				new CIMProperty<UnsignedInteger16>( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE ) ),
				new CIMProperty<UnsignedInteger16>( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT ) ),
				new CIMProperty<CIMDateTimeAbsolute>( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),
				new CIMProperty<CIMDateTimeAbsolute>( CPN_INSTALLDATE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE ) ),
				new CIMProperty<UnsignedInteger16[]>( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS ) ),
				new CIMProperty<UnsignedInteger16>( CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE ) ),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Only these nine non-key properties are retyped. The rest keep whatever type pInstance
		// carries, so getters such as getStatus depend on the server's own typing. A listed
		// property that is absent or unconvertible becomes a property with a null value rather
		// than being left out.
		CIMInstance tempInst = pInstance.deriveInstance( propList );

		// Keys are rebuilt in the same order as mKeys. A key whose value is not a String comes
		// back null from getStringValue, so the derived path then carries a null key value.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME ) ),
				new CIMProperty<String>( CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME ) ),
				new CIMProperty<String>( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue( pInstance, CPN_CREATIONCLASSNAME ) ),
				new CIMProperty<String>( CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME ) ),
		};

		// create derived objectpath
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema are copied unchanged, so only the
		// key list differs from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName() );

		// set derived instance
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}

	/**
	 * Get property value as string
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return null : If property doesn't exist.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName ) {
		String propertyValue = null;
		// A missing property gives null here, and so does a present property whose value is null.
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			try {
				// A key stored as anything but a String fails this cast. The error is printed and
				// null is returned.
				propertyValue = (String)property.getValue();
			} catch ( Throwable th ) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Get property value as boolean
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return null : If property doesn't exist.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			// A property present with a null value falls through to the string branch and gives
			// null.
			if ( property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// get value as string and convert it to Boolean
					String strValue = (String)property.getValue();
					// Only "true" in any letter case gives TRUE. For example "TRUE" gives TRUE,
					// while "yes" or "1" give FALSE without any error.
					propertyValue = (null == strValue) ? null : new Boolean( strValue );
				} catch ( Throwable th ) {
					// Every conversion failure, including a value of some other type, is printed
					// and swallowed, so the caller sees null instead of an exception.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Get property value as UnsignedInteger16
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return null : If property doesn't exist.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					// get value as string and convert it to UnsignedInteger16
					String strValue = (String)property.getValue();
					// A non-numeric string or a number outside 0 to 65535 makes the constructor
					// throw. That is caught below, so the result is null. For example "70000"
					// gives null.
					propertyValue = new UnsignedInteger16( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Get property value as CIMDateTimeAbsolute
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return null : If property doesn't exist.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName ) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					// get value as string and convert it to CIMDateTimeAbsolute
					String strValue = (String)property.getValue();
					// A string that does not parse as an absolute CIM datetime, such as an
					// interval, throws here. The property then ends up with a null value.
					propertyValue = new CIMDateTimeAbsolute( strValue );
				} catch ( Throwable th ) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Get property value as UnsignedInteger16 array
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return null : If property doesn't exist.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName ) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if ( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();
						if ( strValueArr != null ) {
							// If one element fails, null is returned. For example {"2","x","3"}
							// yields null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for ( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
								// get value as string and convert it to UnsignedInteger16
								propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
							}
						}
					} else {
						// A single string is wrapped as a one-element array, so "2" becomes {2}. A
						// present property with a null value reaches this line too and yields null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16( strValue );
					}

				} catch ( Throwable th ) {
					// Any failure here makes the result null.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	// Standard CIM method: StartService
	@Override
	public UnsignedInteger32 startService() throws WBEMException {
		try {

			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// No input or output arguments are sent. The call goes to this instance's object path,
			// so it relies on the path built in the constructor.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StartService", inParams, outParams );

			// The result is cast to UnsignedInteger32. A different return type throws and is
			// reported as CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		} catch ( Throwable t ) {
			// Every failure, including the server's own WBEMException and its error code, is
			// replaced by a bare CIM_ERR_FAILED with no cause attached.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	// Standard CIM method: StopService
	@Override
	public UnsignedInteger32 stopService() throws WBEMException {
		try {

			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// This is called the same way as StartService, with no arguments, against this
			// instance's path.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "StopService", inParams, outParams );

			return (UnsignedInteger32)obj;
		} catch ( Throwable t ) {
			// As in startService, the original error is not kept.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}

	// Standard CIM method: RequestStateChange
	@Override
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod ) throws WBEMException {
		try {

			CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>( "RequestedState", CIMDataType.UINT16_T, pRequestedState ),
					new CIMArgument<CIMDateTime>( "TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod )
			};
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// RequestedState and TimeoutPeriod are sent as inputs. Job is an output parameter of
			// RequestStateChange, so pJob is not sent.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );

			return (UnsignedInteger32)obj;
		} catch ( Throwable t ) {
			// Any failure is reported only as CIM_ERR_FAILED.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
	}
}
