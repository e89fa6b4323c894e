package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <p>Java version of CIM class CIM_PolicyCondition.</p>
 */
public class PolicyCondition
	extends CIMBase
	implements CIM_PolicyCondition {
	
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * All six names are keys and must match the six entries built in typeConversion, in the same
	 * order.
	 */
	private final static String[] mKeys = {"SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyConditionName"}; 
	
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
	 * Constructor for PolicyCondition.
	 * 
	 * @param pWBEMClient The wbem client used for this instance.
	 * @param pCIMInstance The CIM Instance used to instantiate this object.
	 */
	public PolicyCondition(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient,pCIMInstance);
		
		// Instances from a client whose toString contains WSManClient have their path rebuilt;
		// others are stored as given.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * Returns the version of this CIM_Class.
	 * @return String The class version.
	 */	
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns an array of Strings, containing the property names used as
	 * keys for the Instance of this CIM_Class.
	 * @return String[] The property names used as keys.
	 */	
	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Sets the SystemCreationClassName property value.
	 * @param pSystemCreationClassName The SystemCreationClassName to be used.
	 * @throws IllegalArgumentException if pSystemCreationClassName is null.
	 */	
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		// Each setter rejects null before storing, so no property can be cleared through these
		// setters.
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		// Key properties are written only to the instance, not to its object path, so the path
		// keeps its earlier keys.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	/**
	 * Gets the Value of the SystemCreationClassName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getSystemCreationClassName() {
		// This getter throws ClassCastException if the value is held as a non-String.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets the SystemName property value.
	 * @param pSystemName The SystemName to be used.
	 * @throws IllegalArgumentException if pSystemName is null.
	 */	
	@Override
	public void setSystemName(String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Gets the Value of the SystemName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets the PolicyRuleCreationClassName property value.
	 * @param pPolicyRuleCreationClassName The PolicyRuleCreationClassName to be used.
	 * @throws IllegalArgumentException if pPolicyRuleCreationClassName is null.
	 */	
	@Override
	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName)
		throws IllegalArgumentException
	{
		if (pPolicyRuleCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	/**
	 * Gets the Value of the PolicyRuleCreationClassName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	/**
	 * Sets the PolicyRuleName property value.
	 * @param pPolicyRuleName The PolicyRuleName to be used.
	 * @throws IllegalArgumentException if pPolicyRuleName is null.
	 */	
	@Override
	public void setPolicyRuleName(String pPolicyRuleName)
		throws IllegalArgumentException
	{
		if (pPolicyRuleName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	/**
	 * Gets the Value of the PolicyRuleName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	/**
	 * Sets the CreationClassName property value.
	 * @param pCreationClassName The CreationClassName to be used.
	 * @throws IllegalArgumentException if pCreationClassName is null.
	 */	
	@Override
	public void setCreationClassName(String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Gets the Value of the CreationClassName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets the PolicyConditionName property value.
	 * @param pPolicyConditionName The PolicyConditionName to be used.
	 * @throws IllegalArgumentException if pPolicyConditionName is null.
	 */	
	@Override
	public void setPolicyConditionName(String pPolicyConditionName)
		throws IllegalArgumentException
	{
		if (pPolicyConditionName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
	}

	/**
	 * Gets the Value of the PolicyConditionName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getPolicyConditionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	/**
	 * Sets the CommonName property value.
	 * @param pCommonName The CommonName to be used.
	 * @throws IllegalArgumentException if pCommonName is null.
	 */	
	@Override
	public void setCommonName(String pCommonName)
		throws IllegalArgumentException
	{
		if (pCommonName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	/**
	 * Gets the Value of the CommonName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	/**
	 * Sets the PolicyKeywords property value.
	 * @param pPolicyKeywords The PolicyKeywords to be used.
	 * @throws IllegalArgumentException if pPolicyKeywords is null.
	 */	
	@Override
	public void setPolicyKeywords(String[] pPolicyKeywords)
		throws IllegalArgumentException
	{
		// Null is rejected, but an empty array is accepted and stored as is.
		if (pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}
		// PolicyKeywords is the only array-typed property here and is stored as STRING_ARRAY_T.
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	/**
	 * Gets the Value of the PolicyKeywords property for this Instance.
	 * @return String[] The value of this property.
	 */		
	@Override
	public String[] getPolicyKeywords() {
		// The cast requires the value to be held as String[]; any other array type throws
		// ClassCastException.
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	/**
	 * Sets the InstanceID property value.
	 * @param pInstanceID The InstanceID to be used.
	 * @throws IllegalArgumentException if pInstanceID is null.
	 */	
	@Override
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Gets the Value of the InstanceID property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the Caption property value.
	 * @param pCaption The Caption to be used.
	 * @throws IllegalArgumentException if pCaption is null.
	 */	
	@Override
	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Gets the Value of the Caption property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the Description property value.
	 * @param pDescription The Description to be used.
	 * @throws IllegalArgumentException if pDescription is null.
	 */	
	@Override
	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Gets the Value of the Description property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the ElementName property value.
	 * @param pElementName The ElementName to be used.
	 * @throws IllegalArgumentException if pElementName is null.
	 */	
	@Override
	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Gets the Value of the ElementName property for this Instance.
	 * @return String The value of this property.
	 */		
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Initializes this instance of CIM_PolicyCondition.
	 * 
	 * @param pProviderHandle The Provider Handle.
	 * @throws WBEMException Thrown if there is a problem communicating with the environment.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance with an object path built from the key properties,
	 * for instances delivered by WS-Man clients.
	 * 
	 * @param pInstance The instance to convert.
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// Only PolicyKeywords is re-typed here; every other property stays as it arrived.
		CIMProperty[] propList = {new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// All six key values are read as strings. A missing key, or one that is not a String,
		// becomes null in the path.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
				new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
        // The namespace, host, port, scheme, class name and schema name come from the incoming
        // path. Only the key list is rebuilt.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The path is applied last, on the copy from the first derive.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Reads a property as a String, or null if it is absent or not a string.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		// A property absent from the instance yields null without reaching the cast.
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				// A value that is not a String makes this cast throw. The error is printed and
				// null is returned.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
}
