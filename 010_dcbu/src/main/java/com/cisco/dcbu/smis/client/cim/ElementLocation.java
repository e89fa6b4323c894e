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
* The CIM_ElementLocation represents the association between a 
* physical element and its location.
*/
public class ElementLocation extends CIMBase
    implements CIM_ElementLocation {
	// The class version
	private static final String mClassVersion = "2.10.0";

	// The names of the key properties
	private static final String CPN_ELEMENT = "Element";
	private static final String CPN_PHYSICALLOCATION = "PhysicalLocation";

	// The name of all key properties
	private static final String mKeys[] = {
		CPN_ELEMENT,
		CPN_PHYSICALLOCATION
	};
    /**
     * Wraps one CIM_ElementLocation association. Both keys are references: Element to a
     * CIM_ManagedElement, PhysicalLocation to a CIM_Location.
     */
    public ElementLocation(WBEMClient pWBEMClient,
    	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// If the WBEMClient is connected to the CIM server by using the WS-MAN
		// interface, then the CIMInstance objects got from the CIM server have
		// the string type for the keys of the reference type, which needs be
		// converted to the CIMObjectPath objects.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only the client's toString() text picks this path. Any other client keeps the
			// instance as received.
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
     * Method to set the Property value: Element.
     * <p/>
     * The Element which has this location.
     */
    public void setElement(CIMObjectPath pElement)
        throws IllegalArgumentException {
        // A null reference is rejected before anything is stored.
        if (pElement == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_ManagedElement"), pElement);
    }

    /**
     * Retrieve the value of property: Element.
     * <p/>
     * The Element which has this location.
     */
    public CIMObjectPath getElement() {
        // The cast expects a CIMObjectPath, and for WS-MAN clients typeConversion stores either a
        // path or null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
    }

    /**
     * Method to set the Property value: PhysicalLocation.
     * <p/>
     * The CIM_Location  
     * which is associated with the element.
     */
    public void setPhysicalLocation(CIMObjectPath pPhysicalLocation)
        throws IllegalArgumentException {
        if (pPhysicalLocation == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PHYSICALLOCATION, new CIMDataType("CIM_Location"), pPhysicalLocation);
    }

    /**
     * Retrieve the value of property: PhysicalLocation.
     * <p/>
     * The CIM_Location  
     * which is associated with the element.
     */
    public CIMObjectPath getPhysicalLocation() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PHYSICALLOCATION);
    }
    
	/**
	 * Performs elementLocation initialization.
	 *
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Converts the key properties of the ElementLocation object.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Rebuilds Element and PhysicalLocation with their declared reference classes. A key that
		// is absent or unparsable becomes a property with a null value, not an error.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty(CPN_ELEMENT, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
			new CIMProperty(CPN_PHYSICALLOCATION, 
					new CIMDataType("CIM_Location"),
					getCIMObjectPathValue(pInstance, CPN_PHYSICALLOCATION))
		};
		// Properties are replaced first and the object path second, so both carry the converted
		// keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		
		// Keys follow the order of mKeys. Each string is parsed again, giving paths separate from
		// those in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty(CPN_ELEMENT, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_ELEMENT)),
			new CIMProperty(CPN_PHYSICALLOCATION, 
					new CIMDataType("CIM_Location"),
					getCIMObjectPathValue(pInstance, CPN_PHYSICALLOCATION))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name come
		// from the received path.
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
