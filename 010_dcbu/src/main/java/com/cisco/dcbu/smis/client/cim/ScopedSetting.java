/*
 * Wraps an association instance that ties a managed element (Antecedent) to its ScopedSettingData
 * (Dependent); both are keys holding object path references. Construction decides the stored form:
 * for a client whose toString contains "WSManClient", typeConversion turns both references, in the
 * properties and in the object path, into CIMObjectPath values; any other instance is stored
 * unchanged. The setters then update single properties of that stored instance through the
 * inherited setPropertyValue, and the getters cast what mCimInstance holds.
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

/**
 * [Association,
 * UMLPackage ("CIM::PhysicalElement::PackagingAndConfiguration"),
 * Version ("2.10.0")]
 * class CIM_ScopedSetting {
 * <p/>
 * [Key, Min (1), Max (1),
 * Description ("A managed element related to the setting.")]
 * CIM_ManagedElement REF Antecedent;
 * <p/>
 * [Key, Min (1), Max (1),
 * Description ("The default setting of the Antecedent.")]
 * CIM_ScopedSettingData REF Dependent;
 * <p/>
 * }
 */
public class ScopedSetting extends CIMBase implements CIM_ScopedSetting {

    /**
     * Returned by getClassVersion; matches the Version qualifier in the class header.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Reported by getKeyPropertyNames; typeConversion builds the object path keys from these same
     * two properties in this order.
     */
    private static final String[] mKeys = new String[]{
            "Antecedent",
            "Dependent"
    };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public ScopedSetting(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Only the client's string form selects conversion; no check of the instance itself is
        // made.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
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

    /**
     * Antecedent...:root:CIM_ManagedElement(), Key, Required
     * A managed element related to the setting.
     *
     * @param pAntecedent
     * @throws IllegalArgumentException
     */
    @Override
    public void setAntecedent(final CIMObjectPath pAntecedent)
            throws IllegalArgumentException {
        // Null is rejected before any write, so a key cannot be set to null here.
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }
        // The declared reference class is CIM_ManagedElement, the base class in the header, so a
        // path to any managed element fits here.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Dependent...:profiles:CIM_ScopedSettingData(), Key, Required
     * The default setting of the Antecedent.
     *
     * @param pDependent
     * @throws IllegalArgumentException
     */
    @Override
    public void setDependent(final CIMObjectPath pDependent)
            throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }
        // The reference class CIM_ScopedSettingData matches the Dependent declaration in the class
        // header.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ScopedSettingData"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Example: an instance whose Antecedent arrives as a path String ends with a CIMObjectPath in
     * both the property and the key, so getAntecedent's cast does not fail.
     */
    private void typeConversion(final CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_ScopedSettingData"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Create the object path with the correct properties.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_ScopedSettingData"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything except the key properties is copied from the incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());
        // The path is attached after the property conversion so the stored instance carries both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Absent property gives null; a CIMObjectPath is returned as is; any other value is treated as
     * a path string and parsed.
     */
    private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Skipping the parse when the value is already typed avoids converting a CIMObjectPath
            // through a String cast, which would throw.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    // Any failure, such as a non-String value or bad path text, is printed and
                    // leaves null as the result.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
