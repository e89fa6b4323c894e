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
 * Implementation of the CIM_MetricForME interface.
 */
public class MetricForME extends CIMBase implements CIM_MetricForME
{
    private static final String mClassVersion = "2.7.0";
    /**
     * These names must stay in step with keyProps in typeConversion, which builds the object path
     * from exactly these two properties.
     */
    private static final String[] mKeys =
    {
        "Antecedent", "Dependent"
    };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * A WS-Man client triggers conversion of the string-form references; other clients' instances
     * are kept unchanged.
     */
    public MetricForME(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // If WS-Man protocol, do type conversion.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of this class.
     * 
     * @return The version of this class.
     */

    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Retrieves the name of the key properties.
     * 
     * @return Array of the names of the key properties.
     */

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Sets the value of the Antecedent property.
     * <P>
     * The Managed Element that has a metric.
     * 
     * @param pAntecedent
     *            The new value of the Antecedent property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pAntecedent</var> is <b>null</b>.
     */

    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }

        // The class name here must match the one typeConversion uses for Antecedent.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), pAntecedent);
    }

    /**
     * Gets the value of the Antecedent property.
     * <P>
     * The Managed Element that has a metric.
     * 
     * @return The value of the Antecedent property.
     */

    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Sets the value of the Dependent property.
     * <P>
     * The Metric value for the Managed Element.
     * 
     * @param pDependent
     *            The new value of the Dependent property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pDependent</var> is <b>null</b>.
     */

    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }

        // The reference type names CIM_BaseMetricValue, the same class name typeConversion uses,
        // so set and converted values carry the same type.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BaseMetricValue"), pDependent);
    }

    /**
     * Gets the value of the Dependent property.
     * <P>
     * The Metric value for the Managed Element.
     * 
     * @return The value of the Dependent property.
     */

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Called when the provider is initialized; does nothing.
     * 
     * @param pHandle
     *            A reference back to the WBEM Server and other utilities.
     * 
     * @exception WBEMException
     *                Declared by the interface; not thrown here.
     */

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * Both association ends are rebuilt as CIMObjectPath values, and the same two values become
     * the keys of the new object path. A reference that is absent or unparseable ends up null both
     * as a property and as a key.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Convert object path properties.

        CIMProperty<?> propList[] =
        {
            new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,
                    CPN_ANTECEDENT)),
            new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_BaseMetricValue"), getCIMObjectPathValue(
                    pInstance, CPN_DEPENDENT))
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Convert the keys if necessary.

        CIMProperty<?> keyProps[] =
        {
            new CIMProperty<>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,
                    CPN_ANTECEDENT)),
            new CIMProperty<>(CPN_DEPENDENT, new CIMDataType("CIM_BaseMetricValue"), getCIMObjectPathValue(
                    pInstance, CPN_DEPENDENT))
        };

        // Derive a new CIMObjectPath with the new key values.

        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                        op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Derive a new CIMInstance from tempInst with the new object path.

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /*
     * Adapter method to get CIMObjectPath
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Returns the property as a CIMObjectPath. A value that is already a path is used as is;
        // otherwise it is read as a String and parsed. An absent property gives null. A value of
        // another type, or a string that fails to parse, is printed to standard error and also
        // gives null.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                // Parse the path from its string form
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
