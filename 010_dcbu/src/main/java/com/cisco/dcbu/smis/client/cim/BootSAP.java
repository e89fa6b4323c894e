/*
 * Wraps one CIM instance and exposes its properties as typed getters and setters, plus the
 * RequestStateChange method. The constructor decides how the instance is stored. When the client's
 * string form names a WS-Management client, typeConversion turns string-valued properties into
 * UINT16, datetime and array types and rebuilds the object path from the four key properties
 * before storing it; otherwise the instance is stored as given. Getters read the inherited
 * mCimInstance, setters reject null and write through setPropertyValue, and requestStateChange
 * calls the server through the inherited mWBEMClient using the stored instance's object path.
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

public class BootSAP extends CIMBase implements CIM_BootSAP {

   /**
    * Returned unchanged by getClassVersion; nothing in this class compares or parses it.
    */
   private static final String mClassVersion = "2.6.0";
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";
   /**
    * Key properties in the order getKeyPropertyNames returns them. typeConversion rebuilds the
    * object path from these same four names in the same order, so adding or removing a key means
    * changing both places.
    */
   private static final String[] mKeys = { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME, CPN_NAME };

   public BootSAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

      // The branch below then chooses which instance is stored through setCIMInstance: the
      // converted one or the one passed in.
      super(pWBEMClient, pCIMInstance);

      // The transport is detected by a text match on the client's toString. A client whose string
      // form does not contain WSManClient is treated as one that already returns typed values, so
      // conversion is skipped.
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      } else {
         // Stored as delivered, so each getter casts whatever type the server put in the property;
         // a value of another type makes that getter throw ClassCastException.
         setCIMInstance(pCIMInstance);
      }
   }

   @Override
   public String getClassVersion() {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames() {
      // Returns the shared static array itself, so a caller that writes into it changes the key
      // list seen by every instance.
      return mKeys;
   }

   /**
    * As in every setter here, null is rejected before anything is written, so no property can be
    * cleared through this class. The value goes to setPropertyValue tagged with the CIM type that
    * the matching getter casts back to.
    */
   @Override
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      // check input params
      if (pSystemCreationClassName == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   @Override
   public String getSystemCreationClassName() {
      // Yields null when the property is absent or has no value; the getters do no conversion of
      // their own.
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   @Override
   public void setSystemName(String pSystemName) throws IllegalArgumentException {
      // check input params
      if (pSystemName == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   @Override
   public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   @Override
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      // check input params
      if (pCreationClassName == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   @Override
   public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   @Override
   public void setName(String pName) throws IllegalArgumentException {
      // check input params
      if (pName == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   @Override
   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   @Override
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      // check input params
      if (pEnabledState == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   @Override
   public UnsignedInteger16 getEnabledState() {
      // For a WS-Management instance this is null when the delivered text could not be parsed, for
      // example "abc" or a number above 65535.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

   @Override
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      // check input params
      if (pOtherEnabledState == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   @Override
   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

   @Override
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      // check input params
      if (pRequestedState == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   @Override
   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

   @Override
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      // check input params
      if (pEnabledDefault == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   @Override
   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

   @Override
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      // check input params
      if (pTimeOfLastStateChange == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   @Override
   public CIMDateTime getTimeOfLastStateChange() {
      // After WS-Management conversion the stored value is a CIMDateTimeAbsolute, which satisfies
      // this cast; an unparseable date string leaves null.
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

   @Override
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      // check input params
      if (pInstallDate == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   @Override
   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   @Override
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      // check input params
      if (pOperationalStatus == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   @Override
   public UnsignedInteger16[] getOperationalStatus() {
      // The returned array is whatever the instance holds; for a WS-Management instance it is
      // null after a failed element parse.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   @Override
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      // check input params
      if (pStatusDescriptions == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   @Override
   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   @Override
   public void setStatus(String pStatus) throws IllegalArgumentException {
      // check input params
      if (pStatus == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   @Override
   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }

   @Override
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      // check input params
      if (pHealthState == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   @Override
   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      // check input params
      if (pInstanceID == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   @Override
   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException {
      // check input params
      if (pCaption == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   @Override
   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException {
      // check input params
      if (pDescription == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   @Override
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException {
      // check input params
      if (pElementName == null) { throw new IllegalArgumentException(); }

      // set property
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   @Override
   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Needs no setup, since the wrapper gets all its state in the constructor; the handle is
    * ignored.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
      // nothing to initialize
      return;
   }

   /**
    * Returns the string value corresponding to the specified property name.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      // An absent property gives null. A value that is not a String fails the cast, which is
      // caught and printed, so it also gives null instead of propagating an exception.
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
    * Returns UnsignedInteger16 value corresponding to the specified property name.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // An already typed value passes through unchanged. Otherwise the value is read as decimal
         // text: "5" becomes 5, while "x" or "70000" throws inside the try, is printed, and leaves
         // null.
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
    * Returns CIMDateTimeAbsolute value corresponding to the specified property name.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // Same pattern as the UINT16 case: a typed value passes through, text is parsed as a CIM
         // datetime string, and text that does not parse is printed and yields null.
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
    * Returns UnsignedInteger16[] value corresponding to the specified property name.
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // Three shapes are accepted. A typed array passes through, a string array is parsed
         // element by element, and any other value is cast to a single string and wrapped, so "4"
         // becomes the one-element array {4}.
         if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();
         } else {
            try {
               if (property.getValue() instanceof String[]) {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null) {
                     // If one element fails, the result is null. For example, {"2", "x", "5"}
                     // yields null.
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               } else {
                  String strValue = (String) property.getValue();
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               // Needed because the array was already allocated before the failing element.
               // Without this reset, a partly filled array with null slots would be returned.
               propertyValue = null;
            }
         }
      }
      return propertyValue;
   }

   /**
    * Invokes the RequestStateChange method on this instance.
    * @param pRequestedState
    * @param pJob
    * @param pTimeoutPeriod
    * @return     UnsignedInteger32
    * @throws WBEMException
    */
   @Override
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod)
            throws WBEMException {

      // Any failure is replaced by a new WBEMException carrying CIM_ERR_FAILED. This includes
      // building the arguments, the server call, or a reply of the wrong type. The original cause
      // and message do not reach the caller.
      try{

         // call the provider method
         CIMArgument<?>[] inParams = {
             new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
             new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
         };
         // Passed as null and never read afterwards, so only the method's return value comes back
         // to this code.
         CIMArgument<?>[] outParams = null;

         Object obj = null;

         // invoke operation
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange", inParams, outParams);

         // The cast requires the server's result to be an UnsignedInteger32; a null result passes
         // the cast and is returned as null.
         return (javax.cim.UnsignedInteger32)obj;
      } catch (Throwable t) {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   // converts string-typed property values (as delivered over WS-Management) into their CIM types
   private void typeConversion(CIMInstance pInstance) {

      // Only these seven non-string properties and StatusDescriptions are converted; other string
      // properties pass through as delivered. A value that cannot be converted becomes a null
      // property value here rather than failing construction.
      CIMProperty<?>[] propList = {
               new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
               new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
               new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
               new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
               new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
               new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,  getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
               new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
               new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
      };

      // deriveInstance returns a new instance in which these properties replace same-named ones
      // and the rest are kept; pInstance itself is left as delivered.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // fix objectPath
      CIMProperty<?>[] keyProps = {
               new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
               new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
               new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
               new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
      };

      // The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema name
      // of the delivered path. It swaps in keys read from the instance's own properties, so the
      // path's keys match the stored key values; a key that is not a String becomes a null key
      // value.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

      // The path is applied last, on the already converted instance, so the stored instance
      // carries both the typed properties and the rebuilt keys.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

}
