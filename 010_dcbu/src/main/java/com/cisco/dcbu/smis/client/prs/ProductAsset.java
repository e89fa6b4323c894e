/*
 * Wraps a PRS_ProductAsset association instance whose two key references are read and written as
 * CIMObjectPath values: Antecedent points to a PRS_Product and Dependent to a PRS_Expression. The
 * constructor tests the client's toString for "WSManClient". On a match, typeConversion parses
 * references that may arrive as strings and rebuilds both the instance properties and the object
 * path keys from them. Otherwise the instance is stored unchanged.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ProductAsset extends CIMBase implements PRS_ProductAsset
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references are keys, and typeConversion puts both into the rebuilt object path in this
     * same order.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    
    public ProductAsset(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
	super(pWBEMClient, pCIMInstance);
	
	if(pWBEMClient.toString().contains("WSManClient"))
	{
		typeConversion(pCIMInstance);
	}
	else
	{
		setCIMInstance(pCIMInstance);
	}
    }
    
    public String getClassVersion()
    {
	return mClassVersion;
    }
    
    public String[] getKeyPropertyNames()
    {
	return mKeys;
    }
    
    //------------------------------------------------------------------------
    // Property setters/getters
    //------------------------------------------------------------------------
    /**
     * The Antecedent (PRS_Product) property.
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        
        // The data type names the referenced class, so the value is stored as a reference to a
        // PRS_Product rather than as a string.
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("PRS_Product"),
                         pAntecedent);
    }
    
    /**
     * The Antecedent (PRS_Product) property.
     */
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    /**
     * The Dependent (PRS_Expression) property.
     */
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();
        
        // Dependent is typed as a reference to PRS_Expression, unlike Antecedent, which refers to
        // PRS_Product.
        setPropertyValue(CPN_DEPENDENT,
                         new CIMDataType("PRS_Expression"),
                         pDependent);
    }
    
    /**
     * The Dependent (PRS_Expression) property.
     */
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
    //----------------------------------------------------------------------
    // Other methods
    //----------------------------------------------------------------------
    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
        
    }

	/**
	 * Rebuilds the instance and its object path with typed references,
	 * parsing properties that arrive as strings.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
    	// If a reference can't be obtained, getCIMObjectPathValue returns null and the property is
    	// still created, holding a null value.
    	CIMProperty<?> antecedent = new CIMProperty<Object>(CPN_ANTECEDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	

    	CIMProperty<?> dependent = new CIMProperty<Object>(CPN_DEPENDENT,
    			new CIMDataType("PRS_Expression"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	
		CIMProperty<?>[] propList = { antecedent, dependent };

		CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// The key properties come from a second call with the same input, so each reference string
    	// is parsed twice. The path and the instance therefore hold separate CIMObjectPath
    	// objects.
    	CIMProperty<?> antecedentKey = new CIMProperty<Object>(CPN_ANTECEDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	
    	CIMProperty<?> dependentKey = new CIMProperty<Object>(CPN_DEPENDENT,
    			new CIMDataType("PRS_Expression"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	
		CIMProperty<?>[] keyProps = { antecedentKey, dependentKey };

		CIMObjectPath op = pInstance.getObjectPath();

		// Scheme, host, port, namespace, class name and XML schema name are carried over from the
		// original path; only the two keys change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving the path from tempInst keeps the typed reference properties together with the
		// new keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An existing CIMObjectPath value is returned unchanged; any other value is cast to String and
	 * given to the CIMObjectPath(String) constructor. If the value is not a String or the
	 * constructor throws, the trace is printed and null is returned. A missing property also
	 * yields null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property)
		{
			if(property.getValue() instanceof CIMObjectPath)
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
