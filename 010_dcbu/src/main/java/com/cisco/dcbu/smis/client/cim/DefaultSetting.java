/*
 * Wraps a CIM association instance that holds two references, Setting and Element, and exposes
 * them as typed CIMObjectPath getters and setters over the instance kept in CIMBase. The
 * constructor chooses between two paths by inspecting the client's string form. For a client whose
 * toString contains "WSManClient", typeConversion rebuilds both the properties and the object-path
 * keys with reference-typed values, parsing string values through getCIMObjectPathValue. Any other
 * client has its instance stored as received. Setters refuse null before touching the instance,
 * and getters cast whatever the held instance currently stores.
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

/***************************************************************
 * Associates a ManagedSystemElement with its default Setting.
 * class name: DefaultSetting
 */
public class DefaultSetting extends CIMBase implements CIM_DefaultSetting {

    /**
     * Returned as is by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * Names reported by getKeyPropertyNames; typeConversion places exactly these two properties
     * into the rebuilt object path, so adding a key means changing both places.
     */
    private static final String[] mKeys = {"Setting", "Element"};

    private static final String CPN_SETTING = "Setting";
    private static final String CPN_ELEMENT = "Element";

    /***************************************************************
     * Constructor.
     * @param pWBEMClient WBEMClient
     * @param pCIMInstance CIMInstance
     ***************************************************************
     */
    public DefaultSetting
    (
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance
    ) {
        // super(...) receives the client and the raw instance first; the branch below then decides
        // whether that instance is normalized or kept as delivered.
        super(pWBEMClient, pCIMInstance);

        if (pWBEMClient.toString().contains("WSManClient")) {
            // Replaces the held instance with one whose Setting and Element are CIMObjectPath
            // values, both as properties and as path keys.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /***************************************************************
     * Method getClassVersion.
     ***************************************************************
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion
    (
    ) {
        return mClassVersion;
    }

    /***************************************************************
     * Method getKeyPropertyNames.
     ***************************************************************
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames
    (
    ) {
        return mKeys;
    }

    /***************************************************************d
     * Method setSetting.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DefaultSetting#setSetting(CIMObjectPath pValue)
     */
    @Override
    public void setSetting
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // The check runs before setPropertyValue, so a null argument leaves the held instance
        // untouched.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // The data type names the referenced class and matches the one typeConversion uses for
        // Setting, so both ways of filling the property declare the same class.
        setPropertyValue(CPN_SETTING, new CIMDataType("CIM_Setting"), pValue);
    }

    /***************************************************************
     * Method getSetting.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DefaultSetting#getSetting()
     */
    @Override
    public CIMObjectPath getSetting
    (
    ) {
        // Casts whatever the held instance stores under Setting; on the non-WSMan path a value
        // that is not a CIMObjectPath, such as a string, makes this cast throw ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SETTING);
    }

    /***************************************************************d
     * Method setElement.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DefaultSetting#setElement(CIMObjectPath pValue)
     */
    @Override
    public void setElement
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // A null argument is rejected here before any property is changed.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Element is declared against CIM_ManagedSystemElement, the same class typeConversion
        // gives it; keep the two in step.
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_ManagedSystemElement"), pValue);
    }

    /***************************************************************
     * Method getElement.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DefaultSetting#getElement()
     */
    @Override
    public CIMObjectPath getElement
    (
    ) {
        // Same cast rule as getSetting: a stored value of another type throws ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
    }

    /**
     * Empty: the provider handle is ignored and no exception is raised.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    /**
     * Runs only from the constructor on the WSMan path, and its final step swaps the held instance
     * through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // 1. on cimInstance's property value set them with proper CIMDataType(with values)
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_SETTING, new CIMDataType("CIM_Setting"),
                        getCIMObjectPathValue(pInstance, CPN_SETTING)),
                new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_ManagedSystemElement"),
                        getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
        };
        // Step 2 derives from tempInst rather than pInstance, so the typed properties built here
        // survive into the final instance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // 2. cache proper value in embedded CIMObjectPath
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_SETTING, new CIMDataType("CIM_Setting"),
                        getCIMObjectPathValue(pInstance, CPN_SETTING)),
                new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_ManagedSystemElement"),
                        getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
        };
        // Only the keys change; scheme, host, port, namespace, class name and XML schema name are
        // copied from the incoming path. Because getCIMObjectPathValue ran again for keyProps,
        // each string key was parsed twice into separate objects.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is missing, the value itself when it already is a
     * CIMObjectPath, and otherwise a path parsed from its string form.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A value that is neither a CIMObjectPath nor a String makes this cast throw
                    // ClassCastException, which is caught below together with parse failures.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t) {
                    // Failures are printed only: propertyValue stays null, and the caller builds a
                    // property with a null value rather than aborting construction.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
