/*
 * Wraps one CIM instance of an account management service and exposes its properties through typed
 * getters and setters, plus four method calls made on the server. The constructor decides once how
 * the instance is stored. When the client's string form names a WS-Management client,
 * typeConversion rebuilds the instance with typed property values and a key-only object path;
 * otherwise the instance is kept as given. Getters cast values read from the inherited
 * mCimInstance. Setters refuse null and pass the value with its CIM type to setPropertyValue. Each
 * method call goes through the inherited mWBEMClient and targets the held instance's object path.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AccountManagementService extends CIMBase implements CIM_AccountManagementService  {
// class version
   private static final String mClassVersion = "2.19.0";

// key of the class
   private static final String   mKeys[] = { "SystemCreationClassName",
                                             "SystemName",
                                             "CreationClassName",
                                             "Name",
                                           };

// key/property names
   private static final String  CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String  CPN_SYSTEMNAME              = "SystemName";
   private static final String  CPN_CREATIONCLASSNAME       = "CreationClassName";
   private static final String  CPN_NAME                    = "Name";
   /**
    * The names from here on are ordinary properties rather than keys, so none of them appears in
    * the object path that typeConversion rebuilds.
    */
   private static final String  CPN_PRIMARYOWNERNAME        = "PrimaryOwnerName";
   private static final String  CPN_PRIMARYOWNERCONTACT     = "PrimaryOwnerContact";
   private static final String  CPN_STARTMODE               = "StartMode";
   private static final String  CPN_STARTED                 = "Started";
   private static final String  CPN_ENABLEDSTATE            = "EnabledState";
   private static final String  CPN_OTHERENABLEDSTATE       = "OtherEnabledState";
   private static final String  CPN_REQUESTEDSTATE          = "RequestedState";
   private static final String  CPN_ENABLEDDEFAULT          = "EnabledDefault";
   private static final String  CPN_TIMEOFLASTSTATECHANGE   = "TimeOfLastStateChange";
   private static final String  CPN_INSTALLDATE             = "InstallDate";
   private static final String  CPN_OPERATIONALSTATUS       = "OperationalStatus";
   private static final String  CPN_STATUSDESCRIPTIONS      = "StatusDescriptions";
   private static final String  CPN_STATUS                  = "Status";
   private static final String  CPN_HEALTHSTATE             = "HealthState";
   private static final String  CPN_INSTANCEID              = "InstanceID";
   private static final String  CPN_CAPTION                 = "Caption";
   private static final String  CPN_DESCRIPTION             = "Description";
   private static final String  CPN_ELEMENTNAME             = "ElementName";

// constructors
   public AccountManagementService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      // The parent constructor receives the raw instance before either branch runs, and the branch
      // that follows stores the instance the getters and method calls will use.
      super(pWBEMClient, pCIMInstance);

      // The client kind is detected only from its toString text. A client whose string form lacks
      // "WSManClient" skips conversion, so any property value that arrives as text stays a String,
      // and the casting getters below throw ClassCastException on it.
      if (pWBEMClient.toString().contains("WSManClient") ) {
         typeConversion(pCIMInstance);
      }
      else {
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   /**
    * Returns the one static array shared by every object of this class, in the same order as the
    * key properties that typeConversion puts into the object path.
    */
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * Like every setter here, null is refused with IllegalArgumentException before anything is
    * written, so no property can be cleared through these methods. Only the property name and the
    * CIM type handed to setPropertyValue differ from one setter to the next.
    */
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      if (pSystemCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   public String getSystemCreationClassName() {
      // Like every getter here, this casts whatever the held instance stores under the name. A
      // value of another Java type throws ClassCastException rather than being converted.
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   public void setName(String pName) throws IllegalArgumentException {
      if (pName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
      if (pPrimaryOwnerName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
   }

   public String getPrimaryOwnerName() {
      return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
   }

   public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
      if (pPrimaryOwnerContact == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
   }

   public String getPrimaryOwnerContact() {
      return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
   }

   public void setStartMode(String pStartMode) throws IllegalArgumentException {
      if (pStartMode == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
   }

   public String getStartMode() {
      return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
   }

   public void setStarted(Boolean pStarted) throws IllegalArgumentException {
      if (pStarted == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
   }

   /**
    * On a converted instance this is a Boolean or null. For example, received text "TRUE" gives
    * true and "yes" gives false.
    */
   public Boolean getStarted() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
   }

   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (pEnabledState == null) {
         throw new IllegalArgumentException();
      }
      // UINT16_T takes an UnsignedInteger16, and that type itself only holds 0 to 65535, so the
      // range is enforced when the caller builds the argument.
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   public UnsignedInteger16 getEnabledState() {
      // On a converted instance, received text such as "2" comes back as UnsignedInteger16 2. Text
      // that cannot be parsed comes back as null.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if (pOtherEnabledState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (pRequestedState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (pEnabledDefault == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) {
         throw new IllegalArgumentException();
      }
      // DATETIME_T accepts any CIMDateTime, absolute or interval. Conversion, by contrast, yields
      // only CIMDateTimeAbsolute values or null for this property.
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   public CIMDateTime getTimeOfLastStateChange() {
      // The declared return type is the supertype. On a converted instance the object is a
      // CIMDateTimeAbsolute, unless a setter has since stored something else.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }
      // An empty array is accepted and passed on as it is; only a null reference is refused.
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[] getOperationalStatus() {
      // On a converted instance, a single received text value becomes a one-element array, for
      // example "2" gives [2]. If any element fails to parse, the whole property is null.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   public void setStatus(String pStatus) throws IllegalArgumentException {
      if (pStatus == null) {
         throw new IllegalArgumentException();
      }
      // Status is a scalar string, so conversion leaves it as received and this setter accepts any
      // non-null text.
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      // InstanceID is not one of the keys in mKeys, so it never appears in the object path that
      // typeConversion builds.
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      // ElementName is a scalar string, so on a converted instance it comes straight from the
      // received instance without any parsing.
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

   /**
    * Rebuilds the held instance so that every non-string property carries its declared CIM type.
    * Scalar string properties are left as received. A property absent from the input gets a null
    * value here rather than being left out.
    */
   private void typeConversion(CIMInstance pInstance) {
      // Every value is read from the received pInstance, not from a partly rebuilt copy, so the
      // order of this list does not matter. A failed conversion also yields null here: for
      // example, EnabledState text "abc" becomes a null UINT16 property instead of aborting the
      // constructor.
      CIMProperty<?> [] propList = { new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_STARTED)),
                                     new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDSTATE)),
                                     new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_REQUESTEDSTATE)),
                                     new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ENABLEDDEFAULT)),
                                     new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_TIMEOFLASTSTATECHANGE)),
                                     new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),
                                     new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
                                     new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
                                     new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                                   };

      // Produces a new instance carrying these typed properties. The received instance is
      // unchanged, and the derived copy still has the received object path at this point.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Keys are rebuilt as STRING_T properties in mKeys order. A key that is missing from the
      // instance, or held as a non-string value, becomes a null key value in the path.
      CIMProperty<?> [] keyProps = { new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
                                     new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
                                     new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
                                     new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
                                   };

      // Construct an object path with the keys and the cited instance to create a new instance
      CIMObjectPath op = pInstance.getObjectPath();
      // The new path copies scheme, host, port, namespace, class name and XML schema name from the
      // received path and replaces only the key list, so later method calls reach the same server
      // and class.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                   op.getPort(), op.getNamespace(),
                                                   op.getObjectName(),
                                                   keyProps, op.getXmlSchemaName());


      // The final instance is derived from tempInst, not pInstance, so it keeps the typed
      // properties and gains the rebuilt path.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   // For type String
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         try {
            // Any non-String value, such as a number or a reference, makes this cast throw. The
            // throwable is printed and null is returned, so the caller cannot tell a missing
            // property from a mistyped one.
            propertyValue = (String)property.getValue();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }

      return propertyValue;
   }

   // For type Boolean
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {

         // A value that is already a Boolean passes through untouched; only other values take the
         // text path below.
         if ( property.getValue() instanceof Boolean ) {
            propertyValue = (Boolean)property.getValue();
         }
         else {
            try {
               // A value that is neither a Boolean nor a String fails this cast, and the catch
               // turns that into a printed stack trace and a null result.
               String strValue = (String)property.getValue();
               // Only "true", in any letter case, gives true. Any other text gives false; a
               // property whose value is null gives null.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }

      }

      return propertyValue;
   }

   // For UnsignedInteger16
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {

         if ( property.getValue() instanceof UnsignedInteger16 ) {
            propertyValue = (UnsignedInteger16)property.getValue();
         }
         else {
            try {
               String strValue = (String)property.getValue();
               // The text must be a whole number from 0 to 65535. "2" gives 2, while "70000" or
               // "-1" makes the constructor throw; that is caught and printed, and the result is
               // left null.
               propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }

      }

      return propertyValue;
   }

   // For CIMDateTimeAbsolute
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {

         if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
            propertyValue = (CIMDateTimeAbsolute)property.getValue();
         }
         else {
            try {
               String strValue = (String)property.getValue();
               // A CIMDateTimeInterval, or any other value that is not text, fails the String cast
               // and yields null. Text that the CIMDateTimeAbsolute constructor rejects is
               // likewise caught and becomes null.
               propertyValue = new CIMDateTimeAbsolute(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }

      }

      return propertyValue;
   }

   // For Unsigned16 Array
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {

         if ( property.getValue() instanceof UnsignedInteger16[] ) {
            propertyValue = (UnsignedInteger16[])property.getValue();
         }
         else {
            try {
                
                // A string array is converted element by element, keeping its length and order. An
                // empty array gives an empty UnsignedInteger16 array.
                if ( property.getValue() instanceof String[] ) {
                    String[] strValueArr = (String[])property.getValue();

                    if ( strValueArr != null ) {
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                            propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                    }
                }
                else {
                    // Any other value is treated as a single number in text form and wrapped as a
                    // one-element array, for example "3" gives [3]. A value that is not a String
                    // fails the cast and ends in the catch.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16[1];
                    propertyValue[0] = new UnsignedInteger16(strValue);
                }
            } catch (Throwable th) {
               th.printStackTrace();
               // This reset is needed because the array is assigned before its elements are
               // parsed. For {"2","x"}, the parse of "x" throws after slot 0 is filled; without
               // this line a half-filled array with a null slot would be returned.
               propertyValue = null;
            }
         }

      }

      return propertyValue;
   }



   // METHODS

   public UnsignedInteger32 createAccount(CIMObjectPath pSystem, String pAccountTemplate, CIMObjectPath pAccount, CIMObjectPath[] pIdentities) throws WBEMException {

      try {

         // The input arguments sent are System, typed as a reference to CIM_ComputerSystem, and
         // AccountTemplate, each passed as given.
         CIMArgument<?>[] inParams = {
             new CIMArgument<CIMObjectPath>("System", new CIMDataType("CIM_ComputerSystem"), pSystem),
             new CIMArgument<String>("AccountTemplate", CIMDataType.STRING_T, pAccountTemplate)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;


         // The call targets the held instance's object path. With a WS-Management client, that is
         // the key-only path built by typeConversion.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateAccount", inParams, outParams);
         // The method's return value is cast to UnsignedInteger32. A return value of any other
         // type throws ClassCastException here, which the catch below replaces like any other
         // failure.
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t) {
         // Every Throwable, including a server WBEMException with its own error code and the cast
         // failure above, is rethrown as a new WBEMException with CIM_ERR_FAILED. Callers
         // therefore see one code, and the original cause is not attached.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   public UnsignedInteger32 startService() throws WBEMException {

      try {

         // StartService takes no input arguments, so null is passed in their place.
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;


         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   public UnsignedInteger32 stopService() throws WBEMException {

      try {

         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;


         // StopService follows the same pattern as startService: no input arguments, the held
         // instance's path as target, and every failure reported as CIM_ERR_FAILED.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {

      try {

         // RequestedState and TimeoutPeriod are passed as given, including null values; unlike the
         // setters, this method does not check its arguments.
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         CIMArgument<?>[] outParams = null;
         Object obj = null;


         // The call goes to the same held object path as the other method calls, so after
         // conversion it uses the rebuilt keys.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
         return (UnsignedInteger32)obj;
      }
      catch (Throwable t) {
         // As in the other calls, any failure becomes a plain CIM_ERR_FAILED without the original
         // error.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
