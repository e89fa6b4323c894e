/*
 * Wraps a CIM association instance that holds two references, FRU and Component, which are also
 * its keys. For a client whose toString contains "WSManClient", the constructor runs
 * typeConversion to turn both values into CIMObjectPath references, in the instance body and in
 * the object path. Any other client's instance is stored unchanged. Setters reject null and store
 * each path with a reference type naming its target class. Getters cast the stored value back to
 * CIMObjectPath.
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

public class FRUIncludesProduct extends CIMBase implements CIM_FRUIncludesProduct {

   private static final String mClassVersion = "2.8.1000";
   private static final String[] mKeys = {"FRU", "Component"};
   private static final String CPN_FRU = "FRU";
   private static final String CPN_COMPONENT = "Component";

   public FRUIncludesProduct(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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

      // The reference type names CIM_FRU, the same type typeConversion uses, so a set value and a
      // converted value match.
      setPropertyValue(CPN_FRU, new CIMDataType("CIM_FRU"), pFRU);
   }

   public CIMObjectPath getFRU() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FRU);
   }

   // Component

   public void setComponent(CIMObjectPath pComponent) throws IllegalArgumentException {
      if (pComponent == null)
         throw new IllegalArgumentException();

      // Component refers to CIM_Product here and in typeConversion; the two places must change
      // together.
      setPropertyValue(CPN_COMPONENT, new CIMDataType("CIM_Product"), pComponent);
   }

   public CIMObjectPath getComponent() {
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
      // Step one rebuilds both references in the instance body. A value that cannot be read as a
      // path becomes a property whose value is null.
      CIMProperty<?>[] propList = new CIMProperty<?>[2];
      propList[0] =
            new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,
                  CPN_FRU));
      propList[1] =
            new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(
                  pInstance, CPN_COMPONENT));
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Step two rebuilds the same two references as path keys. For a text value, each
      // getCIMObjectPathValue call parses it again, so body and key hold separate, equal paths.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
      keyProps[0] =
            new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,
                  CPN_FRU));
      keyProps[1] =
            new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(
                  pInstance, CPN_COMPONENT));
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                  keyProps, op.getXmlSchemaName());
      // Deriving from tempInst keeps the body conversion from step one, and the derived path
      // supplies the new keys.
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
         // A value that is already a CIMObjectPath is returned as is, with no parsing.
         if (property.getValue() instanceof CIMObjectPath) {
            propertyValue = (CIMObjectPath) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // Text is parsed into a path by the CIMObjectPath(String) constructor. Any
               // Throwable, from a non-String cast or from the parse, is caught and printed, and
               // null is returned.
               propertyValue = new CIMObjectPath(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
