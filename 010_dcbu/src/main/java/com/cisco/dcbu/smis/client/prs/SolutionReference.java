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
 * Document extends by an Abstract Class statements in a PRS Instances Of the
 * PRS_SolutionReference Association Class must have the following property
 * settings: •Dependent must refer to the Reference Instance •Antecedent must
 * refer to the Solution Instance This sub class represents CIM_SolutionReference
 * to identify the reference
 */
public class SolutionReference extends CIMBase implements PRS_SolutionReference {
	/** The classs version. */
	private static final String mClassVersion = "2.6.0";
	/** The key property names. */
	private static final String[] mKeys = { "Antecedent", "Dependent" };
	/** The Constant CPN_ANTECEDENT. */
	private static final String CPN_ANTECEDENT = "Antecedent";
	/** The Constant CPN_DEPENDENT. */
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * SolutionReference Constructor.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient used for operations
	 * @param pCIMInstance
	 *            the CIMInstance of PRS_SolutionReference
	 */
	public SolutionReference(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognized only by its toString text containing "WSManClient".
		// Instances from such a client are rebuilt with typed references, and any other client's
		// instance is stored as received.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * Gets the class version.
	 * 
	 * @return the class version
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Gets the key property names.
	 * 
	 * @return the key property names
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so callers must not modify it.
		return mKeys;
	}

	/**
	 * Implementation of PRS_SolutionReference.setAntecedent method.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		// PRS_Solution must match the reference type that typeConversion gives Antecedent.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Solution"), pAntecedent);
	}

	/**
	 * Implementation of PRS_SolutionReference.getAntecedent method.
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Implementation of PRS_SolutionReference.setDependent method.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Reference"), pDependent);
	}

	/**
	 * Implementation of PRS_SolutionReference.getDependent method.
	 */
	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * Implementation of the initialize method.
	 * 
	 * @param pHandle
	 *            the provider handle.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds Antecedent as a PRS_Solution reference and Dependent as a PRS_Reference reference.
	 * It does this both in the instance properties and in the object path keys, so the two carry
	 * the same typed values.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Get properties in the instance
		CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Solution"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Reference"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
		// re-derive the instance to perform the type conversion.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Get key properties from instance
		CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Solution"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Reference"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path; only the keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// re-derive CIMObjectPath with appropriate data type
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// set the CIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Accepts a value that is already a path or a String holding one. Returns null when the
	 * property is absent or the value cannot become a path. The error is printed, not thrown, so a
	 * bad value ends up as a null reference in the rebuilt instance and path.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
			else {
				try {
					// A value of any other type fails this cast and is caught below.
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
