/*
 * Wraps one instance of the association between a group element and one of its parts, and exposes
 * the two references, which form the key, through typed getters and null-rejecting setters. A
 * client whose text form names WSManClient has both string-delivered references turned into
 * CIMObjectPath values typed as references to CIM_ManagedElement. typeConversion also rebuilds the
 * instance's object path with these same values as its two keys before the result is stored.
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

/**
  DESCRIPTION: Client wrapper for CIM_Component association instances,
which relate a group component to one of its part components.

  Version: 2.7.0
*/
public class Component extends CIMBase implements
         CIM_Component
{
   //
   // Class Data
   //

    private static final String mClassVersion = "2.7.0";

   //
   // Class methods
   //
   public Component (WBEMClient pWBEMClient,
                              CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // The conversion runs only when the client's toString contains WSManClient; for any other
      // client the received instance is stored directly.
      if (pWBEMClient.toString().contains("WSManClient")){
          //Type Conversion for WSMan protocol
           typeConversion(pCIMInstance);
      }else{         
           setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion()
   {
        return mClassVersion;
   }
   //
   // Instance methods
   //
        private static final String[] mKeys = { "GroupComponent",
"PartComponent" };

        /**
         * Returns the shared static array naming GroupComponent and PartComponent, in that order,
         * without copying it.
         */
        public String[] getKeyPropertyNames()
        {
                return mKeys;
        }


/**
 GroupComponent key property, a reference to a CIM_ManagedElement.
*/
   private static final String CPN_GROUPCOMPONENT = "GroupComponent";

   public void setGroupComponent(CIMObjectPath pGroupComponent) throws 
IllegalArgumentException
   {
      if (pGroupComponent == null)
          throw new IllegalArgumentException();

       // Stored as a reference to CIM_ManagedElement, so any managed element's path can stand at
       // the group end.
       setPropertyValue(CPN_GROUPCOMPONENT, new 
CIMDataType("CIM_ManagedElement"), pGroupComponent);
   }

   public CIMObjectPath getGroupComponent() {
      return (CIMObjectPath) 
mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
   }


/**
 PartComponent key property, a reference to a CIM_ManagedElement.
*/
   private static final String CPN_PARTCOMPONENT = "PartComponent";

   public void setPartComponent(CIMObjectPath pPartComponent) throws 
IllegalArgumentException
   {
      if (pPartComponent == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_PARTCOMPONENT, new 
CIMDataType("CIM_ManagedElement"), pPartComponent);
   }

   public CIMObjectPath getPartComponent() {
      return (CIMObjectPath) 
mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
   }

   //
   // Miscellaneous
   //
   public void initialize(ProviderHandle pHandle)
      throws WBEMException
   {
   }

   /**
    * typeConversion
    * Converts the string values delivered over WSMan to their CIM types
    * and rebuilds the object path from the key properties.
    * @param instance
    */
    private void typeConversion(CIMInstance instance){
        // Only the two references are converted. If either one is missing or unreadable, the
        // property is still built, with a null value.
        CIMProperty[] propList={             
            new CIMProperty(CPN_GROUPCOMPONENT, 
                            new CIMDataType("CIM_ManagedElement"), 
                            getCIMObjectPathValue(instance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, 
                            new CIMDataType("CIM_ManagedElement"), 
                            getCIMObjectPathValue(instance, CPN_PARTCOMPONENT))
                };
        CIMInstance cimInst = instance.deriveInstance(propList);
        // The two keys are rebuilt from fresh conversions of the same properties, so the path keys
        // match the stored property values.
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_GROUPCOMPONENT,
                            new CIMDataType("CIM_ManagedElement"),
                            getCIMObjectPathValue(instance, CPN_GROUPCOMPONENT)),

                new CIMProperty(CPN_PARTCOMPONENT,
                            new CIMDataType("CIM_ManagedElement"),
                            getCIMObjectPathValue(instance, CPN_PARTCOMPONENT))
                };
        CIMObjectPath op =instance.getObjectPath();
        // Everything in the received path except its keys is copied unchanged into the new path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, 
op.getXmlSchemaName());
        setCIMInstance(cimInst.deriveInstance(derivedOP)); 
    }


    /**
     * An existing CIMObjectPath is passed through; otherwise a path is built from the string
     * value. A missing property gives null, and a failed cast or construction is printed and also
     * gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String 
pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if (null != prop){
            if (prop.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)prop.getValue();   
            }else{
                try {          
                    String  strValue = (String)prop.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                } 
            }        
        } 
        return propertyValue;
    }
}
