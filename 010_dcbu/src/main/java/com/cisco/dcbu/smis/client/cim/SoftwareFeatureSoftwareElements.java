/*
 * Wraps one CIM association instance that links a software feature (GroupComponent) to a software
 * element (PartComponent), with typed reference getters and setters over the instance held by
 * CIMBase. The constructor picks the path. An instance from a WS-Management client goes through
 * typeConversion, which rebuilds both reference properties and the object path keys using
 * getCIMObjectPathValue. An instance from any other client is stored as received. Setters reject
 * null and write through setPropertyValue with the reference class type, and getters cast the
 * stored value back to CIMObjectPath.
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

public class SoftwareFeatureSoftwareElements
    extends CIMBase
    implements CIM_SoftwareFeatureSoftwareElements {
    private static final String mClassVersion = "2.6.0";
    private static final String[] mKeys =
        { "GroupComponent", "PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    public SoftwareFeatureSoftwareElements(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        //Instances from a WS-Management client carry untyped values that need converting
        if(pWBEMClient.toString().contains("WSManClient"))
        {
        	typeConversion(pCIMInstance);
        }
        else
            setCIMInstance(pCIMInstance);
    }


    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }


    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException {
        if (pGroupComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SoftwareFeature"),
                         pGroupComponent);
    }

    public CIMObjectPath getGroupComponent() {
        // Casts whatever is stored. After typeConversion this is a CIMObjectPath or null, but an
        // unconverted instance holding any other type makes this cast throw ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }


    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException {
        if (pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PARTCOMPONENT,
                         new CIMDataType("CIM_SoftwareElement"), pPartComponent);
    }

    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }


    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    private void typeConversion(CIMInstance pInstance)
    {
        {
            // Each value is read from the received pInstance, not from the derived copy. A
            // property that is absent or fails to convert becomes a property of the listed
            // reference type with a null value.
            CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
            };
            
            CIMInstance tempInst = pInstance.deriveInstance(propList);

            //setting keys
            CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SoftwareFeature"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SoftwareElement"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
            };
            
            CIMObjectPath op = pInstance.getObjectPath();
            
            // Only the key list changes. Scheme, host, port, namespace, class name and schema name
            // are copied from the received path, so the keys match the converted reference values.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
            // The path is applied to tempInst rather than pInstance, so the result holds both the
            // converted properties and the rebuilt keys.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
        }
    }

    /**
     * Returns null when the property is absent. A CIMObjectPath value is returned as is, and any
     * other value is treated as the string form of a path. A value that is not a String fails the
     * cast, which is caught and printed, and the method returns null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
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
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        
        return (propertyValue);
    }
}
