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
 * This class implements the CIM_ServiceSAPDependency interface
 */
public class ServiceSAPDependency 
    extends CIMBase 
    implements CIM_ServiceSAPDependency
{
    /**
     * Class version
     */
    private static final String mClassVersion = "2.10.0";

    // property names
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /** 
     * Key property names; used to create a CIMObjectPath
     */
    private static final String[] mKeys = { 
        CPN_ANTECEDENT, 
        CPN_DEPENDENT 
    };

    /**
     * Constructs a ServiceSAPDependency
     * @param pWBEMClient the WBEM client which can be used to query the provider
     * @param pCIMInstance the instance of the class
     */
    public ServiceSAPDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
            new CIMDataType("CIM_ServiceAccessPoint"), pAntecedent);
    }

    /**
     * Gets the Antecedent
     */
    public CIMObjectPath getAntecedent()
    {
        // Returns null when the property is absent.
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
		// Each reference is rebuilt as a CIMObjectPath. A value that cannot be converted becomes
		// null and does not stop construction.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_ServiceAccessPoint"), getCIMObjectPathValue(
						pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The keys are looked up a second time, so string values are parsed twice. Their order
		// matches mKeys.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_ServiceAccessPoint"), getCIMObjectPathValue(
						pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path, and only the key values are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// The typed path is attached after the typed properties, so the instance and its path hold
		// the same reference values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or its value is neither a CIMObjectPath nor a
	 * string the CIMObjectPath constructor accepts. Failures are only printed.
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
	
}
