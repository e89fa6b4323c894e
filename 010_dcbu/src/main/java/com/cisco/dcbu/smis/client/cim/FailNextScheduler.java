/*
 * Wraps a CIM association instance whose two keys are references, PrecedingService and
 * FollowingService, each with its own target class. For a client whose toString contains
 * "WSManClient", the constructor runs typeConversion, which turns both values into CIMObjectPath
 * references in the instance body and rebuilds the object path with them as keys. Any other
 * client's instance is stored as is. Setters refuse null and hand each path, with its reference
 * type, to setPropertyValue. Getters cast the stored value back to CIMObjectPath.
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

public class FailNextScheduler extends CIMBase implements CIM_FailNextScheduler {

   private static final String mClassVersion = "2.7.0";
   /**
    * These key names must stay in step with the two properties that typeConversion writes into the
    * object path.
    */
   private static final String[] mKeys = {"PrecedingService", "FollowingService"};
   private static final String CPN_PRECEDINGSERVICE = "PrecedingService";
   private static final String CPN_FOLLOWINGSERVICE = "FollowingService";

   public FailNextScheduler(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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

   // PrecedingService

   public void setPrecedingService(CIMObjectPath pPrecedingService) throws IllegalArgumentException {
      if (pPrecedingService == null)
         throw new IllegalArgumentException();

      // PrecedingService uses a different reference class than FollowingService; each setter's
      // type must match the type the same property gets in typeConversion.
      setPropertyValue(CPN_PRECEDINGSERVICE, new CIMDataType("CIM_NonWorkConservingSchedulingService"),
            pPrecedingService);
   }

   public CIMObjectPath getPrecedingService() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRECEDINGSERVICE);
   }

   // FollowingService

   public void setFollowingService(CIMObjectPath pFollowingService) throws IllegalArgumentException {
      if (pFollowingService == null)
         throw new IllegalArgumentException();

      // CIM_PacketSchedulingService is also the type used for this property in both steps of
      // typeConversion.
      setPropertyValue(CPN_FOLLOWINGSERVICE, new CIMDataType("CIM_PacketSchedulingService"), pFollowingService);
   }

   public CIMObjectPath getFollowingService() {
      // On a WS-Man instance this returns the path built by typeConversion, or null if the value
      // was missing or could not be read.
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FOLLOWINGSERVICE);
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
      // Step one rebuilds both references in the body, each with its own reference class. An
      // unreadable value becomes null.
      CIMProperty<?>[] propList = new CIMProperty<?>[2];
      propList[0] =
            new CIMProperty<CIMObjectPath>(CPN_PRECEDINGSERVICE, new CIMDataType(
                  "CIM_NonWorkConservingSchedulingService"), getCIMObjectPathValue(pInstance, CPN_PRECEDINGSERVICE));
      propList[1] =
            new CIMProperty<CIMObjectPath>(CPN_FOLLOWINGSERVICE, new CIMDataType("CIM_PacketSchedulingService"),
                  getCIMObjectPathValue(pInstance, CPN_FOLLOWINGSERVICE));
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Step two repeats the same lookups for the key list. A text value is parsed a second time,
      // so the body and the key hold separate, equal paths.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
      keyProps[0] =
            new CIMProperty<CIMObjectPath>(CPN_PRECEDINGSERVICE, new CIMDataType(
                  "CIM_NonWorkConservingSchedulingService"), getCIMObjectPathValue(pInstance, CPN_PRECEDINGSERVICE));
      keyProps[1] =
            new CIMProperty<CIMObjectPath>(CPN_FOLLOWINGSERVICE, new CIMDataType("CIM_PacketSchedulingService"),
                  getCIMObjectPathValue(pInstance, CPN_FOLLOWINGSERVICE));
      CIMObjectPath op = pInstance.getObjectPath();
      // Every part of the original path is copied except the keys, which come from keyProps.
      CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                  keyProps, op.getXmlSchemaName());
      // Deriving from tempInst keeps the body references from step one, and the new path supplies
      // the keys.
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
         // A value that already is a CIMObjectPath needs no parsing and is returned directly.
         if (property.getValue() instanceof CIMObjectPath) {
            propertyValue = (CIMObjectPath) property.getValue();
         } else {
            try {
               String strValue = (String) property.getValue();
               // Text is parsed by the CIMObjectPath(String) constructor. A non-String value, such
               // as an Integer, fails the cast before that. Either failure is caught and printed,
               // and null is returned.
               propertyValue = new CIMObjectPath(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
