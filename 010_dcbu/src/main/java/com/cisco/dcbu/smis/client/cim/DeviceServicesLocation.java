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
 * This is the implementation of CIM_DeviceServicesLocation.  The provided methods override the abstract
 * methods of CIM_DeviceServicesLocation.
 */
public class DeviceServicesLocation extends CIMBase implements CIM_DeviceServicesLocation {

    private static final String mClassVersion = "2.6.0";
    private static final String[] mKeys = new String[]{"Antecedent", "Dependent",};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    /**
     * Setters and getters use the literal names, so keep them equal to these constants.
     */
    private static final String CPN_INACCESSIBLE = "Inaccessible";

    /**
     * Constructor.  This is for already existing instances.
     *
     * @param pWBEMClient WBEMClient handle
     * @param pCIMInstance CIMInstance handle
     */
    public DeviceServicesLocation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
     * @param pAntecedent (CIM_MediaTransferDevice)
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        // The reference type must match the one typeConversion uses for Antecedent.
        setPropertyValue("Antecedent", new CIMDataType("CIM_MediaTransferDevice"), pAntecedent);
    }

    /**
     * Gets the Antecedent field.
     * Note: This is a Key property
     *
     * @return pAntecedent (CIM_MediaTransferDevice)
     */
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue("Antecedent");
    }

    /**
     * Sets the Dependent field.
     * Note: This is a Key property
     *
     * @param pDependent (CIM_StorageMediaLocation)
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("Dependent", new CIMDataType("CIM_StorageMediaLocation"), pDependent);
    }

    /**
     * Gets the Dependent field.
     * Note: This is a Key property
     *
     * @return pDependent (CIM_StorageMediaLocation)
     */
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue("Dependent");
    }

    /**
     * Sets the Inaccessible field.
     *
     * @param pInaccessible true or false
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setInaccessible(Boolean pInaccessible) throws IllegalArgumentException {
        // Null is rejected, so Inaccessible cannot be cleared through this setter.
        if (pInaccessible == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("Inaccessible", CIMDataType.BOOLEAN_T, pInaccessible);
    }

    /**
     * Gets the Inaccessible field.
     *
     * @return pInaccessible true or false
     */
    @Override
    public Boolean getInaccessible() {
        // This returns null when the property is absent or its value could not be converted.
        return (Boolean) mCimInstance.getPropertyValue("Inaccessible");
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
        // Inaccessible is converted along with the keys but is not a key, so it is left out of
        // keyProps below.
        CIMProperty<?>[] propList = new CIMProperty[] {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_MediaTransferDevice"),
                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_StorageMediaLocation"),
                 getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            new CIMProperty(CPN_INACCESSIBLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_INACCESSIBLE))
        };

        // derive data instance
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        //Set the object path key properties with the converted properties.
        CIMProperty<?>[] keyProps = new CIMProperty[2];
        // This follows the order of mKeys: Antecedent first, then Dependent.
        keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_MediaTransferDevice"),
                                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_StorageMediaLocation"),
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

    /**
     * Get Boolean from CIMInstance matching type;
     * a value that is not already a Boolean
     * is parsed from its string form.
     *
     * @param pInstance
     * @param pPropName
     * @return propertyValue
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A present property whose value is null reaches the String branch and yields null, as
            // do an absent property and a value of another type.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Boolean(String) is true only for "true" in any case, such as "TRUE". Any
                    // other text, such as "yes" or "1", gives false rather than failing.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
