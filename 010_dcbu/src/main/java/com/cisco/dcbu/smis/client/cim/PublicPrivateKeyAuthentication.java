/*
 * Wraps a CIM instance describing public/private key authentication and exposes its properties
 * through typed getters and setters. Each setter rejects null and stores the value with an
 * explicit CIM data type through the inherited setPropertyValue. Each getter casts the value read
 * from the shared mCimInstance. The constructor picks how that instance is stored: for a WSMan
 * client, typeConversion first retypes selected properties and rebuilds the object path from the
 * six string keys, and every other client's instance is stored unchanged. The private
 * getBooleanValue and getStringValue helpers turn loosely typed values into the expected types and
 * give null instead of throwing.
 */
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
 * Implementation of the {@link CIM_PublicPrivateKeyAuthentication}
 * interface
 *
 */
public class PublicPrivateKeyAuthentication extends CIMBase 
							implements CIM_PublicPrivateKeyAuthentication 
{
    /**
     * Returned as is by getClassVersion; it does not depend on the wrapped instance.
     */
    private static final String mClassVersion = "2.8.0"; //$NON-NLS-1$

    // Property names
    final private static String CPN_SELFISSUEDKEY = "SelfIssuedKey";            //$NON-NLS-1$
    final private static String CPN_DISTINGUISHEDNAME = "DistinguishedName";    //$NON-NLS-1$
    final private static String CPN_PUBLICKEY = "PublicKey";                    //$NON-NLS-1$
    final private static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; //$NON-NLS-1$                    
    final private static String CPN_SYSTEMNAME = "SystemName"; //$NON-NLS-1$                    
    final private static String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName"; //$NON-NLS-1$                    
    final private static String CPN_POLICYRULENAME = "PolicyRuleName";  //$NON-NLS-1$
    final private static String CPN_CREATIONCLASSNAME = "CreationClassName";    //$NON-NLS-1$
    final private static String CPN_POLICYCONDITIONNAME = "PolicyConditionName"; //$NON-NLS-1$
    final private static String CPN_COMMONNAME = "CommonName"; //$NON-NLS-1$
    final private static String CPN_POLICYKEYWORDS = "PolicyKeywords"; //$NON-NLS-1$
    final private static String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-1$
    final private static String CPN_CAPTION = "Caption"; //$NON-NLS-1$
    final private static String CPN_DESCRIPTION = "Description"; //$NON-NLS-1$
    final private static String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-1$

	/**
	 * Same six names, in the same order, as the key properties that typeConversion rebuilds into
	 * the object path. getKeyPropertyNames hands out this array itself, so writing into the
	 * returned array changes it for every instance of the class.
	 */
	final private static String[] mKeys = {
										   CPN_SYSTEMCREATIONCLASSNAME, 
										   CPN_SYSTEMNAME,
							    		   CPN_POLICYRULECREATIONCLASSNAME, 
							    		   CPN_POLICYRULENAME,
							               CPN_CREATIONCLASSNAME, 
							               CPN_POLICYCONDITIONNAME, 
										  };				    		 

    //  Constructor
    public PublicPrivateKeyAuthentication(
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) 
    {
        // The superclass receives the instance as given; both branches below then replace it
        // through setCIMInstance, so after construction a WSMan instance is held only in its
        // converted form.
        super(pWBEMClient, pCIMInstance);
		
        // The client kind is found by substring on toString(): a client whose string contains
        // "WSManClient" goes through typeConversion and any other keeps the instance untouched. If
        // a null client gets this far, this call throws NullPointerException.
        if(pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
        else setCIMInstance(pCIMInstance);        
    }

    /**
     * Get the class version
     */
    @Override
	public String getClassVersion() 
    {
        return mClassVersion;
    }

    /**
     * Get the key names
     */
    @Override
	public String[] getKeyPropertyNames() 
    {
         return mKeys;
    }
    
    /**
     * 
     * setSelfIssuedKey
     */
    @Override
    public void setSelfIssuedKey(Boolean pSelfIssuedKey) throws IllegalArgumentException 
    {
    	// Only null is rejected; the check runs before setPropertyValue, so a rejected call leaves
    	// the instance unchanged.
    	if(pSelfIssuedKey==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_SELFISSUEDKEY, CIMDataType.BOOLEAN_T, pSelfIssuedKey);    	
    }
    
    /**
     * 
     * getSelfIssuedKey
     */
    @Override
    public Boolean getSelfIssuedKey() 
    {
        // The cast holds only if the stored value is a Boolean or null. For WSMan instances
        // typeConversion ensures that; for other clients the value is used as received, and any
        // other type throws ClassCastException here.
        return (Boolean) mCimInstance.getPropertyValue(CPN_SELFISSUEDKEY);
    }
    
    /**
     * 
     * setDistinguishedName
     */
    @Override
    public void setDistinguishedName(String pDistinguishedName) 
                                               throws IllegalArgumentException 
    {
    	if(pDistinguishedName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_DISTINGUISHEDNAME, CIMDataType.STRING_T, pDistinguishedName);    	
    }
    
    /**
     * 
     * getDistinguishedName
     */
    @Override
    public String getDistinguishedName() 
    {
        // DistinguishedName is not retyped by typeConversion, so on a WSMan instance this cast
        // depends on the value already being a String.
        return (String) mCimInstance.getPropertyValue(CPN_DISTINGUISHEDNAME);
    }
    
    /**
     * 
     * setPublicKey
     */
    @Override
    public void setPublicKey(String pPublicKey) 
                                               throws IllegalArgumentException 
    {
    	if(pPublicKey==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_PUBLICKEY, CIMDataType.STRING_T, pPublicKey);    	
    }
    
    /**
     * 
     * getPublicKey
     */
    @Override
    public String getPublicKey() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_PUBLICKEY);
    }

    /**
     * System and policy names below are key properties; typeConversion copies their values into
     * the object path only once, at construction, from the instance it was given.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
    		throws IllegalArgumentException 
    {
    	if(pSystemCreationClassName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

    @Override
    public String getSystemCreationClassName() 
    {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

    @Override
    public void setSystemName(String pSystemName)
    		throws IllegalArgumentException 
    {
    	if(pSystemName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

    @Override
    public String getSystemName() 
    {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName)
			throws IllegalArgumentException 
	{
    	if(pPolicyRuleCreationClassName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	@Override
	public String getPolicyRuleCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	@Override
	public void setPolicyRuleName(String pPolicyRuleName)
			throws IllegalArgumentException 
	{
    	if(pPolicyRuleName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	@Override
	public String getPolicyRuleName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException 
	{
    	if(pCreationClassName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	@Override
	public String getCreationClassName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setPolicyConditionName(String pPolicyConditionName)
			throws IllegalArgumentException 
	{
    	if(pPolicyConditionName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
	}

	@Override
	public String getPolicyConditionName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	@Override
	public void setCommonName(String pCommonName)
			throws IllegalArgumentException 
	{
    	if(pCommonName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	@Override
	public String getCommonName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords)
			throws IllegalArgumentException 
	{
    	if(pPolicyKeywords==null)
            throw new IllegalArgumentException(); 
        // An empty array passes the null check and is stored as an empty string array.
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	@Override
	public String[] getPolicyKeywords() 
	{
		// For WSMan instances PolicyKeywords was retyped to a string array at construction, which
		// is what lets this cast hold there.
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException 
	{
    	if(pInstanceID==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption)
			throws IllegalArgumentException 
	{
    	if(pCaption==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException 
	{
    	if(pDescription==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException 
	{
    	if(pElementName==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() 
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * initialize
	 *
	 * @param pHandle WBEM provider handle
	 *        
	 * @throws WBEMException
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
		// Nothing to do here		
	}
	
	/* WBEM Type Conversion here - used only for WSMan clients */
    private void typeConversion(CIMInstance pInstance)
    {
    	// Among the non-key properties only SelfIssuedKey and PolicyKeywords are retyped. All other
    	// non-key properties keep the type the instance already carries.
    	CIMProperty<?>[] propList = new CIMProperty[2];

    	// getBooleanValue turns a String such as "TRUE" into true, so the SelfIssuedKey getter can
    	// cast the result to Boolean.
    	propList[0] = new CIMProperty(CPN_SELFISSUEDKEY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SELFISSUEDKEY));
    	propList[1] = new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS));
    	
    	// -- Create new CIMInstance with corrected WBEM data types
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// rebuild the key properties with their proper data types
    	CIMProperty<?>[] keyProps = new CIMProperty[6];
    	// Keys are read from the original pInstance, not from tempInst; an absent or non-String
    	// key value becomes null in the new path.
    	keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
    	keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
    	keyProps[2] = new CIMProperty(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME));
    	keyProps[3] = new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME));
    	keyProps[4] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));
    	keyProps[5] = new CIMProperty(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME));

    	// a new object path with the correct keys and values
    	CIMObjectPath op = pInstance.getObjectPath();
    	// Scheme, host, port, namespace, class name and XML schema name come from the original
    	// path; only the key list is replaced.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
    			op.getHost(), 
    			op.getPort(),
    			op.getNamespace(), 
    			op.getObjectName(), 
    			keyProps, 
    			op.getXmlSchemaName());
    	
    	// The two derivations are applied in order: first the retyped property values, then the
    	// rebuilt path. The result replaces the instance that the superclass stored.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    
    /**
     * Converts a property value to Boolean. An absent property, or a value that is neither a
     * Boolean nor a String, gives null. A String gives true only for "true" in any letter case, so
     * "TRUE" gives true while "yes" or "1" give false. A property present with a null value gives
     * null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        // Stays null unless one of the branches below sets it.
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
    		// if the property is a Boolean already then just return it...
        	if(property.getValue() instanceof Boolean){
        		propertyValue = (Boolean) property.getValue();
        	}
        	else {
        		// if property is not a boolean try to convert it to a boolean...
        		try {
        			// A value that is neither Boolean nor String makes this cast throw
        			// ClassCastException, which is caught below and leaves the result null.
        			String strValue = (String) property.getValue(); 
        			propertyValue = (null == strValue) ? null : new Boolean(strValue);
        		}
        		catch (Throwable th) {
        			// Failures are printed to standard error and not rethrown, so the conversion
        			// goes on with a null value for this property.
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }

	/**
	 * Returns the property's value only when it is a String or null. An absent property gives
	 * null, and a value of another type, for example a Boolean, fails the cast; the failure is
	 * printed and null is returned.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) 
	{
		String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	try {
        		// A present property holding null passes this cast and returns null.
        		propertyValue = (String) property.getValue();
        	}
        	catch (Throwable th) {
        		// As in getBooleanValue, the error is only printed, so the key it was read for
        		// ends up null in the rebuilt object path.
        		th.printStackTrace();
        	}
        }
        return propertyValue;
 	}
}
