/*
 * Represents a CIM association from a switch service (GroupComponent) to a VLAN service
 * (PartComponent), reporting class version 2.8.0, with setters that reject null and getters that
 * cast the stored values to CIMObjectPath. For a client whose string form contains "WSManClient",
 * the constructor first converts the incoming instance, turning String values into typed reference
 * properties and path keys. Other instances are kept as they arrive.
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

public class SwitchServiceVLAN extends CIMBase implements CIM_SwitchServiceVLAN
   {
    
    private static final String mClassVersion = "2.8.0";
    /**
     * The two keys, GroupComponent and PartComponent, identify an association instance and are
     * reused as the keys of the rebuilt path.
     */
    private static final String[] mKeys = {
    "GroupComponent",
    "PartComponent",
    };
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    
    /**
     * Constructor.
     */
    public SwitchServiceVLAN(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The text of the client's toString selects the branch, and only a match on "WSManClient"
        // triggers conversion.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }
    
    public String getClassVersion()
    { 
        return mClassVersion;  
    }
    
    public String[] getKeyPropertyNames()
    {  
        return mKeys;
    }
    
    public void setGroupComponent(final CIMObjectPath pGroupComponent) 
                                  throws IllegalArgumentException
    { 
        if (pGroupComponent == null)  
        {
            // The check runs before setPropertyValue, so a null never replaces the current
            // GroupComponent value.
            throw new IllegalArgumentException();
        }
    
        setPropertyValue(CPN_GROUPCOMPONENT, 
                         new CIMDataType("CIM_SwitchService"), 
                         pGroupComponent);
    }
    
    public CIMObjectPath getGroupComponent()
    { 
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }
    
    public void setPartComponent(final CIMObjectPath pPartComponent) 
                                 throws IllegalArgumentException
    { 
        if (pPartComponent == null)  
        {
            throw new IllegalArgumentException();
        }
    
        // The part end is typed as a reference to CIM_VLANService, which is the same type the
        // converted instance carries.
        setPropertyValue(CPN_PARTCOMPONENT, 
                         new CIMDataType("CIM_VLANService"), 
                         pPartComponent);
    }
    
    public CIMObjectPath getPartComponent()
    { 
        // A missing PartComponent gives null, and a value of any type other than CIMObjectPath
        // fails the cast.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
    public void initialize(final ProviderHandle pHandle) throws WBEMException
    { 
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Parsed references are wrapped in properties with their reference types, and a value that
        // cannot be parsed ends up as null here.
        CIMProperty[] propList = {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)), 
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_VLANService"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Each reference is converted a second time for the key list, so the keys match the
        // property values exactly.
        CIMProperty[] keyProps ={
                new CIMProperty("GroupComponent", new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, "GroupComponent")), 
                new CIMProperty("PartComponent", new CIMDataType("CIM_VLANService"), getCIMObjectPathValue(pInstance, "PartComponent")) 
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance carries both the converted properties and the rebuilt path; the
        // class name and namespace are copied from the original path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A value that is already a path is returned directly. Otherwise the value is cast to String
     * and parsed, and any Throwable from either step is printed and leaves null, which is also the
     * result when the property does not exist.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty prop = pInstance.getProperty(pPropName);
        if(null != prop){
            if(prop.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)prop.getValue();
            }
            else
            {
                try {
                    String strValue = (String)prop.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
