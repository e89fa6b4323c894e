/*
 * Wraps a CIM instance that ties a CIM_CollectionOfMSEs collection to one CIM_ManagedSystemElement
 * member, both held as reference keys. Construction stores the instance either as received or, for
 * a client whose toString contains WSManClient, after typeConversion rewrites both references and
 * both path keys as CIMObjectPath values. Setters reject null and write through setPropertyValue
 * from CIMBase, and getters cast the value read from mCimInstance.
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

public class CollectedMSEs
   extends CIMBase
   implements   CIM_CollectedMSEs
{
   private static final String mClassVersion = "2.6.0";
   
   private static final String CPN_COLLECTION
      = "Collection";  //        "CIM_CollectionOfMSEs"
   private static final String CPN_MEMBER
      = "Member";  //        "CIM_ManagedSystemElement"
 
   /**
    * Both reference names are keys, and getKeyPropertyNames hands every caller this same static
    * array object.
    */
   private static final String[] mKeys = 
   {
      CPN_COLLECTION,
      CPN_MEMBER
   };
   
   public CollectedMSEs(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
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
   public void setMember(CIMObjectPath pMember)
      throws IllegalArgumentException
   {
      if ( null == pMember ) throw new IllegalArgumentException();
   
      // Member is typed as a reference to CIM_ManagedSystemElement, unlike Collection, and this
      // class name matches the one typeConversion uses for the same property.
      setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_ManagedSystemElement"), pMember); 
   }

   @Override
   public CIMObjectPath getMember()
   {
      // After typeConversion this is a parsed path, or null when the received value was absent or
      // could not be parsed.
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MEMBER);
   }

   public void initialize (ProviderHandle pHandle) throws WBEMException
   {
   }

    /**
     * Parses each reference twice, once for the instance properties and once for the path keys, so
     * the two sets hold separate objects built from the same received values.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Convert the String Paths to CIMObjectPaths
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                             getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_MEMBER, new CIMDataType("CIM_ManagedSystemElement"),
                              getCIMObjectPathValue(pInstance, CPN_MEMBER))
            };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now get the object path and convert the string keys into CIMOBjectPaths
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_CollectionOfMSEs"),
                              getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_MEMBER, new CIMDataType("CIM_ManagedSystemElement"),
                              getCIMObjectPathValue(pInstance, CPN_MEMBER))
        };

        CIMObjectPath op = pInstance.getObjectPath(); 

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                    op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps,
                                                    op.getXmlSchemaName());
          // Attaching the rebuilt path to the converted instance keeps the key values in the path
          // in step with the property values.
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
                                                String pPropName)
     {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
           // For example, a Member value already sent as a CIMObjectPath is returned as is, while
           // a Member value sent in its string form is passed to new CIMObjectPath(String).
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
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
     }

}
