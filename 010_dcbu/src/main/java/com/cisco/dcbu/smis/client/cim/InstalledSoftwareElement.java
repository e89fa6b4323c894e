/*
 * Holds one CIM instance keyed by two references, Software and System, with CIMObjectPath getters
 * and setters for each. At construction, a client whose toString contains WSManClient sends the
 * instance through typeConversion. That method parses either reference into a CIMObjectPath if it
 * arrived as a String, then derives a new instance whose properties and object path both carry the
 * typed values. Any other client's instance goes to setCIMInstance unchanged. The setters check
 * for null and then call setPropertyValue with the matching reference class.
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

public class InstalledSoftwareElement extends CIMBase implements CIM_InstalledSoftwareElement
{
    private static final String  mClassVersion = "2.6.0";
    
	// PROPERTY NAME CONSTANTS
    private static final String CPN_SOFTWARE = "Software";
    private static final String CPN_SYSTEM = "System";
    
    /**
     * The order matches keyProps in typeConversion, Software first and then System; every
     * getKeyPropertyNames call returns this one static array.
     */
    private static final String[] mKeys  = { CPN_SOFTWARE, CPN_SYSTEM };

    //**************************************************************************
    // Constructor.
    //**************************************************************************
    public InstalledSoftwareElement (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only the text of toString picks the branch; the unconverted branch keeps whatever value
        // types the received instance holds.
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
     * A null path throws IllegalArgumentException and nothing is set; otherwise the value goes to
     * setPropertyValue under Software, with reference class CIM_SoftwareElement.
     */
    public void setSoftware (CIMObjectPath pSoftware) throws IllegalArgumentException 
    { 
    	if (pSoftware == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_SOFTWARE, new CIMDataType("CIM_SoftwareElement"), pSoftware); 
    }
    
    /**
     * The raw property value is cast, so this throws ClassCastException if the held value is not a
     * CIMObjectPath, for example a String kept by the unconverted branch.
     */
    public CIMObjectPath getSoftware() 
    { 
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SOFTWARE); 
    }

    public void setSystem (CIMObjectPath pSystem) throws IllegalArgumentException 
    {   
    	if (pSystem == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_SYSTEM, new CIMDataType("CIM_ComputerSystem"), pSystem);
    }
    
    public CIMObjectPath getSystem() 
    {   
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEM); 
    }

	/**
	 * Does nothing with the handle and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	// Rebuilds the instance and its object path with typed reference values
	private void typeConversion(CIMInstance pInstance) 
	{
		// getCIMObjectPathValue catches parse failures itself, so a missing or bad reference
		// yields a property whose value is null instead of stopping construction.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<CIMObjectPath>(CPN_SOFTWARE, new CIMDataType("CIM_SoftwareElement"), getCIMObjectPathValue(pInstance, CPN_SOFTWARE)),
			new CIMProperty<CIMObjectPath>(CPN_SYSTEM, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_SYSTEM))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	CIMProperty<?> keyProps[];

	 	// These are fresh lookups rather than the values in propList, so each String key is parsed
	 	// a second time.
	 	keyProps = new CIMProperty<?>[2];
	 	
	 	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_SOFTWARE, new CIMDataType("CIM_SoftwareElement"), getCIMObjectPathValue(pInstance, CPN_SOFTWARE));
	 	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_SYSTEM, new CIMDataType("CIM_ComputerSystem"), getCIMObjectPathValue(pInstance, CPN_SYSTEM));
	 	
        CIMObjectPath op = pInstance.getObjectPath();
        // Everything except the keys is copied from the received path, so only the type of the key
        // values changes.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
	            op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	
	}

	/**
	 * There are three outcomes. A CIMObjectPath value is returned as is. Any other value is cast
	 * to String and parsed, and if the cast or the parse throws, the trace is printed and null is
	 * returned. A property absent from the instance also yields null.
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
