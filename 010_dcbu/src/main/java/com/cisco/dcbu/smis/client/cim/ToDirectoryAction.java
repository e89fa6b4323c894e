/*
 * Wraps a CIM instance that links a destination directory reference with a file name reference,
 * and exposes both as CIMObjectPath values through getters and setters. The constructor chooses
 * how to store the instance. If the client's toString contains WSManClient, typeConversion first
 * rebuilds both properties and the object path keys as CIMObjectPath references, using
 * getCIMObjectPathValue. For any other client, the instance is stored unchanged.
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

public class ToDirectoryAction extends CIMBase 
                               implements CIM_ToDirectoryAction
{
    private static final String mClassVersion = "2.6.0"; 
                
    /**
     * These are the key names that getKeyPropertyNames reports, and typeConversion uses the same
     * names for the rebuilt path keys.
     */
    private static final String[] mKeys = { "DestinationDirectory",
                                            "FileName" };
    
    private static final String CPN_DESTINATIONDIRECTORY   = "DestinationDirectory";
    private static final String CPN_FILENAME               = "FileName";

    public ToDirectoryAction(WBEMClient pWBEMClient,
                             CIMInstance pCIMInstance)            
    {
    	super(pWBEMClient, pCIMInstance);
    	// Only the client's string form is tested. String-valued references from such a client are
    	// parsed here so that the getters can later cast them.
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
        // The static array itself is returned, not a copy.
        return mKeys;
    }

    @Override
    public void setDestinationDirectory(CIMObjectPath pDestinationDirectory)
             throws IllegalArgumentException
    {
        // Null is refused before anything is written, so a rejected call leaves the stored
        // property as it was.
        if(pDestinationDirectory == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_DESTINATIONDIRECTORY, new CIMDataType("CIM_DirectoryAction"), pDestinationDirectory);
    }

    @Override
    public CIMObjectPath getDestinationDirectory()
    {
        // The cast expects a CIMObjectPath or null. On the WSManClient path, typeConversion stores
        // only these.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DESTINATIONDIRECTORY);
    }

    @Override
    public void setFileName(CIMObjectPath pFileName)
             throws IllegalArgumentException
    {
        if(pFileName == null)
            throw new IllegalArgumentException();
        
        setPropertyValue(CPN_FILENAME, new CIMDataType("CIM_CopyFileAction"), pFileName);
    }

    @Override
    public CIMObjectPath getFileName()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_FILENAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    // Rebuilds the reference properties and the object path keys as CIMObjectPath values
    @SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance){
    	CIMProperty[] propList = { 
    			new CIMProperty(CPN_DESTINATIONDIRECTORY, new CIMDataType("CIM_DirectoryAction"), getCIMObjectPathValue(pInstance, CPN_DESTINATIONDIRECTORY)),
    			new CIMProperty(CPN_FILENAME, new CIMDataType("CIM_CopyFileAction"), getCIMObjectPathValue(pInstance, CPN_FILENAME))	
    	};				
    	
    	// The copy carries the converted properties but still has the original object path until
    	// the second deriveInstance call.
    	CIMInstance tempInst = pInstance.deriveInstance(propList);	
		
		// The keys are built from the same conversions, so the path keys equal the property
		// values. Each value is parsed a second time here.
		CIMProperty[] keyProps = { 
				new CIMProperty(CPN_DESTINATIONDIRECTORY, new CIMDataType("CIM_DirectoryAction"), getCIMObjectPathValue(pInstance, CPN_DESTINATIONDIRECTORY)),
				new CIMProperty(CPN_FILENAME, new CIMDataType("CIM_CopyFileAction"), getCIMObjectPathValue(pInstance, CPN_FILENAME))	
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
    
	/**
	 * An existing reference is returned as it is. Any other value is cast to String and parsed.
	 * The result is null when the property is absent, or when the cast or the parse throws; in
	 * that case the stack trace is printed and nothing is rethrown.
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
