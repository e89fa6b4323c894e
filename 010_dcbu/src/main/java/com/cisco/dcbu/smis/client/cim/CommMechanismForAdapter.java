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
 * Wrapper for a CommMechanismForAdapter association instance whose two key references are
 * Antecedent, typed CIM_ProtocolAdapter, and Dependent, typed
 * CIM_ObjectManagerCommunicationMechanism.
 */
public class CommMechanismForAdapter extends CIMBase implements CIM_CommMechanismForAdapter
{
    // Class version.
    private static final String mClassVersion = "2.8.0";

    /** The key property names. */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    /** The name of the Antecedent property */
    private static final String CPN_ANTECEDENT = "Antecedent";

    /** The name of the Dependent property */
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Constructor.
     */
    public CommMechanismForAdapter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // Only a client whose string form contains "WSManClient" takes the typeConversion path;
        // the instance from any other client is stored as given.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Get the version of this class.
     * 
     * @return the String containing the class version
     */
    @Override
    public String getClassVersion()
    {
        return (mClassVersion);
    }

    /**
     * Get a String[] containing the key property names.
     * 
     * @return a String[] containing the key property names.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return (mKeys);
    }

    /**
     * Set the value of Antecedent.
     * 
     * @param pAntecedent The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
            throws IllegalArgumentException
    {
        // Null is rejected before the instance is touched, so this setter never stores a null
        // Antecedent.
        if (pAntecedent == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_ANTECEDENT,
            new CIMDataType("CIM_ProtocolAdapter"),
            pAntecedent);
    }

    /**
     * Get the value of Antecedent.
     * 
     * @return the value of Antecedent.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        // After typeConversion, Antecedent holds a CIMObjectPath or null, so the cast holds for
        // instances built on that path.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }

    /**
     * Set the value of Dependent.
     * 
     * @param pDependent The value to set.
     * @throws IllegalArgumentException is thrown if null is passed in
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
            throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();

        setPropertyValue(
            CPN_DEPENDENT,
            new CIMDataType("CIM_ObjectManagerCommunicationMechanism"),
            pDependent);
    }

    /**
     * Get the value of Dependent.
     * 
     * @return the value of Dependent.
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }

    /**
     * Initialize() method.
     * 
     * @param pHandle ProviderHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle)
            throws WBEMException
    {
    }

    /**
     * Rebuilds the instance so Antecedent and Dependent carry typed reference values. Its object
     * path is rebuilt with those same two values as keys, keeping scheme, host, port, namespace,
     * class name and schema name. A missing or unparsable value ends up as null in both the
     * property and the key.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = new CIMProperty<?>[2];
        propList[0] = new CIMProperty<Object>(
            CPN_ANTECEDENT,
            new CIMDataType("CIM_ProtocolAdapter"),
            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        propList[1] = new CIMProperty<Object>(
            CPN_DEPENDENT,
            new CIMDataType("CIM_ObjectManagerCommunicationMechanism"),
            getCIMObjectPathValue(pInstance, CPN_DEPENDENT));

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys follow the order of mKeys. Each value is looked up and parsed again here,
        // separately from propList.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty<Object>(
            CPN_ANTECEDENT,
            new CIMDataType("CIM_ProtocolAdapter"),
            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        keyProps[1] = new CIMProperty<Object>(
            CPN_DEPENDENT,
            new CIMDataType("CIM_ObjectManagerCommunicationMechanism"),
            getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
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
     * Returns the named property as a CIMObjectPath: taken as is when it already is one, otherwise
     * cast to String and parsed. Returns null when the property is absent or when the cast or
     * parse throws; the error is only printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath)property.getValue();
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return (propertyValue);
    }
}
