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
 * This is the implementation of CIM_DeviceServiceImplementation.  The provided methods override the abstract
 * methods of CIM_DeviceServiceImplementation.
 */
public class DeviceServiceImplementation extends CIMBase implements CIM_DeviceServiceImplementation {

    private static final String mClassVersion = "2.10.0";
    private static final String[] mKeys = new String[]{"Antecedent", "Dependent",};
    /**
     * Setters and getters use the literal names, so keep them equal to these constants.
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Constructor.  This is for already existing instances.
     *
     * @param pWBEMClient WBEMClient handle
     * @param pCIMInstance CIMInstance handle
     */
    public DeviceServiceImplementation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Clients whose string form contains WSManClient may carry these values as text, so their
        // instance is rebuilt with typed values. Any other client's instance is kept as given. A
        // null client fails here on toString().
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the class version.
     *
     * @return the class version
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the key properties.
     *
     * @return the key properties
     */
    @Override
    public String[] getKeyPropertyNames() {
        // This is a shared static array, so callers must not modify it or every instance sees the
        // change.
        return mKeys;
    }

    /**
     * Sets the Antecedent field.
     * Note: This is a Key property
     *
     * @param pAntecedent (CIM_LogicalDevice)
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("Antecedent", new CIMDataType("CIM_LogicalDevice"), pAntecedent);
    }

    /**
     * Gets the Antecedent field.
     * Note: This is a Key property
     *
     * @return pAntecedent (CIM_LogicalDevice)
     */
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue("Antecedent");
    }

    /**
     * Sets the Dependent field.
     * Note: This is a Key property
     *
     * @param pDependent (CIM_Service)
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        // Null is rejected, so a key cannot be cleared through this setter.
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("Dependent", new CIMDataType("CIM_Service"), pDependent);
    }

    /**
     * Gets the Dependent field.
     * Note: This is a Key property
     *
     * @return pDependent (CIM_Service)
     */
    @Override
    public CIMObjectPath getDependent() {
        // This returns null when the property is absent or its value could not be converted.
        return (CIMObjectPath) mCimInstance.getPropertyValue("Dependent");
    }

    /**
     * Initialize method; does nothing.
     *
     * @param pHandle ProviderHandle to initialize
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Type conversion
     *
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance) {
        // Values that are absent or cannot be converted become null rather than stopping
        // construction, so the stored properties may hold null.
        CIMProperty<?>[] propList = new CIMProperty[] {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalDevice"),
                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
                 getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        // derive data instance
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        //Set the object path key properties with the converted properties.
        CIMProperty<?>[] keyProps = new CIMProperty[2];
        // This follows the order of mKeys: Antecedent first, then Dependent.
        keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_LogicalDevice"),
                                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        // The Dependent type here is CIM_Service, the same as in setDependent and propList. Keep
        // all three in step.
        keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
        		                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT));


        // derive an object path key properties from the parsed values from above.
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and XML schema name come
        // from the incoming path, so the path keeps its target while carrying the typed
        // references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                op.getObjectName(), keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Get CIMObjectPath from CIMInstance matching type;
     * a value that is not already a CIMObjectPath
     * is parsed from its string form.
     *
     * @param pInstance
     * @param pPropName
     * @return propertyValue
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An absent property yields null. Text is parsed into a path. A value of any other
            // type fails the String cast, is printed and also yields null, so this method never
            // throws.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue =(CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
