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
 * The introduction of an instance of this association grants an Authorization Privilege 
 * to the referenced PrivilegedElement.   This Statement may be employed with both Groups 
 * and Users and either may be associated with the reference Role:Antecedent. 
 */
@SuppressWarnings("serial")
public class AuthorizedSubject extends CIMBase implements CIM_AuthorizedSubject
{
    private static final String mClassVersion = "2.8.0";
    private static final String CPN_PRIVILEGE = "Privilege";
    private static final String CPN_PRIVILEGEDELEMENT = "PrivilegedElement";
    /**
     * Both references together identify an instance. typeConversion builds the object path from
     * exactly these two keys.
     */
    private static final String[] mKeys = {CPN_PRIVILEGE, CPN_PRIVILEGEDELEMENT };
    
    
    /**
     * Constructor
     * @param aWs - WS Client
     * @param pCIMInstance - CIM instance
     */
    public AuthorizedSubject(WBEMClient aWs, CIMInstance pCIMInstance)
    {
        // aWs must not be null, because its toString text is read right after the base constructor
        // runs.
        super(aWs, pCIMInstance);
        
        //IF the instance comes from the WSMan Client, do type conversion 
        if (aWs.toString().contains("WSManClient"))
        {
            // Conversion depends only on "WSManClient" appearing in the client's toString text.
            // Otherwise the references stay strings and the getter casts fail.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Other clients deliver typed values, so the instance is stored as received.
            setCIMInstance(pCIMInstance);
        }
    }
	
    
	
	////////////////////////////////////////////////////////////////////////////////////////
	// IMPLEMENTATION OF CIM_AuthorizedSubject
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
	    // This returns the shared static array, so a caller that modifies it changes the key names
	    // for every instance.
	    return(mKeys);
	}
	
	
	/**
     * Set the value of the 'Privilege' property.  Note that this is a key property.
     * Reference to an Authorized Privilege.
     * @param pPrivilege - Reference to an Authorized Privilege.
     */
    public void setPrivilege(CIMObjectPath pPrivilege) throws IllegalArgumentException
    {
        if (pPrivilege == null)
        {
            throw new IllegalArgumentException();
        }
        // The reference is typed with CIM_AuthorizedPrivilege, but the path itself is not checked
        // against that class.
        setPropertyValue(CPN_PRIVILEGE, new CIMDataType("CIM_AuthorizedPrivilege"), pPrivilege);
    }

    
	/**
     * Get the value of the 'Privilege' property. 
     * Reference to an Authorized Privilege.
     * @return Reference to an Authorized Privilege.
     */
    public CIMObjectPath getPrivilege()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PRIVILEGE));
    }

    
    /**
     * Set the value of the 'PrivilegedElement' property.  Note that this is a key property.
     * Reference to an Entity (User or Group) that is granted Privileges to the Authorized 
     * Privilege.  Changes to this reference must cause all corresponding Authorized 
     * SubjectONLY instances to be deleted
     * @param pPrivilegedElement - Reference to an Entity (User or Group) that is granted Privileges to the Authorized 
     * Privilege.  Changes to this reference must cause all corresponding Authorized 
     * SubjectONLY instances to be deleted
     */
    public void setPrivilegedElement(CIMObjectPath pPrivilegedElement) throws IllegalArgumentException
    {
        if (pPrivilegedElement == null)
        {
            throw new IllegalArgumentException();
        }
        // Only null is rejected. The deletion of dependent instances described above is not done
        // by this setter.
        setPropertyValue(CPN_PRIVILEGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pPrivilegedElement);
    }

    
	/**
     * Get the value of the 'PrivilegedElement' property. 
     * Reference to an Entity (User or Group) that is granted Privileges to the Authorized 
     * Privilege.  Changes to this reference must cause all corresponding Authorized 
     * SubjectONLY instances to be deleted
     * @return Reference to an Entity (User or Group) that is granted Privileges to the Authorized 
     * Privilege.  Changes to this reference must cause all corresponding Authorized 
     * SubjectONLY instances to be deleted
     */
    public CIMObjectPath getPrivilegedElement()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PRIVILEGEDELEMENT));
    }

    
    /**
     * Initialize this authorizedSubject 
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
        // Both string references are parsed back into typed CIMObjectPath values, and a failed
        // parse stores null.
        CIMProperty[] propList = new CIMProperty[]
    	{
			new CIMProperty<CIMObjectPath>(CPN_PRIVILEGE, new CIMDataType("CIM_AuthorizedPrivilege"), getCIMObjectPathValue(pInstance,CPN_PRIVILEGE)),    
			new CIMProperty<CIMObjectPath>(CPN_PRIVILEGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_PRIVILEGEDELEMENT)),    
        };
        // This returns a new instance, and pInstance stays unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // We need to build a new ObjectPath from scratch, with key properties only
        CIMProperty[] keyProps = new CIMProperty[]
       	{
			new CIMProperty<CIMObjectPath>(CPN_PRIVILEGE, new CIMDataType("CIM_AuthorizedPrivilege"), getCIMObjectPathValue(pInstance,CPN_PRIVILEGE)),    
			new CIMProperty<CIMObjectPath>(CPN_PRIVILEGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_PRIVILEGEDELEMENT)),    
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept from the received
        // path. Its keys are replaced by the two references, parsed again from the received
        // instance.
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
                // Any non-path value is cast to String and parsed. A non-string value or an
                // unparsable path is caught and printed, leaving null so construction continues.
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
