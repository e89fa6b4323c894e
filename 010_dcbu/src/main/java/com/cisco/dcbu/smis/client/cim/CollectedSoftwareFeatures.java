/*
 * Wraps a CIM instance that links a CIM_InstalledProduct, in the Collection key, to a
 * CIM_SoftwareFeature, in the Member key, with typed accessors over mCimInstance. Construction
 * stores the instance directly unless the client's toString contains WSManClient. In that case
 * typeConversion parses each reference through getCIMObjectPathValue and installs an instance
 * whose properties and path keys are both CIMObjectPath values. The setters refuse null, so they
 * cannot clear a key.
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

public class CollectedSoftwareFeatures
   extends CIMBase
   implements   CIM_CollectedSoftwareFeatures
{
   private static final String mClassVersion = "2.6.0";
   
   private static final String CPN_COLLECTION
      = "Collection";  //        "CIM_InstalledProduct"
   private static final String CPN_MEMBER
      = "Member";  //        "CIM_SoftwareFeature"
 
   /**
    * Both references are listed as key property names, so the pair of product and feature paths
    * forms the instance's key.
    */
   private static final String[] mKeys = 
   {
      CPN_COLLECTION,
      CPN_MEMBER
   };
   
   public CollectedSoftwareFeatures(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
      if ( null == pCollection )
         throw new IllegalArgumentException();
      // The CIMDataType made from CIM_InstalledProduct gives the value a reference type naming
      // that class.
      setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"), 
                        pCollection);
   }

   @Override
   public CIMObjectPath getCollection()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
   }

   @Override
   public void setMember(CIMObjectPath pMember)
      throws IllegalArgumentException
   {
      if ( null == pMember )
         throw new IllegalArgumentException();
   
      // Member carries a reference type naming CIM_SoftwareFeature, matching the type
      // typeConversion builds for it.
      setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_SoftwareFeature"),pMember);
   }

   @Override
   public CIMObjectPath getMember()
   {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
   }

   public void initialize (ProviderHandle pHandle) throws WBEMException
   {
   }

    /**
     * For example, a received Member value in string form becomes one CIMObjectPath in the
     * properties and a second, separately parsed CIMObjectPath in the path keys; a value that
     * cannot be parsed becomes null in both.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Convert the String Paths to CIMObjectPaths
        CIMProperty<?>[] propList = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"), 
                             getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_MEMBER, new CIMDataType("CIM_SoftwareFeature"), 
                              getCIMObjectPathValue(pInstance, CPN_MEMBER))
            };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now get the object path and convert the string keys into CIMOBjectPaths
        CIMProperty<?>[] keyProps = {
            new CIMProperty<>(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"),   
                              getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
            new CIMProperty<>(CPN_MEMBER, new CIMDataType("CIM_SoftwareFeature"), 
                              getCIMObjectPathValue(pInstance, CPN_MEMBER))
        };

        CIMObjectPath op = pInstance.getObjectPath(); 

        // The new path copies every part of the received one except its keys, which now hold the
        // converted references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                    op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps,
                                                    op.getXmlSchemaName());
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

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
                 // A value of any type other than String or CIMObjectPath fails this cast with
                 // ClassCastException, which the catch below absorbs.
                 String strValue = (String) property.getValue();
                 propertyValue = new CIMObjectPath(strValue);
              }
              catch (Throwable th)
              {
                 // The failure is printed to standard error and not rethrown, so the method
                 // returns null and the constructor still completes.
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
     }


}
