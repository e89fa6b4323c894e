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
* CIM_ElementSecuritySensitivity represents an association between 
* a name of a sensitivity category, mapped to a single security level, 
* whose members are elements which are authorized to access categorized objects.
*/
public class ElementSecuritySensitivity extends CIMBase
    implements CIM_ElementSecuritySensitivity {
	// The class version
	private static final String mClassVersion = "2.8.0";

	// The names of the key properties
	private static final String CPN_SECURITYLEVEL = "SecurityLevel";
	private static final String CPN_MANAGEDELEMENT = "ManagedElement";

	// The name of all key properties
	private static final String mKeys[] = {
		CPN_SECURITYLEVEL,
		CPN_MANAGEDELEMENT
	};
    /**
     * Wraps one CIM_ElementSecuritySensitivity association. Both keys are references:
     * SecurityLevel to a CIM_SecuritySensitivity, ManagedElement to a CIM_ManagedElement.
     */
    public ElementSecuritySensitivity(WBEMClient pWBEMClient,
    	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// If the WBEMClient is connected to the CIM server by using the WS-MAN
		// interface, then the CIMInstance objects got from the CIM server have
		// the string type for the keys of the reference type, which needs be
		// converted to the CIMObjectPath objects.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only the client's toString() text selects this conversion. Any other client keeps
			// the instance exactly as received.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
    }
    
	/**
	 * @return the current class version
	 */
	public String getClassVersion () {
		return mClassVersion;
	}

	/**
	 * @return the name list of all key properties
	 */
	public String[] getKeyPropertyNames () {
		// Returns the shared static array itself, so a caller that modifies it affects every
		// instance.
		return mKeys;
	}
    /**
     * Method to set the Property value: SecurityLevel.
     * <p/>
     * The CIM_SecuritySensitivity 
     * representing the sensitivity levels.
     */
    public void setSecurityLevel(CIMObjectPath pSecurityLevel)
        throws IllegalArgumentException {
        // A null reference is refused before any property is written.
        if (pSecurityLevel == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SECURITYLEVEL, new CIMDataType("CIM_SecuritySensitivity"), pSecurityLevel);
    }

    /**
     * Retrieve the value of property: SecurityLevel.
     * <p/>
     * The CIM_SecuritySensitivity 
     * representing the sensitivity levels.
     */
    public CIMObjectPath getSecurityLevel() {
        // The cast expects a CIMObjectPath. For WS-MAN clients typeConversion stores either a path
        // or null here.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_SECURITYLEVEL);
    }

    /**
     * Method to set the Property value: ManagedElement.
     * <p/>
     * The ManagedElement  
     * which is authorized for this sensitivity level.
     */
    public void setManagedElement(CIMObjectPath pManagedElement)
        throws IllegalArgumentException {
        if (pManagedElement == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pManagedElement);
    }

    /**
     * Retrieve the value of property: ManagedElement.
     * <p/>
     * The ManagedElement  
     * which is authorized for this sensitivity level.
     */
    public CIMObjectPath getManagedElement() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT);
    }
    
	/**
	 * Performs elementSecuritySensitivity initialization.
	 *
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Converts the key properties of the ElementSecuritySensitivity object.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Rebuilds SecurityLevel and ManagedElement with their declared reference classes. A
		// missing or unparsable key turns into a property with a null value, not a failure.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty(CPN_SECURITYLEVEL, 
					new CIMDataType("CIM_SecuritySensitivity"),
					getCIMObjectPathValue(pInstance, CPN_SECURITYLEVEL)),
			new CIMProperty(CPN_MANAGEDELEMENT, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT))
		};
		// Properties are replaced first and the object path second, so both end up with the
		// converted keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		
		// Key order matches mKeys, SecurityLevel first. Each string is parsed again, so these
		// paths are separate objects from those in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty(CPN_SECURITYLEVEL, 
					new CIMDataType("CIM_SecuritySensitivity"),
					getCIMObjectPathValue(pInstance, CPN_SECURITYLEVEL)),
			new CIMProperty(CPN_MANAGEDELEMENT, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are kept from the received
		// path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Gets the CIMObjectPath-typed property value from the CIM instance.
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		// Yields null when the property is absent or its value cannot be made into a path.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				// Every value that is not already a CIMObjectPath, including null, comes here. A
				// value that is not a String fails the cast.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// A failed cast or parse is only printed, and the method returns null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
