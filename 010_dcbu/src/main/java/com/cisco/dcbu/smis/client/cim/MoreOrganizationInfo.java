/*
 * Wraps a CIM association instance that ties an organization reference (Antecedent) to an
 * other-information reference (Dependent), exposing both keys as CIMObjectPath values. When the
 * client's toString contains "WSManClient", the constructor runs typeConversion, which types both
 * references and rebuilds the object path with them as keys. Other clients keep the instance as
 * received. The setters write through the inherited setPropertyValue, and the getters read the
 * stored instance directly.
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

public class MoreOrganizationInfo extends CIMBase implements CIM_MoreOrganizationInfo {

    private static final String mClassVersion = "2.7.0";
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public MoreOrganizationInfo(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
        else setCIMInstance(pCIMInstance);
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the key list
     * seen by every instance.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * A null reference is refused before anything is stored, with an IllegalArgumentException that
     * carries no message, and the stored value is typed as a reference to CIM_Organization.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if(pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Organization"), pAntecedent);
    }

    /**
     * The cast is unchecked. On the WS-Man path typeConversion has already turned a text value
     * into a CIMObjectPath or null, so the cast holds there.
     */
    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if(pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_OtherOrganizationInformation"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList =
            { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Organization"),
                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType(
                    "CIM_OtherOrganizationInformation"), getCIMObjectPathValue(pInstance,
                    CPN_DEPENDENT)) };
        // Replaces the two incoming properties with reference-typed copies before the object path
        // is swapped in at the end.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps =
            { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Organization"),
                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType(
                    "CIM_OtherOrganizationInformation"), getCIMObjectPathValue(pInstance,
                    CPN_DEPENDENT)) };

        // The new path copies scheme, host, port, namespace, class name and XML schema name from
        // the incoming path and changes only the key list.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
            new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if(null != property) {
            if(property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
