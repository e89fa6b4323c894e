package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * BiometricAuthentication represents the authentication of an Identity to a
 * ManagedSystemElement using a personally unique physical attribute. As an
 * example, a fingerprint biometric authentication of a person to a computer
 * system.
 */
public interface CIM_BiometricAuthentication extends CIMBaseInterface
{
    /*
     * Current Class Version
     */
    public String getClassVersion();
     
    /**
     * Names of the properties that make up this instance's object path. Changing one of their
     * values refers to another instance.
     */
    public String[] getKeyPropertyNames();
    
    // TypeOfBiometric is an enumeration used to identify the personally
    // unique attribute that is used for authentication. When an enumeration
    // of \"Other\" is specified then the OtherBiometric property contains a
    // free form string that specifies the other type of attribute used.
    public void setTypeOfBiometric(UnsignedInteger16 inputValue) throws IllegalArgumentException;
    /**
     * Set OtherBiometric whenever this holds the "Other" value. For any other value,
     * OtherBiometric carries nothing of use.
     */
    public UnsignedInteger16 getTypeOfBiometric();

    // OtherBiometric is a free-form string that identifies the type of
    // personally unique attribute used by this Biometric Authentication when
    // Type is set to \"Other\". 
    public void setOtherBiometric(String inputValue) throws IllegalArgumentException;
    public String getOtherBiometric();

    // Personal Identifier is typically the global name of the user or service
    // that uses this Biometric Authentication.
    public void setPersonalIdentifier(String inputValue) throws IllegalArgumentException;
    /**
     * This names the user or service, not the biometric attribute itself.
     */
    public String getPersonalIdentifier();

    // System's Creation Class
    public void setSystemCreationClassName(String inputValue) throws IllegalArgumentException;
    public String getSystemCreationClassName();

    // The scoping System's Name
    public void setSystemName(String inputValue) throws IllegalArgumentException;
    public String getSystemName();

    // PolicyRule's Creation Class
    public void setPolicyRuleCreationClassName(String inputValue) throws IllegalArgumentException;
    public String getPolicyRuleCreationClassName();

    // The scoping PolicyRule's Name
    public void setPolicyRuleName(String inputValue) throws IllegalArgumentException;
    /**
     * The system and policy rule names scope this condition, so the same PolicyConditionName can
     * recur under a different rule.
     */
    public String getPolicyRuleName();

    // The name of the class used to create the instance
    public void setCreationClassName(String inputValue) throws IllegalArgumentException;
    public String getCreationClassName();

    // The name of the policy condition
    public void setPolicyConditionName(String inputValue) throws IllegalArgumentException;
    public String getPolicyConditionName();

    // A user-friendly name of the policy element, suitable for display in a
    // management user interface.
    public void setCommonName(String inputValue) throws IllegalArgumentException;
    /**
     * CommonName is for display only. The naming properties above are what identify the instance.
     */
    public String getCommonName();

    // The PolicyKeywords properties contain alphanumeric strings to be used to
    // classify or categorize an instance of this object.
    public void setPolicyKeywords(String[] inputValue) throws IllegalArgumentException;
    /**
     * Keywords only classify the instance, and an empty array means it has no categories.
     */
    public String[] getPolicyKeywords();

    // Instance ID is an opaque label that uniquely names an instance of this
    // class.
    public void setInstanceID(String inputValue) throws IllegalArgumentException;
    public String getInstanceID();

    // The inherited Caption from ManagedElement
    public void setCaption(String inputValue) throws IllegalArgumentException;
    public String getCaption();

    // The inherited Description from ManagedElement
    public void setDescription(String inputValue) throws IllegalArgumentException;
    public String getDescription();

    // Inherited from ManagedElement. Provides a user-friendly name for the
    // associated Managed Element.
    public void setElementName(String inputValue) throws IllegalArgumentException;
    public String getElementName();

}
