/*
 * Wraps one CIM instance as a typed bean: each getter casts the stored property value, and each
 * setter rejects null and writes through the inherited setPropertyValue. When the client's string
 * form contains WSManClient, the constructor first runs typeConversion. It turns string-valued
 * properties into Boolean, UnsignedInteger16, UnsignedInteger16 arrays and absolute datetimes
 * through the private get*Value helpers, and rebuilds the object path keyed only on InstanceID.
 * requestStateChange sends RequestStateChange to the server for the wrapped instance's object
 * path. The getters and requestStateChange all read the inherited mCimInstance field, which the
 * constructor fills through setCIMInstance before returning.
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

/**
 * The SMI-S CIM_J2eeRMI_IIOPResource class<br>
 * 
 */
public class J2eeRMI_IIOPResource extends CIMBase implements
		CIM_J2eeRMI_IIOPResource {
 /**
  * Constant version string handed back by getClassVersion; nothing else in this class reads it.
  */
 private static final String mClassVersion = "2.8.0";

 /**
  * CIM property names, used both as lookup keys into the wrapped instance and as the names of the
  * typed properties and key built in typeConversion.
  */
 private static final String CPN_INSTANCEID = "InstanceID";
 private static final String CPN_NAME = "Name";
 private static final String CPN_SHAREABLE = "Shareable";
 private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";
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
 private static final String CPN_CAPTION = "Caption";
 private static final String CPN_DESCRIPTION = "Description";
 private static final String CPN_ELEMENTNAME = "ElementName";

 /**
  * InstanceID is the only key; typeConversion builds the derived object path from this one
  * property alone.
  */
 private static final String[] mKeys = { CPN_INSTANCEID };

 /*
  * ========================================================================
  * Constructors
  * ========================================================================
  */
 public J2eeRMI_IIOPResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
  // The branch is chosen from the client's toString text, so a client whose string form contains
  // WSManClient gets its string values parsed into typed ones, while any other client's instance
  // is stored unchanged.
  super(pWBEMClient, pCIMInstance);
  if (pWBEMClient.toString().contains("WSManClient"))
   typeConversion(pCIMInstance);
  else
   setCIMInstance(pCIMInstance);
 }

 /*
  * ========================================================================
  * Public Methods
  * ========================================================================
  */
 public String getClassVersion() {
  // Fixed value for every instance; it does not come from the server.
  return mClassVersion;
 }

 public String[] getKeyPropertyNames() {
  // Returns the static array itself, shared by all instances of this class.
  return mKeys;
 }

 public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
  // Setters never accept null, so no setter can clear a property back to null; a caller wanting
  // that must replace the instance instead.
  if (pInstanceID == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
 }

 public String getInstanceID() {
  // Casts whatever the instance holds; a String property such as this one is read unchanged in
  // both constructor paths, since typeConversion passes InstanceID through as a String.
  return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
 }

 public void setName(String pName) throws IllegalArgumentException {
  if (pName == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
 }

 public String getName() {
  return (String) mCimInstance.getPropertyValue(CPN_NAME);
 }

 public void setShareable(Boolean pShareable) throws IllegalArgumentException {
  // Boolean null is rejected rather than mapped to false.
  if (pShareable == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
 }

 public Boolean getShareable() {
  // For WS-Man clients the value was already parsed by getBooleanValue, so it is either a Boolean
  // or null.
  return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
 }

 public void setImplementationInfo(UnsignedInteger16 pImplementationInfo)
  throws IllegalArgumentException {
  if (pImplementationInfo == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T,
   pImplementationInfo);
 }

 public UnsignedInteger16 getImplementationInfo() {
  // The cast holds for WS-Man clients because typeConversion stored an UnsignedInteger16 here; for
  // other clients it holds only if the server already sent that type.
  return (UnsignedInteger16) mCimInstance
   .getPropertyValue(CPN_IMPLEMENTATIONINFO);
 }

 public void setEnabledState(UnsignedInteger16 pEnabledState)
  throws IllegalArgumentException {
  if (pEnabledState == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
 }

 public UnsignedInteger16 getEnabledState() {
  return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
 }

 public void setOtherEnabledState(String pOtherEnabledState)
  throws IllegalArgumentException {
  if (pOtherEnabledState == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
   pOtherEnabledState);
 }

 public String getOtherEnabledState() {
  // OtherEnabledState is not in typeConversion's list, so its value is read as the server sent it.
  return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
 }

 public void setRequestedState(UnsignedInteger16 pRequestedState)
  throws IllegalArgumentException {
  if (pRequestedState == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
 }

 public UnsignedInteger16 getRequestedState() {
  return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
 }

 public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
  throws IllegalArgumentException {
  if (pEnabledDefault == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
 }

 public UnsignedInteger16 getEnabledDefault() {
  return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
 }

 public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
  throws IllegalArgumentException {
  // DATETIME_T covers both absolute and interval values, since CIMDateTime is their common base
  // type.
  if (pTimeOfLastStateChange == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
   pTimeOfLastStateChange);
 }

 public CIMDateTime getTimeOfLastStateChange() {
  // typeConversion stores a CIMDateTimeAbsolute here, which the CIMDateTime cast accepts.
  return (CIMDateTime) mCimInstance
   .getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
 }

 public void setInstallDate(CIMDateTime pInstallDate)
  throws IllegalArgumentException {
  if (pInstallDate == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
 }

 public CIMDateTime getInstallDate() {
  return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
 }

 public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
  throws IllegalArgumentException {
  // An empty array is accepted; only a null array is refused.
  if (pOperationalStatus == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
   pOperationalStatus);
 }

 public UnsignedInteger16[] getOperationalStatus() {
  // For WS-Man clients a single string value such as "2" was widened to a one-element array [2] by
  // getUnsignedInteger16ArrValue.
  return (UnsignedInteger16[]) mCimInstance
   .getPropertyValue(CPN_OPERATIONALSTATUS);
 }

 public void setStatusDescriptions(String[] pStatusDescriptions)
  throws IllegalArgumentException {
  if (pStatusDescriptions == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
   pStatusDescriptions);
 }

 public String[] getStatusDescriptions() {
  // typeConversion rebuilds this property through getStringArrValue, a helper defined outside this
  // file.
  return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
 }

 public void setStatus(String pStatus) throws IllegalArgumentException {
  if (pStatus == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
 }

 public String getStatus() {
  return (String) mCimInstance.getPropertyValue(CPN_STATUS);
 }

 public void setHealthState(UnsignedInteger16 pHealthState)
  throws IllegalArgumentException {
  if (pHealthState == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
 }

 public UnsignedInteger16 getHealthState() {
  return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
 }

 public void setCaption(String pCaption) throws IllegalArgumentException {
  if (pCaption == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
 }

 public String getCaption() {
  return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
 }

 public void setDescription(String pDescription)
  throws IllegalArgumentException {
  if (pDescription == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
 }

 public String getDescription() {
  return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
 }

 public void setElementName(String pElementName)
  throws IllegalArgumentException {
  if (pElementName == null)
   throw new IllegalArgumentException();

  // create if doesn't exist, set if does exist
  setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
 }

 public String getElementName() {
  return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
 }

 /**
  * Empty body, so calling it has no effect on this object.
  */
 public void initialize(ProviderHandle pHandle) throws WBEMException {
 }

 /**
  * Runs only from the constructor, before any instance is stored. Every typed property below is
  * rebuilt from pInstance, and a helper that cannot convert a value yields null for it instead of
  * throwing. Name, Status, Caption, Description, ElementName and OtherEnabledState are not listed,
  * so they keep their original values.
  */
 private void typeConversion(CIMInstance pInstance) {
  // convert string values such as "2005" to new UnsignedInteger16("2005")
  // and string values to new Boolean(String)
  CIMProperty<?>[] propList = {
   new CIMProperty<Boolean>(J2eeRMI_IIOPResource.CPN_SHAREABLE,
    CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
     J2eeRMI_IIOPResource.CPN_SHAREABLE)),
   new CIMProperty<UnsignedInteger16>(
    J2eeRMI_IIOPResource.CPN_IMPLEMENTATIONINFO,
    CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
     J2eeRMI_IIOPResource.CPN_IMPLEMENTATIONINFO)),
   new CIMProperty<UnsignedInteger16>(
    J2eeRMI_IIOPResource.CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
    getUnsignedInteger16Value(pInstance,
     J2eeRMI_IIOPResource.CPN_ENABLEDSTATE)),
   new CIMProperty<UnsignedInteger16>(
    J2eeRMI_IIOPResource.CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
    getUnsignedInteger16Value(pInstance,
     J2eeRMI_IIOPResource.CPN_REQUESTEDSTATE)),
   new CIMProperty<UnsignedInteger16>(
    J2eeRMI_IIOPResource.CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
    getUnsignedInteger16Value(pInstance,
     J2eeRMI_IIOPResource.CPN_ENABLEDDEFAULT)),
   new CIMProperty<CIMDateTimeAbsolute>(
    J2eeRMI_IIOPResource.CPN_TIMEOFLASTSTATECHANGE,
    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
     pInstance,
     J2eeRMI_IIOPResource.CPN_TIMEOFLASTSTATECHANGE)),
   new CIMProperty<CIMDateTimeAbsolute>(
    J2eeRMI_IIOPResource.CPN_INSTALLDATE,
    CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
     pInstance,
     J2eeRMI_IIOPResource.CPN_INSTALLDATE)),
   new CIMProperty<UnsignedInteger16[]>(
    J2eeRMI_IIOPResource.CPN_OPERATIONALSTATUS,
    CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
     pInstance,
     J2eeRMI_IIOPResource.CPN_OPERATIONALSTATUS)),
   new CIMProperty<UnsignedInteger16>(
    J2eeRMI_IIOPResource.CPN_HEALTHSTATE, CIMDataType.UINT16_T,
    getUnsignedInteger16Value(pInstance,
     J2eeRMI_IIOPResource.CPN_HEALTHSTATE)),
   new CIMProperty<String[]>(J2eeRMI_IIOPResource.CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, J2eeRMI_IIOPResource.CPN_STATUSDESCRIPTIONS)) };

  // deriveInstance gives a new instance with the typed properties in place of the string-valued
  // ones; pInstance itself is not modified.
  CIMInstance tempInst = pInstance.deriveInstance(propList);
  // InstanceID goes through getStringValue, so a value that is not a String becomes a null key
  // rather than an exception.
  CIMProperty<?>[] keyProps = { new CIMProperty<String>(
   J2eeRMI_IIOPResource.CPN_INSTANCEID, CIMDataType.STRING_T,
   getStringValue(pInstance, J2eeRMI_IIOPResource.CPN_INSTANCEID)) };

  CIMObjectPath op = pInstance.getObjectPath();
  // The new path keeps scheme, host, port, namespace, class name and schema name from the incoming
  // path, and swaps only the key list for the single InstanceID key.
  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
   op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
   op.getXmlSchemaName());

  // The path is attached last, to the instance that already carries the typed properties, so the
  // stored instance has both changes.
  setCIMInstance(tempInst.deriveInstance(derivedOP));
 }

 /**
  * Returns null when the property is absent, when its value is null, or when the value is not a
  * String; in the last case the ClassCastException is printed and swallowed.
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

  return (propertyValue);
 }

 private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
  Boolean propertyValue = null;

  CIMProperty<?> property = pInstance.getProperty(pPropName);

  if (null != property) {
   // A value already typed as Boolean is kept as is, so instances that arrive typed pass through
   // unchanged.
   if (property.getValue() instanceof java.lang.Boolean) {
    propertyValue = (Boolean) property.getValue();
   } else {
    try {
     String strValue = (String) property.getValue();
     // Only "true", in any case, gives TRUE. Any other string gives FALSE. A null value, like an
     // absent property, gives null.
     propertyValue = (null == strValue) ? null : new Boolean(strValue);
    } catch (Throwable th) {
     // A value that is neither Boolean nor String fails the cast here and gives null.
     th.printStackTrace();
    }
   }
  }

  return (propertyValue);
 }

 private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
  String pPropName) {
  UnsignedInteger16 propertyValue = null;

  CIMProperty<?> property = pInstance.getProperty(pPropName);

  if (null != property) {
   // Kept as is when already typed; otherwise the value must be a String holding a decimal number.
   if (property.getValue() instanceof javax.cim.UnsignedInteger16) {
    propertyValue = (UnsignedInteger16) property.getValue();
   } else {
    try {
     String strValue = (String) property.getValue();
     // The constructor parses the string and accepts only 0 to 65535: "2005" gives 2005, while
     // "70000" or "abc" throws, which the catch turns into a printed trace and a null result.
     propertyValue = new UnsignedInteger16(strValue);
    } catch (Throwable th) {
     th.printStackTrace();
    }
   }
  }

  return (propertyValue);
 }

 private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
  CIMInstance pInstance, String pPropName) {
  CIMDateTimeAbsolute propertyValue = null;

  CIMProperty<?> property = pInstance.getProperty(pPropName);

  if (null != property) {
   // Kept as is when already an absolute datetime; otherwise the value must be a String in the CIM
   // datetime format.
   if (property.getValue() instanceof javax.cim.CIMDateTimeAbsolute) {
    propertyValue = (CIMDateTimeAbsolute) property.getValue();
   } else {
    try {
     String strValue = (String) property.getValue();
     // A string that fails to parse as an absolute datetime, including an interval-format string,
     // throws here and the property ends up null.
     propertyValue = new CIMDateTimeAbsolute(strValue);
    } catch (Throwable th) {
     th.printStackTrace();
    }
   }
  }

  return (propertyValue);
 }

 private UnsignedInteger16[] getUnsignedInteger16ArrValue(
  CIMInstance pInstance, String pPropName) {
  UnsignedInteger16[] propertyValue = null;

  CIMProperty<?> property = pInstance.getProperty(pPropName);

  if (null != property) {
   // Three accepted shapes: an UnsignedInteger16 array passes through, a String array is parsed
   // element by element, and a single String becomes a one-element array, so "7" gives [7].
   if (property.getValue() instanceof javax.cim.UnsignedInteger16[]) {

    propertyValue = (UnsignedInteger16[]) property.getValue();
   } else {
    try {
     // String arrays are converted element by element. For example, {"2","5"} gives [2, 5]. A
     // failing element gives null.
     if (property.getValue() instanceof java.lang.String[]) {
      String strValueArr[] = (String[]) property.getValue();
      if (strValueArr != null) {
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
     // Resets the result so a partly filled array from the loop is never returned; one bad element
     // such as {"2","x"} discards the whole array.
     propertyValue = null;
    }
   }
  }

  return (propertyValue);
 }

 /**
  * Invokes the extrinsic method on the server for the object path of the wrapped instance, so
  * after typeConversion the call targets the path keyed only on InstanceID. The result is the
  * server's return code.
  */
 public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
  CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
  // Any Throwable in this block, whether a server WBEMException or a ClassCastException on the
  // return value, ends in the same catch.
  try {
   // Initialize input parameters
   CIMArgument<?>[] inParams = {
       new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
       new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
   };

   // output parameters
   CIMArgument<?>[] outParams = null;

   // Send a message to the WBEM server (or listener) to invoke the method
   // named, with RequestedState and TimeoutPeriod as input parameters.
   Object obj = null;

   // outParams is null here, so no output arguments are read back.
   obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
    "RequestStateChange", inParams, outParams);

   // Get the return value from the method request
   return ((UnsignedInteger32) obj);
  } catch (Throwable t) {
   // The original exception and its code are dropped, so callers always see CIM_ERR_FAILED
   // whatever went wrong.
   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
  }
 }

}
