/*
 * Wraps a CIM association with two reference keys: Antecedent to a CIM_System and Dependent to a
 * CIM_ServiceAccessPoint. The constructor sends the instance through typeConversion when the
 * client's toString contains "WSManClient". That method parses both keys through
 * getCIMObjectPathValue and builds a new instance and object path from them. For any other client
 * the instance is kept as delivered. Getters cast what mCimInstance holds, and setters turn away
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
 * HostedAccessPoint is an association between a ServiceAccessPoint and the System on which it is provided. The
 * Dependent reference is weak.
*/
public class HostedAccessPoint
    extends CIMBase
    implements CIM_HostedAccessPoint
{
    /**
     * Class version.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * List of key property names.
     */
    private static final String [] mKeys =
    {
        "Antecedent",
        "Dependent",
    };

    /**
     * Used for reads, writes and key construction; keep in step with mKeys.
     */
    private static final String
    CPN_ANTECEDENT = "Antecedent",
    CPN_DEPENDENT = "Dependent";

    public HostedAccessPoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Then exactly one of setCIMInstance's two calls below runs, with converted or original
        // data.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // Chosen by substring match on toString alone, which requires a non-null client.
            typeConversion(pCIMInstance);
        }
        else
        {
            // The instance is kept with the value types the server delivered.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see CIM_HostedAccessPoint.getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see CIM_HostedAccessPoint.getKeyPropertyNames()
     */
    @Override
    public String [] getKeyPropertyNames()
    {
        // The array is static and shared; it is returned without copying.
        return mKeys;
    }

    /**
     * @see CIM_HostedAccessPoint.setAntecedent(CIMObjectPath pAntecedent)
     * @throws IllegalArgumentException Antecedent is a required property and cannot be null.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            // Null is rejected, so Antecedent cannot be cleared via this setter.
            throw new IllegalArgumentException();
        }
        // Declared as a reference to CIM_System, as in typeConversion.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
    }

    /**
     * @see CIM_HostedAccessPoint.getAntecedent()
     * @return Antecedent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        // Absent property gives null; a non-null non-reference value breaks this cast.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @see CIM_HostedAccessPoint.setDependent(CIMObjectPath pDependent)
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
        // Declared as a reference to CIM_ServiceAccessPoint.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), pDependent);
    }

    /**
     * @see CIM_HostedAccessPoint.getDependent()
     * @return Dependent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * An empty hook: nothing is initialized and no exception is raised.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Failed parses become null-valued properties here rather than thrown errors.
        CIMProperty<?>[] propList =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        // A new instance results; the immutable source is left as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys are parsed a second time to fill the object path's separate key array, in mKeys
        // order.
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys differ from the original path; every other component is copied.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Applying the path after the properties leaves both conversions in the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // The default null covers both a missing property and a failed parse.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                // An existing reference is returned without conversion.
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    // Non-reference values must be Strings; anything else fails the cast inside
                    // the try.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    // Only printed to standard error; the caller gets null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
