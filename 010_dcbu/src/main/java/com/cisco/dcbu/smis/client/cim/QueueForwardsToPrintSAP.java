/*
 * Wraps a CIM QueueForwardsToPrintSAP association whose only properties are its two keys: a
 * CIM_PrintSAP reference (Antecedent) and a CIM_PrintQueue reference (Dependent). For instances
 * from a client whose toString contains "WSManClient", the constructor runs typeConversion. It
 * parses string references into CIMObjectPath values and rebuilds the object path with them. Other
 * instances are kept as given. Getters cast values from the inherited mCimInstance, and setters
 * refuse null before writing.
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

public class QueueForwardsToPrintSAP extends CIMBase implements CIM_QueueForwardsToPrintSAP {
    
    private static final String mClassVersion = "2.10.0";
    /**
     * Key names in the order Antecedent then Dependent; the array itself is returned by
     * getKeyPropertyNames.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    
    
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    

    public QueueForwardsToPrintSAP(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
         // A WS-Man client, detected only through its toString text, gets a converted copy; any
         // other client's instance is stored as passed.
         if(pWBEMClient.toString().contains("WSManClient")){
           typeConversion(pCIMInstance);
       }else{
             setCIMInstance(pCIMInstance);
       }
    }

    @Override
    public String getClassVersion() {
         return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
         return mKeys;
    }

    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        // CIM_PrintSAP must match the type typeConversion gives this key.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PrintSAP"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        // The cast assumes a CIMObjectPath value, which typeConversion supplies for WS-Man
        // instances.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
         if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PrintQueue"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }


    /**
     * The body is empty, so a call with any handle changes nothing.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Because both properties are keys, the same two conversions feed both the derived properties
     * and the rebuilt object path. The path keeps the old scheme, host, port, namespace, class
     * name and XML schema name, and only the keys are replaced. A key that fails to parse becomes
     * null in both places.
     */
    private void typeConversion(CIMInstance pInstance) {

        CIMProperty<?>[] propList = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PrintSAP"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_PrintQueue"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now, re-construct the object path using the fixed values
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PrintSAP"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_PrintQueue"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
                op.getHost(), 
                op.getPort(), 
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    
    /**
     * A CIMObjectPath value is returned unchanged; any other value is cast to String and parsed. A
     * missing property gives null, and a failed cast or parse prints its trace and also gives
     * null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue= (CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
