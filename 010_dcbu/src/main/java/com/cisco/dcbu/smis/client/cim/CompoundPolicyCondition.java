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
 * CompoundPolicyCondition.
 */
public class CompoundPolicyCondition extends CIMBase implements
		CIM_CompoundPolicyCondition {
	/** Major version of CIM Schema for this class. */
	private static final String mClassVersion = "2.7.0";

	/** The properties that make up the Key property handle for this class. */
	private static final String mKeys[] = { "SystemCreationClassName",
			"SystemName", "PolicyRuleCreationClassName",
			"PolicyRuleName", "CreationClassName",
			"PolicyConditionName" };

	/** CIM Property Name constants. */
	private static final String CPN_CONDITIONLISTTYPE = "ConditionListType";
	/**
	 * These must stay equal to the entries of mKeys, in the same order. typeConversion builds the
	 * object path from these constants, while getKeyPropertyNames reports mKeys.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYCONDITIONNAME = "PolicyConditionName";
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
	public CompoundPolicyCondition(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// Only a client whose toString contains "WSManClient" takes the conversion path; every
		// other client stores the instance as received. A null client fails here with a
		// NullPointerException.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// Over WS-Man, ConditionListType may arrive as text. It is parsed to UnsignedInteger16
			// and the key path is rebuilt before the instance is stored.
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
	 * Query for the properties that make up the Key property.
	 * 
	 * Keys of this class: SystemCreationClassName, SystemName,
	 * PolicyRuleCreationClassName, PolicyRuleName, CreationClassName,
	 * PolicyConditionName
	 * 
	 * @return array of Key properties.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// The shared static array is returned, not a copy, so changing an element changes the keys
		// reported for every instance.
		return mKeys;
	}

	/**
	 * Updates the value for the property : ConditionListType.
	 * 
	 * @param pConditionListType
	 *            an UnsignedInteger16 holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setConditionListType(UnsignedInteger16 pConditionListType)
			throws IllegalArgumentException {
		// Null is refused rather than stored, so no setter in this class can clear a property.
		if (pConditionListType == null) {
			throw new IllegalArgumentException();
		}

		// UINT16_T must match the UnsignedInteger16 value class passed with it.
		setPropertyValue(CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T,
				pConditionListType);
	}

	/**
	 * Queries the property : ConditionListType.
	 * 
	 * @return a UnsignedInteger16 representing the property.
	 */
	@Override
	public UnsignedInteger16 getConditionListType() {
		// After typeConversion this value is an UnsignedInteger16 or null. For other clients the
		// cast relies on the instance already carrying that type.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_CONDITIONLISTTYPE);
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
	 * Updates the value for the property : PolicyConditionName.
	 * 
	 * @param pPolicyConditionName
	 *            a String holding the value to update.
	 * 
	 * @throws IllegalArgumentException
	 *             if input parameter is null.
	 */
	@Override
	public void setPolicyConditionName(String pPolicyConditionName)
			throws IllegalArgumentException {
		if (pPolicyConditionName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T,
				pPolicyConditionName);
	}

	/**
	 * Queries the property : PolicyConditionName.
	 * 
	 * @return a String representing the property.
	 */
	@Override
	public String getPolicyConditionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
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

		// PolicyKeywords is stored as a string array.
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
		CIMProperty<?>[] propList = new CIMProperty<?>[] { new CIMProperty<UnsignedInteger16>(
				CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(
						pInstance, CPN_CONDITIONLISTTYPE)),
				new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)) };

		// -- First create derived instance using the properties which are non
		// String or String[] types
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// -- Create key properties (which are all strings)
		propList = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMCREATIONCLASSNAME)),

				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),

				new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_POLICYRULECREATIONCLASSNAME)),

				new CIMProperty<String>(CPN_POLICYRULENAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_POLICYRULENAME)),

				new CIMProperty<String>(CPN_CREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_CREATIONCLASSNAME)),

				new CIMProperty<String>(CPN_POLICYCONDITIONNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_POLICYCONDITIONNAME)) };

		// -- Now create new derived object path using the key properties
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything but the key list is copied from the received path. The keys become the six
		// string values, each null if it could not be read as a String.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), propList, op.getXmlSchemaName());

		// Deriving from tempInst keeps the converted ConditionListType; deriving from pInstance
		// would drop it.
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
		// Null is returned for a missing property and for any value that cannot become an
		// UnsignedInteger16.
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				// An already typed value is used as it is; only other values are parsed.
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// The text must be a whole number from 0 to 65535: "3" yields 3. "-1", "65536"
					// or a non-String value throw, are printed, and leave the result null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// Throwable is caught, so the constructor never sees a failure from here; the
					// property just ends up null.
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
				// A value that is not a String causes a ClassCastException, printed here, and the
				// key becomes null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

}
