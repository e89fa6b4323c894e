/*
 * Wraps one CIM route instance so callers can read and write its properties as typed Java values.
 * Each getter reads straight from the held instance and casts the raw value. Each setter rejects
 * null and passes the value, with its CIM data type, to the inherited setPropertyValue. The
 * constructor either stores the given instance as it is or converts it first: when the client's
 * text form marks it as a WS-Management client, typeConversion turns string-valued properties into
 * UINT16, boolean, datetime and array values, rebuilds the object path's keys, and stores the
 * result. Private helpers do each conversion and yield null rather than throwing when a value is
 * missing or cannot be converted.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Declares no instance fields of its own. All property state lives in the inherited mCimInstance,
 * which the getters read directly.
 */
public class IPRoute extends CIMBase implements CIM_IPRoute {

   /**
    * Returned as is by getClassVersion; nothing in this class compares against it.
    */
   private final static String mClassVersion = "2.7.0";
   
   // Key Property Names
   private final static String[] mKeys = {
      "SystemCreationClassName",
      "SystemName",
      "ServiceCreationClassName",
      "ServiceName",
      "CreationClassName",
      "IPDestinationAddress",
      "IPDestinationMask",
      "AddressType"
   };

   // Class Property Names
   private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private final static String CPN_SYSTEMNAME = "SystemName";
   private final static String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
   private final static String CPN_SERVICENAME = "ServiceName";
   private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
   private final static String CPN_IPDESTINATIONADDRESS = "IPDestinationAddress";
   private final static String CPN_IPDESTINATIONMASK = "IPDestinationMask";
   /**
    * AddressType is the only key property that is not a String, which is why typeConversion builds
    * it with getUnsignedInteger16Value in both the property list and the key list.
    */
   private final static String CPN_ADDRESSTYPE = "AddressType";
   /**
    * DestinationAddress and DestinationMask are not keys and are not in typeConversion's list, so
    * on the converting path they keep whatever value they arrived with.
    */
   private final static String CPN_DESTINATIONADDRESS = "DestinationAddress";
   private final static String CPN_DESTINATIONMASK = "DestinationMask";
   private final static String CPN_NEXTHOP = "NextHop";
   private final static String CPN_ISSTATIC = "IsStatic";
   private final static String CPN_INSTALLDATE = "InstallDate";
   private final static String CPN_NAME = "Name";
   private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private final static String CPN_STATUS = "Status";
   private final static String CPN_HEALTHSTATE = "HealthState";
   private final static String CPN_INSTANCEID = "InstanceID";
   private final static String CPN_CAPTION = "Caption";
   private final static String CPN_DESCRIPTION = "Description";
   private final static String CPN_ELEMENTNAME = "ElementName";

   /**
    * The test uses the client's toString text, so any client whose string form contains the marker
    * takes the converting path. Every other client stores the instance unchanged.
    */
   public IPRoute(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      // The superclass receives the raw, unconverted instance before either branch runs.
      super(pWBEMClient, pCIMInstance);
      // WS-Management clients deliver property values as strings; convert them to CIM types
      if ((pWBEMClient.toString()).contains("WSManClient"))
          typeConversion(pCIMInstance);
      else
          setCIMInstance(pCIMInstance);
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   /**
    * Lists the same eight names, in the same order, as the keys typeConversion rebuilds into the
    * object path.
    */
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * Like every setter here, a null argument is rejected with an IllegalArgumentException that
    * carries no message, so a property cannot be cleared through these methods.
    */
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      if (pSystemCreationClassName == null)
         throw new IllegalArgumentException();
      
      // The CIM type passed here must agree with the cast in the paired getter, which reads the
      // value back as a String.
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }
   
   public String getSystemCreationClassName() {
      // Reads from the instance last stored through setCIMInstance, with no call to the client.
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }
   
   public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }
   
   public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }
   
   public void setServiceCreationClassName(String pServiceCreationClassName) throws IllegalArgumentException {
      if (pServiceCreationClassName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName);
   }
   
   public String getServiceCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
   }
   
   public void setServiceName(String pServiceName) throws IllegalArgumentException {
      if (pServiceName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
   }
   
   public String getServiceName() {
      return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
   }
   
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }
   
   public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
   
   public void setIPDestinationAddress(String pIPDestinationAddress) throws IllegalArgumentException {
      if (pIPDestinationAddress == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_IPDESTINATIONADDRESS, CIMDataType.STRING_T, pIPDestinationAddress);
   }
   
   public String getIPDestinationAddress() {
      return (String) mCimInstance.getPropertyValue(CPN_IPDESTINATIONADDRESS);
   }
   
   public void setIPDestinationMask(String pIPDestinationMask) throws IllegalArgumentException {
      if (pIPDestinationMask == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_IPDESTINATIONMASK, CIMDataType.STRING_T, pIPDestinationMask);
   }
   
   public String getIPDestinationMask() {
      return (String) mCimInstance.getPropertyValue(CPN_IPDESTINATIONMASK);
   }
   
   /**
    * Written as UINT16 here, matching the UINT16 form typeConversion gives this key in both the
    * properties and the object path.
    */
   public void setAddressType(UnsignedInteger16 pAddressType) throws IllegalArgumentException {
      if (pAddressType == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, pAddressType);
   }
   
   public UnsignedInteger16 getAddressType() {
      // On the converting path this cast holds, because getUnsignedInteger16Value stored either an
      // UnsignedInteger16 or null.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ADDRESSTYPE);
   }
   
   public void setDestinationAddress(String pDestinationAddress) throws IllegalArgumentException {
      if (pDestinationAddress == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_DESTINATIONADDRESS, CIMDataType.STRING_T, pDestinationAddress);
   }
   
   public String getDestinationAddress() {
      return (String) mCimInstance.getPropertyValue(CPN_DESTINATIONADDRESS);
   }
   
   public void setDestinationMask(String pDestinationMask) throws IllegalArgumentException {
      if (pDestinationMask == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_DESTINATIONMASK, CIMDataType.STRING_T, pDestinationMask);
   }
   
   public String getDestinationMask() {
      return (String) mCimInstance.getPropertyValue(CPN_DESTINATIONMASK);
   }
   
   public void setNextHop(String pNextHop) throws IllegalArgumentException {
      if (pNextHop == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_NEXTHOP, CIMDataType.STRING_T, pNextHop);
   }
   
   public String getNextHop() {
      return (String) mCimInstance.getPropertyValue(CPN_NEXTHOP);
   }
   
   public void setIsStatic(Boolean pIsStatic) throws IllegalArgumentException {
      if (pIsStatic == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_ISSTATIC, CIMDataType.BOOLEAN_T, pIsStatic);
   }
   
   /**
    * After conversion this holds a Boolean, where any text other than a case-insensitive true
    * became false.
    */
   public Boolean getIsStatic() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_ISSTATIC);
   }
   
   /**
    * Accepts any CIMDateTime, but the converting path only ever stores a CIMDateTimeAbsolute or
    * null.
    */
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }
   
   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }
   
   public void setName(String pName) throws IllegalArgumentException {
      if (pName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }
   
   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }
   
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null)
         throw new IllegalArgumentException();
      
      // The array is passed as given, and the paired getter casts it back to UnsignedInteger16[].
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }
   
   public UnsignedInteger16[] getOperationalStatus() {
      // After conversion, a single string value arrives here as a one-element array; for example
      // "2" becomes [2].
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }
   
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null)
         throw new IllegalArgumentException();
      
      // Converted on the WS-Management path through getStringArrValue, which comes from the
      // superclass.
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }
   
   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }
   
   public void setStatus(String pStatus) throws IllegalArgumentException {
      if (pStatus == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }
   
   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }
   
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null)
         throw new IllegalArgumentException();
      
      // HealthState gets the same UINT16 conversion as AddressType but is not a key, so it is not
      // in the rebuilt object path.
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }
   
   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }
   
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }
   
   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
   
   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }
   
   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }
   
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }
   
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
   
   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null)
         throw new IllegalArgumentException();
      
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
   
   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
   
   /**
    * Empty body, so calling it changes nothing in the held instance.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   /**
    * Called only from the constructor, and it must end with setCIMInstance so that the typed
    * instance becomes the one every getter reads.
    */
   private void typeConversion(CIMInstance pInstance)
   {
       // Only the non-string properties and StatusDescriptions need converting: the two UINT16
       // values, the boolean, the datetime, the UINT16 array and the string array. Every other
       // property is already a String and passes through deriveInstance untouched.
       CIMProperty<?>[] propList = {                 
                 new CIMProperty(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSTYPE)),
                 new CIMProperty(CPN_ISSTATIC, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISSTATIC)),
                 new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                 new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                 new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                 new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
                 };
       
       // CIMInstance is immutable, so this builds a new instance with the six converted
       // properties. The incoming instance is left as is.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       // The path keys are read again from pInstance, not from tempInst: the seven string keys
       // through getStringValue and AddressType through getUnsignedInteger16Value, in the same
       // order as mKeys.
       CIMProperty<?>[] keyProps = {
                 new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                 new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                 new CIMProperty(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICECREATIONCLASSNAME)),
                 new CIMProperty(CPN_SERVICENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICENAME)),
                 new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                 new CIMProperty(CPN_IPDESTINATIONADDRESS, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IPDESTINATIONADDRESS)),
                 new CIMProperty(CPN_IPDESTINATIONMASK, CIMDataType.STRING_T, getStringValue(pInstance, CPN_IPDESTINATIONMASK)),
                 new CIMProperty(CPN_ADDRESSTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ADDRESSTYPE))
                 };

       // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
       // all copied from the original path.
       CIMObjectPath op = pInstance.getObjectPath();
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
       
       // This second derivation attaches the rebuilt path to the instance that already holds the
       // converted properties. Deriving from pInstance here instead would lose those property
       // conversions.
       setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
    /**
     * Returns null when the property is missing, its value is null, or its value is not a String.
     * In the last case the ClassCastException trace is printed instead of thrown.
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
     * A value that is already UnsignedInteger16 is returned as is; otherwise it is treated as text
     * and parsed, so "5" gives 5. Non-numeric text, text outside 0 to 65535, or a value that is
     * not a String throws inside the try, which prints the trace and leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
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
     * Returns null when the property is absent or its value is null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                // A value that is neither Boolean nor String fails the cast below; the catch
                // prints the trace and the result stays null.
                try {
                    String strValue = (String)property.getValue();
                    // Boolean(String) is true only for "true" in any letter case. Any other text
                    // gives false, and a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            
        }
        return propertyValue;
    }
    /**
     * Text is parsed by the CIMDateTimeAbsolute constructor, which expects the fixed-width CIM
     * datetime form. Text it rejects, or a value that is not a String, leaves null after the trace
     * is printed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            // An interval value is a CIMDateTime but not a CIMDateTimeAbsolute, so it falls to the
            // string branch, where the cast fails and the result is null.
            if(property.getValue() instanceof CIMDateTimeAbsolute) {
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
    
    /**
     * Returns null when the property is absent or a conversion throws.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            // Three input shapes are handled: an existing UINT16 array is returned as is, a String
            // array is converted element by element, and a lone String is wrapped in a one-element
            // array.
            if(property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    if(property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();

                        if(strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            // Elements are parsed in order. One bad element, as in {"2", "x"},
                            // throws, and the catch below discards the partly filled array.
                            for(int ndx = 0; ndx < propertyValue.length; ndx++) {   
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {  
                        // Any other value type, such as a single UnsignedInteger16, fails this
                        // cast and ends in the catch with null.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Reset so that a partly converted array from the loop is never returned.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
}
