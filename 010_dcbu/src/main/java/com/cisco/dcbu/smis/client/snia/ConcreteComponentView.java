package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <P>This Class defines a particular view of the CIM_ConcreteComponent Class </P>
 */
public class ConcreteComponentView extends CIMBase implements SNIA_ConcreteComponentView {
    /**
     * CIM Class version.
     */
    private static final String mClassVersion = "2.13.0";

    /**
     * List of keys.
     */
    private static final String[] mKeys = {"GroupComponent", "PartComponent"};

    /**
     * CIM property GroupComponent.
     */
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";

    /**
     * CIM property PartComponent.
     */
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Constructor.
     */
    public ConcreteComponentView(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The client is recognised only by its toString text containing "WSManClient"; every other
        // client keeps the instance exactly as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // WS-Man can deliver reference properties as strings, so the instance is rebuilt with
            // CIMObjectPath values before it is stored.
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
     * Sets value of the CIM property GroupComponent on this instance.
     * @param pGroupComponent CIMObjectPath value of GroupComponent
     * @throws IllegalArgumentException if the value is null
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        if (null == pGroupComponent) {
            throw new IllegalArgumentException();
        }
        // Null is rejected above, so this method never stores a null GroupComponent.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"),
                         pGroupComponent);
    }

    /**
     * Gets CIMObjectPath value of the CIM property GroupComponent from the CIMInstance.
     * @return CIMObjectPath value
     */
    public CIMObjectPath getGroupComponent() {
        // After typeConversion this cast holds, because the value left here is either a
        // CIMObjectPath or null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Sets value of the CIM property PartComponent on this instance.
     * @param pPartComponent CIMObjectPath value of PartComponent
     * @throws IllegalArgumentException if the value is null
     */
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (null == pPartComponent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"),
                         pPartComponent);
    }

    /**
     * Gets CIMObjectPath value of the CIM property PartComponent from the CIMInstance.
     * @return CIMObjectPath value
     */
    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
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
                                               new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                                               new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
                                            };

        // Properties are replaced first; the object path is replaced afterwards so that its keys
        // carry the same typed values.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // KEY PROPERTIES
        CIMProperty[] keyProps = new CIMProperty[]{
                                               new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                                               new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_ManagedElement"),
                                                               getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))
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
}
