/*
 * Wraps one CIMInstance that links an administrative object to a revision through two object
 * paths, Antecedent and Dependent, both of which are keys. When the client's toString contains
 * "WSManClient", the constructor rebuilds both ends, as properties and as object path keys, from
 * values that may arrive as strings; otherwise it keeps the instance as received. Setters refuse
 * null and write typed references to PRS_Administrative and PRS_Revision.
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
 * SMI-S Client proxy class for {@link PRS_AdministrativeRevision}
 *
 */
public class AdministrativeRevision extends CIMBase implements
		PRS_AdministrativeRevision {

	// ======================================================================================
	// Constants
	// ======================================================================================
	
	// Versions
	private static final String mClassVersion = "2.8.0";
	
	// Class keys
	private static final String mKeys[] = {
		AdministrativeRevision.CPN_ANTECEDENT, AdministrativeRevision.CPN_DEPENDENT
	};
	
	// Class property names
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";


	public AdministrativeRevision(WBEMClient pWBEMClient,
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
		// The static array itself is returned, so a caller that writes into it alters the keys
		// seen by all instances.
		return mKeys;
	}


	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		// Check for non-nullable property
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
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
		// The reference type here is PRS_Revision, which matches the type typeConversion gives
		// Dependent, so the property keeps one declared type on both paths.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Revision"), pDependent);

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
	 * Each end is converted twice, once into the property list and once into the key list, with
	 * separate getCIMObjectPathValue calls. A value that cannot be converted ends up null in both
	 * lists.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[2];
		CIMProperty<?> prop = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Administrative"),
				getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
		propList[0] = prop;
		prop = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT,
				new CIMDataType("PRS_Revision"),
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
				new CIMDataType("PRS_Revision"),
				getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
		keyProps[1] = keyProp;
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name come from the original
		// path; only the two keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns a value that is already a CIMObjectPath; otherwise it casts the value to String and
	 * builds a path from it. Any failure is printed and yields null, as does a missing property.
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
