/*
 * Wraps a CIM association instance whose two keys, Antecedent and Dependent, are references to a
 * CIM_FilterList and a CIM_SecurityAssociationEndpoint. The constructor checks the client's
 * toString: if it contains WSManClient, typeConversion rebuilds both the properties and the object
 * path keys as CIMObjectPath values before storing the instance; otherwise the instance is stored
 * unchanged. Getters cast the stored values to CIMObjectPath, and setters reject null before
 * writing with the referenced class as the data type.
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
 * Represents the CIM_FilterOfSecurityAssociation class.
 * <p>
 * The version for the class implemented is "2.8.0".
 * <p>
 * The Key property names are:
 * <ul>
 * <li>{@link #getAntecedent Antecedent}</li>
 * <li>{@link #getDependent Dependent}</li>
 * </ul>
 * 
 */
public class FilterOfSecurityAssociation extends CIMBase implements CIM_FilterOfSecurityAssociation {
    private static final String mClassVersion = "2.8.0";

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Key names are in the same order as the key properties built in typeConversion. The same
     * array object is returned to every caller, so callers must not modify it.
     */
    private static final String[] mKeys = new String[] {CPN_ANTECEDENT, CPN_DEPENDENT};

    /**
     * Constructor that optionally accepts a pointer to a CIM Instance.
     * 
     * @param pWBEMClient
     *            - Connection to the device.
     * @param pCIMInstance
     *            - The CIMInstance to connect to.
     */
    public FilterOfSecurityAssociation(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // This is a substring match on the client's string form, so any client whose toString
        // contains WSManClient takes the conversion path.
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
    public void setAntecedent(final CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        // The cast works only when the stored value is a CIMObjectPath or null. On the WSMan path,
        // typeConversion has already turned string values into paths.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);

    }

    @Override
    public void setDependent(final CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SecurityAssociationEndpoint"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);

    }


    /**
     * Takes no action; the wrapper is set up entirely in its constructor.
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
          new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"),
                  getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),

          new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_SecurityAssociationEndpoint"),
                  getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};

        // Carries the converted reference values as properties. Its object path is replaced in
        // step 2 so that the keys match.
        final CIMInstance tempInst = pInstance.deriveInstance(p);

        /*
         * 2. now change path of instance
         */
        final CIMProperty<?>[] kp = {
          new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_FilterList"),
                  getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
          new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_SecurityAssociationEndpoint"),
                  getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};

        final CIMObjectPath op = pInstance.getObjectPath();
        // Copies every part of the original path except its keys, so the new path names the same
        // host, namespace and class but carries the converted references as keys, matching the
        // instance's property values.
        final CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op
                        .getObjectName(), kp, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
        /* end 2. */
    }

    /**
     * Returns null when the property is absent and returns the value itself when it is already a
     * path; otherwise it casts the value to String and parses it. Example: an Integer value fails
     * the cast, the stack trace is printed and null is returned, so both the rebuilt property and
     * the rebuilt key for that name hold null.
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
