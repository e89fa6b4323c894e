/*
 * Wraps a CIM association instance holding two CIM_ManagedElement references, Antecedent and
 * Dependent, and exposes them as CIMObjectPath accessors over the instance kept in CIMBase. At
 * construction the client's toString is checked for "WSManClient". When it matches, typeConversion
 * derives a new instance whose properties and object-path keys carry CIMObjectPath values,
 * converting strings through getCIMObjectPathValue. Otherwise the instance is stored as received.
 * Setters guard against null before calling setPropertyValue, and getters cast the stored value
 * directly.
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
 * This is used to establish the dependencies between
 * 'ManagedElements'.
 * class name: Dependency
 */
public class Dependency extends CIMBase implements CIM_Dependency {

    /**
     * Version string handed back by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * The two key names returned by getKeyPropertyNames; typeConversion rebuilds the object path
     * with exactly these properties, so both lists must stay aligned.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /***************************************************************
     * Constructor.
     * @param pWBEMClient WBEMClient
     * @param pCIMInstance CIMInstance
     ***************************************************************
     */
    public Dependency
    (
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance
    ) {
        // The superclass constructor takes the client and raw instance before the branch below
        // settles which instance is finally held.
        super(pWBEMClient, pCIMInstance);

        if (pWBEMClient.toString().contains("WSManClient")) {
            // The WSMan path: the held instance is replaced with one carrying reference-typed
            // Antecedent and Dependent values.
            typeConversion(pCIMInstance);
        } else {
            // Any other client's instance is kept without conversion, so its values are whatever
            // the client delivered.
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
     * Method setAntecedent.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_Dependency#setAntecedent(CIMObjectPath pValue)
     */
    @Override
    public void setAntecedent
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Throws without calling setPropertyValue, so a null argument changes nothing.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Both ends of this association are declared as CIM_ManagedElement, the same class
        // typeConversion assigns.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), pValue);
    }

    /***************************************************************
     * Method getAntecedent.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_Dependency#getAntecedent()
     */
    @Override
    public CIMObjectPath getAntecedent
    (
    ) {
        // Direct cast of the stored value; if the held instance kept a non-path value, for example
        // a string on the non-WSMan path, this throws ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /***************************************************************d
     * Method setDependent.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_Dependency#setDependent(CIMObjectPath pValue)
     */
    @Override
    public void setDependent
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Null is refused before any property is written.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pValue);
    }

    /***************************************************************
     * Method getDependent.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_Dependency#getDependent()
     */
    @Override
    public CIMObjectPath getDependent
    (
    ) {
        // Same cast behaviour as getAntecedent applies to Dependent.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Empty body: the handle is not used and nothing is thrown.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    /**
     * Called only from the constructor when the client matched WSMan; it ends by installing the
     * derived instance through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // 1. on cimInstance's property value set them with proper CIMDataType(with values)
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"),
                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        // tempInst holds the typed properties; the path derivation below starts from it so those
        // properties are not lost.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // 2. cache proper value in embedded CIMObjectPath
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"),
                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        // The new path copies scheme, host, port, namespace, class name and XML schema name from
        // the original and swaps in the typed keys. Each key was fetched again through
        // getCIMObjectPathValue, so a string key is parsed a second time.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Three outcomes: null when the property is missing, the existing CIMObjectPath when the value
     * already has that type, or a path parsed from its string form.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A value of some other type fails this cast with ClassCastException, which
                    // the catch below handles like a parse error.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t) {
                    // The error is only printed; the method returns null, and typeConversion
                    // builds the property with a null value instead of failing the constructor.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
