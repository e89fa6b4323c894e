/*
 * Wraps a CIM association instance that links an FRU reference to a physical-element reference,
 * with both references as keys. For a client whose toString contains "WSManClient", the
 * constructor calls typeConversion, which turns each value into a CIMObjectPath in the body and
 * rebuilds the object path with them as keys. For any other client the instance is stored
 * unchanged. Setters reject null and store paths with reference types. Getters return the stored
 * value cast to CIMObjectPath.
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

public class FRUPhysicalElements extends CIMBase implements CIM_FRUPhysicalElements {

   private static final String mClassVersion = "2.7.0";
   private static final String[] mKeys = {"FRU", "Component"};
   private static final String CPN_FRU = "FRU";
   private static final String CPN_COMPONENT = "Component";

   public FRUPhysicalElements(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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

      // CIM_FRU here matches the type used in typeConversion, so values stored either way share
      // one type.
      setPropertyValue(CPN_FRU, new CIMDataType("CIM_FRU"), pFRU);
   }

   public CIMObjectPath getFRU() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FRU);
   }

   // Component

   public void setComponent(CIMObjectPath pComponent) throws IllegalArgumentException {
      if (pComponent == null)
         throw new IllegalArgumentException();

      // Component's reference type is CIM_PhysicalElement here and in typeConversion; changing one
      // needs the other.
      setPropertyValue(CPN_COMPONENT, new CIMDataType("CIM_PhysicalElement"), pComponent);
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
      // Step one rebuilds both references in the instance body. A property that is absent or
      // unreadable ends up with a null value.
      CIMProperty<?>[] propList = new CIMProperty<?>[2];
      propList[0] =
            new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,
                  CPN_FRU));
      propList[1] =
            new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_PhysicalElement"),
                  getCIMObjectPathValue(pInstance, CPN_COMPONENT));
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Step two builds the key list from fresh lookups. A text value is parsed again here, giving
      // a path equal to, but separate from, the one in the body.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
      keyProps[0] =
            new CIMProperty<CIMObjectPath>(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,
                  CPN_FRU));
      keyProps[1] =
            new CIMProperty<CIMObjectPath>(CPN_COMPONENT, new CIMDataType("CIM_PhysicalElement"),
                  getCIMObjectPathValue(pInstance, CPN_COMPONENT));
      CIMObjectPath op = pInstance.getObjectPath();
      // The rebuilt path copies scheme, host, port, namespace, class name and schema name from the
      // original and swaps in the new keys.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                  keyProps, op.getXmlSchemaName());
      // Deriving from tempInst rather than pInstance keeps the step-one conversion in the stored
      // instance.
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
         // A value already typed as CIMObjectPath is returned unchanged.
         if (property.getValue() instanceof CIMObjectPath) {
            propertyValue = (CIMObjectPath) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // The String cast and the parse can each throw. Any Throwable is caught, its stack
               // trace is printed and null is returned, so the caller always gets a path or null.
               propertyValue = new CIMObjectPath(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
