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
 * Java representation of CIM Class: IPsecPolicyForEndpoint<br>
 * Version: 2.8.0<br>
 * <p> This class represents the association between a PolicyGroup and the 
 * Endpoint(s) to which it applies.<br>
 */

public class IPsecPolicyForEndpoint extends CIMBase implements CIM_IPsecPolicyForEndpoint {
    // Class version.
    private final static String mClassVersion = "2.8.0";
    // Names of key properties.
    private final static String[] mKeys = new String[] {
        "Antecedent",
        "Dependent"
    };
    // Names of the class properties.
    private final static String CPN_ANTECEDENT = "Antecedent";
    private final static String CPN_DEPENDENT = "Dependent";

    /**
     * This constructor creates an instance of IPsecPolicyForEndpoint class.
     * @param pWBEMClient - The WBEMClient interface.
     * @param pCIMInstance - The CIMInstance instance.
     */
    public IPsecPolicyForEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // The client kind is told apart only by its toString text. For WS-Man clients the
        // references are rebuilt from strings, and other clients' instances are kept as given.
        if(pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    /** 
     * This method returns the version of this class.
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    // Property getters and setters
    
    /** 
     * This method returns names of the key properties
     * @return The array of key property names
     */
    public String[] getKeyPropertyNames() {
        return (mKeys);
    }

    /**
     * This method sets <i>Antecedent</i>.<br>
     * @param pAntecedent property value
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
                throws IllegalArgumentException {
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }
        // The reference is typed to the CIM_IPProtocolEndpoint class. typeConversion uses the same
        // reference class, so values from both paths carry one type.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_IPProtocolEndpoint"), pAntecedent);
    }

    /**
     * This method returns <i>Antecedent</i>.<br>
     * <p>
     * Description of the property: The IPProtocolEndpoint.
     * @return property value
     */
    public CIMObjectPath getAntecedent() {
        // The cast expects a CIMObjectPath. On the WS-Man path a string value has already been
        // turned into a path by typeConversion.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * This method sets <i>Dependent</i>.<br>
     * @param pDependent property value
     */
    public void setDependent(CIMObjectPath pDependent)
                throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }
        // The reference is typed to the CIM_PolicyGroup class, matching the type typeConversion
        // gives Dependent.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), pDependent);
    }

    /**
     * This method returns <i>Dependent</i>.<br>
     * <p>
     * Description of the property: The PolicyGroup.
     * @return property value
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // Rebuilds the instance with properly typed references, as WS-Man clients deliver them as strings.
    @SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance) {
    	// Both references are also the keys, so each is parsed twice: once for the instance
    	// properties and once for the object path below.
    	CIMProperty<?>[] propList = new CIMProperty[] {
    			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_IPProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
    		};
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key entries must match mKeys in names and order. A reference that fails to parse
        // goes into the path as null.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
        		new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_IPProtocolEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_PolicyGroup"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The new path keeps the scheme, host, port, namespace, class name and schema name of the
        // received path, and only the keys change.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent. A CIMObjectPath value is returned as is, and any
     * other value is parsed from its string form.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();
			} else {
				try {
    			    String strValue = (String)property.getValue();
    			    propertyValue = new CIMObjectPath(strValue);
				} catch(Throwable th) {
					// A value that is neither a path nor a parsable string prints its trace and
					// yields null, so construction still completes.
					th.printStackTrace();
				}
    		}
		}
        return propertyValue;
    }
}
