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
 * Wraps one CIM instance of this class; properties are read and written by the CIM names below.
 */
public class PhysicalCapacity extends CIMBase implements CIM_PhysicalCapacity
{
	/**
	 * cimClassVersion=2.7.0
	 */
	private static final String mClassVersion =  "2.7.0" ; 

	private static final String CPN_NAME = "Name";

	private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_DESCRIPTION = "Description";

    private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * Constructor - constructs a CIMInstance
	 */	
	public PhysicalCapacity(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
	    super(pWBEMClient, pCIMInstance);

        //-- Determin what clients are being used and call the appropriate type conversion routine.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
           // A WSMan client is recognised only by "WSManClient" in its toString(); any other
           // client keeps pInstance unchanged.
           typeConversion(pCIMInstance);
        }
        else
        {
           setCIMInstance(pCIMInstance);
        }
	}
	
	/**
	 * Returns the class version
	 * 
	 * @return - The class version
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}

	/**
	 * Set the Name
	 * 
	 * @param pName - The value to set
	 * 
	 * @throws IllegalArgumentException - thrown when setting a null value
	 */
	public void setName(String pName) throws IllegalArgumentException
	{
		// Null is rejected here, but the getter can still return null when the instance has no
		// value for the property.
		if (null == pName)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}
	
	/**
	 * Returns the Name from CIM
	 * 
	 * @return - The CIM Name
	 */
	public String getName()
	{
		// The getter performs no conversion, so the String cast relies on the value already being
		// a String.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set the InstanceID
	 * 
	 * @param pInstanceID - The value to set
	 * 
	 * @throws IllegalArgumentException - thrown when setting a null value
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (null == pInstanceID)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	 * Returns the InstanceID from CIM
	 * 
	 * @return - The CIM InstanceID
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set the Caption
	 * 
	 * @param pCaption - The value to set
	 * 
	 * @throws IllegalArgumentException - thrown when setting a null value
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (null == pCaption)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	/**
	 * Returns the Caption from CIM
	 * 
	 * @return - The CIM Caption
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set the Description
	 * 
	 * @param pDescription - The value to set
	 * 
	 * @throws IllegalArgumentException - thrown when setting a null value
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (null == pDescription)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * Returns the Description from CIM
	 * 
	 * @return - The CIM Description
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    /**
     * Set the ElementName
     * 
     * @param pElementName - The value to set
     * 
     * @throws IllegalArgumentException - thrown when setting a null value
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (null == pElementName)
        {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    /**
     * Returns the ElementName from CIM
     * 
     * @return - The CIM ElementName
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
	
	
	/**
	 * Initialize the provider handle - does nothing.
     * @param pHandle : a handle to this provider
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
    //-- Convert the object types based on WSMan limitations and client.  
    private void typeConversion(CIMInstance pInstance)
    {
       // There is no property to convert, so the derived instance receives no replacement values.
       CIMProperty[] propList = { 
              };

       CIMInstance tempInst = pInstance.deriveInstance(propList);

       CIMObjectPath op = pInstance.getObjectPath();
       // Scheme, host, port, namespace, class name, keys and schema name are copied from the
       // original path.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op
          .getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());

       // The instance held from now on has the path built above.
       setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

}
