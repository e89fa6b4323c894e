/*
 * Holds a CIM association instance linking a switch service (GroupComponent) to a transparent
 * bridging service (PartComponent), with a typed getter and setter for each reference. The
 * constructor checks the client's string form. If it contains "WSManClient", typeConversion
 * derives a copy whose properties and path keys are CIMObjectPath references, and that copy is
 * stored. An instance from any other client is stored unchanged, and the getters cast from
 * whichever instance was stored.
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

public class SwitchServiceTransparentBridging extends CIMBase implements CIM_SwitchServiceTransparentBridging
   {
    
    private static final String mClassVersion = "2.6.0";
    /**
     * These are the two key property names returned by getKeyPropertyNames; the path rebuilt in
     * typeConversion uses the same keys in this order.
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
    public SwitchServiceTransparentBridging(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // An instance from any other client is stored as received, so its reference values
            // reach the getters without any String parsing.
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
            // A null path ends the call here, leaving the current GroupComponent value untouched.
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
    
        // The part side is typed as a reference to CIM_TransparentBridgingService, while the group
        // side refers to CIM_SwitchService.
        setPropertyValue(CPN_PARTCOMPONENT, 
                         new CIMDataType("CIM_TransparentBridgingService"), 
                         pPartComponent);
    }
    
    public CIMObjectPath getPartComponent()
    { 
        // Returns null if the property is missing; a value that is not a path makes the cast throw
        // ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
    public void initialize(final ProviderHandle pHandle) throws WBEMException
    { 
    }

    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty[] propList = {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)), 
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_TransparentBridgingService"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};
        // The instance is first derived with the two converted properties, and its object path is
        // replaced in a second step.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty[] keyProps ={
                new CIMProperty("GroupComponent", new CIMDataType("CIM_SwitchService"), getCIMObjectPathValue(pInstance, "GroupComponent")), 
                new CIMProperty("PartComponent", new CIMDataType("CIM_TransparentBridgingService"), getCIMObjectPathValue(pInstance, "PartComponent")) 
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // The new path copies every part of the old one except its keys, which become the typed
        // references from keyProps.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A String holding an object path is parsed into a CIMObjectPath. A value of any other type
     * fails the String cast, and the Throwable is caught and printed, so the method returns null,
     * as it does when the property is absent.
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
