/*
 * Wraps a CIM instance whose two keys are references: DiagnosticResult, to a CIM_DiagnosticResult,
 * and DiagnosticTest, to a CIM_DiagnosticTest. Construction stores the instance as given unless
 * the client's string form contains "WSManClient". In that case typeConversion first rebuilds both
 * keys as CIMObjectPath values. The getters cast whatever is stored, so they depend on that
 * conversion having run for such clients.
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

public class DiagnosticResultForTest extends CIMBase implements CIM_DiagnosticResultForTest{


   private static final String mClassVersion = "2.9.0";
   /**
    * The order is DiagnosticResult, then DiagnosticTest; this shared static array is returned
    * unchanged to every caller.
    */
   private static final String[] mKeys = {"DiagnosticResult","DiagnosticTest"};

   private static final String CPN_DIAGNOSTICRESULT = "DiagnosticResult";
   private static final String CPN_DIAGNOSTICTEST = "DiagnosticTest";


   public DiagnosticResultForTest(WBEMClient wbemClient, CIMInstance CIMInstance) {
    super(wbemClient, CIMInstance);
    // This is the only test for whether the string-to-reference conversion runs.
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
    * The check comes first, so a null never reaches setPropertyValue.
    */
   public void setDiagnosticResult(CIMObjectPath _DiagnosticResult) throws IllegalArgumentException {
      if (_DiagnosticResult == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DIAGNOSTICRESULT, new CIMDataType("CIM_DiagnosticResult"), _DiagnosticResult);
   }
   public CIMObjectPath getDiagnosticResult() {
      // The cast accepts only a CIMObjectPath or null; null means the key was absent or
      // unparseable at construction.
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DIAGNOSTICRESULT);
   }
 

   public void setDiagnosticTest(CIMObjectPath _DiagnosticTest) throws IllegalArgumentException {
      if (_DiagnosticTest == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DIAGNOSTICTEST, new CIMDataType("CIM_DiagnosticTest"), _DiagnosticTest);
   }
   public CIMObjectPath getDiagnosticTest() {
      return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DIAGNOSTICTEST);
   }
 

   public void initialize(ProviderHandle providerhandle) throws WBEMException {
   }
   private void typeConversion(CIMInstance CIMInstance){    
        // For example, a DiagnosticTest value held as a path string becomes a CIMObjectPath typed
        // CIM_DiagnosticTest, both here and in keyProps.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
           
            new CIMProperty(CPN_DIAGNOSTICRESULT,new CIMDataType("CIM_DiagnosticResult"),getCIMObjectPathValue(CIMInstance, CPN_DIAGNOSTICRESULT)),
            new CIMProperty(CPN_DIAGNOSTICTEST,new CIMDataType("CIM_DiagnosticTest"),getCIMObjectPathValue(CIMInstance, CPN_DIAGNOSTICTEST)),
        };
        CIMInstance tempInst = CIMInstance.deriveInstance(propList);
        // getCIMObjectPathValue runs again for each key, so each string is parsed a second time
        // for the path's keys.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
            new CIMProperty(CPN_DIAGNOSTICRESULT, new CIMDataType("CIM_DiagnosticResult"), getCIMObjectPathValue(CIMInstance, CPN_DIAGNOSTICRESULT)),
            new CIMProperty(CPN_DIAGNOSTICTEST, new CIMDataType("CIM_DiagnosticTest"), getCIMObjectPathValue(CIMInstance, CPN_DIAGNOSTICTEST)),
        };
        CIMObjectPath op = CIMInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                        op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // Pairs the converted properties with the rebuilt path; the result replaces whatever the
        // base constructor stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));    
    }
      
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value that is already a reference is passed through without parsing.
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {            
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue= new CIMObjectPath (strValue);
                }
                catch(Throwable th)
                {
                    // Failures are only printed, and the method goes on to return null rather than
                    // throwing.
                    th.printStackTrace();
                }
            }
        }    
        return propertyValue;
    }
    
}
