/*
 * Wraps a CIM association instance whose two key properties, Antecedent and Dependent, are
 * object-path references typed to CIM_System and CIM_SystemSetting. The constructor decides how
 * the instance is stored. For a client whose string form contains WSManClient, both references are
 * rebuilt as typed CIMObjectPath values, in the instance properties and in the object path keys.
 * For any other client, the instance is stored as delivered. Setters refuse null with
 * IllegalArgumentException before writing through setPropertyValue, and getters cast whatever the
 * wrapped instance holds.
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

public class SettingForSystem extends CIMBase implements CIM_SettingForSystem {

	private static final String mClassVersion = "2.10.0";
	/**
	 * Key names, in the same order as the key properties rebuilt in typeConversion.
	 */
	private static final String mKeys[] = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public SettingForSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is detected only by its toString text, and a client whose text lacks
		// WSManClient skips conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SystemSetting"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// WS-Management clients may deliver references as strings; rebuild them as typed values.
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SystemSetting"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
		// Each key below parses the delivered value again, so a value that fails to parse yields a
		// null-valued key as well as a null property.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_SystemSetting"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		// Rebuild the object path with the typed key properties
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value already typed as an object path is kept. Anything else is treated as a
			// string, and a non-string value or an unparsable string throws inside the try, prints
			// a stack trace and leaves the result null.
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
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
