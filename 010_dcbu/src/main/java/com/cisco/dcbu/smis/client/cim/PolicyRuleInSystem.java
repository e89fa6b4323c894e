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
 * The PolicyRuleInSystem relationship associates a Policy Rule with the
 * System in which it is scoped.
 * <br/>
 * This is a client wrapper class for the CIM_PolicyRuleInSystem class.
 *
 */
public class PolicyRuleInSystem extends CIMBase implements CIM_PolicyRuleInSystem {

    /**
     * getClassVersion reports this fixed string; it is not read from the instance.
     */
    private static final String mClassVersion="2.6.0";
	
	/**
	 * Priority is deliberately absent here: only these two references identify the association.
	 * typeConversion builds the path keys in this order.
	 */
	private static final String[] mKeys=new String[] {"Antecedent","Dependent"};
	

	/**
	 * The CIM property name of the Antecedent property.
	 */
	private static final String CPN_ANTECEDENT="Antecedent";
	
	
	/**
	 * The CIM property name of the Dependent property.
	 */
	private static final String CPN_DEPENDENT="Dependent";
	
	
	/**
	 * The CIM property name of the Priority property.
	 */
	private static final String CPN_PRIORITY="Priority";
	
	/**
	 * Constructor using a CIMInstance.
	 * 
	 * @param pWBEMClient A reference to the WBEMClient.
	 * @param pCIMInstance The CIMInstance.
	 */
	public PolicyRuleInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInSystem#setAntecedent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)  throws IllegalArgumentException  
	{
		if (pAntecedent == null) 
		{
			throw new IllegalArgumentException();
		}
		// The CIM_System reference type matches the one typeConversion assigns to Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInSystem#getAntecedent()
	 */
	@Override
	public CIMObjectPath getAntecedent() 
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInSystem#setDependent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent)  throws IllegalArgumentException  
	{
		if (pDependent == null) 
		{
			throw new IllegalArgumentException();
		}
		// The CIM_PolicyRule reference type matches the one typeConversion assigns to Dependent.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PolicyRule"), pDependent);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInSystem#getDependent()
	 */
	@Override
	public CIMObjectPath getDependent() 
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInSystem#setPriority(javax.cim.UnsignedInteger16)
	 */
	@Override
	public void setPriority(UnsignedInteger16 pPriority)  throws IllegalArgumentException  
	{
		if (pPriority == null) 
		{
			throw new IllegalArgumentException();
		}
		// UINT16_T matches the type typeConversion gives Priority.
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRuleInSystem#getPriority()
	 */
	@Override
	public UnsignedInteger16 getPriority() 
	{
		// Reads null when Priority is absent, or when WS-Man text failed to parse during
		// conversion.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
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
        // Priority goes into the instance but not into the object path, since only Antecedent and
        // Dependent are keys. The two references are parsed twice, once per list. Any property
        // that is absent or does not parse is stored with a null value.
        CIMInstance tempInst;

        // Create property list with the corrected property-types
        CIMProperty<Object>[] propList = new CIMProperty[] 
        {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY))
        };

        // Derive a replacement instance with the desired property types
        tempInst = pInstance.deriveInstance(propList);

        // Derive the key list from the the specified CIM Instance
        CIMProperty<?>[] keyProps = new CIMProperty[] 
                {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyRule"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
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
        // Text is parsed with CIMObjectPath(String). A string that does not parse, or a value of
        // another type, is printed and the method returns null.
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

    // Returns the value as-is if already typed, otherwise parses it from its string form
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
    {
        // UnsignedInteger16(String) accepts 0 to 65535. "10" gives 10, while "65536", "-1" or
        // "abc" fall into the catch and yield null. A non-String value fails the cast and also
        // yields null.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) 
        {
            if (property.getValue() instanceof UnsignedInteger16) 
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try 
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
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
