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
 * Wraps an EntriesInFilterList instance. GroupComponent refers to a CIM_FilterList and
 * PartComponent to a CIM_FilterEntryBase. EntrySequence is a non-key uint16.
 */
public class EntriesInFilterList extends CIMBase implements CIM_EntriesInFilterList {
	private static final String mClassVersion = "2.7.0";
    /**
     * EntrySequence is absent here, just as it is absent from keyProps in typeConversion. The same
     * array object is given to every caller, so editing it affects all instances.
     */
    private static final String mKeys[] = new String[] {"GroupComponent","PartComponent"};

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_ENTRYSEQUENCE = "EntrySequence";
	
    
    /**
     * EntriesInFilterList constructor.
     *
     * @param pWBEMClient - WBEMClient used to construct the CIMObjectPath for this instance.
     * @param pCIMInstance - CIMInstance to initialize this class (copy constructor).
     */
    public EntriesInFilterList(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
    	super(pWBEMClient, pCIMInstance);
        // Reading toString means a null client throws. Conversion happens only when that text
        // holds "WSManClient"; other instances are stored as received.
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EntriesInFilterList#setGroupComponent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		// Null is refused, so a null key can come only from typeConversion when a value is missing
		// or cannot be parsed.
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_FilterList"),pGroupComponent);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EntriesInFilterList#getGroupComponent()
	 */
	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}


// PartComponent
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EntriesInFilterList#setPartComponent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_FilterEntryBase"),pPartComponent);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EntriesInFilterList#getPartComponent()
	 */
	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}


// EntrySequence
	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EntriesInFilterList#setEntrySequence(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setEntrySequence(UnsignedInteger16 pEntrySequence) throws IllegalArgumentException {
		// Rejects null. A null can still be stored through typeConversion when the string is not a
		// number or lies outside 0 to 65535.
		if (pEntrySequence == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENTRYSEQUENCE, CIMDataType.UINT16_T,pEntrySequence);
	}


	/*(non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_EntriesInFilterList#getEntrySequence()
	 */
	@Override
	public UnsignedInteger16 getEntrySequence() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENTRYSEQUENCE);
	}



	/**
	 * Does nothing; all setup happens in the constructor.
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
    	// Retypes all three properties. EntrySequence goes only into the instance, not into the
    	// object path.
    	final CIMProperty<?>[] propList = new CIMProperty[3];  	
    	   	
    	propList[0] = new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
    			new CIMDataType("CIM_FilterList"), 
    			getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));

    	propList[1] = new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
    			new CIMDataType("CIM_FilterEntryBase"), 
    			getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));

    	propList[2] = new CIMProperty<UnsignedInteger16>(CPN_ENTRYSEQUENCE,
    			CIMDataType.UINT16_T, 
    			getUnsignedInteger16Value(pInstance, CPN_ENTRYSEQUENCE));

    	//Rebuild the CIMInstance with the proper property types
        final CIMInstance tempInst = pInstance.deriveInstance(propList);     
        
        // The CIM Object Paths of each element of the CIMInstances are in String form.
        // We need these in their correct CIM Object Path format.
    	final CIMProperty<?>[] keyProps = new CIMProperty[2];
    	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT,
    			new CIMDataType("CIM_FilterList"), 
    			getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT));                

    	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
    			new CIMDataType("CIM_FilterEntryBase"), 
    			getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT));                

    	// Recreate the CIMObjectPath
        final CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name come from the original path;
        // only the key values change.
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

        // A missing property gives null, and so does a value that is neither a path nor a
        // parseable string. Every failure, Errors included, is printed and swallowed.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a CIMObjectPath is String encoded.
        	if(property.getValue() instanceof CIMObjectPath) {
        		propertyValue = (CIMObjectPath)property.getValue();
        	}
        	else {
	    		try {
	    	    	// A non-String value fails this cast and a null value is passed on as null;
	    	    	// the catch below takes both.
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

        // Null results when the property is absent, not numeric, or outside 0 to 65535. For
        // example "7" becomes 7, while "65536" becomes null.
        property = pInstance.getProperty(pPropName);
        if (null != property) {
        	// Sometimes a value is String encoded.
        	if(property.getValue() instanceof UnsignedInteger16) {
        		propertyValue = (UnsignedInteger16)property.getValue();
        	}
        	else {
	    		try {
	    	    	// Any non-String value fails this cast and ends in the catch, giving null.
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
