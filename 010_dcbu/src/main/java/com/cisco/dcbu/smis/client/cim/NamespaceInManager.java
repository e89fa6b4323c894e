/*
 * Wraps one CIM association instance that links an object manager reference (Antecedent) to a
 * namespace reference (Dependent), and exposes both references through typed getters and setters.
 * The constructor chooses how the instance is stored. For a WSMan client, typeConversion rebuilds
 * it: each reference becomes a CIMObjectPath, parsed from a string when needed, and both are
 * placed as keys in a new object path. For any other client the instance is kept as given. Setters
 * reject null and pass the value with its reference type to the inherited setPropertyValue, while
 * getters read from the inherited mCimInstance.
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
 * This class implements the re-factored version of javax.cim.CIMInstance.
 *
 */

public class NamespaceInManager extends CIMBase implements CIM_NamespaceInManager
{
    private static final String mClassVersion = "2.7.0";
    /**
     * Both properties are keys, and typeConversion builds its key path from the same two names.
     * getKeyPropertyNames returns this array itself, so a caller that changes it changes it for
     * every instance.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public NamespaceInManager(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client type is detected only by its string form containing "WSManClient"; any client
        // whose toString lacks that text is treated as non-WSMan, and its instance is stored
        // unconverted.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManager"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent()
    {
        // The cast expects a CIMObjectPath. The result is null when the property is absent, or
        // after WSMan conversion when its string failed to parse.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @Override
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Namespace"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    // For WSMan clients, rebuild the properties with their CIM types and
    // attach them to a CIMInstance derived from the original one.
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?> props[] = {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManager"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Namespace"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

        };
        // deriveInstance returns a new instance with these typed properties in place of the
        // same-named originals; pInstance itself is not changed.
        CIMInstance tempInst = pInstance.deriveInstance(props);

        // Supply the key properties and their values as new CIM property to be added to derived CIMInstance
        CIMProperty<?> keyProps[] = {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ObjectManager"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Namespace"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

        };
        CIMObjectPath op = pInstance.getObjectPath();

        // Derive the new CIMObjectPath and attach to the new CIMInstance so that it can be used to get the key properties value
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                    op.getHost(),
                                                    op.getPort(),
                                                    op.getNamespace(),
                                                    op.getObjectName(),
                                                    keyProps,
                                                    op.getXmlSchemaName());

        // The path is attached last, so the stored instance carries both the converted properties
        // and the keyed path; every part of the path except its keys is copied from the original.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already typed as a reference is returned as is. Any other value is cast to
            // String and parsed, and a failed cast or parse prints the stack trace and yields
            // null, as does a missing property.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
