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
 * This class implements the functions of the {@link CIM_J2eeServletInModule} class.
 * 
 */
public class J2eeServletInModule extends CIMBase implements CIM_J2eeServletInModule {

    private static final String mClassVersion = "2.8.0";

    /**
     * Both ends of the association are keys, and typeConversion builds them in this order.
     */
    private static final String[] mKeys = { "GroupComponent", "PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";

    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Constructor for the J2eeServletInModule class.
     * 
     * @param pWBEMClient The WBEMClient used for this CIM_ class instance.
     * @param pCIMInstance The CIMInstance corresponding to the CIM_ class to be connected to.
     */
    public J2eeServletInModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // Same check as in J2eeServlet. Only a client whose toString text contains "WSManClient"
        // gets its references rebuilt from strings.
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the version string for the class, as found in the mof file.
     * 
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Gets the key property names for the class.
     * 
     * @return The key property names.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Sets the GroupComponent property value.
     * 
	 * @param pGroupComponent	the new value for GroupComponent.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        if (pGroupComponent == null) {
            throw new IllegalArgumentException();
        }
        // The reference type names the class this end must point to, and typeConversion declares
        // the same type for this property.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeWebModule"), pGroupComponent);
    }

    /**
     * Gets the GroupComponent property value.
     * 
     * @return The value for the property.
     */
    public CIMObjectPath getGroupComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Sets the PartComponent property value.
     * 
	 * @param pPartComponent	the new value for PartComponent.
     * @throws IllegalArgumentException the value cannot be null.
     */
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (pPartComponent == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeServlet"), pPartComponent);
    }

    /**
     * Gets the PartComponent property value.
     * 
     * @return The value for the property.
     */
    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    /**
     * Both references are also the keys, so each appears twice: once as a typed property of the
     * instance and once as a key of the rebuilt path. Each list parses the source value
     * separately, giving equal but distinct CIMObjectPath objects. The declared reference classes
     * must match those used by the setters.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeWebModule"), getCIMObjectPathValue(pInstance,
                        CPN_GROUPCOMPONENT)),
                new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeServlet"), getCIMObjectPathValue(pInstance,
                        CPN_PARTCOMPONENT))};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeWebModule"), getCIMObjectPathValue(pInstance,
                        CPN_GROUPCOMPONENT)),
                new CIMProperty<Object>(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeServlet"), getCIMObjectPathValue(pInstance,
                        CPN_PARTCOMPONENT))};
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), 
        		op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

        // The path is applied to the converted instance, so the result has both the typed
        // references and the matching keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Keeps a native CIMObjectPath and otherwise parses the value as a string. A value that is not
     * a String, or text the CIMObjectPath constructor rejects, yields null after its stack trace
     * is printed.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        @SuppressWarnings("rawtypes")
		CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }        
        return propertyValue;        
    }

}
