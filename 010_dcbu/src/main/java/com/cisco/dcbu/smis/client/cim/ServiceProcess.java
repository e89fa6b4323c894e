package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Association between a service and a process that implements the functions of that service,
 * class version 2.14.0
 * 
 */
public class ServiceProcess extends CIMBase implements CIM_ServiceProcess
{
   private static final String mClassVersion = "2.14.0";
   /**
    * Every caller gets this same array, so editing it changes the key names for all instances.
    */
   private static final String[] mKeys = { "Service", "Process" };

   private static final String CPN_SERVICE = "Service";
   private static final String CPN_PROCESS = "Process";
   private static final String CPN_EXECUTIONTYPE = "ExecutionType";

   public ServiceProcess(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      // A client whose string form contains WSManClient is taken to deliver values as strings, so
      // they are converted to typed values. An instance from any other client is stored as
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
    * Sets the value of the Service property. For service process.
    * 
    * @param pService CIMObjectPath that is a reference to a service.
    * @throws IllegalArgumentException on value being null.
    */
   public void setService(CIMObjectPath pService) throws IllegalArgumentException
   {
      // Null is rejected before anything is stored, so a key reference cannot be cleared through
      // this setter.
      if (pService == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SERVICE, new CIMDataType("CIM_Service"), pService);
   }

   /**
    * Gets the value of the Service property. For service process.
    * 
    * @return CIMObjectPath that is a reference to a service.
    */
   public CIMObjectPath getService()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SERVICE);
   }

   /**
    * Sets the value of the Process property. For service process.
    * 
    * @param pProcess CIMObjectPath that is a reference to a process.
    * @throws IllegalArgumentException on value being null.
    */
   public void setProcess(CIMObjectPath pProcess) throws IllegalArgumentException
   {
      if (pProcess == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_PROCESS, new CIMDataType("CIM_Process"), pProcess);
   }

   /**
    * Gets the value of the Process property. For service process.
    * 
    * @return CIMObjectPath that is a reference to a process.
    */
   public CIMObjectPath getProcess()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PROCESS);
   }

   /**
    * Sets the value of the ExecutionType property. For service process.
    * 
    * @param pExecutionType unsigned 16. defines how the process is started and terminated with
    *        respect to the service state.
    * @throws IllegalArgumentException on value being null.
    */
   public void setExecutionType(UnsignedInteger16 pExecutionType) throws IllegalArgumentException
   {
      // Null is rejected, so this setter cannot clear ExecutionType either, although it is not a
      // key.
      if (pExecutionType == null)
      {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_EXECUTIONTYPE, CIMDataType.UINT16_T, pExecutionType);
   }

   /**
    * Gets the value of the ExecutionType property. For service process.
    * 
    * @return pExecutionType unsigned 16. defines how the process is started and terminated with
    *         respect to the service state.
    */
   public UnsignedInteger16 getExecutionType()
   {
      // This returns null when the property is missing. A value of any other type makes the cast
      // throw ClassCastException.
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXECUTIONTYPE);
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
      // The two references and ExecutionType are converted. Any of them that is missing or
      // unparsable becomes a null-valued property instead of an exception.
      CIMProperty<?>[] propList = {
            new CIMProperty(CPN_SERVICE, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_SERVICE)),
            new CIMProperty(CPN_PROCESS, new CIMDataType("CIM_Process"),
                  getCIMObjectPathValue(pInstance, CPN_PROCESS)),
            new CIMProperty(CPN_EXECUTIONTYPE, CIMDataType.UINT16_T,
                  getUnsignedInteger16Value(pInstance, CPN_EXECUTIONTYPE)) };

      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // ExecutionType is not a key, so only Service and Process go into the path. Both are parsed
      // a second time here, so a bad value prints its stack trace twice.
      CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_SERVICE, new CIMDataType("CIM_Service"),
                  getCIMObjectPathValue(pInstance, CPN_SERVICE)),
            new CIMProperty(CPN_PROCESS, new CIMDataType("CIM_Process"),
                  getCIMObjectPathValue(pInstance, CPN_PROCESS)) };

      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and XML schema name are copied from the received
      // path; only the keys are replaced.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // The typed path is set on the already converted instance, and only then is the result
      // stored.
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

      // A property the instance does not have gives null without any parse attempt.
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof CIMObjectPath)
            propertyValue = (CIMObjectPath) property.getValue();
         else
         {
            try
            {
               // A value that is neither a CIMObjectPath nor a String fails this cast, and that is
               // handled like a parse error.
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable th)
            {
               // Any failure is only printed, and null is returned.
               th.printStackTrace();
            }
         }
      }
      return propertyValue;
   }

   /**
    * Helper method that converts a property value to a Unsigned Integer 16 value.
    * 
    * @param pInstance CIMInstance containing the property
    * @param pPropName Name of the property
    * @return Unsigned Integer 16 value or null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof UnsignedInteger16)
            propertyValue = (UnsignedInteger16) property.getValue();
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               // Only 0 to 65535 is accepted. "0" gives 0 and "65535" gives 65535, while "65536",
               // "-1" or "abc" throw and leave the result null.
               propertyValue = new UnsignedInteger16(strValue);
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
