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
 * Target Elements may be associated to Authorized Privilege(s) to determine their
 * availability to the Grantor. Target Elements should be specified to the highest
 * containing Element possible - the system automatically inherits to the lowest
 * unit within the system that appropriately extends from that Element (and corresponds to
 * the allowed Activities as allowed by their QualifierFormat/QualifierValue).
 */
@SuppressWarnings("serial")
public class AuthorizedTarget extends CIMBase implements CIM_AuthorizedTarget
{
    private static final String mClassVersion = "2.8.0";
    private static final String CPN_PRIVILEGE = "Privilege";
    private static final String CPN_TARGETELEMENT = "TargetElement";
    /**
     * Privilege and TargetElement together identify an instance and are the only keys of the
     * rebuilt object path.
     */
    private static final String[] mKeys = {CPN_PRIVILEGE, CPN_TARGETELEMENT };
    
    
    /**
     * Constructor
     * @param aWs - WS Client
     * @param pCIMInstance - CIM instance
     */
    public AuthorizedTarget(WBEMClient aWs, CIMInstance pCIMInstance)
    {
        // aWs must not be null, because its toString text is read right after the base constructor
        // runs.
        super(aWs, pCIMInstance);
        
        //IF the instance comes from the WSMan Client, do type conversion 
        if (aWs.toString().contains("WSManClient"))
        {
            // Only clients whose toString contains "WSManClient" get conversion. Otherwise the
            // references stay strings and the getter casts fail.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Instances from other clients are stored as received.
            setCIMInstance(pCIMInstance);
        }
    }
	
    
	
	////////////////////////////////////////////////////////////////////////////////////////
	// IMPLEMENTATION OF CIM_AuthorizedTarget
	////////////////////////////////////////////////////////////////////////////////////////
	
    
    /**
     * Get class version
     */
	public String getClassVersion() 
	{
		return(mClassVersion);
	}
	
	
	/**
	 * Get the key property names of this class.
	 * @return Returns the names of the key properties
	 */
	public String[] getKeyPropertyNames()
	{
	    // This returns the shared static array, so callers must not modify it.
	    return(mKeys);
	}
	
	
	/**
     * Set the value of the 'Privilege' property.  Note that this is a key property.
     * Parent CIM:Privilege
     * @param pPrivilege - Parent CIM:Privilege
     */
    public void setPrivilege(CIMObjectPath pPrivilege) throws IllegalArgumentException
    {
        if (pPrivilege == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIVILEGE, new CIMDataType("CIM_AuthorizedPrivilege"), pPrivilege);
    }

    
	/**
     * Get the value of the 'Privilege' property. 
     * Parent CIM:Privilege
     * @return Parent CIM:Privilege
     */
    public CIMObjectPath getPrivilege()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PRIVILEGE));
    }

    
    /**
     * Set the value of the 'TargetElement' property.  Note that this is a key property.
     * A reference to the affected CIM_ManagedElement.
     * @param pTargetElement - A reference to the affected CIM_ManagedElement.
     */
    public void setTargetElement(CIMObjectPath pTargetElement) throws IllegalArgumentException
    {
        if (pTargetElement == null)
        {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The reference is stored as given, and nothing here extends it to
        // contained elements.
        setPropertyValue(CPN_TARGETELEMENT, new CIMDataType("CIM_ManagedElement"), pTargetElement);
    }

    
	/**
     * Get the value of the 'TargetElement' property. 
     * A reference to the affected CIM_ManagedElement.
     * @return A reference to the affected CIM_ManagedElement.
     */
    public CIMObjectPath getTargetElement()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_TARGETELEMENT));
    }

    
    /**
     * Initialize this authorizedTarget 
     * @param pHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    	
    }

    /**
     * Type conversion.
     * When using JWSMan, this method is called to:
     *   - Systematically convert to the correct CIM Data Type, the values of CIM Property
     *   - Restore the complete ObjectPath
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each string reference is parsed into a CIMObjectPath typed with its referenced class,
        // and a failed parse stores null.
        CIMProperty[] propList = new CIMProperty[]
    	{
			new CIMProperty<CIMObjectPath>(CPN_PRIVILEGE, new CIMDataType("CIM_AuthorizedPrivilege"), getCIMObjectPathValue(pInstance,CPN_PRIVILEGE)),    
			new CIMProperty<CIMObjectPath>(CPN_TARGETELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_TARGETELEMENT)),    
    	};
        // This returns a new instance, and pInstance stays unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // We need to build a new ObjectPath from scratch, with key properties only
        CIMProperty[] keyProps = new CIMProperty[]
       	{
			new CIMProperty<CIMObjectPath>(CPN_PRIVILEGE, new CIMDataType("CIM_AuthorizedPrivilege"), getCIMObjectPathValue(pInstance,CPN_PRIVILEGE)),    
			new CIMProperty<CIMObjectPath>(CPN_TARGETELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_TARGETELEMENT)),    
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept from the received
        // path. Its keys become the two references, parsed again from the received instance.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // Set the instance and its derived objectPath
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    
    /**
     * Get the value of  property of type CIMObjectPath
     * @param pInstance - The CIM instance
     * @param pPropName - Name of property
     * @return The CIMObjectPath value of the requested property
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        // A property the instance lacks yields null without error.
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                // Any non-path value is cast to String and parsed. A failure is caught and
                // printed, leaving null so construction continues.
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
        return(propertyValue);
    }

}
