/*
 * Wraps one CIM instance of a PCI controller class, with a typed getter and a null-rejecting
 * setter for each property and methods that invoke the class's server-side methods on the wrapped
 * instance's object path. The constructor decides what is stored. For a client whose string form
 * contains "WSManClient", it first rebuilds the instance so that values which may have arrived as
 * strings carry their CIM types, and it rebuilds the object path keys from the four key property
 * values. Any other client's instance is stored unchanged. Getters read the inherited mCimInstance
 * and cast, so they rely on the stored values already having the right Java types. Every invoke
 * method reports any failure as a WBEMException with CIM_ERR_FAILED.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Declares no instance fields; the wrapped instance and the client are the inherited mCimInstance
 * and mWBEMClient, and every getter and invoke method reads them.
 */
public class PCIController extends CIMBase implements CIM_PCIController {
	 /**
	  * Key property names, in the order getKeyPropertyNames reports them. typeConversion builds
	  * the object path keys from these same four properties in the same order, so keep the two in
	  * step when changing either.
	  */
	 private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};
	 /**
	  * Property names exactly as they appear on the CIM instance. Getters, setters and the
	  * conversion in typeConversion all look values up by these strings, so each must match the
	  * instance's property name character for character.
	  */
	 private static final String CPN_COMMANDREGISTER = "CommandRegister";
	 private static final String CPN_CAPABILITIES = "Capabilities";
	 private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	 private static final String CPN_DEVICESELECTTIMING = "DeviceSelectTiming";
	 private static final String CPN_CLASSCODE = "ClassCode";
	 private static final String CPN_CACHELINESIZE = "CacheLineSize";
	 private static final String CPN_LATENCYTIMER = "LatencyTimer";
	 private static final String CPN_INTERRUPTPIN = "InterruptPin";
	 private static final String CPN_EXPANSIONROMBASEADDRESS = "ExpansionROMBaseAddress";
	 private static final String CPN_SELFTESTENABLED = "SelfTestEnabled";
	 private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	 private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
	 private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	 private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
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
	  * super receives the raw instance first; the branch then chooses what is finally stored. A
	  * WS-Management client is recognised only by "WSManClient" appearing in its toString text.
	  * Its instance goes through typeConversion, which ends by calling setCIMInstance itself, so
	  * each branch makes exactly one setCIMInstance call.
	  */
	 public PCIController (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	      super(pWBEMClient, pCIMInstance);
	      if(pWBEMClient.toString().contains("WSManClient")){
	    	    typeConversion(pCIMInstance);
	      } else {
	    	  // Instances from other clients are stored as received, keeping their original object
	    	  // path and whatever value types the client produced.
	    	  setCIMInstance(pCIMInstance);
	      }
	 }
	 
	 @Override
	 public String getClassVersion() {
		 return mClassVersion;
	 }
	 
	 @Override
	 public String[] getKeyPropertyNames() {
		// Returns the static array itself rather than a new one, so every caller receives the same
		// four names in the same order.
		return (mKeys);
	 }
	 
	 /**
	  * Every setter follows this shape. A null argument throws IllegalArgumentException with no
	  * message before anything is stored, so no property can be set to null through these setters.
	  * Otherwise the value goes to the inherited setPropertyValue, tagged with the CIM type that
	  * matches the Java type: here UINT16_T for UnsignedInteger16.
	  */
	 public void setCommandRegister(UnsignedInteger16 pCommandRegister) throws IllegalArgumentException {
	    if(pCommandRegister == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_COMMANDREGISTER, CIMDataType.UINT16_T, pCommandRegister);
	 }
	 
	 /**
	  * Getters read straight from mCimInstance and cast to the declared type, with no conversion
	  * here. On the WSMan path this value was built by the 16-bit helper at construction, and a
	  * string that failed to parse was given a null value in the converted property list. A null
	  * result can therefore mean either absent or unparsable.
	  */
	 public UnsignedInteger16 getCommandRegister() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_COMMANDREGISTER));
	 }
	 /**
	  * Array properties use the matching *_ARRAY_T type. Only a null array is rejected; an empty
	  * array is passed on to setPropertyValue.
	  */
	 public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException {
	    if(pCapabilities == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	 }
	 
	 /**
	  * On the WSMan path a single incoming string such as "4" was turned into the one-element
	  * array {4} at construction, and a string array such as {"2","5"} into {2,5}.
	  */
	 public UnsignedInteger16[] getCapabilities() {
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CAPABILITIES));
	 }
	 public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException {
	    if(pCapabilityDescriptions == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
	 }
	 
	 /**
	  * String arrays are also in the conversion list, built through getStringArrValue, so on the
	  * WSMan path this value comes from that helper rather than directly from the incoming
	  * instance.
	  */
	 public String[] getCapabilityDescriptions() {
	    return ((String[])mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS));
	 }
	 public void setDeviceSelectTiming(UnsignedInteger16 pDeviceSelectTiming) throws IllegalArgumentException {
	    if(pDeviceSelectTiming == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_DEVICESELECTTIMING, CIMDataType.UINT16_T, pDeviceSelectTiming);
	 }
	 
	 public UnsignedInteger16 getDeviceSelectTiming() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DEVICESELECTTIMING));
	 }
	 /**
	  * UINT8_T covers 0 to 255. An UnsignedInteger8 argument already lies in that range, so only
	  * the null check is needed here.
	  */
	 public void setClassCode(UnsignedInteger8 pClassCode) throws IllegalArgumentException {
	    if(pClassCode == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_CLASSCODE, CIMDataType.UINT8_T, pClassCode);
	 }
	 
	 /**
	  * On the WSMan path a string like "255" became UnsignedInteger8 255, while "256" is out of
	  * range and was replaced by null.
	  */
	 public UnsignedInteger8 getClassCode() {
	    return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CLASSCODE));
	 }
	 public void setCacheLineSize(UnsignedInteger8 pCacheLineSize) throws IllegalArgumentException {
	    if(pCacheLineSize == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_CACHELINESIZE, CIMDataType.UINT8_T, pCacheLineSize);
	 }
	 
	 public UnsignedInteger8 getCacheLineSize() {
	    return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_CACHELINESIZE));
	 }
	 public void setLatencyTimer(UnsignedInteger8 pLatencyTimer) throws IllegalArgumentException {
	    if(pLatencyTimer == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_LATENCYTIMER, CIMDataType.UINT8_T, pLatencyTimer);
	 }
	 
	 public UnsignedInteger8 getLatencyTimer() {
	    return ((UnsignedInteger8)mCimInstance.getPropertyValue(CPN_LATENCYTIMER));
	 }
	 /**
	  * InterruptPin is UINT16 here, while ClassCode, CacheLineSize and LatencyTimer are UINT8. The
	  * conversion list calls the matching helper for each property, so a type change must be made
	  * in the setter, the getter cast and typeConversion together.
	  */
	 public void setInterruptPin(UnsignedInteger16 pInterruptPin) throws IllegalArgumentException {
	    if(pInterruptPin == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_INTERRUPTPIN, CIMDataType.UINT16_T, pInterruptPin);
	 }
	 
	 public UnsignedInteger16 getInterruptPin() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_INTERRUPTPIN));
	 }
	 public void setExpansionROMBaseAddress(UnsignedInteger32 pExpansionROMBaseAddress) throws IllegalArgumentException {
	    if(pExpansionROMBaseAddress == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_EXPANSIONROMBASEADDRESS, CIMDataType.UINT32_T, pExpansionROMBaseAddress);
	 }
	 
	 /**
	  * On the WSMan path a string such as "4294967295" fits UnsignedInteger32 at conversion;
	  * anything larger or non-numeric was replaced by null.
	  */
	 public UnsignedInteger32 getExpansionROMBaseAddress() {
	    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_EXPANSIONROMBASEADDRESS));
	 }
	 public void setSelfTestEnabled(Boolean pSelfTestEnabled) throws IllegalArgumentException {
	    if(pSelfTestEnabled == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_SELFTESTENABLED, CIMDataType.BOOLEAN_T, pSelfTestEnabled);
	 }
	 
	 /**
	  * After WSMan conversion an incoming "TRUE" reads back as true, but "1" reads back as false,
	  * following the Boolean helper's rule.
	  */
	 public Boolean getSelfTestEnabled() {
	    return ((Boolean)mCimInstance.getPropertyValue(CPN_SELFTESTENABLED));
	 }
	 /**
	  * DATETIME_T accepts any CIMDateTime, so an absolute time or an interval can both be passed;
	  * the type tag does not tell them apart.
	  */
	 public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
	    if(pTimeOfLastReset == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
	 }
	 
	 /**
	  * On the WSMan path the conversion produces a CIMDateTimeAbsolute, which is a CIMDateTime, so
	  * this cast holds. A string that did not parse as an absolute time was replaced by null.
	  */
	 public CIMDateTime getTimeOfLastReset() {
	    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET));
	 }
	 public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException {
	    if(pProtocolSupported == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
	 }
	 
	 public UnsignedInteger16 getProtocolSupported() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED));
	 }
	 public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException {
	    if(pMaxNumberControlled == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
	 }
	 
	 public UnsignedInteger32 getMaxNumberControlled() {
	    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED));
	 }
	 public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException {
	    if(pProtocolDescription == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
	 }
	 
	 public String getProtocolDescription() {
	    return ((String)mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION));
	 }
	 /**
	  * One of the four key properties in mKeys. On the WSMan path the object path keys were built
	  * from this property's incoming value at construction, and every invoke method below
	  * addresses the server through mCimInstance's object path.
	  */
	 public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
	    if(pSystemCreationClassName == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	 }
	 
	 public String getSystemCreationClassName() {
	    return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	 }
	 public void setSystemName(String pSystemName) throws IllegalArgumentException {
	    if(pSystemName == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	 }
	 
	 public String getSystemName() {
	    return ((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	 }
	 public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
	    if(pCreationClassName == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	 }
	 
	 public String getCreationClassName() {
	    return ((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	 }
	 public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
	    if(pDeviceID == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	 }
	 
	 /**
	  * On the WSMan path this value and the DeviceID key in the object path came from the same
	  * incoming property.
	  */
	 public String getDeviceID() {
	    return ((String)mCimInstance.getPropertyValue(CPN_DEVICEID));
	 }
	 public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
	    if(pPowerManagementSupported == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	 }
	 
	 public Boolean getPowerManagementSupported() {
	    return ((Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED));
	 }
	 public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
	    if(pPowerManagementCapabilities == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	 }
	 
	 public UnsignedInteger16[] getPowerManagementCapabilities() {
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES));
	 }
	 public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
	    if(pAvailability == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	 }
	 
	 public UnsignedInteger16 getAvailability() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY));
	 }
	 public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
	    if(pStatusInfo == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	 }
	 
	 public UnsignedInteger16 getStatusInfo() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO));
	 }
	 public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
	    if(pLastErrorCode == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	 }
	 
	 public UnsignedInteger32 getLastErrorCode() {
	    return ((UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE));
	 }
	 public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
	    if(pErrorDescription == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	 }
	 
	 public String getErrorDescription() {
	    return ((String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION));
	 }
	 public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
	    if(pErrorCleared == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	 }
	 
	 public Boolean getErrorCleared() {
	    return ((Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED));
	 }
	 /**
	  * Only the array reference is checked; an array holding null elements is accepted and passed
	  * on as is.
	  */
	 public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
	    if(pOtherIdentifyingInfo == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	 }
	 
	 public String[] getOtherIdentifyingInfo() {
	    return ((String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
	 }
	 /**
	  * UINT64_T with UnsignedInteger64, which holds values up to 18446744073709551615, beyond the
	  * range of a Java long.
	  */
	 public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
	    if(pPowerOnHours == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	 }
	 
	 /**
	  * On the WSMan path "18446744073709551615" converts, while "-1" is below the range and was
	  * replaced by null.
	  */
	 public UnsignedInteger64 getPowerOnHours() {
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS));
	 }
	 public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
	    if(pTotalPowerOnHours == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	 }
	 
	 public UnsignedInteger64 getTotalPowerOnHours() {
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS));
	 }
	 public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
	    if(pIdentifyingDescriptions == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	 }
	 
	 public String[] getIdentifyingDescriptions() {
	    return ((String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS));
	 }
	 public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
	    if(pAdditionalAvailability == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	 }
	 
	 public UnsignedInteger16[] getAdditionalAvailability() {
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY));
	 }
	 public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
	    if(pMaxQuiesceTime == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	 }
	 
	 public UnsignedInteger64 getMaxQuiesceTime() {
	    return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME));
	 }
	 public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
	    if(pEnabledState == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	 }
	 
	 public UnsignedInteger16 getEnabledState() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE));
	 }
	 public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
	    if(pOtherEnabledState == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	 }
	 
	 public String getOtherEnabledState() {
	    return ((String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE));
	 }
	 /**
	  * Distinct from requestStateChange below, which sends a requested state to the server as a
	  * method argument.
	  */
	 public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
	    if(pRequestedState == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	 }
	 
	 public UnsignedInteger16 getRequestedState() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE));
	 }
	 public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
	    if(pEnabledDefault == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	 }
	 
	 public UnsignedInteger16 getEnabledDefault() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT));
	 }
	 public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
	    if(pTimeOfLastStateChange == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	 }
	 
	 public CIMDateTime getTimeOfLastStateChange() {
	    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE));
	 }
	 public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
	    if(pInstallDate == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	 }
	 
	 public CIMDateTime getInstallDate() {
	    return ((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
	 }
	 public void setName(String pName) throws IllegalArgumentException {
	    if(pName == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	 }
	 
	 public String getName() {
	    return ((String)mCimInstance.getPropertyValue(CPN_NAME));
	 }
	 public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
	    if(pOperationalStatus == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	 }
	 
	 public UnsignedInteger16[] getOperationalStatus() {
	    return ((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
	 }
	 public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
	    if(pStatusDescriptions == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	 }
	 
	 public String[] getStatusDescriptions() {
	    return ((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
	 }
	 public void setStatus(String pStatus) throws IllegalArgumentException {
	    if(pStatus == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	 }
	 
	 public String getStatus() {
	    return ((String)mCimInstance.getPropertyValue(CPN_STATUS));
	 }
	 public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
	    if(pHealthState == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	 }
	 
	 public UnsignedInteger16 getHealthState() {
	    return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
	 }
	 /**
	  * InstanceID is not among mKeys and was not used when the object path keys were built at
	  * construction.
	  */
	 public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	    if(pInstanceID == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	 }
	 
	 public String getInstanceID() {
	    return ((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	 }
	 public void setCaption(String pCaption) throws IllegalArgumentException {
	    if(pCaption == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	 }
	 
	 public String getCaption() {
	    return ((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	 }
	 public void setDescription(String pDescription) throws IllegalArgumentException {
	    if(pDescription == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	 }
	 
	 public String getDescription() {
	    return ((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	 }
	 public void setElementName(String pElementName) throws IllegalArgumentException {
	    if(pElementName == null) {
	       throw new IllegalArgumentException();
	    }
	    else
	       setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	 }
	 
	 public String getElementName() {
	    return ((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	 }
	 
	 public void initialize(ProviderHandle pHandle) throws WBEMException {
	 }
	 
	  private static final String mClassVersion = "2.10.0";
	  /**
	   * Converts the instance's property values, which may arrive as strings, to their typed CIM forms
	   * @param pInstance
	   */
	  private void typeConversion(CIMInstance pInstance) {

			// Only the non-string and String[] properties are listed. String properties such as
			// Name and Caption are not re-typed and keep whatever value the
			// instance arrived with. A property missing from the instance is still listed, with a
			// null value.
			CIMProperty<?> propList[] ={
					new CIMProperty(CPN_COMMANDREGISTER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_COMMANDREGISTER)),
					new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),					
					new CIMProperty(CPN_DEVICESELECTTIMING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_DEVICESELECTTIMING)),					
					new CIMProperty(CPN_CLASSCODE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,CPN_CLASSCODE)),
					new CIMProperty(CPN_CACHELINESIZE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,CPN_CACHELINESIZE)),					
					new CIMProperty(CPN_LATENCYTIMER, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,CPN_LATENCYTIMER)),					
					new CIMProperty(CPN_INTERRUPTPIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_INTERRUPTPIN)),					
					new CIMProperty(CPN_EXPANSIONROMBASEADDRESS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_EXPANSIONROMBASEADDRESS)),					
					new CIMProperty(CPN_SELFTESTENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_SELFTESTENABLED)),
					new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTRESET)),
					new CIMProperty(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PROTOCOLSUPPORTED)),					
					new CIMProperty(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_MAXNUMBERCONTROLLED)),					
					new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
					new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),					
					new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),					
					new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),					
					new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),					
					new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),					
					new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),					
					new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),					
					new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
					new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),					
					new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),					
					new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),					
					new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),					
					new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
					new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
					new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
					new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
					new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
					new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
					new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			};
			// deriveInstance returns a new instance built from pInstance with the converted values
			// supplied for the listed properties. The object path is still the incoming one at
			// this step.
			CIMInstance tempInst = pInstance.deriveInstance(propList);
			
            // Key values are read from the original pInstance through getStringValue, in the same
            // order as mKeys. A key that is absent or whose value is not a String becomes a null
            // key value.
            CIMProperty<?> keyProps[] = { new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
                                          new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
                                          new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
                                          new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID)),
            };
            // Only the key list is replaced. Scheme, host, port, namespace, class name and XML
            // schema name are copied from the incoming path, so the result still names the same
            // server and class.
            CIMObjectPath op = pInstance.getObjectPath();
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
			// The rebuilt path is attached last, to the already converted instance, so the stored
			// result carries both the typed values and the rebuilt keys.
			setCIMInstance(tempInst.deriveInstance(derivedOP));
	  }
	  
	  /**
	   * Extracts the Value of UnsignedInteger16 type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return UnsignedInteger16
	   */
	  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		 // Starts as null, which is what callers get when the property is absent or its value
		 // cannot be converted.
		 UnsignedInteger16 propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			// A value that already has the target type is passed through untouched, so running the
			// conversion over typed data leaves it unchanged.
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}else {
				try {
					// Any other value is treated as a string. A value of another type fails this
					// cast, and a non-numeric string or one outside 0 to 65535 fails in the
					// constructor. For example, "65535" gives 65535, while "70000" or "abc" lands
					// in the catch.
					String strValue = (String)property.getValue(); 
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th) {
					// Failures are printed and swallowed, so the method never throws and one bad
					// property does not stop the instance from being built; the result stays null.
					th.printStackTrace();
				}
			}	 
		 }
		 return propertyValue;
      }
	  
	  /**
	   * Extracts the Value of UnsignedInteger16 Array type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return UnsignedInteger16 Array
	   */
	  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		 UnsignedInteger16 propertyValue[] = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}else {
				try {
					// A String[] is parsed element by element, in order.
					if(property.getValue() instanceof String[]) {
						String strValueArr[] = (String[])property.getValue(); 
						if(strValueArr != null) {
							// If any element fails, the result is null. For example, {"2","x","5"}
							// gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx=0;ndx<propertyValue.length;ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						// Otherwise the value is taken as a single string and wrapped as a
						// one-element array; for example, "3" gives {3}. A value of any other type
						// fails this cast.
						String strValue = (String)property.getValue(); 
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array was allocated before an element
					// failed. Without it, a caller could get an array with null entries; for
					// example, a bad single string would leave a one-element array whose only
					// entry is null.
					propertyValue = null;
				}
			}	 
		 }
		 return propertyValue;
      }
    
	  /**
	   * Extracts the Value of UnsignedInteger8 type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return UnsignedInteger8
	   */
	  private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		 UnsignedInteger8 propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			if(property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8)property.getValue();
			}else {
				try {
					// Same pattern as the 16-bit helper, with range 0 to 255: "200" parses, while
					// "300" is caught and leaves null.
					String strValue = (String)property.getValue(); 
					propertyValue = new UnsignedInteger8(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}	 
		 }
		 return propertyValue;
      }
    
	  /**
	   * Extracts the Value of UnsignedInteger32 type from CIMProperties
	   * @param pInstance CIMInstance 
	   * @param pPropName PropertyName
	   * @return UnsignedInteger32
	   */
	  private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		 UnsignedInteger32 propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			if(property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}else {
				try {
					// Range is 0 to 4294967295, so "4294967296" fails in the constructor and
					// leaves null.
					String strValue = (String)property.getValue(); 
					propertyValue = new UnsignedInteger32(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}	 
		 }
		 return propertyValue;
      }
    
	  /**
	   * Extracts the Value of Boolean type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return Boolean
	   */
	  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		 Boolean propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			// A Boolean value passes through. A value that is neither Boolean nor String fails the
			// cast below and ends in the catch with null.
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue(); 
					// Boolean(String) never throws: it gives true only for "true" in any letter
					// case and false for any other string, including "yes" and "1". A null value
					// yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}	 
		 }
		 return propertyValue;
     }
    
	  /**
	   * Extracts the Value of CIMDateTimeAbsolute type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return CIMDateTimeAbsolute
	   */
	  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		 CIMDateTimeAbsolute propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			// Only an absolute datetime passes through. A CIMDateTimeInterval value is not a
			// String either, so the cast below fails and the result is null.
			if(property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue(); 
					// The constructor parses the CIM datetime string form; a string not in that
					// form throws, and the result stays null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}	 
		 }
		 return propertyValue;
	  }
	    
	  /**
	   * Extracts the Value of String type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return String
	   */
	  private String getStringValue(CIMInstance pInstance, String pPropName) {
		 String propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			try {
				// Only a cast, with no parsing. A value of another type, such as an
				// UnsignedInteger16, fails the cast and yields null instead of its text.
				propertyValue = (String)property.getValue();
			}catch(Throwable th) {
				th.printStackTrace();
			}
		 }
		 return propertyValue;
      }
    
	  /**
	   * Extracts the Value of UnsignedInteger64 type from CIMProperties
	   * @param pInstance CIMInstance
	   * @param pPropName PropertyName
	   * @return UnsignedInteger64
	   */
	  private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		 UnsignedInteger64 propertyValue = null;
		 @SuppressWarnings("unchecked")
		 CIMProperty<?> property = pInstance.getProperty(pPropName);
		 if(null != property) {
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			}else {
				try {
					String strValue = (String)property.getValue(); 
					// Range is 0 to 18446744073709551615; "-1" or a longer number fails in the
					// constructor and leaves null.
					propertyValue = new UnsignedInteger64(strValue);
				}catch(Throwable th) {
					th.printStackTrace();
				}
			}	 
		 }
		 return propertyValue;
     }
    
    
   /**
    * Invokes the server method with no input arguments and no output array, on the object path of
    * the stored instance, so only the method's return value is read. The cast expects an
    * UnsignedInteger8, unlike the other invoke methods, which expect UnsignedInteger32.
    */
   public UnsignedInteger8 bISTExecution() throws WBEMException {
      try {
         CIMArgument<?>inParams[] = null;
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "BISTExecution", inParams, outParams);
         
         return (UnsignedInteger8)obj;
      }
      catch(Throwable t) {
         // Any Throwable, including a WBEMException from the client with its own code or a
         // ClassCastException from an unexpected return type, is replaced by a new WBEMException
         // carrying only CIM_ERR_FAILED.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Arguments are sent by name, PowerState then Time. Unlike the property setters, null arguments
    * are not rejected before the call.
    */
   public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
      try {
         CIMArgument<?>inParams[] = {
             new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
             new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
         };
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Takes no arguments and returns the server's UnsignedInteger32 result as is, leaving its
    * meaning to the caller.
    */
   public UnsignedInteger32 reset() throws WBEMException {
      try {
         CIMArgument<?>inParams[] = null;
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
      try {
         // The single boolean is sent under the argument name Enabled; the result is handled the
         // same way as in reset.
         CIMArgument<?>inParams[] = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
      try {
         // Same shape as enableDevice, with the argument named Online and the method OnlineDevice.
         CIMArgument<?>inParams[] = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
      try {
         // Same shape again, with the argument named Quiesce; failures surface as CIM_ERR_FAILED
         // like every other invoke method here.
         CIMArgument<?>inParams[] = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Same no-argument call as reset, differing only in the method name sent to the server.
    */
   public UnsignedInteger32 saveProperties() throws WBEMException {
      try {
         CIMArgument<?>inParams[] = null;
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Mirrors saveProperties, with the method name RestoreProperties.
    */
   public UnsignedInteger32 restoreProperties() throws WBEMException {
      try {
         CIMArgument<?>inParams[] = null;
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Sends RequestedState and TimeoutPeriod as named input arguments. With no output array, only
    * the UnsignedInteger32 return code comes back to the caller.
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
      try {
         CIMArgument<?>inParams[] = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>outParams[] = null;
         Object obj = null;
         //Call invokemethod   
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         
         return (UnsignedInteger32)obj;
      }
      catch(Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
}
