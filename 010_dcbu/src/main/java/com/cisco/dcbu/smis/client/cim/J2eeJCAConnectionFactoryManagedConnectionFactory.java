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
 * This class represents the SMIS CIM_J2eeJCAConnectionFactoryManagedConnectionFactory CIM class on the provider. 
 */
public class J2eeJCAConnectionFactoryManagedConnectionFactory extends CIMBase
        implements CIM_J2eeJCAConnectionFactoryManagedConnectionFactory {
    // The following class-specific data is encoded in the MOF file for this
    //class and compiled into the provider.

    private static final String mClassVersion = "2.8.0";
    /**
     * Both names must match the two keys rebuilt into the object path by typeConversion.
     */
    private static final String[] mKeys = {"Dependent", "Antecedent"};

    // The following constants represent the names of the class properties.
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_ANTECEDENT = "Antecedent";

    /**
     * Creates a J2eeJCAConnectionFactoryManagedConnectionFactory insance containing the values from the given CIMInstance. This
     * constructor should rarely be called on the client side. The recommended
     * way to obtain a J2eeJCAConnectionFactoryManagedConnectionFactory instance on the client is to invoke a static get
     * method on the association (CIM_J2eeJCAConnectionFactoryManagedConnectionFactory) or class
     * (CIM_J2eeJCAConnectionFactoryManagedConnectionFactory) and cast the object to CIM_J2eeJCAConnectionFactoryManagedConnectionFactory.
     * If this object will be used to modifiy properties or invoke service methods,
     * then pCIMInstance must have been obtained by accessing the class or association interface
     * using the option to get the full object (as opposed to the object path).
     * @param  pWBEMClient Reference to the WBEMClient.
     * @param  pCIMInstance Instance of CIM_J2eeJCAConnectionFactoryManagedConnectionFactory from the class or association interface to be wrapped and configured.
     */
    public J2eeJCAConnectionFactoryManagedConnectionFactory(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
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

    // Dependent property
    public void setDependent(CIMObjectPath pDependent)
                             throws IllegalArgumentException {
        if (pDependent == null) {
          throw new IllegalArgumentException();
        }
        // The data type names the referenced class, so this reference points to a
        // CIM_J2eeJCAConnectionFactory.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_J2eeJCAConnectionFactory"), pDependent);
    }

    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }


    // Antecedent property
    public void setAntecedent(CIMObjectPath pAntecedent)
                              throws IllegalArgumentException {
        if (pAntecedent == null) {
          throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_J2eeJCAManagedConnectionFactory"), pAntecedent);
    }

    public CIMObjectPath getAntecedent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }


    public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Both properties are association keys, so each is converted twice, once as an instance
	 * property and once as a key in the rebuilt path. A string value is parsed anew on each call.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty[2];
		
		propList[0] = new CIMProperty(CPN_DEPENDENT, new CIMDataType(
				"CIM_J2eeJCAConnectionFactory"), getCIMObjectPathValue(
				pInstance, CPN_DEPENDENT));
		propList[1] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
				"CIM_J2eeJCAManagedConnectionFactory"), getCIMObjectPathValue(
				pInstance, CPN_ANTECEDENT));
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Derive the new object path containing correct key datatypes
		CIMProperty<?>[] keyProps = new CIMProperty[2];
		keyProps[0] = new CIMProperty(CPN_DEPENDENT, new CIMDataType(
				"CIM_J2eeJCAConnectionFactory"), getCIMObjectPathValue(
				pInstance, CPN_DEPENDENT));
		keyProps[1] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
				"CIM_J2eeJCAManagedConnectionFactory"), getCIMObjectPathValue(
				pInstance, CPN_ANTECEDENT));
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced, and all other parts of the received path are carried over.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied last, so the final instance holds both the typed references and the
		// rebuilt keys.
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
