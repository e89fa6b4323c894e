/*
 * Wraps one CIM instance and exposes ten of its properties through typed getters and setters, with
 * FRUNumber, IdentifyingNumber and Vendor as the keys. The constructor checks the client's text
 * form to pick a path. For a client whose toString contains "WSManClient", typeConversion rebuilds
 * the instance so that CustomerReplaceable holds a Boolean and the object path carries the three
 * keys as strings. Any other client's instance is stored unchanged. Getters read the inherited
 * mCimInstance. Setters reject null and pass the name, CIM type and value to setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FRU extends CIMBase implements CIM_FRU {

   private static final String mClassVersion = "2.6.0";
   /**
    * These names must match the three key properties that typeConversion rebuilds into the object
    * path, so a key added here also needs a matching entry there.
    */
   private static final String[] mKeys = {"FRUNumber", "IdentifyingNumber", "Vendor"};
   private static final String CPN_FRUNUMBER = "FRUNumber";
   private static final String CPN_IDENTIFYINGNUMBER = "IdentifyingNumber";
   private static final String CPN_VENDOR = "Vendor";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_NAME = "Name";
   private static final String CPN_REVISIONLEVEL = "RevisionLevel";
   private static final String CPN_CUSTOMERREPLACEABLE = "CustomerReplaceable";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * super receives the raw instance before the branch runs; a null client fails with
    * NullPointerException at toString. Detection rests only on the client's toString text, so a
    * client whose text lacks "WSManClient" takes the unconverted path.
    */
   public FRU(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      } else {
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames() {
      // The same static array is handed out on every call and is not copied.
      return mKeys;
   }

   // FRUNumber

   public void setFRUNumber(String pFRUNumber) throws IllegalArgumentException {
      // Null is rejected before anything changes, so no property can be cleared through these
      // setters; each setter below applies the same check.
      if (pFRUNumber == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_FRUNUMBER, CIMDataType.STRING_T, pFRUNumber);
   }

   public String getFRUNumber() {
      // The cast assumes the stored value is a String. typeConversion rebuilds only
      // CustomerReplaceable in the instance body, so on a WS-Man instance this and the other
      // string getters see whatever type the client delivered.
      return (String) mCimInstance.getPropertyValue(CPN_FRUNUMBER);
   }

   // IdentifyingNumber

   public void setIdentifyingNumber(String pIdentifyingNumber) throws IllegalArgumentException {
      if (pIdentifyingNumber == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T, pIdentifyingNumber);
   }

   public String getIdentifyingNumber() {
      return (String) mCimInstance.getPropertyValue(CPN_IDENTIFYINGNUMBER);
   }

   // Vendor

   public void setVendor(String pVendor) throws IllegalArgumentException {
      if (pVendor == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_VENDOR, CIMDataType.STRING_T, pVendor);
   }

   public String getVendor() {
      return (String) mCimInstance.getPropertyValue(CPN_VENDOR);
   }

   // Description

   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   // Name

   public void setName(String pName) throws IllegalArgumentException {
      if (pName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }

   // RevisionLevel

   public void setRevisionLevel(String pRevisionLevel) throws IllegalArgumentException {
      if (pRevisionLevel == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_REVISIONLEVEL, CIMDataType.STRING_T, pRevisionLevel);
   }

   public String getRevisionLevel() {
      return (String) mCimInstance.getPropertyValue(CPN_REVISIONLEVEL);
   }

   // CustomerReplaceable

   public void setCustomerReplaceable(Boolean pCustomerReplaceable) throws IllegalArgumentException {
      if (pCustomerReplaceable == null)
         throw new IllegalArgumentException();

      // BOOLEAN_T matches the type typeConversion gives this property, so a value set here and a
      // converted value have the same type.
      setPropertyValue(CPN_CUSTOMERREPLACEABLE, CIMDataType.BOOLEAN_T, pCustomerReplaceable);
   }

   public Boolean getCustomerReplaceable() {
      // For a WS-Man instance this cast works only because typeConversion has already turned a
      // text value into a Boolean.
      return (Boolean) mCimInstance.getPropertyValue(CPN_CUSTOMERREPLACEABLE);
   }

   // InstanceID

   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   // Caption

   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   // ElementName

   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * {@inheritDoc}
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }

   /**
    * Type Conversion
    * 
    * @param pInstance
    */
   private void typeConversion(CIMInstance pInstance) {
      // Step one rebuilds CustomerReplaceable as a Boolean. deriveInstance keeps pInstance's other
      // properties and replaces only the one in propList.
      CIMProperty<?>[] propList = new CIMProperty<?>[1];
      propList[0] =
            new CIMProperty<Boolean>(CPN_CUSTOMERREPLACEABLE, CIMDataType.BOOLEAN_T,
                  getBooleanValue(pInstance, CPN_CUSTOMERREPLACEABLE));
      // tempInst holds the converted property but still carries the original object path.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Step two rebuilds the keys as STRING_T from pInstance. A key that is missing or not text
      // gives a key property whose value is null.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[3];
      keyProps[0] =
            new CIMProperty<String>(CPN_FRUNUMBER, CIMDataType.STRING_T,
                  getStringValue(pInstance, CPN_FRUNUMBER));
      keyProps[1] =
            new CIMProperty<String>(CPN_IDENTIFYINGNUMBER, CIMDataType.STRING_T,
                  getStringValue(pInstance, CPN_IDENTIFYINGNUMBER));
      keyProps[2] =
            new CIMProperty<String>(CPN_VENDOR, CIMDataType.STRING_T,
                  getStringValue(pInstance, CPN_VENDOR));
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and schema name are copied from the original
      // path, and only the key list is replaced.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                  keyProps, op.getXmlSchemaName());
      // The path is derived from tempInst, not pInstance, so the stored instance keeps both the
      // Boolean conversion and the new keys.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * getStringValue
    * 
    * @param pInstance
    * @param pPropName
    * @return String
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
      String propertyValue = null;
      // getProperty gives null for an absent name, and null is then returned.
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property) {
         try {
            // A value that is not a String throws ClassCastException here. It is caught, its stack
            // trace is printed and null is returned; for example, an Integer FRUNumber yields
            // null.
            propertyValue = (String) property.getValue();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
      return propertyValue;
   }

   /**
    * getBooleanValue
    * 
    * @param pInstance
    * @param pPropName
    * @return Boolean
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property) {
         // A value that is already a Boolean passes through unchanged, for example Boolean.FALSE
         // stays FALSE. Any other value is treated as text.
         if (property.getValue() instanceof Boolean) {
            propertyValue = (Boolean) property.getValue();
         } else {
            try {
               // A value that is neither Boolean nor String, such as Integer 1, fails this cast.
               // The failure is caught and the method returns null.
               String strValue = (String) property.getValue();
               // Only "true" in any letter case gives true. Any other text gives false; for
               // example, "yes" gives false. A null value gives null.
               propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
