/*
 * Wraps a CIM instance that links a redundancy group, held as the GroupComponent reference, to a
 * member element, held as the PartComponent reference. The constructor picks the path by the
 * client's toString text. When it names a WS-Man client, typeConversion rebuilds the instance so
 * that both references and both object-path keys become CIMObjectPath values. Otherwise the
 * instance is stored unchanged. Getters read mCimInstance directly, and setters go through
 * CIMBase.setPropertyValue with the reference's class as the data type.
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

public class RedundancyComponent extends CIMBase implements CIM_RedundancyComponent {

	private static final String mClassVersion = "2.13.0";

	/**
	 * Must name the same two properties that typeConversion puts into keyProps, since those become
	 * the keys of the rebuilt object path.
	 */
	private static final String[] mKeys = { "GroupComponent", "PartComponent" };

	private static final String CPN_GROUPCOMPONENT = "GroupComponent";
	private static final String CPN_PARTCOMPONENT = "PartComponent";

	public RedundancyComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Without conversion, a reference that arrives as a string would make the getters'
		// CIMObjectPath cast throw ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// GroupComponent
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_RedundancyGroup"), pGroupComponent);
	}

	public CIMObjectPath getGroupComponent() {
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));
	}

	// PartComponent
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedSystemElement"),
				pPartComponent);
	}

	public CIMObjectPath getPartComponent() {
		return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));
	}

	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
		// Nothing to initialize.
	}

	// Rebuilds the instance with values converted from the string forms a WS-Man client returns.
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_RedundancyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedSystemElement"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = { new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType(
				"CIM_RedundancyGroup"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_ManagedSystemElement"),
						getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Keeps every part of the received path except its keys, which are replaced by the
		// converted references so the path agrees with the instance's property values.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps,
				op.getXmlSchemaName());
		// The result carries both the converted properties and the rebuilt path, and it replaces
		// whatever the superclass constructor stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {

			// Any value that is not already a path is treated as the string form of one and
			// parsed.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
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
