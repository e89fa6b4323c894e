/*
 * Wraps a PRS_ProductParentChild association linking two PRS_Product instances through its
 * Antecedent and Dependent key references, handled as CIMObjectPath values. When the client's
 * toString contains "WSManClient", the constructor runs typeConversion, which turns references
 * that may arrive as strings into CIMObjectPath values and rebuilds both the properties and the
 * object path keys. Any other client's instance is kept unchanged.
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

public class ProductParentChild extends CIMBase implements PRS_ProductParentChild
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references form the key, and typeConversion builds the object path from both in this
     * order.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public ProductParentChild(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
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
        
        // Both properties are typed as references to PRS_Product, so either end takes a path to a
        // product.
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("PRS_Product"),
                         pAntecedent);
    }
    
    /**
     * The Antecedent (PRS_Product) property.
     */
    public CIMObjectPath getAntecedent()
    {
        // After typeConversion this is a CIMObjectPath or null. For non-WS-Man clients, a value
        // held as another type makes this cast fail with ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }
    
    /**
     * The Dependent (PRS_Product) property.
     */
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_DEPENDENT,
                         new CIMDataType("PRS_Product"),
                         pDependent);
    }
    
    /**
     * The Dependent (PRS_Product) property.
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
    	// A reference that can't be read or parsed still produces a property, with a null value.
    	CIMProperty<?> antecedent = new CIMProperty<Object>(CPN_ANTECEDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	

    	CIMProperty<?> dependent = new CIMProperty<Object>(CPN_DEPENDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	
		CIMProperty<?>[] propList = { antecedent, dependent };

		CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// Key properties come from a second helper call with the same input, so each string is
    	// parsed again into a separate CIMObjectPath.
    	CIMProperty<?> antecedentKey = new CIMProperty<Object>(CPN_ANTECEDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	
    	CIMProperty<?> dependentKey = new CIMProperty<Object>(CPN_DEPENDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	
		CIMProperty<?>[] keyProps = { antecedentKey, dependentKey };

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the keys differ from the original path; the other parts are copied across.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Deriving from tempInst keeps the typed references as well as the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * An existing CIMObjectPath is returned as is; any other value is cast to String and parsed.
	 * If the cast or the parse throws, the trace is printed and null is returned, and a missing
	 * property also gives null.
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
