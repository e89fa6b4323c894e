/*
 * Wraps a CIM instance that links a CIM_InstalledProduct, held in the Collection key, to a
 * CIM_SoftwareElement, held in the Member key. The constructor either stores the instance
 * unchanged or, when the client's toString contains WSManClient, first runs typeConversion. That
 * conversion makes both references read back as CIMObjectPath values from the properties and from
 * the object path. Getters and setters then work on mCimInstance through CIMBase.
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

public class CollectedSoftwareElements
   extends CIMBase
   implements   CIM_CollectedSoftwareElements
{
   private static final String mClassVersion = "2.6.0";
   
   private static final String CPN_COLLECTION
      = "Collection";  //        "CIM_InstalledProduct"
   private static final String CPN_MEMBER
      = "Member";  //        "CIM_SoftwareElement"
 
   private static final String[] mKeys = 
   {
      CPN_COLLECTION,
      CPN_MEMBER
   };
   
   public CollectedSoftwareElements(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // For a client without WSManClient in its text the references are stored as received, so the
      // getter casts succeed only if those values are already CIMObjectPath or null.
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
   
      // Collection here is a reference to CIM_InstalledProduct, not to a collection class, and
      // typeConversion uses the same type name when it rebuilds the property.
      setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"), pCollection); 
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
      // Null is refused with IllegalArgumentException before setPropertyValue runs, so a failed
      // call leaves the stored Member as it was.
      if ( null == pMember ) throw new IllegalArgumentException();
   
      setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_SoftwareElement"), pMember); 
   }

   @Override
   public CIMObjectPath getMember()
   {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MEMBER);
   }

   public void initialize (ProviderHandle pHandle) throws WBEMException
   {
   }

    private void typeConversion(CIMInstance pInstance) {
        // Convert the String Paths to CIMObjectPaths
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"),
                             getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_MEMBER, new CIMDataType("CIM_SoftwareElement"),
                              getCIMObjectPathValue(pInstance, CPN_MEMBER))
            };

        // The derived instance carries the converted properties but still has the received object
        // path, whose keys are replaced in the next steps.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now get the object path and convert the string keys into CIMOBjectPaths
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"),
                              getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_MEMBER, new CIMDataType("CIM_SoftwareElement"),
                              getCIMObjectPathValue(pInstance, CPN_MEMBER))
        };

        CIMObjectPath op = pInstance.getObjectPath(); 

        // Only the key properties of the path are replaced; scheme, host, port, namespace, class
        // name and XML schema name are copied.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                    op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps,
                                                    op.getXmlSchemaName());
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
                                                String pPropName)
     {
        // Starts as null, so every branch that does not produce a path, whether an absent property
        // or a caught failure, returns null.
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
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
     }


}
