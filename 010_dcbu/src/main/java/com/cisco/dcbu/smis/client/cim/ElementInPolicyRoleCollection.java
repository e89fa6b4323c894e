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
* CIM_ElementInPolicyRoleCollection is used to associate 
* a ManagedElement with a PolicyRoleCollection
*/
public class ElementInPolicyRoleCollection extends CIMBase
    implements CIM_ElementInPolicyRoleCollection {
	// The class version
	private static final String mClassVersion = "2.8.0";

	// The names of the key properties
	private static final String CPN_COLLECTION = "Collection";
	private static final String CPN_MEMBER = "Member";

	// The name of all key properties
	private static final String mKeys[] = {
		CPN_COLLECTION,
		CPN_MEMBER
	};
    /**
     * Wraps one CIM_ElementInPolicyRoleCollection association. Both keys are references:
     * Collection to a CIM_PolicyRoleCollection, Member to a CIM_ManagedElement.
     */
    public ElementInPolicyRoleCollection(WBEMClient pWBEMClient,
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
		// Returns the shared static array, so a change made by a caller is seen by every instance.
		return mKeys;
	}
    /**
     * Method to set the Property value: Collection.
     * <p/>
     * The group, 
     * <p/>
     * Within the context of this relationship,
     * <p/>
     * PolicyRoleCollection is the Collection which has a set of roles
     * <p/>
     * defined for its Members.
     */
    public void setCollection(CIMObjectPath pCollection)
        throws IllegalArgumentException {
        // A null reference is rejected before anything is stored.
        if (pCollection == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_PolicyRoleCollection"), pCollection);
    }

    /**
     * Retrieve the value of property: Collection.
     * <p/>
     * The group, 
     * <p/>
     * Within the context of this relationship,
     * <p/>
     * PolicyRoleCollection is the Collection which has a set of roles
     * <p/>
     * defined for its Members.
     */
    public CIMObjectPath getCollection() {
        // The cast expects a CIMObjectPath, and for WS-MAN clients typeConversion stores either a
        // path or null.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
    }

    /**
     * Method to set the Property value: Member.
     * <p/>
     * The part component.
     */
    public void setMember(CIMObjectPath pMember)
        throws IllegalArgumentException {
        if (pMember == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), pMember);
    }

    /**
     * Retrieve the value of property: Member.
     * <p/>
     * The part component.
     */
    public CIMObjectPath getMember() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MEMBER);
    }
    
	/**
	 * Performs elementInPolicyRoleCollection initialization.
	 *
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Converts the key properties of the ElementInPolicyRoleCollection object.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Rebuilds Collection and Member with their declared reference classes. A key that is
		// missing or unparsable becomes a property with a null value rather than an exception.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty(CPN_COLLECTION, 
					new CIMDataType("CIM_PolicyRoleCollection"),
					getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
			new CIMProperty(CPN_MEMBER, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_MEMBER))
		};
		// Properties are replaced before the object path is rebuilt, so the instance and its path
		// both hold the converted keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		
		// Keys follow the order of mKeys. The strings are parsed a second time, giving paths
		// separate from those in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty(CPN_COLLECTION, 
					new CIMDataType("CIM_PolicyRoleCollection"),
					getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
			new CIMProperty(CPN_MEMBER, 
					new CIMDataType("CIM_ManagedElement"),
					getCIMObjectPathValue(pInstance, CPN_MEMBER))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the keys is copied from the received path: scheme, host, port,
		// namespace, class name and XML schema name.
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
		// Yields null when the property is missing or its value cannot be turned into a path.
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
