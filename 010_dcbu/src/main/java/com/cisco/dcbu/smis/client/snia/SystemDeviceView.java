/*
 * Wraps one CIM association instance linking a system (GroupComponent) to a managed element
 * (PartComponent). Both are held as object-path references and together form the key. The
 * constructor stores the instance as given, unless the client's toString contains "WSManClient";
 * then typeConversion turns each reference, whether already typed or a string, into a
 * CIMObjectPath and rebuilds the path keys from the same two values. Setters reject null and store
 * references typed by class name, and getters cast to CIMObjectPath.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * An association of a view to the containing system, or an association of a
 * view to an element that is part of this view.
 */
public class SystemDeviceView extends CIMBase implements SNIA_SystemDeviceView {
	private static final String mClassVersion = "2.13.0";

	/**
	 * Both properties are keys, matching the two-entry keyProps that typeConversion builds.
	 */
	private static final String[] mKeys = { "GroupComponent","PartComponent" };

	// Property Names
	private static final String CPN_GROUPCOMPONENT = "GroupComponent";

	private static final String CPN_PARTCOMPONENT = "PartComponent";

	public SystemDeviceView(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setGroupComponent(final CIMObjectPath pGroupComponent)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pGroupComponent == null) {
			throw new IllegalArgumentException();
		}

		// The data type is a reference to CIM_System rather than a plain type, the same type
		// typeConversion gives this property.
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_System"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));
	}

	public void setPartComponent(final CIMObjectPath pPartComponent)
			throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pPartComponent == null) {
			throw new IllegalArgumentException();
		}

		// Typed as a reference to CIM_ManagedElement, matching typeConversion; a null argument has
		// already thrown above, so the property cannot be cleared here.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
				"CIM_ManagedElement"), pPartComponent);
	}

	public CIMObjectPath getPartComponent() {
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));
	}

	public void initialize(final ProviderHandle pHandle) throws WBEMException {
		// intentionally empty
	}

	/**
	 * propList and keyProps hold equal values built by separate calls, so each reference is read,
	 * and parsed if it is a string, twice. A reference that cannot be read becomes null in both
	 * the property and the key.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// convert the typed properties and store them in an array
		CIMProperty<?>[] propList = new CIMProperty<?>[] { 
				new CIMProperty<CIMObjectPath>(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_System"),
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(
						CPN_PARTCOMPONENT,
						new CIMDataType("CIM_ManagedElement"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
		// override with array
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// assign key property
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { 
				new CIMProperty<CIMObjectPath>(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_System"),
						getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty<CIMObjectPath>(
						CPN_PARTCOMPONENT,
						new CIMDataType("CIM_ManagedElement"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
		// Only the keys change: scheme, host, port, namespace, class name and XML schema name all
		// come from pInstance's path.
		CIMObjectPath op = pInstance.getObjectPath();
		// override key properties
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A string value is parsed by the CIMObjectPath(String) constructor. A value that is neither a
	 * path nor a String, or a string the constructor rejects, is printed to standard error and
	 * gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				// we need to convert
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
