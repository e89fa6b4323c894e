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
 * Description
 *   This class associates a policy with a reusable policy container.
 */
public class ReusablePolicy extends CIMBase implements CIM_ReusablePolicy
{
	private static final String mClassVersion = "2.6.0";
	/**
	 * Antecedent and Dependent together identify an instance, and typeConversion puts exactly
	 * these two into the rebuilt object path. The shared array is returned itself, so callers must
	 * not modify it.
	 */
	private static final String[] mKeys = new String[]
	{
		"Antecedent", 
		"Dependent"
	};

	// Set to CIM_ReusablePolicyContainer
	private final static String CPN_ANTECEDENT = "Antecedent";
	// Set to CIM_Policy
	private final static String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructor
	 * @param pWBEMClient - client the instance was obtained with
	 * @param pCIMInstance - instance to wrap
	 */
	public ReusablePolicy(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by its toString text. Over WS-Management the
		// references can arrive as strings, so they are rebuilt as typed object paths; any other
		// client keeps the instance as received.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else {
			this.setCIMInstance(pCIMInstance);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReusablePolicy#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReusablePolicy#setAntecedent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
	{
		// Null is rejected before anything is written, so a setter never clears the reference.
		if (pAntecedent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ReusablePolicyContainer"), pAntecedent);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReusablePolicy#getAntecedent()
	 */
	@Override
	public CIMObjectPath getAntecedent()
	{
		// Cast without a check: the stored value must be a CIMObjectPath or null, as
		// typeConversion ensures for WS-Management clients.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReusablePolicy#setDependent(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
	{
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Policy"), pDependent);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReusablePolicy#getDependent()
	 */
	@Override
	public CIMObjectPath getDependent()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Rebuilds the instance with typed properties when WBEMClient is WSMan
	 */
	private void typeConversion(CIMInstance pInstance)
	{

		// Derive instance while getting the property value.
		CIMProperty<?>[] propList = new CIMProperty[]
		{
		    	new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ReusablePolicyContainer"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
		    	new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
		};
		// Properties are replaced first and the object path second; each derive returns a new
		// instance, and the second starts from tempInst so the typed properties are kept.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Set the key properties.
		CIMProperty<?> [] keyProps = new CIMProperty[] 
		{
		    	new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ReusablePolicyContainer"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
		    	new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Policy"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; the rest is copied from the received path. A reference that failed
		// to parse becomes a null key value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * @param pInstance - instance to read from
	 * @param pPropName - name of the reference property
	 * @return the property value as an object path, or null if missing or unparsable
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property)
	    {
	    	// A value that is already typed is used as it is; anything else is taken as the text
	    	// form of an object path.
	    	if(property.getValue() instanceof CIMObjectPath)
	    	{
	    		propertyValue = (CIMObjectPath)property.getValue();
	    	}
	    	else
	    	{
	    		// A value that is not a String or does not parse is printed and the result stays
	    		// null, so construction does not fail here.
	    		try {
		    		String strValue = (String)property.getValue();
		    		propertyValue = new CIMObjectPath(strValue);
	    		} catch(Throwable th) {
	    			th.printStackTrace();
	    		}
	    	}
	    }
	    return propertyValue;
	}


}
