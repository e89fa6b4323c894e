/*
 * Wraps a CIM QueueForPrintService association that links a CIM_PrintQueue (Antecedent) to a
 * CIM_PrintService (Dependent), with a Boolean QueueAcceptingFromService flag. Instances from a
 * client whose toString contains "WSManClient" pass through typeConversion. It turns string values
 * into CIMObjectPath and Boolean values and rebuilds the object path with typed keys. Instances
 * from other clients are stored unchanged. Getters cast values read from the inherited
 * mCimInstance and depend on that conversion; setters reject null and write with the matching CIM
 * type.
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

public class QueueForPrintService extends CIMBase implements CIM_QueueForPrintService {
    
    private static final String mClassVersion = "2.14.0";
    /**
     * Key names in the order Antecedent then Dependent; getKeyPropertyNames returns this array
     * itself.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_QUEUEACCEPTINGFROMSERVICE = "QueueAcceptingFromService";

    public QueueForPrintService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
         // Only the toString text of the client picks the branch; any client whose text lacks
         // "WSManClient" keeps its instance exactly as passed.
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
        // The reference class CIM_PrintQueue here matches the type typeConversion gives the same
        // key, so the two must change together.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PrintQueue"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        // CIM_PrintService is also repeated twice in typeConversion for this key.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PrintService"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    @Override
    public void setQueueAcceptingFromService(Boolean pQueueAcceptingFromService) 
            throws IllegalArgumentException {
       // Null is refused, so this setter can set the flag only to true or false.
       if (pQueueAcceptingFromService == null) {
            throw new IllegalArgumentException();
       }
       
       setPropertyValue(CPN_QUEUEACCEPTINGFROMSERVICE, CIMDataType.BOOLEAN_T, pQueueAcceptingFromService);
    }

    @Override
    public Boolean getQueueAcceptingFromService() {
         // The cast expects a Boolean, which typeConversion ensures for WS-Man instances that
         // carried the flag as text.
         return (Boolean)mCimInstance.getPropertyValue(CPN_QUEUEACCEPTINGFROMSERVICE);
    }

    /**
     * The body is empty; calling it with any handle has no effect.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Replaces the three properties with converted values through deriveInstance. It then builds a
     * new object path that copies scheme, host, port, namespace, class name and XML schema name
     * from the old one but swaps in the two typed keys, and derives the final instance with it. A
     * value that fails to convert ends up null.
     */
    private void typeConversion(CIMInstance pInstance) {

        CIMProperty<?>[] propList = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PrintQueue"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_PrintService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        new CIMProperty<Object>(CPN_QUEUEACCEPTINGFROMSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_QUEUEACCEPTINGFROMSERVICE)),
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now, re-construct the object path using the fixed values
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PrintQueue"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_PrintService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        // The keys are converted a second time for the path, so a bad key prints two stack traces.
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
     * A value that is already a CIMObjectPath is returned directly; otherwise it is cast to String
     * and parsed. A missing property, a non-String value or an unparsable string gives null, and
     * the last two print a stack trace.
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
    
    /**
     * new Boolean(String) gives true only for "true" in any letter case. Any other string,
     * including "1" or "yes", gives false. Only a missing property or a property present with a
     * null value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue= (Boolean)property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String fails this cast; the catch prints
                    // the trace and null is returned.
                    String strValue = (String)property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
