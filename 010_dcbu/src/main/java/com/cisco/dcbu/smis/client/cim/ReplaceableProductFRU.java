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
 *   The ReplaceableProductFRU represents the relationship between a product 
 *   and a component FRU. It expresses the idea that the component is a 
 *   replaceable part of the product.
 */
public class ReplaceableProductFRU extends CIMBase implements CIM_ReplaceableProductFRU
{
	/**
	 * Version string reported by getClassVersion for this class.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Product and FRU together identify an instance, and typeConversion puts exactly these two
	 * into the rebuilt object path. The shared array is returned itself, so callers must not
	 * modify it.
	 */
	private static final String[] mKeys = new String[]
	{
		"Product", 
		"FRU"
	};

	// Set to CIM_Product
	private final static String CPN_PRODUCT = "Product";
	// Set to CIM_FRU
	private final static String CPN_FRU = "FRU";

	/**
	 * Constructor
	 * @param pWBEMClient - client the instance was obtained with
	 * @param pCIMInstance - instance to wrap
	 */
	public ReplaceableProductFRU(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplaceableProductFRU#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplaceableProductFRU#setProduct(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setProduct(CIMObjectPath pProduct) throws IllegalArgumentException
	{
		// Null is rejected before anything is written, so a setter never clears the reference.
		if (pProduct == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRODUCT, new CIMDataType("CIM_Product"), pProduct);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplaceableProductFRU#getProduct()
	 */
	@Override
	public CIMObjectPath getProduct()
	{
		// Cast without a check: the stored value must be a CIMObjectPath or null, as
		// typeConversion ensures for WS-Management clients.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRODUCT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplaceableProductFRU#setFRU(javax.cim.CIMObjectPath)
	 */
	@Override
	public void setFRU(CIMObjectPath pFRU) throws IllegalArgumentException
	{
		if (pFRU == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_FRU, new CIMDataType("CIM_FRU"), pFRU);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplaceableProductFRU#getFRU()
	 */
	@Override
	public CIMObjectPath getFRU()
	{
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FRU);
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
		    	new CIMProperty(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(pInstance,CPN_PRODUCT)),
		    	new CIMProperty(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,CPN_FRU))
		};
		// Properties are replaced first and the object path second; each derive returns a new
		// instance, and the second starts from tempInst so the typed properties are kept.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Set the key properties.
		CIMProperty<?> [] keyProps = new CIMProperty[] 
		{
		    	new CIMProperty(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(pInstance,CPN_PRODUCT)),
		    	new CIMProperty(CPN_FRU, new CIMDataType("CIM_FRU"), getCIMObjectPathValue(pInstance,CPN_FRU))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema come from the received path; only
		// the keys are replaced. A reference that failed to parse becomes a null key value.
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
