/*
 * Presents a policy group instance as typed properties. These are scoping and naming strings, an
 * unsigned decision strategy and Enabled value, multi-valued roles and keywords, and descriptive
 * text fields. Every setter declares IllegalArgumentException, and getKeyPropertyNames lists the
 * names of the key properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_PolicyGroup extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();
    void setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();
    void setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();
    void setPolicyGroupName(String policyGroupName) throws IllegalArgumentException;
    String getPolicyGroupName();
    /**
     * PolicyDecisionStrategy and Enabled are UnsignedInteger16 codes within 0 to 65535; this
     * interface gives no meaning for individual values.
     */
    void setPolicyDecisionStrategy(UnsignedInteger16 policyDecisionStrategy) throws IllegalArgumentException;
    UnsignedInteger16 getPolicyDecisionStrategy();
    /**
     * PolicyRoles, like PolicyKeywords below, travels as a whole String array in both directions.
     */
    void setPolicyRoles(String[] policyRoles) throws IllegalArgumentException;
    String[] getPolicyRoles();
    void setEnabled(UnsignedInteger16 enabled) throws IllegalArgumentException;
    UnsignedInteger16 getEnabled();
    void setCommonName(String commonName) throws IllegalArgumentException;
    String getCommonName();
    void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;
    String[] getPolicyKeywords();
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();
}
