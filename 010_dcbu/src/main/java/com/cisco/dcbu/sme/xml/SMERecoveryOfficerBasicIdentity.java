/*
 * Combines a label string with an SMEPasswordContext; SMERecoveryOfficerIdentity embeds it beside
 * the SC identity.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMERecoveryOfficerBasicIdentity, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMERecoveryOfficerBasicIdentity")
public class SMERecoveryOfficerBasicIdentity {
    protected String label;
    /**
     * Holds the SMEPasswordContext reference itself, so its password and label are shared with
     * whoever set it; may be null.
     */
    protected SMEPasswordContext password_Context;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public SMEPasswordContext getPassword_Context() {
        return password_Context;
    }

    public void setPassword_Context(SMEPasswordContext value) {
        this.password_Context = value;
    }
}
