/*
 * Wraps a CIM association whose Antecedent key refers to a CIM_AdminDomain and whose Dependent key
 * refers to a CIM_AdministrativeDistance. A client whose toString contains "WSManClient" makes the
 * constructor call typeConversion. There, getCIMObjectPathValue turns each key into a
 * CIMObjectPath, and a fresh instance and object path are built with those keys. Other clients'
 * instances are stored unchanged. Getters cast the values held in mCimInstance, and setters refuse
 * null before calling setPropertyValue with the declared reference type.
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
 * HostedAdminDistance is an association between the AdministrativeDomain and the AdministrativeDistances valid within
 * that Domain.
*/
public class HostedAdminDistance
    extends CIMBase
    implements CIM_HostedAdminDistance
{
    /**
     * Class version.
     */
    private static final String mClassVersion = "2.6.0";

    /**
     * List of key property names.
     */
    private static final String [] mKeys =
    {
        "Antecedent",
        "Dependent",
    };

    /**
     * These names also serve as the key names, so they must stay equal to the entries of mKeys.
     */
    private static final String
    CPN_ANTECEDENT = "Antecedent",
    CPN_DEPENDENT = "Dependent";

    public HostedAdminDistance(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // After the base call, setCIMInstance runs in one of the two branches with the converted
        // or the original instance.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The client type is recognized only from its toString text, so pWBEMClient must not
            // be null.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Kept as delivered; the getters' casts rely on the server's value types.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see CIM_HostedAdminDistance.getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see CIM_HostedAdminDistance.getKeyPropertyNames()
     */
    @Override
    public String [] getKeyPropertyNames()
    {
        // Returns the one static array shared by all instances, not a copy.
        return mKeys;
    }

    /**
     * @see CIM_HostedAdminDistance.setAntecedent(CIMObjectPath pAntecedent)
     * @throws IllegalArgumentException Antecedent is a required property and cannot be null.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            // Null is refused, so this setter never clears the key.
            throw new IllegalArgumentException();
        }
        // Declared as a reference to CIM_AdminDomain, the same type typeConversion applies.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AdminDomain"), pAntecedent);
    }

    /**
     * @see CIM_HostedAdminDistance.getAntecedent()
     * @return Antecedent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        // Returns null when the property is absent and throws ClassCastException for a
        // non-reference value.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @see CIM_HostedAdminDistance.setDependent(CIMObjectPath pDependent)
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
        // Declared as a reference to CIM_AdministrativeDistance.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_AdministrativeDistance"), pDependent);
    }

    /**
     * @see CIM_HostedAdminDistance.getDependent()
     * @return Dependent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * No provider setup happens, and the declared exception is never thrown.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // A reference that cannot be converted becomes a null-valued property instead of failing
        // construction.
        CIMProperty<?>[] propList =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AdministrativeDistance"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        // CIMInstance is immutable, so this gives a new instance and pInstance stays unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Parsed again because the object path takes its own key array; the names match mKeys.
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AdminDomain"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_AdministrativeDistance"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and schema name, and replaces only the
        // keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Done after deriving the properties, so the result holds both the converted values and
        // the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Null is returned when the property is missing or a conversion fails.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                // A value that is already a reference is used directly.
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    // Other values are cast to String, so a non-String value throws here and is
                    // caught.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    // Any Throwable is just printed to standard error, and null is returned.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
