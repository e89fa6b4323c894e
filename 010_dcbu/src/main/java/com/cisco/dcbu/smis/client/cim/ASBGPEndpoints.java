/*
 * Wraps one association instance whose two keys are object-path references: GroupComponent is
 * typed as a reference to CIM_AutonomousSystem and PartComponent as a reference to
 * CIM_BGPProtocolEndpoint. The constructor stores the instance as given unless the client's
 * toString contains "WSManClient". In that case typeConversion turns each reference, which may
 * arrive as a string, into a CIMObjectPath and rebuilds both the properties and the path keys from
 * it. Setters refuse null, and getters cast the stored value to CIMObjectPath.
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

public class ASBGPEndpoints extends CIMBase implements CIM_ASBGPEndpoints
{
    private static final String mClassVersion = "2.7.0";
    /**
     * Both references are keys, so the path rebuilt in typeConversion carries both of them.
     */
    private static final String[] mKeys = new String[] {
      "GroupComponent",
      "PartComponent"
    };
    
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    
    public ASBGPEndpoints(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            super.setCIMInstance(pCIMInstance);
    }

    public String getClassVersion()
    {
        return (mClassVersion);
    }

    public String[] getKeyPropertyNames()
    {
        return (mKeys);
    }

    /**
     * The reference type named here matches the one in typeConversion, so set and converted values
     * carry the same CIMDataType.
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {if (pGroupComponent == null) throw new IllegalArgumentException(); setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), pGroupComponent);}
    public CIMObjectPath getGroupComponent() {return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));}

    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {if (pPartComponent == null) throw new IllegalArgumentException(); setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPProtocolEndpoint"), pPartComponent);}
    public CIMObjectPath getPartComponent() {return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));}
    
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    private void typeConversion(CIMInstance pInstance)
    {
        // Each reference is converted twice, once here and once for keyProps, so a null from the
        // converter ends up in both the properties and the path keys.
        CIMProperty[] propList = new CIMProperty[] {
            new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_AutonomousSystem"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys are replaced; scheme, host, port, namespace, class name and XML schema
        // name come from the old path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        super.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Keeps an existing CIMObjectPath as it is; otherwise it casts the value to String and builds
     * a path from it. A non-string value, a string the constructor rejects, or an absent property
     * all give null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if(property.getValue() instanceof CIMObjectPath)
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
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
