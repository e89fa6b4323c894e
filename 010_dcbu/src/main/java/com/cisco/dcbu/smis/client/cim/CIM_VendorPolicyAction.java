package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

/**
 * This class represents a vendor specific action that must be carried
 * out when all the PolicyConditions associated with a PolicyRule
 * evaluate to TRUE for a given iteration. A "vendor specific action"
 * could be a configuration delivered to the managed element or another
 * implementation-specific action. The format of the action and any
 * supporting information is contained in the policy action string which
 * is part of this class. A sample vendor action can contain the CLI
 * command required to provision the device.
 */
public interface CIM_VendorPolicyAction extends CIMBaseInterface {

    /**
     * Get the class version
     *
     * @return the class version
     */
    public String getClassVersion();
    
    /**
     * Get the key property names
     */
    public String[] getKeyPropertyNames();

    /**
     * The strings are only meaningful in the format named by ActionEncoding, so change the two
     * together. Several strings can make up one action, for example one CLI command per entry.
     */
    public void setActionData(String[] actionData) throws IllegalArgumentException;
    
    /**
     * A set of strings in their appropriate encoding to represent the 
     * action string(s).
     */
    public String[] getActionData();

    /**
     * Governs how every entry of ActionData is read. Changing it without rewriting ActionData
     * changes what the action does.
     */
    public void setActionEncoding(String actionEncoding) throws IllegalArgumentException;
    
    /**
     * The format of the ActionData strings, for example an executable CLI
     * command for the managed element or text to be displayed to the user
     * as is.
     */
    public String getActionEncoding();

    /**
     * One of the key properties of a policy action. It scopes the action to a system together with
     * SystemName.
     */
    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    
    /**
     * The scoping System's CreationClassName.
     */
    public String getSystemCreationClassName();

    /**
     * Pairs with SystemCreationClassName to identify the scoping system.
     */
    public void setSystemName(String systemName) throws IllegalArgumentException;
    
    /**
     * The scoping System's Name.
     */
    public String getSystemName();

    /**
     * A key property that ties this action to its PolicyRule. It works together with
     * PolicyRuleName.
     */
    public void setPolicyRuleCreationClassName(String policyRuleCreationClassName) throws IllegalArgumentException;
    
    /**
     * The CreationClassName of the PolicyRule associated with this 
     * action.
     */
    public String getPolicyRuleCreationClassName();

    /**
     * A key property naming the PolicyRule. It works together with PolicyRuleCreationClassName.
     */
    public void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;
    
    /**
     * The Name of the PolicyRule associated with this action.
     */
    public String getPolicyRuleName();

    /**
     * Should name this class or a subclass, or the key will not match the intended instance.
     */
    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    
    /**
     * CreationClassName indicates the name of the class or the subclass
     * used in the creation of an instance. When used with the other key
     * properties of this class, this property allows all instances of this class
     * and its subclasses to be uniquely identified.
     */
    public String getCreationClassName();

    /**
     * A key property. Two actions under the same system and rule need different names.
     */
    public void setPolicyActionName(String policyActionName) throws IllegalArgumentException;
    
    /**
     * An arbitrary label for this policy action instance.
     */
    public String getPolicyActionName();

    /**
     * A Boolean object, so null and FALSE are distinct values.
     */
    public void setDoActionLogging(Boolean doActionLogging) throws IllegalArgumentException;
    
    /**
     * This boolean property indicates whether a message should be logged
     * when this action occurs.
     */
    public Boolean getDoActionLogging();

    /**
     * A display name only, not part of the key.
     */
    public void setCommonName(String commonName) throws IllegalArgumentException;
    
    /**
     * A user friendly name for this instance of PolicyAction.
     */
    public String getCommonName();

    /**
     * Optional descriptive strings. Null and an empty array are distinct values.
     */
    public void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;
    
    /**
     * This array of strings provides optional information describing
     * the usage of this policy action instance.
     */
    public String[] getPolicyKeywords();

    /**
     * Only the first colon splits OrgID from LocalID. For example, "Org:act:5" has OrgID "Org" and
     * LocalID "act:5".
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    
    /**
     * Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely
     * identifies an instance of this class. In order to ensure uniqueness within the NameSpace,
     * the value of InstanceID should be constructed using the following 'preferred' algorithm:
     * OrgID:LocalID Where OrgID and LocalID are separated by a colon ':', and where OrgID
     * must include a copyrighted, trademarked or otherwise unique name that is owned by the
     * business entity creating/defining the InstanceID, or is a registered ID assigned to the
     * business entity by a recognized global authority (This is similar to the <Schema Name>
     * "_" <Class Name> structure of Schema class names. In addition, to ensure uniqueness,
     * OrgID must not contain a colon (':'). When using this algorithm, the first colon to appear
     * in InstanceID must appear between OrgID and LocalID. LocalID is chosen by the business
     * entity and should not be re-used to identify different underlying (real-world) elements.
     * If the above 'preferred' algorithm is not used, the defining entity must assure that the
     * resulting InstanceID is not re-used across any InstanceIDs produced by this or other
     * providers for the NameSpace of this instance. For DMTF defined instances, the 'preferred'
     * algorithm must be used with the <OrgID> set to 'CIM'.
     */
    public String getInstanceID();

    /**
     * Meant to be a one-line string.
     */
    public void setCaption(String caption) throws IllegalArgumentException;
    
    /**
     * The Caption property is a short textual description (one- line string) of
     * the object.
     */
    public String getCaption();

    /**
     * Free-form text with no effect on identity.
     */
    public void setDescription(String description) throws IllegalArgumentException;
    
    /**
     * The Description property provides a textual description of the object.
     */
    public String getDescription();

    /**
     * Not required to be unique. Use the key properties to locate the action.
     */
    public void setElementName(String elementName) throws IllegalArgumentException;
    
    /**
     * A user-friendly name for the object. This property allows each instance
     * to define a user-friendly name in addition to its key properties,
     * identity data, and description information.
     * ElementName does not have to be unique within a namespace.
     */
    public String getElementName();
}
