/*
 * Wraps a CIM QueueAllocation association that links a CIM_BufferPool (Antecedent) to a
 * CIM_QueuingService (Dependent) and carries an 8-bit unsigned AllocationPercentage. The
 * constructor either stores the given instance as it is or first rebuilds it through
 * typeConversion, depending on the client's toString text. typeConversion turns string-valued
 * properties and object-path keys into typed CIMObjectPath and UnsignedInteger8 values, so the
 * getters' casts on the inherited mCimInstance find the expected types. Setters reject null and
 * write through the inherited setPropertyValue with the matching CIM type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class QueueAllocation extends CIMBase implements CIM_QueueAllocation {
    
    private static final String mClassVersion = "2.6.0";
    /**
     * Key property names in the order Antecedent then Dependent; getKeyPropertyNames hands out
     * this same array.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_ALLOCATIONPERCENTAGE = "AllocationPercentage";

    public QueueAllocation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
       // The client kind is told only by its toString text: a WS-Man client gets a converted copy,
       // and any other client's instance is kept as given.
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
        // Null is refused before anything is written, so this setter can never store an empty
        // reference.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BufferPool"), pAntecedent);
    }
    
    @Override
    public CIMObjectPath getAntecedent() {
        // The cast expects a CIMObjectPath; for WS-Man instances typeConversion has already turned
        // any string value into one.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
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
    public void setAllocationPercentage(UnsignedInteger8 pAllocationPercentage) 
            throws IllegalArgumentException {
        if (pAllocationPercentage == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ALLOCATIONPERCENTAGE, CIMDataType.UINT8_T, pAllocationPercentage);
    }

    @Override
    public UnsignedInteger8 getAllocationPercentage() {
        return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ALLOCATIONPERCENTAGE);
    }

    /**
     * The body is empty, so a call with any handle leaves this object unchanged.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    /**
     * Rebuilds the instance in two steps. First, deriveInstance replaces the three properties with
     * typed values. Then a new object path is made from the old path's scheme, host, port,
     * namespace, class name and XML schema name plus the two typed keys, and the instance is
     * derived again with that path. A value that cannot be converted becomes a null property value
     * instead of stopping construction.
     */
    private void typeConversion(CIMInstance pInstance) {

        CIMProperty<?>[] propList = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_BufferPool"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        new CIMProperty<Object>(CPN_ALLOCATIONPERCENTAGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_ALLOCATIONPERCENTAGE)),
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Now, re-construct the object path using the fixed values
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
        new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_BufferPool"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        // Each key was already converted once for propList and is parsed again here, so a key that
        // cannot be parsed prints its stack trace twice.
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
     * An existing CIMObjectPath is returned as it is; any other value is cast to String and parsed
     * by the CIMObjectPath string constructor. A missing property gives null. A failed cast or
     * parse is caught as Throwable, its trace is printed, and null is returned.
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
     * Follows the same pattern for UnsignedInteger8. A string such as "40" parses to 40, but "300"
     * lies outside 0 to 255, so the constructor throws and the method prints the trace and returns
     * null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8) {
                propertyValue= (UnsignedInteger8)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
