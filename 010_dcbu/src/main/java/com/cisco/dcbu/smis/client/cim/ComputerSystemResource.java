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
 * The CIM_ComputerSystemResource relationship associates the resources, such as cpu and memory, to the computer
 * system. Note that the inheritance of the resources from the systems and processors to contained subcomponents is a
 * modeling option. Therefore, duplicate inheritance will occur when the containment relationship is instantiated.
 */
public class ComputerSystemResource extends CIMBase implements CIM_ComputerSystemResource
{

    private final static String mClassVersion = "2.7.0";

    private final static String CPN_GROUPCOMPONENT = "GroupComponent";
    private final static String CPN_PARTCOMPONENT = "PartComponent";

    private final static String[] mKeys = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

    public ComputerSystemResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only clients whose toString contains "WSManClient" are converted. Any other client's
        // instance is kept as received.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the CIM class schema version
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns a list of key properties required to uniquely identify an instance
     */
    public String[] getKeyPropertyNames()
    {
        // This is the shared static array, so callers must not modify it.
        return mKeys;
    }

    /**
     * Mandatory. The ComputerSystem object.
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if(pGroupComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), pGroupComponent);
    }

    /**
     * Mandatory. The ComputerSystem object.
     */
    public CIMObjectPath getGroupComponent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Mandatory. The SystemResource object.
     */

    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if(pPartComponent == null)
            throw new IllegalArgumentException();

        // The part end is typed CIM_SystemResource and the group end CIM_ComputerSystem.
        // typeConversion uses the same classes.
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_SystemResource"), pPartComponent);
    }

    /**
     * Mandatory. The SystemResource object.
     */
    public CIMObjectPath getPartComponent()
    {
        // The cast expects a CIMObjectPath or null. Any other stored type throws
        // ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    // Rebuilds the instance for WS-Man clients with the references typed as CIMObjectPath
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = new CIMProperty<?>[]
            { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"),
                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
              new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SystemResource"),
                      getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The references are parsed a second time so the object path keys match the converted
        // properties. An unconvertible reference yields a null key.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
            { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"),
                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
              new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SystemResource"),
                      getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key bindings differ from the received path. Scheme, host, port, namespace,
        // class name and XML schema name are copied.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The rebuilt path is applied after the properties, to the derived instance, so both
        // conversions survive.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // helper method for above
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Returns null when the property is absent, its value is neither a CIMObjectPath nor a
        // String, or the string does not parse. Errors are printed, never thrown.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {

                try
                {
                    String strValue = (String) property.getValue();
                    // A reference received as text is parsed here. A non-string value fails the
                    // cast above and is caught.
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
