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
 * Document extends by an Abstract Class statements in a PRS Instances The
 * PRS_SolutionResolution Class is peer to the PRS_SolutionReference Class. It
 * represents that the Solution Instance is resolved by a new Resolution
 * Instance. Statements in a PRS Instances Of the PRS_SolutionResolution
 * Association Class must have the following property settings: Dependent must
 * refer to the Resolution Instance Antecedent must refer to the Solution
 * Instance This sub class represents CIM_SolutionResolution to identify the
 * resolution.
 */
public class SolutionResolution extends CIMBase implements PRS_SolutionResolution {
	/** The classs version. */
	private static final String mClassVersion = "2.6.0";

	/** The key property names. */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	/* Property names */
	/** The Constant CPN_ANTECEDENT. */
	private static final String CPN_ANTECEDENT = "Antecedent";
	/** The Constant CPN_DEPENDENT. */
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * Constructor.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient used for operations
	 * @param pCimInstance
	 *            the CIMInstance of PRS_SolutionResolution
	 */
	public SolutionResolution(WBEMClient pWBEMClient, CIMInstance pCimInstance) {
		super(pWBEMClient, pCimInstance);
		// Only a client whose toString contains "WSManClient" triggers the rebuild. Every other
		// client's instance is kept exactly as it arrived.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCimInstance);
		else
			setCIMInstance(pCimInstance);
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
		// This is the shared static array, not a copy, so callers must leave it unchanged.
		return mKeys;
	}

	/**
	 * Implementation of PRS_SolutionResolution.setAntecedent method.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {

		if (pAntecedent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Solution"), pAntecedent);
	}

	/**
	 * Implementation of PRS_SolutionResolution.getAntecedent method
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Implementation of PRS_SolutionResolution.setDependent method
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {

		if (pDependent == null)
			throw new IllegalArgumentException();

		// PRS_Resolution is the reference type for Dependent here, and typeConversion uses the
		// same type for it.
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Resolution"), pDependent);
	}

	/**
	 * Implementation of PRS_SolutionResolution.getDependent method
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
	 * Rewrites Antecedent as a PRS_Solution reference and Dependent as a PRS_Resolution reference.
	 * The same values become the keys of the new object path, so properties and path stay
	 * consistent.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Get properties in the instance
		CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Solution"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Resolution"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
		// re-derive the instance to perform the type conversion.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Get key properties from instance
		CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Solution"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Resolution"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		// Only the keys of the received path change; scheme, host, port, namespace, class name and
		// XML schema name are carried over.
		CIMObjectPath op = pInstance.getObjectPath();
		// re-derive CIMObjectPath with appropriate data type
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// set the CIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns a path when the value is already a CIMObjectPath or a String that parses as one.
	 * Otherwise it returns null, including when the property is missing. Any failure, such as a
	 * cast error for another value type, is printed and swallowed.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath)
				propertyValue = (CIMObjectPath) property.getValue();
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
