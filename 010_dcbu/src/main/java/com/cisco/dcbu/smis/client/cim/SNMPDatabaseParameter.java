/*
 * Wraps one CIM instance of an SNMP database parameter, keyed by InstanceID, with string getters
 * and null-rejecting setters over the base class's mCimInstance. The constructor stores the
 * instance as given, or, for a client whose string form contains "WSManClient", stores a derived
 * copy whose object path is rebuilt with InstanceID as its only key. No property needs type
 * conversion, since every property here is handled as a string.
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
 * Thinwrapper class to provide acccess to SNMPDatabaseParameter properties
 */
public class SNMPDatabaseParameter extends CIMBase implements CIM_SNMPDatabaseParameter
{
	
	/**
	 * This value captures the version of this class as maintained on the provider and header files.
	 */
	private final static String mClassVersion = "2.7.0";
	
	/**
	 * The list key details of the Array data type
	 */
	private final static String mKeys[] = {
		"InstanceID"
	};
	
	/**
	 * Property name
	 */
	private final static String CPN_PARAMETERVALUE = "ParameterValue";
	
	/**
	 * Property name
	 */
	private final static String CPN_INSTANCEID = "InstanceID";
	
	/**
	 * Property name
	 */
	private final static String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * Property name
	 */
	private final static String CPN_CAPTION = "Caption";
	
	/**
	 * Property name
	 */
	private final static String CPN_DESCRIPTION = "Description";
	
	
	// -----------------------------------------------------------------------
	//  Constructor
	// -----------------------------------------------------------------------	
	
	public SNMPDatabaseParameter(WBEMClient pWBEMClient,
	                       CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected from its toString text; any other client keeps the received
		// instance and path unchanged.
		if(pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else    
            setCIMInstance(pCIMInstance);
	}
	
	// -----------------------------------------------------------------------
	//  getClassVersion
	// -----------------------------------------------------------------------	

	@Override
	public String getClassVersion()
	{
		 return mClassVersion;
	}
	
	// -----------------------------------------------------------------------
	//  getKeyPropertyNames
	// -----------------------------------------------------------------------	

	@Override
	public String[] getKeyPropertyNames()
	{
		 // A single key, the same static array on every call, matching the one key typeConversion
		 // places in the rebuilt path.
		 return mKeys;
	}
	
	// -----------------------------------------------------------------------
	//  Accessor Methods
	// -----------------------------------------------------------------------	

	/* ParameterValue property*/
	public void setParameterValue(String pParameterValue)
	    throws IllegalArgumentException 
	{
	    if (pParameterValue == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_PARAMETERVALUE, CIMDataType.STRING_T, pParameterValue);
	}

	public String getParameterValue()
	{
	    // No conversion is done; a non-String value throws ClassCastException, and an absent
	    // property gives null.
	    return (String) mCimInstance.getPropertyValue(CPN_PARAMETERVALUE);
	}

	/* InstanceID property*/
	public void setInstanceID(String pInstanceID)
	    throws IllegalArgumentException 
	{
	    if (pInstanceID == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
	    // InstanceID is also the only key; on the WS-Man path its text is copied into the rebuilt
	    // object path.
	    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/* ElementName property*/
	public void setElementName(String pElementName)
	    throws IllegalArgumentException 
	{
	    if (pElementName == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/* Caption property*/
	public void setCaption(String pCaption)
	    throws IllegalArgumentException 
	{
	    if (pCaption == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/* Description property*/
	public void setDescription(String pDescription)
	    throws IllegalArgumentException 
	{
	    if (pDescription == null)
	        throw new IllegalArgumentException();
	    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
	    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}


	// -----------------------------------------------------------------------
	//  Miscellaneous Methods
	// -----------------------------------------------------------------------
	
	/**
	 * This method just needs to be here for now...
	 */	
	public void initialize(ProviderHandle pProviderHandle)
	throws WBEMException
	{
	}
	private void typeConversion(CIMInstance pInstance)
    {
        // No properties are passed for update, so the derived instance keeps the received property
        // values and only the object path changes below.
        CIMProperty propList[] = {};
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // An InstanceID that is absent or not a String leaves this key with a null value, and
        // construction still succeeds.
        CIMProperty keyProps[] = {new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))};
        CIMObjectPath op =  pInstance.getObjectPath();
        // All parts of the received path except the key set are carried over.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * Same as the string helper of the community-string wrapper: the value cast to String, or null
     * when the property is absent or the cast fails, with the exception printed.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName)
    {
        String propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try {
                propertyValue =  (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }   
            
        }
        return propertyValue; 
    }

}
