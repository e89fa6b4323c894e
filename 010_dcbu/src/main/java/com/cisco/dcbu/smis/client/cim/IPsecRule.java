/*
 * Wraps a CIM policy-rule instance with a four-part key (SystemCreationClassName, SystemName,
 * CreationClassName, PolicyRuleName) and exposes its uint16, boolean, string and string-array
 * properties as typed Java values. The constructor hands the instance to the base class. When the
 * client's toString contains WSManClient, it then runs typeConversion, which parses string-valued
 * numbers, the boolean and the arrays into typed properties and rebuilds the object path with
 * string keys. Either the converted or the received instance is stored with setCIMInstance. Each
 * setter refuses null and writes through setPropertyValue with an explicit CIM data type, and each
 * getter casts a value read from the inherited mCimInstance.
 */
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

public class IPsecRule extends CIMBase implements CIM_IPsecRule {
	private static final String mClassVersion = "2.8.0";
	/**
	 * This order matches the order of keyProps in typeConversion, so adding a key means adding it
	 * in both places.
	 */
	private static final String mKeys[] = {"SystemCreationClassName","SystemName","CreationClassName","PolicyRuleName"};
	
	/**
	 * The CPN_ names feed typeConversion, while the setters and getters spell the same names as
	 * literals, so a rename must change both.
	 */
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
	
	/**
	 * Constructor
	 * 
	 * @param pWBEMClient the WBEM client
	 * @param pCIMInstance the CIM instance
	 */
	public IPsecRule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Runs before the conversion, so the base class first receives the raw instance; whichever
		// branch follows supplies the final one.
		super(pWBEMClient, pCIMInstance);

		// instances from a WS-Management client carry untyped values and are converted to the expected types
		if(pWBEMClient.toString().contains("WSManClient")) {
			// be careful with the implementation here because the check is based on string matching
			typeConversion(pCIMInstance);
		} else {
			// the instance is already returned with expected types
			setCIMInstance(pCIMInstance);
		}
		
	}
	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
		
	@Override
	public void setLimitNegotiation(UnsignedInteger16 pLimitNegotiation) throws IllegalArgumentException {
		if (pLimitNegotiation == null) {
		    throw new IllegalArgumentException();
		}
		// UnsignedInteger16 already limits the value to 0 through 65535, so only null needs
		// refusing here.
		setPropertyValue("LimitNegotiation", CIMDataType.UINT16_T, pLimitNegotiation);
	}
	
	@Override
	public UnsignedInteger16 getLimitNegotiation() {
		// Returns null when the property is unset. After conversion it is also null when the
		// received text could not be parsed, for example "70000".
		return (UnsignedInteger16) mCimInstance.getPropertyValue("LimitNegotiation");
	}
	
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
		    throw new IllegalArgumentException();
		}
		// One of the four key properties in mKeys; typeConversion rebuilds the object path keys
		// from the received value of this property.
		setPropertyValue("SystemCreationClassName", CIMDataType.STRING_T, pSystemCreationClassName);
	}
	
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue("SystemCreationClassName");
	}
	
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("SystemName", CIMDataType.STRING_T, pSystemName);
	}
	
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue("SystemName");
	}
	
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("CreationClassName", CIMDataType.STRING_T, pCreationClassName);
	}
	
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue("CreationClassName");
	}
	
	@Override
	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("PolicyRuleName", CIMDataType.STRING_T, pPolicyRuleName);
	}
	
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue("PolicyRuleName");
	}
	
	@Override
	public void setConditionListType(UnsignedInteger16 pConditionListType) throws IllegalArgumentException {
		if (pConditionListType == null) {
		    throw new IllegalArgumentException();
		}
		// Like the other uint16 setters, it passes UINT16_T explicitly so the stored value carries
		// that type.
		setPropertyValue("ConditionListType", CIMDataType.UINT16_T, pConditionListType);
	}
	
	@Override
	public UnsignedInteger16 getConditionListType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue("ConditionListType");
	}
	
	@Override
	public void setRuleUsage(String pRuleUsage) throws IllegalArgumentException {
		if (pRuleUsage == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("RuleUsage", CIMDataType.STRING_T, pRuleUsage);
	}
	
	@Override
	public String getRuleUsage() {
		return (String) mCimInstance.getPropertyValue("RuleUsage");
	}
	
	@Override
	public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
		if (pPriority == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("Priority", CIMDataType.UINT16_T, pPriority);
	}
	
	@Override
	public UnsignedInteger16 getPriority() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue("Priority");
	}
	
	@Override
	public void setMandatory(Boolean pMandatory) throws IllegalArgumentException {
		if (pMandatory == null) {
		    throw new IllegalArgumentException();
		}
		// Both Boolean.TRUE and Boolean.FALSE are accepted; only null is refused, so the property
		// cannot be cleared through this setter.
		setPropertyValue("Mandatory", CIMDataType.BOOLEAN_T, pMandatory);
	}
	
	@Override
	public Boolean getMandatory() {
		// A String value left in the instance makes this cast throw ClassCastException; for
		// WS-Management clients typeConversion replaces it with a Boolean.
		return (Boolean) mCimInstance.getPropertyValue("Mandatory");
	}
	
	@Override
	public void setSequencedActions(UnsignedInteger16 pSequencedActions) throws IllegalArgumentException {
		if (pSequencedActions == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("SequencedActions", CIMDataType.UINT16_T, pSequencedActions);
	}
	
	@Override
	public UnsignedInteger16 getSequencedActions() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue("SequencedActions");
	}
	
	@Override
	public void setExecutionStrategy(UnsignedInteger16 pExecutionStrategy) throws IllegalArgumentException {
		if (pExecutionStrategy == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("ExecutionStrategy", CIMDataType.UINT16_T, pExecutionStrategy);
	}
	
	@Override
	public UnsignedInteger16 getExecutionStrategy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue("ExecutionStrategy");
	}
	
	@Override
	public void setPolicyDecisionStrategy(UnsignedInteger16 pPolicyDecisionStrategy) throws IllegalArgumentException {
		if (pPolicyDecisionStrategy == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("PolicyDecisionStrategy", CIMDataType.UINT16_T, pPolicyDecisionStrategy);
	}
	
	@Override
	public UnsignedInteger16 getPolicyDecisionStrategy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue("PolicyDecisionStrategy");
	}
	
	@Override
	public void setPolicyRoles(String[] pPolicyRoles) throws IllegalArgumentException {
		if (pPolicyRoles == null) {
		    throw new IllegalArgumentException();
		}
		// An empty array passes the check; only a null array is refused.
		setPropertyValue("PolicyRoles", CIMDataType.STRING_ARRAY_T, pPolicyRoles);
	}
	
	@Override
	public String[] getPolicyRoles() {
		// The cast expects a String array; for WS-Management clients typeConversion stores the
		// result of getStringArrValue under this name.
		return (String[]) mCimInstance.getPropertyValue("PolicyRoles");
	}
	
	@Override
	public void setEnabled(UnsignedInteger16 pEnabled) throws IllegalArgumentException {
		if (pEnabled == null) {
		    throw new IllegalArgumentException();
		}
		// Enabled is stored as uint16, not boolean, so callers pass and receive UnsignedInteger16
		// numbers.
		setPropertyValue("Enabled", CIMDataType.UINT16_T, pEnabled);
	}
	
	@Override
	public UnsignedInteger16 getEnabled() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue("Enabled");
	}
	
	@Override
	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("CommonName", CIMDataType.STRING_T, pCommonName);
	}
	
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue("CommonName");
	}
	
	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("PolicyKeywords", CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}
	
	@Override
	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue("PolicyKeywords");
	}
	
	@Override
	public void setInstanceID(java.lang.String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
		    throw new IllegalArgumentException();
		}
		// InstanceID is not among mKeys, and typeConversion does not rebuild it as a key.
		setPropertyValue("InstanceID", CIMDataType.STRING_T, pInstanceID);
	}
	
	@Override
	public java.lang.String getInstanceID() {
		return (java.lang.String) mCimInstance.getPropertyValue("InstanceID");
	}
	
	@Override
	public void setCaption(java.lang.String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("Caption", CIMDataType.STRING_T, pCaption);
	}
	
	@Override
	public java.lang.String getCaption() {
		return (java.lang.String) mCimInstance.getPropertyValue("Caption");
	}

	
	@Override
	public void setDescription(java.lang.String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("Description", CIMDataType.STRING_T, pDescription);
	}
	
	@Override
	public java.lang.String getDescription() {
		return (java.lang.String) mCimInstance.getPropertyValue("Description");
	}

	
	@Override
	public void setElementName(java.lang.String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
		    throw new IllegalArgumentException();
		}
		setPropertyValue("ElementName", CIMDataType.STRING_T, pElementName);
	}
	
	@Override
	public java.lang.String getElementName() {
		return (java.lang.String) mCimInstance.getPropertyValue("ElementName");
	}
	
	/**
	 * Does no work; the handle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	private void typeConversion(CIMInstance pInstance) {
		// Only the uint16, boolean and string-array properties are listed because WS-Management
		// delivers them as strings; scalar string properties already have the right Java type and
		// are left as received.
		CIMProperty[] propList = {
			new CIMProperty(CPN_LIMITNEGOTIATION,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_LIMITNEGOTIATION))
			,new CIMProperty(CPN_CONDITIONLISTTYPE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONDITIONLISTTYPE))
			,new CIMProperty(CPN_PRIORITY,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY))
			,new CIMProperty(CPN_MANDATORY,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MANDATORY))
			,new CIMProperty(CPN_SEQUENCEDACTIONS,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SEQUENCEDACTIONS))
			,new CIMProperty(CPN_EXECUTIONSTRATEGY,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXECUTIONSTRATEGY))
			,new CIMProperty(CPN_POLICYDECISIONSTRATEGY,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POLICYDECISIONSTRATEGY))
			,new CIMProperty(CPN_ENABLED,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLED))
			,new CIMProperty(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYROLES))
			,new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
		};
		
		// tempInst holds the converted properties; a property that failed to parse now has a null
		// value in place of its original string.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// fix keys
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME))
				,new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME))
				,new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME))
				,new CIMProperty(CPN_POLICYRULENAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME))
			};
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys of the path change; scheme, host, port, namespace, class name and XML
		// schema name are copied from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value unchanged when it is already an UnsignedInteger16 and parses it when it is
	 * a String. Returns null when the property is absent or the value cannot be converted.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// the value is either already an UnsignedInteger16 or a string that is parsed into one
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {				
					String strValue = (String) property.getValue();
					// For example, "5" gives 5 and "65535" gives 65535. "70000", "-1" or "abc"
					// makes the constructor throw, so the catch prints the trace and null is
					// returned.
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Unlike the other helpers, this one does no parsing. A String is returned as is, and any
	 * other type fails the cast, is caught, and yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			try {
				// A key read here as null still produces a key property, with a null value, in the
				// rebuilt path.
				propertyValue = (String) property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}

	/**
	 * Returns null only when the property is absent or its value is null or neither a Boolean nor a
	 * String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		
		if(null != property) {
			// the value is either already a Boolean or a string that is parsed into one
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				// new Boolean(String) yields true only for "true" in any case, so "TRUE" gives
				// true, while "yes" and "1" give false rather than null; a null value gives null.
				try {				
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

}
