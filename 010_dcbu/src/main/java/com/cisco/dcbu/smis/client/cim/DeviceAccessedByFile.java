/*
 * Wraps a CIM association instance whose Antecedent references a CIM_DeviceFile and whose
 * Dependent references a CIM_LogicalDevice, with both exposed as CIMObjectPath accessors over the
 * instance held by CIMBase. At construction the client's toString decides the path. A client
 * containing "WSManClient" sends the instance through typeConversion, which derives one with
 * reference-typed properties and object-path keys, converting strings through
 * getCIMObjectPathValue. Any other client's instance is stored unchanged. Setters throw on null
 * before writing, and getters cast the stored value.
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
 * This association is used to represent the fact that a
 * LogicalDevice IS ACCESSED BY a DeviceFile.
 * class name: DeviceAccessedByFile
 */
public class DeviceAccessedByFile extends CIMBase implements CIM_DeviceAccessedByFile {

    /**
     * String returned by getClassVersion.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Returned by getKeyPropertyNames; typeConversion builds the derived path from exactly these
     * two properties, so the lists must be kept in agreement.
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
    public DeviceAccessedByFile
    (
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance
    ) {
        // The superclass receives the raw client and instance first; the branch then decides which
        // instance ends up held.
        super(pWBEMClient, pCIMInstance);

        if (pWBEMClient.toString().contains("WSManClient")) {
            // WSMan path: the held instance is replaced by one with typed Antecedent and Dependent
            // references as properties and keys.
            typeConversion(pCIMInstance);
        } else {
            // Non-WSMan clients keep the instance as delivered, with no conversion of string
            // values.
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
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceAccessedByFile#setAntecedent(CIMObjectPath pValue)
     */
    @Override
    public void setAntecedent
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Refusing null here means setPropertyValue never runs with it, and the instance stays as
        // it was.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Unlike Dependent, Antecedent is declared against CIM_DeviceFile; typeConversion uses the
        // same class, so both routes agree.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_DeviceFile"), pValue);
    }

    /***************************************************************
     * Method getAntecedent.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceAccessedByFile#getAntecedent()
     */
    @Override
    public CIMObjectPath getAntecedent
    (
    ) {
        // Plain cast of the stored Antecedent; a non-path value, such as a string on the non-WSMan
        // path, throws ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /***************************************************************d
     * Method setDependent.
     ***************************************************************
     * @param pValue CIMObjectPath
     * @throws IllegalArgumentException
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceAccessedByFile#setDependent(CIMObjectPath pValue)
     */
    @Override
    public void setDependent
    (
            CIMObjectPath pValue
    )
            throws IllegalArgumentException {
        // Null guard, applied before any write.
        if (pValue == null) {
            throw new IllegalArgumentException();
        }
        // Dependent is declared as a CIM_LogicalDevice reference, matching typeConversion.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pValue);
    }

    /***************************************************************
     * Method getDependent.
     ***************************************************************
     * @return CIMObjectPath
     * @see com.cisco.dcbu.smis.client.cim.CIM_DeviceAccessedByFile#getDependent()
     */
    @Override
    public CIMObjectPath getDependent
    (
    ) {
        // Same cast rule as getAntecedent.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Empty: the handle goes unused and nothing is thrown.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    /**
     * Only the constructor's WSMan branch calls this; it finishes by installing the derived
     * instance through setCIMInstance.
     */
    private void typeConversion(CIMInstance pInstance) {
        // 1. on cimInstance's property value set them with proper CIMDataType(with values)
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_DeviceFile"),
                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        // tempInst carries the typed properties; the path derivation below starts from it so they
        // reach the final instance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // 2. cache proper value in embedded CIMObjectPath
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_DeviceFile"),
                        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"),
                        getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path, with only the keys replaced. Since keyProps fetched each value again,
        // string keys are parsed twice.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null if the property is missing, the value as is if it already is a CIMObjectPath,
     * else a path parsed from its string form.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A value that is neither a path nor a String fails this cast with
                    // ClassCastException, caught below like a parse error.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t) {
                    // The error is printed only; null comes back, and typeConversion proceeds with
                    // a null-valued property.
                    t.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
