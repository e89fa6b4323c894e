/*
 * Wraps one CIM logical-device instance reached through a WBEM client. It exposes the instance's
 * properties as typed getters and setters, and its extrinsic methods as calls that run them on the
 * server. The constructor picks one of two paths. When the client's text form names a WS-Man
 * client, the instance is first rebuilt with typed values and a path that carries only the four
 * key properties, and then stored. For any other client it is stored as given. Getters read the
 * stored instance and cast to the declared type; setters reject null and pass name, CIM type and
 * value to the inherited setPropertyValue. Method wrappers send the stored object path, a method
 * name and fixed inputs, and cast the reply to UnsignedInteger32.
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
 * State lives in the inherited client and instance fields. mClassVersion and mKeys are fixed for
 * the class and shared by every instance, and each CPN_ constant is the exact CIM property name
 * used by a getter, a setter and, for typed properties, typeConversion.
 */
public class LogicalDevice extends CIMBase implements CIM_LogicalDevice {

   //	The version of this class
   private static final String   mClassVersion        = "2.8.0";

   //	The array of CIM properties that are keys
   private static final String[] mKeys                = { 
      "SystemCreationClassName",
      "SystemName",
      "CreationClassName",
      "DeviceID" 
   };

   /**
    * Each name here is matched exactly against the instance, so changing one makes its getter,
    * setter and conversion entry all address a different property at once.
    */
   private static final String CPN_SYSTEMCREATIONCLASSNAME    = "SystemCreationClassName"; 
   private static final String CPN_SYSTEMNAME                  = "SystemName";
   private static final String CPN_CREATIONCLASSNAME           = "CreationClassName";
   private static final String CPN_DEVICEID                    = "DeviceID";
   private static final String CPN_POWERMANAGEMENTSUPPORTED    = "PowerManagementSupported";
   private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
   private static final String CPN_AVAILABILITY                = "Availability";
   private static final String CPN_STATUSINFO                  = "StatusInfo";
   private static final String CPN_LASTERRORCODE               = "LastErrorCode";
   private static final String CPN_ERRORDESCRIPTION            = "ErrorDescription";
    
   private static final String CPN_ERRORCLEARED                = "ErrorCleared"; 
   private static final String CPN_OTHERIDENTIFYINGINFO        = "OtherIdentifyingInfo";
   private static final String CPN_POWERONHOURS                = "PowerOnHours";
   private static final String CPN_TOTALPOWERONHOURS           = "TotalPowerOnHours";
   private static final String CPN_IDENTIFYINGDESCRIPTIONS     = "IdentifyingDescriptions"; 
   private static final String CPN_ADDITIONALAVAILABILITY      = "AdditionalAvailability";
   private static final String CPN_MAXQUIESCETIME              = "MaxQuiesceTime";
    
   private static final String CPN_ENABLEDSTATE                = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE           = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE              = "RequestedState";  
   private static final String CPN_ENABLEDDEFAULT              = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE       = "TimeOfLastStateChange";  
   private static final String CPN_INSTALLDATE                 = "InstallDate"; 
   private static final String CPN_NAME                        = "Name";
    
   private static final String CPN_OPERATIONALSTATUS           = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS          = "StatusDescriptions"; 
   private static final String CPN_STATUS                      = "Status";
   private static final String CPN_HEALTHSTATE                 = "HealthState";  
   private static final String CPN_INSTANCEID                  = "InstanceID"; 
   private static final String CPN_CAPTION                     = "Caption";
    
   private static final String CPN_DESCRIPTION                 = "Description"; 
   private static final String CPN_ELEMENTNAME                 = "ElementName";
   
   //
   //	Constructors
   //
   public LogicalDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
              
      // The base constructor gets the instance as delivered. The branch below then decides,
      // through setCIMInstance, which instance the getters and method calls actually use.
      super(pWBEMClient, pCIMInstance);
      
      // The client kind is detected only from its toString text. Any client whose text contains
      // WSManClient takes the conversion path, and all others keep the instance unchanged. A null
      // client would fail on this call with NullPointerException if the base constructor has not
      // already rejected it.
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      }
      else {
         setCIMInstance(pCIMInstance);
      }
   }

   //	Gets the mClassVersion property
   @Override
   public String getClassVersion() {
    return mClassVersion;
   }

   //	Gets the mKeys property
   @Override
   public String[] getKeyPropertyNames() {
    return mKeys;
   }
	
   //
   // CIM Properties from class LogicalDevice
   //

   //
   // PROPERTY: SystemCreationClassName
   //
   @Override
   public void setSystemCreationClassName( String pSystemCreationClassName) throws IllegalArgumentException {
      // Null is refused before any write, so no setter in this class can clear a property to null.
      // The same check opens every setter below, whatever its type.
      if (pSystemCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      // The CIM type given here should agree with the cast in the matching getter, because the
      // getter casts whatever the stored instance holds.
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME , CIMDataType.STRING_T, pSystemCreationClassName);
   }
   
   @Override
   public String getSystemCreationClassName() {
    // Reads the currently stored instance, so for WS-Man clients it sees the rebuilt one. A value
    // of a non-String Java type would throw ClassCastException at this cast.
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }
	
   //
   // PROPERTY: SystemName
   //
   @Override
   public void setSystemName( String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMNAME , CIMDataType.STRING_T, pSystemName);
   }
   
   @Override
   public String getSystemName() {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }
	
   //
   // PROPERTY: CreationClassName
   //
   @Override
   public void setCreationClassName( String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CREATIONCLASSNAME , CIMDataType.STRING_T, pCreationClassName);
   }
   
   @Override
   public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
	
   //
   // PROPERTY: DeviceID
   //
   @Override
   public void setDeviceID( String pDeviceID) throws IllegalArgumentException {
      if (pDeviceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DEVICEID , CIMDataType.STRING_T, pDeviceID);
   }
   
   @Override
   public String getDeviceID() {
    // DeviceID is one of the four names in mKeys and one of the four string keys typeConversion
    // puts into the rebuilt object path.
    return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
   }
	
   //
   // PROPERTY: PowerManagementSupported
   //
   @Override
   public void setPowerManagementSupported( Boolean pPowerManagementSupported) throws IllegalArgumentException {
      if (pPowerManagementSupported == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED , CIMDataType.BOOLEAN_T, pPowerManagementSupported);
   }
   
   @Override
   public Boolean getPowerManagementSupported() {
    // For WS-Man instances this value came through getBooleanValue. A property sent as text such
    // as "yes" therefore reads back as false, not as null.
    return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   }
	
   //
   // PROPERTY: PowerManagementCapabilities
   //
   @Override
   public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
      if (pPowerManagementCapabilities == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES , CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
   }
   
   @Override
   public UnsignedInteger16[] getPowerManagementCapabilities() {
    // For WS-Man instances, a property delivered as a single text value was wrapped during
    // conversion. For example, "4" becomes a one-element array {4}, so callers may see length 1
    // where the server sent a scalar.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   }
	
   //
   // PROPERTY: Availability
   //
   @Override
   public void setAvailability( UnsignedInteger16 pAvailability) throws IllegalArgumentException {
      if (pAvailability == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_AVAILABILITY , CIMDataType.UINT16_T, pAvailability);
   }
   
   @Override
   public UnsignedInteger16 getAvailability() {
    // Can return null for a WS-Man instance whose text did not convert. The converter yields null
    // for text that is not a number or lies outside 0..65535.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   }
	
   //
   // PROPERTY: StatusInfo
   //
   @Override
   public void setStatusInfo( UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
      if (pStatusInfo == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSINFO , CIMDataType.UINT16_T, pStatusInfo);
   }
   
   @Override
   public UnsignedInteger16 getStatusInfo() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
   }
	
   //
   // PROPERTY: LastErrorCode
   //
   @Override
   public void setLastErrorCode( UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
      if (pLastErrorCode == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_LASTERRORCODE , CIMDataType.UINT32_T, pLastErrorCode);
   }
   
   @Override
   public UnsignedInteger32 getLastErrorCode() {
    // After WS-Man conversion this is null when the delivered text was outside 0..4294967295 or
    // not numeric. For example, "-1" yields null rather than a wrapped value.
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   }
	
   //
   // PROPERTY: ErrorDescription
   //
   @Override
   public void setErrorDescription( String pErrorDescription) throws IllegalArgumentException {
      if (pErrorDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ERRORDESCRIPTION , CIMDataType.STRING_T, pErrorDescription);
   }
   
   @Override
   public String getErrorDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   }
	
   //
   // PROPERTY: ErrorCleared
   //
   @Override
   public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
      if (pErrorCleared == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ERRORCLEARED , CIMDataType.BOOLEAN_T, pErrorCleared);
   }
   
   @Override
   public Boolean getErrorCleared() {
    return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   }
	
   //
   // PROPERTY: OtherIdentifyingInfo
   //
   @Override
   public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
      if (pOtherIdentifyingInfo == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERIDENTIFYINGINFO , CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
   }
   
   @Override
   public String[] getOtherIdentifyingInfo() {
    // During WS-Man conversion this array goes through the inherited getStringArrValue rather than
    // the converters in this class, so its shape depends on that helper.
    return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   }
	
   //
   // PROPERTY: PowerOnHours
   //
   @Override
   public void setPowerOnHours( UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
      if (pPowerOnHours == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POWERONHOURS , CIMDataType.UINT64_T, pPowerOnHours);
   }
   
   @Override
   public UnsignedInteger64 getPowerOnHours() {
    // UnsignedInteger64 reaches up to 2^64-1, past the range of a Java long, so callers converting
    // it to a primitive must handle values above Long.MAX_VALUE.
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   }
	
   //
   // PROPERTY: TotalPowerOnHours
   //
   @Override
   public void setTotalPowerOnHours( UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
      if (pTotalPowerOnHours == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TOTALPOWERONHOURS , CIMDataType.UINT64_T, pTotalPowerOnHours);
   }
   
   @Override
   public UnsignedInteger64 getTotalPowerOnHours() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   }
	
   //
   // PROPERTY: IdentifyingDescriptions
   //
   @Override
   public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
      if (pIdentifyingDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS , CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
   }
   
   @Override
   public String[] getIdentifyingDescriptions() {
    return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   }
	
   //
   // PROPERTY: AdditionalAvailability
   //
   @Override
   public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
      if (pAdditionalAvailability == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ADDITIONALAVAILABILITY , CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
   }
   
   @Override
   public UnsignedInteger16[] getAdditionalAvailability() {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   }
	
   //
   // PROPERTY: MaxQuiesceTime
   //
   @Override
   public void setMaxQuiesceTime( UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
      if (pMaxQuiesceTime == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_MAXQUIESCETIME , CIMDataType.UINT64_T, pMaxQuiesceTime);
   }
   
   @Override
   public UnsignedInteger64 getMaxQuiesceTime() {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   }
	
   //
   // CIM Properties from class EnabledLogicalElement

   //
   // PROPERTY: EnabledState
   //
   @Override
   public void setEnabledState( UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (pEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDSTATE , CIMDataType.UINT16_T, pEnabledState);
   }
   
   @Override
   public UnsignedInteger16 getEnabledState() {
    // Read back with a plain cast. An instance not converted, from a client whose text lacks
    // WSManClient, must already hold an UnsignedInteger16 here.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }
	
   //
   // PROPERTY: OtherEnabledState
   //
   @Override
   public void setOtherEnabledState( String pOtherEnabledState) throws IllegalArgumentException {
      if (pOtherEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERENABLEDSTATE , CIMDataType.STRING_T, pOtherEnabledState);
   }
   
   @Override
   public String getOtherEnabledState() {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }
	
   //
   // PROPERTY: RequestedState
   //
   @Override
   public void setRequestedState( UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (pRequestedState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_REQUESTEDSTATE , CIMDataType.UINT16_T, pRequestedState);
   }
   
   @Override
   public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }
	
   //
   // PROPERTY: EnabledDefault
   //
   @Override
   public void setEnabledDefault( UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (pEnabledDefault == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDDEFAULT , CIMDataType.UINT16_T, pEnabledDefault);
   }
   
   @Override
   public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }
	
   //
   // PROPERTY: TimeOfLastStateChange
   //
   @Override
   public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE , CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }
   
   @Override
   public CIMDateTime getTimeOfLastStateChange() {
    // The declared type CIMDateTime covers both absolute and interval forms. WS-Man conversion
    // only builds CIMDateTimeAbsolute, so a delivered interval value becomes null there.
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }
	
   //
   // CIM Properties from class ManagedSystemElement

   //
   // PROPERTY: InstallDate
   //
   @Override
   public void setInstallDate( CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE , CIMDataType.DATETIME_T, pInstallDate);
   }
   
   @Override
   public CIMDateTime getInstallDate() {
    // Same datetime handling as TimeOfLastStateChange: after WS-Man conversion, a value that did
    // not parse as an absolute datetime reads back as null.
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }
	
   //
   // PROPERTY: Name
   //
   @Override
   public void setName( String pName) throws IllegalArgumentException {
      if (pName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME , CIMDataType.STRING_T, pName);
   }
   
   @Override
   public String getName() {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }
	
   //
   // PROPERTY: OperationalStatus
   //
   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }
   
   @Override
   public UnsignedInteger16[] getOperationalStatus() {
    // Goes through the same array conversion as PowerManagementCapabilities. A single delivered
    // text is wrapped, and one bad element makes the whole array null.
    return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }
	
   //
   // PROPERTY: StatusDescriptions
   //
   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSDESCRIPTIONS , CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }
   
   @Override
   public String[] getStatusDescriptions() {
    return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }
	
   //
   // PROPERTY: Status
   //
   @Override
   public void setStatus( String pStatus) throws IllegalArgumentException {
      if (pStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUS , CIMDataType.STRING_T, pStatus);
   }
   
   @Override
   public String getStatus() {
    // A plain string property, left as delivered by typeConversion, so no conversion can turn it
    // into null.
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }
	
   //
   // PROPERTY: HealthState
   //
   @Override
   public void setHealthState( UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE , CIMDataType.UINT16_T, pHealthState);
   }
   
   @Override
   public UnsignedInteger16 getHealthState() {
    // Converted like Availability for WS-Man instances, so non-numeric or out-of-range text reads
    // back as null.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }
	
   //
   // CIM Properties from class ManagedElement

   //
   // PROPERTY: InstanceID
   //
   @Override
   public void setInstanceID( String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID , CIMDataType.STRING_T, pInstanceID);
   }
   
   @Override
   public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
	
   //
   // PROPERTY: Caption
   //
   @Override
   public void setCaption( String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION , CIMDataType.STRING_T, pCaption);
   }
   
   @Override
   public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }
	
   //
   // PROPERTY: Description
   //
   @Override
   public void setDescription( String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION , CIMDataType.STRING_T, pDescription);
   }
   
   @Override
   public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
	
   //
   // PROPERTY: ElementName
   //
   @Override
   public void setElementName( String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME , CIMDataType.STRING_T, pElementName);
   }
   
   @Override
   public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
   
   /**
    * The body is empty, so calling it changes nothing and never throws despite the declared
    * WBEMException.
    */
   public void initialize(ProviderHandle ph) throws WBEMException {}

   /**
    * Rebuilds the instance with typed values, for instances read over WS-Man. Every property here
    * is one whose getter casts to a non-String type, so a new typed property must be added to this
    * list too. Otherwise its getter may find a String and throw ClassCastException. String
    * properties are left as delivered.
    */
   private void typeConversion( CIMInstance pInstance ){
      
      // Provider types for properties
      CIMProperty<?>[] propList = new CIMProperty<?>[]{
         new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
         new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
         new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
         new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),
         new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),
         new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),
         new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),
         new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),
         new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),
         new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),
         new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
         new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
         new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
         new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
         new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
         new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS , CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
         new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
         new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
         new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
         new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };
      
      // create a new CIMInstance with converted property types
      CIMInstance tempInst = pInstance.deriveInstance( propList ); 

      // key properties as strings for the derived object path
      CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
         new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
         new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
         new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
         new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
      };
      // create new CIMObject path with modified key prop list
      CIMObjectPath op = pInstance.getObjectPath();
      // Rebuilds the path from the original scheme, host, port, namespace, class name and schema
      // name, but with only the four key properties as strings. Any other keys on the delivered
      // path are dropped, and a key whose value is not a String becomes null through
      // getStringValue.
      CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // Order matters here. The typed properties are derived first and the new path is applied to
      // that result, so the stored instance has both. Deriving the path from pInstance instead
      // would discard the converted values.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   /**
    * Yields the value when it is a String. It yields null when the property is absent, its value
    * is null, or it holds another type; in that last case the cast fails, the stack trace is
    * printed, and the failure is swallowed.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName){
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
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
    * Keeps a Boolean as it is and otherwise parses text. An absent property returns null without
    * touching any value.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property){
         if (property.getValue() instanceof Boolean)
            propertyValue = (Boolean)property.getValue();
         else{
            // A value that is neither Boolean nor String fails the String cast. The stack trace is
            // printed and the result stays null.
            try {
               String strValue = (String)property.getValue();
               // Boolean(String) gives true only for "true" in any case. Other text, such as "yes",
               // yields false, and a present property with a null value yields null.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   /**
    * Accepts three shapes. A ready UnsignedInteger16[] is returned as it is, a String[] is parsed
    * element by element, and anything else is cast to one String and wrapped in a one-element
    * array. An absent property yields null.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if(null != property){
         if (property.getValue() instanceof UnsignedInteger16[])
            propertyValue = (UnsignedInteger16 [])property.getValue();
         else{
            try {
               if (property.getValue() instanceof String[]){
                  String[] strValueArr = (String[])property.getValue();
                  if (strValueArr != null){
                     // A failing element stops the loop and the result is null. For example,
                     // {"1","x","3"} yields null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for (int ndx=0;ndx<propertyValue.length;ndx++){
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               }
               else
               {
                  // Example: text "7" gives {7}. A scalar UnsignedInteger16 or any other
                  // non-String value fails this cast, and the catch returns null.
                  String strValue = (String)property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               // The reset is needed because the String[] branch has already assigned a partly
               // filled array when a later element throws.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }
   /**
    * Returns an existing UnsignedInteger16 unchanged and otherwise parses text. Text such as
    * "70000", outside 0..65535, or text that is not a number makes the constructor throw, and the
    * result stays null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property){
         if (property.getValue() instanceof UnsignedInteger16)
            propertyValue = (UnsignedInteger16)property.getValue();
         else{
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
    * Same pattern for 0..4294967295. For example, "4294967296" or "-1" makes the constructor
    * throw, the trace is printed, and null is returned.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
      UnsignedInteger32 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property){
         if (property.getValue() instanceof UnsignedInteger32)
            propertyValue = (UnsignedInteger32)property.getValue();
         else{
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
    * Same pattern for 0..2^64-1, parsed from decimal text. A negative or non-numeric text gives
    * null after the trace is printed.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
      UnsignedInteger64 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property){
         if (property.getValue() instanceof UnsignedInteger64)
            propertyValue = (UnsignedInteger64)property.getValue();
         else{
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
    * Only the absolute datetime form is produced. A value already held as a CIMDateTimeInterval
    * fails the String cast, and text the CIMDateTimeAbsolute constructor rejects throws. Both
    * cases print a trace and return null.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property){
         if (property.getValue() instanceof CIMDateTimeAbsolute)
            propertyValue = (CIMDateTimeAbsolute)property.getValue();
         else{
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
   /**
    * Invokes SetPowerState on the server with PowerState and Time as input and no output
    * arguments, and returns its result code.
    */
   @Override
   public UnsignedInteger32 setPowerState( UnsignedInteger16 pPowerState, CIMDateTime pTime ) throws WBEMException{
      // Any Throwable inside is replaced by a new WBEMException with CIM_ERR_FAILED. That includes
      // a WBEMException from the server call and a ClassCastException when the reply is not an
      // UnsignedInteger32, so the caller sees one error code for all of these causes.
      try {
         
         CIMArgument<?>[] inParams    	= {
             new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
             new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
         };

         // No output-argument array is supplied, so this code collects no output arguments and
         // uses only the method's return value.
         CIMArgument<?>[] outParams    	= null;

         Object obj = null;
         // Targets the stored instance's object path. For WS-Man clients this is the path rebuilt
         // in typeConversion with only the four string keys.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
         // A null reply passes this cast and is returned as null instead of raising an error.
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   @Override
   public UnsignedInteger32 reset( ) throws WBEMException{
      // Takes no input arguments; the target path, reply cast and error mapping follow
      // setPowerState.
      try {
         
         CIMArgument<?>[] inParams    	= null;

         CIMArgument<?>[] outParams    	= null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Invokes EnableDevice on the server with Enabled as input; failures are mapped as in
    * setPowerState.
    */
   @Override
   public UnsignedInteger32 enableDevice( Boolean pEnabled ) throws WBEMException{
      try {
         
         // Unlike the setters, a null Enabled is not rejected here. It is placed in the argument
         // as given and sent to the server.
         CIMArgument<?>[] inParams    	= { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };

         CIMArgument<?>[] outParams    	= null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Invokes OnlineDevice on the server with Online as input; failures are mapped as in
    * setPowerState.
    */
   @Override
   public UnsignedInteger32 onlineDevice( Boolean pOnline ) throws WBEMException{
      try {
         
         // A null Online is not checked either and is passed into the argument unchanged.
         CIMArgument<?>[] inParams    	= { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
         CIMArgument<?>[] outParams    	= null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Invokes QuiesceDevice on the server with Quiesce as input; failures are mapped as in
    * setPowerState.
    */
   @Override
   public UnsignedInteger32 quiesceDevice( Boolean pQuiesce ) throws WBEMException{
      try {
         
         // Quiesce is sent as given, null included; only the server decides what a null value
         // means.
         CIMArgument<?>[] inParams    	= { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };

         CIMArgument<?>[] outParams    	= null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   @Override
   public UnsignedInteger32 saveProperties( ) throws WBEMException{
      // Same shape as reset, with SaveProperties as the method name and no inputs.
      try {
         
         CIMArgument<?>[] inParams    	= null;

         CIMArgument<?>[] outParams    	= null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   @Override
   public UnsignedInteger32 restoreProperties( ) throws WBEMException{
      // Same shape as reset and saveProperties, invoking RestoreProperties with no inputs.
      try {
         
         CIMArgument<?>[] inParams    	= null;

         CIMArgument<?>[] outParams    	= null;
         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
         return (UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
   /**
    * Invokes RequestStateChange on the server with RequestedState and TimeoutPeriod as input.
    * outParams is null, so no job reference is returned.
    */
   @Override
   public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, 
                                                          CIMDateTime pTimeoutPeriod ) throws WBEMException{
      // Neither input is checked for null, and both are sent as given. The result code, or null,
      // is the only value returned.
      try {
         
         CIMArgument<?>[] inParams    	= {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };

         CIMArgument<?>[] outParams    	= null;

         Object obj = null;
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         // The cast and the catch below follow setPowerState: a non-UnsignedInteger32 reply ends
         // up as CIM_ERR_FAILED.
         return (UnsignedInteger32) obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }
}
