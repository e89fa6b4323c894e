/*
 * Wraps one CIM instance of a numeric sensor device, exposing its properties as typed getters and
 * setters and its extrinsic methods as wrappers that invoke calls on the instance's object path.
 * The constructor picks one of two paths. When the client's string form contains WSManClient,
 * typeConversion rebuilds the instance: text values become the numeric, boolean, datetime and
 * array types that the getters cast to, and the object path is rebuilt from string key properties.
 * Otherwise the instance is stored as received. Getters read mCimInstance. Setters reject null and
 * pass the name, CIM type and value to setPropertyValue. Method wrappers send the call through
 * mWBEMClient and turn any failure into a WBEMException with CIM_ERR_FAILED.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * mCimInstance, mWBEMClient, setPropertyValue and setCIMInstance are not declared in this class
 * and come from its supertypes. The getters and method wrappers read the two fields directly, so
 * both must be set before any accessor or wrapper is called.
 */
public class Tachometer extends CIMBase implements CIM_Tachometer
{	
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * Names of the four key properties, in the same order that typeConversion uses to build the
	 * rebuilt object path's keys. getKeyPropertyNames returns this same static array to every
	 * caller, so writing into the returned array would change it for all instances.
	 */
	private static final String[] mKeys = {
		"SystemCreationClassName",
		"SystemName",
		"CreationClassName",
		"DeviceID"
	};	
	// Constants for CIM property names 		 
	private static final String CPN_SENSORTYPE = "SensorType";
	/**
	 * These names double as lookup keys in typeConversion and its helpers, so renaming a
	 * constant's value changes both the accessor and the conversion of that property.
	 */
	private static final String CPN_BASEUNITS = "BaseUnits";
	private static final String CPN_UNITMODIFIER = "UnitModifier";
	private static final String CPN_RATEUNITS = "RateUnits";
	private static final String CPN_RESOLUTION = "Resolution";
	/**
	 * The readings and thresholds from here through CPN_UPPERTHRESHOLDFATAL are stored as SINT32
	 * (Integer) by both the setters and typeConversion, so negative values such as -40 are valid.
	 */
	private static final String CPN_CURRENTREADING = "CurrentReading";
	private static final String CPN_NOMINALREADING = "NominalReading";
	private static final String CPN_NORMALMAX = "NormalMax";
	private static final String CPN_NORMALMIN = "NormalMin";
	private static final String CPN_MAXREADABLE = "MaxReadable";
	private static final String CPN_MINREADABLE = "MinReadable";
	private static final String CPN_TOLERANCE = "Tolerance";
	private static final String CPN_ACCURACY = "Accuracy";
	private static final String CPN_ISLINEAR = "IsLinear";
	/**
	 * Hysteresis is unsigned (UINT32), unlike the signed thresholds around it, so its setter and
	 * conversion use UnsignedInteger32.
	 */
	private static final String CPN_HYSTERESIS = "Hysteresis";
	private static final String CPN_LOWERTHRESHOLDNONCRITICAL = "LowerThresholdNonCritical";
	private static final String CPN_UPPERTHRESHOLDNONCRITICAL = "UpperThresholdNonCritical";
	private static final String CPN_LOWERTHRESHOLDCRITICAL = "LowerThresholdCritical";
	private static final String CPN_UPPERTHRESHOLDCRITICAL = "UpperThresholdCritical";
	private static final String CPN_LOWERTHRESHOLDFATAL = "LowerThresholdFatal";
	private static final String CPN_UPPERTHRESHOLDFATAL = "UpperThresholdFatal";
	/**
	 * The three threshold sets are UINT16 arrays. On the WSMan path a lone text value such as "2"
	 * is turned into the one-element array [2].
	 */
	private static final String CPN_SUPPORTEDTHRESHOLDS = "SupportedThresholds";
	private static final String CPN_ENABLEDTHRESHOLDS = "EnabledThresholds";
	private static final String CPN_SETTABLETHRESHOLDS = "SettableThresholds";
	private static final String CPN_OTHERSENSORTYPEDESCRIPTION = "OtherSensorTypeDescription";
	private static final String CPN_POSSIBLESTATES = "PossibleStates";
	private static final String CPN_CURRENTSTATE = "CurrentState";
	private static final String CPN_POLLINGINTERVAL = "PollingInterval";
	/**
	 * These four repeat the mKeys entries. typeConversion reads them as strings from the
	 * instance's properties to rebuild the object path, rather than reusing the keys of the
	 * incoming path.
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
	/**
	 * Both hour counters are UINT64, so text such as "123456" is parsed into UnsignedInteger64 on
	 * the WSMan path.
	 */
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	/**
	 * Both datetime properties are converted only into CIMDateTimeAbsolute by typeConversion,
	 * never into an interval.
	 */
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
	 * pWBEMClient must be non-null, because toString is called on it after the super call. The
	 * client kind is decided only by a substring match on that text.
	 */
	public Tachometer(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
	    super(pWBEMClient, pCIMInstance);
	    
	    // Values that arrive as text must be converted before the getters' typed casts can
	    // succeed. This branch decides whether the stored instance is the converted copy or the
	    // original.
	    if(pWBEMClient.toString().contains("WSManClient")){
	    	typeConversion(pCIMInstance);
	    }else{
	    	// Here the instance is stored as received, so every getter casts the client's own
	    	// value objects. A value of another Java type than the getter expects would make that
	    	// getter throw ClassCastException.
	    	setCIMInstance(pCIMInstance);
	    }
	}
	/**
	 * Constant result; it does not depend on the wrapped instance.
	 */
	public String getClassVersion() { return mClassVersion; }
	/**
	 * Returns the shared mKeys array itself, not a copy, so callers must treat it as read-only.
	 */
	public String [] getKeyPropertyNames() { return mKeys; }
	
/***********************************************************************************************************
*
*                                    CIM property accessor methods
*
***********************************************************************************************************/
	public void setSensorType(UnsignedInteger16 pSensorType) throws IllegalArgumentException
	{
		// Every setter in this class rejects null this way, before touching the instance, so none
		// of them can clear a property to null. The exception is thrown without a message.
		if (pSensorType == null)
	    {
			throw new IllegalArgumentException();
	    }
	    // The CIM type passed here must agree with the getter's cast. UINT16_T pairs with the
	    // UnsignedInteger16 cast in getSensorType.
	    setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
	}	    
	/**
	 * Casts the stored value directly. On the WSMan path typeConversion has already replaced text
	 * with UnsignedInteger16; a value that failed to parse there was stored as null, so this
	 * returns null.
	 */
	public UnsignedInteger16 getSensorType()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SENSORTYPE));
	}
	/**
	 * The UINT16 range is 0 to 65535, and UnsignedInteger16 enforces that range itself, before
	 * this null check runs.
	 */
	public void setBaseUnits(UnsignedInteger16 pBaseUnits) throws IllegalArgumentException
	{
		if (pBaseUnits == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_BASEUNITS, CIMDataType.UINT16_T, pBaseUnits);
	}	    
	public UnsignedInteger16 getBaseUnits()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BASEUNITS));
	}
	/**
	 * Unlike the other unit fields, this one is signed (SINT32_T), so a negative modifier such as
	 * -3 is accepted and stored as given.
	 */
	public void setUnitModifier(Integer pUnitModifier) throws IllegalArgumentException
	{
		if (pUnitModifier == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_UNITMODIFIER, CIMDataType.SINT32_T, pUnitModifier);
	}	    
	/**
	 * The cast is to Integer because the CIM type is SINT32; typeConversion produces an Integer
	 * here through getIntegerValue.
	 */
	public Integer getUnitModifier()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_UNITMODIFIER));
	}
	/**
	 * Same UINT16 handling as setBaseUnits; only the property name differs.
	 */
	public void setRateUnits(UnsignedInteger16 pRateUnits) throws IllegalArgumentException
	{
		if (pRateUnits == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_RATEUNITS, CIMDataType.UINT16_T, pRateUnits);
	}	    
	public UnsignedInteger16 getRateUnits()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_RATEUNITS));
	}
	/**
	 * UINT32 accepts 0 to 4294967295, which is wider than a Java int can hold, hence the
	 * UnsignedInteger32 type.
	 */
	public void setResolution(UnsignedInteger32 pResolution) throws IllegalArgumentException
	{
		if (pResolution == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_RESOLUTION, CIMDataType.UINT32_T, pResolution);
	}	    
	public UnsignedInteger32 getResolution()
	{    
	    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_RESOLUTION));
	}
	/**
	 * Stored as SINT32. The getter and typeConversion both expect Integer, so changing this type
	 * needs matching changes in both places.
	 */
	public void setCurrentReading(Integer pCurrentReading) throws IllegalArgumentException
	{
		if (pCurrentReading == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_CURRENTREADING, CIMDataType.SINT32_T, pCurrentReading);
	}	    
	public Integer getCurrentReading()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_CURRENTREADING));
	}
	public void setNominalReading(Integer pNominalReading) throws IllegalArgumentException
	{
		if (pNominalReading == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_NOMINALREADING, CIMDataType.SINT32_T, pNominalReading);
	}	    
	public Integer getNominalReading()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_NOMINALREADING));
	}
	/**
	 * NormalMax and NormalMin are set independently. Nothing here checks that the maximum is at
	 * least the minimum, so the pair's order is the caller's duty.
	 */
	public void setNormalMax(Integer pNormalMax) throws IllegalArgumentException
	{
		if (pNormalMax == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_NORMALMAX, CIMDataType.SINT32_T, pNormalMax);
	}	    
	public Integer getNormalMax()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_NORMALMAX));
	}
	public void setNormalMin(Integer pNormalMin) throws IllegalArgumentException
	{
		if (pNormalMin == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_NORMALMIN, CIMDataType.SINT32_T, pNormalMin);
	}	    
	public Integer getNormalMin()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_NORMALMIN));
	}
	/**
	 * MaxReadable and MinReadable, like the other SINT32 values, accept any int, positive or
	 * negative.
	 */
	public void setMaxReadable(Integer pMaxReadable) throws IllegalArgumentException
	{
		if (pMaxReadable == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_MAXREADABLE, CIMDataType.SINT32_T, pMaxReadable);
	}	    
	public Integer getMaxReadable()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_MAXREADABLE));
	}
	public void setMinReadable(Integer pMinReadable) throws IllegalArgumentException
	{
		if (pMinReadable == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_MINREADABLE, CIMDataType.SINT32_T, pMinReadable);
	}	    
	public Integer getMinReadable()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_MINREADABLE));
	}
	public void setTolerance(Integer pTolerance) throws IllegalArgumentException
	{
		if (pTolerance == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_TOLERANCE, CIMDataType.SINT32_T, pTolerance);
	}	    
	public Integer getTolerance()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_TOLERANCE));
	}
	public void setAccuracy(Integer pAccuracy) throws IllegalArgumentException
	{
		if (pAccuracy == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ACCURACY, CIMDataType.SINT32_T, pAccuracy);
	}	    
	public Integer getAccuracy()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_ACCURACY));
	}
	/**
	 * Takes a Boolean object so that the null check can reject a missing value; a primitive false
	 * is boxed and passes.
	 */
	public void setIsLinear(Boolean pIsLinear) throws IllegalArgumentException
	{
		if (pIsLinear == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ISLINEAR, CIMDataType.BOOLEAN_T, pIsLinear);
	}	    
	/**
	 * On the WSMan path this is whatever getBooleanValue produced, so a text "1" from the server
	 * shows up here as false.
	 */
	public Boolean getIsLinear()
	{    
	    return ((Boolean)mCimInstance.getPropertyValue(CPN_ISLINEAR));
	}
	/**
	 * UINT32, so a hysteresis of 5 is stored as UnsignedInteger32 5; a negative value cannot be
	 * built into that type.
	 */
	public void setHysteresis(UnsignedInteger32 pHysteresis) throws IllegalArgumentException
	{
		if (pHysteresis == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_HYSTERESIS, CIMDataType.UINT32_T, pHysteresis);
	}	    
	public UnsignedInteger32 getHysteresis()
	{    
	    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_HYSTERESIS));
	}
	/**
	 * The six threshold setters write one value each. Nothing here checks their order relative to
	 * each other, for example lower non-critical against lower critical.
	 */
	public void setLowerThresholdNonCritical(Integer pLowerThresholdNonCritical) throws IllegalArgumentException
	{
		if (pLowerThresholdNonCritical == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pLowerThresholdNonCritical);
	}	    
	public Integer getLowerThresholdNonCritical()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDNONCRITICAL));
	}
	public void setUpperThresholdNonCritical(Integer pUpperThresholdNonCritical) throws IllegalArgumentException
	{
		if (pUpperThresholdNonCritical == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pUpperThresholdNonCritical);
	}	    
	public Integer getUpperThresholdNonCritical()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDNONCRITICAL));
	}
	public void setLowerThresholdCritical(Integer pLowerThresholdCritical) throws IllegalArgumentException
	{
		if (pLowerThresholdCritical == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pLowerThresholdCritical);
	}	    
	public Integer getLowerThresholdCritical()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDCRITICAL));
	}
	public void setUpperThresholdCritical(Integer pUpperThresholdCritical) throws IllegalArgumentException
	{
		if (pUpperThresholdCritical == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pUpperThresholdCritical);
	}	    
	public Integer getUpperThresholdCritical()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDCRITICAL));
	}
	public void setLowerThresholdFatal(Integer pLowerThresholdFatal) throws IllegalArgumentException
	{
		if (pLowerThresholdFatal == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T, pLowerThresholdFatal);
	}	    
	public Integer getLowerThresholdFatal()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDFATAL));
	}
	public void setUpperThresholdFatal(Integer pUpperThresholdFatal) throws IllegalArgumentException
	{
		if (pUpperThresholdFatal == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T, pUpperThresholdFatal);
	}	    
	public Integer getUpperThresholdFatal()
	{    
	    return ((Integer)mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDFATAL));
	}
	/**
	 * Only a null array is rejected. An empty array passes the check and is passed on as an empty
	 * UINT16 array, and so are arrays with null elements.
	 */
	public void setSupportedThresholds(UnsignedInteger16[] pSupportedThresholds) throws IllegalArgumentException
	{
		if (pSupportedThresholds == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSupportedThresholds);
	}	    
	/**
	 * The cast is to UnsignedInteger16[]. On the WSMan path getUnsignedInteger16ArrValue has built
	 * this array from text, or left it null when any element failed.
	 */
	public UnsignedInteger16[] getSupportedThresholds()
	{    
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDTHRESHOLDS));
	}
	public void setEnabledThresholds(UnsignedInteger16[] pEnabledThresholds) throws IllegalArgumentException
	{
		if (pEnabledThresholds == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pEnabledThresholds);
	}	    
	public UnsignedInteger16[] getEnabledThresholds()
	{    
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ENABLEDTHRESHOLDS));
	}
	public void setSettableThresholds(UnsignedInteger16[] pSettableThresholds) throws IllegalArgumentException
	{
		if (pSettableThresholds == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSettableThresholds);
	}	    
	public UnsignedInteger16[] getSettableThresholds()
	{    
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SETTABLETHRESHOLDS));
	}
	/**
	 * Scalar strings such as this one are not in typeConversion's list, so on the WSMan path the
	 * getter reads the raw value left in the instance.
	 */
	public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription) throws IllegalArgumentException
	{
		if (pOtherSensorTypeDescription == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
	}	    
	public String getOtherSensorTypeDescription()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION));
	}
	/**
	 * String arrays are sent with STRING_ARRAY_T. On the WSMan path this property is rebuilt
	 * through getStringArrValue, unlike scalar strings.
	 */
	public void setPossibleStates(String[] pPossibleStates) throws IllegalArgumentException
	{
		if (pPossibleStates == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
	}	    
	public String[] getPossibleStates()
	{    
	    return ((String[])mCimInstance.getPropertyValue(CPN_POSSIBLESTATES));
	}
	public void setCurrentState(String pCurrentState) throws IllegalArgumentException
	{
		if (pCurrentState == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
	}	    
	public String getCurrentState()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_CURRENTSTATE));
	}
	/**
	 * UINT64 covers 0 to 18446744073709551615, beyond a Java long, so UnsignedInteger64 carries
	 * the value.
	 */
	public void setPollingInterval(UnsignedInteger64 pPollingInterval) throws IllegalArgumentException
	{
		if (pPollingInterval == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
	}	    
	public UnsignedInteger64 getPollingInterval()
	{    
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL));
	}
	/**
	 * Sets a key property value. The object path keys that typeConversion built at construction
	 * are separate CIMProperty objects; this setter passes only the property to setPropertyValue.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}	    
	public String getSystemCreationClassName()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}
	public void setSystemName(String pSystemName) throws IllegalArgumentException
	{
		if (pSystemName == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}	    
	public String getSystemName()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
	{
		if (pCreationClassName == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}	    
	public String getCreationClassName()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}
	/**
	 * DeviceID is the last of the four keys, in the same order as mKeys.
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException
	{
		if (pDeviceID == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}	    
	public String getDeviceID()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
	}
	/**
	 * Same Boolean handling as setIsLinear; a missing value cannot be written as null.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException
	{
		if (pPowerManagementSupported == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}	    
	public Boolean getPowerManagementSupported()
	{    
	    return ((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	}
	/**
	 * UINT16 array, like the threshold sets; the WSMan conversion also wraps a single text value
	 * into a one-element array.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException
	{
		if (pPowerManagementCapabilities == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}	    
	public UnsignedInteger16[] getPowerManagementCapabilities()
	{    
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	}
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException
	{
		if (pAvailability == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}	    
	public UnsignedInteger16 getAvailability()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	}
	/**
	 * StatusInfo is UINT16 and is converted by getUnsignedInteger16Value on the WSMan path, so
	 * text above 65535 becomes null.
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException
	{
		if (pStatusInfo == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}	    
	public UnsignedInteger16 getStatusInfo()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));
	}
	/**
	 * UINT32, so an error code above 4294967295 cannot be represented.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException
	{
		if (pLastErrorCode == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}	    
	public UnsignedInteger32 getLastErrorCode()
	{    
	    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	}
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException
	{
		if (pErrorDescription == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}	    
	public String getErrorDescription()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	}
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException
	{
		if (pErrorCleared == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}	    
	public Boolean getErrorCleared()
	{    
	    return ((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	}
	/**
	 * OtherIdentifyingInfo and IdentifyingDescriptions are separate string arrays; each is rebuilt
	 * on its own by getStringArrValue in typeConversion.
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException
	{
		if (pOtherIdentifyingInfo == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}	    
	public String[] getOtherIdentifyingInfo()
	{    
	    return ((String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	}
	/**
	 * PowerOnHours and TotalPowerOnHours are written independently; nothing here keeps the total
	 * at least as large as the current count.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException
	{
		if (pPowerOnHours == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}	    
	public UnsignedInteger64 getPowerOnHours()
	{    
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	}
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException
	{
		if (pTotalPowerOnHours == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}	    
	public UnsignedInteger64 getTotalPowerOnHours()
	{    
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	}
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException
	{
		if (pIdentifyingDescriptions == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}	    
	public String[] getIdentifyingDescriptions()
	{    
	    return ((String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	}
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException
	{
		if (pAdditionalAvailability == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}	    
	public UnsignedInteger16[] getAdditionalAvailability()
	{    
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	}
	/**
	 * UINT64 like the hour counters; text such as "-1" fails to parse on the WSMan path and leaves
	 * null.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException
	{
		if (pMaxQuiesceTime == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}	    
	public UnsignedInteger64 getMaxQuiesceTime()
	{    
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	}
	/**
	 * EnabledState, RequestedState and EnabledDefault are all UINT16 and are converted the same
	 * way on the WSMan path.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
	{
		if (pEnabledState == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}	    
	public UnsignedInteger16 getEnabledState()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	}
	/**
	 * Scalar string, not rebuilt by typeConversion, so it keeps the raw value on either path.
	 */
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
	{
		if (pOtherEnabledState == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}	    
	public String getOtherEnabledState()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	}
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
	{
		if (pRequestedState == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}	    
	public UnsignedInteger16 getRequestedState()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	}
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
	{
		if (pEnabledDefault == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}	    
	public UnsignedInteger16 getEnabledDefault()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	}
	/**
	 * Accepts any CIMDateTime, absolute or interval, while typeConversion produces only
	 * CIMDateTimeAbsolute for this property.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
	{
		if (pTimeOfLastStateChange == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}	    
	/**
	 * Returns the base type CIMDateTime; callers needing absolute fields must check the runtime
	 * type before casting down.
	 */
	public CIMDateTime getTimeOfLastStateChange()
	{    
	    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	}
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
	{
		if (pInstallDate == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}	    
	public CIMDateTime getInstallDate()
	{    
	    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	}
	/**
	 * Name is a plain string property, distinct from the four keys, and is read raw on both paths.
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		if (pName == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}	    
	public String getName()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_NAME));
	}
	/**
	 * OperationalStatus is a UINT16 array. On the WSMan path it is null when any element fails to
	 * parse, as the helper's own comment shows.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
	{
		if (pOperationalStatus == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}	    
	public UnsignedInteger16[] getOperationalStatus()
	{    
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	}
	/**
	 * String array rebuilt by getStringArrValue on the WSMan path.
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
	{
		if (pStatusDescriptions == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}	    
	public String[] getStatusDescriptions()
	{    
	    return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	}
	public void setStatus(String pStatus) throws IllegalArgumentException
	{
		if (pStatus == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}	    
	public String getStatus()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
	}
	/**
	 * UINT16 like the other state codes; on the WSMan path text outside 0 to 65535 makes it null.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
	{
		if (pHealthState == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}	    
	public UnsignedInteger16 getHealthState()
	{    
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	}
	/**
	 * InstanceID, Caption, Description and ElementName are scalar strings and keep their raw
	 * values on the WSMan path.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}	    
	public String getInstanceID()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}	    
	public String getCaption()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}	    
	public String getDescription()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
	    {
			throw new IllegalArgumentException();
	    }
	    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}	    
	public String getElementName()
	{    
	    return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
	/**
	 * Empty body; the provider handle is ignored and the wrapped instance is not changed.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {}
	
	/**
	 * Builds a replacement instance in two stages: it re-creates each listed property with its
	 * declared CIM type from the converted value, then rebuilds the object path with string keys,
	 * and only then stores the result. A value that fails to convert becomes null instead of
	 * aborting construction, so a bad field cannot stop the object from being built.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only non-string and string-array properties are listed. Scalar string properties are
		// read through a plain String cast, so their raw values already serve. A property added to
		// this class with a non-string type must also be added here, or its getter's cast fails on
		// text input.
		CIMProperty<?> propList[] = {
			new CIMProperty<UnsignedInteger16>(CPN_SENSORTYPE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_SENSORTYPE)),
			new CIMProperty<UnsignedInteger16>(CPN_BASEUNITS, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_BASEUNITS)),
			new CIMProperty<Integer>(CPN_UNITMODIFIER, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_UNITMODIFIER)),
			new CIMProperty<UnsignedInteger16>(CPN_RATEUNITS, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_RATEUNITS)),
			new CIMProperty<UnsignedInteger32>(CPN_RESOLUTION, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_RESOLUTION)),
			new CIMProperty<Integer>(CPN_CURRENTREADING, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_CURRENTREADING)),
			new CIMProperty<Integer>(CPN_NOMINALREADING, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_NOMINALREADING)),
			new CIMProperty<Integer>(CPN_NORMALMAX, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_NORMALMAX)),
			new CIMProperty<Integer>(CPN_NORMALMIN, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_NORMALMIN)),
			new CIMProperty<Integer>(CPN_MAXREADABLE, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_MAXREADABLE)),
			new CIMProperty<Integer>(CPN_MINREADABLE, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_MINREADABLE)),
			new CIMProperty<Integer>(CPN_TOLERANCE, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_TOLERANCE)),
			new CIMProperty<Integer>(CPN_ACCURACY, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_ACCURACY)),
			new CIMProperty<Boolean>(CPN_ISLINEAR, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ISLINEAR)),
			new CIMProperty<UnsignedInteger32>(CPN_HYSTERESIS, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_HYSTERESIS)),
			new CIMProperty<Integer>(CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_LOWERTHRESHOLDNONCRITICAL)),
			new CIMProperty<Integer>(CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_UPPERTHRESHOLDNONCRITICAL)),
			new CIMProperty<Integer>(CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_LOWERTHRESHOLDCRITICAL)),
			new CIMProperty<Integer>(CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_UPPERTHRESHOLDCRITICAL)),
			new CIMProperty<Integer>(CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_LOWERTHRESHOLDFATAL)),
			new CIMProperty<Integer>(CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T,getIntegerValue(pInstance, CPN_UPPERTHRESHOLDFATAL)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDTHRESHOLDS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDTHRESHOLDS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_SETTABLETHRESHOLDS)),
			new CIMProperty<UnsignedInteger64>(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_POLLINGINTERVAL)),
			new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
			
			new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
			new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
			new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
			new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T,getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
			new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,getBooleanValue(pInstance, CPN_ERRORCLEARED)),
			new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
			new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
			
			new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,  CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
			new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
			
			new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
			new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
			
			
			new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
			
			
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
			new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
			new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		// deriveInstance returns a new instance with these properties replacing or adding to the
		// originals. pInstance itself is unchanged, which is why the key strings below can still
		// be read from it.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Keys are read from the instance's properties, not from the old path's keys, and are
		// declared STRING_T. An absent or non-String key property gives a key whose value is null.
		CIMProperty<?> keyProps[] = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,getStringValue(pInstance, CPN_DEVICEID))};		
		
		// The incoming path supplies everything except the keys.
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, class name and XML schema name are copied, so the new
		// path differs from the old one only in its key properties.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps, op.getXmlSchemaName());
		
		
		// The path is attached to tempInst, which already holds the converted properties. Deriving
		// from pInstance at this step would discard the conversion.
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	/**
	 * An absent property gives null. An UnsignedInteger16 value is kept as is. Anything else is
	 * cast to String and parsed: "42" gives 42, while "70000" (above 65535) or "abc" fails. A
	 * failure, including the ClassCastException from a non-String value, is printed and the result
	 * stays null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			// instanceof is false for null, so a property with a null value goes to the parse
			// branch and ends in the catch or as null.
			if(property.getValue() instanceof UnsignedInteger16)
			{
				propertyValue = (UnsignedInteger16) property.getValue();	
			}else{
				try {
					// This cast is inside the try, so a value of some other type is caught like a
					// parse failure rather than escaping the constructor.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}		
		return propertyValue;
	}
	/**
	 * Same shape as getUnsignedInteger16Value, but for signed 32-bit values. "-5" gives -5, while
	 * "3.5" or "2147483648" (above Integer.MAX_VALUE) fails and yields null.
	 */
	private Integer  getIntegerValue(CIMInstance pInstance, String pPropName) 
	{
		Integer  propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			if(property.getValue() instanceof Integer)
			{
				propertyValue = (Integer) property.getValue();
			}else{
				try {
					String strValue = (String)property.getValue();
					// new Integer parses decimal text only; a null string throws
					// NumberFormatException here, which is caught.
					propertyValue = new Integer(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	/**
	 * Same shape, for UINT32: "4294967295" parses, "-1" or "4294967296" falls outside 0 to
	 * 4294967295 and yields null.
	 */
	private UnsignedInteger32  getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger32  propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32) property.getValue();
			}else{
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	/**
	 * Boolean(String) never throws. It gives true only for "true" in any letter case, so "TRUE"
	 * gives true but "1" or "yes" give false, not null. A null value gives null, as does an absent
	 * property.
	 */
	private Boolean  getBooleanValue(CIMInstance pInstance, String pPropName) 
	{
		Boolean  propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			if(property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			}else{
				try {
					String strValue = (String)property.getValue();
					// Checks for null first because new Boolean(null) would give false; this way a
					// null text value stays null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	
	/**
	 * Handles three shapes: a ready UnsignedInteger16[] is kept; a String[] is parsed element by
	 * element; any other value is treated as one String and wrapped, so "7" gives [7]. An absent
	 * property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[])
			{
				propertyValue = (UnsignedInteger16[]) property.getValue();	
			}else{
				try {
					// Array text must be tested before the single-string cast below, or the cast
					// to String would fail on a String[].
					if(property.getValue() instanceof String[]){
					String[] strValueArr = (String[])property.getValue();
					
						if(strValueArr != null)
						{
							// A bad element makes the result null. For example ["2", "x", "3"]
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ++ndx)
							{
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// A lone value is wrapped into a one-element array so that the getters
						// always see an array, for example "3" becomes [3].
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// Needed because propertyValue was assigned the new array before parsing
					// began. Without this reset, a failure partway through would return an array
					// with trailing null elements.
					propertyValue = null;
				}	
			}
		}		
		return propertyValue;
	}
	
	
	/**
	 * UINT64 version: "18446744073709551615" is the largest value that parses, and "-1" fails and
	 * yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) 
	{
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64) property.getValue();	
			}else{
				try {
					String strValue = (String)property.getValue();
					// A value already of type UnsignedInteger64 never reaches this parse, so the
					// round trip through text happens only for server text.
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}		
		return propertyValue;
	}
	
	/**
	 * No parsing here, only a cast. A value of any other type, such as a number, makes the cast
	 * fail, which is printed and gives null. An absent property also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) 
	{
		String propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			try {
				propertyValue = (String)property.getValue();	
			} catch (Throwable th) {
				th.printStackTrace();
			}	
		}		
		return propertyValue;
	}
	
	/**
	 * Keeps a value that is already a CIMDateTimeAbsolute. Text is parsed by the
	 * CIMDateTimeAbsolute constructor and must be in the CIM datetime form it accepts, or the
	 * result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) 
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
			
		if(null != property){
			if(property.getValue() instanceof CIMDateTimeAbsolute)
			{
				propertyValue = (CIMDateTimeAbsolute) property.getValue();	
			}else{
				try {
				  // A CIMDateTimeInterval value is not a String, so this cast throws and the
				  // property ends as null rather than as an interval.
				  String strValue = (String)property.getValue();
		          propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}		
		return propertyValue;
	}
	
	
	
/***********************************************************************************************************
*
*                                           Method wrappers
*
***********************************************************************************************************/
	public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException
	{
		// Invokes the extrinsic method on this instance's object path with no input arguments. The
		// returned object must be an UnsignedInteger32, or the cast below throws and is reported
		// like any other failure.
		try
		{
			CIMArgument<?>[] inParams = null;			
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    // Uses the stored instance's object path; on the WSMan path that is the path rebuilt
		    // in typeConversion.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreDefaultThresholds", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// Every Throwable, from transport errors to a failed cast, is replaced by this one
			// WBEMException, so callers receive the same CIM_ERR_FAILED code whatever went wrong.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 getNonLinearFactors(Integer pSensorReading, Integer pAccuracy, UnsignedInteger32 pResolution, Integer pTolerance, UnsignedInteger32 pHysteresis) throws WBEMException
	{
		try
		{
			// The reading is sent as a single SINT32 argument named SensorReading, and no null
			// check is made on it.
			CIMArgument<?>[] inParams = { new CIMArgument<Integer>("SensorReading", CIMDataType.SINT32_T, pSensorReading) };
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetNonLinearFactors", inParams, outParams);	  
		    // The cast expects the server's method return value; any other type ends in the catch
		    // below.
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException
	{
		try
		{
			// PowerState goes as UINT16 and Time as a datetime; both are sent by name in this
			// order, and neither is checked for null.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    // Same invocation pattern as the other wrappers; only the method name and arguments
		    // differ.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 reset() throws WBEMException
	{
		try
		{
			// Reset takes no input arguments, so null is passed for the input list.
			CIMArgument<?>[] inParams = null;			
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException
	{
		try
		{
			// Unlike the property setters, this wrapper does not check pEnabled for null; the
			// argument is built with whatever pEnabled holds.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException
	{
		try
		{
			// Same pattern as enableDevice, with the Boolean sent under the name Online.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException
	{
		try
		{
			// Same pattern again, with the Boolean sent under the name Quiesce.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 saveProperties() throws WBEMException
	{
		try
		{
			// SaveProperties and RestoreProperties take no input arguments and differ only in the
			// method name sent.
			CIMArgument<?>[] inParams = null;			
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 restoreProperties() throws WBEMException
	{
		try
		{
			// Any non-UnsignedInteger32 result, including null from the client, is turned into a
			// ClassCastException or passed through by the cast; a null result returns null.
			CIMArgument<?>[] inParams = null;			
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException
	{
		try
		{
			// RequestedState is sent as UINT16 and TimeoutPeriod as a datetime, in that order in
			// the argument array.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;			
			Object obj = null;
		    // Uses the stored instance's path like the other wrappers; the result must again be an
		    // UnsignedInteger32.
		    obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);	  
		    return (UnsignedInteger32)obj;
		}
		catch (Throwable t)
		{
			// As in the other wrappers, any failure surfaces only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}		
	}
}
