/*
 * Wraps a CIM association instance that ties a policy repository (Antecedent) to a policy action
 * (Dependent); both are object-path references and both are keys. For a client whose toString
 * contains "WSManClient", the constructor runs typeConversion. It turns both references into
 * CIMObjectPath values typed as references to CIM_PolicyRepository and CIM_PolicyAction, and
 * rebuilds the object path with them as its keys. For other clients the instance goes to
 * setCIMInstance unchanged, and getters cast the stored values back to CIMObjectPath.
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

public class PolicyActionInPolicyRepository extends CIMBase implements CIM_PolicyActionInPolicyRepository {
    private static final String mClassVersion = "2.7.0";
	/**
	 * Both properties are keys, and getKeyPropertyNames returns this shared array of two names
	 * itself.
	 */
	private static final String[] mKeys = new String[] {"Antecedent", "Dependent"};

	// Fully Qualified API - Property Names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	// Fully Qualified API - Constructors
	public PolicyActionInPolicyRepository(WBEMClient pWbemClient, CIMInstance pInstance) {
		super(pWbemClient, pInstance);
		if (pWbemClient.toString().contains("WSManClient")) {
			typeConversion(pInstance);
		} else {
			setCIMInstance(pInstance);
		}
	}

	// Fully Qualified API - Version Information
	public String getClassVersion() {
		return mClassVersion;
	}

	// Fully Qualified API - Utility Functions
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// Fully Qualified API - Set Property Values
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		// Null is rejected before setPropertyValue, so this setter cannot clear the reference.
		if (pAntecedent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PolicyRepository"), pAntecedent);
	}

	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PolicyAction"), pDependent);
	}

	// Fully Qualified API - Get Property Values
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	// Fully Qualified API - Other Functions
	public void initialize(ProviderHandle handle) throws WBEMException {
		// Ignore
	}

	// Fully Qualified API - Utility Functions for WINRM support, converting instance properties
    private void typeConversion(CIMInstance pInstance) {
        
        // The instance gets both references as CIMObjectPath values first. The object path built
        // below gets the same two as keys, each from its own getCIMObjectPathValue call.
        CIMProperty<?>[] propList = {
        		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PolicyRepository"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),			
        };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        CIMProperty<?>[] keyProps = {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_PolicyRepository"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyAction"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),			
        };        
        
        // Only the key list of the incoming path is replaced. Scheme, host, port, namespace, class
        // name and XML schema name are copied over.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), 
        		op.getHost(), 
        		op.getPort(), 
        		op.getNamespace(), 
        		op.getObjectName(), 
        		keyProps, 
        		op.getXmlSchemaName());
        
        // The path is applied to tempInst so the result keeps the converted reference values as
        // well as the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * Returns an existing CIMObjectPath as is and builds one from a String. It returns null when
     * the property is missing, or when the cast or the construction throws, after printing the
     * trace.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	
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
