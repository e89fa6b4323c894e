/*
 * Wraps one CIM instance of a vendor policy condition and offers a typed getter and setter for
 * each property named by a CPN_ constant. The constructor stores the instance through
 * setCIMInstance. When the client's toString text contains "WSManClient", it first passes the
 * instance through typeConversion. typeConversion retypes the Constraint and PolicyKeywords arrays
 * and rebuilds the object path with six string keys read by getStringValue. Setters reject null
 * and write with a fixed CIMDataType, while getters cast values read from mCimInstance.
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
 * mKeys must list the same six key properties, in the same order, that typeConversion places in
 * the rebuilt object path; PolicyConditionName is the last key.
 */
public class VendorPolicyCondition extends CIMBase implements CIM_VendorPolicyCondition {
	// Constants
	// Class Version
	private static final String mClassVersion = "2.6.0";

	// Key Property Names
	private static final String[] mKeys = { "SystemCreationClassName",
											"SystemName",
											"PolicyRuleCreationClassName",
											"PolicyRuleName",
											"CreationClassName",
											"PolicyConditionName" };

	// Contained Property Names
	private static final String CPN_CONSTRAINT = "Constraint";
	/**
	 * Each CPN_ name is the exact property name shared by a setter and its getter, so it must
	 * match the name inside the instance.
	 */
	private static final String CPN_CONSTRAINTENCODING = "ConstraintEncoding";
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

	// Constructors
	public VendorPolicyCondition(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
        // The superclass gets the raw instance first. This branch alone, driven by the client's
        // toString text, decides whether the rebuilt or the original instance is stored.
        if( pWBEMClient.toString().contains("WSManClient") )
	        typeConversion(pCIMInstance);
        else
        	setCIMInstance(pCIMInstance);
	}

	// Class Version
	public String getClassVersion(){
		return mClassVersion;
	}

	// Key Property Names
	public String[] getKeyPropertyNames(){
		// Returns the shared static array itself, so a caller that writes into it changes the key
		// list seen by every instance of this class.
		return mKeys;
	}

	/**
	 * Every setter throws IllegalArgumentException on null before writing, so a property can be
	 * replaced but never cleared; Constraint is written as STRING_ARRAY_T.
	 */
	public void setConstraint(String[] pConstraint) throws IllegalArgumentException {
		if(pConstraint == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CONSTRAINT, CIMDataType.STRING_ARRAY_T, pConstraint);
	}

	public String[] getConstraint() {
		// Every getter casts the raw value from mCimInstance, so a value stored under another Java
		// type fails here with ClassCastException.
		return (String[]) mCimInstance.getPropertyValue(CPN_CONSTRAINT);
	}

	public void setConstraintEncoding(String pConstraintEncoding) throws IllegalArgumentException {
		if(pConstraintEncoding == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CONSTRAINTENCODING, CIMDataType.STRING_T, pConstraintEncoding);
	}

	public String getConstraintEncoding() {
		return (String) mCimInstance.getPropertyValue(CPN_CONSTRAINTENCODING);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if(pSystemCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if(pSystemName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
		if(pPolicyRuleCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
	}

	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
		if(pPolicyRuleName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if(pCreationClassName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setPolicyConditionName(String pPolicyConditionName) throws IllegalArgumentException {
		if(pPolicyConditionName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
	}

	public String getPolicyConditionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
	}

	public void setCommonName(String pCommonName) throws IllegalArgumentException {
		if(pCommonName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName() {
		return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
	}

	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
		if(pPolicyKeywords == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Receives the provider handle but does no work and keeps no state.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	
	/*
	 * Rebuilds the instance for WS-Man clients with an object path whose
	 * key properties are typed as strings.
	 */
    
    private void typeConversion(CIMInstance pInstance ) {

        // Only the string arrays Constraint and PolicyKeywords are replaced here, and the
        // object path is set below.
        CIMProperty propList[] = {new CIMProperty(CPN_CONSTRAINT, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CONSTRAINT)),new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))};
        // The derived tempInst holds the two retyped arrays. Every other property keeps the type
        // pInstance gave it, and the object path is replaced only in the last step.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values come from the original pInstance as STRING_T keys; a missing or non-string
		// key property yields a key with a null value instead of an exception.
		CIMProperty keyProps[]= {
                new CIMProperty("SystemCreationClassName",CIMDataType.STRING_T, getStringValue(pInstance,"SystemCreationClassName")),
                new CIMProperty("SystemName",CIMDataType.STRING_T, getStringValue(pInstance,"SystemName")),
                new CIMProperty("PolicyRuleCreationClassName",CIMDataType.STRING_T, getStringValue(pInstance,"PolicyRuleCreationClassName")),
                new CIMProperty("PolicyRuleName",CIMDataType.STRING_T, getStringValue(pInstance,"PolicyRuleName")),
                new CIMProperty("CreationClassName",CIMDataType.STRING_T, getStringValue(pInstance,"CreationClassName")),
                new CIMProperty("PolicyConditionName",CIMDataType.STRING_T, getStringValue(pInstance,"PolicyConditionName"))
            };
		CIMObjectPath op = pInstance.getObjectPath(); 
		// Scheme, host, port, namespace, class name and XML schema name are copied from the old
		// path; only the key list is replaced by keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The path is attached after the properties are derived, so the stored instance has both
		// the retyped arrays and the new keys. Storing tempInst alone would keep the old path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
    
    /**
     * Returns null when the property is absent or holds null. A non-String value fails the cast,
     * its stack trace is printed and null is returned, so the exception never reaches the caller.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);

        if (null != property) {

            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
            	th.printStackTrace();
            }
        }
        return propertyValue;
    };
}
