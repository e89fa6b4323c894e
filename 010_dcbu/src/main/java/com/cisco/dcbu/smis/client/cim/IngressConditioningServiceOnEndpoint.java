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
 * <ul>
 *   <li>Version: 2.7.0
 * </ul>
 * <p>
 * Associates Conditioning services with the ProtocolEndpoints on which they
 * operate.
 * </p>
 */
public class IngressConditioningServiceOnEndpoint extends CIMBase
   implements CIM_IngressConditioningServiceOnEndpoint
{

   //
   // constants
   //

   final private static String mClassVersion = "2.7.0";

   /**
    * Key names in the order the keys are rebuilt in typeConversion. The array is shared with every
    * caller of getKeyPropertyNames.
    */
   final private static String mKeys[] = { "Antecedent", "Dependent", };

   //
   // class property names
   //

   final private static String CPN_ANTECEDENT = "Antecedent";
   final private static String CPN_DEPENDENT = "Dependent";

   //
   // construction
   //

   public IngressConditioningServiceOnEndpoint(WBEMClient pWBEMClient,
                                               CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);

      // Values from a client whose toString contains this text may arrive as strings and are
      // parsed first. Instances from other clients are stored as received.
      if (pWBEMClient.toString().contains("WSManClient"))
      {
         typeConversion(pCIMInstance);
      }
      else
      {
         setCIMInstance(pCIMInstance);
      }
   }

   //
   // public methods - from base
   //

   public String getClassVersion()
   {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   //
   // public methods - from interface
   //

   /**
    * The 'Antecedent' property (Inherited from IngressConditioningServiceOnEndpoint).
    *
    * @param pAntecedent value to set
    * @throws IllegalArgumentException
    */
   public void setAntecedent(CIMObjectPath pAntecedent)
      throws IllegalArgumentException
   {
      if (pAntecedent == null)
      {
         throw new IllegalArgumentException();
      }

      // Antecedent must reference a CIM_ProtocolEndpoint and Dependent a CIM_ConditioningService.
      // Null is refused, so neither can be cleared through these setters.
      setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), pAntecedent);
   }

   /**
    * The 'Antecedent' property (inherited value).
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getAntecedent()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
   }

   /**
    * The 'Dependent' property (Inherited from IngressConditioningServiceOnEndpoint).
    *
    * @param pDependent value to set
    * @throws IllegalArgumentException
    */
   public void setDependent(CIMObjectPath pDependent)
      throws IllegalArgumentException
   {
      if (pDependent == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ConditioningService"), pDependent);
   }

   /**
    * The 'Dependent' property (inherited value).
    *
    * @return CIMObjectPath
    */
   public CIMObjectPath getDependent()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
   }

   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }

   /**
    * Performs early binding type conversions.
    *
    * @param pInstance object to look at
    */
   private void typeConversion(CIMInstance pInstance)
   {
      // only binding the values sent by late binding clients

      CIMProperty<?> propList[] = {
         new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
         new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ConditioningService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
      };

      // Both properties are keys, so this list and keyProps below hold the same two values. A path
      // string that fails to parse gives null in both.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      CIMProperty<?> keyProps[] = new CIMProperty<?>[] {
         new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
         new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ConditioningService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
      };

      CIMObjectPath op = pInstance.getObjectPath();

      // Only the keys change. Scheme, host, port, namespace, class name and schema name are copied
      // from the incoming path.
      CIMObjectPath derivedOP = new CIMObjectPath(
         op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
         (CIMProperty[])keyProps, op.getXmlSchemaName());

      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Gets the CIMObjectPath value from the provided CIMInstance.
    * Handles cases where the property is currently of type String
    * vs. the actual type.
    *
    * @param pInstance instance to parse
    * @param pPropName property to look up
    * @return typed value
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
   {
      CIMObjectPath propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
         if (property.getValue() instanceof CIMObjectPath)
         {
            propertyValue = (CIMObjectPath)property.getValue();
         }
         else
         {
            try
            {
               String strValue = (String) property.getValue();
               propertyValue = new CIMObjectPath(strValue);
            }
            catch (Throwable th)
            {
               // A parse failure or a non-String value is printed and swallowed, leaving null.
               th.printStackTrace();
            }
         }  
      }

      return propertyValue;
   }

}
