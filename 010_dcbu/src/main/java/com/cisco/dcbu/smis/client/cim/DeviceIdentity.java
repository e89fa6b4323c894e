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
 * Client wrapper for CIM_DeviceIdentity instances, which link two
 * CIM_LogicalDevice references: SystemElement and SameElement.
 */
public class DeviceIdentity extends CIMBase implements CIM_DeviceIdentity
{
	/**
	 * This is a version marker for this class
	 */
	private static final String mClassVersion = "2.6.0";

	/**
	 * This attribute contains key names
	 */
	private static final String [] mKeys =
	{
		"SystemElement",
		"SameElement",
	};

	/**
	 * This is a list of property names
	 */
	private static final String CPN_SYSTEMELEMENT = "SystemElement";
	private static final String CPN_SAMEELEMENT = "SameElement";

	public DeviceIdentity(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);

        // The choice rests only on the client's toString containing "WSManClient"; any other
        // client keeps the received instance unconverted.
        if (pWBEMClient.toString().contains("WSManClient")== true)
		{
			/**
			 * Case of a WS-Management client.
			 */
			typeConversion(pCIMInstance);
        }
		else
		{
			/**
			 * Default WBEM case.
			 */
			setCIMInstance(pCIMInstance);
		}
	}

    /**
    * Get the class version
    * @return This returns a String representing the class version
    */
    public String getClassVersion()
	{
        return(mClassVersion);
    }

    /**
    * This method returns the key names thru a String Array
    * @return This returns a String Array
    */
    public String [] getKeyPropertyNames()
	{
        // The shared static array is returned, not a copy, so changes by a caller affect every
        // instance.
        return(mKeys);
    }

    /**
     * Sets the value for the property SystemElement.
     * Key: reference to a CIM_LogicalDevice.
     * @param pSystemElement
     * @throws IllegalArgumentException
     */
    public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException
	{
        if(pSystemElement == null)
            throw new IllegalArgumentException();
        // The declared type is a reference to CIM_LogicalDevice, matching the conversion; the
        // class of the given path is not checked here.
        setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_LogicalDevice"), pSystemElement);
    }

    /**
     * Gets the value for the property SystemElement.
     * Key: reference to a CIM_LogicalDevice.
     * @return CIMObjectPath
     */
    public CIMObjectPath getSystemElement()
	{
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
    }

    /**
     * Sets the value for the property SameElement.
     * Key: reference to a CIM_LogicalDevice.
     * @param pSameElement
     * @throws IllegalArgumentException
     */
    public void setSameElement(CIMObjectPath pSameElement) throws IllegalArgumentException
	{
        if(pSameElement == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SAMEELEMENT, new CIMDataType("CIM_LogicalDevice"), pSameElement);
    }

    /**
     * Gets the value for the property SameElement.
     * Key: reference to a CIM_LogicalDevice.
     * @return CIMObjectPath
     */
    public CIMObjectPath getSameElement()
	{
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SAMEELEMENT);
    }

    /**
     * Derived method to override to initialize an object after it is created
     * @param pHandle not used
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
	{
    }
    
    
   /**
	 * Rebuilds the instance with properties and keys converted from their
	 * string form into object path references.
	 * @param pInstance
	 */
	@SuppressWarnings({"unchecked", "deprecation"})
	private void typeConversion(CIMInstance pInstance)
	{
		// Both references are also the only keys, so the same conversion runs twice, here and for
		// the path below. Each string is parsed twice into separate objects.
		CIMProperty<?> propList[] = new CIMProperty[]
		{
			new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
			new CIMProperty(CPN_SAMEELEMENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)),
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		/*
		 * Key properties modification.
		 */
		CIMProperty<?> keyProps[] = new CIMProperty[]
		{
			new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_SYSTEMELEMENT)),
			new CIMProperty(CPN_SAMEELEMENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_SAMEELEMENT)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and schema name come
		// from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Accepts a CIMObjectPath or its string form. A string that does not parse as an object path,
	 * or a value of another type, prints the error and yields null, which then becomes a null key.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}
		return propertyValue;	
	}

}
