/*
 * Wraps a CIM instance whose two keys are references: Result, to a CIM_DiagnosticResult, and
 * SystemElement, to a CIM_ManagedSystemElement. For a client whose string form contains
 * "WSManClient", the constructor runs typeConversion, which turns both key values into
 * CIMObjectPath references through getCIMObjectPathValue, in the properties and in the object path
 * alike. Any other client keeps the instance as given. The typed setters and getters then read and
 * write that stored instance.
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

public class DiagnosticResultForMSE extends CIMBase implements CIM_DiagnosticResultForMSE{


   private static final String mClassVersion = "2.9.0";
   /**
    * Key names in this order; every getKeyPropertyNames call hands out this same static array.
    */
   private static final String[] mKeys = {"Result","SystemElement"};

   private static final String CPN_RESULT = "Result";
   private static final String CPN_SYSTEMELEMENT = "SystemElement";


   public DiagnosticResultForMSE(WBEMClient wbemClient, CIMInstance CIMInstance) {
    super(wbemClient, CIMInstance);
     // The branch depends only on the client's toString text, so other clients keep any
     // string-valued references unchanged.
     if (wbemClient.toString().contains("WSManClient")){
      typeConversion(CIMInstance);
     }
     else{
       setCIMInstance(CIMInstance);
     }   
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames() {
      return mKeys;
   }


   /**
    * A null is rejected before the stored instance is touched, so the old Result stays in place.
    */
   public void setResult(CIMObjectPath _Result) throws IllegalArgumentException {
      if (_Result == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RESULT, new CIMDataType("CIM_DiagnosticResult"), _Result);
   }
   public CIMObjectPath getResult() {
      // Yields null if the property was missing or its string failed to parse; a value of any
      // other type fails the cast.
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_RESULT);
   }
 

   public void setSystemElement(CIMObjectPath _SystemElement) throws IllegalArgumentException {
      if (_SystemElement == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedSystemElement"), _SystemElement);
   }
   public CIMObjectPath getSystemElement() {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
   }
 

   public void initialize(ProviderHandle providerhandle) throws WBEMException {
   }
   private void typeConversion(CIMInstance CIMInstance){    
        CIMProperty<?>[] propList = new CIMProperty<?>[] {        
            new CIMProperty(CPN_RESULT,new CIMDataType("CIM_DiagnosticResult"),getCIMObjectPathValue(CIMInstance, CPN_RESULT)),
            new CIMProperty(CPN_SYSTEMELEMENT,new CIMDataType("CIM_ManagedSystemElement"),getCIMObjectPathValue(CIMInstance, CPN_SYSTEMELEMENT)),
        };
        // This step fixes only the property values; the object path still carries the original
        // keys, hence the rebuilt path below.
        CIMInstance tempInst = CIMInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty(CPN_RESULT, new CIMDataType("CIM_DiagnosticResult"), getCIMObjectPathValue(CIMInstance, CPN_RESULT)),
            new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedSystemElement"), getCIMObjectPathValue(CIMInstance, CPN_SYSTEMELEMENT)),
        };
        CIMObjectPath op = CIMInstance.getObjectPath();
        // Every part of the original path is copied except the keys, so the path keys match the
        // typed properties.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                        op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));    
    }
      
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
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
                    // Any non-path value is treated as a path string; a non-String makes the cast
                    // throw, which the catch prints before returning null.
                    String strValue = (String) property.getValue();
                    propertyValue= new CIMObjectPath (strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }    
        return propertyValue;
    }
    
}
