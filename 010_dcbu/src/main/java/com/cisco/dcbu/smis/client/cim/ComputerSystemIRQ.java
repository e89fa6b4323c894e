/*
 * Wraps a CIM association that ties a computer system (GroupComponent) to an IRQ element
 * (PartComponent), held as two object-path references. When the client's toString contains
 * WSManClient, the constructor runs typeConversion, which turns both references into typed
 * CIMObjectPath values and rebuilds the instance's object path with them as keys. Otherwise the
 * given instance is stored as is, and the accessors work on that stored state.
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

public class ComputerSystemIRQ extends CIMBase implements CIM_ComputerSystemIRQ {
	private final static String mClassVersion = "2.7.0";
	// Property names
	private final static String CPN_GROUPCOMPONENT = "GroupComponent";
	private final static String CPN_PARTCOMPONENT = "PartComponent";
	/**
	 * Identity needs both references, since one system can hold many IRQs and one IRQ belongs to a
	 * system.
	 */
	private final static String[] mKeys = { CPN_GROUPCOMPONENT,
			CPN_PARTCOMPONENT };

	public ComputerSystemIRQ(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Conversion runs only for WS-Man clients; for other clients the received instance is used
		// directly.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	// Getters and Setters
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// Property setter and getters
	@Override
	public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
		// Rejects null before writing, so a reference can be replaced but never removed here.
		if (pGroupComponent == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_ComputerSystem"), pGroupComponent);
	}

	@Override
	public CIMObjectPath getGroupComponent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
	}

	@Override
	public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
		if (pPartComponent == null)
			throw new IllegalArgumentException();
		// The part reference is declared as type CIM_IRQ.
		setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_IRQ"), pPartComponent);
	}

	@Override
	public CIMObjectPath getPartComponent() {
		// A stored value of any other type makes the cast throw ClassCastException.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = null;
		CIMInstance tempInst = null;
		CIMProperty<?>[] keyProps = null;
		CIMObjectPath op = null;
		
		propList = new CIMProperty[] {
				new CIMProperty(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_ComputerSystem"),
						getCIMObjectPathValue(pInstance,
								CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
						"CIM_IRQ"), getCIMObjectPathValue(
						pInstance, CPN_PARTCOMPONENT)) };
		// Builds the first derived copy, carrying the typed reference properties.
		tempInst = pInstance.deriveInstance(propList);
		
		// Parses the references again to form the keys of the new object path.
		keyProps = new CIMProperty[] {
				new CIMProperty(
						CPN_GROUPCOMPONENT,
						new CIMDataType("CIM_ComputerSystem"),
						getCIMObjectPathValue(pInstance,
								CPN_GROUPCOMPONENT)),
				new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType(
						"CIM_IRQ"), getCIMObjectPathValue(
						pInstance, CPN_PARTCOMPONENT)) };

		op = pInstance.getObjectPath();
		// Keeps scheme, host, port, namespace, class name and schema from the source path and
		// swaps only the keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), (CIMProperty[]) keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Resolves a property to an object path. A typed value passes through, a string is parsed, and
	 * an absent property gives null.
	 */
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		String strValue = null;
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					// A non-string value or a bad path string is printed rather than thrown, and
					// null is returned.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
}
