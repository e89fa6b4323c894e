/*
 * Declares the value accessors a client uses for one kind of policy action instance, with a getter
 * and a setter per property. The properties cover its system, policy rule, creation class and
 * action names, a logging flag, keywords and the common descriptive strings. Setters declare
 * IllegalArgumentException for values an implementation refuses, while getters declare no
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_RejectConnectionAction extends CIMBaseInterface
{
    String getClassVersion();

    /**
     * Reports which of the properties below act as keys, so generic code can tell identifying
     * values apart from descriptive ones.
     */
    String []getKeyPropertyNames();

    void setSystemCreationClassName(String v)
        throws IllegalArgumentException;

    String getSystemCreationClassName();

    void setSystemName(String v)
        throws IllegalArgumentException;

    String getSystemName();

    void setPolicyRuleCreationClassName(String v)
        throws IllegalArgumentException;

    String getPolicyRuleCreationClassName();

    void setPolicyRuleName(String v)
        throws IllegalArgumentException;

    String getPolicyRuleName();

    void setCreationClassName(String v)
        throws IllegalArgumentException;

    String getCreationClassName();

    void setPolicyActionName(String v)
        throws IllegalArgumentException;

    String getPolicyActionName();

    /**
     * Uses the Boolean wrapper rather than boolean, so null can be returned; unbox the getter's
     * result only after a null check.
     */
    void setDoActionLogging(Boolean v)
        throws IllegalArgumentException;

    Boolean getDoActionLogging();

    void setCommonName(String v)
        throws IllegalArgumentException;

    String getCommonName();

    void setPolicyKeywords(String [] v)
        throws IllegalArgumentException;

    String [] getPolicyKeywords();

    void setInstanceID(String v)
        throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String v)
        throws IllegalArgumentException;

    String getCaption();

    void setDescription(String v)
        throws IllegalArgumentException;

    String getDescription();

    void setElementName(String v)
        throws IllegalArgumentException;

    String getElementName();

}
