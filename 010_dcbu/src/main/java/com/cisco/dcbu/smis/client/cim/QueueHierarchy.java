/*
 * Wraps a CIM QueueHierarchy association in which both the Antecedent and the Dependent are
 * CIM_QueuingService references. It also holds an unsigned 16-bit TypeOfDependency and a Boolean
 * RestartService. When the client's toString contains "WSManClient", the constructor runs
 * typeConversion. It turns string values into CIMObjectPath, UnsignedInteger16 and Boolean values,
 * then rebuilds the object path with typed keys. Other instances are stored unchanged. The getters
 * cast values from the inherited mCimInstance and depend on that conversion; each setter rejects
 * null and writes with the matching CIM type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class QueueHierarchy extends CIMBase implements CIM_QueueHierarchy {
    
    private static final String mClassVersion = "2.7.0";
    /**
     * Key names in the order Antecedent then Dependent; getKeyPropertyNames returns this same
     * array.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
    private static final String CPN_RESTARTSERVICE = "RestartService";

    public QueueHierarchy(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
         // The choice rests only on the client's toString text; any client without "WSManClient"
         // in it keeps the instance as passed.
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
        // Antecedent and Dependent share the type CIM_QueuingService, which must match the type
        // used for both keys in typeConversion.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_QueuingService"), pAntecedent);
    }
    
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		// Null is refused before writing, so neither key can be set empty through these setters.
		if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), pDependent);
    }
    
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    @Override
    public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency) 
            throws IllegalArgumentException {
        if (pTypeOfDependency == null) {
            throw new IllegalArgumentException();
        }
        
        // UINT16_T holds 0 to 65535, the same range the UnsignedInteger16 argument already
        // guarantees.
        setPropertyValue(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, pTypeOfDependency);
    }

    @Override
    public UnsignedInteger16 getTypeOfDependency() {
        // The cast expects an UnsignedInteger16; WS-Man instances that carried this value as text
        // get it converted in typeConversion.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TYPEOFDEPENDENCY);
    }

    @Override
    public void setRestartService(Boolean pRestartService) throws IllegalArgumentException {
        // Null is refused, so this setter stores only true or false.
        if (pRestartService == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, pRestartService);        
    }

    @Override
    public Boolean getRestartService() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_RESTARTSERVICE);
    }

    /**
     * The body is empty; a call with any handle has no effect.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    /**
     * Derives a copy of the instance with all four properties replaced by converted values. It
     * then builds a new object path that keeps the old scheme, host, port, namespace, class name
     * and XML schema name and carries the two typed keys, and derives the final instance with that
     * path. A value that fails to convert becomes null instead of aborting construction.
     */
    private void typeConversion(CIMInstance pInstance) {

        CIMProperty<?>[] propList = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        new CIMProperty<Object>(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)),
        new CIMProperty<Object>(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RESTARTSERVICE))        
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now, re-construct the object path using the fixed values
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
         new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
         new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),        
        };

        // Both keys are converted again here, so a key that cannot be parsed prints its stack
        // trace twice.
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
     * A CIMObjectPath value is returned as it is; anything else is cast to String and parsed. A
     * missing property gives null, and a failed cast or parse prints the trace and gives null.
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
     * For example, "2" parses to 2, while "70000" lies outside 0 to 65535, so the constructor
     * throws and the method returns null after printing the trace. A missing property also gives
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue= (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    /**
     * Any string other than "true" in some letter case gives false. Only a missing property or a
     * property present with a null value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue= (Boolean)property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String fails this cast, and the catch
                    // then leaves the result null.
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
