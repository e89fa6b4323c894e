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
 * Document extends by an Abstract Class Statements in a PRS Instances Of the
 * PRS_StatementFeature Association Class must have the following property
 * settings: o Dependent must refer to the Feature Instance o Antecedent must
 * refer to the Statement Instance This sub class represents
 * CIM_StatementFeature to identify the feature.
 */
public class StatementFeature extends CIMBase implements PRS_StatementFeature {
	/** The classs version. */
	private static final String mClassVersion = "2.6.0";
	/** The key property names. */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	/* Property Names */
	/** The Constant CPN_ANTECEDENT. */
	private static final String CPN_ANTECEDENT = "Antecedent";
	/** The Constant CPN_DEPENDENT. */
	private static final String CPN_DEPENDENT = "Dependent";

	/**
	 * StatementFeature Constructor.Instances Of the PRS_StatementFeature
	 * Association Class
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient used for operations
	 * @param pCIMInstance
	 *            of PRS_StatementFeature
	 */
	public StatementFeature(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Rebuilding happens only for a client whose toString contains "WSManClient". Any other
		// client's instance is stored unchanged.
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
		// The static array is returned directly, so callers must not alter it.
		return mKeys;
	}

	/**
	 * Implementation of PRS_StatementFeature.setAntecedent method.
	 */
	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if (pAntecedent == null)
			throw new IllegalArgumentException();

		// PRS_Statement must agree with the Antecedent reference type used in typeConversion.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("PRS_Statement"), pAntecedent);
	}

	/**
	 * Implementation of PRS_StatementFeature.getAntecedent method.
	 */
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * Implementation of PRS_StatementFeature.setDependent method.
	 */
	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if (pDependent == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DEPENDENT, new CIMDataType("PRS_Feature"), pDependent);
	}

	/**
	 * Implementation of PRS_StatementFeature.getDependent method.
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
	 * Turns Antecedent into a PRS_Statement reference and Dependent into a PRS_Feature reference.
	 * The same values also become the object path keys, so instance and path agree.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Get properties in the instance
		CIMProperty<?>[] propList = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Statement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Feature"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };
		// re-derive the instance to perform the type conversion.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Get key properties from instance
		CIMProperty<?>[] keyProps = { new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT,
				new CIMDataType("PRS_Statement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("PRS_Feature"),
						getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

		// The rebuilt path keeps the received scheme, host, port, namespace, class name and XML
		// schema name; only its keys differ.
		CIMObjectPath op = pInstance.getObjectPath();
		// re-derive CIMObjectPath with appropriate data type
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// set the CIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Yields a path from a CIMObjectPath value or a parseable String. It yields null when the
	 * property is absent or the value cannot be converted. Errors are printed rather than thrown,
	 * leaving a null reference in the rebuilt instance.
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
