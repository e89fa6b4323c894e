/*
 * Wraps a CIM association whose Antecedent key refers to a CIM_StorageMediaLocation and whose
 * Dependent key refers to a CIM_PhysicalMedia. When the client's toString contains "WSManClient",
 * the constructor hands the instance to typeConversion. That method parses both references through
 * getCIMObjectPathValue and re-keys the object path with them. Any other client's instance is
 * stored as given. Getters cast what mCimInstance holds, and setters refuse null before passing
 * name, reference type and value to setPropertyValue.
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
 * HomeForMedia is a derived relationship that defines a HomeForMedia used to define what StorageMediaLocation (e.g.
 * specific port) can contain specific media (e.g. a tape).
*/
public class HomeForMedia
    extends CIMBase
    implements CIM_HomeForMedia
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
     * Names read and written throughout; both equal entries of mKeys, so a rename must change both
     * places.
     */
    private static final String
    CPN_ANTECEDENT = "Antecedent",
    CPN_DEPENDENT = "Dependent";

    public HomeForMedia(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // After the base constructor, setCIMInstance runs in either branch, with a converted copy
        // or the original.
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients deliver property values that need converting to CIM types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The check uses only the client's toString text, so a null client fails here.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Values are taken as delivered; the getters' casts then depend on the server's types.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see CIM_HomeForMedia.getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see CIM_HomeForMedia.getKeyPropertyNames()
     */
    @Override
    public String [] getKeyPropertyNames()
    {
        // The static array is shared by every instance; callers must not alter it.
        return mKeys;
    }

    /**
     * @see CIM_HomeForMedia.setAntecedent(CIMObjectPath pAntecedent)
     * @throws IllegalArgumentException Antecedent is a required property and cannot be null.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            // Refusing null means this setter can never clear the key.
            throw new IllegalArgumentException();
        }
        // Typed as a reference to CIM_StorageMediaLocation, the same type typeConversion uses.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageMediaLocation"), pAntecedent);
    }

    /**
     * @see CIM_HomeForMedia.getAntecedent()
     * @return Antecedent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        // A missing property gives null; a non-null value of another type throws
        // ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * @see CIM_HomeForMedia.setDependent(CIMObjectPath pDependent)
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
        // Typed as a reference to CIM_PhysicalMedia.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), pDependent);
    }

    /**
     * @see CIM_HomeForMedia.getDependent()
     * @return Dependent as a CIMObjectPath.
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Empty hook: no provider setup, and no WBEMException is ever thrown.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Both properties are rebuilt with reference types; an unparsable source value leaves a
        // property with a null value rather than an error.
        CIMProperty<?>[] propList =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageMediaLocation"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        // Produces a new instance, leaving the immutable pInstance unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Parsed a second time because the object path needs its own key array; its two names
        // match mKeys.
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageMediaLocation"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalMedia"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps scheme, host, port, namespace, class name and XML schema name from the original
        // path and swaps in only the typed keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is applied last, so the stored instance has both the converted properties and
        // the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Null is the result for a missing property or any failed conversion.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // Values that are already references are reused as they are.
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    // Non-reference values must be Strings; another type fails the cast and is
                    // caught below.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)
                {
                    // All Throwables are printed to standard error only, and null is returned.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
