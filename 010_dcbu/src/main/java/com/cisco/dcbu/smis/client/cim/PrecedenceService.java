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
 * Lite Provider Model : PrecedenceService
 *
 * Provides typed access to the properties and methods of a CIM PrecedenceService instance.
 *
 */

public class PrecedenceService extends CIMBase implements CIM_PrecedenceService
{
	/**
	 * This value is returned by getClassVersion.
	 */
	private static final String mClassVersion = "2.7.0";

    /**
     * These names and their order must match the key properties built in typeConversion and the
     * keys of the CIM class.
     */
    private static final String[]  mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name"
    };

    /**
     * Constructor of the class.
     * @param pWBEMClient An instance of WBEMClient
     * @param pCIMInstance An instance of CIMInstance
     */
    public PrecedenceService( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        super( pWBEMClient, pCIMInstance );
        // Which path runs depends only on the client's toString text containing "WSManClient". A
        // client whose string form lacks that name keeps its instance exactly as received, with no
        // string-to-type conversion.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
        	// Values read through this client may arrive as strings. The instance is therefore
        	// rebuilt with typed values, and the getters' casts expect those types.
        	typeConversion(pCIMInstance);
        }
        else
        {
            // The instance is kept as received, so values stay in whatever types the client
            // produced.
            setCIMInstance(pCIMInstance);
        }
    }

	/**
	* Get the class version number.
	*/
	public String getClassVersion()
	{
		return mClassVersion;
	}

    /**
     * Get the list of key property name.
     */
    public String[] getKeyPropertyNames()
    {
        // This returns the shared static array itself, so a change a caller makes to it is seen by
        // every instance of this class.
        return mKeys;
    }

    /**
     * Each name is looked up verbatim in the CIM instance, so it must match the CIM property name
     * exactly. The type noted beside each name must agree with the CIMDataType used in its setter
     * and in typeConversion, and with the getter's cast.
     */
    private static final String CPN_PRECEDENCEVALUE          = "PrecedenceValue";          // UINT8_T
    private static final String CPN_SYSTEMCREATIONCLASSNAME  = "SystemCreationClassName";  // STRING_T
    private static final String CPN_SYSTEMNAME               = "SystemName";               // STRING_T
    private static final String CPN_CREATIONCLASSNAME        = "CreationClassName";        // STRING_T
    private static final String CPN_NAME                     = "Name";                     // STRING_T
	private static final String CPN_PRIMARYOWNERNAME         = "PrimaryOwnerName";         // STRING_T
	private static final String CPN_PRIMARYOWNERCONTACT      = "PrimaryOwnerContact";      // STRING_T
	private static final String CPN_STARTMODE                = "StartMode";                // STRING_T
	private static final String CPN_STARTED                  = "Started";                  // BOOLEAN_T
	private static final String CPN_ENABLEDSTATE             = "EnabledState";             // UINT16_T
	private static final String CPN_OTHERENABLEDSTATE        = "OtherEnabledState";        // STRING_T
	private static final String CPN_REQUESTEDSTATE           = "RequestedState";           // UINT16_T
	private static final String CPN_ENABLEDDEFAULT           = "EnabledDefault";           // UINT16_T
	private static final String CPN_TIMEOFLASTSTATECHANGE    = "TimeOfLastStateChange";    // DATETIME_T
	private static final String CPN_INSTALLDATE              = "InstallDate";              // DATETIME_T
	private static final String CPN_OPERATIONALSTATUS        = "OperationalStatus";        // UINT16_ARRAY_T
	private static final String CPN_STATUSDESCRIPTIONS       = "StatusDescriptions";       // STRING_ARRAY_T
	private static final String CPN_STATUS                   = "Status";                   // STRING_T
	private static final String CPN_HEALTHSTATE              = "HealthState";              // UINT16_T
	private static final String CPN_INSTANCEID               = "InstanceID";               // STRING_T
	private static final String CPN_CAPTION                  = "Caption";                  // STRING_T
	private static final String CPN_DESCRIPTION              = "Description";              // STRING_T
	private static final String CPN_ELEMENTNAME              = "ElementName";              // STRING_T

    /**
     * Set the value of the PrecedenceValue attribute.
	 * @param pPrecedenceValue
	 * @throws IllegalArgumentException
     */
    public void setPrecedenceValue(UnsignedInteger8 pPrecedenceValue) throws IllegalArgumentException
    {
        // Null is always rejected, so these setters cannot clear a property. The same rule holds
        // for every setter below.
        if (pPrecedenceValue == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_PRECEDENCEVALUE, CIMDataType.UINT8_T, pPrecedenceValue );
    }

	/**
	 * Get the value of the PrecedenceValue attribute.
	 */
    public UnsignedInteger8 getPrecedenceValue()
    {
        // This returns null when the property is absent. A value of another type, such as a string
        // on an instance that was not converted, fails this cast with ClassCastException.
        return (UnsignedInteger8) mCimInstance.getPropertyValue( CPN_PRECEDENCEVALUE );
    }

    /**
     * Set the value of the SystemCreationClassName attribute.
	 * @param pSystemCreationClassName
	 * @throws IllegalArgumentException
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
    }

	/**
	 * Get the value of the SystemCreationClassName attribute.
	 */
    public String getSystemCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
    }

    /**
     * Set the value of the SystemName attribute.
	 * @param pSystemName
	 * @throws IllegalArgumentException
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
    }

	/**
	 * Get the value of the SystemName attribute.
	 */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
    }

    /**
     * Set the value of the CreationClassName attribute.
	 * @param pCreationClassName
	 * @throws IllegalArgumentException
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
    }

	/**
	 * Get the value of the CreationClassName attribute.
	 */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
    }

    /**
     * Set the value of the Name attribute.
	 * @param pName
	 * @throws IllegalArgumentException
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
    }

	/**
	 * Get the value of the Name attribute.
	 */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_NAME );
    }

	/**
	 * Set the value of the PrimaryOwnerName attribute.
	 * @param pPrimaryOwnerName
	 * @throws IllegalArgumentException
	 */
	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException
	{
		if (pPrimaryOwnerName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName );
	}

	/**
	 * Get the value of the PrimaryOwnerName attribute.
	 */
	public String getPrimaryOwnerName()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PRIMARYOWNERNAME );
	}

	/**
	 * Set the value of the PrimaryOwnerContact attribute.
	 * @param pPrimaryOwnerContact
	 * @throws IllegalArgumentException
	 */
	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException
	{
		if (pPrimaryOwnerContact == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue( CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact );
	}

	/**
	 * Get the value of the PrimaryOwnerContact attribute.
	 */
	public String getPrimaryOwnerContact()
	{
		return (String) mCimInstance.getPropertyValue( CPN_PRIMARYOWNERCONTACT );
	}

    /**
     * Set the value of the StartMode attribute.
	 * @param pStartMode
	 * @throws IllegalArgumentException
     */
    public void setStartMode(String pStartMode) throws IllegalArgumentException
    {
        if (pStartMode == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_STARTMODE, CIMDataType.STRING_T, pStartMode );
    }

	/**
	 * Get the value of the StartMode attribute.
	 */
    public String getStartMode()
    {
        return (String) mCimInstance.getPropertyValue( CPN_STARTMODE );
    }

    /**
     * Set the value of the Started attribute.
	 * @param pStarted
	 * @throws IllegalArgumentException
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException
    {
        if (pStarted == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted );
    }

	/**
	 * Get the value of the Started attribute.
	 */
    public Boolean getStarted()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_STARTED );
    }

    /**
     * Set the value of the EnabledState attribute.
	 * @param pEnabledState
	 * @throws IllegalArgumentException
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
    {
        if (pEnabledState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
    }

	/**
	 * Get the value of the EnabledState attribute.
	 */
    public UnsignedInteger16 getEnabledState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
    }

    /**
     * Set the value of the OtherEnabledState attribute.
	 * @param pOtherEnabledState
	 * @throws IllegalArgumentException
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
    {
        if (pOtherEnabledState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
    }

	/**
	 * Get the value of the OtherEnabledState attribute.
	 */
    public String getOtherEnabledState()
    {
        return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
    }

    /**
     * Set the value of the RequestedState attribute.
	 * @param pRequestedState
	 * @throws IllegalArgumentException
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
    {
        if (pRequestedState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
    }

	/**
	 * Get the value of the RequestedState attribute.
	 */
    public UnsignedInteger16 getRequestedState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
    }

    /**
     * Set the value of the EnabledDefault attribute.
	 * @param pEnabledDefault
	 * @throws IllegalArgumentException
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
    {
        if (pEnabledDefault == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
    }

	/**
	 * Get the value of the EnabledDefault attribute.
	 */
    public UnsignedInteger16 getEnabledDefault()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
    }

    /**
     * Set the value of the TimeOfLastStateChange attribute.
	 * @param pTimeOfLastStateChange
	 * @throws IllegalArgumentException
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
    {
        if (pTimeOfLastStateChange == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
    }

	/**
	 * Get the value of the TimeOfLastStateChange attribute.
	 */
    public CIMDateTime getTimeOfLastStateChange()
    {
        // typeConversion stores CIMDateTimeAbsolute, a subclass of CIMDateTime, so this cast also
        // holds for converted instances.
        return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
    }

    /**
     * Set the value of the InstallDate attribute.
	 * @param pInstallDate
	 * @throws IllegalArgumentException
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
    }

	/**
	 * Get the value of the InstallDate attribute.
	 */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
    }

    /**
     * Set the value of the OperationalStatus attribute.
	 * @param pOperationalStatus
	 * @throws IllegalArgumentException
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
    }

	/**
	 * Get the value of the OperationalStatus attribute.
	 */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // The returned array is the value held by the instance. After conversion from strings it
        // is null if an entry failed to parse.
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
    }

    /**
     * Set the value of the StatusDescriptions attribute.
	 * @param pStatusDescriptions
	 * @throws IllegalArgumentException
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
    }

	/**
	 * Get the value of the StatusDescriptions attribute.
	 */
    public String[] getStatusDescriptions()
    {
        return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
    }

    /**
     * Set the value of the Status attribute.
	 * @param pStatus
	 * @throws IllegalArgumentException
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
    }

	/**
	 * Get the value of the Status attribute.
	 */
    public String getStatus()
    {
        return (String) mCimInstance.getPropertyValue( CPN_STATUS );
    }

    /**
     * Set the value of the HealthState attribute.
	 * @param pHealthState
	 * @throws IllegalArgumentException
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
    }

	/**
	 * Get the value of the HealthState attribute.
	 */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
    }

    /**
     * Set the value of the InstanceID attribute.
	 * @param pInstanceID
	 * @throws IllegalArgumentException
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
    }

	/**
	 * Get the value of the InstanceID attribute.
	 */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
    }

    /**
     * Set the value of the Caption attribute.
	 * @param pCaption
	 * @throws IllegalArgumentException
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
    }

	/**
	 * Get the value of the Caption attribute.
	 */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
    }

    /**
     * Set the value of the Description attribute.
	 * @param pDescription
	 * @throws IllegalArgumentException
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
    }

	/**
	 * Get the value of the Description attribute.
	 */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
    }

    /**
     * Set the value of the ElementName attribute.
	 * @param pElementName
	 * @throws IllegalArgumentException
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
    }

	/**
	 * Get the value of the ElementName attribute.
	 */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
    }

	/**
	 * Nothing is set up here, and the handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

    /**
     * Convert the CIMProperty values of the CIMInstance to their own types.
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
    	// Create non-key CIMProperty list
    	@SuppressWarnings("unchecked")
		CIMProperty<?>[] propList = { 
    		new CIMProperty<UnsignedInteger8>(CPN_PRECEDENCEVALUE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PRECEDENCEVALUE)),
			new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_STARTED)),
    		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
    		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
    		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
    		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
    		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
    		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
    		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
    		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
			};

    	// Create a new temporary CIMInstance with non-key CIMProperty
    	CIMInstance tempInst = pInstance.deriveInstance( propList );

    	// Create key CIMProperty list
    	@SuppressWarnings("unchecked")
		CIMProperty<?>[] keyProps = {
        		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_SYSTEMNAME)),
        		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
    	};

    	// Create a new CIMObjectPath with key property
    	CIMObjectPath op = pInstance.getObjectPath();
    	// This copies scheme, host, port, namespace, class name and XML schema name from the
    	// received path. Only the keys are replaced by the four converted string properties, in
    	// the same order as mKeys. A key missing from the instance still appears, with a null
    	// value.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
    			op.getHost(),
    			op.getPort(),
    			op.getNamespace(),
    			op.getObjectName(),
    			keyProps,
    			op.getXmlSchemaName());

    	// Create a new CIMInstance with key CIMProperty
    	setCIMInstance(tempInst.deriveInstance( derivedOP ));

    }

    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
		UnsignedInteger8 propertyValue = null;
		// A missing property leaves the result null without reaching the parse.
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property )
		{
			// A property that is present but has a null value fails this test. It then goes to the
			// string branch, where the parse throws and null is returned.
			if ( property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else
			{
				try
				{
					// A value that is neither the expected type nor a String fails this cast with
					// ClassCastException. The catch below turns that into null.
					String strValue = (String)property.getValue();
					// UnsignedInteger8 accepts only 0 to 255. "42" gives 42, while "256", "-1", a
					// non-number or a null value throw, and the catch below returns null.
					propertyValue = new UnsignedInteger8(strValue);
				}
				catch( Throwable th )
				{
					// Conversion failures are only printed to standard error. The caller sees a
					// null value, and the property is still added with that null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    } // getUnsignedInteger8Value

    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property )
		{
			try
			{
				// A non-String value fails this cast and yields null, so a key taken from it ends
				// up with a null value in the object path.
				propertyValue = (String)property.getValue();
			}
			catch( Throwable th )
			{
				th.printStackTrace();
			}
		}
		return propertyValue;
    } // getStringValue

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property )
		{
			// A null value skips this branch and gives null below.
			if ( property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// new Boolean(String) never fails: any text other than "true" in any case gives
					// false. "TRUE" gives true, while "yes" or "1" gives false; a null value gives
					// null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    } // getBooleanValue

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property )
		{
			// Values already of the native type are passed through unchanged. Only other values go
			// through string parsing.
			if ( property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The range here is 0 to 65535. "65535" parses, and "65536" ends in the catch
					// with a null result.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    } // getUnsignedInteger16Value

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property )
		{
			// Values that already hold the absolute datetime type are used directly. A
			// CIMDateTimeInterval is not such a value, so it fails the String cast below and gives
			// null.
			if ( property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					// The text must be in CIM absolute datetime form. Otherwise the constructor
					// throws and the property is set to null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch( Throwable th )
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
    } // getCIMDateTimeAbsoluteValue

    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if( null != property )
		{
			// The order of checks matters. A native array is used as is, a string array is parsed
			// element by element, and any other value is treated as a single string.
			if ( property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else
			{
				try
				{
					if( property.getValue() instanceof String[] )
					{
						String[] strValueArr = (String[])property.getValue();
						if( strValueArr!= null )
						{
							// If an element fails to parse, the catch below makes the result null.
							// For {"2","x","5"} the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
						String strValue = (String)property.getValue();
						// A single string becomes a one-element array, so "2" gives [2].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch( Throwable th )
				{
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
    } // getUnsignedInteger16ArrValue

    
    /**
	*  Method startService
	*  @return UnsignedInteger32
	* @throws WBEMException
	*/
   public UnsignedInteger32 startService() throws WBEMException
	{
		try
		{
			// create array of method input parameters
			CIMArgument<?>[]  inParams = null;

			// create array of method output parameters
			CIMArgument<?>[]  outParams = null;

			// create return value
			Object obj = null;

			// invoke method
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),"StartService", inParams, outParams );

			// Any failure inside this try ends as CIM_ERR_FAILED, and the original throwable is
			// not kept. That includes a reply that is not an UnsignedInteger32, which fails this
			// cast.
			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			// The caller receives no cause or message from the underlying failure.
			throw new WBEMException(  WBEMException.CIM_ERR_FAILED  );
		}
	}


	/**
	*  Method stopService
	*  @return UnsignedInteger32
	* @throws WBEMException
	*/
   public UnsignedInteger32 stopService() throws WBEMException
	{
		try
		{
			// create array of method input parameters
			CIMArgument<?>[]  inParams = null;

			// create array of method output parameters
			CIMArgument<?>[]  outParams = null;

			// create return value
			Object obj = null;

			// invoke method
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),"StopService", inParams, outParams );

			// A reply of another type fails this cast. Like any other failure in the try, it is
			// reported only as CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException(  WBEMException.CIM_ERR_FAILED  );
		}
	}


	/**
	*  Method requestStateChange
	*  @param pRequestedState
	*  @param pJob
	*  @param pTimeoutPeriod
	*  @return UnsignedInteger32
	* @throws WBEMException
	*/
   public UnsignedInteger32 requestStateChange(
  		 UnsignedInteger16  pRequestedState,
  		CIMObjectPath  pJob,
  		CIMDateTime  pTimeoutPeriod )
  		throws WBEMException
	{
		try
		{
			// create array of method input parameters
			CIMArgument<?>[]  inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};

			// create array of method output parameters
			CIMArgument<?>[]  outParams = null;

			// create return value
			Object obj = null;

			// invoke method
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams );

			// Any failure here, including a reply that is not an UnsignedInteger32, surfaces only
			// as CIM_ERR_FAILED.
			return (UnsignedInteger32)obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException(  WBEMException.CIM_ERR_FAILED  );
		}
	}

}
