/*
 * Wraps a CIM association instance that links a CIM_Battery reference, the Antecedent key, to a
 * CIM_LogicalDevice reference, the Dependent key, through typed getters and setters. The
 * constructor stores the instance as received unless the client's toString contains WSManClient.
 * In that case typeConversion rebuilds both properties and the object path keys as CIMObjectPath
 * values, using getCIMObjectPathValue to parse references that arrive as text. The getters read
 * the inherited mCimInstance and cast, so they depend on that conversion having produced typed
 * paths.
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

public class AssociatedBattery extends CIMBase implements CIM_AssociatedBattery {

    private static final String mClassVersion = "2.10.0";
    /**
     * The same static array is handed out by getKeyPropertyNames on each call, so an edit made
     * through it reaches every instance.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};

    private static final String CPN_ANTECEDENT = "Antecedent";

    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Create a AssociatedBattery.
     * 
     * @param pWBEMClient
     *            the WBEM client.
     * @param pCIMInstance
     *            the underlying CIMInstance.
     */
    public AssociatedBattery(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The only test is whether toString mentions WSManClient. Other clients skip conversion,
        // and a string-valued reference would then make the getter casts throw ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Setters and Getters
    /**
     * Set the value of the Antecedent Property.
     * 
     * @param pAntecedent
     *            the ObjectPath.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
            throws IllegalArgumentException {
        // A null path is refused with IllegalArgumentException before setPropertyValue is reached.
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Battery"),
                pAntecedent);
    }

    /**
     * Get the value of the Antecedent Property.
     * 
     * @return the ObjectPath.
     */
    @Override
    public CIMObjectPath getAntecedent() {
        // The cast throws ClassCastException when the stored value is not a CIMObjectPath.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Set the value of the Dependent Property.
     * 
     * @param pDependent
     *            the ObjectPath.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
            throws IllegalArgumentException {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
                pDependent);
    }

    /**
     * Get the value of the Dependent Property.
     * 
     * @return the ObjectPath.
     */
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Initialize the provider.
     * 
     * @param pHandle
     *            ProviderHandle object
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }
    
    /*
     * Rebuilds the reference properties and the object path keys as typed
     * CIMObjectPath values for instances received through a WSMan client.
     */

    private void typeConversion(CIMInstance pInstance) {
        // Each reference is declared with the class it points to, so the rebuilt values carry a
        // typed reference data type.
        CIMProperty<?>[] propList = new CIMProperty[] {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
                        "CIM_Battery"), getCIMObjectPathValue(
                        pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType(
                        "CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

        };

        // This step must come before the path is derived, since the final instance is derived from
        // tempInst and keeps the typed properties.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys are computed again instead of reusing propList, so string values are parsed a
        // second time and a failure is printed twice.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
                        "CIM_Battery"), getCIMObjectPathValue(
                        pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType(
                        "CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))

        };

        CIMObjectPath op = pInstance.getObjectPath();
        // The received path's scheme, host, port, namespace, class name and XML schema name are
        // kept, and only its keys are swapped.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
            String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Typed paths are returned directly. Anything else is assumed to be the string form of
            // a path.
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath) property.getValue();
            else {
                try {
                    // A value that is not a String throws ClassCastException here. It is caught
                    // with any parse error, its stack trace is printed, and null remains the
                    // result.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // Null is returned for an absent property or a failed conversion, and the caller stores it
        // unchanged as the property and key.
        return propertyValue;
    }
}
