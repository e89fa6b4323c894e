/*
 * Wraps a CIM instance keyed by six string properties: the system, the policy rule, the creation
 * class and the policy condition names. It also holds further string properties and one string
 * array, PolicyKeywords. Each setter refuses null with IllegalArgumentException before writing
 * through setPropertyValue with a fixed CIM type, and each getter casts the wrapped instance's
 * value. For a client whose string form contains WSManClient, the constructor retypes
 * PolicyKeywords and rebuilds the object path from the six keys before storing it. For any other
 * client, the instance is stored as delivered.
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
 * Every property lives in the inherited wrapped instance, and all fields declared here are static
 * constants, so the class keeps no per-object state of its own.
 */
public class SharedSecretAuthentication extends CIMBase implements 
        CIM_SharedSecretAuthentication {

    private static final String mClassVersion = "2.8.0";
    /**
     * The order matches keyProps in typeConversion: two system keys, two policy rule keys, then
     * CreationClassName and PolicyConditionName.
     */
    private static final String mKeys[] = {
        "SystemCreationClassName", "SystemName", 
        "PolicyRuleCreationClassName", "PolicyRuleName",
        "CreationClassName", "PolicyConditionName" };

    /**
     * IDOfPrincipal, ContextOfSecret and the properties after PolicyConditionName are not keys and
     * never appear in the rebuilt object path.
     */
    private static final String CPN_IDOFPRINCIPAL = "IDOfPrincipal";
    private static final String CPN_CONTEXTOFSECRET = "ContextOfSecret";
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

    public SharedSecretAuthentication(WBEMClient pWBEMClient, 
            CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The choice rests only on the client's toString text. super has already received the raw
        // instance, and only the chosen branch calls setCIMInstance.
        if (pWBEMClient.toString().contains("WSManClient")) 
            typeConversion (pCIMInstance);
        else 
            setCIMInstance(pCIMInstance);
    }

    @Override
    public String getClassVersion() {
        // Returns the constant mClassVersion, and the value does not depend on the wrapped
        // instance.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    @Override
    public void setIDOfPrincipal(String pIDOfPrincipal) 
            throws IllegalArgumentException {
        // As in every setter here, a null argument is refused before any write, so no property can
        // be set to null through this class.
        if (pIDOfPrincipal == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_IDOFPRINCIPAL, CIMDataType.STRING_T, 
                pIDOfPrincipal);
    }

    @Override
    public String getIDOfPrincipal() {
        // Returns null if the instance has no such property or no value. A stored value of another
        // Java type fails the cast with ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_IDOFPRINCIPAL);
    }

    @Override
    public void setContextOfSecret(String pContextOfSecret) 
            throws IllegalArgumentException {
        if (pContextOfSecret == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CONTEXTOFSECRET, CIMDataType.STRING_T, 
                pContextOfSecret);
    }

    @Override
    public String getContextOfSecret() {
        return (String) mCimInstance.getPropertyValue(CPN_CONTEXTOFSECRET);
    }

    @Override
    public void setSystemCreationClassName(
            String pSystemCreationClassName) 
            throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
                pSystemCreationClassName);
    }

    @Override
    public String getSystemCreationClassName() {
        return (String) mCimInstance.getPropertyValue(
                CPN_SYSTEMCREATIONCLASSNAME);
    }

    @Override
    public void setSystemName(String pSystemName) 
            throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    @Override
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    @Override
    public void setPolicyRuleCreationClassName(
            String pPolicyRuleCreationClassName) 
            throws IllegalArgumentException {
        if (pPolicyRuleCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        // This key is written through the same setPropertyValue call as any non-key property.
        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, 
                CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    @Override
    public String getPolicyRuleCreationClassName() {
        return (String) mCimInstance.getPropertyValue(
                CPN_POLICYRULECREATIONCLASSNAME);
    }

    @Override
    public void setPolicyRuleName(String pPolicyRuleName) 
            throws IllegalArgumentException {
        if (pPolicyRuleName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, 
                pPolicyRuleName);
    }

    @Override
    public String getPolicyRuleName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    @Override
    public void setCreationClassName(String pCreationClassName) 
            throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }

        // CreationClassName is one of the six keys, so typeConversion also places it in the
        // rebuilt object path.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
                pCreationClassName);
    }

    @Override
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    @Override
    public void setPolicyConditionName(String pPolicyConditionName) 
            throws IllegalArgumentException {
        if (pPolicyConditionName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, 
                pPolicyConditionName);
    }

    @Override
    public String getPolicyConditionName() {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
    }

    @Override
    public void setCommonName(String pCommonName) 
            throws IllegalArgumentException {
        if (pCommonName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    @Override
    public String getCommonName() {
        return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    @Override
    public void setPolicyKeywords(String[] pPolicyKeywords) 
            throws IllegalArgumentException {
        // An empty array passes this check, and only a null array is refused.
        if (pPolicyKeywords == null) {
            throw new IllegalArgumentException();
        }

        // Stored with the string-array CIM type, the same type typeConversion assigns when it
        // retypes this property.
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, 
                pPolicyKeywords);
    }

    @Override
    public String[] getPolicyKeywords() {
        // The cast throws ClassCastException if the stored value is anything other than a
        // String[].
        return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    @Override
    public void setInstanceID(String pInstanceID) 
            throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    @Override
    public void setDescription(String pDescription) 
            throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    @Override
    public void setElementName(String pElementName) 
            throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * The body is empty, so calling it has no effect on the wrapped instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    // Only the key properties and PolicyKeywords need rebuilding as typed values for WS-Management
    // clients.
    private void typeConversion(CIMInstance pInstance) {
        // Only PolicyKeywords is retyped at this step. The other non-key properties keep the form
        // the client delivered.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
        };
        // Derives a new instance in which PolicyKeywords carries the value from getStringArrValue
        // with the string-array type, and pInstance itself stays unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Keys are read from pInstance again. A key missing there becomes a key property with a
        // null value rather than being left out, so the path lists all six keys.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME) ),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME) ),
                new CIMProperty(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME) ),
                new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME) ),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME) ),
                new CIMProperty(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME) ) 
           };
        
        // Rebuild the object path with the typed key properties
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key list is new. Scheme, host, port, namespace, class name and XML schema name
        // carry over from the delivered path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
             keyProps, op.getXmlSchemaName());
        // Only PolicyKeywords and the object path differ from the instance the client delivered.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null for a missing property. A value that is not a String throws at the cast, and
     * the catch prints the trace and keeps null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
          if (null != property) {
             // The try guards only the cast, so a Throwable from it is caught and printed rather
             // than passed up to the constructor that called typeConversion.
             try {
                // A null value passes the cast and is returned as null, the same result as a
                // missing property or a failed cast, so callers cannot tell these cases apart.
                propertyValue = (String)property.getValue();
             } catch (Throwable th) {
                th.printStackTrace();
             }
          }
        // The result becomes a key value in typeConversion, so a null here turns into a
        // null-valued key in the rebuilt path.
        return propertyValue;
    }

}
