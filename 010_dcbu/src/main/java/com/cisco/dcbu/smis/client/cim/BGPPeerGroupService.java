/*
 * Wraps a CIM association instance that links a BGP peer group (Antecedent) to a BGP service
 * (Dependent). These two object-path references together form its key. For a client whose toString
 * contains WSManClient, the constructor converts both references from string form to CIMObjectPath
 * and rebuilds the object path from them; otherwise it stores the instance unchanged. Setters
 * reject null and type each reference with the class name of its target.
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

public class BGPPeerGroupService extends CIMBase implements
		CIM_BGPPeerGroupService {
	private static final String mClassVersion = "2.7.0";

	private static final String CPN_ANTECEDENT = "Antecedent";

	private static final String CPN_DEPENDENT = "Dependent";

	private static final String[] mKeys = { CPN_ANTECEDENT, CPN_DEPENDENT };

	public BGPPeerGroupService(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Instances from WSManClient need their property values converted to CIM types
		if (pWBEMClient.toString().contains("WSManClient")) {
			this.typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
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
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names the target class, and typeConversion uses the same name, so
		// both routes give this property the same type.
		this.setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_BGPPeerGroup"),
				pAntecedent);
	}

	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		this.setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BGPService"),
				pDependent);
	}

	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// Converts the property values of a WSManClient instance to their CIM types
	private void typeConversion(CIMInstance pInstance) {

		// Both properties are also keys, so the same two references are built again below for the
		// path, and each helper call parses the string afresh.
		CIMProperty<?>[] propList = {
				new CIMProperty("Antecedent",
						new CIMDataType("CIM_BGPPeerGroup"),
						getCIMObjectPathValue(pInstance, "Antecedent")),
				new CIMProperty("Dependent", new CIMDataType("CIM_BGPService"),
						getCIMObjectPathValue(pInstance, "Dependent")) };

		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Rebuild the object path with typed key properties and set it on
		// the updated instance
		CIMProperty<?>[] keyProps = {
				new CIMProperty("Antecedent",
						new CIMDataType("CIM_BGPPeerGroup"),
						getCIMObjectPathValue(pInstance, "Antecedent")),
				new CIMProperty("Dependent", new CIMDataType("CIM_BGPService"),
						getCIMObjectPathValue(pInstance, "Dependent")) };

		// Only the key properties change; the rest of the path is copied from the incoming one.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value unchanged when it is already a CIMObjectPath, otherwise parses its text as
	 * an object path; a missing property, a non-String value or unparsable text all give null, the
	 * last two after printing the stack trace.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
			String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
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
