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
 * Association linking a CIM_System (Antecedent) to its CIM_SystemIdentification (Dependent). Both
 * references are keys.
 */
public class IdentificationOfManagedSystem extends CIMBase implements CIM_IdentificationOfManagedSystem {

    //****** Class and property constants
    private static final String mClassVersion = "2.6.0";
    /**
     * Must name the same properties as the CPN_ constants and as keyProps in typeConversion, in
     * the same order.
     */
    private static final String[] mKeys = {"Antecedent","Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";


    //****** Constructor, Initializer and Private methods

    public IdentificationOfManagedSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Values are converted to typed references only when the client's string form contains
        // "WSManClient". The instance from any other client is stored as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     *  This method gets the CIM_ClassVersion of this class.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     *  This method returns the key properties of this class.
     */
    public String[] getKeyPropertyNames() {
        // This is the shared static array, so callers must not modify it.
        return mKeys;
    }

    /**
     * Sets the Antecedent, the CIM_System side of the relationship between a system and its identification.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Null is rejected, so this setter cannot clear the reference. The same holds for
        // setDependent.
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
    }

    /**
     * Returns the Antecedent, the CIM_System side of the relationship between a system and its identification.
     */
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * The Dependent property points to an instance of CIM_SystemIdentification.
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SystemIdentification"), pDependent);
    }

    /**
     * The Dependent property points to an instance of CIM_SystemIdentification.
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    private void typeConversion(CIMInstance pInstance) {

        // Replaces both references with typed values. A reference that cannot be read becomes a
        // property with a null value rather than an error.
        CIMProperty[] propList = {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_System"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SystemIdentification"),getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The path keys are built from a second lookup, so each value is parsed twice. Scheme,
        // host, port, namespace and class name come from the original path.
        CIMProperty[] keyProps = {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_System"),getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SystemIdentification"),getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Applied after the property swap so the stored instance carries both the typed properties
        // and the rebuilt path.
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * Returns null when the property is absent. A value that is neither a path nor a String fails
     * the cast. That failure, or a failed parse, is printed and also gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                // values not already typed are parsed from their string form
                try {
                    String prop = (String) property.getValue();
                    propertyValue = new CIMObjectPath(prop);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
