/*
 * Wraps a CIM association instance whose two keys, FRU and Component, are references, with
 * Component pointing at a software feature. The constructor uses the client's toString text to
 * decide: for "WSManClient", typeConversion rewrites both values as CIMObjectPath references in
 * the body and in the object path. Otherwise the instance is stored as given. Setters refuse null
 * and pass each path with its reference type to setPropertyValue. Getters cast the stored value
 * back to CIMObjectPath.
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

public class FRUIncludesSoftwareFeature extends CIMBase implements CIM_FRUIncludesSoftwareFeature {

   private static final String mClassVersion = "2.6.0";
   /**
    * The key names match the two properties that typeConversion places in the rebuilt object path.
    */
   private static final String[] mKeys = {"FRU", "Component"};
   private static final String CPN_FRU = "FRU";
   private static final String CPN_COMPONENT = "Component";

   public FRUIncludesSoftwareFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
      return mKeys;
   }

   // FRU

   public void setFRU(CIMObjectPath pFRU) throws IllegalArgumentException {
      if (pFRU == null)
         throw new IllegalArgumentException();

      setPropertyValue(CPN_FRU, new CIMDataType("CIM_FRU"), pFRU);
   }

   public CIMObjectPath getFRU() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FRU);
   }

   // Component

   public void setComponent(CIMObjectPath pComponent) throws IllegalArgumentException {
      if (pComponent == null)
         throw new IllegalArgumentException();

      // CIM_SoftwareFeature is also the type used in typeConversion, so a set value and a
      // converted value carry the same type.
      setPropertyValue(CPN_COMPONENT, new CIMDataType("CIM_SoftwareFeature"), pComponent);
   }

   public CIMObjectPath getComponent() {
      // On a WS-Man instance the cast works because typeConversion stored a CIMObjectPath. A
      // missing or unreadable value comes back as null.
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COMPONENT);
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
      // Step one: both references are rebuilt in the body, and deriveInstance replaces them while
      // keeping other properties.
      CIMProperty<?>[] propList = new CIMProperty<?>[2];
      propList[0] =
            new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,
                  CPN_FRU));
      propList[1] =
            new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_SoftwareFeature"),
                  getCIMObjectPathValue(pInstance, CPN_COMPONENT));
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Step two repeats the lookups to build the key list. For text values the parse runs a
      // second time, giving separate but equal paths.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
      keyProps[0] =
            new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,
                  CPN_FRU));
      keyProps[1] =
            new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_SoftwareFeature"),
                  getCIMObjectPathValue(pInstance, CPN_COMPONENT));
      CIMObjectPath op = pInstance.getObjectPath();
      // Only the key list differs from the original path; every other part is copied.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                  keyProps, op.getXmlSchemaName());
      // The result is derived from tempInst so that the body conversion from step one is kept.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * getCIMObjectPathValue
    * 
    * @param pInstance
    * @param pPropName
    * @return CIMObjectPath
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
      CIMObjectPath propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);

      if (null != property) {
         // CIMObjectPath values pass through untouched; anything else goes through the text
         // branch.
         if (property.getValue() instanceof CIMObjectPath) {
            propertyValue = (CIMObjectPath) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // A non-String value fails the cast, and unparseable text fails in the constructor.
               // In both cases the Throwable is printed and null is returned; for example, an
               // Integer value gives null.
               propertyValue = new CIMObjectPath(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
