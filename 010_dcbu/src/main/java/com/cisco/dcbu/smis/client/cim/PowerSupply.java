/*
 * Wraps one CIM power-supply instance fetched through a WBEM client, exposing each of its
 * properties as a typed getter and setter pair and forwarding the device's extrinsic methods to
 * the server. The constructor hands the client and instance to CIMBase and then stores the
 * instance as is or, when the client's toString contains WSManClient, first runs typeConversion.
 * typeConversion rebuilds the instance so that text values become the Boolean, unsigned integer,
 * datetime or array types the getters cast to. Getters read the shared mCimInstance, setters write
 * through the inherited setPropertyValue with a CIM data type, and every setter rejects null. The
 * method wrappers build CIMArgument arrays, invoke a named method on mCimInstance's object path
 * through mWBEMClient, and return the result as UnsignedInteger32, turning any failure into a
 * WBEMException with CIM_ERR_FAILED.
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
 * Implements CIM_PowerSupply on top of CIMBase. The mCimInstance and mWBEMClient fields that every
 * accessor and method call uses are inherited; the constructor sets the instance, and setters
 * change it through setPropertyValue.
 */
public class PowerSupply extends CIMBase implements CIM_PowerSupply {

   /**
    * Fixed version string returned by getClassVersion; nothing else in this class reads it.
    */
   private static final String mClassVersion = "2.10.0";

   /**
    * Key property names, in the same order that typeConversion builds keyProps. Each entry must
    * equal the matching CPN_ constant, because the keys written into the object path come from
    * those constants and not from this array.
    */
   private static final String[] mKeys = new String[]{
         "SystemCreationClassName",
         "SystemName",
         "CreationClassName",
         "DeviceID"
   };

   /**
    * Constructor.
    *
    * @param pWBEMClient The WBEM Client.
    * @param pCIMInstance The CIM instance.
    */
   public PowerSupply(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      // Whatever CIMBase does with the raw instance, both branches below then call setCIMInstance,
      // so the accessors see the instance chosen here.
      super(pWBEMClient, pCIMInstance);

      // The transport is detected from the client's toString text, so pWBEMClient must be
      // non-null. A client whose string form lacks the exact substring WSManClient takes the else
      // branch, and its values are used unconverted.
      if (pWBEMClient.toString().contains("WSManClient")) {
	      // typeConversion turns text values into the types the getters cast to. Without it, a
	      // String "12" stored under Range1InputVoltageLow would make getRange1InputVoltageLow
	      // throw ClassCastException.
	      typeConversion(pCIMInstance);
      } else {
          // The instance is stored unchanged here, so each getter's cast succeeds only if the
          // client already supplied values of the matching Java type.
          this.setCIMInstance(pCIMInstance);
      }
   }

   @Override
   public String getClassVersion() {
      return mClassVersion;
   }

   /**
    * Returns the static mKeys array directly, so the four names are shared by every PowerSupply.
    */
   @Override
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * Every setter follows this pattern: a null argument throws IllegalArgumentException before
    * anything is written, so no setter can clear a property to null. Any other value goes to the
    * inherited setPropertyValue with the CIM type given in that setter.
    */
   @Override
   public void setIsSwitchingSupply(Boolean pIsSwitchingSupply) throws IllegalArgumentException {
      if (null == pIsSwitchingSupply) {
         // No message is attached, so the exception alone does not say which property was
         // rejected.
         throw new IllegalArgumentException();
      }
      // BOOLEAN_T must agree with the Boolean cast in getIsSwitchingSupply and with the BOOLEAN_T
      // that typeConversion uses for the same name.
      setPropertyValue(CPN_ISSWITCHINGSUPPLY, CIMDataType.BOOLEAN_T, pIsSwitchingSupply);
   }

   /**
    * Like every getter, this reads straight from mCimInstance and casts. An absent property yields
    * null, and a value of another Java type, such as an unconverted String, throws
    * ClassCastException.
    */
   @Override
   public Boolean getIsSwitchingSupply() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ISSWITCHINGSUPPLY);
   }

   /**
    * The UINT32 range is 0 to 4294967295. The argument is already an UnsignedInteger32, so that
    * range was enforced when the caller built it, and this setter checks only for null.
    */
   @Override
   public void setRange1InputVoltageLow(UnsignedInteger32 pRange1InputVoltageLow) throws IllegalArgumentException {
      if (null == pRange1InputVoltageLow) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE1INPUTVOLTAGELOW, CIMDataType.UINT32_T, pRange1InputVoltageLow);
   }

   @Override
   public UnsignedInteger32 getRange1InputVoltageLow() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTVOLTAGELOW);
   }

   @Override
   public void setRange1InputVoltageHigh(UnsignedInteger32 pRange1InputVoltageHigh) throws IllegalArgumentException {
      if (null == pRange1InputVoltageHigh) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE1INPUTVOLTAGEHIGH, CIMDataType.UINT32_T, pRange1InputVoltageHigh);
   }

   @Override
   public UnsignedInteger32 getRange1InputVoltageHigh() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTVOLTAGEHIGH);
   }

   /**
    * Range 1 and range 2 each have a low and a high voltage and frequency value. This code does
    * not compare a low value with its high partner, so values are stored in whatever order they
    * are given.
    */
   @Override
   public void setRange1InputFrequencyLow(UnsignedInteger32 pRange1InputFrequencyLow) throws IllegalArgumentException {
      if (null == pRange1InputFrequencyLow) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE1INPUTFREQUENCYLOW, CIMDataType.UINT32_T, pRange1InputFrequencyLow);
   }

   @Override
   public UnsignedInteger32 getRange1InputFrequencyLow() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTFREQUENCYLOW);
   }

   @Override
   public void setRange1InputFrequencyHigh(UnsignedInteger32 pRange1InputFrequencyHigh) throws IllegalArgumentException {
      if (null == pRange1InputFrequencyHigh) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE1INPUTFREQUENCYHIGH, CIMDataType.UINT32_T, pRange1InputFrequencyHigh);
   }

   @Override
   public UnsignedInteger32 getRange1InputFrequencyHigh() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE1INPUTFREQUENCYHIGH);
   }

   /**
    * The range 2 setters mirror the range 1 ones, each using UINT32_T; typeConversion converts all
    * eight range properties with getUnsignedInteger32Value.
    */
   @Override
   public void setRange2InputVoltageLow(UnsignedInteger32 pRange2InputVoltageLow) throws IllegalArgumentException {
      if (null == pRange2InputVoltageLow) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE2INPUTVOLTAGELOW, CIMDataType.UINT32_T, pRange2InputVoltageLow);
   }

   @Override
   public UnsignedInteger32 getRange2InputVoltageLow() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTVOLTAGELOW);
   }

   @Override
   public void setRange2InputVoltageHigh(UnsignedInteger32 pRange2InputVoltageHigh) throws IllegalArgumentException {
      if (null == pRange2InputVoltageHigh) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE2INPUTVOLTAGEHIGH, CIMDataType.UINT32_T, pRange2InputVoltageHigh);
   }

   @Override
   public UnsignedInteger32 getRange2InputVoltageHigh() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTVOLTAGEHIGH);
   }

   @Override
   public void setRange2InputFrequencyLow(UnsignedInteger32 pRange2InputFrequencyLow) throws IllegalArgumentException {
      if (null == pRange2InputFrequencyLow) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE2INPUTFREQUENCYLOW, CIMDataType.UINT32_T, pRange2InputFrequencyLow);
   }

   @Override
   public UnsignedInteger32 getRange2InputFrequencyLow() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTFREQUENCYLOW);
   }

   @Override
   public void setRange2InputFrequencyHigh(UnsignedInteger32 pRange2InputFrequencyHigh) throws IllegalArgumentException {
      if (null == pRange2InputFrequencyHigh) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RANGE2INPUTFREQUENCYHIGH, CIMDataType.UINT32_T, pRange2InputFrequencyHigh);
   }

   @Override
   public UnsignedInteger32 getRange2InputFrequencyHigh() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_RANGE2INPUTFREQUENCYHIGH);
   }

   /**
    * Unlike the range fields, this property is UINT16, so the caller must build an
    * UnsignedInteger16. On the WS-Man path its text is parsed by getUnsignedInteger16Value, where
    * a value above 65535 becomes null.
    */
   @Override
   public void setActiveInputVoltage(UnsignedInteger16 pActiveInputVoltage) throws IllegalArgumentException {
      if (null == pActiveInputVoltage) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ACTIVEINPUTVOLTAGE, CIMDataType.UINT16_T, pActiveInputVoltage);
   }

   @Override
   public UnsignedInteger16 getActiveInputVoltage() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTIVEINPUTVOLTAGE);
   }

   /**
    * Stored as UINT16_T like ActiveInputVoltage. The numeric code is passed through without being
    * checked against any list of allowed values.
    */
   @Override
   public void setTypeOfRangeSwitching(UnsignedInteger16 pTypeOfRangeSwitching) throws IllegalArgumentException {
      if (null == pTypeOfRangeSwitching) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TYPEOFRANGESWITCHING, CIMDataType.UINT16_T, pTypeOfRangeSwitching);
   }

   @Override
   public UnsignedInteger16 getTypeOfRangeSwitching() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFRANGESWITCHING);
   }

   /**
    * UINT32_T, matching the UnsignedInteger32 cast in getTotalOutputPower and the UINT32 helper
    * that typeConversion uses for this name.
    */
   @Override
   public void setTotalOutputPower(UnsignedInteger32 pTotalOutputPower) throws IllegalArgumentException {
      if (null == pTotalOutputPower) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TOTALOUTPUTPOWER, CIMDataType.UINT32_T, pTotalOutputPower);
   }

   @Override
   public UnsignedInteger32 getTotalOutputPower() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TOTALOUTPUTPOWER);
   }

   /**
    * SystemCreationClassName is the first of the four key names in mKeys. This setter changes the
    * instance property, while the key copy that typeConversion puts into the object path is built
    * separately from the source instance.
    */
   @Override
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      if (null == pSystemCreationClassName) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   @Override
   public String getSystemCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   @Override
   public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if (null == pSystemName) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   @Override
   public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   @Override
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if (null == pCreationClassName) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   @Override
   public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   /**
    * DeviceID, the last key in mKeys, is a plain STRING_T like the other three keys; an empty
    * string passes the null check.
    */
   @Override
   public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
      if (null == pDeviceID) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
   }

   @Override
   public String getDeviceID() {
      return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
   }

   /**
    * Boolean properties are tagged BOOLEAN_T. On the WS-Man path this one is parsed from text, so
    * a source value of "TRUE" reads back as true.
    */
   @Override
   public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
      if (null == pPowerManagementSupported) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
   }

   @Override
   public Boolean getPowerManagementSupported() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   }

   /**
    * An empty array passes the null check and is stored as a zero-length UINT16 array.
    */
   @Override
   public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
         throws IllegalArgumentException {
      if (null == pPowerManagementCapabilities) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
   }

   /**
    * On the WS-Man path, a single text value such as "3" reaches this getter as the one-element
    * array {3}, built by getUnsignedInteger16ArrValue.
    */
   @Override
   public UnsignedInteger16[] getPowerManagementCapabilities() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   }

   /**
    * Availability holds one UINT16 code, while AdditionalAvailability below holds an array of
    * them; the distinct parameter types keep the two from being mixed up at compile time.
    */
   @Override
   public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
      if (null == pAvailability) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
   }

   @Override
   public UnsignedInteger16 getAvailability() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   }

   @Override
   public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
      if (null == pStatusInfo) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
   }

   @Override
   public UnsignedInteger16 getStatusInfo() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
   }

   /**
    * UINT32_T, like the range properties; typeConversion parses it with getUnsignedInteger32Value,
    * so text outside 0 to 4294967295 becomes null there.
    */
   @Override
   public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
      if (null == pLastErrorCode) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
   }

   @Override
   public UnsignedInteger32 getLastErrorCode() {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   }

   /**
    * String properties such as ErrorDescription are not converted by typeConversion; their getters
    * cast the stored value to String directly.
    */
   @Override
   public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
      if (null == pErrorDescription) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
   }

   @Override
   public String getErrorDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }

   /**
    * Third Boolean property, handled like IsSwitchingSupply on both the setter and the conversion
    * path.
    */
   @Override
   public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
      if (null == pErrorCleared) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
   }

   @Override
   public Boolean getErrorCleared() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   }

   /**
    * STRING_ARRAY_T. On the WS-Man path, typeConversion fills this name through getStringArrValue
    * rather than through one of the private helpers below.
    */
   @Override
   public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
      if (null == pOtherIdentifyingInfo) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
   }

   /**
    * An absent property gives null, not an empty array, so callers must check for null before
    * reading the length.
    */
   @Override
   public String[] getOtherIdentifyingInfo() {
      return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   }

   /**
    * UINT64 values can exceed the range of long, which is why UnsignedInteger64 is used.
    * typeConversion parses text for this name with getUnsignedInteger64Value.
    */
   @Override
   public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
      if (null == pPowerOnHours) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
   }

   /**
    * The cast matches the UINT64_T used by the setter and by typeConversion for PowerOnHours.
    */
   @Override
   public UnsignedInteger64 getPowerOnHours() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   }

   @Override
   public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
      if (null == pTotalPowerOnHours) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
   }

   @Override
   public UnsignedInteger64 getTotalPowerOnHours() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   }

   /**
    * Paired by name with OtherIdentifyingInfo, but the two arrays are stored independently and
    * their lengths are not compared.
    */
   @Override
   public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
      if (null == pIdentifyingDescriptions) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
   }

   @Override
   public String[] getIdentifyingDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   }

   /**
    * UINT16 array, converted on the WS-Man path by getUnsignedInteger16ArrValue, so one failing
    * element turns the whole property into null.
    */
   @Override
   public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
      if (null == pAdditionalAvailability) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
   }

   @Override
   public UnsignedInteger16[] getAdditionalAvailability() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   }

   /**
    * Another UINT64 property, converted with getUnsignedInteger64Value on the WS-Man path.
    */
   @Override
   public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
      if (null == pMaxQuiesceTime) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
   }

   @Override
   public UnsignedInteger64 getMaxQuiesceTime() {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   }

   /**
    * UINT16 state code, stored without any check on which codes are allowed.
    */
   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (null == pEnabledState) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   @Override
   public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   /**
    * Plain string companion to EnabledState; the two values are set independently.
    */
   @Override
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if (null == pOtherEnabledState) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   @Override
   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   /**
    * Writes the local RequestedState property only. requestStateChange below instead sends a
    * RequestedState argument to a method on the server.
    */
   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (null == pRequestedState) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   @Override
   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   /**
    * UINT16_T, with the same setter and conversion handling as EnabledState.
    */
   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (null == pEnabledDefault) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   @Override
   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   /**
    * Accepts any CIMDateTime. On the WS-Man path typeConversion stores a CIMDateTimeAbsolute,
    * which the getter's CIMDateTime cast also accepts because it is a subclass.
    */
   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (null == pTimeOfLastStateChange) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * The return type is the general CIMDateTime, so callers must check the runtime type before
    * using absolute-date methods.
    */
   @Override
   public CIMDateTime getTimeOfLastStateChange() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   /**
    * DATETIME_T, converted on the WS-Man path by getCIMDateTimeAbsoluteValue like
    * TimeOfLastStateChange.
    */
   @Override
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (null == pInstallDate) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   @Override
   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   /**
    * A plain string property; it does not take part in the object path keys built by
    * typeConversion.
    */
   @Override
   public void setName(String pName) throws IllegalArgumentException {
      if (null == pName) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   @Override
   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   /**
    * UINT16 array; on the WS-Man path a single code or a list of codes in text becomes an
    * UnsignedInteger16 array.
    */
   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (null == pOperationalStatus) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * Returns null when the property is absent or when conversion failed on any element.
    */
   @Override
   public UnsignedInteger16[] getOperationalStatus() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   /**
    * STRING_ARRAY_T, handled like the other string arrays by getStringArrValue during conversion.
    */
   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (null == pStatusDescriptions) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   @Override
   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   /**
    * A single string, distinct from the UINT16 array OperationalStatus; the two are not kept in
    * step by this code.
    */
   @Override
   public void setStatus(String pStatus) throws IllegalArgumentException {
      if (null == pStatus) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   @Override
   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   /**
    * UINT16_T code, converted on the WS-Man path by getUnsignedInteger16Value.
    */
   @Override
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (null == pHealthState) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   @Override
   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   /**
    * InstanceID is not one of the names in mKeys, so it never becomes part of the object path
    * built in typeConversion.
    */
   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (null == pInstanceID) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   @Override
   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (null == pCaption) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   @Override
   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (null == pDescription) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   @Override
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * ElementName, like Caption and Description above, is a plain string property with no
    * conversion on either path.
    */
   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (null == pElementName) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   @Override
   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   // Provider lifecycle method.
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

   // Property name constants.
   private static final String CPN_ISSWITCHINGSUPPLY = "IsSwitchingSupply";
   /**
    * Each constant is the exact property name used for lookups in mCimInstance and pInstance. A
    * name that no longer matches makes the lookup find nothing, and the getter then returns null.
    */
   private static final String CPN_RANGE1INPUTVOLTAGELOW = "Range1InputVoltageLow";
   private static final String CPN_RANGE1INPUTVOLTAGEHIGH = "Range1InputVoltageHigh";
   private static final String CPN_RANGE1INPUTFREQUENCYLOW = "Range1InputFrequencyLow";
   private static final String CPN_RANGE1INPUTFREQUENCYHIGH = "Range1InputFrequencyHigh";
   private static final String CPN_RANGE2INPUTVOLTAGELOW = "Range2InputVoltageLow";
   private static final String CPN_RANGE2INPUTVOLTAGEHIGH = "Range2InputVoltageHigh";
   private static final String CPN_RANGE2INPUTFREQUENCYLOW = "Range2InputFrequencyLow";
   private static final String CPN_RANGE2INPUTFREQUENCYHIGH = "Range2InputFrequencyHigh";
   private static final String CPN_ACTIVEINPUTVOLTAGE = "ActiveInputVoltage";
   private static final String CPN_TYPEOFRANGESWITCHING = "TypeOfRangeSwitching";
   private static final String CPN_TOTALOUTPUTPOWER = "TotalOutputPower";
   /**
    * These four key names repeat the entries of mKeys. Changing one without the other makes
    * getKeyPropertyNames disagree with the keys that typeConversion writes.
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
 * Rebuilds pInstance for the WS-Man path in two steps. The non-key properties are re-created with
 * the CIM type each getter expects and merged into a derived instance. The object path is then
 * rebuilt with the four key values read as strings, and the result replaces the stored instance.
 * Each helper catches its own failures, so a bad value becomes null instead of aborting
 * construction.
 */
private void typeConversion(CIMInstance pInstance) {
  // Only non-string and string-array properties appear here, each with the CIM type its getter
  // casts to. A helper result of null, for a missing or unparsable value, is stored as a
  // null-valued property.
  CIMProperty<?>[] propList =
    new CIMProperty<?>[] {
      new CIMProperty<Boolean>(CPN_ISSWITCHINGSUPPLY,
                               CIMDataType.BOOLEAN_T,
                               getBooleanValue(pInstance, CPN_ISSWITCHINGSUPPLY)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE1INPUTVOLTAGELOW,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE1INPUTVOLTAGELOW)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE1INPUTVOLTAGEHIGH,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE1INPUTVOLTAGEHIGH)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE1INPUTFREQUENCYLOW,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE1INPUTFREQUENCYLOW)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE1INPUTFREQUENCYHIGH,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE1INPUTFREQUENCYHIGH)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE2INPUTVOLTAGELOW,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE2INPUTVOLTAGELOW)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE2INPUTVOLTAGEHIGH,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE2INPUTVOLTAGEHIGH)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE2INPUTFREQUENCYLOW,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE2INPUTFREQUENCYLOW)),
      new CIMProperty<UnsignedInteger32>(CPN_RANGE2INPUTFREQUENCYHIGH,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_RANGE2INPUTFREQUENCYHIGH)),
      new CIMProperty<UnsignedInteger16>(CPN_ACTIVEINPUTVOLTAGE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_ACTIVEINPUTVOLTAGE)),
      new CIMProperty<UnsignedInteger16>(CPN_TYPEOFRANGESWITCHING,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_TYPEOFRANGESWITCHING)),
      new CIMProperty<UnsignedInteger32>(CPN_TOTALOUTPUTPOWER,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_TOTALOUTPUTPOWER)),
      new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,
                               CIMDataType.BOOLEAN_T,
                               getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
      new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,
                                           CIMDataType.UINT16_ARRAY_T,
                                           getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
      new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
      new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
      new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,
                                         CIMDataType.UINT32_T,
                                         getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
      new CIMProperty<Boolean>(CPN_ERRORCLEARED,
                               CIMDataType.BOOLEAN_T,
                               getBooleanValue(pInstance, CPN_ERRORCLEARED)),
      new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,
                                         CIMDataType.UINT64_T,
                                         getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
      new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,
                                         CIMDataType.UINT64_T,
                                         getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
      new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,
                                           CIMDataType.UINT16_ARRAY_T,
                                           getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
      new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,
                                         CIMDataType.UINT64_T,
                                         getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
      new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
      new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
      new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE,
                                           CIMDataType.DATETIME_T,
                                           getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
      new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
                                           CIMDataType.DATETIME_T,
                                           getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
      new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
                                           CIMDataType.UINT16_ARRAY_T,
                                           getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
      new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
                                         CIMDataType.UINT16_T,
                                         getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
      new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
      new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
      new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
    };
  // deriveInstance returns a new CIMInstance and leaves pInstance untouched, so the key values and
  // the original object path below are still read from the unconverted instance.
  CIMInstance tempInst = pInstance.deriveInstance(propList);

  // Key values are rebuilt as STRING_T through getStringValue. A key whose value is missing or not
  // a String becomes a null-valued key in the path rather than an error.
  CIMProperty<?>[] keyProps =
    new CIMProperty<?>[] {
      new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
                              CIMDataType.STRING_T,
                              getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
      new CIMProperty<String>(CPN_SYSTEMNAME,
                              CIMDataType.STRING_T,
                              getStringValue(pInstance, CPN_SYSTEMNAME)),
      new CIMProperty<String>(CPN_CREATIONCLASSNAME,
                              CIMDataType.STRING_T,
                              getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
      new CIMProperty<String>(CPN_DEVICEID,
                              CIMDataType.STRING_T,
                              getStringValue(pInstance, CPN_DEVICEID))
    };
  // Scheme, host, port, namespace, class name and XML schema name are copied from the original
  // path; only the key list is replaced.
  CIMObjectPath op = pInstance.getObjectPath();
  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                              op.getHost(),
                                              op.getPort(),
                                              op.getNamespace(),
                                              op.getObjectName(),
                                              keyProps,
                                              op.getXmlSchemaName());
  // The derived path is attached to the already converted tempInst, so the stored instance carries
  // both the typed properties and the new keys. Deriving from pInstance here instead would drop
  // the conversions.
  this.setCIMInstance(tempInst.deriveInstance(derivedOP));
}


  /**
   * Returns the value as is when it is already a Boolean, parses it when it is a String, and
   * returns null when the property is absent. A value of any other type fails the String cast, and
   * the ClassCastException is printed and null returned.
   */
  @SuppressWarnings("unchecked")
  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    Boolean propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      // getValue is called again for the cast and in the else branch, so each branch reads the
      // property's current value directly.
      if (property.getValue() instanceof Boolean) {
        propertyValue = (Boolean)property.getValue();
      } else {
        try {
          String strValue = (String)property.getValue();
          // Boolean(String) yields TRUE only for "true" in any letter case and FALSE for any other
          // text, including "yes" or "1". A property that is present but null comes back null.
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        } catch (Throwable th) {
          // Catches Throwable, so even an Error is swallowed once its stack trace is printed to
          // standard error; the caller sees only null.
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Same shape as getBooleanValue, for UINT32. An UnsignedInteger32 is returned directly and a
   * String is parsed: "230" gives 230, while "-1", "4294967296" or "12.5" make the constructor
   * throw NumberFormatException, which is caught so the result is null.
   */
  @SuppressWarnings("unchecked")
  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger32 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      // This check keeps values that the client already typed from going through a String cast,
      // which would throw for them.
      if (property.getValue() instanceof UnsignedInteger32) {
        propertyValue = (UnsignedInteger32)property.getValue();
      } else {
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
   * UINT16 counterpart. Text must parse to a value from 0 through 65535, so "65535" succeeds,
   * while "65536" throws inside the constructor and comes back as null after the stack trace is
   * printed.
   */
  @SuppressWarnings("unchecked")
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16)property.getValue();
      } else {
        try {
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
   * Used in this class only for the key properties. Unlike the other helpers it never parses: a
   * String value is returned as is, and any other type throws ClassCastException at the cast,
   * which is caught and gives null.
   */
  @SuppressWarnings("unchecked")
  private String getStringValue(CIMInstance pInstance, String pPropName) {
    String propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      try {
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }
  
  /**
   * Accepts three shapes: an UnsignedInteger16[] is returned directly, a String[] is parsed
   * element by element, and a single String is wrapped into a one-element array. Any other value
   * type fails the String cast in the last branch and ends as null.
   */
  @SuppressWarnings("unchecked")
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[])property.getValue();
      } else {
        try {
          // The String[] test must come before the single-String cast, because a String[] cast to
          // String would throw and lose a list that could be parsed.
          if (property.getValue() instanceof String[]) {
            String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null) {
              // An empty String[] gives a zero-length UnsignedInteger16 array, not null.
              propertyValue = new UnsignedInteger16[strValueArr.length];
              for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                // If one element fails to parse, the loop stops and the result is null;
                // {"1","x","3"} gives null.
                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            }
          } else {
            // A lone value such as "4" becomes {4}, so array getters see the same shape whether
            // one value or many were supplied.
            String strValue = (String)property.getValue();
            // A value that fails to parse returns null.
            propertyValue = new UnsignedInteger16[1];
            propertyValue[0] = new UnsignedInteger16(strValue);
          }
        } catch (Throwable th) {
          th.printStackTrace();
          // The array is allocated before its elements are parsed, so this reset keeps a partly
          // filled array with trailing null slots from being returned.
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * UINT64 counterpart. The range 0 to 18446744073709551615 is wider than long, so
   * "18446744073709551615" still parses, while "-5" throws and yields null.
   */
  @SuppressWarnings("unchecked")
  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    UnsignedInteger64 propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof UnsignedInteger64) {
        propertyValue = (UnsignedInteger64)property.getValue();
      } else {
        try {
          String strValue = (String)property.getValue();
          propertyValue = new UnsignedInteger64(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Keeps an existing CIMDateTimeAbsolute and otherwise parses the text in the CIM datetime string
   * form. An interval value, which fails the String cast, or text that does not fit the absolute
   * form is caught and returns null.
   */
  @SuppressWarnings("unchecked")
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty<?> property = pInstance.getProperty(pPropName);
    if (null != property) {
      if (property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute)property.getValue();
      } else {
        try {
          String strValue = (String)property.getValue();
          propertyValue = new CIMDateTimeAbsolute(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }

  //
  // Method Calls
  //
  @Override
  public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
    // The whole call sits inside a try that catches Throwable. A WBEMException carrying the
    // server's own code, a ClassCastException from the return cast, or a null mCimInstance all
    // surface as a new WBEMException with CIM_ERR_FAILED and no cause attached.
    try {

      // Arguments are named PowerState and Time, with types UINT16 and DATETIME. Unlike the
      // setters, this method does no null checks, so null values are passed on as given.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
          new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
      };
      // outParams stays null, so no output arguments are collected; only the return value of
      // invokeMethod is used.
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      // The target is the object path of the current mCimInstance, so on the WS-Man path it
      // carries the string keys that typeConversion built.
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
      // A null return casts to null and is passed to the caller; a return of any type other than
      // UnsignedInteger32 throws and is reported as CIM_ERR_FAILED.
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Invokes Reset with no input arguments and returns its UnsignedInteger32 result, with the same
   * failure handling as setPowerState.
   */
  @Override
  public UnsignedInteger32 reset() throws WBEMException {
    try {

      // inParams is null rather than an empty array, and the client receives it as is.
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Sends a single BOOLEAN argument named Enabled; a null pEnabled is not rejected here.
   */
  @Override
  public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
    try {

      CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Sends one BOOLEAN argument named Online, built the same way as in enableDevice.
   */
  @Override
  public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
    try {

      CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Sends one BOOLEAN argument named Quiesce; any failure, including an unexpected return type,
   * becomes CIM_ERR_FAILED.
   */
  @Override
  public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
    try {

      CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Invokes SaveProperties with no arguments; the returned code is passed to the caller without
   * being interpreted.
   */
  @Override
  public UnsignedInteger32 saveProperties() throws WBEMException {
    try {

      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Invokes RestoreProperties with no arguments; the returned code is passed to the caller without
   * being interpreted.
   */
  @Override
  public UnsignedInteger32 restoreProperties() throws WBEMException {
    try {

      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }


  /**
   * Sends RequestedState as UINT16 and TimeoutPeriod as DATETIME. The result is the invoked
   * method's return value alone, since outParams is null.
   */
  @Override
  public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, 
                                              CIMObjectPath pJob, 
                                              CIMDateTime pTimeoutPeriod) throws WBEMException {
    try {

      // Argument names must match the server method's parameter names exactly, since arguments are
      // matched by name.
      CIMArgument<?>[] inParams = {
          new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
          new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
      };
      CIMArgument<?>[] outParams = null;
      Object obj=null;
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
      return (UnsignedInteger32)obj;
    } catch (Throwable t) {
      // As in the other wrappers, callers see CIM_ERR_FAILED whatever the underlying failure was,
      // and the original exception is not kept.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

}
