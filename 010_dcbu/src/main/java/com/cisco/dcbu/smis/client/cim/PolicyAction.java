/*
 * Wraps a CIM policy action instance so callers can read and write its key and non-key properties
 * through typed getters and setters. The constructor branches on the client's string form. For a
 * client whose toString contains "WSManClient" it runs typeConversion, which retypes
 * DoActionLogging and PolicyKeywords and rebuilds the object path with the six keys as strings.
 * For any other client the instance goes to setCIMInstance unchanged. Setters reject null and pass
 * a name, CIM type and value to the inherited setPropertyValue, while getters read the inherited
 * mCimInstance and cast the stored value.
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

public class PolicyAction extends CIMBase implements CIM_PolicyAction {
    private static final String mClassVersion = "2.8.0";
	/**
	 * Holds the key names in the same order as the key constants below. getKeyPropertyNames hands
	 * out this array itself, not a copy, so a change made through it is seen by every instance.
	 */
	private static final String[] mKeys = new String[] {"SystemCreationClassName", "SystemName", "PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyActionName"};

	// Fully Qualified API - Key Property Names
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME = "PolicyActionName";

	// Fully Qualified API - Non-Key Property Names
	private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
	private static final String CPN_COMMONNAME = "CommonName";
	private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	// Fully Qualified API - Constructors
	public PolicyAction(WBEMClient pWbemClient, CIMInstance pInstance) {
		super(pWbemClient, pInstance);
		// The test is on the client's toString text, so only a client whose string form contains
		// WSManClient takes the conversion path. Either way, super has already received the
		// unconverted pInstance.
		if (pWbemClient.toString().contains("WSManClient")) {
			typeConversion(pInstance);
		} else {
			setCIMInstance(pInstance);
		}
	}

	// Fully Qualified API - Version Information
	public String getClassVersion() {
		return mClassVersion;
	}

	// Fully Qualified API - Utility Functions
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	// Fully Qualified API - Set Key Property Values
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// Every setter here throws IllegalArgumentException on null before calling
		// setPropertyValue, so none of them can set a property to null.
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
		if (pPolicyRuleCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if (pPolicyRuleName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException {
		if (pPolicyActionName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
	}

	// Fully Qualified API - Set Non-Key Property Values
	public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException {
		if (pDoActionLogging == null) throw new IllegalArgumentException();
		// DoActionLogging is stored as BOOLEAN_T, which matches both the Boolean cast in
		// getDoActionLogging and the type typeConversion gives it.
		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
	}

	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if (pCommonName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		// An empty array passes this check and is handed on to setPropertyValue like any other.
		if (pPolicyKeywords == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	// Fully Qualified API - Get Key Property Values
	public String getSystemCreationClassName() {
		// Each getter returns the raw property value with a cast. The result is null when the
		// property is absent or unset, and the cast throws ClassCastException if the instance
		// holds another Java type, for example a String where a Boolean is expected.
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public String getPolicyActionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
	}

	// Fully Qualified API - Get Non-Key Property Values
	public Boolean getDoActionLogging() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
	}

	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	// Fully Qualified API - Other Functions
	public void initialize(ProviderHandle handle) throws WBEMException {
		// Ignore
	}

	// Fully Qualified API - Utility Functions for WINRM support, converting instance properties
    private void typeConversion(CIMInstance pInstance) {
        
        // Only DoActionLogging and PolicyKeywords are retyped here; the other non-key properties
        // keep whatever type pInstance carried.
        CIMProperty<?>[] propList = {
        		new CIMProperty(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),           		
        		new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
        };
        
        // First pass builds an instance carrying the two retyped non-key properties, read through
        // getBooleanValue and getStringArrValue.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are re-read as plain strings. A key that is missing from pInstance, or that
        // holds a non-String value, becomes a key whose value is null.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYACTIONNAME)),
        };        
        
        // The rebuilt path copies the scheme, host, port, namespace, class name and XML schema
        // name of the incoming path and replaces only its key list with keyProps.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(
        		op.getScheme(), 
        		op.getHost(), 
        		op.getPort(), 
        		op.getNamespace(), 
        		op.getObjectName(), 
        		keyProps, 
        		op.getXmlSchemaName());
        
        // The path is applied to tempInst, not pInstance, so the result keeps the retyped
        // properties as well as the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * Returns null when the property is missing. A value that is not a String makes the cast
     * throw; the trace is printed and null is returned, so a bad value does not stop construction.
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
     * A Boolean value passes through unchanged, a String value is parsed, and a missing property
     * gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof Boolean) {
    			propertyValue = (Boolean) property.getValue();
    		} else {
	    		// Any Java type other than Boolean or String fails this cast, is printed, and
	    		// yields null.
	    		try {
	    			String strValue = (String) property.getValue();
	    			// Only "true" in any letter case gives TRUE. Any other text gives FALSE, and a
	    			// null value gives null: "TRUE" reads as true, while "yes" reads as false.
	    			propertyValue = (null == strValue) ? null : new Boolean(strValue);
	    		} catch (Throwable th) {
	    			th.printStackTrace();
	    		}
    		}
    	}
    	return propertyValue;
    }
}
