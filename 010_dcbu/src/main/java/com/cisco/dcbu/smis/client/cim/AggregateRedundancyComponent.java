package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AggregateRedundancyComponent extends CIMBase
    implements CIM_AggregateRedundancyComponent
{
    public AggregateRedundancyComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // The branch rests on the client's toString text. Any client whose string form contains
        // WSManClient takes the conversion route.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // WS-Man values need converting to their typed form before use
            typeConversion(pCIMInstance);
        }
        else
        {
            // Any other client's instance is stored as received, with no conversion.
            setCIMInstance(pCIMInstance);
        }
    }

    private static final String mClassVersion = "2.7.0";

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /* GroupComponent *********************************************************/

    /** The name of the GroupComponent property */
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";

    /**
     * Sets the GroupComponent property.
     *
     * @param pGroupComponent
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException
    {
        // Null is refused, so a key reference cannot be cleared through this setter.
        if (pGroupComponent == null)
        {
            throw new IllegalArgumentException();
        }
        // The reference type named here must match the one used in typeConversion, so that both
        // routes describe the property alike.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StorageRedundancyGroup"), pGroupComponent);
    }

    /**
     * Gets the GroupComponent property.
     *
     *
     * @return The GroupComponent property.
     *
     */
    @Override
    public CIMObjectPath getGroupComponent()
    {
        // Null when the property is missing or its WS-Man text could not be parsed.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /* PartComponent *********************************************************/

    /** The name of the PartComponent property */
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /** List of key property names */
    private static final String[] mKeys =
        {CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself. A caller that changes it changes the keys
        // reported by every instance.
        return mKeys;
    }

    /**
     * Sets the PartComponent property.
     *
     * @param pPartComponent
     *
     * @exception IllegalArgumentException if a parameter that is not allowed to
     * be null is null.
     *
     */
    @Override
    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException
    {
        if (pPartComponent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_AggregatePExtent"), pPartComponent);
    }

    /**
     * Gets the PartComponent property.
     *
     *
     * @return The PartComponent property.
     *
     */
    @Override
    public CIMObjectPath getPartComponent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
        return;
    }

    /* Converts values returned by the WS-Man client to the types of the class
     * and rebuilds the object path with typed key properties.
     */
    private void typeConversion(final CIMInstance pInstance)
    {
        CIMProperty<?>[] propList =
            {
                        new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StorageRedundancyGroup"), getCIMObjectPathValue(pInstance, "GroupComponent")),
                        new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_AggregatePExtent"), getCIMObjectPathValue(pInstance, "PartComponent")),
                     };
        // Derives a new instance with both references replaced by their typed form.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key list repeats both conversions instead of reusing propList, so the instance and
        // its object path each get their own parsed values. The order matches mKeys:
        // GroupComponent first, then PartComponent.
        CIMProperty<?>[] keyProps =
            {
                        new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_StorageRedundancyGroup"), getCIMObjectPathValue(pInstance, "GroupComponent")),
                        new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_AggregatePExtent"), getCIMObjectPathValue(pInstance, "PartComponent")),
            };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the received path;
        // only the keys are replaced with the typed references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value as it is when already a CIMObjectPath, otherwise parses it as a string. A
     * missing property, a non-string value or a string that does not parse all give null. The
     * exception is printed and not passed on, so the key can end up null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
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
