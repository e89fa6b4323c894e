/*
 * Wraps a CIM association instance whose two references, Context (a CIM_Configuration) and
 * Dependency (a CIM_Dependency), are read and written as CIMObjectPath values over the instance
 * held by CIMBase. The constructor tests the client's string form for "WSManClient". On a match,
 * typeConversion derives an instance whose properties and object-path keys hold CIMObjectPath
 * values, converting strings through getCIMObjectPathValue. Otherwise the instance is kept
 * unchanged. Setters reject null before writing, and getters cast the stored value.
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
 * Associates a Dependency with the Configuration it belongs to.
 * class name: DependencyContext
 */
public class DependencyContext extends CIMBase implements CIM_DependencyContext {

    /**
     * Value returned by getClassVersion.
     */
    private static final String mClassVersion = "2.10.0";
    /**
     * Reported through getKeyPropertyNames; these are also the only two properties typeConversion
     * puts into the derived object path, so they must change together.
     */
    private static final String[] mKeys = {"Context", "Dependency"};

    private static final String CPN_CONTEXT = "Context";
    private static final String CPN_DEPENDENCY = "Dependency";

    /***************************************************************
     * Constructor.
     * @param pWBEMClient WBEMClient
     * @param pCIMInstance CIMInstance
     ***************************************************************
     */
    public DependencyContext
    (
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance
    ) {
        // The raw client and instance go to the superclass first; the following branch settles
        // which instance is finally held.
        super(pWBEMClient, pCIMInstance);

        if (pWBEMClient.toString().contains("WSManClient")) {
            // For a WSMan client the held instance becomes one with typed Context and Dependency
            // references in both properties and keys.
            typeConversion(pCIMInstance);
        } else {
            // Otherwise the instance is kept exactly as the client delivered it, with no value
            // conversion.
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
     * Method setContext.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DependencyContext#setContext(CIMObjectPath pValue)
     */
    @Override
    public void setContext
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Null is rejected before setPropertyValue, leaving the held instance unchanged.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Declared class CIM_Configuration, identical to the type typeConversion uses for Context,
        // so both routes declare the property alike.
        setPropertyValue(CPN_CONTEXT, new CIMDataType("CIM_Configuration"), pValue);
    }

    /***************************************************************
     * Method getContext.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DependencyContext#getContext()
     */
    @Override
    public CIMObjectPath getContext
    (
    ) {
        // Casts the stored Context; a value of another type, possible on the non-WSMan path,
        // throws ClassCastException here.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_CONTEXT);
    }

    /***************************************************************d
     * Method setDependency.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DependencyContext#setDependency(CIMObjectPath pValue)
     */
    @Override
    public void setDependency
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Null guard: nothing is written when it fails.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // The referenced class is CIM_Dependency, the same one typeConversion assigns to this key.
        setPropertyValue(CPN_DEPENDENCY, new CIMDataType("CIM_Dependency"), pValue);
    }

    /***************************************************************
     * Method getDependency.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DependencyContext#getDependency()
     */
    @Override
    public CIMObjectPath getDependency
    (
    ) {
        // Same cast rule as getContext, applied to the Dependency property.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENCY);
    }

    /**
     * No-op: the provider handle is ignored and no exception is thrown.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    /**
     * Invoked only on the WSMan path of the constructor; its last step replaces the held instance
     * through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // 1. on cimInstance's property value set them with proper CIMDataType(with values)
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_CONTEXT, new CIMDataType("CIM_Configuration"),
                        getCIMObjectPathValue(pInstance, CPN_CONTEXT)),
               new CIMProperty(CPN_DEPENDENCY, new CIMDataType("CIM_Dependency"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENCY)),
        };
        // Step 2 derives from tempInst, not pInstance, so the typed properties carry into the
        // final instance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // 2. cache proper value in embedded CIMObjectPath
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_CONTEXT, new CIMDataType("CIM_Configuration"),
                        getCIMObjectPathValue(pInstance, CPN_CONTEXT)),
                new CIMProperty(CPN_DEPENDENCY, new CIMDataType("CIM_Dependency"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENCY)),
        };
        // All path parts except the keys are copied from the original: scheme, host, port,
        // namespace, class name and XML schema name. keyProps called getCIMObjectPathValue again,
        // so string keys were parsed a second time into separate objects.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Gives null for a missing property, the value itself when it already is a CIMObjectPath, or
     * otherwise a path parsed from the value as a string.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // Casting a value that is neither a path nor a String throws
                    // ClassCastException, which is caught below with parse failures.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t) {
                    // The failure is printed and swallowed; null is returned, and the constructor
                    // goes on with a null-valued property.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
