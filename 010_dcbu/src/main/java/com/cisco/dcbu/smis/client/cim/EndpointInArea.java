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
 * Wraps an EndpointInArea instance. GroupComponent refers to a CIM_OSPFArea and PartComponent to a
 * CIM_OSPFProtocolEndpointBase.
 */
public class EndpointInArea extends CIMBase implements CIM_EndpointInArea {
	private static final String mClassVersion = "2.7.0";
    /**
     * Must name the same properties as keyProps in typeConversion. Callers get this shared array,
     * not a copy, so editing it affects all instances.
     */
    private static final String mKeys[] = new String[] {"GroupComponent","PartComponent"};

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
	
    
    /**
     * EndpointInArea constructor.
     *
     * @param pWBEMClient - WBEMClient used to construct the CIMObjectPath for this instance.
     * @param pCIMInstance - CIMInstance to initialize this class (copy constructor).
     */
    public EndpointInArea(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
        // Reading toString means a null client fails here. Only clients whose text holds
        // "WSManClient" get their string keys converted; others keep the instance untouched.
        if (pWBEMClient.toString().contains("WSManClient") ) {
    		typeConversion(pCIMInstance);
        }
        else {
	        setCIMInstance(pCIMInstance);
        }     
    }
    

	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}


	@Override
	public String[] getKeyPropertyNames() { return mKeys; }


// GroupComponent
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInArea#setGroupComponent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		// Null is rejected, so a null key can come only from typeConversion when a value is absent
		// or unparseable.
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_OSPFArea"),pGroupComponent);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInArea#getGroupComponent()
	 */
	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}


// PartComponent
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInArea#setPartComponent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_OSPFProtocolEndpointBase"),pPartComponent);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInArea#getPartComponent()
	 */
	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}



	/**
	 * No-op; the constructor already sets the instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	
    /**
     * When the WBEMClient is an instance of the WSManClient (WS-Management),
     * it returns the CIMInstance Key property values in String form. This
     * method coerces the String values into the correct CIM object type.
     * This method also reconstructs the CIMObjectPath with the appropriate
     * CIM object type values.
     * @param pInstance CIMInstance to be converted.
     */	
    private void typeConversion(CIMInstance pInstance){
    	// Covers all properties to retype. The keys are looked up again for keyProps, so a bad
    	// string prints its stack trace twice.
    	final CIMProperty<?>[] propList = new CIMProperty[2];  	
    	   	
    	propList[0] = new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
    			new CIMDataType("CIM_OSPFArea"), 
    			getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));

    	propList[1] = new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
    			new CIMDataType("CIM_OSPFProtocolEndpointBase"), 
    			getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));

    	//Rebuild the CIMInstance with the proper property types
        final CIMInstance tempInst = pInstance.deriveInstance(propList);     
        
        // The CIM Object Paths of each element of the CIMInstances are in String form.
        // We need these in their correct CIM Object Path format.
    	final CIMProperty<?>[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
    			new CIMDataType("CIM_OSPFArea"), 
    			getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));                

    	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
    			new CIMDataType("CIM_OSPFProtocolEndpointBase"), 
    			getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));                

    	// Recreate the CIMObjectPath
        final CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and schema name are
        // copied from the original path.
        final CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),
                op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Recreate the CIMInstance with the CIMObjectPath
        setCIMInstance(tempInst.deriveInstance(derivedOP));                         
    }    

    /**
     * Retrieves a CIMObjectPath property value from the provided CIMInstance.
     * Use this method to extract CIMObjectPath values from CIMInstance returned
     * objects (e.g. callAssociators(), callReferenceNames(), etc).
     * @param pInstance CIMInstance being queried
     * @param pPropName Property in the CIMInstance to extract
     * @return CIMObjectPath value of the property pPropName, or null if not found.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMProperty<?> property;
    	CIMObjectPath propertyValue = null;

        // An absent property yields null. So does a value that is neither a path nor a parseable
        // string, because every failure, Errors included, is caught below and only printed.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a CIMObjectPath is String encoded.
        	if(property.getValue() instanceof CIMObjectPath) {
        		propertyValue = (CIMObjectPath)property.getValue();
        	}
        	else {
	    		try {
	    	    	// Any non-String value fails this cast, and a null value goes to the
	    	    	// constructor unchanged; the catch takes both.
	    	    	String strValue = (String)property.getValue();
	    	    	propertyValue = new CIMObjectPath(strValue);
	    		} catch (Throwable t) {
	    			t.printStackTrace();
	    		}
        	}
        } 
    	
    	return propertyValue;
	}


}
