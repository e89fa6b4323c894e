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
 * Wraps one CIM instance of this class; InstanceID is its only key property, and properties are
 * read and written by the CIM names below.
 */
public class PhysicalAssetCapabilities extends CIMBase implements CIM_PhysicalAssetCapabilities
{
	/**
	 * cimClassVersion=2.18.0
	 */
	private static final String mClassVersion =  "2.18.0" ; 

	/**
	 * Key property names
	 */	
	private static final String mKeys[] = {
		"InstanceID"
	};

    private static final String CPN_FRUINFOSUPPORTED = "FRUInfoSupported";

	private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_ELEMENTNAME = "ElementName";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_DESCRIPTION = "Description";
	
	/**
	 * Constructor - constructs a CIMInstance
	 */	
	public PhysicalAssetCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base class receives the raw instance first; the branch below then decides which
		// instance this wrapper finally holds.
		super(pWBEMClient, pCIMInstance);

	      //-- Determin what clients are being used and call the appropriate type conversion routine.
	      if (pWBEMClient.toString().contains("WSManClient"))
	      {
	         // A WSMan client is recognised only by "WSManClient" in its toString(), so its
	         // instance is rebuilt with typed values and key; any other client keeps pInstance
	         // unchanged.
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
	 * Returns the key property names
	 * 
	 * @return - The array of key names
	 */
	public String[] getKeyPropertyNames()
	{
		// Every caller receives the same static array.
		return mKeys;
	}

	/**
	 * Set the FRUInfoSupported
	 * 
	 * @param pFRUInfoSupported - The value to set
	 * 
	 * @throws IllegalArgumentException - thrown when setting a null value
	 */
	public void setFRUInfoSupported(Boolean pFRUInfoSupported) throws IllegalArgumentException
	{
		// Null is rejected here, but the getter can still return null when the instance has no
		// value for the property.
		if (null == pFRUInfoSupported)
		{
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_FRUINFOSUPPORTED, CIMDataType.BOOLEAN_T, pFRUInfoSupported);
	}
	
	/**
	 * Returns the FRUInfoSupported from CIM
	 * 
	 * @return - The CIM FRUInfoSupported
	 */
	public Boolean getFRUInfoSupported()
	{
		// The getter performs no conversion; the Boolean cast relies on the instance already
		// holding a Boolean.
		return (Boolean)mCimInstance.getPropertyValue(CPN_FRUINFOSUPPORTED);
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
	    // Only FRUInfoSupported is converted, rebuilt as a BOOLEAN_T property whether the source
	    // held a Boolean or a string.
	    CIMProperty[] propList = { 
	            new CIMProperty(CPN_FRUINFOSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FRUINFOSUPPORTED)) 
	            };

	    CIMInstance tempInst = pInstance.deriveInstance(propList);

	    // The key is rebuilt as a STRING_T property so the derived object path carries InstanceID
	    // with an explicit type.
	    CIMProperty[] keyProps = { 
	            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) 
	            };
	    CIMObjectPath op = pInstance.getObjectPath();
	    // Scheme, host, port, namespace, class name and schema name come from the original path;
	    // only the keys are replaced.
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op
	            .getObjectName(), keyProps, op
	            .getXmlSchemaName());

	    // The path is derived from tempInst, not from pInstance, so that the converted property is
	    // kept alongside the new path.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

    //-- Helper Methods.
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
	{
	   // The result is null when the property is absent or its value can be read neither as a
	   // Boolean nor as a String.
	   Boolean propertyValue = null;

	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   
	   if (null != property)
	   {
	      if (property.getValue() instanceof Boolean)
	      {
	         propertyValue = (Boolean)property.getValue();
	      }
	      else
	      {
	         try
	         {
	            String strValue = (String)property.getValue();
	            // Only a case-insensitive "true" gives TRUE. For example "TRUE" gives true, while
	            // "yes" gives false and a null string gives null.
	            propertyValue = (null == strValue) ? null : new Boolean(strValue);
	         }
	         catch (Throwable th)
	         {
	            // A value that is not a String fails the cast and lands here; the error is printed
	            // and null is returned.
	            th.printStackTrace();
	         }
	      }
	   }

	   return propertyValue;
	}

	/**
	 * The result is null when the property is absent or its value is not a String.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
	   String propertyValue = null;
	
	   CIMProperty<?> property = pInstance.getProperty(pPropName);
	   
	   if (null != property)
	   {
	      try
	      {
	         propertyValue = (String)property.getValue();
	      }
	      catch (Throwable th)
	      {
	         th.printStackTrace();
	      }
	   }
	   
	   return propertyValue;
	}

}
