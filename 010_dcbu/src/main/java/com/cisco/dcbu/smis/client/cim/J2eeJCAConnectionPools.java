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
 * This class represents the SMIS CIM_J2eeJCAConnectionPools CIM class on the provider. 
 */
public class J2eeJCAConnectionPools extends CIMBase
        implements CIM_J2eeJCAConnectionPools {
    // The following class-specific data is encoded in the MOF file for this
    //class and compiled into the provider.

    private static final String mClassVersion = "2.8.0";
    /**
     * Both names must match the two keys rebuilt into the object path by typeConversion.
     */
    private static final String[] mKeys = {"Stats", "RelatedStats"};

    // The following constants represent the names of the class properties.
    private static final String CPN_STATS = "Stats";
    private static final String CPN_RELATEDSTATS = "RelatedStats";
    /**
     * Description is not a key and is not converted, so it keeps the value received.
     */
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * Creates a J2eeJCAConnectionPools insance containing the values from the given CIMInstance. This
     * constructor should rarely be called on the client side. The recommended
     * way to obtain a J2eeJCAConnectionPools instance on the client is to invoke a static get
     * method on the association (CIM_J2eeJCAConnectionPools) or class
     * (CIM_J2eeJCAConnectionPools) and cast the object to CIM_J2eeJCAConnectionPools.
     * If this object will be used to modifiy properties or invoke service methods,
     * then pCIMInstance must have been obtained by accessing the class or association interface
     * using the option to get the full object (as opposed to the object path).
     * @param  pWBEMClient Reference to the WBEMClient.
     * @param  pCIMInstance Instance of CIM_J2eeJCAConnectionPools from the class or association interface to be wrapped and configured.
     */
    public J2eeJCAConnectionPools(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // Only a client whose toString contains "WSManClient" has its reference values parsed.
        // Other clients keep the instance as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
	@Override
    public String getClassVersion() {
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    // Stats property
    public void setStats(CIMObjectPath pStats)
                         throws IllegalArgumentException {
        if (pStats == null) {
          throw new IllegalArgumentException();
        }
        // The data type carries the referenced class name, CIM_J2eeJCAStats, for this reference.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_J2eeJCAStats"), pStats);
    }

    public CIMObjectPath getStats() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
    }


    // RelatedStats property
    public void setRelatedStats(CIMObjectPath pRelatedStats)
                                throws IllegalArgumentException {
        if (pRelatedStats == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RELATEDSTATS, new CIMDataType("CIM_J2eeConnectionPoolStats"), pRelatedStats);
    }

    public CIMObjectPath getRelatedStats() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_RELATEDSTATS);
    }


    // Description property
    public void setDescription(String pDescription)
                               throws IllegalArgumentException {
        if (pDescription == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts only the two reference keys, and Description keeps its received value. Each key is
	 * parsed twice, once for the property list and once for the object path.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty[2];
		
		propList[0] = new CIMProperty(CPN_STATS, new CIMDataType(
				"CIM_J2eeJCAStats"), getCIMObjectPathValue(pInstance,
				CPN_STATS));
		propList[1] = new CIMProperty(CPN_RELATEDSTATS, new CIMDataType(
				"CIM_J2eeConnectionPoolStats"), getCIMObjectPathValue(
				pInstance, CPN_RELATEDSTATS));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Derive the new object path containing correct key datatypes
		CIMProperty<?>[] keyProps = new CIMProperty[2];
		keyProps[0] = new CIMProperty(CPN_STATS, new CIMDataType(
				"CIM_J2eeJCAStats"), getCIMObjectPathValue(pInstance, CPN_STATS));
		keyProps[1] = new CIMProperty(CPN_RELATEDSTATS, new CIMDataType(
				"CIM_J2eeConnectionPoolStats"), getCIMObjectPathValue(pInstance,
				CPN_RELATEDSTATS));
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced, and scheme, host, port, namespace, class name and schema
		// name come from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied last, to the instance already holding the typed references, so the
		// result carries both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the reference unchanged when it is already a CIMObjectPath, otherwise parses its
	 * string form. An absent property, a non-string value or a failed parse gives null after the
	 * stack trace is printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance instance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = instance.getProperty(pPropName);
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
