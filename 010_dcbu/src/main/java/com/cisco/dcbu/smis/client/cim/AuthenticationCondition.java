/*
 * Wraps a CIM instance of an authentication condition so callers can read and write its properties
 * through typed getters and setters, each tied to one of the CPN_ property-name constants. The
 * constructor picks what is stored. For a client whose string form contains "WSManClient" it first
 * runs typeConversion, which retypes the string-array property and rebuilds the six-part object
 * path with typed keys. For any other client it stores the instance as delivered. Getters read the
 * inherited mCimInstance and setters go through the inherited setPropertyValue, so both act on
 * whichever instance the constructor stored.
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

public class AuthenticationCondition extends CIMBase implements CIM_AuthenticationCondition {

	private static final String mClassVersion = "2.8.0";
	/**
	 * Key names in the same order as keyProps in typeConversion, index 0 to 5 in both, so a change
	 * to one list must be mirrored in the other.
	 */
	private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyConditionName" };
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

	public AuthenticationCondition(WBEMClient pWBEMClient,CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client must be non-null, because its toString() decides the branch. The test is a
		// plain substring match, so any client whose string form contains "WSManClient" is treated
		// as WS-Man.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * the key list seen by every instance.
	 */
	public String [] getKeyPropertyNames() {
		return mKeys;
	}

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		// Null is refused with an IllegalArgumentException that has no message. Every setter in
		// this class follows the same rule, so none of them can clear a property.
		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		// The stored value is cast straight to String, so a value of another type under this name
		// throws ClassCastException here; every getter casts the same way to its own return type.
		return  (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return  (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setPolicyRuleCreationClassName(
			String pPolicyRuleCreationClassName)
			throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName() {
		return  (String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	public void setPolicyRuleName(String pPolicyRuleName)
			throws IllegalArgumentException {
		if (pPolicyRuleName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName() {
		return  (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return  (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setPolicyConditionName(String pPolicyConditionName)
			throws IllegalArgumentException {
		if (pPolicyConditionName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
	}

	public String getPolicyConditionName() {
		return  (String)mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName() {
		return  (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	public void setPolicyKeywords(String[] pPolicyKeywords)
			throws IllegalArgumentException {
		if (pPolicyKeywords == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords() {
		return  (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return  (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return  (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return  (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return  (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(	ProviderHandle pHandle) throws WBEMException {
	}

	// Rebuilds the instance with typed key properties for WS-Man clients.
	private void typeConversion(CIMInstance pInstance) {
		CIMInstance tempInst;
		// Only PolicyKeywords, a string array, is retyped for this class; the object path is
		// replaced below.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
			};
		// The object path is attached afterwards to this derived instance rather than to
		// pInstance, so the retyped PolicyKeywords is kept in what gets stored.
		tempInst = pInstance.deriveInstance(propList);
		CIMProperty<?>[] keyProps = new CIMProperty[6];
		// Key values are read from the delivered pInstance. A missing key gives a key property
		// with a null value rather than an error, because getStringValue returns null in that
		// case.
		keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[2] = new CIMProperty(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME));
		keyProps[3] = new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_POLICYRULENAME));
		keyProps[4] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_CREATIONCLASSNAME));
		keyProps[5] = new CIMProperty(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_POLICYCONDITIONNAME));

		CIMObjectPath op = pInstance.getObjectPath();

		// Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
		// are all copied from the delivered path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The rebuilt instance goes through the same setCIMInstance call that the non-WS-Man
		// branch of the constructor uses.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent, holds null, or holds a value that is not a String.
	 * In the last case the failed cast is printed to standard error and swallowed, not rethrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String  propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();

			}
		}
		return propertyValue;
	}

}
