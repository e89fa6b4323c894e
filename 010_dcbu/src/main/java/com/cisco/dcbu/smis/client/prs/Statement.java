package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Document extends by Namespace The PRS_Statement Class is used to represent an
 * Instance of the Architecture. Within OSMIS a Statement is representation of
 * collection of Features and optional sub statements.
 */
public class Statement extends CIMBase implements PRS_Statement {
	/** The classs version. */
	private static final String mClassVersion = "2.6.0";
	/** The key property names. */
	private static final String[] mKeys = { "PRSUniqueName" };
	/** The Constant CPN_STATEMENTROLE. */
	private static final String CPN_STATEMENTROLE = "StatementRole";
	/** The Constant CPN_TEXT. */
	private static final String CPN_TEXT = "Text";
	/** The Constant CPN_STATEMENTOPERATOR. */
	private static final String CPN_STATEMENTOPERATOR = "StatementOperator";
	/** The Constant CPN_FEATUREVALUE. */
	private static final String CPN_FEATUREVALUE = "FeatureValue";
	/** The Constant CPN_ORDER. */
	private static final String CPN_ORDER = "Order";
	/** The Constant CPN_RELEVANCE. */
	private static final String CPN_RELEVANCE = "Relevance";
	/** The Constant CPN_PRSUNIQUENAME. */
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	/** The Constant CPN_DIRTYFLAG. */
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	/** The Constant CPN_INSTANCEID. */
	private static final String CPN_INSTANCEID = "InstanceID";
	/** The Constant CPN_CAPTION. */
	private static final String CPN_CAPTION = "Caption";
	/** The Constant CPN_DESCRIPTION. */
	private static final String CPN_DESCRIPTION = "Description";
	/** The Constant CPN_ELEMENTNAME. */
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Statement Constructor.
	 * 
	 * @param pWBEMClient
	 *            the WBEMClient used for operations
	 * @param pCIMInstance
	 *            the CIMInstance of PRS_Statement
	 */
	public Statement(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// A client whose toString contains "WSManClient" gets its unsigned integer properties and
		// key retyped. Instances from other clients are stored unchanged.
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
	 * Gets the list of key names.
	 * 
	 * @return the list of key names
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// Returns the shared static array; modifying it would change the keys for every Statement.
		return mKeys;
	}

	/**
	 * Implementation of the PRS_Statement.setStatementRole method.
	 */
	@Override
	public void setStatementRole(UnsignedInteger8 pStatementRole) throws IllegalArgumentException {

		// Like every setter in this class, null is rejected, so no property can be cleared to null
		// through these methods.
		if (pStatementRole == null)
			throw new IllegalArgumentException();

		// StatementRole is an 8-bit unsigned value, the same type typeConversion gives it.
		setPropertyValue(CPN_STATEMENTROLE, CIMDataType.UINT8_T, pStatementRole);
	}

	/**
	 * Implementation of the PRS_Statement.getStatementRole method.
	 */
	@Override
	public UnsignedInteger8 getStatementRole() {
		// Non-WSMan instances are stored as received, so this cast relies on the server already
		// sending an UnsignedInteger8.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_STATEMENTROLE);
	}

	/**
	 * Implementation of the PRS_Statement.setText method.
	 */
	@Override
	public void setText(String pText) throws IllegalArgumentException {

		if (pText == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_TEXT, CIMDataType.STRING_T, pText);
	}

	/**
	 * Implementation of the PRS_Statement.getText method.
	 */
	@Override
	public String getText() {
		return (String) mCimInstance.getPropertyValue(CPN_TEXT);
	}

	/**
	 * Implementation of the PRS_Statement.setStatementOperator method.
	 */
	@Override
	public void setStatementOperator(String pStatementOperator) throws IllegalArgumentException {

		if (pStatementOperator == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_STATEMENTOPERATOR, CIMDataType.STRING_T, pStatementOperator);
	}

	/**
	 * Implementation of the PRS_Statement.getStatementOperator method
	 */
	@Override
	public String getStatementOperator() {
		return (String) mCimInstance.getPropertyValue(CPN_STATEMENTOPERATOR);
	}

	/**
	 * Implementation of the PRS_Statement.setFeatureValue method
	 */
	@Override
	public void setFeatureValue(String pFeatureValue) throws IllegalArgumentException {

		if (pFeatureValue == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_FEATUREVALUE, CIMDataType.STRING_T, pFeatureValue);

	}

	/**
	 * Implementation of the PRS_Statement.getFeatureValue method.
	 */
	@Override
	public String getFeatureValue() {
		return (String) mCimInstance.getPropertyValue(CPN_FEATUREVALUE);
	}

	/**
	 * Implementation of the PRS_Statement.setOrder method.
	 */
	@Override
	public void setOrder(String pOrder) throws IllegalArgumentException {

		if (pOrder == null)
			throw new IllegalArgumentException();

		// Order is held as a String, not a number, and typeConversion does not touch it.
		setPropertyValue(CPN_ORDER, CIMDataType.STRING_T, pOrder);
	}

	/**
	 * Implementation of the PRS_Statement.getOrder method.
	 */
	@Override
	public String getOrder() {
		return (String) mCimInstance.getPropertyValue(CPN_ORDER);
	}

	/**
	 * Implementation of the PRS_Statement.setRelevance method.
	 */
	@Override
	public void setRelevance(UnsignedInteger16 pRelevance) throws IllegalArgumentException {

		if (pRelevance == null)
			throw new IllegalArgumentException();

		// Relevance is a 16-bit unsigned value, matching the type used in typeConversion.
		setPropertyValue(CPN_RELEVANCE, CIMDataType.UINT16_T, pRelevance);
	}

	/**
	 * Implementation of the PRS_Statement.getRelevance method.
	 */
	@Override
	public UnsignedInteger16 getRelevance() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RELEVANCE);
	}

	/**
	 * Implementation of the PRS_Statement.setPRSUniqueName method.
	 */
	@Override
	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException {

		if (pPRSUniqueName == null)
			throw new IllegalArgumentException();

		// PRSUniqueName is the only key property listed in mKeys.
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}

	/**
	 * Implementation of the PRS_Statement.getPRSUniqueName method.
	 */
	@Override
	public String getPRSUniqueName() {
		return (String) mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}

	/**
	 * Implementation of the PRS_Statement.setDirtyFlag method.
	 */
	@Override
	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException {

		if (pDirtyFlag == null)
			throw new IllegalArgumentException();

		// DirtyFlag shares the 8-bit unsigned type with StatementRole.
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}

	/**
	 * Implementation of the PRS_Statement.getDirtyFlag method.
	 */
	@Override
	public UnsignedInteger8 getDirtyFlag() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}

	/**
	 * Implementation of the PRS_Statement.setInstanceID method.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {

		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

	}

	/**
	 * Implementation of the PRS_Statement.getInstanceID method.
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Implementation of the PRS_Statement.setCaption method.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {

		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Implementation of the PRS_Statement.getCaption method.
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Implementation of the PRS_Statement.setDescription method.
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {

		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Implementation of the PRS_Statement.getDescription method.
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Implementation of the PRS_Statement.setElementName method.
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {

		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Implementation of the PRS_Statement.getElementName method.
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
	 * Only StatementRole, Relevance and DirtyFlag are retyped, the unsigned integer properties.
	 * The String properties are not converted. The new path has PRSUniqueName as its single key,
	 * matching mKeys.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Get properties in the instance
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger8>(CPN_STATEMENTROLE, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_STATEMENTROLE)),
				new CIMProperty<UnsignedInteger16>(CPN_RELEVANCE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_RELEVANCE)),
				new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG)) };
		// re-derive the instance to perform the type conversion.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Get key properties from instance
		CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_PRSUNIQUENAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_PRSUNIQUENAME)) };
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path; only the key set is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// re-derive CIMObjectPath with appropriate data type
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// set the CIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Accepts an UnsignedInteger8 or a decimal String. Text outside 0 to 255, non-numeric text or
	 * another value type is caught and printed, and null is returned. For example, "255" gives 255
	 * but "256" gives null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8)
				propertyValue = (UnsignedInteger8) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Same rules with the 16-bit range 0 to 65535. For example, "65535" gives 65535 while "65536"
	 * or "abc" gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Returns the value only if it is a String. An absent property gives null, and a value of
	 * another type fails the cast, is printed and also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

}
