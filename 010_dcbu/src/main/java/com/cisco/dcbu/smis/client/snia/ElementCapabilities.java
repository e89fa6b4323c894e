package com.cisco.dcbu.smis.client.snia;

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
 * <P>This Class defines a particular view of the CIM_ElementCapabilities Class </P>
 */
public class ElementCapabilities extends CIMBase implements SNIA_ElementCapabilities {
    /**
     * CIM Class version.
     */
    private static final String mClassVersion = "2.23.0";

    /**
     * List of keys.
     */
    private static final String[] mKeys = {"ManagedElement", "Capabilities"};

    /**
     * CIM property ManagedElement.
     */
    private static final String CPN_MANAGEDELEMENT = "ManagedElement";

    /**
     * CIM property Capabilities.
     */
    private static final String CPN_CAPABILITIES = "Capabilities";

    /**
     * CIM property Characteristics.
     */
    private static final String CPN_CHARACTERISTICS = "Characteristics";

    /**
     * Constructor.
     */
    public ElementCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The client is recognised only by its toString text containing "WSManClient"; every other
        // client keeps the instance exactly as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // WS-Man can deliver references and numbers as strings, so the instance is rebuilt
            // with typed values before it is stored.
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns CIM Class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns CIM Class keys.
     */
    public String[] getKeyPropertyNames() {
        // Every caller gets this same static array, so writing into it changes the key list for
        // all instances.
        return mKeys;
    }

    /**
     * Sets value of the CIM property ManagedElement on this instance.
     * @param pManagedElement CIMObjectPath value of ManagedElement
     * @throws IllegalArgumentException if the value is null
     */
    public void setManagedElement(CIMObjectPath pManagedElement) throws IllegalArgumentException {
        if (null == pManagedElement) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"),
                         pManagedElement);
    }

    /**
     * Gets CIMObjectPath value of the CIM property ManagedElement from the CIMInstance.
     * @return CIMObjectPath value
     */
    public CIMObjectPath getManagedElement() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT);
    }

    /**
     * Sets value of the CIM property Capabilities on this instance.
     * @param pCapabilities CIMObjectPath value of Capabilities
     * @throws IllegalArgumentException if the value is null
     */
    public void setCapabilities(CIMObjectPath pCapabilities) throws IllegalArgumentException {
        if (null == pCapabilities) {
            throw new IllegalArgumentException();
        }
        // The reference type here must match the one used for Capabilities in typeConversion.
        setPropertyValue(CPN_CAPABILITIES, new CIMDataType("CIM_Capabilities"),
                         pCapabilities);
    }

    /**
     * Gets CIMObjectPath value of the CIM property Capabilities from the CIMInstance.
     * @return CIMObjectPath value
     */
    public CIMObjectPath getCapabilities() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }

    /**
     * Sets value of the CIM property Characteristics on this instance.
     * @param pCharacteristics UnsignedInteger16[] value of Characteristics
     * @throws IllegalArgumentException if the value is null
     */
    public void setCharacteristics(UnsignedInteger16[] pCharacteristics) throws IllegalArgumentException {
        if (null == pCharacteristics) {
            throw new IllegalArgumentException();
        }
        // Characteristics is an array of uint16; an empty array is accepted, only null is
        // rejected.
        setPropertyValue(CPN_CHARACTERISTICS, CIMDataType.UINT16_ARRAY_T,
                         pCharacteristics);
    }

    /**
     * Gets UnsignedInteger16[] value of the CIM property Characteristics from the CIMInstance.
     * @return UnsignedInteger16[] value
     */
    public UnsignedInteger16[] getCharacteristics() {
        // After typeConversion this cast holds, because the value left here is an
        // UnsignedInteger16 array or null.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CHARACTERISTICS);
    }

    /**
     * Does nothing.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance with typed property values, for clients that deliver them as strings.
     */
    private void typeConversion(CIMInstance pInstance) {
        // PROPERTIES
        CIMProperty[] propList = new CIMProperty[]{
                                               new CIMProperty(CPN_MANAGEDELEMENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_MANAGEDELEMENT)),
                                               new CIMProperty(CPN_CAPABILITIES,new CIMDataType("CIM_Capabilities"),
                                                               getCIMObjectPathValue(pInstance,CPN_CAPABILITIES)),
                                               new CIMProperty(CPN_CHARACTERISTICS,CIMDataType.UINT16_ARRAY_T,
                                                               getUnsignedInteger16ArrValue(pInstance,CPN_CHARACTERISTICS))
                                            };

        // All three properties are replaced, including Characteristics, which is not a key.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // KEY PROPERTIES
        CIMProperty[] keyProps = new CIMProperty[]{
                                               new CIMProperty(CPN_MANAGEDELEMENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_MANAGEDELEMENT)),
                                               new CIMProperty(CPN_CAPABILITIES,new CIMDataType("CIM_Capabilities"),
                                                               getCIMObjectPathValue(pInstance,CPN_CAPABILITIES))
                                            };

        // Scheme, host, port, namespace, class name and schema come from the received path; only
        // the key bindings are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName());

        // A key that failed to convert stays in the path with a null value, and construction still
        // completes.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or its value cannot become an object path; failures
     * are printed, never thrown.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                // string -> CIMObjectPath conversion.
                // May not work, but resulting exception/error trapped & printed.
                try {
                    // A value that is neither CIMObjectPath nor String throws ClassCastException
                    // here, and the catch below turns that into null.
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts a typed array, a string array or a single string; returns null when the property is
     * absent or the value is of another type.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else {
                // string -> UnsignedInteger16[] conversion.
                // May not work, but resulting exception/error trapped & printed.
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (null != strValueArr) {
                            // A failure midway returns null: {"2","x","3"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx=0; ndx < propertyValue.length; ndx++) {
                                // Each element must be decimal text in 0 to 65535; anything else
                                // throws and ends the loop.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else {
                        // is single string need to be array of 1 element
                        String strValue = (String)property.getValue();
                        // A lone string becomes a one-element array: "5" gives [5]. Text that does
                        // not parse leaves the result null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch(Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
}
