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
 * The PolicyRuleInPolicyGroup relationship is used to associate one or
 *  more Policy Rules with a Policy Group.
 *  <br/>
 *  This is a client wrapper class for the CIM_PolicyRuleInPolicyGroup class.
 *
 */
public class PolicyRuleInPolicyGroup extends CIMBase implements CIM_PolicyRuleInPolicyGroup {

    private static final String mClassVersion="2.7.0";
	
	/**
	 * These must match CPN_GROUPCOMPONENT and CPN_PARTCOMPONENT. typeConversion builds the path
	 * keys in this same order.
	 */
	private static final String[] mKeys=new String[] {"GroupComponent","PartComponent"};
	

	/**
	 * The CIM property name of the GroupComponent property.
	 */
	private static final String CPN_GROUPCOMPONENT="GroupComponent";
	
	
	/**
	 * The CIM property name of the PartComponent property.
	 */
	private static final String CPN_PARTCOMPONENT="PartComponent";
	
	/**
	 * Constructor using a CIMInstance.
	 * 
	 * @param pWBEMClient A reference to the WBEMClient.
	 * @param pCIMInstance The CIMInstance.
	 */
	public PolicyRuleInPolicyGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // Only a client whose toString() contains the case-sensitive text "WSManClient" gets the
        // conversion. Any other client's instance is used unchanged.
        super(pWBEMClient, pCIMInstance);
        // If the client is a WsManClient the instance properties are converted
        // to the proper types. Otherwise, just use the instance as is.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // Note that the conversion puts the instance in mCimInstance
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

	@Override
	public String getClassVersion() 
	{
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() 
	{
		return mKeys;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInPolicyGroup#setGroupComponent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)  throws IllegalArgumentException  
	{
		if (pGroupComponent == null) 
		{
			throw new IllegalArgumentException();
		}
		// The reference type named CIM_PolicyGroup is the one typeConversion assigns, so set and
		// converted values carry the same data type.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyGroup"), pGroupComponent);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInPolicyGroup#getGroupComponent()
	 */
	@Override
	public CIMObjectPath getGroupComponent() 
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInPolicyGroup#setPartComponent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)  throws IllegalArgumentException  
	{
		if (pPartComponent == null) 
		{
			throw new IllegalArgumentException();
		}
		// The CIM_PolicyRule reference type matches the one used in typeConversion.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyRule"), pPartComponent);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInPolicyGroup#getPartComponent()
	 */
	@Override
	public CIMObjectPath getPartComponent() 
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}
	
	/**
	 * No setup is taken from the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}
	
    // The CIMInstance provided by a WsManClient does not carry any
    // type information, so its properties are converted here.

    /**
     * Convert properties of pInstance to correct types for this association.
     * @param pInstance the untyped instance received from the client
     */
    private void typeConversion(CIMInstance pInstance) 
    {
        // Both properties of this association are also its keys, so each reference is built twice,
        // once for the instance and once for the path. The incoming text is parsed again each
        // time. A missing or unparseable reference becomes a null value in both places.
        CIMInstance tempInst;

        // Create property list with the corrected property-types
        CIMProperty<Object>[] propList = new CIMProperty[] 
        {
                new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };

        // Derive a replacement instance with the desired property types
        tempInst = pInstance.deriveInstance(propList);

        // Derive the key list from the the specified CIM Instance
        CIMProperty<?>[] keyProps = new CIMProperty[] 
                {
                new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
                };

        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(), 
                op.getHost(), 
                op.getPort(), 
                op.getNamespace(), 
                op.getObjectName(), 
                (CIMProperty[]) keyProps,
                op.getXmlSchemaName());

        // Set the CIM instance with the converted properties and ObjectPath.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // Returns the value as-is if already typed, otherwise parses it from its string form
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) 
    {
        // Text is parsed with CIMObjectPath(String). A string that does not parse, or a value that
        // is neither a path nor a String, is printed and the method returns null.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) 
        {
            if (property.getValue() instanceof CIMObjectPath) 
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try 
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) 
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }


}
