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
 * <P>This Class defines a particular view of the SNIA_ElementProtectionSettingData Class </P>
 */
public class ElementProtectionSettingData extends CIMBase implements SNIA_ElementProtectionSettingData {
    /**
     * CIM Class version.
     */
    private static final String mClassVersion = "2.13";

    /**
     * List of keys.
     */
    private static final String[] mKeys = {"SettingData", "ManagedElement"};

    /**
     * CIM property SettingData.
     */
    private static final String CPN_SETTINGDATA = "SettingData";

    /**
     * CIM property IsCurrent.
     */
    private static final String CPN_ISCURRENT = "IsCurrent";

    /**
     * CIM property IsDefault.
     */
    private static final String CPN_ISDEFAULT = "IsDefault";

    /**
     * CIM property IsMaximum.
     */
    private static final String CPN_ISMAXIMUM = "IsMaximum";

    /**
     * CIM property IsMinimum.
     */
    private static final String CPN_ISMINIMUM = "IsMinimum";

    /**
     * CIM property IsNext.
     */
    private static final String CPN_ISNEXT = "IsNext";

    /**
     * CIM property IsPending.
     */
    private static final String CPN_ISPENDING = "IsPending";

    /**
     * CIM property ManagedElement.
     */
    private static final String CPN_MANAGEDELEMENT = "ManagedElement";

    /**
     * Constructor.
     */
    public ElementProtectionSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
        // all instances. Its order, SettingData then ManagedElement, matches the key properties
        // built in typeConversion.
        return mKeys;
    }

    /**
     * Sets value of the CIM property SettingData on this instance.
     * @param pSettingData CIMObjectPath value of SettingData
     * @throws IllegalArgumentException if the value is null
     */
    public void setSettingData(CIMObjectPath pSettingData) throws IllegalArgumentException {
        if (null == pSettingData) {
            throw new IllegalArgumentException();
        }
        // SettingData is declared as a SNIA_StorageProtectionSetting reference, the same type used
        // in typeConversion; change both together.
        setPropertyValue(CPN_SETTINGDATA, new CIMDataType("SNIA_StorageProtectionSetting"),
                         pSettingData);
    }

    /**
     * Gets CIMObjectPath value of the CIM property SettingData from the CIMInstance.
     * @return CIMObjectPath value
     */
    public CIMObjectPath getSettingData() {
        // After typeConversion this cast holds, because the value left here is either a
        // CIMObjectPath or null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SETTINGDATA);
    }

    /**
     * Sets value of the CIM property IsCurrent on this instance.
     * @param pIsCurrent UnsignedInteger16 value of IsCurrent
     * @throws IllegalArgumentException if the value is null
     */
    public void setIsCurrent(UnsignedInteger16 pIsCurrent) throws IllegalArgumentException {
        if (null == pIsCurrent) {
            throw new IllegalArgumentException();
        }
        // IsCurrent is stored as a uint16, not a boolean; its setter and getter must keep that
        // type in step with typeConversion.
        setPropertyValue(CPN_ISCURRENT, CIMDataType.UINT16_T,
                         pIsCurrent);
    }

    /**
     * Gets UnsignedInteger16 value of the CIM property IsCurrent from the CIMInstance.
     * @return UnsignedInteger16 value
     */
    public UnsignedInteger16 getIsCurrent() {
        // After typeConversion this cast holds, because the value left here is an
        // UnsignedInteger16 or null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISCURRENT);
    }

    /**
     * Sets value of the CIM property IsDefault on this instance.
     * @param pIsDefault UnsignedInteger16 value of IsDefault
     * @throws IllegalArgumentException if the value is null
     */
    public void setIsDefault(UnsignedInteger16 pIsDefault) throws IllegalArgumentException {
        if (null == pIsDefault) {
            throw new IllegalArgumentException();
        }
        // Stored as a uint16, like the other Is properties.
        setPropertyValue(CPN_ISDEFAULT, CIMDataType.UINT16_T,
                         pIsDefault);
    }

    /**
     * Gets UnsignedInteger16 value of the CIM property IsDefault from the CIMInstance.
     * @return UnsignedInteger16 value
     */
    public UnsignedInteger16 getIsDefault() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISDEFAULT);
    }

    /**
     * Sets value of the CIM property IsMaximum on this instance.
     * @param pIsMaximum UnsignedInteger16 value of IsMaximum
     * @throws IllegalArgumentException if the value is null
     */
    public void setIsMaximum(UnsignedInteger16 pIsMaximum) throws IllegalArgumentException {
        if (null == pIsMaximum) {
            throw new IllegalArgumentException();
        }
        // Stored as a uint16, like the other Is properties.
        setPropertyValue(CPN_ISMAXIMUM, CIMDataType.UINT16_T,
                         pIsMaximum);
    }

    /**
     * Gets UnsignedInteger16 value of the CIM property IsMaximum from the CIMInstance.
     * @return UnsignedInteger16 value
     */
    public UnsignedInteger16 getIsMaximum() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISMAXIMUM);
    }

    /**
     * Sets value of the CIM property IsMinimum on this instance.
     * @param pIsMinimum UnsignedInteger16 value of IsMinimum
     * @throws IllegalArgumentException if the value is null
     */
    public void setIsMinimum(UnsignedInteger16 pIsMinimum) throws IllegalArgumentException {
        if (null == pIsMinimum) {
            throw new IllegalArgumentException();
        }
        // Stored as a uint16, like the other Is properties.
        setPropertyValue(CPN_ISMINIMUM, CIMDataType.UINT16_T,
                         pIsMinimum);
    }

    /**
     * Gets UnsignedInteger16 value of the CIM property IsMinimum from the CIMInstance.
     * @return UnsignedInteger16 value
     */
    public UnsignedInteger16 getIsMinimum() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISMINIMUM);
    }

    /**
     * Sets value of the CIM property IsNext on this instance.
     * @param pIsNext UnsignedInteger16 value of IsNext
     * @throws IllegalArgumentException if the value is null
     */
    public void setIsNext(UnsignedInteger16 pIsNext) throws IllegalArgumentException {
        if (null == pIsNext) {
            throw new IllegalArgumentException();
        }
        // Stored as a uint16, like the other Is properties.
        setPropertyValue(CPN_ISNEXT, CIMDataType.UINT16_T,
                         pIsNext);
    }

    /**
     * Gets UnsignedInteger16 value of the CIM property IsNext from the CIMInstance.
     * @return UnsignedInteger16 value
     */
    public UnsignedInteger16 getIsNext() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISNEXT);
    }

    /**
     * Sets value of the CIM property IsPending on this instance.
     * @param pIsPending UnsignedInteger16 value of IsPending
     * @throws IllegalArgumentException if the value is null
     */
    public void setIsPending(UnsignedInteger16 pIsPending) throws IllegalArgumentException {
        if (null == pIsPending) {
            throw new IllegalArgumentException();
        }
        // Stored as a uint16, like the other Is properties.
        setPropertyValue(CPN_ISPENDING, CIMDataType.UINT16_T,
                         pIsPending);
    }

    /**
     * Gets UnsignedInteger16 value of the CIM property IsPending from the CIMInstance.
     * @return UnsignedInteger16 value
     */
    public UnsignedInteger16 getIsPending() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ISPENDING);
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
        // ManagedElement is the second key; the reference type here must match the one used in
        // typeConversion.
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
                                               new CIMProperty(CPN_SETTINGDATA,new CIMDataType("SNIA_StorageProtectionSetting"),
                                                               getCIMObjectPathValue(pInstance,CPN_SETTINGDATA)),
                                               new CIMProperty(CPN_ISCURRENT,CIMDataType.UINT16_T,
                                                               getUnsignedInteger16Value(pInstance,CPN_ISCURRENT)),
                                               new CIMProperty(CPN_ISDEFAULT,CIMDataType.UINT16_T,
                                                               getUnsignedInteger16Value(pInstance,CPN_ISDEFAULT)),
                                               new CIMProperty(CPN_ISMAXIMUM,CIMDataType.UINT16_T,
                                                               getUnsignedInteger16Value(pInstance,CPN_ISMAXIMUM)),
                                               new CIMProperty(CPN_ISMINIMUM,CIMDataType.UINT16_T,
                                                               getUnsignedInteger16Value(pInstance,CPN_ISMINIMUM)),
                                               new CIMProperty(CPN_ISNEXT,CIMDataType.UINT16_T,
                                                               getUnsignedInteger16Value(pInstance,CPN_ISNEXT)),
                                               new CIMProperty(CPN_ISPENDING,CIMDataType.UINT16_T,
                                                               getUnsignedInteger16Value(pInstance,CPN_ISPENDING)),
                                               new CIMProperty(CPN_MANAGEDELEMENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_MANAGEDELEMENT))
                                            };

        // All eight properties are replaced. Each Is property converts on its own, so one failing
        // leaves only that property null.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // KEY PROPERTIES
        CIMProperty[] keyProps = new CIMProperty[]{
                                               new CIMProperty(CPN_SETTINGDATA,new CIMDataType("SNIA_StorageProtectionSetting"),
                                                               getCIMObjectPathValue(pInstance,CPN_SETTINGDATA)),
                                               new CIMProperty(CPN_MANAGEDELEMENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_MANAGEDELEMENT))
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
     * Returns the typed value, or null when the property is absent or its value cannot be
     * converted; failures are printed, never thrown.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else {
                // string -> UnsignedInteger16 conversion.
                // May not work, but resulting exception/error trapped & printed.
                try {
                    // A value that is neither UnsignedInteger16 nor String throws
                    // ClassCastException here, and the catch below turns that into null.
                    String strValue = (String)property.getValue();
                    // The text must be decimal in 0 to 65535: "1" gives 1, while "70000" or "-1"
                    // throws and the result stays null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
