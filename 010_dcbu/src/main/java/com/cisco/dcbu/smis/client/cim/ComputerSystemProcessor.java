/*
 * Wraps one CIM_ComputerSystemProcessor association instance, exposing its two reference keys,
 * GroupComponent (typed CIM_UnitaryComputerSystem) and PartComponent (typed CIM_Processor),
 * through getters and setters that reject null. The constructor chooses by client: when the
 * client's toString contains "WSManClient" it runs typeConversion, which reads each reference
 * through getCIMObjectPathValue, parsing string values into CIMObjectPath, and stores a rebuilt
 * instance whose object path carries those references as keys. For any other client the instance
 * is stored as given, and the getters read whichever instance was stored.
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
 * The CIM_ComputerSystemProcessor relationship associates the processor(s) to the computer system.
 */

public class ComputerSystemProcessor extends CIMBase implements CIM_ComputerSystemProcessor
{

    private final static String mClassVersion = "2.10.0";

    private final static String CPN_GROUPCOMPONENT = "GroupComponent";
    private final static String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Same order as the key properties that typeConversion places in the rebuilt object path:
     * GroupComponent first, then PartComponent.
     */
    private final static String[] mKeys = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

    public ComputerSystemProcessor(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client is recognised only by its string form, so for any other client the reference
        // values must already be CIMObjectPath for the getters' casts to succeed.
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
        return mKeys;
    }

    /**
     * Mandatory. ComputerSystem.
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if(pGroupComponent == null)
            throw new IllegalArgumentException();

        // Stored as CIM_UnitaryComputerSystem, the same reference type that typeConversion gives
        // this property.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_UnitaryComputerSystem"),
                pGroupComponent);
    }

    /**
     * Mandatory. ComputerSystem.
     */
    public CIMObjectPath getGroupComponent()
    {
        // Throws ClassCastException if the stored value is not a CIMObjectPath, and returns null
        // when the property holds null.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Mandatory. Processor Unit.
     */

    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if(pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_Processor"), pPartComponent);
    }

    /**
     * Mandatory. Processor Unit.
     */
    public CIMObjectPath getPartComponent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    // Rebuilds the instance for WS-Man clients with the references typed as CIMObjectPath
    private void typeConversion(CIMInstance pInstance)
    {

        CIMProperty<?>[] propList = new CIMProperty<?>[]
            { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_UnitaryComputerSystem"),
                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
              new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Processor"),
                      getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

        // Copies the instance with the two references replaced; the copy still has the original
        // object path, which is swapped below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
            { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_UnitaryComputerSystem"),
                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
              new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_Processor"),
                      getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Keeps scheme, host, port, namespace, class name and schema name of the original path and
        // replaces only its keys with the converted references.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // helper method for above
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A value already typed as CIMObjectPath is used as it is; any other value is treated
            // as a string holding an object path.
            if(property.getValue() instanceof CIMObjectPath)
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
                catch(Throwable th)
                {
                    // A non-String value or a string the CIMObjectPath constructor rejects is only
                    // printed, leaving null, so both the rebuilt property and its key become null.
                    th.printStackTrace();
                }
            }
        }

        // Also null when the instance has no property of that name.
        return propertyValue;
    }

}
