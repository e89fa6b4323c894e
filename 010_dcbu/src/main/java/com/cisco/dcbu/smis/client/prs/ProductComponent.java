/*
 * Wraps a PRS_ProductComponent association whose Antecedent and Dependent keys are both references
 * to PRS_Product, handled as CIMObjectPath values. The constructor chooses by the client's
 * toString text. A client whose text contains "WSManClient" gets typeConversion, which parses
 * references that may arrive as strings and rebuilds the instance and its object path keys from
 * them. Any other client's instance is stored as given.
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

public class ProductComponent extends CIMBase implements PRS_ProductComponent
{
    private static final String mClassVersion = "2.6.0";
    /**
     * Both references are keys and appear in the rebuilt object path in this order.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };
    
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    public ProductComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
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
        
        // Both ends use the PRS_Product reference type, so setAntecedent and setDependent each
        // take a path to the same class.
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("PRS_Product"),
                         pAntecedent);
    }
    
    /**
     * The Antecedent (PRS_Product) property.
     */
    public CIMObjectPath getAntecedent()
    {
        // On the WS-Man path this value is a CIMObjectPath or null. For other clients, a value
        // stored as another type makes the cast throw ClassCastException.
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
    	// If parsing fails or the property is missing, the property is still built, with a null
    	// value.
    	CIMProperty<?> antecedent = new CIMProperty<Object>(CPN_ANTECEDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	

    	CIMProperty<?> dependent = new CIMProperty<Object>(CPN_DEPENDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	
		CIMProperty<?>[] propList = { antecedent, dependent };

		CIMInstance tempInst = pInstance.deriveInstance(propList);
    	
    	// The keys are read by a second call with the same input, so each reference string is
    	// parsed again into a separate object.
    	CIMProperty<?> antecedentKey = new CIMProperty<Object>(CPN_ANTECEDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
    	
    	CIMProperty<?> dependentKey = new CIMProperty<Object>(CPN_DEPENDENT,
    			new CIMDataType("PRS_Product"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
    	
		CIMProperty<?>[] keyProps = { antecedentKey, dependentKey };

		CIMObjectPath op = pInstance.getObjectPath();

		// Everything but the keys is copied from the original path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Applying the path to tempInst, not pInstance, keeps the converted references in the
		// result.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * A CIMObjectPath value passes through unchanged; any other value is cast to String and
	 * parsed. A non-String value or a string the constructor rejects is caught, its trace printed,
	 * and null returned. A missing property also yields null.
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
