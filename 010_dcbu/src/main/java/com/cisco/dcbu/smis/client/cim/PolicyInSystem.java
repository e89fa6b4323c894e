/*
 * Wraps a CIM association instance that links a system reference, Antecedent, to a policy
 * reference, Dependent, and exposes both ends as object paths. The constructor chooses a path by
 * the client's string form. For a WS-Man client, typeConversion rebuilds the instance and its
 * object path so that both values and both keys are CIMObjectPath. Any other client's instance is
 * stored as received. Setters reject null, and getters read mCimInstance and cast.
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

public class PolicyInSystem extends CIMBase implements CIM_PolicyInSystem {

    private static final String mClassVersion = "2.8.0";

    private static final String mKeys[] = new String[] {
                                                        "Antecedent",
                                                        "Dependent"
                                                        };

    //------------------------------------------------
    // Properties
    //------------------------------------------------
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    //------------------------------------------------
    // Construction
    //------------------------------------------------
    public PolicyInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	super(pWBEMClient, pCIMInstance);
    	// A substring match on toString decides the path, so a client whose string form lacks
    	// WSManClient never has its string-valued references parsed.
    	if(pWBEMClient.toString().contains("WSManClient"))
    	{
    		typeConversion(pCIMInstance);
    	}
    	else
    	{
    		setCIMInstance(pCIMInstance);
    	}
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public String getClassVersion()
    {
        return mClassVersion;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    //====================================================================================================
    // Properties
    //====================================================================================================
    /**
    *  The managed system realizing the policy specified in Dependent. 
    */
    public void setAntecedent(CIMObjectPath pAntecedent)
    throws IllegalArgumentException
    {
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        // CIMDataType("CIM_System") is a reference type that names the target class; setDependent
        // uses CIM_Policy the same way.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
    }

    public CIMObjectPath getAntecedent()
    {
        // The cast relies on a CIMObjectPath being stored, which typeConversion ensures for WS-Man
        // clients; a failed parse there leaves null, which the cast passes through.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
    * The policy realized in the system. 
    */
    public void setDependent(CIMObjectPath pDependent)
    throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_Policy"), pDependent);
    }

    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance)
	{
		//Properties converted to their CIM types for a temporary instance
		CIMProperty<?> propList[] = {new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), 
																	getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
									 new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Policy"), 
									 								getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
									};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		//Key properties for the derived object path
		CIMProperty<?> keyProps[] = {new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_System"), 
																	getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
									 new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_Policy"), 
									 								getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
									};
		
		// The rebuilt path keeps the scheme, host, port, namespace, class name and XML schema name
		// of the incoming one, and swaps only the keys for the converted references.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
													keyProps, op.getXmlSchemaName());
		
		// Only this second derived instance, which holds the converted properties and keys
		// together, is handed to setCIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if( null != property )
		{
			// A value already of type CIMObjectPath passes through; anything else is cast to
			// String and handed to the CIMObjectPath(String) constructor. A missing property skips
			// both and gives null.
			if(property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch(Throwable th)
				{
					// A non-string value fails the cast, and a string the constructor rejects
					// throws; both print a trace and return null, which then fills the property
					// and the key alike.
					th.printStackTrace();
				}
			}
		}		
		return propertyValue;
	}
	
}
