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
 * This class establishes membership of a Target Element to an Access Control
 * Policy. The presence of this instance specifies that the AccessControlEntry
 * or Role that is reached via the antecedent reference [Antecedent] determines
 * the access controls for an Element. Either an Access Control Policy or Role
 * may be associated with - or target - a dependent Element through an instance
 * of this Association.
 * 
 */
@SuppressWarnings("serial")
public class AuthorizationTarget extends CIMBase implements CIM_AuthorizationTarget
{
    private static final String mClassVersion = "2.8.0";
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    /**
     * Both references together identify an instance. typeConversion builds the object path from
     * exactly these two keys.
     */
    private static final String[] mKeys = {CPN_ANTECEDENT, CPN_DEPENDENT };
    
    
    /**
     * Constructor
     * @param aWs - WS Client
     * @param pCIMInstance - CIM instance
     */
    public AuthorizationTarget(WBEMClient aWs, CIMInstance pCIMInstance)
    {
        // aWs must not be null, because its toString text is read right after the base constructor
        // runs.
        super(aWs, pCIMInstance);
        
        //IF the instance comes from the WSMan Client, do type conversion 
        if (aWs.toString().contains("WSManClient"))
        {
            // A WS-Management client is recognised only by "WSManClient" appearing in its toString
            // text. If that text differs, the references stay strings and the getter casts fail.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Instances from other clients already carry typed values and are stored as received.
            setCIMInstance(pCIMInstance);
        }
    }
	
    
	
	////////////////////////////////////////////////////////////////////////////////////////
	// IMPLEMENTATION OF CIM_AuthorizationTarget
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
     * Set the value of the 'Antecedent' property.  Note that this is a key property.
     * The reference to the AccessControlEntry.  <br>INVESTIGATION:  Should a reference to the Permission Role also be allowed?
     * @param pAntecedent - The reference to the AccessControlEntry
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        // Only null is rejected. The path itself is not checked against the referenced class.
        if (pAntecedent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AccessControlInformation"), pAntecedent);
    }

    
	/**
     * Get the value of the 'Antecedent' property. 
     * The reference to the AccessControlEntry.  <br>INVESTIGATION:  Should a reference to the Permission Role also be allowed?
     * @return The reference to the AccessControlEntry
     */
    public CIMObjectPath getAntecedent()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }

    
    /**
     * Set the value of the 'Dependent' property.  Note that this is a key property.
     * The reference to the Element that is the target of the access control policy.  <br>INVESTIGATION: This should
     * probably be a reference to ManagedSystemElement.  Also, the Column needs to be specified as key.
     * @param pDependent - The reference to the Element that is the target of the access control policy
     */
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
    }

    
	/**
     * Get the value of the 'Dependent' property. 
     * The reference to the Element that is the target of the access control policy.  <br>INVESTIGATION: This should
     * probably be a reference to ManagedSystemElement.  Also, the Column needs to be specified as key.
     * @return The reference to the Element that is the target of the access control policy
     */
    public CIMObjectPath getDependent()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }

    
    /**
     * Initialize this authorizationTarget 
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
        // WS-Management delivers references as strings. Each one is parsed back into a
        // CIMObjectPath typed with its referenced class, and a failed parse stores null.
        CIMProperty[] propList = new CIMProperty[]
    	{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AccessControlInformation"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),    
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),    
    	};
        // This returns a new instance with these two properties replaced, and pInstance stays
        // unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // We need to build a new ObjectPath from scratch, with key properties only
        CIMProperty[] keyProps = new CIMProperty[]
       	{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AccessControlInformation"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),    
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),    
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept from the received
        // path. Its keys are replaced by the two references, which are parsed a second time from
        // the received instance.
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
                // Any other value is cast to String and parsed. A non-string value or an
                // unparsable path is caught and printed, so the result stays null and the
                // constructor does not fail.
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
