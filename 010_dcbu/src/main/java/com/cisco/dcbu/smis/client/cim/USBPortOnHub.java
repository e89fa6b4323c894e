/*
 * Wraps a CIM association instance that links a USB hub (Antecedent, typed CIM_USBHub) to a USB
 * port (Dependent, typed CIM_USBPort); the two references are both its only properties and its
 * keys. When the client's string form contains WSManClient, the constructor calls typeConversion,
 * which parses string references into CIMObjectPath values and rebuilds both the properties and
 * the object path keys from them. Other instances are stored unchanged. Setters refuse null, and
 * getters cast the stored value to CIMObjectPath.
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

@SuppressWarnings("unchecked")
public class USBPortOnHub extends CIMBase implements CIM_USBPortOnHub {

	private static final String mClassVersion = "2.6.0";
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public USBPortOnHub(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// The choice rests on a substring of toString, so a client whose text lacks WSManClient
		// keeps string-valued references unparsed.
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

	public void setAntecedent(CIMObjectPath pAntecedent)
		throws IllegalArgumentException {
		if (pAntecedent == null) throw new IllegalArgumentException();
		// The declared reference type here must match the one used in typeConversion, or set and
		// parsed values would carry different types.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_USBHub"),
				pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
		throws IllegalArgumentException {
		if (pDependent == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_USBPort"),
				pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/*
	 * Rebuilds the instance and its object path with typed property values,
	 * since values may arrive as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {

		// An unparsable reference yields null, so the derived instance keeps the property with a
		// null value.
		CIMProperty[] propList = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_USBHub"), getCIMObjectPathValue(pInstance,
						CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType(
						"CIM_USBPort"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)), };
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Both keys are parsed again for the object path, which is why each bad string is printed
		// twice.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType(
						"CIM_USBHub"), getCIMObjectPathValue(pInstance,
						CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType(
						"CIM_USBPort"), getCIMObjectPathValue(pInstance,
						CPN_DEPENDENT)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything except the keys comes from the original path, so only the key values change.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The instance is stored only after both the properties and the path are rebuilt.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			// An already-typed path passes through unchanged; a string is parsed, and any failure,
			// including a non-string value failing the cast, is printed and returns null.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
