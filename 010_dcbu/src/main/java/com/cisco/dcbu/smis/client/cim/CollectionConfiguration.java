/*
 * Wraps a CIM instance that links a CIM_CollectionOfMSEs collection to a CIM_Configuration, both
 * held as reference keys, with typed getters and setters. The constructor stores the instance as
 * received unless the client's toString contains WSManClient. In that case typeConversion rebuilds
 * it with CIMObjectPath values in both the properties and the path keys. getCIMObjectPathValue
 * does each conversion and turns any absent or unreadable reference into null.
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

public class CollectionConfiguration
   extends CIMBase
   implements   CIM_CollectionConfiguration
{
   private static final String mClassVersion = "2.10.0";
   
   private static final String CPN_COLLECTION
      = "Collection";  //        "CIM_CollectionOfMSEs"
   private static final String CPN_CONFIGURATION
      = "Configuration";  //        "CIM_Configuration"
 
   /**
    * The two reference names double as the key property names returned by getKeyPropertyNames,
    * which hands out this static array itself.
    */
   private static final String[] mKeys = 
   {
      CPN_COLLECTION,
      CPN_CONFIGURATION
   };
   
   public CollectionConfiguration(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The text check runs once, at construction; setters called later write through
      // setPropertyValue without any conversion.
      if (pWBEMClient.toString().contains("WSManClient")) {
         typeConversion(pCIMInstance);
      } else {
         setCIMInstance(pCIMInstance);
      }

   }

   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   @Override
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   @Override
   public void setCollection(CIMObjectPath pCollection)
      throws IllegalArgumentException
   {
      if ( null == pCollection ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"), pCollection); 
   }

   @Override
   public CIMObjectPath getCollection()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
   }

   @Override
   public void setConfiguration(CIMObjectPath pConfiguration)
      throws IllegalArgumentException
   {
      // A null Configuration throws IllegalArgumentException before any write, so this setter
      // cannot clear the key.
      if ( null == pConfiguration ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_CONFIGURATION, new CIMDataType("CIM_Configuration"), pConfiguration); 
   }

   @Override
   public CIMObjectPath getConfiguration()
   {
      // Returns the stored reference cast to CIMObjectPath; after typeConversion it is null if the
      // received Configuration was missing or failed to parse.
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_CONFIGURATION);
   }

   public void initialize (ProviderHandle pHandle) throws WBEMException
   {
   }

    /**
     * The order of steps matters: the converted properties are set first, then the path with
     * converted keys is attached to that derived instance, so the stored instance has both.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Convert the String Paths to CIMObjectPaths
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                             getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_CONFIGURATION, new CIMDataType("CIM_Configuration"),
                             getCIMObjectPathValue(pInstance, CPN_CONFIGURATION))
            };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now get the object path and convert the string keys into CIMOBjectPaths
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                              getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_CONFIGURATION, new CIMDataType("CIM_Configuration"),
                              getCIMObjectPathValue(pInstance, CPN_CONFIGURATION))
        };

        CIMObjectPath op = pInstance.getObjectPath(); 

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                    op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps,
                                                    op.getXmlSchemaName());
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * For example, a Configuration property holding a CIMObjectPath is returned directly, one
     * holding the path's string form is parsed, and a missing property yields null without any
     * parsing.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
                                                String pPropName)
     {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
           if (property.getValue() instanceof CIMObjectPath)
           {
              propertyValue = (CIMObjectPath) property.getValue();
           }
           else
           {
              try
              {
                 String strValue = (String) property.getValue();
                 // The string constructor of CIMObjectPath parses the text form of a path; if it
                 // throws, the catch prints the stack trace and null is returned.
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
