/*
 * Wraps a CIM association instance held by the CIMBase parent that links two references,
 * Antecedent and Dependent, which are also its keys. Each reference has a getter and a setter that
 * rejects null. For a client whose toString contains "WSManClient", the constructor calls
 * typeConversion, which parses string-valued references into CIMObjectPath for both the properties
 * and the object-path keys. Instances from other clients are stored unchanged, and getters cast
 * whatever is stored.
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

public class AcceptCredentialFrom extends CIMBase
     implements CIM_AcceptCredentialFrom
{

    
    
    private static final String mClassVersion = 
        "2.8" ;
    /**
     * Both association references are keys, so typeConversion rebuilds the path from these two
     * names.
     */
    private static final String[] mKeys = 
        new String[] 
        {
            "Antecedent",
            "Dependent",
            
        } ;
    
    private static final String CPN_ANTECEDENT =
        "Antecedent" ;
    private static final String CPN_DEPENDENT =
        "Dependent" ;
    
public 
AcceptCredentialFrom // Constructor
    ( final WBEMClient        pWBEMClient   // in, req, this is the CIM Client instance
    , final CIMInstance       pCIMInstance  // in, req, CIMInstance used to create
                                            //     this instance
    )
{
    super(pWBEMClient, pCIMInstance) ;
            // The client type is detected only by text in its toString; other clients skip
            // conversion, so a string reference would fail the getter's cast.
            if (pWBEMClient.toString().contains("WSManClient")) {
                typeConversion(pCIMInstance);
            } else {
                setCIMInstance(pCIMInstance) ;
            }
        }

    
public String 
getClassVersion ()
{
    return mClassVersion ;
}
    
public String [] 
getKeyPropertyNames ()
{
    return mKeys ;
}
    
public void 
setAntecedent 
    ( final CIMObjectPath  pAntecedent
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pAntecedent == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Antecedent is typed as a reference to CIM_CredentialManagementService, the same class
    // typeConversion uses.
    CIMDataType objType = 
        new CIMDataType("CIM_CredentialManagementService") ;
    setPropertyValue (
                     CPN_ANTECEDENT,
                     objType,
                     pAntecedent) ;
}


public CIMObjectPath 
getAntecedent 
    (
    )
{
    // Returns null when the property is absent; a value stored as a plain string makes the cast
    // throw ClassCastException.
    return (CIMObjectPath) mCimInstance.getPropertyValue (
                                               CPN_ANTECEDENT) ;
}

public void 
setDependent 
    ( final CIMObjectPath  pDependent
    ) throws IllegalArgumentException
{
    //--------------------//
    // Parameter Checking //
    //--------------------//
    if (pDependent == null)
    {
        throw new IllegalArgumentException() ;
    }
    // Dependent is typed as a reference to CIM_PacketFilterCondition, matching typeConversion.
    CIMDataType objType = 
        new CIMDataType("CIM_PacketFilterCondition") ;
    setPropertyValue (
                     CPN_DEPENDENT,
                     objType,
                     pDependent) ;
}


public CIMObjectPath 
getDependent 
    (
    )
{
    return (CIMObjectPath) mCimInstance.getPropertyValue (
                                               CPN_DEPENDENT) ;
}

/**
 * The body is empty, so calling it has no effect.
 */
public void 
initialize 
    ( final ProviderHandle        pHandle
    ) throws WBEMException
{
}



/**
 * Because every property is a key, the property array and the key array hold the same two entries.
 * Each reference string is therefore parsed twice.
 */
private void typeConversion(CIMInstance pInstance) {
CIMProperty<?>[] propList = new CIMProperty[]{
			new CIMProperty(CPN_ANTECEDENT, new CIMDataType (
                                                     "CIM_CredentialManagementService"),
        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		new CIMProperty(CPN_DEPENDENT, new CIMDataType (
                                                     "CIM_PacketFilterCondition"),
        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

	CIMInstance tempInst = pInstance.deriveInstance(propList);

	CIMProperty<?>[] keyProps = new CIMProperty[]{
		new CIMProperty(CPN_ANTECEDENT, new CIMDataType (
                                                     "CIM_CredentialManagementService"),
        getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		new CIMProperty(CPN_DEPENDENT, new CIMDataType (
                                                     "CIM_PacketFilterCondition"),
        getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
	CIMObjectPath op = pInstance.getObjectPath();
	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	// Properties are derived first and the path second, so the stored instance keeps both.
	setCIMInstance(tempInst.deriveInstance(derivedOP));
}

/**
 * Returns null if the property is absent or if parsing fails. Any Throwable is printed rather than
 * thrown, so a bad reference leaves the property null.
 */
private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)  {

	CIMObjectPath propertyValue = null;
	CIMProperty<?> property = pInstance.getProperty(pPropName);
	if(null != property) {
		if(property.getValue() instanceof CIMObjectPath)
			propertyValue = (CIMObjectPath)property.getValue();
		else {
			try {
				String strValue = (String)property.getValue();
				propertyValue = new CIMObjectPath(strValue);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}
	return propertyValue;
}
}

// End AcceptCredentialFrom.java
