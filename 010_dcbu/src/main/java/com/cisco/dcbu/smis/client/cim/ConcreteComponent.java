/*
 * Wraps one CIM_ConcreteComponent association instance, whose two keys, GroupComponent and
 * PartComponent, are both references typed CIM_ManagedElement. Setters reject null even for
 * GroupComponent, which its doc marks as where applicable. The constructor passes WS-Man instances
 * through typeConversion, which parses string references into CIMObjectPath and rebuilds both the
 * properties and the object path keys from them; other instances are kept as delivered.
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
 * ConcreteComponent represents the aggregation of a part ManagedElement within a group ManagedElement. Both the
 * GroupComponent and the PartComponent references are keys of the association.
 */
public class ConcreteComponent extends CIMBase implements CIM_ConcreteComponent
{

    private final static String mClassVersion = "2.10.0";

    private final static String CPN_GROUPCOMPONENT = "GroupComponent";
    private final static String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Matches the order of the key properties built in typeConversion.
     */
    private final static String[] mKeys = { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT};

    public ConcreteComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // A client whose toString lacks "WSManClient" skips conversion, so string-typed references
        // from it would make the getters' casts fail.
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
     * Where applicable. A composite component.
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if(pGroupComponent == null)
            throw new IllegalArgumentException();

        // Both references use CIM_ManagedElement, so this class does not narrow which kind of
        // element each end points to.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"), pGroupComponent);
    }

    /**
     * Where applicable. A composite component.
     */
    public CIMObjectPath getGroupComponent()
    {
        // Returns null when the property holds null, and a non-CIMObjectPath value throws
        // ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Mandatory. Component.
     */

    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if(pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"), pPartComponent);
    }

    /**
     * Mandatory. Component.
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
            { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"),
                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
              new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"),
                      getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

        // Yields a copy carrying converted references but the original path; the path is replaced
        // after the keys are rebuilt.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
            { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ManagedElement"),
                    getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
              new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedElement"),
                      getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; every other part of the original object path is carried over.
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
            // Values already typed as CIMObjectPath need no parsing.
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
                    // Any failure, such as a value that is neither CIMObjectPath nor String, is
                    // printed and leaves the result null.
                    th.printStackTrace();
                }
            }
        }

        // Null when the property is missing or could not be converted; typeConversion then stores
        // that null as both property value and key.
        return propertyValue;
    }
}
