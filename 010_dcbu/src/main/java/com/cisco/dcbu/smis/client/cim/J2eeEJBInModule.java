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
 * Associates a J2eeEJB with the J2eeEJBModule that contains it.
 *
 */

public class J2eeEJBInModule extends CIMBase implements CIM_J2eeEJBInModule {

    private static final String mClassVersion = "2.8.0";
    /**
     * Both references are keys, so typeConversion rebuilds them in the object path as well as in
     * the properties.
     */
    private static final String[] mKeys = { 
        "GroupComponent",
        "PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";


    /**
     * For WSMan clients the two reference values are turned from text into CIMObjectPath objects.
     * An instance from any other client is stored unchanged.
     */
    public J2eeEJBInModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Fix CIMInstances from wsman
        if(pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of the class.
     *
     *    @return the version.
     */
    @Override
    public String getClassVersion() {

        return mClassVersion;
    }


    /**
     * Returns the key property names.
     *
     *    @return an array of the key property names.
     */
    @Override
    public String[] getKeyPropertyNames() {

        return mKeys;
    }


    /**
     * Sets the GroupComponent property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The J2eeEJBModule containing the J2eeEJB.
     *
     *PropertyName=GroupComponent
     *
     *@param pGroupComponent the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setGroupComponent (CIMObjectPath pGroupComponent) throws IllegalArgumentException {
        if (pGroupComponent == null) {
            throw new IllegalArgumentException();
        }

        // Typed as a reference to CIM_J2eeEJBModule. typeConversion builds the same reference
        // type, so the two places must change together.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeEJBModule"), pGroupComponent);
    }

    /**
     * Returns the GroupComponent property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The J2eeEJBModule containing the J2eeEJB.
     *
     *PropertyName=GroupComponent
     *
     *@return the GroupComponent property.
     */
    @Override
    public CIMObjectPath getGroupComponent() {

        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Sets the PartComponent property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The J2eeEJB.
     *
     *PropertyName=PartComponent
     *
     *@param pPartComponent the value to set.
     *@throws IllegalArgumentException if the parameter is null.
     */
    @Override
    public void setPartComponent (CIMObjectPath pPartComponent) throws IllegalArgumentException {
        if (pPartComponent == null) {
            throw new IllegalArgumentException();
        }

        // Typed as a reference to CIM_J2eeEJB, matching the type used in typeConversion.
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeEJB"), pPartComponent);
    }

    /**
     * Returns the PartComponent property.
     *<p>
     *
     * SMI-S 2.8.0 Description: <br>
     * The J2eeEJB.
     *
     *PropertyName=PartComponent
     *
     *@return the PartComponent property.
     */
    @Override
    public CIMObjectPath getPartComponent() {

        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    /**
     *
     * Initialize a CIM_J2eeEJBInModule object through a handle to a provider.
     * This implementation does nothing.
     *
     * @param ph the provider handle.
     *
     * @exception WBEMException if operation could not be performed or
     *                      validated.
     *
     */
    public void initialize (ProviderHandle ph) throws WBEMException {
    }
    
    /**
     * Convert from String to CIMObjectPath for WSMan.
     */
    private void typeConversion(CIMInstance pInstance) {
    	// Now create new CIMProperties from these, replacing the existing ones
    	CIMProperty<?> propList[] = { 
    		new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeEJBModule"),
    				this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
    		new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeEJB"),
    				this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
    	};
    	
    	// Derive a temp CIMInstance to build off of
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Next - need to modify the object path/keys
    	CIMProperty<?> keyProps[] = { 
    			new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_J2eeEJBModule"),
    					this.getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
    			new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_J2eeEJB"),
    					this.getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
    	};
    	
        // Properties and path keys are built from the same conversions, so a reference that is
        // missing or cannot be parsed is null in both. Only scheme, host, port, namespace, class
        // name and schema name are kept from the original path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
        		op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Finally, make the final update
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns the propertyValue from the CIMInstance, if it is a CIMObjectPath,
     * CIMObjectPath will be created from a String value if necessary.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	
    	CIMProperty<?> property = (CIMProperty<?>)pInstance.getProperty(pPropName);
    	if(null != property) {
    		if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
    		} else {
    			// The value is something other than CIMObjectPath
    			try {
					String strValue = (String) property.getValue();
					// Text is parsed as an object path. A value that is neither a CIMObjectPath
					// nor a parseable String is printed and leaves null.
					propertyValue = new CIMObjectPath(strValue);
    			} catch(Throwable th) {
    				th.printStackTrace();
    			}
    		}
    	}
    	
    	return propertyValue;
    }
}
