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
* This association links a profile to a ManagedElement, 
* for which it represents functionality.
*/
public class ElementProfile extends CIMBase
    implements CIM_ElementProfile {
	// The class version
	private static final String mClassVersion = "2.10.0";

	// The names of the key properties
	private static final String CPN_MANAGEDELEMENT = "ManagedElement";
	private static final String CPN_PROFILE = "Profile";

	// The name of all key properties
	private static final String mKeys[] = {
		CPN_MANAGEDELEMENT,
		CPN_PROFILE
	};
    /**
     * Wraps one CIM_ElementProfile association. Both keys are references: ManagedElement to a
     * CIM_ManagedElement, Profile to a CIM_Profile.
     */
    public ElementProfile(WBEMClient pWBEMClient,
    	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// If the WBEMClient is connected to the CIM server by using the WS-MAN
		// interface, then the CIMInstance objects got from the CIM server have
		// the string type for the keys of the reference type, which needs be
		// converted to the CIMObjectPath objects.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only the client's toString() text chooses this path. Every other client keeps the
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
		// Returns the shared static array, so a change made by a caller is visible to every
		// instance.
		return mKeys;
	}
    /**
     * Method to set the Property value: ManagedElement.
     * <p/>
     * The ManagedElement which the profile exists to define.
     */
    public void setManagedElement(CIMObjectPath pManagedElement)
        throws IllegalArgumentException {
        // A null reference is rejected before anything is stored.
        if (pManagedElement == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pManagedElement);
    }

    /**
     * Retrieve the value of property: ManagedElement.
     * <p/>
     * The ManagedElement which the profile exists to define.
     */
    public CIMObjectPath getManagedElement() {
        // The cast expects a CIMObjectPath, and for WS-MAN clients typeConversion stores either a
        // path or null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MANAGEDELEMENT);
    }

    /**
     * Method to set the Property value: Profile.
     * <p/>
     * The associated Profile which defines the funtionality of 
     * an extrinsic method and/or properties for the ManagedElement.
     */
    public void setProfile(CIMObjectPath pProfile)
        throws IllegalArgumentException {
        if (pProfile == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PROFILE, new CIMDataType("CIM_Profile"), pProfile);
    }

    /**
     * Retrieve the value of property: Profile.
     * <p/>
     * The associated Profile which defines the funtionality of 
     * an extrinsic method and/or properties for the ManagedElement.
     */
    public CIMObjectPath getProfile() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PROFILE);
    }
    
	/**
	 * Performs elementProfile initialization.
	 *
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Converts the key properties of the ElementProfile object.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Rebuilds ManagedElement and Profile with their declared reference classes. A key that is
		// missing or unparsable becomes a property with a null value rather than an exception.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty(CPN_MANAGEDELEMENT, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
			new CIMProperty(CPN_PROFILE, 
					new CIMDataType("CIM_Profile"),
					getCIMObjectPathValue(pInstance, CPN_PROFILE))
		};
		// Properties are replaced before the object path, so the instance and its path both hold
		// the converted keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		
		// Keys follow the order of mKeys. The strings are parsed a second time, giving paths
		// separate from those in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty(CPN_MANAGEDELEMENT, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),
			new CIMProperty(CPN_PROFILE, 
					new CIMDataType("CIM_Profile"),
					getCIMObjectPathValue(pInstance, CPN_PROFILE))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path; only the keys differ.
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
		// Yields null when the property is absent or its value cannot be turned into a path.
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				// Reached for every value that is not already a CIMObjectPath, null included. A
				// non-string value fails the cast.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// A failed cast or parse is only printed, and null is returned.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
