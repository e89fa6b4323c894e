/*
 * Wraps a CIM instance whose two key references, Collection and CollectionInCollection, both point
 * to CIM_CollectionOfMSEs objects, and exposes them through typed getters and setters. The
 * constructor picks how the instance is stored. When the client's text form contains WSManClient,
 * typeConversion parses string references into CIMObjectPath values in both the properties and the
 * path keys; otherwise the instance is kept as received. The getters cast whatever mCimInstance,
 * inherited from CIMBase, holds, so they depend on that conversion.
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

public class CollectedCollections
   extends CIMBase
   implements   CIM_CollectedCollections
{
   private static final String mClassVersion = "2.10.0";
   
   private static final String CPN_COLLECTION
      = "Collection";  //        "CIM_CollectionOfMSEs"
   private static final String CPN_COLLECTIONINCOLLECTION
      = "CollectionInCollection";  //        "CIM_CollectionOfMSEs"
 
   private static final String[] mKeys = 
   {
      CPN_COLLECTION,
      CPN_COLLECTIONINCOLLECTION
   };
   
   public CollectedCollections(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The test looks only at toString text, so any client class whose printed form contains
      // WSManClient anywhere takes the conversion branch.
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
      // Null is rejected before anything is written, and the CIMDataType built from a class name
      // marks the value as a reference to CIM_CollectionOfMSEs.
      if ( null == pCollection ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"), pCollection); 
   }

   @Override
   public CIMObjectPath getCollection()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
   }

   @Override
   public void setCollectionInCollection(CIMObjectPath pCollectionInCollection)
      throws IllegalArgumentException
   {
      if ( null == pCollectionInCollection ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_COLLECTIONINCOLLECTION, new CIMDataType("CIM_CollectionOfMSEs"), pCollectionInCollection); 
   }

   @Override
   public CIMObjectPath getCollectionInCollection()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTIONINCOLLECTION);
   }

   public void initialize (ProviderHandle pHandle) throws WBEMException
   {
   }

    private void typeConversion(CIMInstance pInstance) {
        // Convert the String Paths to CIMObjectPaths
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                             getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_COLLECTIONINCOLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                             getCIMObjectPathValue(pInstance, CPN_COLLECTIONINCOLLECTION))
            };

        // deriveInstance returns a new instance that holds the two converted properties; pInstance
        // itself is not modified.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now get the object path and convert the string keys into CIMOBjectPaths
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                              getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_COLLECTIONINCOLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                              getCIMObjectPathValue(pInstance, CPN_COLLECTIONINCOLLECTION))
        };

        CIMObjectPath op = pInstance.getObjectPath(); 

        // The path keeps its scheme, host, port, namespace, class name and XML schema name from
        // the received path; only its keys are swapped for the parsed values.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                    op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps,
                                                    op.getXmlSchemaName());
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or its value cannot be made into a path; a value
     * that is already a CIMObjectPath is returned without parsing.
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
                 propertyValue = new CIMObjectPath(strValue);
              }
              catch (Throwable th)
              {
                 // Any failure, such as a non-String value failing the cast or a string the parser
                 // rejects, prints its stack trace and leaves null, so construction continues with
                 // a null reference.
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
     }


}
