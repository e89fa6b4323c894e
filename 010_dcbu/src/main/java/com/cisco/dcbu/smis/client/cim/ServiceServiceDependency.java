package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class implements the CIM_ServiceServiceDependency interface
 */
public class ServiceServiceDependency 
    extends CIMBase 
    implements CIM_ServiceServiceDependency
{
    /**
     * Class version
     */
    private static final String mClassVersion = "2.16.0";

    // property names
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
    private static final String CPN_RESTARTSERVICE = "RestartService";

    /** 
     * Key property names; used to create a CIMObjectPath
     */
    private static final String[] mKeys = { 
        CPN_ANTECEDENT, 
        CPN_DEPENDENT 
    };

    /**
     * Constructs a ServiceServiceDependency
     * @param pWBEMClient the WBEM client which can be used to query the provider
     * @param pCIMInstance the instance of the class
     */
    public ServiceServiceDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
    	super(pWBEMClient, pCIMInstance);
    	
    	// Only the text of the client's toString identifies it. A WS-Management client gets its
    	// values retyped, and any other client's instance is stored as received.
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
     * Sets the Antecedent
     * @param pAntecedent the Antecedent (a CIMObjectPath).
     * @throws IllegalArgumentException if the Antecedent is null
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        // Null is refused before anything is stored, so a failed call leaves the current
        // Antecedent in place.
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, 
            new CIMDataType("CIM_Service"), pAntecedent);
    }

    /**
     * Gets the Antecedent
     */
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Sets the Dependent
     * @param pDependent the Dependent (a CIMObjectPath).
     * @throws IllegalArgumentException if the Dependent is null
     */
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, 
            new CIMDataType("CIM_Service"), pDependent);
    }

    /**
     * Gets the Dependent
     */
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Sets the TypeOfDependency
     * @param pTypeOfDependency the TypeOfDependency (a UnsignedInteger16).
     * @throws IllegalArgumentException if the TypeOfDependency is null
     */
    public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency)
        throws IllegalArgumentException
    {
        if (pTypeOfDependency == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_TYPEOFDEPENDENCY, 
            CIMDataType.UINT16_T, pTypeOfDependency);
    }

    /**
     * Gets the TypeOfDependency
     */
    public UnsignedInteger16 getTypeOfDependency()
    {
        // This cast holds after conversion for a WS-Management client, because the value there is
        // an UnsignedInteger16 or null. It returns null when the property is absent.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(
            CPN_TYPEOFDEPENDENCY);
    }

    /**
     * Sets the RestartService
     * @param pRestartService the RestartService (a Boolean).
     * @throws IllegalArgumentException if the RestartService is null
     */
    public void setRestartService(Boolean pRestartService)
        throws IllegalArgumentException
    {
        if (pRestartService == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_RESTARTSERVICE, 
            CIMDataType.BOOLEAN_T, pRestartService);
    }

    /**
     * Gets the RestartService
     */
    public Boolean getRestartService()
    {
        // Returns null both when the property is absent and when a present value could not be read
        // as a string.
        return (Boolean)mCimInstance.getPropertyValue(CPN_RESTARTSERVICE);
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

    // Rebuilds the instance and its object path with typed property values
    private void typeConversion(CIMInstance pInstance) {
		// Both references point to CIM_Service here. TypeOfDependency and RestartService are also
		// parsed from their string form, and each falls back to null on failure.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
				new CIMProperty(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_TYPEOFDEPENDENCY)),
				new CIMProperty(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_RESTARTSERVICE)) };
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Only Antecedent and Dependent go into the path, matching mKeys. The two scalar
		// properties stay out of it.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path, and only the key values are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// The typed path is attached after the typed properties, so both carry the same reference
		// values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns null when the property is absent or its value is neither a CIMObjectPath nor a
	 * parsable string. Failures are only printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Returns null when the property is absent or its value is not a string in the range 0 to
	 * 65535. For example, "5" gives 5, while "70000" or "abc" give null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * An absent property, or a present property whose value is null, gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Only "true" in any letter case gives TRUE. Values such as "yes" or "1" give
					// FALSE without an error.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
