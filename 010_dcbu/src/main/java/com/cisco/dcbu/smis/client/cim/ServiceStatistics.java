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
 * This class implements the CIM_ServiceStatistics interface
 */
public class ServiceStatistics 
    extends CIMBase 
    implements CIM_ServiceStatistics
{
    /**
     * Class version
     */
    private static final String mClassVersion = "2.6.0";

    // property names
    private static final String CPN_STATS = "Stats";
    private static final String CPN_ELEMENT = "Element";

    /** 
     * Key property names; used to create a CIMObjectPath
     */
    private static final String[] mKeys = { 
        CPN_STATS, 
        CPN_ELEMENT 
    };

    /**
     * Constructs a ServiceStatistics
     * @param pWBEMClient the WBEM client which can be used to query the provider
     * @param pCIMInstance the instance of the class
     */
    public ServiceStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
     * Sets the Stats
     * @param pStats the Stats (a CIMObjectPath).
     * @throws IllegalArgumentException if the Stats is null
     */
    public void setStats(CIMObjectPath pStats)
        throws IllegalArgumentException
    {
        // Null is refused before anything is stored, so a failed call leaves the current Stats in
        // place.
        if (pStats == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_STATS, 
            new CIMDataType("CIM_ServiceStatisticalInformation"), pStats);
    }

    /**
     * Gets the Stats
     */
    public CIMObjectPath getStats()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
    }

    /**
     * Sets the Element
     * @param pElement the Element (a CIMObjectPath).
     * @throws IllegalArgumentException if the Element is null
     */
    public void setElement(CIMObjectPath pElement)
        throws IllegalArgumentException
    {
        if (pElement == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENT, 
            new CIMDataType("CIM_Service"), pElement);
    }

    /**
     * Gets the Element
     */
    public CIMObjectPath getElement()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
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
		// Stats references CIM_ServiceStatisticalInformation and Element references CIM_Service.
		// Values that cannot be converted become null.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_STATS, new CIMDataType(
						"CIM_ServiceStatisticalInformation"),
						getCIMObjectPathValue(pInstance, CPN_STATS)),
				new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_ELEMENT)),

		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The keys are looked up again in mKeys order, so string values are parsed a second time.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_STATS, new CIMDataType(
						"CIM_ServiceStatisticalInformation"),
						getCIMObjectPathValue(pInstance, CPN_STATS)),
				new CIMProperty(CPN_ELEMENT, new CIMDataType("CIM_Service"),
						getCIMObjectPathValue(pInstance, CPN_ELEMENT)), };
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key values differ from the received path. All other path parts are copied over.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		// The typed path is attached after the typed properties, so both hold the same references.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent or unparsable. Failures are only printed.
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
