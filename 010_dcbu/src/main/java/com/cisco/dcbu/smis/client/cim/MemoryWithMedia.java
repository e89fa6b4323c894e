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
 * Typed wrapper for the CIM_MemoryWithMedia association. Its only properties, Antecedent and
 * Dependent, are also its keys. Both are references, typed to CIM_PhysicalMemory and
 * CIM_PhysicalMedia respectively.
 */
public class MemoryWithMedia extends CIMBase implements CIM_MemoryWithMedia {
    private static final String   mClassVersion = "2.6.0";
    private static final String[] mKeys         = new String[] {"Antecedent", "Dependent",};

    private static final String CPN_ANTECEDENT                 = "Antecedent";
    private static final String CPN_DEPENDENT                  = "Dependent";

    /**
     * This is the standard constructor with two parameters
     * 
     * @param pWBEMClient the client pointer
     * @param pCIMInstance containing this CIM_MemoryWithMedia
     */

    public MemoryWithMedia(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Same client check as the other wrappers. Values from a WS-Man client may be strings and
        // are parsed into object paths. Values from any other client are stored unchanged.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Get This Class's Version.
     * 
     * @see CIMBase#getClassVersion()
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Get the key property names list for this instance.
     * 
     * @return array containing the key property names.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Set the property "Antecedent"
     * 
     * @param pAntecedent
     * @throws IllegalArgumentException If pAntecedent == null
     */
    public void setAntecedent (CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        // new CIMDataType with a class name makes a reference type to that class. It must match
        // the type used in typeConversion, or getAntecedent sees a differently typed property.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMemory"), pAntecedent);
    }
    /** @return the property "Antecedent" */
    public CIMObjectPath getAntecedent () {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Set the property "Dependent"
     * 
     * @param pDependent
     * @throws IllegalArgumentException If pDependent == null
     */
    public void setDependent (CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), pDependent);
    }
    /** @return the property "Dependent" */
    public CIMObjectPath getDependent () {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Initialize this class.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // Nothing to do yet.
    }

    // Method type conversions from generic to XML type
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList =
          {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMemory"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
          };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // These are the same values as propList, so the keys in the rebuilt path equal the stored
        // reference properties.
        CIMProperty[] keyProps =
          {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalMemory"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
          };

        // Get the object path element and derive a new object.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
          op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // Utility methods for type conversion
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if(property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                String strValue = (String)property.getValue();
                // A string reference is parsed into a CIMObjectPath. If parsing fails, a stack
                // trace is printed and null is stored for both the property and the key.
                propertyValue = new CIMObjectPath(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return(propertyValue);
    }


}
