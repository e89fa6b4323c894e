/*
 * Wraps one CIM association instance whose GroupComponent and PartComponent keys both reference a
 * diagnostic test, exposing them through typed getters and setters. The constructor keeps the
 * instance as received unless the client's toString contains WSManClient. In that case
 * typeConversion parses both references from strings, derives a new instance holding them, and
 * gives it an object path keyed by the same typed values. Getters read mCimInstance and setters
 * write through setPropertyValue on whichever instance was installed.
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

public class DiagnosticTestInPackage extends CIMBase implements
        CIM_DiagnosticTestInPackage {
    private static final String mClassVersion = "2.7.0";

    /**
     * Key names that match the two references typeConversion puts into the object path;
     * getKeyPropertyNames hands out this shared array without copying it.
     */
    private static final String[] mKeys = { "GroupComponent", "PartComponent" };

    private static final String CPN_GROUPCOMPONENT =
        "GroupComponent";

    private static final String CPN_PARTCOMPONENT =
        "PartComponent";

    public DiagnosticTestInPackage(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Only the client's toString text decides this branch. typeConversion runs after super
        // because it replaces the instance through setCIMInstance.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    //
    // CIMBase implements
    //
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    //
    // CIM_DiagnosticTestInPackage implements
    //
    public void setGroupComponent(CIMObjectPath pGroupComponent)
            throws IllegalArgumentException {
        // Null is rejected, so neither reference can be cleared through these setters.
        if (null == pGroupComponent) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
                "CIM_DiagnosticTest"), pGroupComponent);
    }

    public CIMObjectPath getGroupComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    public void setPartComponent(CIMObjectPath pPartComponent)
            throws IllegalArgumentException {
        if (null == pPartComponent) {
            throw new IllegalArgumentException();
        }

        // Both ends use CIM_DiagnosticTest as the reference type, the same type typeConversion
        // assigns.
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
                "CIM_DiagnosticTest"), pPartComponent);
    }

    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    //
    // Provider hook; nothing to initialize
    //
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    //
    // Private methods
    //
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        // Each reference that is missing or fails to parse becomes a null-valued property instead
        // of stopping construction.
        CIMProperty<?>[] propList = new CIMProperty[2];
        propList[0] = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_GROUPCOMPONENT));
        propList[1] = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_PARTCOMPONENT));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys are parsed again from pInstance rather than taken from propList, so a bad value is
        // reported twice.
        CIMProperty<?>[] keyProps = new CIMProperty[2];

        keyProps[0] = new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_GROUPCOMPONENT));
        keyProps[1] = new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_PARTCOMPONENT));

        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and schema name come from the incoming path;
        // only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty<String>[]) keyProps,
                op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a CIMObjectPath value unchanged; otherwise it casts the value to String and parses
     * it. A missing property gives null, and so does any Throwable from the cast or the parse,
     * after its stack trace is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
            String pPropName) {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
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
}
