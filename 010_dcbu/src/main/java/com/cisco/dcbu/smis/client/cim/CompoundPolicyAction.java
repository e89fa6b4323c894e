package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * CompoundPolicyAction.
 */
public class CompoundPolicyAction extends CIMBase implements
		CIM_CompoundPolicyAction {
	/** Major version of CIM Schema for this class. */
	private static final String mClassVersion = "2.6.0";

	/** The properties that make up the Key property handle for this class. */
	private static final String mKeys[] = { "SystemCreationClassName",
			"SystemName", "PolicyRuleCreationClassName",
			"PolicyRuleName", "CreationClassName",
			"PolicyActionName" };

	/** CIM Property Name constants. */
	private static final String CPN_SEQUENCEDACTIONS = "SequencedActions";
	private static final String CPN_EXECUTIONSTRATEGY = "ExecutionStrategy";
	/**
	 * These key names repeat the entries of mKeys in the same order, and typeConversion builds the
	 * object path from these constants. Renaming one here without changing mKeys makes
	 * getKeyPropertyNames disagree with the path.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
	private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor.
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public CompoundPolicyAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// The transport is told apart only by the client's toString text. Any client whose text
		// lacks "WSManClient" keeps the instance exactly as received. A null client fails here
		// with a NullPointerException.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Over WS-Man, values may arrive as text. The three non-string properties are parsed
			// to their CIM types and the object path is rebuilt before the instance is stored.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Query for the CIM Class Version.
	 * 
	 * @return major instrumentation version.
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Query for the properties that make up the Key property. Keys of this
	 * class: SystemCreationClassName, SystemName,
	 * PolicyRuleCreationClassName, PolicyRuleName, CreationClassName,
	 * PolicyActionName
	 * 
	 * @return array of Key properties.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// This returns the shared static array, not a copy, so writing into it changes the keys
		// reported by every instance of this class.
		return mKeys;
	}

	/**
	 * Updates the value for the property : SequencedActions.
	 * 
	 * @param pSequencedActions
	 *            an UnsignedInteger16 holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setSequencedActions(UnsignedInteger16 pSequencedActions)
			throws IllegalArgumentException {
		// Null is refused rather than stored, so no setter can clear a property. The same holds
		// for every setter below.
		if (pSequencedActions == null) {
			throw new IllegalArgumentException();
		}

		// The declared CIM type must match the value's Java class. UINT16_T pairs with
		// UnsignedInteger16, just as BOOLEAN_T pairs with Boolean and STRING_ARRAY_T with String[]
		// further down.
		setPropertyValue(CPN_SEQUENCEDACTIONS, CIMDataType.UINT16_T,
				pSequencedActions);
	}

	/**
	 * Queries the property : SequencedActions.
	 * 
	 * @return a UnsignedInteger16 representing the property.
	 */
	@Override
	public UnsignedInteger16 getSequencedActions() {
		// For a WS-Man instance, typeConversion has left this value either an UnsignedInteger16 or
		// null, so the cast cannot fail there. For other clients the cast relies on the instance
		// already carrying that type.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SEQUENCEDACTIONS);
	}

	/**
	 * Updates the value for the property : ExecutionStrategy.
	 * 
	 * @param pExecutionStrategy
	 *            an UnsignedInteger16 holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setExecutionStrategy(UnsignedInteger16 pExecutionStrategy)
			throws IllegalArgumentException {
		if (pExecutionStrategy == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_EXECUTIONSTRATEGY, CIMDataType.UINT16_T,
				pExecutionStrategy);
	}

	/**
	 * Queries the property : ExecutionStrategy.
	 * 
	 * @return a UnsignedInteger16 representing the property.
	 */
	@Override
	public UnsignedInteger16 getExecutionStrategy() {
		// Same rule as getSequencedActions: after typeConversion the value is an UnsignedInteger16
		// or null.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_EXECUTIONSTRATEGY);
	}

	/**
	 * Updates the value for the property : SystemCreationClassName.
	 * 
	 * @param pSystemCreationClassName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * Queries the property : SystemCreationClassName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Updates the value for the property : SystemName.
	 * 
	 * @param pSystemName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Queries the property : SystemName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Updates the value for the property : PolicyRuleCreationClassName.
	 * 
	 * @param pPolicyRuleCreationClassName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setPolicyRuleCreationClassName(
			String pPolicyRuleCreationClassName) throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME,
				CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	/**
	 * Queries the property : PolicyRuleCreationClassName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	/**
	 * Updates the value for the property : PolicyRuleName.
	 * 
	 * @param pPolicyRuleName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setPolicyRuleName(String pPolicyRuleName)
			throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T,
				pPolicyRuleName);
	}

	/**
	 * Queries the property : PolicyRuleName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/**
	 * Updates the value for the property : CreationClassName.
	 * 
	 * @param pCreationClassName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	/**
	 * Queries the property : CreationClassName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Updates the value for the property : PolicyActionName.
	 * 
	 * @param pPolicyActionName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setPolicyActionName(String pPolicyActionName)
			throws IllegalArgumentException {
		if (pPolicyActionName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T,
				pPolicyActionName);
	}

	/**
	 * Queries the property : PolicyActionName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getPolicyActionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
	}

	/**
	 * Updates the value for the property : DoActionLogging.
	 * 
	 * @param pDoActionLogging
	 *            a Boolean holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setDoActionLogging(Boolean pDoActionLogging)
			throws IllegalArgumentException {
		if (pDoActionLogging == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T,
				pDoActionLogging);
	}

	/**
	 * Queries the property : DoActionLogging.
	 * 
	 * @return a Boolean representing the property.
	 */
	@Override
	public Boolean getDoActionLogging() {
		// After typeConversion this is a Boolean or null; getBooleanValue shows how text is
		// mapped.
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
	}

	/**
	 * Updates the value for the property : CommonName.
	 * 
	 * @param pCommonName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setCommonName(String pCommonName)
			throws IllegalArgumentException {
		if (pCommonName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	/**
	 * Queries the property : CommonName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/**
	 * Updates the value for the property : PolicyKeywords.
	 * 
	 * @param pPolicyKeywords
	 *            a String[] holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords)
			throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T,
				pPolicyKeywords);
	}

	/**
	 * Queries the property : PolicyKeywords.
	 * 
	 * @return a String[] representing the property.
	 */
	@Override
	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	/**
	 * Updates the value for the property : InstanceID.
	 * 
	 * @param pInstanceID
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Queries the property : InstanceID.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Updates the value for the property : Caption.
	 * 
	 * @param pCaption
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Queries the property : Caption.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Updates the value for the property : Description.
	 * 
	 * @param pDescription
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Queries the property : Description.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Updates the value for the property : ElementName.
	 * 
	 * @param pElementName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Queries the property : ElementName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Provider initialization; nothing to do for this class.
	 * 
	 * @throws WBEMException
	 *             if unable to cleanly initialize provider.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * typeConversion.
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// -- Create properties which are of non-string and string-array types
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger16>(CPN_SEQUENCEDACTIONS,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_SEQUENCEDACTIONS)),

				new CIMProperty<UnsignedInteger16>(CPN_EXECUTIONSTRATEGY,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_EXECUTIONSTRATEGY)),

				new CIMProperty<Boolean>(CPN_DOACTIONLOGGING,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_DOACTIONLOGGING)),
				new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)) };

		// -- First create derived instance using the properties which are non
		// String or String[] types
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// -- Create key properties (which are all strings)
		propList = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),

				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),

				new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),

				new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_POLICYRULENAME)),

				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),

				new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_POLICYACTIONNAME)) };

		// -- Now create new derived object path using the key properties
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// received path. Only the key list is replaced by the six string keys. A key that could
		// not be read as a String is carried as a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), propList, op.getXmlSchemaName());

		// The new path is attached to tempInst, not pInstance, so the typed values from the first
		// derivation survive. Deriving from pInstance here would lose them.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * getUnsignedInteger16Value.
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		// The result is null for a missing property and for any value that cannot be turned into
		// an UnsignedInteger16.
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			// A value that already has the CIM type is taken unchanged; only other values go
			// through the text parse below.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// The text must be a whole number in 0..65535: "42" yields 42. "70000", "abc"
					// or a value of another Java type throw, are printed, and leave the result
					// null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// Throwable is caught, so no failure reaches the constructor; the property
					// just ends up null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * getStringValue.
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				// A value that is not a String throws a ClassCastException here, which is printed
				// and leaves the result null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * getBooleanValue.
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			// A value that is already a Boolean is taken unchanged.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Boolean(String) never throws. "true" in any letter case yields true; every
					// other text, including "1" and "yes", yields false. A present but null
					// DoActionLogging gives null, and the catch fires only when the value is not
					// a String.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

}
