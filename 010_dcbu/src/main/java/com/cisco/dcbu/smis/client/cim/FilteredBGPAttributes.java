/*
 * Wraps a CIM association instance whose keys are GroupComponent, a reference to a
 * CIM_RoutingPolicy, and PartComponent, a reference to a CIM_BGPAttributes. Construction takes one
 * of two paths. For a client whose string form contains WSManClient, typeConversion parses both
 * key values into CIMObjectPath form in both the instance properties and its object path. For any
 * other client, the instance is stored as given. Accessors then read or write the stored instance,
 * and setters refuse null references.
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
 * Represents the CIM_FilteredBGPAttributes class.
 * <p>
 * The version for the class implemented is "2.7.0".
 * <p>
 * The Key property names are:
 * <ul>
 * <li>{@link #getGroupComponent GroupComponent}</li>
 * <li>{@link #getPartComponent PartComponent}</li>
 * </ul>
 * 
 */
public class FilteredBGPAttributes extends CIMBase implements CIM_FilteredBGPAttributes {
    private static final String mClassVersion = "2.7.0";

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * The order matches the key property array built in typeConversion. The shared static array is
     * handed out by reference, so callers must not modify it.
     */
    private static final String[] mKeys =
            new String[] {CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

    /**
     * Constructor that optionally accepts a pointer to a CIM Instance.
     * 
     * @param pWBEMClient
     *            - Connection to the device.
     * @param pCIMInstance
     *            - The CIMInstance to connect to.
     */
    public FilteredBGPAttributes(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The WSMan check runs after the superclass constructor, and only one of the two branches
        // stores an instance.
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

    @Override
    public void setGroupComponent(final CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        if (pGroupComponent == null) {
            throw new IllegalArgumentException();
        }
        // The type argument names the referenced class, CIM_RoutingPolicy, the same type
        // typeConversion uses for this property.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), pGroupComponent);
    }

    @Override
    public CIMObjectPath getGroupComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);

    }

    @Override
    public void setPartComponent(final CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (pPartComponent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPAttributes"), pPartComponent);
    }

    @Override
    public CIMObjectPath getPartComponent() {
        // Casting assumes the stored value is a CIMObjectPath or null; a String value left in the
        // instance would raise ClassCastException here.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);

    }


    /**
     * Does nothing with the provider handle; all setup happens in the constructor.
     */
    public void initialize(final ProviderHandle pHandle) throws WBEMException {
        // nothing
    }

    /**
     * adjust type in case of WSManClient
     */
    private void typeConversion(final CIMInstance pInstance) {
        /*
         * 1. setup instance
         */
        // define new property list
        final CIMProperty<?>[] p = {
          new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"),
                  getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),

          new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPAttributes"),
                  getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};

        // First step: the new instance holds the converted references as property values, while
        // its path still needs the new keys from step 2.
        final CIMInstance tempInst = pInstance.deriveInstance(p);

        /*
         * 2. now change path of instance
         */
        final CIMProperty<?>[] kp = {
          new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"),
                  getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
          new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPAttributes"),
                  getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};

        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema are kept from the incoming
        // path, and only the key list is swapped for the parsed references.
        final CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op
                        .getObjectName(), kp, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
        /* end 2. */
    }

    /**
     * Three outcomes: null if the property is missing, the value unchanged if it is already a
     * CIMObjectPath, or the result of parsing it as a path string. Any failure, such as a
     * non-String value failing the cast, is printed and yields null.
     */
    private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName) {

        CIMObjectPath propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {

            if (property.getValue() instanceof CIMObjectPath) {
                // value is already an object path
                propertyValue = (CIMObjectPath) property.getValue();

            } else {
                // value is expected as an object path string
                try {
                    final String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (final Throwable pEx) {
                    pEx.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
