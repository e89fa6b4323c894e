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
 * Wraps an EndpointIdentity instance. Both keys, SystemElement and SameElement, are references
 * typed CIM_ProtocolEndpoint.
 */
public class EndpointIdentity extends CIMBase implements CIM_EndpointIdentity {
	private static final String mClassVersion = "2.6.0";
    /**
     * These names must match the keys that typeConversion puts into the rebuilt object path. The
     * array itself is handed to callers, so changing its contents changes it for every instance.
     */
    private static final String mKeys[] = new String[] {"SystemElement","SameElement"};

    private static final String CPN_SYSTEMELEMENT = "SystemElement";
    private static final String CPN_SAMEELEMENT = "SameElement";
	
    
    /**
     * EndpointIdentity constructor.
     *
     * @param pWBEMClient - WBEMClient used to construct the CIMObjectPath for this instance.
     * @param pCIMInstance - CIMInstance to initialize this class (copy constructor).
     */
    public EndpointIdentity(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
        // pWBEMClient must not be null, since its toString is read here. The client kind is told
        // only by that text; an instance from any other client is stored as received, without
        // conversion.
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


// SystemElement
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointIdentity#setSystemElement(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException {
		// Null is refused, so a key can only end up null through typeConversion when its value is
		// missing or cannot be parsed.
		if (pSystemElement == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ProtocolEndpoint"),pSystemElement);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointIdentity#getSystemElement()
	 */
	@Override
	public CIMObjectPath getSystemElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
	}


// SameElement
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointIdentity#setSameElement(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setSameElement(CIMObjectPath pSameElement) throws IllegalArgumentException {
		if (pSameElement == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAMEELEMENT, new CIMDataType("CIM_ProtocolEndpoint"),pSameElement);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointIdentity#getSameElement()
	 */
	@Override
	public CIMObjectPath getSameElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SAMEELEMENT);
	}

	/**
	 * Does nothing; all state is set up in the constructor.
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
    	// Holds every property to retype. keyProps below builds the keys again for the object
    	// path, so each string key is parsed twice.
    	final CIMProperty<?>[] propList = new CIMProperty[2];  	
    	   	
    	propList[0] = new CIMProperty<CIMObjectPath>(CPN_SYSTEMELEMENT,
    			new CIMDataType("CIM_ProtocolEndpoint"), 
    			getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT));

    	propList[1] = new CIMProperty<CIMObjectPath>(CPN_SAMEELEMENT,
    			new CIMDataType("CIM_ProtocolEndpoint"), 
    			getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT));

    	//Rebuild the CIMInstance with the proper property types
        final CIMInstance tempInst = pInstance.deriveInstance(propList);     
        
        // The CIM Object Paths of each element of the CIMInstances are in String form.
        // We need these in their correct CIM Object Path format.
    	final CIMProperty<?>[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_SYSTEMELEMENT,
    			new CIMDataType("CIM_ProtocolEndpoint"), 
    			getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT));                

    	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_SAMEELEMENT,
    			new CIMDataType("CIM_ProtocolEndpoint"), 
    			getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT));                

    	// Recreate the CIMObjectPath
        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept from the original
        // path; only the key values are swapped for the typed references.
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
    	String strValue = null;

        // A missing property gives null. A value that is neither a path nor a parseable string
        // also gives null; the exception is only printed, never passed to the caller.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a CIMObjectPath is String encoded.
        	if(property.getValue() instanceof CIMObjectPath) {
        		propertyValue = (CIMObjectPath)property.getValue();
        	}
        	else {
	    		try {
	    	    	// A non-String value fails this cast and a null value reaches the constructor
	    	    	// as null; both land in the catch below.
	    	    	strValue = (String)property.getValue();
	    	    	propertyValue = new CIMObjectPath(strValue);
	    		} catch (Throwable t) {
	    			t.printStackTrace();
	    		}
        	}
        } 
    	
    	return propertyValue;
	}


}
