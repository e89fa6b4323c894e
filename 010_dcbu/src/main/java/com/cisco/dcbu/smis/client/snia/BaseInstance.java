/*
 * Wraps a CIM association instance whose two references, Antecedent and Dependent, are both typed
 * as CIM_ManagedElement and together form its key. For a WS-Man client the constructor runs
 * typeConversion, which rebuilds both references and the keyed object path from values that may
 * arrive as strings. For other clients the instance is stored as given. Setters reject null and
 * pass the name, type and value to the inherited setPropertyValue, while getters cast the stored
 * value back to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BaseInstance extends CIMBase implements SNIA_BaseInstance 
{

    private static final String mClassVersion = "2.13.0";
    private static final String mKeys[] = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";


    public BaseInstance(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // For WS-Man, convert properties to primitive types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
        	// typeConversion finishes with its own setCIMInstance call.
        	typeConversion(pCIMInstance);
        }
        else
        {
        	setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

  /**
  * @param pAntecedent new value for the Antecedent property.
  * @throws IllegalArgumentException
  */
  public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
  {
    if(null == pAntecedent) {
        throw new IllegalArgumentException();
    }
    // Uses the same CIM_ManagedElement reference type that typeConversion gives Antecedent.
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), pAntecedent);
  }


  /**
  * @return Returns the Antecedent property value.
  */
  public CIMObjectPath getAntecedent()
  {
    // The cast expects a CIMObjectPath, which typeConversion provides for WS-Man instances; a
    // value of another type would raise ClassCastException.
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }


  /**
  * @param pDependent new value for the Dependent property.
  * @throws IllegalArgumentException
  */
  public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
  {
    if(null == pDependent) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
  }


  /**
  * @return Returns the Dependent property value.
  */
  public CIMObjectPath getDependent()
  {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
  }


    /**
     * The body is empty, so the handle is accepted and nothing is set up.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    
    /**
	 *	Create new CIMInstance
	 */
	private void typeConversion(CIMInstance pInstance) 
	{
		// Rebuilds both references with their declared type from values that may be typed paths or
		// strings.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
    
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The keys are rebuilt the same way so the object path matches the converted properties.
		CIMProperty<?>[] keyProps = 
		{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Copies every part of the incoming path except its keys, which are replaced by keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Keeps a typed path and parses a string through the CIMObjectPath constructor. A missing
	 * property, or a failed cast or parse, gives null after the trace is printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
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
