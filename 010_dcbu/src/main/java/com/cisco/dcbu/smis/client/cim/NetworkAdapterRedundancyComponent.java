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
 * Wraps an association instance that links a CIM_ExtraCapacityGroup reference (GroupComponent) to
 * a CIM_NetworkAdapter reference (PartComponent). Those two references are the keys.
 * ScopeOfBalancing and PrimaryAdapter are unsigned 16-bit values.
 */
public class NetworkAdapterRedundancyComponent extends CIMBase implements CIM_NetworkAdapterRedundancyComponent
{
	private static final String mClassVersion = "2.10.0";

	private static final String[] mKeys =
	{
	 "GroupComponent", "PartComponent"
	};

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	private static final String CPN_SCOPEOFBALANCING = "ScopeOfBalancing";
	private static final String CPN_PRIMARYADAPTER = "PrimaryAdapter";

	@Override
	public String getClassVersion()
	{
	    return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames()
	{
		// The same static array is returned on every call. Its order matches the key properties
		// built in typeConversion.
		return mKeys;
	}

	/**
     * Create a new NetworkAdapterRedundancyComponent object using the provided WBEMClient object and the provided CIMInstance
     * 
     * @param pWBEMClient       A WBEMClient object providing communication functionality to the WEB based enterprise management system.
     * @param pCIMInstance      An CIMInstance containing the NetworkAdapterRedundancyComponent attributes
     */
    public NetworkAdapterRedundancyComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Which branch runs depends only on whether the client's toString text contains
        // "WSManClient". Any other client stores pCIMInstance unchanged.
        super(pWBEMClient, pCIMInstance);

        // In order for WSManClient to parse the CIM/XML string correctly, the returned CIMInstance needs to be recreated.
        if(pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }

    /**
     * Set the value of the GroupComponent property
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so these setters can never clear a
        // property.
        if(pGroupComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ExtraCapacityGroup"), pGroupComponent);
    }

    /**
     * Get the value of the GroupComponent property
     * @return The GroupComponent property value of the supplied CIMInstance
     */
    public CIMObjectPath getGroupComponent()
    {
        // Null when the instance lacks the property. A value held as another Java type makes the
        // cast throw ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Set the value of the PartComponent property
     */
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if(pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_NetworkAdapter"), pPartComponent);
    }

    /**
     * Get the value of the PartComponent property
     * @return The PartComponent property value of the supplied CIMInstance
     */
    public CIMObjectPath getPartComponent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    /**
     * Set the value of the ScopeOfBalancing property
     */
    public void setScopeOfBalancing(UnsignedInteger16 pScopeOfBalancing) throws IllegalArgumentException
    {
        if(pScopeOfBalancing == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCOPEOFBALANCING, CIMDataType.UINT16_T, pScopeOfBalancing);
    }

    /**
     * Get the value of the ScopeOfBalancing property
     * @return The ScopeOfBalancing property value of the supplied CIMInstance
     */
    public UnsignedInteger16 getScopeOfBalancing()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SCOPEOFBALANCING);
    }

    /**
     * Set the value of the PrimaryAdapter property
     */
    public void setPrimaryAdapter(UnsignedInteger16 pPrimaryAdapter) throws IllegalArgumentException
    {
        if(pPrimaryAdapter == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYADAPTER, CIMDataType.UINT16_T, pPrimaryAdapter);
    }

    /**
     * Get the value of the PrimaryAdapter property
     * @return The PrimaryAdapter property value of the supplied CIMInstance
     */
    public UnsignedInteger16 getPrimaryAdapter()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PRIMARYADAPTER);
    }    

   /**
    * Initialize the provider. This implementation does nothing.
    * 
    * @param provider_handle the provider handle
    * @throws WBEMException if an error occurs while initializing this provider.
    */
    public void initialize(ProviderHandle provider_handle) throws WBEMException 
    {
    }
    
    /**
     * Rebuilds the instance for WSMan clients. Each of the four properties is re-read and given
     * its declared CIM type. The object path is then rebuilt with typed key values. A value that
     * cannot be converted becomes null rather than making the constructor throw.
     */
    private void typeConversion(CIMInstance pInstance)
    {	
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ExtraCapacityGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_NetworkAdapter"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
				new CIMProperty(CPN_SCOPEOFBALANCING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SCOPEOFBALANCING)),
				new CIMProperty(CPN_PRIMARYADAPTER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIMARYADAPTER)),
		};
		
		// deriveInstance returns a new instance in which the listed properties take the converted
		// values.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//key properties for the object path.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ExtraCapacityGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_NetworkAdapter"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)),
			};
		
		// Only the keys change. Scheme, host, port, namespace, class name and schema name are
		// carried over from the received path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(), op.getHost(), 
													 op.getPort(), op.getNamespace(), 
													 op.getObjectName(), keyProps, 
													 op.getXmlSchemaName());
		// The rebuilt path is applied to the retyped instance, so the stored object carries both
		// typed properties and typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
	/**
	 * A value already held as a CIMObjectPath is returned as-is; otherwise it is parsed as a path
	 * string. A missing property gives null. A non-string value or an unparsable string is printed
	 * and also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
	    CIMObjectPath propertyValue = null;
	    
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof CIMObjectPath)
        		propertyValue = (CIMObjectPath)property.getValue();        	
        	else {
        		try{
	        		String strValue = (String)property.getValue();
	        		propertyValue = new CIMObjectPath(strValue);
        		}
        		catch(Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        
        return propertyValue;
	}

	/**
	 * Works the same way for uint16. The string "3" becomes 3, while non-numeric text or a number
	 * outside 0..65535 fails and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
	    UnsignedInteger16 propertyValue = null;
	    
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
        	if(property.getValue() instanceof UnsignedInteger16)
        		propertyValue = (UnsignedInteger16)property.getValue();        	
        	else {
        		try{
	        		String strValue = (String)property.getValue();
	        		propertyValue = new UnsignedInteger16(strValue);
        		}
        		catch(Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        
        return propertyValue;
	}
}
