/*
 * Wraps one CIM instance of a vendor policy action and exposes each of its properties through a
 * typed getter and setter keyed by a CPN_ constant. The constructor chooses what gets stored. When
 * the client's toString text contains "WSManClient", typeConversion first rebuilds the instance
 * and then stores it through setCIMInstance. Otherwise the given instance is stored unchanged.
 * Setters reject null and write with a fixed CIMDataType, while getters cast the raw values read
 * from mCimInstance. typeConversion uses getStringValue and getBooleanValue to read the incoming
 * instance, and it accepts a string where a boolean is expected.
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
 * the rebuilt object path.
 */
public class VendorPolicyAction extends CIMBase implements CIM_VendorPolicyAction {
	// Constants
	// Class Version
	private static final String mClassVersion = "2.6.0";

	// Key Property Names
	private static final String[] mKeys = { "SystemCreationClassName",
											"SystemName",
											"PolicyRuleCreationClassName",
											"PolicyRuleName",
											"CreationClassName",
											"PolicyActionName" };

	// Contained Property Names
	private static final String CPN_ACTIONDATA = "ActionData";
	/**
	 * Each CPN_ name is the exact property name used by both the setter and the getter of that
	 * property, so it must match the name inside the instance; the six key names repeat those in
	 * mKeys.
	 */
	private static final String CPN_ACTIONENCODING = "ActionEncoding";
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

	// Constructors
	public VendorPolicyAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first, and the branch below then decides which
		// form is stored. The choice rests only on the client's toString text, so a client whose
		// string lacks "WSManClient" keeps the instance untouched.
		super(pWBEMClient, pCIMInstance);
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
	 * Every setter has this shape: a null argument throws IllegalArgumentException before anything
	 * is written, so no setter can clear a property, and the value is stored with the CIM type
	 * named in the call.
	 */
	public void setActionData(String[] pActionData) throws IllegalArgumentException {
		if(pActionData == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ACTIONDATA, CIMDataType.STRING_ARRAY_T, pActionData);
	}

	public String[] getActionData() {
		// Every getter casts the raw value from mCimInstance, so a value held under another Java
		// type, such as a String where String[] is expected, fails here with ClassCastException.
		return (String[]) mCimInstance.getPropertyValue(CPN_ACTIONDATA);
	}

	public void setActionEncoding(String pActionEncoding) throws IllegalArgumentException {
		if(pActionEncoding == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ACTIONENCODING, CIMDataType.STRING_T, pActionEncoding);
	}

	public String getActionEncoding() {
		return (String) mCimInstance.getPropertyValue(CPN_ACTIONENCODING);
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

	public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException {
		if(pPolicyActionName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
	}

	public String getPolicyActionName() {
		return (String) mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
	}

	/**
	 * DoActionLogging is the only boolean property here. On WS-Man clients its value comes from
	 * getBooleanValue, so a stored string such as "yes" reads back as false.
	 */
	public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException {
		if(pDoActionLogging == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
	}

	public Boolean getDoActionLogging() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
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
	 * Rebuilds the instance for WS-Man clients: DoActionLogging is typed as boolean
	 * and the object path is rebuilt with the key properties typed as strings.
	 */
    
    private void typeConversion(CIMInstance pInstance ) {

		//Convert DoActionLogging to boolean
        CIMProperty propList[] = { new CIMProperty("DoActionLogging", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "DoActionLogging")),new CIMProperty(CPN_ACTIONDATA, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ACTIONDATA)),new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)) };
        // Swaps in three freshly typed properties: DoActionLogging as BOOLEAN_T, and ActionData
        // and PolicyKeywords as STRING_ARRAY_T. Every other property keeps the type it had in
        // pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are read from the original pInstance and each becomes a STRING_T key; a
		// missing or non-string key property yields a key with a null value rather than an
		// exception.
		CIMProperty keyProps[]= {
                new CIMProperty("SystemCreationClassName",CIMDataType.STRING_T, getStringValue(pInstance,"SystemCreationClassName")),
                new CIMProperty("SystemName",CIMDataType.STRING_T, getStringValue(pInstance,"SystemName")),
                new CIMProperty("PolicyRuleCreationClassName",CIMDataType.STRING_T, getStringValue(pInstance,"PolicyRuleCreationClassName")),
                new CIMProperty("PolicyRuleName",CIMDataType.STRING_T, getStringValue(pInstance,"PolicyRuleName")),
                new CIMProperty("CreationClassName",CIMDataType.STRING_T, getStringValue(pInstance,"CreationClassName")),
                new CIMProperty("PolicyActionName",CIMDataType.STRING_T, getStringValue(pInstance,"PolicyActionName"))
            };
		CIMObjectPath op = pInstance.getObjectPath(); 
		// Scheme, host, port, namespace, class name and XML schema name are copied from the old
		// path; only the key list is replaced by keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The typed properties are derived first and the new path is attached last, so the stored
		// instance carries both. Storing tempInst alone would keep the old path and its key types.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
    
    /**
     * Returns null when the property is absent or holds null. A value that is not a String fails
     * the cast, its stack trace is printed and null is returned, so callers never see the
     * exception.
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
    }
     
    private Boolean  getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;

        CIMProperty property = pInstance.getProperty(pPropName);

        if (null != property) {
            // A value that is already a Boolean is returned as is; only values of other types go
            // through the string parse below.
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {


                try {
                    String strValue = (String)property.getValue();
                    // This gives true only for "true" in any letter case. For example, "TRUE" gives
                    // true, and "yes" or "1" give false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);

                } catch (Throwable th) {
                	th.printStackTrace();
                }
            }
        }
        // Null only when the property is absent, holds null, or holds a type that cannot be cast to
        // String.
        return propertyValue;
    };


}
