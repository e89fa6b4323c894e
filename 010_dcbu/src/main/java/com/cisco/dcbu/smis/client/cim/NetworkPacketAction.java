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
 * Wraps a policy action instance identified by six string keys. PacketAction is an unsigned 16-bit
 * value, DoActionLogging a boolean, PolicyKeywords a string array, and the rest are strings.
 */
public class NetworkPacketAction extends CIMBase implements CIM_NetworkPacketAction
{
	private static final String mClassVersion = "2.8.0";	
	
	/**
	 * The order here matches the key properties built in typeConversion. The same static array is
	 * returned on every call.
	 */
	private static final String[] mKeys = 
	{
	 "SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName",
	 "PolicyRuleName", "CreationClassName", "PolicyActionName"
	};

	private static final String CPN_PACKETACTION = "PacketAction";
	private static final String CPN_OTHERACTION = "OtherAction";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
	private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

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
	
	/**
     * Create a new NetworkPacketAction object using the provided WBEMClient object and CIMInstance object
     * 
     * @param pWBEMClient 	A WBEMClient object, providing communication functionality to the WEB based enterprise management system
     * @param pCIMInstance  An CIMInstance object, containing the NetworkPacketAction attributes
     */
    public NetworkPacketAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Which branch runs depends only on whether the client's toString text contains
        // "WSManClient". Every other client stores pCIMInstance exactly as received.
        super(pWBEMClient, pCIMInstance);

        // WSManClient instances need their property types recreated.
        if(pWBEMClient.toString().contains("WSManClient"))
        	typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
    }

    /**
     * Set the value of the PacketAction property
     */
    public void setPacketAction(UnsignedInteger16 pPacketAction) throws IllegalArgumentException
    {
        // Null is rejected before the write, so none of these setters can clear a property. An
        // empty string or an empty array is still accepted.
        if(pPacketAction == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PACKETACTION, CIMDataType.UINT16_T, pPacketAction);
    }

    /**
     * Get the value of the PacketAction property
     * @return The PacketAction property value of the supplied CIMInstance
     */
    public UnsignedInteger16 getPacketAction()
    {
        // Null when the instance lacks the property. A value held as another Java type, such as a
        // string that was not retyped, makes the cast throw ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PACKETACTION);
    }

    /**
     * Set the value of the OtherAction property
     */
    public void setOtherAction(String pOtherAction) throws IllegalArgumentException
    {
        if(pOtherAction == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERACTION, CIMDataType.STRING_T, pOtherAction);
    }

    /**
     * Get the value of the OtherAction property
     * @return The OtherAction property value of the supplied CIMInstance
     */
    public String getOtherAction()
    {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERACTION);
    }

    /**
     * Set the value of the SystemCreationClassName property
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        if(pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Get the value of the SystemCreationClassName property
     * @return The SystemCreationClassName property value of the supplied CIMInstance
     */
    public String getSystemCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Set the value of the SystemName property
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Get the value of the SystemName property
     * @return The SystemName property value of the supplied CIMInstance
     */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Set the value of the PolicyRuleCreationClassName property
     */
    public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException
    {
        if(pPolicyRuleCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    /**
     * Get the value of the PolicyRuleCreationClassName property
     * @return The PolicyRuleCreationClassName property value of the supplied CIMInstance
     */
    public String getPolicyRuleCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }

    /**
     * Set the value of the PolicyRuleName property
     */
    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException
    {
        if(pPolicyRuleName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    /**
     * Get the value of the PolicyRuleName property
     * @return The PolicyRuleName property value of the supplied CIMInstance
     */
    public String getPolicyRuleName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    /**
     * Set the value of the CreationClassName property
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Get the value of the CreationClassName property
     * @return The CreationClassName property value of the supplied CIMInstance
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the value of the PolicyActionName property
     */
    public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException
    {
        if(pPolicyActionName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
    }

    /**
     * Get the value of the PolicyActionName property
     * @return The PolicyActionName property value of the supplied CIMInstance
     */
    public String getPolicyActionName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
    }

    /**
     * Set the value of the DoActionLogging property
     */
    public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException
    {
        if(pDoActionLogging == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
    }

    /**
     * Get the value of the DoActionLogging property
     * @return The DoActionLogging property value of the supplied CIMInstance
     */
    public Boolean getDoActionLogging()
    {
        // Outside the WSMan path the stored value is not retyped, so this cast relies on the
        // received instance already holding a Boolean.
        return (Boolean)mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
    }

    /**
     * Set the value of the CommonName property
     */
    public void setCommonName(String pCommonName) throws IllegalArgumentException
    {
        if(pCommonName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    /**
     * Get the value of the CommonName property
     * @return The CommonName property value of the supplied CIMInstance
     */
    public String getCommonName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    /**
     * Set the value of the PolicyKeywords property
     */
    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException
    {
        if(pPolicyKeywords == null)
            throw new IllegalArgumentException();

        // The array is declared as STRING_ARRAY_T. An array containing null elements passes the
        // null check, because only the array reference itself is tested.
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    /**
     * Get the value of the PolicyKeywords property
     * @return The PolicyKeywords property value of the supplied CIMInstance
     */
    public String[] getPolicyKeywords()
    {
        // The cast requires the stored value to be a String[]. A missing property returns null
        // rather than an empty array.
        return (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    /**
     * Set the value of the InstanceID property
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get the value of the InstanceID property
     * @return The InstanceID property value of the supplied CIMInstance
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of the Caption property
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get the value of the Caption property
     * @return The Caption property value of the supplied CIMInstance
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of the Description property
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the value of the Description property
     * @return The Description property value of the supplied CIMInstance
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the value of the ElementName property
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get the value of the ElementName property
     * @return The ElementName property value of the supplied CIMInstance
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
      * Only PacketAction, DoActionLogging and PolicyKeywords are retyped. OtherAction, CommonName,
      * InstanceID and the descriptive strings stay exactly as received. The object path is then
      * rebuilt from the six string keys.
      */
     private void typeConversion(CIMInstance pInstance)
     {	
 		CIMProperty<?>[] propList = {
 				new CIMProperty(CPN_PACKETACTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PACKETACTION)),
 				new CIMProperty(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
 				new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
 				
 		};
 		
 		// Returns a new instance in which these three properties take the converted values.
 		CIMInstance tempInst = pInstance.deriveInstance(propList);
 		
 		//key properties for the object path.
 		CIMProperty<?>[] keyProps = {
 				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
 				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
 				new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
 				new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
 				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
 				new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYACTIONNAME)),
 			};
 		
 		// Key values are read from pInstance, not tempInst. Scheme, host, port, namespace, class
 		// name and schema name are kept from the received path, so only the key bindings change.
 		CIMObjectPath op = pInstance.getObjectPath();
 		CIMObjectPath derivedOP = new CIMObjectPath (op.getScheme(), op.getHost(), 
 													 op.getPort(), op.getNamespace(), 
 													 op.getObjectName(), keyProps, 
 													 op.getXmlSchemaName());
 		// Applying the rebuilt path to the retyped instance makes the stored object carry both
 		// typed properties and typed keys.
 		setCIMInstance(tempInst.deriveInstance(derivedOP));
 	}
     
 	/**
 	 * A UnsignedInteger16 value is returned as-is. A string such as "6" becomes 6. Non-numeric
 	 * text, a number outside 0..65535, or a value of another type is printed and gives null.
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
 	
 	/**
 	 * There is no parsing here. A String value is returned, and any other type fails the cast, is
 	 * printed, and gives null. A missing property also gives null.
 	 */
 	private String getStringValue(CIMInstance pInstance, String pPropName)
 	{
 	    String propertyValue = null;
 	    
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
         if(null != property)
        	try {	
 	            propertyValue = (String)property.getValue();        	
        	}
     		catch(Throwable th) {
     			th.printStackTrace();
     		}
        
         return propertyValue;
 	}
 	
 	/**
 	 * Boolean values pass through unchanged. A string becomes true only for "true" in any letter
 	 * case, so "TRUE" gives true while "yes" or "1" give false. A value that is neither Boolean
 	 * nor String fails the cast, is printed, and gives null.
 	 */
 	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
 	{
 	    Boolean propertyValue = null;
 	    
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
         if(null != property)
         {
         	if(property.getValue() instanceof Boolean)
         		propertyValue = (Boolean)property.getValue();        	
         	else {
         		try{
 	        		String strValue = (String)property.getValue();
 	        		// new Boolean(String) does not throw on any string. An existing property whose
 	        		// value is null yields null here.
 	        		propertyValue = (null == strValue) ? null : new Boolean(strValue);
         		}
         		catch(Throwable th) {
         			th.printStackTrace();
         		}
         	}
         }
         
         return propertyValue;
 	}
}
