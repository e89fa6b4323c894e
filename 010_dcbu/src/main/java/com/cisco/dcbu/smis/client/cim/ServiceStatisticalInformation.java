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
 * This class implements the CIM_ServiceStatisticalInformation interface
 */
public class ServiceStatisticalInformation 
    extends CIMBase 
    implements CIM_ServiceStatisticalInformation
{
    /**
     * Class version
     */
    private static final String mClassVersion = "2.6.0";

    // property names
    private static final String CPN_SYSTEMCREATIONCLASSNAME = 
        "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_SERVICECREATIONCLASSNAME = 
        "ServiceCreationClassName";
    private static final String CPN_SERVICENAME = "ServiceName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    /**
     * InstanceID, Caption, Description and ElementName are not keys. Only the six names in mKeys
     * build the object path.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /** 
     * Key property names; used to create a CIMObjectPath
     */
    private static final String[] mKeys = { 
        CPN_SYSTEMCREATIONCLASSNAME, 
        CPN_SYSTEMNAME, 
        CPN_SERVICECREATIONCLASSNAME, 
        CPN_SERVICENAME, 
        CPN_CREATIONCLASSNAME, 
        CPN_NAME 
    };

    /**
     * Constructs a ServiceStatisticalInformation
     * @param pWBEMClient the WBEM client which can be used to query the provider
     * @param pCIMInstance the instance of the class
     */
    public ServiceStatisticalInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	super(pWBEMClient, pCIMInstance);
    	
    	// Only the text of the client's toString identifies it. A WS-Management client gets its
    	// key values retyped, and any other client's instance is stored as received.
    	if (pWBEMClient.toString().contains("WSManClient"))
    		typeConversion(pCIMInstance);
    	else
    		setCIMInstance(pCIMInstance);
    }
    
    /**
     * Gets the version of class
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Gets an array of the key property names
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Sets the SystemCreationClassName
     * @param pSystemCreationClassName the SystemCreationClassName (a String).
     * @throws IllegalArgumentException if the SystemCreationClassName is null
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException
    {
        // Null is refused before anything is stored, so a failed call leaves the current value in
        // place. The same rule holds for every setter in this class.
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, 
            CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName
     */
    public String getSystemCreationClassName()
    {
        // Returns null when the property is absent. It throws ClassCastException if the stored
        // value is not a String.
        return (String)mCimInstance.getPropertyValue(
            CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the SystemName
     * @param pSystemName the SystemName (a String).
     * @throws IllegalArgumentException if the SystemName is null
     */
    public void setSystemName(String pSystemName)
        throws IllegalArgumentException
    {
        if (pSystemName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, 
            CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName
     */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the ServiceCreationClassName
     * @param pServiceCreationClassName the ServiceCreationClassName (a String).
     * @throws IllegalArgumentException if the ServiceCreationClassName is null
     */
    public void setServiceCreationClassName(String pServiceCreationClassName)
        throws IllegalArgumentException
    {
        if (pServiceCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SERVICECREATIONCLASSNAME, 
            CIMDataType.STRING_T, pServiceCreationClassName);
    }

    /**
     * Gets the ServiceCreationClassName
     */
    public String getServiceCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(
            CPN_SERVICECREATIONCLASSNAME);
    }

    /**
     * Sets the ServiceName
     * @param pServiceName the ServiceName (a String).
     * @throws IllegalArgumentException if the ServiceName is null
     */
    public void setServiceName(String pServiceName)
        throws IllegalArgumentException
    {
        if (pServiceName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_SERVICENAME, 
            CIMDataType.STRING_T, pServiceName);
    }

    /**
     * Gets the ServiceName
     */
    public String getServiceName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SERVICENAME);
    }

    /**
     * Sets the CreationClassName
     * @param pCreationClassName the CreationClassName (a String).
     * @throws IllegalArgumentException if the CreationClassName is null
     */
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, 
            CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the CreationClassName
     */
    public String getCreationClassName()
    {
        // Like the other getters, this gives null for an absent property instead of throwing.
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the Name
     * @param pName the Name (a String).
     * @throws IllegalArgumentException if the Name is null
     */
    public void setName(String pName)
        throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME, 
            CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the Name
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the InstanceID
     * @param pInstanceID the InstanceID (a String).
     * @throws IllegalArgumentException if the InstanceID is null
     */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, 
            CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the Caption
     * @param pCaption the Caption (a String).
     * @throws IllegalArgumentException if the Caption is null
     */
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, 
            CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the Description
     * @param pDescription the Description (a String).
     * @throws IllegalArgumentException if the Description is null
     */
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, 
            CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the ElementName
     * @param pElementName the ElementName (a String).
     * @throws IllegalArgumentException if the ElementName is null
     */
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, 
            CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Initializes the provider for the class
     * @param pHandle provider handle
     * @throws WBEMException if an internal provider error occurs
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }

    // Rebuilds the instance and its object path with typed key values
    private void typeConversion(CIMInstance pInstance) {
		// The list is empty, so the derived instance keeps every property exactly as received.
		// Only the key values in the path are retyped.
		CIMProperty<?>[] propList = new CIMProperty[] {

		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The six keys appear in the same order as mKeys. A missing key still goes into the path,
		// with a null value, rather than being dropped.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_SERVICECREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SERVICECREATIONCLASSNAME)),
				new CIMProperty(CPN_SERVICENAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SERVICENAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_NAME)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path, and only the key values are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// The rebuilt path is attached to the derived instance, so later key reads see
		// String-typed values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is not a String. The
	 * ClassCastException is printed and otherwise ignored.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A null value passes the cast and is returned as null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
}
