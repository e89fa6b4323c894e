/*
 * Holds a password and its label as two strings bound to XML by field access;
 * SMERecoveryOfficerBasicIdentity embeds it.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEPasswordContext, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEPasswordContext")
public class SMEPasswordContext {
    /**
     * Stored exactly as given; nothing here masks, clears or validates it.
     */
    protected String password;
    protected String password_Label;

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getPassword_Label() {
        return password_Label;
    }

    public void setPassword_Label(String value) {
        this.password_Label = value;
    }
}
