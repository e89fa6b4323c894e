/*
 * Wraps a CIM association whose two keys are references: Antecedent to a CIM_System and Dependent
 * to a CIM_AccessControlInformation. If the client's toString contains "WSManClient", the
 * constructor runs typeConversion. It turns each key into a CIMObjectPath through
 * getCIMObjectPathValue and rebuilds both the properties and the object path keys. Other clients'
 * instances are stored unchanged. Getters cast values from mCimInstance, and setters reject null
 * and then call setPropertyValue with the reference type.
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
 * HostedACI is a weak association between a System and the AccessControlInformation data within a
 * security repository (e.g. Active Directory, LDAP tree or file).
 */
public class HostedACI
    extends CIMBase
    implements CIM_HostedACI
{
    /**
     * Class version.
     */
    private static final String mClassVersion = "2.8.0";

    /**
     * List of key property names.
     */
    private static final String [] mKeys =
    {
        "Antecedent",
        "Dependent",
    };

    /**
     * Both names double as key names and must match mKeys.
     */
    private static final String
    CPN_ANTECEDENT = "Antecedent",
    CPN_DEPENDENT = "Dependent";

    public HostedACI(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Whatever the base constructor keeps, setCIMInstance below is then called with the
        // converted or the original instance.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The branch depends solely on the client's toString text; a null client cannot reach
            // it.
            typeConversion(pCIMInstance);
        }
        else
        {
            // No conversion, so getters receive the server's own value types.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see CIM_HostedACI.getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see CIM_HostedACI.getKeyPropertyNames()
     */
    @Override
    public String [] getKeyPropertyNames()
    {
        // Hands out the shared static array; modifying it would affect every instance.
        return mKeys;
    }

    /**
     * @see CIM_HostedACI.setAntecedent(CIMObjectPath pAntecedent)
     * @throws IllegalArgumentException Antecedent is a required property and cannot be null.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            // A null key is refused, so the setter cannot clear Antecedent.
            throw new IllegalArgumentException();
        }
        // Declared as a reference to CIM_System, matching typeConversion.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
    }

    /**
     * @see CIM_HostedACI.getAntecedent()
     * @return Antecedent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        // Null if the property is absent; a non-null value that is not a CIMObjectPath makes this
        // cast throw.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @see CIM_HostedACI.setDependent(CIMObjectPath pDependent)
     * @throws IllegalArgumentException Dependent is a required property and cannot be null.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        // Declared as a reference to CIM_AccessControlInformation.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_AccessControlInformation"), pDependent);
    }

    /**
     * @see CIM_HostedACI.getDependent()
     * @return Dependent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Does nothing with the handle, and never throws the declared WBEMException.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // A reference that cannot be parsed yields a property with a null value, not an exception.
        CIMProperty<?>[] propList =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AccessControlInformation"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        // Yields a new instance; pInstance is immutable and unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Converted again so the object path gets its own key array, holding exactly the names in
        // mKeys.
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AccessControlInformation"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Every path component except the keys is copied from the original.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Set last, so the stored instance combines the converted properties with the re-keyed
        // path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Null is returned for a missing property or a failed parse.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                // Already a reference, so no parsing is needed.
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    // Any non-reference value is cast to String; a different type throws and is
                    // caught.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    // Errors and exceptions alike are only printed to standard error, leaving
                    // null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
