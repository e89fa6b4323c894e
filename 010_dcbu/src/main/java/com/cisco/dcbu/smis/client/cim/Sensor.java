/*
 * Wraps one CIM sensor instance behind typed getters and setters, and sends extrinsic method calls
 * for it through a WBEM client. The constructor chooses the path. A client whose toString contains
 * WSManClient goes through typeConversion, which parses string-valued properties into the CIM
 * types the getters cast to and rebuilds the object path from the four key properties. Any other
 * client's instance is stored as given. Getters read the stored mCimInstance, setters go through
 * the inherited setPropertyValue, and each invoke method addresses the server by mCimInstance's
 * object path, so all of them rely on the instance the constructor stored.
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
 * State lives in the inherited mCimInstance and mWBEMClient; every getter reads the first and
 * every invoke method uses both.
 */
public class Sensor extends CIMBase implements CIM_Sensor{
   /**
    * Returned as is by getClassVersion.
    */
   private static final String mClassVersion = "2.16.0";
   /**
    * Lists the key properties in the same order as keyProps in typeConversion, which puts them
    * into the object path; a change here must be matched there.
    */
   private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};
   
   /**
    * Each CPN_ constant is shared by its setter, its getter and, where listed, typeConversion, so
    * one spelling serves all of them; it must equal the name the server sends for the lookup to
    * find the property.
    */
   private static final String CPN_SENSORTYPE = "SensorType";
   private static final String CPN_OTHERSENSORTYPEDESCRIPTION = "OtherSensorTypeDescription";
   private static final String CPN_POSSIBLESTATES = "PossibleStates";
   private static final String CPN_CURRENTSTATE = "CurrentState";
   private static final String CPN_POLLINGINTERVAL = "PollingInterval";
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
    * super receives the raw instance first; the branch below then stores either that same instance
    * or a converted copy.
    */
   public Sensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
      super(pWBEMClient, pCIMInstance);
      // Only the text of the client's toString decides the branch: any client whose toString
      // contains WSManClient gets the conversion path. If super did not already reject a null
      // client, calling toString on it throws NullPointerException here.
      if(pWBEMClient.toString().contains("WSManClient"))
         typeConversion(pCIMInstance);
      else
         setCIMInstance(pCIMInstance);
   }

   /**
    * Gives the constant mClassVersion.
    */
   public String getClassVersion(){
      return mClassVersion;
   }

   /**
    * Returns the shared static array itself, so a caller that writes into it changes the key names
    * for every Sensor.
    */
   public String[] getKeyPropertyNames(){
      return mKeys;
   }

   
   /**
    * Setters reject null with IllegalArgumentException before the instance is touched, so none of
    * them can clear a property. The CIM type passed with the value must agree with the getter's
    * cast: here UINT16_T goes with UnsignedInteger16.
    */
   public void setSensorType(UnsignedInteger16 pSensorType) throws IllegalArgumentException{
      if (pSensorType == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
   }
   
   /**
    * Getters cast whatever value the instance holds. A value of another Java type, such as a
    * string left unconverted on the non-WSMan path, makes the cast throw ClassCastException.
    */
   public UnsignedInteger16 getSensorType(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SENSORTYPE);
   } 

   /**
    * OtherSensorTypeDescription is a scalar string, so typeConversion does not list it and it
    * keeps the value the server sent.
    */
   public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription) throws IllegalArgumentException{
      if (pOtherSensorTypeDescription == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
   }
   
   public String getOtherSensorTypeDescription(){
      return (String)mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION);
   } 

   /**
    * STRING_ARRAY_T pairs with the String[] cast in getPossibleStates; typeConversion fills this
    * property through getStringArrValue.
    */
   public void setPossibleStates(String[] pPossibleStates) throws IllegalArgumentException{
      if (pPossibleStates == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
   }
   
   public String[] getPossibleStates(){
      return (String[])mCimInstance.getPropertyValue(CPN_POSSIBLESTATES);
   } 

   /**
    * CurrentState is a scalar string, so it is not rebuilt on the conversion path.
    */
   public void setCurrentState(String pCurrentState) throws IllegalArgumentException{
      if (pCurrentState == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
   }
   
   public String getCurrentState(){
      return (String)mCimInstance.getPropertyValue(CPN_CURRENTSTATE);
   } 

   /**
    * UINT64_T pairs with UnsignedInteger64, the type typeConversion produces through
    * getUnsignedInteger64Value.
    */
   public void setPollingInterval(UnsignedInteger64 pPollingInterval) throws IllegalArgumentException{
      if (pPollingInterval == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
   }
   
   public UnsignedInteger64 getPollingInterval(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL);
   } 

   /**
    * One of the four keys in mKeys; typeConversion reads it with getStringValue and places it in
    * the rebuilt object path.
    */
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
      if (pSystemCreationClassName == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }
   
   public String getSystemCreationClassName(){
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   } 

   public void setSystemName(String pSystemName) throws IllegalArgumentException{
      if (pSystemName == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }
   
   public String getSystemName(){
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   } 

   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
      if (pCreationClassName == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }
   
   public String getCreationClassName(){
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   } 

   /**
    * DeviceID is the last of the four keys, in both mKeys and keyProps.
    */
   public void setDeviceID(String pDeviceID) throws IllegalArgumentException{
      if (pDeviceID == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
   }
   
   public String getDeviceID(){
      return (String)mCimInstance.getPropertyValue(CPN_DEVICEID);
   } 

   /**
    * BOOLEAN_T pairs with the Boolean that getBooleanValue yields on the conversion path.
    */
   public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException{
      if (pPowerManagementSupported == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
   }
   
   public Boolean getPowerManagementSupported(){
      return (Boolean)mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
   } 

   /**
    * Takes the whole array in one call; elements are not checked for null here, only the array
    * reference.
    */
   public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException{
      if (pPowerManagementCapabilities == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
   }
   
   /**
    * On the conversion path this property comes from getUnsignedInteger16ArrValue, so a single
    * string from the server also reads back here as a one-element array.
    */
   public UnsignedInteger16[] getPowerManagementCapabilities(){
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
   } 

   public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException{
      if (pAvailability == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
   }
   
   public UnsignedInteger16 getAvailability(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_AVAILABILITY);
   } 

   public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException{
      if (pStatusInfo == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
   }
   
   public UnsignedInteger16 getStatusInfo(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_STATUSINFO);
   } 

   /**
    * UINT32_T pairs with UnsignedInteger32; this is the only 32-bit property, converted by
    * getUnsignedInteger32Value.
    */
   public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException{
      if (pLastErrorCode == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
   }
   
   public UnsignedInteger32 getLastErrorCode(){
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
   } 

   public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException{
      if (pErrorDescription == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
   }
   
   public String getErrorDescription(){
      return (String)mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
   } 

   public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException{
      if (pErrorCleared == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
   }
   
   public Boolean getErrorCleared(){
      return (Boolean)mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
   } 

   /**
    * A String[] property; typeConversion converts it through getStringArrValue.
    */
   public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException{
      if (pOtherIdentifyingInfo == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
   }
   
   public String[] getOtherIdentifyingInfo(){
      return (String[])mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
   } 

   public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException{
      if (pPowerOnHours == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
   }
   
   public UnsignedInteger64 getPowerOnHours(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POWERONHOURS);
   } 

   public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException{
      if (pTotalPowerOnHours == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
   }
   
   public UnsignedInteger64 getTotalPowerOnHours(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
   } 

   public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException{
      if (pIdentifyingDescriptions == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
   }
   
   public String[] getIdentifyingDescriptions(){
      return (String[])mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
   } 

   public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException{
      if (pAdditionalAvailability == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
   }
   
   public UnsignedInteger16[] getAdditionalAvailability(){
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
   } 

   /**
    * Another UINT64_T property converted by getUnsignedInteger64Value.
    */
   public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException{
      if (pMaxQuiesceTime == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
   }
   
   public UnsignedInteger64 getMaxQuiesceTime(){
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
   } 

   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException{
      if (pEnabledState == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }
   
   public UnsignedInteger16 getEnabledState(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   } 

   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException{
      if (pOtherEnabledState == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }
   
   public String getOtherEnabledState(){
      return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   } 

   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException{
      if (pRequestedState == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }
   
   public UnsignedInteger16 getRequestedState(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   } 

   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException{
      if (pEnabledDefault == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }
   
   public UnsignedInteger16 getEnabledDefault(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   } 

   /**
    * typeConversion stores a CIMDateTimeAbsolute, a subclass of CIMDateTime, so the CIMDateTime
    * cast in the getter accepts it.
    */
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException{
      if (pTimeOfLastStateChange == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }
   
   /**
    * This cast would also accept a CIMDateTimeInterval, but on the conversion path only absolute
    * values or null reach this property.
    */
   public CIMDateTime getTimeOfLastStateChange(){
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   } 

   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException{
      if (pInstallDate == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }
   
   public CIMDateTime getInstallDate(){
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   } 

   public void setName(String pName) throws IllegalArgumentException{
      if (pName == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }
   
   public String getName(){
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   } 

   /**
    * A UINT16 array converted through getUnsignedInteger16ArrValue when the client is the WSMan
    * one.
    */
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException{
      if (pOperationalStatus == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }
   
   public UnsignedInteger16[] getOperationalStatus(){
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   } 

   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException{
      if (pStatusDescriptions == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }
   
   public String[] getStatusDescriptions(){
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   } 

   public void setStatus(String pStatus) throws IllegalArgumentException{
      if (pStatus == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }
   
   public String getStatus(){
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   } 

   /**
    * A UINT16 scalar converted through getUnsignedInteger16Value.
    */
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException{
      if (pHealthState == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }
   
   public UnsignedInteger16 getHealthState(){
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   } 

   /**
    * InstanceID is a scalar string and is not rebuilt by typeConversion.
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
      if (pInstanceID == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }
   
   public String getInstanceID(){
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   } 

   public void setCaption(String pCaption) throws IllegalArgumentException{
      if (pCaption == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }
   
   public String getCaption(){
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   } 

   public void setDescription(String pDescription) throws IllegalArgumentException{
      if (pDescription == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }
   
   public String getDescription(){
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   } 

   /**
    * ElementName is a scalar string stored exactly as received from either client.
    */
   public void setElementName(String pElementName) throws IllegalArgumentException{
      if (pElementName == null)
         throw new IllegalArgumentException();
      this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
   
   public String getElementName(){
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   } 


   /**
    * Empty: all setup happens in the constructor, and this method changes nothing.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException{}



   // Rebuilds the instance with typed property values and key properties, for clients that deliver them as strings
   private void typeConversion(CIMInstance pInstance){
      // Each entry pairs a name with a CIMDataType that must agree with the generic type and with
      // the getter used. A property absent from pInstance, or one that fails conversion, is still
      // listed here with a null value. Scalar string properties need no conversion and do not
      // appear in this list.
      CIMProperty<?>[] propList = {
          new CIMProperty<UnsignedInteger16>(CPN_SENSORTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SENSORTYPE)), 
          new CIMProperty<UnsignedInteger64>(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POLLINGINTERVAL)),  
          new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWERMANAGEMENTSUPPORTED)),  
          new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_POWERMANAGEMENTCAPABILITIES)),  
          new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_AVAILABILITY)),  
          new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_STATUSINFO)),  
          new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,CPN_LASTERRORCODE)),  
          new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_ERRORCLEARED)),  
          new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_POWERONHOURS)),  
          new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_TOTALPOWERONHOURS)),  
          new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_ADDITIONALAVAILABILITY)),  
          new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MAXQUIESCETIME)),  
          new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),  
          new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),  
          new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),  
          new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),  
          new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),  
          new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),  
          new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
          new CIMProperty<String[]>(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
          new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
          new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
          new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};

      // Applies the converted values to a new instance derived from pInstance; pInstance itself is
      // not the one stored.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Keys are read as plain strings with getStringValue, so a key the server left out becomes a
      // key property with a null value.
      CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),  
          new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),  
          new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),  
          new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_DEVICEID))};

      // Every part of the original path except its keys is reused below.
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and XML schema name are copied from the original
      // path. keyProps replaces its keys, so the invoke methods address the instance by these four
      // string keys.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                  op.getHost(),
                                                  op.getPort(),
                                                  op.getNamespace(),
                                                  op.getObjectName(),
                                                  keyProps,
                                                  op.getXmlSchemaName());

      // The path is applied last, to the instance that already holds the converted properties, and
      // only the result is stored.
      this.setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   
   /**
    * Returns the value unchanged if it is already an UnsignedInteger16. Otherwise it casts the
    * value to String and parses it, so "3" gives 3. Any throwable from the cast or the parse, such
    * as a non-string value or a number outside 0 to 65535 like "70000", is printed and the result
    * stays null. An absent property gives null without any attempt.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();
         } else {
            try {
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
    * Same steps as the 16-bit version, but with UnsignedInteger64. A string such as "42" parses,
    * while a negative string such as "-5" throws inside the try, is printed, and leaves null.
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
    * No parsing is needed: a String value is returned as is, and a value of any other type fails
    * the cast, is printed, and leaves null.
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
    * A property that is present but holds a null value gives null. A string gives true only for
    * "true" in any letter case; "1", "yes" or "" all give false.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // A value already typed as Boolean is kept as is, with no string handling.
         if (property.getValue() instanceof Boolean) {
            propertyValue = (Boolean) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // Without the null test, new Boolean(null) would give false, and a missing value
               // could not be told apart from false.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
   
   
   
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // A value already typed as UnsignedInteger16[] passes through without copying or checking
         // its elements.
         if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         } else {
            try {
               // A String[] value is parsed element by element into an array of the same length,
               // so {"2","3"} gives {2, 3}.
               if (property.getValue() instanceof String[]) {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null) {
                  // If one element fails to parse, the loop stops and the catch below makes the
                  // result null. For example, {"2","x","3"} gives null.
                  propertyValue = new UnsignedInteger16[strValueArr.length];
                  for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                     propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                  }
                  }
               } else {
                  // Any value that is neither typed array nor String[] is cast to a single String
                  // and wrapped in a one-element array, so "4" gives {4}. A value of another type
                  // fails the cast and leaves null.
                  String strValue = (String) property.getValue();
                  // A single string that fails to parse also yields null.
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               // Needed because the array may already be allocated and partly filled when an
               // element fails; without this line that partial array would be returned.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }



   /**
    * Same steps as the 16-bit version, within 0 to 4294967295; a string such as "4294967296" is
    * outside that range and ends as null.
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
    * A CIMDateTimeAbsolute is kept as is, and a string is parsed by the CIMDateTimeAbsolute
    * constructor. A CIMDateTimeInterval is neither, so the String cast fails and the result is
    * null, as it is for any string that constructor rejects.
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
       * Sends the server method SetPowerState with PowerState as uint16 and Time as datetime.
       * Unlike the setters, it does not check its arguments for null.
       */
      public UnsignedInteger32 setPowerState(
             UnsignedInteger16 pPowerState,
             CIMDateTime pTime)
          throws WBEMException
      {
          try
          {
              // Argument names and CIM types are written here by hand and must match what the
              // server's method expects.
              CIMArgument<?> []     inParams      = {
                  new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                  new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)};
              // outParams stays null, so nothing is read back through it; only the method's return
              // value is used.
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              // The call targets the object path of the stored instance, which on the WSMan path
              // is the one rebuilt from the string keys.
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "SetPowerState",
                      inParams,
                      outParams);

              // The return value must be an UnsignedInteger32; anything else fails the cast and is
              // caught below.
              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              // Any throwable, whether a WBEMException from the client or a ClassCastException
              // from the cast, becomes a new WBEMException with CIM_ERR_FAILED, so callers see
              // only that code, whatever the server reported.
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Invokes Reset with no input arguments, passing null for both argument arrays; the result
       * and any failure are handled as in setPowerState.
       */
      public UnsignedInteger32 reset()
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = null;
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "Reset",
                      inParams,
                      outParams);

              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Sends the server method EnableDevice with a single boolean Enabled argument, which is
       * passed even if null.
       */
      public UnsignedInteger32 enableDevice(
             Boolean pEnabled)
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = {
                  new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled)};
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "EnableDevice",
                      inParams,
                      outParams);

              // The same UnsignedInteger32 cast and catch-all wrapping as the other invoke
              // methods.
              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Sends OnlineDevice with a single boolean Online argument, built the same way as in
       * enableDevice.
       */
      public UnsignedInteger32 onlineDevice(
             Boolean pOnline)
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = {
                  new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline)};
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "OnlineDevice",
                      inParams,
                      outParams);

              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Sends QuiesceDevice with a single boolean Quiesce argument; every failure ends as
       * CIM_ERR_FAILED.
       */
      public UnsignedInteger32 quiesceDevice(
             Boolean pQuiesce)
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = {
                  new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce)};
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "QuiesceDevice",
                      inParams,
                      outParams);

              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Invokes SaveProperties with null input and output arrays; only the UnsignedInteger32
       * return value is passed back.
       */
      public UnsignedInteger32 saveProperties()
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = null;
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "SaveProperties",
                      inParams,
                      outParams);

              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Invokes RestoreProperties the same way as saveProperties, with no arguments.
       */
      public UnsignedInteger32 restoreProperties()
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = null;
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "RestoreProperties",
                      inParams,
                      outParams);

              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


      /**
       * Sends RequestStateChange with RequestedState as uint16 and TimeoutPeriod as datetime as
       * its two input arguments.
       */
      public UnsignedInteger32 requestStateChange(
             UnsignedInteger16 pRequestedState,
             CIMObjectPath pJob,
             CIMDateTime pTimeoutPeriod)
          throws WBEMException
      {
          try
          {
              CIMArgument<?> []     inParams      = {
                  new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                  new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)};
              CIMArgument<?> []     outParams     = null;

              
              Object obj  = null;
              obj = 
                  mWBEMClient.invokeMethod(
                      mCimInstance. getObjectPath(),
                      "RequestStateChange",
                      inParams,
                      outParams);

              // Like the other invoke methods, it returns only the server's UnsignedInteger32
              // result, and any throwable becomes CIM_ERR_FAILED.
              return (UnsignedInteger32) obj;
          }
          catch (Throwable t)
          {
              throw new WBEMException(
                  WBEMException.CIM_ERR_FAILED);
          }
      }


}
