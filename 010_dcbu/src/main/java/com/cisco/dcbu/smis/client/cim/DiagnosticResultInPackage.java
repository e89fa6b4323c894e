/*
 * Wraps a CIM instance whose two keys, PackageResult and Result, are both references to
 * CIM_DiagnosticResult. The constructor chooses between storing the instance as given and running
 * typeConversion. That branch is taken when the client's toString contains "WSManClient".
 * Conversion reads each key through getCIMObjectPathValue and writes the typed references into
 * both the properties and the object path, so later getter casts match.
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

public class DiagnosticResultInPackage extends CIMBase implements CIM_DiagnosticResultInPackage{


   private static final String mClassVersion = "2.7.0";
   /**
    * Returned by getKeyPropertyNames as this single shared array, in this order.
    */
   private static final String[] mKeys = {"PackageResult","Result"};

   private static final String CPN_PACKAGERESULT = "PackageResult";
   private static final String CPN_RESULT = "Result";


   public DiagnosticResultInPackage(WBEMClient wbemClient, CIMInstance CIMInstance) {
    super(wbemClient, CIMInstance);
     // Clients whose string form lacks this text skip conversion entirely.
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
    * Throws before any change, so a failed call leaves the stored PackageResult as it was.
    */
   public void setPackageResult(CIMObjectPath _PackageResult) throws IllegalArgumentException {
      if (_PackageResult == null) {
         throw new IllegalArgumentException();
      }
      // Both setters pass the same reference class, since both keys point at diagnostic results.
      setPropertyValue(CPN_PACKAGERESULT, new CIMDataType("CIM_DiagnosticResult"), _PackageResult);
   }
   public CIMObjectPath getPackageResult() {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PACKAGERESULT);
   }
 

   public void setResult(CIMObjectPath _Result) throws IllegalArgumentException {
      if (_Result == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_RESULT, new CIMDataType("CIM_DiagnosticResult"), _Result);
   }
   public CIMObjectPath getResult() {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_RESULT);
   }
 

   /**
    * Empty, so calling it changes nothing in the wrapped instance.
    */
   public void initialize(ProviderHandle providerhandle) throws WBEMException {
   }
   private void typeConversion(CIMInstance CIMInstance){    
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
           
            new CIMProperty(CPN_PACKAGERESULT,new CIMDataType("CIM_DiagnosticResult"),getCIMObjectPathValue(CIMInstance, CPN_PACKAGERESULT)),
            new CIMProperty(CPN_RESULT,new CIMDataType("CIM_DiagnosticResult"),getCIMObjectPathValue(CIMInstance, CPN_RESULT)),
        };
        // Swaps in the two typed reference properties; the keys in the path are rebuilt separately
        // below.
        CIMInstance tempInst = CIMInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty(CPN_PACKAGERESULT, new CIMDataType("CIM_DiagnosticResult"), getCIMObjectPathValue(CIMInstance, CPN_PACKAGERESULT)),
            new CIMProperty(CPN_RESULT, new CIMDataType("CIM_DiagnosticResult"), getCIMObjectPathValue(CIMInstance, CPN_RESULT)),
        };
        CIMObjectPath op = CIMInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the original path;
        // only the keys are new.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                        op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));    
    }
      
    /**
     * Returns the value as a CIMObjectPath, parsing it from its string form when needed. It
     * returns null when the property is missing or conversion fails, and that null then becomes
     * the property and key value.
     */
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
                    // A value that is not a String fails this cast; the Throwable catch covers
                    // both that failure and any parse error.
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
