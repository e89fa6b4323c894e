package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Typed wrapper over a CIMInstance of CIM_CurrentSensor. Each getter reads one property from
 * mCimInstance, and each setter writes it with a fixed CIMDataType.
 */
public class CurrentSensor extends CIMBase
	implements CIM_CurrentSensor
{
	
	// ----- Fields

	// Constants

	private static final String mClassVersion = "2.8.0";

	/**
	 * These are the key properties of the instance. typeConversion rebuilds the object path from
	 * the same four names, so the two lists must stay in step.
	 */
	private static final String[] mKeys = new String[] {
		// CIM_Sensor
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"DeviceID"
	};

	// CIM_CurrentSensor
	private static final String CPN_SENSORTYPE						= "SensorType";
	private static final String CPN_BASEUNITS						= "BaseUnits";
	private static final String CPN_UNITMODIFIER					= "UnitModifier";
	private static final String CPN_RATEUNITS						= "RateUnits";
	private static final String CPN_CURRENTREADING					= "CurrentReading";
	private static final String CPN_NOMINALREADING					= "NominalReading";
	private static final String CPN_NORMALMAX						= "NormalMax";
	private static final String CPN_NORMALMIN						= "NormalMin";
	private static final String CPN_MAXREADABLE						= "MaxReadable";
	private static final String CPN_MINREADABLE						= "MinReadable";
	private static final String CPN_RESOLUTION						= "Resolution";
	private static final String CPN_TOLERANCE						= "Tolerance";
	private static final String CPN_ACCURACY						= "Accuracy";
	private static final String CPN_LOWERTHRESHOLDNONCRITICAL		= "LowerThresholdNonCritical";
	private static final String CPN_UPPERTHRESHOLDNONCRITICAL		= "UpperThresholdNonCritical";
	private static final String CPN_LOWERTHRESHOLDCRITICAL			= "LowerThresholdCritical";
	private static final String CPN_UPPERTHRESHOLDCRITICAL			= "UpperThresholdCritical";
	private static final String CPN_LOWERTHRESHOLDFATAL				= "LowerThresholdFatal";
	private static final String CPN_UPPERTHRESHOLDFATAL				= "UpperThresholdFatal";
	private static final String CPN_ISLINEAR						= "IsLinear";
	private static final String CPN_HYSTERESIS						= "Hysteresis";
	private static final String CPN_SUPPORTEDTHRESHOLDS				= "SupportedThresholds";
	private static final String CPN_ENABLEDTHRESHOLDS				= "EnabledThresholds";
	private static final String CPN_SETTABLETHRESHOLDS				= "SettableThresholds";
	private static final String CPN_OTHERSENSORTYPEDESCRIPTION		= "OtherSensorTypeDescription";
	private static final String CPN_POSSIBLESTATES					= "PossibleStates";
	private static final String CPN_CURRENTSTATE					= "CurrentState";
	private static final String CPN_POLLINGINTERVAL					= "PollingInterval";

	// CIM_Sensor
	private static final String CPN_SYSTEMCREATIONCLASSNAME			= "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME						= "SystemName";
	private static final String CPN_CREATIONCLASSNAME				= "CreationClassName";
	private static final String CPN_DEVICEID						= "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED		= "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES		= "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY					= "Availability";
	private static final String CPN_STATUSINFO						= "StatusInfo";
	private static final String CPN_LASTERRORCODE					= "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION				= "ErrorDescription";
	private static final String CPN_ERRORCLEARED					= "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO			= "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS					= "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS				= "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS			= "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY			= "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME					= "MaxQuiesceTime";

	// CIM_ManagedSystemElement
	private static final String CPN_ENABLEDSTATE					= "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE				= "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE					= "RequestedState";
	private static final String CPN_ENABLEDDEFAULT					= "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE			= "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE						= "InstallDate";
	private static final String CPN_NAME							= "Name";
	private static final String CPN_OPERATIONALSTATUS				= "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS				= "StatusDescriptions";
	private static final String CPN_STATUS							= "Status";
	private static final String CPN_HEALTHSTATE						= "HealthState";

	// CIM_ManagedElement
	private static final String CPN_INSTANCEID						= "InstanceID";
	private static final String CPN_CAPTION							= "Caption";
	private static final String CPN_DESCRIPTION						= "Description";
	private static final String CPN_ELEMENTNAME						= "ElementName";

	// ----- Constructors

	/**
	 * Constructs a WBEM object by using the passed <code>WBEMClient</code>
	 * reference and the passed <code>CIMInstance</code> reference.
	 * Instances delivered by a WS-Man client get their property values
	 * converted to the CIM data types first.
	 * 
	 */
	public CurrentSensor(
		final WBEMClient pWBEMClient,
		final CIMInstance pCIMInstance )
	{
		// The superclass is given the raw instance first. The branch below then replaces it with
		// either the converted copy or the same instance.
		super( pWBEMClient, pCIMInstance );
        
		// The transport is told apart only by the client's toString text. A WS-Man client whose
		// toString lacks "WSManClient" gets its instance stored without conversion, and typed
		// getters may then hit ClassCastException on string-valued properties.
		if ( pWBEMClient.toString( ).contains( "WSManClient" ) )
		{
			typeConversion( pCIMInstance );
		}
		else
		{
			setCIMInstance( pCIMInstance );
		}
	}

	// ----- Overriding Methods of Superclass

	@Override
	public String getClassVersion( )
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames( )
	{
		// Returns the shared static array itself. A caller that writes into it changes the key
		// list for every CurrentSensor.
		return mKeys;
	}

	// ----- Implementing Methods of Interface

	// CIM_CurrentSensor

	/**
	 * Sets the SensorType property to the desired value.
	 * 
	 */
	@Override
	public void setSensorType(
		final UnsignedInteger16 pSensorType )
		throws IllegalArgumentException
	{
		// Setters reject null with an IllegalArgumentException that has no message. A property
		// therefore cannot be cleared through these methods.
		if ( pSensorType == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getSensorType( )
	{
		// Getters return null when the instance has no value for the property. If the stored value
		// has a different Java type than the cast, they throw ClassCastException.
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_SENSORTYPE );
	}

	/**
	 * Sets the BaseUnits property to the desired value.
	 * 
	 */
	@Override
	public void setBaseUnits(
		final UnsignedInteger16 pBaseUnits )
		throws IllegalArgumentException
	{
		if ( pBaseUnits == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_BASEUNITS, CIMDataType.UINT16_T, pBaseUnits );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getBaseUnits( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_BASEUNITS );
	}

	/**
	 * Sets the UnitModifier property to the desired value.
	 * 
	 */
	@Override
	public void setUnitModifier(
		final Integer pUnitModifier )
		throws IllegalArgumentException
	{
		if ( pUnitModifier == null )
		{
			throw new IllegalArgumentException( );
		}
		
		// UnitModifier and the readings and thresholds are signed 32-bit, unlike the unsigned 16-
		// and 32-bit unit and resolution fields. Passing the wrong CIMDataType would break the
		// getter casts.
		setPropertyValue( CPN_UNITMODIFIER, CIMDataType.SINT32_T, pUnitModifier );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getUnitModifier( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_UNITMODIFIER );
	}

	/**
	 * Sets the RateUnits property to the desired value.
	 * 
	 */
	@Override
	public void setRateUnits(
		final UnsignedInteger16 pRateUnits )
		throws IllegalArgumentException
	{
		if ( pRateUnits == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_RATEUNITS, CIMDataType.UINT16_T, pRateUnits );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getRateUnits( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_RATEUNITS );
	}

	/**
	 * Sets the CurrentReading property to the desired value.
	 * 
	 */
	@Override
	public void setCurrentReading(
		final Integer pCurrentReading )
		throws IllegalArgumentException
	{
		if ( pCurrentReading == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_CURRENTREADING, CIMDataType.SINT32_T, pCurrentReading );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getCurrentReading( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_CURRENTREADING );
	}

	/**
	 * Sets the NominalReading property to the desired value.
	 * 
	 */
	@Override
	public void setNominalReading(
		final Integer pNominalReading )
		throws IllegalArgumentException
	{
		if ( pNominalReading == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_NOMINALREADING, CIMDataType.SINT32_T, pNominalReading );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getNominalReading( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_NOMINALREADING );
	}

	/**
	 * Sets the NormalMax property to the desired value.
	 * 
	 */
	@Override
	public void setNormalMax(
		final Integer pNormalMax )
		throws IllegalArgumentException
	{
		if ( pNormalMax == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_NORMALMAX, CIMDataType.SINT32_T, pNormalMax );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getNormalMax( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_NORMALMAX );
	}

	/**
	 * Sets the NormalMin property to the desired value.
	 * 
	 */
	@Override
	public void setNormalMin(
		final Integer pNormalMin )
		throws IllegalArgumentException
	{
		if ( pNormalMin == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_NORMALMIN, CIMDataType.SINT32_T, pNormalMin );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getNormalMin( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_NORMALMIN );
	}

	/**
	 * Sets the MaxReadable property to the desired value.
	 * 
	 */
	@Override
	public void setMaxReadable(
		final Integer pMaxReadable )
		throws IllegalArgumentException
	{
		if ( pMaxReadable == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_MAXREADABLE, CIMDataType.SINT32_T, pMaxReadable );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getMaxReadable( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_MAXREADABLE );
	}

	/**
	 * Sets the MinReadable property to the desired value.
	 * 
	 */
	@Override
	public void setMinReadable(
		final Integer pMinReadable )
		throws IllegalArgumentException
	{
		if ( pMinReadable == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_MINREADABLE, CIMDataType.SINT32_T, pMinReadable );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getMinReadable( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_MINREADABLE );
	}

	/**
	 * Sets the Resolution property to the desired value.
	 * 
	 */
	@Override
	public void setResolution(
		final UnsignedInteger32 pResolution )
		throws IllegalArgumentException
	{
		if ( pResolution == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_RESOLUTION, CIMDataType.UINT32_T, pResolution );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger32 getResolution( )
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_RESOLUTION );
	}

	/**
	 * Sets the Tolerance property to the desired value.
	 * 
	 */
	@Override
	public void setTolerance(
		final Integer pTolerance )
		throws IllegalArgumentException
	{
		if ( pTolerance == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_TOLERANCE, CIMDataType.SINT32_T, pTolerance );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getTolerance( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_TOLERANCE );
	}

	/**
	 * Sets the Accuracy property to the desired value.
	 * 
	 */
	@Override
	public void setAccuracy(
		final Integer pAccuracy )
		throws IllegalArgumentException
	{
		if ( pAccuracy == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ACCURACY, CIMDataType.SINT32_T, pAccuracy );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getAccuracy( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_ACCURACY );
	}

	/**
	 * Sets the LowerThresholdNonCritical property to the desired value.
	 * 
	 */
	@Override
	public void setLowerThresholdNonCritical(
		final Integer pLowerThresholdNonCritical )
		throws IllegalArgumentException
	{
		if ( pLowerThresholdNonCritical == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pLowerThresholdNonCritical );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getLowerThresholdNonCritical( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_LOWERTHRESHOLDNONCRITICAL );
	}

	/**
	 * Sets the UpperThresholdNonCritical property to the desired value.
	 * 
	 */
	@Override
	public void setUpperThresholdNonCritical(
		final Integer pUpperThresholdNonCritical )
		throws IllegalArgumentException
	{
		if ( pUpperThresholdNonCritical == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pUpperThresholdNonCritical );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getUpperThresholdNonCritical( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_UPPERTHRESHOLDNONCRITICAL );
	}

	/**
	 * Sets the LowerThresholdCritical property to the desired value.
	 * 
	 */
	@Override
	public void setLowerThresholdCritical(
		final Integer pLowerThresholdCritical )
		throws IllegalArgumentException
	{
		if ( pLowerThresholdCritical == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pLowerThresholdCritical );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getLowerThresholdCritical( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_LOWERTHRESHOLDCRITICAL );
	}

	/**
	 * Sets the UpperThresholdCritical property to the desired value.
	 * 
	 */
	@Override
	public void setUpperThresholdCritical(
		final Integer pUpperThresholdCritical )
		throws IllegalArgumentException
	{
		if ( pUpperThresholdCritical == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pUpperThresholdCritical );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getUpperThresholdCritical( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_UPPERTHRESHOLDCRITICAL );
	}

	/**
	 * Sets the LowerThresholdFatal property to the desired value.
	 * 
	 */
	@Override
	public void setLowerThresholdFatal(
		final Integer pLowerThresholdFatal )
		throws IllegalArgumentException
	{
		if ( pLowerThresholdFatal == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T, pLowerThresholdFatal );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getLowerThresholdFatal( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_LOWERTHRESHOLDFATAL );
	}

	/**
	 * Sets the UpperThresholdFatal property to the desired value.
	 * 
	 */
	@Override
	public void setUpperThresholdFatal(
		final Integer pUpperThresholdFatal )
		throws IllegalArgumentException
	{
		if ( pUpperThresholdFatal == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T, pUpperThresholdFatal );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Integer getUpperThresholdFatal( )
	{
		return (Integer) mCimInstance.getPropertyValue( CPN_UPPERTHRESHOLDFATAL );
	}

	/**
	 * Sets the IsLinear property to the desired value.
	 * 
	 */
	@Override
	public void setIsLinear(
		final Boolean pIsLinear )
		throws IllegalArgumentException
	{
		if ( pIsLinear == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ISLINEAR, CIMDataType.BOOLEAN_T, pIsLinear );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Boolean getIsLinear( )
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_ISLINEAR );
	}

	/**
	 * Sets the Hysteresis property to the desired value.
	 * 
	 */
	@Override
	public void setHysteresis(
		final UnsignedInteger32 pHysteresis )
		throws IllegalArgumentException
	{
		if ( pHysteresis == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_HYSTERESIS, CIMDataType.UINT32_T, pHysteresis );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger32 getHysteresis( )
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_HYSTERESIS );
	}

	/**
	 * Sets the SupportedThresholds property to the desired value.
	 * 
	 */
	@Override
	public void setSupportedThresholds(
		final UnsignedInteger16[] pSupportedThresholds )
		throws IllegalArgumentException
	{
		if ( pSupportedThresholds == null )
		{
			throw new IllegalArgumentException( );
		}
		
		// The array reference passed in goes straight to setPropertyValue, and an empty array is
		// accepted.
		setPropertyValue( CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSupportedThresholds );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16[] getSupportedThresholds( )
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_SUPPORTEDTHRESHOLDS );
	}

	/**
	 * Sets the EnabledThresholds property to the desired value.
	 * 
	 */
	@Override
	public void setEnabledThresholds(
		final UnsignedInteger16[] pEnabledThresholds )
		throws IllegalArgumentException
	{
		if ( pEnabledThresholds == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pEnabledThresholds );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16[] getEnabledThresholds( )
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_ENABLEDTHRESHOLDS );
	}

	/**
	 * Sets the SettableThresholds property to the desired value.
	 * 
	 */
	@Override
	public void setSettableThresholds(
		final UnsignedInteger16[] pSettableThresholds )
		throws IllegalArgumentException
	{
		if ( pSettableThresholds == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSettableThresholds );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16[] getSettableThresholds( )
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_SETTABLETHRESHOLDS );
	}

	/**
	 * Sets the OtherSensorTypeDescription property to the desired value.
	 * 
	 */
	@Override
	public void setOtherSensorTypeDescription(
		final String pOtherSensorTypeDescription )
		throws IllegalArgumentException
	{
		if ( pOtherSensorTypeDescription == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getOtherSensorTypeDescription( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_OTHERSENSORTYPEDESCRIPTION );
	}

	/**
	 * Sets the PossibleStates property to the desired value.
	 * 
	 */
	@Override
	public void setPossibleStates(
		final String[] pPossibleStates )
		throws IllegalArgumentException
	{
		if ( pPossibleStates == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String[] getPossibleStates( )
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_POSSIBLESTATES );
	}

	/**
	 * Sets the CurrentState property to the desired value.
	 * 
	 */
	@Override
	public void setCurrentState(
		final String pCurrentState )
		throws IllegalArgumentException
	{
		if ( pCurrentState == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getCurrentState( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_CURRENTSTATE );
	}

	/**
	 * Sets the PollingInterval property to the desired value.
	 * 
	 */
	@Override
	public void setPollingInterval(
		final UnsignedInteger64 pPollingInterval )
		throws IllegalArgumentException
	{
		if ( pPollingInterval == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger64 getPollingInterval( )
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_POLLINGINTERVAL );
	}


	// CIM_Sensor

	/**
	 * Sets the SystemCreationClassName property to the desired value.
	 * 
	 */
	@Override
	public void setSystemCreationClassName(
		final String pSystemCreationClassName )
		throws IllegalArgumentException
	{
		if ( pSystemCreationClassName == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getSystemCreationClassName( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}

	/**
	 * Sets the SystemName property to the desired value.
	 * 
	 */
	@Override
	public void setSystemName(
		final String pSystemName )
		throws IllegalArgumentException
	{
		if ( pSystemName == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getSystemName( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}

	/**
	 * Sets the CreationClassName property to the desired value.
	 * 
	 */
	@Override
	public void setCreationClassName(
		final String pCreationClassName )
		throws IllegalArgumentException
	{
		if ( pCreationClassName == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getCreationClassName( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}

	/**
	 * Sets the DeviceID property to the desired value.
	 * 
	 */
	@Override
	public void setDeviceID(
		final String pDeviceID )
		throws IllegalArgumentException
	{
		if ( pDeviceID == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getDeviceID( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_DEVICEID );
	}

	/**
	 * Sets the PowerManagementSupported property to the desired value.
	 * 
	 */
	@Override
	public void setPowerManagementSupported(
		final Boolean pPowerManagementSupported )
		throws IllegalArgumentException
	{
		if ( pPowerManagementSupported == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Boolean getPowerManagementSupported( )
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTSUPPORTED );
	}

	/**
	 * Sets the PowerManagementCapabilities property to the desired value.
	 * 
	 */
	@Override
	public void setPowerManagementCapabilities(
		final UnsignedInteger16[] pPowerManagementCapabilities )
		throws IllegalArgumentException
	{
		if ( pPowerManagementCapabilities == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities( )
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_POWERMANAGEMENTCAPABILITIES );
	}

	/**
	 * Sets the Availability property to the desired value.
	 * 
	 */
	@Override
	public void setAvailability(
		final UnsignedInteger16 pAvailability )
		throws IllegalArgumentException
	{
		if ( pAvailability == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getAvailability( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_AVAILABILITY );
	}

	/**
	 * Sets the StatusInfo property to the desired value.
	 * 
	 */
	@Override
	public void setStatusInfo(
		final UnsignedInteger16 pStatusInfo )
		throws IllegalArgumentException
	{
		if ( pStatusInfo == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getStatusInfo( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_STATUSINFO );
	}

	/**
	 * Sets the LastErrorCode property to the desired value.
	 * 
	 */
	@Override
	public void setLastErrorCode(
		final UnsignedInteger32 pLastErrorCode )
		throws IllegalArgumentException
	{
		if ( pLastErrorCode == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger32 getLastErrorCode( )
	{
		return (UnsignedInteger32) mCimInstance.getPropertyValue( CPN_LASTERRORCODE );
	}

	/**
	 * Sets the ErrorDescription property to the desired value.
	 * 
	 */
	@Override
	public void setErrorDescription(
		final String pErrorDescription )
		throws IllegalArgumentException
	{
		if ( pErrorDescription == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getErrorDescription( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_ERRORDESCRIPTION );
	}

	/**
	 * Sets the ErrorCleared property to the desired value.
	 * 
	 */
	@Override
	public void setErrorCleared(
		final Boolean pErrorCleared )
		throws IllegalArgumentException
	{
		if ( pErrorCleared == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public Boolean getErrorCleared( )
	{
		return (Boolean) mCimInstance.getPropertyValue( CPN_ERRORCLEARED );
	}

	/**
	 * Sets the OtherIdentifyingInfo property to the desired value.
	 * 
	 */
	@Override
	public void setOtherIdentifyingInfo(
		final String[] pOtherIdentifyingInfo )
		throws IllegalArgumentException
	{
		if ( pOtherIdentifyingInfo == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String[] getOtherIdentifyingInfo( )
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO );
	}

	/**
	 * Sets the PowerOnHours property to the desired value.
	 * 
	 */
	@Override
	public void setPowerOnHours(
		final UnsignedInteger64 pPowerOnHours )
		throws IllegalArgumentException
	{
		if ( pPowerOnHours == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger64 getPowerOnHours( )
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_POWERONHOURS );
	}

	/**
	 * Sets the TotalPowerOnHours property to the desired value.
	 * 
	 */
	@Override
	public void setTotalPowerOnHours(
		final UnsignedInteger64 pTotalPowerOnHours )
		throws IllegalArgumentException
	{
		if ( pTotalPowerOnHours == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger64 getTotalPowerOnHours( )
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_TOTALPOWERONHOURS );
	}

	/**
	 * Sets the IdentifyingDescriptions property to the desired value.
	 * 
	 */
	@Override
	public void setIdentifyingDescriptions(
		final String[] pIdentifyingDescriptions )
		throws IllegalArgumentException
	{
		if ( pIdentifyingDescriptions == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String[] getIdentifyingDescriptions( )
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_IDENTIFYINGDESCRIPTIONS );
	}

	/**
	 * Sets the AdditionalAvailability property to the desired value.
	 * 
	 */
	@Override
	public void setAdditionalAvailability(
		final UnsignedInteger16[] pAdditionalAvailability )
		throws IllegalArgumentException
	{
		if ( pAdditionalAvailability == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16[] getAdditionalAvailability( )
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_ADDITIONALAVAILABILITY );
	}

	/**
	 * Sets the MaxQuiesceTime property to the desired value.
	 * 
	 */
	@Override
	public void setMaxQuiesceTime(
		final UnsignedInteger64 pMaxQuiesceTime )
		throws IllegalArgumentException
	{
		if ( pMaxQuiesceTime == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger64 getMaxQuiesceTime( )
	{
		return (UnsignedInteger64) mCimInstance.getPropertyValue( CPN_MAXQUIESCETIME );
	}


	// CIM_ManagedSystemElement

	/**
	 * Sets the EnabledState property to the desired value.
	 * 
	 */
	@Override
	public void setEnabledState(
		final UnsignedInteger16 pEnabledState )
		throws IllegalArgumentException
	{
		if ( pEnabledState == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getEnabledState( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}

	/**
	 * Sets the OtherEnabledState property to the desired value.
	 * 
	 */
	@Override
	public void setOtherEnabledState(
		final String pOtherEnabledState )
		throws IllegalArgumentException
	{
		if ( pOtherEnabledState == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getOtherEnabledState( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}

	/**
	 * Sets the RequestedState property to the desired value.
	 * 
	 */
	@Override
	public void setRequestedState(
		final UnsignedInteger16 pRequestedState )
		throws IllegalArgumentException
	{
		if ( pRequestedState == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getRequestedState( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}

	/**
	 * Sets the EnabledDefault property to the desired value.
	 * 
	 */
	@Override
	public void setEnabledDefault(
		final UnsignedInteger16 pEnabledDefault )
		throws IllegalArgumentException
	{
		if ( pEnabledDefault == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}

	/**
	 * Sets the TimeOfLastStateChange property to the desired value.
	 * 
	 */
	@Override
	public void setTimeOfLastStateChange(
		final CIMDateTime pTimeOfLastStateChange )
		throws IllegalArgumentException
	{
		if ( pTimeOfLastStateChange == null )
		{
			throw new IllegalArgumentException( );
		}
		
		// Any CIMDateTime is accepted here, including an interval, while the WS-Man conversion
		// only ever produces CIMDateTimeAbsolute.
		setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange( )
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}

	/**
	 * Sets the InstallDate property to the desired value.
	 * 
	 */
	@Override
	public void setInstallDate(
		final CIMDateTime pInstallDate )
		throws IllegalArgumentException
	{
		if ( pInstallDate == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public CIMDateTime getInstallDate( )
	{
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}

	/**
	 * Sets the Name property to the desired value.
	 * 
	 */
	@Override
	public void setName(
		final String pName )
		throws IllegalArgumentException
	{
		if ( pName == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getName( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_NAME );
	}

	/**
	 * Sets the OperationalStatus property to the desired value.
	 * 
	 */
	@Override
	public void setOperationalStatus(
		final UnsignedInteger16[] pOperationalStatus )
		throws IllegalArgumentException
	{
		if ( pOperationalStatus == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus( )
	{
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}

	/**
	 * Sets the StatusDescriptions property to the desired value.
	 * 
	 */
	@Override
	public void setStatusDescriptions(
		final String[] pStatusDescriptions )
		throws IllegalArgumentException
	{
		if ( pStatusDescriptions == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String[] getStatusDescriptions( )
	{
		return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}

	/**
	 * Sets the Status property to the desired value.
	 * 
	 */
	@Override
	public void setStatus(
		final String pStatus )
		throws IllegalArgumentException
	{
		if ( pStatus == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getStatus( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_STATUS );
	}

	/**
	 * Sets the HealthState property to the desired value.
	 * 
	 */
	@Override
	public void setHealthState(
		final UnsignedInteger16 pHealthState )
		throws IllegalArgumentException
	{
		if ( pHealthState == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public UnsignedInteger16 getHealthState( )
	{
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}


	// CIM_ManagedElement

	/**
	 * Sets the InstanceID property to the desired value.
	 * 
	 */
	@Override
	public void setInstanceID(
		final String pInstanceID )
		throws IllegalArgumentException
	{
		if ( pInstanceID == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getInstanceID( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}

	/**
	 * Sets the Caption property to the desired value.
	 * 
	 */
	@Override
	public void setCaption(
		final String pCaption )
		throws IllegalArgumentException
	{
		if ( pCaption == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getCaption( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
	}

	/**
	 * Sets the Description property to the desired value.
	 * 
	 */
	@Override
	public void setDescription(
		final String pDescription )
		throws IllegalArgumentException
	{
		if ( pDescription == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getDescription( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}

	/**
	 * Sets the ElementName property to the desired value.
	 * 
	 */
	@Override
	public void setElementName(
		final String pElementName )
		throws IllegalArgumentException
	{
		if ( pElementName == null )
		{
			throw new IllegalArgumentException( );
		}
		
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}

	/**
	 * Returns the value for the indicated property.
	 * 
	 */
	@Override
	public String getElementName( )
	{
		return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}

	/**
	 * Intentionally empty. Nothing in this class depends on it being called.
	 */
	public void initialize( ProviderHandle pHandle )
		throws WBEMException
	{
		// Can override to do any needed intialization.
	}

	// ----- Private Methods

	private void typeConversion(
		final CIMInstance pInstance )
	{
		// Builds the WS-Man property set with the same CIM types the setters use. Getters cast
		// without checking, so every entry here must match its setter's CIMDataType and the
		// helper's return type. A property missing from the source still goes into this list, with
		// a null value.
		javax.cim.CIMProperty< ?>[] propList =
		{
			// CIM_CurrentSensor
			new CIMProperty( CPN_SENSORTYPE,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_SENSORTYPE ) ),

			new CIMProperty( CPN_BASEUNITS,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_BASEUNITS ) ),

			new CIMProperty( CPN_UNITMODIFIER,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_UNITMODIFIER ) ),

			new CIMProperty( CPN_RATEUNITS,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_RATEUNITS ) ),

			new CIMProperty( CPN_CURRENTREADING,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_CURRENTREADING ) ),

			new CIMProperty( CPN_NOMINALREADING,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_NOMINALREADING ) ),

			new CIMProperty( CPN_NORMALMAX,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_NORMALMAX ) ),

			new CIMProperty( CPN_NORMALMIN,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_NORMALMIN ) ),

			new CIMProperty( CPN_MAXREADABLE,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_MAXREADABLE ) ),

			new CIMProperty( CPN_MINREADABLE,
					 		 CIMDataType.SINT32_T,
					 		 getIntegerValue( pInstance, CPN_MINREADABLE ) ),

			new CIMProperty( CPN_RESOLUTION,
							 CIMDataType.UINT32_T,
							 getUnsignedInteger32Value( pInstance, CPN_RESOLUTION ) ),

			new CIMProperty( CPN_TOLERANCE,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_TOLERANCE ) ),

			new CIMProperty( CPN_ACCURACY,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_ACCURACY ) ),

			new CIMProperty( CPN_LOWERTHRESHOLDNONCRITICAL,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_LOWERTHRESHOLDNONCRITICAL ) ),

			new CIMProperty( CPN_UPPERTHRESHOLDNONCRITICAL,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_UPPERTHRESHOLDNONCRITICAL ) ),

			new CIMProperty( CPN_LOWERTHRESHOLDCRITICAL,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_LOWERTHRESHOLDCRITICAL ) ),

			new CIMProperty( CPN_UPPERTHRESHOLDCRITICAL,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_UPPERTHRESHOLDCRITICAL ) ),

			new CIMProperty( CPN_LOWERTHRESHOLDFATAL,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_LOWERTHRESHOLDFATAL ) ),

			new CIMProperty( CPN_UPPERTHRESHOLDFATAL,
							 CIMDataType.SINT32_T,
							 getIntegerValue( pInstance, CPN_UPPERTHRESHOLDFATAL ) ),

			new CIMProperty( CPN_ISLINEAR,
							 CIMDataType.BOOLEAN_T,
							 getBooleanValue( pInstance, CPN_ISLINEAR ) ),

			new CIMProperty( CPN_HYSTERESIS,
							 CIMDataType.UINT32_T,
							 getUnsignedInteger32Value( pInstance, CPN_HYSTERESIS ) ),

			new CIMProperty( CPN_SUPPORTEDTHRESHOLDS,
							 CIMDataType.UINT16_ARRAY_T,
							 getUnsignedInteger16ArrValue( pInstance, CPN_SUPPORTEDTHRESHOLDS ) ),

			new CIMProperty( CPN_ENABLEDTHRESHOLDS,
							 CIMDataType.UINT16_ARRAY_T,
							 getUnsignedInteger16ArrValue( pInstance, CPN_ENABLEDTHRESHOLDS ) ),

			new CIMProperty( CPN_SETTABLETHRESHOLDS,
							 CIMDataType.UINT16_ARRAY_T,
							 getUnsignedInteger16ArrValue( pInstance, CPN_SETTABLETHRESHOLDS ) ),

			new CIMProperty( CPN_POLLINGINTERVAL,
						     CIMDataType.UINT64_T,
						     getUnsignedInteger64Value( pInstance, CPN_POLLINGINTERVAL ) ),

			 // CIM_Sensor
			new CIMProperty( CPN_POWERMANAGEMENTSUPPORTED,
							 CIMDataType.BOOLEAN_T,
							 getBooleanValue( pInstance, CPN_POWERMANAGEMENTSUPPORTED ) ),

			new CIMProperty( CPN_POWERMANAGEMENTCAPABILITIES,
							 CIMDataType.UINT16_ARRAY_T,
							 getUnsignedInteger16ArrValue( pInstance, CPN_POWERMANAGEMENTCAPABILITIES ) ),

			new CIMProperty( CPN_AVAILABILITY,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_AVAILABILITY ) ),

			new CIMProperty( CPN_STATUSINFO,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_STATUSINFO ) ),

			new CIMProperty( CPN_LASTERRORCODE,
							 CIMDataType.UINT32_T,
							 getUnsignedInteger32Value( pInstance, CPN_LASTERRORCODE ) ),

			new CIMProperty( CPN_ERRORCLEARED,
							 CIMDataType.BOOLEAN_T,
							 getBooleanValue( pInstance, CPN_ERRORCLEARED ) ),

			new CIMProperty( CPN_POWERONHOURS,
							 CIMDataType.UINT64_T,
							 getUnsignedInteger64Value( pInstance, CPN_POWERONHOURS ) ),

			new CIMProperty( CPN_TOTALPOWERONHOURS,
							 CIMDataType.UINT64_T,
							 getUnsignedInteger64Value( pInstance, CPN_TOTALPOWERONHOURS ) ),

			new CIMProperty( CPN_ADDITIONALAVAILABILITY,
							 CIMDataType.UINT16_ARRAY_T,
							 getUnsignedInteger16ArrValue( pInstance, CPN_ADDITIONALAVAILABILITY ) ),

			new CIMProperty( CPN_MAXQUIESCETIME,
						     CIMDataType.UINT64_T,
						     getUnsignedInteger64Value( pInstance, CPN_MAXQUIESCETIME ) ),

			// CIM_ManagedSystemElement
			new CIMProperty( CPN_ENABLEDSTATE,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_ENABLEDSTATE ) ),

			new CIMProperty( CPN_REQUESTEDSTATE,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_REQUESTEDSTATE ) ),

			new CIMProperty( CPN_ENABLEDDEFAULT,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_ENABLEDDEFAULT ) ),

			new CIMProperty( CPN_TIMEOFLASTSTATECHANGE,
							 CIMDataType.DATETIME_T,
							 getCIMDateTimeAbsoluteValue( pInstance, CPN_TIMEOFLASTSTATECHANGE ) ),

			new CIMProperty( CPN_INSTALLDATE,
							 CIMDataType.DATETIME_T,
							 getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE ) ),

			new CIMProperty( CPN_OPERATIONALSTATUS,
							 CIMDataType.UINT16_ARRAY_T,
							 getUnsignedInteger16ArrValue( pInstance, CPN_OPERATIONALSTATUS ) ),

			new CIMProperty( CPN_HEALTHSTATE,
							 CIMDataType.UINT16_T,
							 getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE ) ),
			new CIMProperty(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
			new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// Properties named in propList take the converted values; every other property of
		// pInstance is carried over unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(
				propList );

		// Key values are rebuilt separately because the object path, not the property list,
		// identifies the instance. These four names must stay identical to mKeys. A key whose
		// source value is not a String becomes null in the path.
		javax.cim.CIMProperty< ?>[] keyProps =
		{
			new CIMProperty( CPN_SYSTEMCREATIONCLASSNAME,
							 CIMDataType.STRING_T,
							 getStringValue( pInstance, CPN_SYSTEMCREATIONCLASSNAME ) ),

			new CIMProperty( CPN_SYSTEMNAME,
							 CIMDataType.STRING_T,
							 getStringValue( pInstance, CPN_SYSTEMNAME ) ),

			new CIMProperty( CPN_CREATIONCLASSNAME,
							 CIMDataType.STRING_T,
							 getStringValue( pInstance, CPN_CREATIONCLASSNAME ) ),

			new CIMProperty( CPN_DEVICEID,
							 CIMDataType.STRING_T,
							 getStringValue( pInstance, CPN_DEVICEID ) )
		};

		CIMObjectPath op = pInstance.getObjectPath( );
		// Keeps scheme, host, port, namespace, class name and schema name from the source path and
		// swaps in only the retyped keys. This is what later invokeMethod calls address.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme( ),
				op.getHost( ),
				op.getPort( ),
				op.getNamespace( ),
				op.getObjectName( ),
				keyProps,
				op.getXmlSchemaName( ) );

		// The path is applied after the properties are derived, so the stored instance carries
		// both the converted values and the rebuilt keys. This is the only setCIMInstance call on
		// the WS-Man branch.
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * Returns null when the property is absent or cannot be turned into an unsigned 16-bit value.
	 * Callers get null, not an exception.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(
			final CIMInstance pInstance,
			String pPropName )
		{
			UnsignedInteger16 propertyValue = null ;
			javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
			
			if ( null != property )
			{
				if ( property.getValue( ) instanceof UnsignedInteger16 )
				{
					propertyValue = (UnsignedInteger16) property.getValue( ) ;
				}
				else
				{
					// could be in string instance
					try
					{
						// Any value that is neither UnsignedInteger16 nor String, such as an
						// Integer, fails this cast and ends up as null.
						String strValue = (String) property.getValue( ) ;
						// The text must be a decimal number from 0 to 65535. For example "65535"
						// parses, while "70000" or "-1" fails and yields null.
						propertyValue = new UnsignedInteger16( strValue) ;
					} catch ( Throwable th1 ) 
					{
						// Failures are only printed to standard error, and the caller sees no
						// difference between a missing property and an unparsable one.
						th1.printStackTrace();
					}
				}
			}
			
			return propertyValue ;
		}

	/**
	 * Absent property or an unparsable value gives null. The text must be a base-10 signed 32-bit
	 * number, so "-3" parses but "4.2" or "3000000000" does not.
	 */
	private Integer getIntegerValue(
			final CIMInstance pInstance,
			String pPropName )
	{
		Integer propertyValue = null ;
		javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
		
		if ( null != property )
		{
			if ( property.getValue( ) instanceof Integer )
			{
				propertyValue = (Integer) property.getValue( ) ;
			}
			else
			{
				// could be in string instance
				try
				{
					String strValue = (String) property.getValue( ) ;
					propertyValue = new Integer( strValue) ;
				} 
				catch ( Throwable th1 ) 
				{
					th1.printStackTrace();
				}
			}
		}
		
		return propertyValue ;
	}

	/**
	 * Same pattern as the 16-bit helper, but the text must be an unsigned 32-bit decimal from 0 to
	 * 4294967295.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(
		final CIMInstance pInstance,
		String pPropName )
	{
		UnsignedInteger32 propertyValue = null ;
		javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
		
		if ( null != property )
		{
			if ( property.getValue( ) instanceof UnsignedInteger32 )
			{
				propertyValue = (UnsignedInteger32) property.getValue( ) ;
			}
			else
			{
				// could be in string instance
				try
				{
					String strValue = (String) property.getValue( ) ;
					propertyValue = new UnsignedInteger32( strValue) ;
				} 
				catch ( Throwable th1 ) 
				{
					th1.printStackTrace();
				}
			}
		}
		
		return propertyValue ;
	}

	/**
	 * A null value yields null. "true" in any letter case gives TRUE, and any other
	 * text, such as "yes" or "1", gives FALSE.
	 */
	private Boolean getBooleanValue(
			final CIMInstance pInstance,
			String pPropName )
	{
		Boolean propertyValue = null ;
		javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
		
		if ( null != property )
		{
			if ( property.getValue( ) instanceof Boolean )
			{
				propertyValue = (Boolean) property.getValue( ) ;
			}
			else
			{
				// could be in string instance
				try
				{
					String strValue = (String) property.getValue( ) ;
					// Boolean(String) does not throw on bad text, so only a non-String,
					// non-Boolean value reaches the catch and returns null.
					propertyValue = (null == strValue) ? null : new Boolean( strValue) ;
				} catch ( Throwable th1 ) 
				{
					th1.printStackTrace();
				}
			}
		}
		
		return propertyValue ;
	}
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			final CIMInstance pInstance,
			String pPropName )
		{
			UnsignedInteger16[] propertyValue = null ;
			javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
			
			if ( null != property )
			{
				if ( property.getValue( ) instanceof UnsignedInteger16[] )
				{
					propertyValue = (UnsignedInteger16[]) property.getValue( ) ;
				}
				else
				{
					// could be in string instance
					try
					{
						// A String[] is converted element by element. For example {"2","5"}
						// becomes {2, 5}.
						if ( property.getValue() instanceof String[] )
						{
							String[] strValueArr = (String[]) property.getValue() ;
							
							if ( strValueArr != null )
							{
								// If an element fails to parse, the result is null, so
								// {"2","x","3"} yields null.
								propertyValue = new UnsignedInteger16[ strValueArr.length ] ;
								
								for( int ndx = 0; ndx < propertyValue.length; ndx++ )
								{
									propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] ) ;
								}
							}
						}
						else
						{
							// A lone String becomes a one-element array, so "2" yields {2}. Any
							// other type fails the cast and yields null.
							String strValue = (String) property.getValue( ) ;
							propertyValue = new UnsignedInteger16[ 1 ] ;
							propertyValue[0] = new UnsignedInteger16( strValue) ;
						}
					} catch ( Throwable th1 ) 
					{
						th1.printStackTrace();
						propertyValue = null;
					}
				}
			}
			
			return propertyValue ;
		}


	/**
	 * The text must be an unsigned 64-bit decimal, so a leading minus sign fails and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(
		final CIMInstance pInstance,
		String pPropName )
	{
		UnsignedInteger64 propertyValue = null ;
		javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
		
		if ( null != property )
		{
			if ( property.getValue( ) instanceof UnsignedInteger64 )
			{
				propertyValue = (UnsignedInteger64) property.getValue( ) ;
			}
			else
			{
				// could be in string instance
				try
				{
					String strValue = (String) property.getValue( ) ;
					propertyValue = new UnsignedInteger64( strValue) ;
				} 
				catch ( Throwable th1 ) 
				{
					th1.printStackTrace();
				}
			}
		}
		
		return propertyValue ;
	}

	/**
	 * No parsing takes place. A non-String value fails the cast and yields null, which then
	 * becomes a null key in the rebuilt path.
	 */
	private String getStringValue(
		final CIMInstance pInstance,
		String pPropName )
	{
		String propertyValue = null ;
		javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
		
		if ( null != property )
		{
			// could be in string instance
			try
			{
				propertyValue = (String) property.getValue( ) ;
			} catch ( Throwable th1 ) 
			{
				th1.printStackTrace();
			}
		}
		
		return propertyValue ;
	}

	/**
	 * Only absolute date-times are accepted. A CIMDateTimeInterval value fails the String cast and
	 * yields null, and a String must be in CIM datetime format for the constructor to accept it.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
		final CIMInstance pInstance,
		String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null ;
		javax.cim.CIMProperty<?> property = pInstance.getProperty( pPropName ) ;
		
		if ( null != property )
		{
			if ( property.getValue( ) instanceof CIMDateTimeAbsolute )
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue( ) ;
			}
			else
			{
				// could be in string instance
				try
				{
					String strValue = (String) property.getValue( ) ;
					propertyValue = new CIMDateTimeAbsolute( strValue) ;
				} catch ( Throwable th1 ) 
				{
					th1.printStackTrace();
				}
			}
		}
		
		return propertyValue ;
	}

	// CIM_CurrentSensor
	/**
	 * Invokes the method <code>RestoreDefaultThresholds</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 restoreDefaultThresholds(
		)
		throws WBEMException
	{
		// Every failure, including an unexpected return type from the cast below, surfaces as
		// WBEMException with CIM_ERR_FAILED. The original cause is not attached.
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = null;
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			// The call targets the object path stored on this wrapper, which on the WS-Man branch
			// is the rebuilt path from typeConversion.
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"RestoreDefaultThresholds",
				inParams,
				outParams );
			// Assumes the server returns an UnsignedInteger32. Any other type throws
			// ClassCastException here, which the catch turns into CIM_ERR_FAILED.
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>GetNonLinearFactors</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 getNonLinearFactors(
		final Integer pSensorReading,
		final Integer pAccuracy,
		final UnsignedInteger32 pResolution,
		final Integer pTolerance,
		final UnsignedInteger32 pHysteresis )
		throws WBEMException
	{
		// Same invocation and error wrapping as restoreDefaultThresholds.
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = { new javax.cim.CIMArgument<Integer>("SensorReading", CIMDataType.SINT32_T, pSensorReading) };
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"GetNonLinearFactors",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>SetPowerState</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 setPowerState(
		final UnsignedInteger16 pPowerState,
		final CIMDateTime pTime )
		throws WBEMException
	{
		// Same invocation and error wrapping as restoreDefaultThresholds.
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = {
				new javax.cim.CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new javax.cim.CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"SetPowerState",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>Reset</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 reset(
		)
		throws WBEMException
	{
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = null;
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"Reset",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>EnableDevice</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 enableDevice(
		final Boolean pEnabled )
		throws WBEMException
	{
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = { new javax.cim.CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"EnableDevice",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>OnlineDevice</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 onlineDevice(
		final Boolean pOnline )
		throws WBEMException
	{
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = { new javax.cim.CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"OnlineDevice",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>QuiesceDevice</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(
		final Boolean pQuiesce )
		throws WBEMException
	{
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = { new javax.cim.CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"QuiesceDevice",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>SaveProperties</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 saveProperties(
		)
		throws WBEMException
	{
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = null;
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"SaveProperties",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>RestoreProperties</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 restoreProperties(
		)
		throws WBEMException
	{
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = null;
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"RestoreProperties",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}


	/**
	 * Invokes the method <code>RequestStateChange</code> on this object.
	 * 
	 */
	@Override
	public UnsignedInteger32 requestStateChange(
		final UnsignedInteger16 pRequestedState,
		final CIMObjectPath pJob,
		final CIMDateTime pTimeoutPeriod )
		throws WBEMException
	{
		// Same invocation and error wrapping as restoreDefaultThresholds.
		try
		{
			// Construct the array of in parameters.
			javax.cim.CIMArgument< ?>[] inParams = {
				new javax.cim.CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new javax.cim.CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			
			// Construct the array of out parameters.
			javax.cim.CIMArgument< ?>[] outParams = null;
			
			Object obj = null;
			
			obj = mWBEMClient.invokeMethod(
				mCimInstance.getObjectPath( ),
				"RequestStateChange",
				inParams,
				outParams );
			return (UnsignedInteger32) obj;
		}
		catch ( Throwable t )
		{
			throw new WBEMException( WBEMException.CIM_ERR_FAILED ) ;
		}
	}

}
