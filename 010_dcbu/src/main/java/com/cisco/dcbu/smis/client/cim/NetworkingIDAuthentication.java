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
 * An object of this class represents a single CIM_NetworkingIDAuthentication
 * object retrieved from the CIM Server.
 * 
 */
public class NetworkingIDAuthentication extends CIMBase implements CIM_NetworkingIDAuthentication {

    // Attributes
    private static final String mClassVersion = "2.8.0";
    private static final String CPN_NETWORKINGIDENTITYCLASSNAME = "NetworkingIdentityClassName";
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
     * Six keys form the identity, in the same order typeConversion rebuilds them.
     * NetworkingIdentityClassName, CommonName, PolicyKeywords, InstanceID, Caption, Description
     * and ElementName are not keys and are not part of the rebuilt path. The array is handed to
     * callers directly and must not be modified.
     */
    private static final String[] mKeys = { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME,
            CPN_POLICYRULECREATIONCLASSNAME, CPN_POLICYRULENAME, CPN_CREATIONCLASSNAME, CPN_POLICYCONDITIONNAME };

    /**
     * Constructor for creating a CIM_NetworkingIDAuthentication object based on a
     * CIMInstance.
     * 
     * @param pWBEMClient The client connection to the CIM server.
     * @param pCIMInstance The instance of the CIM_NetworkingIDAuthentication the
     *        object is based on.
     */
    public NetworkingIDAuthentication(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Normalize cim instance creation classname and property value types for wsman
        if (pWBEMClient.toString().contains("WSManClient")) {
            // The client kind is detected only by its toString text; every other client keeps the
            // instance as received.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * This method returns the version of the CIM class that is represented by
     * this object.
     * 
     * @return The string representing the version of the CIM class.
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * This method returns the list of key CIM properties for the class.
     * 
     * @return An array of java.lang.String objects containing a list of the key
     *         property names.
     */
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * This method assigns the given value to the NetworkingIdentityClassName
     * property.
     * 
     * @param pNetworkingIdentityClassName The value to assign.
     */
    @Override
    public void setNetworkingIdentityClassName(String pNetworkingIdentityClassName) throws IllegalArgumentException {
        // Every setter in this class rejects null with IllegalArgumentException, so none of them
        // can clear a property. Empty strings are accepted.
        if (pNetworkingIdentityClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NETWORKINGIDENTITYCLASSNAME, CIMDataType.STRING_T, pNetworkingIdentityClassName);
    }

    /**
     * This method returns the value of the NetworkingIdentityClassName property.
     * 
     * @return The value of the NetworkingIdentityClassName property.
     */
    @Override
    public String getNetworkingIdentityClassName() {
        // Like every getter here, returns null when the property is absent and throws
        // ClassCastException if the stored value is not a String.
        return (String) mCimInstance.getPropertyValue(CPN_NETWORKINGIDENTITYCLASSNAME);
    }

    /**
     * This method assigns the given value to the SystemCreationClassName property.
     * 
     * @param pSystemCreationClassName The value to assign.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        // The value is stored as STRING_T, matching the key type used when typeConversion rebuilds
        // the path.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * This method returns the value of the SystemCreationClassName property.
     * 
     * @return The value of the SystemCreationClassName property.
     */
    @Override
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * This method assigns the given value to the SystemName property.
     * 
     * @param pSystemName The value to assign.
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * This method returns the value of the SystemName property.
     * 
     * @return The value of the SystemName property.
     */
    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * This method assigns the given value to the PolicyRuleCreationClassName
     * property.
     * 
     * @param pPolicyRuleCreationClassName The value to assign.
     */
    @Override
    public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException {
        if (pPolicyRuleCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    /**
     * This method returns the value of the PolicyRuleCreationClassName property.
     * 
     * @return The value of the PolicyRuleCreationClassName property.
     */
    @Override
    public String getPolicyRuleCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }

    /**
     * This method assigns the given value to the PolicyRuleName property.
     * 
     * @param pPolicyRuleName The value to assign.
     */
    @Override
    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
        if (pPolicyRuleName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    /**
     * This method returns the value of the PolicyRuleName property.
     * 
     * @return The value of the PolicyRuleName property.
     */
    @Override
    public String getPolicyRuleName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    /**
     * This method assigns the given value to the CreationClassName property.
     * 
     * @param pCreationClassName The value to assign.
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * This method returns the value of the CreationClassName property.
     * 
     * @return The value of the CreationClassName property.
     */
    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * This method assigns the given value to the PolicyConditionName property.
     * 
     * @param pPolicyConditionName The value to assign.
     */
    @Override
    public void setPolicyConditionName(String pPolicyConditionName) throws IllegalArgumentException {
        if (pPolicyConditionName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
    }

    /**
     * This method returns the value of the PolicyConditionName property.
     * 
     * @return The value of the PolicyConditionName property.
     */
    @Override
    public String getPolicyConditionName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
    }

    /**
     * This method assigns the given value to the CommonName property.
     * 
     * @param pCommonName The value to assign.
     */
    @Override
    public void setCommonName(String pCommonName) throws IllegalArgumentException {
        if (pCommonName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    /**
     * This method returns the value of the CommonName property.
     * 
     * @return The value of the CommonName property.
     */
    @Override
    public String getCommonName() {
        return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    /**
     * This method assigns the given value to the PolicyKeywords property.
     * 
     * @param pPolicyKeywords The value to assign.
     */
    @Override
    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
        // Only the array reference is checked; null or empty elements are passed through
        // unchanged.
        if (pPolicyKeywords == null) {
            throw new IllegalArgumentException();
        }

        // Stored as STRING_ARRAY_T, which is the type the getter's cast expects.
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    /**
     * This method returns the value of the PolicyKeywords property.
     * 
     * @return The value of the PolicyKeywords property.
     */
    @Override
    public String[] getPolicyKeywords() {
        // Null when the property is absent; a ClassCastException if the stored value is not a
        // String array.
        return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    /**
     * This method assigns the given value to the InstanceID property.
     * 
     * @param pInstanceID The value to assign.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * This method returns the value of the InstanceID property.
     * 
     * @return The value of the InstanceID property.
     */
    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * This method assigns the given value to the Caption property.
     * 
     * @param pCaption The value to assign.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * This method returns the value of the Caption property.
     * 
     * @return The value of the Caption property.
     */
    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * This method assigns the given value to the Description property.
     * 
     * @param pDescription The value to assign.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * This method returns the value of the Description property.
     * 
     * @return The value of the Description property.
     */
    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * This method assigns the given value to the ElementName property.
     * 
     * @param pElementName The value to assign.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * This method returns the value of the ElementName property.
     * 
     * @return The value of the ElementName property.
     */
    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * This method initializes the object, to facilitate interaction with the
     * CIMProvider. For future use.
     * 
     * @param pHandle The ProviderHandle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // future use.
    }

    /**
     * For WS-Management only PolicyKeywords is retyped; the keys are already strings. The object
     * path is rebuilt, with its six key bindings read from the received instance. A key that is
     * absent, or whose value is not a String, becomes a null binding instead of failing
     * construction.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = {new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))};
        // Only PolicyKeywords is replaced at this step; every other property of the received
        // instance is kept.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
		
        // Built in mKeys order, each key typed STRING_T. Adding a key to mKeys means adding a
        // matching entry here, or the rebuilt path will lack it.
        CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
				CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME))
		};

        // Update the object path for this instance 
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied from the received
        // path; only the key bindings are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The stored instance keeps the property values above but takes the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Reads a property as a String. The result is null when the property is absent. A non-String
     * value raises ClassCastException, which is caught: the stack trace is printed and null is
     * returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if (null != property) {
            try {
            	// the value may not be a String
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
            	th.printStackTrace();
            }
        }
        
        return propertyValue;
    }
}
