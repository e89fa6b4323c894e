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
 * Wraps an EndpointInLink instance. Collection refers to a CIM_OSPFLink and Member to a
 * CIM_OSPFProtocolEndpointBase.
 */
public class EndpointInLink extends CIMBase implements CIM_EndpointInLink {
	private static final String mClassVersion = "2.7.0";
    /**
     * Keep in step with the keys rebuilt in typeConversion. This exact array is returned to
     * callers, so a caller that edits it alters it for every instance.
     */
    private static final String mKeys[] = new String[] {"Collection","Member"};

    private static final String CPN_COLLECTION = "Collection";
    private static final String CPN_MEMBER = "Member";
	
    
    /**
     * EndpointInLink constructor.
     *
     * @param pWBEMClient - WBEMClient used to construct the CIMObjectPath for this instance.
     * @param pCIMInstance - CIMInstance to initialize this class (copy constructor).
     */
    public EndpointInLink(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
        // A null client throws here. The client kind is decided only by its toString text; for
        // other clients the instance is kept as received.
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


// Collection
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInLink#setCollection(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
		// Null is refused, so only typeConversion can leave a key null, when the value is missing
		// or does not parse.
		if (pCollection == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_OSPFLink"),pCollection);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInLink#getCollection()
	 */
	@Override
	public CIMObjectPath getCollection() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
	}


// Member
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInLink#setMember(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
		if (pMember == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_OSPFProtocolEndpointBase"),pMember);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointInLink#getMember()
	 */
	@Override
	public CIMObjectPath getMember() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
	}



	/**
	 * Does nothing; the constructor prepares the instance.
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
    	// Retypes every property. keyProps repeats both lookups, so each string is parsed twice.
    	final CIMProperty<?>[] propList = new CIMProperty[2];  	
    	   	
    	propList[0] = new CIMProperty<CIMObjectPath>(CPN_COLLECTION,
    			new CIMDataType("CIM_OSPFLink"), 
    			getCIMObjectPathValue(pInstance, CPN_COLLECTION));

    	propList[1] = new CIMProperty<CIMObjectPath>(CPN_MEMBER,
    			new CIMDataType("CIM_OSPFProtocolEndpointBase"), 
    			getCIMObjectPathValue(pInstance, CPN_MEMBER));

    	//Rebuild the CIMInstance with the proper property types
        final CIMInstance tempInst = pInstance.deriveInstance(propList);     
        
        // The CIM Object Paths of each element of the CIMInstances are in String form.
        // We need these in their correct CIM Object Path format.
    	final CIMProperty<?>[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_COLLECTION,
    			new CIMDataType("CIM_OSPFLink"), 
    			getCIMObjectPathValue(pInstance, CPN_COLLECTION));                

    	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_MEMBER,
    			new CIMDataType("CIM_OSPFProtocolEndpointBase"), 
    			getCIMObjectPathValue(pInstance, CPN_MEMBER));                

    	// Recreate the CIMObjectPath
        final CIMObjectPath op = pInstance.getObjectPath();
        // Everything but the keys comes from the original path: scheme, host, port, namespace,
        // class name and schema name.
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

        // Returns null when the property is absent or its value can be neither used nor parsed as
        // a path. Failures are printed, not thrown.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a CIMObjectPath is String encoded.
        	if(property.getValue() instanceof CIMObjectPath) {
        		propertyValue = (CIMObjectPath)property.getValue();
        	}
        	else {
	    		try {
	    	    	// A value of another type fails this cast; a null value is passed on as null.
	    	    	// The catch below handles both.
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
