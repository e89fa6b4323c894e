/*
 * Wraps a CIM association instance that links a physical link (Antecedent) to a physical element
 * (Dependent); these two references form its key. If the client's toString() contains
 * "WSManClient", the constructor runs typeConversion. That method parses string references into
 * CIMObjectPath in both the properties and the object path keys. For any other client the instance
 * is stored as received. Setters reject null before calling the inherited setPropertyValue, and
 * getters cast values read from the inherited mCimInstance.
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

public class ElementsLinked extends CIMBase implements CIM_ElementsLinked {
    /*
     * Constants
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Key order matches the keys typeConversion places in the object path.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};

    /*
     * Create constants that reference the class's property names
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /*
     * constructor
     */
    public ElementsLinked(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /*
     * getClassVersion
     */
    @Override
    public String getClassVersion() {
        return(mClassVersion);
    }

    /*
     * getKeyPropertyNames
     */
    @Override
    public String[] getKeyPropertyNames() {
        return(mKeys);
    }


    /*
     * Antecedent
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null)
            throw new IllegalArgumentException();

        // Antecedent is typed as a CIM_PhysicalLink reference, the same class typeConversion uses.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalLink"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }
    
    /*
     * Dependent
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalElement"), pDependent);
    }


    @Override
    public CIMObjectPath getDependent() {
        // Throws ClassCastException if Dependent is still stored as a string.
        return((CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }


    /**
     * initialize
     */
    public void initialize(ProviderHandle prHandle) throws WBEMException {
    }

   /*
     * type conversion is needed to convert string back into CIMObjectPath here
     */
    private void typeConversion(CIMInstance pInstance) {
        String antecedentTypeName = "CIM_PhysicalLink";        
        String dependentTypeName = "CIM_PhysicalElement";
                
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_ANTECEDENT,  new CIMDataType(antecedentTypeName), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,     new CIMDataType(dependentTypeName),    getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        // Derives a copy where both references take their parsed form and all other properties
        // carry over.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Each reference is parsed again for the key, and a reference that could not be parsed
        // becomes a null key value.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_ANTECEDENT,  new CIMDataType(antecedentTypeName), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT,     new CIMDataType(dependentTypeName),    getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class and XML schema name are kept; only the keys are
        // replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
            op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        // The typed path is applied to the already converted copy, so the stored instance is typed
        // throughout.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Null for a missing property, the path itself if it is already typed, and otherwise
            // the value parsed as path text.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A non-string value fails the cast and malformed text fails the parse; both
                    // are printed and leave null.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
