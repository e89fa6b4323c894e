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
 * This class models the Cim Object SARule.
 * <p>
 * It holds the rule related properties of a policy rule, backed by a
 * CIMInstance.
 * </p>
 * 
 * @see CIM_SARule
 * 
 */
public class SARule extends CIMBase implements CIM_SARule {
	/**
	 * Returned unchanged by getClassVersion for every instance.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * Key property names in the order typeConversion uses to build the object path. The array is
	 * returned as is by getKeyPropertyNames, so a caller that changes it changes it for all
	 * instances.
	 */
	private static final String mKeys[] = { "SystemCreationClassName", "SystemName", "CreationClassName",
			"PolicyRuleName" };

	private static final String CPN_LIMITNEGOTIATION = "LimitNegotiation";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CONDITIONLISTTYPE = "ConditionListType";
	private static final String CPN_RULEUSAGE = "RuleUsage";
	private static final String CPN_PRIORITY = "Priority";
	private static final String CPN_MANDATORY = "Mandatory";
	private static final String CPN_SEQUENCEDACTIONS = "SequencedActions";
	private static final String CPN_EXECUTIONSTRATEGY = "ExecutionStrategy";
	private static final String CPN_POLICYDECISIONSTRATEGY = "PolicyDecisionStrategy";
	private static final String CPN_POLICYROLES = "PolicyRoles";
	private static final String CPN_ENABLED = "Enabled";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public SARule(WBEMClient pWBEM, CIMInstance pInstance) {
		super(pWBEM, pInstance);
		// A client whose toString contains "WSManClient" gets its numeric and boolean properties
		// rebuilt with typed values before the instance is stored. Any other client's instance is
		// stored as delivered. The check is a plain substring match on toString, so it depends
		// only on that text and not on the client's actual type.
		if(pWBEM.toString().contains("WSManClient"))
			typeConversion(pInstance);
		else
			setCIMInstance(pInstance);
	}

	/**
	 * Returns the classversion of the class instance.
	 * 
	 * @return Class version of all SMI-S classes and implementations for this
	 *         design.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the list of key properties in this class.
	 * 
	 * @return List of key property names.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * LimitNegotiation [getLimitNegotiation(), setLimitNegotiation]
	 * 
	 * A short statement describing what negotiation for decision compromise is acceptable.
	 */
	public void setLimitNegotiation(UnsignedInteger16 pLimitNegotiation) throws IllegalArgumentException {
		// Setters reject null with IllegalArgumentException, so no setter can clear a property to
		// null.
		if (pLimitNegotiation == null) {
			throw new IllegalArgumentException();
		}
		// The type passed here has to match the cast in the paired getter, or that getter throws
		// ClassCastException on the value just set.
		setPropertyValue(CPN_LIMITNEGOTIATION, CIMDataType.UINT16_T, pLimitNegotiation);
	}

	public UnsignedInteger16 getLimitNegotiation() {
		// Returns null when the property is absent or has no value. If the instance holds a
		// different type for this property, the cast throws ClassCastException. This can happen
		// with an unconverted instance from a non-WSMan client.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LIMITNEGOTIATION);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * SystemCreationClassName [getSystemCreationClassName(),
	 * setSystemCreationClassName] 
	 * 
	 * The CIM Class name of the scoping System.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * SystemName [getSystemName(), setSystemName]
	 * 
	 * The CIM Instance of the scoping System. The instantiiation of the Autonomous Profile MAY be scoped to another system natively or to it self.
	 */
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * CreationClassName [getCreationClassName(),
	 * setCreationClassName]
	 * 
	 * The CIM Class name of this class.
	 */
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * PolicyRuleName [getPolicyRuleName(), setPolicyRuleName]
	 */
	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * ConditionListType [getConditionListType(),
	 * setConditionListType]
	 * 
	 * This property conveys the type of the condition list in the rule.
	 * ValueMap{0=UNKNOWN, 1=Disjunctive Normal Form, 2=Conjunctive Normal Form,
	 * .., 0xFFFF=Unnamed Set of Conditions}
	 */
	public void setConditionListType(UnsignedInteger16 pConditionListType) throws IllegalArgumentException {
		if (pConditionListType == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T, pConditionListType);
	}

	public UnsignedInteger16 getConditionListType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONDITIONLISTTYPE);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * RuleUsage [getRuleUsage(), setRuleUsage]
	 * 
	 * This method conveys the method the rule is to be used. Note - this does not convey important aspects of the meaning of the rule that are enforced by the implementation.
	 */
	public void setRuleUsage(String pRuleUsage) throws IllegalArgumentException {
		if (pRuleUsage == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_RULEUSAGE, CIMDataType.STRING_T, pRuleUsage);
	}

	public String getRuleUsage() {
		return (String) mCimInstance.getPropertyValue(CPN_RULEUSAGE);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * Priority [getPriority(), setPriority]
	 */
	public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
		if (pPriority == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
	}

	public UnsignedInteger16 getPriority() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * Mandatory [getMandatory(), setMandatory]
	 * 
	 * If true, a non-compliance to Rule's components should be reported to an administrator. If false, components of this Rule can be changed without a need for an administrator to get involved. The Policy Subsystem may change components of the rule. However the Rule can only be changed by an administrator
	 */
	public void setMandatory(Boolean pMandatory) throws IllegalArgumentException {
		if (pMandatory == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANDATORY, CIMDataType.BOOLEAN_T, pMandatory);
	}

	public Boolean getMandatory() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MANDATORY);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * SequencedActions [getSequencedActions(),
	 * setSequencedActions]
	 * 
	 * ValueMap{0=UNKNOWN, 1=MANDATORY, .., 0xFFFF=DONT_CARE}
	 */
	public void setSequencedActions(UnsignedInteger16 pSequencedActions) throws IllegalArgumentException {
		if (pSequencedActions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SEQUENCEDACTIONS, CIMDataType.UINT16_T, pSequencedActions);
	}

	public UnsignedInteger16 getSequencedActions() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SEQUENCEDACTIONS);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * ExecutionStrategy [getExecutionStrategy(),
	 * setExecutionStrategy] 
	 * 
	 * The valuemap does not convey any information, so don't use the ValueMap. ValueMap{0=UNKNOWN, 1=Do All, 2=Do Until Success, 3=Do Until Failure, 4=Do Until Number, .., 0x7FFF=DMTF Reserved, 0x8000..0xFFFF=Vendor Reserved, }.
	 */
	public void setExecutionStrategy(UnsignedInteger16 pExecutionStrategy) throws IllegalArgumentException {
		if (pExecutionStrategy == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXECUTIONSTRATEGY, CIMDataType.UINT16_T, pExecutionStrategy);
	}

	public UnsignedInteger16 getExecutionStrategy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXECUTIONSTRATEGY);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * PolicyDecisionStrategy [getPolicyDecisionStrategy(),
	 * setPolicyDecisionStrategy] 
	 * 
	 * The valuemap does not convey any information, so don't use the ValueMap. ValueMap{0=UNKNOWN, 1=First Matching, 2=All Matching, 3=Least Matching, .., 0xFFFF=Fixed Matching}.
	 */
	public void setPolicyDecisionStrategy(UnsignedInteger16 pPolicyDecisionStrategy) throws IllegalArgumentException {
		if (pPolicyDecisionStrategy == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, pPolicyDecisionStrategy);
	}

	public UnsignedInteger16 getPolicyDecisionStrategy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POLICYDECISIONSTRATEGY);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * PolicyRoles [getPolicyRoles(), setPolicyRoles]
	 */
	public void setPolicyRoles(String[] pPolicyRoles) throws IllegalArgumentException {
		if (pPolicyRoles == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, pPolicyRoles);
	}

	public String[] getPolicyRoles() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYROLES);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * Enabled [getEnabled(), setEnabled]
	 */
	public void setEnabled(UnsignedInteger16 pEnabled) throws IllegalArgumentException {
		if (pEnabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLED, CIMDataType.UINT16_T, pEnabled);
	}

	public UnsignedInteger16 getEnabled() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLED);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * CommonName [getCommonName(), setCommonName]
	 */
	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * PolicyKeywords [getPolicyKeywords(), setPolicyKeywords]
	 */
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * InstanceID [getInstanceID(), setInstanceID]
	 * 
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * Caption [getCaption(), setCaption]
	 * 
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * Description [getDescription(), setDescription]
	 * 
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * ElementName [getElementName(), setElementName]
	 * 
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/***********************************************************************************************************************************************************************************************************************************************
	 * methods
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance so that the typed getters can cast without failing. The eight UINT16
	 * and BOOLEAN properties and the two String[] ones become typed CIMProperty values, and the
	 * four key properties become a fresh object path. Properties not listed here keep whatever
	 * value and type they arrived with.
	 */
	private void typeConversion(CIMInstance pInstance) {
		UnsignedInteger16 ui16t;
		Boolean bool;
		
		// The size 10 must equal the number of properties converted below. Adding a conversion
		// without enlarging the array throws ArrayIndexOutOfBoundsException.
		CIMProperty<?> cl[] = new CIMProperty<?>[10];
		int i = 0;
		
		// convert all UINT16; there should only be numeric chars; ignore value maps
		ui16t = getUnsignedInteger16Value(pInstance, CPN_LIMITNEGOTIATION);
		// A property that is absent or cannot be parsed is still added with a null value, so the
		// derived instance always carries all ten names.
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_LIMITNEGOTIATION, CIMDataType.UINT16_T, ui16t);
		
		ui16t = getUnsignedInteger16Value(pInstance, CPN_CONDITIONLISTTYPE);
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T, ui16t);
		
		ui16t = getUnsignedInteger16Value(pInstance, CPN_PRIORITY);
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, ui16t);
		
		// Mandatory is the only boolean converted here. Its getter casts to Boolean, so a text
		// value must be turned into a Boolean first.
		bool = getBooleanValue(pInstance, CPN_MANDATORY);
		cl[i++] = new CIMProperty<Boolean>(CPN_MANDATORY, CIMDataType.BOOLEAN_T, bool);
		
		ui16t = getUnsignedInteger16Value(pInstance, CPN_SEQUENCEDACTIONS);
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_SEQUENCEDACTIONS, CIMDataType.UINT16_T, ui16t);
		
		ui16t = getUnsignedInteger16Value(pInstance, CPN_EXECUTIONSTRATEGY);
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_EXECUTIONSTRATEGY, CIMDataType.UINT16_T, ui16t);
		
		ui16t = getUnsignedInteger16Value(pInstance, CPN_POLICYDECISIONSTRATEGY);
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, ui16t);
		
		ui16t = getUnsignedInteger16Value(pInstance, CPN_ENABLED);
		cl[i++] = new CIMProperty<UnsignedInteger16>(CPN_ENABLED, CIMDataType.UINT16_T, ui16t);
		
		cl[i++] = new CIMProperty<String[]>(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYROLES));
		cl[i++] = new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS));
		
		// The derived instance holds the converted properties in place of the originals. Its
		// object path is still the source one, which is why the path is replaced next.
		CIMInstance derivedInstance = pInstance.deriveInstance(cl);		// new instance with all properties converted
		
		// derive CIMObjectPath to wrap the CIMInstance
		CIMProperty<?> keys[] = new CIMProperty<?>[4];
		i = 0;
		// Key values are read from the instance's properties, not from the keys of the incoming
		// object path. A key property missing from the instance yields a null key value.
		String str = getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME);
		keys[i++] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, str);
		str = getStringValue(pInstance, CPN_SYSTEMNAME);
		keys[i++] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, str);
		str = getStringValue(pInstance, CPN_CREATIONCLASSNAME);
		keys[i++] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, str);
		str = getStringValue(pInstance, CPN_POLICYRULENAME);
		keys[i++] = new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, str);
		
		CIMObjectPath objPath = pInstance.getObjectPath();
		// Everything except the keys is copied from the source path: scheme, host, port,
		// namespace, class name and XML schema name. Only the key bindings are rebuilt.
		CIMObjectPath derivedObjPath = new CIMObjectPath(objPath.getScheme(), objPath.getHost(), objPath.getPort(), objPath.getNamespace(), objPath.getObjectName(), keys, objPath.getXmlSchemaName());
		
		// The path is applied as a second derivation, so the stored instance has both the typed
		// properties and the rebuilt keys.
		setCIMInstance(derivedInstance.deriveInstance(derivedObjPath));
	}
	
	/**
	 * Returns null when the property is absent. A value that is already UnsignedInteger16 is
	 * returned unchanged. Any other value is treated as decimal text, for example "5" becomes 5.
	 * Text outside 0..65535, non-numeric text, or a value that is neither a String nor an
	 * UnsignedInteger16 is logged and yields null instead of an exception.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		// interpret the given property value as a UInt16
		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The value is cast to String before parsing. A value of another type throws
					// ClassCastException, which the catch below turns into a null result.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent or its value is not a String. The
	 * ClassCastException is caught and only printed.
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
	
	/**
	 * Returns null when the property is absent, holds null, or holds a value that is neither
	 * Boolean nor String. String text follows Boolean's parsing, so only "true" in any letter case
	 * gives true. "1" or "yes" give false, not null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// No exception is possible for a String here. A null value gives null; every
					// other string maps to true or false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}

		return propertyValue;
	}
}
