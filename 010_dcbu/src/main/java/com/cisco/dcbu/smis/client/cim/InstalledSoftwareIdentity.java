/*
 * Wraps one CIM instance keyed by two references, System and InstalledSoftware, and gives
 * CIMObjectPath access to both. The constructor checks whether the client's toString contains
 * WSManClient. If so, typeConversion parses any String reference into a CIMObjectPath and derives
 * a new instance whose properties and rebuilt object path hold the typed values. Otherwise, the
 * instance reaches setCIMInstance as received. The setters reject null and pass the value to
 * setPropertyValue with the reference classes CIM_System and CIM_SoftwareIdentity.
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

public class InstalledSoftwareIdentity extends CIMBase implements CIM_InstalledSoftwareIdentity
{
    /**
     * A fixed version string returned by getClassVersion; nothing else in the class reads it.
     */
    private static final String  mClassVersion = "2.8.0";
    
	// PROPERTY NAME CONSTANTS
    private static final String CPN_SYSTEM = "System";
    private static final String CPN_INSTALLEDSOFTWARE = "InstalledSoftware";
    
    /**
     * The order matches keyProps in typeConversion, System first and then InstalledSoftware; the
     * same static array is returned on every call.
     */
    private static final String[] mKeys  = { CPN_SYSTEM, CPN_INSTALLEDSOFTWARE };

    //**************************************************************************
    // Constructor.
    //**************************************************************************
    public InstalledSoftwareIdentity (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The branch depends only on the text of toString; the unconverted branch leaves reference
        // values in whatever form they arrived.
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
    
    /**
     * Null throws IllegalArgumentException before setPropertyValue runs; a non-null path is passed
     * with reference class CIM_System.
     */
    public void setSystem (CIMObjectPath pSystem) throws IllegalArgumentException 
    { 
    	if (pSystem == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_SYSTEM, new CIMDataType("CIM_System"), pSystem); 
    }
    
    /**
     * The cast throws ClassCastException if the held System value is not a CIMObjectPath.
     */
    public CIMObjectPath getSystem() 
    { 
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEM); 
    }

    /**
     * Same null rule as setSystem; the reference class here is CIM_SoftwareIdentity.
     */
    public void setInstalledSoftware (CIMObjectPath pInstalledSoftware) throws IllegalArgumentException 
    {   
    	if (pInstalledSoftware == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_INSTALLEDSOFTWARE, new CIMDataType("CIM_SoftwareIdentity"), pInstalledSoftware);
    }
    
    public CIMObjectPath getInstalledSoftware() 
    {   
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_INSTALLEDSOFTWARE); 
    }

	/**
	 * Empty body: the handle is ignored and nothing is thrown.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
    
	// Rebuilds the instance and its object path with typed reference values
	private void typeConversion(CIMInstance pInstance) 
	{
		// Because getCIMObjectPathValue catches parse failures, an absent or unparseable reference
		// becomes a property with a null value.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<CIMObjectPath>(CPN_SYSTEM, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_SYSTEM)),
			new CIMProperty<CIMObjectPath>(CPN_INSTALLEDSOFTWARE, new CIMDataType("CIM_SoftwareIdentity"), getCIMObjectPathValue(pInstance, CPN_INSTALLEDSOFTWARE))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	CIMProperty<?> keyProps[];

	 	// The keys are looked up again rather than taken from propList, so a String reference is
	 	// parsed twice.
	 	keyProps = new CIMProperty<?>[2];
	 	
	 	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_SYSTEM, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_SYSTEM));
	 	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_INSTALLEDSOFTWARE, new CIMDataType("CIM_SoftwareIdentity"), getCIMObjectPathValue(pInstance, CPN_INSTALLEDSOFTWARE));
	 	
        CIMObjectPath op = pInstance.getObjectPath();
        // The scheme, host, port, namespace, class name and XML schema name come from the received
        // path; only the key properties are replaced with the typed ones.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
	            op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The path is applied after the properties, so the object given to setCIMInstance carries
        // both.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	
	}

	/**
	 * Returns a CIMObjectPath value unchanged, or casts anything else to String and parses it. If
	 * either step throws, the trace is printed and null is returned; for example, a numeric value
	 * fails the cast. An absent property also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property)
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
	    		catch(Throwable th) 
	    		{
	    			th.printStackTrace();
	    		}
	    	}
	    }
	    
		return propertyValue;
	}
    
}
