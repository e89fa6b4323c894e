/*
 * Wraps one CIM instance of a temperature sensor class, exposing each of its properties through a
 * typed getter and setter and each extrinsic method through a wrapper that calls the remote CIM
 * server. The constructor passes the client and the instance to CIMBase. It then stores the
 * instance as it is, or, for a client whose toString contains WSManClient, rebuilds it through
 * typeConversion so the listed properties and the four key properties carry the Java types the
 * getters cast to. Getters read the inherited mCimInstance. Setters reject null and hand name, CIM
 * type and value to the inherited setPropertyValue. Each method wrapper calls invokeMethod on the
 * instance's object path and turns any failure into a WBEMException with CIM_ERR_FAILED.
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
 * This class declares only static fields, so all per-object state is the inherited mCimInstance
 * and mWBEMClient. Every getter and every invoke method therefore reflects whichever instance the
 * constructor, through setCIMInstance, installed last.
 */
public class TemperatureSensor extends CIMBase implements CIM_TemperatureSensor {

   //ID info
   private static final String mClassVersion="2.8.0";
   /**
    * Key property names, in the order getKeyPropertyNames returns them. typeConversion places the
    * same four names, in the same order, into the rebuilt object path, so a change to this list
    * must be mirrored there.
    */
   private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

   //Constants used with Properties
   private static final String CPN_SENSORTYPE="SensorType";
   private static final String CPN_BASEUNITS="BaseUnits";
   private static final String CPN_UNITMODIFIER="UnitModifier";
   private static final String CPN_RATEUNITS="RateUnits";
   private static final String CPN_CURRENTREADING="CurrentReading";
   private static final String CPN_NOMINALREADING="NominalReading";
   private static final String CPN_NORMALMAX="NormalMax";
   private static final String CPN_NORMALMIN="NormalMin";
   private static final String CPN_MAXREADABLE="MaxReadable";
   private static final String CPN_MINREADABLE="MinReadable";
   private static final String CPN_RESOLUTION="Resolution";
   private static final String CPN_TOLERANCE="Tolerance";
   private static final String CPN_ACCURACY="Accuracy";
   private static final String CPN_LOWERTHRESHOLDNONCRITICAL="LowerThresholdNonCritical";
   private static final String CPN_UPPERTHRESHOLDNONCRITICAL="UpperThresholdNonCritical";
   private static final String CPN_LOWERTHRESHOLDCRITICAL="LowerThresholdCritical";
   private static final String CPN_UPPERTHRESHOLDCRITICAL="UpperThresholdCritical";
   private static final String CPN_LOWERTHRESHOLDFATAL="LowerThresholdFatal";
   private static final String CPN_UPPERTHRESHOLDFATAL="UpperThresholdFatal";
   private static final String CPN_ISLINEAR="IsLinear";
   private static final String CPN_HYSTERESIS="Hysteresis";
   private static final String CPN_SUPPORTEDTHRESHOLDS="SupportedThresholds";
   private static final String CPN_ENABLEDTHRESHOLDS="EnabledThresholds";
   private static final String CPN_SETTABLETHRESHOLDS="SettableThresholds";
   private static final String CPN_OTHERSENSORTYPEDESCRIPTION="OtherSensorTypeDescription";
   private static final String CPN_POSSIBLESTATES="PossibleStates";
   private static final String CPN_CURRENTSTATE="CurrentState";
   private static final String CPN_POLLINGINTERVAL="PollingInterval";
   /**
    * These four are the key properties listed in mKeys. typeConversion reads them with
    * getStringValue and places them only in the derived object path, not in its property list.
    */
   private static final String CPN_SYSTEMCREATIONCLASSNAME="SystemCreationClassName";
   private static final String CPN_SYSTEMNAME="SystemName";
   private static final String CPN_CREATIONCLASSNAME="CreationClassName";
   private static final String CPN_DEVICEID="DeviceID";
   private static final String CPN_POWERMANAGEMENTSUPPORTED="PowerManagementSupported";
   private static final String CPN_POWERMANAGEMENTCAPABILITIES="PowerManagementCapabilities";
   private static final String CPN_AVAILABILITY="Availability";
   private static final String CPN_STATUSINFO="StatusInfo";
   private static final String CPN_LASTERRORCODE="LastErrorCode";
   private static final String CPN_ERRORDESCRIPTION="ErrorDescription";
   private static final String CPN_ERRORCLEARED="ErrorCleared";
   private static final String CPN_OTHERIDENTIFYINGINFO="OtherIdentifyingInfo";
   private static final String CPN_POWERONHOURS="PowerOnHours";
   private static final String CPN_TOTALPOWERONHOURS="TotalPowerOnHours";
   private static final String CPN_IDENTIFYINGDESCRIPTIONS="IdentifyingDescriptions";
   private static final String CPN_ADDITIONALAVAILABILITY="AdditionalAvailability";
   private static final String CPN_MAXQUIESCETIME="MaxQuiesceTime";
   private static final String CPN_ENABLEDSTATE="EnabledState";
   private static final String CPN_OTHERENABLEDSTATE="OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE="RequestedState";
   private static final String CPN_ENABLEDDEFAULT="EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE="TimeOfLastStateChange";
   private static final String CPN_INSTALLDATE="InstallDate";
   private static final String CPN_NAME="Name";
   private static final String CPN_OPERATIONALSTATUS="OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS="StatusDescriptions";
   private static final String CPN_STATUS="Status";
   private static final String CPN_HEALTHSTATE="HealthState";
   private static final String CPN_INSTANCEID="InstanceID";
   private static final String CPN_CAPTION="Caption";
   private static final String CPN_DESCRIPTION="Description";
   private static final String CPN_ELEMENTNAME="ElementName";

   /**
    * Wraps the given instance. Instances coming from a WSMan client carry weakly typed
    * values and are converted to the CIM types first. */
   public TemperatureSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      
      // super receives the raw instance first. The branch below then installs either this same
      // instance or a retyped copy, and in both cases it goes through setCIMInstance.
      super(pWBEMClient, pCIMInstance);      
      // The client kind is detected only by the text of its toString, so pWBEMClient must not be
      // null here. When the text does not match, the instance is stored untouched, and its values
      // must already have the Java types the getters cast to, or those getters throw
      // ClassCastException.
      if(pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      }else {
         //Set the cim instance directly.
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   /**
    * Returns mKeys itself, the one static array shared by every TemperatureSensor, not a
    * per-object list.
    */
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * Every setter follows this pattern. A null argument throws IllegalArgumentException before
    * anything is stored, so no property can be set to null through these methods. Otherwise the
    * name, the CIM type that the matching getter expects and the value go to the inherited
    * setPropertyValue. SensorType is UINT16_T, matching the UnsignedInteger16 cast in
    * getSensorType.
    */
   public void setSensorType(UnsignedInteger16 pSensorType) throws IllegalArgumentException {
     if(pSensorType == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
   }

   /**
    * Every getter reads the inherited mCimInstance and casts the raw value to its declared type.
    * An absent property gives null. A value of another Java type, such as a string left in an
    * instance that was not converted, makes the cast throw ClassCastException.
    */
   public UnsignedInteger16 getSensorType() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SENSORTYPE);
   }

   public void setBaseUnits(UnsignedInteger16 pBaseUnits) throws IllegalArgumentException {
     if(pBaseUnits == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_BASEUNITS, CIMDataType.UINT16_T, pBaseUnits);
   }

   public UnsignedInteger16 getBaseUnits() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BASEUNITS);
   }

   /**
    * Unlike the UINT16 code properties around it, UnitModifier is signed: it maps to SINT32_T with
    * a plain Integer, so negative values such as -3 are stored as given.
    */
   public void setUnitModifier(Integer pUnitModifier) throws IllegalArgumentException {
     if(pUnitModifier == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_UNITMODIFIER, CIMDataType.SINT32_T, pUnitModifier);
   }

   public Integer getUnitModifier() {
      return (Integer) mCimInstance.getPropertyValue(CPN_UNITMODIFIER);
   }

   public void setRateUnits(UnsignedInteger16 pRateUnits) throws IllegalArgumentException {
     if(pRateUnits == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_RATEUNITS, CIMDataType.UINT16_T, pRateUnits);
   }

   public UnsignedInteger16 getRateUnits() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RATEUNITS);
   }

   /**
    * The reading and range properties from here down to MinReadable are all SINT32. The setters
    * accept any Integer and make no check against NormalMin, NormalMax, MinReadable or
    * MaxReadable, so a reading outside those bounds is stored as is.
    */
   public void setCurrentReading(Integer pCurrentReading) throws IllegalArgumentException {
     if(pCurrentReading == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTREADING, CIMDataType.SINT32_T, pCurrentReading);
   }

   public Integer getCurrentReading() {
      return (Integer) mCimInstance.getPropertyValue(CPN_CURRENTREADING);
   }

   public void setNominalReading(Integer pNominalReading) throws IllegalArgumentException {
     if(pNominalReading == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_NOMINALREADING, CIMDataType.SINT32_T, pNominalReading);
   }

   public Integer getNominalReading() {
      return (Integer) mCimInstance.getPropertyValue(CPN_NOMINALREADING);
   }

   public void setNormalMax(Integer pNormalMax) throws IllegalArgumentException {
     if(pNormalMax == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_NORMALMAX, CIMDataType.SINT32_T, pNormalMax);
   }

   public Integer getNormalMax() {
      return (Integer) mCimInstance.getPropertyValue(CPN_NORMALMAX);
   }

   public void setNormalMin(Integer pNormalMin) throws IllegalArgumentException {
     if(pNormalMin == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_NORMALMIN, CIMDataType.SINT32_T, pNormalMin);
   }

   public Integer getNormalMin() {
      return (Integer) mCimInstance.getPropertyValue(CPN_NORMALMIN);
   }

   public void setMaxReadable(Integer pMaxReadable) throws IllegalArgumentException {
     if(pMaxReadable == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXREADABLE, CIMDataType.SINT32_T, pMaxReadable);
   }

   public Integer getMaxReadable() {
      return (Integer) mCimInstance.getPropertyValue(CPN_MAXREADABLE);
   }

   public void setMinReadable(Integer pMinReadable) throws IllegalArgumentException {
     if(pMinReadable == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MINREADABLE, CIMDataType.SINT32_T, pMinReadable);
   }

   public Integer getMinReadable() {
      return (Integer) mCimInstance.getPropertyValue(CPN_MINREADABLE);
   }

   /**
    * Resolution is held as UnsignedInteger32, so values above Integer.MAX_VALUE, up to 4294967295,
    * fit, unlike the Integer-typed readings. A negative value cannot be represented at all.
    */
   public void setResolution(UnsignedInteger32 pResolution) throws IllegalArgumentException {
     if(pResolution == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_RESOLUTION, CIMDataType.UINT32_T, pResolution);
   }

   public UnsignedInteger32 getResolution() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RESOLUTION);
   }

   /**
    * Tolerance and Accuracy are SINT32 like the readings, and are stored without any relation to
    * Resolution being checked.
    */
   public void setTolerance(Integer pTolerance) throws IllegalArgumentException {
     if(pTolerance == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TOLERANCE, CIMDataType.SINT32_T, pTolerance);
   }

   public Integer getTolerance() {
      return (Integer) mCimInstance.getPropertyValue(CPN_TOLERANCE);
   }

   public void setAccuracy(Integer pAccuracy) throws IllegalArgumentException {
     if(pAccuracy == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ACCURACY, CIMDataType.SINT32_T, pAccuracy);
   }

   public Integer getAccuracy() {
      return (Integer) mCimInstance.getPropertyValue(CPN_ACCURACY);
   }

   /**
    * The six threshold setters that follow store each bound on its own. No order between lower and
    * upper, or between the non-critical, critical and fatal levels, is enforced, so for example a
    * lower critical of 80 above an upper critical of 60 is accepted.
    */
   public void setLowerThresholdNonCritical(Integer pLowerThresholdNonCritical) throws IllegalArgumentException {
     if(pLowerThresholdNonCritical == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pLowerThresholdNonCritical);
   }

   public Integer getLowerThresholdNonCritical() {
      return (Integer) mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDNONCRITICAL);
   }

   public void setUpperThresholdNonCritical(Integer pUpperThresholdNonCritical) throws IllegalArgumentException {
     if(pUpperThresholdNonCritical == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, pUpperThresholdNonCritical);
   }

   public Integer getUpperThresholdNonCritical() {
      return (Integer) mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDNONCRITICAL);
   }

   public void setLowerThresholdCritical(Integer pLowerThresholdCritical) throws IllegalArgumentException {
     if(pLowerThresholdCritical == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pLowerThresholdCritical);
   }

   public Integer getLowerThresholdCritical() {
      return (Integer) mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDCRITICAL);
   }

   public void setUpperThresholdCritical(Integer pUpperThresholdCritical) throws IllegalArgumentException {
     if(pUpperThresholdCritical == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, pUpperThresholdCritical);
   }

   public Integer getUpperThresholdCritical() {
      return (Integer) mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDCRITICAL);
   }

   public void setLowerThresholdFatal(Integer pLowerThresholdFatal) throws IllegalArgumentException {
     if(pLowerThresholdFatal == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T, pLowerThresholdFatal);
   }

   public Integer getLowerThresholdFatal() {
      return (Integer) mCimInstance.getPropertyValue(CPN_LOWERTHRESHOLDFATAL);
   }

   public void setUpperThresholdFatal(Integer pUpperThresholdFatal) throws IllegalArgumentException {
     if(pUpperThresholdFatal == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T, pUpperThresholdFatal);
   }

   public Integer getUpperThresholdFatal() {
      return (Integer) mCimInstance.getPropertyValue(CPN_UPPERTHRESHOLDFATAL);
   }

   /**
    * Boolean.FALSE is a valid value and is stored. Only a null reference is rejected.
    */
   public void setIsLinear(Boolean pIsLinear) throws IllegalArgumentException {
     if(pIsLinear == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ISLINEAR, CIMDataType.BOOLEAN_T, pIsLinear);
   }

   public Boolean getIsLinear() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ISLINEAR);
   }

   /**
    * Hysteresis is UINT32, the same unsigned type as Resolution, while the thresholds it relates
    * to are signed Integers.
    */
   public void setHysteresis(UnsignedInteger32 pHysteresis) throws IllegalArgumentException {
     if(pHysteresis == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_HYSTERESIS, CIMDataType.UINT32_T, pHysteresis);
   }

   public UnsignedInteger32 getHysteresis() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_HYSTERESIS);
   }

   /**
    * The array setters reject a null array but pass on an empty array, or one holding null
    * elements, without checking. The array reference is handed to setPropertyValue as it is.
    */
   public void setSupportedThresholds(UnsignedInteger16[] pSupportedThresholds) throws IllegalArgumentException {
     if(pSupportedThresholds == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSupportedThresholds);
   }

   /**
    * Returns the array object held by the instance. In a WSMan-converted instance this is the
    * array built by getUnsignedInteger16ArrValue, which has length one when the source held a
    * single string.
    */
   public UnsignedInteger16[] getSupportedThresholds() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDTHRESHOLDS);
   }

   public void setEnabledThresholds(UnsignedInteger16[] pEnabledThresholds) throws IllegalArgumentException {
     if(pEnabledThresholds == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pEnabledThresholds);
   }

   public UnsignedInteger16[] getEnabledThresholds() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ENABLEDTHRESHOLDS);
   }

   public void setSettableThresholds(UnsignedInteger16[] pSettableThresholds) throws IllegalArgumentException {
     if(pSettableThresholds == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T, pSettableThresholds);
   }

   public UnsignedInteger16[] getSettableThresholds() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SETTABLETHRESHOLDS);
   }

   /**
    * OtherSensorTypeDescription is a scalar string that typeConversion does not retype, so its
    * getter depends on the source instance already holding a String.
    */
   public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription) throws IllegalArgumentException {
     if(pOtherSensorTypeDescription == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
   }

   public String getOtherSensorTypeDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION);
   }

   /**
    * PossibleStates is one of the four string-array properties that typeConversion retypes through
    * getStringArrValue.
    */
   public void setPossibleStates(String[] pPossibleStates) throws IllegalArgumentException {
     if(pPossibleStates == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
   }

   public String[] getPossibleStates() {
      return (String[]) mCimInstance.getPropertyValue(CPN_POSSIBLESTATES);
   }

   /**
    * CurrentState is a scalar string with no link to PossibleStates here; any non-null text is
    * stored, whether or not it appears in that array.
    */
   public void setCurrentState(String pCurrentState) throws IllegalArgumentException {
     if(pCurrentState == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
   }

   public String getCurrentState() {
      return (String) mCimInstance.getPropertyValue(CPN_CURRENTSTATE);
   }

   /**
    * UINT64 properties use UnsignedInteger64, which holds the full unsigned 64-bit range, 0 to
    * 18446744073709551615, beyond what a signed long can hold.
    */
   public void setPollingInterval(UnsignedInteger64 pPollingInterval) throws IllegalArgumentException {
     if(pPollingInterval == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
   }

   public UnsignedInteger64 getPollingInterval() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL);
   }

   /**
    * Key property: it appears in mKeys and, after WSMan conversion, in the object path that every
    * invoke method below sends to the server.
    */
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
     if(pSystemCreationClassName == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   public String getSystemCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   /**
    * SystemName is the second key in mKeys. Its getter reads the property value, not the key held
    * in the object path.
    */
   public void setSystemName(String pSystemName) throws IllegalArgumentException {
     if(pSystemName == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   /**
    * CreationClassName is the third key. Like the other keys, it is retyped only as a String by
    * getStringValue during conversion.
    */
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
     if(pCreationClassName == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /**
    * DeviceID is the last of the four keys in mKeys. Together with the other three, it makes up
    * the key list of the object path built in typeConversion.
    */
   public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
     if(pDeviceID == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
   }

   public String getDeviceID() {
      return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
   }

   /**
    * A Boolean property retyped by getBooleanValue during WSMan conversion, where any string other
    * than true in some letter case becomes false.
    */
   public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
     if(pPowerManagementSupported == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
   }

   public Boolean getPowerManagementSupported() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   }

   /**
    * An array of UINT16 codes. This setter shares the null rule and pass-through behaviour of the
    * other array setters.
    */
   public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
     if(pPowerManagementCapabilities == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
   }

   public UnsignedInteger16[] getPowerManagementCapabilities() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   }

   /**
    * Availability is a single UINT16 code, while AdditionalAvailability further down holds an
    * array of the same type.
    */
   public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
     if(pAvailability == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
   }

   public UnsignedInteger16 getAvailability() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   }

   public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
     if(pStatusInfo == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
   }

   public UnsignedInteger16 getStatusInfo() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
   }

   /**
    * LastErrorCode is UINT32. During WSMan conversion a decimal string such as "12" becomes 12,
    * and an unparsable one becomes null.
    */
   public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
     if(pLastErrorCode == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
   }

   public UnsignedInteger32 getLastErrorCode() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   }

   /**
    * ErrorDescription is a scalar string and is not retyped by typeConversion.
    */
   public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
     if(pErrorDescription == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
   }

   public String getErrorDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }

   /**
    * ErrorCleared is a Boolean, converted in the same way as IsLinear during WSMan conversion.
    */
   public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
     if(pErrorCleared == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
   }

   public Boolean getErrorCleared() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   }

   /**
    * OtherIdentifyingInfo and IdentifyingDescriptions below are both string arrays. Nothing here
    * keeps their lengths in step.
    */
   public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
     if(pOtherIdentifyingInfo == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
   }

   public String[] getOtherIdentifyingInfo() {
      return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   }

   /**
    * PowerOnHours and TotalPowerOnHours below are independent UINT64 values. No relation between
    * them is checked.
    */
   public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
     if(pPowerOnHours == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
   }

   public UnsignedInteger64 getPowerOnHours() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   }

   public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
     if(pTotalPowerOnHours == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
   }

   public UnsignedInteger64 getTotalPowerOnHours() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   }

   public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
     if(pIdentifyingDescriptions == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
   }

   public String[] getIdentifyingDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   }

   /**
    * Same UINT16 array handling as OperationalStatus and the threshold arrays.
    */
   public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
     if(pAdditionalAvailability == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
   }

   public UnsignedInteger16[] getAdditionalAvailability() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   }

   /**
    * MaxQuiesceTime is UINT64 and goes through getUnsignedInteger64Value during conversion.
    */
   public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
     if(pMaxQuiesceTime == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
   }

   public UnsignedInteger64 getMaxQuiesceTime() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   }

   /**
    * EnabledState, RequestedState and EnabledDefault are UINT16 codes. Setting RequestedState here
    * only stores a value; requestStateChange is the method that sends a request to the server.
    */
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
     if(pEnabledState == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   /**
    * OtherEnabledState is a free-text string stored independently of the EnabledState code.
    */
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
     if(pOtherEnabledState == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
     if(pRequestedState == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
     if(pEnabledDefault == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   /**
    * The setter takes any CIMDateTime, absolute or interval, while typeConversion only ever
    * produces CIMDateTimeAbsolute for this property.
    */
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
     if(pTimeOfLastStateChange == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * The cast is to the CIMDateTime supertype, so both absolute and interval values read back
    * without a ClassCastException.
    */
   public CIMDateTime getTimeOfLastStateChange() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
     if(pInstallDate == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /**
    * Name is a scalar string outside mKeys, so it is not part of the object path that
    * typeConversion builds.
    */
   public void setName(String pName) throws IllegalArgumentException {
     if(pName == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**
    * OperationalStatus is a UINT16 array. StatusDescriptions below is a separate string array that
    * is not kept in step with it here.
    */
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
     if(pOperationalStatus == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[] getOperationalStatus() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
     if(pStatusDescriptions == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   public void setStatus(String pStatus) throws IllegalArgumentException {
     if(pStatus == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   /**
    * HealthState is a single UINT16 code, converted from a decimal string during WSMan conversion.
    */
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
     if(pHealthState == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   /**
    * InstanceID is not one of the keys in mKeys, and typeConversion does not place it in the
    * derived object path.
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
     if(pInstanceID == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void setCaption(String pCaption) throws IllegalArgumentException {
     if(pCaption == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void setDescription(String pDescription) throws IllegalArgumentException {
     if(pDescription == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * ElementName, like Caption and Description above, is a scalar string that conversion leaves as
    * the source instance holds it.
    */
   public void setElementName(String pElementName) throws IllegalArgumentException {
     if(pElementName == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
 
   /**
    * The body is empty: the ProviderHandle is not read and no exception is thrown.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

   // Rebuilds the instance and its object path with properly typed property values.
   private void typeConversion(CIMInstance pInstance) {
      
      // Each entry pairs a property with the CIM type its getter casts to. A helper returns null
      // for an absent or unparsable value, so that one property ends up null instead of stopping
      // the whole conversion. Scalar string properties other than the keys, such as Name,
      // Caption and Status, are not listed and keep whatever pInstance holds.
      CIMProperty propList[] = {
                new CIMProperty(CPN_SENSORTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SENSORTYPE)),
                new CIMProperty(CPN_BASEUNITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BASEUNITS)),
                new CIMProperty(CPN_UNITMODIFIER, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UNITMODIFIER)),
                new CIMProperty(CPN_RATEUNITS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RATEUNITS)),
                new CIMProperty(CPN_CURRENTREADING, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_CURRENTREADING)),
                new CIMProperty(CPN_NOMINALREADING, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_NOMINALREADING)),
                new CIMProperty(CPN_NORMALMAX, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_NORMALMAX)),
                new CIMProperty(CPN_NORMALMIN, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_NORMALMIN)),
                new CIMProperty(CPN_MAXREADABLE, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_MAXREADABLE)),
                new CIMProperty(CPN_MINREADABLE, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_MINREADABLE)),
                new CIMProperty(CPN_RESOLUTION, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_RESOLUTION)),
                new CIMProperty(CPN_TOLERANCE, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_TOLERANCE)),
                new CIMProperty(CPN_ACCURACY, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_ACCURACY)),
                new CIMProperty(CPN_LOWERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_LOWERTHRESHOLDNONCRITICAL)),
                new CIMProperty(CPN_UPPERTHRESHOLDNONCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UPPERTHRESHOLDNONCRITICAL)),
                new CIMProperty(CPN_LOWERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_LOWERTHRESHOLDCRITICAL)),
                new CIMProperty(CPN_UPPERTHRESHOLDCRITICAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UPPERTHRESHOLDCRITICAL)),
                new CIMProperty(CPN_LOWERTHRESHOLDFATAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_LOWERTHRESHOLDFATAL)),
                new CIMProperty(CPN_UPPERTHRESHOLDFATAL, CIMDataType.SINT32_T, getIntegerValue(pInstance, CPN_UPPERTHRESHOLDFATAL)),
                new CIMProperty(CPN_ISLINEAR, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISLINEAR)),
                new CIMProperty(CPN_HYSTERESIS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HYSTERESIS)),
                new CIMProperty(CPN_SUPPORTEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDTHRESHOLDS)),
                new CIMProperty(CPN_ENABLEDTHRESHOLDS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ENABLEDTHRESHOLDS)),
                new CIMProperty(CPN_SETTABLETHRESHOLDS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SETTABLETHRESHOLDS)),
                new CIMProperty(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POLLINGINTERVAL)),
                new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
                new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
                new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
                new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
                new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
                new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
                new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
                new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
                new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
                new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
                new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
                new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
                new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
                new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
                new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
                new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
       };
      
      // deriveInstance returns a new instance in which the listed properties replace or extend
      // those of pInstance, and pInstance itself is left as it was. Each listed property keeps its
      // declared CIM type even when its value is null after a failed conversion.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      
      // Key values are taken as strings only, with no parsing. A key whose value is not a String
      // fails the cast inside getStringValue and appears in the path with a null value.
      CIMProperty[] keyProps = new CIMProperty[] {
          new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
          new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
          new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
          new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
 
      };
      // pInstance must carry an object path, since its parts are read directly. Scheme, host,
      // port, namespace, class name and XML schema name are copied, and only the key list is
      // replaced by the four keys in mKeys order.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
              op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // The derived path is applied to the already retyped tempInst, so the stored instance has
      // both converted properties and converted keys. This is the only place where typeConversion
      // stores a result.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * Returns the value unchanged when it is already an UnsignedInteger16, and otherwise parses it
    * as a decimal string. For example "45" gives 45, while "70000" is outside 0 to 65535, so the
    * constructor throws, the trace is printed and null is returned. An absent property also gives
    * null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();
         } else {
            try {                 
               // A null value, or one that is neither this type nor a String, fails here or in the
               // constructor. Catching Throwable keeps the failure local, so the caller receives
               // null for this one property.
               String strValue = (String) property.getValue();  
               propertyValue = new UnsignedInteger16(strValue);                    
            } catch (Throwable th) {
               th.printStackTrace();
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Same pattern for SINT32 values. For example "-5" gives -5, while "2147483648" overflows
    * Integer, and "3.5" is not an integer, so both give null after the printed trace.
    */
   private Integer getIntegerValue(CIMInstance pInstance, String pPropName) {

      Integer propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof Integer) {
            propertyValue = (Integer) property.getValue();
         } else {
            try {                 
               String strValue = (String) property.getValue();  
               propertyValue = new Integer(strValue);                    
            } catch (Throwable th) {
               th.printStackTrace();
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Same pattern for UINT32, whose range is 0 to 4294967295. For example "4000000000" fits, while
    * "-1" makes the constructor throw and gives null.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {

      UnsignedInteger32 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger32) {
            propertyValue = (UnsignedInteger32) property.getValue();
         } else {
            try {                 
               String strValue = (String) property.getValue();  
               propertyValue = new UnsignedInteger32(strValue);                    
            } catch (Throwable th) {
               th.printStackTrace();
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Boolean(String) gives true only for "true" in any letter case. Every other String, including
    * "1" and "yes", becomes false rather than null. So this returns null only when the property is
    * absent, its value is null, or it is neither a Boolean nor a String.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof Boolean) {
            propertyValue = (Boolean) property.getValue();
         } else {
            try {                 
               String strValue = (String) property.getValue();  
               // The explicit null check keeps a null value as null; new Boolean applied to a null
               // string would otherwise give false.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);                    
            } catch (Throwable th) {
               th.printStackTrace();
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Accepts three shapes of value. An UnsignedInteger16[] is returned as is, a String[] is
    * converted element by element, and a single String is wrapped in a one-element array, so "3"
    * gives {3}.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         } else {
            try {
               if(property.getValue() instanceof String[]) {
                     String[] strValueArr = (String[]) property.getValue();
                     if(strValueArr != null) {
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        for(int ndx=0; ndx<propertyValue.length; ++ndx) {
                           // A failing element makes the result null. For example {"2", "x", "3"}
                           // gives null.
                           propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                     }                                  
               }else {
                  // A value that is neither array type nor a String fails this cast, lands in the
                  // catch and gives null.
                  String strValue = (String) property.getValue();  
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0]=new UnsignedInteger16(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               // The reset is needed because a partly filled array is already assigned to
               // propertyValue when a later element throws; without it the caller would get an
               // array with null slots.
               propertyValue = null;
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Same pattern for UINT64. UnsignedInteger64 accepts decimal strings up to
    * 18446744073709551615, while "-1" or a longer number gives null.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {

      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger64) {
            propertyValue = (UnsignedInteger64) property.getValue();
         } else {
            try {                 
               String strValue = (String) property.getValue();  
               propertyValue = new UnsignedInteger64(strValue);                    
            } catch (Throwable th) {
               th.printStackTrace();
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Does no parsing. A String value is returned as is, a null value stays null, and any other
    * type fails the cast, prints the trace and yields null.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {

      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         try {                 
            propertyValue = (String) property.getValue();                          
         } catch (Throwable th) {
            th.printStackTrace();
         }             
         
      }
      return propertyValue;
   }  
   
   /**
    * Parses a CIM datetime string into an absolute time. Text in the interval form, or any
    * malformed text, makes the constructor throw, and the helper returns null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {

      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof CIMDateTimeAbsolute) {
            propertyValue = (CIMDateTimeAbsolute) property.getValue();
         } else {
            try {                 
               String strValue = (String) property.getValue();  
               propertyValue = new CIMDateTimeAbsolute(strValue);                    
            } catch (Throwable th) {
               th.printStackTrace();
            }             
         }
      }
      return propertyValue;
   }
   
   /**
    * Invokes RestoreDefaultThresholds with no arguments on the current object path and casts the
    * returned object to UnsignedInteger32.
    */
   public UnsignedInteger32 restoreDefaultThresholds() throws WBEMException {

      try {

     
         // Null arrays mean that no input arguments are sent and no output arguments are
         // collected; only the method's return value is used.
         CIMArgument[] inParams = null;
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "RestoreDefaultThresholds", inParams, outParams);
         // A return value of another type throws ClassCastException inside the try, and the catch
         // turns that into CIM_ERR_FAILED as well.
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         // Only the generic error code reaches the caller; the caught Throwable is not attached as
         // a cause.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
   }

   /**
    * Same call pattern as restoreDefaultThresholds, invoking GetNonLinearFactors with SensorReading
    * as its input argument. Failures surface only as CIM_ERR_FAILED.
    */
   public UnsignedInteger32 getNonLinearFactors(Integer pSensorReading, Integer pAccuracy, UnsignedInteger32 pResolution, Integer pTolerance, UnsignedInteger32 pHysteresis) throws WBEMException {

      try {

     
         CIMArgument[] inParams = { new CIMArgument("SensorReading", CIMDataType.SINT32_T, pSensorReading) };
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "GetNonLinearFactors", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

    /**
     * Invokes SetPowerState on the wrapped instance's path with PowerState and Time as input
     * arguments. Errors are reported as CIM_ERR_FAILED, as in the other invoke methods.
     */
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {

      try {

     
         // Arguments are sent in this order with their declared CIM types. A null pPowerState or
         // pTime is passed as an argument with a null value rather than rejected.
         CIMArgument[] inParams = {
             new CIMArgument("PowerState", CIMDataType.UINT16_T, pPowerState),
             new CIMArgument("Time", CIMDataType.DATETIME_T, pTime)
         };
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "SetPowerState", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

    /**
     * Takes no input arguments. The result is the method's return value cast to UnsignedInteger32,
     * and every failure, including a server error, becomes CIM_ERR_FAILED.
     */
    public UnsignedInteger32 reset() throws WBEMException {

      try {

     
         CIMArgument[] inParams = null;
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "Reset", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

    /**
     * Invokes EnableDevice with Enabled as its input argument. The result is cast to
     * UnsignedInteger32, and any failure becomes CIM_ERR_FAILED.
     */
    public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {

      try {

     
         // Unlike the property setters, this wrapper does not reject a null pEnabled; it is sent
         // as a BOOLEAN argument with no value.
         CIMArgument[] inParams = { new CIMArgument("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "EnableDevice", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

    /**
     * Invokes OnlineDevice with Online as its input argument. The result and failures are handled
     * as in the methods above.
     */
    public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {

      try {

     
         // A null pOnline is sent as is, in the same way as in enableDevice.
         CIMArgument[] inParams = { new CIMArgument("Online", CIMDataType.BOOLEAN_T, pOnline) };
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "OnlineDevice", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

   /**
    * Invokes QuiesceDevice with Quiesce as its input argument. The result and failures are handled
    * as in the methods above.
    */
   public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {

      try {

     
         // A null pQuiesce is sent as is, in the same way as in enableDevice.
         CIMArgument[] inParams = { new CIMArgument("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "QuiesceDevice", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

   /**
    * Invokes SaveProperties with no arguments. The wrapped instance's properties are not sent
    * along and are not changed by this call.
    */
   public UnsignedInteger32 saveProperties() throws WBEMException {

      try {

     
         CIMArgument[] inParams = null;
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "SaveProperties", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

    
   /**
    * Invokes RestoreProperties with no arguments. The wrapped instance is not refreshed
    * afterwards, so getters keep returning the values held before the call.
    */
   public UnsignedInteger32 restoreProperties() throws WBEMException {

      try {

     
         CIMArgument[] inParams = null;
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "RestoreProperties", inParams, outParams);
         return (UnsignedInteger32) obj;
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
    }

   /**
    * Invokes RequestStateChange with RequestedState and TimeoutPeriod as input arguments; Job is an
    * output parameter and is not sent. Only the method's return value comes back, and any failure
    * becomes CIM_ERR_FAILED.
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {

      try {

     
         // A null pTimeoutPeriod is still sent as a DATETIME argument with no value, and
         // pRequestedState is not checked against any range before sending.
         CIMArgument[] inParams = {
             new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                 "RequestStateChange", inParams, outParams);
         // The UnsignedInteger32 code returned by the server comes back as is; this wrapper
         // neither updates RequestedState nor EnabledState in the wrapped instance.
         return (UnsignedInteger32) obj;            
      }
      catch (Throwable t) {        
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);      
      }
     }
  }
