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
 * Service available to element, class version 2.10.0
 * 
 */
public class ServiceAvailableToElement extends CIMBase implements CIM_ServiceAvailableToElement
{
   private static final String mClassVersion = "2.10.0";
   /**
    * Every caller gets this same array, so changing its contents changes the key names for all
    * instances.
    */
   private static final String[] mKeys = { "ServiceProvided", "UserOfService" };
   private static final String CPN_SERVICEPROVIDED = "ServiceProvided";
   private static final String CPN_USEROFSERVICE = "UserOfService";

   public ServiceAvailableToElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      // A client whose string form contains WSManClient is taken to deliver values as strings, so
      // both references are parsed into object paths. Any other client's instance is stored as
      // received.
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
    * Set the value for ServiceProvided, Key for the SMI-S ServiceAvailableToElement passes the
    * service, derived from Service, to the element
    * 
    * @param pServiceProvided CIMObjectPath from CIM_Service object reference
    * @throws IllegalArgumentException on value being null.
    */
   public void setServiceProvided(CIMObjectPath pServiceProvided) throws IllegalArgumentException
   {
      if (pServiceProvided == null)
      {
         throw new IllegalArgumentException();
      }
      // Null is rejected first, so the key reference is never cleared through this setter.
      setPropertyValue(CPN_SERVICEPROVIDED, new CIMDataType("CIM_Service"), pServiceProvided);
   }

   /**
    * Get the value for ServiceProvided, Key for the SMI-S ServiceAvailableToElement passes the
    * service, derived from Service, to the element
    * 
    * @return CIMObjectPath from CIM_Service object reference
    */
   public CIMObjectPath getServiceProvided()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SERVICEPROVIDED);
   }

   /**
    * Set the value for UserOfService, Key for the SMI-S ServiceAvailableToElement passes the
    * service, derived from Service, to the element
    * 
    * @param pUserOfService CIMObjectPath from CIM_ManagedElement object reference
    * @throws IllegalArgumentException on value being null.
    */
   public void setUserOfService(CIMObjectPath pUserOfService) throws IllegalArgumentException
   {
      if (pUserOfService == null)
      {
         throw new IllegalArgumentException();
      }
      // The user side is typed as CIM_ManagedElement, while the service side is typed as
      // CIM_Service.
      setPropertyValue(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"), pUserOfService);
   }

   /**
    * Get the value for UserOfService, Key for the SMI-S ServiceAvailableToElement passes the
    * service, derived from Service, to the element
    * 
    * @return CIMObjectPath from CIM_ManagedElement object reference
    */
   public CIMObjectPath getUserOfService()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_USEROFSERVICE);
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
      // Only the two keys are converted. A missing or unparsable reference becomes a null-valued
      // property, not an exception.
      CIMProperty<?>[] propList = {
            new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
            new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"),
                  getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)) };
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // The path keys are parsed again from the received values, so a bad value is reported twice.
      CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
            new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"),
                  getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE)) };

      CIMObjectPath op = pInstance.getObjectPath();
      // Only the keys are replaced; scheme, host, port, namespace, class name and XML schema name
      // come from the received path.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // The typed path is set on the converted instance, and only then is the result stored.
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
         // A value that is already an object path is returned unchanged.
         if (property.getValue() instanceof CIMObjectPath)
            propertyValue = (CIMObjectPath) property.getValue();
         else
         {
            try
            {
               // A value that is neither an object path nor a String fails this cast and is
               // handled like a parse error.
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable th)
            {
               // Any failure is only printed, and the method returns null.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }
}
