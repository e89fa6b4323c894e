/*
 * Wraps one CIMInstance that links an administrative object to a contact through two object paths,
 * Antecedent and Dependent, which together form the key. For a client whose toString contains
 * "WSManClient", the constructor rebuilds both the properties and the object path keys from values
 * that may arrive as strings. For any other client, it keeps the instance as received. Setters
 * reject null and write a reference type named after the class each end points to.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * SMI-S Client proxy class for {@link PRS_AdministrativeContact}
 *
 */
public class AdministrativeContact extends CIMBase implements
		PRS_AdministrativeContact {
	
	// ======================================================================================
	// Constants
	// ======================================================================================
	
	// Versions
	private static final String mClassVersion = "2.6.0";
	
	// Class keys
	private static final String mKeys[] = {
		AdministrativeContact.CPN_ANTECEDENT, AdministrativeContact.CPN_DEPENDENT
	};

	// Class property names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

	public AdministrativeContact(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Management clients need the property values converted to their CIM types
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
		// Returns the static array itself, not a copy, so writing into it changes the key list for
		// every instance.
		return mKeys;
	}


	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The declared type is a reference to PRS_Administrative; setDependent uses PRS_Contact
		// instead.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Administrative"), pAntecedent);

	}


	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_ANTECEDENT);
	}


	@Override
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Contact"), pDependent);

	}


	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance
				.getPropertyValue(CPN_DEPENDENT);
	}


	/**
	 * Does nothing; the handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Both ends are keys, so each is converted twice: once for the instance properties and once
	 * for the keys of the rebuilt object path. Each call builds a separate CIMObjectPath, and a
	 * value that fails to convert becomes null in both places.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		CIMProperty<?> prop = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Administrative"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[0] = prop;
		prop = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType("PRS_Contact"),
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		propList[1] = prop;
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// set object path key properties as well
		CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
		CIMProperty<?> keyProp = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Administrative"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		keyProps[0] = keyProp;
		keyProp = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType("PRS_Contact"),
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		keyProps[1] = keyProp;
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the key list changes; every other part of the path is copied from the incoming one.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Keeps a value that is already a CIMObjectPath; otherwise it builds one from the value read
	 * as a String. A missing property, a non-String value or a failed construction gives null, and
	 * the error is printed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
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
