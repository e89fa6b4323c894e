package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Service component class for the SMI-S.
 * 
 * Derived from: CIM_ServiceComponent
 * 
 */
public class ServiceComponent extends CIMBase implements CIM_ServiceComponent
{
   private static final String mClassVersion = "2.6.0";
   /**
    * This same array is returned to every caller, so editing it changes the key names for all
    * instances.
    */
   private static final String[] mKeys = { "GroupComponent", "PartComponent" };

   private static final String CPN_GROUPCOMPONENT = "GroupComponent";
   private static final String CPN_PARTCOMPONENT = "PartComponent";

   public ServiceComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      // A client whose string form contains WSManClient is taken to send references as strings, so
      // both are parsed. An instance from any other client is kept as received.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         typeConversion(pCIMInstance);
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion()
   {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   /**
    * Sets the value of the GroupComponent property. For service component.
    * 
    * @param pGroupComponent The parent service in the composition.
    * @throws IllegalArgumentException on value being null.
    */
   public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
   {
      // Null is rejected, so a key reference is never cleared here.
      if (pGroupComponent == null)
      {
         throw new IllegalArgumentException();
      }
      // Both ends of this composition are typed as CIM_Service, the group and the part alike.
      setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Service"), pGroupComponent);
   }

   /**
    * Gets the value of the GroupComponent property. For service component.
    * 
    * @return GroupComponent The parent service in the composition.
    */
   public CIMObjectPath getGroupComponent()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
   }

   /**
    * Sets the value of the PartComponent property. For service component.
    * 
    * @param pPartComponent Part of the composition.
    * @throws IllegalArgumentException on value being null.
    */
   public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
   {
      if (pPartComponent == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Service"), pPartComponent);
   }

   /**
    * Gets the value of the PartComponent property. For service component.
    * 
    * @return PartComponent Part of the composition.
    */
   public CIMObjectPath getPartComponent()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
   }

   /**
    * Provider initialization hook; does nothing.
    * 
    * @param pHandle
    * @throws WBEMException
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }

   /**
    * Converts the property values of an instance received through WSMAN to their CIM types.
    * 
    * @param pInstance
    */
   @SuppressWarnings("unchecked") // for CIMProperty cast warnings
   private void typeConversion(CIMInstance pInstance)
   {
      // A missing or unparsable reference becomes a property with a null value instead of an
      // exception.
      CIMProperty<?>[] propList = {
            new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // The keys are parsed again for the path, so a bad value prints its stack trace twice.
      CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

      CIMObjectPath op = pInstance.getObjectPath();
      // Only the keys change; all other parts of the received path are copied.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // Nothing is stored until the converted instance has its typed path.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Helper method that converts a property value to a CIMObjectPath value.
    * 
    * @param pInstance CIMInstance containing the property
    * @param pPropName Name of the property
    * @return CIMObjectPath value of the property or null.
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
   {
      CIMObjectPath propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         // A value that is already an object path is used as is.
         if (property.getValue() instanceof CIMObjectPath)
            propertyValue = (CIMObjectPath) property.getValue();
         else
         {
            try
            {
               // A value that is neither an object path nor a String fails this cast. That failure
               // is caught together with parse errors, and null is returned.
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable th)
            {
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
