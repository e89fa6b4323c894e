/*
 * Wraps one association instance between a CIM_SystemResource reference (Antecedent) and a
 * CIM_LogicalDevice reference (Dependent), both of which are keys. When the client's string form
 * contains WSManClient, the constructor calls typeConversion to replace both references and the
 * path keys with parsed CIMObjectPath values; otherwise the instance is kept as given. Setters
 * reject null before writing the typed reference, and getters cast the stored value to
 * CIMObjectPath.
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

public class AllocatedResource extends CIMBase implements CIM_AllocatedResource {

	private static final String mClassVersion = "2.6.0";

	/**
	 * Both association ends are keys, and getKeyPropertyNames hands out this shared array itself.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";

	private static final String CPN_DEPENDENT = "Dependent";

	public AllocatedResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Branch is chosen from the client's toString text only, not its class.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/** {@inheritDoc} */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/** {@inheritDoc} */
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/** {@inheritDoc} */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// The reference type name passed here must match the one typeConversion uses for the same
		// property, so both paths store Antecedent with one declared type.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SystemResource"), pAntecedent);
	}

	/** {@inheritDoc} */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/** {@inheritDoc} */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
	}

	/** {@inheritDoc} */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	private void typeConversion(CIMInstance pInstance) {
		// Every property of this class is a key, so the property list and the key list below hold
		// the same two references built from the source instance.
		CIMProperty<?>[] propList = {
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_SystemResource"), getCIMObjectPathValue(
						pInstance, CPN_ANTECEDENT)),

				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(
						pInstance, CPN_DEPENDENT)) };

		// Derivation yields an instance with typed values whose path still carries the source
		// keys.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps = {
				new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_SystemResource"), getCIMObjectPathValue(
						pInstance, CPN_ANTECEDENT)),

				new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(
						pInstance, CPN_DEPENDENT)) };

		CIMObjectPath op = pInstance.getObjectPath();

		// All path parts other than the keys are copied from the source, so only the key values
		// change type.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value that is already a path is returned directly; anything else is cast to String and
	 * parsed, and any failure, including a non-String value, is printed and turns into null, as
	 * does a missing property.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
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
