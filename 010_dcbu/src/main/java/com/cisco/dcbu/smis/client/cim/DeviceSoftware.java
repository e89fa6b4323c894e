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

/**
 * This is the implementation of CIM_DeviceSoftware.  The provided methods override the abstract
 * methods of CIM_DeviceSoftware.
 */
public class DeviceSoftware extends CIMBase implements CIM_DeviceSoftware {

    private static final String mClassVersion = "2.10.0";
    private static final String[] mKeys = new String[]{"Antecedent", "Dependent",};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    /**
     * Setters and getters use the literal names, so keep them equal to these constants.
     */
    private static final String CPN_PURPOSE = "Purpose";
    private static final String CPN_PURPOSEDESCRIPTION = "PurposeDescription";
    private static final String CPN_LOADEDONDEVICE = "LoadedOnDevice";
    private static final String CPN_UPGRADEABLEONDEVICE = "UpgradeableOnDevice";

    /**
     * Constructor.  This is for already existing instances.
     *
     * @param pWBEMClient WBEMClient handle
     * @param pCIMInstance CIMInstance handle
     */
    public DeviceSoftware(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
     * @param pAntecedent (CIM_SoftwareElement)
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("Antecedent", new CIMDataType("CIM_SoftwareElement"), pAntecedent);
    }

    /**
     * Gets the Antecedent field.
     * Note: This is a Key property
     *
     * @return pAntecedent (CIM_SoftwareElement)
     */
    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue("Antecedent");
    }

    /**
     * Sets the Dependent field.
     * Note: This is a Key property
     *
     * @param pDependent (CIM_LogicalDevice)
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        // Null is rejected, so a key cannot be cleared through this setter.
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("Dependent", new CIMDataType("CIM_LogicalDevice"), pDependent);
    }

    /**
     * Gets the Dependent field.
     * Note: This is a Key property
     *
     * @return pDependent (CIM_LogicalDevice)
     */
    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue("Dependent");
    }

    /**
     * Sets the Purpose field.
     *
     * @param pPurpose
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setPurpose(UnsignedInteger16 pPurpose) throws IllegalArgumentException {
        if (pPurpose == null) {
            throw new IllegalArgumentException();
        }
        // The declared UINT16 type must match the type getUnsignedInteger16Value produces during
        // conversion.
        setPropertyValue("Purpose", CIMDataType.UINT16_T, pPurpose);
    }

    /**
     * Gets the Purpose field.
     *
     * @return pPurpose
     */
    @Override
    public UnsignedInteger16 getPurpose() {
        // This returns null when Purpose is absent or its text could not be parsed into the
        // unsigned 16-bit range.
        return (UnsignedInteger16) mCimInstance.getPropertyValue("Purpose");
    }

    /**
     * Sets the PurposeDescription field.
     *
     * @param pPurposeDescription
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setPurposeDescription(String pPurposeDescription) throws IllegalArgumentException {
        // Null is rejected, though an empty string is passed through unchanged.
        if (pPurposeDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("PurposeDescription", CIMDataType.STRING_T, pPurposeDescription);
    }

    /**
     * Gets the PurposeDescription field.
     *
     * @return pPurposeDescription
     */
    @Override
    public String getPurposeDescription() {
        // No conversion applies here, so the cast expects the value to be held as a String.
        return (String) mCimInstance.getPropertyValue("PurposeDescription");
    }

    /**
     * Sets the LoadedOnDevice field.
     *
     * @param pLoadedOnDevice true or false
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setLoadedOnDevice(Boolean pLoadedOnDevice) throws IllegalArgumentException {
        if (pLoadedOnDevice == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("LoadedOnDevice", CIMDataType.BOOLEAN_T, pLoadedOnDevice);
    }

    /**
     * Gets the LoadedOnDevice field.
     *
     * @return pLoadedOnDevice true or false
     */
    @Override
    public Boolean getLoadedOnDevice() {
        // This returns null when the property is absent or was of a type other than Boolean or
        // String.
        return (Boolean) mCimInstance.getPropertyValue("LoadedOnDevice");
    }

    /**
     * Sets the UpgradeableOnDevice field.
     *
     * @param pUpgradeableOnDevice true or false
     * @throws IllegalArgumentException When argument is not appropriate
     */
    @Override
    public void setUpgradeableOnDevice(Boolean pUpgradeableOnDevice) throws IllegalArgumentException {
        if (pUpgradeableOnDevice == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue("UpgradeableOnDevice", CIMDataType.BOOLEAN_T, pUpgradeableOnDevice);
    }

    /**
     * Gets the UpgradeableOnDevice field.
     *
     * @return pUpgradeableOnDevice true or false
     */
    @Override
    public Boolean getUpgradeableOnDevice() {
        return (Boolean) mCimInstance.getPropertyValue("UpgradeableOnDevice");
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
        // PurposeDescription is not listed here because it is already a string, so it stays as
        // delivered. Purpose and the two flags are converted but are not keys, so they are left
        // out of keyProps below.
        CIMProperty<?>[] propList = new CIMProperty[] {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareElement"),
                 getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
                 getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            new CIMProperty(CPN_PURPOSE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PURPOSE)),
            new CIMProperty(CPN_LOADEDONDEVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_LOADEDONDEVICE)),
            new CIMProperty(CPN_UPGRADEABLEONDEVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_UPGRADEABLEONDEVICE)),
        };

        // derive data instance
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        //Set the object path key properties with the converted properties.
        CIMProperty<?>[] keyProps = new CIMProperty[2];
        // This follows the order of mKeys: Antecedent first, then Dependent. The types must match
        // propList and the setters.
        keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SoftwareElement"),
                                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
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
     * Get UnsignedInteger16 from CIMInstance matching type;
     * a value that is not already an UnsignedInteger16
     * is parsed from its string form.
     *
     * @param pInstance
     * @param pPropName
     * @return propertyValue
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // The text must be a whole number from 0 to 65535. For example, "3" gives 3,
                    // while "65536", "-1" or "abc" fail, are printed, and leave null.
                    propertyValue = new UnsignedInteger16(strValue);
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
