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
* The CIM_ElementInConnector is an abstract relationship, to
* represent any association between an connector and the element
* that utilizes it, or time scopes its usage
*/
public class ElementInConnector extends CIMBase
    implements CIM_ElementInConnector {
	// The class version
	private static final String mClassVersion = "2.18.0";

	// The names of the key properties
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	// The name of all key properties
	private static final String mKeys[] = {
		CPN_ANTECEDENT,
		CPN_DEPENDENT
	};
    /**
     * Wraps one CIM_ElementInConnector association. Both keys are references: Antecedent to a
     * CIM_PhysicalConnector, Dependent to a CIM_PhysicalElement.
     */
    public ElementInConnector(WBEMClient pWBEMClient,
    	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// If the WBEMClient is connected to the CIM server by using the WS-MAN
		// interface, then the CIMInstance objects got from the CIM server have
		// the string type for the keys of the reference type, which needs be
		// converted to the CIMObjectPath objects.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only the client's toString() text picks this path. Any other client keeps the
			// instance exactly as received.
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
		// Returns the shared static array, so a caller that changes it changes it for every
		// instance.
		return mKeys;
	}
    /**
     * Method to set the Property value: Antecedent.
     * <p/>
     * The connector connected to a piece of hardware
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException {
        // A null reference is rejected before anything is stored.
        if (pAntecedent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalConnector"), pAntecedent);
    }

    /**
     * Retrieve the value of property: Antecedent.
     * <p/>
     * The connector connected to a piece of hardware
     */
    public CIMObjectPath getAntecedent() {
        // The cast expects a CIMObjectPath, and for WS-MAN clients typeConversion stores either a
        // path or null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Method to set the Property value: Dependent.
     * <p/>
     * The piece of hardware which connects to the connector
     */
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException {
        if (pDependent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_PhysicalElement"), pDependent);
    }

    /**
     * Retrieve the value of property: Dependent.
     * <p/>
     * The piece of hardware which connects to the connector
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }
    
	/**
	 * Performs elementInConnector initialization.
	 *
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts the key properties of the connector object.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Rebuilds both keys with their declared reference classes. A key that is absent or
		// unparsable becomes a property with a null value, not an error.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty(CPN_ANTECEDENT, 
					new CIMDataType("CIM_PhysicalConnector"),
					getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, 
					new CIMDataType("CIM_PhysicalElement"),
					getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		// Properties are replaced first and the object path second, so both carry the converted
		// keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		
		// Keys follow the order of mKeys. Each string is parsed again here, giving paths separate
		// from those in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty(CPN_ANTECEDENT, 
					new CIMDataType("CIM_PhysicalConnector"),
					getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty(CPN_DEPENDENT, 
					new CIMDataType("CIM_PhysicalElement"),
					getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path; only the keys change.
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
		// Yields null when the property is missing or its value cannot become a path.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				// Any value that is not already a CIMObjectPath, null included, takes this branch.
				// A non-string value fails the cast.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// A failed cast or parse is only printed, and the caller gets null.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
