/*
 * Wraps one CIM instance keyed by two references, Product and Collection, and exposes them through
 * CIMObjectPath getters and setters. The constructor picks one of two paths. When the client's
 * toString contains WSManClient, typeConversion turns each reference into a CIMObjectPath, parsing
 * it first if it arrived as a String, and derives a new instance whose properties and object path
 * both carry the typed values. For any other client, the received instance goes to setCIMInstance
 * unchanged. The getters read mCimInstance, and the setters call setPropertyValue with each key's
 * reference class.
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

public class InstalledProductImage extends CIMBase implements CIM_InstalledProductImage
{
    private static final String  mClassVersion = "2.6.0";
    
	// PROPERTY NAME CONSTANTS
    private static final String CPN_PRODUCT = "Product";
    private static final String CPN_COLLECTION = "Collection";
    
    /**
     * Key names, in the same order typeConversion uses to build keyProps; getKeyPropertyNames
     * hands out this same static array on every call, so a change a caller makes to it is seen by
     * all instances.
     */
    private static final String[] mKeys  = { CPN_PRODUCT, CPN_COLLECTION };

    //**************************************************************************
    // Constructor.
    //**************************************************************************
    public InstalledProductImage (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
      super(pWBEMClient, pCIMInstance);
      // The client type is decided only by text in its toString, so a client whose description
      // lacks WSManClient skips conversion, and string-valued references stay as they came.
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
     * A null path throws IllegalArgumentException before setPropertyValue is reached; otherwise
     * the value goes out with the reference class CIM_Product.
     */
    public void setProduct (CIMObjectPath pProduct) throws IllegalArgumentException 
    { 
    	if (pProduct == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_PRODUCT, new CIMDataType("CIM_Product"), pProduct); 
    }
    
    /**
     * The cast assumes the held value is already a CIMObjectPath; a String left in place by the
     * unconverted branch makes it throw ClassCastException.
     */
    public CIMObjectPath getProduct() 
    { 
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PRODUCT); 
    }

    public void setCollection (CIMObjectPath pCollection) throws IllegalArgumentException 
    {   
    	if (pCollection == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"), pCollection);
    }
    
    public CIMObjectPath getCollection() 
    {   
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION); 
    }

	/**
	 * Empty body: the handle is ignored and no exception is thrown.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	// Rebuilds the instance and its object path with typed reference values
	private void typeConversion(CIMInstance pInstance) 
	{
		// Each value comes from getCIMObjectPathValue, which absorbs parse failures, so a missing
		// or unparseable reference becomes a null-valued property rather than an error.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<CIMObjectPath>(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(pInstance, CPN_PRODUCT)),
			new CIMProperty<CIMObjectPath>(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"), getCIMObjectPathValue(pInstance, CPN_COLLECTION))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	CIMProperty<?> keyProps[];

	 	// The key array is filled by calling getCIMObjectPathValue again rather than by reusing
	 	// propList, so each String reference is parsed a second time.
	 	keyProps = new CIMProperty<?>[2];
	 	
	 	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_PRODUCT, new CIMDataType("CIM_Product"), getCIMObjectPathValue(pInstance, CPN_PRODUCT));
	 	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_COLLECTION, new CIMDataType("CIM_InstalledProduct"), getCIMObjectPathValue(pInstance, CPN_COLLECTION));
	 	
        // The new path copies the scheme, host, port, namespace, class name and XML schema name
        // from the received path and replaces only the key properties.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
	            op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The path is attached last, to the instance that already holds the typed properties, so
        // both changes reach setCIMInstance in one object.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	
	}

	/**
	 * A CIMObjectPath value is returned as is; any other value is cast to String and parsed. For
	 * example, an Integer value fails the cast, the exception is caught, its trace is printed and
	 * null comes back; a property absent from the instance also gives null.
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
