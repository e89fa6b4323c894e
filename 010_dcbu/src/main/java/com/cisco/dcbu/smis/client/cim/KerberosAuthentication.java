/*
 * Wraps one CIM Kerberos authentication instance and exposes its thirteen properties through
 * null-rejecting setters and casting getters. The instance is identified by six String keys. On a
 * client whose toString contains WSManClient, typeConversion retypes PolicyKeywords to a String
 * array and rebuilds the object path with all six keys as Strings. Other clients keep the instance
 * as passed. Every other property keeps its received type, so the getters for those properties
 * depend on the server already sending the expected Java type.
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

/**
 * Wraps a CIM_KerberosAuthentication instance. On a WSMan client only the key properties and
 * PolicyKeywords are retyped; the rest stay as received.
 */
public class KerberosAuthentication extends CIMBase implements
		CIM_KerberosAuthentication {
	private static final String mClassVersion = "2.8.0";
	/**
	 * Six key names, in the same order as the newKeys array built in typeConversion; InstanceID is
	 * a plain property here and not a key.
	 */
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName", "PolicyRuleCreationClassName", "PolicyRuleName",
			"CreationClassName", "PolicyConditionName" };

	private static final String CPN_USERNAME                    = "UserName";
	private static final String CPN_SYSTEMCREATIONCLASSNAME     = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME                  = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME              = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME           = "CreationClassName";
	private static final String CPN_POLICYCONDITIONNAME         = "PolicyConditionName";
	private static final String CPN_COMMONNAME                  = "CommonName";
	private static final String CPN_POLICYKEYWORDS              = "PolicyKeywords";
	private static final String CPN_INSTANCEID                  = "InstanceID";
	private static final String CPN_CAPTION                    = "Caption";
	private static final String CPN_DESCRIPTION      = "Description";
	private static final String CPN_ELEMENTNAME            = "ElementName";
	
	public KerberosAuthentication(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		// super gets the raw instance; the branch below then sets the instance that every getter
		// reads.
		super(pWBEMClient, pCIMInstance);
		
		// check for client type
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		// Returns the static array itself, whose order matches the key list rebuilt in
		// typeConversion.
		return mKeys;
	}

	/////////////////////////////////////////////////////
	public void setUserName(String pUserName) throws IllegalArgumentException {
		// Like every setter here, this rejects null with a message-less IllegalArgumentException
		// before anything is stored, so these setters cannot clear a property.
		if (pUserName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_USERNAME, CIMDataType.STRING_T, pUserName);
	}

	public String getUserName() {
		// UserName is not retyped by typeConversion, so this cast succeeds only if the held
		// instance already carries it as a String.
		return ((String) mCimInstance.getPropertyValue(CPN_USERNAME));
	}

	/////////////////////////////////////////////////////
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		// On WSMan only the object path's copy of this key is retyped; the property read here is
		// left as received, so the cast needs the server to have sent a String, and the same holds
		// for the other five key getters.
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	/////////////////////////////////////////////////////
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return ((String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	/////////////////////////////////////////////////////
	public void setPolicyRuleCreationClassName(
			String pPolicyRuleCreationClassName)
			throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T,
				pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName() {
		return ((String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME));
	}

	/////////////////////////////////////////////////////
	public void setPolicyRuleName(String pPolicyRuleName)
			throws IllegalArgumentException {
		if (pPolicyRuleName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T,
				pPolicyRuleName);
	}

	public String getPolicyRuleName() {
		return ((String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME));
	}

	/////////////////////////////////////////////////////
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName() {
		return ((String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	/////////////////////////////////////////////////////
	public void setPolicyConditionName(String pPolicyConditionName)
			throws IllegalArgumentException {
		if (pPolicyConditionName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T,
				pPolicyConditionName);
	}

	public String getPolicyConditionName() {
		return ((String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME));
	}

	/////////////////////////////////////////////////////
	public void setCommonName(String pCommonName)
			throws IllegalArgumentException {
		if (pCommonName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName() {
		return ((String) mCimInstance.getPropertyValue(CPN_COMMONNAME));
	}

	/////////////////////////////////////////////////////
	public void setPolicyKeywords(String[] pPolicyKeywords)
			throws IllegalArgumentException {
		if (pPolicyKeywords == null) {
			throw new IllegalArgumentException();
		}

		// PolicyKeywords is the only array property; STRING_ARRAY_T pairs with the String[] value.
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T,
				pPolicyKeywords);
	}

	public String[] getPolicyKeywords() {
		// The cast holds on WSMan because typeConversion rebuilt this property as a String array
		// through the inherited getStringArrValue.
		return ((String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS));
	}

	/////////////////////////////////////////////////////
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/////////////////////////////////////////////////////
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/////////////////////////////////////////////////////
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

	}

	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/////////////////////////////////////////////////////
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
	
	/////////////////////////////////////////////////////
	public void initialize(ProviderHandle pHandle) throws WBEMException  {
	}

	/////////////////////////////////////////////////////

	private void typeConversion(CIMInstance pInstance) {
		// Only PolicyKeywords is replaced, so UserName, CommonName and the rest keep their received
		// values and types.
		CIMProperty<?>[] newProperties = new CIMProperty<?>[] {
				new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
			};

		// Deriving yields a new instance to which the rebuilt path is attached below.
		CIMInstance newInstance = pInstance.deriveInstance(newProperties);

		// Each key value comes through getStringValue, so a missing or non-String key becomes a
		// null entry rather than stopping construction; for example, an absent SystemName still
		// yields a six-entry key list.
		CIMProperty<?>[] newKeys = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME))
		};
		
		CIMObjectPath obj = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied; only the keys
		// are replaced by the String-typed list.
		CIMObjectPath newOpInst = new CIMObjectPath(obj.getScheme(),
				obj.getHost(), obj.getPort(), obj.getNamespace(),
				obj.getObjectName(), newKeys, obj.getXmlSchemaName());

		// We need to set the new property converted instance with a converted object path for the key properties.
		this.setCIMInstance(newInstance.deriveInstance(newOpInst));
	}
	
	/**
	 * Casts without converting; a value of another type throws ClassCastException inside the try,
	 * which is printed and yields null, the same result as an absent property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {	
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}	
}
