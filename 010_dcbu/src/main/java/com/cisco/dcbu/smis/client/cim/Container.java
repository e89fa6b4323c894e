/*
 * Wraps a CIM association instance in which a CIM_PhysicalPackage (GroupComponent) contains a
 * CIM_PhysicalElement (PartComponent). It also carries a non-key string LocationWithinContainer.
 * Setters reject null and write typed values, and getters cast values read from the stored
 * instance. When the client's toString() contains "WSManClient", the constructor runs
 * typeConversion. That method parses the two references into CIMObjectPath values with
 * getCIMObjectPathValue and rebuilds the instance and its object path keys. Any other client's
 * instance is stored as received.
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

public class Container extends CIMBase implements CIM_Container {
	private static final String mClassVersion = "2.6.0";
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";
	/**
	 * getKeyPropertyNames returns this shared array rather than a copy; LocationWithinContainer is
	 * not part of it.
	 */
	private static final String[] mKeys = { CPN_GROUPCOMPONENT,
			CPN_PARTCOMPONENT };
	private static final String CPN_LOCATIONWITHINCONTAINER = "LocationWithinContainer";

	public Container(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// A null client fails here on toString(). Only a client whose text contains "WSManClient"
		// has its references converted.
		if (pWBEMClient.toString().contains("WSManClient")) {
			this.typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	// Override this method as this is an association
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_PhysicalPackage"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		// Throws ClassCastException if the value is not a CIMObjectPath, as with an unconverted
		// string.
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_PhysicalElement"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	@Override
	public void setLocationWithinContainer(String pLocationWithinContainer)
			throws IllegalArgumentException {
		// Null is refused before anything is written; an empty string is accepted.
		if (pLocationWithinContainer == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T,
				pLocationWithinContainer);
	}

	@Override
	public String getLocationWithinContainer() {
		// This property passes through typeConversion untouched, so it holds whatever value the
		// source instance had.
		return (String) mCimInstance
				.getPropertyValue(CPN_LOCATIONWITHINCONTAINER);
	}

	/**
	 * Does nothing with the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}

	/**
     * Rebuilds the instance with the key properties converted to
     * CIMObjectPath references, for clients that deliver them as strings.
     */

    private void typeConversion(CIMInstance pInstance) {

            // LocationWithinContainer is left out of this list, so deriveInstance keeps it
            // unchanged from pInstance.
            CIMProperty<?> []propList = {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
									     new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // A second conversion of the same two references supplies the keys for the rebuilt
            // object path.
            CIMProperty<?> []keyProps= {new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_PhysicalPackage"), getCIMObjectPathValue(pInstance,CPN_GROUPCOMPONENT)),
									new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_PhysicalElement"), getCIMObjectPathValue(pInstance,CPN_PARTCOMPONENT))};

            CIMObjectPath op = pInstance.getObjectPath();
            // Only the key list differs from the original path, so the association keeps its
            // namespace and class name.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,op.getXmlSchemaName());
            setCIMInstance(tempInst.deriveInstance(derivedOP));

    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
            CIMObjectPath propertyValue = null;
            CIMProperty<?> p = pInstance.getProperty(pPropName);
            // With no such property, null is returned without attempting a parse.
            if(null!=p) {
                    if(p.getValue() instanceof CIMObjectPath) {
                            propertyValue = (CIMObjectPath) p.getValue();
                    }  else {
                            try {
                                    String strValue = (String)p.getValue();
                                    propertyValue = new CIMObjectPath(strValue);
                            } catch (Throwable th) {
                                    // A cast or parse failure is printed and propertyValue stays
                                    // null, so the instance is still built with a null reference.
                                    th.printStackTrace();
                            }
                    }
            }
            return propertyValue;
    }
}
