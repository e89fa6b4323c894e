/*
 * Wraps a CIM association instance whose two keys, Antecedent and Dependent, are object-path
 * references to a bridging service and a dynamic forwarding entry. The constructor chooses how the
 * instance is stored: for one kind of client it first rebuilds the instance so both references
 * hold typed CIMObjectPath values, otherwise it stores the instance as given. The setters reject
 * null and write through setPropertyValue, tagging each value with the referenced class name. The
 * getters cast the stored value back to an object path.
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

public class TransparentBridgingDynamicForwarding extends CIMBase implements CIM_TransparentBridgingDynamicForwarding {

    private static final String mClassVersion = "2.6.0";
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public TransparentBridgingDynamicForwarding(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Only a client whose toString contains "WSManClient" goes through conversion, so the
        // choice rests on the client's string form rather than its type.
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

    // key
    @Override
    @SuppressWarnings("unchecked") 
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }
        // The data type carries the referenced class name, which makes the stored property a typed
        // reference rather than a plain value.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_TransparentBridgingService"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        // The cast succeeds only when the stored value is already a CIMObjectPath, which the
        // conversion path makes sure of for converted instances.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    // key
    @Override
    @SuppressWarnings("unchecked") 
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_DynamicForwardingEntry"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {}

    /**
     * Derives the instance in two steps: it first replaces both properties with
     * CIMObjectPath-typed values, then replaces the object path with one keyed by those same
     * values. The new path keeps the scheme, host, port, namespace, class name and XML schema name
     * of the original, so the path's keys match the converted properties instead of the raw ones.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = { 
            new CIMProperty(CPN_ANTECEDENT, 
                new CIMDataType("CIM_TransparentBridgingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, 
                new CIMDataType("CIM_DynamicForwardingEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = { 
            new CIMProperty(CPN_ANTECEDENT, 
                new CIMDataType("CIM_TransparentBridgingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_DEPENDENT, 
                new CIMDataType("CIM_DynamicForwardingEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
            op.getScheme(), 
            op.getHost(), 
            op.getPort(), 
            op.getNamespace(), 
            op.getObjectName(), 
            keyProps, 
            op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Uses the value directly when it is already an object path, otherwise parses its string form.
     * An absent property yields null. A value that is not a String, or that fails to parse, prints
     * the exception and also yields null, so the rebuilt property then holds null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;

        @SuppressWarnings("unchecked")
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
