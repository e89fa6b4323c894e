/*
 * Wraps a CIM aggregation instance in which a J2EE application (GroupComponent, typed
 * CIM_J2eeApplication) contains a module (PartComponent, typed CIM_J2eeModule), and exposes both
 * ends as object paths. On construction, a client whose toString contains "WSManClient" gets its
 * instance rebuilt by typeConversion. In that rebuild, reference values, which may arrive as plain
 * strings, are parsed into object paths and placed both in the properties and in the path keys.
 * Other clients have their instance stored unchanged. Setters refuse null and write typed
 * references through setPropertyValue. Getters cast whatever the stored instance holds under each
 * name.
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

public class J2eeApplicationModule extends CIMBase implements CIM_J2eeApplicationModule
{
    private final static String mClassVersion = "2.8.0";
    /**
     * The array listed here is the one getKeyPropertyNames returns on every call, not a copy.
     */
    private final static String mKeys[] = {
        "GroupComponent",
        "PartComponent" };

    // static class constants - key properties
    private final static String CPN_GROUPCOMPONENT = "GroupComponent";
    private final static String CPN_PARTCOMPONENT = "PartComponent";


    @SuppressWarnings("unchecked")
    public J2eeApplicationModule (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Any client whose string form contains this text is treated as WS-Management and
        // converted; every other client skips conversion.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else
            setCIMInstance(pCIMInstance);
    }

    public String getClassVersion ()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames ()
    {
        return mKeys;
    }

    @SuppressWarnings("unchecked")
    public void setGroupComponent (CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if (pGroupComponent ==  null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeApplication"), pGroupComponent);
    }

    @SuppressWarnings("unchecked")
    public CIMObjectPath getGroupComponent ()
    {
        // Throws ClassCastException if the stored value is not an object path, which can happen
        // when a raw instance kept string references.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    @SuppressWarnings("unchecked")
    public void setPartComponent (CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if (pPartComponent ==  null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeModule"), pPartComponent);
    }

    @SuppressWarnings("unchecked")
    public CIMObjectPath getPartComponent ()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    public void initialize (ProviderHandle pHandle) throws WBEMException {}
    
    /**
     * First replaces GroupComponent and PartComponent with typed reference properties, then
     * derives once more with an object path carrying those two references as keys. The second step
     * copies scheme, host, port, namespace, class name and schema name from the incoming path.
     * Because getCIMObjectPathValue runs separately for each list, an unparseable reference ends
     * up null in both the property and the key.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<CIMObjectPath>("GroupComponent", new CIMDataType("CIM_J2eeApplication"), getCIMObjectPathValue(pInstance, "GroupComponent")),
                new CIMProperty<CIMObjectPath>("PartComponent", new CIMDataType("CIM_J2eeModule"), getCIMObjectPathValue(pInstance, "PartComponent"))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] keyProps = {
                new CIMProperty<CIMObjectPath>("GroupComponent", new CIMDataType("CIM_J2eeApplication"), getCIMObjectPathValue(pInstance, "GroupComponent")),
                new CIMProperty<CIMObjectPath>("PartComponent", new CIMDataType("CIM_J2eeModule"), getCIMObjectPathValue(pInstance, "PartComponent"))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), 
                op.getPort(), op.getNamespace(), op.getObjectName(), 
                keyProps, op.getXmlSchemaName());
        // Applying the new path to tempInst keeps the converted properties; using pInstance here
        // would bring back the unconverted ones.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Hands back an existing CIMObjectPath as-is and parses any other value as a string. A missing
     * property yields null. A failed cast or parse prints its stack trace and also yields null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
        if (null != property) {
            // References may arrive as strings and are parsed into object paths
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) { th.printStackTrace(); }
            }
        }
        return propertyValue;
    }
}
