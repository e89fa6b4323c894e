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

/**
 * Wraps an EndpointOfNetworkPipe instance. Antecedent refers to a CIM_ProtocolEndpoint and
 * Dependent to a CIM_NetworkPipe. SourceOrSink is a plain uint16, not a key.
 */
public class EndpointOfNetworkPipe extends CIMBase implements CIM_EndpointOfNetworkPipe {
	private static final String mClassVersion = "2.7.0";
    /**
     * SourceOrSink is left out on purpose to match keyProps in typeConversion. The array is shared
     * with callers rather than copied, so edits leak to all instances.
     */
    private static final String mKeys[] = new String[] {"Antecedent","Dependent"};

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_SOURCEORSINK = "SourceOrSink";
	
    
    /**
     * EndpointOfNetworkPipe constructor.
     *
     * @param pWBEMClient - WBEMClient used to construct the CIMObjectPath for this instance.
     * @param pCIMInstance - CIMInstance to initialize this class (copy constructor).
     */
    public EndpointOfNetworkPipe(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
        // A null client fails on toString. Only a client whose text holds "WSManClient" gets its
        // string values converted; any other keeps the instance as is.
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


// Antecedent
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointOfNetworkPipe#setAntecedent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected, so a null key can only come from a failed or missing value in
		// typeConversion.
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtocolEndpoint"),pAntecedent);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointOfNetworkPipe#getAntecedent()
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}


// Dependent
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointOfNetworkPipe#setDependent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_NetworkPipe"),pDependent);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointOfNetworkPipe#getDependent()
	 */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}


// SourceOrSink
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointOfNetworkPipe#setSourceOrSink(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setSourceOrSink(UnsignedInteger16 pSourceOrSink) throws IllegalArgumentException {
		// Null is refused here. typeConversion can still store null when the value is absent or
		// not a valid number.
		if (pSourceOrSink == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOURCEORSINK, CIMDataType.UINT16_T,pSourceOrSink);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EndpointOfNetworkPipe#getSourceOrSink()
	 */
	@Override
	public UnsignedInteger16 getSourceOrSink() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOURCEORSINK);
	}



	/**
	 * No-op; the constructor sets the instance.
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
    	// Three entries: both keys plus SourceOrSink. The non-key property is retyped here but
    	// left out of the object path.
    	final CIMProperty<?>[] propList = new CIMProperty[3];  	
    	   	
    	propList[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
    			new CIMDataType("CIM_ProtocolEndpoint"), 
    			getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));

    	propList[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
    			new CIMDataType("CIM_NetworkPipe"), 
    			getCIMObjectPathValue(pInstance, CPN_DEPENDENT));

    	propList[2] = new CIMProperty<UnsignedInteger16>(CPN_SOURCEORSINK,
    			CIMDataType.UINT16_T, 
    			getUnsignedInteger16Value(pInstance, CPN_SOURCEORSINK));

    	//Rebuild the CIMInstance with the proper property types
        final CIMInstance tempInst = pInstance.deriveInstance(propList);     
        
        // The CIM Object Paths of each element of the CIMInstances are in String form.
        // We need these in their correct CIM Object Path format.
    	final CIMProperty<?>[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
    			new CIMDataType("CIM_ProtocolEndpoint"), 
    			getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));                

    	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
    			new CIMDataType("CIM_NetworkPipe"), 
    			getCIMObjectPathValue(pInstance, CPN_DEPENDENT));                

    	// Recreate the CIMObjectPath
        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied over; only the keys
        // are replaced with typed references.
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

        // Absent property, unparseable string or any other failure gives null. The exception is
        // printed and not passed on, so callers see only the null.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a CIMObjectPath is String encoded.
        	if(property.getValue() instanceof CIMObjectPath) {
        		propertyValue = (CIMObjectPath)property.getValue();
        	}
        	else {
	    		try {
	    	    	// A non-String value fails this cast and a null value reaches the constructor
	    	    	// as null; both are caught.
	    	    	String strValue = (String)property.getValue();
	    	    	propertyValue = new CIMObjectPath(strValue);
	    		} catch (Throwable t) {
	    			t.printStackTrace();
	    		}
        	}
        } 
    	
    	return propertyValue;
	}


    /**
     * Retrieves a UnsignedInteger16 property value from the provided CIMInstance.
     * Use this method to extract UnsignedInteger16 values from CIMInstance returned
     * objects (e.g. callAssociators(), callReferenceNames(), etc).
     * @param pInstance CIMInstance being queried
     * @param pPropName Property in the CIMInstance to extract
     * @return UnsignedInteger16 value of the property pPropName, or null if not found.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	CIMProperty<?> property;
    	UnsignedInteger16 propertyValue = null;

        // Gives null when the property is absent, the value is not a number, or it lies outside 0
        // to 65535. For example "42" becomes 42, while "70000" or "-1" becomes null after a
        // printed stack trace.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a value is String encoded.
        	if(property.getValue() instanceof UnsignedInteger16) {
        		propertyValue = (UnsignedInteger16)property.getValue();
        	}
        	else {
	    		try {
	    	    	// A value of another type fails this cast and is caught like a parse failure.
	    	    	String strValue = (String)property.getValue();
	    	    	propertyValue = new UnsignedInteger16(strValue);
	    		} catch (Throwable t) {
	    			t.printStackTrace();
	    		}
        	}
        } 
    	
    	return propertyValue;
	}


}
