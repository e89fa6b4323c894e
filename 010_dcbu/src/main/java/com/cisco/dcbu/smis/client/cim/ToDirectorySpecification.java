/*
 * Wraps a CIM instance whose two reference properties, DestinationDirectory and FileName, are read
 * and written as CIMObjectPath values. The construction path depends on the client. When the
 * client's toString contains WSManClient, typeConversion turns string or reference values into
 * CIMObjectPath objects and rebuilds the object path keys from them before the instance is stored.
 * Any other client's instance is stored as it came.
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

public class ToDirectorySpecification extends CIMBase
                               implements CIM_ToDirectorySpecification
{
    private static final String mClassVersion =  "2.6.0";  
                
    /**
     * These names match the constants below and are the keys placed in the rebuilt object path.
     */
    private static final String[] mKeys = { "DestinationDirectory",
                                            "FileName" };
    
    private static final String CPN_DESTINATIONDIRECTORY   = "DestinationDirectory";
    private static final String CPN_FILENAME               = "FileName";

    public ToDirectorySpecification(WBEMClient pWBEMClient,
    		CIMInstance pCIMInstance)            
    {
    	super(pWBEMClient, pCIMInstance);
    	// Without this conversion, a string value from such a client would make the getters'
    	// CIMObjectPath cast fail.
    	if(pWBEMClient.toString().contains("WSManClient")) {
    		typeConversion(pCIMInstance);
    	} else {
    		setCIMInstance(pCIMInstance);
    	}
    }
    
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames()
    {
        // The same static array is shared by every instance and every caller.
        return mKeys;
    }

    @Override
    public void setDestinationDirectory(CIMObjectPath pDestinationDirectory)
             throws IllegalArgumentException
    {
        // Nulls are rejected before setPropertyValue runs, so a null can only reach the instance
        // through construction.
        if(pDestinationDirectory == null)
            throw new IllegalArgumentException();
        
        // DestinationDirectory is written with the reference type CIM_DirectorySpecification, the
        // same type that typeConversion uses.
        setPropertyValue(CPN_DESTINATIONDIRECTORY, new CIMDataType("CIM_DirectorySpecification"), pDestinationDirectory);
    }

    @Override
    public CIMObjectPath getDestinationDirectory()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DESTINATIONDIRECTORY);
    }

    @Override
    public void setFileName(CIMObjectPath pFileName)
             throws IllegalArgumentException
    {
        // The same null rule applies as for DestinationDirectory.
        if(pFileName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_FILENAME, new CIMDataType("CIM_CopyFileAction"), pFileName);
    }

    @Override
    public CIMObjectPath getFileName()
    {
        // The value comes back null if typeConversion could not obtain a path.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_FILENAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    // Rebuilds the reference properties and the object path keys as CIMObjectPath values
    @SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance){
    	CIMProperty[] propList = {
    			new CIMProperty(CPN_DESTINATIONDIRECTORY, new CIMDataType("CIM_DirectorySpecification"), getCIMObjectPathValue(pInstance, CPN_DESTINATIONDIRECTORY)),
    			new CIMProperty(CPN_FILENAME, new CIMDataType("CIM_CopyFileAction"), getCIMObjectPathValue(pInstance, CPN_FILENAME))
    	};

    	// Only the property values change here. The object path is replaced by the second
    	// deriveInstance call below.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);	

    	// The key values are produced by fresh calls to getCIMObjectPathValue, so they match the
    	// converted properties above.
    	CIMProperty[] keyProps = {
    			new CIMProperty(CPN_DESTINATIONDIRECTORY, new CIMDataType("CIM_DirectorySpecification"), getCIMObjectPathValue(pInstance, CPN_DESTINATIONDIRECTORY)),
    			new CIMProperty(CPN_FILENAME, new CIMDataType("CIM_CopyFileAction"), getCIMObjectPathValue(pInstance, CPN_FILENAME))	
    	};

    	CIMObjectPath op = pInstance.getObjectPath();
    	// Scheme, host, port, namespace, class name and XML schema name are copied from the
    	// original path; only the keys are new.
    	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
    			op.getObjectName(), keyProps, op.getXmlSchemaName());

    	setCIMInstance(tempInst.deriveInstance(derivedOP));		
    }
    
	/**
	 * The result is one of three things: the property's CIMObjectPath as it is, a CIMObjectPath
	 * parsed from a String value, or null. Null is returned if the property is missing or if the
	 * cast or parse throws; the Throwable is printed, not propagated.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMProperty property;
		String strValue;
		CIMObjectPath propertyValue = null;
		if (null != (property = pInstance.getProperty(pPropName))){
			if(property.getValue() instanceof CIMObjectPath) {
				 propertyValue = (CIMObjectPath) property.getValue();
			} 
			else {
			   	try {				   		
			   		strValue =  (String) property.getValue();
			   		propertyValue =  new CIMObjectPath(strValue);
			    } catch (Throwable th ) {
			  		  th.printStackTrace();
			    }			    
			}						
		}
		return propertyValue;
	}
}
