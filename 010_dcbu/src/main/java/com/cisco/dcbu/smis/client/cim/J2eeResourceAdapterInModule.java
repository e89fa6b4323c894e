/*
 * Wraps one instance of an association linking a resource-adapter module to a resource adapter,
 * holding two reference properties that are also its keys. The constructor runs typeConversion
 * when the client's string form contains "WSManClient"; otherwise it passes the instance straight
 * to setCIMInstance. typeConversion turns each reference that may arrive as text into a
 * CIMObjectPath. Getters cast stored values to CIMObjectPath, and setters reject null.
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

public class J2eeResourceAdapterInModule extends CIMBase implements CIM_J2eeResourceAdapterInModule {
    private static final String mClassVersion = "2.8.0";
    private static final String[] mKeys = {"GroupComponent", "PartComponent"};

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    public J2eeResourceAdapterInModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        if (pWBEMClient.toString().contains("WSManClient"))
             typeConversion(pCIMInstance);
        else
             setCIMInstance(pCIMInstance);
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if (null == pGroupComponent)
        {
            throw new IllegalArgumentException();
        }
        // new CIMDataType with a class name makes a reference type to that class, so
        // GroupComponent holds a path to a CIM_J2eeResourceAdapterModule instance; PartComponent
        // below points to CIM_J2eeResourceAdapter.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeResourceAdapterModule"), pGroupComponent);
    }

    public CIMObjectPath getGroupComponent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if (null == pPartComponent)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeResourceAdapter"), pPartComponent);
    }

    public CIMObjectPath getPartComponent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Both references are converted once for the instance body and again below for the path
        // keys, because here the keys are the references themselves; each call parses the same
        // text independently.
        CIMProperty<?>[] propList = new CIMProperty[]
        {
            new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeResourceAdapterModule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeResourceAdapter"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = new CIMProperty[]
        {
            new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeResourceAdapterModule"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeResourceAdapter"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept; only the two
        // reference keys are replaced by the converted values.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                                op.getNamespace(), op.getObjectName(),
                                                 (CIMProperty[])keyProps, op.getXmlSchemaName());

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property)
        {
            // A value that is already a CIMObjectPath is kept. Text is parsed by the
            // CIMObjectPath(String) constructor; a failure there, or a value of another type, is
            // caught and printed and leaves null.
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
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
