/*
 * Wraps a CIM association that ties a switch service (GroupComponent) to a spanning tree service
 * (PartComponent), and exposes both references through typed accessors. If the client's string
 * form contains "WSManClient", the constructor rebuilds the instance so that both properties and
 * both object path keys hold CIMObjectPath references. Otherwise it keeps the instance as given.
 * The getters read the stored instance and cast its values.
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

public class SwitchServiceSpanningTree extends CIMBase implements CIM_SwitchServiceSpanningTree
   {
    
    private static final String mClassVersion = "2.6.0";
    /**
     * These are the key property names, in the same order typeConversion uses to rebuild the
     * object path.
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
    public SwitchServiceSpanningTree(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Both branches end in setCIMInstance, so the instance kept is chosen here, after the
        // super call has already run.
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
        // Null is rejected before anything is stored, and the exception carries no message.
        if (pGroupComponent == null)  
        {
            throw new IllegalArgumentException();
        }
    
        // The type is a reference to CIM_SwitchService, the same type typeConversion gives this
        // property.
        setPropertyValue(CPN_GROUPCOMPONENT, 
                         new CIMDataType("CIM_SwitchService"), 
                         pGroupComponent);
    }
    
    public CIMObjectPath getGroupComponent()
    { 
        // An absent property yields null, and a stored value that is not a CIMObjectPath makes the
        // cast throw ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }
    
    public void setPartComponent(final CIMObjectPath pPartComponent) 
                                 throws IllegalArgumentException
    { 
        if (pPartComponent == null)  
        {
            throw new IllegalArgumentException();
        }
    
        setPropertyValue(CPN_PARTCOMPONENT, 
                         new CIMDataType("CIM_SpanningTreeService"), 
                         pPartComponent);
    }
    
    public CIMObjectPath getPartComponent()
    { 
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
    public void initialize(final ProviderHandle pHandle) throws WBEMException
    { 
    }

    private void typeConversion(CIMInstance pInstance)
    {
        // Both values pass through getCIMObjectPathValue, so a String is parsed into a path and a
        // missing or unparsable value becomes a null-valued property.
        CIMProperty[] propList = {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)), 
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_SpanningTreeService"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The same references are read again to serve as keys, so the new path agrees with the
        // instance properties.
        CIMProperty[] keyProps ={
                new CIMProperty("GroupComponent", new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, "GroupComponent")), 
                new CIMProperty("PartComponent", new CIMDataType("CIM_SpanningTreeService"), getCIMObjectPathValue(pInstance, "PartComponent")) 
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; the scheme, host, port, namespace, class name and XML schema name
        // are copied from the incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is applied to the instance that already carries the converted properties, and
        // that result is what gets stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * An existing CIMObjectPath is returned as is, and any other value is cast to String and
     * parsed. A missing property gives null, and so does a cast or parse that throws, after its
     * stack trace is printed.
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
