/*
 * Gives typed access to one CIM association instance that links a routing policy reference
 * (GroupComponent) to a route map reference (PartComponent), with MapSequence as its one non-key
 * property. The constructor runs typeConversion only when the client's toString mentions
 * WSManClient, and stores the instance unchanged for any other client. typeConversion turns text
 * references into CIMObjectPath values and MapSequence into UnsignedInteger16, then rebuilds the
 * object path from the two references. Setters refuse null and pass values on to the inherited
 * setPropertyValue; getters cast the stored values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BGPRouteMapsInRoutingPolicy extends CIMBase implements CIM_BGPRouteMapsInRoutingPolicy {
    private static final String mClassVersion = "2.6.0";
    /**
     * Both keys are references; typeConversion rebuilds the object path from these two in this
     * order.
     */
    private static final String[] mKeys = {"GroupComponent", "PartComponent"};

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_MAPSEQUENCE = "MapSequence";

    public BGPRouteMapsInRoutingPolicy(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Same toString check as BGPRouteMap; typeConversion stores the instance itself, so only
        // one branch calls setCIMInstance.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else
            setCIMInstance(pCIMInstance);
    }

   @Override
    public String getClassVersion() {
        return mClassVersion;
    }

   @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        if (null == pGroupComponent)
            throw new IllegalArgumentException();
        // new CIMDataType with a class name makes a reference type, so the stored GroupComponent
        // is a reference to a CIM_RoutingPolicy path, matching typeConversion.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), pGroupComponent);
    }
    
   @Override
    public CIMObjectPath getGroupComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    @Override
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (null == pPartComponent)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPRouteMap"), pPartComponent);
    }
    
   @Override
    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    @Override
    public void setMapSequence(UnsignedInteger16 pMapSequence) throws IllegalArgumentException {
        if (null == pMapSequence)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_MAPSEQUENCE, CIMDataType.UINT16_T, pMapSequence);
    }
    
   @Override
    public UnsignedInteger16 getMapSequence() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAPSEQUENCE);
    }

    public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
        // no op
    }

   /**
    * Unlike BGPRouteMap, the key values placed in the object path are the converted CIMObjectPath
    * references, not strings. Each reference is parsed again by a fresh helper call instead of
    * being reused from properties.
    */
   @SuppressWarnings("unchecked")
private void typeConversion(CIMInstance pInstance) {

        CIMProperty<?> properties[] = { 
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPRouteMap"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
                new CIMProperty(CPN_MAPSEQUENCE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_MAPSEQUENCE)),
        };

        CIMInstance tempInst = pInstance.deriveInstance(properties);

        CIMProperty<?> properties2[] = {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RoutingPolicy"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_BGPRouteMap"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT)),
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // rebuild the object path with the converted key properties
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) properties2, op.getXmlSchemaName());

        // The path is attached last, so the stored instance carries both the converted properties
        // and the rebuilt key path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Keeps an existing CIMObjectPath and otherwise parses the value as object path text. A
     * non-string value or unparsable text is caught, printed and gives null, and that null then
     * lands in both the instance and its key path.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (!(property.getValue() instanceof CIMObjectPath)) {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath (strValue);
                }catch (Throwable th) {
                    th.printStackTrace();
                }
            }else
                propertyValue = (CIMObjectPath ) property.getValue();
        }
        return propertyValue;
    }
    
    /**
     * Same conversion as in BGPRouteMap: "10" gives 10, while text that is not a number or is out
     * of range, such as "-1", gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (!(property.getValue() instanceof UnsignedInteger16)) {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16 (strValue);
                }catch (Throwable th) {
                    th.printStackTrace();
                }
            }else
                propertyValue = (UnsignedInteger16 ) property.getValue();
        }
        return propertyValue;
    }
}
