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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class is the client proxy for the CIM_NumericSensor CIM class.
 */
public class NumericSensor extends CIMBase implements CIM_NumericSensor {

	// Version of the class
	private static final String mClassVersion = "2.16.0";

	// Names of the key properties of the class
	private static final String[] mKeys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

	/**
	 * These strings are the exact CIM property names used as lookup keys into the instance; a
	 * change in spelling or case makes the getters return null for that property.
	 */
	private static final String CPN_BASEUNITS = "BaseUnits";
	private static final String CPN_UNITMODIFIER = "UnitModifier";
	private static final String CPN_RATEUNITS = "RateUnits";
	private static final String CPN_CURRENTREADING = "CurrentReading";
	private static final String CPN_NOMINALREADING = "NominalReading";
	private static final String CPN_NORMALMAX = "NormalMax";
	private static final String CPN_NORMALMIN = "NormalMin";
	private static final String CPN_MAXREADABLE = "MaxReadable";
	private static final String CPN_MINREADABLE = "MinReadable";
	private static final String CPN_RESOLUTION = "Resolution";
	private static final String CPN_TOLERANCE = "Tolerance";
	private static final String CPN_ACCURACY = "Accuracy";
	private static final String CPN_ISLINEAR = "IsLinear";
	private static final String CPN_HYSTERESIS = "Hysteresis";
	private static final String CPN_LOWERTHRESHOLDNONCRITICAL = "LowerThresholdNonCritical";
	private static final String CPN_UPPERTHRESHOLDNONCRITICAL = "UpperThresholdNonCritical";
	private static final String CPN_LOWERTHRESHOLDCRITICAL = "LowerThresholdCritical";
	private static final String CPN_UPPERTHRESHOLDCRITICAL = "UpperThresholdCritical";
	private static final String CPN_LOWERTHRESHOLDFATAL = "LowerThresholdFatal";
	private static final String CPN_UPPERTHRESHOLDFATAL = "UpperThresholdFatal";
	private static final String CPN_SUPPORTEDTHRESHOLDS = "SupportedThresholds";
	private static final String CPN_ENABLEDTHRESHOLDS = "EnabledThresholds";
	private static final String CPN_SETTABLETHRESHOLDS = "SettableThresholds";
	private static final String CPN_SENSORTYPE = "SensorType";
	private static final String CPN_OTHERSENSORTYPEDESCRIPTION = "OtherSensorTypeDescription";
	private static final String CPN_POSSIBLESTATES = "PossibleStates";
	private static final String CPN_CURRENTSTATE = "CurrentState";
	private static final String CPN_POLLINGINTERVAL = "PollingInterval";
	/**
	 * These four must stay equal to the entries of mKeys, since typeConversion builds the object
	 * path keys from them.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY = "Availability";
	private static final String CPN_STATUSINFO = "StatusInfo";
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor to initialize an instance of a NumericSensor object
	 *
	 * @param pWBEMClient WBEMClient This parameter is passed down to the CIMBase class.
	 * @param pCIMInstance CIMInstance This parameter is passed down to the CIMBase class.
	 */
	public NumericSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Both constructor branches end in setCIMInstance, so the instance handed to super is
		// never the final one; the WS-Management branch reads from pCIMInstance, not from anything
		// super stored.
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients deliver property values as strings, so convert them to CIM types
		if (pWBEMClient.toString().contains("WSManClient")){
			// The client is recognised only by its toString text containing "WSManClient"; any
			// other client keeps its values exactly as delivered, and a getter then fails with
			// ClassCastException if a value arrived as a String.
			typeConversion(pCIMInstance);
		} else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * Returns the CIM class version.
	 *
	 * @return String The CIM class version in "x.y.z" format.
	 */
	@Override
	public String getClassVersion() {
		// The version is a class constant, so every instance reports the same "2.16.0".
		return this.mClassVersion;
	}


	/**
	 * Returns an array of the key properties for this class.
	 * 
	 * @return String[] Property key names that uniquely identify this instance.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// The shared static array is returned, not a copy; writing into it changes the key list
		// seen by every NumericSensor.
		return mKeys;
	}


	/**
	 * Sets the value of the BaseUnits property.
	 *
	 * @param pBaseUnits The new value for the BaseUnits property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setBaseUnits(UnsignedInteger16 pBaseUnits) throws IllegalArgumentException {
		// Every setter rejects only null; the value itself, such as a UINT16 code, is not range-
		// or meaning-checked here.
		if (pBaseUnits == null)
			throw new IllegalArgumentException();
		// The CIMDataType passed must match the Java type of the value; UnsignedInteger16 goes
		// with UINT16_T in every setter of this kind.
		setPropertyValue(CPN_BASEUNITS, CIMDataType.UINT16_T, pBaseUnits);
	}

	/**
	 * Returns the value of the BaseUnits property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the BaseUnits property of this object.
	 */
	@Override
	public UnsignedInteger16 getBaseUnits() {
		// Every getter casts whatever value the instance holds. After WS-Management conversion
		// this is the parsed type or null. For other clients it is whatever the server sent, so a
		// different type raises ClassCastException here.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BASEUNITS);
	}

	/**
	 * Sets the value of the UnitModifier property.
	 *
	 * @param pUnitModifier The new value for the UnitModifier property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setUnitModifier(Integer pUnitModifier) throws IllegalArgumentException {
		if (pUnitModifier == null)
			throw new IllegalArgumentException();
		// Sint32 properties accept negative values; for example -3 is stored unchanged.
		setPropertyValue(CPN_UNITMODIFIER, CIMDataType.SINT32_T, pUnitModifier);
	}

	/**
	 * Returns the value of the UnitModifier property.
	 *
	 * @return Integer A Integer value that represents the UnitModifier property of this object.
	 */
	@Override
	public Integer getUnitModifier() {
		// This is null when a WS-Management value failed to parse as an int, for example
		// "2147483648".
		return (Integer)mCimInstance.getPropertyValue(CPN_UNITMODIFIER);
	}

	/**
	 * Sets the value of the RateUnits property.
	 *
	 * @param pRateUnits The new value for the RateUnits property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setRateUnits(UnsignedInteger16 pRateUnits) throws IllegalArgumentException {
		if (pRateUnits == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_RATEUNITS, CIMDataType.UINT16_T, pRateUnits);
	}

	/**
	 * Returns the value of the RateUnits property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the RateUnits property of this object.
	 */
	@Override
	public UnsignedInteger16 getRateUnits() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RATEUNITS);
	}

	/**
	 * Sets the value of the CurrentReading property.
	 *
	 * @param pCurrentReading The new value for the CurrentReading property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setCurrentReading(Integer pCurrentReading) throws IllegalArgumentException {
		if (pCurrentReading == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CURRENTREADING, CIMDataType.SINT32_T, pCurrentReading);
	}

	/**
	 * Returns the value of the CurrentReading property.
	 *
	 * @return Integer A Integer value that represents the CurrentReading property of this object.
	 */
	@Override
	public Integer getCurrentReading() {
		return (Integer)mCimInstance.getPropertyValue(CPN_CURRENTREADING);
	}

	/**
	 * Sets the value of the NominalReading property.
	 *
	 * @param pNominalReading The new value for the NominalReading property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setNominalReading(Integer pNominalReading) throws IllegalArgumentException {
		if (pNominalReading == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NOMINALREADING, CIMDataType.SINT32_T, pNominalReading);
	}

	/**
	 * Returns the value of the NominalReading property.
	 *
	 * @return Integer A Integer value that represents the NominalReading property of this object.
	 */
	@Override
	public Integer getNominalReading() {
		return (Integer)mCimInstance.getPropertyValue(CPN_NOMINALREADING);
	}

	/**
	 * Sets the value of the NormalMax property.
	 *
	 * @param pNormalMax The new value for the NormalMax property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setNormalMax(Integer pNormalMax) throws IllegalArgumentException {
		if (pNormalMax == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NORMALMAX, CIMDataType.SINT32_T, pNormalMax);
	}

	/**
	 * Returns the value of the NormalMax property.
	 *
	 * @return Integer A Integer value that represents the NormalMax property of this object.
	 */
	@Override
	public Integer getNormalMax() {
		return (Integer)mCimInstance.getPropertyValue(CPN_NORMALMAX);
	}

	/**
	 * Sets the value of the NormalMin property.
	 *
	 * @param pNormalMin The new value for the NormalMin property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setNormalMin(Integer pNormalMin) throws IllegalArgumentException {
		if (pNormalMin == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NORMALMIN, CIMDataType.SINT32_T, pNormalMin);
	}

	/**
	 * Returns the value of the NormalMin property.
	 *
	 * @return Integer A Integer value that represents the NormalMin property of this object.
	 */
	@Override
	public Integer getNormalMin() {
		return (Integer)mCimInstance.getPropertyValue(CPN_NORMALMIN);
	}

	/**
	 * Sets the value of the MaxReadable property.
	 *
	 * @param pMaxReadable The new value for the MaxReadable property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setMaxReadable(Integer pMaxReadable) throws IllegalArgumentException {
		if (pMaxReadable == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXREADABLE, CIMDataType.SINT32_T, pMaxReadable);
	}

	/**
	 * Returns the value of the MaxReadable property.
	 *
	 * @return Integer A Integer value that represents the MaxReadable property of this object.
	 */
	@Override
	public Integer getMaxReadable() {
		return (Integer)mCimInstance.getPropertyValue(CPN_MAXREADABLE);
	}

	/**
	 * Sets the value of the MinReadable property.
	 *
	 * @param pMinReadable The new value for the MinReadable property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setMinReadable(Integer pMinReadable) throws IllegalArgumentException {
		if (pMinReadable == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MINREADABLE, CIMDataType.SINT32_T, pMinReadable);
	}

	/**
	 * Returns the value of the MinReadable property.
	 *
	 * @return Integer A Integer value that represents the MinReadable property of this object.
	 */
	@Override
	public Integer getMinReadable() {
		return (Integer)mCimInstance.getPropertyValue(CPN_MINREADABLE);
	}

	/**
	 * Sets the value of the Resolution property.
	 *
	 * @param pResolution The new value for the Resolution property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setResolution(UnsignedInteger32 pResolution) throws IllegalArgumentException {
		if (pResolution == null)
			throw new IllegalArgumentException();
		// UnsignedInteger32 cannot hold a negative value, so no sign check is needed here.
		setPropertyValue(CPN_RESOLUTION, CIMDataType.UINT32_T, pResolution);
	}

	/**
	 * Returns the value of the Resolution property.
	 *
	 * @return UnsignedInteger32 A UnsignedInteger32 value that represents the Resolution property of this object.
	 */
	@Override
	public UnsignedInteger32 getResolution() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RESOLUTION);
	}

	/**
	 * Sets the value of the Tolerance property.
	 *
	 * @param pTolerance The new value for the Tolerance property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setTolerance(Integer pTolerance) throws IllegalArgumentException {
		if (pTolerance == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOLERANCE, CIMDataType.SINT32_T, pTolerance);
	}

	/**
	 * Returns the value of the Tolerance property.
	 *
	 * @return Integer A Integer value that represents the Tolerance property of this object.
	 */
	@Override
	public Integer getTolerance() {
		return (Integer)mCimInstance.getPropertyValue(CPN_TOLERANCE);
	}

	/**
	 * Sets the value of the Accuracy property.
	 *
	 * @param pAccuracy The new value for the Accuracy property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setAccuracy(Integer pAccuracy) throws IllegalArgumentException {
		if (pAccuracy == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCURACY, CIMDataType.SINT32_T, pAccuracy);
	}

	/**
	 * Returns the value of the Accuracy property.
	 *
	 * @return Integer A Integer value that represents the Accuracy property of this object.
	 */
	@Override
	public Integer getAccuracy() {
		return (Integer)mCimInstance.getPropertyValue(CPN_ACCURACY);
	}

	/**
	 * Sets the value of the IsLinear property.
	 *
	 * @param pIsLinear The new value for the IsLinear property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setIsLinear(Boolean pIsLinear) throws IllegalArgumentException {
		if (pIsLinear == null)
			throw new IllegalArgumentException();
		// Any non-null Boolean is accepted; the null check is the only rule.
		setPropertyValue(CPN_ISLINEAR, CIMDataType.BOOLEAN_T, pIsLinear);
	}

	/**
	 * Returns the value of the IsLinear property.
	 *
	 * @return Boolean A Boolean value that represents the IsLinear property of this object.
	 */
	@Override
	public Boolean getIsLinear() {
		// After WS-Management conversion a present value that was not "true" in some case reads as
		// false here. Null means the property was missing from the source instance.
		return (Boolean)mCimInstance.getPropertyValue(CPN_ISLINEAR);
	}

	/**
	 * Sets the value of the Hysteresis property.
	 *
	 * @param pHysteresis The new value for the Hysteresis property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setHysteresis(UnsignedInteger32 pHysteresis) throws IllegalArgumentException {
		if (pHysteresis == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HYSTERESIS, CIMDataType.UINT32_T, pHysteresis);
	}

	/**
	 * Returns the value of the Hysteresis property.
	 *
	 * @return UnsignedInteger32 A UnsignedInteger32 value that represents the Hysteresis property of this object.
	 */
	@Override
	public UnsignedInteger32 getHysteresis() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_HYSTERESIS);
	}

	/**
	 * Sets the value of the LowerThresholdNonCritical property.
	 *
	 * @param pLowerThresholdNonCritical The new value for the LowerThresholdNonCritical property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setLowerThresholdNonCritical(Integer pLowerThresholdNonCritical) throws IllegalArgumentException {
		if (pLowerThresholdNonCritical == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pLowerThresholdNonCritical);
	}

	/**
	 * Returns the value of the LowerThresholdNonCritical property.
	 *
	 * @return Integer A Integer value that represents the LowerThresholdNonCritical property of this object.
	 */
	@Override
	public Integer getLowerThresholdNonCritical() {
		return (Integer)mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDNONCRITICAL);
	}

	/**
	 * Sets the value of the UpperThresholdNonCritical property.
	 *
	 * @param pUpperThresholdNonCritical The new value for the UpperThresholdNonCritical property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setUpperThresholdNonCritical(Integer pUpperThresholdNonCritical) throws IllegalArgumentException {
		if (pUpperThresholdNonCritical == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pUpperThresholdNonCritical);
	}

	/**
	 * Returns the value of the UpperThresholdNonCritical property.
	 *
	 * @return Integer A Integer value that represents the UpperThresholdNonCritical property of this object.
	 */
	@Override
	public Integer getUpperThresholdNonCritical() {
		return (Integer)mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDNONCRITICAL);
	}

	/**
	 * Sets the value of the LowerThresholdCritical property.
	 *
	 * @param pLowerThresholdCritical The new value for the LowerThresholdCritical property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setLowerThresholdCritical(Integer pLowerThresholdCritical) throws IllegalArgumentException {
		if (pLowerThresholdCritical == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pLowerThresholdCritical);
	}

	/**
	 * Returns the value of the LowerThresholdCritical property.
	 *
	 * @return Integer A Integer value that represents the LowerThresholdCritical property of this object.
	 */
	@Override
	public Integer getLowerThresholdCritical() {
		return (Integer)mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDCRITICAL);
	}

	/**
	 * Sets the value of the UpperThresholdCritical property.
	 *
	 * @param pUpperThresholdCritical The new value for the UpperThresholdCritical property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setUpperThresholdCritical(Integer pUpperThresholdCritical) throws IllegalArgumentException {
		if (pUpperThresholdCritical == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pUpperThresholdCritical);
	}

	/**
	 * Returns the value of the UpperThresholdCritical property.
	 *
	 * @return Integer A Integer value that represents the UpperThresholdCritical property of this object.
	 */
	@Override
	public Integer getUpperThresholdCritical() {
		return (Integer)mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDCRITICAL);
	}

	/**
	 * Sets the value of the LowerThresholdFatal property.
	 *
	 * @param pLowerThresholdFatal The new value for the LowerThresholdFatal property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setLowerThresholdFatal(Integer pLowerThresholdFatal) throws IllegalArgumentException {
		if (pLowerThresholdFatal == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T, pLowerThresholdFatal);
	}

	/**
	 * Returns the value of the LowerThresholdFatal property.
	 *
	 * @return Integer A Integer value that represents the LowerThresholdFatal property of this object.
	 */
	@Override
	public Integer getLowerThresholdFatal() {
		return (Integer)mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDFATAL);
	}

	/**
	 * Sets the value of the UpperThresholdFatal property.
	 *
	 * @param pUpperThresholdFatal The new value for the UpperThresholdFatal property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setUpperThresholdFatal(Integer pUpperThresholdFatal) throws IllegalArgumentException {
		if (pUpperThresholdFatal == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T, pUpperThresholdFatal);
	}

	/**
	 * Returns the value of the UpperThresholdFatal property.
	 *
	 * @return Integer A Integer value that represents the UpperThresholdFatal property of this object.
	 */
	@Override
	public Integer getUpperThresholdFatal() {
		return (Integer)mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDFATAL);
	}

	/**
	 * Sets the value of the SupportedThresholds property.
	 *
	 * @param pSupportedThresholds The new value for the SupportedThresholds property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setSupportedThresholds(UnsignedInteger16[] pSupportedThresholds) throws IllegalArgumentException {
		if (pSupportedThresholds == null)
			throw new IllegalArgumentException();
		// An empty array passes the null check and is stored as given; only a null array is
		// rejected.
		setPropertyValue(CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSupportedThresholds);
	}

	/**
	 * Returns the value of the SupportedThresholds property.
	 *
	 * @return UnsignedInteger16[] A UnsignedInteger16[] value that represents the SupportedThresholds property of this object.
	 */
	@Override
	public UnsignedInteger16[] getSupportedThresholds() {
		// For a WS-Management instance a scalar string value arrives here as a one-element array.
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDTHRESHOLDS);
	}

	/**
	 * Sets the value of the EnabledThresholds property.
	 *
	 * @param pEnabledThresholds The new value for the EnabledThresholds property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setEnabledThresholds(UnsignedInteger16[] pEnabledThresholds) throws IllegalArgumentException {
		if (pEnabledThresholds == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pEnabledThresholds);
	}

	/**
	 * Returns the value of the EnabledThresholds property.
	 *
	 * @return UnsignedInteger16[] A UnsignedInteger16[] value that represents the EnabledThresholds property of this object.
	 */
	@Override
	public UnsignedInteger16[] getEnabledThresholds() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ENABLEDTHRESHOLDS);
	}

	/**
	 * Sets the value of the SettableThresholds property.
	 *
	 * @param pSettableThresholds The new value for the SettableThresholds property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setSettableThresholds(UnsignedInteger16[] pSettableThresholds) throws IllegalArgumentException {
		if (pSettableThresholds == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSettableThresholds);
	}

	/**
	 * Returns the value of the SettableThresholds property.
	 *
	 * @return UnsignedInteger16[] A UnsignedInteger16[] value that represents the SettableThresholds property of this object.
	 */
	@Override
	public UnsignedInteger16[] getSettableThresholds() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SETTABLETHRESHOLDS);
	}

	/**
	 * Sets the value of the SensorType property.
	 *
	 * @param pSensorType The new value for the SensorType property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setSensorType(UnsignedInteger16 pSensorType) throws IllegalArgumentException {
		if (pSensorType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
	}

	/**
	 * Returns the value of the SensorType property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the SensorType property of this object.
	 */
	@Override
	public UnsignedInteger16 getSensorType() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SENSORTYPE);
	}

	/**
	 * Sets the value of the OtherSensorTypeDescription property.
	 *
	 * @param pOtherSensorTypeDescription The new value for the OtherSensorTypeDescription property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription) throws IllegalArgumentException {
		if (pOtherSensorTypeDescription == null)
			throw new IllegalArgumentException();
		// An empty string passes the null check and is stored as given.
		setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
	}

	/**
	 * Returns the value of the OtherSensorTypeDescription property.
	 *
	 * @return String A String value that represents the OtherSensorTypeDescription property of this object.
	 */
	@Override
	public String getOtherSensorTypeDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION);
	}

	/**
	 * Sets the value of the PossibleStates property.
	 *
	 * @param pPossibleStates The new value for the PossibleStates property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setPossibleStates(String[] pPossibleStates) throws IllegalArgumentException {
		if (pPossibleStates == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
	}

	/**
	 * Returns the value of the PossibleStates property.
	 *
	 * @return String[] A String[] value that represents the PossibleStates property of this object.
	 */
	@Override
	public String[] getPossibleStates() {
		return (String[])mCimInstance.getPropertyValue(CPN_POSSIBLESTATES);
	}

	/**
	 * Sets the value of the CurrentState property.
	 *
	 * @param pCurrentState The new value for the CurrentState property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setCurrentState(String pCurrentState) throws IllegalArgumentException {
		if (pCurrentState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
	}

	/**
	 * Returns the value of the CurrentState property.
	 *
	 * @return String A String value that represents the CurrentState property of this object.
	 */
	@Override
	public String getCurrentState() {
		return (String)mCimInstance.getPropertyValue(CPN_CURRENTSTATE);
	}

	/**
	 * Sets the value of the PollingInterval property.
	 *
	 * @param pPollingInterval The new value for the PollingInterval property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setPollingInterval(UnsignedInteger64 pPollingInterval) throws IllegalArgumentException {
		if (pPollingInterval == null)
			throw new IllegalArgumentException();
		// UnsignedInteger64 is the Java type paired with UINT64_T, since a long cannot hold the
		// full unsigned range.
		setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
	}

	/**
	 * Returns the value of the PollingInterval property.
	 *
	 * @return UnsignedInteger64 A UnsignedInteger64 value that represents the PollingInterval property of this object.
	 */
	@Override
	public UnsignedInteger64 getPollingInterval() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL);
	}

	/**
	 * Sets the value of the SystemCreationClassName property.
	 *
	 * @param pSystemCreationClassName The new value for the SystemCreationClassName property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Returns the value of the SystemCreationClassName property.
	 *
	 * @return String A String value that represents the SystemCreationClassName property of this object.
	 */
	@Override
	public String getSystemCreationClassName() {
		// For a WS-Management instance the object path key of the same name was built from this
		// same string value.
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets the value of the SystemName property.
	 *
	 * @param pSystemName The new value for the SystemName property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Returns the value of the SystemName property.
	 *
	 * @return String A String value that represents the SystemName property of this object.
	 */
	@Override
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets the value of the CreationClassName property.
	 *
	 * @param pCreationClassName The new value for the CreationClassName property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Returns the value of the CreationClassName property.
	 *
	 * @return String A String value that represents the CreationClassName property of this object.
	 */
	@Override
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets the value of the DeviceID property.
	 *
	 * @param pDeviceID The new value for the DeviceID property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * Returns the value of the DeviceID property.
	 *
	 * @return String A String value that represents the DeviceID property of this object.
	 */
	@Override
	public String getDeviceID() {
		return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * Sets the value of the PowerManagementSupported property.
	 *
	 * @param pPowerManagementSupported The new value for the PowerManagementSupported property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	/**
	 * Returns the value of the PowerManagementSupported property.
	 *
	 * @return Boolean A Boolean value that represents the PowerManagementSupported property of this object.
	 */
	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * Sets the value of the PowerManagementCapabilities property.
	 *
	 * @param pPowerManagementCapabilities The new value for the PowerManagementCapabilities property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * Returns the value of the PowerManagementCapabilities property.
	 *
	 * @return UnsignedInteger16[] A UnsignedInteger16[] value that represents the PowerManagementCapabilities property of this object.
	 */
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * Sets the value of the Availability property.
	 *
	 * @param pAvailability The new value for the Availability property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * Returns the value of the Availability property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the Availability property of this object.
	 */
	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * Sets the value of the StatusInfo property.
	 *
	 * @param pStatusInfo The new value for the StatusInfo property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * Returns the value of the StatusInfo property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the StatusInfo property of this object.
	 */
	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * Sets the value of the LastErrorCode property.
	 *
	 * @param pLastErrorCode The new value for the LastErrorCode property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * Returns the value of the LastErrorCode property.
	 *
	 * @return UnsignedInteger32 A UnsignedInteger32 value that represents the LastErrorCode property of this object.
	 */
	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * Sets the value of the ErrorDescription property.
	 *
	 * @param pErrorDescription The new value for the ErrorDescription property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 * Returns the value of the ErrorDescription property.
	 *
	 * @return String A String value that represents the ErrorDescription property of this object.
	 */
	@Override
	public String getErrorDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * Sets the value of the ErrorCleared property.
	 *
	 * @param pErrorCleared The new value for the ErrorCleared property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * Returns the value of the ErrorCleared property.
	 *
	 * @return Boolean A Boolean value that represents the ErrorCleared property of this object.
	 */
	@Override
	public Boolean getErrorCleared() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * Sets the value of the OtherIdentifyingInfo property.
	 *
	 * @param pOtherIdentifyingInfo The new value for the OtherIdentifyingInfo property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 * Returns the value of the OtherIdentifyingInfo property.
	 *
	 * @return String[] A String[] value that represents the OtherIdentifyingInfo property of this object.
	 */
	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Sets the value of the PowerOnHours property.
	 *
	 * @param pPowerOnHours The new value for the PowerOnHours property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (pPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * Returns the value of the PowerOnHours property.
	 *
	 * @return UnsignedInteger64 A UnsignedInteger64 value that represents the PowerOnHours property of this object.
	 */
	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * Sets the value of the TotalPowerOnHours property.
	 *
	 * @param pTotalPowerOnHours The new value for the TotalPowerOnHours property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * Returns the value of the TotalPowerOnHours property.
	 *
	 * @return UnsignedInteger64 A UnsignedInteger64 value that represents the TotalPowerOnHours property of this object.
	 */
	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * Sets the value of the IdentifyingDescriptions property.
	 *
	 * @param pIdentifyingDescriptions The new value for the IdentifyingDescriptions property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 * Returns the value of the IdentifyingDescriptions property.
	 *
	 * @return String[] A String[] value that represents the IdentifyingDescriptions property of this object.
	 */
	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * Sets the value of the AdditionalAvailability property.
	 *
	 * @param pAdditionalAvailability The new value for the AdditionalAvailability property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	/**
	 * Returns the value of the AdditionalAvailability property.
	 *
	 * @return UnsignedInteger16[] A UnsignedInteger16[] value that represents the AdditionalAvailability property of this object.
	 */
	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * Sets the value of the MaxQuiesceTime property.
	 *
	 * @param pMaxQuiesceTime The new value for the MaxQuiesceTime property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * Returns the value of the MaxQuiesceTime property.
	 *
	 * @return UnsignedInteger64 A UnsignedInteger64 value that represents the MaxQuiesceTime property of this object.
	 */
	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * Sets the value of the EnabledState property.
	 *
	 * @param pEnabledState The new value for the EnabledState property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Returns the value of the EnabledState property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the EnabledState property of this object.
	 */
	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets the value of the OtherEnabledState property.
	 *
	 * @param pOtherEnabledState The new value for the OtherEnabledState property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Returns the value of the OtherEnabledState property.
	 *
	 * @return String A String value that represents the OtherEnabledState property of this object.
	 */
	@Override
	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets the value of the RequestedState property.
	 *
	 * @param pRequestedState The new value for the RequestedState property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Returns the value of the RequestedState property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the RequestedState property of this object.
	 */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets the value of the EnabledDefault property.
	 *
	 * @param pEnabledDefault The new value for the EnabledDefault property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Returns the value of the EnabledDefault property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the EnabledDefault property of this object.
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets the value of the TimeOfLastStateChange property.
	 *
	 * @param pTimeOfLastStateChange The new value for the TimeOfLastStateChange property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// Any CIMDateTime subtype is accepted with DATETIME_T, absolute or interval.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * Returns the value of the TimeOfLastStateChange property.
	 *
	 * @return CIMDateTime A CIMDateTime value that represents the TimeOfLastStateChange property of this object.
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// For a WS-Management instance the value is a CIMDateTimeAbsolute or null, which this cast
		// accepts.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets the value of the InstallDate property.
	 *
	 * @param pInstallDate The new value for the InstallDate property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Returns the value of the InstallDate property.
	 *
	 * @return CIMDateTime A CIMDateTime value that represents the InstallDate property of this object.
	 */
	@Override
	public CIMDateTime getInstallDate() {
		// A WS-Management value that did not parse as an absolute date-time reads as null here.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets the value of the Name property.
	 *
	 * @param pName The new value for the Name property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Returns the value of the Name property.
	 *
	 * @return String A String value that represents the Name property of this object.
	 */
	@Override
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets the value of the OperationalStatus property.
	 *
	 * @param pOperationalStatus The new value for the OperationalStatus property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Returns the value of the OperationalStatus property.
	 *
	 * @return UnsignedInteger16[] A UnsignedInteger16[] value that represents the OperationalStatus property of this object.
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets the value of the StatusDescriptions property.
	 *
	 * @param pStatusDescriptions The new value for the StatusDescriptions property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Returns the value of the StatusDescriptions property.
	 *
	 * @return String[] A String[] value that represents the StatusDescriptions property of this object.
	 */
	@Override
	public String[] getStatusDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets the value of the Status property.
	 *
	 * @param pStatus The new value for the Status property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Returns the value of the Status property.
	 *
	 * @return String A String value that represents the Status property of this object.
	 */
	@Override
	public String getStatus() {
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets the value of the HealthState property.
	 *
	 * @param pHealthState The new value for the HealthState property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Returns the value of the HealthState property.
	 *
	 * @return UnsignedInteger16 A UnsignedInteger16 value that represents the HealthState property of this object.
	 */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets the value of the InstanceID property.
	 *
	 * @param pInstanceID The new value for the InstanceID property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Returns the value of the InstanceID property.
	 *
	 * @return String A String value that represents the InstanceID property of this object.
	 */
	@Override
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the value of the Caption property.
	 *
	 * @param pCaption The new value for the Caption property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Returns the value of the Caption property.
	 *
	 * @return String A String value that represents the Caption property of this object.
	 */
	@Override
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the value of the Description property.
	 *
	 * @param pDescription The new value for the Description property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Returns the value of the Description property.
	 *
	 * @return String A String value that represents the Description property of this object.
	 */
	@Override
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the value of the ElementName property.
	 *
	 * @param pElementName The new value for the ElementName property.
	 * @throws IllegalArgumentException if the value is null.
	 */
	@Override

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Returns the value of the ElementName property.
	 *
	 * @return String A String value that represents the ElementName property of this object.
	 */
	@Override
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}


	/**
	 * This method does nothing.
	 *
	 * @param pHandle the provider handle, unused.
	 * @throws WBEMException never thrown by this implementation.
	 **/
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Converts the string property values of the given instance to their CIM types
	 * and sets the result, with a rebuilt object path, as this object's instance.
	 *
	 * @param pInstance CIMInstance to transform
	 */
	private void typeConversion(CIMInstance pInstance){

		// Only non-string and string-array properties are listed, because scalar string values need
		// no parsing. Each entry's value is null when its helper returned null, so a missing or
		// unparsable source value yields a property whose value is null.
		CIMProperty<?>[] propList =  {
				new CIMProperty<UnsignedInteger16>(CPN_BASEUNITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BASEUNITS)),
				new CIMProperty<Integer>(CPN_UNITMODIFIER, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UNITMODIFIER)),
				new CIMProperty<UnsignedInteger16>(CPN_RATEUNITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RATEUNITS)),
				new CIMProperty<Integer>(CPN_CURRENTREADING, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_CURRENTREADING)),
				new CIMProperty<Integer>(CPN_NOMINALREADING, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_NOMINALREADING)),
				new CIMProperty<Integer>(CPN_NORMALMAX, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_NORMALMAX)),
				new CIMProperty<Integer>(CPN_NORMALMIN, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_NORMALMIN)),
				new CIMProperty<Integer>(CPN_MAXREADABLE, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_MAXREADABLE)),
				new CIMProperty<Integer>(CPN_MINREADABLE, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_MINREADABLE)),
				new CIMProperty<UnsignedInteger32>(CPN_RESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RESOLUTION)),
				new CIMProperty<Integer>(CPN_TOLERANCE, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_TOLERANCE)),
				new CIMProperty<Integer>(CPN_ACCURACY, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_ACCURACY)),
				new CIMProperty<Boolean>(CPN_ISLINEAR, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISLINEAR)),
				new CIMProperty<UnsignedInteger32>(CPN_HYSTERESIS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HYSTERESIS)),
				new CIMProperty<Integer>(CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_LOWERTHRESHOLDNONCRITICAL)),
				new CIMProperty<Integer>(CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UPPERTHRESHOLDNONCRITICAL)),
				new CIMProperty<Integer>(CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_LOWERTHRESHOLDCRITICAL)),
				new CIMProperty<Integer>(CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UPPERTHRESHOLDCRITICAL)),
				new CIMProperty<Integer>(CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_LOWERTHRESHOLDFATAL)),
				new CIMProperty<Integer>(CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UPPERTHRESHOLDFATAL)),
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDTHRESHOLDS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDTHRESHOLDS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SETTABLETHRESHOLDS)),
				new CIMProperty<UnsignedInteger16>(CPN_SENSORTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SENSORTYPE)),
				new CIMProperty<UnsignedInteger64>(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POLLINGINTERVAL)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),};
		// create the new instance 
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// key properties
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),
		};
		// set instance object path
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the original
		// path; only the keys are replaced, built from the property values in the same order as
		// mKeys. A key whose property is absent or not a String is given a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Derive from tempInst, not pInstance, or the converted values would be lost and only the
		// new path kept. The invoke methods below use this rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Reads a property as an UnsignedInteger16, parsing a string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing or cannot be converted
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that already has the target type is passed through unchanged, so instances
			// whose values are already typed survive conversion as they are.
			if (property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16) property.getValue();
			}else{
				try{
					// A non-String value makes this cast throw ClassCastException. A null value
					// casts to a null String, and the constructor below then throws, so null also
					// ends as a null result.
					String strValue = (String)property.getValue();
					// The text must be a decimal in 0..65535; for example "65535" converts, while
					// "65536" or "-1" throws and the method returns null.
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th){
					// Every failure is printed to standard error and swallowed, so a bad value
					// never stops construction; it only leaves this property null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as an Integer, parsing a string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing or cannot be converted
	 */
	private Integer getIntegerValue(CIMInstance pInstance, String pPropName){
		Integer propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Integer){
				propertyValue = (Integer) property.getValue();
			}else{
				try{
					// Any non-String value, such as a Long, makes this cast fail and gives a null
					// result rather than a converted number.
					String strValue = (String)property.getValue();
					// The text must fit a signed 32-bit int with no blanks; for example "-5" gives
					// -5, while "2147483648" or " 5" throws and gives null.
					propertyValue = new Integer(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as an UnsignedInteger32, parsing a string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing or cannot be converted
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32){
				propertyValue = (UnsignedInteger32) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// The text must be a decimal in 0..4294967295; for example "4294967295"
					// converts, and "-1" throws and gives null.
					propertyValue = new UnsignedInteger32(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as a Boolean, parsing a string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing or cannot be converted
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean){
				propertyValue = (Boolean) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// new Boolean(String) never throws. It gives true only for "true" in any letter
					// case, so "TRUE" gives true while "yes" and "1" give false. A missing property
					// or a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as an UnsignedInteger16 array, parsing a string array or a
	 * single string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An already typed array is passed through unchanged, element values included.
			if (property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}else{
				try{				
					// A string array is converted element by element in its own order; an empty
					// array gives an empty UnsignedInteger16 array, not null.
					if (property.getValue() instanceof String[]){
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++){
								// Each element follows the same 0..65535 rule as
								// getUnsignedInteger16Value; for example {"2","3"} gives [2, 3].
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A scalar value is taken to be a single element; a non-String value makes
						// this cast throw and the catch below applies.
						String strValue = (String)property.getValue();
						// For example a scalar "2" becomes the one-element array [2].
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th){
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as an UnsignedInteger64, parsing a string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing or cannot be converted
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// The text must be a decimal in 0..18446744073709551615; a negative value
					// throws and gives null.
					propertyValue = new UnsignedInteger64(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as a String.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the value, or null if the property is missing or not a string
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue= null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try{
				// Any value that is not a String, including a String array, makes this cast throw
				// and the method return null. A null value stays null.
				propertyValue =  (String) property.getValue();
			}catch (Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a property as a CIMDateTimeAbsolute, parsing a string value if needed.
	 *
	 * @param pInstance CIMInstance holding the property
	 * @param pPropName name of the property
	 * @return the converted value, or null if the property is missing or cannot be converted
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute){
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}else{
				try{
					String strValue = (String)property.getValue();
					// The text is parsed as an absolute CIM date-time; text this constructor
					// rejects is printed and gives null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the RestoreDefaultThresholds method on this instance without input arguments.
	 *
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException {
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The call goes to the object path held by this proxy. For a WS-Management instance
			// that is the path rebuilt in typeConversion, keyed by the four key property values.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreDefaultThresholds", inParams, outParams);
			// A null result casts to null and is returned as is. Any other non-UnsignedInteger32
			// result throws and is reported by the catch below.
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			// Every failure, transport or cast, ends in the same CIM_ERR_FAILED code, and the
			// caught Throwable is not kept.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the GetNonLinearFactors method on this instance with SensorReading as its input
	 * argument; the other parameters are output parameters and are not passed on.
	 *
	 * @param pSensorReading 
	 * @param pAccuracy 
	 * @param pResolution 
	 * @param pTolerance 
	 * @param pHysteresis 
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 getNonLinearFactors(Integer pSensorReading, Integer pAccuracy, UnsignedInteger32 pResolution, Integer pTolerance, UnsignedInteger32 pHysteresis) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Integer>("SensorReading", CIMDataType.SINT32_T, pSensorReading) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The output argument array is null, so the call returns only the method's return
			// value.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetNonLinearFactors", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the SetPowerState method on this instance with its input arguments.
	 *
	 * @param pPowerState 
	 * @param pTime 
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The output argument array is null here as well.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the Reset method on this instance without input arguments.
	 *
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the EnableDevice method on this instance with its input argument.
	 *
	 * @param pEnabled 
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The output argument array is null.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the OnlineDevice method on this instance with its input argument.
	 *
	 * @param pOnline 
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the QuiesceDevice method on this instance with its input argument.
	 *
	 * @param pQuiesce 
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the SaveProperties method on this instance without input arguments.
	 *
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the RestoreProperties method on this instance without input arguments.
	 *
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try{
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



	/**
	 * Invokes the RequestStateChange method on this instance with RequestedState and TimeoutPeriod;
	 * pJob is an output parameter and is not passed on.
	 *
	 * @param pRequestedState 
	 * @param pJob 
	 * @param pTimeoutPeriod 
	 * @return UnsignedInteger32 This method returns UnsignedInteger32 as an object.
	 * @throws WBEMException If the invocation fails.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The output argument array is null, so no job reference can come back through output
			// arguments.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32)obj;
		}catch (Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}			
	}



}
