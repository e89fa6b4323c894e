/*
 * Wraps one instance of the association that links two products as compatible, and exposes its two
 * reference keys and a description string through getters and null-rejecting setters. For a WSMan
 * client, the constructor runs typeConversion, which turns both string-delivered references into
 * CIMObjectPath values typed as references to CIM_Product. The same two references become the keys
 * of a rebuilt object path, so the stored instance and its path carry matching keys.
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
  DESCRIPTION: Client wrapper for CIM_CompatibleProduct association
instances. The association has a composite reference key pair - the two
products that are compatible.

  Version: 2.6.0
*/
public class CompatibleProduct extends CIMBase implements
         CIM_CompatibleProduct
{
   //
   // Class Data
   //

    private static final String mClassVersion = "2.6.0";

   //
   // Class methods
   //
   public CompatibleProduct (WBEMClient pWBEMClient,
                              CIMInstance pCIMInstance)
   {
      super(pWBEMClient, pCIMInstance);
      // Only a client whose toString contains WSManClient triggers the conversion; any other
      // client's instance is stored unchanged.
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
        private static final String[] mKeys = { "Product",
"CompatibleProduct" };

        /**
         * Returns the shared static array of the two key names, Product first and
         * CompatibleProduct second, without copying it.
         */
        public String[] getKeyPropertyNames()
        {
                return mKeys;
        }


/**
 Product key property, a reference to a CIM_Product.
*/
   private static final String CPN_PRODUCT = "Product";

   public void setProduct(CIMObjectPath pProduct) throws 
IllegalArgumentException
   {
      if (pProduct == null)
          throw new IllegalArgumentException();

       // The data type is a reference to CIM_Product, so the stored value is a path to a product
       // instance rather than plain text.
       setPropertyValue(CPN_PRODUCT, new CIMDataType("CIM_Product"), pProduct);
   }

   public CIMObjectPath getProduct() {
      return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRODUCT);
   }


/**
 CompatibleProduct key property, a reference to a CIM_Product.
*/
   private static final String CPN_COMPATIBLEPRODUCT = 
"CompatibleProduct";

   public void setCompatibleProduct(CIMObjectPath pCompatibleProduct) throws 
IllegalArgumentException
   {
      if (pCompatibleProduct == null)
          throw new IllegalArgumentException();

       // Typed the same way as Product, since both ends of the association point at the same
       // class.
       setPropertyValue(CPN_COMPATIBLEPRODUCT, new CIMDataType("CIM_Product"), 
pCompatibleProduct);
   }

   public CIMObjectPath getCompatibleProduct() {
      return (CIMObjectPath) 
mCimInstance.getPropertyValue(CPN_COMPATIBLEPRODUCT);
   }


/**
 CompatibilityDescription property, Type - string.
*/
   private static final String CPN_COMPATIBILITYDESCRIPTION = 
"CompatibilityDescription";

   public void setCompatibilityDescription(String 
pCompatibilityDescription) throws IllegalArgumentException
   {
      if (pCompatibilityDescription == null)
          throw new IllegalArgumentException();

       setPropertyValue(CPN_COMPATIBILITYDESCRIPTION, CIMDataType.STRING_T, 
pCompatibilityDescription);
   }

   public String getCompatibilityDescription() {
      return (String) 
mCimInstance.getPropertyValue(CPN_COMPATIBILITYDESCRIPTION);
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
        // Both association ends are converted; the description string is left as received. A
        // reference that can't be read still produces a property with a null value.
        CIMProperty[] propList={             
            new CIMProperty(CPN_PRODUCT, 
                            new CIMDataType("CIM_Product"), 
                            getCIMObjectPathValue(instance, CPN_PRODUCT)),
            new CIMProperty(CPN_COMPATIBLEPRODUCT, 
                            new CIMDataType("CIM_Product"), 
                            getCIMObjectPathValue(instance, 
CPN_COMPATIBLEPRODUCT))
                };
        CIMInstance cimInst = instance.deriveInstance(propList);
        // Each reference is looked up and converted a second time for the key list, which yields
        // the same values used for the properties above.
        CIMProperty[] keyProps = {
                new CIMProperty(CPN_PRODUCT,
                            new CIMDataType("CIM_Product"),
                            getCIMObjectPathValue(instance, CPN_PRODUCT)),

                new CIMProperty(CPN_COMPATIBLEPRODUCT,
                            new CIMDataType("CIM_Product"),
                            getCIMObjectPathValue(instance, 
CPN_COMPATIBLEPRODUCT))
                };
        CIMObjectPath op =instance.getObjectPath();
        // Keeps every part of the received path except its keys, which become the two typed
        // references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(), keyProps, 
op.getXmlSchemaName());
        setCIMInstance(cimInst.deriveInstance(derivedOP)); 
    }


    /**
     * An existing CIMObjectPath is returned as is; otherwise a path is built from the string
     * value. A non-string value or a string that can't be turned into a path prints a stack trace
     * and gives null, as does a missing property.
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
