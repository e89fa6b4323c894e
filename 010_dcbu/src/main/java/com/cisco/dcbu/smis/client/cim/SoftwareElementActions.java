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
 * Relationship between a SoftwareElement and its supported Actions.
 */
public class SoftwareElementActions extends CIMBase implements
		CIM_SoftwareElementActions {
	private static final String mClassVersion = "2.6.0";
	/**
	 * Both keys are references. Every caller receives this same array, so it must not be changed.
	 */
	private static final String[] mKeys = { "Element", "Action" };
	private static final String CPN_ELEMENT = "Element";
	private static final String CPN_ACTION = "Action";

	/**
	 * Constructor for the SoftwareElementActions instance.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient in use.
	 * @param pCIMInstance
	 *            actual instance of the management class.
	 */
	public SoftwareElementActions(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The same WS-Man check by client toString text is used here. Instances from other clients
		// are kept as received.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns the class version.
	 * 
	 * @return String
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns key property name.
	 * 
	 * @return String[]
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Set the value for the 'Element' property.
	 * 
	 * @param pElement
	 *            New value for 'Element' (cannot be null).
	 */
	public void setElement(CIMObjectPath pElement)
			throws IllegalArgumentException {
		if (pElement == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names the class that the path must point to, and typeConversion uses
		// the same reference type.
		setPropertyValue(CPN_ELEMENT,
				new CIMDataType("CIM_SoftwareElement"), pElement);
	}

	/**
	 * Retrieve the value for the 'Element' property.
	 */
	public CIMObjectPath getElement() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
	}

	/**
	 * Set the value for the 'Action' property.
	 * 
	 * @param pAction
	 *            New value for 'Action' (cannot be null).
	 */
	public void setAction(CIMObjectPath pAction)
			throws IllegalArgumentException {
		if (pAction == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ACTION, new CIMDataType(
						"CIM_Action"), pAction);
	}

	/**
	 * Retrieve the value for the 'Action' property.
	 */
	public CIMObjectPath getAction() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ACTION);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed values, since WS-Man delivers
	 * property values as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// create CIMInstance
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType(
						"CIM_SoftwareElement"), getCIMObjectPathValue(
						pInstance, CPN_ELEMENT)),
				new CIMProperty<CIMObjectPath>(CPN_ACTION,
						new CIMDataType("CIM_Action"),
						getCIMObjectPathValue(pInstance, CPN_ACTION)) };

		// Both properties are references that WS-Man can deliver as path strings. They are parsed
		// into CIMObjectPath values typed as references to CIM_SoftwareElement and CIM_Action, and
		// one that cannot be parsed becomes null.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// for key property
		CIMProperty[] keyProps = new CIMProperty[] {
				new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType(
						"CIM_SoftwareElement"), getCIMObjectPathValue(
						pInstance, CPN_ELEMENT)),
				new CIMProperty<CIMObjectPath>(CPN_ACTION,
						new CIMDataType("CIM_Action"),
						getCIMObjectPathValue(pInstance, CPN_ACTION)) };

		// The path keys are rebuilt from the same converted references so that the path matches
		// the instance. The other path parts are copied from the incoming path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}

	/**
	 * Returns a value already typed as CIMObjectPath, or parses it from its string form. A missing
	 * property returns null, and so does a failed cast or parse, after the exception is printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property) {
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
}
