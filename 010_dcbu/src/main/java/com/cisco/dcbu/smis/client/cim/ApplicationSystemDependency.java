/*
 * Implements CIM_ApplicationSystemDependency over a wrapped CIMInstance whose two keys, Antecedent
 * and Dependent, are both CIM_ApplicationSystem references. The constructor chooses by the WBEM
 * client. For a WS-Management client, typeConversion turns each reference into a CIMObjectPath and
 * rebuilds the instance's object path from those keys before storing it; for any other client the
 * instance is stored as received. Setters refuse null and pass the reference type to the base
 * class's setPropertyValue, and getters cast values read from mCimInstance.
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
 * ApplicationSystemDependency
 * This is an association between a superset ApplicationSystem and a 
 * dependent ApplicationSystem.  One instance of this class is defined for any
 * two ApplicationSystems that are related in this way.
 * <p>
 *  
 * Class Version:  2.8.0
 */
public class ApplicationSystemDependency
extends CIMBase
implements CIM_ApplicationSystemDependency
{
// Attributes
    private static final String mClassVersion = "2.8.0";
    /**
     * Reported by getKeyPropertyNames; the same two names are the keys that typeConversion writes
     * into the rebuilt object path, so both lists must change together.
     */
    private static final String mKeys[] = {"Antecedent", "Dependent"};
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

// Construction
    /**
     * ApplicationSystemDependency
     *
     * Constructs a new ApplicationSystemDependency wrapper
     *
     * @param pWBEMClient    The WBEMClient to make calls over
     * @param pCIMInstance   The instance being wrapped.
     */
    public ApplicationSystemDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class gets the raw instance first; the branch below then hands setCIMInstance
        // either that instance or its retyped form.
        super(pWBEMClient, pCIMInstance);
        
        // The choice rests only on the client's toString text containing WSManClient; a null
        // client throws NullPointerException here.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
        	typeConversion(pCIMInstance);
        } else
        {
        	setCIMInstance(pCIMInstance);
        }
    }

// Abstract Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

// Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        
        // Null is refused before anything is written, so this setter cannot clear the key.
        if (pAntecedent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("CIM_ApplicationSystem"), 
                         pAntecedent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        // After WS-Man conversion the stored value is a CIMObjectPath or null, so the cast
        // succeeds; a reference that failed to convert comes back as null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        
        if (pDependent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT,
                         new CIMDataType("CIM_ApplicationSystem"), 
                         pDependent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * {@inheritDoc}
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}
	
    /**
     * typeConversion
     * For WS-Man calls the need to convert the types that are java CIM Objects (EPR's)
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?> [] propList = {
        		new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
        		new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
                };
        
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       
        // The key values are fetched a second time, so a string reference is converted twice.
        CIMProperty<?> [] keyProps = {
                new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
                new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT))
                };

        CIMObjectPath op = pInstance.getObjectPath();
        

        // Only the keys differ from the received path; scheme, host, port, namespace, class name
        // and XML schema name are carried over.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
        
    }
    
    
    /**
     * Returns null when the property is missing. A CIMObjectPath value is returned unchanged, and
     * any other value is cast to String and given to the CIMObjectPath constructor. Whatever that
     * throws, such as ClassCastException for a non-string value, is printed and leaves the result
     * null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
    	CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	
        	if (property.getValue() instanceof CIMObjectPath)
        	{
        		propertyValue = (CIMObjectPath) property.getValue();
            }else
            {
            	try {
            			String strValue = (String) property.getValue();
            			propertyValue = new CIMObjectPath(strValue);
            	}catch (Throwable th)
            	{
                    th.printStackTrace();
            	}
            }
        }
        return(propertyValue);
    }    
    
}
