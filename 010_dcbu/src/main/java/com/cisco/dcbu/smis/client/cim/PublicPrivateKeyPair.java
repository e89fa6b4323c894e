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
 * Implementation of the {@link CIM_PublicPrivateKeyPair}
 * interface
 *
 */
public class PublicPrivateKeyPair extends CIMBase 
							implements CIM_PublicPrivateKeyPair 
{
    private static final String mClassVersion = "2.8.0"; //$NON-NLS-1$

    // Property names
    final private static String CPN_ANTECEDENT = "Antecedent";                    //$NON-NLS-1$
    final private static String CPN_DEPENDENT = "Dependent";                    //$NON-NLS-1$
    final private static String CPN_USE = "Use";    //$NON-NLS-1$
    final private static String CPN_NONREPUDIATION = "NonRepudiation";    //$NON-NLS-1$
    final private static String CPN_BACKEDUP = "BackedUp"; //$NON-NLS-1$
    final private static String CPN_REPOSITORY = "Repository"; //$NON-NLS-1$

	/**
	 * Both keys are references. typeConversion rebuilds the object path from exactly these two, in
	 * this order.
	 */
	final private static String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT};

    //  Constructor
    public PublicPrivateKeyPair(
            WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);

        
        // Only clients whose toString() contains "WSManClient" get their instance retyped.
        // Instances from any other client are stored as received.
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
     * setAntecedent
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) 
                                    throws IllegalArgumentException 
    {
    	if(pAntecedent==null)
            throw new IllegalArgumentException(); 
        // The reference class name here must stay equal to the one typeConversion uses for
        // Antecedent. Otherwise setter and conversion give the property different types.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PublicKeyCertificate"), pAntecedent);    	
    }

    /**
     * getAntecedent
     */
    @Override
    public CIMObjectPath getAntecedent() 
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * setDependent
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException
	{
    	if(pDependent==null)
            throw new IllegalArgumentException(); 
        // Must stay equal to the class name typeConversion uses for Dependent.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), pDependent);    	
	}

	/**
	 * getDependent
	 */
	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * setUse
	 */
	@Override
	public void setUse(UnsignedInteger16 pUse)
			throws IllegalArgumentException
	{
    	if(pUse==null)
            throw new IllegalArgumentException(); 
        // UINT16_T matches the type typeConversion gives Use.
        setPropertyValue(CPN_USE, CIMDataType.UINT16_T, pUse);    	
	}

	/**
	 * getUse
	 */
	@Override
	public UnsignedInteger16 getUse()
	{
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USE);
	}

	/**
	 * setNonRepudiation
	 */
	@Override
	public void setNonRepudiation(Boolean pNonRepudiation)
			throws IllegalArgumentException
	{
    	if(pNonRepudiation==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_NONREPUDIATION, CIMDataType.BOOLEAN_T, pNonRepudiation);    	
	}

	/**
	 * getNonRepudiation
	 */
	@Override
	public Boolean getNonRepudiation() 
	{
        return (Boolean) mCimInstance.getPropertyValue(CPN_NONREPUDIATION);
	}

	/**
	 * setBackedUp
	 */
	@Override
	public void setBackedUp(Boolean pBackedUp)
			throws IllegalArgumentException
	{
    	if(pBackedUp==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_BACKEDUP, CIMDataType.BOOLEAN_T, pBackedUp);    	
	}

	/**
	 * getBackedUp
	 */
	@Override
	public Boolean getBackedUp()
	{
		return (Boolean) mCimInstance.getPropertyValue(CPN_BACKEDUP);
	}

	/**
	 * setRepository
	 */
	@Override
	public void setRepository(String pRepository)
			throws IllegalArgumentException
	{
    	if(pRepository==null)
            throw new IllegalArgumentException(); 
        setPropertyValue(CPN_REPOSITORY, CIMDataType.STRING_T, pRepository);    	
	}

	/**
	 * getRepository
	 */
	@Override
	public String getRepository()
	{
		return (String) mCimInstance.getPropertyValue(CPN_REPOSITORY);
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
    	// Repository is not in this list and keeps its received type. Antecedent and Dependent are
    	// set here as properties and again below as path keys.
    	CIMProperty<?>[] propList = new CIMProperty[5];

    	propList[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PublicKeyCertificate"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	propList[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	propList[2] = new CIMProperty(CPN_USE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_USE));
    	propList[3] = new CIMProperty(CPN_NONREPUDIATION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_NONREPUDIATION));
    	propList[4] = new CIMProperty(CPN_BACKEDUP, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_BACKEDUP));
    	
    	// -- Create new CIMInstance with corrected WBEM data types
    	CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// rebuild the key properties with their proper data types
    	CIMProperty<?>[] keyProps = new CIMProperty[2];
    	// The key values are read again from the original instance, so each reference is parsed a
    	// second time.
    	keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_PublicKeyCertificate"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_UsersAccess"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));

    	// a new object path with the correct keys and values
    	CIMObjectPath op = pInstance.getObjectPath();
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
    			op.getHost(), 
    			op.getPort(),
    			op.getNamespace(), 
    			op.getObjectName(), 
    			keyProps, 
    			op.getXmlSchemaName());
    	
    	// Deriving from tempInst keeps the retyped properties together with the new path.
    	setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    
    /**
     * Returns the reference unchanged, or parses the String form of an object path. An absent
     * property gives null. A non-String value or a failed parse is printed and also gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
    		// if the property is a CIMObjectPath already then just return it...
        	if(property.getValue() instanceof CIMObjectPath){
        		propertyValue = (CIMObjectPath) property.getValue();
        	}
        	else {
        		// if property is not a CIMObjectPath try to convert it to a CIMObjectPath...
        		try {
        			String strValue = (String) property.getValue(); 
        			propertyValue = new CIMObjectPath(strValue);
        		}
        		catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
    
    /**
     * Returns an existing UnsignedInteger16 unchanged, or parses a String. A String that is not a
     * number or lies outside 0..65535 is rejected by the constructor; for example "70000" is
     * printed and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
    		// if the property is a UnsignedInteger16 already then just return it...
        	if(property.getValue() instanceof UnsignedInteger16){
        		propertyValue = (UnsignedInteger16) property.getValue();
        	}
        	else {
        		// if property is not a UnsignedInteger16...
        		// Convert and set value
        		try {
    				String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
        	}
        }
        return propertyValue;
    }

    /**
     * Same rules as the Boolean conversion for authentication instances. "TRUE" gives true, "yes"
     * gives false, and an absent property, a null value or a non-String value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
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
        			String strValue = (String) property.getValue(); 
        			propertyValue = (null == strValue) ? null : new Boolean(strValue);
        		}
        		catch (Throwable th) {
        			th.printStackTrace();
        		}
        	}
        }
        return propertyValue;
    }
}
