/*
 * Wraps one CIM association instance that links a software element, held in Antecedent, to a
 * diagnostic test, held in Dependent, exposing both reference keys through typed getters and
 * setters. The constructor keeps the received instance unless the client's toString contains
 * WSManClient. In that case typeConversion parses both references from their string form, derives
 * an instance holding them, and attaches an object path keyed by the same typed values. Getters
 * and setters then work on whichever instance was installed.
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

public class DiagnosticTestSoftware extends CIMBase implements
        CIM_DiagnosticTestSoftware {
    private static final String mClassVersion = "2.8.0";

    /**
     * getKeyPropertyNames returns this shared array as is; the names match the keys typeConversion
     * builds into the object path.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT =
        "Antecedent";

    private static final String CPN_DEPENDENT =
        "Dependent";

    public DiagnosticTestSoftware(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The branch depends only on the client's toString. Conversion follows super because
        // setCIMInstance replaces the instance the base received.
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
    // CIM_DiagnosticTestSoftware implements
    //
    public void setAntecedent(CIMObjectPath pAntecedent)
            throws IllegalArgumentException {
        // Null is refused with IllegalArgumentException, so a reference cannot be cleared through
        // either setter.
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }

        // Antecedent is typed CIM_SoftwareElement and Dependent CIM_DiagnosticTest, matching
        // typeConversion; if the two disagreed, set and converted instances would carry different
        // reference types.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
                "CIM_SoftwareElement"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent)
            throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType(
                "CIM_DiagnosticTest"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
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
        // A missing or unparsable reference becomes a null-valued property, so construction still
        // completes.
        CIMProperty<?>[] propList = new CIMProperty[2];
        propList[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
                "CIM_SoftwareElement"), getCIMObjectPathValue(pInstance,
                CPN_ANTECEDENT));
        propList[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_DEPENDENT));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are parsed again from pInstance, not copied from propList, so each parse runs
        // twice.
        CIMProperty<?>[] keyProps = new CIMProperty[2];

        keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
                "CIM_SoftwareElement"), getCIMObjectPathValue(pInstance,
                CPN_ANTECEDENT));
        keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType(
                "CIM_DiagnosticTest"), getCIMObjectPathValue(pInstance,
                CPN_DEPENDENT));

        CIMObjectPath op = pInstance.getObjectPath();

        // Every part of the incoming path except the keys is carried over unchanged.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), (CIMProperty<String>[]) keyProps,
                op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Passes a CIMObjectPath value through and parses anything else as a String path. A missing
     * property gives null, and so does any Throwable from the cast or the parse, after its stack
     * trace is printed.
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
