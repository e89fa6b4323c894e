/*
 * Wraps one CIM authentication-rule instance and gives typed getters and setters for its
 * properties. The constructor decides how the instance is stored: when the client's string form
 * contains "WSManClient", typeConversion rebuilds it so the non-string properties carry
 * UnsignedInteger16, Boolean and String[] values and its object path carries the four key
 * properties; any other client's instance is stored as received. Setters reject null and write
 * through setPropertyValue with the matching CIMDataType, while getters read mCimInstance and
 * cast. The casts therefore rely on the stored instance holding those types, which the conversion
 * step produces for WSMan instances.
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

/**
 * Each property of the rule maps to one setter and one getter pair below, all keyed by the CPN_
 * constants, so a new property needs a constant, both accessors and, if it is not a string, an
 * entry in typeConversion.
 */
public class AuthenticationRule extends CIMBase implements CIM_AuthenticationRule {
    //==========================================================================
    // Class specific fields
    //==========================================================================
    private static final String mClassVersion = "2.8.0";
    /**
     * The four key property names, in the same order as the key properties that typeConversion
     * places in the rebuilt object path.
     */
    private static final String[] mKeys = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "PolicyRuleName"
    };

    //==========================================================================
    // Property names
    //==========================================================================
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

    //==========================================================================
    // Constructor(s)
    //==========================================================================
    public AuthenticationRule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the raw instance first. The line below then stores either the
        // converted instance or the same raw instance again.
        super(pWBEMClient, pCIMInstance);
        // The client kind is recognised only by a substring of its toString text, so a client
        // whose string form lacks "WSManClient" skips conversion even if its values arrive as
        // strings.
        if (pWBEMClient.toString().contains("WSManClient")) typeConversion(pCIMInstance);
        else setCIMInstance(pCIMInstance);
    }

    //==========================================================================
    // Implementation of methods from class CIMBase
    //==========================================================================
    public String getClassVersion() { return mClassVersion; }
    
    /**
     * Gives the superclass the key names from mKeys.
     */
    public String[] getKeyPropertyNames() { return mKeys; }

    //==========================================================================
    // Value type specific public methods from interface CIM_AuthenticationRule
    //==========================================================================

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // Every setter in this class throws IllegalArgumentException, with no message, on a null
        // argument, so no property can be cleared through these methods.
        if (pSystemCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    public String getSystemCreationClassName() {
        // Every getter casts the stored value directly; a value of another type raises
        // ClassCastException, and an unset value returns null.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
        if (pPolicyRuleName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    public String getPolicyRuleName() {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    /**
     * UnsignedInteger16 values are written as UINT16_T, the type typeConversion also gives this
     * property.
     */
    public void setConditionListType(UnsignedInteger16 pConditionListType) throws IllegalArgumentException {
        if (pConditionListType == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T, pConditionListType);
    }

    public UnsignedInteger16 getConditionListType() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONDITIONLISTTYPE);
    }

    public void setRuleUsage(String pRuleUsage) throws IllegalArgumentException {
        if (pRuleUsage == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_RULEUSAGE, CIMDataType.STRING_T, pRuleUsage);
    }

    public String getRuleUsage() {
        return (String)mCimInstance.getPropertyValue(CPN_RULEUSAGE);
    }

    /**
     * Priority is stored as UINT16_T, so its range is 0 to 65535.
     */
    public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
        if (pPriority == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
    }

    public UnsignedInteger16 getPriority() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PRIORITY);
    }

    /**
     * Written as BOOLEAN_T; a WSMan string for this property is turned into a Boolean by
     * getBooleanValue during construction.
     */
    public void setMandatory(Boolean pMandatory) throws IllegalArgumentException {
        if (pMandatory == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_MANDATORY, CIMDataType.BOOLEAN_T, pMandatory);
    }

    public Boolean getMandatory() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_MANDATORY);
    }

    public void setSequencedActions(UnsignedInteger16 pSequencedActions) throws IllegalArgumentException {
        if (pSequencedActions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_SEQUENCEDACTIONS, CIMDataType.UINT16_T, pSequencedActions);
    }

    public UnsignedInteger16 getSequencedActions() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SEQUENCEDACTIONS);
    }

    public void setExecutionStrategy(UnsignedInteger16 pExecutionStrategy) throws IllegalArgumentException {
        if (pExecutionStrategy == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_EXECUTIONSTRATEGY, CIMDataType.UINT16_T, pExecutionStrategy);
    }

    public UnsignedInteger16 getExecutionStrategy() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_EXECUTIONSTRATEGY);
    }

    public void setPolicyDecisionStrategy(UnsignedInteger16 pPolicyDecisionStrategy) throws IllegalArgumentException {
        if (pPolicyDecisionStrategy == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, pPolicyDecisionStrategy);
    }

    public UnsignedInteger16 getPolicyDecisionStrategy() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_POLICYDECISIONSTRATEGY);
    }

    /**
     * Only the array reference is checked for null; its elements are stored as given with
     * STRING_ARRAY_T.
     */
    public void setPolicyRoles(String[] pPolicyRoles) throws IllegalArgumentException {
        if (pPolicyRoles == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, pPolicyRoles);
    }

    /**
     * For a WSMan instance this array is the one typeConversion obtained from getStringArrValue.
     */
    public String[] getPolicyRoles() {
        return (String[])mCimInstance.getPropertyValue(CPN_POLICYROLES);
    }

    /**
     * Enabled is a UINT16_T value here, not a Boolean, matching its conversion entry.
     */
    public void setEnabled(UnsignedInteger16 pEnabled) throws IllegalArgumentException {
        if (pEnabled == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENABLED, CIMDataType.UINT16_T, pEnabled);
    }

    public UnsignedInteger16 getEnabled() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLED);
    }

    public void setCommonName(String pCommonName) throws IllegalArgumentException {
        if (pCommonName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    public String getCommonName() {
        return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
        if (pPolicyKeywords == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    public String[] getPolicyKeywords() {
        return (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing with the provider handle; no setup is needed before the accessors are used.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException { }

    //==========================================================================
    // Type conversion for instances received through a WSManClient
    //==========================================================================
    private void typeConversion(CIMInstance pInstance) {
        // Derive an instance with the non-string properties converted to their CIM types
        CIMProperty<?>[] propList = new CIMProperty[]{
        		new CIMProperty(CPN_CONDITIONLISTTYPE,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_CONDITIONLISTTYPE)),
                new CIMProperty(CPN_PRIORITY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_PRIORITY)),
                new CIMProperty(CPN_MANDATORY,CIMDataType.BOOLEAN_T,getBooleanValue(pInstance,CPN_MANDATORY)),
                new CIMProperty(CPN_SEQUENCEDACTIONS,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_SEQUENCEDACTIONS)),
                new CIMProperty(CPN_EXECUTIONSTRATEGY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_EXECUTIONSTRATEGY)),
                new CIMProperty(CPN_POLICYDECISIONSTRATEGY,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_POLICYDECISIONSTRATEGY)),
                new CIMProperty(CPN_ENABLED,CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_ENABLED)),
                new CIMProperty(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYROLES)),
                new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
                };
        // deriveInstance returns a copy with the nine listed properties replaced by the converted
        // values. Properties not listed, such as Caption or CommonName, keep whatever values were
        // delivered, and the String getters can cast those only if they arrived as strings.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key properties are read from the original instance with getStringValue, so a missing
        // or non-string key becomes a null-valued key in the new path.
        CIMProperty<?>[] keyProps = new CIMProperty[]{
        		new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_POLICYRULENAME))
                };
        // Scheme, host, port, namespace, class name and XML schema name are copied from this path;
        // only its keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        // The rebuilt path holds exactly the four keys of mKeys, in that order, regardless of
        // which keys the original path had.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The path is attached as the last step, to the already converted copy, and only this
        // final instance is stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or its value is null. A non-string value makes the
     * cast fail, and the caught exception is printed while null is returned.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!=property) {	
	        try {
	            propertyValue = (String)property.getValue();
	        } catch (Throwable th) {
	            th.printStackTrace();
	        }
        }
        return propertyValue;
    }

    /**
     * Converts one property to UnsignedInteger16 or returns null. For example, a value that is
     * already UnsignedInteger16 is kept, the string "5" becomes 5, and "70000" or "abc" makes the
     * constructor throw, which is caught, printed and leaves null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!=property) {	
	        // getValue is read twice, once for the type test and once for the cast or parse.
	        boolean IsUnsignedInteger16 = property.getValue() instanceof UnsignedInteger16;
	        if (IsUnsignedInteger16) propertyValue = (UnsignedInteger16)property.getValue();
	        else {
	            try {
	                // A value that is neither UnsignedInteger16 nor String, such as an Integer,
	                // fails this cast and also ends in a printed trace and null.
	                String strValue = (String)property.getValue();
	                propertyValue = new UnsignedInteger16(strValue);
	            } catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
        }
        // A null result is still passed into the new CIMProperty by typeConversion, so the
        // converted instance holds the property with a null value instead of dropping it.
        return propertyValue;
    }

    /**
     * A Boolean is kept as is. A string goes through new Boolean(String), which gives true only
     * for "true" in any case ("TRUE" gives true, "yes" or "1" gives false). A null value, like a
     * missing property, gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance,String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!=property) {	
	        boolean IsBoolean = property.getValue() instanceof Boolean;
	        if (IsBoolean) propertyValue = (Boolean)property.getValue();
	        else {
	            try {
	                // A value of any other type, such as an Integer, fails this cast; the
	                // exception is caught and printed and the method returns null.
	                String strValue = (String)property.getValue();
	                propertyValue = (null == strValue) ? null : new Boolean(strValue);
	            } catch (Throwable th) {
	                th.printStackTrace();
	            }
	        }
        }
        // As with the other converters, the Boolean returned here becomes the BOOLEAN_T value of
        // Mandatory in the derived instance.
        return propertyValue;
    }

}
