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
* The CIM_ElementInSchedulingService represents a relationship 
* between a CIM_SchedulingElement and an CIM_PacketSchedulingService. 
* The CIM_SchedulingElement is any managed element that may be 
* scheduled, e.g., a Queue or a LogicalPort
*/
public class ElementInSchedulingService extends CIMBase
    implements CIM_ElementInSchedulingService {
	// The class version
	private static final String mClassVersion = "2.7.0";

	// The names of the key properties
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	// The name of all key properties
	private static final String mKeys[] = {
		CPN_GROUPCOMPONENT,
		CPN_PARTCOMPONENT
	};
    /**
     * Wraps one CIM_ElementInSchedulingService association. Both keys are references:
     * GroupComponent to a CIM_PacketSchedulingService, PartComponent to a CIM_SchedulingElement.
     */
    public ElementInSchedulingService(WBEMClient pWBEMClient,
    	CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// If the WBEMClient is connected to the CIM server by using the WS-MAN
		// interface, then the CIMInstance objects got from the CIM server have
		// the string type for the keys of the reference type, which needs be
		// converted to the CIMObjectPath objects.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Only the client's toString() text selects this conversion. Every other client keeps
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
     * Method to set the Property value: GroupComponent.
     * <p/>
     * The CIM_PacketSchedulingService which has the CIM_SchedulingElement  
     * as dependent.
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException {
        // A null reference is refused before any property is written.
        if (pGroupComponent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_PacketSchedulingService"), pGroupComponent);
    }

    /**
     * Retrieve the value of property: GroupComponent.
     * <p/>
     * The CIM_PacketSchedulingService which has the CIM_SchedulingElement  
     * as dependent.
     */
    public CIMObjectPath getGroupComponent() {
        // The cast expects a CIMObjectPath. For WS-MAN clients typeConversion stores either a path
        // or null here.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Method to set the Property value: PartComponent.
     * <p/>
     * The CIM_SchedulingElement  
     * which is scheduled by the CIM_PacketSchedulingService.
     */
    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException {
        if (pPartComponent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_SchedulingElement"), pPartComponent);
    }

    /**
     * Retrieve the value of property: PartComponent.
     * <p/>
     * The CIM_SchedulingElement  
     * which is scheduled by the CIM_PacketSchedulingService.
     */
    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
	/**
	 * Performs elementInSchedulingService initialization.
	 *
	 * @param pHandle
	 * @throws WBEMException
	 */
	public void initialize (ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts the key properties of the elementInSchedulingService object.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// Rebuilds GroupComponent and PartComponent with their declared reference classes. A
		// missing or unparsable key turns into a property with a null value, not a failure.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty(CPN_GROUPCOMPONENT, 
					new CIMDataType("CIM_PacketSchedulingService"),
					getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, 
					new CIMDataType("CIM_SchedulingElement"),
					getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
		};
		// Properties are replaced first and the object path second, so both end up with the
		// converted keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList); 
		
		// Key order matches mKeys. Each key string is parsed again, so these paths are separate
		// objects from those in propList.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty(CPN_GROUPCOMPONENT, 
					new CIMDataType("CIM_PacketSchedulingService"),
					getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
			new CIMProperty(CPN_PARTCOMPONENT, 
					new CIMDataType("CIM_SchedulingElement"),
					getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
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
